/*
 * Result record for one loop. It holds text for the message, the status, the loop id in two forms
 * and four counters, plus a DiagnosticsStatus object and reserved values. A new instance has every
 * reference null and iReserved 0.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsStatus;

/**
 * One loop of a read/write buffer test; the counters are held as Strings.
 */
public class ReadWriteBufferTestTargetResult {
    public String acReadWriteBufferTestMessage;
    public String iReadWriteBufferTestStatus;
    public String iLoopID;
    public String iLoopIDHex;
    public String lDataMiscompare;
    public String lLinkFailure;
    public String lSyncLoss;
    public String lSignalLoss;
    public String lInvalidCRC;
    public DiagnosticsStatus status;
    public int[] acReserved;
    public int iReserved;

    public ReadWriteBufferTestTargetResult() {}
}
