/*
 * Describes one port: ids, node and port names, serial number, and link, SFP and rate settings.
 * Ports chain through next, and each port heads its own target list through m_TargetList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCAPortEntry implements IsSerializable {
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acAdapterInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acNodeName = new char[AdapterConstants.NODE_NAME_SIZE];
	public char[] m_acPortName = new char[AdapterConstants.PORT_NAME_SIZE];
	public char[] m_acPortId = new char[32];
	public char[] m_acSerialnumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int m_iPortNumber;
	public int m_iPortStatus;
	public int m_iLinkStatus;
	public int m_iSFPState;
	public int m_iFCMode;
	public int m_iCurrentLinkRate;
	public int m_iProgrammedLinkRate;
	public int m_iConnectionMode;
	public int m_iProgrammedConnectionOption;
	public int m_iFrameSize;
	public int m_iExecutionThrottle;
    /**
     * The constructor does not assign m_TargetList, so it starts at Java's default of null.
     */
    public FCATargetEntry m_TargetList;

    public FCAPortEntry next;

	/**
	 * Replaces all six char buffers with zero-length arrays and sets next to null.
	 */
	public FCAPortEntry (){
		m_acInstanceId 			= "".toCharArray();
		m_acAdapterInstanceId 	= "".toCharArray();
		m_acNodeName			= "".toCharArray();
		m_acPortName 			= "".toCharArray();
		m_acPortId 				= "".toCharArray();
		m_acSerialnumber		= "".toCharArray();
		next = null;
	}
}
