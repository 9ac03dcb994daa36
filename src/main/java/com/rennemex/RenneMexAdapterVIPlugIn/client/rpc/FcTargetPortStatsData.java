/*
 * Holds the target list of one port behind accessors, with a copy constructor that reuses the
 * source's fields.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Link statistics of the target ports of one FC port (instanceId); status 0 = success.
 */
public class FcTargetPortStatsData implements IsSerializable {
	private String instanceId;
	private int status;
	private FCTargetPortLinkStatus[] targetStats;

	/**
	 * Leaves instanceId and targetStats null and status 0.
	 */
	public FcTargetPortStatsData() {
	}

	/**
	 * Shares the copied object's target entries, so filling the copy fills them.
	 */
	public FcTargetPortStatsData(FcTargetPortStatsData copyFrom) {
		this.instanceId = copyFrom.instanceId;
		this.status = copyFrom.status;
		// Only the array reference is copied, so a later setTargetStats on either object leaves
		// the other one pointing at the old array.
		this.targetStats = copyFrom.targetStats;
	}

	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public FCTargetPortLinkStatus[] getTargetStats() {
		return targetStats;
	}
	public void setTargetStats(FCTargetPortLinkStatus[] targetStats) {
		this.targetStats = targetStats;
	}
}
