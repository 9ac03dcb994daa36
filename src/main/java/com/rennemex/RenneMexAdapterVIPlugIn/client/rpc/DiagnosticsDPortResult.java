/*
 * Carries switch-side and HBA-side D-Port diagnostic results as flat public fields for GWT RPC:
 * the test type, result and measured latency of each test, plus link latency and distance.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiagnosticsDPortResult implements IsSerializable {
	public int TotalReponseSize;
	public int SwPort;
	public int SwPortOveralTestResult;
	/**
	 * Reserved_1 through Reserved_8 sit between the data fields and are sent like any other int.
	 */
	public int Reserved_1;
	public int DPortTestCapabilityBitMask;
	public int SwRoundTripLinkLatency;
	public int SwLinkDistance;
	public int SwElectricalLoopbackTestType;
	public int SwSwElectricalLoopbackTestResult;
	public int SwSwElectricalLoopbackMeasuredLatency;
	public int SwOpticalLoopbackTestType;
	public int SwOpticalLoopbackTestResult;
	public int SwOpticalLoopbackTestMeasuredLatency;
	public int SwLinkTrafficTestType;
	public int SwLinkTrafficTestResult;
	public int SwLinkTrafficTestMeasuredLatency;
	public int SwEnTestResult;
	public int SwEnTestResultBlockSize;
	public int Reserved_2;
	public int ErrorStats;
	public int Reserved_3;
	public int HBAPort;
	public int HBAOveralTestResult;
	public int Reserved_4;
	public int HBAElectricalLoopbackTestType;
	public int HBAElectricalLoopbackTestResult;
	public int Reserved_5;
	public int HBAOpticalLoopbackTestType;
	public int HBAOpticalLoopbackTestResult;
	public int Reserved_6;
	public int Reserved_7;
	public int HBALinkTrafficTestType;
	public int HBALinkTrafficTestResult;
	public int Reserved_8;
	/**
	 * Only Mbx1 and Mbx2 are short, so they hold values from -32768 to 32767 rather than the int
	 * range.
	 */
	public short Mbx1;
	public short Mbx2;
}
