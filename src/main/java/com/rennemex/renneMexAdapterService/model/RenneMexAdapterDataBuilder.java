/*
 * Turns chains of entry records, each linked to the next through its next field, into the client
 * model tree: Server, Adapter, PhysicalPort and Port objects with their per-protocol ports,
 * targets and LUNs. It then derives summary data from that tree. buildServer builds the Server
 * with its datastores, virtual switches, host VMs and host HBAs. buildAdapter walks one adapter's
 * port chains and needs that Server to resolve FC and iSCSI device names from PCI numbers.
 * populateInformation later reads the adapters held in server.m_AdapterList to count adapters and
 * protocol ports and to pick one driver version per protocol, while setupNparPorts links each NPAR
 * partition of a PhysicalPortData to a protocol port.
 */
package com.rennemex.renneMexAdapterService.model;

import com.rennemex.RenneMexAdapterVIPlugIn.client.Adapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FcLun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FcTarget;
import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSILun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSITarget;
import com.rennemex.RenneMexAdapterVIPlugIn.client.NICPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.NparPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.PhysicalPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Port;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLDatastore;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBA;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBALun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBATarget;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostVM;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLLunVolume;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLVSwitch;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLVirtualMachine;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.iSCSIPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.NX2Server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DatastoreEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBAEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBATargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HostVMEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LunVolumeEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PNicEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortGroupEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.VSwitchEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.VirtualMachineEntry;
import com.rennemex.renneMexAdapterService.model.port.FCPortData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;
import com.rennemex.renneMexAdapterService.model.port.NICPortData;
import com.rennemex.renneMexAdapterService.model.port.NparPortData;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields and only static methods, so every call works from its arguments alone and the
 * builders can be used without creating an instance.
 */
public class RenneMexAdapterDataBuilder
{
   /**
    * Build a NICPort.
    * 
    * @param nicpe            the NICPortEntry
    * @param adapterDeviceId  the device id of the adapter this NIC port belongs to
    * 
    * @return          the NICPort object
    */
   public static NICPort buildNICPort(NICPortEntry nicpe, int adapterDeviceId)
   {
      // Arguments go to the NICPort constructor in a fixed positional order. The second slot,
      // which buildAdapter fills with the adapter sub-vendor id, gets 0 here. A NICPort built
      // through this method therefore carries 0 where the adapter path carries the sub-vendor id.
      // Keep this order in step with the NICPort constructor and with the matching call inside
      // buildAdapter.
      NICPort nicport = new NICPort(
            adapterDeviceId,
            0,
            nicpe.m_iPhyPortNumber,
            nicpe.m_iPCIBusNumber,
            nicpe.m_iPCIDeviceNumber,
            nicpe.m_iPCIFunctionNumber,
            nicpe.m_iLinkStatus,
            nicpe.m_lLinkSpeed,
            nicpe.m_iLinkDuplex,
            nicpe.m_lRxErrors,
            nicpe.m_lTxErrors,
            nicpe.m_bPXEEnabled,
            nicpe.m_iFlowControl,
            nicpe.m_iPriorityFlowControl,
            nicpe.m_bWolEnabled,
            nicpe.m_lWolWakeUpEvents,
            nicpe.m_iSubsystemID,
            nicpe.m_iMaxJumboBuffers,
            nicpe.m_iRxBuffers,
            nicpe.m_iTxBuffers,
            nicpe.m_iRxChecksumming,
            nicpe.m_iRxCoalesceUsecs,
            nicpe.m_iRxCoalescedFrames,
            nicpe.m_iTxCoalesceUsecs,
            nicpe.m_iTxCoalescedFrames,
            nicpe.m_iDeviceID,
            String.valueOf(nicpe.m_acInstanceId),
            String.valueOf(nicpe.m_acSerialNumber),
            String.valueOf(nicpe.m_acMACAddrress),
            String.valueOf(nicpe.m_acCurrentMACAddr),
            String.valueOf(nicpe.m_acPhysicalAddr),
            String.valueOf(nicpe.m_acConfigLocalAdminAddr),
            String.valueOf(nicpe.m_acAlias),
            String.valueOf(nicpe.m_acIfName),
            String.valueOf(nicpe.m_acDefaultPhysicalAddr),
            String.valueOf(nicpe.m_acDriverName),
            String.valueOf(nicpe.m_acDriverVersion),
            String.valueOf(nicpe.m_acVPDData),
            String.valueOf(nicpe.m_acFirmwareVersion)
            );
      // The SR-IOV physical function record on the entry is optional. It is attached only when
      // present, so a NIC port without one gets no addSriovPf call at all.
      if (nicpe.m_NICPortSriovPF != null)
      {
         nicport.addSriovPf(nicpe.m_NICPortSriovPF);
      }
      return nicport;
   }
   
