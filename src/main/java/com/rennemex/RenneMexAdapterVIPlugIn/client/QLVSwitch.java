/*
 * Describes one virtual switch by its counts, name and key, plus two lists that start empty and
 * grow through addPNic and addPortGroup.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

/**
 * One virtual switch of the host, with the names of its physical NICs and its port groups.
 */
public class QLVSwitch {

	/**
	 * Plain record of one port group's name, IP pool name, network type and value; in this class
	 * only addPortGroup builds one.
	 */
	public static class PortGroup {
		public String m_sName;
		public String m_sIpPoolName;
		public String m_sNetworkType;
		public String m_sNetworkVal;
	}

	public int m_iMtu;
	public int m_iNumOfPort;
	public int m_iNumOfPortAvailable;
	public String m_sName;
	public String m_sKey;
	public Vector<String> m_pnicList = null;
	public Vector<PortGroup> m_portGroupList = null;

	public QLVSwitch(int mtu, int numOfPort, int numOfPortAvailable, String name, String key) {
		m_iMtu = mtu;
		m_iNumOfPort = numOfPort;
		m_iNumOfPortAvailable = numOfPortAvailable;
		m_sName = name;
		m_sKey = key;
		m_pnicList = new Vector<String>();
		m_portGroupList = new Vector<PortGroup>();
	}

	public void addPNic(String pnicName) {
		m_pnicList.add(pnicName);
	}

	/**
	 * Builds a new PortGroup from the four strings and appends it. An existing group with the same
	 * name is not replaced, so duplicates can pile up.
	 */
	public void addPortGroup(String name, String ipPoolName, String networkType, String networkVal) {
		PortGroup portGroup = new PortGroup();
		portGroup.m_sName = name;
		portGroup.m_sIpPoolName = ipPoolName;
		portGroup.m_sNetworkType = networkType;
		portGroup.m_sNetworkVal = networkVal;
		m_portGroupList.add(portGroup);
	}
}
