package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;

/**
 * POJO to contain ISCSI Port Config data
 * 
 */
public class ISCSIPortConfigData {

	/**
	 * All accessors go straight through to this entry, so setters mutate the object handed to the
	 * constructor and nothing is copied or validated.
	 */
	private ISCSIPortConfigEntry entry;

	public ISCSIPortConfigData(ISCSIPortConfigEntry entry) {
		// There is no null check, so a null entry makes the first accessor call throw
		// NullPointerException.
		this.entry = entry;
	}

	/**
	 * @return the iPhyPortNumber
	 */
	public int getiPhyPortNumber() {
		return entry.m_iPhyPortNumber;
	}

	/**
	 * @param value
	 *            the iPhyPortNumber to set
	 */
	public void setiPhyPortNumber(int value) {
		this.entry.m_iPhyPortNumber = value;
	}

	/**
	 * @return the bIsACBSupported
	 */
	public boolean getbIsACBSupported() {
		return entry.m_bIsACBSupported;
	}

	/**
	 * @param value
	 *            the bIsACBSupported to set
	 */
	public void setbIsACBSupported(boolean value) {
		this.entry.m_bIsACBSupported = value;
	}

	/**
	 * @return the bForceNegotiateMainiSCSIKeys
	 */
	public boolean getbForceNegotiateMainiSCSIKeys() {
		return entry.m_bForceNegotiateMainiSCSIKeys;
	}

	/**
	 * @param value
	 *            the bForceNegotiateMainiSCSIKeys to set
	 */
	public void setbForceNegotiateMainiSCSIKeys(boolean value) {
		this.entry.m_bForceNegotiateMainiSCSIKeys = value;
	}

	/**
	 * @return the bHeaderDigests
	 */
	public boolean getbHeaderDigests() {
		return entry.m_bHeaderDigests;
	}

	/**
	 * @param value
	 *            the bHeaderDigests to set
	 */
	public void setbHeaderDigests(boolean value) {
		this.entry.m_bHeaderDigests = value;
	}

	/**
	 * @return the bDataDigests
	 */
	public boolean getbDataDigests() {
		return entry.m_bDataDigests;
	}

	/**
	 * @param value
	 *            the bDataDigests to set
	 */
	public void setbDataDigests(boolean value) {
		this.entry.m_bDataDigests = value;
	}

	/**
	 * @return the bImmediateData
	 */
	public boolean getbImmediateData() {
		return entry.m_bImmediateData;
	}

	/**
	 * @param value
	 *            the bImmediateData to set
	 */
	public void setbImmediateData(boolean value) {
		this.entry.m_bImmediateData = value;
	}

	/**
	 * @return the bInitialR2T
	 */
	public boolean getbInitialR2T() {
		return entry.m_bInitialR2T;
	}

	/**
	 * @param value
	 *            the bInitialR2T to set
	 */
	public void setbInitialR2T(boolean value) {
		this.entry.m_bInitialR2T = value;
	}

	/**
	 * @return the bSnack
	 */
	public boolean getbSnack() {
		return entry.m_bSnack;
	}

	/**
	 * @param value
	 *            the bSnack to set
	 */
	public void setbSnack(boolean value) {
		this.entry.m_bSnack = value;
	}

	/**
	 * @return the bDiscoveryLogout
	 */
	public boolean getbDiscoveryLogout() {
		return entry.m_bDiscoveryLogout;
	}

	/**
	 * @param value
	 *            the bDiscoveryLogout to set
	 */
	public void setbDiscoveryLogout(boolean value) {
		this.entry.m_bDiscoveryLogout = value;
	}

	/**
	 * @return the bStrictLogin
	 */
	public boolean getbStrictLogin() {
		return entry.m_bStrictLogin;
	}

	/**
	 * @param value
	 *            the bStrictLogin to set
	 */
	public void setbStrictLogin(boolean value) {
		this.entry.m_bStrictLogin = value;
	}

	/**
	 * @return the iErrorRecoveryLevel
	 */
	public int getiErrorRecoveryLevel() {
		return entry.m_iErrorRecoveryLevel;
	}

	/**
	 * @param value
	 *            the iErrorRecoveryLevel to set
	 */
	public void setiErrorRecoveryLevel(int value) {
		// The value is stored as given, with no range check. The same holds for every numeric
		// setter in this class, such as the burst lengths, TTL and window sizes.
		this.entry.m_iErrorRecoveryLevel = value;
	}

