package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicPfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVpEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.ESXiLoginProperties;
import com.vmware.vim25.mo.HostSystem;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Reads RenneMex CIM instances from an ESXi host over WBEM and copies their properties into the RPC
 * entry types returned to the client.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

   /**
    * @param inst CIM instance to read from
    * @param dest FC port target entry to fill
    */
   private void copyFCPortTargetInstance(
            CIMInstance inst,
            FCPortTargetEntry dest) {
      // Copies an FC port target instance into dest. A string is stored only when its length is
      // inside the field's bound, otherwise dest keeps its existing value. Integer fields are
      // always overwritten.
      String str;
      CIMProperty cimProperty = null;
      String delims = new String("=");

      // With a null instance or entry nothing is written, so dest keeps whatever the caller set.
      if (inst == null || dest == null) {
         return;
      }

      cimProperty = inst.getProperty("InstanceID");
      str = getStringFromCIMProperty(delims, cimProperty);
      // The bound excludes itself: a 127-character ID is copied, while an empty or 128-character
      // ID is skipped.
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acInstanceId = str.toCharArray();
      }

      cimProperty = inst.getProperty("FCPort_InstanceID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acFcPortInstanceId = str.toCharArray();
      }

      cimProperty = inst.getProperty("NodeWWN");
      str = getStringFromCIMProperty(delims, cimProperty);
      // WWN, port ID, vendor, product, revision and serial strings stop at 31 characters, tighter
      // than the 127 allowed for instance IDs.
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acNodeWWN = str.toCharArray();
      }

      cimProperty = inst.getProperty("PortWWN");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acPortWWN = str.toCharArray();
      }

      cimProperty = inst.getProperty("PortID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acPortId = str.toCharArray();
      }

      cimProperty = inst.getProperty("BusNumber");
      // Integer fields get no range check and take whatever the helper returns, including for an
      // absent property.
      dest.m_iBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TargetID");
      dest.m_iTargetId = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("Local");
      dest.m_iLocal = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LoopID");
      dest.m_iLoopID = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TargetFlags");
      dest.m_iTargetFlags = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TargetVendorID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
          dest.m_acTargetVendorId = str.toCharArray();
      }

      cimProperty = inst.getProperty("TargetProductID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
          dest.m_acTargetProductId = str.toCharArray();
      }

      cimProperty = inst.getProperty("TargetRevision");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
          dest.m_acTargetRevision = str.toCharArray();
      }

      cimProperty = inst.getProperty("TargetType");
      dest.m_iTargetType = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("SerialNumber");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
          dest.m_acSerialNumber = str.toCharArray();
      }

      cimProperty = inst.getProperty("ScmCurrentEvents");
      dest.m_iScmCurrentEvents = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmLinkEventType");
      dest.m_iScmLinkEventType = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmLinkEventThreshold");
      dest.m_iScmLinkEventThreshold = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmDeliveryReason");
      dest.m_iScmDeliveryReason = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmPeerCongestionEventType");
      dest.m_iScmPeerCongestionEventType = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmPeerCongestionEventPeriod");
      dest.m_iScmPeerCongestionEventPeriod = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmCurrentState");
      dest.m_iScmCurrentState = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ScmSecsSinceLastEvent");
      dest.m_iScmSecsSinceLastEvent = getIntegerFromCIMProperty(delims, cimProperty);
   }

   /**
    * @param inst CIM instance to read from
    * @param dest FC port LUN entry to fill
    */
   private void copyFCPortLUNInstance(
            CIMInstance inst,
            FCPortLUNEntry dest) {
      // Copies an FC port LUN instance into dest with the same rules: bounded strings are kept
      // only when they fit, and integers are always overwritten.
      String str;
      CIMProperty cimProperty = null;
      String delims = new String("=");

      if (inst == null || dest == null) {
         return;
      }

      cimProperty = inst.getProperty("InstanceID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acInstanceId = str.toCharArray();
      }

      cimProperty = inst.getProperty("FCPort_Target_InstanceID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acFcPortTargetInstanceId = str.toCharArray();
      }

      cimProperty = inst.getProperty("FCPort_InstanceID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acFcPortInstanceId = str.toCharArray();
      }

      cimProperty = inst.getProperty("LunID");
      dest.m_iLUNId = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LunVendorID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acLUNVendorId = str.toCharArray();
      }

      cimProperty = inst.getProperty("LunProductID");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acLUNProductId = str.toCharArray();
      }

      cimProperty = inst.getProperty("LunRevision");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 32) {
         dest.m_acLUNRevision = str.toCharArray();
      }

      cimProperty = inst.getProperty("WWULN");
      str = getStringFromCIMProperty(delims, cimProperty);
      // The unique number, OS device name and device type take up to 127 characters, unlike
      // vendor, product and revision, which stop at 31.
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acLUNWWNUniqueNumber = str.toCharArray();
      }

      cimProperty = inst.getProperty("LunOSSDeviceName");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acLUNOSDeviceName = str.toCharArray();
      }

      cimProperty = inst.getProperty("LunSize");
      dest.m_iLUNSize = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DeviceType");
      str = getStringFromCIMProperty(delims, cimProperty);
      if (str.length() > 0 && str.length() < 128) {
         dest.m_acLUNDeviceType = str.toCharArray();
      }
   }

   /**
    * @param inst CIM instance to read from
    * @param dest server entry to fill
    */
   private void copyServerInstance(
            CIMInstance inst,
            ServerEntry dest) {
      // Only the provider version is read from the server instance; every other field of dest is
      // left as it was.
      String dataStr;
      CIMProperty cimProperty = null;
      String delims = new String("=");

      if (inst == null || dest == null) {
         return;
      }

      cimProperty = inst.getProperty("InstrumentationVersion");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      // An empty version or one of 32 or more characters is dropped, so m_acProviderVersion keeps
      // its previous value.
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acProviderVersion = dataStr.toCharArray();
      }
   }

   /**
    * @param inst CIM instance to read from
    * @param dest SR-IOV NIC physical function entry to fill
    */
    private void copySriovNicPfInstance(
        CIMInstance inst,
        SriovNicPfEntry dest) {

        // Apart from InstanceID, every PF field is an integer and is overwritten on each call.
        // Software and hardware limits go into separate fields, so a change to one must not be
        // mirrored blindly into the other.
        String dataStr;
        CIMProperty cimProperty = null;
        String delims = new String("=");

        if (inst == null || dest == null) {
           return;
        }

        // InstanceID
        cimProperty = inst.getProperty("InstanceID");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 128) {
          dest.m_acInstanceId = dataStr.toCharArray();
        }

        // sw_sriov_support
        cimProperty = inst.getProperty("sw_sriov_support");
        dest.m_Sw_sriov_support = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_vf_rss_support
        cimProperty = inst.getProperty("sw_vf_rss_support");
        dest.m_Sw_vf_rss_support = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_vlan_support
        cimProperty = inst.getProperty("sw_vlan_support");
        dest.m_Sw_vlan_support = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_num_max_vfs
        cimProperty = inst.getProperty("sw_num_max_vfs");
        dest.m_Sw_num_max_vfs = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_num_max_mac_addresses
        cimProperty = inst.getProperty("sw_num_max_mac_addresses");
        dest.m_Sw_num_max_mac_addresses = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_num_max_queue_pairs
        cimProperty = inst.getProperty("sw_num_max_queue_pairs");
        dest.m_Sw_num_max_queue_pairs = getIntegerFromCIMProperty(delims, cimProperty);

        // sw_num_max_vports
        cimProperty = inst.getProperty("sw_num_max_vports");
        dest.m_Sw_num_max_vports = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_sriov_support
        cimProperty = inst.getProperty("hw_sriov_support");
        dest.m_Hw_sriov_support = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_vf_rss_support
        cimProperty = inst.getProperty("hw_vf_rss_support");
        dest.m_Hw_vf_rss_support = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_vlan_support
        cimProperty = inst.getProperty("hw_vlan_support");
        dest.m_Hw_vlan_support = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_num_max_vfs
        cimProperty = inst.getProperty("hw_num_max_vfs");
        dest.m_Hw_num_max_vfs = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_num_max_mac_addresses
        cimProperty = inst.getProperty("hw_num_max_mac_addresses");
        dest.m_Hw_num_max_mac_addresses = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_num_max_queue_pairs
        cimProperty = inst.getProperty("hw_num_max_queue_pairs");
        dest.m_Hw_num_max_queue_pairs = getIntegerFromCIMProperty(delims, cimProperty);

        // hw_num_max_vports
        cimProperty = inst.getProperty("hw_num_max_vports");
        dest.m_Hw_num_max_vports = getIntegerFromCIMProperty(delims, cimProperty);

        // num_active_vfs
        cimProperty = inst.getProperty("num_active_vfs");
        dest.m_Num_active_vfs = getIntegerFromCIMProperty(delims, cimProperty);

        // num_assigned_vfs
        cimProperty = inst.getProperty("num_assigned_vfs");
        dest.m_Num_assigned_vfs = getIntegerFromCIMProperty(delims, cimProperty);

        // num_max_ff_vports
        cimProperty = inst.getProperty("num_max_ff_vports");
        dest.m_Num_max_ff_vports = getIntegerFromCIMProperty(delims, cimProperty);

        // num_ff_active_vports
        cimProperty = inst.getProperty("num_ff_active_vports");
        dest.m_Num_ff_active_vports = getIntegerFromCIMProperty(delims, cimProperty);

        // num_ff_pf_active_vports
        cimProperty = inst.getProperty("num_ff_pf_active_vports");
        dest.m_Num_ff_pf_active_vports = getIntegerFromCIMProperty(delims, cimProperty);

        // num_ff_vf_active_vports
        cimProperty = inst.getProperty("num_ff_vf_active_vports");
        dest.m_Num_ff_vf_active_vports = getIntegerFromCIMProperty(delims, cimProperty);
    }

   /**
    * @param inst CIM instance to read from
    * @param dest SR-IOV NIC virtual function entry to fill
    */
   private void copySriovNicVfInstance(
            CIMInstance inst,
            SriovNicVfEntry dest) {
      // Copies a VF instance. The MAC addresses and VM name allow up to 63 characters and the
      // driver version up to 31. The bandwidth, spoofing, RSS, ID, VLAN and filter counts are
      // integers and are always overwritten.
      String dataStr;
      CIMProperty cimProperty = null;
      String delims = new String("=");

      if (inst == null || dest == null) {
         return;
      }

      // InstanceID
      cimProperty = inst.getProperty("InstanceID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 128) {
         dest.m_acInstanceId = dataStr.toCharArray();
      }

      // current_mac
      cimProperty = inst.getProperty("current_mac");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
         dest.m_acCurrentMacAddress = dataStr.toCharArray();
      }

      // permanent_mac
      cimProperty = inst.getProperty("permanent_mac");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
         dest.m_acPermanentMacAddress = dataStr.toCharArray();
      }

      // vm_name
      cimProperty = inst.getProperty("vm_name");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
         dest.m_acVMName = dataStr.toCharArray();
      }

      // vf_drv_version
      cimProperty = inst.getProperty("vf_drv_version");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acVFDriverVersion = dataStr.toCharArray();
      }

      // bandwidth_min
      cimProperty = inst.getProperty("bandwidth_min");
      dest.m_MinBandwidth = getIntegerFromCIMProperty(delims, cimProperty);

      // bandwidth_max
      cimProperty = inst.getProperty("bandwidth_max");
      dest.m_MaxBandwidth = getIntegerFromCIMProperty(delims, cimProperty);

      // anti_mac_spoof
      cimProperty = inst.getProperty("anti_mac_spoof");
      dest.m_AntiMacSpoof = getIntegerFromCIMProperty(delims, cimProperty);

      // rss_enabled
      cimProperty = inst.getProperty("rss_enabled");
      dest.m_RssEnabledState = getIntegerFromCIMProperty(delims, cimProperty);

      // vf_id
      cimProperty = inst.getProperty("vf_id");
      dest.m_VFId = getIntegerFromCIMProperty(delims, cimProperty);

      // num_vf_active_vports
      cimProperty = inst.getProperty("num_vf_active_vports");
      dest.m_NumActiveVports = getIntegerFromCIMProperty(delims, cimProperty);

      // vlan_id
      cimProperty = inst.getProperty("vlan_id");
      dest.m_VLanId = getIntegerFromCIMProperty(delims, cimProperty);

      // num_rss_rings
      cimProperty = inst.getProperty("num_rss_rings");
      dest.m_NumRrssRings = getIntegerFromCIMProperty(delims, cimProperty);

      // num_mac_filters
      cimProperty = inst.getProperty("num_mac_filters");
      dest.m_NumMacFilters = getIntegerFromCIMProperty(delims, cimProperty);
   }

   /**
    * @param inst CIM instance to read from
    * @param dest SR-IOV NIC vport entry to fill
    */
   private void copySriovNicVpInstance(
            CIMInstance inst,
            SriovNicVpEntry dest) {
      // Copies a vport instance. The instance ID allows up to 127 characters and the MAC up to 63.
      // Every other field is an integer and is overwritten unconditionally.
      String dataStr;
      CIMProperty cimProperty = null;
      String delims = new String("=");

      if (inst == null || dest == null) {
         return;
      }

      // InstanceID
      cimProperty = inst.getProperty("InstanceID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 128) {
         dest.m_acInstanceId = dataStr.toCharArray();
      }

      // mac_addr
      cimProperty = inst.getProperty("mac_addr");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
         dest.m_acMacAddr = dataStr.toCharArray();
      }

      // vport_id
      cimProperty = inst.getProperty("vport_id");
      dest.m_VPortId = getIntegerFromCIMProperty(delims, cimProperty);

      // enabled
      cimProperty = inst.getProperty("enabled");
      dest.m_FeaturesEnabled = getIntegerFromCIMProperty(delims, cimProperty);

      // bw_min
      cimProperty = inst.getProperty("bw_min");
      dest.m_MinBandwidth = getIntegerFromCIMProperty(delims, cimProperty);

      // bw_max
      cimProperty = inst.getProperty("bw_max");
      dest.m_MaxBandwidth = getIntegerFromCIMProperty(delims, cimProperty);

      // num_mac_filter
      cimProperty = inst.getProperty("num_mac_filter");
      dest.m_NumMacFilter = getIntegerFromCIMProperty(delims, cimProperty);

      // num_vlan_filter
      cimProperty = inst.getProperty("num_vlan_filter");
      dest.m_NumVlanFilter = getIntegerFromCIMProperty(delims, cimProperty);

      // pvid
      cimProperty = inst.getProperty("pvid");
      dest.m_PortVLANId = getIntegerFromCIMProperty(delims, cimProperty);

      // mtu
      cimProperty = inst.getProperty("mtu");
      dest.m_MTUSize = getIntegerFromCIMProperty(delims, cimProperty);

      // num_tx_queues
      cimProperty = inst.getProperty("num_tx_queues");
      dest.m_NumTxQueues = getIntegerFromCIMProperty(delims, cimProperty);

      // num_rx_queues
      cimProperty = inst.getProperty("num_rx_queues");
      dest.m_NumRxQueues = getIntegerFromCIMProperty(delims, cimProperty);

      // vport_state
      cimProperty = inst.getProperty("vport_state");
      dest.m_VportState = getIntegerFromCIMProperty(delims, cimProperty);

      // attached_func_id
      cimProperty = inst.getProperty("attached_func_id");
      dest.m_AttachedFuncId = getIntegerFromCIMProperty(delims, cimProperty);

      // num_queue_pairs
      cimProperty = inst.getProperty("num_queue_pairs");
      dest.m_NumQueuePairs = getIntegerFromCIMProperty(delims, cimProperty);
   }

   /**
    * @param sessionId session id
    * @param morStr managed object reference of the host
    * @param urlStr service URL
    * @return ServerEntry | null if fails
    */
   @Override
   public ServerEntry GetServerObject(
            String sessionId,
            String morStr,
            String urlStr) {

      // Builds a ServerEntry for one host. It returns null only when the host or the WBEM client
      // cannot be obtained. A failed CIM query still returns the entry with whatever it holds at
      // that point.
      WBEMClient client;
      CIMInstance rp;
      CloseableIterator<CIMInstance> instances;
      HostSystem host;

      ServerEntry retval = new ServerEntry();

      // null the pointers in the object
      retval.m_ServerDatastoreList = null;
      // This method fills none of these lists, so callers receive null rather than empty lists.
      retval.m_ServerVSwitchList = null;
      retval.m_ServerVirtualMachineList = null;
      retval.m_ServerHBAList = null;

      // -- Try to get host system entry from session Id/morStr/urlStr
      host = getHostSystem(sessionId, morStr, urlStr);

      if (null == host) {
         logger.log(Level.SEVERE, "GetServerObject: Cannot create Client from sessionId Id/morStr/urlStr: " + sessionId + " - " + morStr + " - " + urlStr);
         return null;
      }

      // -- Try to get WbemClient and Server VI info from host system entry
      client = getWBEMClientAndServerInfo(host, retval);

      if (null == client) {
         logger.log(Level.SEVERE, "GetServerObject: Cannot create Client from sessionId Id/morStr/urlStr: " + sessionId + " - " + morStr + " - " + urlStr);
         return null;
      }
      // get RenneMex_Server object
      try {
         // Queries the rennemex/cimv2 namespace. A null property list asks the server for all
         // properties of RenneMex_Server.
         instances = client.enumerateInstances(
               getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Server", "rennemex/cimv2"),
               false,
               false,
               false,
               null);
         // Only the first RenneMex_Server instance is copied; any further instances are ignored.
         if (instances.hasNext()) {
            rp = (CIMInstance)  instances.next();
            copyServerInstance(rp, retval);
         }
         instances.close();

      } catch (WBEMException e) {
        // A query failure is not fatal: it is logged, and execution continues to close the client
        // and return retval.
        logger.log(Level.SEVERE, "RenneMex_Server instances exception..." + e.getMessage());
        // 2 is CIM_ERR_ACCESS_DENIED in the CIM status codes. Every other error ID is only logged.
        if (e.getID() == 2) {
            // Error 2 marks the host as failed by authorization.
            ESXiLoginProperties.setESXFailedByAuthorization(host.getName());
        }
      }

      // This runs after both the success path and the WBEMException path, so the client is
      // released either way.
      client.close();

      return retval;
   }

}
