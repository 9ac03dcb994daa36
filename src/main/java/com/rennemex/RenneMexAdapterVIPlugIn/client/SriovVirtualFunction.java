/*
 * Records one SR-IOV virtual function: its id, bandwidth limits, VLAN, filter and ring counts, MAC
 * addresses, VM name and driver version, plus a list of virtual ports added through addVP. Values
 * are stored exactly as passed; nothing is validated or derived.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class SriovVirtualFunction {
	public int m_iVFId;
	public int m_iMinBandwidth;
	public int m_iMaxBandwidth;
	public int m_iAntiMacSpoof;
	public int m_iRssEnabledState;
	public int m_iNumActiveVports;
	public int m_iVLanId;
	public int m_iNumRrssRings;
	public int m_iNumMacFilters;

	public String m_sInstanceId;
	public String m_sCurrentMacAddress;
	public String m_sPermanentMacAddress;
	public String m_sVMName;
	public String m_sVFDriverVersion;

	/**
	 * A raw Vector, so elements come back as Object. Nothing stops the same SriovVirtualPort from
	 * also sitting in a physical function's m_VPList.
	 */
	public Vector m_VPList = null;

	public SriovVirtualFunction(
	int VFId,
	int MinBandwidth,
	int MaxBandwidth,
	int AntiMacSpoof,
	int RssEnabledState,
	int NumActiveVports,
	int VLanId,
	int NumRrssRings,
	int NumMacFilters,
	String InstanceId,
	String CurrentMacAddress,
	String PermanentMacAddress,
	String VMName,
	String VFDriverVersion)
	{		
		m_iVFId = VFId;
		m_iMinBandwidth = MinBandwidth;
		m_iMaxBandwidth = MaxBandwidth;
		m_iAntiMacSpoof = AntiMacSpoof;
		m_iRssEnabledState = RssEnabledState;
		m_iNumActiveVports = NumActiveVports;
		m_iVLanId = VLanId;
		m_iNumRrssRings = NumRrssRings;
		m_iNumMacFilters = NumMacFilters;
		m_sInstanceId = InstanceId;
		m_sCurrentMacAddress = CurrentMacAddress;
		m_sPermanentMacAddress = PermanentMacAddress;
		m_sVMName = VMName;
		m_sVFDriverVersion = VFDriverVersion;

		m_VPList = new Vector();
	} // end of SriovVirtualFunction constructor

	public void addVP(SriovVirtualPort newVP)
	{		
		m_VPList.add(newVP);
	}

	/**
	 * Clears only the instance id reference before deferring to the superclass.
	 */
	protected void finalize() throws Throwable {
		m_sInstanceId = null;
		super.finalize();
	}
		
} //end of class