   /**
    * Build a FcPort.
    * 
    * @param server    the Server to which this FC port belongs
    * @param fcpe      the FCPortEntry from which the FcPort is built
    * @param adapterDeviceId the device ID of the adapter from which this FC port comes
    * @param adapterSubVendorId the Sub-Vendor ID of the adapter from which this FC port comes
    * 
    * @return          the FcPort object
    */
   public static FcPort buildFCPort(Server server, FCPortEntry fcpe, int adapterDeviceId, int adapterSubVendorId)
   {
      // Uses the same field list as the FC port built inside buildAdapter. Both copies must change
      // together when the FcPort constructor changes, or FC ports built through this method and
      // through an adapter will differ.
      FcPort fcport = new FcPort(
            adapterDeviceId,
            adapterSubVendorId,
            fcpe.m_iPhyPortNumber,
            fcpe.m_iPCIBusNumber,
            fcpe.m_iPCIDeviceNumber,
            fcpe.m_iPCIFunctionNumber,
            fcpe.m_iDeviceID,
            fcpe.m_iPortType,
            fcpe.m_iLinkStatus,
            fcpe.m_iLinkState2,
            fcpe.m_iLinkState3,
            fcpe.m_lSpeed,
            fcpe.m_lMaxSpeed,
            fcpe.m_iChipType,
            fcpe.m_iConnectionMode,
            fcpe.m_iEnableExtendedLogging,
            fcpe.m_iLoginRetryCount,
            fcpe.m_iDataRate,
            fcpe.m_iConnectionOption,
            fcpe.m_iFrameSize,
            fcpe.m_iEnableLipReset,
            fcpe.m_iEnableLipFullLogin,
            fcpe.m_iEnableLR,
            fcpe.m_iSubsystemID,
            fcpe.m_iDisableBIOS,
            fcpe.m_iEnableSelectableBoot,
            fcpe.m_iPrimaryBootLunNumber,
            fcpe.m_iAlternateBoot1LunNumber,
            fcpe.m_iAlternateBoot2LunNumber,
            fcpe.m_iAlternateBoot3LunNumber,
            fcpe.m_iOperationMode,
            fcpe.m_iInterruptDelayTimer,
            fcpe.m_iEnableMSI,
            fcpe.m_iMaxQueueDepth,
            fcpe.m_iIsVirtualPort,
            fcpe.m_iPersonalityType,
            fcpe.m_iFECSupport,
            fcpe.m_iBBCRSupport,
            fcpe.m_iBBCRConfiguredSCN,
            fcpe.m_iDisplayPersonalityChangeOption,
            fcpe.m_iFCFPriSelEnable,
            fcpe.m_iFCFPrimVLANId,
            fcpe.m_iVLANId,
            fcpe.m_iAddressMode,
            fcpe.m_iEnableFabricAssignWWN,
            fcpe.m_iEnableFabricAssignBootLun,
            fcpe.m_iLoopResetDelay,
            fcpe.m_iEnableTargetReset,
            fcpe.m_iLinkDownTimeout,
            fcpe.m_iPortDownRetryCount,
            fcpe.m_iMaxLunsPerTarget,
            fcpe.m_iEnableFibreChannelTapeSupport,
            fcpe.m_iRecvOutOfOrderDataBit,
            fcpe.m_bIsBootFromSAN,
            String.valueOf(fcpe.m_acInstanceId),
            String.valueOf(fcpe.m_acSerialNumber),
            String.valueOf(fcpe.m_acAdapterModel),
            String.valueOf(fcpe.m_acENodeMACAddress),
            String.valueOf(fcpe.m_acNodeName),
            String.valueOf(fcpe.m_acPortName),
            String.valueOf(fcpe.m_acVPDData),
            String.valueOf(fcpe.m_acFirmwareVersion),
            String.valueOf(fcpe.m_acDriverVersion),
            String.valueOf(fcpe.m_acPrimaryBoot),
            String.valueOf(fcpe.m_acAlternateBoot1),
            String.valueOf(fcpe.m_acAlternateBoot2),
            String.valueOf(fcpe.m_acAlternateBoot3),
            String.valueOf(fcpe.m_fwPreloadTableVersion),
            fcpe.m_abVNPortMacAddr,
            fcpe.m_alMPIVersion,
            fcpe.m_alEDCVersion,
            fcpe.m_DCBXParamsResponse,
            fcpe.m_iSupportedSpeed,
            String.valueOf(fcpe.m_acPrincipalFabricWWN),
            String.valueOf(fcpe.m_acAdjacentFabricWWN),
            fcpe.m_iEnableDPort,
            fcpe.m_iEnableDistanceSupport,
            fcpe.m_iMinSpeed,
            String.valueOf(fcpe.m_acMaxBusWidth),
            String.valueOf(fcpe.m_acMaxBusSpeed),
            String.valueOf(fcpe.m_acNegotiatedWidth),
            String.valueOf(fcpe.m_acNegotiatedSpeed),
            fcpe.m_iDisableSCM,
            fcpe.m_lScmSupport,
            fcpe.m_iScmCurrentEvents,
            fcpe.m_iScmLinkEventType,
            fcpe.m_iScmLinkEventThreshold,
            fcpe.m_iScmDeliveryReason,
            fcpe.m_iScmCongestionEventType,
            fcpe.m_iScmCongestionEventPeriod,
            fcpe.m_iScmCongestionSeverity,
            fcpe.m_iScmFabricConnectionFlags,
            fcpe.m_iScmCurrentState,
            fcpe.m_iScmSecsSinceLastEvent
            );
      
      // The device name is looked up by PCI bus and function number only; the PCI device number is
      // not part of the key. For example, bus 3 and function 1 become server.getDeviceName(3, 1).
      // The server argument must be non-null, because this call is made for every FC port.
      fcport.m_sDeviceName = server.getDeviceName(fcpe.m_iPCIBusNumber, fcpe.m_iPCIFunctionNumber);
      
      // Retrieve targets:
      for (FCPortTargetEntry fcte = fcpe.m_FCTargetList; fcte != null; fcte = fcte.next)
      {
         // Each target entry in the chain becomes one FcTarget, and the walk ends at the first
         // entry whose next is null. A null m_FCTargetList leaves the port with no targets.
         FcTarget fctarget = new FcTarget(
               fcte.m_iBusNumber,
               fcte.m_iTargetId,
               fcte.m_iTargetType,
               String.valueOf(fcte.m_acInstanceId),
               String.valueOf(fcte.m_acNodeWWN),
               String.valueOf(fcte.m_acPortId),
               String.valueOf(fcte.m_acPortWWN),
               String.valueOf(fcte.m_acSerialNumber),
               String.valueOf(fcte.m_acTargetProductId),
               String.valueOf(fcte.m_acTargetRevision),
               String.valueOf(fcte.m_acTargetVendorId),
               fcte.m_iLocal,
               fcte.m_iLoopID,
               fcte.m_iTargetFlags,
               fcte.m_iScmCurrentEvents,
               fcte.m_iScmLinkEventType,
               fcte.m_iScmLinkEventThreshold,
               fcte.m_iScmDeliveryReason,
               fcte.m_iScmPeerCongestionEventType,
               fcte.m_iScmPeerCongestionEventPeriod,
               fcte.m_iScmCurrentState,
               fcte.m_iScmSecsSinceLastEvent
               );
         
         // Retrieve LUNs:
         for (FCPortLUNEntry fcle = fcte.m_TargetLUNList; fcle != null; fcle = fcle.next)
         {
            // Every entry of this target's LUN chain becomes one FcLun on that target, in chain
            // order.
            FcLun fclun = new FcLun(
                  fcle.m_iLUNId,
                  fcle.m_iLUNSize,
                  String.valueOf(fcle.m_acInstanceId),
                  String.valueOf(fcle.m_acLUNOSDeviceName),
                  String.valueOf(fcle.m_acLUNProductId),
                  String.valueOf(fcle.m_acLUNRevision),
                  String.valueOf(fcle.m_acLUNVendorId),
                  String.valueOf(fcle.m_acLUNWWNUniqueNumber),
                  String.valueOf(fcle.m_acLUNDeviceType)
                  );
            fctarget.addFcLun(fclun);
         }
         
         // The target is added only after all its LUNs are attached. A target with an empty LUN
         // chain is still added, with no LUNs.
         fcport.addFcTarget(fctarget);
      }
      
      // Returns the port with its whole target and LUN tree already attached.
      return fcport;
   }
   
   /**
    * Converts HBAEntry to QLHostHBA.
    */
   protected static QLHostHBA getQLHostHBA(HBAEntry hbae)
   {
      // Stays null unless at least one target survives the filtering below. In that case QLHostHBA
      // receives null rather than an empty array when the HBA has no usable targets.
      QLHostHBATarget[] targets = null;
      if (hbae.targets != null)
      {
         List<QLHostHBATarget> targetList = new ArrayList<QLHostHBATarget>();
         // Walks the target chain in order, so target order in the result matches the chain.
         for (HBATargetEntry targetEntry = hbae.targets; targetEntry != null; targetEntry = targetEntry.next)
         {
            // A target whose LUN chain is null is skipped entirely and does not appear in the
            // HBA's target array.
            if (targetEntry.luns != null)
            {
               List<QLHostHBALun> lunList = new ArrayList<QLHostHBALun>();
               for (HBALUNEntry lunEntry = targetEntry.luns; lunEntry != null; lunEntry = lunEntry.next)
               {
                  // Each LUN keeps only its id and key; nothing else from the LUN entry is passed
                  // on.
                  QLHostHBALun lun = new QLHostHBALun(lunEntry.lunId, lunEntry.lunKey);
                  lunList.add(lun);
               }
               // Only targets that end up with at least one LUN are kept. For example, targets A
               // with 2 LUNs, B with a null LUN list and C with 1 LUN yield the two-element array
               // [A, C].
               if (lunList.size() > 0)
               {
                  QLHostHBATarget target = new QLHostHBATarget(targetEntry.targetId, targetEntry.iSCSIName, targetEntry.fcoeWWNN, targetEntry.fcoeWWPN, lunList.toArray(new QLHostHBALun[0]));
                  targetList.add(target);
               }
            }
         }
         // Converts to an array only when the list is non-empty, which keeps the null-for-none
         // rule set above.
         if(targetList.size() > 0)
            targets = targetList.toArray(new QLHostHBATarget[0]);
      }
      // The HBA is built from its device name string plus bus and function numbers. Its targets
      // may be null here.
      return new QLHostHBA(String.valueOf(hbae.m_acHBADevice), hbae.m_iHBABus, hbae.m_iHBAFunction, targets);
   }

