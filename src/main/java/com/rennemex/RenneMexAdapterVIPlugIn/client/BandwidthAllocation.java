/*
 * Read-only holder of the FCoE and iSCSI percentages; this class itself never assigns either
 * field.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * Bandwidth shares (%) of the storage functions of a NIC partition.
 */
public class BandwidthAllocation {
	private int m_iFcoeBW;
	private int m_iIscsiBW;

	public int getFcoeBW() {
		return m_iFcoeBW;
	}

	public int getIscsiBW() {
		return m_iIscsiBW;
	}
}
