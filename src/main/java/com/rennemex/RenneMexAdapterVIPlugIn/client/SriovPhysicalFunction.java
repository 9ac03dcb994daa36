/*
 * Records one SR-IOV physical function: paired Sw_ and Hw_ capability values, counts of active and
 * assigned VFs and ff vports, an instance id, and two child lists. The constructor stores every
 * value as given, with no range checks, and starts both lists empty. addVF and addVP then append
 * SriovVirtualFunction and SriovVirtualPort objects in insertion order.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class SriovPhysicalFunction {
	public int m_iSw_sriov_support;
	public int m_iSw_vf_rss_support;
	public int m_iSw_vlan_support;
	public int m_iSw_num_max_vfs;
	public int m_iSw_num_max_mac_addresses;
	public int m_iSw_num_max_queue_pairs;
	public int m_iSw_num_max_vports;
	public int m_iHw_sriov_support;
	public int m_iHw_vf_rss_support;
	public int m_iHw_vlan_support;
	public int m_iHw_num_max_vfs;
	public int m_iHw_num_max_mac_addresses;
	public int m_iHw_num_max_queue_pairs;
	public int m_iHw_num_max_vports;
	public int m_iNum_active_vfs;
	public int m_iNum_assigned_vfs;
	public int m_iNum_max_ff_vports;
	public int m_iNum_ff_active_vports;
	public int m_iNum_ff_pf_active_vports;
	public int m_iNum_ff_vf_active_vports;

	public String m_sInstanceId;

	/**
	 * Raw Vectors hold Object elements, so readers must cast. addVF and addVP keep the element
	 * types consistent, but the public fields let any object be added directly. m_VPList is
	 * separate from the port list that each SriovVirtualFunction keeps.
	 */
	public Vector m_VFList = null;
	public Vector m_VPList = null;

	public SriovPhysicalFunction(
	int Sw_sriov_support,
	int Sw_vf_rss_support,
	int Sw_vlan_support,
	int Sw_num_max_vfs,
	int Sw_num_max_mac_addresses,
	int Sw_num_max_queue_pairs,
	int Sw_num_max_vports,
	int Hw_sriov_support,
	int Hw_vf_rss_support,
	int Hw_vlan_support,
	int Hw_num_max_vfs,
	int Hw_num_max_mac_addresses,
	int Hw_num_max_queue_pairs,
	int Hw_num_max_vports,
	int Num_active_vfs,
	int Num_assigned_vfs,
	int Num_max_ff_vports,
	int Num_ff_active_vports,
	int Num_ff_pf_active_vports,
	int Num_ff_vf_active_vports,
	String InstanceId)
	{
		m_iSw_sriov_support = Sw_sriov_support;
		m_iSw_vf_rss_support = Sw_vf_rss_support;
		m_iSw_vlan_support = Sw_vlan_support;
		m_iSw_num_max_vfs = Sw_num_max_vfs;
		m_iSw_num_max_mac_addresses = Sw_num_max_mac_addresses;
		m_iSw_num_max_queue_pairs = Sw_num_max_queue_pairs;
		m_iSw_num_max_vports = Sw_num_max_vports;
		m_iHw_sriov_support = Hw_sriov_support;
		m_iHw_vf_rss_support = Hw_vf_rss_support;
		m_iHw_vlan_support = Hw_vlan_support;
		m_iHw_num_max_vfs = Hw_num_max_vfs;
		m_iHw_num_max_mac_addresses = Hw_num_max_mac_addresses;
		m_iHw_num_max_queue_pairs = Hw_num_max_queue_pairs;
		m_iHw_num_max_vports = Hw_num_max_vports;
		m_iNum_active_vfs = Num_active_vfs;
		m_iNum_assigned_vfs = Num_assigned_vfs;
		m_iNum_max_ff_vports = Num_max_ff_vports;
		m_iNum_ff_active_vports = Num_ff_active_vports;
		m_iNum_ff_pf_active_vports = Num_ff_pf_active_vports;
		m_iNum_ff_vf_active_vports = Num_ff_vf_active_vports;
		m_sInstanceId = InstanceId;

		m_VFList = new Vector();
		m_VPList = new Vector();
	} //end of SriovPhysicalFunction constructor

	/**
	 * Appends with no duplicate or null check; the same VF can appear more than once.
	 */
	public void addVF(SriovVirtualFunction newVF)
	{		
		m_VFList.add(newVF);
	}
	
	public void addVP(SriovVirtualPort newVP)
	{		
		m_VPList.add(newVP);
	}

	/**
	 * Empties both lists before dropping them, so any other holder of either Vector sees it
	 * emptied too.
	 */
	protected void finalize() throws Throwable {
		m_sInstanceId = null;

		m_VFList.removeAllElements();
		m_VFList = null;

		m_VPList.removeAllElements();
		m_VPList = null;

		super.finalize();
	}
	
	
	
} //end of SriovPhysicalFunction class
