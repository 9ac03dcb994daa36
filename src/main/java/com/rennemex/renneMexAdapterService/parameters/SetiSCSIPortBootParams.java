/*
 * Selects an iSCSI port by instance ID and port number and carries the boot mode, target IDs, LUNs
 * held as strings, and ID strings.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class SetiSCSIPortBootParams {
    public String  instanceId;

    public int iPortNumber;

    public int m_iBootMode;
    public int m_iBootEnableDisable;
    public int m_iBootPriTgtID;
    public int m_iBootSecTgtID;
    public String m_lBootPriLUN;
    public String m_lBootSecLUN;
    public String m_acBootVendorID;
    public String m_acBootAltClientID;
}
