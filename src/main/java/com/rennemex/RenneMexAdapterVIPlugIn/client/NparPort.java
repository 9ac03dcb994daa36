package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * This class represents an NPar port.
 */
public class NparPort
{
	/** Constants used to define the maximum number of Nparports on regular and Hilda adapters. */  
	static public final int MAX_NPARS = 8;
	static public final int HILDA_MAX_NPARS = 16;

	/** Constants used to define the Bandwidth to a minimum and a maximum. */
	static public final int MIN_BANDWIDTH = 1;
	static public final int MAX_BANDWIDTH = 2;

	
	/** Adapter Number defines numerically the Adapter ID. */
	public int m_AdapterNumber = 0;
	
	/** PCI Function Number defines numerically the Logical Interface number. */
	public int m_PCIFunctionNumber = 0;
	
	/** PCI Function Type can be Fibre Channel, Ethernet, iSCSI offload, etc. */
	public int m_PCIFunctionType = 0;
	
	/** Flags to indicate the NPAR Operation mode. */
	public int m_OpMode = 0;
		
	/** Physical port to which this Logical PCI function is commected to. Indicates Port Number. */
	public int m_PortNumber = 0;
	
	/** Current Link Status of the Operating System specific logical instance. */
	public int m_LinkStatus = 0;
	
	/** Indicates the capabilities of each of the NPAR PCI functions. */
	public int m_CapabilityMask = 0;
	
	/** Contains the capabilities of each of the ports for ex: 10Gig Ethernet, FCOE, etc. */
	public int m_PortCapabilityMask = 0;

	/** Indicates the NParPorts that are being disabled currently. */
	public int m_ExclusivityMask = 0;
	
	/** Indicates the features turned on currently. */
	public int m_FeatureMask = 0;
	
	/** Lowest bandwidth assigned to that instance.*/
	public int m_MinimumBandwidth = 0;
	
	/** Highest bandwidth assigned to that instance.*/
	public int m_MaximumBandwidth = 0;
	
	/** Maximum Transmit queues that can be configured for the device. */
	public int m_MaxTxQueue = 0;

	/** Maximum Receive queues that can be configured for the device. */
	public int m_MaxRxQueue = 0;
	
	/** Indicates whether the port can be disabled or not. */
	public boolean m_bCanBeDisable = false;
	
	/** Indicates whether this NPAR is enabled */
	public boolean m_bNparEnabled = false;
	
	/** Indicates whether to ignore NPAR state for this NPAR */
	public boolean m_bIgnoreNparState = false;
		
	/** Operating System specific logical interface name/PCI Function name. */
	public String m_InstanceId = null;

	/** Default MAC address configured for the PCI Function Number. */
	public String m_DefaultMACAddress = null;
	
	/** Operating System specific OS Management Function name. */
	public String m_ManagementFuncName = null;
	
	/** Adapter Serial Number. */
	public String m_AdapterSerialNumber = null;
	
	/** ESwitch instance to which this NPAR is connected. */
	public String m_ESwitchInstance = null;
	
	/** FC - NPAR Port. */
	public FcPort m_fcport = null;
	
	/** iSCSI - NPAR Port. */
	public iSCSIPort m_iscsiport = null;
	
	/** NIC - NPAR Port. */
	public NICPort m_nicport = null;
	
	/** Reference to the adapter */
	public Adapter m_adapter = null;
	
	/** OEM specific VLAN IDs. */
	public int m_InnerVLANId = 0;
	public int m_OuterVLANId = 0;
	
	/** Offload Properties. (0 - Disable/ 1 -Enable) */
	public int m_MACAddressChange = 0;
	public int m_TxMulticastReplication = 0;
	public int m_RxMulticastReplication = 0;

	/** Offload Properties. (0 - Disable/ 1 -Enable) */
	public int m_HostVLANTag = 0;
	public int m_PromiscuousMode = 0;
	public int m_VLANFiltering = 0;
	public int m_VLANIDStripping = 0;
	public int m_DiscardTaggedPacket = 0;
	public int m_MACLearning = 0;
	public int m_AntiSpoofCheck = 0;
	public int m_MaximumUnicastFilters = 0;
	public int m_MaximumActiveVLANCount = 0;
	
	/** Stateless Offload settings. */
	public int m_StatelessOffloadSettings = 0;
	
	/** Stats of the interface. */
	public int m_RXUnicastFrames = 0;
	public int m_RXMulticastFrames = 0;
	public int m_RXBroadcastFrames = 0;
	public int m_RXDroppedFrames = 0;
	public int m_RXErrors = 0;
	public int m_RXLoopbackFrames = 0;
	public int m_RXBytesCount = 0;
	
	public int m_TXUnicastFrames = 0;
	public int m_TXMulticastFrames = 0;
	public int m_TXBroadcastFrames = 0;
	public int m_TXDroppedFrames = 0;
	public int m_TXErrors = 0;
	public int m_TXLoopbackFrames = 0;
	public int m_TXBytesCount = 0;
	
