/*
 * Bundles an Ethernet diagnostic test request for one adapter, sent over GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class EthernetDiagTestsParam implements IsSerializable {
	/**
	 * GWT RPC needs this constructor once the two-argument one exists; here the sized char buffers
	 * stay zero-filled.
	 */
	public EthernetDiagTestsParam() {

	}

	/**
	 * Sets defaults. For example, (3, "p0") gives TestID 3, instance id {'p','0'}, PatternID 1,
	 * Size 256, LoopCount 1 and StopOnError 1. A null sInstanceId throws NullPointerException.
	 */
	public EthernetDiagTestsParam(int TestType, String sInstanceId) {
		acInstanceId = sInstanceId.toCharArray();
		TestID = TestType;
		PatternID = 1;
		Size = 256;
		CustomPattern = 65535;
		LoopCount = 1;
		StopOnError = 1;
		LoopContinuously = 0;
		PingCount = 0;
		PacketSize = 0;
		Timeout = 0;
		TargetAddress = "".toCharArray();
		TTL = 0;
	}

	public char[] acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int PatternID;
	public int CustomPattern;
	public int Size;
	public int TestID;
	public int LoopCount;
	public int StopOnError;
	public int LoopContinuously;
	public int PingCount;
	public int PacketSize;
	public int Timeout;
	public char[] TargetAddress = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public int TTL;
}
