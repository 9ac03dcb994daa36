/*
 * Keeps the configuration and counters of one NIC adapter port on the client side: PCI location,
 * link state, error and wake-on-LAN counters, buffer and coalescing settings, address and driver
 * strings, and optional SR-IOV data. The constructor fills the fields once, and partialRefresh
 * later overwrites most of them from an NICPortEntry record. addSriovPf turns linked chains of
 * SR-IOV entry records into a SriovPhysicalFunction tree of virtual functions and virtual ports.
 * The is...Nic tests compare the stored device ID with fixed values, and the offline TLV bytes and
 * bandwidth allocation are plain get/set slots.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicPfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVpEntry;

/************************************************************************
 ** Holds NIC adapter port configuration information.
 ************************************************************************/
public class NICPort 
{

	public int         m_iAdapterVendorId;
	public int         m_iPhyPortNumber;
	public int         m_iPCIBusNumber;
	public int			m_iPCIDeviceNumber;
	public int			m_iPCIFunctionNumber;
	public int         m_iLinkStatus;
	public long        m_lLinkSpeed;
	public int         m_iLinkDuplex;
	public long        m_lRxErrors;
	public long        m_lTxErrors;
	public boolean   m_bPXEEnabled;
	public int         m_iFlowControl;
	public int			m_iPriorityFlowControl;
	public boolean   m_bWolEnabled;	//Wake-on-LAN feature
	public long        m_lWolWakeUpEvents;
	public int			m_iSubsystemID;
	public int			m_iMaxJumboBuffers;
	public int			m_iRxBuffers;		//Current Rx Buffers
	public int			m_iTxBuffers;		//Current Tx Buffers
	public int			m_iRxChecksumming;
	public int			m_iRxCoalesceUsecs;
	public int			m_iRxCoalescedFrames;
	public int			m_iTxCoalesceUsecs;
	public int			m_iTxCoalescedFrames;
	public int			m_iDeviceID;
	public String			m_sInstanceId;
	public String			m_sSerialNumber;
	public String			m_sMACAddr;
	public String 			m_sCurrentMACAddr;
	public String			m_sPhysicalAddr;
	public String			m_sConfigLocalAdminAddr;
	public String			m_sAlias;
	public String			m_sIfName;
	public String			m_sDefaultPhysicalAddr;
	public String			m_sDriverName;
	public String			m_sDriverVersion;
	public String			m_sVPDData;	//Vital product data
	public String			m_sFirmwareVersion;
	/**
	 * Null from construction until addSriovPf runs, so code reading it must allow for null when no
	 * SR-IOV data was added.
	 */
	public SriovPhysicalFunction m_SriovPF; 

