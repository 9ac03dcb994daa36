/*
 * Singly linked vSwitch node that heads two further chains, PNicEntry and PortGroupEntry, both
 * null when the switch has none.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of the host's virtual switch list, with its physical NICs and port groups.
 */
public class VSwitchEntry implements IsSerializable {
	public int m_iMtu;
	/**
	 * The port totals and the MTU are ints left at 0 until set.
	 */
	public int m_iNumOfPort;
	public int m_iNumOfPortAvailable;
	public char[] m_acVSwitchName;
	public char[] m_acVSwitchKey;

	public PNicEntry m_pnicList;
	public PortGroupEntry m_portgroupList;

	public VSwitchEntry next;

	public VSwitchEntry() {
		m_acVSwitchName = "".toCharArray();
		m_acVSwitchKey = "".toCharArray();
		m_pnicList = null;
		m_portgroupList = null;
		next = null;
	}
}
