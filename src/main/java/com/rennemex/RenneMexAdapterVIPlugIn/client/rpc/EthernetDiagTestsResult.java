/*
 * Returns an Ethernet diagnostic run's outcome over GWT RPC: the supported test map, loop
 * capacity, pass, fail and timeout counts, plus status and error codes.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EthernetDiagTestsResult implements IsSerializable {
	public int SupportedTestIDMap;
	public int FramesPerLoop;
	public int LoopCountSupported;
	public int TestDataSupported;
	public int TestID;
	public int Passed;
	public int Failed;
	public int Timeouts;
	public int Status;
	public int ErrorCode;
	public int iErrorCode; // error code
}