    /**
     * Both are set only through their setters and stay null until then; partialRefresh does not
     * touch them.
     */
    protected byte[] offlineTLVData;
    protected BandwidthAllocation bandwidthAllocation;

		
	/**
	 * Copies each argument into its field. The device ID tested by the is...Nic methods comes from
	 * iDeviceID, not from adapterDeviceId.
	 */
	public NICPort(int adapterDeviceId, int adapterVendorId, 
			int portNumber, int pciBusNumber, int pciDeviceNumber, 
			int pciFunctionNumber, int linkStatus, long linkSpeed, 
			int linkDuplex, long rxErrors, long txErrors, 
			boolean PXEEnabled, int FlowControl, int priorityFlowControl, 
			boolean wolEnabled, long wolWakeUpEvents, int subsystemID, 
			int iMaxJumboBuffers, int iRxBuffers, int iTxBuffers, 
			int iRxChecksumming, int iRxCoalesceUsecs, 
			int iRxCoalescedFrames, int iTxCoalesceUsecs, 
			int iTxCoalescedFrames, int iDeviceID, 
			String instanceId, String serialNumber, 
			String MACAddr, String currentMACAddr, String physicalAddr, 
			String configLocalAdminAddr, String alias, String ifName, 
			String defaultPhysicalAddr, String driverName, 
			String driverVersion, String vpdData, String firmwareVersion) 
	{
		this.m_iAdapterVendorId = adapterVendorId;
		this.m_iPhyPortNumber = portNumber;
		this.m_iPCIBusNumber = pciBusNumber;
		this.m_iPCIDeviceNumber = pciDeviceNumber;
		this.m_iPCIFunctionNumber = pciFunctionNumber;
		this.m_iLinkStatus = linkStatus;
		this.m_lLinkSpeed = linkSpeed;
		this.m_iLinkDuplex = linkDuplex;
		this.m_lRxErrors = rxErrors;
		this.m_lTxErrors = txErrors;
		this.m_bPXEEnabled = PXEEnabled;
		this.m_iFlowControl = FlowControl;
		this.m_iPriorityFlowControl = priorityFlowControl;
		this.m_bWolEnabled = wolEnabled;
		this.m_lWolWakeUpEvents = wolWakeUpEvents;
		
		this.m_iSubsystemID = subsystemID;
		this.m_iMaxJumboBuffers = iMaxJumboBuffers;
		this.m_iRxBuffers = iRxBuffers;
		
		this.m_iTxBuffers = iTxBuffers;
		this.m_iRxChecksumming = iRxChecksumming;
		this.m_iRxCoalesceUsecs = iRxCoalesceUsecs;
		this.m_iRxCoalescedFrames = iRxCoalescedFrames;
		
		this.m_iTxCoalesceUsecs = iTxCoalesceUsecs;
		this.m_iTxCoalescedFrames = iTxCoalescedFrames;
		this.m_iDeviceID = iDeviceID;
		this.m_sInstanceId = instanceId;
		
		this.m_sSerialNumber = serialNumber;
		this.m_sMACAddr = MACAddr;
		this.m_sCurrentMACAddr = currentMACAddr;
		this.m_sPhysicalAddr = physicalAddr;
		this.m_sConfigLocalAdminAddr = configLocalAdminAddr;
		
		this.m_sAlias = alias;
		this.m_sIfName = ifName;
		this.m_sDefaultPhysicalAddr = defaultPhysicalAddr;
		this.m_sDriverName = driverName;

		this.m_sDriverVersion = driverVersion;
		this.m_sVPDData = vpdData;
		this.m_sFirmwareVersion = firmwareVersion;
		// Starts with no SR-IOV tree; only addSriovPf creates one.
		this.m_SriovPF = null;
	}
	
	/**
	 * Overwrites the port fields from a fresh entry but leaves m_iAdapterVendorId, m_SriovPF, the
	 * offline TLV bytes and the bandwidth allocation as they were. SR-IOV data that changed must
	 * be rebuilt separately with addSriovPf. Numeric fields are copied directly, and each m_ac
	 * field is turned into a String with String.valueOf.
	 */
	public void partialRefresh( NICPortEntry nicpe) {
		m_iPhyPortNumber = nicpe.m_iPhyPortNumber;
		m_iPCIBusNumber = nicpe.m_iPCIBusNumber;
		m_iPCIDeviceNumber = nicpe.m_iPCIDeviceNumber;
		m_iPCIFunctionNumber = nicpe.m_iPCIFunctionNumber;
		m_iLinkStatus = nicpe.m_iLinkStatus;
		m_lLinkSpeed = nicpe.m_lLinkSpeed;
		m_iLinkDuplex = nicpe.m_iLinkDuplex;
		m_lRxErrors = nicpe.m_lRxErrors;
		m_lTxErrors = nicpe.m_lTxErrors;
		m_bPXEEnabled  = nicpe.m_bPXEEnabled;
		m_iFlowControl = nicpe.m_iFlowControl;
		m_iPriorityFlowControl = nicpe.m_iPriorityFlowControl;
		m_bWolEnabled = nicpe.m_bWolEnabled;
		m_lWolWakeUpEvents = nicpe.m_lWolWakeUpEvents;
		
		m_iSubsystemID = nicpe.m_iSubsystemID;
		m_iMaxJumboBuffers = nicpe.m_iMaxJumboBuffers;
		m_iRxBuffers = nicpe.m_iRxBuffers;
		
		m_iTxBuffers = nicpe.m_iTxBuffers;
		m_iRxChecksumming = nicpe.m_iRxChecksumming;
		m_iRxCoalesceUsecs = nicpe.m_iRxCoalesceUsecs;
		m_iRxCoalescedFrames = nicpe.m_iRxCoalescedFrames;
		
		m_iTxCoalesceUsecs = nicpe.m_iTxCoalesceUsecs;
		m_iTxCoalescedFrames = nicpe.m_iTxCoalescedFrames;
		m_iDeviceID = nicpe.m_iDeviceID;
		m_sInstanceId = String.valueOf(nicpe.m_acInstanceId);
		
		m_sSerialNumber = String.valueOf(nicpe.m_acSerialNumber);
		m_sMACAddr = String.valueOf(nicpe.m_acMACAddrress);
		m_sCurrentMACAddr = String.valueOf(nicpe.m_acCurrentMACAddr);
		m_sPhysicalAddr = String.valueOf(nicpe.m_acPhysicalAddr);
		m_sConfigLocalAdminAddr = String.valueOf(nicpe.m_acConfigLocalAdminAddr);
		
		m_sAlias = String.valueOf(nicpe.m_acAlias);
		m_sIfName = String.valueOf(nicpe.m_acIfName);
		m_sDefaultPhysicalAddr = String.valueOf(nicpe.m_acDefaultPhysicalAddr);
		m_sDriverName = String.valueOf(nicpe.m_acDriverName);

		m_sDriverVersion = String.valueOf(nicpe.m_acDriverVersion);
		m_sVPDData = String.valueOf(nicpe.m_acVPDData);
		m_sFirmwareVersion = String.valueOf(nicpe.m_acFirmwareVersion);
	}

