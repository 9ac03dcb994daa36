/*
 * Wraps an SriovVirtualFunction so that its bandwidth, address, VLAN and identity fields can be
 * read and written through accessors that go directly to the wrapped object's public fields. At
 * construction it converts the function's raw port list into an array of SriovVirtualPortData,
 * with one entry for each element that is a SriovVirtualPort. The array is built once and is not
 * refreshed from the wrapped list afterwards.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovVirtualFunction;
import com.rennemex.RenneMexAdapterVIPlugIn.client.SriovVirtualPort;

import java.util.ArrayList;

public class SriovVirtualFunctionData {

	/**
	 * Wrapped by reference, so the setters change the object that every other holder sees. A null
	 * argument fails in the constructor's first list check.
	 */
	private SriovVirtualFunction entry;
	
	/**
	 * Stays null when the wrapped port list is null or empty. setVPList replaces it without
	 * touching the wrapped list.
	 */
	protected SriovVirtualPortData vpList[] = null;


	/**
	 * Every int and String accessor through the driver version maps one-to-one onto the wrapped
	 * object's field, with no validation.
	 */
	public int getiVFId()
	{
		return entry.m_iVFId;
	}
	
	public void setiVFId(int iVFId)
	{
		entry.m_iVFId = iVFId;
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
	
	public int getiAntiMacSpoof()
	{
		return entry.m_iAntiMacSpoof;
	}
	
	public void setiAntiMacSpoof(int iAntiMacSpoof)
	{
		entry.m_iAntiMacSpoof = iAntiMacSpoof;
	}
	
	public int getiRssEnabledState()
	{
		return entry.m_iRssEnabledState;
	}
	
	public void setiRssEnabledState(int iRssEnabledState)
	{
		entry.m_iRssEnabledState = iRssEnabledState;
	}
	
	public int getiNumActiveVports()
	{
		return entry.m_iNumActiveVports;
	}
	
	public void setiNumActiveVports(int iNumActiveVports)
	{
		entry.m_iNumActiveVports = iNumActiveVports;
	}
	
	public int getiVLanId()
	{
		return entry.m_iVLanId;
	}
	
	public void setiVLanId(int iVLanId)
	{
		entry.m_iVLanId = iVLanId;
	}
	
	public int getiNumRrssRings()
	{
		return entry.m_iNumRrssRings;
	}
	
	public void setiNumRrssRings(int iNumRrssRings)
	{
		entry.m_iNumRrssRings = iNumRrssRings;
	}
	
	public int getiNumMacFilters()
	{
		return entry.m_iNumMacFilters;
	}
	
	public void setiNumMacFilters(int iNumMacFilters)
	{
		entry.m_iNumMacFilters = iNumMacFilters;
	}
	
	public String getsInstanceId()
	{
		return entry.m_sInstanceId;
	}
	
	public void setsInstanceId(String sInstanceId)
	{
		entry.m_sInstanceId = sInstanceId;
	}
	
	public String getsCurrentMacAddress()
	{
		return entry.m_sCurrentMacAddress;
	}
	
	public void setsCurrentMacAddress(String sCurrentMacAddress)
	{
		entry.m_sCurrentMacAddress = sCurrentMacAddress;
	}
	
	public String getsPermanentMacAddress()
	{
		return entry.m_sPermanentMacAddress;
	}
	
	public void setsPermanentMacAddress(String sPermanentMacAddress)
	{
		entry.m_sPermanentMacAddress = sPermanentMacAddress;
	}
	
	public String getsVMName()
	{
		return entry.m_sVMName;
	}
	
	public void setsVMName(String sVMName)
	{
		entry.m_sVMName = sVMName;
	}
	
	public String getsVFDriverVersion()
	{
		return entry.m_sVFDriverVersion;
	}
	
	public void setsVFDriverVersion(String sVFDriverVersion)
	{
		entry.m_sVFDriverVersion = sVFDriverVersion;
	}
	
	/**
	 * Returns the internal array, possibly null, rather than a copy.
	 */
	public SriovVirtualPortData[] getVPList()
	{
		return vpList;
	}
	
	public void setVPList(SriovVirtualPortData[] value)
	{
		vpList = value;
	}
	
	public SriovVirtualFunctionData(SriovVirtualFunction sriovVf)
	{
		entry = sriovVf;
		
		// Null and empty port lists are treated alike: no conversion takes place.
		if(this.entry.m_VPList != null && !this.entry.m_VPList.isEmpty())
		{
			ArrayList<SriovVirtualPortData> vports = new ArrayList<SriovVirtualPortData>();
			
			// Elements that are not ports are skipped; for example, two ports and one other object
			// give an array of length two.
			for(Object port:this.entry.m_VPList)
			{
				if(port instanceof SriovVirtualPort)
				{
					SriovVirtualPortData vport = new SriovVirtualPortData((SriovVirtualPort)port);
					vports.add(vport);
				}
			}
			
			// A list with no matching elements gives a zero-length array, unlike the null left by
			// a null or empty list.
			vpList = vports.toArray(new SriovVirtualPortData[]{});
		}
	}
}
