/*
 * Records one SR-IOV virtual port's settings and counters as public fields set once by the
 * constructor, with no validation. These cover its id, enabled features, bandwidth bounds, filter
 * counts, VLAN, MTU, queue counts, state, attached function id and MAC address.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

public class SriovVirtualPort {
	public int m_iVPortId;
	public int m_iFeaturesEnabled;
	public int m_iMinBandwidth;
	public int m_iMaxBandwidth;
	public int m_iNumMacFilter;
	public int m_iNumVlanFilter;
	public int m_iPortVLANId;
	public int m_iMTUSize;
	public int m_iNumTxQueues;
	public int m_iNumRxQueues;
	public int m_iVportState;
	public int m_iAttachedFuncId;
	public int m_iNumQueuePairs;
	public String m_sacMacAddr;
	public String m_sInstanceId;

	public SriovVirtualPort(
	int VPortId,
	int FeaturesEnabled,
	int MinBandwidth,
	int MaxBandwidth,
	int NumMacFilter,
	int NumVlanFilter,
	int PortVLANId,
	int MTUSize,
	int NumTxQueues,
	int NumRxQueues,
	int VportState,
	int AttachedFuncId,
	int NumQueuePairs,
	String MacAddr,
	String InstanceId)
	{		
		m_iVPortId = VPortId;
		m_iFeaturesEnabled = FeaturesEnabled;
		m_iMinBandwidth = MinBandwidth;
		m_iMaxBandwidth = MaxBandwidth;
		m_iNumMacFilter = NumMacFilter;
		m_iNumVlanFilter = NumVlanFilter;
		m_iPortVLANId = PortVLANId;
		m_iMTUSize = MTUSize;
		m_iNumTxQueues = NumTxQueues;
		m_iNumRxQueues = NumRxQueues;
		m_iVportState = VportState;
		m_iAttachedFuncId = AttachedFuncId;
		m_iNumQueuePairs = NumQueuePairs;
		// The MacAddr argument is stored in m_sacMacAddr. Both strings are kept by reference, and
		// null is accepted.
		m_sacMacAddr = MacAddr;
		m_sInstanceId = InstanceId;
	} // end of SriovVirtualPort constructor

	/**
	 * Drops the two string references, then runs the superclass finalizer.
	 */
	protected void finalize() throws Throwable {
		m_sacMacAddr = null;
		m_sInstanceId = null;
		super.finalize();
	}
} // end of SriovVirtualPort class