	/**
	 * @return the bZIOEnableMode
	 */
	public boolean getbZIOEnableMode() {
		return entry.m_bZIOEnableMode;
	}

	/**
	 * @param value
	 *            the bZIOEnableMode to set
	 */
	public void setbZIOEnableMode(boolean value) {
		this.entry.m_bZIOEnableMode = value;
	}

	/**
	 * @return the bAFWDeviceTimeouts
	 */
	public boolean getbAFWDeviceTimeouts() {
		return entry.m_bAFWDeviceTimeouts;
	}

	/**
	 * @param value
	 *            the bAFWDeviceTimeouts to set
	 */
	public void setbAFWDeviceTimeouts(boolean value) {
		this.entry.m_bAFWDeviceTimeouts = value;
	}

	/**
	 * @return the bAFWAutoConnect
	 */
	public boolean getbAFWAutoConnect() {
		return entry.m_bAFWAutoConnect;
	}

	/**
	 * @param value
	 *            the bAFWAutoConnect to set
	 */
	public void setbAFWAutoConnect(boolean value) {
		this.entry.m_bAFWAutoConnect = value;
	}

	/**
	 * @return the iFirstBurstLen
	 */
	public int getiFirstBurstLen() {
		return entry.m_iFirstBurstLen;
	}

	/**
	 * @param value
	 *            the iFirstBurstLen to set
	 */
	public void setiFirstBurstLen(int value) {
		// No check ties the first burst length to iMaxBurstLen. Each setter stores its value on
		// its own, so the pair can be set in either order.
		this.entry.m_iFirstBurstLen = value;
	}

	/**
	 * @return the iMaxBurstLen
	 */
	public int getiMaxBurstLen() {
		return entry.m_iMaxBurstLen;
	}

	/**
	 * @param value
	 *            the iMaxBurstLen to set
	 */
	public void setiMaxBurstLen(int value) {
		this.entry.m_iMaxBurstLen = value;
	}

	/**
	 * @return the iExeThrottle
	 */
	public int getiExeThrottle() {
		return entry.m_iExeThrottle;
	}

	/**
	 * @param value
	 *            the iExeThrottle to set
	 */
	public void setiExeThrottle(int value) {
		this.entry.m_iExeThrottle = value;
	}

	/**
	 * @return the iKeepAliveTO
	 */
	public int getiKeepAliveTO() {
		return entry.m_iKeepAliveTO;
	}

	/**
	 * @param value
	 *            the iKeepAliveTO to set
	 */
	public void setiKeepAliveTO(int value) {
		this.entry.m_iKeepAliveTO = value;
	}

	/**
	 * @return the iMaxOutstandingR2T
	 */
	public int getiMaxOutstandingR2T() {
		return entry.m_iMaxOutstandingR2T;
	}

	/**
	 * @param value
	 *            the iMaxOutstandingR2T to set
	 */
	public void setiMaxOutstandingR2T(int value) {
		this.entry.m_iMaxOutstandingR2T = value;
	}

	/**
	 * @return the iZIO
	 */
	public int getiZIO() {
		return entry.m_iZIO;
	}

	/**
	 * @param value
	 *            the iZIO to set
	 */
	public void setiZIO(int value) {
		this.entry.m_iZIO = value;
	}

	/**
	 * @return the bLargeFrames
	 */
	public boolean getbLargeFrames() {
		return entry.m_bLargeFrames;
	}

	/**
	 * @param value
	 *            the bLargeFrames to set
	 */
	public void setbLargeFrames(boolean value) {
		this.entry.m_bLargeFrames = value;
	}

	/**
	 * @return the bTCPNagle
	 */
	public boolean getbTCPNagle() {
		return entry.m_bTCPNagle;
	}

	/**
	 * @param value
	 *            the bTCPNagle to set
	 */
	public void setbTCPNagle(boolean value) {
		this.entry.m_bTCPNagle = value;
	}

	/**
	 * @return the bIPARPRedirect
	 */
	public boolean getbIPARPRedirect() {
		return entry.m_bIPARPRedirect;
	}

	/**
	 * @param value
	 *            the bIPARPRedirect to set
	 */
	public void setbIPARPRedirect(boolean value) {
		this.entry.m_bIPARPRedirect = value;
	}

