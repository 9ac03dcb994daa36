/*
 * Wraps a NICPort from the client plug-in so its fields can be read and written through bean-style
 * get/set pairs. Each accessor reads or writes the wrapped NICPort directly, so changes made here
 * are visible to any other holder of that same NICPort object. Numeric fields held as long are
 * exposed as decimal strings, and several values come from methods on NICPort rather than from its
 * fields. The constructor builds an SriovPhysicalFunctionData wrapper only when the port carries
 * an SR-IOV physical function.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.NICPort;

public class NICPortData {

	/**
	 * The single backing NICPort that all accessors read from and write to; it is set once in the
	 * constructor and never reassigned.
	 */
	private NICPort entry = null;

	/**
	 * Stays null when the wrapped port has no m_SriovPF; callers must check for null before use.
	 */
	public SriovPhysicalFunctionData SriovPF = null;

	/**
	 * Passing null throws a NullPointerException, because entry.m_SriovPF is read right after the
	 * assignment.
	 */
	public NICPortData(NICPort nicport) {
		entry = nicport;
		
		// The SR-IOV wrapper is built only here, so replacing entry.m_SriovPF later does not
		// update SriovPF.
		if (entry.m_SriovPF != null)
			SriovPF = new SriovPhysicalFunctionData(entry.m_SriovPF);
	}

	public int getiAdapterVendorId() {
		return entry.m_iAdapterVendorId;
	}

	public void setiAdapterVendorId(int value) {
		entry.m_iAdapterVendorId = value;
	}

	public int getiPhyPortNumber() {
		return entry.m_iPhyPortNumber;
	}

	public void setiPhyPortNumber(int value) {
		entry.m_iPhyPortNumber = value;
	}

	public int getiPCIBusNumber() {
		return entry.m_iPCIBusNumber;
	}

	public void setiPCIBusNumberint(int value) {
		entry.m_iPCIBusNumber = value;
	}

	public int getiPCIDeviceNumber() {
		return entry.m_iPCIDeviceNumber;
	}

	public void setiPCIDeviceNumber(int value) {
		entry.m_iPCIDeviceNumber = value;
	}

	public int getiPCIFunctionNumber() {
		return entry.m_iPCIFunctionNumber;
	}

	public void setiPCIFunctionNumber(int value) {
		entry.m_iPCIFunctionNumber = value;
	}

	public int getiDeviceID() {
		return entry.m_iDeviceID;
	}

	public void setiDeviceID(int value) {
		entry.m_iDeviceID = value;
	}

	public int getiLinkStatus() {
		return entry.m_iLinkStatus;
	}

	public void setiLinkStatus(int value) {
		entry.m_iLinkStatus = value;
	}

	/**
	 * Long fields travel as strings, for example m_lLinkSpeed 1000 becomes "1000".
	 */
	public String getlLinkSpeed() {
		return Long.toString(entry.m_lLinkSpeed);
	}

	/**
	 * Long.parseLong throws NumberFormatException for null, empty, non-numeric or out-of-range
	 * input such as "9223372036854775808", and the field then keeps its old value; "-5" parses to
	 * -5.
	 */
	public void setlLinkSpeed(String value) {
		entry.m_lLinkSpeed = Long.parseLong(value);
	}

	public int getiLinkDuplex() {
		return entry.m_iLinkDuplex;
	}

	public void setiLinkDuplex(int value) {
		entry.m_iLinkDuplex = value;
	}

	public String getlRxErrors() {
		return Long.toString(entry.m_lRxErrors);
	}

	public void setlRxErrors(String value) {
		entry.m_lRxErrors = Long.parseLong(value);
	}

	public String getlTxErrors() {
		return Long.toString(entry.m_lTxErrors);
	}

	public void setlTxErrors(String value) {
		entry.m_lTxErrors = Long.parseLong(value);
	}

	public boolean getbPXEEnabled() {
		return entry.m_bPXEEnabled;
	}

	public void setbPXEEnabled(boolean value) {
		entry.m_bPXEEnabled = value;
	}

	public int getiFlowControl() {
		return entry.m_iFlowControl;
	}

	public void setiFlowControl(int value) {
		entry.m_iFlowControl = value;
	}

	public int getiPriorityFlowControl() {
		return entry.m_iPriorityFlowControl;
	}

	public void setiPriorityFlowControl(int value) {
		entry.m_iPriorityFlowControl = value;
	}

	public boolean getbWolEnabled() {
		return entry.m_bWolEnabled;
	}

	public void setbWolEnabled(boolean value) {
		entry.m_bWolEnabled = value;
	}

	public String getlWolWakeUpEvents() {
		return Long.toString(entry.m_lWolWakeUpEvents);
	}

	public void setlWolWakeUpEvents(String value) {
		entry.m_lWolWakeUpEvents = Long.parseLong(value);
	}

	public int getiSubsystemID() {
		return entry.m_iSubsystemID;
	}

	public void setiSubsystemID(int value) {
		entry.m_iSubsystemID = value;
	}

	public int getiMaxJumboBuffers() {
		return entry.m_iMaxJumboBuffers;
	}

	public void setiMaxJumboBuffers(int value) {
		entry.m_iMaxJumboBuffers = value;
	}

	public int getiRxBuffers() {
		return entry.m_iRxBuffers;
	}

	public void setiRxBuffers(int value) {
		entry.m_iRxBuffers = value;
	}

	public int getiTxBuffers() {
		return entry.m_iTxBuffers;
	}

	public void setiTxBuffers(int value) {
		entry.m_iTxBuffers = value;
	}

	public int getiRxChecksumming() {
		return entry.m_iRxChecksumming;
	}

	public void setiRxChecksumming(int value) {
		entry.m_iRxChecksumming = value;
	}

	public int getiRxCoalesceUsecs() {
		return entry.m_iRxCoalesceUsecs;
	}

	public void setiRxCoalesceUsecs(int value) {
		entry.m_iRxCoalesceUsecs = value;
	}

	public int getiRxCoalescedFrames() {
		return entry.m_iRxCoalescedFrames;
	}

	public void setiRxCoalescedFrames(int value) {
		entry.m_iRxCoalescedFrames = value;
	}

	public int getiTxCoalesceUsecs() {
		return entry.m_iTxCoalesceUsecs;
	}

	public void setiTxCoalesceUsecs(int value) {
		entry.m_iTxCoalesceUsecs = value;
	}

	public int getiTxCoalescedFrames() {
		return entry.m_iTxCoalescedFrames;
	}

	public void setiTxCoalescedFrames(int value) {
		entry.m_iTxCoalescedFrames = value;
	}

	/**
	 * String fields are stored exactly as given, with no trimming or format check, so null is
	 * stored as null.
	 */
	public String getInstanceId() {
		return entry.m_sInstanceId;
	}

	public void setInstanceId(String value) {
		entry.m_sInstanceId = value;
	}

	public String getSerialNumber() {
		return entry.m_sSerialNumber;
	}

	public void setSerialNumber(String value) {
		entry.m_sSerialNumber = value;
	}

	public String getMACAddr() {
		return entry.m_sMACAddr;
	}

	public void setMACAddr(String value) {
		entry.m_sMACAddr = value;
	}

	public String getCurrentMACAddr() {
		return entry.m_sCurrentMACAddr;
	}

	public void setCurrentMACAddr(String value) {
		entry.m_sCurrentMACAddr = value;
	}

	public String getPhysicalAddr() {
		return entry.m_sPhysicalAddr;
	}

	public void setPhysicalAddr(String value) {
		entry.m_sPhysicalAddr = value;
	}

	public String getConfigLocalAdminAddr() {
		return entry.m_sConfigLocalAdminAddr;
	}

	public void setConfigLocalAdminAddr(String value) {
		entry.m_sConfigLocalAdminAddr = value;
	}

	public String getAlias() {
		return entry.m_sAlias;
	}

	public void setAlias(String value) {
		entry.m_sAlias = value;
	}

	public String getIfName() {
		return entry.m_sIfName;
	}

	public void setIfName(String value) {
		entry.m_sIfName = value;
	}

	public String getDefaultPhysicalAddr() {
		return entry.m_sDefaultPhysicalAddr;
	}

	public void setDefaultPhysicalAddr(String value) {
		entry.m_sDefaultPhysicalAddr = value;
	}

	public String getDriverName() {
		return entry.m_sDriverName;
	}

	public void setDriverName(String value) {
		entry.m_sDriverName = value;
	}

	public String getDriverVersion() {
		return entry.m_sDriverVersion;
	}

	public void setDriverVersion(String value) {
		entry.m_sDriverVersion = value;
	}

	public String getVPDData() {
		return entry.m_sVPDData;
	}

	public void setVPDData(String value) {
		entry.m_sVPDData = value;
	}

	public String getFirmwareVersion() {
		return entry.m_sFirmwareVersion;
	}

	public void setFirmwareVersion(String value) {
		entry.m_sFirmwareVersion = value;
	}

	/**
	 * This value, like the isP3Nic, isP3PNic, isHildaNic, isHelgaNic and isSchultzNic flags below,
	 * comes from a method call on the NICPort rather than from a field, so whatever logic that
	 * method applies decides the result on each call.
	 */
	public int getSubSystemDeviceID() {
		return entry.getSubSystemDeviceID();
	}

	public void setSubSystemDeviceID(int value) {
	}

	public int getSubSystemVendorID() {
		return entry.getSubSystemVendorID();
	}

	public void setSubSystemVendorID(int value) {
	}

	public boolean getisP3Nic() {
		return entry.isP3Nic();
	}

	public void setisP3Nic(boolean value) {
	}

	public boolean getisP3PNic() {
		return entry.isP3PNic();
	}

	public void setisP3PNic(boolean value) {
	}

	public boolean getisHildaNic() {
		return entry.isHildaNic();
	}

	public void setisHildaNic(boolean value) {
	}

	public boolean getisHelgaNic() {
		return entry.isHelgaNic();
	}

	public void setisHelgaNic(boolean value) {
	}

	public boolean getisSchultzNic() {
		return entry.isSchultzNic();
	}

	public void setisSchultzNic(boolean value) {
	}
}
