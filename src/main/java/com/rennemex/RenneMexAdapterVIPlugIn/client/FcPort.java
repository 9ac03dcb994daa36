/*
 * Holds everything known about one FC or FCoE port, as public fields set once by a long positional
 * constructor. It also keeps the port's targets and a private copy of its DCBX TLV buffer. Callers
 * add targets with addFcTarget, and must call savePortDCBXTLV before getDCBXSANBandwidth or
 * getiSCSIBandwidth can return anything but 0. Both getters run getApplicationBandwidth. That
 * method uses findDCBXTLV twice to pull the ETS configuration and application priority TLVs out of
 * the saved bytes, then finds the application's priority, maps it to a traffic class and returns
 * that class's bandwidth.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;

import java.util.Vector;

/**
 * Holds one FC (or FCoE) port's settings and state, filled from an FCPortEntry, with its targets and
 * the DCBX TLVs last read from the port. All fields are public and may be changed directly.
 */
public class FcPort {

	public int m_iAdapterDeviceId;
	public int m_iAdapterSubVendorId;
	public int m_iPhyPortNumber;
	public int m_iPCIBusNumber;
	public int m_iPCIDeviceNumber;
	public int m_iPCIFunctionNumber;
	public int m_iDeviceID;
	public int m_iPortType;
	public int m_iLinkStatus;
	public int m_iLinkState2;
	public int m_iLinkState3;
	public long m_lSpeed;
	public long m_lMaxSpeed;
	public int m_iChipType;
	public int m_iConnectionMode;
	public int m_iEnableExtendedLogging;
	public int m_iLoginRetryCount;
	public int m_iDataRate;
	public int m_iConnectionOption;
	public int m_iFrameSize;
	public int m_iEnableLipReset;
	public int m_iEnableLipFullLogin;
	public int m_iEnableLR;
	public int m_iSubsystemID;
	public int m_iDisableBIOS;
	public int m_iEnableSelectableBoot;
	public int m_iPrimaryBootLunNumber;
	public int m_iAlternateBoot1LunNumber;
	public int m_iAlternateBoot2LunNumber;
	public int m_iAlternateBoot3LunNumber;
	public int m_iOperationMode;
	public int m_iInterruptDelayTimer;
	public int m_iEnableMSI;
	public int m_iMaxQueueDepth;
	public int m_iIsVirtualPort;
	public int m_iPersonalityType;
	public int m_iFECSupport;
	public int m_iBBCRSupport;
	public int m_iBBCRConfiguredSCN;
	public int m_iDisplayPersonalityChangeOption;
	public int m_iFCFPriSelEnable;
	public int m_iFCFPrimVLANId;
	public int m_iVLANId;
	public int m_iAddressMode;
	public int m_iEnableFabricAssignWWN;
	public int m_iEnableFabricAssignBootLun;
	public int m_iLoopResetDelay;
	public int m_iEnableTargetReset;
	public int m_iLinkDownTimeout;
	public int m_iPortDownRetryCount;
	public int m_iMaxLunsPerTarget;
	public int m_iEnableFibreChannelTapeSupport;
	public int m_iRecvOutOfOrderDataBit;
	public boolean m_bIsBootFromSAN;
	public String m_sInstanceId;
	public String m_sSerialNumber;
	public String m_sAdapterModel;
	public String m_sENodeMACAddress;
	public String m_sNodeName;
	public String m_sPortName;
	public String m_sVPDData;
	public String m_sFirmwareVersion;
	public String m_sDriverVersion;
	public String m_sPrimaryBoot;
	public String m_sAlternateBoot1;
	public String m_sAlternateBoot2;
	public String m_sAlternateBoot3;
	public String m_sFwPreloadTableVersion;
	/**
	 * This field and the two version arrays hold the caller's arrays by reference, so a later
	 * change made through either side shows in both.
	 */
	public byte[] m_abVNPortMacAddr;
	public long[] m_alMPIVersion;
	public long[] m_alEDCVersion;
	/**
	 * Kept apart from m_abDCBXTLV: the bandwidth getters never read this response's buffer, only
	 * the bytes savePortDCBXTLV copied.
	 */
	public DCBXParamsResponse m_DCBXParamsResponse;
	public int m_iSupportedSpeed;
	public String m_sPrincipalFabricWWN;
	public String m_sAdjacentFabricWWN;
	public int m_iEnableDPort;
	public int m_iEnableDistanceSupport;
	public int m_iMinSpeed;
	public String m_sMaxBusWidth;
	public String m_sMaxBusSpeed;
	public String m_sNegotiatedWidth;
	public String m_sNegotiatedSpeed;
	public int m_iDisableSCM;
	public long m_lScmSupport;
	public int m_iScmCurrentEvents;
	public int m_iScmLinkEventType;
	public int m_iScmLinkEventThreshold;
	public int m_iScmDeliveryReason;
	public int m_iScmCongestionEventType;
	public int m_iScmCongestionEventPeriod;
	public int m_iScmCongestionSeverity;
	public int m_iScmFabricConnectionFlags;
	public int m_iScmCurrentState;
	public int m_iScmSecsSinceLastEvent;
	public String m_sDeviceName;
	/**
	 * Raw Vector of FcTarget objects added through addFcTarget. The constructor always replaces
	 * this null default with an empty Vector.
	 */
	public Vector m_targetList = null;
	/** DCBX TLVs last saved by savePortDCBXTLV, null before. */
	public byte[] m_abDCBXTLV = null;

