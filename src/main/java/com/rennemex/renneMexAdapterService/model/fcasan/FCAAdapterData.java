/*
 * Wraps an FCAAdapter entry. Its scalar accessors read and write the entry's fields directly, and
 * the constructor turns the entry's port, SSD drive and PCIe port lists once into FCAPortData,
 * FCASSDDriveData and FCAPCIePortData arrays. Each list is filtered with instanceof, so foreign
 * elements are skipped instead of throwing. Long fields are exposed as decimal strings, using
 * Long.toString on read and Long.parseLong on write. A second set of string fields with similar
 * names is passed through unchanged.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPCIePort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASSDDrive;

import java.util.ArrayList;

public class FCAAdapterData {
	/**
	 * Every scalar accessor dereferences this shared entry, and the constructor reads it
	 * immediately, so it must not be null.
	 */
	private FCAAdapter entry;
	/**
	 * Each array is null if the matching entry list is null; otherwise it holds, in list order,
	 * only the elements that passed the type check.
	 */
	private FCAPortData[] fcaPortData;
	private FCASSDDriveData[] fcaSSDDriveData;
	private FCAPCIePortData[] fcaPCIePortData;

	public FCAAdapterData(FCAAdapter entry) {

		this.entry = entry;

		if (this.entry.m_portList != null) {
			ArrayList<FCAPortData> dataList = new ArrayList<FCAPortData>();
			for (Object obj : this.entry.m_portList) {
				// Elements that are not FCAPort, nulls included, are dropped silently; for
				// example, a list of [FCAPort, String, null, FCAPort] gives a two-element array.
				if (obj instanceof FCAPort) {
					FCAPort port = (FCAPort) obj;
					FCAPortData data = new FCAPortData(port);
					dataList.add(data);
				}
			}
			this.fcaPortData = dataList.toArray(new FCAPortData[0]);
		}

		if (this.entry.m_SSDDdriveList != null) {
			ArrayList<FCASSDDriveData> dataList = new ArrayList<FCASSDDriveData>();
			for (Object obj : this.entry.m_SSDDdriveList) {
				// The same filtering applies to the SSD drive list, so a list with no FCASSDDrive
				// elements yields an empty array, not null.
				if (obj instanceof FCASSDDrive) {
					FCASSDDrive drive = (FCASSDDrive) obj;
					FCASSDDriveData data = new FCASSDDriveData(drive);
					dataList.add(data);
				}
			}
			this.fcaSSDDriveData = dataList.toArray(new FCASSDDriveData[0]);
		}

		if (this.entry.m_PCIePortList != null) {
			ArrayList<FCAPCIePortData> dataList = new ArrayList<FCAPCIePortData>();
			for (Object obj : this.entry.m_PCIePortList) {
				// The same filtering applies to the PCIe port list.
				if (obj instanceof FCAPCIePort) {
					FCAPCIePort port = (FCAPCIePort) obj;
					
					FCAPCIePortData data = new FCAPCIePortData(port);
					dataList.add(data);
				}
			}
			this.fcaPCIePortData = dataList.toArray(new FCAPCIePortData[0]);
		}
	}

	//
	// Accessors for FCAAdapter class
	//
	public int getiFCPortCount() {
		return entry.m_iFCPortCount;
	}

	public void setiFCPortCount(int value) {
		this.entry.m_iFCPortCount = value;
	}

	public int getiAdapterStatus() {
		return entry.m_iAdapterStatus;
	}

	public void setiAdapterStatus(int value) {
		this.entry.m_iAdapterStatus = value;
	}

	/**
	 * Returns the long as decimal text: 1073741824 becomes "1073741824", and negative values keep
	 * their minus sign.
	 */
	public String getlTotalSSDPool() {
		return Long.toString(entry.m_lTotalSSDPool);
	}

	/**
	 * Long.parseLong throws NumberFormatException for null, blank, space-padded or non-integer
	 * text such as "1.5" or " 12", and for values beyond the long range, leaving the field
	 * unchanged; "2048" stores 2048.
	 */
	public void setlTotalSSDPool(String value) {
		this.entry.m_lTotalSSDPool = Long.parseLong(value);
	}

	public String getlCachePoolSize() {
		return Long.toString(entry.m_lCachePoolSize);
	}

	public void setlCachePoolSize(String value) {
		this.entry.m_lCachePoolSize = Long.parseLong(value);
	}

	public String getlCachePoolUsed() {
		return Long.toString(entry.m_lCachePoolUsed);
	}

	public void setlCachePoolUsed(String value) {
		this.entry.m_lCachePoolUsed = Long.parseLong(value);
	}

	public String getlCachePoolAvail() {
		return Long.toString(entry.m_lCachePoolAvail);
	}

	public void setlCachePoolAvail(String value) {
		this.entry.m_lCachePoolAvail = Long.parseLong(value);
	}

	public String getlUsedLocalLun() {

		return Long.toString(entry.m_lUsedLocalLun);
	}

	public void setlUsedLocalLun(String value) {
		this.entry.m_lUsedLocalLun = Long.parseLong(value);
	}

	/**
	 * Flags are exchanged as a signed decimal string, so a value with all 64 bits set reads back
	 * as "-1", and the setter accepts only that signed decimal form, not hex.
	 */
	public String getlCapabilityFlags() {
		return Long.toString(entry.m_lCapabilityFlags);
	}

	public void setlCapabilityFlags(String value) {
		this.entry.m_lCapabilityFlags = Long.parseLong(value);
	}

	public String getClusterId() {
		return entry.m_sClusterId;
	}

	public void setClusterId(String value) {
		this.entry.m_sClusterId = value;
	}

	public String getInstanceId() {
		return entry.m_sIntanceId;
	}

	public void setInstanceId(String value) {
		this.entry.m_sIntanceId = value;
	}

	public String getModel() {
		return entry.m_sModel;
	}

	public void setModel(String value) {
		this.entry.m_sModel = value;
	}

	public String getSerialNumber() {
		return entry.m_sSerialNumber;
	}

	public void setSerialNumber(String value) {
		this.entry.m_sSerialNumber = value;
	}

	public String getBootVersion() {
		return entry.m_sBootVersion;
	}

	public void setBootVersion(String value) {
		this.entry.m_sBootVersion = value;
	}

	public String getFirmwareVersion() {
		return entry.m_sFirmwareVersion;
	}

	public void setFirmwareVersion(String value) {
		this.entry.m_sFirmwareVersion = value;
	}

	public String getHwVersionNumber() {
		return entry.m_sHarwareVersion;
	}

	public void setHwVersionNumber(String value) {
		this.entry.m_sHarwareVersion = value;
	}

	public String getFCAFwVersion() {
		return entry.m_sFCAFwVersion;
	}

	public void setFCAFwVersion(String value) {
		this.entry.m_sFCAFwVersion = value;
	}

	public String getAdapterAlias() {
		return entry.m_sAdapterAlias;
	}

	public void setAdapterAlias(String value) {
		this.entry.m_sAdapterAlias = value;
	}

	public String getVpdSerialNumber() {
		return entry.m_sVpdSerialNumber;
	}

	public void setVpdSerialNumber(String value) {
		this.entry.m_sVpdSerialNumber = value;
	}

	public String getVpdProductName() {
		return entry.m_sVpdProductName;
	}

	public void setVpdProductName(String value) {
		this.entry.m_sVpdProductName = value;
	}

	public String getVpdProductDescription() {
		return entry.m_sVpdProductDescription;
	}

	public void setVpdProductDescription(String value) {
		this.entry.m_sVpdProductDescription = value;
	}

	public String getVpdBiosVersionNumber() {
		return entry.m_sVpdBiosVersionNumber;
	}

	public void setVpdBiosVersionNumber(String value) {
		this.entry.m_sVpdBiosVersionNumber = value;
	}

	public String getVpdEfiVersionNumber() {
		return entry.m_sVpdEfiVersionNumber;
	}

	public void setVpdEfiVersionNumber(String value) {
		this.entry.m_sVpdEfiVersionNumber = value;
	}

	public String getVpdFCodeVersionNumber() {
		return entry.m_sVpdFCodeVersionNumber;
	}

	public void setVpdFCodeVersionNumber(String value) {
		this.entry.m_sVpdFCodeVersionNumber = value;
	}

	public String getVpdFwVersionNumber() {
		return entry.m_sVpdFwVersionNumber;
	}

	public void setVpdFwVersionNumber(String value) {
		this.entry.m_sVpdFwVersionNumber = value;
	}

	public String getVpdManufacturingID() {
		return entry.m_sVpdManufacturingID;
	}

	public void setVpdManufacturingID(String value) {
		this.entry.m_sVpdManufacturingID = value;
	}

	public String getVpdMiscInfo() {
		return entry.m_sVpdMiscInfo;
	}

	public void setVpdMiscInfo(String value) {
		this.entry.m_sVpdMiscInfo = value;
	}

	/**
	 * These string fields are separate from the long fields of similar name above: setTotalSSDPool
	 * does not change m_lTotalSSDPool or what getlTotalSSDPool returns, and the reverse holds as
	 * well.
	 */
	public String getTotalSSDPool() {
		return entry.m_sTotalSSDPool;
	}

	public void setTotalSSDPool(String value) {
		this.entry.m_sTotalSSDPool = value;
	}

	public String getCachePoolSize() {
		return entry.m_sCachePoolSize;
	}

	public void setCachePoolSize(String value) {
		this.entry.m_sCachePoolSize = value;
	}

	public String getCachePoolUsed() {
		return entry.m_sCachePoolUsed;
	}

	public void setCachePoolUsed(String value) {
		this.entry.m_sCachePoolUsed = value;
	}

	public String getCachePoolAvail() {
		return entry.m_sCachePoolAvail;
	}

	public void setCachePoolAvail(String value) {
		this.entry.m_sCachePoolAvail = value;
	}

	public String getUsedLocalLun() {
		return entry.m_sUsedLocalLun;
	}

	public void setUsedLocalLun(String value) {
		this.entry.m_sUsedLocalLun = value;
	}

	public String getDisplayName() {
		return entry.m_DisplayName;
	}

	public void setDisplayName(String value) {
		this.entry.m_DisplayName = value;
	}

	/**
	 * Returns the internal array, not a copy, and the result may be null.
	 */
	public FCAPortData[] getFCAPortData() {
		return fcaPortData;
	}

	/**
	 * Replaces only the wrapper's array; entry.m_portList is not touched, so the two can differ
	 * afterward.
	 */
	public void setFCAPortData(FCAPortData[] value) {
		this.fcaPortData = value;
	}

	public FCASSDDriveData[] getFCASSDDriveData() {
		return fcaSSDDriveData;
	}

	public void setFCASSDDriveData(FCASSDDriveData[] value) {
		this.fcaSSDDriveData = value;
	}

	public FCAPCIePortData[] getFCAPCIePortData() {
		return fcaPCIePortData;
	}

	public void setFCAPCIePortData(FCAPCIePortData[] value) {
		this.fcaPCIePortData = value;
	}

}