	/** For an HCAP Conversion, this information will help. */
	public int m_newPCIFunctionType = 0;
			
	/**
	 * Copies the hardware values as given, with no range checks. m_AdapterNumber, m_adapter, the
	 * child ports and the traffic counters keep their defaults until the setters run.
	 */
	public NparPort( int iPortNumber, int iLinkStatus, int iPCIFunctionNumber, int iPCIFunctionType, int iCapabilityMask, int iPortCapabilityMask, int iOperationMode, int iMaxTxQueue, int iMaxRxQueue, 
			int iMinimumBandwidth, int iMaximumBandwidth,  String sInstanceId, String sManagementFunctionName, String sAdapterSerial, String sDefaultMACAddress, String sESwitchInstance,
			int iInnerVLANId, int iOuterVLANId, int iMACAddressChange, int iTxMulticastReplication, int iRxMulticastReplication, int iHostVLANTag, int iPromiscuousMode, int iVLANFiltering, 
			int iVLANIDStripping, int iDiscardTaggedPacket, int iMACLearning, int iAntiSpoofCheck, int iMaximumUnicastFilters,
			int iMaximumActiveVLANCount, int iStatelessOffloadSettings )
		{
		m_PortNumber = iPortNumber;
		m_LinkStatus = iLinkStatus;
		m_PCIFunctionNumber = iPCIFunctionNumber;
		m_PCIFunctionType = iPCIFunctionType;
		m_CapabilityMask = iCapabilityMask;
		m_PortCapabilityMask = iPortCapabilityMask;
		m_OpMode = iOperationMode;
		m_MaxTxQueue = iMaxTxQueue;
		m_MaxRxQueue = iMaxRxQueue;
		m_MinimumBandwidth = iMinimumBandwidth;
		m_MaximumBandwidth = iMaximumBandwidth;
		m_InstanceId = sInstanceId;
		m_ManagementFuncName = sManagementFunctionName;
		m_AdapterSerialNumber = sAdapterSerial;
		m_ESwitchInstance = sESwitchInstance;
		m_DefaultMACAddress = sDefaultMACAddress;
		
		m_InnerVLANId = iInnerVLANId;
		m_OuterVLANId = iOuterVLANId;
		m_MACAddressChange = iMACAddressChange;
		m_TxMulticastReplication = iTxMulticastReplication;
		m_RxMulticastReplication = iRxMulticastReplication;
		m_HostVLANTag = iHostVLANTag;
		m_PromiscuousMode = iPromiscuousMode;
		m_VLANFiltering = iVLANFiltering;
		m_VLANIDStripping = iVLANIDStripping;
		m_DiscardTaggedPacket = iDiscardTaggedPacket;
		m_MACLearning = iMACLearning;
		m_AntiSpoofCheck = iAntiSpoofCheck;
		m_MaximumUnicastFilters = iMaximumUnicastFilters;
		m_MaximumActiveVLANCount = iMaximumActiveVLANCount;
		m_StatelessOffloadSettings = iStatelessOffloadSettings;
		
		// In the First Phase of NPAR Port creation, the PCI Function Type & 
		// New PCI Function Type will be the same
		setNewFunctionType(iPCIFunctionType);
		}
	
	/**
	 * Overwrites every counter with the new snapshot; nothing is accumulated, so each call must
	 * pass all fourteen values.
	 */
	public void SetNparPortStats(int RXUnicastFrames, int RXMulticastFrames, int RXBroadcastFrames, int RXDroppedFrames, int RXErrors, int RXLoopbackFrames, int RXBytesCount,
							 	 int TXUnicastFrames, int TXMulticastFrames,int TXBroadcastFrames, int TXDroppedFrames, int TXErrors, int TXLoopbackFrames, int TXBytesCount )
		{
		m_RXUnicastFrames = RXUnicastFrames;
		m_RXMulticastFrames = RXMulticastFrames;
		m_RXBroadcastFrames = RXBroadcastFrames;
		m_RXDroppedFrames = RXDroppedFrames;
		m_RXErrors = RXErrors;
		m_RXLoopbackFrames = RXLoopbackFrames;
		m_RXBytesCount = RXBytesCount;
		
		m_TXUnicastFrames = TXUnicastFrames;
		m_TXMulticastFrames = TXMulticastFrames;
		m_TXBroadcastFrames = TXBroadcastFrames;
		m_TXDroppedFrames = TXDroppedFrames;
		m_TXErrors = TXErrors;
		m_TXLoopbackFrames = TXLoopbackFrames;
		m_TXBytesCount =  TXBytesCount;
		}
	
