/*
 * Holds one target reached from a port as a GWT RPC object: its identity and product strings, bus,
 * target and loop numbers, SCM event state, and the head of its LUN chain. It links to the port's
 * other targets through next, and FCPortEntry.m_FCTargetList holds the head of that chain.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCPortTargetEntry implements IsSerializable
{
	/* Target Block */
	public char m_acInstanceId[] = new char [128];
	public char m_acFcPortInstanceId[] = new char [128];
	public char m_acNodeWWN[] = new char [32];
	public char m_acPortWWN[] = new char [32];
	public char m_acPortId[] = new char [32];
	public char m_acTargetVendorId[] = new char [32];
	public char m_acTargetProductId[] = new char [32];
	public char m_acTargetRevision[] = new char [32];
	public char m_acSerialNumber[] = new char [64];
	public int	m_iBusNumber;
	public int	m_iTargetId;
	public int	m_iTargetType;
	public int	m_iLocal;
	public int	m_iLoopID;
	public int	m_iTargetFlags;
	
	public int m_iScmCurrentEvents;
	public int  m_iScmLinkEventType;
	public int  m_iScmLinkEventThreshold;
	public int  m_iScmDeliveryReason;
	/**
	 * The SCM fields here are separate copies of per-target state, not references to the port's
	 * SCM fields, so they can differ from the FCPortEntry values.
	 */
	public int  m_iScmPeerCongestionEventType;
	public int  m_iScmPeerCongestionEventPeriod;
  
	public int  m_iScmCurrentState;
	public int  m_iScmSecsSinceLastEvent;

	/**
	 * The head of a chain of FCPortLUNEntry nodes linked by their own next fields; null means no
	 * LUNs.
	 */
	public FCPortLUNEntry m_TargetLUNList;
	public FCPortTargetEntry  next;

	/**
	 * Every char array is replaced with a new empty one, and both links start null. A new target
	 * therefore has no LUNs and ends any chain it is appended to. Its int fields stay 0.
	 */
	public FCPortTargetEntry()
	{
		m_acInstanceId = "".toCharArray();
		m_acFcPortInstanceId = "".toCharArray();
		m_acNodeWWN = "".toCharArray();
		m_acPortWWN = "".toCharArray();
		m_acPortId = "".toCharArray();
		m_acTargetVendorId = "".toCharArray();
		m_acTargetProductId = "".toCharArray();
		m_acTargetRevision =  "".toCharArray();
		m_acSerialNumber =  "".toCharArray();

		m_TargetLUNList  = null;
		next= null;
	}
}
