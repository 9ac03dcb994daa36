/*
 * Singly linked node holding one loop's counters; its constructor creates a DiagnosticsStatus, so
 * each node carries its own status.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Result of one loop of a read/write buffer test; next links the following loop.
 */
public class ReadWriteBufferTestResult implements IsSerializable {
	public char[] acReadWriteBufferTestMessage;
	/**
	 * The loop id, the test status and the error counters are all long; iReserved is the only int.
	 */
	public long iLoopID;
	public long iReadWriteBufferTestStatus;
	public long lDataMiscompare;
	public long lInvalidCRC;
	public long lLinkFailure;
	public long lSignalLoss;
	public long lSyncLoss;
	public int iReserved;
	public char[] acReserved;
	public DiagnosticsStatus status;

	public ReadWriteBufferTestResult next;

	public ReadWriteBufferTestResult() {
		acReadWriteBufferTestMessage = "".toCharArray();
		acReserved = "".toCharArray();
		status = new DiagnosticsStatus();
		next = null;
	}
}
