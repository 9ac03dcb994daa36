/*
 * Smaller per-port record for GWT RPC that holds identity, MAC address, handle, link status and a
 * list head of NparAdapterEntry functions, chained to further ports through next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * This is Device base port entry structure . Each Entry has PF info with NIC or HBA info.
 *
 */

public class PortEntry implements IsSerializable{
	public char []				m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char []				m_acMACAddress = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public int					m_iPortNumber;
	public char []				m_acSerialnumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int					m_iAdapterNumber;
	public int					m_iHANDLE;
	public NparAdapterEntry 	m_NparPortList;
	public int					m_iLinkStatus;
	public PortEntry 			next;
	
	/**
	 * Clears the three arrays and both links; the lone semicolons are empty statements.
	 */
	public PortEntry(){
		m_acInstanceId =  "".toCharArray();
		m_acMACAddress =  "".toCharArray();
		;
		m_acSerialnumber =  "".toCharArray();
		;
		m_NparPortList = null;
		next = null;
	}
}
