/*
 * Returns the status of an iSCSI boot update together with a port entry.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetiSCSIPortBootParamsResult implements IsSerializable {

    public int m_iResult; // 0 - Failure 1 - Success

    public ISCSIPortEntry m_iSCSIPortEntry;

    public SetiSCSIPortBootParamsResult() {
        // Allocating the entry here keeps m_iSCSIPortEntry non-null on a new instance.
        m_iSCSIPortEntry = new ISCSIPortEntry();
    }

}
