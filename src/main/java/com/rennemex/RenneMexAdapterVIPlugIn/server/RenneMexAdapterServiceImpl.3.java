package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase 
  implements RenneMexAdapterService
{
  
  /**
   * Fills an ISCSIPortEntry from one CIM instance, one named property at a time. If inst or dest
   * is null, the method does nothing and dest stays unchanged.
   */
  private void copyISCSIPortInstance(CIMInstance inst,
      ISCSIPortEntry dest) {
    if (inst != null && dest != null) {
      // The same delimiter is passed to every helper call in this method. Change it here and all
      // fields change together.
      String delims = "=";
      CIMProperty cimProperty;
      String dataStr;

      cimProperty = inst.getProperty("InstanceID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      // Text fields follow one rule: a value is stored only if its length is strictly between 0
      // and the limit. For example, a 127-character InstanceID is stored, but a 128-character or
      // empty one is skipped. A skipped field keeps whatever dest already held, so reusing a dest
      // object can leave stale text.
      if (dataStr.length() > 0 && dataStr.length() < 128) {
        dest.m_acInstanceId = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("SerialNumber");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acSerialNumber = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("PhyPortNumber");
      // Integer, long and boolean fields have no range check. They are always overwritten with the
      // helper's result, unlike the text fields above.
      dest.m_iPhyPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("PCIBusNumber");
      dest.m_iPCIBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("PCIDeviceNumber");
      dest.m_iPCIDeviceNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("PCIFunctionNumber");
      dest.m_iPCIFunctionNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DeviceID");
      dest.m_iDeviceID = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ProtocolSubSystemID");
      dest.m_iSubsystemID = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("VPDData");
      // VPD data is read with its own helper and has the largest limit. Values of 1 to 2047
      // characters are stored.
      dataStr = getVPDStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 2048) {
        dest.m_acVPDData = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("LinkStatus");
      dest.m_iLinkStatus = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DriverVersion");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acDriverVersion = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("NumberOfBus");
      dest.m_iNumberOfBus = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TargetsPerBus");
      dest.m_iTargetsPerBus = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LunsPerTarget");
      dest.m_iLunsPerTarget = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LunsPerTargetOS");
      dest.m_iLunsPerTargetOS = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("MaximumTransferLen");
      dest.m_iMaximumTransferLen = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("MaximumDataSegments");
      dest.m_iMaximumDataSegments = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DmaBitAddresses");
      dest.m_iDmaBitAddresses = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IoMapType");
      dest.m_iIoMapType = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DeviceName");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 512) {
        dest.m_acDeviceName = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("PortNumber");
      dest.m_iPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPAddr");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acIPAddr = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("iSCSIName");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 512) {
        dest.m_acISCSIName = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("Alias");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acAlias = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("PortalCount");
      dest.m_iPortalCount = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("MacAddr");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acMacAddr = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("Manufacturer");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acManufacturer = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("Model");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acModel = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("FWVersion");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acFirmwareVersion = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("OptRomVersion");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acOptRomVersion = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("State");
      dest.m_iState = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("Type");
      dest.m_iType = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DiscTargetCount");
      dest.m_iDiscTargetCount = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DriverAttr");
      dest.m_iDriverAttr = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("FWAttr");
      dest.m_iFWAttr = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("iscsiVersion");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 32) {
        dest.m_acISCSIVersion = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("dhcpState");
      dest.m_iDHCPState = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("flowControlDuplexLinkSpeed");
      dest.m_iFlowControlDuplexLinkSpeed = getIntegerFromCIMProperty(delims, cimProperty);

      // VLAN
      cimProperty = inst.getProperty("VLANUserPriority");
      dest.m_iVLANUserPriority = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("VLANID");
      dest.m_iVLANId = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPv6VLANUserPriority");
      dest.m_iIPv6VLANUserPriority = getIntegerFromCIMProperty(delims, cimProperty);

      // The property key spelling "IPV6VLANID" is what gets looked up here. It differs in case
      // from the neighbouring keys and from the field name, so renaming it could stop the value
      // from being found.
      cimProperty = inst.getProperty("IPV6VLANID");
      dest.m_iIPv6VLANId = getIntegerFromCIMProperty(delims, cimProperty);

      // IP/IPV6
      cimProperty = inst.getProperty("EnableIPv4");
      dest.m_bEnableIPv4 = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("EnableDHCP");
      dest.m_bEnableDHCP = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("VLANEnable");
      dest.m_bVLANEnable = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("EnableIPv6");
      dest.m_bEnableIPv6 = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LinkLocalAuto");
      dest.m_bLinkLocalAuto = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("RoutableIPv6AddressAuto");
      dest.m_bRoutableIPv6AddressAuto = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPv6VLANEnable");
      dest.m_bIPv6VLANEnable = getBooleanFromCIMProperty(delims, cimProperty);

      // All the address strings in this group share a limit of 256. Values of 1 to 255 characters
      // are stored.
      cimProperty = inst.getProperty("IPv4Addr");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acIPv4Addr = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("Subnet");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acSubnetMask = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("Gateway");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acGateway = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("LinkLocalIPv6Address");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acLinkLocalIPv6Address = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("RoutableIPv6Address0");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acRoutableIPv6Address0 = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("RoutableIPv6Address1");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acRoutableIPv6Address1 = dataStr.toCharArray();  
      }

      cimProperty = inst.getProperty("DefaultIPv6RouterAddress");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 256) {
        dest.m_acDefaultIPv6RouterAddress = dataStr.toCharArray();  
      }

      // Boot Options 
      cimProperty = inst.getProperty("BootMode");
      dest.m_iBootMode = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootEnableDisable");
      dest.m_iBootEnableDisable = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootPriTgtID");
      dest.m_iBootPriTgtID = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootSecTgtID");
      dest.m_iBootSecTgtID = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootPriLUN");
      // The boot LUNs are read as long values, while the other numeric fields are read as int.
      dest.m_lBootPriLUN = getLongFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootSecLUN");
      dest.m_lBootSecLUN = getLongFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("BootVendorID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 128) {
        // The boot vendor and client IDs are stored as String rather than char arrays. They follow
        // the same length rule, with a limit of 128.
        dest.m_sBootVendorID = dataStr;  
      }

      cimProperty = inst.getProperty("BootAltClientID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);  
      if (dataStr.length() > 0 && dataStr.length() < 128) {
        dest.m_sBootAltClientID = dataStr;  
      }

	// These four fields are read inside their own try block, so a failure here does not abandon
	// the fields already copied above. Any exception from the earlier reads is not caught in this
	// method and reaches the caller.
	try {
        cimProperty = inst.getProperty("BootcodeDataFlags");
        dest.m_iBootcodeDataFlags = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("TCPOptions");
        dest.m_iTCPOptions = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("IsBootcodeSupported");
        dest.m_iIsBootcodeSupported = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("HBAVersionCheckBootcodeDhcp");
        dest.m_iHBAVersionCheckBootcodeDhcp = getIntegerFromCIMProperty(delims, cimProperty);
	} catch(Exception ex)
	{
	  // All four are reset to 0 together, including any assigned before the exception. A caller
	  // therefore sees either four read values or four zeros, not a mix. Zero is also the value
	  // the caller gets when this query fails.
	  dest.m_iBootcodeDataFlags = 0;
	  dest.m_iTCPOptions = 0;
	  dest.m_iIsBootcodeSupported = 0;
	  dest.m_iHBAVersionCheckBootcodeDhcp = 0;
	  // The log records only that the extra fields were unavailable. The exception itself is not
	  // passed to the logger.
	  logger.log(Level.SEVERE, "copyiSCSIPortInstance: Unable to query additional fields.");
        }
    }
  }

  /**
   * Fills an ISCSIPortConfigEntry from one CIM instance. If inst or dest is null, nothing is
   * changed. This method has no try block, so a failing read of any property stops the copy, and
   * the fields after it are left as they were.
   */
  private void copyISCSIPortConfigInstance(CIMInstance inst,
      ISCSIPortConfigEntry dest) {
    if (inst != null && dest != null) {
      String delims = "=";
      CIMProperty cimProperty;
      String dataStr;

      cimProperty = inst.getProperty("InstanceID");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      // The same length rule applies here: text is stored only when its length is from 1 to 127.
      // Otherwise the previous value is kept.
      if (dataStr.length() > 0 && dataStr.length() < 128) {
        dest.m_acInstanceId = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("SerialNumber");
      dataStr = getStringFromCIMProperty(delims, cimProperty);
      if (dataStr.length() > 0 && dataStr.length() < 64) {
        dest.m_acSerialNumber = dataStr.toCharArray();
      }

      cimProperty = inst.getProperty("PhyPortNumber");
      // From this point on, every field is a boolean or an integer. Each one is assigned
      // unconditionally from the helper's result.
      dest.m_iPhyPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("isACBSupported");
      dest.m_bIsACBSupported = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ForceNegotiateMainiSCSIKeys");
      dest.m_bForceNegotiateMainiSCSIKeys = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("HeaderDigests");
      dest.m_bHeaderDigests = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DataDigests");
      dest.m_bDataDigests = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ImmediateData");
      dest.m_bImmediateData = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("InitialR2T");
      dest.m_bInitialR2T = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("Snack");
      dest.m_bSnack = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("DiscoveryLogout");
      dest.m_bDiscoveryLogout = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("StrictLogin");
      dest.m_bStrictLogin = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ErrorRecoveryLevel");
      dest.m_iErrorRecoveryLevel = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ZIOEnableMode");
      dest.m_bZIOEnableMode = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("AFWDeviceTimeouts");
      dest.m_bAFWDeviceTimeouts = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("AFWAutoConnect");
      dest.m_bAFWAutoConnect = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("FirstBurstLen");
      dest.m_iFirstBurstLen = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("MaxBurstLen");
      dest.m_iMaxBurstLen = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ExeThrottle");
      dest.m_iExeThrottle = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("KeepAliveTO");
      dest.m_iKeepAliveTO = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("MaxOutstandingR2T");
      dest.m_iMaxOutstandingR2T = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("ZIO");
      dest.m_iZIO = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("LargeFrames");
      dest.m_bLargeFrames = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TCPNagle");
      dest.m_bTCPNagle = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPARPRedirect");
      dest.m_bIPARPRedirect = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TCPTimeStamp");
      dest.m_bTCPTimeStamp = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPv4TOSENABLE");
      dest.m_bIPv4TOSENABLE = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TCPWindowScaleEnable");
      dest.m_bTCPWindowScaleEnable = getBooleanFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TaskManagementTimeout");
      dest.m_iTaskManagementTimeout = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("TCPWindowScale");
      dest.m_iTCPWindowScale = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPv4TOS");
      dest.m_iIPv4TOS = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("P3PTCPMaxWindowSize");
      dest.m_iP3PTCPMaxWindowSize = getIntegerFromCIMProperty(delims, cimProperty);

      cimProperty = inst.getProperty("IPv4TTL");
      dest.m_iIPv4TTL = getIntegerFromCIMProperty(delims, cimProperty);
    }
  }
}
