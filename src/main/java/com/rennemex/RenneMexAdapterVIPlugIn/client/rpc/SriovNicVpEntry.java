/*
 * Describes one VPort, covering features, bandwidth limits, filter and queue counts, MTU, MAC
 * address and state. Entries are chained through next inside a PF or VF VPort list.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SriovNicVpEntry implements IsSerializable {

    public int m_VPortId;
    public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
    public int m_FeaturesEnabled;
    public int m_MinBandwidth;
    public int m_MaxBandwidth;
    public int m_NumMacFilter;
    public int m_NumVlanFilter;
    public int m_PortVLANId;
    public int m_MTUSize;
    public int m_NumTxQueues;
    public int m_NumRxQueues;
    public char[] m_acMacAddr = new char[AdapterConstants.MAC_ADDRESS_SIZE];

    public int m_VportState;
    public int m_AttachedFuncId;
    public int m_NumQueuePairs;

    public SriovNicVpEntry next;

    public SriovNicVpEntry() {
        // After construction both arrays have length zero, so callers must assign new arrays
        // rather than fill these by index.
        this.m_acInstanceId = "".toCharArray();
        this.m_acMacAddr = "".toCharArray();
        this.next = null;
    }

}
