/*
 * Copies one FCTargetPortLinkStatus: the WWN and link status are kept as they are, and each long
 * counter becomes its decimal text through Long.toString, so 4294967296 arrives as "4294967296".
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;

/**
 * Link counters of one target port. The counters are held as Strings.
 */
public class FCTargetPortLinkStatusResult {
    public String acPortWWN;
    public int iLinkStatus;
    public String lLinkFailureCount;
    public String lLossOfSyncCount;
    public String lLossOfSignalCount;
    public String lInvalidCRCCount;
    public String lPrimitiveSeqProtocolErrorCount;
    public String lInvalidTransmissionWordCount;

    /**
     * A null status throws NullPointerException at the first getter. Long.toString keeps the full
     * 64-bit value, so Long.MAX_VALUE becomes 9223372036854775807 with nothing lost.
     */
    public FCTargetPortLinkStatusResult(FCTargetPortLinkStatus status) {
        acPortWWN = status.getAcPortWWN();
        iLinkStatus = status.getiLinkStatus();
        lLinkFailureCount = Long.toString(status.getlLinkFailureCount());
        lLossOfSyncCount = Long.toString(status.getlLossOfSyncCount());
        lLossOfSignalCount = Long.toString(status.getlLossOfSignalCount());
        lInvalidCRCCount = Long.toString(status.getlInvalidCRCCount());
        lPrimitiveSeqProtocolErrorCount = Long.toString(status.getlPrimitiveSeqProtocolErrorCount());
        lInvalidTransmissionWordCount = Long.toString(status.getlInvalidTransmissionWordCount());
    }
}
