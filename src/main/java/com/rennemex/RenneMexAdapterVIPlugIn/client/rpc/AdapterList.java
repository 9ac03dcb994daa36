/*
 * Wrapper that lets the list head travel over GWT RPC; GWT serialization needs the explicit
 * no-argument constructor.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Holds the head of the adapter list (AdapterEntry.next chain); null when there are no adapters.
 */
public class AdapterList implements IsSerializable {
	public AdapterEntry value;

	public AdapterList() {
		value = null;
	}
}