   /**
    * Build the Server object.
    * 
    * @param serverEntry
    *        the ServerEntry
    * 
    * @return the Server
    */
   public static Server buildServer(ServerEntry serverEntry)
   {
      // Null is the result for a null ServerEntry. Callers must check for it before passing the
      // Server to buildAdapter, which calls getDeviceName on it.
      Server server = null;
      ServerEntry serverObject = serverEntry;
      if (serverObject != null)
      {
         // The server-wide FC, iSCSI and NIC driver settings and the identity strings are passed
         // positionally, so the order must match the Server constructor.
         server = new Server(
               serverObject.m_iFcExtendedLogging,
               serverObject.m_iFcEnableMSI,
               serverObject.m_iFcIntDelay,
               serverObject.m_iFcMaxQDepth,
               serverObject.m_iFcOperationMode,
               serverObject.m_iFcPortDownRetry,
               serverObject.m_iFcFwCaptureMask,
               serverObject.m_iISCSIExtendedLogging,
               serverObject.m_iISCSICommandTimeout,
               serverObject.m_iISCSIKeepAliveTimeout,
               serverObject.m_iISCSIFwCaptureMask,
               serverObject.m_iNicEnableHealthMonitoring,
               serverObject.m_iNicEnableTSO,
               serverObject.m_iNicEnableHwVLAN,
               serverObject.m_iNicEnableHwLRO,
               serverObject.m_iNicEnableFwMinidump,
               serverObject.m_iNicEnableRcvNetqueue,
               serverObject.m_iNicEnableRcvMacCheck,
               serverObject.m_iNicEnableMSI,
               serverObject.m_iNicEnableMSIX,
               serverObject.m_iNicJumboDesc10G,
               serverObject.m_iNicRDesc10G,
               serverObject.m_iNicTxDesc,
               serverObject.m_iNicFwCaptureMask,
               serverObject.m_iNicUserRxQueue,
               String.valueOf(serverObject.m_acServerName),
               String.valueOf(serverObject.m_acProductName),
               String.valueOf(serverObject.m_acModel),
               String.valueOf(serverObject.m_acVendor),
               String.valueOf(serverObject.m_acProviderVersion)
               );
         
         // Datastores
         for (DatastoreEntry dse = serverObject.m_ServerDatastoreList; dse != null; dse = dse.next)
         {
            // Each datastore is filled with its virtual machines and LUN volumes before
            // server.addDatastore is called.
            QLDatastore qldatastore = new QLDatastore(
                  String.valueOf(dse.m_acDatastoreName),
                  String.valueOf(dse.m_acDatastoreType),
                  String.valueOf(dse.m_acDatastoreUrl),
                  String.valueOf(dse.m_acDatastoreStatus),
                  dse.m_lDatastoreCapacity,
                  dse.m_lDatastoreFreeSpace
                  );
            
            // Virtual machine list on the datastore.
            for (VirtualMachineEntry vme = dse.m_vmList; vme != null; vme = vme.next)
            {
               // The CPU and memory fields are passed as they are, without String.valueOf.
               // Datastore VMs are the only VM records here that also receive vDiskLUNUUIDs; host
               // VMs built further down take the same fields minus that one.
               QLVirtualMachine qlvm = new QLVirtualMachine(
                     vme.m_acVMCPU, 
                     vme.m_acVMMemory, 
                     String.valueOf(vme.m_acVMName),
                     String.valueOf(vme.m_acVMOsType),
                     String.valueOf(vme.m_acVMGuestFullName),
                     String.valueOf(vme.m_acVMGuestId),
                     String.valueOf(vme.m_acVMGuestState),
                     String.valueOf(vme.m_acVMHostName),
                     String.valueOf(vme.m_acVMIpAddress),
                     String.valueOf(vme.m_acVMNpivNodeName),
                     String.valueOf(vme.m_acVMNpivPortName),
                     String.valueOf(vme.m_acVMOverallStatus),
                     String.valueOf(vme.m_acVMPathName),
                     String.valueOf(vme.m_acVMPowerState),
                     String.valueOf(vme.m_acVMUrl),
                     String.valueOf(vme.m_acVMUserName),
                     String.valueOf(vme.m_acVMVersion),
                     vme.m_lVMNpivNodeNames,
                     vme.m_lVMNpivPortNames,
		     vme.vDiskLUNUUIDs
                     );
               qldatastore.addVM(qlvm);
            }
            
            // Lunvolume list on the datastore.
            for (LunVolumeEntry lve = dse.m_lunvolumeList; lve != null; lve = lve.next)
            {
               // Each LUN volume of the datastore keeps only its device name, display name and
               // serial number.
               QLLunVolume qllv = new QLLunVolume(
                     String.valueOf(lve.m_acDeviceName),
                     String.valueOf(lve.m_acDisplayName),
                     String.valueOf(lve.m_acSerialNumber)
                     );
               qldatastore.addLunVolume(qllv);
            }
            
            // Datastores are added in chain order, so the server's datastore order follows
            // m_ServerDatastoreList.
            server.addDatastore(qldatastore);
         }
         
         // Switches
         for (VSwitchEntry vse = serverObject.m_ServerVSwitchList; vse != null; vse = vse.next)
         {
            // The switch is built from its MTU, port counts, name and key. Physical NIC names and
            // port groups are attached by the two loops that follow.
            QLVSwitch qlvswitch = new QLVSwitch(
                  vse.m_iMtu, 
                  vse.m_iNumOfPort, 
                  vse.m_iNumOfPortAvailable,
                  String.valueOf(vse.m_acVSwitchName),
                  String.valueOf(vse.m_acVSwitchKey)
                  );
            
            for (PNicEntry pne = vse.m_pnicList; pne != null; pne = pne.next)
            {
               // Only the physical NIC's name is kept, as a string.
               qlvswitch.addPNic(String.valueOf(pne.m_acPNicName));
            }
            
            for (PortGroupEntry pge = vse.m_portgroupList; pge != null; pge = pge.next)
            {
               // Switch port groups keep four values each: name, IP pool name, network type and
               // network value. VM port groups further down keep only the name.
               qlvswitch.addPortGroup(
                     String.valueOf(pge.m_acPGName),
                     String.valueOf(pge.m_acPGIpPoolName),
                     String.valueOf(pge.m_acPGNetworkType),
                     String.valueOf(pge.m_acPGNetworkVal)
                     );
            }
            
            // The switch is added only after all its physical NICs and port groups are attached.
            server.addVSwitch(qlvswitch);
         }
         
         // VMs
         for (HostVMEntry hve = serverObject.m_ServerVirtualMachineList; hve != null; hve = hve.next)
         {
            // Builds the host-level VM list, separate from the per-datastore VMs above. An entry
            // in each chain produces its own object, so a VM listed in both becomes two distinct
            // objects.
            QLHostVM qlhostvm = new QLHostVM(
                  hve.m_acVMCPU, 
                  hve.m_acVMMemory, 
                  String.valueOf(hve.m_acVMName),
                  String.valueOf(hve.m_acVMOsType),
                  String.valueOf(hve.m_acVMGuestFullName),
                  String.valueOf(hve.m_acVMGuestId),
                  String.valueOf(hve.m_acVMGuestState),
                  String.valueOf(hve.m_acVMHostName),
                  String.valueOf(hve.m_acVMIpAddress),
                  String.valueOf(hve.m_acVMNpivNodeName),
                  String.valueOf(hve.m_acVMNpivPortName),
                  String.valueOf(hve.m_acVMOverallStatus),
                  String.valueOf(hve.m_acVMPathName),
                  String.valueOf(hve.m_acVMPowerState),
                  String.valueOf(hve.m_acVMUrl),
                  String.valueOf(hve.m_acVMUserName),
                  String.valueOf(hve.m_acVMVersion),
                  hve.m_lVMNpivNodeNames,
                  hve.m_lVMNpivPortNames
                  );
            
            // A host VM's port group chain contributes only the group names.
            for (PortGroupEntry pge = hve.m_VMPortGroupList; pge != null; pge = pge.next)
            {
               qlhostvm.addPortGroup(
                     String.valueOf(pge.m_acPGName)
                     );
            }
            
            server.addHostVM(qlhostvm);
         }
         
         // Host HBAs
         for (HBAEntry hbae = serverObject.m_ServerHBAList; hbae != null; hbae = hbae.next)
         {
            // Delegates to getQLHostHBA, so HBA targets without LUNs are dropped and an HBA with
            // none left carries a null target array.
            server.addHostHBA(getQLHostHBA(hbae));
         }
      }
      // Returns null when serverEntry was null, otherwise the fully populated Server.
      return server;
   }

