/*
 * Singly linked node used by two lists, VSwitchEntry.m_portgroupList and
 * HostVMEntry.m_VMPortGroupList; its four text fields start as empty arrays and next as null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of a port group list (of a virtual switch, or of a host VM).
 */
public class PortGroupEntry implements IsSerializable {
	public char[] m_acPGName;
	public char[] m_acPGIpPoolName;
	public char[] m_acPGNetworkType;
	public char[] m_acPGNetworkVal;

	public PortGroupEntry next;

	public PortGroupEntry() {
		m_acPGName = "".toCharArray();
		m_acPGIpPoolName = "".toCharArray();
		m_acPGNetworkType = "".toCharArray();
		m_acPGNetworkVal = "".toCharArray();
		next = null;
	}
}
