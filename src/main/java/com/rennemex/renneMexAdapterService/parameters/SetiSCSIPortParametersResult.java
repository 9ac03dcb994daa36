/*
 * Holds a result code, an int named like the request's m_nSaveiSCSIPortConfigEntry, and the port's
 * data and configuration models.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.renneMexAdapterService.model.port.ISCSIPortConfigData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;

public class SetiSCSIPortParametersResult {
    public int m_iResult;
    public int m_nSaveiSCSIPortConfigEntry;
    public ISCSIPortData m_iSCSIPortEntry;
    public ISCSIPortConfigData m_iSCSIPortConfigEntry;
}
