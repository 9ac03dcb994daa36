/*
 * Describes one SR-IOV virtual function, covering bandwidth limits, MAC addresses, VM name, driver
 * version and filter counts. Entries link through next into a PF's VF list, and each entry heads
 * its own VPort sub-list.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SriovNicVfEntry implements IsSerializable {

	public int m_VFId;
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int m_MinBandwidth;
        public int m_MaxBandwidth;
        public char[] m_acCurrentMacAddress = new char[AdapterConstants.MAC_ADDRESS_SIZE];
        public char[] m_acPermanentMacAddress = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char[] m_acVMName = new char[64];
        public char[] m_acVFDriverVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
        public int m_AntiMacSpoof;
        public int m_RssEnabledState;
        public int m_NumActiveVports;
        public int m_VLanId;
                
	// --- RRSS & filters
	public int m_NumRrssRings;
	public int m_NumMacFilters;

	// --- VPort sub-list
	public SriovNicVpEntry m_VPortList;

	/**
	 * A null next marks the last VF in the list.
	 */
	public SriovNicVfEntry next;

	public SriovNicVfEntry() {
		// Each character array here is replaced with a zero-length one, so the sizes in the field
		// declarations do not survive construction. Values must be assigned as whole arrays, not
		// written by index.
		this.m_acInstanceId = "".toCharArray();
                this.m_acCurrentMacAddress = "".toCharArray();
                this.m_acPermanentMacAddress = "".toCharArray();
		this.m_acVMName = "".toCharArray();
                this.m_acVFDriverVersion = "".toCharArray();
		this.m_VPortList = null;
		this.next = null;
	}
}
