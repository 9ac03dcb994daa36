/*
 * Request object for a diagnostic test, filled on the client and sent over GWT RPC; its char
 * buffers are sized from AdapterConstants and its int fields start at 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * Parameters of an FC diagnostic test (loopback, read/write buffer, D-Port). acReserved[0]
 * selects the loopback type. The buffers are allocated at their full size, so a copy into a
 * fresh instance never overruns.
 */
public class DiagnosticsParameter implements IsSerializable {
	public int iAdapterNumber;
	public int iPortNumber;
	public char[] acInstanceId;
	public int iNumberOfTest;
	public int iTestContinuous;
	public int iStopOnError;
	public int iStart;
	public int iSeconds;
	public int iReserved;
	public char[] acTestPattern;
	public char[] acHost;
	public char[] acReserved;

	/**
	 * The four arrays are zero-filled at construction, so a shorter string copied in leaves NUL
	 * characters after it; the numeric settings keep 0 until set.
	 */
	public DiagnosticsParameter() {
		acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
		acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
	}
}
