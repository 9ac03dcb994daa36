/*
 * Root of the per-port tree sent over GWT RPC. Each physical port carries its identity and PCI bus
 * and device numbers, plus list heads for NparAdapterEntry, FC, iSCSI, iSCSI config and NIC
 * entries, and ports chain through next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * This is physical port entry structure. Each Entry has PF info with NIC or HBA info.
 *
 */

public class PhysicalPortEntry implements IsSerializable{
	public char [] 				m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int 					m_iPortNumber;
	public char [] 				m_acManagementFunctionName = new char[AdapterConstants.MANAGEMENT_FUNC_SIZE];
	public int					m_iAdapterNumber;
	public char [] 				m_acSerialnumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int 					m_iSupportedProtocolFlags;
	
	public int					m_iBusNumber;
	public int					m_iDeviceNumber;
	
	public NparAdapterEntry 	m_NparPortList;
	
	public FCPortEntry 			m_FCPortList;
	public ISCSIPortEntry 		m_ISCSIPortList;
	public ISCSIPortConfigEntry m_ISCSIPortConfigList;
	public NICPortEntry			m_NICPortList;

	public PhysicalPortEntry 	next;
	
	/**
	 * Every list head starts null, so a port with no entries of a kind keeps that head null rather
	 * than pointing to an empty list. Readers must check each one.
	 */
	public PhysicalPortEntry(){
		m_acInstanceId = "".toCharArray();
		m_acManagementFunctionName =  "".toCharArray();
		m_acSerialnumber =  "".toCharArray();

		m_NparPortList = null;
		m_FCPortList = null;
		m_ISCSIPortList = null;
		m_ISCSIPortConfigList = null;
		m_NICPortList = null;
		next = null;
	}
}
