/*
 * Holds one adapter's identity numbers, SRIOV counts and version strings for GWT RPC transfer,
 * filled once by the constructor. Each string argument is passed through GeneralUtils.stripChars
 * before it is stored. Port and physical-port lists start empty and grow through addPort and
 * addPhysicalPort. Fields the constructor does not take, such as m_MACAddress, qosSupported and
 * m_iFlashUpdateType, keep their defaults unless a caller assigns the public field directly.
 * m_iPortWithNPAREnabled is a counter built up by repeated setPortWithNPAREnabled calls.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.GeneralUtils;

import java.util.Vector;

public class Adapter implements IsSerializable
{
	
	public int m_iDeviceId = 0;
	public int m_iAdapterType;
	public int m_iChipRevisison = 0;
	public int m_iChipModel = 0;
	public int m_iSubsystemId = 0;
	public int m_iVendorId = 0;
	public int m_iSubVendorId = 0;
	public int m_iExclusivityMask = 0;
	public int m_iFeatureMask = 0;
	public int m_iFlashUpdateType = 0;
	/**
	 * Counts calls to setPortWithNPAREnabled(true). It only goes up here and is never reset.
	 */
	public int m_iPortWithNPAREnabled =0;
	public int m_iSRIOVFieldsValid = 0;
	public int m_iSRIOVStatus = 0;
	public int m_iSRIOVMaxVF1 = 0;
	public int m_iSRIOVMaxVF2 = 0;
	public int m_iSRIOVVF1 = 0;
	public int m_iSRIOVVF2 = 0;
	public String m_BoardModel = null; 
	public String m_PCIBusId = null;
	public String m_ManagementFunction = null; 
	public String m_MACAddress = null; 
	public String m_SerialNumber = null; 
	public String m_FirmwareVersion = null;
	public String m_FlashFirmwareVersion = null;
	public String m_BIOSVersion = null; 
	public String m_DeviceDriverVersion = null; 
	public String m_MultibootVersion = null; 
	public boolean qosSupported=false;
	/**
	 * Both lists are created in the constructor, so add calls can rely on them being non-null.
	 */
	public Vector<Port> m_portList = null;
	public Vector<PhysicalPort> m_physicalPortList = null;
	
	
	public Adapter(int iDeviceId, int iAdapterType, int iChipRevisison, int iChipModel,  int iSubsystemId, int iVendorId, int iSubVendorId,
			int	iExclusivityMask, int	iFeatureMask, int iSRIOVFieldsValid, int iSRIOVStatus, int iSRIOVMaxVF1, int iSRIOVMaxVF2, int iSRIOVVF1, int iSRIOVVF2, 
			String PCIBusId, String ManagementFunction, String MACAddress, String Model, 
			String SerialNumber, String FirmwareVersion, String FlashFirmwareVersion, String BIOSVersion, String DeviceDriverVersion, String MultibootVersion)
	{	
		m_iDeviceId = iDeviceId;
		m_iAdapterType = iAdapterType;
		m_iChipRevisison = iChipRevisison;
		m_iChipModel = iChipModel;
		m_iSubsystemId = iSubsystemId;
		m_iVendorId = iVendorId;
		m_iSubVendorId = iSubVendorId;
		m_iExclusivityMask = iExclusivityMask;
		m_iFeatureMask = iFeatureMask;
		
		m_iSRIOVFieldsValid = iSRIOVFieldsValid;
		m_iSRIOVStatus = iSRIOVStatus;
		m_iSRIOVMaxVF1 = iSRIOVMaxVF1;
		m_iSRIOVMaxVF2 = iSRIOVMaxVF2;
		m_iSRIOVVF1 = iSRIOVVF1;
		m_iSRIOVVF2 = iSRIOVVF2;
	
		// Each stored string is the stripChars result rather than the raw argument. MACAddress is
		// not a constructor parameter, so m_MACAddress stays null unless it is set directly.
		m_BoardModel = GeneralUtils.stripChars(Model); 
		m_SerialNumber = GeneralUtils.stripChars(SerialNumber);
		m_FirmwareVersion = GeneralUtils.stripChars(FirmwareVersion);
		m_FlashFirmwareVersion = GeneralUtils.stripChars(FlashFirmwareVersion);
		m_BIOSVersion = GeneralUtils.stripChars(BIOSVersion);
		m_DeviceDriverVersion = GeneralUtils.stripChars(DeviceDriverVersion);
		m_MultibootVersion = GeneralUtils.stripChars(MultibootVersion);
		m_PCIBusId = GeneralUtils.stripChars(PCIBusId);
		m_ManagementFunction = GeneralUtils.stripChars(ManagementFunction);
				
		m_portList = new Vector<Port>();
		m_physicalPortList = new Vector<PhysicalPort>();
	}
	
	public void addPort(Port port){
			m_portList.add(port);
	}
	
	public void addPhysicalPort(PhysicalPort phyport){
			m_physicalPortList.add(phyport);
	}
	
	/**
	 * Returns the subsystem id field, not m_iDeviceId.
	 */
	public int getSubSystemDeviceID(){
		return m_iSubsystemId;
	}
	
	/**
	 * Returns m_iSubVendorId, not m_iVendorId.
	 */
	public int getSubSystemVendorID(){
		return m_iSubVendorId;
	}
		
	public void setPortWithNPAREnabled(boolean bNPAREnabled)
	{
		// Calls with false leave the count unchanged. For example, starting at 0, the calls true,
		// true, false leave it at 2.
		if(bNPAREnabled)
			m_iPortWithNPAREnabled++;
	}
	
	public int getPortWithNPAREnabled()
	{
		return m_iPortWithNPAREnabled; 
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Empties both port lists and then drops every reference before handing off to the
		// superclass finalizer, which runs last.
		m_portList.removeAllElements();
		m_physicalPortList.removeAllElements(); 	
		m_portList = null;
		m_physicalPortList =null;
		m_PCIBusId=null;
		m_BoardModel=null;
		m_PCIBusId=null;
		m_ManagementFunction=null;
		m_MACAddress=null;
		m_SerialNumber=null; 
		m_FirmwareVersion=null;
		m_BIOSVersion=null; 
		m_DeviceDriverVersion=null; 
		super.finalize();
	}		

	public boolean isPSeries()
	{
		boolean returnVal = false;

		// Matches either substring anywhere in the model text, so "AB8214-C" gives true. indexOf
		// is called on m_BoardModel, so it must be non-null.
		if ((m_BoardModel.indexOf("8242") != -1) || (m_BoardModel.indexOf("8214") != -1))
			returnVal = true;

		return returnVal;
	}
		
	public boolean IsHildaCNAAdapter()
	{
		// True for exactly four device ids, 0x8030 through 0x8033. No other field is consulted.
		if ((m_iDeviceId == 0x8030) || (m_iDeviceId == 0x8031) || (m_iDeviceId == 0x8032) || (m_iDeviceId == 0x8033))
			return true;
		else
			return false;
	}

	public String getOptRomVersion()
	{
    	return m_FirmwareVersion;
	}

	public String getFirmwareVersion()
	{
		return m_FirmwareVersion;
	}
}
