/*
 * One target port's link state, kept in private fields behind getter and setter pairs, so it is
 * filled and read field by field; it is the element type of FcTargetPortStatsData's array.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Link status and error counters of one target port, found by its WWN.
 */
public class FCTargetPortLinkStatus implements IsSerializable {
	/**
	 * Null until setAcPortWWN is called, because the no-argument constructor sets nothing.
	 */
	private String acPortWWN;
	private int iLinkStatus;
	/**
	 * The six error counters are long and start at 0; each setter overwrites the value, it does
	 * not add to it.
	 */
	private long lLinkFailureCount;
	private long lLossOfSyncCount;
	private long lLossOfSignalCount;
	private long lInvalidCRCCount;
	private long lPrimitiveSeqProtocolErrorCount;
	private long lInvalidTransmissionWordCount;

	/**
	 * GWT RPC needs this no-argument constructor to build the object before it fills the fields.
	 */
	public FCTargetPortLinkStatus() {
	}

	public String getAcPortWWN() {
		return acPortWWN;
	}
	public void setAcPortWWN(String acPortWWN) {
		this.acPortWWN = acPortWWN;
	}
	public int getiLinkStatus() {
		return iLinkStatus;
	}
	public void setiLinkStatus(int iLinkStatus) {
		this.iLinkStatus = iLinkStatus;
	}
	public long getlLinkFailureCount() {
		return lLinkFailureCount;
	}
	public void setlLinkFailureCount(long count) {
		this.lLinkFailureCount = count;
	}
	public long getlLossOfSyncCount() {
		return lLossOfSyncCount;
	}
	public void setlLossOfSyncCount(long count) {
		this.lLossOfSyncCount = count;
	}
	public long getlLossOfSignalCount() {
		return lLossOfSignalCount;
	}
	public void setlLossOfSignalCount(long count) {
		this.lLossOfSignalCount = count;
	}
	public long getlInvalidCRCCount() {
		return lInvalidCRCCount;
	}
	public void setlInvalidCRCCount(long count) {
		this.lInvalidCRCCount = count;
	}
	public long getlPrimitiveSeqProtocolErrorCount() {
		return lPrimitiveSeqProtocolErrorCount;
	}
	public void setlPrimitiveSeqProtocolErrorCount(long count) {
		this.lPrimitiveSeqProtocolErrorCount = count;
	}
	public long getlInvalidTransmissionWordCount() {
		return lInvalidTransmissionWordCount;
	}
	public void setlInvalidTransmissionWordCount(long count) {
		this.lInvalidTransmissionWordCount = count;
	}
}
