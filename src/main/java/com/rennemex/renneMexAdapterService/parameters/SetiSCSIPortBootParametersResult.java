/*
 * Holds an integer result code and the iSCSI port data returned with it.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;

public class SetiSCSIPortBootParametersResult {
    public int m_iResult;
    public ISCSIPortData m_iSCSIPortData;
}
