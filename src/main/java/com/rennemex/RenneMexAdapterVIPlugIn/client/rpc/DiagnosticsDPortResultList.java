/*
 * Wraps exactly one DiagnosticsDPortResult, in value, for GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiagnosticsDPortResultList implements IsSerializable {
	public DiagnosticsDPortResult value;
}
