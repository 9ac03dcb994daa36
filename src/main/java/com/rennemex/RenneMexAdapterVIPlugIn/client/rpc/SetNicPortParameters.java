/*
 * Carries per-port NIC buffer, checksum and interrupt-coalescing settings over GWT RPC. The
 * adapter is named by instanceId and the port by iPortNumber, and the object has no logic.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SetNicPortParameters implements IsSerializable {

    /**
     * The array has a fixed length of INSTANCE_ID_SIZE and starts filled with '\0' characters, so
     * any id shorter than that is padded with them.
     */
    public char instanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

    public int iPortNumber;

    public int m_iMaxJumboBuffers;

    public int m_iRxBuffers;

    public int m_iTxBuffers;

    public int m_iRxChecksumming;

    public int m_iRxCoalesceUsecs;

    public int m_iRxMaxCoalescedFrames;

    public int m_iTxCoalesceUsecs;

    public int m_iTxMaxCoalescedFrames;
}
