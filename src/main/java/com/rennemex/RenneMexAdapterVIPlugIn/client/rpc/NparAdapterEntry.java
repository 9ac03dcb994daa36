/*
 * Describes one PCI function of an adapter as sent over GWT RPC: port and function identity,
 * bandwidth and queue limits, identity strings, VLAN IDs, per-function switch feature settings and
 * traffic counters. Entries chain through next. Both PhysicalPortEntry and PortEntry hold a list
 * head of this type in m_NparPortList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * This is physical function entry structure. Each Entry has PF info with Capability info.
 */

public class NparAdapterEntry implements IsSerializable{
	
		public int					m_PortNumber;
		public int 					m_PCIFunctionId;
		public int  				m_PCIFunctionType;
		public int					m_CapabilityMask;
		public int 					m_PortCapabilityMask;
		public int					m_OperationMode;
		public int 					m_MaximumTxQueue;
		public int 					m_MaximumRxQueue;
		public int					m_MinimumBandwidth;
		public int					m_MaximumBandwidth;
			//PF params
		public char [] 				m_InstanceId = new char[32];
		public char [] 				m_ManagementFunctionName = new char[128];
		public char [] 				m_AdapterSerial = new char[32];
		public char [] 				m_DefaultMACAddress = new char[32];
		public char [] 				m_ESwitchInstance = new char[32];
		public int        			m_InnerVLANId;
		public int         			m_OuterVLANId;
		public int 					m_iLinkStatus;
			//PF
		public int					m_MACAddressChange;
		public int					m_TxMulticastReplication;
		public int					m_RxMulticastReplication;
		public int					m_HostVLANTag;
		public int					m_PromiscuousMode;
		public int					m_VLANFiltering;
		public int					m_VLANIDStripping;
		public int					m_DiscardTaggedPacket;
		public int					m_MACLearning;
		public int					m_AntiSpoofCheck;
		public int					m_MaximumUnicastFilters;
		public int					m_MaximumActiveVLANCount;
		public int					m_StatelessOffloadSettings;
		//PF Stats
		public int					m_RXUnicastFrames;
		public int					m_RXMulticastFrames;
		public int					m_RXBroadcastFrames;
		public int					m_RXDroppedFrames;
		public int					m_RXErrors;
		public int					m_RXLoopbackFrames;
		public int					m_RXBytesCount;
		public int					m_TXUnicastFrames;
		public int					m_TXMulticastFrames;
		public int					m_TXBroadcastFrames;
		public int					m_TXDroppedFrames;
		public int					m_TXErrors;
		public int					m_TXLoopbackFrames;
		public int					m_TXBytesCount;

		public NparAdapterEntry next;

		public NparAdapterEntry(){
			m_InstanceId = "".toCharArray(); 
			m_ManagementFunctionName = "".toCharArray(); 
			m_AdapterSerial = "".toCharArray(); 
			m_DefaultMACAddress = "".toCharArray(); 
			m_ESwitchInstance = "".toCharArray(); 
			next = null;
		}

}
