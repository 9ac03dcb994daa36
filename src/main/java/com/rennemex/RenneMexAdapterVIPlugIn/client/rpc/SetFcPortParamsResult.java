/*
 * Result code plus an FCPortEntry; the subclasses add nothing and reuse this constructor.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Result of an FC port change with the port as read back afterwards.
 */
public class SetFcPortParamsResult implements IsSerializable {
	/**
	 * Stays 0 until set.
	 */
	public int m_iResult;

	public FCPortEntry m_FCPortEntry;

	/**
	 * Creates the entry here so the server can fill it in place.
	 */
	public SetFcPortParamsResult() {
		m_FCPortEntry = new FCPortEntry();
	}
}
