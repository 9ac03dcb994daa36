/*
 * Empty serializable class with only the no-argument constructor that GWT RPC needs.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.nx2;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Ethernet driver parameters of NX2AdapterService; that interface is not implemented, so no member is
 * used.
 */
public class NX2EthernetDriverParams implements IsSerializable {
	public NX2EthernetDriverParams() {
	}
}