	/** LLDP organizationally specific TLV type and the IEEE 802.1 OUI that the DCBX TLVs carry. */
	private static final int LLDP_ORG_TLV_TYPE = 127;
	/**
	 * Compared with the first three value bytes read big-endian, so a matching TLV starts its
	 * value with 00 80 C2.
	 */
	private static final int IEEE_8021_OUI = 0x0080C2;
	/**
	 * IEEE 802.1Qaz subtypes: 9 is ETS Configuration, 12 is Application Priority.
	 */
	private static final int ETS_CONFIG_SUBTYPE = 9;
	private static final int APP_PRIORITY_SUBTYPE = 12;
	/**
	 * Application priority selector values as used below: 1 matches by Ethertype, 2 and 4 match by
	 * TCP port number.
	 */
	private static final int SELECTOR_ETHERTYPE = 1;
	private static final int SELECTOR_TCP_PORT = 2;
	private static final int SELECTOR_ANY_PORT = 4;
	/**
	 * The FCoE Ethertype and the iSCSI TCP port, each compared with the 16-bit protocol ID of an
	 * application entry.
	 */
	private static final int FCOE_ETHERTYPE = 0x8906;
	private static final int ISCSI_TCP_PORT = 3260;

	/**
	 * Callers must pass every argument in exactly this order. Neighbouring parameters of the same
	 * type swap without any compile error if misordered.
	 */
	public FcPort(
			int iAdapterDeviceId,
			int iAdapterSubVendorId,
			int iPhyPortNumber,
			int iPCIBusNumber,
			int iPCIDeviceNumber,
			int iPCIFunctionNumber,
			int iDeviceID,
			int iPortType,
			int iLinkStatus,
			int iLinkState2,
			int iLinkState3,
			long lSpeed,
			long lMaxSpeed,
			int iChipType,
			int iConnectionMode,
			int iEnableExtendedLogging,
			int iLoginRetryCount,
			int iDataRate,
			int iConnectionOption,
			int iFrameSize,
			int iEnableLipReset,
			int iEnableLipFullLogin,
			int iEnableLR,
			int iSubsystemID,
			int iDisableBIOS,
			int iEnableSelectableBoot,
			int iPrimaryBootLunNumber,
			int iAlternateBoot1LunNumber,
			int iAlternateBoot2LunNumber,
			int iAlternateBoot3LunNumber,
			int iOperationMode,
			int iInterruptDelayTimer,
			int iEnableMSI,
			int iMaxQueueDepth,
			int iIsVirtualPort,
			int iPersonalityType,
			int iFECSupport,
			int iBBCRSupport,
			int iBBCRConfiguredSCN,
			int iDisplayPersonalityChangeOption,
			int iFCFPriSelEnable,
			int iFCFPrimVLANId,
			int iVLANId,
			int iAddressMode,
			int iEnableFabricAssignWWN,
			int iEnableFabricAssignBootLun,
			int iLoopResetDelay,
			int iEnableTargetReset,
			int iLinkDownTimeout,
			int iPortDownRetryCount,
			int iMaxLunsPerTarget,
			int iEnableFibreChannelTapeSupport,
			int iRecvOutOfOrderDataBit,
			boolean bIsBootFromSAN,
			String sInstanceId,
			String sSerialNumber,
			String sAdapterModel,
			String sENodeMACAddress,
			String sNodeName,
			String sPortName,
			String sVPDData,
			String sFirmwareVersion,
			String sDriverVersion,
			String sPrimaryBoot,
			String sAlternateBoot1,
			String sAlternateBoot2,
			String sAlternateBoot3,
			String sFwPreloadTableVersion,
			byte[] abVNPortMacAddr,
			long[] alMPIVersion,
			long[] alEDCVersion,
			DCBXParamsResponse dcbxParamsResponse,
			int iSupportedSpeed,
			String sPrincipalFabricWWN,
			String sAdjacentFabricWWN,
			int iEnableDPort,
			int iEnableDistanceSupport,
			int iMinSpeed,
			String sMaxBusWidth,
			String sMaxBusSpeed,
			String sNegotiatedWidth,
			String sNegotiatedSpeed,
			int iDisableSCM,
			long lScmSupport,
			int iScmCurrentEvents,
			int iScmLinkEventType,
			int iScmLinkEventThreshold,
			int iScmDeliveryReason,
			int iScmCongestionEventType,
			int iScmCongestionEventPeriod,
			int iScmCongestionSeverity,
			int iScmFabricConnectionFlags,
			int iScmCurrentState,
			int iScmSecsSinceLastEvent) {
		m_iAdapterDeviceId = iAdapterDeviceId;
		m_iAdapterSubVendorId = iAdapterSubVendorId;
		m_iPhyPortNumber = iPhyPortNumber;
		m_iPCIBusNumber = iPCIBusNumber;
		m_iPCIDeviceNumber = iPCIDeviceNumber;
		m_iPCIFunctionNumber = iPCIFunctionNumber;
		m_iDeviceID = iDeviceID;
		m_iPortType = iPortType;
		m_iLinkStatus = iLinkStatus;
		m_iLinkState2 = iLinkState2;
		m_iLinkState3 = iLinkState3;
		m_lSpeed = lSpeed;
		m_lMaxSpeed = lMaxSpeed;
		m_iChipType = iChipType;
		m_iConnectionMode = iConnectionMode;
		m_iEnableExtendedLogging = iEnableExtendedLogging;
		m_iLoginRetryCount = iLoginRetryCount;
		m_iDataRate = iDataRate;
		m_iConnectionOption = iConnectionOption;
		m_iFrameSize = iFrameSize;
		m_iEnableLipReset = iEnableLipReset;
		m_iEnableLipFullLogin = iEnableLipFullLogin;
		m_iEnableLR = iEnableLR;
		m_iSubsystemID = iSubsystemID;
		m_iDisableBIOS = iDisableBIOS;
		m_iEnableSelectableBoot = iEnableSelectableBoot;
		m_iPrimaryBootLunNumber = iPrimaryBootLunNumber;
		m_iAlternateBoot1LunNumber = iAlternateBoot1LunNumber;
		m_iAlternateBoot2LunNumber = iAlternateBoot2LunNumber;
		m_iAlternateBoot3LunNumber = iAlternateBoot3LunNumber;
		m_iOperationMode = iOperationMode;
		m_iInterruptDelayTimer = iInterruptDelayTimer;
		m_iEnableMSI = iEnableMSI;
		m_iMaxQueueDepth = iMaxQueueDepth;
		m_iIsVirtualPort = iIsVirtualPort;
		m_iPersonalityType = iPersonalityType;
		m_iFECSupport = iFECSupport;
		m_iBBCRSupport = iBBCRSupport;
		m_iBBCRConfiguredSCN = iBBCRConfiguredSCN;
		m_iDisplayPersonalityChangeOption = iDisplayPersonalityChangeOption;
		m_iFCFPriSelEnable = iFCFPriSelEnable;
		m_iFCFPrimVLANId = iFCFPrimVLANId;
		m_iVLANId = iVLANId;
		m_iAddressMode = iAddressMode;
		m_iEnableFabricAssignWWN = iEnableFabricAssignWWN;
		m_iEnableFabricAssignBootLun = iEnableFabricAssignBootLun;
		m_iLoopResetDelay = iLoopResetDelay;
		m_iEnableTargetReset = iEnableTargetReset;
		m_iLinkDownTimeout = iLinkDownTimeout;
		m_iPortDownRetryCount = iPortDownRetryCount;
		m_iMaxLunsPerTarget = iMaxLunsPerTarget;
		m_iEnableFibreChannelTapeSupport = iEnableFibreChannelTapeSupport;
		m_iRecvOutOfOrderDataBit = iRecvOutOfOrderDataBit;
		m_bIsBootFromSAN = bIsBootFromSAN;
		m_sInstanceId = sInstanceId;
		m_sSerialNumber = sSerialNumber;
		m_sAdapterModel = sAdapterModel;
		m_sENodeMACAddress = sENodeMACAddress;
		m_sNodeName = sNodeName;
		m_sPortName = sPortName;
		m_sVPDData = sVPDData;
		m_sFirmwareVersion = sFirmwareVersion;
		m_sDriverVersion = sDriverVersion;
		m_sPrimaryBoot = sPrimaryBoot;
		m_sAlternateBoot1 = sAlternateBoot1;
		m_sAlternateBoot2 = sAlternateBoot2;
		m_sAlternateBoot3 = sAlternateBoot3;
		m_sFwPreloadTableVersion = sFwPreloadTableVersion;
		m_abVNPortMacAddr = abVNPortMacAddr;
		m_alMPIVersion = alMPIVersion;
		m_alEDCVersion = alEDCVersion;
		m_DCBXParamsResponse = dcbxParamsResponse;
		m_iSupportedSpeed = iSupportedSpeed;
		m_sPrincipalFabricWWN = sPrincipalFabricWWN;
		m_sAdjacentFabricWWN = sAdjacentFabricWWN;
		m_iEnableDPort = iEnableDPort;
		m_iEnableDistanceSupport = iEnableDistanceSupport;
		m_iMinSpeed = iMinSpeed;
		m_sMaxBusWidth = sMaxBusWidth;
		m_sMaxBusSpeed = sMaxBusSpeed;
		m_sNegotiatedWidth = sNegotiatedWidth;
		m_sNegotiatedSpeed = sNegotiatedSpeed;
		m_iDisableSCM = iDisableSCM;
		m_lScmSupport = lScmSupport;
		m_iScmCurrentEvents = iScmCurrentEvents;
		m_iScmLinkEventType = iScmLinkEventType;
		m_iScmLinkEventThreshold = iScmLinkEventThreshold;
		m_iScmDeliveryReason = iScmDeliveryReason;
		m_iScmCongestionEventType = iScmCongestionEventType;
		m_iScmCongestionEventPeriod = iScmCongestionEventPeriod;
		m_iScmCongestionSeverity = iScmCongestionSeverity;
		m_iScmFabricConnectionFlags = iScmFabricConnectionFlags;
		m_iScmCurrentState = iScmCurrentState;
		m_iScmSecsSinceLastEvent = iScmSecsSinceLastEvent;
		// The device name has no constructor parameter; it starts empty, and callers can assign
		// the public field.
		m_sDeviceName = "";
		m_targetList = new Vector();
	}

