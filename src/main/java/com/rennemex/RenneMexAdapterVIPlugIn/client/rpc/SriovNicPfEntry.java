/*
 * Describes one SR-IOV physical function. It holds separate Sw_ and Hw_ capability fields, live VF
 * and VPort counters, and the heads of two singly linked lists. PF entries chain to each other
 * through next. Each VF entry holds its own VPort sub-list, so the data forms a tree of lists
 * reached from a PF.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SriovNicPfEntry implements IsSerializable {

	// --- Fixed PF-level feature support
	public int m_Sw_sriov_support;
	public int m_Sw_vf_rss_support;
	public int m_Sw_vlan_support;
	public int m_Sw_num_max_vfs;
	public int m_Sw_num_max_mac_addresses;
	public int m_Sw_num_max_queue_pairs;
	public int m_Sw_num_max_vports;

	public int m_Hw_sriov_support;
	public int m_Hw_vf_rss_support;
	public int m_Hw_vlan_support;
	public int m_Hw_num_max_vfs;
	public int m_Hw_num_max_mac_addresses;
	public int m_Hw_num_max_queue_pairs;
	public int m_Hw_num_max_vports;

	// --- PF instance-level status/counters
 	public int m_Num_active_vfs;
 	public int m_Num_assigned_vfs;
  	public int m_Num_max_ff_vports;
 	public int m_Num_ff_active_vports;
 	public int m_Num_ff_pf_active_vports;
 	public int m_Num_ff_vf_active_vports;
 	/**
 	 * The constructor replaces this INSTANCE_ID_SIZE array with a zero-length one. A new entry's
 	 * id must therefore be assigned as a new array, because writing by index would throw
 	 * ArrayIndexOutOfBoundsException.
 	 */
 	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];

	// --- Linked list heads
	public SriovNicVfEntry m_VFList;      // all VFs on this PF
	/**
	 * A null head means the list is empty. Lists are walked by following each entry's next until
	 * it is null.
	 */
	public SriovNicVpEntry m_VPortList;   // host-PF VPort(s)

	/**
	 * A null value ends the chain of PF entries.
	 */
	public SriovNicPfEntry next;

	public SriovNicPfEntry() {
		this.m_acInstanceId = "".toCharArray();
		this.m_VFList = null;
		this.m_VPortList = null;
		this.next = null;
	}
}
