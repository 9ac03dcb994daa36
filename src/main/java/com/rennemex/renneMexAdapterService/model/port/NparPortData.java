/*
 * Wraps an NparPort from the client plug-in and exposes its fields as bean-style get/set pairs.
 * Most scalar and string accessors read or write the wrapped NparPort directly. The constructor
 * also wraps whichever of the FC, iSCSI and NIC sub-ports are present, and these wrappers are held
 * in public fields. The two bandwidth getters read from the FC wrapper and fall back to 0 when it
 * is absent. A separate array of FC port wrappers is kept apart from the NparPort and is filled
 * only through setFcPorts.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.NparPort;

public class NparPortData {

	/**
	 * Backing object for every scalar accessor; it is assigned once in the constructor and never
	 * replaced.
	 */
	private NparPort entry = null;

	/**
	 * Each of these three public wrappers stays null when the matching sub-port of the NparPort
	 * was null at construction. They can also be reassigned directly or through their setters.
	 */
	public FCPortData m_fcport = null;
	public ISCSIPortData m_iscsiport = null;
	public NICPortData m_nicport = null;

	/**
	 * Not derived from the NparPort: getFcPorts returns null until setFcPorts stores an array.
	 */
	private FCPortData[] m_fcports = null;

	/**
	 * A null entry throws a NullPointerException at the first sub-port check.
	 */
	public NparPortData(NparPort entry) {
		this.entry = entry;

		// Each sub-port is checked and wrapped on its own, so any mix of FC, iSCSI and NIC
		// wrappers can result, including none.
		if (this.entry.m_fcport != null)
			m_fcport = new FCPortData(this.entry.m_fcport);
		if (this.entry.m_iscsiport != null)
			m_iscsiport = new ISCSIPortData(this.entry.m_iscsiport);
		if (this.entry.m_nicport != null)
			m_nicport = new NICPortData(this.entry.m_nicport);
	}

	/**
	 * Returns the stored array reference itself, so changes a caller makes to its elements are
	 * seen here too.
	 */
	public FCPortData[] getFcPorts() {
		return m_fcports;
	}

	public void setFcPorts(FCPortData[] value) {
		m_fcports = value;
	}

	public FCPortData getFcPort() {
		return m_fcport;
	}

	/**
	 * Replacing a wrapper changes only this object's field; entry.m_fcport keeps pointing at the
	 * sub-port the NparPort already had. The same holds for the iSCSI and NIC setters.
	 */
	public void setFcPort(FCPortData value) {
		m_fcport = value;
	}

	public ISCSIPortData getISCSIPort() {
		return m_iscsiport;
	}

	public void setISCSIPort(ISCSIPortData value) {
		m_iscsiport = value;
	}

	public NICPortData getNICPort() {
		return m_nicport;
	}

	public void setNICPort(NICPortData value) {
		m_nicport = value;
	}

	/**
	 * From here on, each scalar pair reads or writes the matching field of the wrapped NparPort,
	 * so values set here show up in the NparPort object itself.
	 */
	public int getAdapterNumber() {
		return entry.m_AdapterNumber;
	}

	public void setAdapterNumber(int value) {
		entry.m_AdapterNumber = value;
	}

	/**
	 * Mask values pass through as raw ints with no check or change, so callers test their own
	 * bits.
	 */
	public int getExclusivityMask() {
		return entry.m_ExclusivityMask;
	}

	public void setExclusivityMask(int value) {
		entry.m_ExclusivityMask = value;
	}

	public int getFeatureMask() {
		return entry.m_FeatureMask;
	}

	public void setFeatureMask(int value) {
		entry.m_FeatureMask = value;
	}

	public boolean getbCanBeDisable() {
		return entry.m_bCanBeDisable;
	}

	public void setbCanBeDisable(boolean value) {
		entry.m_bCanBeDisable = value;
	}

	public boolean getbNparEnabled() {
		return entry.m_bNparEnabled;
	}

	public void setbNparEnabled(boolean value) {
		entry.m_bNparEnabled = value;
	}

	public boolean getbIgnoreNparState() {
		return entry.m_bIgnoreNparState;
	}

	public void setbIgnoreNparState(boolean value) {
		entry.m_bIgnoreNparState = value;
	}

	public int getnewPCIFunctionType() {
		return entry.m_newPCIFunctionType;
	}

	public void setnewPCIFunctionType(int value) {
		entry.m_newPCIFunctionType = value;
	}

	public int getPortNumber() {
		return entry.m_PortNumber;
	}

	public void setPortNumber(int value) {
		entry.m_PortNumber = value;
	}

	/**
	 * Despite the i prefix shared with NICPortData, this pair reads and writes the NparPort field
	 * m_LinkStatus.
	 */
	public int getiLinkStatus() {
		return entry.m_LinkStatus;
	}

	public void setiLinkStatus(int value) {
		entry.m_LinkStatus = value;
	}

	public int getPCIFunctionNumber() {
		return entry.m_PCIFunctionNumber;
	}

	public void setPCIFunctionNumber(int value) {
		entry.m_PCIFunctionNumber = value;
	}

	public int getPCIFunctionType() {
		return entry.m_PCIFunctionType;
	}

	public void setPCIFunctionType(int value) {
		entry.m_PCIFunctionType = value;
	}

	public int getCapabilityMask() {
		return entry.m_CapabilityMask;
	}

	public void setCapabilityMask(int value) {
		entry.m_CapabilityMask = value;
	}

	public int getPortCapabilityMask() {
		return entry.m_PortCapabilityMask;
	}

	public void setPortCapabilityMask(int value) {
		entry.m_PortCapabilityMask = value;
	}

	public int getOpMode() {
		return entry.m_OpMode;
	}

	public void setOpMode(int value) {
		entry.m_OpMode = value;
	}

	public int getMaxTxQueue() {
		return entry.m_MaxTxQueue;
	}

	public void setMaxTxQueue(int value) {
		entry.m_MaxTxQueue = value;
	}

	public int getMaxRxQueue() {
		return entry.m_MaxRxQueue;
	}

	public void setMaxRxQueue(int value) {
		entry.m_MaxRxQueue = value;
	}

	public int getMinimumBandwidth() {
		return entry.m_MinimumBandwidth;
	}

	public void setMinimumBandwidth(int value) {
		entry.m_MinimumBandwidth = value;
	}

	public int getMaximumBandwidth() {
		return entry.m_MaximumBandwidth;
	}

	public void setMaximumBandwidth(int value) {
		entry.m_MaximumBandwidth = value;
	}

	/**
	 * String values are stored as given, with no format or null check. This applies to the MAC
	 * address and e-switch instance as well.
	 */
	public String getInstanceId() {
		return entry.m_InstanceId;
	}

	public void setInstanceId(String value) {
		entry.m_InstanceId = value;
	}

	public String getManagementFuncName() {
		return entry.m_ManagementFuncName;
	}

	public void setManagementFuncName(String value) {
		entry.m_ManagementFuncName = value;
	}

	public String getAdapterSerial() {
		return entry.m_AdapterSerialNumber;
	}

	public void setAdapterSerial(String value) {
		entry.m_AdapterSerialNumber = value;
	}

	public String getDefaultMACAddress() {
		return entry.m_DefaultMACAddress;
	}

	public void setDefaultMACAddress(String value) {
		entry.m_DefaultMACAddress = value;
	}

	public String getESwitchInstance() {
		return entry.m_ESwitchInstance;
	}

	public void setESwitchInstance(String value) {
		entry.m_ESwitchInstance = value;
	}

	public int getInnerVLANId() {
		return entry.m_InnerVLANId;
	}

	public void setInnerVLANId(int value) {
		entry.m_InnerVLANId = value;
	}

	public int getOuterVLANId() {
		return entry.m_OuterVLANId;
	}

	public void setOuterVLANId(int value) {
		entry.m_OuterVLANId = value;
	}

	public int getMACAddressChange() {
		return entry.m_MACAddressChange;
	}

	public void setMACAddressChange(int value) {
		entry.m_MACAddressChange = value;
	}

	public int getTxMulticastReplication() {
		return entry.m_TxMulticastReplication;
	}

	public void setTxMulticastReplication(int value) {
		entry.m_TxMulticastReplication = value;
	}

	public int getRxMulticastReplication() {
		return entry.m_RxMulticastReplication;
	}

	public void setRxMulticastReplication(int value) {
		entry.m_RxMulticastReplication = value;
	}

	public int getHostVLANTag() {
		return entry.m_HostVLANTag;
	}

	public void setHostVLANTag(int value) {
		entry.m_HostVLANTag = value;
	}

	public int getPromiscuousMode() {
		return entry.m_PromiscuousMode;
	}

	public void setPromiscuousMode(int value) {
		entry.m_PromiscuousMode = value;
	}

	public int getVLANFiltering() {
		return entry.m_VLANFiltering;
	}

	public void setVLANFiltering(int value) {
		entry.m_VLANFiltering = value;
	}

	public int getVLANIDStripping() {
		return entry.m_VLANIDStripping;
	}

	public void setVLANIDStripping(int value) {
		entry.m_VLANIDStripping = value;
	}

	public int getDiscardTaggedPacket() {
		return entry.m_DiscardTaggedPacket;
	}

	public void setDiscardTaggedPacket(int value) {
		entry.m_DiscardTaggedPacket = value;
	}

	public int getMACLearning() {
		return entry.m_MACLearning;
	}

	public void setMACLearning(int value) {
		entry.m_MACLearning = value;
	}

	public int getAntiSpoofCheck() {
		return entry.m_AntiSpoofCheck;
	}

	public void setAntiSpoofCheck(int value) {
		entry.m_AntiSpoofCheck = value;
	}

	public int getMaximumUnicastFilters() {
		return entry.m_MaximumUnicastFilters;
	}

	public void setMaximumUnicastFilters(int value) {
		entry.m_MaximumUnicastFilters = value;
	}

	public int getMaximumActiveVLANCount() {
		return entry.m_MaximumActiveVLANCount;
	}

	public void setMaximumActiveVLANCount(int value) {
		entry.m_MaximumActiveVLANCount = value;
	}

	public int getStatelessOffloadSettings() {
		return entry.m_StatelessOffloadSettings;
	}

	public void setStatelessOffloadSettings(int value) {
		entry.m_StatelessOffloadSettings = value;
	}

	/**
	 * Frame and byte counters here are plain ints, unlike the long counters that NICPortData
	 * exposes as decimal strings, so no parsing takes place and no NumberFormatException can
	 * occur.
	 */
	public int getRXUnicastFrames() {
		return entry.m_RXUnicastFrames;
	}

	public void setRXUnicastFrames(int value) {
		entry.m_RXUnicastFrames = value;
	}

	public int getRXMulticastFrames() {
		return entry.m_RXMulticastFrames;
	}

	public void setRXMulticastFrames(int value) {
		entry.m_RXMulticastFrames = value;
	}

	public int getRXBroadcastFrames() {
		return entry.m_RXBroadcastFrames;
	}

	public void setRXBroadcastFrames(int value) {
		entry.m_RXBroadcastFrames = value;
	}

	public int getRXDroppedFrames() {
		return entry.m_RXDroppedFrames;
	}

	public void setRXDroppedFrames(int value) {
		entry.m_RXDroppedFrames = value;
	}

	public int getRXErrors() {
		return entry.m_RXErrors;
	}

	public void setRXErrors(int value) {
		entry.m_RXErrors = value;
	}

	public int getRXLoopbackFrames() {
		return entry.m_RXLoopbackFrames;
	}

	public void setRXLoopbackFrames(int value) {
		entry.m_RXLoopbackFrames = value;
	}

	public int getRXBytesCount() {
		return entry.m_RXBytesCount;
	}

	public void setRXBytesCount(int value) {
		entry.m_RXBytesCount = value;
	}

	public int getTXUnicastFrames() {
		return entry.m_TXUnicastFrames;
	}

	public void setTXUnicastFrames(int value) {
		entry.m_TXUnicastFrames = value;
	}

	public int getTXMulticastFrames() {
		return entry.m_TXMulticastFrames;
	}

	public void setTXMulticastFrames(int value) {
		entry.m_TXMulticastFrames = value;
	}

	public int getTXBroadcastFrames() {
		return entry.m_TXBroadcastFrames;
	}

	public void setTXBroadcastFrames(int value) {
		entry.m_TXBroadcastFrames = value;
	}

	public int getTXDroppedFrames() {
		return entry.m_TXDroppedFrames;
	}

	public void setTXDroppedFrames(int value) {
		entry.m_TXDroppedFrames = value;
	}

	public int getTXErrors() {
		return entry.m_TXErrors;
	}

	public void setTXErrors(int value) {
		entry.m_TXErrors = value;
	}

	public int getTXLoopbackFrames() {
		return entry.m_TXLoopbackFrames;
	}

	public void setTXLoopbackFrames(int value) {
		entry.m_TXLoopbackFrames = value;
	}

	public int getTXBytesCount() {
		return entry.m_TXBytesCount;
	}

	public void setTXBytesCount(int value) {
		entry.m_TXBytesCount = value;
	}

	/**
	 * The result is read from the FC wrapper currently held in m_fcport, so it follows any wrapper
	 * set after construction. With no FC wrapper it returns 0; for example, an NparPort built with
	 * only a NIC sub-port yields 0 here.
	 */
	public int getDCBXSANBandwidth() {
		if (m_fcport != null)
			return m_fcport.getDCBXSANBandwidth();
		else
			return 0;
	}

	public void setDCBXSANBandwidth(int value) {
	}

	public int getiSCSIBandwidth() {
		if (m_fcport != null)
			return m_fcport.getiSCSIBandwidth();
		else
			return 0;
	}

	public void setiSCSIBandwidth(int value) {
	}
}
