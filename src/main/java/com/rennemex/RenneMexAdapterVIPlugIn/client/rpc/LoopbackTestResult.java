/*
 * Public-field result whose constructor also creates the nested DiagnosticsStatus, so status is
 * not null on a freshly built object; the message and reserved arrays start empty.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Result of a loopback test.
 */
public class LoopbackTestResult implements IsSerializable {
	public int iLoopbackTestStatus;
	public char[] acLoopbackTestMessage;
	public long lCRCError;
	public long lDisparityError;
	public long lFrameLengthError;
	public char[] acReserved;
	public DiagnosticsStatus status;

	public LoopbackTestResult() {
		acLoopbackTestMessage = "".toCharArray();
		acReserved = "".toCharArray();
		status = new DiagnosticsStatus();
	}
}