	/**
	 * Appends without checking for duplicates or null.
	 */
	public void addFcTarget(FcTarget fctarget) {
		m_targetList.add(fctarget);
	}

	/**
	 * Keeps a copy of the first length bytes of the port's DCBX TLV buffer (LLDP TLVs: 7-bit type,
	 * 9-bit length, value; a type 0 TLV or the end of the buffer ends the list).
	 */
	public void savePortDCBXTLV(byte[] buffer, int length) {
		// Replaces any earlier save. Because the bytes are copied, later reuse of the caller's
		// buffer does not change the saved TLVs. length must be between 0 and buffer.length, or
		// the allocation or the arraycopy throws.
		m_abDCBXTLV = new byte[length];
		System.arraycopy(buffer, 0, m_abDCBXTLV, 0, length);
	}

	/** Bandwidth share (%) of the FCoE traffic, from the saved TLVs; 0 when they do not tell it. */
	public int getDCBXSANBandwidth() {
		// FCoE is matched by Ethertype, so only selector 1 entries count.
		return getApplicationBandwidth(FCOE_ETHERTYPE, true);
	}

	/** Bandwidth share (%) of the iSCSI traffic, from the saved TLVs; 0 when they do not tell it. */
	public int getiSCSIBandwidth() {
		// iSCSI is matched by TCP port 3260, under selector 2 or 4.
		return getApplicationBandwidth(ISCSI_TCP_PORT, false);
	}

