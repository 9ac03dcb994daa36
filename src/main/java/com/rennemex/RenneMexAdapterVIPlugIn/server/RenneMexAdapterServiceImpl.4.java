package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparAdapterEntry;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * Server side of RenneMexAdapterService. The private copy methods below fill RPC entry objects from
 * CIM instances, one named property at a time. Each property has its own block, so adding a field
 * means adding one more block of the same shape.
 */
public class RenneMexAdapterServiceImpl extends com.rennemex.RenneMexAdapterVIPlugIn.server.AdapterServiceImplBase implements RenneMexAdapterService{
     /**
      * Fills a NICPortEntry from an Ethernet port CIM instance. Text fields are copied only when
      * they fit their length limit. Numeric and boolean fields are always overwritten with
      * whatever the helper returns.
      */
     private void copyEthernetPortInstance(CIMInstance inst, NICPortEntry dest) 
     {
          CIMProperty            cimProperty;
          String                 dataStr;
          int                    dataInt;
          // The same "=" delimiter string is handed to every helper call in this method. Changing
          // it here changes how every property below is read.
          String                 delims = new String("=");

          // A null instance or a null destination returns at once and leaves dest exactly as it
          // was. The caller gets no error signal in either case.
          if((inst == null) || (dest == null))
               return;

          //
          // InstanceID
          //
          cimProperty = inst.getProperty("InstanceID");

          // The returned string has .length() called on it with no null check, so this code relies
          // on the helper always returning a non-null string.
          dataStr = getStringFromCIMProperty(delims, cimProperty);
          // Upper bounds are exclusive and empty strings are skipped. With a limit of 128, a
          // 127-character InstanceID is copied but a 128-character one is not. When a value is
          // skipped, the field keeps whatever it held before this call, whether that is a default
          // or an older value. It is not cleared.
          if((dataStr.length() > 0) && 
             (dataStr.length() < 128))
               dest.m_acInstanceId = dataStr.toCharArray();
          
          //
          // SerialNumber
          //
          cimProperty = inst.getProperty("SerialNumber");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acSerialNumber = dataStr.toCharArray();
          
          //
          // PhyPortNumber
          //
          cimProperty = inst.getProperty("PhyPortNumber");

          // Integer fields are assigned with no range or presence check. Whatever the helper
          // yields for a missing or unparsable property ends up in dest.
          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iPhyPortNumber = dataInt;
          
          //
          // PCIBusNumber
          //
          cimProperty = inst.getProperty("PCIBusNumber");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iPCIBusNumber = dataInt;
          
          //
          // PCIDeviceNumber
          //
          cimProperty = inst.getProperty("PCIDeviceNumber");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iPCIDeviceNumber = dataInt;
          
          //
          // PCIFunctionNumber
          //
          cimProperty = inst.getProperty("PCIFunctionNumber");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iPCIFunctionNumber = dataInt;
          
          //
          // DeviceID
          //
          cimProperty = inst.getProperty("DeviceID");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iDeviceID = dataInt;
          
          //
          // ProtocolSubSystemID
          //
          cimProperty = inst.getProperty("ProtocolSubSystemID");

          // The CIM property is ProtocolSubSystemID, but it is stored in m_iSubsystemID. Search by
          // the property name when tracing the value back to the provider.
          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iSubsystemID = dataInt;
          
          
          //
          // max_jumbo_buffers
          //
          cimProperty = inst.getProperty("max_jumbo_buffers");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iMaxJumboBuffers = dataInt;
          
          //
          // rx_buffers
          //
          cimProperty = inst.getProperty("rx_buffers");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iRxBuffers = dataInt;
          
          //
          // rx_buffers
          //
          cimProperty = inst.getProperty("rx_buffers");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iRxBuffers = dataInt;
          
          //
          // tx_buffers
          //
          cimProperty = inst.getProperty("tx_buffers");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iTxBuffers = dataInt;
          
          //
          // rx_checksumming
          //
          cimProperty = inst.getProperty("rx_checksumming");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iRxChecksumming = dataInt;
          
          //
          // rx_coalesce_usecs
          //
          cimProperty = inst.getProperty("rx_coalesce_usecs");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iRxCoalesceUsecs = dataInt;
          
          //
          // rx_max_coalesced_frames
          //
          cimProperty = inst.getProperty("rx_max_coalesced_frames");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iRxCoalescedFrames = dataInt;
          
          //
          // tx_coalesce_usecs
          //
          cimProperty = inst.getProperty("tx_coalesce_usecs");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iTxCoalesceUsecs = dataInt;
          
          //
          // tx_max_coalesced_frames
          //
          cimProperty = inst.getProperty("tx_max_coalesced_frames");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iTxCoalescedFrames = dataInt;
          
          //
          // VPDData
          //
          cimProperty = inst.getProperty("VPDData");

          // VPDData goes through getVPDStringFromCIMProperty rather than the plain string helper.
          // It also has the largest limit in this method, so up to 2047 characters are accepted.
          dataStr = getVPDStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 2048))
               dest.m_acVPDData = dataStr.toCharArray();
         
          
          //
          // FirmwareVersion
          //
          cimProperty = inst.getProperty("FirmwareVersion");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          // FirmwareVersion and DriverVersion allow at most 31 characters. Most other text fields
          // here allow 63, and IfName allows 255.
          if((dataStr.length() > 0) && 
             (dataStr.length() < 32))
               dest.m_acFirmwareVersion = dataStr.toCharArray();
          
          //
          // ManagementFunctionName
          //
          cimProperty = inst.getProperty("ManagementFunctionName");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acManagementFunctionName = dataStr.toCharArray();
          
          //
          // MACAddress
          //
          cimProperty = inst.getProperty("MACAddress");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acMACAddrress = dataStr.toCharArray();
          
          //
          // CurrentMACAddr
          //
          cimProperty = inst.getProperty("CurrentMACAddr");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acCurrentMACAddr = dataStr.toCharArray();
          
          //
          // PhysicalAddr
          //
          cimProperty = inst.getProperty("PhysicalAddr");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acPhysicalAddr = dataStr.toCharArray();
          
          //
          // ConfigLocalAdminAddr
          //
          cimProperty = inst.getProperty("ConfigLocalAdminAddr");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acConfigLocalAdminAddr = dataStr.toCharArray();
          
          //
          // Alias
          //
          cimProperty = inst.getProperty("Alias");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acAlias = dataStr.toCharArray();
          
          //
          // IfName
          //
          cimProperty = inst.getProperty("IfName");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 256))
               dest.m_acIfName = dataStr.toCharArray();
          
          //
          // DriverName
          //
          cimProperty = inst.getProperty("DriverName");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acDriverName = dataStr.toCharArray();
          
          //
          // DriverVersion
          //
          cimProperty = inst.getProperty("DriverVersion");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 32))
               dest.m_acDriverVersion = dataStr.toCharArray();

          //
          // Link_Speed
          //
          cimProperty = inst.getProperty("Link_Speed");

          // Link_Speed, rxErrors, txErrors and WolWakeUpEvents are read as long. The remaining
          // numeric fields in this method are read as int. longval is declared here and reused by
          // the later long fields.
          long longval = getLongFromCIMProperty(delims, cimProperty);

          dest.m_lLinkSpeed = longval;
          
          //
          // Link_Duplex
          //
          cimProperty = inst.getProperty("Link_Duplex");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iLinkDuplex = dataInt;
          
          //
          // LinkStatus
          //
          cimProperty = inst.getProperty("LinkStatus");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iLinkStatus = dataInt;
          
          //
          // rxErrors
          //
          cimProperty = inst.getProperty("rxErrors");

          longval = getLongFromCIMProperty(delims, cimProperty);

          dest.m_lRxErrors = longval;
          
          //
          // txErrors
          //
          cimProperty = inst.getProperty("txErrors");

          longval = getLongFromCIMProperty(delims, cimProperty);

          dest.m_lTxErrors = longval;
          
          //
          // PXEEnabled
          //
          cimProperty = inst.getProperty("PXEEnabled");

          // PXEEnabled and WolEnabled are the only booleans read in this method. bVal is declared
          // here and reused for WolEnabled.
          boolean bVal = getBooleanFromCIMProperty(delims, cimProperty);
          
          dest.m_bPXEEnabled = bVal;
          
          //
          // FlowControl
          //
          cimProperty = inst.getProperty("FlowControl");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);
          
          dest.m_iFlowControl = dataInt;
          
          //
          // PriorityFlowControl
          //
          cimProperty = inst.getProperty("PriorityFlowControl");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);
          
          dest.m_iPriorityFlowControl = dataInt;
          
          //
          // WolEnabled
          //
          cimProperty = inst.getProperty("WolEnabled");

          bVal = getBooleanFromCIMProperty(delims, cimProperty);
          
          dest.m_bWolEnabled = bVal;
          
          //
          // WolWakeUpEvents
          //
          cimProperty = inst.getProperty("WolWakeUpEvents");

          longval = getLongFromCIMProperty(delims, cimProperty);
          
          dest.m_lWolWakeUpEvents = longval;
          
          //
          // DefaultPhysicalAddr
          //
          cimProperty = inst.getProperty("DefaultPhysicalAddr");

          dataStr = getStringFromCIMProperty(delims, cimProperty);
          if((dataStr.length() > 0) && 
             (dataStr.length() < 64))
               dest.m_acDefaultPhysicalAddr = dataStr.toCharArray();
     }
    
     /**
      * Fills the NPAR part of a NparAdapterEntry. It shares the entry with copyESwitchInstance and
      * copyESwitchStatistics, which fill the eSwitch settings and counters on the same object.
      */
     private void copyNPARInstance(CIMInstance inst, NparAdapterEntry dest) 
     {
          CIMProperty              cimProperty;
          String                   delims = new String("=");
          int                      dataInt;

          if((inst == null) || (dest == null))
               return;

          //
          // InstanceId
          //
          cimProperty = inst.getProperty("InstanceID");

          // The same rule applies to text fields here: only a value of 1 to limit-1 characters
          // replaces the field. ManagementFunctionName allows 255 characters here, against 63 in
          // the Ethernet copy.
          String InstanceId = getStringFromCIMProperty(delims, cimProperty);

          if((InstanceId.length() > 0) && 
             (InstanceId.length() < 128))
               dest.m_InstanceId = InstanceId.toCharArray();

          //
          // AdapterSerial
          //
          cimProperty = inst.getProperty("AdapterSerialNumber");

          String SerialNumberString = getStringFromCIMProperty(delims, cimProperty);

          if((SerialNumberString.length() > 0) && 
             (SerialNumberString.length() < 64))
               dest.m_AdapterSerial = SerialNumberString.toCharArray();
     
          //
          // PortNumber
          //
          cimProperty = inst.getProperty("PortNumber");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_PortNumber = dataInt;
         
          //
          // PCIFunctionId
          //
          cimProperty = inst.getProperty("FunctionID");

          // The property names differ from the field names here. FunctionID goes to
          // m_PCIFunctionId and FunctionType goes to m_PCIFunctionType.
          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_PCIFunctionId = dataInt;
         
          //
          // PCIFunctionType
          //
          cimProperty = inst.getProperty("FunctionType");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_PCIFunctionType = dataInt;
         
          //
          // CapabilityMask
          //
          cimProperty = inst.getProperty("CapabilityMask");

          // CapabilityMask, the two queue counts and OperationMode go through
          // getLongIntFromCIMProperty, not getIntegerFromCIMProperty. Keep the helper matched to
          // the field type when adding similar masks.
          dest.m_CapabilityMask = getLongIntFromCIMProperty(delims, cimProperty);
         
          //
          // PortCapabilityMask
          //
          cimProperty = inst.getProperty("BoardCapabilityMask");

          // BoardCapabilityMask from the instance is stored in m_PortCapabilityMask. The header
          // above names the field, not the property.
          dest.m_PortCapabilityMask = getLongIntFromCIMProperty(delims, cimProperty);
         
          //
          // OperationMode
          //
          cimProperty = inst.getProperty("OperationMode");

          dest.m_OperationMode = getLongIntFromCIMProperty(delims, cimProperty);
         
          //
          // ManagementFuncName
          //
          cimProperty = inst.getProperty("ManagementFunctionName");

          String ManagementFuncName = getStringFromCIMProperty(delims, cimProperty);

          if((ManagementFuncName.length() > 0) &&
             (ManagementFuncName.length() < 256))
               dest.m_ManagementFunctionName = ManagementFuncName.toCharArray();
         
          //
          // MinimumBandwidth
          //
          cimProperty = inst.getProperty("MinimumBandwidth");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MinimumBandwidth = dataInt;
         
          //
          // MaximumBandwidth
          //
          cimProperty = inst.getProperty("MaximumBandwidth");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MaximumBandwidth = dataInt;
         
          //
          // MaximumTxQueue
          //
          cimProperty = inst.getProperty("MaximumTxQueues");

          // The CIM properties are plural (MaximumTxQueues, MaximumRxQueues). The fields are
          // singular.
          dest.m_MaximumTxQueue = getLongIntFromCIMProperty(delims, cimProperty);
         
          //
          // MaximumRxQueue
          //
          cimProperty = inst.getProperty("MaximumRxQueues");

          dest.m_MaximumRxQueue = getLongIntFromCIMProperty(delims, cimProperty);
         
          //
          // DefaultMACAddress
          //
          cimProperty = inst.getProperty("DefaultMACAddress");

          String DefaultMACAddressString = getStringFromCIMProperty(delims, cimProperty);

          if((DefaultMACAddressString.length() > 0) && 
             (DefaultMACAddressString.length() < 64))
               dest.m_DefaultMACAddress = DefaultMACAddressString.toCharArray();
         
          //
          // LinkStatus
          //
          cimProperty = inst.getProperty("LinkStatus");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_iLinkStatus = dataInt;
         

          // This runs last and unconditionally, so after this method m_ESwitchInstance is always
          // "0". If copyESwitchInstance has already run on the same entry, its instance ID is
          // replaced. The eSwitch copy must therefore come after this call to take effect.
          String zeroVal = new String("0");
          dest.m_ESwitchInstance = zeroVal.toCharArray();
     }
    
     /**
      * Adds the eSwitch settings to an entry that copyNPARInstance may already have filled. Every
      * field except m_ESwitchInstance is assigned unconditionally.
      */
     private void copyESwitchInstance(CIMInstance inst, NparAdapterEntry dest) 
     {
          CIMProperty              cimProperty;
          String                   delims = new String("=");
          int                      dataInt;

          if((inst == null) || (dest == null))
               return;

          //
          // InstanceID
          //
          cimProperty = inst.getProperty("InstanceID");
          
          String ESwitchInstanceString = getStringFromCIMProperty(delims, cimProperty);
        
          // If the eSwitch InstanceID is empty or 128 characters or longer, m_ESwitchInstance
          // keeps its previous value. After copyNPARInstance, that value is the "0" set there.
          if((ESwitchInstanceString.length() > 0) && 
             (ESwitchInstanceString.length() < 128))
               dest.m_ESwitchInstance = ESwitchInstanceString.toCharArray();
         
          //
          // InnerVLANId
          //
          cimProperty = inst.getProperty("InnerVLANID");

          // All eSwitch settings, including VLAN IDs and on/off style flags, are stored as plain
          // ints. No range checks are made here, so a VLAN ID outside any valid range passes
          // through unchanged.
          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_InnerVLANId = dataInt;
         
          //
          // OuterVLANId
          //
          cimProperty = inst.getProperty("OuterVLANID");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_OuterVLANId = dataInt;
         
          //
          // MACAddressChange
          //
          cimProperty = inst.getProperty("MACAddressChange");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MACAddressChange = dataInt;
         
          //
          // TxMulticastReplication
          //
          cimProperty = inst.getProperty("TxMulticastReplication");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_TxMulticastReplication = dataInt;
         
          //
          // RxMulticastReplication
          //
          cimProperty = inst.getProperty("RxMulticastReplication");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_RxMulticastReplication = dataInt;
         
          //
          // HostVLANTag
          //
          cimProperty = inst.getProperty("HostVLANTag");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_HostVLANTag = dataInt;
         
          //
          // PromiscuousMode
          //
          cimProperty = inst.getProperty("PromiscuousMode");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_PromiscuousMode = dataInt;
         
          //
          // VLANFiltering
          //
          cimProperty = inst.getProperty("VLANFiltering");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_VLANFiltering = dataInt;
         
          //
          // VLANIDStripping
          //
          cimProperty = inst.getProperty("VLANIDStripping");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_VLANIDStripping = dataInt;
         
          //
          // DiscardTaggedPacket
          //
          cimProperty = inst.getProperty("DiscardTaggedPacket");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_DiscardTaggedPacket = dataInt;
         
          //
          // MACLearning
          //
          cimProperty = inst.getProperty("MACLearning");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MACLearning = dataInt;
         
          //
          // AntiSpoofCheck
          //
          cimProperty = inst.getProperty("AntiSpoofCheck");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_AntiSpoofCheck = dataInt;
         
          //
          // MaximumUnicastFilters
          //
          cimProperty = inst.getProperty("MaximumUnicastFilters");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MaximumUnicastFilters = dataInt;
         
          //
          // MaximumActiveVLANCount
          //
          cimProperty = inst.getProperty("MaximumActiveVLANCount");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_MaximumActiveVLANCount = dataInt;
         
          //
          // StatelessOffloadSettings
          //
          cimProperty = inst.getProperty("StatelessOffloadSettings");

          dataInt = getIntegerFromCIMProperty(delims, cimProperty);

          dest.m_StatelessOffloadSettings = dataInt;
         
     }
    
     /**
      * Copies eSwitch traffic counters into the same NparAdapterEntry. Every counter uses
      * getLongIntFromCIMProperty and is overwritten on each call. Nothing is added to earlier
      * values, so each call replaces the counters with the instance's current readings.
      */
     private void copyESwitchStatistics(CIMInstance inst, NparAdapterEntry dest) 
     {
          CIMProperty           cimProperty;
          String                delims = new String("=");

          // A null statistics instance leaves all counters at their previous values, which may be
          // from an earlier call.
          if((inst == null) || (dest == null))
               return;

          //
          // RXUnicastFrames
          //
          cimProperty = inst.getProperty("RXUnicastFrames");

          dest.m_RXUnicastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXMulticastFrames
          //
          cimProperty = inst.getProperty("RXMulticastFrames");

          dest.m_RXMulticastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXBroadcastFrames
          //
          cimProperty = inst.getProperty("RXBroadcastFrames");

          dest.m_RXBroadcastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXDroppedFrames
          //
          cimProperty = inst.getProperty("RXDroppedFrames");

          dest.m_RXDroppedFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXErrors
          //
          cimProperty = inst.getProperty("RXErrors");

          dest.m_RXErrors = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXLoopbackFrames
          //
          cimProperty = inst.getProperty("RXLoopbackFrames");

          dest.m_RXLoopbackFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // RXBytesCount
          //
          cimProperty = inst.getProperty("RXBytesCount");

          dest.m_RXBytesCount = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXUnicastFrames
          //
          cimProperty = inst.getProperty("TXUnicastFrames");

          dest.m_TXUnicastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXMulticastFrames
          //
          cimProperty = inst.getProperty("TXMulticastFrames");

          dest.m_TXMulticastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXBroadcastFrames
          //
          cimProperty = inst.getProperty("TXBroadcastFrames");

          dest.m_TXBroadcastFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXDroppedFrames
          //
          cimProperty = inst.getProperty("TXDroppedFrames");

          dest.m_TXDroppedFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXErrors
          //
          cimProperty = inst.getProperty("TXErrors");

          dest.m_TXErrors = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXLoopbackFrames
          //
          cimProperty = inst.getProperty("TXLoopbackFrames");

          dest.m_TXLoopbackFrames = getLongIntFromCIMProperty(delims, cimProperty);

          //
          // TXBytesCount
          //
          cimProperty = inst.getProperty("TXBytesCount");

          dest.m_TXBytesCount = getLongIntFromCIMProperty(delims, cimProperty);

     }
        
    
     /**
      * Fills an ISCSIPortTargetEntry from a target instance. The iSCSI_InstanceID property links
      * the target back to its port.
      */
     private void copyISCSIPortTargetInstance(CIMInstance inst, ISCSIPortTargetEntry dest) 
     {
          CIMProperty              cimProperty;
          String                   str;    
          String                   delims = new String("=");

          if((inst == null) || (dest == null))
               return;

          //
          // InstanceID
          //
          cimProperty = inst.getProperty("InstanceID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 128))
               dest.m_acInstanceId = str.toCharArray();
          
          
          //
          // iSCSI_InstanceID
          //
          cimProperty = inst.getProperty("iSCSI_InstanceID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 128))
               dest.m_acISCSIPortInstanceId = str.toCharArray();
          
          //
          // TargetID
          //
          cimProperty = inst.getProperty("TargetID");

          // TargetID and PortNumber use the long helper even though their field names carry the
          // m_i prefix.
          dest.m_iTargetId = getLongIntFromCIMProperty(delims, cimProperty);
          
          //
          // IPAddress
          //
          cimProperty = inst.getProperty("IPAddress");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          // IPAddress allows up to 255 characters. The value is stored as text and is not parsed
          // or checked as an address.
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acIPAddress = str.toCharArray();

          //
          // PortNumber
          //
          cimProperty = inst.getProperty("PortNumber");

          dest.m_iPortNumber = getLongIntFromCIMProperty(delims, cimProperty);
          
          //
          // iSCSIName
          //
          cimProperty = inst.getProperty("iSCSIName");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          // iSCSIName has the widest limit in this method, so up to 511 characters are accepted.
          // Longer names leave the field unchanged rather than truncated.
          if((str.length() > 0) && 
             (str.length() < 512))
               dest.m_aciSCSIName = str.toCharArray();

          //
          // Alias
          //
          cimProperty = inst.getProperty("Alias");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acAlias = str.toCharArray();

          //
          // DeviceState
          //
          cimProperty = inst.getProperty("DeviceState");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acDeviceState = str.toCharArray();

     }
        
    
     /**
      * Fills an ISCSIPortLUNEntry. Two reference IDs are copied here: iSCSI_Target_InstanceID ties
      * the LUN to its target, and iSCSI_InstanceID ties it to its port. Both are limited to 127
      * characters, like the entry's own InstanceID.
      */
     private void copyISCSIPortLUNInstance(CIMInstance inst, ISCSIPortLUNEntry dest) 
     {
          CIMProperty              cimProperty;
          String                   str;    
          String                   delims = new String("=");

          if((inst == null) || (dest == null))
               return;

          //
          // InstanceID
          //
          cimProperty = inst.getProperty("InstanceID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 128))
               dest.m_acInstanceId = str.toCharArray();

          //
          // iSCSI_Target_InstanceID
          //
          cimProperty = inst.getProperty("iSCSI_Target_InstanceID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 128))
               dest.m_acISCSIPortTargetInstanceId = str.toCharArray();
          
          //
          // iSCSI_InstanceID
          //
          cimProperty = inst.getProperty("iSCSI_InstanceID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 128))
               dest.m_acISCSIPortInstanceId = str.toCharArray();

          //
          // LunNum
          //
          cimProperty = inst.getProperty("LunNum");
          
          // LunNum is read as an int, unlike the long-typed target and port numbers in
          // copyISCSIPortTargetInstance.
          dest.m_iLunNum = getIntegerFromCIMProperty(delims, cimProperty);
          
          //
          // Vendor
          //
          cimProperty = inst.getProperty("Vendor");

          // The property names are Vendor, ProdID and ProdRv. They are stored in m_acLUNVendorId,
          // m_acLUNProductId and m_acLUNRevision.
          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acLUNVendorId = str.toCharArray();

          //
          // ProdID
          //
          cimProperty = inst.getProperty("ProdID");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acLUNProductId = str.toCharArray();

          //
          // ProdRv
          //
          cimProperty = inst.getProperty("ProdRv");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acLUNRevision = str.toCharArray();

          //
          // LunSize
          //
          cimProperty = inst.getProperty("LunSize");
          
          // LunSize is the only float read in this file and is assigned with no check. Units are
          // whatever the CIM property carries, since no conversion is done here.
          dest.m_fLUNSize = getFloatFromCIMProperty(delims, cimProperty);
          
          //
          // WWULN
          //
          cimProperty = inst.getProperty("WWULN");

          str = getStringFromCIMProperty(delims, cimProperty);
          
          if((str.length() > 0) && 
             (str.length() < 256))
               dest.m_acWWULN = str.toCharArray();

     }
        
    

}
