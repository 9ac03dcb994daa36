package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * This is iSCSI LUN port entry structure.
 */

public class ISCSIPortLUNEntry implements IsSerializable{

	public char []     	m_acInstanceId = new char[128];
	public char []     	m_acISCSIPortTargetInstanceId = new char[128];	/* Link to Target Instance */
	public char []     	m_acISCSIPortInstanceId = new char[128];		/* Link to HBA */
	public int 			m_iLunNum;
	public float   		m_fLUNSize;
	public char []     	m_acLUNVendorId = new char[256];		// Auxiliary info
	public char []     	m_acLUNProductId = new char[256];	// Auxiliary info
	public char []	   	m_acLUNRevision = new char[256];		// Auxiliary info
	/**
	 * The constructor does not reset this array, so new String(...) on it yields 256 NUL
	 * characters, not an empty string, until it is assigned.
	 */
	public char []     	m_acWWULN = new char[256];		

	/**
	 * Next LUN entry; null ends the list.
	 */
	public ISCSIPortLUNEntry next;
	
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
