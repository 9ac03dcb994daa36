/*
 * Plain data holder for one iSCSI port's settings: a physical port number, boolean protocol and
 * TCP/IP switches, integer limits and timeouts, and two identifying strings. All fields are
 * public. The empty constructor leaves them at Java defaults (false, zero, null), so callers must
 * set each field they rely on. SetiSCSIPortParams embeds one of these as m_iSCSIPortConfigEntry.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class ISCSIPortConfigurationEntry {
    public int m_iPhyPortNumber;
    public boolean m_bIsACBSupported;
    public boolean m_bForceNegotiateMainiSCSIKeys;
    public boolean m_bHeaderDigests;
    public boolean m_bDataDigests;
    public boolean m_bImmediateData;
    public boolean m_bInitialR2T;
    public boolean m_bSnack;
    public boolean m_bDiscoveryLogout;
    public boolean m_bStrictLogin;
    public int m_iErrorRecoveryLevel;
    public boolean m_bZIOEnableMode;
    public boolean m_bAFWSerlzTaskMngmt;
    public boolean m_bAFWDeviceTimeouts;
    public boolean m_bAFWAutoConnect;
    public int m_iFirstBurstLen;
    public int m_iMaxBurstLen;
    public int m_iExeThrottle;
    public int m_iKeepAliveTO;
    public int m_iMaxOutstandingR2T;
    public int m_iZIO;
    public boolean m_bLargeFrames;
    public boolean m_bAFWDelayedAck;
    public boolean m_bTCPNagle;
    public boolean m_bIPARPRedirect;
    public boolean m_bTCPTimeStamp;
    public boolean m_bIPv4TOSENABLE;
    public boolean m_bTCPWindowScaleEnable;
    public int m_iTaskManagementTimeout;
    public int m_iTCPWindowScale;
    public int m_iIPv4TOS;
    public int m_iP3PTCPMaxWindowSize;
    public int m_iIPv4TTL;
    public String m_acInstanceId;
    public String m_acSerialNumber;

    public ISCSIPortConfigurationEntry() {
    }

}
