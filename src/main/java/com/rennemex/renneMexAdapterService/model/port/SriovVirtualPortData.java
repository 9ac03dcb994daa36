/*
 * Wraps an SriovVirtualPort and exposes its id, bandwidth, filter, VLAN, MTU, queue, state and
 * address fields through getters and setters that read and write the wrapped object's public
 * fields directly. It holds no nested lists and does no conversion, so it forms the leaf of the
 * wrapper tree that the function wrappers' constructors build.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovVirtualPort;

public class SriovVirtualPortData {
	
	/**
	 * Held by reference. The constructor stores whatever is passed, so a null port is accepted and
	 * only fails, with NullPointerException, on the first accessor call.
	 */
	private SriovVirtualPort entry;

	/**
	 * Every accessor here is a direct pass-through with no checks. Values such as bandwidth, MTU
	 * or queue counts are stored exactly as given, including zero or negative numbers.
	 */
	public int getiVPortId()
	{
		return entry.m_iVPortId;
	}
	
	public void setiVPortId(int iVPortId)
	{
		entry.m_iVPortId = iVPortId;
	}
	
	public int getiFeaturesEnabled()
	{
		return entry.m_iFeaturesEnabled;
	}
	
	public void setiFeaturesEnabled(int iFeaturesEnabled)
	{
		entry.m_iFeaturesEnabled = iFeaturesEnabled;
	}
	
	public int getiMinBandwidth()
	{
		return entry.m_iMinBandwidth;
	}
	
	public void setiMinBandwidth(int iMinBandwidth)
	{
		entry.m_iMinBandwidth = iMinBandwidth;
	}
	
	public int getiMaxBandwidth()
	{
		return entry.m_iMaxBandwidth;
	}
	
	public void setiMaxBandwidth(int iMaxBandwidth)
	{
		entry.m_iMaxBandwidth = iMaxBandwidth;
	}
	
	public int getiNumMacFilter()
	{
		return entry.m_iNumMacFilter;
	}
	
	public void setiNumMacFilter(int iNumMacFilter)
	{
		entry.m_iNumMacFilter = iNumMacFilter;
	}
	
	public int getiNumVlanFilter()
	{
		return entry.m_iNumVlanFilter;
	}
	
	public void setiNumVlanFilter(int iNumVlanFilter)
	{
		entry.m_iNumVlanFilter = iNumVlanFilter;
	}
	
	public int getiPortVLANId()
	{
		return entry.m_iPortVLANId;
	}
	
	public void setiPortVLANId(int iPortVLANId)
	{
		entry.m_iPortVLANId = iPortVLANId;
	}
	
	public int getiMTUSize()
	{
		return entry.m_iMTUSize;
	}
	
	public void setiMTUSize(int iMTUSize)
	{
		entry.m_iMTUSize = iMTUSize;
	}
	
	public int getiNumTxQueues()
	{
		return entry.m_iNumTxQueues;
	}
	
	public void setiNumTxQueues(int iNumTxQueues)
	{
		entry.m_iNumTxQueues = iNumTxQueues;
	}
	
	public int getiNumRxQueues()
	{
		return entry.m_iNumRxQueues;
	}
	
	public void setiNumRxQueues(int iNumRxQueues)
	{
		entry.m_iNumRxQueues = iNumRxQueues;
	}
	
	public int getiVportState()
	{
		return entry.m_iVportState;
	}
	
	public void setiVportState(int iVportState)
	{
		entry.m_iVportState = iVportState;
	}
	
	public int getiAttachedFuncId()
	{
		return entry.m_iAttachedFuncId;
	}
	
	public void setiAttachedFuncId(int iAttachedFuncId)
	{
		entry.m_iAttachedFuncId = iAttachedFuncId;
	}
	
	public int getiNumQueuePairs()
	{
		return entry.m_iNumQueuePairs;
	}
	
	public void setiNumQueuePairs(int iNumQueuePairs)
	{
		entry.m_iNumQueuePairs = iNumQueuePairs;
	}
	
	public String getsacMacAddr()
	{
		return entry.m_sacMacAddr;
	}
	
	public void setsacMacAddr(String sacMacAddr)
	{
		entry.m_sacMacAddr = sacMacAddr;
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
	 * Does no copying or validation, so two wrappers built from one port object share every change
	 * made through either of them.
	 */
	public SriovVirtualPortData(SriovVirtualPort sriovVPort)
	{
		entry = sriovVPort;
	}
}
