/*
 * Top-level SAN record for GWT RPC. It holds provider and API version text plus the heads of three
 * lists: servers, clusters and LUNs.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCASanEntry implements IsSerializable {
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acProviderVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acAPIVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public FCAServerEntry m_FCAServerList;
	public FCAClusterEntry m_FCAClusterList;
	public FCALUNEntry m_FCALUNList;
	
	/**
	 * Empties the three char buffers and sets each list head to null, meaning no servers, clusters
	 * or LUNs.
	 */
	public FCASanEntry() {
		m_acInstanceId = "".toCharArray();
		m_acProviderVersion = "".toCharArray();
		m_acAPIVersion = "".toCharArray();
		m_FCAServerList = null;
		m_FCAClusterList= null;
		m_FCALUNList= null;
	}
}
