/*
 * Wraps an FCACluster entry, passing its name, primary adapter id and secondary cluster id
 * straight through. At construction it copies the entry's raw member list into a String array,
 * keeping only String elements.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCACluster;

import java.util.ArrayList;

public class FCAClusterData {

	private FCACluster entry;
	private String[] memberList;

	public FCAClusterData(FCACluster entry) {
		this.entry = entry;

		if (this.entry.m_MemberList != null) {
			ArrayList<String> dataList = new ArrayList<String>();
			for (Object obj : this.entry.m_MemberList) {
				// Non-String and null elements are skipped, so ["a", 7, null, "b"] yields {"a",
				// "b"}; a null list leaves memberList null.
				if (obj instanceof String) {
					String member = (String) obj;
					dataList.add(member);
				}
			}
			this.memberList = dataList.toArray(new String[0]);
		}
	}

	public String getClusterName() {
		return entry.m_ClusterName;
	}

	public void setClusterName(String value) {
		this.entry.m_ClusterName = value;
	}

	public String getPrimaryAdapterId() {
		return entry.m_PrimaryAdapterId;
	}

	public void setPrimaryAdapterId(String value) {
		this.entry.m_PrimaryAdapterId = value;
	}

	public String getSecondaryClusterId() {
		return entry.m_SecondaryClusterId;
	}

	public void setSecondaryClusterId(String value) {
		this.entry.m_SecondaryClusterId = value;
	}

	public String[] getMemberList() {
		return memberList;
	}

	/**
	 * Replaces the array only; entry.m_MemberList is not changed.
	 */
	public void setMemberList(String[] value) {
		this.memberList = value;
	}

}