	/**
	 * The application priority TLV (IEEE 802.1Qaz) gives the application's priority, the ETS
	 * configuration TLV maps that priority to a traffic class and gives the class's bandwidth.
	 */
	private int getApplicationBandwidth(int protocolId, boolean bEthertype) {
		// Both TLVs must be present. Each call rescans the saved buffer from the start.
		byte[] ets = findDCBXTLV(ETS_CONFIG_SUBTYPE);
		byte[] app = findDCBXTLV(APP_PRIORITY_SUBTYPE);
		// The 13 bytes cover the flags byte, the 4-byte priority table and the 8 class bandwidth
		// bytes read below. A missing TLV or a short ETS value gives 0.
		if (ets == null || app == null || ets.length < 13)
			return 0;
		// app: one reserved byte, then 3-byte entries: priority(3) reserved(2) selector(3), protocol ID
		for (int i = 1; i + 3 <= app.length; i += 3) {
			// Example entry 0x61 0x89 0x06: selector 0x61 & 7 = 1, priority (0x61 >> 5) & 7 = 3,
			// protocol 0x8906, which matches FCoE. The & 0x07 also drops the sign bits that >>
			// copies in for bytes above 0x7F.
			int selector = app[i] & 0x07;
			int priority = (app[i] >> 5) & 0x07;
			int protocol = ((app[i + 1] & 0xff) << 8) | (app[i + 2] & 0xff);
			boolean bSelectorOk = bEthertype ? selector == SELECTOR_ETHERTYPE
					: (selector == SELECTOR_TCP_PORT || selector == SELECTOR_ANY_PORT);
			// The first matching entry decides; any later entries for the same protocol are
			// ignored.
			if (bSelectorOk && protocol == protocolId) {
				// ets: flags byte, 4 bytes priority-to-class table (priority 0 in the high nibble), 8 bytes class bandwidth
				int trafficClass = (ets[1 + priority / 2] >> (priority % 2 == 0 ? 4 : 0)) & 0x0f;
				// A nibble can hold 8 to 15, which has no bandwidth byte. Such classes give 0
				// rather than reading past the table.
				return trafficClass < 8 ? ets[5 + trafficClass] & 0xff : 0;
			}
		}
		// No entry for the protocol gives 0, the same result as missing TLVs.
		return 0;
	}