	/**
	 * Returns the stored subsystem ID, which is set by the constructor's subsystemID argument and
	 * again by partialRefresh.
	 */
	public int getSubSystemDeviceID() {
		return m_iSubsystemID;
	}
	
	/**
	 * Answers with m_iAdapterVendorId, the vendor ID given to the constructor; partialRefresh does
	 * not change it.
	 */
	public int getSubSystemVendorID() {
		return m_iAdapterVendorId;
	}
	
	/**
	 * Each of these five tests compares m_iDeviceID with one fixed value, and the five values
	 * differ, so at most one test returns true for a given device. A device ID matching none, such
	 * as 0, makes all five return false.
	 */
	public boolean isP3Nic() {
		if ( m_iDeviceID == 0x100)
			return true;		
		else
			return false;
	}
	public boolean isP3PNic() {
		if ( m_iDeviceID == 0x8020)
			return true;		
		else
			return false;
	}
	
	public boolean isHildaNic() {
		if ( m_iDeviceID == 0x8030)
			return true;		
		else
			return false;
	}
	
	public boolean isHelgaNic() {
		if ( m_iDeviceID == 0x8040)
			return true;		
		else
			return false;
	}
	
	public boolean isSchultzNic() {
		if ( m_iDeviceID == 0x8000)
			return true;		
		else
			return false;
	}

        /**
         * Stores the array reference itself, not a copy, so any later change the caller makes to
         * the array also shows up through getOfflineTLV.
         */
        public void setOfflineTLV(byte[] offlineTLVData)
        {
            this.offlineTLVData = offlineTLVData;
        }

        public byte[] getOfflineTLV()
        {
            return this.offlineTLVData;
        }

        /**
         * Replaces any earlier allocation; passing null clears it.
         */
        public void setBandwidthAllocation(BandwidthAllocation value)
        {
           this.bandwidthAllocation = value;
        }

        public BandwidthAllocation getBandwidthAllocation()
        {
            return this.bandwidthAllocation;
        }

