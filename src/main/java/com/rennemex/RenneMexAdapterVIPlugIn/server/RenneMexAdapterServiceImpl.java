package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.vmware.vim25.mo.HostKernelModuleSystem;
import com.vmware.vim25.mo.HostSystem;
import java.util.StringTokenizer;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{
    private String sEsxVersion = "";

    // Diagnostics test parameters
    public static DiagnosticsParameter m_diagParameterLoopbackTest = new DiagnosticsParameter();
    public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();
    
    /**
     * Returns the WBEM client for the host, or null if either argument is null, no client is
     * available or the host info lookup returns null. On success it also fills serverData with
     * driver parameter values (defaults, then any configured overrides) and the storage and
     * network maps.
     */
    private WBEMClient getWBEMClientAndServerInfo(HostSystem hostSys, ServerEntry serverData)
    {
		if (serverData == null)
		{
	    	return null;
		}
		
		if (hostSys == null)
		{
	    	return null;
		}
    
		WBEMClient wbemClient = getWBEMClient(hostSys);
		if (wbemClient == null)
		{
	    	return null;
		}
		
		// Kept in a field rather than a local, so the last host queried decides the FC driver name
		// below. A null result aborts the whole call.
		sEsxVersion = getHostSystemInfo(hostSys, serverData);			
		if (sEsxVersion == null)
		{
	    	return null;
		}
		
		// A failure here is only logged. The method goes on with hostmodsys null, and the driver
		// parameters then keep their defaults.
		HostKernelModuleSystem hostmodsys = null;		
		try {
			hostmodsys = hostSys.getHostKernelModuleSystem();	
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "Failed to get HostKernelModuleSystem : " + ex.getMessage());
		}
		
		// Assign default values
		// FC Adapter
		serverData.m_iFcExtendedLogging = 0;
		serverData.m_iFcIntDelay = 1;
		serverData.m_iFcOperationMode = 1;
		serverData.m_iFcPortDownRetry = 5;
		serverData.m_iFcEnableMSI = 1;
		if (serverData.m_acProductName.toString().contains("ESX 4")) {
			serverData.m_iFcMaxQDepth = 32;		
		} else {
			serverData.m_iFcMaxQDepth = 64;
		}
		// 0x1F sets the lower five bits (31). The iSCSI and NIC capture masks use the same
		// default.
		serverData.m_iFcFwCaptureMask = 0x1F;
		
		// iSCSI Adapter
		serverData.m_iISCSIExtendedLogging = 0;
		serverData.m_iISCSICommandTimeout = 20;
		serverData.m_iISCSIKeepAliveTimeout = 14;
		serverData.m_iISCSIFwCaptureMask = 0x1F;
		
		// NIC Adapter
		serverData.m_iNicEnableHealthMonitoring = 1;
		serverData.m_iNicEnableTSO = 1;
		serverData.m_iNicEnableHwVLAN = 1;
		serverData.m_iNicEnableHwLRO = 1;
		serverData.m_iNicEnableFwMinidump = 1;
		serverData.m_iNicEnableRcvNetqueue = 1;
		serverData.m_iNicEnableRcvMacCheck = 0;
		serverData.m_iNicEnableMSI = 0;
		serverData.m_iNicEnableMSIX = 1;
		serverData.m_iNicJumboDesc10G = 128;
		serverData.m_iNicRDesc10G = 512;
		serverData.m_iNicTxDesc = 1024;
		serverData.m_iNicFwCaptureMask = 0x1F;
		serverData.m_iNicUserRxQueue = 0;
		
		// Override the default values by reading the ESX driver parameters
        String fcDriverParams = "";
        String iSCSIDriverParams = "";
        String nicDriverParams = "";   
        
        // Find the FC driver name
        String fcDriverName = "qla2xxx";
        // Substring match, so "ESXi 6" also covers 6.0, 6.5 and so on. Any version string not
        // listed, including an empty one, keeps qla2xxx.
        if (sEsxVersion.contains("ESXi 5.5") ||
		    sEsxVersion.contains("ESXi 6") ||
		    sEsxVersion.contains("ESXi 7")) {
    	    fcDriverName = "qlnativefc";
        }
		if (hostmodsys != null)
		{
			// FC Adapter
			try {
				// On failure fcDriverParams stays "", the decode finds no tokens, and the defaults
				// above remain.
				fcDriverParams = hostmodsys.queryConfiguredModuleOptionString(fcDriverName);
			} catch (Exception ex) {
				logger.log(Level.INFO, "Failed to queryConfiguredModuleOptionString for FC params: " + ex.getMessage());
			}
			// Runs even when the query failed. An empty string leaves every field unchanged.
			decodeFcDriverPramameters(fcDriverParams, serverData);
			
			// iSCSI Adapter
			try {
				iSCSIDriverParams = hostmodsys.queryConfiguredModuleOptionString("qla4xxx");
			} catch (Exception ex) {
				logger.log(Level.INFO, "Failed to queryConfiguredModuleOptionString for iSCSI params: " + ex.getMessage());
			}
			decodeISCSIDriverPramameters(iSCSIDriverParams, serverData);
			
			// NIC Adapter
			try {
				nicDriverParams = hostmodsys.queryConfiguredModuleOptionString("qlcnic");
			} catch (Exception ex) {
				logger.log(Level.INFO, "Failed to queryConfiguredModuleOptionString for NIC params: " + ex.getMessage());
			}
			decodeNicDriverPramameters(nicDriverParams, serverData);
		}
		
		// Built after the parameters are decoded, so both maps see the final serverData.
		buildServerStorageMap(hostSys, serverData);
		buildServerNetworkMap(hostSys, serverData);
    
	    return wbemClient;
	}
      
	/**
	 * Parses a space-separated "name=value" option string into the FC fields. Names match
	 * case-insensitively and unknown names are ignored. If a name repeats, the last one wins. For
	 * example, "ql2xmaxqdepth=128 ql2xintrdelaytimer=x" sets the queue depth to 128, logs "x" as
	 * invalid and leaves the interrupt delay unchanged.
	 */
	private void decodeFcDriverPramameters(String sParams, ServerEntry serverData)
	{	
		StringTokenizer optionTokens = new StringTokenizer(sParams, " ");
	
		while (optionTokens.hasMoreTokens())
		{
		    // StringTokenizer skips runs of delimiters. So "a==5" yields name "a" and value "5",
		    // and in "a=5=6" the trailing "6" is never read.
		    StringTokenizer options = new StringTokenizer(optionTokens.nextToken(" "), "=");
		    if (options.hasMoreTokens())
		    {
				String option = options.nextToken();
				// Null when the token has no "=" part. A leading "=" as in "=5" makes "5" the name
				// with a null value, so that token is skipped too.
				String optionValue = options.hasMoreTokens() ? options.nextToken() : null;
				
				if (optionValue == null || optionValue.isEmpty())
				{
				    continue;
				}
				
				try
				{
				    // parseInt takes only decimal with an optional sign. Hex such as "0x1F", or a
				    // value outside the int range, throws and is logged without changing the
				    // field.
				    int iOptionValue = Integer.parseInt(optionValue);
				    if (option.equalsIgnoreCase("ql2xextended_error_logging"))
					{
				    	serverData.m_iFcExtendedLogging = iOptionValue;
					} else if (option.equalsIgnoreCase("ql2xintrdelaytimer")) {
					    serverData.m_iFcIntDelay = iOptionValue;
					} else if (option.equalsIgnoreCase("ql2xmaxqdepth")) {
						serverData.m_iFcMaxQDepth = iOptionValue;
					} else if (option.equalsIgnoreCase("ql2xoperationmode")) {
						serverData.m_iFcOperationMode = iOptionValue;
					} else if (option.equalsIgnoreCase("qlport_down_retry")) {
						serverData.m_iFcPortDownRetry = iOptionValue;
					} else if (option.equalsIgnoreCase("ql2xenablemsix")) {
						serverData.m_iFcEnableMSI = iOptionValue;
					} else if (option.equalsIgnoreCase("ql2xmdcapmask")) {
						serverData.m_iFcFwCaptureMask = iOptionValue;
				    }
				}
				catch (NumberFormatException nfe)
				{
				    logger.log(Level.INFO, "Invalid FC Driver Params: " + optionValue);
				}
		    }
		}
   }

	/**
	 * Same format and rules as the FC decode, applied to the iSCSI fields. Unknown names are
	 * ignored and the last duplicate wins.
	 */
	private void decodeISCSIDriverPramameters(String sParams, ServerEntry serverData)
	{	
		StringTokenizer optionTokens = new StringTokenizer(sParams, " ");
	
		while (optionTokens.hasMoreTokens())
		{
		    StringTokenizer options = new StringTokenizer(optionTokens.nextToken(" "), "=");
		    if (options.hasMoreTokens())
		    {
				String option = options.nextToken();
				String optionValue = options.hasMoreTokens() ? options.nextToken() : null;
				
				if (optionValue == null || optionValue.isEmpty())
				{
				    continue;
				}
				
				try
				{
				    // Decimal only. A non-numeric or out-of-range value is logged, and the field
				    // keeps its default.
				    int iOptionValue = Integer.parseInt(optionValue);
				    if (option.equalsIgnoreCase("ql4xextended_error_logging"))
					{
				    	serverData.m_iISCSIExtendedLogging = iOptionValue;
					} else if (option.equalsIgnoreCase("cmd_timeout")) {
						serverData.m_iISCSICommandTimeout = iOptionValue;
					} else if (option.equalsIgnoreCase("ka_timeout")) {
						serverData.m_iISCSIKeepAliveTimeout = iOptionValue;
					} else if (option.equalsIgnoreCase("ql4xmdcapmask")) {
						serverData.m_iISCSIFwCaptureMask = iOptionValue;
				    }
				}
				catch (NumberFormatException nfe)
				{
				    logger.log(Level.INFO, "Invalid iSCSI Driver Params: " + optionValue);
				}
		    }
		}
   }

	/**
	 * Same format and rules as the FC decode, applied to the NIC fields. Unknown names are ignored
	 * and the last duplicate wins.
	 */
	private void decodeNicDriverPramameters(String sParams, ServerEntry serverData)
	{	
		StringTokenizer optionTokens = new StringTokenizer(sParams, " ");
	
		while (optionTokens.hasMoreTokens())
		{
		    StringTokenizer options = new StringTokenizer(optionTokens.nextToken(" "), "=");
		    if (options.hasMoreTokens())
		    {
				String option = options.nextToken();
				String optionValue = options.hasMoreTokens() ? options.nextToken() : null;
				
				if (optionValue == null || optionValue.isEmpty())
				{
				    continue;
				}
				
				try
				{
				    // Decimal only. A non-numeric or out-of-range value is logged, and the field
				    // keeps its default.
				    int iOptionValue = Integer.parseInt(optionValue);
				    if (option.equalsIgnoreCase("auto_fw_reset"))
					{
				    	serverData.m_iNicEnableHealthMonitoring = iOptionValue;
					} else if (option.equalsIgnoreCase("enable_tso")) {
						serverData.m_iNicEnableTSO = iOptionValue;
					} else if (option.equalsIgnoreCase("hw_vlan")) {
						serverData.m_iNicEnableHwVLAN = iOptionValue;
					} else if (option.equalsIgnoreCase("lro_enable")) {
						serverData.m_iNicEnableHwLRO = iOptionValue;
					} else if (option.equalsIgnoreCase("md_enable")) {
						serverData.m_iNicEnableFwMinidump = iOptionValue;
					} else if (option.equalsIgnoreCase("multi_ctx")) {
						serverData.m_iNicEnableRcvNetqueue = iOptionValue;
					} else if (option.equalsIgnoreCase("rx_mac_check")) {
						serverData.m_iNicEnableRcvMacCheck = iOptionValue;
					} else if (option.equalsIgnoreCase("use_msi")) {
						serverData.m_iNicEnableMSI = iOptionValue;
					} else if (option.equalsIgnoreCase("use_msi_x")) {
						serverData.m_iNicEnableMSIX = iOptionValue;
					} else if (option.equalsIgnoreCase("jumbo_desc_10g")) {
						serverData.m_iNicJumboDesc10G = iOptionValue;
					} else if (option.equalsIgnoreCase("rdesc_10g")) {
						serverData.m_iNicRDesc10G = iOptionValue;
					} else if (option.equalsIgnoreCase("tx_desc")) {
						serverData.m_iNicTxDesc = iOptionValue;
					} else if (option.equalsIgnoreCase("user_md_capture_mask")) {
						serverData.m_iNicFwCaptureMask = iOptionValue;
					} else if (option.equalsIgnoreCase("user_rx_queues")) {
						serverData.m_iNicUserRxQueue = iOptionValue;
				    }
				}
				catch (NumberFormatException nfe)
				{
				    logger.log(Level.INFO, "Invalid NIC Driver Params: " + optionValue);
				}
		    }
		}
   }

    /**
     * Copies adapter properties from a CIM instance into dstAdapterData. Does nothing if either
     * argument is null. A string field is written only when its length lies strictly between 0 and
     * its limit. Otherwise the destination keeps whatever it already held.
     */
    private void copyAdapterInstance(CIMInstance adapterInstance, AdapterEntry dstAdapterData)
    {
		if (adapterInstance == null)
		{
		    return;
		}
		
		if (dstAdapterData == null)
		{
		    return;
		}
		
		CIMProperty adptrProperty = null;
		String delims  = "=";
		String dataStr = "";
		
		adptrProperty = adapterInstance.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		// Accepts 1 to 127 characters. A longer value is dropped, not truncated.
		if (dataStr.length() > 0  &&  dataStr.length() < 128)
		    dstAdapterData.m_acInstanceId = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("SerialNumber");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 64)
		    dstAdapterData.m_acAdapterSerial = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("PCIBusID");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 64)
		    dstAdapterData.m_acPCIBusId = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("ManagementFunctionName");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		// Accepts 1 to 255 characters.
		if (dataStr.length() > 0  &&  dataStr.length() < 256)
		    dstAdapterData.m_acManagementFunc = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("AdapterModel");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 64)
		    dstAdapterData.m_acModel = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("DeviceID");
		dstAdapterData.m_iDeviceId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("ChipRevision");
		dstAdapterData.m_iChipRevisison = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("ChipModel");
		dstAdapterData.m_iChipModel = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("SubSystemID");
		dstAdapterData.m_iSubsystemId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("VendorID");
		dstAdapterData.m_iVendorId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("SubVendorID");
		dstAdapterData.m_iSubVendorId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("PhysicalPortCount");
		dstAdapterData.m_iPhysicalPortCount = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("DriverVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);			
		// Version strings accept 1 to 31 characters.
		if (dataStr.length() > 0  &&  dataStr.length() < 32)
		    dstAdapterData.m_acDeviceDriverVersion = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("FlashBIOSVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);			
		if (dataStr.length() > 0  &&  dataStr.length() < 32)
		    dstAdapterData.m_acBIOSVersion = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("ActiveFirmwareVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 32)
		    dstAdapterData.m_acFirmwareVersion = dataStr.toCharArray();

		adptrProperty = adapterInstance.getProperty("FlashFirmwareVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 32)
		    dstAdapterData.m_acFlashFirmwareVersion = dataStr.toCharArray();
		    
		adptrProperty = adapterInstance.getProperty("FlashMultiBootVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 32)
		    dstAdapterData.m_acMultiBootVersion = dataStr.toCharArray();
		
		adptrProperty = adapterInstance.getProperty("ExclusivityMask");
		dstAdapterData.m_iExclusivityMask = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("FeatureMask");
		dstAdapterData.m_iFeatureMask = getIntegerFromCIMProperty(delims, adptrProperty);
		
		// This copy reads no AdapterType property, so every adapter copied here gets the fixed
		// type 1000.
		dstAdapterData.m_iAdapterType = 1000; // Default adapter type
		adptrProperty = adapterInstance.getProperty("SRIOVFieldsValid");
		if (adptrProperty != null) {
			dstAdapterData.m_iSRIOVFieldsValid = getIntegerFromCIMProperty(delims, adptrProperty);
			// The SR-IOV status and VF counts are read only when the instance flags them as valid.
			// Otherwise those fields keep their earlier values.
			if (dstAdapterData.m_iSRIOVFieldsValid > 0) {
				adptrProperty = adapterInstance.getProperty("SRIOVStatus");
				if (adptrProperty != null) {
					dstAdapterData.m_iSRIOVStatus = getIntegerFromCIMProperty(delims, adptrProperty);
				}
				adptrProperty = adapterInstance.getProperty("SRIOVMaxVF");
				if (adptrProperty != null) {
					long[] tempMAXVFArr = getLongArrayFromCIMProperty(adptrProperty);
					if (tempMAXVFArr != null) {
						// The first two array elements are stored as two separate values. The cast
						// to int keeps only the low 32 bits of each long.
						dstAdapterData.m_iSRIOVMaxVF1 = (int) tempMAXVFArr[0];
						dstAdapterData.m_iSRIOVMaxVF2 = (int) tempMAXVFArr[1];
					}
				}
				adptrProperty = adapterInstance.getProperty("SRIOV_VF");
				if (adptrProperty != null) {
					long[] tempVFArr = getLongArrayFromCIMProperty(adptrProperty);
					if (tempVFArr != null) {
						dstAdapterData.m_iSRIOVVF1 = (int) tempVFArr[0];
						dstAdapterData.m_iSRIOVVF2 = (int) tempVFArr[1];
					}
				}
			}
		}		
		
		return;
    }
    
    /**
     * Variant of copyAdapterInstance that reads AdapterType from the instance. It skips DeviceID,
     * ChipModel and DriverVersion, and it clears the next link. The same length limits apply to
     * the string fields.
     */
    private void copyAdapterInstanceNew(CIMInstance adapterInstance, AdapterEntry dstAdapterData)
    {
		if (adapterInstance == null)
		{
		    return;
		}
		
		if (dstAdapterData == null)
		{
		    return;
		}
		
		CIMProperty adptrProperty = null;
		String delims  = "=";
		String dataStr = "";
		
		adptrProperty = adapterInstance.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 128) {
			dstAdapterData.m_acInstanceId = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("SerialNumber");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 64) {
			dstAdapterData.m_acAdapterSerial = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("AdapterType");
		// Written unconditionally, so the destination takes whatever getIntegerFromCIMProperty
		// returns for this property.
		dstAdapterData.m_iAdapterType = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("PCIBusID");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 64) {
			dstAdapterData.m_acPCIBusId = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("ManagementFunctionName");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 256) {
			dstAdapterData.m_acManagementFunc = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("AdapterModel");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 64) {
			dstAdapterData.m_acModel = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("ChipRevision");
		dstAdapterData.m_iChipRevisison = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("SubSystemID");
		dstAdapterData.m_iSubsystemId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("VendorID");
		dstAdapterData.m_iVendorId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("SubVendorID");
		dstAdapterData.m_iSubVendorId = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("PhysicalPortCount");
		dstAdapterData.m_iPhysicalPortCount = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("FlashBIOSVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);			
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dstAdapterData.m_acBIOSVersion = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("FlashFirmwareVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dstAdapterData.m_acFlashFirmwareVersion = dataStr.toCharArray();
		}
		    
		adptrProperty =  adapterInstance.getProperty("ActiveFirmwareVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dstAdapterData.m_acFirmwareVersion = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("FlashMultiBootVersion");
		dataStr = getStringFromCIMProperty(delims, adptrProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dstAdapterData.m_acMultiBootVersion = dataStr.toCharArray();
		}
		
		adptrProperty = adapterInstance.getProperty("ExclusivityMask");
		dstAdapterData.m_iExclusivityMask = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("FeatureMask");
		dstAdapterData.m_iFeatureMask = getIntegerFromCIMProperty(delims, adptrProperty);
		
		adptrProperty = adapterInstance.getProperty("SRIOVFieldsValid");
		if (adptrProperty != null) {
			dstAdapterData.m_iSRIOVFieldsValid = getIntegerFromCIMProperty(delims, adptrProperty);
			// As in copyAdapterInstance, the SR-IOV fields are read only when the valid flag is
			// positive.
			if (dstAdapterData.m_iSRIOVFieldsValid > 0) {
				adptrProperty = adapterInstance.getProperty("SRIOVStatus");
				if (adptrProperty != null) {
					dstAdapterData.m_iSRIOVStatus = getIntegerFromCIMProperty(delims, adptrProperty);
				}
				adptrProperty = adapterInstance.getProperty("SRIOVMaxVF");
				if (adptrProperty != null) {
					long[] tempMAXVFArr = getLongArrayFromCIMProperty(adptrProperty);
					if (tempMAXVFArr != null) {
						dstAdapterData.m_iSRIOVMaxVF1 = (int) tempMAXVFArr[0];
						dstAdapterData.m_iSRIOVMaxVF2 = (int) tempMAXVFArr[1];
					}
				}
				adptrProperty = adapterInstance.getProperty("SRIOV_VF");
				if (adptrProperty != null) {
					long[] tempVFArr = getLongArrayFromCIMProperty(adptrProperty);
					if (tempVFArr != null) {
						dstAdapterData.m_iSRIOVVF1 = (int) tempVFArr[0];
						dstAdapterData.m_iSRIOVVF2 = (int) tempVFArr[1];
					}
				}
			}
		}		
		
		// Leaves the copied entry unlinked, so no earlier chain is carried along with it.
		dstAdapterData.next = null;
		
		return;
    }

    /**
     * Copies the port properties into dstPortData. Does nothing if either argument is null. String
     * fields follow the same strict length bounds as the adapter copy: instance ID 1 to 127,
     * serial number and MAC address 1 to 63.
     */
    private void copyPortInstance(CIMInstance portInstance, PortEntry dstPortData)
    {
		if (portInstance == null)
		{
		    return;
		}
		
		if (dstPortData == null)
		{
		    return;
		}
		
		CIMProperty portProperty = null;
		String delims  = "=";
		String dataStr = "";
		
		portProperty = portInstance.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, portProperty);
		if(dataStr.length() > 0  &&  dataStr.length() < 128)
		    dstPortData.m_acInstanceId = dataStr.toCharArray();
		
		portProperty = portInstance.getProperty("SerialNumber");
		dataStr = getStringFromCIMProperty(delims, portProperty);			
		if (dataStr.length() > 0  &&  dataStr.length() < 64)
		    dstPortData.m_acSerialnumber = dataStr.toCharArray();
		
		portProperty = portInstance.getProperty("PortNumber");
		// Integer fields are written unconditionally, unlike the string fields, which are guarded.
		dstPortData.m_iPortNumber = getIntegerFromCIMProperty(delims, portProperty);
		
		portProperty = portInstance.getProperty("MACAddress");
		dataStr      = getStringFromCIMProperty(delims, portProperty);
		if (dataStr.length() > 0  &&  dataStr.length() < 64)		
		    dstPortData.m_acMACAddress = dataStr.toCharArray();
		
		portProperty = portInstance.getProperty("LinkStatus");
		dstPortData.m_iLinkStatus = getIntegerFromCIMProperty(delims, portProperty);
		
		return;
    }
}
