package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.GeneralUtils;

import java.util.Vector;

/**
 * This class represents a physical Port on the Adapter.
 * 
 * The Port can be subdivided into an NPAR function (PCI Function) or further
 * divided as an Ethernet NIC, a Fibre Channel Port or an iSCSI Offloaded TOE
 * Connection.
 */
public class PhysicalPort implements IsSerializable {

	/** Used to identify a port No. */
	public int m_iPortNumber;

	/** Used to identify the adapter to which this is physically connected to. */
	public int m_iAdapterNumber;

	/** Used to identify the NPAR capabilities of this port */
	public int m_iSupportedProtocolFlags;

	/** these are used to link the ports with the adapters they belong to */
	public int m_iBusNumber, m_iDeviceNumber;

	/** Operating System specific logical interface name/PCI Function name. */
	public String m_sInstanceId = null;

	/** Operating System specific OS Management Function name. */
	public String m_sManagementFunctionName = null;

	/** Serial Number of the physical port */
	public String m_SerialNumber = null;

	/** Indicates whether Npar Is enabled on this port. */
	public boolean m_bNparEnabled = false;

	/** FC Physical Port List */
	public Vector m_FCPortList = null;

	/** iSCSI Physical Port List */
	public Vector m_iSCSIPortList = null;

	/** NIC Physical Port list */
	public Vector m_NICPortList = null;

	/** NPar list */
	public Vector m_nparList = null;

	public PhysicalPort(int portNumber, int adapterNumber, int supportedProtocolFlags, int busNumber, int deviceNumber, String instanceID,
			String managementFunctionName, String serialNumber) {
		
		m_iPortNumber = portNumber;
		m_iAdapterNumber = adapterNumber;
		m_iSupportedProtocolFlags = supportedProtocolFlags;
		m_iBusNumber = busNumber;
		m_iDeviceNumber = deviceNumber;
		// Only the string fields pass through stripChars; the numeric identifiers are stored as
		// given.
		m_sInstanceId = GeneralUtils.stripChars(instanceID);
		m_sManagementFunctionName = GeneralUtils.stripChars(managementFunctionName);
		m_SerialNumber = GeneralUtils.stripChars(serialNumber);
		
		// The lists are created here, so the add methods can rely on them being non-null until
		// finalize clears them.
		m_FCPortList = new Vector();
		m_iSCSIPortList = new Vector();
		m_NICPortList = new Vector();
		m_nparList = new Vector();
	}

	/**
	 * This method attaches a FcPort configured the attached PhysicalPort.
	 * 
	 * @params FcPort
	 */
	public void addFcPort(FcPort fcport) {
		m_FCPortList.add(fcport);
	}

	/**
	 * This method attaches an iSCSIPort to the attached PhysicalPort.
	 * 
	 * @params iscsiport
	 *             
	 */
	public void addISCSIPort(iSCSIPort iscsiport) {
		m_iSCSIPortList.add(iscsiport);
	}

	/**
	 * This method attaches a NICPort to the attached PhysicalPort.
	 * 
	 * @params nicport
	 *             
	 */
	public void addNICPort(NICPort nicport) {
		m_NICPortList.add(nicport);
		
	}

	/**
	 * This method attaches the NPar information related to the attached
	 * PhysicalPort.
	 * 
	 * @params nparport
	 */
	public void addNpar(NparPort nparport) {
		m_nparList.add(nparport);
	}

	/**
	 * Sets the Npar enabled mode for this Port, and sets it for each of the
	 * NParPorts listed.
	 * 
	 */
	public void setNparEnabled(boolean bNparEnabled) {
		
		NparPort nparPort = null;
		// Every NPAR gets the same mode before the port flag is set, so the port and its functions
		// always agree after this call.
		for (int iNpar = 0; iNpar < m_nparList.size(); iNpar++) {
			nparPort = (NparPort) m_nparList.elementAt(iNpar);

			// we need to set NPAR Mode for every PCI Function on this port
			nparPort.m_bNparEnabled = bNparEnabled;
		}

		m_bNparEnabled = bNparEnabled;
		
		// Disabling NPAR mode never clears m_bIgnoreNparState; the helper below only ever sets it
		// to true.
		if(m_bNparEnabled){
			// need to disable nparfunctions on other ports if we found
			// the case where port1 is npar enabled and port2 is legacy
			// or port2 is npar enabled and port1 is legacy
			disableNparOnOtherPorts();
		}
		
	}

	
	/**
	 * This method makes sure that if a port is docked in npar mode,
	 * no legacy npar functions can be docked to the other npar.
	 * 
	 */
	private void disableNparOnOtherPorts(){
		
		boolean bPort2Disabled =false;
		boolean bPort3Disabled =false;
		NparPort nparPort = null;
		// The first pass must finish before the second, because functions 2 and 3 can sit after
		// functions 4 to 7 in list order.
		for (int iNpar = 0; iNpar < m_nparList.size(); iNpar++) {
			nparPort = (NparPort) m_nparList.elementAt(iNpar);
			// check whether PCI Functions 2 and 3 have function type 0
			if ( (nparPort.m_PCIFunctionNumber == 2) && (nparPort.m_PCIFunctionType == AdapterConstants.NPAR_NONE_FUNCTION)){
				bPort2Disabled =true;
			}
			
			if( (nparPort.m_PCIFunctionNumber == 3) && (nparPort.m_PCIFunctionType == AdapterConstants.NPAR_NONE_FUNCTION)){
				bPort3Disabled =true;
			}
		}
		
		for (int iNpar = 0; iNpar < m_nparList.size(); iNpar++) {
			nparPort = (NparPort) m_nparList.elementAt(iNpar);
			// PCI Functions 4 and 6 follow function 2, 5 and 7 follow function 3
			if( (nparPort.m_PCIFunctionNumber == 4) ||(nparPort.m_PCIFunctionNumber == 6)){
				if(bPort2Disabled){
					nparPort.m_bIgnoreNparState = true;
				}
			}
			
			if( (nparPort.m_PCIFunctionNumber == 5) ||(nparPort.m_PCIFunctionNumber == 7)){
				if(bPort3Disabled){
					nparPort.m_bIgnoreNparState = true;
				}
			}			
		}
	}
	
	protected void finalize() throws Throwable {
		m_sInstanceId = null;
		m_sManagementFunctionName = null;
		m_SerialNumber = null;
		// removeAllElements empties the Vector objects themselves, so any other holder of these
		// same lists sees them empty too.
		m_FCPortList.removeAllElements();
		m_iSCSIPortList.removeAllElements();
		m_NICPortList.removeAllElements();
		m_nparList.removeAllElements();

		m_FCPortList = null;
		m_iSCSIPortList = null;
		m_NICPortList = null;
		m_nparList = null;

		super.finalize();
	}
	

	
}