	/**
	 * Builds a new SriovPhysicalFunction from the entry, discarding any tree from an earlier call.
	 * It then attaches children in two passes: first each virtual function in the m_VFList chain
	 * together with its own virtual ports, then the ports in the entry's own m_VPortList, which go
	 * straight onto the physical function. For example, a VF chain of two entries (the first with
	 * two ports, the second with none) plus one PF-level port yields two VFs holding two and zero
	 * ports, and one direct port. Null chain heads give an empty tree.
	 */
	public void addSriovPf(SriovNicPfEntry NICPortSriovPF) 
    	{
                SriovVirtualFunction sriovVF;
                SriovVirtualPort sriovVP;
                SriovNicVfEntry vfList;
                SriovNicVpEntry vpList;
                
		// Copies the software and hardware capability limits and the remaining counts straight
		// from the entry; only the instance ID is converted with String.valueOf.
		m_SriovPF = new SriovPhysicalFunction(NICPortSriovPF.m_Sw_sriov_support, 
										NICPortSriovPF.m_Sw_vf_rss_support, 
										NICPortSriovPF.m_Sw_vlan_support, 
										NICPortSriovPF.m_Sw_num_max_vfs, 
										NICPortSriovPF.m_Sw_num_max_mac_addresses, 
										NICPortSriovPF.m_Sw_num_max_queue_pairs, 
										NICPortSriovPF.m_Sw_num_max_vports, 
										NICPortSriovPF.m_Hw_sriov_support, 
										NICPortSriovPF.m_Hw_vf_rss_support, 
										NICPortSriovPF.m_Hw_vlan_support, 
										NICPortSriovPF.m_Hw_num_max_vfs, 
										NICPortSriovPF.m_Hw_num_max_mac_addresses, 
										NICPortSriovPF.m_Hw_num_max_queue_pairs, 
										NICPortSriovPF.m_Hw_num_max_vports, 
										NICPortSriovPF.m_Num_active_vfs, 
										NICPortSriovPF.m_Num_assigned_vfs,
										NICPortSriovPF.m_Num_max_ff_vports,
										NICPortSriovPF.m_Num_ff_active_vports,
										NICPortSriovPF.m_Num_ff_pf_active_vports,
										NICPortSriovPF.m_Num_ff_vf_active_vports,
										String.valueOf(NICPortSriovPF.m_acInstanceId));
		// Walks the singly linked VF records through next until it reaches null, so VFs are added
		// in chain order.
		vfList = NICPortSriovPF.m_VFList;
		while(vfList != null)
		{
			sriovVF = new SriovVirtualFunction(vfList.m_VFId,
										vfList.m_MinBandwidth,
										vfList.m_MaxBandwidth,
										vfList.m_AntiMacSpoof,
										vfList.m_RssEnabledState,
										vfList.m_NumActiveVports,
										vfList.m_VLanId,
										vfList.m_NumRrssRings,
										vfList.m_NumMacFilters,
										String.valueOf(vfList.m_acInstanceId),
										String.valueOf(vfList.m_acCurrentMacAddress),
										String.valueOf(vfList.m_acPermanentMacAddress),
										String.valueOf(vfList.m_acVMName),
										String.valueOf(vfList.m_acVFDriverVersion));
			vpList = vfList.m_VPortList;
			// This inner chain belongs to the current VF, so its ports are attached to sriovVF
			// before that VF is handed to the physical function.
			while(vpList != null)
			{
				sriovVP = new SriovVirtualPort(vpList.m_VPortId,
										vpList.m_FeaturesEnabled,
										vpList.m_MinBandwidth,
										vpList.m_MaxBandwidth,
										vpList.m_NumMacFilter,
										vpList.m_NumVlanFilter,
										vpList.m_PortVLANId,
										vpList.m_MTUSize,
										vpList.m_NumTxQueues,
										vpList.m_NumRxQueues,
										vpList.m_VportState,
										vpList.m_AttachedFuncId,
										vpList.m_NumQueuePairs,
										String.valueOf(vpList.m_acMacAddr),
										String.valueOf(vpList.m_acInstanceId));
				sriovVF.addVP(sriovVP);
				vpList = vpList.next;
			}
			m_SriovPF.addVF(sriovVF);
			vfList = vfList.next;
		}
		// Reuses vpList for the second pass; these ports hang directly off the physical function
		// rather than off any VF.
		vpList = NICPortSriovPF.m_VPortList;
		while(vpList != null)
		{
			sriovVP = new SriovVirtualPort(vpList.m_VPortId,
									vpList.m_FeaturesEnabled,
									vpList.m_MinBandwidth,
									vpList.m_MaxBandwidth,
									vpList.m_NumMacFilter,
									vpList.m_NumVlanFilter,
									vpList.m_PortVLANId,
									vpList.m_MTUSize,
									vpList.m_NumTxQueues,
									vpList.m_NumRxQueues,
									vpList.m_VportState,
									vpList.m_AttachedFuncId,
									vpList.m_NumQueuePairs,
									String.valueOf(vpList.m_acMacAddr),
									String.valueOf(vpList.m_acInstanceId));
			m_SriovPF.addVP(sriovVP);
			vpList = vpList.next;
		}
	}
	
	/**
	 * Drops the listed string references and the TLV and bandwidth references, then calls the
	 * superclass finalizer last.
	 */
	protected void finalize() throws Throwable
    {
		m_sInstanceId = null;
		m_sSerialNumber = null;
		m_sMACAddr = null;
		m_sCurrentMACAddr = null;
		m_sPhysicalAddr = null;
		m_sConfigLocalAdminAddr = null;
		m_sAlias = null;
		m_sIfName = null;
		m_sDefaultPhysicalAddr = null;
		m_sDriverName = null;
		m_sVPDData = null;

            offlineTLVData = null;
            bandwidthAllocation = null;

		super.finalize();
    }
}
