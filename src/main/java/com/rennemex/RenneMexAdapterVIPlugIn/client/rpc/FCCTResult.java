/*
 * Plain serializable holder with public fields and no logic; its strings stay null and its numbers
 * 0 until the server fills them.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * State of an FC CT diagnostic (CT ping or trace route) to a target.
 */
public class FCCTResult implements IsSerializable {
	public int result;
	public int status;
	public int ctDiagType;
	public int elapsedTime;
	public int iteration;
	public boolean stopOnError;
	public String fcPortInstanceID;
	public String targetWWPN;
	public String testMessage;

	public FCCTResult() {
	}
}
