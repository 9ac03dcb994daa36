/*
 * Describes one LUN reached through an iSCSI target, chained through next into the list that an
 * ISCSIPortTargetEntry holds in m_TargetLUNList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * This is iSCSI LUN port entry structure.
 */

public class ISCSIPortLUNEntry implements IsSerializable{

	public char []     	m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char []     	m_acISCSIPortTargetInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];	/* Link to Target Instance */
	public char []     	m_acISCSIPortInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];		/* Link to HBA */
	public int 			m_iLunNum;
	public float   		m_fLUNSize;
	public char []     	m_acLUNVendorId = new char[AdapterConstants.ISCSI_LUN_VENDOR_SIZE];		// Auxiliary info
	public char []     	m_acLUNProductId = new char[AdapterConstants.ISCSI_LUN_PROD_ID_SIZE];	// Auxiliary info
	public char []	   	m_acLUNRevision = new char[AdapterConstants.ISCSI_LUN_PROD_REV_SIZE];		// Auxiliary info
	/**
	 * m_acWWULN is the only array the constructor leaves at its sized allocation, so a new entry
	 * carries ISCSI_LUN_WWULN_SIZE NUL characters here rather than an empty array.
	 */
	public char []     	m_acWWULN = new char[AdapterConstants.ISCSI_LUN_WWULN_SIZE];		

	public ISCSIPortLUNEntry next;
	
/**
 * Resets the other text fields to zero-length arrays and ends the chain. GWT RPC needs this
 * zero-argument constructor.
 */
public ISCSIPortLUNEntry(){
		
		m_acInstanceId = "".toCharArray();
		m_acISCSIPortTargetInstanceId = "".toCharArray();
		m_acISCSIPortInstanceId = "".toCharArray();
		m_acLUNVendorId = "".toCharArray();
		m_acLUNProductId =  "".toCharArray();
		m_acLUNRevision = "".toCharArray();
		next = null;
	}
}
