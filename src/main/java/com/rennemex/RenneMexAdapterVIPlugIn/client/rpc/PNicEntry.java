/*
 * Singly linked node whose chain starts at VSwitchEntry.m_pnicList; a null next ends the list.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of a virtual switch's physical NIC list (names only).
 */
public class PNicEntry implements IsSerializable {
	public char[] m_acPNicName;

	public PNicEntry next;

	public PNicEntry() {
		m_acPNicName = "".toCharArray();
		next = null;
	}
}
