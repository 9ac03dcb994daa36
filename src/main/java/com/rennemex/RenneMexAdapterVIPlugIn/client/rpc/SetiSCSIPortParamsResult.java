package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetiSCSIPortParamsResult implements IsSerializable {

	public int m_iResult; // 0 - Failure 1 - Success

	public int m_nSaveiSCSIPortConfigEntry; // 0 - saves both the configured
											// parameters and current link
											// parameters.
	// 1 - saves configured parameters

	public ISCSIPortEntry m_iSCSIPortEntry;

	public ISCSIPortConfigEntry m_iSCSIPortConfigEntry;

	/**
	 * Both nested entries are created here, so a fresh result has non-null port and config entries
	 * whatever m_iResult holds.
	 */
	public SetiSCSIPortParamsResult() {
		m_iSCSIPortEntry = new ISCSIPortEntry();
		m_iSCSIPortConfigEntry = new ISCSIPortConfigEntry();
	}
}
