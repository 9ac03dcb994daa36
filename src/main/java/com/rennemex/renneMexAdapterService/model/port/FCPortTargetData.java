/*
 * Wraps one FcTarget and exposes its fields as bean-style getters and setters that read and write
 * the wrapped entry directly, so any change made here is seen by every other holder of that same
 * FcTarget. The constructor also turns the entry's LUN list into an array of FCPortLUNData
 * wrappers, one per element and in list order. That array is built only once, so later changes to
 * the entry's LUN list do not show up in it. It can be replaced only through setFCPortLUNData.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcLun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FcTarget;

import java.util.ArrayList;

/**
 * POJO to contain data reltaing to FC Port Target
 * 
 */
public class FCPortTargetData {

	/**
	 * Must not be null: the constructor dereferences it at once and would throw
	 * NullPointerException.
	 */
	private FcTarget entry;
	/**
	 * Stays null when the entry has no LUN list, so getFCPortLUNData can return null.
	 */
	private FCPortLUNData[] fcPortLUNData;

	public FCPortTargetData(FcTarget entry) {
		this.entry = entry;
		if (this.entry.m_LUNList != null) {
			ArrayList<FCPortLUNData> fcPortLUNDatas = new ArrayList<FCPortLUNData>();
			// Each element is cast to FcLun, so any other element type throws ClassCastException.
			for (Object obj : entry.m_LUNList) {
				FCPortLUNData fcPortLUNData = new FCPortLUNData((FcLun) obj);
				fcPortLUNDatas.add(fcPortLUNData);
			}
			// An empty LUN list gives a zero-length array, not null, which lets callers tell "no
			// LUNs" apart from "no list".
			fcPortLUNData = fcPortLUNDatas.toArray(new FCPortLUNData[0]);
		}
	}

	public int getiBusNumber() {
		return entry.m_iBusNumber;
	}

	public void setiBusNumber(int value) {
		this.entry.m_iBusNumber = value;
	}

	public int getiTargetId() {
		return entry.m_iTargetId;
	}

	public void setiTargetId(int value) {
		this.entry.m_iTargetId = value;
	}

	public int getiTargetType() {
		return entry.m_iTargetType;
	}

	public void setiTargetType(int value) {
		this.entry.m_iTargetType = value;
	}

	public int getiLocal() {
		return entry.m_iLocal;
	}

	public void setiLocal(int value) {
		this.entry.m_iLocal = value;
	}

	public String getiLoopID() {
		// The long loop ID is returned as its decimal text, for example 42 becomes "42".
		return Long.toString(entry.m_iLoopID);
	}

	public void setiLoopID(String value) {
		// Parses decimal text only: "42" sets 42, while "0x2A", "" or null throws
		// NumberFormatException and leaves the entry unchanged.
		this.entry.m_iLoopID = Long.parseLong(value);
	}

	public int getiTargetFlags() {
		return entry.m_iTargetFlags;
	}

	public void setiTargetFlags(int value) {
		this.entry.m_iTargetFlags = value;
	}

	public String getInstanceId() {
		return entry.m_sInstanceId;
	}

	public void setInstanceId(String value) {
		this.entry.m_sInstanceId = value;
	}

	public String getTargetNodeWWN() {
		return entry.m_TargetNodeWWN;
	}

	public void setTargetNodeWWN(String value) {
		this.entry.m_TargetNodeWWN = value;
	}

	public String getTargetPortWWN() {
		return entry.m_TargetPortWWN;
	}

	public void setTargetPortWWN(String value) {
		this.entry.m_TargetPortWWN = value;
	}

	public String getTargetPortId() {
		return entry.m_TargetPortId;
	}

	public void setTargetPortId(String value) {
		this.entry.m_TargetPortId = value;
	}

	public String getTargetVendorId() {
		return entry.m_TargetVendorId;
	}

	public void setTargetVendorId(String value) {
		this.entry.m_TargetVendorId = value;
	}

	public String getTargetProductId() {
		return entry.m_TargetProductId;
	}

	public void setTargetProductId(String value) {
		this.entry.m_TargetProductId = value;
	}

	public String getTargetRevision() {
		return entry.m_TargetRevision;
	}

	public void setTargetRevision(String value) {
		this.entry.m_TargetRevision = value;
	}

	public String getSerialNumber() {
		return entry.m_TargetSerialNumber;
	}

	public void setSerialNumber(String value) {
		this.entry.m_TargetSerialNumber = value;
	}

	/**
	 * Returns the stored array itself, so changing its elements changes this object's LUN data.
	 */
	public FCPortLUNData[] getFCPortLUNData() {
		return fcPortLUNData;
	}

	public int getiScmCurrentEvents() {
		return entry.m_iScmCurrentEvents;
	}

	public void setiScmCurrentEvents(int iScmCurrentEvents) {
		entry.m_iScmCurrentEvents = iScmCurrentEvents;
	}

	public int getiScmLinkEventType() {
		return entry.m_iScmLinkEventType;
	}

	public void setiScmLinkEventType(int iScmLinkEventType) {
		entry.m_iScmLinkEventType = iScmLinkEventType;
	}

	public int getiScmLinkEventThreshold() {
		return entry.m_iScmLinkEventThreshold;
	}

	public void setiScmLinkEventThreshold(int iScmLinkEventThreshold) {
		entry.m_iScmLinkEventThreshold = iScmLinkEventThreshold;
	}

	public int getiScmDeliveryReason() {
		return entry.m_iScmDeliveryReason;
	}

	public void setiScmDeliveryReason(int iScmDeliveryReason) {
		entry.m_iScmDeliveryReason = iScmDeliveryReason;
	}

	public int getiScmPeerCongestionEventType() {
		return entry.m_iScmPeerCongestionEventType;
	}

	public void setiScmPeerCongestionEventType(int iScmPeerCongestionEventType) {
		entry.m_iScmPeerCongestionEventType = iScmPeerCongestionEventType;
	}

	public int getiScmPeerCongestionEventPeriod() {
		return entry.m_iScmPeerCongestionEventPeriod;
	}

	public void setiScmPeerCongestionEventPeriod(int iScmPeerCongestionEventPeriod) {
		entry.m_iScmPeerCongestionEventPeriod = iScmPeerCongestionEventPeriod;
	}

	public int getiScmCurrentState() {
		return entry.m_iScmCurrentState;
	}

	public void setiScmCurrentState(int iScmCurrentState) {
		entry.m_iScmCurrentState = iScmCurrentState;
	}

	public int getiScmSecsSinceLastEvent() {
		return entry.m_iScmSecsSinceLastEvent;
	}

	public void setiScmSecsSinceLastEvent(int iScmSecsSinceLastEvent) {
		entry.m_iScmSecsSinceLastEvent = iScmSecsSinceLastEvent;
	}

	/**
	 * @param value
	 *            the fcPortLUNData to set
	 */
	public void setFCPortLUNData(FCPortLUNData[] value) {
		// Only the wrapper array is replaced; the wrapped entry's LUN list keeps its old contents.
		this.fcPortLUNData = value;
	}

}
