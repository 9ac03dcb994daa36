/*
 * Carries iSCSI boot settings for one adapter port over GWT RPC. The settings cover the mode, the
 * on/off flag, primary and secondary target IDs and LUNs, a vendor ID and an alternate client ID.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SetiSCSIPortBootParameters implements IsSerializable {

    public char instanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

    public int iPortNumber;

    public int m_iBootMode;

    public int m_iBootEnableDisable;
    
    public int m_iBootPriTgtID;

    public int m_iBootSecTgtID;

    /**
     * This buffer is fixed at 128 characters, not sized by an AdapterConstants value like
     * instanceId.
     */
    public char m_acBootVendorID[] = new char[128];

    public long m_lBootPriLUN;

    public long m_lBootSecLUN;

    public char m_acBootAltClientID[] = new char[128];

}
