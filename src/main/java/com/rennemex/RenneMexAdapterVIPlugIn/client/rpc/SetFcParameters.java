/*
 * Seven public int settings with no logic, each left at 0 until the caller sets it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * FC driver settings of a host.
 */
public class SetFcParameters implements IsSerializable {
	public int iEnableExtendedErrorLogging;
	public int iIntDelayTimer;
	public int iMaxQueueuDepth;
	public int iOperationMode;
	public int iPortDownRetry;
	public int iEnableMSI;
	public int iFwCaptureMask;

	public SetFcParameters() {
	}
}