   /**
    * Build Adapter.
    * 
    * @param server
    *        the Server to which this adapter belongs
    * @param ae
    *        a AdapterEntry object
    * @return an Adapter object, built from the AdapterEntry
    */
   public static Adapter buildAdapter(Server server, AdapterEntry ae)
   {
      // Adpater Information
      Adapter adapter = new Adapter(
            ae.m_iDeviceId,
            ae.m_iAdapterType,
            ae.m_iChipRevisison,
            ae.m_iChipModel,
            ae.m_iSubsystemId,
            ae.m_iVendorId,
            ae.m_iSubVendorId,
            ae.m_iExclusivityMask,
            ae.m_iFeatureMask,
            ae.m_iSRIOVFieldsValid,
            ae.m_iSRIOVStatus,
            ae.m_iSRIOVMaxVF1,
            ae.m_iSRIOVMaxVF2,
            ae.m_iSRIOVVF1,
            ae.m_iSRIOVVF2,
            String.valueOf(ae.m_acPCIBusId), 
            String.valueOf(ae.m_acManagementFunc), 
            String.valueOf(ae.m_acMACAddress),
            String.valueOf(ae.m_acModel),
            String.valueOf(ae.m_acAdapterSerial),
            String.valueOf(ae.m_acFirmwareVersion),
            String.valueOf(ae.m_acFlashFirmwareVersion),
            String.valueOf(ae.m_acBIOSVersion),
            String.valueOf(ae.m_acDeviceDriverVersion),
            String.valueOf(ae.m_acMultiBootVersion)
            );
      
      // NPAR Ports
      for(PortEntry pe = ae.m_PortList; pe != null; pe = pe.next)
      {
         // Each entry in m_PortList carries its own NPAR chain. This block handles NPAR per port
         // in the same way as the physical-port block further down, except that it tests a
         // different capability mask field.
         Port port = new Port(pe.m_iPortNumber,
               String.valueOf(pe.m_acSerialnumber),
               String.valueOf(pe.m_acMACAddress),
               pe.m_iLinkStatus
               );

         // Reset for each port, so one port's partitions never mark another port as NPAR enabled.
         boolean nParEnabled = false;
         
         // NPAR per Port
         for(NparAdapterEntry ne = pe.m_NparPortList; ne != null; ne = ne.next)
         {
            // Npar Port Information
            NparPort npar = new NparPort(ne.m_PortNumber, ne.m_iLinkStatus, ne.m_PCIFunctionId,
                  ne.m_PCIFunctionType, ne.m_CapabilityMask, ne.m_PortCapabilityMask,
                  ne.m_OperationMode, ne.m_MaximumTxQueue, ne.m_MaximumRxQueue,
                  ne.m_MinimumBandwidth, ne.m_MaximumBandwidth,
                  String.valueOf(ne.m_InstanceId), String.valueOf(ne.m_ManagementFunctionName),
                  String.valueOf(ne.m_AdapterSerial), String.valueOf(ne.m_DefaultMACAddress),
                  String.valueOf(ne.m_ESwitchInstance), ne.m_InnerVLANId, ne.m_OuterVLANId,
                  ne.m_MACAddressChange, ne.m_TxMulticastReplication, ne.m_RxMulticastReplication,
                  ne.m_HostVLANTag, ne.m_PromiscuousMode, ne.m_VLANFiltering, ne.m_VLANIDStripping,
                  ne.m_DiscardTaggedPacket, ne.m_MACLearning, ne.m_AntiSpoofCheck,
                  ne.m_MaximumUnicastFilters, ne.m_MaximumActiveVLANCount, ne.m_StatelessOffloadSettings
                  );

            // Npar Statistics:
            npar.SetNparPortStats(ne.m_RXUnicastFrames, ne.m_RXMulticastFrames, ne.m_RXBroadcastFrames, 
                  ne.m_RXDroppedFrames, ne.m_RXErrors, ne.m_RXLoopbackFrames, ne.m_RXBytesCount,
                  ne.m_TXUnicastFrames, ne.m_TXMulticastFrames, ne.m_TXBroadcastFrames,
                  ne.m_TXDroppedFrames, ne.m_TXErrors, ne.m_TXLoopbackFrames, ne.m_TXBytesCount);
            
            // Npar Port belongs to Port, Port belongs to Adapter.
            port.addNpar(npar);
            
            // Every partition gets the same adapter-wide exclusivity mask. It is set after the
            // statistics are applied and after the partition is attached to the port.
            npar.SetNparDisabilityBitmask(ae.m_iExclusivityMask);

            // Tests bit 0x0002 of the port capability mask. For example, 0x0006 & 0x0002 = 0x0002
            // sets the flag, while 0x0005 & 0x0002 = 0 leaves it unchanged. One matching partition
            // is enough, and later partitions cannot clear the flag.
            if((ne.m_PortCapabilityMask & 0x0002) == 0x0002)
            {  // Check if this port contains an NPAR enabled partition
               nParEnabled = true;
            }
         }
         
         // Record the NPAR state of this port on the port and the adapter.
         port.setNparEnabled(nParEnabled);
         // Called once per port with that port's own result, so an adapter with several ports
         // receives a sequence of true and false values. How they combine is up to Adapter.
         adapter.setPortWithNPAREnabled(nParEnabled);
         // The port is added to the adapter only after its NPAR state is settled.
         adapter.addPort(port);
      }

      // Physical Ports
      for (PhysicalPortEntry pe = ae.m_PhysicalPortList; pe != null; pe = pe.next) 
      {
         // Each physical port collects its FC, iSCSI, NIC and NPAR children, in that order, before
         // it is added to the adapter.
         PhysicalPort phyPort = new PhysicalPort(
               pe.m_iPortNumber, 
               pe.m_iAdapterNumber,
               pe.m_iSupportedProtocolFlags,
               pe.m_iBusNumber,
               pe.m_iDeviceNumber,
               String.valueOf(pe.m_acInstanceId),
               String.valueOf(pe.m_acManagementFunctionName),
               String.valueOf(pe.m_acSerialnumber)
               );

         // FC Ports
         for (FCPortEntry fcpe = pe.m_FCPortList; fcpe != null; fcpe = fcpe.next)
         {
            // FC port fields are passed exactly as in buildFCPort. The adapter device id and
            // sub-vendor id come from the AdapterEntry here, and the two copies must stay in step.
            FcPort fcport = new FcPort(
                  ae.m_iDeviceId,
                  ae.m_iSubVendorId,
                  fcpe.m_iPhyPortNumber,
                  fcpe.m_iPCIBusNumber,
                  fcpe.m_iPCIDeviceNumber,
                  fcpe.m_iPCIFunctionNumber,
                  fcpe.m_iDeviceID,
                  fcpe.m_iPortType,
                  fcpe.m_iLinkStatus,
                  fcpe.m_iLinkState2,
                  fcpe.m_iLinkState3,
                  fcpe.m_lSpeed,
                  fcpe.m_lMaxSpeed,
                  fcpe.m_iChipType,
                  fcpe.m_iConnectionMode,
                  fcpe.m_iEnableExtendedLogging,
                  fcpe.m_iLoginRetryCount,
                  fcpe.m_iDataRate,
                  fcpe.m_iConnectionOption,
                  fcpe.m_iFrameSize,
                  fcpe.m_iEnableLipReset,
                  fcpe.m_iEnableLipFullLogin,
                  fcpe.m_iEnableLR,
                  fcpe.m_iSubsystemID,
                  fcpe.m_iDisableBIOS,
                  fcpe.m_iEnableSelectableBoot,
                  fcpe.m_iPrimaryBootLunNumber,
                  fcpe.m_iAlternateBoot1LunNumber,
                  fcpe.m_iAlternateBoot2LunNumber,
                  fcpe.m_iAlternateBoot3LunNumber,
                  fcpe.m_iOperationMode,
                  fcpe.m_iInterruptDelayTimer,
                  fcpe.m_iEnableMSI,
                  fcpe.m_iMaxQueueDepth,
                  fcpe.m_iIsVirtualPort,
                  fcpe.m_iPersonalityType,
                  fcpe.m_iFECSupport,
                  fcpe.m_iBBCRSupport,
                  fcpe.m_iBBCRConfiguredSCN,
                  fcpe.m_iDisplayPersonalityChangeOption,
                  fcpe.m_iFCFPriSelEnable,
                  fcpe.m_iFCFPrimVLANId,
                  fcpe.m_iVLANId,
                  fcpe.m_iAddressMode,
                  fcpe.m_iEnableFabricAssignWWN,
                  fcpe.m_iEnableFabricAssignBootLun,
                  fcpe.m_iLoopResetDelay,
                  fcpe.m_iEnableTargetReset,
                  fcpe.m_iLinkDownTimeout,
                  fcpe.m_iPortDownRetryCount,
                  fcpe.m_iMaxLunsPerTarget,
                  fcpe.m_iEnableFibreChannelTapeSupport,
                  fcpe.m_iRecvOutOfOrderDataBit,
                  fcpe.m_bIsBootFromSAN,
                  String.valueOf(fcpe.m_acInstanceId),
                  String.valueOf(fcpe.m_acSerialNumber),
                  String.valueOf(fcpe.m_acAdapterModel),
                  String.valueOf(fcpe.m_acENodeMACAddress),
                  String.valueOf(fcpe.m_acNodeName),
                  String.valueOf(fcpe.m_acPortName),
                  String.valueOf(fcpe.m_acVPDData), 
                  String.valueOf(fcpe.m_acFirmwareVersion),
                  String.valueOf(fcpe.m_acDriverVersion),
                  String.valueOf(fcpe.m_acPrimaryBoot),
                  String.valueOf(fcpe.m_acAlternateBoot1),
                  String.valueOf(fcpe.m_acAlternateBoot2),
                  String.valueOf(fcpe.m_acAlternateBoot3),
                  String.valueOf(fcpe.m_fwPreloadTableVersion),
                  fcpe.m_abVNPortMacAddr,
                  fcpe.m_alMPIVersion,
                  fcpe.m_alEDCVersion,
                  fcpe.m_DCBXParamsResponse,
                  fcpe.m_iSupportedSpeed,
                  String.valueOf(fcpe.m_acPrincipalFabricWWN),
                  String.valueOf(fcpe.m_acAdjacentFabricWWN), 
                  fcpe.m_iEnableDPort, 
                  fcpe.m_iEnableDistanceSupport, 
                  fcpe.m_iMinSpeed, 
                  String.valueOf(fcpe.m_acMaxBusWidth), 
                  String.valueOf(fcpe.m_acMaxBusSpeed), 
                  String.valueOf(fcpe.m_acNegotiatedWidth), 
                  String.valueOf(fcpe.m_acNegotiatedSpeed),
 		             fcpe.m_iDisableSCM, 
		             fcpe.m_lScmSupport, 
		             fcpe.m_iScmCurrentEvents,
 		             fcpe.m_iScmLinkEventType, 
		             fcpe.m_iScmLinkEventThreshold, 
		             fcpe.m_iScmDeliveryReason,
 		             fcpe.m_iScmCongestionEventType, 
 		             fcpe.m_iScmCongestionEventPeriod, 
 		             fcpe.m_iScmCongestionSeverity,
 		             fcpe.m_iScmFabricConnectionFlags, 
 		             fcpe.m_iScmCurrentState, 
 		             fcpe.m_iScmSecsSinceLastEvent
                  );
                  
            // Same lookup as in buildFCPort, keyed by the FC port's PCI bus and function. The
            // server must therefore be non-null whenever a physical port has FC ports.
            fcport.m_sDeviceName = server.getDeviceName(fcpe.m_iPCIBusNumber, fcpe.m_iPCIFunctionNumber);
            
            // Retrieve targets:
            for (FCPortTargetEntry fcte = fcpe.m_FCTargetList; fcte != null; fcte = fcte.next)
            {
               // Targets and LUNs use the same nesting as in buildFCPort: all LUNs of a target are
               // attached before the target is added to the port.
               FcTarget fctarget = new FcTarget(
                     fcte.m_iBusNumber,
                     fcte.m_iTargetId,
                     fcte.m_iTargetType,
                     String.valueOf(fcte.m_acInstanceId),
                     String.valueOf(fcte.m_acNodeWWN),
                     String.valueOf(fcte.m_acPortId),
                     String.valueOf(fcte.m_acPortWWN),
                     String.valueOf(fcte.m_acSerialNumber),
                     String.valueOf(fcte.m_acTargetProductId),
                     String.valueOf(fcte.m_acTargetRevision),
                     String.valueOf(fcte.m_acTargetVendorId),
                     fcte.m_iLocal,
                     fcte.m_iLoopID,
                     fcte.m_iTargetFlags,
                     fcte.m_iScmCurrentEvents,
		               fcte.m_iScmLinkEventType,
	                  fcte.m_iScmLinkEventThreshold,
	                  fcte.m_iScmDeliveryReason,
         		      fcte.m_iScmPeerCongestionEventType,
         		      fcte.m_iScmPeerCongestionEventPeriod,
         		      fcte.m_iScmCurrentState,
         		      fcte.m_iScmSecsSinceLastEvent
                     ); 
            
               // Retrieve LUNs:
               for (FCPortLUNEntry fcle = fcte.m_TargetLUNList; fcle != null; fcle = fcle.next)
               {
                  FcLun fclun = new FcLun(
                        fcle.m_iLUNId,
                        fcle.m_iLUNSize,
                        String.valueOf(fcle.m_acInstanceId),
                        String.valueOf(fcle.m_acLUNOSDeviceName),
                        String.valueOf(fcle.m_acLUNProductId),
                        String.valueOf(fcle.m_acLUNRevision),
                        String.valueOf(fcle.m_acLUNVendorId),
                        String.valueOf(fcle.m_acLUNWWNUniqueNumber),
                        String.valueOf(fcle.m_acLUNDeviceType)
                        );
                  fctarget.addFcLun(fclun);
               }
               
               fcport.addFcTarget(fctarget);
            }
            
            // The FC port is attached to the physical port only once its target tree is complete.
            phyPort.addFcPort(fcport);
         }

         // iSCSI Ports
         ISCSIPortEntry iscsipe = pe.m_ISCSIPortList;

         // Starts at the head of the physical port's iSCSI chain, taken from the variable declared
         // just above.
         for (; iscsipe != null; iscsipe = iscsipe.next)
         {
            // Each iSCSI port gets the config entry whose instance id matches its own.
            ISCSIPortConfigEntry iscsconfigpe = FindiSCSIPortConfigEntry(iscsipe, pe);
            // The matching config entry is passed to the iSCSIPort constructor as its last
            // argument. It can be null when no config shares the port's instance id.
            iSCSIPort iscsiport =
					new iSCSIPort(iscsipe.m_iPhyPortNumber, iscsipe.m_iPCIBusNumber,
							iscsipe.m_iPCIDeviceNumber, iscsipe.m_iPCIFunctionNumber,
							iscsipe.m_iLinkStatus, iscsipe.m_iNumberOfBus,
							iscsipe.m_iTargetsPerBus, iscsipe.m_iLunsPerTarget,
							iscsipe.m_iLunsPerTargetOS, iscsipe.m_iMaximumTransferLen,
							iscsipe.m_iMaximumDataSegments, iscsipe.m_iDmaBitAddresses,
							iscsipe.m_iIoMapType, iscsipe.m_iPortalCount,
							iscsipe.m_iState, iscsipe.m_iType, iscsipe.m_iDiscTargetCount,
							iscsipe.m_iDriverAttr, iscsipe.m_iFWAttr, iscsipe.m_iDHCPState,
							iscsipe.m_iFlowControlDuplexLinkSpeed,iscsipe.m_iSubsystemID, 
							iscsipe.m_iVLANUserPriority,iscsipe.m_iVLANId,
							iscsipe.m_iIPv6VLANUserPriority,iscsipe.m_iIPv6VLANId,
							iscsipe.m_iBootMode, iscsipe.m_iBootEnableDisable,
							iscsipe.m_iBootPriTgtID, iscsipe.m_iBootSecTgtID,
							iscsipe.m_iBootcodeDataFlags, iscsipe.m_iTCPOptions,
							iscsipe.m_iIsBootcodeSupported, iscsipe.m_iHBAVersionCheckBootcodeDhcp,
							iscsipe.m_lBootPriLUN,iscsipe.m_lBootSecLUN,
							iscsipe.m_bEnableIPv4, iscsipe.m_bEnableDHCP,
							iscsipe.m_bVLANEnable, iscsipe.m_bEnableIPv6, 
							iscsipe.m_bLinkLocalAuto, iscsipe.m_bRoutableIPv6AddressAuto,
							iscsipe.m_bIPv6VLANEnable, 
							String.valueOf(iscsipe.m_acInstanceId),String.valueOf(iscsipe.m_acSerialNumber),
							String.valueOf(iscsipe.m_acDriverVersion),String.valueOf(iscsipe.m_acDeviceName),
							String.valueOf(iscsipe.m_acIPAddr), String.valueOf(iscsipe.m_acISCSIName),
							String.valueOf(iscsipe.m_acAlias),String.valueOf(iscsipe.m_acMacAddr),
							String.valueOf(iscsipe.m_acManufacturer), String.valueOf(iscsipe.m_acModel),
							String.valueOf(iscsipe.m_acFirmwareVersion), String.valueOf(iscsipe.m_acOptRomVersion),
							String.valueOf(iscsipe.m_acISCSIVersion), String.valueOf(iscsipe.m_acIPv4Addr),
							String.valueOf(iscsipe.m_acSubnetMask), String.valueOf(iscsipe.m_acGateway),
							String.valueOf(iscsipe.m_acLinkLocalIPv6Address),String.valueOf(iscsipe.m_acRoutableIPv6Address0),
							String.valueOf(iscsipe.m_acRoutableIPv6Address1),String.valueOf(iscsipe.m_acDefaultIPv6RouterAddress),
							String.valueOf(iscsipe.m_sBootVendorID),
							String.valueOf(iscsipe.m_sBootAltClientID),
							String.valueOf(iscsipe.m_acVPDData),
							iscsconfigpe
							);
            
            // The name lookup pairs the physical port entry's bus number with the iSCSI port's
            // function number. The FC lookups above use the FC port's own bus number instead.
            iscsiport.m_vmwareDeviceName = server.getDeviceName(pe.m_iBusNumber, iscsipe.m_iPCIFunctionNumber);
            // A null or empty lookup result falls back to a generated label, so every iSCSI port
            // gets a non-empty name. For example, function number 4 gives "iSCSI Port 4".
            if(iscsiport.m_vmwareDeviceName == null || iscsiport.m_vmwareDeviceName.length() == 0)
               iscsiport.m_vmwareDeviceName = "iSCSI Port " + iscsipe.m_iPCIFunctionNumber;
            
            // Retrieve targets:
            for (ISCSIPortTargetEntry iscsite = iscsipe.m_ISCSITargetList; iscsite != null; iscsite = iscsite.next) 
            {
               // Each target keeps its id, port number and identity strings, and its LUNs are
               // attached by the inner loop.
               ISCSITarget iscsitarget = new ISCSITarget(
                     iscsite.m_iTargetId,
                     iscsite.m_iPortNumber,
                     String.valueOf(iscsite.m_acInstanceId),
                     String.valueOf(iscsite.m_acIPAddress),
                     String.valueOf(iscsite.m_aciSCSIName),
                     String.valueOf(iscsite.m_acAlias),
                     String.valueOf(iscsite.m_acDeviceState)
                     );
               
               // Retrieve LUNs:
               for (ISCSIPortLUNEntry iscsile = iscsite.m_TargetLUNList; iscsile != null; iscsile = iscsile.next)
               {
                  // Each LUN entry in the target's chain becomes one ISCSILun on that target, in
                  // chain order.
                  ISCSILun iscsilun = new ISCSILun(
                        iscsile.m_iLunNum,
                        iscsile.m_fLUNSize,
                        String.valueOf(iscsile.m_acInstanceId),
                        String.valueOf(iscsile.m_acLUNProductId),
                        String.valueOf(iscsile.m_acLUNRevision),
                        String.valueOf(iscsile.m_acLUNVendorId),
                        String.valueOf(iscsile.m_acWWULN)
                        );
                  iscsitarget.addISCSILun(iscsilun);
               }
               
               // The target is added only after its whole LUN chain has been attached.
               iscsiport.addISCSITarget(iscsitarget);
            }

            // The iSCSI port is added to the physical port once its targets are complete.
            phyPort.addISCSIPort(iscsiport);
         }
         
         // NIC ports
         for (NICPortEntry nicpe = pe.m_NICPortList; nicpe != null; nicpe = nicpe.next)
         {
            // Uses the same field list as buildNICPort, except that the second argument is the
            // adapter's sub-vendor id rather than 0. Change both calls together when NICPort's
            // constructor changes.
            NICPort nicport = new NICPort(
                  ae.m_iDeviceId,
                  ae.m_iSubVendorId,
                  nicpe.m_iPhyPortNumber,
                  nicpe.m_iPCIBusNumber,
                  nicpe.m_iPCIDeviceNumber,
                  nicpe.m_iPCIFunctionNumber,
                  nicpe.m_iLinkStatus,
                  nicpe.m_lLinkSpeed,
                  nicpe.m_iLinkDuplex,
                  nicpe.m_lRxErrors,
                  nicpe.m_lTxErrors,
                  nicpe.m_bPXEEnabled,
                  nicpe.m_iFlowControl,
                  nicpe.m_iPriorityFlowControl,
                  nicpe.m_bWolEnabled,
                  nicpe.m_lWolWakeUpEvents,
                  nicpe.m_iSubsystemID,
                  nicpe.m_iMaxJumboBuffers,
                  nicpe.m_iRxBuffers,
                  nicpe.m_iTxBuffers,
                  nicpe.m_iRxChecksumming,
                  nicpe.m_iRxCoalesceUsecs,
                  nicpe.m_iRxCoalescedFrames,
                  nicpe.m_iTxCoalesceUsecs,
                  nicpe.m_iTxCoalescedFrames,
                  nicpe.m_iDeviceID,
                  String.valueOf(nicpe.m_acInstanceId),
                  String.valueOf(nicpe.m_acSerialNumber),
                  String.valueOf(nicpe.m_acMACAddrress),
                  String.valueOf(nicpe.m_acCurrentMACAddr),
                  String.valueOf(nicpe.m_acPhysicalAddr),
                  String.valueOf(nicpe.m_acConfigLocalAdminAddr),
                  String.valueOf(nicpe.m_acAlias),
                  String.valueOf(nicpe.m_acIfName),
                  String.valueOf(nicpe.m_acDefaultPhysicalAddr),
                  String.valueOf(nicpe.m_acDriverName),
                  String.valueOf(nicpe.m_acDriverVersion),
                  String.valueOf(nicpe.m_acVPDData),
                  String.valueOf(nicpe.m_acFirmwareVersion)
                  );
            
            // SR-IOV physical function data is attached only when the entry has it.
            if (nicpe.m_NICPortSriovPF != null)
            {
               nicport.addSriovPf(nicpe.m_NICPortSriovPF);
            }
            // NIC ports are added in chain order.
            phyPort.addNICPort(nicport);
         }
         
         // NPAR ports
         boolean nParEnabled = false;
         
         // NPAR per Physical Port
         for(NparAdapterEntry ne = pe.m_NparPortList; ne != null; ne = ne.next) {


            // Npar Port
            NparPort npar = new NparPort(ne.m_PortNumber, ne.m_iLinkStatus, ne.m_PCIFunctionId,
                  ne.m_PCIFunctionType, ne.m_CapabilityMask, ne.m_PortCapabilityMask,
                  ne.m_OperationMode, ne.m_MaximumTxQueue, ne.m_MaximumRxQueue,
                  ne.m_MinimumBandwidth, ne.m_MaximumBandwidth,
                  String.valueOf(ne.m_InstanceId), String.valueOf(ne.m_ManagementFunctionName),
                  String.valueOf(ne.m_AdapterSerial), String.valueOf(ne.m_DefaultMACAddress),
                  String.valueOf(ne.m_ESwitchInstance), ne.m_InnerVLANId, ne.m_OuterVLANId,
                  ne.m_MACAddressChange, ne.m_TxMulticastReplication, ne.m_RxMulticastReplication,
                  ne.m_HostVLANTag, ne.m_PromiscuousMode, ne.m_VLANFiltering, ne.m_VLANIDStripping,
                  ne.m_DiscardTaggedPacket, ne.m_MACLearning, ne.m_AntiSpoofCheck,
                  ne.m_MaximumUnicastFilters, ne.m_MaximumActiveVLANCount, ne.m_StatelessOffloadSettings
                  );
            
            // Npar Statistics:
            npar.SetNparPortStats(ne.m_RXUnicastFrames, ne.m_RXMulticastFrames, 
                  ne.m_RXBroadcastFrames, ne.m_RXDroppedFrames, ne.m_RXErrors, 
                  ne.m_RXLoopbackFrames, ne.m_RXBytesCount, ne.m_TXUnicastFrames, 
                  ne.m_TXMulticastFrames, ne.m_TXBroadcastFrames, ne.m_TXDroppedFrames, 
                  ne.m_TXErrors, ne.m_TXLoopbackFrames, ne.m_TXBytesCount);
            
            // Npar Port belongs to Physical Port.
            phyPort.addNpar(npar);
            
            // As in the per-port loop, every partition of this physical port receives the
            // adapter-wide exclusivity mask.
            npar.SetNparDisabilityBitmask(ae.m_iExclusivityMask);

            // This test reads m_CapabilityMask, whereas the per-port loop above reads
            // m_PortCapabilityMask. For example, 0x0003 & 0x0002 = 0x0002 marks the physical port,
            // and 0x0001 & 0x0002 = 0 does not.
            if((ne.m_CapabilityMask & 0x0002) == 0x0002) {  // Check if this port contains an NPAR partition
               nParEnabled = true;
            }
         }
            
         // Record the NPAR state of this physical port on the port and the adapter.
         phyPort.setNparEnabled(nParEnabled);
         // Called once per physical port, after the per-port calls above, with this physical
         // port's own result.
         adapter.setPortWithNPAREnabled(nParEnabled);
         // The physical port is added only after all four child kinds and its NPAR flag are in
         // place.
         adapter.addPhysicalPort(phyPort);
      }

      // Returns the adapter with its ports and physical ports attached. It is not added to the
      // server here.
      return adapter;
   }
   
