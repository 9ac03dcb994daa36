/*
 * Describes one target as a GWT RPC object: identity and product strings, the head of a LUN id
 * list and an outstanding-I/O limit. Sibling targets are linked through next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCATargetEntry implements IsSerializable
{
	/* Target Block */
	public char m_acInstanceId[] = new char [128];
	public char m_acPortInstanceId[] = new char [128];
	public char m_acNodeWWN[] = new char [32];
	public char m_acPortWWN[] = new char [32];
	public char m_acPortId[] = new char [32];
	public char m_acTargetVendorId[] = new char [32];
	public char m_acTargetProductId[] = new char [32];
	public char m_acTargetRevision[] = new char [32];
	public char m_acSymbolicName[] = new char [64];
	public FCALUNIdEntry m_LUNInstIdList;
	public FCATargetEntry  next;
	public int m_iMaxOutstandingIO;
	
	/**
	 * Every char array except m_acPortInstanceId is reset to a zero-length array. That one keeps
	 * its 128-element array of char value 0 from the initializer, so its length is 128 while the
	 * others report 0.
	 */
	public FCATargetEntry()
	{
		m_acInstanceId = "".toCharArray();
		m_acNodeWWN = "".toCharArray();
		m_acPortWWN = "".toCharArray();
		m_acPortId = "".toCharArray();
		m_acTargetVendorId = "".toCharArray();
		m_acTargetProductId = "".toCharArray();
		m_acTargetRevision = "".toCharArray();
		m_acSymbolicName = "".toCharArray();
		m_iMaxOutstandingIO = 0;
		m_LUNInstIdList  = null;
		next= null;
	}
}
