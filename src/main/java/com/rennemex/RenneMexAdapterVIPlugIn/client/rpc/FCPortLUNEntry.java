/*
 * Describes one LUN as a GWT RPC object: identity, vendor and OS device strings, instance ids for
 * its port and port target, plus an id and a size. Entries chain through next, and
 * FCPortTargetEntry.m_TargetLUNList holds the head of such a chain.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCPortLUNEntry implements IsSerializable
{
	/* LUN Block */
	public char m_acInstanceId[] = new char [128];
	public char m_acFcPortTargetInstanceId[] = new char [128];
	public char m_acFcPortInstanceId[] = new char [128];
	public char m_acLUNVendorId[] = new char [32];
	public char m_acLUNProductId[] = new char [32];
	public char m_acLUNRevision[] = new char [32];
	public char m_acLUNWWNUniqueNumber[] = new char [128];
	public char m_acLUNOSDeviceName[] = new char [128];
	public char m_acLUNDeviceType[] = new char [128];
	public int  m_iLUNId;
	/**
	 * m_iLUNSize is an int, so a size above Integer.MAX_VALUE, in whatever unit the sender uses,
	 * cannot be held.
	 */
	public int  m_iLUNSize;
	public FCPortLUNEntry next;
	
	/**
	 * All nine char arrays are swapped for new empty ones, and the LUN id and size stay 0.
	 */
	public FCPortLUNEntry()
	{
		m_acInstanceId = "".toCharArray();
		m_acFcPortTargetInstanceId = "".toCharArray();
		m_acFcPortInstanceId = "".toCharArray();
		m_acLUNVendorId = "".toCharArray();
		m_acLUNProductId = "".toCharArray();
		m_acLUNRevision = "".toCharArray();
		m_acLUNWWNUniqueNumber = "".toCharArray();
		m_acLUNOSDeviceName = "".toCharArray();
		m_acLUNDeviceType = "".toCharArray();
		next = null;
	}
}
