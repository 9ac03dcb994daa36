/*
 * Wraps an SriovPhysicalFunction client object so that its capability and count fields can be read
 * and written through bean-style accessors. It also turns the object's raw function and port lists
 * into typed wrapper arrays. Every scalar getter and setter goes straight to the wrapped object's
 * public field, so a set is seen by anyone else holding that same object. The constructor is the
 * only place the arrays are built from the wrapped lists. It wraps each virtual function in a
 * SriovVirtualFunctionData, which in turn wraps that function's own ports, and it wraps the
 * directly listed ports in SriovVirtualPortData. Later changes to the wrapped lists are not
 * carried into the arrays.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovPhysicalFunction;
import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovVirtualFunction;
import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovVirtualPort;

import java.util.ArrayList;

public class SriovPhysicalFunctionData {

	/**
	 * Held by reference, not copied. The constructor dereferences it at once, so a null argument
	 * fails with NullPointerException before any accessor can be reached.
	 */
	private SriovPhysicalFunction entry;
	
	/**
	 * Typed wrappers for the function's virtual functions. This is left null, not empty, when the
	 * wrapped list is null or empty.
	 */
	protected SriovVirtualFunctionData m_VFList[];
	
	/**
	 * Typed wrappers for ports listed directly on the physical function, with the same
	 * null-when-absent rule as m_VFList.
	 */
	protected SriovVirtualPortData m_VPList[];

	/**
	 * The getters and setters from here through the instance id pass straight through to the
	 * same-named field on the wrapped object, with no checks or range limits on the values.
	 */
	public int getiSw_sriov_support()
	{
		return entry.m_iSw_sriov_support;
	}
	
	public void setiSw_sriov_support(int iSw_sriov_support)
	{
		entry.m_iSw_sriov_support = iSw_sriov_support;
	}
	
	public int getiSw_vf_rss_support()
	{
		return entry.m_iSw_vf_rss_support;
	}
	
	public void setiSw_vf_rss_support(int iSw_vf_rss_support)
	{
		entry.m_iSw_vf_rss_support = iSw_vf_rss_support;
	}
	
	public int getiSw_vlan_support()
	{
		return entry.m_iSw_vlan_support;
	}
	
	public void setiSw_vlan_support(int iSw_vlan_support)
	{
		entry.m_iSw_vlan_support = iSw_vlan_support;
	}
	
	public int getiSw_num_max_vfs()
	{
		return entry.m_iSw_num_max_vfs;
	}
	
	public void setiSw_num_max_vfs(int iSw_num_max_vfs)
	{
		entry.m_iSw_num_max_vfs = iSw_num_max_vfs;
	}
	
	public int getiSw_num_max_mac_addresses()
	{
		return entry.m_iSw_num_max_mac_addresses;
	}
	
	public void setiSw_num_max_mac_addresses(int iSw_num_max_mac_addresses)
	{
		entry.m_iSw_num_max_mac_addresses = iSw_num_max_mac_addresses;
	}
	
	public int getiSw_num_max_queue_pairs()
	{
		return entry.m_iSw_num_max_queue_pairs;
	}
	
	public void setiSw_num_max_queue_pairs(int iSw_num_max_queue_pairs)
	{
		entry.m_iSw_num_max_queue_pairs = iSw_num_max_queue_pairs;
	}
	
	public int getiSw_num_max_vports()
	{
		return entry.m_iSw_num_max_vports;
	}
	
	public void setiSw_num_max_vports(int iSw_num_max_vports)
	{
		entry.m_iSw_num_max_vports = iSw_num_max_vports;
	}
	
	public int getiHw_sriov_support()
	{
		return entry.m_iHw_sriov_support;
	}
	
	public void setiHw_sriov_support(int iHw_sriov_support)
	{
		entry.m_iHw_sriov_support = iHw_sriov_support;
	}
	
	public int getiHw_vf_rss_support()
	{
		return entry.m_iHw_vf_rss_support;
	}
	
	public void setiHw_vf_rss_support(int iHw_vf_rss_support)
	{
		entry.m_iHw_vf_rss_support = iHw_vf_rss_support;
	}
	
	public int getiHw_vlan_support()
	{
		return entry.m_iHw_vlan_support;
	}
	
	public void setiHw_vlan_support(int iHw_vlan_support)
	{
		entry.m_iHw_vlan_support = iHw_vlan_support;
	}
	
	public int getiHw_num_max_vfs()
	{
		return entry.m_iHw_num_max_vfs;
	}
	
	public void setiHw_num_max_vfs(int iHw_num_max_vfs)
	{
		entry.m_iHw_num_max_vfs = iHw_num_max_vfs;
	}
	
	public int getiHw_num_max_mac_addresses()
	{
		return entry.m_iHw_num_max_mac_addresses;
	}
	
	public void setiHw_num_max_mac_addresses(int iHw_num_max_mac_addresses)
	{
		entry.m_iHw_num_max_mac_addresses = iHw_num_max_mac_addresses;
	}
	
	public int getiHw_num_max_queue_pairs()
	{
		return entry.m_iHw_num_max_queue_pairs;
	}
	
	public void setiHw_num_max_queue_pairs(int iHw_num_max_queue_pairs)
	{
		entry.m_iHw_num_max_queue_pairs = iHw_num_max_queue_pairs;
	}
	
	public int getiHw_num_max_vports()
	{
		return entry.m_iHw_num_max_vports;
	}
	
	public void setiHw_num_max_vports(int iHw_num_max_vports)
	{
		entry.m_iHw_num_max_vports = iHw_num_max_vports;
	}
	
	public int getiNum_active_vfs()
	{
		return entry.m_iNum_active_vfs;
	}
	
	public void setiNum_active_vfs(int iNum_active_vfs)
	{
		entry.m_iNum_active_vfs = iNum_active_vfs;
	}
	
	public int getiNum_assigned_vfs()
	{
		return entry.m_iNum_assigned_vfs;
	}
	
	public void setiNum_assigned_vfs(int iNum_assigned_vfs)
	{
		entry.m_iNum_assigned_vfs = iNum_assigned_vfs;
	}
	
	public int getiNum_max_ff_vports()
	{
		return entry.m_iNum_max_ff_vports;
	}
	
	public void setiNum_max_ff_vports(int iNum_max_ff_vports)
	{
		entry.m_iNum_max_ff_vports = iNum_max_ff_vports;
	}
	
	public int getiNum_ff_active_vports()
	{
		return entry.m_iNum_ff_active_vports;
	}
	
	public void setiNum_ff_active_vports(int iNum_ff_active_vports)
	{
		entry.m_iNum_ff_active_vports = iNum_ff_active_vports;
	}
	
	public int getiNum_ff_pf_active_vports()
	{
		return entry.m_iNum_ff_pf_active_vports;
	}
	
	public void setiNum_ff_pf_active_vports(int iNum_ff_pf_active_vports)
	{
		entry.m_iNum_ff_pf_active_vports = iNum_ff_pf_active_vports;
	}
	
	public int getiNum_ff_vf_active_vports()
	{
		return entry.m_iNum_ff_vf_active_vports;
	}
	
	public void setiNum_ff_vf_active_vports(int iNum_ff_vf_active_vports)
	{
		entry.m_iNum_ff_vf_active_vports = iNum_ff_vf_active_vports;
	}
	
	public String getsInstanceId()
	{
		return entry.m_sInstanceId;
	}
	
	public void setsInstanceId(String sInstanceId)
	{
		entry.m_sInstanceId = sInstanceId;
	}
	
	/**
	 * Returns the internal array itself, which may be null, so a caller that changes its elements
	 * changes this wrapper's state.
	 */
	public SriovVirtualFunctionData[] getVFList()
	{
		return m_VFList;
	}
	
	/**
	 * Replaces only this wrapper's array; the wrapped object's own function list is left
	 * unchanged.
	 */
	public void setVFList(SriovVirtualFunctionData[] value)
	{
		m_VFList = value;
	}
	
	public SriovVirtualPortData[] getVPList()
	{
		return m_VPList;
	}
	
	/**
	 * Like setVFList, this replaces only the wrapper array and not the wrapped object's port list.
	 */
	public void setVPList(SriovVirtualPortData[] value)
	{
		m_VPList = value;
	}
	
	public SriovPhysicalFunctionData(SriovPhysicalFunction sriovPF)
	{
		entry = sriovPF;
		
		// Null and empty lists both skip conversion and leave m_VFList null, so callers of
		// getVFList must handle null rather than expect a zero-length array.
		if(this.entry.m_VFList != null && !this.entry.m_VFList.isEmpty())
		{
			ArrayList<SriovVirtualFunctionData> vfList = new ArrayList<SriovVirtualFunctionData>();
			// The loop takes each element as Object, so each one is type-checked before the cast.
			// Anything that is not a SriovVirtualFunction is dropped silently; for example, a list
			// of three items with one foreign entry yields an array of two.
			for(Object vf:this.entry.m_VFList)
			{
				if(vf instanceof SriovVirtualFunction)
				{
					// The nested wrapper's constructor also converts that function's own port
					// list, so the whole tree is built here in one pass.
					SriovVirtualFunctionData svfd = new SriovVirtualFunctionData((SriovVirtualFunction)vf);
					vfList.add(svfd);
				}
			}
			
			// The zero-length argument only fixes the element type; toArray allocates an array of
			// the list's size.
			m_VFList = vfList.toArray(new SriovVirtualFunctionData[]{});
		}
		
		// The ports listed directly on the physical function are converted separately from the
		// ports nested under each virtual function.
		if(this.entry.m_VPList != null && !this.entry.m_VPList.isEmpty())
		{
			ArrayList<SriovVirtualPortData> vpList = new ArrayList<SriovVirtualPortData>();
			for(Object vp:this.entry.m_VPList)
			{
				if(vp instanceof SriovVirtualPort)
				{
					SriovVirtualPortData svpd = new SriovVirtualPortData((SriovVirtualPort)vp);
					vpList.add(svpd);
				}
			}
			
			// If every element was filtered out, the result is a zero-length array, unlike the
			// null left when the list was null or empty.
			m_VPList = vpList.toArray(new SriovVirtualPortData[]{});
		}
	}
}