	/**
	 * @return the bTCPTimeStamp
	 */
	public boolean getbTCPTimeStamp() {
		return entry.m_bTCPTimeStamp;
	}

	/**
	 * @param value
	 *            the bTCPTimeStamp to set
	 */
	public void setbTCPTimeStamp(boolean value) {
		this.entry.m_bTCPTimeStamp = value;
	}

	/**
	 * @return the bIPv4TOSENABLE
	 */
	public boolean getbIPv4TOSENABLE() {
		return entry.m_bIPv4TOSENABLE;
	}

	/**
	 * @param value
	 *            the bIPv4TOSENABLE to set
	 */
	public void setbIPv4TOSENABLE(boolean value) {
		this.entry.m_bIPv4TOSENABLE = value;
	}

	/**
	 * @return the bTCPWindowScaleEnable
	 */
	public boolean getbTCPWindowScaleEnable() {
		return entry.m_bTCPWindowScaleEnable;
	}

	/**
	 * @param value
	 *            the bTCPWindowScaleEnable to set
	 */
	public void setbTCPWindowScaleEnable(boolean value) {
		this.entry.m_bTCPWindowScaleEnable = value;
	}

	/**
	 * @return the iTaskManagementTimeout
	 */
	public int getiTaskManagementTimeout() {
		return entry.m_iTaskManagementTimeout;
	}

	/**
	 * @param value
	 *            the iTaskManagementTimeout to set
	 */
	public void setiTaskManagementTimeout(int value) {
		this.entry.m_iTaskManagementTimeout = value;
	}

	/**
	 * @return the iTCPWindowScale
	 */
	public int getiTCPWindowScale() {
		return entry.m_iTCPWindowScale;
	}

	/**
	 * @param value
	 *            the iTCPWindowScale to set
	 */
	public void setiTCPWindowScale(int value) {
		// Setting a value does not change its matching enable flag (bTCPWindowScaleEnable here,
		// bIPv4TOSENABLE for iIPv4TOS, bZIOEnableMode for iZIO), because each field is written on
		// its own.
		this.entry.m_iTCPWindowScale = value;
	}

	/**
	 * @return the iIPv4TOS
	 */
	public int getiIPv4TOS() {
		return entry.m_iIPv4TOS;
	}

	/**
	 * @param value
	 *            the iIPv4TOS to set
	 */
	public void setiIPv4TOS(int value) {
		this.entry.m_iIPv4TOS = value;
	}

	/**
	 * @return the iP3PTCPMaxWindowSize
	 */
	public int getiP3PTCPMaxWindowSize() {
		return entry.m_iP3PTCPMaxWindowSize;
	}

	/**
	 * @param value
	 *            the iP3PTCPMaxWindowSize to set
	 */
	public void setiP3PTCPMaxWindowSize(int value) {
		this.entry.m_iP3PTCPMaxWindowSize = value;
	}

	/**
	 * @return the iIPv4TTL
	 */
	public int getiIPv4TTL() {
		return entry.m_iIPv4TTL;
	}

	/**
	 * @param value
	 *            the iIPv4TTL to set
	 */
	public void setiIPv4TTL(int value) {
		this.entry.m_iIPv4TTL = value;
	}

	/**
	 * @return the instanceId
	 */
	public String getInstanceId() {
		// The whole char array is converted with no trimming, so whatever characters fill it,
		// including any at the tail, appear in the result. A null array throws
		// NullPointerException.
		return String.copyValueOf(entry.m_acInstanceId);
	}

	/**
	 * @param value
	 *            the instanceId to set
	 */
	public void setInstanceId(String value) {
		// The old array is replaced rather than copied into, and the new array's length follows
		// the string, so "AB12" yields a four-element array. A null value throws
		// NullPointerException.
		this.entry.m_acInstanceId = value.toCharArray();
	}

	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		// This uses the same conversion as getInstanceId: the full array, untrimmed, with
		// NullPointerException on a null array.
		return String.copyValueOf(entry.m_acSerialNumber);
	}

	/**
	 * @param value
	 *            the serialNumber to set
	 */
	public void setSerialNumber(String value) {
		// The same replacement rule as setInstanceId applies, so the array length becomes
		// value.length().
		this.entry.m_acSerialNumber = value.toCharArray();
	}

}
