/*
 * Names one cluster and its primary and secondary adapter ids, chained into a singly linked list
 * through next for GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCAClusterEntry implements IsSerializable {
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acClusterName = new char[128];
	public char[] m_acPrimaryFCAId = new char[128];
	public char[] m_acSecondaryFCAId = new char[128];

	public FCAClusterEntry next;

	/**
	 * Swaps all four sized buffers for zero-length arrays and ends the chain with null.
	 */
	public FCAClusterEntry(){
		m_acInstanceId = "".toCharArray();
		m_acClusterName = "".toCharArray();
		m_acPrimaryFCAId = "".toCharArray();
		m_acSecondaryFCAId = "".toCharArray();
		next = null;
	}
}
