/*
 * Node of a singly linked VM list; at construction its text fields are empty arrays or strings,
 * not null, while the NPIV name arrays and the port group list are null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of the host's virtual machine list: the fields of VirtualMachineEntry without the disk
 * LUN UUIDs, plus the port groups the VM is connected to.
 */
public class HostVMEntry implements IsSerializable {
	/**
	 * CPU and memory are Strings, while the other text fields are char arrays.
	 */
	public String m_acVMCPU;
	public String m_acVMMemory;
	public char[] m_acVMName;
	public char[] m_acVMOsType;
	public char[] m_acVMGuestFullName;
	public char[] m_acVMGuestId;
	public char[] m_acVMGuestState;
	public char[] m_acVMHostName;
	public char[] m_acVMIpAddress;
	public char[] m_acVMNpivNodeName;
	public char[] m_acVMNpivPortName;
	public char[] m_acVMOverallStatus;
	public char[] m_acVMPathName;
	public char[] m_acVMPowerState;
	public char[] m_acVMUrl;
	public char[] m_acVMUserName;
	public char[] m_acVMVersion;
	/**
	 * The constructor does not set these, so readers must expect null here as well as an empty
	 * array.
	 */
	public long[] m_lVMNpivNodeNames;
	public long[] m_lVMNpivPortNames;

	/**
	 * Heads a PortGroupEntry chain linked through PortGroupEntry.next; null means the VM has no
	 * port groups.
	 */
	public PortGroupEntry m_VMPortGroupList;

	public HostVMEntry next;

	public HostVMEntry() {
		m_acVMCPU = "";
		m_acVMMemory = "";
		m_acVMName = "".toCharArray();
		m_acVMOsType = "".toCharArray();
		m_acVMGuestFullName = "".toCharArray();
		m_acVMGuestId = "".toCharArray();
		m_acVMGuestState = "".toCharArray();
		m_acVMHostName = "".toCharArray();
		m_acVMIpAddress = "".toCharArray();
		m_acVMNpivNodeName = "".toCharArray();
		m_acVMNpivPortName = "".toCharArray();
		m_acVMOverallStatus = "".toCharArray();
		m_acVMPathName = "".toCharArray();
		m_acVMPowerState = "".toCharArray();
		m_acVMUrl = "".toCharArray();
		m_acVMUserName = "".toCharArray();
		m_acVMVersion = "".toCharArray();
		m_VMPortGroupList = null;
		next = null;
	}
}
