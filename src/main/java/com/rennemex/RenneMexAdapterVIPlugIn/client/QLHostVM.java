/*
 * Extends the datastore VM record with a list of port group names that starts empty and grows
 * through addPortGroup.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

/**
 * One virtual machine of the host: the datastore VM record without disk LUN UUIDs, plus the names
 * of the port groups it is connected to.
 */
public class QLHostVM extends QLVirtualMachine {
	public Vector<String> m_portGroupList = null;

	public QLHostVM(String cpu, String memory, String name, String osType, String guestFullName,
			String guestId, String guestState, String hostName, String ipAddress, String npivNodeName,
			String npivPortName, String overallStatus, String pathName, String powerState, String url,
			String userName, String version, long[] npivNodeNames, long[] npivPortNames) {
		// Passes null for the LUN UUID array, so m_asVDiskLUNUUIDs starts null for this subtype;
		// code reading it must check.
		super(cpu, memory, name, osType, guestFullName, guestId, guestState, hostName, ipAddress, npivNodeName,
				npivPortName, overallStatus, pathName, powerState, url, userName, version, npivNodeNames,
				npivPortNames, null);
		m_portGroupList = new Vector<String>();
	}

	/**
	 * Appends without checking whether the name is already listed.
	 */
	public void addPortGroup(String pgName) {
		m_portGroupList.add(pgName);
	}
}