   /**
    * Find the ISCSIPortConfig entry of the physical port whose instance id
    * matches the given iSCSI port entry.
    * @param iscsipe the iSCSI port entry
    * @param phype   the physical port entry holding the config list
    * @return the matching config entry, or null if none
    */
   private static ISCSIPortConfigEntry FindiSCSIPortConfigEntry(ISCSIPortEntry iscsipe, PhysicalPortEntry phype) {
      // A null physical port entry yields null, which the caller passes straight to the iSCSIPort
      // constructor.
      if(null == phype)
         return null;

      // A null iSCSI entry also yields null before any scan is made.
      if(null == iscsipe)
         return null;

      // The scan starts at the head of this physical port's config chain, so only configs of the
      // same physical port are candidates.
      ISCSIPortConfigEntry iscsconfigpe = phype.m_ISCSIPortConfigList;

      // Linear search that stops at the first match. If nothing matches, it runs off the end and
      // leaves iscsconfigpe null, which becomes the return value.
      while(iscsconfigpe != null) {
         // The port's instance id string is rebuilt on each pass even though it does not change
         // between iterations.
         String sPE = String.valueOf(iscsipe.m_acInstanceId);
         String sCPE = String.valueOf(iscsconfigpe.m_acInstanceId);
         // The comparison ignores case, so "ABC" matches "abc". If several configs match, the
         // first one in chain order wins.
         if(sPE.equalsIgnoreCase(sCPE)) {
            break;
         }
         iscsconfigpe = iscsconfigpe.next;
      }

      return iscsconfigpe;
   }
   
