/*
 * Records a cluster's name, primary adapter id and secondary cluster id, and keeps a list of
 * member id strings edited through add and remove.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCACluster
{
	public String m_ClusterName = null;
	public String m_PrimaryAdapterId = null;
	public String m_SecondaryClusterId = null;
	public Vector m_MemberList;
	
	public FCACluster(String ClusterName, String PrimaryId, String SecondaryId)
	{
		m_ClusterName = ClusterName;
		m_PrimaryAdapterId = PrimaryId;
		m_SecondaryClusterId = SecondaryId;
		m_MemberList = new Vector<String>();
	}
	
	public void addClusterMember(String memberId){
		// No duplicate check, so adding the same id twice stores it twice.
		m_MemberList.add(memberId);
	}
	
	public void removeClusterMember(String memberId){
		// Vector.remove drops only the first equal entry. An absent id leaves the list unchanged.
		m_MemberList.remove(memberId); 
	}
	

	@Override
	protected void finalize() throws Throwable {
		m_MemberList.removeAllElements();
		m_MemberList = null;
		m_ClusterName = null;
		m_PrimaryAdapterId = null;
		m_SecondaryClusterId = null;
		super.finalize();
	}
}
