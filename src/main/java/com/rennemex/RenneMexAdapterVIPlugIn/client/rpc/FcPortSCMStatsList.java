/*
 * Wraps one port's SCM list with a status and a count behind accessors; the port id is fixed when
 * the object is built.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * SCM statistics of one FC port (instanceId): iCount entries in SCMStatsList; status 0 = success.
 */
public class FcPortSCMStatsList implements IsSerializable {
	private String instanceId;
	private int status;
	private int iCount;
	private FCPortSCMStats[] SCMStatsList;

	public FcPortSCMStatsList() {
	}

	/**
	 * The only way to set instanceId, which has no setter; the no-argument constructor leaves it
	 * null.
	 */
	public FcPortSCMStatsList(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getInstanceId() {
		return instanceId;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getiCount() {
		return iCount;
	}
	/**
	 * Kept apart from the array, so nothing here makes iCount match SCMStatsList.length.
	 */
	public void setiCount(int iCount) {
		this.iCount = iCount;
	}
	public FCPortSCMStats[] getSCMStatsList() {
		return SCMStatsList;
	}
	public void setSCMStatsList(FCPortSCMStats[] list) {
		this.SCMStatsList = list;
	}
}
