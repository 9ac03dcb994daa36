/*
 * Bundles a mode, instance id, test count and stop-on-error flag for sending over GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ISCSIDiagTestParam implements IsSerializable {
	public ISCSIDiagTestParam() {
	}

	public int mode;
	public String instanceId;
	public int testCount;
	public boolean stopOnError;
}