	/** Value of the saved IEEE 802.1 TLV of the given subtype, after OUI and subtype; null if absent. */
	private byte[] findDCBXTLV(int subtype) {
		// If nothing has been saved yet there is no TLV, so both bandwidth getters return 0.
		if (m_abDCBXTLV == null)
			return null;
		int offset = 0;
		// Stops when fewer than two bytes remain for a header. A zero-length saved buffer never
		// enters the loop.
		while (offset + 2 <= m_abDCBXTLV.length) {
			// The 16-bit header holds a 7-bit type and a 9-bit length. Bytes 0xFE 0x06 give type
			// 127 and length 6; bytes 0x02 0x07 give type 1 and length 7.
			int type = (m_abDCBXTLV[offset] & 0xff) >> 1;
			int length = ((m_abDCBXTLV[offset] & 0x01) << 8) | (m_abDCBXTLV[offset + 1] & 0xff);
			int value = offset + 2;
			// Type 0 ends the list. A length that runs past the saved bytes stops the scan instead
			// of reading out of range.
			if (type == 0 || value + length > m_abDCBXTLV.length)
				break;
			// At least 4 value bytes must exist for the OUI and subtype before they are compared.
			if (type == LLDP_ORG_TLV_TYPE && length >= 4
					&& (((m_abDCBXTLV[value] & 0xff) << 16) | ((m_abDCBXTLV[value + 1] & 0xff) << 8) | (m_abDCBXTLV[value + 2] & 0xff)) == IEEE_8021_OUI
					&& (m_abDCBXTLV[value + 3] & 0xff) == subtype) {
				// The result drops the OUI and subtype, so index 0 is the first byte after the
				// subtype. A value of exactly 4 bytes gives an empty array.
				byte[] result = new byte[length - 4];
				System.arraycopy(m_abDCBXTLV, value + 4, result, 0, length - 4);
				return result;
			}
			// Skips the header plus the value: the type 1 example above moves the offset on by 9.
			offset = value + length;
		}
		return null;
	}
}