	/**
	 *  Method to evaluate the exclusivity Bitmask and decide whether this NPAR can be disabled.
 	 *
	 *	The upper bits of the mask hold one bit per PCI function, starting at
	 *	bit (32 - maximum number of NPARs) for PCI Function Number 0.
	 */
	public void SetNparDisabilityBitmask( int iExclusivityMask )
		{
		// Cleared first so that both early exits and a set bit leave the port marked as not
		// disableable.
		m_bCanBeDisable = false;
		// First handle the case of the PCI Function number being 0 or 1 
		// (We dont allow PCI Functions 0 & 1 to be disabled explicitly)
		if( ( m_PCIFunctionNumber == 0 ) || ( m_PCIFunctionNumber == 1 ) )
			{
			return;
			}

		// The bit layout depends on the maximum number of Npars of the adapter.
		int nMaxNPAR=MAX_NPARS;
		// A null adapter falls back to the 8-NPAR layout, so setAdapter must run before this for
		// Hilda adapters to get the right bit.
		if (null != m_adapter && m_adapter.IsHildaCNAAdapter()) {
			nMaxNPAR = HILDA_MAX_NPARS;
		}

		int uMask = 0;
		// The port can be disabled if the bit for its PCI Function Number is not set in the Exclusivity mask
		uMask = 1 << ( 32 - nMaxNPAR + m_PCIFunctionNumber );
		// True when the function's bit is clear in the mask.
		if( uMask != ( uMask & iExclusivityMask ) )
		{
			m_bCanBeDisable = true;
		}
		}	
	
	/**
	 *  This method returns the bandwidth of a Storage function. 
 	 *  Takes care of both CNA and Non CNA Adapters.
	 */
	public int getDCBXSANBandwidth(){
		// The NIC port's bandwidth allocation takes precedence over the FC port. If neither
		// supplies a value, the result is 0.
		if (m_nicport != null)
		{
			BandwidthAllocation bandwidthAllocation = m_nicport.getBandwidthAllocation();
			if (bandwidthAllocation != null)
			{
				return bandwidthAllocation.getFcoeBW();
			}
		}
		
		if (m_fcport!=null)
			return m_fcport.getDCBXSANBandwidth();
		
		return 0;
	}
	
	/**
	 * Same precedence as getDCBXSANBandwidth: NIC allocation first, then the FC port, else 0.
	 */
	public int getiSCSIBandwidth(){
		if (m_nicport != null)
		{
			BandwidthAllocation bandwidthAllocation = m_nicport.getBandwidthAllocation();
			if (bandwidthAllocation != null)
			{
				return bandwidthAllocation.getIscsiBW();
			}
		}
		
		if (m_fcport!=null)
			return m_fcport.getiSCSIBandwidth();
		
		return 0;
	}


	/**
	 *  This method attaches the FC port configuration data related to the attached PhysicalPort
	 *	
 	 *	@params FcPort
	 */
	public void setFcPort(FcPort fcport){
		m_fcport = fcport;
		if(m_fcport != null){
			// Link status is taken from the FC port only when this function's type is FCoE. For other
			// types the value passed to the constructor stays.
			if(m_PCIFunctionType == AdapterConstants.NPAR_FCOE_FUNCTION)
				m_LinkStatus = m_fcport.m_iLinkStatus;
		}		
	}	

	/**
	 *  This method attaches the iSCSIPort configuration data related to the attached PhysicalPort
	 *	
 	 *	@params iSCSIPort
	 */
	public void setiSCSIPort(iSCSIPort iscsiport){
		m_iscsiport = iscsiport;
		if(m_iscsiport != null){
			// Link status follows the iSCSI port only when the function type is iSCSI.
			if(m_PCIFunctionType == AdapterConstants.NPAR_ISCSI_FUNCTION)
				m_LinkStatus = m_iscsiport.m_iLinkStatus;
		}		
	}	


	/**
	 *  This method attaches the nicport configuration data related to the attached PhysicalPort
	 *	
 	 *	@params NICPort
	 */
	public void setNicPort(NICPort nicport){
		m_nicport = nicport;
		if(m_nicport != null){
			// Link status follows the NIC port only when the function type is NIC.
			if(m_PCIFunctionType == AdapterConstants.NPAR_NIC_FUNCTION)
				m_LinkStatus = m_nicport.m_iLinkStatus;
		}
	}
	
	/**
	 *  This method sets the reference to the adapter
	 *	
 	 */
	public void setAdapter(Adapter adapter){
		m_adapter = adapter;
	}
	
	/**
	 *  This method sets the function type to an arbitrary number.
	 *  Needed for the HCAP implementation.
	 *	
 	 */
	public void setNewFunctionType(int newType){
		// Only the pending type changes. m_PCIFunctionType, which the link status setters and the
		// port classes test, stays as constructed.
		m_newPCIFunctionType = newType;
	}

	protected void finalize( ) throws Throwable
		{
		super.finalize();
		}
}
