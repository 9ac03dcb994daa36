/*
 * Carries one SMART attribute row over GWT RPC, chained to further rows through next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCASmartInfoEntry implements IsSerializable
{
	/* SMART Attribute Block */
	public int m_iId;
	public char m_acAttributeName[] = new char [256];
	public int m_iFlags;
	public int m_iCurrent;
	public int m_iWorst;
	public int m_iThreshold;
	public byte m_bRawFormat;
	public char m_acRawDataText[] = new char[256];
	public FCASmartInfoEntry next;

	/**
	 * Both text arrays end up empty rather than 256 slots long, and every numeric field stays 0.
	 */
	public FCASmartInfoEntry()
	{
		m_acAttributeName = "".toCharArray();
		m_acRawDataText = "".toCharArray();
		next= null;
	}
}
