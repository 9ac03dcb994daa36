/*
 * Gives get and set pairs over the fields of one FcLun without copying, so a change made through a
 * setter is seen by every other holder of the same FcLun.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcLun;

/**
 * View over one FcLun. Every setter writes straight into the wrapped entry.
 */
public class FCPortLUNData {

	private FcLun entry;

	/**
	 * The entry is not null-checked; with a null entry every accessor throws NullPointerException.
	 */
	public FCPortLUNData(FcLun entry) {
		this.entry = entry;
	}

	public int getiLunID() {
		return entry.m_iLunID;
	}

	/**
	 * Setters do no checking; any int or string, null included, is stored as given.
	 */
	public void setiLunID(int value) {
		entry.m_iLunID = value;
	}

	/**
	 * The size is the int stored in the entry; no unit conversion happens here.
	 */
	public int getiLunSize() {
		return entry.m_iLunSize;
	}

	public void setiLunSize(int value) {
		entry.m_iLunSize = value;
	}

	public String getInstanceId() {
		return entry.m_sInstanceId;
	}

	public void setInstanceId(String value) {
		entry.m_sInstanceId = value;
	}

	public String getOSDeviceName() {
		return entry.m_OSDeviceName;
	}

	public void setOSDeviceName(String value) {
		entry.m_OSDeviceName = value;
	}

	public String getProductId() {
		return entry.m_ProductId;
	}

	public void setProductId(String value) {
		entry.m_ProductId = value;
	}

	public String getRevision() {
		return entry.m_Revision;
	}

	public void setRevision(String value) {
		entry.m_Revision = value;
	}

	public String getVendorId() {
		return entry.m_VendorId;
	}

	public void setVendorId(String value) {
		entry.m_VendorId = value;
	}

	public String getWWNUniqueNumber() {
		return entry.m_WWNUniqueNumber;
	}

	public void setWWNUniqueNumber(String value) {
		entry.m_WWNUniqueNumber = value;
	}

	public String getDeviceType() {
		return entry.m_DeviceType;
	}

	public void setDeviceType(String value) {
		entry.m_DeviceType = value;
	}
}
