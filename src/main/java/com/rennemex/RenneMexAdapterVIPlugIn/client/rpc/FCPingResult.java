/*
 * Public-field holder with no logic; iStopOnError holds a boolean, and the strings stay null until
 * set.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * State of an FC ping to a target.
 */
public class FCPingResult implements IsSerializable {
	public int iResult;
	public int Status;
	public String FCPortInstanceID;
	public String TargetWWPN;
	public int iIteration;
	public boolean iStopOnError;
	public int uElapsedTime;
	public String acTestMessage;

	public FCPingResult() {
	}
}
