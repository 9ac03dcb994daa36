/*
 * Public-field holder for an echo test outcome; frame counters and status are ints, while port and
 * target are strings that stay null until set.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Result of an FC ELS echo test to a target.
 */
public class FCEchoResult implements IsSerializable {
	public int iStatus;
	public String FCPortInstanceID;
	public String TargetWWPN;
	public int AddressType;
	public int Iteration;
	public int StopOnError;
	public int FrameSent;
	public int FrameReceived;
	public int ResponseLength;
	public int uElapsedTime;
	public int ElsEchoTestStatus;
	public String ElsEchoTestMessage;

	public FCEchoResult() {
	}
}
