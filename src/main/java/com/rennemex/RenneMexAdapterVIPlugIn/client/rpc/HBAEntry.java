/*
 * Node of a singly linked list whose targets field heads an HBATargetEntry chain, which in turn
 * heads the LUN chains.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of the host's storage HBA list: device name, PCI bus and function, and its targets.
 */
public class HBAEntry implements IsSerializable {
	public char[] m_acHBADevice;
	public int m_iHBABus;
	public int m_iHBAFunction;

	public HBATargetEntry targets;

	public HBAEntry next;

	public HBAEntry() {
		m_acHBADevice = "".toCharArray();
		targets = null;
		next = null;
	}
}