   /**
    * Links each NPAR partition of a physical port to a protocol port, chosen by the partition's
    * PCI function type. Type 0x01 gets a NIC port matched by MAC plus the first FC port, type 0x02
    * gets the first FC port, and type 0x03 gets the first iSCSI port. Other type values leave the
    * partition untouched. A link field is written only where a match is found, otherwise it keeps
    * its previous value.
    */
   public static void setupNparPorts(PhysicalPortData physicalPortData) {
      // A null physical port does nothing.
      if(physicalPortData == null)
         return;
      
      NparPortData[] nparPorts = physicalPortData.getNparPortData();
      // With no NPAR data there is nothing to link.
      if(nparPorts == null)
         return;
      
      for(NparPortData data : nparPorts) {
         // The type is read for each partition, so partitions of one physical port can be linked
         // to different protocols.
         if(data.getPCIFunctionType() == 0x01) {
            // NIC only. -- match by macAddress.
            NICPortData[] nicPorts = null;
            if((nicPorts = physicalPortData.getNICPortData()) != null) {
               // The partition's default MAC is the key for finding its NIC port.
               String macAddr = data.getDefaultMACAddress();
               for(NICPortData port : nicPorts) {
                  // This is an exact, case-sensitive match: an upper-case and a lower-case form of
                  // the same address do not match. A null default MAC never matches. The first NIC
                  // port with an equal MAC wins because of the break.
                  if(macAddr != null && macAddr.equals(port.getMACAddr())) {
                     data.m_nicport = port;
                     break;
                  }
               }
            }
            
            FCPortData[] fcPorts = null;
            // A NIC-type partition is also linked to the first FC port whenever the physical port
            // has one. With no FC ports, m_fcport keeps its previous value.
            if(((fcPorts = physicalPortData.getFCData()) != null) && fcPorts.length > 0) {
               // match by ordering.
               data.m_fcport = fcPorts[0];
            }
         }
         else if(data.getPCIFunctionType() == 0x02) {
            // FC only. The FC Ports can be NPIV VPorts.
            // If any FC port is an NPIV VPort, all FC ports are collected;
            // otherwise the first FC port is linked to this NPAR port.
            
            if(physicalPortData.getFCData() != null)
            {
            	ArrayList<FCPortData> result = new ArrayList<FCPortData>();
                FCPortData[] fcPorts = physicalPortData.getFCData();
                boolean bHasNpiv= false;
            	// Stops at the first port whose virtual-port flag is nonzero. Any nonzero value
            	// counts, not just 1.
            	for(int iFc =0; iFc < fcPorts.length; iFc++)
            	{
                   FCPortData fcPort = fcPorts[iFc];
                   if(fcPort.getiIsVirtualPort() != 0)
                   {
                	   bHasNpiv = true;
                	   break;
                   }
            	}
            	
            	// When a virtual port exists, this branch copies every FC port into the local list
            	// and does not touch m_fcport. Only the else branch links a port to the partition.
            	if(bHasNpiv)
            	{
                	for(int iFc =0; iFc < fcPorts.length; iFc++)
                	{
                       FCPortData fcPort = fcPorts[iFc];
                       result.add(fcPort);
                	}
            	}
            	else if(fcPorts.length >0)
            	{	// match by ordering.
            		// With no virtual ports, every FC-type partition of this physical port gets
            		// the same fcPorts[0]. For example, three ports with flag 0 give each FC
            		// partition the first of them.
            		data.m_fcport = fcPorts[0];
            	}
            }
         }
         else if(data.getPCIFunctionType() == 0x03) {
            // iSCSI only. Only one port.
            ISCSIPortData[] iscsiPorts = null;
            // Only the first iSCSI port is linked, and every iSCSI-type partition of the physical
            // port gets that same one.
            if(((iscsiPorts = physicalPortData.getiSCSIPortData()) != null) && iscsiPorts.length > 0) {
               // match by ordering.
               data.m_iscsiport = iscsiPorts[0];
            }
         }
      }
   }

