/*
 * GWT-serializable request that selects a NIC port by instance ID and port number. It carries
 * integer buffer counts, a receive checksumming value, and receive and transmit coalescing values
 * to apply.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetNicPortParams implements IsSerializable {

    public String  instanceId;

    public int iPortNumber;

    public int m_iMaxJumboBuffers;
    public int m_iRxBuffers;
    public int m_iTxBuffers;
    public int m_iRxChecksumming;
    public int m_iRxCoalesceUsecs;
    public int m_iRxMaxCoalescedFrames;
    public int m_iTxCoalesceUsecs;
    public int m_iTxMaxCoalescedFrames;

    public SetNicPortParams() {
    }

}
