/*
 * Holds the outcome of a NIC port update, with a status code and a port entry.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetNicPortParamsResult implements IsSerializable {

    public int m_iResult; // 0 - Failure 1 - Success

    public NICPortEntry m_NICPortEntry;

    public SetNicPortParamsResult() {
        // Creating the entry here means a newly built result never has a null port entry.
        m_NICPortEntry = new NICPortEntry();
    }
}