    /**
     * Populate current server infirmation by current adapter list.
     * @param server the Server to populate
     */
    public static void populateInformation(Server server) {

       // A null server makes the instanceof test false and simply returns. An NX2Server with an
       // empty adapter list is marked nx2Only. Counters are left untouched in both cases.
       if (server == null || server.m_AdapterList.isEmpty()) {
          if (server instanceof NX2Server) {
	         ((NX2Server) server).nx2Only = true;
	   }

	   return;
	}

	// Counts are added to the server's existing values and never reset here, so running this twice
	// on the same server doubles them. Adapter types matching none of the four branches contribute
	// nothing.
	for (int i = 0; i < server.m_AdapterList.size(); i++)
	{
	   Adapter adapter = server.m_AdapterList.elementAt(i);
	   // CNA and legacy NIC adapters are counted as CNA adapters
	   if (adapter.m_iAdapterType == AdapterConstants.CNA_ADAPTER_TYPE
	         || adapter.m_iAdapterType == AdapterConstants.LEGACY_NIC_ADAPTER_TYPE)
           {
              // CNA and legacy NIC adapters are the only ones whose ports are counted by protocol.
              // For example, one such adapter with two physical ports, each holding 1 NIC, 1 FC
              // and 0 iSCSI ports, adds 1 to the CNA count, 2 Ethernet, 2 FCoE and 0 iSCSI
              // protocol ports.
              server.m_NumOfCnaAdapter++;
              for(int j = 0; j < adapter.m_physicalPortList.size(); j++)
              {
                 PhysicalPort phyport = adapter.m_physicalPortList.elementAt(j);
                 server.m_NumOfCnaEthernetProtocolPort += phyport.m_NICPortList.size();
                 server.m_NumOfCnaFCoEProtocolPort += phyport.m_FCPortList.size();
                 server.m_NumOfCnaiSCSIProtocolPort += phyport.m_iSCSIPortList.size();
                 // The driver version is taken from the first port of the first physical port that
                 // has one, and only while the stored version is empty. The first adapter in list
                 // order that supplies a version therefore wins. The stored strings must be
                 // non-null for isEmpty to be called.
                 if(phyport.m_NICPortList.size() > 0 && server.m_NICDriverVersion.isEmpty())
                 {
                    // The cast requires m_NICPortList to hold NICPort objects. Any other element
                    // type fails here at run time.
                    NICPort nicPort = (NICPort) phyport.m_NICPortList.elementAt(0);
                    server.m_NICDriverVersion = nicPort.m_sDriverVersion;
                 }
                 // Same first-wins rule for the FC driver version. It is shared with FC adapters
                 // handled in the branch below, whichever comes first in the list.
                 if(phyport.m_FCPortList.size() > 0 && server.m_FCDriverVersion.isEmpty())
                 {
                           FcPort fcPort = (FcPort) phyport.m_FCPortList.elementAt(0);
                           server.m_FCDriverVersion = fcPort.m_sDriverVersion;
                 }
                 // Same first-wins rule for the iSCSI driver version.
                 if(phyport.m_iSCSIPortList.size() > 0 && server.m_iSCSIDriverVersion.isEmpty())
                 {
                    iSCSIPort iscsiPort = (iSCSIPort) phyport.m_iSCSIPortList.elementAt(0);
                    server.m_iSCSIDriverVersion = iscsiPort.m_sDriverVersion;
                 }
              }
           }
	   else if (adapter.m_iAdapterType == AdapterConstants.FC_ADAPTER_TYPE)
	   {
	      // FC adapters increment only the FC adapter count. Their ports are read only to fill
	      // the FC driver version if it is still empty.
	      server.m_NumOfFCAdapter++;
	      // Ports of an FC adapter are only read, never counted. An FC adapter listed before any
	      // CNA can therefore set the FC driver version.
	      for (int j = 0; j < adapter.m_physicalPortList.size(); j ++)
	      {
	    	  PhysicalPort phyport = adapter.m_physicalPortList.elementAt(j);
	    	  if(phyport.m_FCPortList.size() > 0 && server.m_FCDriverVersion.isEmpty())
	    	  {
	    		  FcPort fcPort = (FcPort) phyport.m_FCPortList.elementAt(0);
	    		  server.m_FCDriverVersion = fcPort.m_sDriverVersion;
	    	  }
	      }
	   }
           else if (adapter.m_iAdapterType == AdapterConstants.ISCSI_ADAPTER_TYPE)
	   {
	      // iSCSI adapters increment only the iSCSI adapter count. Their ports are read only to
	      // fill the iSCSI driver version if it is still empty.
	      server.m_NumOfiSCSIAdapter++;
	      // iSCSI adapter ports are read only for the version, never counted.
	      for (int j = 0; j < adapter.m_physicalPortList.size(); j ++)
	      {
	    	  PhysicalPort phyport = adapter.m_physicalPortList.elementAt(j);
	    	  if(phyport.m_iSCSIPortList.size() > 0 && server.m_iSCSIDriverVersion.isEmpty())
	    	  {
	    		  iSCSIPort iscsiPort = (iSCSIPort) phyport.m_iSCSIPortList.elementAt(0);
	    		  server.m_iSCSIDriverVersion = iscsiPort.m_sDriverVersion;
	    	  }
	      }
           }
	   else if (adapter.m_iAdapterType == AdapterConstants.NIC_ADAPTER_TYPE)
	   {
	      // NIC adapters increment only the Ethernet adapter count. Their ports are read only
	      // to fill the NIC driver version if it is still empty.
	      server.m_NumOfEthernetAdapter++;
	      // NIC adapter ports are read only for the version, never counted, unlike the
	      // per-protocol counts for CNA adapters above.
	      for (int j = 0; j < adapter.m_physicalPortList.size(); j ++)
	      {
	    	  PhysicalPort phyport = adapter.m_physicalPortList.elementAt(j);
	    	  if(phyport.m_NICPortList.size() > 0 && server.m_NICDriverVersion.isEmpty())
	    	  {
	    		  NICPort nicPort = (NICPort) phyport.m_NICPortList.elementAt(0);
	    		  server.m_NICDriverVersion = nicPort.m_sDriverVersion;
	    	  }
	      }
           }
	}
    }

}
