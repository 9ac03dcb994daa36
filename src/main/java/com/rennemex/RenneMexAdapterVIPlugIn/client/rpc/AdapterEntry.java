/*
 * Carries one adapter's identity, version strings, SR-IOV values and port lists across GWT RPC,
 * which IsSerializable marks it for. Entries chain through next into a singly linked list. Each
 * entry also heads its own logical and physical port lists through m_PortList and
 * m_PhysicalPortList. Text travels as char arrays rather than String.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class AdapterEntry implements IsSerializable {
	public int m_iAdapterType;
	public int m_iDeviceId;
	public int m_iChipRevisison;
	public int m_iChipModel;
	public int m_iSubsystemId;
	public int m_iVendorId;
	public int m_iSubVendorId;
	/**
	 * Field initializers allocate fixed-size buffers, but the constructor runs after them and
	 * swaps every char array for a zero-length one, so callers must assign whole arrays rather
	 * than write into indexes.
	 */
	public char[] m_acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public char[] m_acAdapterSerial = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public char[] m_acPCIBusId = new char[64];
	public char[] m_acManagementFunc = new char[64];
	public int m_iPhysicalPortCount;
	public char[] m_acModel = new char[AdapterConstants.MODEL_NAME_SIZE];
	public char[] m_acMACAddress = new char[AdapterConstants.MAC_ADDRESS_SIZE];
	public char[] m_acFirmwareVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acBIOSVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acDeviceDriverVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acMultiBootVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public char[] m_acFlashFirmwareVersion = new char[AdapterConstants.VERSION_NUMBER_SIZE];
	public int m_iExclusivityMask;
    public int m_iFeatureMask;

	public int 				m_iSRIOVFieldsValid;
    public int 				m_iSRIOVStatus;
    public int 				m_iSRIOVMaxVF1;
    public int 				m_iSRIOVMaxVF2;
    public int 				m_iSRIOVVF1;
    public int 				m_iSRIOVVF2;

	public PortEntry m_PortList;
	public PhysicalPortEntry m_PhysicalPortList;

	/**
	 * Link to the following adapter; null marks the end of the list, and the constructor starts it
	 * as null.
	 */
	public AdapterEntry next;

	public AdapterEntry () {
		m_acInstanceId 		= "".toCharArray();
		m_acAdapterSerial 	= "".toCharArray();
		m_acPCIBusId		= "".toCharArray();
		m_acManagementFunc	= "".toCharArray();
		m_acModel 		 	= "".toCharArray();;
		m_acMACAddress 		= "".toCharArray();;
		m_acFirmwareVersion = "".toCharArray();;
		m_acBIOSVersion 	= "".toCharArray();;
		m_acDeviceDriverVersion = "".toCharArray();;
		m_acMultiBootVersion 	= "".toCharArray();;
		m_acFlashFirmwareVersion = "".toCharArray();;
		m_PortList = null;
		m_PhysicalPortList = null;
		next = null;
	}
}
