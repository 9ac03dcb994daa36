/*
 * Describes one iSCSI target reached from a port. Targets chain through next within the list that
 * ISCSIPortEntry holds in m_ISCSITargetList, and each target owns the head of its own LUN list.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class ISCSIPortTargetEntry implements IsSerializable{

	public char [] m_acInstanceId 	= new char[AdapterConstants.INSTANCE_ID_SIZE]; // Link to this iSCSI Target
	public char [] m_acISCSIPortInstanceId 	= new char[AdapterConstants.INSTANCE_ID_SIZE]; // Link to HBA

	public int m_iTargetId;
	public int      m_iPortNumber;
	public char []      m_acIPAddress = new char[AdapterConstants.IP_ADDRESS_SIZE];
	public char []      m_aciSCSIName = new char[AdapterConstants.ISCSI_NAME_SIZE];
	public char []      m_acAlias = new char[256];
	public char [] 		m_acDeviceState = new char[AdapterConstants.ISCSI_TARGET_DEV_STATE_SIZE];

	/**
	 * Head of this target's LUN list; null until LUNs are attached.
	 */
	public ISCSIPortLUNEntry m_TargetLUNList;
	public ISCSIPortTargetEntry next;

	/**
	 * Replaces every sized array with a zero-length one, so the size constants do not cap later
	 * values.
	 */
	public ISCSIPortTargetEntry(){

		m_acInstanceId = "".toCharArray(); 
		m_acISCSIPortInstanceId = "".toCharArray();
		m_acIPAddress = "".toCharArray();
		m_aciSCSIName = "".toCharArray();
		m_acAlias = "".toCharArray();
		m_acDeviceState =  "".toCharArray();
		m_TargetLUNList = null;
		next = null;
	}

}
