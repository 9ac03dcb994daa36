/*
 * Carries three iSCSI settings as ints, each zero until a caller sets it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetIscsiParameters implements IsSerializable{
	public int iEnableExtendedErrorLogging;
	public int iCmdTimeout;
	public int iFwCaptureMask;
	
}
