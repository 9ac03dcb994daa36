/*
 * Wraps a PhysicalPort entry so that its scalar fields are read and written straight through to
 * that entry. The entry's four raw port lists are converted once, at construction, into typed
 * NparPortData, FCPortData, ISCSIPortData and NICPortData arrays. Because the entry object is
 * shared, a value set here is seen by any other holder of the same entry. The arrays are
 * snapshots: later changes to the entry's lists do not reach them, and the array setters replace
 * only this wrapper's array.
 */
package com.rennemex.renneMexAdapterService.model;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.NICPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.NparPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.PhysicalPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.iSCSIPort;
import com.rennemex.renneMexAdapterService.model.port.FCPortData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;
import com.rennemex.renneMexAdapterService.model.port.NICPortData;
import com.rennemex.renneMexAdapterService.model.port.NparPortData;

import java.util.ArrayList;

public class PhysicalPortData {
	
	/**
	 * Every scalar accessor goes through this reference, and the constructor dereferences it at
	 * once, so a null entry fails with NullPointerException.
	 */
	private PhysicalPort entry;
	/**
	 * Each array stays null when the matching entry list is null, and has length 0 when the list
	 * exists but has no elements, so callers must handle both cases.
	 */
	private NparPortData[] nparPortData;
	private FCPortData[] fcPortData;
	private ISCSIPortData[] iSCSIPortData;
	private NICPortData[] nICPortData;
	public PhysicalPortData(PhysicalPort entry) {
		this.entry = entry;

		if (this.entry.m_nparList != null) {
			ArrayList<NparPortData> ports = new ArrayList<NparPortData>();
			// Every element is cast to NparPort with no type check, so a list holding any other
			// type makes construction throw ClassCastException; a list of two NparPort objects
			// yields a two-element array in the same iteration order.
			for (Object object : this.entry.m_nparList) {
				NparPortData data = new NparPortData((NparPort) object);
				ports.add(data);
 			}
			nparPortData = ports.toArray(new NparPortData[0]);
		}
		
		// The FC, iSCSI and NIC blocks repeat the same pattern with their own casts, and each
		// block is independent, so one null list leaves the other arrays unaffected.
		if (this.entry.m_FCPortList != null) {
			ArrayList<FCPortData> ports = new ArrayList<FCPortData>();
			for (Object object : this.entry.m_FCPortList) {
				FCPortData data = new FCPortData((FcPort) object);
				ports.add(data);
 			}
			fcPortData = ports.toArray(new FCPortData[0]);
		}
		
		
		if (this.entry.m_iSCSIPortList != null) {
			ArrayList<ISCSIPortData> ports = new ArrayList<ISCSIPortData>();
			for (Object object : this.entry.m_iSCSIPortList) {
				ISCSIPortData data = new ISCSIPortData((iSCSIPort) object);
				ports.add(data);
 			}
			iSCSIPortData = ports.toArray(new ISCSIPortData[0]);
		}
		
		if (this.entry.m_NICPortList != null) {
			ArrayList<NICPortData> ports = new ArrayList<NICPortData>();
			for (Object object : this.entry.m_NICPortList) {
				NICPortData data = new NICPortData((NICPort) object);
				ports.add(data);
 			}
			nICPortData = ports.toArray(new NICPortData[0]);
		}
		
		
	}
	
	public int getiPortNumber() {
		return entry.m_iPortNumber;
	}
	public void setiPortNumber(int value) {
		entry.m_iPortNumber = value;
	}
	public int getiAdapterNumber() {
		return entry.m_iAdapterNumber;
	}
	public void setiAdapterNumber(int value) {
		entry.m_iAdapterNumber = value;
	}
	public int getiSupportProtocolFlags() {
		return entry.m_iSupportedProtocolFlags;
	}
	public void setiSupportProtocolFlags(int value) {
		entry.m_iSupportedProtocolFlags = value;
	}
	public int getiBusNumber() {
		return entry.m_iBusNumber;
	}
	public void setiBusNumber(int value) {
		entry.m_iBusNumber = value;
	}
	public int getiDeviceNumber() {
		return entry.m_iDeviceNumber;
	}
	public void setiDeviceNumber(int value) {
		entry.m_iDeviceNumber = value;
	}
	public String getInstanceId() {
		return entry.m_sInstanceId;
	}
	public void setInstanceId(String value) {
		entry.m_sInstanceId = value;
	}
	public String getManagementFunctionName() {
		return entry.m_sManagementFunctionName;
	}
	public void setManagementFunctionName(String value) {
		entry.m_sManagementFunctionName = value;
	}
	public String getSerialNumber() {
		return entry.m_SerialNumber;
	}
	public void setSerialNumber(String value) {
		entry.m_SerialNumber = value;
	}
	public boolean getNparEnabled() {
		return entry.m_bNparEnabled;
	}
	public void setNparEnabled(boolean value) {
		entry.m_bNparEnabled = value;
	}

	/**
	 * Returns the internal array itself, so changing its elements changes what this wrapper later
	 * returns; it may be null.
	 */
	public NparPortData[] getNparPortData() {
		return nparPortData;
	}

	/**
	 * Replaces only this wrapper's array; the entry's m_nparList is not touched, so the two can
	 * differ afterward.
	 */
	public void setNparPortData(NparPortData[] value) {
		this.nparPortData = value;
	}

	public FCPortData[] getFCData() {
		return fcPortData;
	}

	public void setFCData(FCPortData[] value) {
		this.fcPortData = value;
	}


	public ISCSIPortData[] getiSCSIPortData() {
		return iSCSIPortData;
	}


	public void setiSCSIPortData(ISCSIPortData[] value) {
		this.iSCSIPortData = value;
	}

	public NICPortData[] getNICPortData() {
		return nICPortData;
	}

	public void setNICPortData(NICPortData[] value) {
		nICPortData = value;
	}
}
