package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.QLUtils.FlashValidation;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DMIData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DevicePortProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiscTargetProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortParamsError;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortVLANIDResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterPCIeEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAClusterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNIdEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASSDDriveEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASmartInfoEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCATargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortSCMStats;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTraceData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortSCMStatsList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcTargetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMemoBlockRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMomoBlockResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QueryAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfig;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfigurationResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPortVLANIDRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicPfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVpEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.ESXiLoginProperties;
import com.vmware.vim25.mo.HostKernelModuleSystem;
import com.vmware.vim25.mo.HostSystem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

@SuppressWarnings("serial")
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{
    // Diagnostics test parameters
    public static DiagnosticsParameter m_diagParameterLoopbackTest = new DiagnosticsParameter();
    /**
     * Static, so it is shared by every instance and every call. Each ReadWriteBufferTest overwrites
     * it, so concurrent calls see whichever request wrote last.
     */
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
		
		// This host's version decides the FC driver name below. A null result aborts the whole call.
		String sEsxVersion = getHostSystemInfo(hostSys, serverData);			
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
		// legacy NIC type.
		dstAdapterData.m_iAdapterType = AdapterConstants.LEGACY_NIC_ADAPTER_TYPE; // Default adapter type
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

/*
 * Server-side service that copies CIM instance properties into the RPC entry objects the client
 * uses. Each copy method writes only the fields it can read, so any field it skips keeps whatever
 * value the entry already held.
 */

    /**
     * Copies one physical-port CIM instance into dest. If inst or dest is null, it returns without
     * touching dest. Every string field is kept only if it is non-empty and under its size limit;
     * otherwise the old value stays. An exception from any lookup here is not caught, so it ends
     * the copy with dest partly filled.
     */
    private void copyPhysicalPortInstance(CIMInstance inst, PhysicalPortEntry dest) {
        if (inst == null || dest == null) {
            return;
        }

        String dataStr = null;
        CIMProperty cimProperty = null;
        String delims = "=";

        cimProperty = inst.getProperty("InstanceID");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        // The upper bound is exclusive: a 127-character ID is stored, a 128-character one is
        // dropped, and the field keeps its previous contents.
        if (dataStr.length() > 0 && dataStr.length() < 128) {
            dest.m_acInstanceId = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SerialNumber");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 64) {
            dest.m_acSerialnumber = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SupportedProtocolTypes");
        dest.m_iSupportedProtocolFlags = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ManagementFunctionName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 256) {
            dest.m_acManagementFunctionName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortNumber");
        dest.m_iPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("BusNumber");
        dest.m_iBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DeviceNumber");
        dest.m_iDeviceNumber = getIntegerFromCIMProperty(delims, cimProperty);
    }

    /**
     * Copies one FC-port CIM instance into dest. If inst or dest is null, it returns without
     * touching dest. Properties read outside a try block can throw out of this method and skip
     * every later field. Properties inside a try block fall back to a fixed value, or keep the old
     * one, and log at SEVERE. Properties guarded by a null check are left unchanged when the
     * instance does not carry them.
     */
    private void copyFCPortInstance(CIMInstance inst, FCPortEntry dest) {
        if (inst == null || dest == null) {
            return;
        }

        String dataStr = null;
        CIMProperty cimProperty = null;
        String delims = "=";

        // The same "non-empty and under the limit" rule applies to every string below, each with
        // its own limit. Every string check calls length() on the helper's result directly, so
        // these steps rely on that result never being null.
        cimProperty = inst.getProperty("InstanceID");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 128) {
            dest.m_acInstanceId = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SerialNumber");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 64) {
            dest.m_acSerialNumber = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PhyPortNumber");
        dest.m_iPhyPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIBusNumber");
        dest.m_iPCIBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIDeviceNumber");
        dest.m_iPCIDeviceNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIFunctionNumber");
        dest.m_iPCIFunctionNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DeviceID");
        dest.m_iDeviceID = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("VPDData");
        dataStr = getVPDStringFromCIMProperty(delims, cimProperty);
        // The VPD text goes through a separate helper and has the largest limit in this method: a
        // value of 2047 characters is kept, 2048 is dropped.
        if (dataStr.length() > 0 && dataStr.length() < 2048) {
            dest.m_acVPDData = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ProtocolSubSystemID");
        dest.m_iSubsystemID = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("FirmwareVersion");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acFirmwareVersion = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("AdapterModel");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 64) {
            dest.m_acAdapterModel = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ENodeMACAddress");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 64) {
            dest.m_acENodeMACAddress = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortType");
        dest.m_iPortType = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("NodeName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acNodeName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acPortName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("LinkStatus");
        dest.m_iLinkStatus = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("LinkState2");
        dest.m_iLinkState2 = getIntegerFromCIMProperty(delims, cimProperty);

        // From here on, each block isolates one property, so a failure loses only that field
        // instead of aborting the whole copy. The fallback differs per field: 0 here, -1 for the
        // settings below, 255 for PersonalityType. Code reading these fields must treat those
        // values as "not read".
        try {
            cimProperty = inst.getProperty("LinkState3");
            dest.m_iLinkState3 = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLinkState3 = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LinkState3.");
        }

        cimProperty = inst.getProperty("Speed");
        dest.m_lSpeed = getLongFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("MaxSpeed");
        dest.m_lMaxSpeed = getLongFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DriverVersion");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acDriverVersion = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ConnectionMode");
        dest.m_iConnectionMode = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ChipType");
        dest.m_iChipType = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("IsVirtualPort");
        dest.m_iIsVirtualPort = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableExtendedLogging");
        dest.m_iEnableExtendedLogging = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("LoginRetryCount");
        dest.m_iLoginRetryCount = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("IsBootFromSAN");
        dest.m_bIsBootFromSAN = getBooleanFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DataRate");
        dest.m_iDataRate = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ConnectionOptions");
        dest.m_iConnectionOption = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("OperationMode");
        dest.m_iOperationMode = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("InterruptDelayTimer");
        dest.m_iInterruptDelayTimer = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("FrameSize");
        dest.m_iFrameSize = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLipReset");
        dest.m_iEnableLipReset = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLipFullLogin");
        dest.m_iEnableLipFullLogin = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLRBit");
        dest.m_iEnableLR = getIntegerFromCIMProperty(delims, cimProperty);

        try {
            cimProperty = inst.getProperty("DisableFabricAssignWWN");
            // The property is named DisableFabricAssignWWN, but its value is stored as read, with
            // no inversion, in the Enable field. The same holds for DisableFabricAssignBootLun
            // below.
            dest.m_iEnableFabricAssignWWN = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFabricAssignWWN = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableFabricAssignWWN.");
        }

        try {
            cimProperty = inst.getProperty("DisableFabricAssignBootLun");
            dest.m_iEnableFabricAssignBootLun = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFabricAssignBootLun = -1;
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableFabricAssignBootLun.");
        }

        try {
            cimProperty = inst.getProperty("LoopResetDelay");
            dest.m_iLoopResetDelay = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLoopResetDelay = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LoopResetDelay.");
        }

        try {
            cimProperty = inst.getProperty("EnableTargetReset");
            dest.m_iEnableTargetReset = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableTargetReset = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableTargetReset.");
        }

        try {
            cimProperty = inst.getProperty("LinkDownTimeout");
            dest.m_iLinkDownTimeout = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLinkDownTimeout = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LinkDownTimeout.");
        }

        try {
            cimProperty = inst.getProperty("PortDownRetryCount");
            dest.m_iPortDownRetryCount = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iPortDownRetryCount = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query PortDownRetryCount.");
        }

        try {
            cimProperty = inst.getProperty("MaxLunsPerTarget");
            dest.m_iMaxLunsPerTarget = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iMaxLunsPerTarget = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxLunsPerTarget.");
        }

        try {
            cimProperty = inst.getProperty("EnableFibreChannelTapeSupport");
            dest.m_iEnableFibreChannelTapeSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFibreChannelTapeSupport = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableFibreChannelTapeSupport.");
        }

        try {
            cimProperty = inst.getProperty("RecvOutOfOrderDataBit");
            dest.m_iRecvOutOfOrderDataBit = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iRecvOutOfOrderDataBit = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query RecvOutOfOrderDataBit.");
        }

        cimProperty = inst.getProperty("DisableBIOS");
        dest.m_iDisableBIOS = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableSelectableBoot");
        dest.m_iEnableSelectableBoot = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acPrimaryBoot = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("BootLunNumber");
        dest.m_iPrimaryBootLunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt1BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot1 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt1BootLunNumber");
        dest.m_iAlternateBoot1LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt2BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot2 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt2BootLunNumber");
        dest.m_iAlternateBoot2LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt3BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot3 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt3BootLunNumber");
        dest.m_iAlternateBoot3LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        try {
            cimProperty = inst.getProperty("PersonalityType");
            dest.m_iPersonalityType = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            // 255 is the fallback when PersonalityType cannot be read, unlike the 0 or -1 used by
            // neighbouring fields.
            dest.m_iPersonalityType = 255;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iPersonalityType field.");
        }

        try {
            cimProperty = inst.getProperty("FECSupport");
            dest.m_iFECSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iFECSupport = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iFECSupport field.");
        }

        try {
            cimProperty = inst.getProperty("BBCRSupport");
            dest.m_iBBCRSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iBBCRSupport = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iBBCRSupport field.");
        }

        try {
            // There is no fallback assignment on failure, so m_iBBCRConfiguredSCN keeps its prior
            // value when this lookup throws.
            cimProperty = inst.getProperty("BBCRConfiguredSCN");
            dest.m_iBBCRConfiguredSCN = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iBBCRConfiguredSCN field.");
        }

        try {
            cimProperty = inst.getProperty("DisplayPersonalityChangeOption");
            dest.m_iDisplayPersonalityChangeOption =
                getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iDisplayPersonalityChangeOption = 0;
            logger.
                log(Level.SEVERE,
                    "copyFCPortInstance: Unable to query m_iDisplayPersonalityChangeOption field.");
        }

        try {
            cimProperty = inst.getProperty("FwPreloadTablesVersion");
            // There is no length check here. Any string, including an empty one, replaces the
            // field, and a failure sets it to an empty array rather than leaving it unchanged.
            dest.m_fwPreloadTableVersion =
                getStringFromCIMProperty(delims, cimProperty).toCharArray();
        } catch (Exception ex) {
            dest.m_fwPreloadTableVersion = "".toCharArray();
            logger.
                log(Level.SEVERE,
                    "FwPreloadTablesVersion: Unable to query the preload table version information.");
        }

        // From here, an absent property (getProperty returned null) leaves the dest field as it
        // was, with no default written.
        cimProperty = inst.getProperty("FCFPrimVLANId");
        if (cimProperty != null) {
            dest.m_iFCFPrimVLANId = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("FCFPriSelEnable");
        if (cimProperty != null) {
            dest.m_iFCFPriSelEnable = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("vLanId");
        if (cimProperty != null) {
            dest.m_iVLANId = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("addressMode");
        if (cimProperty != null) {
            dest.m_iAddressMode = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("vnPortMacAddr");
        if (cimProperty != null) {
            // The bytes are copied one by one into the array dest already holds, so
            // m_abVNPortMacAddr must exist and be at least as long as the returned array. Unlike
            // the blocks above, nothing here is inside a try, so an index failure would end the
            // copy.
            byte[] tempArr = getUint8ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++) {
                    dest.m_abVNPortMacAddr[i] = tempArr[i];
                }
            }
        }

        cimProperty = inst.getProperty("mpiVersion");
        if (cimProperty != null) {
            // Unlike the MAC address, dest takes the returned array itself rather than a copy into
            // an existing array. Later changes to either array are therefore seen through both.
            long[] tempArr = getUInt16ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++){
                    dest.m_alMPIVersion = tempArr;
                }
            }
        }

        cimProperty = inst.getProperty("edcVersion");
        if (cimProperty != null) {
            long[] tempArr = getUInt16ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++){
                    dest.m_alEDCVersion = tempArr;
                }
            }
        }

        try {
        	// SupportedSpeed is the one numeric field that is reset to 0 both when the property is
        	// absent and when reading it fails.
        	cimProperty = inst.getProperty("SupportedSpeed");
      	if (cimProperty != null)
      		dest.m_iSupportedSpeed = getIntegerFromCIMProperty(delims, cimProperty);
      	else
      		dest.m_iSupportedSpeed = 0;
		} catch(Exception ex) {
			dest.m_iSupportedSpeed = 0;
			logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query SupportedSpeed.");
		}

        try {
        	// The three outcomes differ. An absent property or a failure writes "N/A". A present
        	// but empty value, or one of 32 or more characters, leaves the field unchanged.
        	cimProperty = inst.getProperty("PrincipalFabricWWN");
      	if (cimProperty != null) {
      		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (dataStr.length() > 0 && dataStr.length() < 32) {
      			dest.m_acPrincipalFabricWWN = dataStr.toCharArray();
      		}
      	} else
      		dest.m_acPrincipalFabricWWN = "N/A".toCharArray();
		} catch(Exception ex) {
			dest.m_acPrincipalFabricWWN = "N/A".toCharArray();
			logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query PrincipalFabricWWN.");
		}

        try {
      	cimProperty = inst.getProperty("AdjacentFabricWWN");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (dataStr.length() > 0 && dataStr.length() < 32) {
      			dest.m_acAdjacentFabricWWN = dataStr.toCharArray();
      		}
      	} else
      		dest.m_acAdjacentFabricWWN = "N/A".toCharArray();
		} catch(Exception ex) {
			 dest.m_acAdjacentFabricWWN = "N/A".toCharArray();
			 logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query AdjacentFabricWWN.");
		}

        // The Scm* values, EnableDistanceSupport, MinSpeed, EnableDPort and DisableSCM have no
        // fallback. Absence or failure both keep the previous value, and only a failure is logged.
        try {
            cimProperty = inst.getProperty("ScmSupport");
            if (cimProperty != null) {
                // This is the only Scm field read as a long; the rest of the Scm group is read as
                // int.
                dest.m_lScmSupport = getLongFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmSupport.");
        }

        try {
            cimProperty = inst.getProperty("ScmCurrentEvents");
            if (cimProperty != null) {
                dest.m_iScmCurrentEvents = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCurrentEvents.");
        }

        try {
            cimProperty = inst.getProperty("ScmLinkEventType");
            if (cimProperty != null) {
                dest.m_iScmLinkEventType = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmLinkEventType.");
        }

        try {
            cimProperty = inst.getProperty("ScmLinkEventThreshold");
            if (cimProperty != null) {
                dest.m_iScmLinkEventThreshold = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmLinkEventThreshold.");
        }

        try {
            cimProperty = inst.getProperty("ScmDeliveryReason");
            if (cimProperty != null) {
                dest.m_iScmDeliveryReason = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmDeliveryReason.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionEventType");
            if (cimProperty != null) {
                dest.m_iScmCongestionEventType = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionEventType.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionEventPeriod");
            if (cimProperty != null) {
                dest.m_iScmCongestionEventPeriod =
                    getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionEventPeriod.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionSeverity");
            if (cimProperty != null) {
                dest.m_iScmCongestionSeverity = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionSeverity.");
        }

        try {
            cimProperty = inst.getProperty("ScmFabricConnectionFlags");
            if (cimProperty != null) {
                dest.m_iScmFabricConnectionFlags = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmFabricConnectionFlags.");
        }

        try {
            cimProperty = inst.getProperty("ScmCurrentState");
            if (cimProperty != null) {
                dest.m_iScmCurrentState = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCurrentState.");
        }

        try {
            cimProperty = inst.getProperty("ScmSecsSinceLastEvent");
            if (cimProperty != null) {
                dest.m_iScmSecsSinceLastEvent = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmSecsSinceLastEvent.");
        }

        try {
            cimProperty = inst.getProperty("EnableDistanceSupport");
            if (cimProperty != null) {
                dest.m_iEnableDistanceSupport = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableDistanceSupport.");
        }

        try {
            cimProperty = inst.getProperty("MinSpeed");
            if (cimProperty != null) {
                dest.m_iMinSpeed = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MinSpeed.");
        }

        try {
            cimProperty = inst.getProperty("EnableDPort");
            if (cimProperty != null) {
                dest.m_iEnableDPort = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableDPort.");
        }

        try {
        	// The bus and link fields use an inclusive limit: 64 characters is accepted here,
        	// while most strings above must be under their limit. An absent property or a failure
        	// writes "Unknown Width"; an empty or over-long value leaves the field unchanged.
        	cimProperty = inst.getProperty("MaxBusWidth");
      	if (cimProperty != null) {
                // This logs at INFO on every call with the delimiter and raw string, so it adds
                // lines for each port copied.
                logger.log(Level.INFO, "copyFCPortInstance: MaxBusWidth cimproperty is not NULL, "
                           + "delims= ." + delims );
      		dataStr = getStringFromCIMProperty(delims, cimProperty);
                logger.log(Level.INFO, "copyFCPortInstance: After getStringFromCIMProperty():"
                           + " dataStr = ." + dataStr );

      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
                    logger.log(Level.INFO, "copyFCPortInstance: Before System.arraycopy." );
                    dest.m_acMaxBusWidth = dataStr.toCharArray();
                    logger.log(Level.INFO, "copyFCPortInstance: MaxBusWidth is ." + dataStr );
      		}
      	}
        else{
            dest.m_acMaxBusWidth = "Unknown Width".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: MaxBusWidth is null.");
      	}
    } catch(Exception ex) {
        dest.m_acMaxBusWidth = "Unknown Width".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxBusWidth.");
    }

        try {
        	// This follows the MaxBusWidth pattern, with "Unknown Speed" as the text written when
        	// the property is absent or unreadable.
        	cimProperty = inst.getProperty("MaxBusSpeed");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acMaxBusSpeed = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: MaxBusSpeed is ." + dataStr );
                    }
      	}
        else{
            dest.m_acMaxBusSpeed = "Unknown Speed".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL MaxBusSpeed.");
      	}
    } catch(Exception ex) {
        dest.m_acMaxBusSpeed = "Unknown Speed".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxBusSpeed.");
    }

        try {
        	// An absent or unreadable NegotiatedWidth becomes "Unknown Width". An empty value, or
        	// one over 64 characters, keeps the previous contents.
        	cimProperty = inst.getProperty("NegotiatedWidth");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acNegotiatedWidth = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: NegotiatedWidth is ." + dataStr );
                    }
      	}
        else{
            dest.m_acNegotiatedWidth = "Unknown Width".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL NegotiatedWidth.");
      	}
    } catch(Exception ex) {
        dest.m_acNegotiatedWidth = "Unknown Width".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query NegotiatedWidth.");
    }

        try {
        	// An absent or unreadable NegotiatedSpeed becomes "Unknown Speed". Values outside 1 to
        	// 64 characters are not stored.
        	cimProperty = inst.getProperty("NegotiatedSpeed");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acNegotiatedSpeed = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: NegotiatedSpeed is ." + dataStr );
                    }
      	}
        else{
            dest.m_acNegotiatedSpeed = "Unknown Speed".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL NegotiatedSpeed.");
      	}
    } catch(Exception ex) {
        dest.m_acNegotiatedSpeed = "Unknown Speed".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query NegotiatedSpeed.");
    }

        try {
            cimProperty = inst.getProperty("DisableSCM");
            if (cimProperty != null) {
                dest.m_iDisableSCM = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableSCM.");
        }
    }
  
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

/*
 * Server side of RenneMexAdapterService. The private copy methods below fill RPC entry objects from
 * CIM instances, one named property at a time. Each property has its own block, so adding a field
 * means adding one more block of the same shape.
 */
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
        
    


/*
 * Reads RenneMex CIM instances from an ESXi host over WBEM and copies their properties into the RPC
 * entry types returned to the client.
 */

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
            rp = instances.next();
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


/**
 * Server side of the RenneMexAdapterService: reads adapter, port, NPAR and eSwitch data
 * from the RenneMex CIM providers on an ESX host.
 */
	

	/**
	 * Implementation of GetAdapterList.
	 * @param sessionId  =  VI client Session Identifier.
	 * @param morStr  =  Managed Object Identifier (string) for the ESX host being operated on.
	 * @param urlStr  =  URL string used to look up the host.
	 * @return AdapterList  =  The adapters with their ports, NPAR and eSwitch data; null if no client could be created.
	 */
	@Override
	public AdapterList GetAdapterList(String sessionId, String morStr, String urlStr) {
	    HostSystem host = null;
	    AdapterList retval = null;
	    boolean bOldProvider = false;

	    boolean bHasFCPort = false;
	    boolean bHasISCSIPort = false;
	    boolean bHasEthernetPort = false;

	    //Set-up retval object so that if we exit early.
	    retval = new AdapterList();
	    // retval.value stays null until the first adapter is linked. An early return of retval
	    // with no adapters therefore gives an AdapterList whose value is null. Returning null
	    // itself is kept for a failed client creation.
	    retval.value = null;
	    // Once set, listHead and retval.value name the same first entry. Later stages walk from
	    // listHead.
	    AdapterEntry listHead = retval.value;
	   

	    // Get the host system object out of the MOR.
	    host = getHostSystem(sessionId, morStr, urlStr);

	    // Get its version so we can adapt to it.
	    String sEsxVersion = getHostESXiVersion(host);
	    // Substring match on the host version, so "ESXi 6.5" and any version string containing it,
	    // such as "ESXi 6.5.0", turn this on, while "ESXi 6.7" does not. When it is on, every
	    // later enumeration first closes the current client and creates a new one for the same
	    // host.
	    boolean needToGetNewTokens = sEsxVersion.contains(new String("ESXi 6.5"));
	    
	    WBEMClient client = getWBEMClient(host);

	    if (null == client) {
	    	logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr	+ " - " + urlStr);
			// Null, rather than an empty AdapterList, tells the caller that no client could be
			// created. Every later failed client re-creation returns null the same way and
			// discards any tree built so far.
			return (null);		
	    }

	    // Build the adapter linked list from the RenneMex CIM instances.
	    try {
	      	// New-provider adapter class. The old-provider class below is tried only when this one
	      	// yields no adapters.
	      	CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Adapter", "rennemex/cimv2");          	
	        // A null property list asks for all properties of each instance.
	        CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
	        

	        // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
	        AdapterEntry dest = null;
	        while (instances.hasNext()) {
	          CIMInstance rp = instances.next();
	          dest = new AdapterEntry();

	          copyAdapterInstanceNew(rp, dest);

	          // Now link them in.
	          if (null == listHead) {
	            listHead = dest;
	            retval.value = listHead;
	          } else {
	            // Appends at the tail, so the adapter list keeps the provider's enumeration order.
	            // For example, A, B, C gives A→B→C. Each append walks the whole list.
	            AdapterEntry tempList = listHead;

	            while (null != tempList.next) {
	              tempList  = tempList.next;
	            }
	            tempList.next = dest;
	          }
	        }
	        instances.close();
	    } catch(WBEMException e) {
	        logger.log(Level.SEVERE, "RenneMex_Adapter instances exception..." + e.getMessage());
	    }
	    // The old-provider fallback runs only when the new provider produced no adapter at all.
	    if (null == listHead) {
	    	if (needToGetNewTokens) {
	    		client.close();
	    		// The client used for the new-provider query is closed and replaced before the
	    		// fallback query. If re-creation fails, the call returns null.
	    		client = getWBEMClient(host);
	    	    if (null == client) {
	    	    	logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr	+ " - " + urlStr);
	    			return (null);		
	    	    }	    		
	    	}
       try {
            // No new-provider adapters: fall back to the old NIC provider.
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Adapter", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
            
            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            AdapterEntry dest = null;
            while (instances.hasNext()) {
              CIMInstance rp = instances.next();
              dest = new AdapterEntry();

              // Old-provider instances go through copyAdapterInstance rather than
              // copyAdapterInstanceNew.
              copyAdapterInstance(rp, dest);

              // Now link them in.
              if (null == listHead) {
                listHead = dest;
                retval.value = listHead;
                // This is set only when the first old-provider adapter is linked. Because listHead
                // was null on entry to this branch, that is the same as saying any old-provider
                // adapter was found. In every later stage, this flag selects PortEntry and
                // m_PortList instead of PhysicalPortEntry and m_PhysicalPortList.
                bOldProvider = true;
              } else {
                AdapterEntry tempList = listHead;

                while (null != tempList.next) {
                  tempList  = tempList.next;
                }
                tempList.next = dest;
              }
            }
            instances.close();
          } catch(WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_AdapterConfiguration instances exception..." + e.getMessage());
            // Unlike the new-provider failure above, an error here ends the call. retval may still
            // hold the adapters linked before the exception.
            client.close();
            return retval;
          }
	    }

      // Reached with an empty list when neither provider returned an adapter. The caller gets an
      // AdapterList with a null value.
      if (null == listHead) {
        logger.log(Level.INFO,  "No RenneMex Adapter found!");
        client.close();
        return retval;  
      }

      // Set for every port instance enumerated, even one whose serial matches no adapter. It only
      // means the provider returned ports, not that any were attached.
      boolean bHasPort = false;

      // Handle old and new provider types.
      if (bOldProvider) {
    	  	// ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	// Each refresh closes the old client before creating the new one. The old client
    	    	// is therefore already closed when creation fails and null is returned.
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Port", "rennemex/cimv2");          	
                    CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
              PortEntry dest = null;
              while (instances.hasNext()) {
                  bHasPort = true;
                  CIMInstance rp = instances.next();
                  dest = new PortEntry();
                  copyPortInstance(rp, dest);

                  // Now link them in.
                  boolean bFound = false;
                  AdapterEntry tempAdapter = listHead;
                  while ((null != tempAdapter) && (!bFound)) {
                    // Ports are tied to adapters by serial number, compared case-insensitively. A
                    // port whose serial matches no adapter is dropped.
                    String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                    String portSerial = new String(dest.m_acSerialnumber);
                      if (adapterSerial.equalsIgnoreCase(portSerial)) {
                        PortEntry portListHead = tempAdapter.m_PortList;
                        if (null == portListHead) {
                          tempAdapter.m_PortList = dest;
                        }
                        else {   	// Slot all ports by PortNumber to their list.
                    	     // Keeps each adapter's port list sorted ascending by port number. A
                    	     // new port goes in front of the first entry with a larger number, so
                    	     // equal numbers keep enumeration order. For example, list 0,2 plus 1
                    	     // gives 0,1,2, and list 0,2 plus another 2 gives 0,2,2 with the new
                    	     // entry last.
                    	     if (portListHead.m_iPortNumber > dest.m_iPortNumber)
                    	     {
                            dest.next = portListHead;
                      		    tempAdapter.m_PortList = dest;
                    	     }
                    	     else {
                              PortEntry tempPortList = portListHead;
                              while (null != tempPortList.next) {
                                if (tempPortList.next.m_iPortNumber > dest.m_iPortNumber)
                          		    { 
                                	  dest.next = tempPortList.next;
                                	  break;
                                  }
                                tempPortList  = tempPortList.next;
                              }
                              // Reached in one of two ways. After the break, dest.next already
                              // points at the larger entry. At the tail, dest.next stays null.
                              tempPortList.next = dest;
                            }	
                        }
                        bFound = true;
                      }
                    tempAdapter  = tempAdapter.next;
                  }         // Adapter list traversal.
              }             // Port Instances enumeration.
              instances.close();
          } catch(WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_PortConfiguration instances exception..." + e.getMessage());
          }
        }
      else {	// Get the New Physical Port provider instances.

  	  // ESXi 6.5: get a fresh client before the next enumeration.
	    if (needToGetNewTokens) {
	    	client.close();
	    	client = getWBEMClient(host);
	    	if (null == client) {
	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
	    		return (null);
	    	}	    		
	    }

        try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_PhysicalPort", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            PhysicalPortEntry dest = null;
            while (instances.hasNext()) {
                bHasPort = true;
                CIMInstance rp = instances.next();
                dest = new PhysicalPortEntry();
                copyPhysicalPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialnumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {
                      PhysicalPortEntry portListHead = tempAdapter.m_PhysicalPortList;
                      if (null == portListHead) {
                        tempAdapter.m_PhysicalPortList = dest;
                      }
                      else{		// Slot all ports by PortNumber to their list.
                    	  // Same ascending port-number ordering as the old-provider port list,
                    	  // with equal numbers kept in enumeration order.
                    	  if (portListHead.m_iPortNumber > dest.m_iPortNumber)
                    	  {
                            dest.next = portListHead;
                      		  tempAdapter.m_PhysicalPortList = dest;
                    	  }
                    	  else {
                            PhysicalPortEntry tempPortList = portListHead;
                            while (null != tempPortList.next) {
                              if (tempPortList.next.m_iPortNumber > dest.m_iPortNumber)
                        		  { 
                                dest.next = tempPortList.next;
                                break;
                              }
                              tempPortList  = tempPortList.next;
                            }
                            tempPortList.next = dest;
                          }
                      }
                      bFound = true;
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.
            }     // Physical Port Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
    		    logger.log(Level.SEVERE, "RenneMexPhysical_Port instances exception..." + e.getMessage());
    	    }

    	    // For the new provider, with no physical ports there is nothing to hang FC, iSCSI,
    	    // Ethernet or NPAR data on. The call ends here with adapters only.
    	    if (false == bHasPort) {
            logger.log(Level.INFO,  "No RenneMex Port found!");
            client.close();
            return retval;
    	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	// Gather up DCBX parameters into a map to associate with FC Ports on retrieval
      	HashMap<String, DCBXParamsResponse> DCBXResponseMap = new HashMap<String, DCBXParamsResponse>();
        // The DCBX map must be filled before the RenneMexFC_Port enumeration below, because each FC
        // port looks up its own instance id here. A duplicate InstanceID keeps the last instance
        // read.
        try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_DCBParams", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
            String delims = new String("=");
            String sInstanceId = null;

            while (instances.hasNext()) {
            	CIMInstance rp = instances.next();
              	CIMProperty cimProperty = rp.getProperty("InstanceID");
                // The map key is the InstanceID read with the "=" delimiter. FC ports below look
                // it up with new String(m_acInstanceId), so both must come out in the same form
                // for the parameters to attach.
                sInstanceId = getStringFromCIMProperty(delims, cimProperty);
                DCBXResponseMap.put(sInstanceId, GetPortDCBXParamsInfo(rp));
            }
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMex_FCPort_DCBParams instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                dest = new FCPortEntry();
                copyFCPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                  // Used only as the DCBX map key.
                  String sInstanceId = new String(dest.m_acInstanceId);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          // FC ports hang off the physical port whose number equals their
                          // m_iPhyPortNumber, on the adapter with the same serial. An FC port that
                          // matches no physical port is dropped and does not set bHasFCPort.
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Add the DCBX parameters to the Port Instance
                            if (DCBXResponseMap.containsKey(sInstanceId)) {
                            	dest.m_DCBXParamsResponse = DCBXResponseMap.get(sInstanceId);
                            }
                            // Have port match.
                          	bHasFCPort = true;
                            FCPortEntry fcPortListHead = tempPort.m_FCPortList;
                            if (null == fcPortListHead) {
                          	 tempPort.m_FCPortList = dest;
                            }
                            else {
                          	  // FC port lists are appended in enumeration order, not sorted by
                          	  // number.
                          	  FCPortEntry tempFCPortList = fcPortListHead;
                          	  while (null != tempFCPortList.next) {
                                             tempFCPortList  = tempFCPortList.next;
                          	  }
                          	  tempFCPortList.next = dest;
                            }
                            bFound = true;
                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.
            }     		  // Fibre Channel Port Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMexFC_Port instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            ISCSIPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                dest = new ISCSIPortEntry();
                copyISCSIPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                    	  // Have port match.
                          	bHasISCSIPort = true;
                            ISCSIPortEntry iscsiPortListHead = tempPort.m_ISCSIPortList;
                            if (null == iscsiPortListHead) {
                          	  tempPort.m_ISCSIPortList = dest;
                            }
                            else {
                          	ISCSIPortEntry tempISCSIPortList = iscsiPortListHead;
                          	while (null != tempISCSIPortList.next) {
                                             tempISCSIPortList  = tempISCSIPortList.next;
                          	}
                          	tempISCSIPortList.next = dest;
                            }
                            bFound = true;

                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

            }         // iSCSI Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "QLogiciSCSI_Port instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }

       	 try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            ISCSIPortConfigEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                dest = new ISCSIPortConfigEntry();
                copyISCSIPortConfigInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Have port match.
                          	bHasISCSIPort = true;
                            ISCSIPortConfigEntry iscsiPortConfigListHead = tempPort.m_ISCSIPortConfigList;
                            if (null == iscsiPortConfigListHead) {
                          	tempPort.m_ISCSIPortConfigList = dest;
                            }
                            else {
                          	  ISCSIPortConfigEntry tempISCSIPortConfigList = iscsiPortConfigListHead;
                          	  while (null != tempISCSIPortConfigList.next) {
                                             tempISCSIPortConfigList  = tempISCSIPortConfigList.next;
                          	  }
                          	  tempISCSIPortConfigList.next = dest;
                            }
                            bFound = true;

                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

            }         // iSCSI Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "QLogiciSCSI_Port_Config instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            NICPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                dest = new NICPortEntry();
                copyEthernetPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Have port match.
                          	bHasEthernetPort = true;
                            NICPortEntry nicPortListHead = tempPort.m_NICPortList;
                            if (null == nicPortListHead) {
                          	  tempPort.m_NICPortList = dest;
                            }
                            else {
                          	  NICPortEntry tempNICPortList = nicPortListHead;
                          	  while (null != tempNICPortList.next) {
                                tempNICPortList  = tempNICPortList.next;
                          	  }
                          	  tempNICPortList.next = dest;
                            }
                            bFound = true;
                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

              }         // Ethernet Port enumeration.
            instances.close();
         }  
         catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort instances exception..." + e.getMessage());
  	    }

        // Targets are read before LUNs because LUNs are found through the target lists built in
        // this stage.
        if (bHasFCPort) {
      	  // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	  client.close();
    	    	  client = getWBEMClient(host);
    	    	  if (null == client) {
    	    		  logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		  return (null);
    	    	  }	    		
            }
            try {
                CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_Target", "rennemex/cimv2");          	
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                FCPortTargetEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = instances.next();
                    dest = new FCPortTargetEntry();
                    copyFCPortTargetInstance(rp, dest);

                    // Now link them in.
                    boolean bFound = false;
                    // A target is matched only by its FC port instance id, searched across all
                    // adapters and physical ports. The first FC port with that id takes the target
                    // and the search stops.
                    String newFcPortInstanceId = new String(dest.m_acFcPortInstanceId);
                    AdapterEntry tempAdapter = listHead;
                    while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          FCPortEntry tempFCPort = tempPhyPort.m_FCPortList;
                          while ((null != tempFCPort) && (!bFound)) {
                        	  String FCPortInstanceId = new String(tempFCPort.m_acInstanceId);
                        	  if (FCPortInstanceId.equalsIgnoreCase(newFcPortInstanceId)) {
                        		  // Have match.
                        		  // Fan it into this port.
                        		  FCPortTargetEntry fcTargetListHead = tempFCPort.m_FCTargetList;
                        		  if (null == fcTargetListHead) {
                        			  tempFCPort.m_FCTargetList = dest;
                        		  }
                        		  else {
                        			  FCPortTargetEntry tempFcTargetList = fcTargetListHead;
                        			  while (null != tempFcTargetList.next) {
                        				  tempFcTargetList  = tempFcTargetList.next;
                        			  	}
                        			tempFcTargetList.next = dest;
                        		  }
                        		  bFound = true;
                        	  }
                        	  tempFCPort  = tempFCPort.next;
                          }	 // FCPort list traversal
                        tempPhyPort  = tempPhyPort.next;
                      }      // Physical Port list traversal
                      tempAdapter  = tempAdapter.next;
                    }        // Adapter list traversal.
                  }          // FCPort Target instance enumeration.
                instances.close();
            } catch(WBEMException e) {
        	    logger.log(Level.SEVERE, "RenneMex_FCPort_Target instances exception..." + e.getMessage());
            }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }

            try {
                CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_Target_LUN", "rennemex/cimv2");          	
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                FCPortLUNEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = instances.next();
                    dest = new FCPortLUNEntry();
                    copyFCPortLUNInstance(rp, dest);

                	// Now link them in.
                  String newFcPortInstanceId = new String(dest.m_acFcPortInstanceId);
                  // A LUN needs both its FC port instance id and its target instance id to match.
                  // A LUN whose target was not attached above is dropped.
                  String newFcPortTargetInstanceId = new String(dest.m_acFcPortTargetInstanceId);
                  AdapterEntry tempAdapter = listHead;
                  // These loops have no early exit, so the whole adapter, port and target tree is
                  // walked for every LUN.
                  while (null != tempAdapter) {
                     // Port match.
                    PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                    while (null != tempPhyPort) {
                       FCPortEntry tempFCPort = tempPhyPort.m_FCPortList;
                       while (null != tempFCPort) {
                    	  String FCPortInstanceId = new String(tempFCPort.m_acInstanceId);
                    	  if (FCPortInstanceId.equalsIgnoreCase(newFcPortInstanceId)) {
                    		  FCPortTargetEntry tempTarget = tempFCPort.m_FCTargetList;
                    		  while (null != tempTarget) {
                    			  String targetInstanceId = new String(tempTarget.m_acInstanceId);
                    			  if (targetInstanceId.equalsIgnoreCase(newFcPortTargetInstanceId)) {
                    				  // Have match.
                    				  // Fan it into this port.
                    				  FCPortLUNEntry targetLUNListHead = tempTarget.m_TargetLUNList;
                    				  if (null == targetLUNListHead) {
                    					  tempTarget.m_TargetLUNList = dest;
                    				  }
                    				  else {
                    					  FCPortLUNEntry tempTargetLUNList = targetLUNListHead;
                    					  while (null != tempTargetLUNList.next) {
                    						  tempTargetLUNList  = tempTargetLUNList.next;
                    					  }
                    					  tempTargetLUNList.next = dest;
                    				  }
                                }
                                   tempTarget  = tempTarget.next;
                    		  } // end target loop                    		 
                    	  }	 // FC Port match.
                    	  tempFCPort  = tempFCPort.next;
                       }      // FC Port list traversal.
                    tempPhyPort  = tempPhyPort.next;
                   }        // Physical Port list traversal
                 tempAdapter  = tempAdapter.next;
                 }       // Adapter list traversal
                }         // LUN instances enumeration.
                instances.close();
            } catch(WBEMException e) {
                logger.log(Level.SEVERE, "RenneMex_FCPort_Target_LUN instances exception..." + e.getMessage());
            }                    	
        }		// has a FC Port...                        	 

        if (bHasISCSIPort) {
      	  // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_iSCSI_Target", "rennemex/cimv2");        	
              CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
          
              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                ISCSIPortTargetEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = instances.next();
                    dest = new ISCSIPortTargetEntry();
                    copyISCSIPortTargetInstance(rp, dest);

                    // Now link them in.
                    boolean bFound = false;
                    // An iSCSI target is matched only by its iSCSI port instance id. The first
                    // matching port takes it.
                    String newISCSIPortInstanceId = new String(dest.m_acISCSIPortInstanceId);
                    AdapterEntry tempAdapter = listHead;
                    while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          ISCSIPortEntry tempISCSIPort = tempPhyPort.m_ISCSIPortList;
                          while ((null != tempISCSIPort) && (!bFound)) {
                      	    String ISCSIPortInstanceId = new String(tempISCSIPort.m_acInstanceId);
                      	    if (ISCSIPortInstanceId.equalsIgnoreCase(newISCSIPortInstanceId)) {
                      		    // Have match.
                      		    // Fan it into this port.
                      		    ISCSIPortTargetEntry iscsiTargetListHead = tempISCSIPort.m_ISCSITargetList;
                      		    if (null == iscsiTargetListHead) {
                      			    tempISCSIPort.m_ISCSITargetList = dest;
                      		    }
                      		    else {
                      		        ISCSIPortTargetEntry tempISCSITargetList = iscsiTargetListHead;
                      		        while (null != tempISCSITargetList.next) {
                      				    tempISCSITargetList  = tempISCSITargetList.next;
                      		        }
                      		        tempISCSITargetList.next = dest;
                            }
                      		  bFound = true;
                          }
                      	  tempISCSIPort  = tempISCSIPort.next;
                        }	// ISCSI Port list traversal
                      tempPhyPort  = tempPhyPort.next;
                    }      // Physical Port list traversal
                  tempAdapter  = tempAdapter.next;
                  }        // Adapter list traversal.
                }            // Port Target instance enumeration.
              instances.close();
          } catch(WBEMException e) {
          	logger.log(Level.SEVERE, "RenneMex_iSCSI_Target instances exception..." + e.getMessage());
          }

    	  // ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_iSCSI_Target_LUN", "rennemex/cimv2");          	
              CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
              ISCSIPortLUNEntry dest = null;
              while (instances.hasNext()) {
                  CIMInstance rp = instances.next();
                  dest = new ISCSIPortLUNEntry();
                  copyISCSIPortLUNInstance(rp, dest);

                  // Now link them in.
                  boolean bFound = false;
                  String newISCSIPortInstanceId = new String(dest.m_acISCSIPortInstanceId);
                  // An iSCSI LUN needs both its port and its target instance id to match. The
                  // first match takes it and the search stops.
                  String newISCSIPortTargetInstanceId = new String(dest.m_acISCSIPortTargetInstanceId);
                  AdapterEntry tempAdapter = listHead;
                  while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          ISCSIPortEntry tempISCSIPort = tempPhyPort.m_ISCSIPortList;
                          while ((null != tempISCSIPort) && (!bFound)) {
                      	    String ISCSIPortInstanceId = new String(tempISCSIPort.m_acInstanceId);
                      	    if (ISCSIPortInstanceId.equalsIgnoreCase(newISCSIPortInstanceId)) {
                      		    ISCSIPortTargetEntry tempTarget = tempISCSIPort.m_ISCSITargetList;
                      		    while ((null != tempTarget) && (!bFound)) {
                      			    String targetInstanceId = new String(tempTarget.m_acInstanceId);
                      			    if (targetInstanceId.equalsIgnoreCase(newISCSIPortTargetInstanceId)) {
                      				    // Have match.
                      				    // Fan it into this target.
                      				    ISCSIPortLUNEntry targetLUNListHead = tempTarget.m_TargetLUNList;
                      				    if (null == targetLUNListHead) {
                      					    tempTarget.m_TargetLUNList = dest;
                      				    }
                      				    else {
                          						ISCSIPortLUNEntry tempTargetLUNList = targetLUNListHead;
                          						while (null != tempTargetLUNList.next) {
                          							tempTargetLUNList  = tempTargetLUNList.next;
                          						}
                          						tempTargetLUNList.next = dest;
                      				    }
                      				    bFound = true;
                                  }
                                  tempTarget  = tempTarget.next;
                      		  }     // iSCSI Port Target list traversal
                        	  }	 // ISCSI Port match.
                      	  tempISCSIPort  = tempISCSIPort.next;
                        }	// ISCSI Port list traversal
                      tempPhyPort  = tempPhyPort.next;
                    }      // Physical Port list traversal
                  tempAdapter  = tempAdapter.next;
                  }        // Adapter list traversal
                }            // LUN instances enumeration.
              instances.close();
          } catch(WBEMException e) {
          	logger.log(Level.SEVERE, "RenneMex_iSCSI_Target_LUN instances exception..." + e.getMessage());
          }                    	
        }		// has a ISCSI Port...                        	 

        if (bHasEthernetPort) {
       	 // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
           // Set for any PF instance returned, attached or not. It gates the VF and VP stages.
           boolean bHasSriovPF = false;
           try {
               CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_PhysicalFunction", "rennemex/cimv2");          	
               CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

               // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
               SriovNicPfEntry dest = null;
               while (instances.hasNext()) {
                   bHasSriovPF = true;
                   CIMInstance rp = instances.next();
                   dest = new SriovNicPfEntry();
                   copySriovNicPfInstance(rp, dest);

                   // Link the PF instance into the NIC_Port.
                   boolean bFound = false;
                   // A PF is matched to the NIC port whose instance id equals the PF's own
                   // instance id, not to a separate parent key.
                   String newPfInstanceId = new String(dest.m_acInstanceId);
                   AdapterEntry tempAdapter = listHead;
                   while ((null != tempAdapter) && (!bFound)) {
                       // NIC match.
                       PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                       while ((null != tempPort) && (!bFound)) {
                       	// Port match.
 		   		   		   NICPortEntry tempNicPort = tempPort.m_NICPortList;
 		   						 while ((null != tempNicPort) && (!bFound)) {
 		   		   		  String tempNicPortInstanceId = new String(tempNicPort.m_acInstanceId);
 		   		   		  if (tempNicPortInstanceId.equalsIgnoreCase(newPfInstanceId)) {
 		   		   			  // Have port match.
 		   		   			  tempNicPort.m_NICPortSriovPF = dest;
 		   		   			  bFound = true;
 		   		   		  }
 		   		   		// The cursor advances only when nothing was found, so it stays on the
 		   		   		// match and the enclosing loops exit on bFound.
 		   		   		if (!bFound)
 		   		   			tempNicPort  = tempNicPort.next;
 		   			  }	 // NIC port match.
                   	if (!bFound)
                   		tempPort  = tempPort.next;
                }      // Physical Port list traversal
                if (!bFound)
                	tempAdapter  = tempAdapter.next;
               }        // Adapter list traversal
              }            // SR-IOV NIC PF instances enumeration.
              instances.close();
           } catch(WBEMException e) {
           	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_PhysicalFunction..." + e.getMessage());
           }                    	
           if (bHasSriovPF) {
          	// ESXi 6.5: get a fresh client before the next enumeration.
         	    if (needToGetNewTokens) {
        	    	client.close();
        	    	client = getWBEMClient(host);
        	    	if (null == client) {
        	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
        	    		return (null);
        	    	}	    		
        	    }
               try {
                   CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualFunction", "rennemex/cimv2");          	
                   CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
                   // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                   SriovNicVfEntry dest = null;
                   while (instances.hasNext()) {
                       CIMInstance rp = instances.next();
                       dest = new SriovNicVfEntry();
                       copySriovNicVfInstance(rp, dest);

                       String delims = new  String ("=");
                       CIMProperty cimProperty = rp.getProperty("PFInstanceID");
                       // The VF's parent is named by its PFInstanceID property. It is compared
                       // with the m_acInstanceId of PFs attached in the stage above, so that stage
                       // must run first.
                       String vfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);                		

                       // Link the VF to its parent PF. Start searching by parent instance id.
                       boolean bFound = false;
                       AdapterEntry tempAdapter = listHead;
                       while ((null != tempAdapter) && (!bFound)) {
                         PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                         while ((null != tempPort) && (!bFound)) {
                       	   // Port match.
                       	   NICPortEntry tempNicPort = tempPort.m_NICPortList;
                       	   while ((null != tempNicPort) && (!bFound)) {
                       	       // NIC ports without a PF are skipped. A VF whose parent PF was not
                       	       // attached is dropped.
                       	       if (null != tempNicPort.m_NICPortSriovPF) {
                		  		     String tempPFInstanceId = new String(tempNicPort.m_NICPortSriovPF.m_acInstanceId);
                		   		if (tempPFInstanceId.equalsIgnoreCase(vfParentInstanceId)) {
                			  		   bFound = true;  // Have port match.
                			  		   SriovNicPfEntry pfEntry = tempNicPort.m_NICPortSriovPF;
                					  		   if (null == pfEntry.m_VFList) {
                					  				pfEntry.m_VFList = dest;
                					  		   }
                					  		   else {
                					  				SriovNicVfEntry tempVFList = pfEntry.m_VFList;
                					  				while (null != tempVFList.next) {
                					  					tempVFList  = tempVFList.next;
                					  				}
                					  				tempVFList.next = dest;
                					  		   }
                				  		  }
                			  	   }

                                if (!bFound)
                           		   tempNicPort  = tempNicPort.next;

                           				  }	 // NIC port match.
                           	if (!bFound)
                           		tempPort  = tempPort.next;
                        }      // Physical Port list traversal
                        if (!bFound)
                        	tempAdapter  = tempAdapter.next;
                       }        // Adapter list traversal
                     }            // RennemexSriovNic_VF instances enumeration.
                   instances.close();
               } catch(WBEMException e) {
               	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction..." + e.getMessage());
               }                    	

       	    	// ESXi 6.5: get a fresh client before the next enumeration.
     	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
               try {
                   CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualPort", "rennemex/cimv2");          	
                   CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                   // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                   SriovNicVpEntry dest = null;
                   while (instances.hasNext()) {
                       CIMInstance rp = instances.next();
                       dest = new SriovNicVpEntry();
                       copySriovNicVpInstance(rp, dest);

                       String delims = new  String ("=");
                       CIMProperty cimProperty = rp.getProperty("PFInstanceID");
                       // Both parent ids are read for each VP. The VF id decides whether the VP
                       // goes under the PF itself or under one of its VFs.
                       String pfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);

                       cimProperty = rp.getProperty("VFInstanceID");
                       String vfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);                		

                       // Link the VP to its parent PF / VF. Start searching by parent instance id.
                       boolean bFound = false;
                       AdapterEntry tempAdapter = listHead;
                       while ((null != tempAdapter) && (!bFound)) {
                         PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                         while ((null != tempPort) && (!bFound)) {
                       	   // Port match.
                       	   NICPortEntry tempNicPort = tempPort.m_NICPortList;
                       	   while ((null != tempNicPort) && (!bFound)) {
                       	       if (null != tempNicPort.m_NICPortSriovPF) {
                       	    	    SriovNicPfEntry pfEntry = tempNicPort.m_NICPortSriovPF;
                		  		     String tempPFInstanceId = new String(pfEntry.m_acInstanceId);
                                   // A VP with an empty PFInstanceID is never attached.
                                   if (!pfParentInstanceId.isEmpty()) {
                		  		     if (tempPFInstanceId.equalsIgnoreCase(pfParentInstanceId)) {
                			  		   		// Have NIC PF match. If VF is not present...
                                       if (vfParentInstanceId.isEmpty()) {
                                    	   	   bFound = true;
                					  		   		if (null == pfEntry.m_VPortList) {
                					  				 pfEntry.m_VPortList = dest;
                					  		   		}
                					  		   		else {
                					  				 SriovNicVpEntry tempVPList = pfEntry.m_VPortList;
                					  				 while (null != tempVPList.next) {
                					  					tempVPList  = tempVPList.next;
                					  				 }
                					  				 tempVPList.next = dest;
                					  		   		}
                                       }
                            			   else {
                            		   		     SriovNicVfEntry tempVf = pfEntry.m_VFList;
                            		   		     // If no VF in this PF matches, bFound stays false
                            		   		     // and the search goes on to later NIC ports.
                            		   		     while ((null != tempVf) && (!bFound)) {
                				  				       String tempVfInstanceId = new String(tempVf.m_acInstanceId);
                				  				       if (tempVfInstanceId.equalsIgnoreCase(vfParentInstanceId)) {
                					  		   		          bFound = true;
                            					  		   	  if (null == tempVf.m_VPortList) {
                					  				 	             tempVf.m_VPortList = dest;
                					  		   		          }
                					  		   		          else {
                					  				        	 SriovNicVpEntry tempVPList = tempVf.m_VPortList;
                					  				        	 while (null != tempVPList.next) {
                					  				        		tempVPList  = tempVPList.next;
                					  				        	 }
                					  				             tempVPList.next = dest;
                					  		   		          }
                				  			   		     }
                				  			   		     if (!bFound)
                				  			   		    	 tempVf  = tempVf.next;
                                              }
                            			   }
                              	   }
                			  	   }
                				 }
                                  if (!bFound)
                           		     tempNicPort  = tempNicPort.next;
                              }	 // NIC port match.
                           	if (!bFound)
                           		tempPort  = tempPort.next;
                           }      // Physical Port list traversal
                           if (!bFound)
                        	    tempAdapter  = tempAdapter.next;
                       }        // Adapter list traversal
                     }            // RennemexSriovNic_VP instances enumeration.
                   instances.close();
               } catch(WBEMException e) {
               	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction..." + e.getMessage());
               }                    	
           }		// has an SR-IOV capable PF...                        	 
        }		// has an Ethernet Port...                        	 
      }		    // new providers
    
	    // Only the old-provider path can reach here without ports, since the new-provider path
	    // already returned on that. NPAR entries need ports to attach to.
	    if (!bHasPort) {
	    	client.close();
	    	return retval;
	    }

    	// ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
	    	client.close();
	    	client = getWBEMClient(host);
	    	if (null == client) {
	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
	    		return (null);
	    	}	    		
        }
      boolean bHasNPAR = false;

	  try {
	    CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARConfiguration", "rennemex/cimv2");          	
	    CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            NparAdapterEntry dest = null;
            while (instances.hasNext()) {
                // Set for any NPAR instance returned, attached or not. It gates the eSwitch stage.
                bHasNPAR = true;
                CIMInstance rp = instances.next();
                dest = new NparAdapterEntry();
                copyNPARInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  // NPAR entries are matched by adapter serial and port number. The old provider
                  // attaches them to PortEntry lists and the new provider to PhysicalPortEntry
                  // lists.
                  String nparSerial = new String(dest.m_AdapterSerial);
                    if (adapterSerial.equalsIgnoreCase(nparSerial)) {

                      if (bOldProvider) {
                    	  PortEntry tempPort = tempAdapter.m_PortList;
                          while ((null != tempPort) && (!bFound)) {
                        	  if (tempPort.m_iPortNumber == dest.m_PortNumber) {
                        		  // Have port match.
                        		  NparAdapterEntry nparListHead = tempPort.m_NparPortList;
                        		  if (null == nparListHead) {
                        			  tempPort.m_NparPortList = dest;
                        		  }
                        		  else {
                        			  NparAdapterEntry tempNparList = nparListHead;
                        			  while (null != tempNparList.next) {
                        				  tempNparList  = tempNparList.next;
                        			  }
                        			  // NPAR lists are appended in enumeration order.
                        			  tempNparList.next = dest;
                        		  }
                                  bFound = true;
                        	  }
                             // This loop advances even after a match, but the bFound test in the
                             // loop condition stops it right after.
                             tempPort  = tempPort.next;
                          }         // Port list traversal
                      }
                      else {
                    	  PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                          while ((null != tempPort) && (!bFound)) {
          	        	 if (tempPort.m_iPortNumber == dest.m_PortNumber) {
          	        		 // Have port match.
          	        		 NparAdapterEntry nparListHead = tempPort.m_NparPortList;
          	        		 if (null == nparListHead) {
          	        			 tempPort.m_NparPortList = dest;
          	        		 }
          	        		 else {
          	        		     NparAdapterEntry tempNparList = nparListHead;
          	        		     while (null != tempNparList.next) {
          	        			   tempNparList  = tempNparList.next;
          	        		     }
          	        		     tempNparList.next = dest;
          	        		 }
          	        		 bFound = true;
          	        	 }
          	        	 // Move on to the next if we didn't find a match for the port/function...
          	        	 if (!bFound)
          	               tempPort  = tempPort.next;
                          }         // Physical Port list traversal
                      }		// new provider physical port dig out.
                  }           // Adapter match
                  
                  if (!bFound)
                    tempAdapter  = tempAdapter.next;
                }     // Adapter list traversal.
            }         // NPAR Instances enumeration.
            instances.close();
	  } catch(WBEMException e) {
        logger.log(Level.SEVERE, "RenneMexNIC_NPARConfiguration instances exception..." + e.getMessage());
      }

    // eSwitch configuration and statistics are copied into existing NPAR entries rather than
    // creating entries of their own. Without NPAR there is nothing to fill, so the call ends.
    if (!bHasNPAR) {
    	client.close();
    	return retval;  
    }

    // ESXi 6.5: get a fresh client before the next enumeration.
    if (needToGetNewTokens) {
    	client.close();
    	client = getWBEMClient(host);
    	if (null == client) {
    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    		return (null);
    	}	    		
    }
      
    boolean bHasESwitch = false;

    try {
      CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARESwitchConfiguration", "rennemex/cimv2");          	
      CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
      while (instances.hasNext()) {
    	bHasESwitch = true;
        CIMInstance rp = instances.next();

        // Get the CIM Instance key values out for parent check and assignment.
        String delims = new  String ("=");
        // eSwitch instances create no entries. Each is copied into the NPAR entry with the same
        // adapter serial, port number and PCI function id. One with no such entry is dropped.
        CIMProperty cimProperty = rp.getProperty("AdapterSerialNumber");
        String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("PortNumber");
        int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("FunctionID");
        int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);
        
        // Now walk up the top of the list to find the parent and assign to it.
        boolean bFound = false;
        AdapterEntry tempAdapter = listHead;
        while ((null != tempAdapter) && (!bFound)) {
          String tempAdapterSerial = new String(tempAdapter.m_acAdapterSerial);
          if (AdapterSerialNumber.equalsIgnoreCase(tempAdapterSerial)) {
              if (bOldProvider) {
            	  PortEntry tempPort = tempAdapter.m_PortList;
                  while ((null != tempPort) && (!bFound)) {
                	  if (tempPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  // Fan it into this port's eSwitch list.
                		  NparAdapterEntry tempNpar = tempPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  // The NPAR entry's m_PCIFunctionId is compared with the instance's
                			  // FunctionID property.
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
                				  
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchInstance(rp, tempNpar);
        		                  bFound = true;
                			  }
                			  tempNpar  = tempNpar.next;
                		  }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPort  = tempPort.next;
                  }         // Port list traversal
              }
              else {
            	  PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                  while ((null != tempPhyPort) && (!bFound)) {
                	  if (tempPhyPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  // Fan it into this port's eSwitch list.
                		  NparAdapterEntry tempNpar = tempPhyPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
                				  
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchInstance(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                		  }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPhyPort  = tempPhyPort.next;
                  }         // Physical Port list traversal
              }		// Retrieve from old provider or new?
          }           // Adapter match
          
          if (!bFound)
            tempAdapter  = tempAdapter.next;
        }     // Adapter list traversal.
      }         // E-Switch Instances enumeration.
      instances.close();
    } catch(WBEMException e) {
        logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchConfiguration instances exception..." + e.getMessage());
    }

    // Statistics are read only when at least one eSwitch instance was returned, whether or not it
    // was attached.
    if (!bHasESwitch) {
    	client.close();
      return retval;  
    }

    // ESXi 6.5: get a fresh client before the next enumeration.
    if (needToGetNewTokens) {
    	client.close();
    	client = getWBEMClient(host);
    	if (null == client) {
    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    		return (null);
    	}	    		
    }

    // Now, add the statistics for the NPAR eSwitch by enumerating all CIM Instances.
    try {
      // Statistics use the same three keys as the eSwitch configuration and land in the same NPAR
      // entry. A statistics instance with no matching NPAR function is dropped.
      CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARESwitchPortStatistics", "rennemex/cimv2");          	
      CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

      // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
      while (instances.hasNext()) {
        CIMInstance rp = instances.next();

        // Get the CIM Instance key values out for parent check and assignment.
        String delims = new  String ("=");
        CIMProperty cimProperty = rp.getProperty("AdapterSerialNumber");
        String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("PortNumber");
        int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("FunctionID");
        int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);
        
        // Now walk up the top of the list to find the parent and assign to it.
        boolean bFound = false;
        AdapterEntry tempAdapter = listHead;
        while ((null != tempAdapter) && (!bFound)) {
          String tempAdapterSerial = new String(tempAdapter.m_acAdapterSerial);
          if (AdapterSerialNumber.equalsIgnoreCase(tempAdapterSerial)) {

              if (bOldProvider) {
            	  PortEntry tempPort = tempAdapter.m_PortList;
                  while ((null != tempPort) && (!bFound)) {
                	  if (tempPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  NparAdapterEntry tempNpar = tempPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchStatistics(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                          }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPort  = tempPort.next;
                    }         // Port list traversal
              }
              else {
            	  PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                  while ((null != tempPhyPort) && (!bFound)) {
                	  if (tempPhyPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  NparAdapterEntry tempNpar = tempPhyPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchStatistics(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                          }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPhyPort  = tempPhyPort.next;
                    }         // Physical Port list traversal
              }
          }           // Adapter match
          
          if (!bFound)
            tempAdapter  = tempAdapter.next;
        }     // Adapter list traversal.

      }         // Statistics Instances enumeration.
      instances.close();
    } catch(WBEMException e) {
    	logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchPortStatistics exception..." + e.getMessage());
    }

    // Clean up, return retval...
    if (null != client) {
    		client.close();
    }
    
    // The result is adapters, then physical ports, then FC, iSCSI and NIC ports with their
    // targets, LUNs and SR-IOV functions, plus NPAR entries carrying eSwitch data. The old
    // provider gives adapters, ports and NPAR only.
    return retval;
}

	private void  copyESwitchStatistics(CIMInstance inst, NparESwitchPortStatisticsResponse dest)
	{
		if( (inst == null) || (dest == null) ) return;
		
		String delims = new String ("=");
		CIMProperty cimProperty;
		
		cimProperty = inst.getProperty("RXUnicastFrames");
		dest.m_RXUnicastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXMulticastFrames");
		dest.m_RXMulticastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXBroadcastFrames");
		dest.m_RXBroadcastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXDroppedFrames");
		dest.m_RXDroppedFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXErrors");
		dest.m_RXErrors = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXLoopbackFrames");
		dest.m_RXLoopbackFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXBytesCount");
		dest.m_RXBytesCount = getLongIntFromCIMProperty(delims,cimProperty);		

		cimProperty = inst.getProperty("TXUnicastFrames");
		dest.m_TXUnicastFrames = getLongIntFromCIMProperty(delims,cimProperty);		
		
		cimProperty = inst.getProperty("TXMulticastFrames");
		dest.m_TXMulticastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXBroadcastFrames");
		dest.m_TXBroadcastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXDroppedFrames");
		dest.m_TXDroppedFrames = getLongIntFromCIMProperty(delims,cimProperty);		
		
		cimProperty = inst.getProperty("TXErrors");
		dest.m_TXErrors = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXLoopbackFrames");
		dest.m_TXLoopbackFrames = getLongIntFromCIMProperty(delims,cimProperty);		

		cimProperty = inst.getProperty("TXBytesCount");
		dest.m_TXBytesCount = getLongIntFromCIMProperty(delims,cimProperty);
	}

	@Override
	public NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(String sessionId, String morStr, String urlStr, NparESwitchPortStatisticsRequest req)
	{
		NparESwitchPortStatisticsResponse	result = new NparESwitchPortStatisticsResponse();
		result.iErrorCode = 0;
		boolean	instanceFound = false;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{		
			logger.log(Level.SEVERE, "Severe Error: getNparESwitchPortStatistics cannot create Client from IpAddress/sessionId Id/urlStr: "+sessionId+" - " +morStr+ " - " +urlStr);
			result.iErrorCode = 100;
			return result;
		}	

		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchPortStatistics","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty<?> cimProperty;
				String delims = new String ("=");

				cimProperty = rp.getProperty("AdapterSerialNumber");
				String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);		
				cimProperty = rp.getProperty("PortNumber");
				int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);	
				cimProperty = rp.getProperty("FunctionID");
				int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);	
				
				if( req.m_adapterSerialNumber != null && req.m_adapterSerialNumber.equals(AdapterSerialNumber) && 
					req.m_portNumber == PortNumber && req.m_functionId == FunctionID)
				{
					copyESwitchStatistics(rp,result);
					instanceFound = true;
					break;
				}	
			}
			if(!instanceFound)
				result.iErrorCode = 101;
			instances.close();			
		}
		catch (WBEMException  e)
		{
			logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchPortStatistics exception..." +e.getMessage());
			result.iErrorCode = 102;
		}		

		if(client != null) client.close();
		return result;		
	}

	//if -1 then do not save new value for that specific parameter otherwise save it on adapter..!
	@Override
	public int SetNparParameters(String sessionId, String morStr, String urlStr, String nparInstance, String eswitchInstance, int changeFlags, int minBw, int maxBw, int funcType,
									int vLanId, int outerVlanId, int eSwitchChangeFlags)
	{
		int res = 0;
		CIMArgument[] inArgs;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for SetNparParameters!");
			return 100;
		}
		
		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARConfiguration","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty cimProperty;
				String delims = new String ("=");
				cimProperty = rp.getProperty("InstanceID");
				String InstanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				if(!InstanceId.equalsIgnoreCase(nparInstance))continue;

				//change Bandwidth
				if(minBw != -1 && maxBw != -1)
				{	
					cimProperty = rp.getProperty("MinimumBandwidth");
					int curMinimumBandwidth = getIntegerFromCIMProperty(delims, cimProperty);	
					cimProperty = rp.getProperty("MaximumBandwidth");
					int curMaximumBandwidth = getIntegerFromCIMProperty(delims, cimProperty);
					
					if(curMinimumBandwidth != minBw || curMaximumBandwidth != maxBw )
					{
						inArgs = new CIMArgument[2];
						CIMArgument inArgs1 = new CIMArgument("MinimumBandwidth", CIMDataType.UINT32_T, minBw );
						CIMArgument inArgs2 = new CIMArgument("MaximumBandwidth", CIMDataType.UINT32_T, maxBw );
						inArgs[0] = inArgs1;
						inArgs[1] = inArgs2;
						try
						{		
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateBandwidthConfiguration", inArgs, null);
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "UpdateBandwidthConfiguration returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod UpdateBandwidthConfiguration exception: "+ex.getMessage());
							res = 101;
						}	
						
						//make bandwidth persistent in flash when requested
						boolean BW_FLASH_USED = ((eSwitchChangeFlags & AdapterConstants.PERSIST_BANDWIDTH) == AdapterConstants.PERSIST_BANDWIDTH);
						if(BW_FLASH_USED)
						{
							try
							{
								client.invokeMethod(rp.getObjectPath(), "SaveBandwidthConfigurationToFlash", inArgs, null);							
							}
							catch(WBEMException ex)
							{
								logger.log(Level.SEVERE, "InvokeMethod SaveBandwidthConfigurationToFlash exception: "+ex.getMessage());
								res = 102;
							}	
						}
					}
				}
				
				//Change funcType if it is not -1
				if(funcType != -1)
				{
					cimProperty = rp.getProperty("FunctionType");
					int curFuncType = getIntegerFromCIMProperty(delims, cimProperty);

					if(curFuncType != funcType)
					{
						inArgs = new CIMArgument[1];
						CIMArgument inArgs1 = new CIMArgument("FunctionType", CIMDataType.UINT32_T, funcType );
						inArgs[0] = inArgs1;
						
						try
						{							
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ChangePCIFunctionPersonality", inArgs, null);	
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "ChangePCIFunctionPersonality returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod ChangePCIFunctionPersonality exception: "+ex.getMessage());
							res = 103;
						}	
					}
				}					
				break;				
			}
			instances.close();			
		}
		catch (WBEMException  e)
		{
			logger.log(Level.SEVERE, "RenneMexNIC_NPARConfiguration instances exception..." +e.getMessage());
			res = 104;
		}		
		
		
		// SAVE also ESwitch Configuration
		boolean SAVE_ESWITCH_ARGS = ((changeFlags & AdapterConstants.NPAR_ESWITCH_CHANGE) == AdapterConstants.NPAR_ESWITCH_CHANGE);
		if(SAVE_ESWITCH_ARGS)
		{
			int currentOffloadSettings = 0;
			int newOffloadSettings = 0;
			String AdapterSerialNumber = "";
			int PortNumber = 0;
			
			int arg0 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_MACADDRESSCHANGE) == AdapterConstants.ESWITCH_MACADDRESSCHANGE) ? 1 : 0;
			int arg1 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_TXMULTICASTREPLICATION) == AdapterConstants.ESWITCH_TXMULTICASTREPLICATION) ? 1 : 0;
			int arg2 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_RXMULTICASTREPLICATION) == AdapterConstants.ESWITCH_RXMULTICASTREPLICATION) ? 1 : 0;
			int arg3 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_HOSTVLANTAG) == AdapterConstants.ESWITCH_HOSTVLANTAG) ? 1 : 0;
			int arg4 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_PROMISCUOSMODE) == AdapterConstants.ESWITCH_PROMISCUOSMODE) ? 1 : 0;
			int arg5 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_VLANFILTERING) == AdapterConstants.ESWITCH_VLANFILTERING) ? 1 : 0;
			int arg6 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_VLANIDSTRIPPING) == AdapterConstants.ESWITCH_VLANIDSTRIPPING) ? 1 : 0;
			int arg7 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_DISCARDTAGGEDPACKET) == AdapterConstants.ESWITCH_DISCARDTAGGEDPACKET) ? 1 : 0;
			int arg8 = ((eSwitchChangeFlags & AdapterConstants.ESWITCH_MACLEARNING) == AdapterConstants.ESWITCH_MACLEARNING) ? 1 : 0;
			
			if((eSwitchChangeFlags & AdapterConstants.ESWITCH_CHECKSUMOFFLOAD) == AdapterConstants.ESWITCH_CHECKSUMOFFLOAD) newOffloadSettings = AdapterConstants.ESWITCH_LAYER4CHECKSUM_OFFLOAD;
			if((eSwitchChangeFlags & AdapterConstants.ESWITCH_IPV4TSO) == AdapterConstants.ESWITCH_IPV4TSO) newOffloadSettings |= AdapterConstants.ESWITCH_IPV4TSO_OFFLOAD;
			if((eSwitchChangeFlags & AdapterConstants.ESWITCH_IPV6TSO) == AdapterConstants.ESWITCH_IPV6TSO) newOffloadSettings |= AdapterConstants.ESWITCH_IPV6TSO_OFFLOAD;			

			try
			{
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
				CIMInstance rp;
				while(instances.hasNext())
				{
					rp = instances.next();
					CIMProperty cimProperty;
					String delims = new String ("=");
					cimProperty = rp.getProperty("InstanceID");
					String instanceId = getStringFromCIMProperty(delims, cimProperty);				
					
					if(!instanceId.equalsIgnoreCase(eswitchInstance))continue;
					
					cimProperty = rp.getProperty("AdapterSerialNumber");
					AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
					cimProperty = rp.getProperty("PortNumber");
					PortNumber = getIntegerFromCIMProperty(delims, cimProperty);		
					
					cimProperty = rp.getProperty("StatelessOffloadSettings");
					currentOffloadSettings = getIntegerFromCIMProperty(delims, cimProperty);	
					
					inArgs = new CIMArgument[12];			
					CIMArgument inArgs0 = new CIMArgument("MACAddressChange", 				CIMDataType.UINT32_T, arg0 );
					CIMArgument inArgs1 = new CIMArgument("TxMulticastReplication", 		CIMDataType.UINT32_T, arg1 );
					CIMArgument inArgs2 = new CIMArgument("RxMulticastReplication", 		CIMDataType.UINT32_T, arg2 );
					CIMArgument inArgs3 = new CIMArgument("HostVLANTag", 					CIMDataType.UINT32_T, arg3 );			
					CIMArgument inArgs4 = new CIMArgument("PromiscuousMode", 				CIMDataType.UINT32_T, arg4 );
					CIMArgument inArgs5 = new CIMArgument("VLANFiltering", 					CIMDataType.UINT32_T, arg5 );
					CIMArgument inArgs6 = new CIMArgument("VLANIDStripping",				CIMDataType.UINT32_T, arg6 );
					CIMArgument inArgs7 = new CIMArgument("DiscardTaggedPacket", 			CIMDataType.UINT32_T, arg7 );
					CIMArgument inArgs8 = new CIMArgument("MACLearning", 					CIMDataType.UINT32_T, arg8 );
					CIMArgument inArgs9 = new CIMArgument("StatelessOffloadSettings", 		CIMDataType.UINT32_T, newOffloadSettings );						
					CIMArgument inArgs10 = new CIMArgument("InnerVLANID", 					CIMDataType.UINT32_T, vLanId );						
					CIMArgument inArgs11 = new CIMArgument("OuterVLANID", 					CIMDataType.UINT32_T, outerVlanId );	
					inArgs[0] = inArgs0;
					inArgs[1] = inArgs1;
					inArgs[2] = inArgs2;
					inArgs[3] = inArgs3;
					inArgs[4] = inArgs4;
					inArgs[5] = inArgs5;
					inArgs[6] = inArgs6;
					inArgs[7] = inArgs7;
					inArgs[8] = inArgs8;
					inArgs[9] = inArgs9;
					inArgs[10] = inArgs10;
					inArgs[11] = inArgs11;				
					
					try
					{
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateConfiguration", inArgs, null);				
						if(stat.intValue() != 0)
						{
							logger.log(Level.SEVERE, "Update Configuration 1 returned error= "+stat.intValue());
							res = stat.intValue();
						}
					}
					catch(WBEMException ex)
					{
						logger.log(Level.SEVERE, "InvokeMethod UpdateConfiguration exception: "+ex.getMessage());
						res = 105;
					}
					break;

				}
				instances.close();			
			}
			catch (WBEMException  e)
			{
				logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
				res = 106;
			}					
			
			//when offload settings changed, apply the configuration also to the other partitions on the same adapter port
			if(currentOffloadSettings != newOffloadSettings)
			{		
				try
				{
					CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
					CIMInstance rp;
					while(instances.hasNext())
					{
						rp = instances.next();
						CIMProperty cimProperty;
						String delims = new String ("=");
						cimProperty = rp.getProperty("AdapterSerialNumber");
						String localAdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
						cimProperty = rp.getProperty("PortNumber");
						int localPortNumber = getIntegerFromCIMProperty(delims, cimProperty);		
						cimProperty = rp.getProperty("InstanceID");
						String instanceId = getStringFromCIMProperty(delims, cimProperty);				
						
						if(instanceId.equalsIgnoreCase(eswitchInstance) || !localAdapterSerialNumber.equalsIgnoreCase(AdapterSerialNumber) || localPortNumber != PortNumber) continue;						
					
						inArgs = new CIMArgument[12];			
						CIMArgument inArgs0 = new CIMArgument("MACAddressChange", 				CIMDataType.UINT32_T, arg0 );
						CIMArgument inArgs1 = new CIMArgument("TxMulticastReplication", 		CIMDataType.UINT32_T, arg1 );
						CIMArgument inArgs2 = new CIMArgument("RxMulticastReplication", 		CIMDataType.UINT32_T, arg2 );
						CIMArgument inArgs3 = new CIMArgument("HostVLANTag", 					CIMDataType.UINT32_T, arg3 );			
						CIMArgument inArgs4 = new CIMArgument("PromiscuousMode", 				CIMDataType.UINT32_T, arg4 );
						CIMArgument inArgs5 = new CIMArgument("VLANFiltering", 					CIMDataType.UINT32_T, arg5 );
						CIMArgument inArgs6 = new CIMArgument("VLANIDStripping",				CIMDataType.UINT32_T, arg6 );
						CIMArgument inArgs7 = new CIMArgument("DiscardTaggedPacket", 			CIMDataType.UINT32_T, arg7 );
						CIMArgument inArgs8 = new CIMArgument("MACLearning", 					CIMDataType.UINT32_T, arg8 );
						CIMArgument inArgs9 = new CIMArgument("StatelessOffloadSettings", 		CIMDataType.UINT32_T, newOffloadSettings );						
						CIMArgument inArgs10 = new CIMArgument("InnerVLANID", 					CIMDataType.UINT32_T, vLanId );						
						CIMArgument inArgs11 = new CIMArgument("OuterVLANID", 					CIMDataType.UINT32_T, outerVlanId );	
						inArgs[0] = inArgs0;
						inArgs[1] = inArgs1;
						inArgs[2] = inArgs2;
						inArgs[3] = inArgs3;
						inArgs[4] = inArgs4;
						inArgs[5] = inArgs5;
						inArgs[6] = inArgs6;
						inArgs[7] = inArgs7;
						inArgs[8] = inArgs8;
						inArgs[9] = inArgs9;
						inArgs[10] = inArgs10;
						inArgs[11] = inArgs11;				
						
						try
						{
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateConfiguration", inArgs, null);				
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "Update Configuration 2 returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod UpdateConfiguration exception: "+ex.getMessage());
							res = 107;
						}
					}
					instances.close();			
				}
				catch (WBEMException  e)
				{
					logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
					res = 108;
				}							
			}	
		}
		
		if(client != null) client.close();		
		return res;
	}

	@Override
	public int RestoreNparParameters(String sessionId, String morStr, String urlStr, String eswitchInstance)
	{		
		int	res	= 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE,"RestoreNparParameters Error: Cannot get CLIENT object...");
			return 100;
		}
		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty<?> cimProperty;
				String delims = new String ("=");
				cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty);					
				
				if( eswitchInstance.equalsIgnoreCase(instanceId))
				{					
					//now invoke the method...!
					try
					{
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RestoreConfiguration", null, null);	
						if(stat.intValue() != 0)
						{
							logger.log(Level.SEVERE, "Restore eSwitch Configuration returned error= "+stat.intValue());
							res = stat.intValue();
						}
					}
					catch(WBEMException ex)
					{
						logger.log(Level.SEVERE, "InvokeMethod RestoreConfiguration exception: "+ex.getMessage());					
						res = 101;
					}						
					break;
				}
					
			}
			instances.close();			
		}
		catch (WBEMException  e)
		{
			res = 102;
			logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
		}		

		client.close();		
		return res;		
	}	
	/**
	 * Whether a file a client names lies in a folder this plug-in's files are kept in: the web
	 * folder (mini dumps, captures) or the temporary folder (firmware images the provider saves).
	 */
	private boolean isUploadFile(File file)
	{
		try
		{
			return isInsideDirectory(new File(getServletContext().getRealPath("/")), file)
					|| isInsideDirectory(new File(System.getProperty("java.io.tmpdir")), file);
		}
		catch (IOException ex)
		{
			return false;
		}
	}

	@Override
	public int getFileUploadSize(String absPath) 
	{
		int iSize = 0;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead() && isUploadFile(file)) 
		{
			iSize = (int)file.length();
		}
		
		return iSize;
	}	
	@Override
	public byte[] getFileUploadBytes(String absPath, int iOffset)
	{
		byte[] data = null;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead() && isUploadFile(file)) 
		{		
			data = new byte[65536];
			
			RandomAccessFile raf = null;
	  		try
			{
	  			raf = new RandomAccessFile(file, "r");

				raf.seek(iOffset);			
				int iReadSize = raf.read(data, 0, 65536);
				if (iReadSize < 65536) 
				{
					byte[] tempData = new byte[iReadSize];
					System.arraycopy(data, 0, tempData, 0, iReadSize);
					data = tempData;
				}
			}
			catch (Exception ex)
			{
				logger.log(Level.SEVERE,"getFileUploadBytes/offset:  Got Exception:  " + ex.toString() + ".");
				data = null;
			}
			finally
			{
				if (raf != null)
				{
					try
					{
						raf.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
			
		return data;
	}	
	@Override
	public byte[] getFileUploadBytes(String absPath)
	{
		byte[] data = null;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead() && isUploadFile(file)) 
		{
			data = new byte[(int)file.length()];
			
			int iTotalRead = 0;

			try
			{
				FileInputStream is = new FileInputStream(file);

				int iReadSize;
				while (iTotalRead < (int)file.length())
				{
					iReadSize = is.read(data, iTotalRead, (int)file.length() - iTotalRead);
					iTotalRead += iReadSize;
				}
			    is.close();
			  }
			  catch (Exception ex)
			  {
					logger.log(Level.SEVERE, "getFileUploadBytes:  Got Exception:  " + ex.toString() + ".");
				    data = null;
			  }
		}
			
		return data;
	}	
	
	
    /**
     * Returns "version=X.YY.ZZ;status=good|bad". Any exception, including a null file or one
     * shorter than 16 bytes when the header is read, gives "version=N/A;status=bad".
     */
    @Override
    public String getFlashFileInfo(int iAdapterType,
    							   String hardwareType,
    							   int iProtocolType,
    							   int iChipVersion,
    							   int iSubSystemDeviceID,
    							   int iSubSystemVendorID,
    							   String path,
    							   int fileType)
    {
    	StringBuffer	thisStrBuff = new StringBuffer();
    	String	   results;
    	
    	try
        {
    		byte[]	fileData = getFileUploadBytes(path);

    		thisStrBuff.setLength(0);
    		
    		// No FlashValidation runs in this branch. fileType 1 is checked only by its four-byte
    		// signature, fileType 2 is always reported good, and any other fileType returns an
    		// empty string.
    		if (iProtocolType == 0 && iSubSystemDeviceID == 0xFFFF)
    		{
    			switch (fileType)
    			{
    			case 1:
    	    		if (	((char) fileData[0] == 'Q' && (char) fileData[1] == 'F' && (char) fileData[2] == 'I' && (char) fileData[3] == 'M') ||
		    				((char) fileData[0] == 'Q' && (char) fileData[1] == 'I' && (char) fileData[2] == 'L' && (char) fileData[3] == 0x54))
		    		{
		    			// The version comes from bytes 0x0D to 0x0F, with the last two zero-padded
		    			// to two digits, so bytes 3, 5 and 12 give "version=3.05.12".
		    			thisStrBuff.append("version=");
		    			thisStrBuff.append(fileData[0x0D]);
		    			thisStrBuff.append(".");
		    			if (fileData[0x0E] < 10)
		    				thisStrBuff.append("0");
		    			thisStrBuff.append(fileData[0x0E]);
		    			thisStrBuff.append(".");
		    			if (fileData[0x0F] < 10)
		    				thisStrBuff.append("0");
		    			thisStrBuff.append(fileData[0x0F]);
		    			thisStrBuff.append(";status=good");
		    		}
		    		else
		    		{
		    			thisStrBuff.append("version=N/A");
		    			thisStrBuff.append(";status=bad");
		    		}
    				break;
    				
    			case 2:
    				thisStrBuff.append("version=N/A");
	    			thisStrBuff.append(";status=good");
    				break;
    			}
    		}
    		else
    		{
    			int			iPortNumber = 1;
    			int			iSBus = 0;
    			String		emptyModel = "";
    			boolean		bValid = true;
    			
    			// NIC adapters and iSCSI updates skip image validation entirely.
    			if (iAdapterType == AdapterConstants.NIC_ADAPTER_TYPE || iProtocolType == AdapterConstants.ISCSI_PROTOCOL_UPDATE)
    				bValid = true;	    				// true => don't validate
    			else
    			{
    				FlashValidation flashValidation;
            	   	flashValidation = new FlashValidation(iPortNumber, emptyModel, 
            							   iProtocolType, iSBus, iChipVersion,
            							   iSubSystemDeviceID, iSubSystemVendorID, 
            							   fileData);
            	   	bValid = flashValidation.validateImage();                		
    			}
    		
    			if (bValid == true)
    			{
    	    		if (	((char) fileData[0] == 'Q' && (char) fileData[1] == 'F' && (char) fileData[2] == 'I' && (char) fileData[3] == 'M') ||
    	    				((char) fileData[0] == 'Q' && (char) fileData[1] == 'I' && (char) fileData[2] == 'L' && (char) fileData[3] == 0x54))
    	    		{
    	    			thisStrBuff.append("version=");
    	    			thisStrBuff.append(fileData[0x0D]);
    	    			thisStrBuff.append(".");
    	    			if (fileData[0x0E] < 10)
    	    				thisStrBuff.append("0");
    	    			thisStrBuff.append(fileData[0x0E]);
    	    			thisStrBuff.append(".");
    	    			if (fileData[0x0F] < 10)
    	    				thisStrBuff.append("0");
    	    			thisStrBuff.append(fileData[0x0F]);
    	    			thisStrBuff.append(";status=good");
    	    		}
    	    		else
    	    		{
    	    			// A validated image without a recognised signature is still reported good,
    	    			// unlike fileType 1 in the branch above.
    	    			thisStrBuff.append("version=N/A");
    	    			thisStrBuff.append(";status=good");
    	    		}
    			}
    			else
    			{
	    			thisStrBuff.append("version=N/A");
	    			thisStrBuff.append(";status=bad");
    			}
    		}
    		results = thisStrBuff.toString();
        }
        catch (Exception e)
        {
            logger.log( Level.SEVERE
                      , "getFlashFileInfo:  Got Exception:  " + e.toString() + "."
                      );
            results = "version=N/A;status=bad";
        }
    	
        return results;
    }
    
    
    
    
	/**
	 * Holds the method name and argument layout for each kind of chunked upload. inArgs is
	 * allocated once and overwritten on every getInArgs call, so the returned array must be used
	 * before the next call. An unknown kind leaves inArgs null and the method name empty.
	 */
	protected class TransferChunkData {
		
		final static public int	CHUNK_DATA_TYPE_FLASH_UPDATE = 1;
		final static public int CHUNK_DATA_TYPE_REGION_UPDATE = 2;

		protected int chunkDataType;
		protected CIMArgument <?> [] inArgs = null;
		protected int regionInfoType;
		
		public TransferChunkData (int chunkDataType) {
			this.chunkDataType = chunkDataType;
			if (this.chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				inArgs = new CIMArgument <?> [3];
			}
			else if(this.chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE){
				inArgs = new CIMArgument <?> [4];
			}
		}
		
		/**
		 * Read only for region updates; callers pass 1 for the preload table and 0 for the serdes
		 * table.
		 */
		public void setRegionInfoType(int infoType) {
			regionInfoType = infoType;
		}
		
		public String getMethodString() {
			if (chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				return "UpdateFlashFromImageBuffer";
			}
			else if (chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE) {
				return "UpdateAdapterInfoFromImageBuffer";
			}
			else {
				return "";				
			}

		}

		/**
		 * flags is the chunk counter from transferChunk. Region updates put InfoType first, so
		 * argument positions differ between the two kinds.
		 */
		public CIMArgument <?> [] getInArgs(Byte[] BigByteArray, int totalImageLength, int flags) {
			
			if (chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				inArgs[0] = new CIMArgument<>("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
				inArgs[1] = new CIMArgument<>("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);
				inArgs[2] = new CIMArgument<>("FlashUpdateFlags", CIMDataType.UINT32_T, flags);
			}
			else if (chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE) {
				inArgs[0] = new CIMArgument<>("InfoType", CIMDataType.UINT32_T, regionInfoType);
				inArgs[1] = new CIMArgument<>("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
				inArgs[2] = new CIMArgument<>("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);																		
				inArgs[3] = new CIMArgument<>("UpdateFlags", CIMDataType.UINT32_T, flags);					
			}
			return inArgs;
		}
	}
	
    
	/**
	 * Sends the whole file in 100000-byte chunks; trip starts at -1 so the first chunk's flags are
	 * 0. Returns the code from transferChunk.
	 */
	private int PerformAdapterFlashUpdate(	WBEMClient				client,
										 	CIMInstance	 			rp,
										 	String					FilePathName,
										 	boolean					bReset                                        )
    {                                                                                 
		int	res = 0;
		int	bufSize = 100000;
		int	trip;
		

		byte[]	flashData = getFileUploadBytes(FilePathName);
				
		TransferChunkData chunkData = new TransferChunkData(TransferChunkData.CHUNK_DATA_TYPE_FLASH_UPDATE);		
		trip = -1;		
		res = this.transferChunk(client, rp, flashData, bufSize, trip, flashData.length, bReset, chunkData);
						
		return (res);
    }
    
	public int transferChunk(WBEMClient client, CIMInstance rp, byte[] outStandingBuffer, int chunkSize, int trip, int totalImageLength, boolean bReset, TransferChunkData chunkData) {
		
		int	res = 0;
		int bytesSentSoFar = 0;
		int outstandingBufferSize = outStandingBuffer.length;
		int index = 0;

		// Receives the ReturnCode output parameter; the status checked below is the method's own
		// return value.
		CIMArgument <?> [] outArgs = new CIMArgument[1];
				
		int	bufSize = chunkSize;		
		
		Byte[]	BigByteArray = new Byte[bufSize];
		
		// An empty buffer sends nothing and returns 0.
		while (bytesSentSoFar < outstandingBufferSize) {

			// The last chunk is the one that reaches the end of the buffer; it is resized so the
			// ImageBuffer argument holds exactly the remaining bytes. For 250000 bytes at 100000
			// per chunk, the chunks go out with flags 0, 1 and then 65535 (or 131071 when bReset)
			// for the final 50000 bytes.
			if (bytesSentSoFar >= outstandingBufferSize - bufSize) {
				// last chunk
				bufSize = outstandingBufferSize - bytesSentSoFar;
				BigByteArray = new Byte[bufSize];
				if (bReset) {
					trip = 131071;
				} else {
					trip = 65535;
				}
			} else {
				// not last chunk
				trip++;			
			}

			// build buffer
			for (int i = 0; i < bufSize; i++) {
				// index is not rolled back when a call fails; the retry works from a fresh copy of
				// the unsent bytes instead.
				BigByteArray[i] = outStandingBuffer[index++];
			}

			boolean bBreak = false;
			
			try {
			
				outArgs[0] = new CIMArgument<>("ReturnCode", CIMDataType.UINT32_T, 0);			
				
				UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), chunkData.getMethodString(),
						chunkData.getInArgs(BigByteArray, totalImageLength, trip), outArgs);

				// A non-zero status stops the transfer and is returned as is; later chunks are not
				// sent.
				if (stat.intValue() == 0)
				{
					bytesSentSoFar += bufSize;
				}
				else		
				{
					logger.log(Level.SEVERE, "InvokeMethod transferChunk RETURNED ERROR= " + stat.intValue());
					res = stat.intValue();
					break;
				}
			} catch (WBEMException ex) {
				
				// a failure on the last chunk is not treated as fatal
				
				if (bytesSentSoFar >= outstandingBufferSize - bufSize) {
					bytesSentSoFar += bufSize;
					res = 230;
				}
				else {
					logger.log(Level.SEVERE, "InvokeMethod transferChunk exception " + bytesSentSoFar + " : "
							+ ex.getMessage());
	
					// reduce the buffer size and try again, and also resend any data we had not successfully
					// sent.
					int tempIndex = 0;			
					// Bytes from bytesSentSoFar on are copied, so the chunk that failed is sent
					// again in the retry. totalImageLength is passed unchanged, so every call
					// still reports the size of the whole image.
					int newOutstandingLength = outStandingBuffer.length - bytesSentSoFar;
					
					byte[] newOutBuffer = new byte[newOutstandingLength];
					for (int z = bytesSentSoFar; z < outStandingBuffer.length; z++) {
							newOutBuffer[tempIndex++] = outStandingBuffer[z];
					}
					 
	
					// Chunk sizes tried are 100000, 80000, 60000, 40000 and 20000; a failure at
					// 20000 ends with 220 instead of another retry.
					if (bufSize > 20000) {
						bufSize -= 20000;
						// Undoing the increment means the retry's first chunk carries the same
						// flags number as the chunk that failed.
						trip--;
						res = transferChunk(client, rp, newOutBuffer, bufSize, trip, totalImageLength, bReset, chunkData);
					} else {
						res = 220;
					}
				}
				// Every exception leaves this loop; any further sending happens only inside the
				// recursive call, whose result is returned.
				break;
			}
		}
		return res;
	}
    
    /**
     * Return codes are 100 for no client, 101 or 102 for an enumeration failure on RenneMex_Adapter
     * or RenneMexNIC_Adapter, 103 when no adapter has that serial (this replaces 101 and 102), and
     * otherwise the transfer result.
     */
    @Override
    public int UpdateAdapterFlash(String sessionId, String morStr, String urlStr, String adapterSerial, String FilePathName, boolean bReset)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for FLASH update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	try
    	{
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Adapter", "rennemex/cimv2"), false, false, false, null);
    		while( instances.hasNext() )
    		{
    			CIMInstance	rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("SerialNumber");
    			String serialNumber = getStringFromCIMProperty(delims, cimProperty);
    			// Serial numbers compare case-insensitively, and only the first match is flashed.
    			if (serialNumber.equalsIgnoreCase(adapterSerial))
    			{
    				res = PerformAdapterFlashUpdate(client, rp, FilePathName, bReset);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	}
    	catch( WBEMException e )
    	{
            logger.log(Level.SEVERE, "RenneMex_Adapter instances for flash update exception..." + e.getMessage());
            res = 101;
    	}
    	// NIC adapters are searched only if no RenneMex_Adapter matched, including when the first
    	// enumeration failed; a later match replaces the 101.
    	if (!bFoundUpdated)
    	{
    		try
    		{
    			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Adapter", "rennemex/cimv2"), false, false, false, null);
    			while( instances.hasNext() )
    			{
    				CIMInstance	rp = instances.next();
    			
    				CIMProperty cimProperty = rp.getProperty("SerialNumber");
    				String serialNumber = getStringFromCIMProperty(delims, cimProperty);
    				if (serialNumber.equalsIgnoreCase(adapterSerial))
    				{
    					res = PerformAdapterFlashUpdate(client, rp, FilePathName, bReset);
    					bFoundUpdated = true;
    					break;
    				}
    			}
    			instances.close();
    		}
    		catch( WBEMException e )
    		{
    			logger.log(Level.SEVERE, "RenneMexNIC_Adapter instances for flash update exception..." + e.getMessage());
    			res = 102;
    		}
    	}
    	client.close();
    	
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_Adapter/RenneMexNIC_Adapter instances for flash update");
			res = 103;
    	}
        return(res);
    }

    private int performFWRegionUpdate( WBEMClient client
    							  , CIMInstance	 rp
    							  , int infoType
    							  , byte[] data
    							  )
    {
   		int	res = 0;
		int	bufSize = 100000;
		int	trip;
		    	
		TransferChunkData chunkData = new TransferChunkData(TransferChunkData.CHUNK_DATA_TYPE_REGION_UPDATE);
		chunkData.setRegionInfoType(infoType);
		trip = -1;
		res = this.transferChunk(client, rp, data, bufSize, trip, data.length, false, chunkData);
		
		return res;
    		 
    }

    
    /**
     * Returns 101 on enumeration failure, 103 when no FC port has the given InstanceID, and
     * otherwise the region transfer result.
     */
    @Override
    public int UpdateFWPreloadTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] data)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for Preload Table update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	try {
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    		
    		FCPortEntry dest = null;
    		
    		while (instances.hasNext()) {
    			rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    			String instanceId = getStringFromCIMProperty(delims, cimProperty);
    			
    			if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    				// InfoType 1 selects the preload table region.
    				res = performFWRegionUpdate(client, rp, 1, data);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	} catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for preload table update exception." + e.getMessage());
            res = 101;
            return(res);
    	}

        client.close();       
        
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_FCPort instances for firmware preload table update");
			res = 103;
    	}
		
        return(res);
    }

	@Override
	public int updateFWSerdesTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] data) {
	
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for Serdes Table update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	try {
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    		
    		FCPortEntry dest = null;
    		
    		while (instances.hasNext()) {
    			rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    			String instanceId = getStringFromCIMProperty(delims, cimProperty);
    			
    			if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    				// InfoType 0 selects the serdes table region.
    				res = performFWRegionUpdate(client, rp, 0, data);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	} catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for serdes update exception." + e.getMessage());
            res = 101;
            return(res);
    	}

        client.close();       
        
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_FCPort instances for firmware serdes table update");
			res = 103;
    	}	
	 
	    return res;
	
	}
    
    @Override
    public int RefreshServerConfiguration(String sessionId, String morStr, String urlStr)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for RefreshServerConfiguration!");
            return(100);
        }
        
    	try
    	{
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Server", "rennemex/cimv2"), false, false, false, null);
    		// Only the first RenneMex_Server instance is refreshed; with none, the call returns 0
    		// without invoking anything.
    		if( instances.hasNext() )
    		{
    			CIMInstance	rp = instances.next();
    			try
    			{
    				client.invokeMethod(rp.getObjectPath(), "RefreshConfiguration", null, null);
    			}
    			catch (WBEMException ex)
    			{
    				logger.log(Level.SEVERE, "InvokeMethod RefreshConfiguration exception " + ex.getMessage());
                    res = 1;
    			}
         	}
    		instances.close();
    	}
    	catch( WBEMException e )
    	{
            logger.log(Level.SEVERE, "RenneMex_Server instances for RefreshConfiguration exception..." + e.getMessage());
            res = 101;
    	}
    	client.close();    		
        
        return(res);
    }
    
	/**
	 * Writes the boot settings to one FC port and fills the result from the port as read back
	 * afterwards.
	 */
	private void PerformBootConfigurationSettings(  String sessionId, 
													String morStr, 
													String urlStr, 
													WBEMClient client,
												    CIMInstance			rp,
												    SetBootConfig		bootConfig,
												    SetBootConfigurationResult	result
												    ) 
						
	{				
		
		// the last property is only set when iEnableFabricAssignBootLun is not -1
		int		count = (bootConfig.iEnableFabricAssignBootLun == -1)? 10 : 11;
		String	propertyName[] = {"DisableBIOS", "EnableSelectableBoot", "BootPortName", "BootLunNumber",
				  		  "Alt1BootPortName", "Alt1BootLunNumber",
				  		  "Alt2BootPortName", "Alt2BootLunNumber",
				  		  "Alt3BootPortName", "Alt3BootLunNumber",
				  		  "DisableFabricAssignBootLun"
				  		  };
		CIMDataType[] propDataType = new CIMDataType[count];
		Object[] 		newValue = new Object[count];		
		
		// get datatype of properties that need to be modified
		for (int i = 0; i < count; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);			
			
			// Data types come from the existing instance, so the new values are written with the
			// types the server reports.
			propDataType[i] = cimProperty.getDataType();
		}
		
        // DisableBIOS is the inverse of the enable flag: iEnableBios 0 writes 1.
        if (bootConfig.iEnableBios == 0) {
        	newValue[0] = 1;
        }
        else		
        {
        	newValue[0] = 0;
        }		

        // Any non-zero iEnableSelectableBoot writes 1.
        if (bootConfig.iEnableSelectableBoot == 0) {
        	newValue[1] = 0;
        }
        else		
        {
        	newValue[1] = 1;
        }     
        
        String primaryBoot = new String(bootConfig.acPrimaryBoot);
        String alternateBoot1 = new String(bootConfig.acAlternateBoot1);
        String alternateBoot2 = new String(bootConfig.acAlternateBoot2);
        String alternateBoot3 = new String(bootConfig.acAlternateBoot3);
        
        newValue[2] = primaryBoot;
    	newValue[3] = bootConfig.iPrimaryBootLun;   
    	
        newValue[4] = alternateBoot1;
    	newValue[5] = bootConfig.iAlternate1BootLun;     	
    	
        newValue[6] = alternateBoot2;
    	newValue[7] = bootConfig.iAlternate2BootLun;   

        newValue[8] = alternateBoot3;
    	newValue[9] = bootConfig.iAlternate3BootLun;  
    	
    	if(count == 11)
    	{
    		newValue[10] = bootConfig.iEnableFabricAssignBootLun;
    	}
    	
		CIMProperty[] 	prop = new CIMProperty[count];
		CIMProperty[] 	newProps = null;
		CIMInstance		newInst = null;
		CIMProperty[] keyProps = rp.getKeys();
		
		for (int j = 0; j < count; j++) {
			prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
			
        	newProps = new CIMProperty[keyProps.length + prop.length];
            for (int i = 0; i < keyProps.length; i++)    
                newProps[i] = keyProps[i];
		}
		
		// The instance sent holds the key properties first and then the modified ones, so it
		// addresses the same port.
		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
        
        newInst = new CIMInstance(rp.getObjectPath(), newProps);
                        
        try
        {
        	client.modifyInstance(newInst, propertyName);
        	// The port is read back by its keys so the result carries the values the server now
        	// holds; a failed modify or read sets m_iResult to 1.
        	CIMInstance getInstance= client.getInstance(getMyCIMObjectPath(sessionId, 
        			morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2", keyProps), false, false, null);
        	if (getInstance != null)
        		copyFCPortInstance(getInstance, result.m_FCPortEntry);        	
        		
        }
        catch (WBEMException e)
        {
        	logger.log(Level.SEVERE, "modifyInstance for Boot Settings exception " + e.getMessage());
        	result.m_iResult = 1;
        }
     }	
    
	@Override
	public SetBootConfigurationResult SetBootConfiguration(String sessionId, String morStr, String urlStr, SetBootConfig bootConfig) 
	{
		SetBootConfigurationResult result = new SetBootConfigurationResult();	    		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		
		if (client == null) 
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Boot Setting!");
			result.m_iResult = 100;
			return result;
		}
		
		String delims = new String("=");
		String instanceIdIn = new String(bootConfig.acInstanceId);		
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	// Only protocol type 1 is handled; for any other value the result comes back with its
    	// default code and nothing is written.
    	if (bootConfig.iProtocolType == 1) {
    		try {
    			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    			
    			FCPortEntry dest = null;
    			
    			while (instances.hasNext()) {
    				rp = instances.next();
    				
    				CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    				String instanceId = getStringFromCIMProperty(delims, cimProperty);
    				
    				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    					PerformBootConfigurationSettings(sessionId,morStr,urlStr, client, rp,bootConfig,result);	
    					bFoundUpdated = true;
    					break;
    				}
    			}
    			instances.close();
    		} catch (WBEMException e) {
    			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for boot settings exception..." + e.getMessage());
    			result.m_iResult = 101;
    			client.close(); 
    			return result;
    		}
    		if (!bFoundUpdated)
    		{
    			logger.log(Level.SEVERE, "Cannot find Adapter and/or Port for Boot Settings ...");
    			// Not finding the port gives 102 here, where the update methods use 103.
    			result.m_iResult = 102;
    		}
    	}
        client.close(); 
		
       return (result);
	}
    


/*
 * Writes RenneMex driver module options and FC port CIM properties on an ESXi host. The public
 * setters return 0 on success, 1 when the host cannot be resolved, 2 when its kernel module system
 * cannot be fetched, 3 when reading the option string fails and 4 when writing it fails.
 */


	/**
	 * The driver's whole option string is replaced. Options this method does not manage are
	 * carried over, and the seven managed ones are always rewritten from fcParams. No option is
	 * ever left out.
	 */
	@Override
	public int SetFcParams(String sessionId, String morStr, String url,
			SetFcParameters fcParams) {

		HostSystem host = getHostSystem(sessionId, morStr, url);

		if (host == null) {
			return 1;
		}

		HostKernelModuleSystem hskms = null;
		try {
			hskms = host.getHostKernelModuleSystem();
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "SetFcParams Failed to get HostKernelModuleSystem : " + ex.getMessage());
			return 2;
		}

		String val = "";
		String driverName = "";
		// The host's own version picks the FC driver; one that names none of these releases selects qla2xxx.
		String sEsxVersion = getHostESXiVersion(host);
		if (sEsxVersion.contains("ESXi 5.5") || sEsxVersion.contains("ESXi 6")
				|| sEsxVersion.contains("ESXi 7")) {
			driverName = "qlnativefc";
		} else {
			driverName = "qla2xxx";
		}
		try {
			val = hskms.queryConfiguredModuleOptionString(driverName);
		} catch (Exception ex) {
			logger.log(Level.INFO,
					"Failed to queryConfiguredModuleOptionString for FC params: " + ex.getMessage());
			return 3;
		}

		// keep options not managed here, the managed ones are rewritten below
		StringBuffer unknownparamsBuffer = new StringBuffer();
		// An empty or all-space option string yields no tokens, so only the managed options are
		// written.
		StringTokenizer tokenizer = new StringTokenizer(val, " ");
		while (tokenizer.hasMoreTokens()) {
			String option = tokenizer.nextToken(" ");
			StringTokenizer st = new StringTokenizer(option, "=");
			if (st.hasMoreTokens()) {
				String name = st.nextToken();
				String value = st.nextToken();

				// This skip list must name exactly the options appended to knownparams below. A
				// name left off here would appear twice in the written string.
				if (name.compareTo("ql2xextended_error_logging") == 0)
					continue;
				if (name.compareTo("ql2xintrdelaytimer") == 0)
					continue;
				if (name.compareTo("ql2xmaxqdepth") == 0)
					continue;
				if (name.compareTo("ql2xoperationmode") == 0)
					continue;
				if (name.compareTo("qlport_down_retry") == 0)
					continue;
				if (name.compareTo("ql2xenablemsix") == 0)
					continue;
				if (name.compareTo("ql2xmdcapmask") == 0)
					continue;

				String newOption = name + "=" + value;
				if (unknownparamsBuffer.length() == 0) {
					unknownparamsBuffer.append(newOption);
				} else {
					unknownparamsBuffer.append(" " + newOption);
				}
			}
		}

		// Example: the configured string "ql2xfoo=1 ql2xmaxqdepth=32" with iMaxQueueuDepth 64
		// gives "ql2xfoo=1 ql2xextended_error_logging=.. ql2xintrdelaytimer=.. ql2xmaxqdepth=64
		// ...". The old depth is dropped and the new one is appended.
		String knownparams = "ql2xextended_error_logging="
				+ Integer.toString(fcParams.iEnableExtendedErrorLogging) + " ";
		knownparams += "ql2xintrdelaytimer="
				+ Integer.toString(fcParams.iIntDelayTimer) + " ";
		knownparams += "ql2xmaxqdepth="
				+ Integer.toString(fcParams.iMaxQueueuDepth) + " ";
		knownparams += "ql2xoperationmode="
				+ Integer.toString(fcParams.iOperationMode) + " ";
		knownparams += "qlport_down_retry="
				+ Integer.toString(fcParams.iPortDownRetry) + " ";
		knownparams += "ql2xenablemsix=" + Integer.toString(fcParams.iEnableMSI)
				+ " ";
		knownparams += "ql2xmdcapmask="
				+ Integer.toString(fcParams.iFwCaptureMask);

		// Carried-over options come first. The joining space is added only when there are any, so
		// the result never starts with a space.
		String combinedParams;
		if (unknownparamsBuffer.length() > 0)
			combinedParams = unknownparamsBuffer.toString() + " " + knownparams;
		else
			combinedParams = knownparams;

		try {
			hskms.updateModuleOptionString(driverName, combinedParams);
		} catch (Exception ex) {
			logger.log(Level.INFO, "SetFcParams Failed to updateModuleOptionString: " + ex.getMessage());
			return 4;
		}
		return 0;
	}

	@Override
	public int SetIscsiParams(String sessionId, String morStr, String url,
			SetIscsiParameters iscsiParams) {
		HostSystem host = getHostSystem(sessionId, morStr, url);

		if (host == null) {
			return 1;
		}

		HostKernelModuleSystem hskms = null;
		try {
			hskms = host.getHostKernelModuleSystem();
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "SetIscsiParams Failed to get HostKernelModuleSystem : " + ex.getMessage());
			return 2;
		}

		String val = "";

		try {
			val = hskms.queryConfiguredModuleOptionString("qla4xxx");
		} catch (Exception ex) {
			logger.log(Level.INFO,
					"Failed to queryConfiguredModuleOptionString for iSCSI params: "
							+ ex.getMessage());
			return 3;
		}

		// ka_timeout is filtered out of the existing options but is not among the options written
		// back. Any configured ka_timeout is therefore removed by this call.
		String unknownparams = "";
		StringTokenizer tokenizer = new StringTokenizer(val, " ");
		while (tokenizer.hasMoreTokens()) {
			String option = tokenizer.nextToken(" ");
			StringTokenizer st = new StringTokenizer(option, "=");
			if (st.hasMoreTokens()) {
				String name = st.nextToken();
				String value = st.nextToken();

				if (name.compareTo("ql4xextended_error_logging") == 0)
					continue;
				if (name.compareTo("cmd_timeout") == 0)
					continue;
				if (name.compareTo("ka_timeout") == 0)
					continue;
				if (name.compareTo("ql4xmdcapmask") == 0)
					continue;

				String newOption = name + "=" + value;
				if (unknownparams.isEmpty()) {
					unknownparams = newOption;
				} else {
					unknownparams += " " + newOption;
				}
			}
		}

		// Only these three options are written. They plus ka_timeout are the names skipped above.
		String knownparams = "ql4xextended_error_logging="
				+ Integer.toString(iscsiParams.iEnableExtendedErrorLogging)
				+ " ";
		knownparams += "cmd_timeout=" + Integer.toString(iscsiParams.iCmdTimeout)
				+ " ";
		knownparams += "ql4xmdcapmask="
				+ Integer.toString(iscsiParams.iFwCaptureMask);

		String combinedParams;
		if (!unknownparams.isEmpty())
			combinedParams = unknownparams + " " + knownparams;
		else
			combinedParams = knownparams;

		try {
			hskms.updateModuleOptionString("qla4xxx", combinedParams);
		} catch (Exception ex) {
			logger.log(Level.INFO, "Failed iSCSI Parameters updateModuleOptionString: " + ex.getMessage());
			return 4;
		}
		return 0;
	}

	@Override
	public int SetNicParams(String sessionId, String morStr, String url,
			SetNicParameters nicParams) {
		HostSystem host = getHostSystem(sessionId, morStr, url);

		if (host == null) {
			return 1;
		}

		HostKernelModuleSystem hskms = null;
		String val = "";
		try {
			hskms = host.getHostKernelModuleSystem();

		} catch (Exception ex) {
			logger.log(Level.SEVERE, "SetNicParams Failed to get HostKernelModuleSystem : " + ex.getMessage());
			return 2;
		}

		try {
			val = hskms.queryConfiguredModuleOptionString("qlcnic");
		} catch (Exception ex) {
			logger.log(Level.INFO,
					"Failed to queryConfiguredModuleOptionString for NIC params: "
							+ ex.getMessage());
			return 3;
		}

		// The fourteen names skipped below are the fourteen written in knownparams. Both lists
		// must change together.
		String unknownparams = "";
		StringTokenizer tokenizer = new StringTokenizer(val, " ");
		while (tokenizer.hasMoreTokens()) {
			String option = tokenizer.nextToken(" ");
			StringTokenizer st = new StringTokenizer(option, "=");
			if (st.hasMoreTokens()) {
				String name = st.nextToken();
				String value = st.nextToken();

				if (name.compareTo("auto_fw_reset") == 0)
					continue;
				if (name.compareTo("enable_tso") == 0)
					continue;
				if (name.compareTo("hw_vlan") == 0)
					continue;
				if (name.compareTo("lro_enable") == 0)
					continue;
				if (name.compareTo("md_enable") == 0)
					continue;
				if (name.compareTo("multi_ctx") == 0)
					continue;
				if (name.compareTo("rx_mac_check") == 0)
					continue;
				if (name.compareTo("use_msi") == 0)
					continue;
				if (name.compareTo("use_msi_x") == 0)
					continue;
				if (name.compareTo("jumbo_desc_10g") == 0)
					continue;
				if (name.compareTo("rdesc_10g") == 0)
					continue;
				if (name.compareTo("tx_desc") == 0)
					continue;
				if (name.compareTo("user_md_capture_mask") == 0)
					continue;
				if (name.compareTo("user_rx_queues") == 0)
					continue;

				String newOption = name + "=" + value;
				if (unknownparams.isEmpty()) {
					unknownparams = newOption;
				} else {
					unknownparams += " " + newOption;
				}
			}
		}

		String knownparams = "";
		knownparams = "auto_fw_reset="
				+ Integer.toString(nicParams.iEnableHealthMonitoring) + " ";
		knownparams += "enable_tso=" + Integer.toString(nicParams.iEnableTSO)
				+ " ";
		knownparams += "hw_vlan=" + Integer.toString(nicParams.iEnableHwVLAN)
				+ " ";
		knownparams += "lro_enable=" + Integer.toString(nicParams.iEnableHwLRO)
				+ " ";
		knownparams += "md_enable="
				+ Integer.toString(nicParams.iEnableFwMinidump) + " ";
		knownparams += "multi_ctx="
				+ Integer.toString(nicParams.iEnableRcvNetqueue) + " ";
		knownparams += "rx_mac_check="
				+ Integer.toString(nicParams.iEnableRcvMacCheck) + " ";
		knownparams += "use_msi=" + Integer.toString(nicParams.iEnableMSI) + " ";
		knownparams += "use_msi_x=" + Integer.toString(nicParams.iEnableMSIX)
				+ " ";
		knownparams += "jumbo_desc_10g="
				+ Integer.toString(nicParams.iNicJumboDesc10G) + " ";
		knownparams += "rdesc_10g=" + Integer.toString(nicParams.iNicRDesc10G)
				+ " ";
		knownparams += "tx_desc=" + Integer.toString(nicParams.iNicTxDesc) + " ";
		knownparams += "user_md_capture_mask="
				+ Integer.toString(nicParams.iNicFwCaptureMask) + " ";
		knownparams += "user_rx_queues="
				+ Integer.toString(nicParams.iNicUserRxQueue);

		String combinedParams = "";
		if (!unknownparams.isEmpty()) {
			combinedParams = unknownparams + " " + knownparams;
		} else {
			combinedParams = knownparams;
		}

		try {
			hskms.updateModuleOptionString("qlcnic", combinedParams);
		} catch (Exception ex) {
			logger.log(Level.INFO, "Failed NIC Parameters updateModuleOptionString: " + ex.getMessage());
			return 4;
		}
		return 0;
	}

	/**
	 * Builds a partial instance holding the port's keys plus the properties to change, applies it
	 * over CIM, then re-reads the port into result.m_FCPortEntry. Properties the instance lacks
	 * are logged and skipped, so the rest of the update still goes through.
	 */
	private void PerformFcParamsUpdate(String sessionId, String morStr, String urlStr,
			WBEMClient client, CIMInstance rp, SetFcPortParameters fcParams,
			SetFcPortParamsResult result) 
	{
		
		// A name's position in this list selects its switch case below. Reordering or inserting
		// names shifts which fcParams field is written to which property.
		final List<String> allPropertyNames = Arrays.asList(
		      "DataRate",
				"ConnectionOptions",
				"FrameSize",
				"EnableLipReset",
				"EnableLipFullLogin",
				"LoginRetryCount",
				"EnableLRBit",
				"FECSupport",
				"BBCRSupport",
				"BBCRConfiguredSCN",
				"DisableFabricAssignWWN",
				"EnableDistanceSupport",
				"PersonalityType",
				"EnableTargetReset",
				"EnableFibreChannelTapeSupport",
				"RecvOutOfOrderDataBit",
				"DisableBIOS",
				"LoopResetDelay",
				"LinkDownTimeout",
				"PortDownRetryCount",
				"InterruptDelayTimer",
				"MaxLunsPerTarget",
				"OperationMode",
				"DisableSCM"
	    );
		
		// These three lists are parallel: every branch adds a value, a type and a name together.
		// Entry j in each describes the same property.
		List<Object> newPropDataValue = new ArrayList<Object>();
		List<CIMDataType> newPropDataType = new ArrayList<CIMDataType>();
		List<String> newPropertyNames = new ArrayList<String>();
		    	
		for ( int i = 0; i < allPropertyNames.size(); i++) 
	    {
		   String propertyName = allPropertyNames.get(i);

		   try
		   {
			   // A null property or an exception from getProperty only skips this name. The loop
			   // continues with the next one.
			   CIMProperty cimProperty = rp.getProperty(propertyName);
			   if (cimProperty != null)
			   {
				   // The names are distinct, so indexOf returns the loop index i.
				   int indexOf = allPropertyNames.indexOf(propertyName);
				   // a value of -1 leaves the optional property unchanged
				   switch ( indexOf )
				   {
				   // Cases 0 through 9 have no -1 check, so these properties are written whenever
				   // the instance has them.
				   case 0:
					   newPropDataValue.add(Integer.valueOf(fcParams.iDataRate));
					   // The data type comes from the instance's existing property, so the new
					   // CIMProperty is declared with the type the provider already reports.
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 1:
					   newPropDataValue.add(Integer.valueOf(fcParams.iConnectionOptions));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 2:
					   newPropDataValue.add(Integer.valueOf(fcParams.iFrameSize));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 3:
					   newPropDataValue.add(Integer.valueOf(fcParams.iEnableLipReset));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 4:
					   newPropDataValue.add(Integer.valueOf(fcParams.iEnableLipFullLogIn));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 5:
					   newPropDataValue.add(Integer.valueOf(fcParams.iLoginRetry));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 6:
					   newPropDataValue.add(Integer.valueOf(fcParams.iEnableLR));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 7:
					   newPropDataValue.add(Integer.valueOf(fcParams.iFECSupport));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 8:
					   newPropDataValue.add(Integer.valueOf(fcParams.iBBCRSupport));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 9:
					   newPropDataValue.add(Integer.valueOf(fcParams.iBBCRConfiguredSCN));
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 10:
					   if ( fcParams.iEnableFabricAssignWWN != -1 ) {
						   newPropDataValue.add(Integer.valueOf(fcParams.iEnableFabricAssignWWN));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 11:
					   if ( fcParams.iEnableDistanceSupport != -1 ) {
						   newPropDataValue.add(Integer.valueOf(fcParams.iEnableDistanceSupport));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 12:
					   logger.log(Level.INFO, "fcParams.iPersonalityType = " + fcParams.iPersonalityType);
					   // Any nonzero iPersonalityType is sent as unsigned 8-bit 1, and zero as 0.
					   // This property is always written when present, regardless of -1.
					   UnsignedInteger8 boolVal;
					   if (fcParams.iPersonalityType != 0)
					   {
						   boolVal = new UnsignedInteger8( (short) 1);
					   }
					   else
					   {
						   boolVal = new UnsignedInteger8( (short) 0);
					   }
					   newPropDataValue.add(boolVal);
					   newPropDataType.add(cimProperty.getDataType());
					   newPropertyNames.add(propertyName);
					   break;
				   case 13:
					   if ( fcParams.iEnableTargetReset != -1 ) {
						   logger.log(Level.INFO, "fcParams.iEnableTargetReset = " + fcParams.iEnableTargetReset);
						   newPropDataValue.add(Integer.valueOf(fcParams.iEnableTargetReset));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 14:
					   if ( fcParams.iEnableFibreChannelTapeSupport != -1 ) {
						   logger.log(Level.INFO, "fcParams.iEnableFibreChannelTapeSupport = " + fcParams.iEnableFibreChannelTapeSupport);
						   newPropDataValue.add(Integer.valueOf(fcParams.iEnableFibreChannelTapeSupport));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 15:
					   if ( fcParams.iRecvOutOfOrderDataBit != -1 ) {
						   logger.log(Level.INFO, "fcParams.iRecvOutOfOrderDataBit = " + fcParams.iRecvOutOfOrderDataBit);
						   newPropDataValue.add(Integer.valueOf(fcParams.iRecvOutOfOrderDataBit));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 16:
					   if ( fcParams.iDisableBIOS != -1 ) {
						   logger.log(Level.INFO, "fcParams.iDisableBIOS = " + fcParams.iDisableBIOS);
						   newPropDataValue.add(Integer.valueOf(fcParams.iDisableBIOS));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 17:
					   if ( fcParams.iLoopResetDelay != -1 ) {
						   logger.log(Level.INFO, "fcParams.iLoopResetDelay = " + fcParams.iLoopResetDelay);
						   newPropDataValue.add( Integer.valueOf(fcParams.iLoopResetDelay) );
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 18:
					   if ( fcParams.iLinkDownTimeout != -1 ) {
						   logger.log(Level.INFO, "fcParams.iLinkDownTimeout = " + fcParams.iLinkDownTimeout);
						   newPropDataValue.add( Integer.valueOf(fcParams.iLinkDownTimeout) );
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 19:
					   if ( fcParams.iPortDownRetryCount != -1 ) {
						   logger.log(Level.INFO, "fcParams.iPortDownRetryCount = " + fcParams.iPortDownRetryCount);
						   newPropDataValue.add(Integer.valueOf(fcParams.iPortDownRetryCount));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 20:
					   if ( fcParams.iInterruptDelayTimer != -1 ) {
						   logger.log(Level.INFO, "fcParams.iInterruptDelayTimer = " + fcParams.iInterruptDelayTimer);
						   newPropDataValue.add(Integer.valueOf(fcParams.iInterruptDelayTimer));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 21:
					   if ( fcParams.iMaxLunsPerTarget != -1 ) {
						   logger.log(Level.INFO, "fcParams.iMaxLunsPerTarget = " + fcParams.iMaxLunsPerTarget);
						   newPropDataValue.add(Integer.valueOf(fcParams.iMaxLunsPerTarget));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 22:
					   if ( fcParams.iOperationMode != -1 ) {
						   logger.log(Level.INFO, "fcParams.iOperationMode = " + fcParams.iOperationMode);
						   newPropDataValue.add( Integer.valueOf(fcParams.iOperationMode) );
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   case 23:
					   if ( fcParams.iDisableSCM != -1 ) {
						   logger.log(Level.INFO, "fcParams.iDisableSCM = " + fcParams.iDisableSCM);
						   newPropDataValue.add(Integer.valueOf(fcParams.iDisableSCM));
						   newPropDataType.add(cimProperty.getDataType());
						   newPropertyNames.add(propertyName);
					   }
					   break;
				   default:
					   logger.log(Level.SEVERE, "PerformFcParamsUpdate: Unable to query " + propertyName );
					   break;
				   }
				   
			   }
			   else
			   {
				   logger.log(Level.SEVERE, "PerformFcParamsUpdate: Unable to query " + propertyName );
			   }
		   }
		   catch ( Exception ex )
		   {
			   logger.log(Level.SEVERE, "PerformFcParamsUpdate: Unable to query " + propertyName );
		   }
	    }

		 // Example: with 2 key properties and 5 accepted changes, newProps has length 7. Keys fill
		 // slots 0-1 and changes fill slots 2-6.
		 int count = newPropertyNames.size();
		 CIMInstance newInst = null;
		 CIMProperty[] keyProps = rp.getKeys();
		 
		 // key properties first, then the properties to modify
		 CIMProperty[] newProps = new CIMProperty[keyProps.length + count];
		 
		 for ( int i = 0; i < keyProps.length; i++ )
		 {
			 newProps[i] = keyProps[i];
		 }
		
		 for ( int j = 0; j < count; j++ )
		 {
			 newProps[ keyProps.length + j ] = new CIMProperty( newPropertyNames.get(j), 
					 newPropDataType.get(j),
					 newPropDataValue.get(j) );			 
		 }
		
		 newInst = new CIMInstance(rp.getObjectPath(), newProps);
		
		 try {
			// The property list limits the modification to the changed names, so the key
			// properties in newInst only identify the instance. An empty list still calls
			// modifyInstance.
			client.modifyInstance(newInst, newPropertyNames.toArray(new String[0]));
			// The port is re-read by its original keys so the caller receives values as stored
			// after the change. When the read returns null, m_FCPortEntry keeps its previous
			// contents.
			CIMInstance getInstance = client.getInstance(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2", keyProps), false, false, null);
			if ( getInstance != null )
			{
				 copyFCPortInstance(getInstance, result.m_FCPortEntry);
			}
		} catch (WBEMException e) {
			// A WBEMException from either the modify or the re-read sets m_iResult to 1, so a
			// failed re-read after a successful modify also reports 1. On success m_iResult is not
			// assigned here and keeps the caller's value.
			logger.log(Level.SEVERE, "modifyInstance for FC Port Parameters Settings exception " + e.getMessage());
			result.m_iResult = 1;
		}		
	}


/*
 * Each public call opens a WBEM client, enumerates RenneMexFC_Port instances in the rennemex/cimv2
 * namespace, acts on the first port whose InstanceID matches case-insensitively, and closes the
 * client. Shared codes are 100 for no client, 1 when invokeMethod threw, and any other nonzero
 * value is the provider's own status.
 */
	/**
	 * Applies fcPortParams to the matching port and reports through result.m_iResult. Here 101
	 * means the enumeration failed and 102 means no port matched, the reverse of the other lookups
	 * in this class.
	 */
	@Override
	public SetFcPortParamsResult SetFcPortParams(String sessionId,
			 String morStr,
			 String urlStr, SetFcPortParameters fcPortParams) {
	    
		 
	  SetFcPortParamsResult result = new SetFcPortParamsResult();
      WBEMClient client;

      client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null){
        logger.log(Level.SEVERE, "Error: Cannot create Client for Boot Setting!");
        result.m_iResult = 100;  //cim client exception
        return result;
      }
      else {  
          String delims = new String("=");
          String instanceIdIn = new String(fcPortParams.instanceId); // Identifies the port whose parameters must be updated
          boolean bFoundUpdated = false; // If it is NOT updated it is fatal error
    	  try {
    		  
    		  CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    				 false, false, false, null);
    		  FCPortEntry dest = null;
    		  while (instances.hasNext()) {
    			  CIMInstance rp = instances.next();
    			  CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id
    			  String instanceId = getStringFromCIMProperty(delims, cimProperty);
    		
    			  // Only the first match is updated, and the break leaves a second port with an
    			  // equal id untouched.
    			  if (instanceId.equalsIgnoreCase(instanceIdIn)){  
    				  PerformFcParamsUpdate(sessionId, morStr, urlStr, client, rp, fcPortParams, result);    				   		
    				  bFoundUpdated = true;					  
    				  break;
    			  }
    		  }// While
    		  instances.close();

    		
    	  } catch (WBEMException e) {   
    	   	 logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for boot settings exception." + e.getMessage());  
             result.m_iResult = 101;  // Cannot enumerate adapters
             client.close();
             return result;
    	  }
      
    	  // A found port skips this even when its update failed; the outcome is then whatever
    	  // PerformFcParamsUpdate left in result.
    	  if (bFoundUpdated == false) {
    		  logger.log(Level.SEVERE, "Cannot find Adapter and/or Fibre Channel Port for parameter settings.");    		
              result.m_iResult = 102;  // Cannot Find ALL Device/Settings.     		  
    	  }
    		  
       client.close();
	  }		
	  	
	  return result;
    }
	
	/**
	 * Reads both SFP pages for one port into dmiData. The check after the call tests
	 * dmiData.iErrorCode, not res, so the caller must have set it to 0 first, as
	 * GetTransceiverData does.
	 */
	private int PerformGetTransceiverData(WBEMClient client, CIMInstance rp, DMIData dmiData)
	{
		int res = 0; // Success	
		CIMArgument[] outArgs = new CIMArgument[3];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetSFPData", null, outArgs);    	      
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "GetSFPData RETURNED ERROR= " + stat.intValue()); 
              dmiData.iErrorCode = stat.intValue();
              res = dmiData.iErrorCode; 
    	   } 
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
            dmiData.iErrorCode = 1; // Invoke method error
            res = dmiData.iErrorCode;	               
       } 
    
       
       if (dmiData.iErrorCode == 0){        
    	   // The pages are taken by position, with slot 0 as A0 and slot 1 as A2. Each unsigned
    	   // byte is narrowed to a signed Java byte, so 200 is stored as -56. dataA0 and dataA2
    	   // must be at least as long as the returned arrays.
    	   UnsignedInteger8[] SFPDataA0 = (UnsignedInteger8[])outArgs[0].getValue();         
    	   
           for (int i = 0; i < SFPDataA0.length; i++){
        	   dmiData.dataA0[i] = (byte)SFPDataA0[i].shortValue();
           }
           	                	   
           UnsignedInteger8[] SFPDataA2 = (UnsignedInteger8[])outArgs[1].getValue();
           for (int i = 0; i < SFPDataA2.length; i++){
        	   dmiData.dataA2[i] = (byte)SFPDataA2[i].shortValue();
           }	          
       }         
  
       return res;		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetTransceiverData(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver)
	 */
	/***********************************************************************************************************/
	/**                                   GetTransceiverData                                              */
	/***********************************************************************************************************/
	@Override
	public DMIData GetTransceiverData(String sessionId, String morStr,  String urlStr, FcPortTransceiver fcPortTransceiver) {
		// Error codes are 100 for no client, 101 for no matching port, 102 when enumeration
		// failed, and 1 or the provider status from GetSFPData.
		DMIData retval = new DMIData();
		
		// Must be 0 before PerformGetTransceiverData, which copies the pages only while this stays
		// 0.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
            logger.log(Level.SEVERE, "GetTransceiverData Error: Cannot get CLIENT object...");  
            retval.iErrorCode = 100;
            return retval;
         } else {
        	 String delims = new String("=");    	 
    		 boolean bFound = false;
    		 String  instanceIdIn = new String(fcPortTransceiver.acInstanceId);
    		 try {
    			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    					 false, false, false, null);
    			 FCPortEntry dest = null;        	
    			 while (instances.hasNext()) {		        	 
    				 CIMInstance rp = instances.next();   
    				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
    				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
    				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process Transceiver data  			    			   		
    					 // The returned code is ignored and the outcome is read back from
    					 // retval.iErrorCode.
    					 PerformGetTransceiverData(client,rp, retval);
    					 if (retval.iErrorCode != 0){
    						 logger.log(Level.SEVERE, "GetSFPData Data for port " + instanceId + " returns ERROR");                			 
    					 }
    					 
    					 bFound = true;
    					 break; // While   
    				 }        			
    				 
    			 } // While			   
    			 
    			 // Set only when no port matched, so a failure from the matched port is not
    			 // overwritten.
    			 if (bFound == false){
    				 retval.iErrorCode = 101;     				 
    			 } 
    			 
    			 instances.close();
			 } catch (WBEMException e) {
				 retval.iErrorCode = 102;  // Cannot enumerate/read Ports dat
				 logger.log(Level.SEVERE, "GetTransceiverData instances exception..." + e.getMessage());				
			 }
    		 
    		 client.close();
         }
		
		
		return retval;
	}
	
	
	/**
	 * Success needs two zeros, the method's own return value and then its ReturnCode output
	 * argument. Buffer is read only when both are 0, otherwise data.data keeps whatever it had.
	 * data.iErrorCode must be 0 on entry, as getFCTraceData ensures.
	 */
	protected void PerformGetFCTraceData(WBEMClient client, CIMInstance rp, FCTraceData data) {
	
		
		
		CIMArgument[] outArgs = new CIMArgument[2];	
	  	try {       
		   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetTraceBuffer", null, outArgs);    	      
		   if (stat.intValue() != 0){ //  Something wrong
			   logger.log(Level.SEVERE, "GetTraceBuffer RETURNED ERROR= " + stat.intValue()); 
		      data.iErrorCode = stat.intValue();
		   } 
		} catch (WBEMException ex){    		
			logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
		    data.iErrorCode = 1; // Invoke method error
		} 
	
		 
		if (data.iErrorCode == 0){        
			// A nonzero ReturnCode replaces the 0 here and becomes the error code reported to the
			// caller.
			data.iErrorCode  = getOutArgIntByName(outArgs, "ReturnCode");
		   
		   if (data.iErrorCode == 0){
			   data.data = this.getOutArgByteArrayByName(outArgs, "Buffer");
		   }
		}		 	
			
		
	}
    
    /*
	 * (non-Javadoc)
	 * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#getFCTraceData(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	/***********************************************************************************************************/
	/**                                   getFCTraceData                                                      */
	/***********************************************************************************************************/
	@Override
	public FCTraceData getFCTraceData(String sessionId, String morStr,  String urlStr, String instanceIdIn) {
		// Same lookup as GetTransceiverData, but instanceIdIn is matched directly. A null id
		// matches nothing, because equalsIgnoreCase(null) is false, and gives 101.
		FCTraceData retval = new FCTraceData();
		
		// PerformGetFCTraceData reads ReturnCode only while this is 0.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
            logger.log(Level.SEVERE, "getFCTraceData Error: Cannot get CLIENT object...");  
            retval.iErrorCode = 100;
            return retval;         	
         } else {
        	 String delims = new String("=");    	 
    		 boolean bFound = false;
    		 
    		 try {
    			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    					 false, false, false, null);
    			 FCPortEntry dest = null;        	
    			 while (instances.hasNext()) {		        	 
    				 CIMInstance rp = instances.next();   
    				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
    				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
    				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process trace data  			    			   		
    					 PerformGetFCTraceData(client,rp, retval);
    					 if (retval.iErrorCode != 0){
    						 logger.log(Level.SEVERE, "getFCTraceData Data for port " + instanceId + " returns ERROR");                			 
    					 }
    					 
    					 bFound = true;
    					 break; // While   
    				 }        			
    				 
    			 } // While			   
    			 
    			 if (bFound == false){
    				 retval.iErrorCode = 101;     				 
    			 } 
    			 
    			 instances.close();
			 } catch (WBEMException e) {
				 retval.iErrorCode = 102;  // Cannot enumerate/read Ports data
				 logger.log(Level.SEVERE, "getFCTraceData instances exception..." + e.getMessage());				
			 }
    		 
    		 client.close();
         }
		
		return retval;
	}
    
    
    /**
     * Only this many leading slots of an output array are searched by name. GetPortStats passes a
     * 13-slot array. A shorter array makes the index throw, which the lookups catch and turn into
     * 0.
     */
    final int numOfParameters = 12; // Number of output arguments searched by name.
    /**
     * Returns the named output argument as an int, or 0 when the name is null or empty, absent, or
     * its value does not parse, so a real 0 and a missing counter look the same. The value goes
     * through toString, so an unsigned 32-bit count of 3000000000 exceeds Integer.MAX_VALUE, fails
     * parseInt and comes back as 0.
     */
    private int getFCStatParementerByName(CIMArgument[] outArgs, String name ){
    	
    	int retVal = 0;
    	boolean bFound = false;
    	
    	if(name == null || name.isEmpty()){
    		return retVal;
    	}else{
    		try{
    		
	    		for(int i =0; i< numOfParameters; i++){
	    			if((outArgs[i] != null) && (outArgs[i].getName()) != null){
	    				// The first slot with this name wins and later duplicates are not read.
	    				if(name.equals(outArgs[i].getName())){
	    					retVal =  Integer.parseInt(outArgs[i].getValue().toString());
	    					bFound = true;
	    				}
	    			}
	    			
	    			if(bFound){break;}
	    		}
	    		
    		}catch (Exception e){
    			e.printStackTrace();
				logger.log(Level.INFO, "getFCStatParementerByName throws exception while retrieving data: " + e.getMessage() + ", caused by: " + e.getCause());
    		}
    		
    		return retVal;
    	}
    }
    
   
    /**
     * Same lookup as the int version but parsed as long, so a count of 3000000000 survives. An
     * unsigned 64-bit value above Long.MAX_VALUE still fails and yields 0.
     */
    private long getLongFCStatParementerByName(CIMArgument[] outArgs, String name ){
    	
    	long retVal = 0;
    	boolean bFound = false;
    	
    	if(name == null || name.isEmpty()){
    		return retVal;
    	}else{
    		try{
    		
	    		for(int i =0; i< numOfParameters; i++){
	    			if((outArgs[i] != null) && (outArgs[i].getName()) != null){
	    				if(name.equals(outArgs[i].getName())){
	    					retVal =  Long.parseLong(outArgs[i].getValue().toString());	    					
	    					bFound = true;
	    				}
	    			}
	    			
	    			if(bFound){break;}
	    		}
	    		
    		}catch (Exception e){
    			e.printStackTrace();
				logger.log(Level.INFO, "getLongFCStatParementerByName throws exception while retrieving data: " + e.getMessage() + ", caused by: " + e.getCause());
    		}
    		
    		return retVal;
    	}	    	
    }
	/***********************************************************************************************************/
	/**                                   GetPortStatistics                                                   */
	/***********************************************************************************************************/
	private int PerformGetFcPortStats(WBEMClient client, CIMInstance rp, FCPortStatsData statsData)
	{
		int res = 0; // Success	
    	// These must match the provider's output argument names exactly, because the lookup
    	// compares with equals and case matters.
    	String CONTROL_ERROR_COUNT = "ControllerErrorCount";
        String DEVICE_ERROR_COUNT  = "DeviceErrorCount";
        String IO_COUNT = "IOCount";
        String MEGABYTE_COUNT = "MegabyteCount";
        String LIP_RESET_COUNT = "LipResetCount";
        String INTERRUPT_COUNT = "InterruptCount";
        String LINK_FAILURE_COUNT = "LinkFailureCount";
        String LOSS_OF_SYNC_COUNT = "LossOfSyncCount";
        String LOSS_OF_SIGNAL_COUNT = "LossOfSignalCount";
        String PRIM_SEQ_RPTOCAOL_ERROR_COUNT = "PrimitiveSeqProtocolErrorCount";
        String INVALID_TRANS_WORD_COUNT = "InvalidTransmissionWordCount";
        String INVALID_CRC__COUNT = "InvalidCRCCount";
        String DELIVERY_FAILURE_UNKNOWN = "DeliveryFailureUnknown";
        String DELIVERY_TIMEOUT = "DeliveryTimeout";
        String DELIVERY_UNABLE_TO_ROUTE = "DeliveryUnableToRoute";
        String DELIVERY_FAILURE_DEVICE_SPECIFIC = "DeliveryFailureDeviceSpecific";
        String PEER_CONGESTION_CLEAR = "PeerCongestionClear";
        String PEER_CONGESTION_LOST_CREDIT = "PeerCongestionLostCredit";
        String PEER_CONGESTION_CREDIT_STALL = "PeerCongestionCreditStall";
        String PEER_CONGESTION_OVERSUBSCRIPTION = "PeerCongestionOversubscription";
        String PEER_CONGESTION_DEVICE_SPECIFIC = "PeerCongestionDeviceSpecific";
        String CONGESTION_ALARM = "CongestionAlarm";
        String CONGESTION_WARNING = "CongestionWarning";
        String LINK_UNKNOWN_EVENT = "LinkUnknownEvent";
        String LINK_DEVICE_SPECIFIC_EVENT = "LinkDeviceSpecificEvent";
        
	     
		CIMArgument[] outArgs = new CIMArgument[13];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortStats", null, outArgs);    	      
    
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/GetPortStatistics RETURNED ERROR= " + stat.intValue()); 
              statsData.iErrorCode = stat.intValue();
              res = statsData.iErrorCode; 
    	   }
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetPortStatistics exception " + ex.getMessage());
            statsData.iErrorCode = 1; // Invoke method error
            res = statsData.iErrorCode;	               
       } 
       
     
      if (statsData.iErrorCode == 0){        	
    	  statsData.ControllerErrorCount = this.getFCStatParementerByName(outArgs, CONTROL_ERROR_COUNT);								  	   
    	  statsData.DeviceErrorCount = this.getFCStatParementerByName(outArgs, DEVICE_ERROR_COUNT);
    	  statsData.IOCount = this.getFCStatParementerByName(outArgs, IO_COUNT);
    	  statsData.MegabyteCount = this.getFCStatParementerByName(outArgs, MEGABYTE_COUNT);
    	  
    	  statsData.LipResetCount = this.getFCStatParementerByName(outArgs, LIP_RESET_COUNT);
    	  statsData.InterruptCount = this.getFCStatParementerByName(outArgs, INTERRUPT_COUNT);
    	  statsData.LinkFailureCount = this.getFCStatParementerByName(outArgs, LINK_FAILURE_COUNT);
    	  statsData.LossOfSyncCount = this.getFCStatParementerByName(outArgs, LOSS_OF_SYNC_COUNT);
    	  
    	  statsData.LossOfSignalCount = this.getFCStatParementerByName(outArgs, LOSS_OF_SIGNAL_COUNT);
    	  statsData.PrimitiveSeqProtocolErrorCount = this.getFCStatParementerByName(outArgs, PRIM_SEQ_RPTOCAOL_ERROR_COUNT);
    	  statsData.InvalidTransmissionWordCount = this.getFCStatParementerByName(outArgs, INVALID_TRANS_WORD_COUNT);
    	  statsData.InvalidCRCCount =  this.getFCStatParementerByName(outArgs, INVALID_CRC__COUNT);
    	
    	  statsData.DeliveryFailureUnknown = this.getFCStatParementerByName(outArgs, DELIVERY_FAILURE_UNKNOWN);
    	  statsData.DeliveryTimeout =  this.getFCStatParementerByName(outArgs, DELIVERY_TIMEOUT);
    	  statsData.DeliveryUnableToRoute = this.getFCStatParementerByName(outArgs, DELIVERY_UNABLE_TO_ROUTE);
    	  statsData.DeliveryFailureDeviceSpecific = this.getFCStatParementerByName(outArgs, DELIVERY_FAILURE_DEVICE_SPECIFIC);
    	
    	  statsData.PeerCongestionClear =  this.getFCStatParementerByName(outArgs, PEER_CONGESTION_CLEAR);
    	  statsData.PeerCongestionLostCredit = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_LOST_CREDIT);
    	  statsData.PeerCongestionCreditStall = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_CREDIT_STALL);
    	  statsData.PeerCongestionOversubscription = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_OVERSUBSCRIPTION);
    	  statsData.PeerCongestionDeviceSpecific =  this.getFCStatParementerByName(outArgs, PEER_CONGESTION_DEVICE_SPECIFIC);
    	  
    	  // These two counters are read as long and all the others as int.
    	  statsData.CongestionAlarm =  this.getLongFCStatParementerByName(outArgs, CONGESTION_ALARM);
    	  statsData.CongestionWarning = this.getLongFCStatParementerByName(outArgs, CONGESTION_WARNING);
    	  statsData.LinkUnknownEvent = this.getFCStatParementerByName(outArgs, LINK_UNKNOWN_EVENT);
    	  statsData.LinkDeviceSpecificEvent = this.getFCStatParementerByName(outArgs, LINK_DEVICE_SPECIFIC_EVENT);
      
       }         
     
       return res;		
	}
	
	
	/***********************************************************************************************************/
	/**                                   GetFcPortStatistics                                                 */
	/***********************************************************************************************************/
    @Override
    public FCPortStatsData GetFcPortStatistics(String sessionId, String morStr, String urlStr, FcPortTransceiver fcPortTransceiver ){
		// Codes are as in GetTransceiverData, with the provider status coming from GetPortStats.
		FCPortStatsData retval = new  FCPortStatsData();
		
		// PerformGetFcPortStats fills the counters only while this stays 0. On an error every
		// counter keeps the value it already had.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
          logger.log(Level.SEVERE, "FcPortStatistics Error: Cannot get CLIENT object...");  
          retval.iErrorCode = 100;
          return retval;
       } else {
      	 String delims = new String("=");    	 
  		 boolean bFound = false;
  		 String  instanceIdIn = new String(fcPortTransceiver.acInstanceId);
      	
      	
  		 try {
  			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
  					 false, false, false, null);
  			 FCPortEntry dest = null;        	
  			 while (instances.hasNext()) {		        	 
  				 CIMInstance rp = instances.next();   
  				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
  				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
  				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process port statistics  			    			   		
  					 PerformGetFcPortStats(client, rp, retval);
  					 if (retval.iErrorCode != 0){
  						 logger.log(Level.SEVERE, "GetFcPortStatistics for port " + instanceId + " returns ERROR");                			 
  					 }
  					 
  					 bFound = true;
  					 break; // While   
  				 }        			
  				 
  			 } // While			   
  			 
  			 if (bFound == false){
  				 retval.iErrorCode = 101;     	
  				 logger.log(Level.INFO, "GetFcPortStatistics instance id was never found");
  			 } 
  			 
  			 instances.close();
		 } catch (WBEMException e) {
			 retval.iErrorCode = 102;  // Cannot enumerate/read Ports dat
			 logger.log(Level.SEVERE, "GetFcPortStatistics instances exception..." + e.getMessage());				
		 }
  		client.close();
       }
		
		

	
		return retval;	
	}
    
    /***********************************************************************************************************/
    /**                                   ResetFECCounters                                                 */
    /***********************************************************************************************************/
    @Override
    public  int  ResetFECCounters(String sessionId, String morStr, String urlStr, String portInstanceIdIn ){
    // Returns a plain int code, with 0 for success, 100 for no client, 1 if invokeMethod threw,
    // the provider status if nonzero, 101 for no matching port and 102 when enumeration failed. A
    // missing client falls through to the final return instead of returning early.
    int retval = 0;
    
    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
	if (client == null){
      logger.log(Level.SEVERE, "ResetFECCounters Error: Cannot get CLIENT object...");  
      retval = 100;
	} else {
      String delims = new String("=");    	 
	  boolean bFound = false;    	 
      try {
	  	 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
	  			 false, false, false, null);
	  	 FCPortEntry dest = null;        	
	  	 while (instances.hasNext()) {		        	 
	  		 CIMInstance rp = instances.next();   
	  		 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id
	  		 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
	  		 if (instanceId.equalsIgnoreCase(portInstanceIdIn)){ // Reset FEC counters of the matching port  			    			   		
	  			 try {       
	           // Both argument arrays are null, so only the returned status is checked.
	           UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetFECCounters", null, null);    	      
	           if (stat.intValue() != 0){ //  Something wrong
	             logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/ResetFECCounters RETURNED ERROR= " + stat.intValue()); 
	             retval = stat.intValue();           
	           }
           	} catch (WBEMException ex){    		
	    		logger.log(Level.SEVERE, "InvokeMethod ResetFECCounters exception " + ex.getMessage());
	            retval = 1; // Invoke method error                           	               
	       } 	  			
	  			
	  			
	  			bFound = true;
	  			break; // While
	  			 
	  		 }        			
	  			 
	  	}           		  			   
	  			 
	  	if (bFound == false){
     		retval = 101;
     		logger.log(Level.INFO, "ResetFECCounters errror: Instance id was not found");
	  	} 
	  			 
	  	instances.close();
		 } catch (WBEMException e) {
			 retval = 102;  // Cannot enumerate/read Ports data
			 logger.log(Level.SEVERE, "ResetFECCounters instances exception..." + e.getMessage());				
		 }
		 client.close();		 
       }
		
		return retval;
	}

    

	/**
	 * Copies the firmware's private statistics as name and value pairs. As in the other helpers,
	 * the later check reads fwPrivStats.iStatus, so it must be 0 on entry for the copy to happen.
	 */
	private int PerformGetFWPrivStats(WBEMClient client, CIMInstance rp, FWPrivStatsResponse fwPrivStats)
	{
		int res = 0; // Success			     
		CIMArgument[] outArgs = new CIMArgument[2];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetFWPrivateStats", null, outArgs);    	      
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "GetFWPrivateStats RETURNED ERROR= " + stat.intValue()); 
    		
              fwPrivStats.iStatus = stat.intValue();
              res = fwPrivStats.iStatus; 
    	   } else { 
    		   logger.log(Level.SEVERE, "GetFWPrivateStats RETURNED SUCCESS= " + stat.intValue());  
    	   } 
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetFWPrivateStats exception " + ex.getMessage());
            fwPrivStats.iStatus = 1; // Invoke method error
            res = 1;
       } 
      
      if(fwPrivStats.iStatus == 0){
  		  // Get Array and  put into Private Stats
  		  String[] StatsNames =(String[])( outArgs[0]).getValue();
  		  // Names and values are matched by position, with slot 0 holding names and slot 1 the
  		  // values. The loop runs over the name count, so the values array and both destination
  		  // arrays must hold at least that many entries.
  		  UnsignedInteger64[] StatsValues = (UnsignedInteger64[])(outArgs[1]).getValue();
  		  fwPrivStats.nNumberOfFields = StatsNames.length;
  		  logger.log(Level.SEVERE, "InvokeMethod GetFWPrivateStats fwPrivStats.nNumberOfFields " + (Integer.valueOf(fwPrivStats.nNumberOfFields)).toString() ); 
  		   
  		  for (int i=0; i <  fwPrivStats.nNumberOfFields; i++){
  		      fwPrivStats.StatsNames[i] = StatsNames[i];
  		      // Each unsigned 64-bit value is passed on as its decimal string, so counts beyond
  		      // Long.MAX_VALUE stay exact.
  		      fwPrivStats.StatsValues[i] = StatsValues[i].toString();
  		  }   
  	  } 
		
		return res;
	}	

    @Override
    public FWPrivStatsResponse GetFWPrivStats(String sessionId, String morStr,
            String urlStr, FWPrivStatsRequest req) {
        FWPrivStatsResponse retval = new FWPrivStatsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetFWPrivStats Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(req.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims
                        , cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetFWPrivStats(client, rp, retval);
                    if (retval.iStatus != 0)
                    {
                        logger.log(Level.SEVERE, "GetFWPrivStats for port "
                                +instanceId+" returns ERROR" );
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetFWPrivStats instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    private int PerformGetDCBXParams(WBEMClient client, CIMInstance rp, DCBXResponse dcbxData) {

        int res = 0;
        CIMArgument[] outArgs = new CIMArgument[2];

        try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetDCBXParams", null, outArgs);
            if (stat.intValue() != 0) {
                logger.log(Level.SEVERE, "GetDCBXParams RETURNED ERROR= " + stat.intValue());
                res = dcbxData.iStatus = stat.intValue();
            }

        } catch (WBEMException ex) {
            logger.log(Level.SEVERE, "InvokeMethod GetDCBXParams exception " + ex.getMessage());
            dcbxData.iStatus = 1;
            res = 1;
        }
        if (dcbxData.iStatus == 0) {
            UnsignedInteger8[] dcbxParams = (UnsignedInteger8[]) outArgs[0].getValue();
            //Copy here array data:
            if (dcbxParams.length <= 512) {
                dcbxData.iSize = dcbxParams.length;
                for (int i = 0; i < dcbxParams.length; i++) {
                    dcbxData.data[i] = (byte) dcbxParams[i].shortValue();
                }
            }
            else
            {
                logger.log(Level.SEVERE, "DCBX returned data too big: "+dcbxParams.length);
                dcbxData.iStatus = 2;
            }
        }


        return res;
    }

    @Override
    public DCBXResponse GetPortDCBXParams(String sessionId, String morStr,
            String urlStr, DCBXRequest dcbxReq) {
        DCBXResponse retval = new DCBXResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCBXParams Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims
                        , cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetDCBXParams(client, rp, retval);
                    if (retval.iStatus != 0)
                    {
                        logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                                +instanceId+" returns ERROR" );
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    /////////////////////////////////////////////////////////////////
    //  new API to get a dbcx params from the class
    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetPortDCBXParamsInfo(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest)
     */
    @Override
    public DCBXParamsResponse GetPortDCBXParamsInfo(String sessionId, String morStr,
            String urlStr, DCBXParamsRequest dcbxReq) {
        DCBXParamsResponse retval = new DCBXParamsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCBXParamsInfo Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            // Retreive a RenneMex_FCPort_DCBParams entry using getInstance
            // using 'InstanceID' as a key
            String sPropName = "InstanceID";
            CIMProperty keyProp = new CIMProperty(sPropName, CIMDataType.getDataType(sPropName), instanceIdIn, true, false, null);
            CIMProperty[] keyProps = new CIMProperty[1];
            keyProps[0] = keyProp;

            CIMInstance instance = client.getInstance(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_DCBParams",
                    "rennemex/cimv2", keyProps), false, false, null);
            if (instance != null) {
                CIMProperty cimProperty = instance.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    retval = GetPortDCBXParamsInfo(instance); // copy properties of the WBEM instance to the Response class
                    if (retval.iStatus != 0) {
                        logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                                + instanceId + " returns ERROR");
                    }
                    bFound = true;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    protected DCBXParamsResponse GetPortDCBXParamsInfo(CIMInstance instance) {
        DCBXParamsResponse retval = new DCBXParamsResponse();
        retval.iStatus = 0;

        try {
            if (instance != null) {
                String delims = new String("=");
                CIMProperty cimProperty = instance.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PortAccessNo");
                retval.PortAccessNo = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("DCBXEnable");
                retval.DCBXEnable = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANPriorityCoS");
                retval.SANPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("FCPriorityCoS");
                retval.FCPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PortPauseType");
                retval.PortPauseType = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("FrameSize");
                retval.FrameSize = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("AddressingMode");
                retval.AddressingMode = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PriorityTxtMode");
                retval.PriorityTxtMode = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANBandwidthPerc");
                retval.SANBandwidthPerc = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANUnusedBwToLAN");
                retval.SANUnusedBwToLAN = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("LANUnusedBwToSAN");
                retval.LANUnusedBwToSAN = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("Willing");
                retval.Willing = getIntegerFromCIMProperty(delims, cimProperty);

                cimProperty = instance.getProperty("BwPercDcbxGroup0");
                retval.BwPercDcbxGroup0 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup1");
                retval.BwPercDcbxGroup1 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup2");
                retval.BwPercDcbxGroup2 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup3");
                retval.BwPercDcbxGroup3 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup4");
                retval.BwPercDcbxGroup4 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup5");
                retval.BwPercDcbxGroup5 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup6");
                retval.BwPercDcbxGroup6 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup7");
                retval.BwPercDcbxGroup7 = getIntegerFromCIMProperty(delims, cimProperty);

                cimProperty = instance.getProperty("iSCSIPriorityCoS");
                retval.iSCSIPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);

                retval.iDcbxTlvSize = 0;
                // get all the bytes from byte array
                cimProperty = instance.getProperty("DcbxParamsBuffer");
                byte[] byteVal = getUint8ArrayFromCIMProperty(cimProperty);

                if (byteVal != null) {
                    if ((byteVal.length > 0) && (byteVal.length < 512)) {
                        int valSize = byteVal.length;
                        retval.iDcbxTlvSize = valSize;

                        for (int i = 0; i < valSize; i++) {
                            retval.DcbxTlvBuffer[i] = byteVal[i];
                        }
                    }
                }

                if (retval.iStatus != 0) {
                    logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                            + instanceId + " returns ERROR");
                }
            }
        } catch (Exception e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        return (retval);
    }
    /////////////////////////////////////////////////////////////////

    private int PerformGetPortDCEStats(WBEMClient client, CIMInstance rp, DCEStatsResponse dcbxData) {
        int res = 0;
        CIMArgument[] outArgs = new CIMArgument[2];

        try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetDCEStats", null, outArgs);
            if (stat.intValue() != 0) {
                logger.log(Level.SEVERE, "GetDCEStats RETURNED ERROR= " + stat.intValue());
                res = dcbxData.iStatus = stat.intValue();
            }
            else
            {
                logger.log(Level.SEVERE, "GetDCEStats RETURNED SUCCESS= " + stat.intValue());
            }
        } catch (WBEMException ex) {
            logger.log(Level.SEVERE, "InvokeMethod GetDCEStats exception " + ex.getMessage());
            dcbxData.iStatus = 1;
            res = 1;
        }
        if (dcbxData.iStatus == 0) {
            String[] StatsNames = (String[]) outArgs[0].getValue();
            UnsignedInteger64[] StatsValues = (UnsignedInteger64[]) outArgs[1].getValue();

            dcbxData.nNumberOfFields = StatsNames.length;
            logger.log(Level.SEVERE, "InvokeMethod GetDCEStats dcbxData.nNumberOfFields "+Integer.valueOf(dcbxData.nNumberOfFields).toString());

            for (int i = 0; i < dcbxData.nNumberOfFields; i++) {
                dcbxData.StatsNames[i] = StatsNames[i];
                dcbxData.StatsValues[i] = StatsValues[i].bigIntegerValue();
            }
        }
        return res;
    }

    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetPortDCEStats(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest)
     */
    @Override
    public DCEStatsResponse GetPortDCEStats(String sessionId, String morStr,
            String urlStr, DCEStatsRequest dcbxReq) {
        DCEStatsResponse retval = new DCEStatsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCEStats Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetPortDCEStats(client, rp, retval);
                    if (retval.iStatus != 0) {
                        logger.log(Level.SEVERE, "GetPortDCEStats for port "
                                + instanceId + " returns ERROR");
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCEStats instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#CheckUrlConnection(java.lang.String)
     */
    @Override
    public int CheckUrlConnection(String urlStr) {
        URLConnection uc = null;
        URL testUrl = null;

        InputStream is = null;
        try {
            testUrl = new URL(urlStr);
        } catch (MalformedURLException Ex) {
            return 1;
        }

        try {
            uc = testUrl.openConnection();
        } catch (IOException Ex) {

            return 1;
        }

        try {
            is = uc.getInputStream();
        } catch (IOException Ex) {
            return 1;
        }
        if (is == null) {
            return 1;
        }

        return 0;
    }

    @Override
    public synchronized void warn(String msgString) {
        logger.log(Level.SEVERE, msgString);
    }

    /*
     * private helper methods
     */
    private int getIndexFromArray(String inWWNWithDash, String[] targetPortWWNArray) {
        int index = -1;

        if ((targetPortWWNArray == null) || (targetPortWWNArray.length <= 0)) {
            return (index);
        }

        if ((inWWNWithDash == null) || (inWWNWithDash.isEmpty())) {
            return (index);
        }
        for (int i = 0; i < targetPortWWNArray.length; i++) {
            if (targetPortWWNArray[i].equalsIgnoreCase(stripDash(inWWNWithDash))) {
                index = i;
                break;
            }
        }

        return (index);
    }

    private String stripDash(String inString) {
        String outString = inString;
        String regex = "\\-";

        if (inString == null || inString.length() <= 0) {
            return (outString);
        }

        outString = inString.replaceAll(regex, "");

        return (outString);

    }
    
    private int PerformGetFcTargetPortStats(WBEMClient client, CIMInstance rp, FcTargetPortStatsData targetPortStatsData ) {
        int BAD_DATA  = -1;
        int NO_DATA   = -2;
        int NULL_DATA = -3;
        int OK = 0;
        int res = BAD_DATA;
        
        final String LINK_FAILURE_COUNT = "lLinkFailureCount";
        final String LOSS_OF_SYNC_COUNT = "lLossOfSyncCount";
        final String LOSS_OF_SIGNAL_COUNT = "lLossOfSignalCount";
        final String INVALID_CRC__COUNT = "lInvalidCRCCount";
        

        String instanceIDIn = targetPortStatsData.getInstanceId();
        
        CIMArgument[] outArgs = new CIMArgument[12];
        CIMArgument[] inArgs  = new CIMArgument[1];

        inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIDIn );
        
        try{
            UnsignedInteger32 stat = (UnsignedInteger32) 
                           client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
            if( stat == null ){
                logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats returning stat == null: "+( stat == null ) );
                return res;
            }
            
            res = stat.intValue();
            if ( res != 0 ) {
                String errorString = "";
                if (outArgs[0] != null) {
                    errorString = outArgs[0].toString();
                }
                logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats returning error code = " 
                                             + stat.intValue()+" with "+errorString);
            }
            
        } catch (WBEMException ex) {
            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod PerformGetFcTargetPortStats exception " + ex.getMessage()+". Exiting...");
        }
        
        if (res != 0) {
            targetPortStatsData.setStatus(res);
            return res;
        }
        
        CIMInstance cimInstance = rp;
        boolean cont = ( targetPortStatsData.getTargetStats() != null 
                           && targetPortStatsData.getTargetStats().length > 0 
                           && cimInstance != null );

        targetPortStatsData.setStatus(OK);
        // If this check failed then return to caller with bad data....
        if ( cont == false ) {
           logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats cannot continue due to null data: "
                    + "targetPortStatsData " + targetPortStatsData 
                    + ", or targetPortStatsData.getTargetStats().length <=0 or cimInstance: " + cimInstance );
           res = NULL_DATA;
           return res;
        }
        
        try {
            CIMProperty cimPropertyStatus = null;
            int i = 0;
            CIMInstance instance = null;
            // Retry a few times until iStatus has a value
            while ( (cimPropertyStatus == null 
                  || (cimPropertyStatus != null && cimPropertyStatus.getValue() == null ) )
                     && i < 5 ) {
                //  Get latest iStatus data...
                instance = client.getInstance(rp.getObjectPath(), false, false, null);
                cimPropertyStatus = instance.getProperty( "iStatus" );
                
                i++;
            }
            
            if( cimPropertyStatus != null ){
                int status = -1;
                String statusString = "";
                if (cimPropertyStatus != null) {
                    statusString = cimPropertyStatus.getValue().toString();
                    if( cimPropertyStatus.getValue() == null ){
                        logger.log(Level.SEVERE, "PerformGetFcTargetPortStats/iStatus: is null: "+cimPropertyStatus.getValue() );
                    }
                    
                }
                int[] iStatusArray = getIntegerArrayFromCIMProperty(cimPropertyStatus);
                
                String targetPortWWN = "";
                CIMProperty cimPropertyWWN = instance.getProperty( "acPortWWN" );
                String[] targetPortWWNArray = getStringArrayFromCIMProperty(cimPropertyWWN);
                
                String lLinkFailureCount = "";
                CIMProperty cimPropertyLinkFailure = instance.getProperty( LINK_FAILURE_COUNT );
                long[] lLinkFailureCountArray = getLongArrayFromCIMProperty(cimPropertyLinkFailure);
                
                String lLossOfSyncCount = "";
                CIMProperty cimPropertyLossOfSyncCount = instance.getProperty( LOSS_OF_SYNC_COUNT );
                long[] lLossOfSyncCountArray = getLongArrayFromCIMProperty(cimPropertyLossOfSyncCount);
                
                String lLossOfSignalCount = "";
                CIMProperty cimPropertyLossOfSignalCount = instance.getProperty( LOSS_OF_SIGNAL_COUNT );
                long[] lLossOfSignalCountArray = getLongArrayFromCIMProperty(cimPropertyLossOfSignalCount);
                
                String lInvalidCRCCount = "";
                CIMProperty cimPropertyInvalidCRCCount = instance.getProperty( INVALID_CRC__COUNT );
                long[] lInvalidCRCCountArray = getLongArrayFromCIMProperty(cimPropertyInvalidCRCCount);
                
                String lPrimitiveSeqProtocolErrorCount = "";
                CIMProperty cimPropertyPrimitiveSeqProtocolErrorCount = instance.getProperty( "lPrimitiveSeqProtocolErrorCount" );
                long[] lPrimitiveSeqProtocolErrorCountArray = getLongArrayFromCIMProperty(cimPropertyPrimitiveSeqProtocolErrorCount);
                
                String lInvalidTranmissionWordCount = "";
                CIMProperty cimPropertyInvalidTranmissionWordCount = instance.getProperty( "lInvalidTranmissionWordCount" );
                long[] lInvalidTranmissionWordCountArray = getLongArrayFromCIMProperty(cimPropertyInvalidTranmissionWordCount);

                if( iStatusArray == null 
                          || lLossOfSyncCountArray == null || lLossOfSignalCountArray == null
                          || lInvalidCRCCountArray == null 
                         || lPrimitiveSeqProtocolErrorCountArray == null
                         || lInvalidTranmissionWordCountArray == null ){
                    
                    res = NULL_DATA;
                    logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats succeeded but with null data from CIM provider.");
                
                }else {
                    
                   FCTargetPortLinkStatus[] targetLinkStatus = targetPortStatsData.getTargetStats();
                   for ( int num = 0; num < targetLinkStatus.length ; num++ ) {
                       int index = -1;
                       // Look up the provider's entry for this target port by its WWN
                       if ( targetLinkStatus[num].getAcPortWWN() != null && targetLinkStatus[num].getAcPortWWN().length() > 0 ){
                           index = this.getIndexFromArray( targetLinkStatus[num].getAcPortWWN(), targetPortWWNArray );
                       }
                       
                       if( index != -1 ){

                           res = OK;
                      
                          //This preserves the id and wwn numbers since we are just copying over data...
                          targetLinkStatus[num].setiLinkStatus( iStatusArray[index] );
                       
                           targetLinkStatus[num].setlLinkFailureCount( lLinkFailureCountArray[index] );
                           targetLinkStatus[num].setlLossOfSyncCount( lLossOfSyncCountArray[index] );
                           targetLinkStatus[num].setlLossOfSignalCount( lLossOfSignalCountArray[index] );
                           targetLinkStatus[num].setlInvalidCRCCount( lInvalidCRCCountArray[index] );
                           targetLinkStatus[num].setlPrimitiveSeqProtocolErrorCount( lPrimitiveSeqProtocolErrorCountArray[index] );
                           targetLinkStatus[num].setlInvalidTransmissionWordCount( lInvalidTranmissionWordCountArray[index] );
                       } else {
                          res = NULL_DATA;
                       }
                    }
                }//..iStatus other data not null...
                
            } else {
               // Object did not return any data from CIM provider.
               res = NO_DATA;
               logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats no data recieved from CIM provider.");
            }

        } catch (Exception e) {
            res = NO_DATA;
            logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats throws exception : "
               + e.getMessage() + " caused by: "+e.getCause());
        }

        targetPortStatsData.setStatus(res);
        return res;  
    }

    
    //   Reads the link status and error counters of the FC target ports given in statsData
    //   from the RenneMexFC_Port_LinkStatus_DiagTest instance.
    //
    @Override
    public FcTargetPortStatsData GetFCTargetPortStatistics(String sessionId, String morStr, String urlStr, FcTargetPortStatsData statsData)
    {
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for GetFCTargetPortStatistics!");
            return null;
        }

        if( statsData==null ){
            logger.log(java.util.logging.Level.SEVERE, "Error: Wrong input data for GetFCTargetPortStatistics!");
            client.close();
            return null;
            
        } else {
            String instanceIDIn = statsData.getInstanceId();
            if( instanceIDIn==null ){
                  logger.log(java.util.logging.Level.SEVERE, "Error: cimInstance id is null for GetFCTargetPortStatistics!");
                  client.close();
                  return null;
            }
            else {
                int res = 0;   // ok
                boolean bFound = false;
                String classInstanceId  = "RenneMexFC_Port_LinkStatus_DiagTest";
                
                FcTargetPortStatsData retVal = new FcTargetPortStatsData( statsData );

                try {
                    // Find cimInstance that matches the id.

                    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                               getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_LinkStatus_DiagTest", "rennemex/cimv2"), 
                                                               false, false, false, null);
                   
                    while (instances.hasNext()) {
                        CIMInstance rp = instances.next();
                        CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                        String thisInstanceId = (String) cimProperty.getValue();
                        if( thisInstanceId==null ){
                            continue;
                        }
                        if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                            
                            if (retVal.getStatus() != 0) {
                                logger.log(java.util.logging.Level.SEVERE, "GetFCTargetPortStatistics for instance: "+instanceIDIn + " returns ERROR: "+retVal.getStatus());
                            }else {
                               res = this.PerformGetFcTargetPortStats(client, rp, retVal);
                            }
                            bFound = true;
                            break;
                        } //..found instanceId
                    }//..enumerate instances

                    if (!bFound) {
                        // cannot find the cimInstance
                        retVal.setStatus(101);
                        logger.log(java.util.logging.Level.INFO, "GetFCTargetPortStatistics instance id was never found");

                    }

                    instances.close();
                } catch (WBEMException e) {
                    retVal.setStatus(102);
                    logger.log(java.util.logging.Level.SEVERE, "GetFCTargetPortStatistics instances exception..." + e.getMessage());
                }
                
                client.close();
                return retVal;
            }//..instanceId not null
        }//..statsData not null
    }//..GetFCTargetPortStatistics()
    

    // This will call out connect to the WBEM provider and call the right method to reset
    // the state of adapter port back to default settings.
    // Returns 0=success.
    @Override
    public int ResetFCTargetPortSettings(String sessionId, String morStr, String urlStr, String instanceIDIn)
    {
        int res = 0;   // ok
   
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for ResetFCTargetPortSettings!");
            res = 103;     // Comm errors
            return res;
        }else {
            if( instanceIDIn==null || instanceIDIn.isEmpty() ){
                 logger.log(java.util.logging.Level.SEVERE, "Error: null instance id for ResetFCTargetPortSettings!");
                 res = 104;     // Client added errors (not comm errors)
                 client.close();
                 return res;
            }
            String classInstanceId  = "RenneMexFC_Port_LinkStatus_DiagTest";
            boolean bFound = false;
            try {
                // Find cimInstance that matches the class instance id.

                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                           getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_LinkStatus_DiagTest", "rennemex/cimv2"), 
                                                           false, false, false, null);
                CIMArgument[] outArgs = new CIMArgument[2];
                CIMArgument[] inArgs  = new CIMArgument[1];

                inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIDIn );
                
                while (instances.hasNext()) {
                    CIMInstance rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                    String thisInstanceId = (String) cimProperty.getValue();

                    logger.log(java.util.logging.Level.INFO, "RenneMexAdapterSericeImpl/ResetFCTargetPortSettings thisInstanceId: " + thisInstanceId);
                    if( thisInstanceId==null ){
                        continue;
                    }
                    if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                        //   Got The Match, So process it.
                        // Ok, lets reset to the default settings...
                        try{
                            UnsignedInteger32 stat = (UnsignedInteger32) 
                                                         client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                            if (stat.intValue() != 0) {
                                String errorString = "";
                                if (outArgs[0] != null) {
                                    errorString = outArgs[0].toString();
                                }
                                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings RETURNED ERROR= " 
                                                             + stat.intValue()+" with "+errorString);
                                res = stat.intValue();    // Return the provider error directly
                            }else {
                                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings succeeded!");
                            }
                        } catch (WBEMException ex) {
                            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod ResetFCTargetPortSettings exception " + ex.getMessage());
                            res = 1;       // Client errors
                        }
                        
                        if( res!=0 ){
                            logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings for instance: "+instanceIDIn + " returns ERROR: "+res);
                        }
                        
                        bFound = true;
                        break;
                    }//..found instanceId
                }//..enumerate instances

                if (!bFound) {
                    // cannot find the cimInstance
                    res = 101;   // provider errors
                    logger.log(java.util.logging.Level.INFO, "ResetFCTargetPortSettings instance id was never found");

                }

                instances.close();
            } catch (WBEMException e) {
                res = 102;    // comm errors
                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings instances exception..." + e.getMessage());
            }
        }            
        
        client.close();
             
        return res;
    }//..ResetFCTargetPortSettings()
    
    @Override
    public synchronized DiagnosticsParameter GetDiagParameterLoopbackTest(){
       return m_diagParameterLoopbackTest;
    }
    
    @Override
    public synchronized DiagnosticsParameter GetDiagParameterReadWriteBufferTest(){
       return m_diagParameterReadWriteBufferTest;
    }
    
    @Override
    public LoopbackTestResultList LoopbackTest(String sessionId, String morStr, String urlStr, DiagnosticsParameter dcbxReq){
       String instanceIDIn = "RenneMexFC_Port_Loopback_DiagTest";
       LoopbackTestResultList res = null;
   
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            return null;
        }else {
            if( instanceIDIn==null || instanceIDIn.isEmpty() ){
                 logger.log(java.util.logging.Level.SEVERE, "Error: null instance id for LoopbackTest!");
                 client.close();
                 return null;
            }
            String classInstanceId  = "RenneMexFC_Port_Loopback_DiagTest";
            boolean bFound = false;
            try {
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                           getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_Loopback_DiagTest", "rennemex/cimv2"), 
                                                           false, false, false, null);
                CIMInstance rp = null;
                
                CIMArgument[] outArgs = new CIMArgument[2];
                CIMArgument[] inArgs  = new CIMArgument[1];
                
                // The port instance id comes from the request
                String instanceIdIn = new String( dcbxReq.acInstanceId );
 
                inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIdIn );
                
                
                while (instances.hasNext()) {
                    rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                    String thisInstanceId = (String) cimProperty.getValue();
                    //Find the right class...
                    if( thisInstanceId==null ){
                        continue;
                    }
                    if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                        //   Got The Match, So process it.
                        // Ok, lets reset to the default settings...
                        try{
                            UnsignedInteger32 stat = (UnsignedInteger32) 
                                                         client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                            if (stat.intValue() != 0) {
                                String errorString = "";
                                if (outArgs[0] != null) {
                                    errorString = outArgs[0].toString();
                                }
                                logger.log(java.util.logging.Level.SEVERE, "RenneMexAdapterSericeImpl/LoopbackTest/ResetToDefaultSettings RETURNED ERROR= " 
                                                             + stat.intValue()+" with "+errorString);
                                // close connections and return
                                instances.close();
                                client.close();
                                return res;
                            }
                            
                        } catch (WBEMException ex) {
                            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod LoopbackTest/ResetToDefaultSettings exception " + ex.getMessage());
                            // close connections and return
                            instances.close();
                            client.close();
                            return res;
                        }
                        
                        bFound = true;
                        break;
                    } //..found instanceId
                }//..enumerate instances

                if (!bFound) {
                    // cannot find the cimInstance
                    instances.close();
                    logger.log(java.util.logging.Level.INFO, "LoopbackTest instance id was never found");                    
                    client.close();
                    return null;

                }
                
                //   Save this input parameter so if user asks for it later....
                m_diagParameterLoopbackTest.iAdapterNumber              = dcbxReq.iAdapterNumber;
                m_diagParameterLoopbackTest.iNumberOfTest               = dcbxReq.iNumberOfTest;
                m_diagParameterLoopbackTest.iTestContinuous             = dcbxReq.iTestContinuous;
                m_diagParameterLoopbackTest.iStopOnError                = dcbxReq.iStopOnError;
                m_diagParameterLoopbackTest.iStart                      = dcbxReq.iStart;
                m_diagParameterLoopbackTest.iSeconds                    = dcbxReq.iSeconds;
                m_diagParameterLoopbackTest.iReserved                   = dcbxReq.iReserved;
                System.arraycopy(dcbxReq.acTestPattern    ,0,m_diagParameterLoopbackTest.acTestPattern    ,0,8);
                System.arraycopy(dcbxReq.acHost           ,0,m_diagParameterLoopbackTest.acHost           ,0,64);
                System.arraycopy(dcbxReq.acReserved       ,0,m_diagParameterLoopbackTest.acReserved       ,0,64);
                
                // Ok, lets now update the properties on the instance, then run the test...
                if( this.PerformLoopbackModifyInstance( client, rp, dcbxReq ) ){
                    res = RunLoopbackDiagnosticTest( client, rp, dcbxReq );
                }
                
                   
                instances.close();
            } catch (WBEMException e) {
                logger.log(java.util.logging.Level.SEVERE, "LoopbackTest instances exception..." + e.getMessage());
            }
        }            
        
        client.close();
             
        return res;
       
    }//..LoopbackTest()
    
    
    private boolean PerformLoopbackModifyInstance( WBEMClient client
                                                   , CIMInstance rp
                                                   , DiagnosticsParameter dcbxReq        ){
        boolean res = true;

        int count = 6;
        String[] propertyName= 
        {
             "iNumberOfTest"
             ,"iPatternType"
             ,"iLoopBackType"
             ,"iReserved"
             ,"iReserved2"
             ,"acTestPattern"
         };
 
       CIMDataType[] propDataType = new CIMDataType[count];
       Object[] newValue = new Object[count];
  
        for (int i = 0; i < propertyName.length; i++) {
            CIMProperty cimProperty = rp.getProperty( propertyName[i]);
            propDataType[i] = cimProperty.getDataType();
        }
        
        newValue[0] = dcbxReq.iNumberOfTest;
       
        // iPatternType:
        if( dcbxReq.iReserved == -1 ){
           newValue[1] = 1;
        }else if( dcbxReq.iReserved == -2 ){
           newValue[1] = 2;
        }else if( dcbxReq.iReserved == -3 ){
           newValue[1] = 3;
        }else{
           newValue[1] = 4;
        }
        
        // iLoopBackType:
        if( dcbxReq.acReserved[0] == '\0' ){
           newValue[2] = 0;
        }else if( dcbxReq.acReserved[0] == '\u0001' ){
           newValue[2] = 1;
        }else if( dcbxReq.acReserved[0] == '\u0002' ){
           newValue[2] = 2;
        }else if( dcbxReq.acReserved[0] == '\u0004' ){
           newValue[2] = 4;
        }else if( dcbxReq.acReserved[0] == '\u0005' ){
           newValue[2] = 5;
        }
       
        //..Except, a reserved value of -50 selects loopback type 3
        if( dcbxReq.iReserved == -50 ){
            newValue[2] = 3;
        }
       
        newValue[3] =  dcbxReq.iReserved;   //spare
        newValue[4] =  0;                   // spare2

        UnsignedInteger8[] uint8Array = new UnsignedInteger8[8];
        for (int i = 0; i < 8; i++) {
            uint8Array[i] = new UnsignedInteger8((short) dcbxReq.acTestPattern[i]);
        }
        newValue[5] = uint8Array;
        
        CIMProperty[] prop = new CIMProperty[count];       
        CIMProperty[] newProps = null;
        CIMInstance newInst = null;
        CIMProperty[] keyProps = rp.getKeys();
        for( int j = 0; j < count; j++ ) {
            prop[j] = new CIMProperty (propertyName[j],
                                                            propDataType[j], newValue[j]);
            // All keyProps as well as all updated prop's...
            newProps = new CIMProperty[keyProps.length + prop.length];
            for (int i = 0; i < keyProps.length; i++) {
                newProps[i] = keyProps[i];
            }
        }
        System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

        newInst = new CIMInstance(rp.getObjectPath(), newProps);

        try {
            client.modifyInstance(newInst, propertyName);
        } catch (WBEMException e) {
            logger.log(java.util.logging.Level.SEVERE, "modifyInstance for LoopbackDiagTest exception " + e.getMessage());
            res = false;
        }
 
        return res;
   }
   
   


  // run HBA Loopback diagnostic test
  private LoopbackTestResultList RunLoopbackDiagnosticTest(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    LoopbackTestResultList result = new LoopbackTestResultList();

    String instanceIDIn = new String(dcbxReq.acInstanceId);
    CIMArgument[] outArgs = new CIMArgument[12];
    CIMArgument[] inArgs = new CIMArgument[1];
    // The provider receives the caller's port instance id as the string argument
    // FCPort_InstanceID.
    inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    try {
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
      // A null status returns the empty list, not null, unlike the read/write buffer path.
      if (stat == null) {
        logger.log(
            Level.SEVERE,
            "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest returning stat == null: "
                + (stat == null));
        return result;
      }
      if (stat.intValue() != 0) {
        res = false;
      }

      if (res == false) {
        String errorString = "";
        if (outArgs[0] != null) errorString = outArgs[0].toString();
        logger.log(
            Level.SEVERE,
            "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest returning error code = "
                + stat.intValue()
                + " with "
                + errorString);
      }

    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE,
          "InvokeMethod RunLoopbackDiagnosticTest exception " + ex.getMessage() + ". Exiting...");
    }

    if (res == false) {
      return result;
    }

    CIMInstance cimInstance = rp;

    try {
      CIMProperty cimPropertyStatus = null, cimProperty = null;
      int i = 0;
      CIMInstance instance = null;

      // Unlike the read/write buffer test, this reads the instance once, right after the run,
      // without polling.
      instance = client.getInstance(rp.getObjectPath(), false, false, null);
      cimPropertyStatus = instance.getProperty("iLoopbackTestStatus");
      if (cimPropertyStatus != null) {
        String statusString = "";
        if (cimPropertyStatus != null) {
          statusString = cimPropertyStatus.getValue().toString();
          if (cimPropertyStatus.getValue() == null) {
            logger.log(
                Level.INFO,
                "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest/iStatus: is null: "
                    + cimPropertyStatus.getValue());
          }
        }
        // Replaces the empty list created at the start, so the result carries a fresh
        // LoopbackTestResult.
        result = new LoopbackTestResultList();
        result.value = new LoopbackTestResult();
        String delims = new String("=");
        result.value.iLoopbackTestStatus = getIntegerFromCIMProperty(delims, cimPropertyStatus);

        cimProperty = instance.getProperty("acLoopbackTestMessage");
        result.value.acLoopbackTestMessage =
            getStringFromCIMProperty(delims, cimProperty).toCharArray();

        cimProperty = instance.getProperty("lCRCError");
        result.value.lCRCError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("lDisparityError");
        result.value.lDisparityError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("lFrameLengthError");
        result.value.lFrameLengthError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("iStatus");
        result.value.status.iStatus = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acStatus");
        result.value.status.acStatus = getStringFromCIMProperty(delims, cimProperty).toCharArray();

        cimProperty = instance.getProperty("iReservedStatus");
        result.value.status.iReserved = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acReservedResult");
        byte[] retVal = getUint8ArrayFromCIMProperty(cimProperty);
        // acReserved keeps its previous value when the provider supplies no bytes.
        if (null != retVal) result.value.acReserved = (new String(retVal)).toCharArray();
      } else {
        res = false;
        logger.log(Level.INFO, "RunLoopbackDiagnosticTest no data received from CIM provider.");
      }
    } catch (Exception e) {
      res = false;
      logger.log(
          Level.SEVERE,
          "RunLoopbackDiagnosticTest throws exception : "
              + e.getMessage()
              + " caused by: "
              + e.getCause());
    }
    return result;
  }

  /**
   * Order matters: find the diagnostic instance, reset it to defaults, record the request, write
   * the test parameters, then run the test. Returns null on any failure before results are read.
   */
  @Override
  public ReadWriteBufferTestResultList ReadWriteBufferTest(
      String sessionId,
      String morStr,
      String urlStr,
      DiagnosticsParameter dcbxReq,
      int iLastDiagReqType) {
    String instanceIDIn = "RenneMexFC_Port_ReadWriteBuffer_DiagTest";
    ReadWriteBufferTestResultList res = null;

    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
    if (client == null) {
      logger.log(Level.SEVERE, "Error: Cannot create Client for ReadWriteBufferTest!");
      return null;
    }

    if (instanceIDIn != null && !instanceIDIn.isEmpty()) {
      String classInstanceId = "RenneMexFC_Port_ReadWriteBuffer_DiagTest";
      boolean bFound = false;
      try {

        CloseableIterator<CIMInstance> instances =
            client.enumerateInstances(
                getMyCIMObjectPath(
                    sessionId, morStr, urlStr, "RenneMexFC_Port_ReadWriteBuffer_DiagTest", "rennemex/cimv2"),
                false,
                false,
                false,
                null);
        CIMInstance rp = null;

        CIMArgument[] outArgs = new CIMArgument[2];
        CIMArgument[] inArgs = new CIMArgument[1];
        String instanceIdIn = new String(dcbxReq.acInstanceId);
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);
        while (instances.hasNext()) {
          rp = instances.next();
          CIMProperty cimProperty = rp.getProperty("InstanceID");
          String thisInstanceId = (String) cimProperty.getValue();
          if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
            try {
              UnsignedInteger32 stat =
                  (UnsignedInteger32)
                      client.invokeMethod(
                          rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
              // A nonzero reset result aborts before any parameters are written. Iterator and
              // client are closed, and the null res is returned.
              if (stat.intValue() != 0)
              {
                String errorString = "";
                if (outArgs[0] != null) errorString = outArgs[0].toString();
                logger.log(
                    Level.SEVERE,
                    "ReadWriteBufferTest/ResetToDefaultSettings RETURNED ERROR= "
                        + stat.intValue()
                        + " with "
                        + errorString);
                instances.close();
                client.close();
                return res;
              }
            } catch (WBEMException ex) {
              logger.log(
                  Level.SEVERE,
                  "InvokeMethod ReadWriteBufferTest/ResetToDefaultSettings exception "
                      + ex.getMessage());
              instances.close();
              client.close();
              return res;
            }
            bFound = true;
            break;
          }
        }
        // No instance with the expected InstanceID means nothing was reset or run.
        if (bFound == false) {
          instances.close();
          logger.log(
              Level.INFO, "QogicAdapterSericeImpl/ReadWriteBufferTest instance id was never found");
          client.close();
          return null;
        }

        m_diagParameterReadWriteBufferTest.iAdapterNumber = dcbxReq.iAdapterNumber;
        m_diagParameterReadWriteBufferTest.iNumberOfTest = dcbxReq.iNumberOfTest;
        m_diagParameterReadWriteBufferTest.iTestContinuous = dcbxReq.iTestContinuous;
        m_diagParameterReadWriteBufferTest.iStopOnError = dcbxReq.iStopOnError;
        m_diagParameterReadWriteBufferTest.iStart = dcbxReq.iStart;
        m_diagParameterReadWriteBufferTest.iSeconds = dcbxReq.iSeconds;
        m_diagParameterReadWriteBufferTest.iReserved = dcbxReq.iReserved;
        // Copies fixed lengths of 8, 64 and 64 elements. Both source and destination arrays must
        // be at least that long. The resulting exception is not a WBEMException, so it would
        // escape this method.
        System.arraycopy(
            dcbxReq.acTestPattern,
            0,
            m_diagParameterReadWriteBufferTest.acTestPattern,
            0,
            8);
        System.arraycopy(
            dcbxReq.acHost, 0, m_diagParameterReadWriteBufferTest.acHost, 0, 64);
        System.arraycopy(
            dcbxReq.acReserved,
            0,
            m_diagParameterReadWriteBufferTest.acReserved,
            0,
            64);

        // rp still refers to the matched instance because the loop broke on it. The test runs only
        // after the modify succeeds, so it always uses the parameters just written.
        boolean bRes = PerformReadWriteBufferModifyInstance(client, rp, dcbxReq);
        if (bRes == true) res = RunReadWriteBufferDiagnosticTest(client, rp, dcbxReq);
        else {
          logger.log(
              Level.INFO,
              "QogicAdapterSericeImpl/ReadWriteBufferTest/PerformReadWriteBufferModifyInstance call failed...");
        }

        instances.close();
      } catch (WBEMException e) {
        logger.log(Level.SEVERE, "ReadWriteBufferTest instances exception..." + e.getMessage());
      }
    } else {
      logger.log(Level.SEVERE, "Error: null instance id for ReadWriteBufferTest!");
      client.close();
      return null;
    }
    client.close();
    return res;
  }

  private boolean PerformReadWriteBufferModifyInstance(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    int i = 0, count;
    count = 5;
    String[] propertyName = {
      "iNumberOfTest", "iPatternType", "iReserved", "acTestPattern", "acReserved"
    };
    CIMDataType[] propDataType = new CIMDataType[count];
    Object[] newValue = new Object[count];

    // rp must carry all five named properties. A missing one makes getProperty return null, and
    // reading its data type then throws.
    for (i = 0; i < propertyName.length; i++) {
      CIMProperty cimProperty = rp.getProperty(propertyName[i]);
      propDataType[i] = cimProperty.getDataType();
    }
    newValue[0] = dcbxReq.iNumberOfTest;
    // Negative iReserved codes -1, -2 and -3 select pattern types 1, 2 and 3. Any other value,
    // including zero and positive values, selects type 4.
    if (dcbxReq.iReserved == -1) {
      newValue[1] = 1;
    } else if (dcbxReq.iReserved == -2) {
      newValue[1] = 2;
    } else if (dcbxReq.iReserved == -3) {
      newValue[1] = 3;
    } else {
      newValue[1] = 4;
    }
    // iReserved is written unchanged, so a negative selector code also reaches the provider as the
    // raw iReserved property.
    newValue[2] = dcbxReq.iReserved;

    // char [] to UnsignedInteger8[] conversion
    UnsignedInteger8[] uint8Array = new UnsignedInteger8[8];
    // Only the first 8 chars of acTestPattern are sent, so the array must hold at least 8. Each
    // char's 16-bit code is narrowed to a short before wrapping.
    for (i = 0; i < 8; i++) uint8Array[i] = new UnsignedInteger8((short) dcbxReq.acTestPattern[i]);
    newValue[3] = uint8Array;

    // char [] to Byte[] conversion
    if (null != dcbxReq.acReserved) {
      Byte[] charArray = new Byte[dcbxReq.acReserved.length];
      // The byte cast keeps only the low 8 bits of each char, e.g. char 0x141 becomes 0x41. When
      // acReserved is null, newValue[4] stays null and the property is sent without a value.
      for (i = 0; i < dcbxReq.acReserved.length; i++) charArray[i] = new Byte((byte) dcbxReq.acReserved[i]);
      newValue[4] = charArray;
    }
    CIMProperty[] prop = new CIMProperty[count];
    CIMProperty[] newProps = null;
    CIMInstance newInst = null;
    CIMProperty[] keyProps = rp.getKeys();
    int j;
    for (j = 0; j < count; j++) {
      prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);

      newProps = new CIMProperty[keyProps.length + prop.length];

      for(i = 0; i < keyProps.length; i++) {
        newProps[i] = keyProps[i];
      }
    }
    // The five new properties go after the key properties, so the instance keeps its identity.
    // With 2 keys, newProps has length 7 and holds the properties at indices 2 to 6.
    System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

    newInst = new CIMInstance(rp.getObjectPath(), newProps);

    try {
      // Passing propertyName as the property list limits the modification to these five
      // properties; the keys only identify the instance.
      client.modifyInstance(newInst, propertyName);
    } catch (WBEMException e) {
      logger.log(
          Level.SEVERE, "modifyInstance for ReadWriteBufferDiagTest exception " + e.getMessage());
      res = false;
    }
    return res;
  }

  // run HBA read/write buffer diagnostic test
  private ReadWriteBufferTestResultList RunReadWriteBufferDiagnosticTest(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    ReadWriteBufferTestResultList result = null;

    String instanceIDIn = new String(dcbxReq.acInstanceId);
    CIMArgument[] outArgs = new CIMArgument[12];
    CIMArgument[] inArgs = new CIMArgument[1];
    inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    try {
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
      if (stat == null) {
        logger.log(
            Level.SEVERE,
            "RunReadWriteBufferDiagnosticTest returning stat == null" + (stat == null));
        // A null status returns null here, while the loopback path returns an empty list.
        return null;
      }
      if (stat.intValue() != 0) {
        res = false;
      }

      if (res == false) {
        String errorString = "";
        if (outArgs[0] != null) errorString = outArgs[0].toString();
        logger.log(
            Level.SEVERE,
            "RunReadWriteBufferDiagnosticTest returning error code = "
                + stat.intValue()
                + " with "
                + errorString);
      }

    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE,
          "InvokeMethod RunReadWriteBufferDiagnosticTest exception "
              + ex.getMessage()
              + ". Exiting...");
    }

    if (res == false) {
      return null;
    }

    CIMInstance cimInstance = rp;

    try {
      CIMProperty cimPropertyStatus = null, cimProperty = null;
      int i = 0;
      CIMInstance instance = null;

      // poll the instance until the test status is available, at most 100 times
      while ((cimPropertyStatus == null
              || (cimPropertyStatus != null && cimPropertyStatus.getValue() == null))
          && i < 100) {
        Thread.sleep(2000);
        instance = client.getInstance(rp.getObjectPath(), false, false, null);
        cimPropertyStatus = instance.getProperty("iReadWriteBufferTestStatus");
        i++;
      }
      if (cimPropertyStatus != null) {
        if (cimPropertyStatus.getValue() == null) {
          logger.log(Level.INFO, "RunReadWriteBufferDiagnosticTest/iReadWriteBufferTestStatus: is null");
          return result;
        }
        // From here on, result is non-null, so a later exception returns a list whose value may be
        // null or partly filled.
        result = new ReadWriteBufferTestResultList();
        result.value = null;

        cimProperty = instance.getProperty("iReadWriteBufferTestStatus");
        long[] iReadWriteBufferTestStatusArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acReadWriteBufferTestMessage");
        String[] acReadWriteBufferTestMessageArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iLoopID");
        long[] iLoopIDArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acPortID");
        String[] acPortIDArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lDataMiscompare");
        long[] lDataMiscompareArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lLinkFailure");
        long[] lLinkFailureArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lSyncLoss");
        long[] lSyncLossArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lSignalLoss");
        long[] lSignalLossArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lInvalidCRC");
        long[] lInvalidCRCArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iStatus");
        int[] iStatusArray = getIntegerArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acStatus");
        String[] acStatusArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acNodeWWN");
        String[] acNodeWWNArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acPortWWN");
        String[] acPortWWNArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iReservedResult");
        int[] iReservedResultArray = getIntegerArrayFromCIMProperty(cimProperty);

        String delims = new String("=");
        cimProperty = instance.getProperty("iReserved");
        int iReserved = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acReserved");
        // A null byte array from the provider makes the String constructor throw; that goes to the
        // catch with result already allocated.
        char[] acReservedArray =
            (new String(getUint8ArrayFromCIMProperty(cimProperty))).toCharArray();

        ReadWriteBufferTestResult prevResult = null, tmpResult = null;

        // The length of iLoopIDArray sets the number of entries, so every other per-loop array
        // must be at least as long. A shorter one throws, and the catch then returns the list
        // built so far.
        for (int j = 0; j < iLoopIDArray.length; j++) {
          tmpResult = new ReadWriteBufferTestResult();
          tmpResult.acReadWriteBufferTestMessage = acReadWriteBufferTestMessageArray[j].toCharArray();
          tmpResult.iLoopID = iLoopIDArray[j];
          tmpResult.acReserved = acReservedArray;
          tmpResult.iReserved = iReserved;
          tmpResult.iReadWriteBufferTestStatus = iReadWriteBufferTestStatusArray[j];
          tmpResult.lDataMiscompare = lDataMiscompareArray[j];
          tmpResult.lInvalidCRC = lInvalidCRCArray[j];
          tmpResult.lLinkFailure = lLinkFailureArray[j];
          tmpResult.lSignalLoss = lSignalLossArray[j];
          tmpResult.lSyncLoss = lSyncLossArray[j];
          tmpResult.status.iStatus = iStatusArray[j];
          tmpResult.status.acStatus = acStatusArray[j].toCharArray();
          tmpResult.status.iReserved = iReservedResultArray[j];
          // Builds a singly linked list: the head goes into result.value and each later entry
          // hangs off the previous entry's next. With zero loop IDs, result.value stays null.
          if (prevResult == null) {
            result.value = tmpResult;
          } else {
            prevResult.next = tmpResult;
          }
          prevResult = tmpResult;
        }
      } else {
        logger.log(
            Level.INFO, "RunReadWriteBufferDiagnosticTest: no data received from CIM provider.");
      }
    } catch (Exception e) {
      logger.log(
          Level.SEVERE,
          "RunReadWriteBufferDiagnosticTest throws exception : "
              + e.getMessage()
              + " caused by: "
              + e.getCause());
    }
    return result;
  }

  private void PerformGetDportEnableValue(
      WBEMClient client, CIMInstance rp, GetDportEnableRequest req, GetDportEnableResponse res) {
    CIMArgument<?>[] outArgs = new CIMArgument<?>[3];
    try {
      CIMArgument[] inArgs = new CIMArgument[1];
      String instanceIdIn = new String(req.acInstanceId);
      inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(
                  rp.getObjectPath(), "getAdapterNVRAMVarEnableDPortValue", inArgs, outArgs);
      if (stat.intValue() != 0) {
        logger.log(
            Level.SEVERE,
            "getAdapterNVRAMVarEnableDPortValue RETURNED ERROR= " + stat.intValue());
        res.status = stat.intValue();
      }
    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE, "InvokeMethod getAdapterNVRAMVarEnableDPortValue exception " + ex.getMessage());
      // An invocation exception is reported as status 1.
      res.status = 1;
    }
    // Out-arguments are read only when the invocation returned 0 and did not throw. The provider's
    // ReturnCode then becomes the status, and the DPort value is read only when that code is 0.
    if (res.status == 0) {
      res.status = getOutArgIntByName(outArgs, "ReturnCode");
      if (res.status == 0)
        res.m_uNVRAMVarEnableDPort = getOutArgIntByName(outArgs, "NVRAMVarEnableDPort");
      else logger.log(Level.SEVERE, "getAdapterNVRAMVarEnableDPortValue res.status = " + res.status);
    }
  }

  /**
   * Returns null only when no client can be created. Otherwise it always returns a response whose
   * status carries the outcome.
   */
  @Override
  public GetDportEnableResponse GetDportEnableValue(
      String sessionId, String morStr, String urlStr, GetDportEnableRequest req) {

    GetDportEnableResponse res = null;
    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
    if (client == null) {
      logger.log(Level.SEVERE, "Error: Cannot create Client for GetDportEnableValue!");
      return null;
    }

    res = new GetDportEnableResponse();
    String delims = new String("=");
    boolean bFound = false;
    String instanceIdIn = new String("RenneMexFC_DPort_DiagTest");

    try {
      CloseableIterator<CIMInstance> instances =
          client.enumerateInstances(
              getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"),
              false,
              false,
              false,
              null);

      FCPortEntry dest = null;
      while (instances.hasNext()) {
        CIMInstance rp = instances.next();
        CIMProperty cimProperty = rp.getProperty("InstanceID");

        // port instance id
        String instanceId = getStringFromCIMProperty(delims, cimProperty);
        // Matches case-insensitively and uses only the first matching instance.
        if (instanceId.equalsIgnoreCase(instanceIdIn)) {
          PerformGetDportEnableValue(client, rp, req, res);
          if (res.status != 0)
            logger.log(
                Level.SEVERE,
                "GetDportEnableValue Data for port " + instanceId + " returns ERROR");
          bFound = true;
          break;
        }
      }
      // Status 101 means no instance matched; status 102 below means enumeration failed.
      if (bFound == false) res.status = 101;
      instances.close();
    } catch (WBEMException e) {
      res.status = 102;
      logger.log(Level.SEVERE, "GetDportEnableValue instances exception..." + e.getMessage());
    }
    client.close();
    return res;
  }

/*
 * Adapter service that drives D_Port diagnostics and FCoE minidumps through CIM calls over a
 * WBEMClient made for each request. Every public method closes its client before returning.
 */
	/**
	 * Finds the RenneMexFC_DPort_DiagTest instance in rennemex/cimv2, writes the request's test
	 * settings onto it and runs the test. Returns null if no client can be made, no instance
	 * matches, the settings cannot be written, or the enumeration throws WBEMException; otherwise
	 * returns RunDportDiagnosticTest's result.
	 */
	@Override
	public DiagnosticsDPortResultList DportTest(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		DiagnosticsDPortResultList res = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for DportTest!");
			return null;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for DportTest!");
			client.close();
			return null;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		// The diagnostic class has one instance whose key is this constant. The port under test is
		// chosen by the FCPort_InstanceID argument taken from the request, not by this lookup.
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMArgument[] outArgs = new CIMArgument[2];
            CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			// The match ignores case. rp holds the last instance visited, so it is used only when
			// bFound is set.
			while (instances.hasNext()) {
				rp = instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			// The iterator is closed before the client on both the not-found and the found path.
			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "DportTest instance id was never found" );
				client.close();			
				return res;
			}
			
			if( PerformDportModifyInstance( client, rp, dcbxReq ) ){
				res = RunDportDiagnosticTest( client, rp, dcbxReq );
			}
			instances.close();
		}
		catch (WBEMException e){
			logger.log(Level.SEVERE, "DportTest instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}

	/**
	 * Writes the six test settings onto the diagnostic instance. Returns false only when
	 * modifyInstance throws WBEMException.
	 */
	private boolean PerformDportModifyInstance(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq){
		boolean res = true;
	    int count = 6;
		String[] propertyName = { 	
				"iNumberOfTest", "iPatternType", "iLoopBackType", "iReserved", "iReserved2", "acTestPattern"};
	    CIMDataType[] propDataType = new CIMDataType[count];
	    Object[] newValue = new Object[count];
        // Each new value takes the data type of the existing property. Every name in propertyName
        // must exist on rp, or getDataType is called on null.
        for( int i=0; i < propertyName.length; i++ ) {
        	CIMProperty cimProperty = rp.getProperty(propertyName[i]);
        	propDataType[i] = cimProperty.getDataType();
        }
        
	    newValue[0] = dcbxReq.iNumberOfTest; 
	    
	    // iReserved also selects the pattern: -1, -2 and -3 map to types 1, 2 and 3, and any other
	    // value maps to 4.
	    if( dcbxReq.iReserved == -1 )
	    	newValue[1] = 1;   // patSquareTest
	    else if( dcbxReq.iReserved == -2 )
	    	newValue[1] = 2;   // patAlternatTest
	    else if( dcbxReq.iReserved == -3 )
	    	newValue[1] = 3;   // patJitterTest
	    else
	    	newValue[1] = 4;   // patUserTest
	    
	    // acReserved[0] values 0, 1, 2, 4 and 5 pass through as the loopback type. Any other
	    // value, for example 3, leaves newValue[2] null.
	    if( dcbxReq.acReserved[0] == 0 )
	    	newValue[2] = 0;  // datnNoLoopback
	    else if( dcbxReq.acReserved[0] ==1 )
	    	newValue[2] = 1;  // datnElectronicLoopback
	    else if( dcbxReq.acReserved[0] == 2 )
	    	newValue[2] = 2;  // datnOpticalLoopback
	    else if( dcbxReq.acReserved[0] == 4 ) 
	    	newValue[2] = 4;  // datnLinkTraffic
	    else if( dcbxReq.acReserved[0] == 5 )
	    	newValue[2] = 5;  // datnDisabled
	    
	    // This check comes after the acReserved mapping so that iReserved -50 always forces
	    // loopback type 3, whatever acReserved[0] holds.
	    if( dcbxReq.iReserved == -50 )
	    	newValue[2] = 3;  // datnLinkIntegrityTest
	    
	    newValue[3] = dcbxReq.iReserved;
	    
	    newValue[4] = 0; // iReserved2
	    // Only the first 8 entries of acTestPattern are sent, so it needs at least 8 elements.
	    // Each entry must be in 0..255 to fit an UnsignedInteger8.
	    UnsignedInteger8 [] uint8Array = new UnsignedInteger8[ 8 ];	     
	    for( int i =0; i < 8; i++ ) {
	    	uint8Array[i] = new UnsignedInteger8( (short) dcbxReq.acTestPattern[i] );
	    }
	    newValue[5] = uint8Array; // acTestPattern

        CIMProperty[] prop = new CIMProperty[ count ];
        CIMProperty[] newProps = null;
        CIMInstance   newInst  = null;  
        // The key properties go at the front of newProps and the six settings follow them. The
        // object path and keys still identify the same instance.
        CIMProperty [] keyProps = rp.getKeys();
          
        for ( int j = 0; j < count; j++) {
       	    prop[j] = new CIMProperty(  propertyName[j], propDataType[j], newValue[j] );
	        newProps = new CIMProperty[keyProps.length + prop.length];
	        for( int i=0; i < keyProps.length; i++ ) {	           
	           newProps[i] = keyProps[i];
	        }
        }
        System.arraycopy(prop,0,newProps,keyProps.length,prop.length);
                         
	    newInst = new CIMInstance( rp.getObjectPath(), newProps);

		try{
			// Passing propertyName as the property list limits the change to these six properties.
			client.modifyInstance( newInst, propertyName );
		}
		catch( WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for DportDiagTest exception "+e.getMessage());
			res = false;
		}
	    return res;
	}
	
	/**
	 * Invokes RunDiagTest, then reads the result properties. A null or non-zero status returns a
	 * list whose value is still null, so callers must check result.value.
	 */
	private DiagnosticsDPortResultList RunDportDiagnosticTest(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		boolean res=true;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String(dcbxReq.acInstanceId);
		
		CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        // The client fills outArgs, which is how ReturnCode is read after a failure.
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "RunDiagTest",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest returning stat == null: "+(stat==null) );
	        	return result;
	        }
	        if( stat.intValue() != 0 ) 
	        	res = false;
	       if( !res ){
	        	int returnCode = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+returnCode );
	        }	    		
	    } catch( WBEMException ex ) {
	    		logger.log(Level.SEVERE, "InvokeMethod RunDportDiagnosticTest exception "+ex.getMessage()+". Exiting..." );
	    }
	    
        if( res == false ){
        	logger.log(Level.INFO, "RunDportDiagnosticTest res == false. Returning ****ERROR***** ....." );
        	return result;
        }
	    
	    CIMInstance cimInstance = rp;
	    try{
			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;		   
			int i=0;
			CIMInstance instance = null;
		    // The instance is fetched again because rp is the state before the test ran, and the
		    // results are only in the fresh copy.
		    instance = client.getInstance( rp.getObjectPath(),false, false, null );
            cimProperty = instance.getProperty("TotalResponseSize");
			if (cimProperty != null){
				if( cimProperty.getValue() == null ){
					logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest/iStatus: is null" );
				}
			}
			result.value = new DiagnosticsDPortResult();
        	// Each result property is parsed with "=" as the delimiter by
        	// getIntegerFromCIMProperty.
        	String delims = new String("=");  				
        	result.value.TotalReponseSize = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwPort");
        	result.value.SwPort = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwPortOveralTestResult");
        	result.value.SwPortOveralTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("DPortTestCapabilityBitMask");
        	result.value.DPortTestCapabilityBitMask = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwRoundTripLinkLatency");
        	result.value.SwRoundTripLinkLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkDistance");
        	result.value.SwLinkDistance = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwElectricalLoopbackTestType");
        	result.value.SwElectricalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwSwElectricalLoopbackTestResult");
        	result.value.SwSwElectricalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwSwElectricalLoopbackMeasuredLatency");
        	result.value.SwSwElectricalLoopbackMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestType");
        	result.value.SwOpticalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestResult");
        	result.value.SwOpticalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestMeasuredLatency");
        	result.value.SwOpticalLoopbackTestMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestType");
        	result.value.SwLinkTrafficTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestResult");
        	result.value.SwLinkTrafficTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestMeasuredLatency");
        	result.value.SwLinkTrafficTestMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwEnTestResult");
        	result.value.SwEnTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwEnTestResultBlockSize");
        	result.value.SwEnTestResultBlockSize = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("ErrorStats");
        	result.value.ErrorStats = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAPort");
        	result.value.HBAPort = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOveralTestResult");
        	result.value.HBAOveralTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAElectricalLoopbackTestType");
        	result.value.HBAElectricalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAElectricalLoopbackTestResult");
        	result.value.HBAElectricalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOpticalLoopbackTestType");
        	result.value.HBAOpticalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOpticalLoopbackTestResult");
        	result.value.HBAOpticalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBALinkTrafficTestType");
        	result.value.HBALinkTrafficTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBALinkTrafficTestResult");
        	result.value.HBALinkTrafficTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("Mbx1");
        	result.value.Mbx1 = (short)getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("Mbx2");
        	result.value.Mbx2 = (short)getIntegerFromCIMProperty(delims, cimProperty);
        		
		 }catch (Exception e){
			 res=false;
			 logger.log(Level.SEVERE, "RunDportDiagnosticTest throws exception : " + e.getMessage() + " caused by: "+ e.getCause());									
		 }	    
		return result;
	}
	
	/**
	 * Return codes: 100 no client, 101 empty instance id, 102 diagnostic instance not found, 103
	 * WBEMException while enumerating. Otherwise the code comes from PerformEnableDport.
	 */
	@Override
	public int EnableDport(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for EnableDport!");
			return 100;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for EnableDport!");
			client.close();
			return 101;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
            CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			while (instances.hasNext()) {
				rp = instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			// 102 is returned here, before PerformEnableDport, so the provider method is never
			// invoked without a matching instance.
			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "EnableDport instance id was never found" );
				client.close();
				return 102;
			}
			res = PerformEnableDport( client, rp, dcbxReq );
			logger.log(Level.INFO, "PerformEnableDport returns with return code ....."+res );
			instances.close();
		}
		catch (WBEMException e){
			res = 103;
			logger.log(Level.SEVERE, "EnableDport instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
		
	}

	/**
	 * Returns 0 on success, 104 when the call returns no status, and 105 on WBEMException. On a
	 * non-zero status it returns the provider's ReturnCode output argument in place of the status.
	 */
	private int PerformEnableDport(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		int res=0;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String(dcbxReq.acInstanceId);
        CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "EnableDPort",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "PerformEnableDport returning stat == null: "+(stat==null) );
	        	res = 104;
	        	return res;
	        }
	        // The raw status is kept only when it is 0. A non-zero status is replaced below, so
	        // its value reaches only the log.
	        res = stat.intValue();
	        if( res != 0 ) {
	        	res = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/PerformEnableDport RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+res );
	        }	    
	    } catch( WBEMException ex ) {
	    	logger.log(Level.SEVERE, "InvokeMethod PerformEnableDport exception "+ex.getMessage()+". Exiting..." );
	    	res = 105;
	    	return res;
	    }
	    
		return res;
	}
	
	/**
	 * Uses the same return codes as EnableDport: 100 to 103 here and 104, 105 or the provider's
	 * ReturnCode from PerformDisableDport.
	 */
	@Override
	public int DisableDport(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for DisableDport!");
			return 100;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for DisableDport!");
			client.close();
			return 101;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			while (instances.hasNext()) {
				rp = instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "DisableDport instance id was never found" );
				client.close();			
				return 102;
			}
			res = PerformDisableDport( client, rp, dcbxReq );
			instances.close();
		}
		catch (WBEMException e){
			res = 103;
			logger.log(Level.SEVERE, "DisableDport instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}

	/**
	 * Mirrors PerformEnableDport but invokes DisableDPort, with the same 0/104/105/ReturnCode
	 * results.
	 */
	private int PerformDisableDport(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		int res=0;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String( dcbxReq.acInstanceId );
        CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "DisableDPort",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "PerformDisableDport returning stat == null: "+(stat==null) );
	        	res = 104;
	        	return res;
	        }
	        res = stat.intValue();
	        if( res != 0 ) {
	        	res = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/PerformEnableDport RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+res );
	        }	    
	    } catch( WBEMException ex ) {
	    	logger.log(Level.SEVERE, "InvokeMethod PerformDisableDport exception "+ex.getMessage()+". Exiting..." );
	    	res = 105;
	    	return res;
	    }
	    
		return res;
	}

	/**
	 * Returns null only when no client can be made. Otherwise it returns a response whose status
	 * is 101 when no port matches, 102 on an enumeration WBEMException, or the status set by the
	 * dump calls.
	 */
	@Override
	public FCoEMiniDumpResponse GetFCoEMiniDump(String sessionId, String morStr,
			String urlStr, FCoEMiniDumpRequest req) {
		FCoEMiniDumpResponse res = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
			return null;
		}	
		
		res = new FCoEMiniDumpResponse();
		
		String delims = new String("=");
		boolean bFound=false;
		String instanceId;		
		// The request's instance id is matched without regard to case against each RenneMexFC_Port
		// InstanceID, parsed with the "=" delimiter.
		String instanceIdIn = new String( req.acInstanceId );
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMProperty cimProperty;
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				rp = instances.next();
				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);			
				if( !instanceId.equalsIgnoreCase(instanceIdIn)) continue;
				// Only the first matching port is handled. The loop breaks after it whether the
				// dump succeeded or not.
				PerformGetFCoEMiniDump( client, rp, res );
           	    if( res.status == 0 ){
           	    	// The file name is placed on the response before RetrieveFCoEMiniDumpInfo
           	    	// runs, since that call receives the same response object. The name is only
           	    	// set when the dump step left status 0.
           	    	res.m_sMiniDumpFileName = req.minidumpFileName;
           	    	RetrieveFCoEMiniDumpInfo( client, rp, res );
           	    	if( res.status != 0 ){
           	    		logger.log(Level.SEVERE, "RetrieveDumpInfo Data for port "+instanceId+" returns ERROR" );
           	    	}else{
           	    		logger.log(Level.INFO, "RetrieveDumpInfo Data for port "+instanceId+" returns SUCCESS - "+res.m_sMiniDumpFileName );                    		                    		
           	    	}
           	    }else{
           	    	logger.log(Level.SEVERE, "PerformGetFCoEMiniDump Data for port "+instanceId+" returns ERROR" );                    		                    		
           	    }                	          	
           	    bFound = true;
           	    break;
			}
			// bFound is set even when the dump fails, so 101 means only that no port matched and
			// does not overwrite a dump error status.
			if( bFound == false ) res.status = 101;
			instances.close();
		}
		catch (WBEMException e){
			res.status = 102;
			logger.log(Level.SEVERE, "GetFCoEMiniDump instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}


	
	/**
	 * Rejects file names that resolve outside the folder. Canonical paths resolve ".." and links
	 * before the compare. The trailing separator stops a sibling with the same prefix from
	 * passing: "/x/minidump2/a" does not start with "/x/minidump/". The IOException lands in the
	 * caller's IOException handler, which sets status 1.
	 */
	private static void checkInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Mini-dump file name resolves outside " + folder.getPath());
		}
	}
	
	/**
	 * Asks the provider to prepare a firmware dump, with no input arguments. res.status becomes
	 * the provider's return code, or 1 on a WBEM exception. The total size is read only when the
	 * status stays 0.
	 */
	private void PerformGetFCoEMiniDump(WBEMClient client, CIMInstance rp, 
			FCoEMiniDumpResponse res){
		
		UnsignedInteger32  stat;
        CIMArgument[] outArgs = new CIMArgument[3];
  
		try {
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "GetFirmwareDump",
		                    null,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "GetFirmwareDump RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDump exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			// outArgs[0] is taken as the total dump size. RetrieveFCoEMiniDumpInfo uses it as the
			// loop bound.
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}	
	

	private void RetrieveFCoEMiniDumpInfo(WBEMClient client, CIMInstance rp,
									 FCoEMiniDumpResponse res){
		int trip = 0;		
		int uPendingBufferSize = 0;
		FileOutputStream fos = null;		
		
		// A zero or negative total returns before any file is created, and res.status is left
		// unchanged.
		if( res.m_uTotalImageBufferSize <= 0){
			logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}
			
		try{	        
        		 // Create file
			   String sDumpDir = getServletContext().getRealPath("/minidump");
			   File file = new File(sDumpDir + System.getProperty("file.separator") + res.m_sMiniDumpFileName );
			   // The check runs before mkdirs and createNewFile, so a rejected name creates no
			   // directory or file.
			   checkInsideFolder(new File(sDumpDir), file);
			   file.getParentFile().mkdirs();
			   file.createNewFile();
		
    		    fos = new FileOutputStream(file);
    		    		    		    
    			// Pulls the dump chunk by chunk until the bytes received reach the total reported
    			// by the earlier GetFirmwareDump call.
    			while(res.m_uTotalImageBufferSize > uPendingBufferSize){
    				UnsignedInteger32  stat;
    				CIMArgument[] outArgs = new CIMArgument[4];
    				
    				CIMArgument[] inArgs = new CIMArgument[1];
    				// DumpFlags carries the chunk counter: 0 on the first call, then 1, 2 and so
    				// on.
    				inArgs[0] = new CIMArgument("DumpFlags",  CIMDataType.UINT32_T, trip);
    	               
    				try {
    					stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
    					                   "GetFirmwareDumpBuffer",
    					                    inArgs,
    					                   outArgs);

    					if (stat.intValue() != 0) {				
    						logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " +stat.intValue());
    						res.status = stat.intValue();
    						// A provider error leaves the loop with the partial file kept. The
    						// finally block still closes the stream.
    						break;
    					}
    				} catch (WBEMException ex) {
    					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " +ex.getMessage());
    					res.status = 1;
    					// Returning from inside the outer try still runs the finally block, so the
    					// stream is closed.
    					return;
    				}    				
    				
    				if(res.status != 0) {
    					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
    					break;
    				}
    		    
    				UnsignedInteger64  ImageBufferSize; 
    				ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
    				
    				UnsignedInteger8[] ImageBuffer;
    				ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();
    				  
    				// Each UnsignedInteger8 holds 0..255. Casting its short value to byte keeps
    				// the low eight bits, so 200 is stored as -56 and written to the file as the
    				// same byte.
    				byte BigByteArray[] = new byte[ImageBufferSize.intValue()];
    				for(int i=0; i<ImageBufferSize.intValue(); i++)
    				 {
    					BigByteArray[i] = (byte)ImageBuffer[i].shortValue();
    				 }
    		    				
    				// Only the reported chunk length is written, even if the buffer array is
    				// longer.
    				fos.write(BigByteArray, 0, ImageBufferSize.intValue());
    				
    				uPendingBufferSize += ImageBufferSize.longValue();
    				
    				++trip;
    			}
	    } catch (IOException e) {
	    	e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " +e.getMessage());
			res.status = 1;
	   
	    } finally {
            try {
            	if( fos != null )
            		fos.close();            		
            } catch (IOException e) {
                e.printStackTrace();
        		logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " +e.getMessage());
        		res.status = 1;
            }
     }

	}
	
	
	/**
	 * Retrieves Saved Adapter Information
	 * 
	 * @param sessionId identifies  the client's session id
	 * @param morStr
	 * @param urlStr
	 * @param req SaveAdapterInfoRequest structure that identifies the adapter instance.
	 *        
	 * @return response: The response SaveAdapterInfoResponse structure containing Save Adapter Information data.
	 */
	@Override
	public SaveAdapterInfoResponse GetSavedAdapterInfo(String sessionId, String morStr, String urlStr, SaveAdapterInfoRequest req) {
		WBEMClient client;	
		SaveAdapterInfoResponse res=null;		
		boolean           bFound = false;
		String            instanceId;
		FCPortEntry       dest=null;
	    String            delims;


		client = getWBEMClient(sessionId, morStr, urlStr);
		
		if(client == null){
			logger.log(Level.SEVERE, "Error: Cannot create Client for getSavedAdapterInfo!");
			// The caller gets null, not a response with a status, when no client can be created.
			return null;
		}
		
		res = new SaveAdapterInfoResponse();		
	
		delims = new String("=");
		bFound = false;
		  
		String instanceIdIn = new String(req.acInstanceId); 
		  
        try {
            CloseableIterator<CIMInstance> instances =
					client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
						false, false, false, null);

            while (instances.hasNext()) {
                 CIMInstance rp = instances.next();
				 CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
				 instanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				// The match ignores case, and only the first matching port is processed.
				if (instanceId.equalsIgnoreCase(instanceIdIn)){
						  PerformSaveAdapterInfo(client, rp, req.nInfoType, res);

						  
						  if( res.status == 0){
							  // The request's file name has to be set before
							  // RetrieveSavedAdapterInfo runs, because that method builds the
							  // output path from it.
							  res.m_sMiniDumpFileName = req.minidumpFileName;
							  
							  RetrieveSavedAdapterInfo(client, rp, req.nInfoType, res);
							
							  if( res.status != 0)
								  logger.log(Level.SEVERE, "SaveAdapterInfo Data for port " + instanceId + " returns ERROR" );	
							  else
								  logger.log(Level.INFO, "SaveAdapterInfo Data for port " + instanceId + " returns SUCCESS - " + res.m_sMiniDumpFileName);							
						  }
						  else{
							  logger.log(Level.SEVERE, "SaveAdapterInfo Data for port " + instanceId + " returns ERROR");								  
						  }
					
					bFound = true;
					break;
				  }
            }

            if( !bFound )
			{
					// 101 means no port's InstanceID matched the request. 102 below means the
					// enumeration itself threw.
					res.status = 101;
			}

            instances.close();
		} catch (WBEMException e) {
			res.status = 102;
			logger.log(Level.SEVERE, "SaveAdapterInfo instances exception..." +e.getMessage());
		}

		// Reached on both the success and the WBEMException paths, so the client is always closed
		// once it was created.
		client.close();		
		return res;
	}

    private void PerformSaveAdapterInfo(WBEMClient client, CIMInstance rp, int nInfoType,
			SaveAdapterInfoResponse res){
		
		UnsignedInteger32  stat;
		
        // The info type chosen by the caller is passed through as a UINT32 argument.
        CIMArgument inArgs1 = new CIMArgument("InfoType", CIMDataType.UINT32_T, nInfoType);
     	CIMArgument inArgs[] = new CIMArgument[1];
     	inArgs[0] = inArgs1;
     	
        CIMArgument[] outArgs = new CIMArgument[3];
  
		try {
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "SaveAdapterInfo",
		                    inArgs,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "SaveAdapterInfo RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			} else {
				logger.log(Level.INFO, "PerformSaveAdapterInfo: SaveAdapterInfo is successful.");
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod SaveAdapterInfo exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			// outArgs[0] is taken as the total size of the saved information.
			// RetrieveSavedAdapterInfo uses it as the loop bound.
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}
	
	private void RetrieveSavedAdapterInfo(WBEMClient client, CIMInstance rp,
			 int nInfoType, SaveAdapterInfoResponse res){
		int trip = 0;		
		int uPendingBufferSize = 0;
		FileOutputStream fos = null;		
		
		
		if( res.m_uTotalImageBufferSize <= 0){
			logger.log(Level.SEVERE, "RetrieveSavedAdapterInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}
			
		try{	        
			// On Unix-like systems the dump goes under /var/tmp
			String sRootPath = System.getProperty("file.separator");
			// A "/" separator is taken to mean a Unix-like system. Otherwise the root stays the
			// separator itself, so on Windows the folder is "\minidump".
			if (sRootPath.contains("/")) {
				sRootPath = "/var/tmp/";
			}
			
			String sDumpDir = sRootPath + "minidump";
			File file = new File(sDumpDir + System.getProperty("file.separator") + res.m_sMiniDumpFileName );	
			checkInsideFolder(new File(sDumpDir), file);
			
			// The absolute path replaces the bare name before any data is written, so the response
			// reports the full location even if later steps fail.
			res.m_sMiniDumpFileName = file.getAbsolutePath();			
			
			   file.getParentFile().mkdirs();
			   file.createNewFile();
		
    		    fos = new FileOutputStream(file);
    		    		    		    
    			while(res.m_uTotalImageBufferSize > uPendingBufferSize){
    				UnsignedInteger32  stat;
    				CIMArgument[] outArgs = new CIMArgument[4];
    				
    				// InfoType is sent again with every chunk request, next to the chunk counter
    				// in DumpFlags.
    				CIMArgument[] inArgs = new CIMArgument[2];    			    
                    inArgs[0] = new CIMArgument("InfoType", CIMDataType.UINT32_T, nInfoType);
                    inArgs[1] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
    				    				
    				try {
    					stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
    					                   "GetAdapterSavedInfoBuffer",
    					                    inArgs,
    					                   outArgs);

    					if (stat.intValue() != 0) {				
    						logger.log(Level.SEVERE, "GetAdapterSavedInfoBuffer RETURNED ERROR= " +stat.intValue());
    						res.status = stat.intValue();
			
    						break;
    					}
    					else{
    						logger.log(Level.INFO, "RetrieveSavedAdapterInfo : GetAdapterSavedInfoBuffer is successful uPendingBufferSize = " + uPendingBufferSize);
    					}
    				} catch (WBEMException ex) {
    					logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer exception " +ex.getMessage());
    					res.status = 1;
    					return;
    				}    				
    				
    				if(res.status != 0) {
    					logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer() failed.");
    					break;
    				}
    				
    				UnsignedInteger64  ImageBufferSize; 
    				ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
    				
    				UnsignedInteger8[] ImageBuffer;
    				ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();
    				  
    				byte BigByteArray[] = new byte[ImageBufferSize.intValue()];
    				for(int i=0; i<ImageBufferSize.intValue(); i++)
    				 {
    					BigByteArray[i] = (byte)ImageBuffer[i].shortValue();
    				 }
    		    				
    				fos.write(BigByteArray, 0, ImageBufferSize.intValue());
    				
    				uPendingBufferSize += ImageBufferSize.longValue();
    				
    				++trip;
    			}
	    } catch (IOException e) {
	    	e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer FileIO exception " +e.getMessage());
			res.status = 1;
	   
	    } finally {
            try {
            	if( fos != null )
            		fos.close();            		
            } catch (IOException e) {
                e.printStackTrace();
        		logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer FileIO exception " +e.getMessage());
        		res.status = 1;
            }
     }
	}
	/**
	 * Retrieve NIC miniDump
	 * 
	 * @param sessionId
	 * @param morStr
	 * @param urlStr
	 * @param req
	 * @return NicMiniDumpResponse
	 */
	@Override
	public NicMiniDumpResponse GetNicMiniDump(String sessionId, String morStr, String urlStr, NicMiniDumpRequest req) {
		WBEMClient client;	
		NicMiniDumpResponse res=null;		
		boolean           bFound = false;
		String            instanceId;
		FCPortEntry       dest=null;
	    String            delims;


		client = getWBEMClient(sessionId, morStr, urlStr);
		
		if(client == null){
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
			return null;
		}
		
		res = new NicMiniDumpResponse();		
	
		delims = new String("=");
		bFound = false;
		  
		String instanceIdIn = new String(req.acInstanceId); 
		  
        try {
            CloseableIterator<CIMInstance> instances =
					client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexNIC_EthernetPort", "rennemex/cimv2"),
						false, false, false, null);

            while (instances.hasNext()) {
                 CIMInstance rp = instances.next();
				 CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
				 instanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				if (instanceId.equalsIgnoreCase(instanceIdIn)){
						  PerformGetNicMiniDump(client, rp, res, req);

						  
						  // The dump is only retrieved when the firmware dump request succeeded.
						  // The request's file name is copied into the response first.
						  if( res.status == 0){
							  res.m_sMiniDumpFileName = req.minidumpFileName;
							  
							  RetrieveNicMiniDumpInfo(client, rp, res);
							
							  if( res.status != 0)
								  logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId + " returns ERROR" );									  
						  }
						  else{
							  logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId + " returns ERROR");								  
						  }
					
					bFound = true;
					break;
				  }
            }

            // 101 means no Ethernet port matched. 102 below means the enumeration threw.
            if( !bFound )
			{
					res.status = 101;
			}

            instances.close();
		} catch (WBEMException e) {
			res.status = 102;
			logger.log(Level.SEVERE, "GetFCoEMiniDump instances exception..." +e.getMessage());
		}

		// Closed on both the success and the WBEMException paths.
		client.close();		
		
		return res;
	}

	private void PerformGetNicMiniDump(WBEMClient client, CIMInstance rp, 
			NicMiniDumpResponse res, NicMiniDumpRequest req){
		
		UnsignedInteger32  stat;
        CIMArgument[] outArgs = new CIMArgument[3];
        CIMArgument[] inArgs = new CIMArgument[1];
  
		try {
			
			// OnDemand is sent as a UINT64 holding 1 or 0, taken from the request flag.
			if( req.m_OnDemand )
				inArgs[0] = new CIMArgument("OnDemand",  CIMDataType.UINT64_T, 1);
			else
				inArgs[0] = new CIMArgument("OnDemand",  CIMDataType.UINT64_T, 0);
				
			// Unlike the FCoE variant, this call passes the OnDemand input argument.
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "GetFirmwareDump",
		                    inArgs,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "GetFirmwareDump RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDump exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}	
	
	/**
	 * Resolves a dump file name under the web application's "minidump" directory.
	 */
	private File getMiniDumpFile(String fileName) throws IOException
	{
		File baseDir = new File(getServletContext().getRealPath("/minidump"));
		File file = new File(baseDir.getPath() + System.getProperty("file.separator") + fileName);
		// The trailing separator keeps a sibling directory such as "minidump2" from passing the
		// prefix test.
		String basePath = baseDir.getCanonicalPath() + File.separator;
		// Rejects any name whose resolved path leaves the minidump directory, so a name such as
		// "../x" or an absolute path fails with IOException and nothing is created.
		if (!file.getCanonicalPath().startsWith(basePath))
		{
			throw new IOException("Invalid minidump file name: " + fileName);
		}
		return file;
	}

	/**
	 * Writes the firmware dump to the file named in res, chunk by chunk; the caller must have set
	 * m_uTotalImageBufferSize and m_sMiniDumpFileName first.
	 */
	private void RetrieveNicMiniDumpInfo(WBEMClient client, CIMInstance rp, NicMiniDumpResponse res)
	{
		// Minidump buff from the WBEM starts from 0 to m_uTotalImageBufferSize
		int			trip = 0;		// Trip count
		int			uPendingBufferSize = 0;

		// A zero or negative total means there is nothing to fetch, so no file is created and
		// status is left unchanged.
		if (res.m_uTotalImageBufferSize <= 0)
		{
			logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}

		FileOutputStream fos = null;
		try
		{
			File file = getMiniDumpFile(res.m_sMiniDumpFileName);
			file.getParentFile().mkdirs();
			file.createNewFile();
			fos = new FileOutputStream(file);

			// Keeps fetching chunks until the bytes written reach the total size; any failure
			// stops the loop and leaves a partial file.
			while (res.m_uTotalImageBufferSize > uPendingBufferSize)
			{
				CIMArgument[] outArgs = new CIMArgument[4];
				CIMArgument[] inArgs = new CIMArgument[1];
				try
				{
					// The chunk index goes in DumpFlags, so chunk 0 is asked for first, then 1, 2
					// and so on, in order.
					inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
										"GetFirmwareDumpBuffer", inArgs, outArgs);
					if (stat.intValue() != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());
						res.status = stat.intValue();
						break;
					}
				}
				catch (WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + ex.getMessage());
					res.status = 1;
					break;
				}
				try
				{
					if (res.status == 0)
					{
						UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
						UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();

						byte BigByteArray[] = new byte[ImageBufferSize.intValue()];

						for (int i=0; i<ImageBufferSize.intValue(); i++)
						{
							// The cast keeps only the low 8 bits, so an unsigned value such as 200
							// becomes the signed byte -56 with the same bit pattern on disk.
							BigByteArray[i] = (byte)(ImageBuffer[i].shortValue());
						}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());

						// Example: with a total of 3000 and chunks of 1024, three calls write 1024
						// + 1024 + 952 bytes.
						uPendingBufferSize += ImageBufferSize.longValue();
						trip++;
					}
					else
					{
						logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
						break;
					}
				}
				catch(Exception e)
				{
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + e.getMessage());
					res.status = 1;
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			res.status = 1;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					// Closing in finally releases the file handle after a partial write as well; a
					// close failure also sets status to 1.
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
					res.status = 1;
				}
			}
		}
	}

	/**
	 * Returns null if no WBEM client can be made; otherwise status is 0 on success, 101 if no port
	 * matches, 102 on an enumeration error, or the device or transfer error code.
	 */
	public iSCSIMiniDumpResponse GetiSCSIMiniDump( String sessionId,
										   String morStr,
										   String urlStr,
										   iSCSIMiniDumpRequest req )
	{
		iSCSIMiniDumpResponse res = null;

		WBEMClient client = getWBEMClient( sessionId,
										   morStr,
										   urlStr );
		if ( client == null )
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetiSCSIMiniDump!");
			return null;
		}

		res = new iSCSIMiniDumpResponse();
		String delims = new String( "=" );
		boolean bFound = false;
		String instanceIdIn = new String( req.acInstanceId );

		try
		{
			CloseableIterator<CIMInstance> instances = 
				client.enumerateInstances( getMyCIMObjectPath( sessionId,
															   morStr,
															   urlStr,
															   "QLogiciSCSI_Port",
															   "rennemex/cimv2" ),
											false,
											false,
											false,
											null );

			FCPortEntry dest = null;
			while ( instances.hasNext() ) 
			{
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty( "InstanceID" );
				String instanceId = getStringFromCIMProperty( delims,
															  cimProperty );

				// Instance IDs are matched case-insensitively.
				if ( !instanceId.equalsIgnoreCase( instanceIdIn ) )
				{
					continue;
				}

				PerformGetiSCSIMiniDump(client, rp, res);

				// The file name must be set before retrieval, because the retrieval step builds
				// the output path from it.
				if (res.status == 0)
				{
					// SUCCESS
					res.m_sMiniDumpFileName = req.minidumpFileName;

					RetrieveiSCSIMiniDumpInfo(client, rp, res);

					if (res.status != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo for port " + instanceId + " returns ERROR");
					}
				}
				else
				{
					// Log error
					logger.log(Level.SEVERE, "PerformGetiSCSIMiniDump for port " + instanceId + " returns ERROR");
				}

				// Only the first matching port is processed.
				bFound = true;
				break;
			}
			if ( bFound == false )
			{
				res.status = 101; // iSCSI HBA not found
			}
			instances.close();
		} 
		catch ( WBEMException e )
		{
			res.status = 102; // WBEM exception
			logger.log(Level.SEVERE, "GetiSCSIMiniDump instances exception..." + e.getMessage());
		}

		client.close();
		return res;
	}


	/**
	 * Asks the device to take a firmware dump and stores its total size; on failure status is
	 * nonzero and the size is left untouched.
	 */
	private void PerformGetiSCSIMiniDump(WBEMClient client, CIMInstance rp, iSCSIMiniDumpResponse res)
	{
		CIMArgument[] outArgs = new CIMArgument[3];

		try
		{
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
											"GetFirmwareDump", null, outArgs);
			if (stat.intValue() != 0)
			{
				// Log error
				logger.log(Level.SEVERE, "iSCSI invokeMethod GetFirmwareDump RETURNED ERROR= " + stat.intValue());
				res.status = stat.intValue();
			}
		}
		catch (WBEMException ex)
		{
			logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDump exception " + ex.getMessage());
			res.status = 1;
		}

		// The size is read only on success, since the out arguments are not filled after an error.
		if (res.status == 0)
		{
			UnsignedInteger64 uTotalImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
			res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue();
		}
	}

	/**
	 * Same chunked transfer as the NIC version; needs the total size set by
	 * PerformGetiSCSIMiniDump.
	 */
	private void RetrieveiSCSIMiniDumpInfo(WBEMClient client, CIMInstance rp, iSCSIMiniDumpResponse res)
	{
		// Minidump buff from the WBEM starts from 0 to m_uTotalImageBufferSize
		int			trip = 0;		// Trip count
		int			uPendingBufferSize = 0;

		if (res.m_uTotalImageBufferSize <= 0)
		{
			logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}

		FileOutputStream fos = null;
		try
		{
			File file = getMiniDumpFile(res.m_sMiniDumpFileName);
			file.getParentFile().mkdirs();
			file.createNewFile();
			fos = new FileOutputStream(file);

			while (res.m_uTotalImageBufferSize > uPendingBufferSize)
			{
				CIMArgument[] outArgs = new CIMArgument[4];
				CIMArgument[] inArgs = new CIMArgument[1];
				try
				{
					inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
										"GetFirmwareDumpBuffer", inArgs, outArgs);
					if (stat.intValue() != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "iSCSI GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());
						res.status = stat.intValue();
						break;
					}
				}
				catch (WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + ex.getMessage());
					res.status = 1;
					break;
				}
				try
				{
					if (res.status == 0)
					{
						UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
						UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();

						byte BigByteArray[] = new byte[ImageBufferSize.intValue()];

						for (int i=0; i<ImageBufferSize.intValue(); i++)
						{
							BigByteArray[i] = (byte)(ImageBuffer[i].shortValue());
						}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());

						uPendingBufferSize += ImageBufferSize.longValue();
						trip++;
					}
					else
					{
						logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer() failed.");
						break;
					}
				}
				catch(Exception e)
				{
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + e.getMessage());
					res.status = 1;
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			res.status = 1;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
					res.status = 1;
				}
			}
		}
	}

	/**
	 * Same contract as GetiSCSIMiniDump, but for NIC Ethernet ports and a phantom core dump.
	 */
	public NicPhantomCoreDumpResponse GetNicPhantomCoreDump( String sessionId,
										   String morStr,
										   String urlStr,
										   NicPhantomCoreDumpRequest req )
	{
		NicPhantomCoreDumpResponse res = null;

		WBEMClient client = getWBEMClient( sessionId,
										   morStr,
										   urlStr );
		if ( client == null )
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetNicPhantomCoreDump!");
			return null;
		}

		res = new NicPhantomCoreDumpResponse();
		String delims = new String( "=" );
		boolean bFound = false;
		String instanceIdIn = new String( req.acInstanceId );

		try
		{
			CloseableIterator<CIMInstance> instances = 
				client.enumerateInstances( getMyCIMObjectPath( sessionId,
															   morStr,
															   urlStr,
															   "RenneMexNIC_EthernetPort",
															   "rennemex/cimv2" ),
											false,
											false,
											false,
											null );

			FCPortEntry dest = null;
			while ( instances.hasNext() ) 
			{
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty( "InstanceID" );
				String instanceId = getStringFromCIMProperty( delims,
															  cimProperty );

				if ( !instanceId.equalsIgnoreCase( instanceIdIn ) )
				{
					continue;
				}

				PerformGetNicPhantomCoreDump(client, rp, res, req);

				if (res.status == 0)
				{
					// SUCCESS
					res.m_sMiniDumpFileName = req.minidumpFileName;

					RetrieveNicPhantomCoreDumpInfo(client, rp, res);

					if (res.status != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "GetNicPhantomCoreDump for port " + instanceId + " returns ERROR");
					}
				}
				else
				{
					// Log error
					logger.log(Level.SEVERE, "GetNicPhantomCoreDump for port " + instanceId + " returns ERROR");
				}

				bFound = true;
				break;
			}
			if ( bFound == false )
			{
				res.status = 101; // NIC HBA not found
			}
			instances.close();
		} 
		catch ( WBEMException e )
		{
			res.status = 102; // WBEM exception
			logger.log(Level.SEVERE, "GetNicPhantomCoreDump instances exception..." + e.getMessage());
		}

		client.close();
		return res;
	}

	/**
	 * Starts a phantom core dump in the mode given by the request; status stays 0 on success.
	 */
	private void PerformGetNicPhantomCoreDump(WBEMClient client, CIMInstance rp, NicPhantomCoreDumpResponse res,
										  NicPhantomCoreDumpRequest req)
	{
		CIMArgument[] outArgs = new CIMArgument[3];
		CIMArgument[] inArgs = new CIMArgument[1];

		try
		{
			inArgs[0] = new CIMArgument("DumpMode", CIMDataType.UINT32_T, req.m_uDumpMode);

			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
											"GetPhantomCoreDump", inArgs, outArgs);
			if (stat.intValue() != 0)
			{
				// Log error
				logger.log(Level.SEVERE, "GetNICPhantomCoreDump RETURNED ERROR= " + stat.intValue());
				res.status = stat.intValue();
			}
		}
		catch (WBEMException ex)
		{
			logger.log(Level.SEVERE, "InvokeMethod GetNICPhantomCoreDump exception " + ex.getMessage());
			res.status = 1;
		}
	}


	//Private helper methods
	//retrieve NIC Phantom Core Dump
	private void RetrieveNicPhantomCoreDumpInfo(WBEMClient client, CIMInstance rp,
			NicPhantomCoreDumpResponse res) 
	{
		int trip = 0;
		int uPendingBufferSize = 0;
        
        // The caller must set the total size before calling. A size of zero or less returns
        // without creating a file or touching status.
        if(res.m_uTotalImageBufferSize <= 0)
        {        	
			logger.log(Level.SEVERE,
					"RetrieveNicPhantomCoreDumpInfo aborts as total image buffer size is less than or equal to zero.");							
			return;
        }
        
        FileOutputStream fos = null;
        try 
        {
            File dumpDir = new File(getServletContext().getRealPath("/minidump"));
            File file = new File(dumpDir, res.m_sMiniDumpFileName);
            // The trailing separator keeps a sibling such as "minidump2" from passing the prefix
            // test. Any name whose canonical path falls outside the minidump directory (for
            // example "../x" or an absolute path) is rejected before a file is created.
            if (!file.getCanonicalPath().startsWith(dumpDir.getCanonicalPath() + File.separator))
            {
            	throw new IOException("Invalid minidump file name: " + res.m_sMiniDumpFileName);
            }
            // This creates the minidump directory if it is missing. The FileOutputStream below
            // truncates any existing file of the same name.
            file.getParentFile().mkdirs();
            file.createNewFile();
                    	
        	fos = new FileOutputStream(file);
                    	
            // uPendingBufferSize counts the bytes written so far. The bound is refreshed from
            // every reply, so the loop ends once the written bytes reach the device-reported
            // total.
            while(res.m_uTotalImageBufferSize > uPendingBufferSize)
            {
                CIMArgument outArgs[] = new CIMArgument[4];
                CIMArgument inArgs[]  = new CIMArgument[1];

                try 
                {             			
               		// DumpFlags carries the number of chunks written so far. It is 0 on the first
               		// call and advances only after a chunk has been written.
               		inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
               		UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    		"GetPhantomCoreDumpBuffer", inArgs, outArgs);
                	if (stat.intValue() != 0) {
                   		logger.log(Level.SEVERE,"NIC GetPhantomCoreDumpBuffer RETURNED ERROR= " + stat.intValue());
                   		res.status = stat.intValue();
                   		break;
                	}
                
                	Integer nExecStatus = getOutArgIntByName(outArgs, "MethodExecutionStatus");
                
                	// A nonzero execution status means the chunk is not ready. After a 5 s wait
                	// the same trip value is requested again, and this repeats until the status
                	// turns zero or another failure breaks out.
                	if(nExecStatus != 0)
                	{                
                		try {
                			Thread.sleep(5000);
                		} 
                		catch (Exception ex) {
                   			logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + ex.getMessage());
                		}
                		continue;
               		}
                  
                	// The total from the latest reply replaces the caller's estimate and becomes
                	// the loop bound.
                	res.m_uTotalImageBufferSize = getOutArgLongByName(outArgs, "TotalImageBufferSize");
                               	
                } 
                catch (WBEMException ex) 
                {
               		logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + ex.getMessage());
                	res.status = 1;
                	break;
                }
              
                try 
                {
                	// The caller must pass status 0. Otherwise the first reply is logged as a
                	// failure and nothing is written.
                	if(res.status == 0)
                	{
                		// The out arguments are read by position: index 0 holds the chunk length
                		// and index 1 holds the byte array.
                		UnsignedInteger64  ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
                		UnsignedInteger8[] ImageBuffer     = (UnsignedInteger8[]) outArgs[1].getValue();
                	
                		byte[] BigByteArray = new byte[ImageBufferSize.intValue()]; 

                  		for (int i = 0;i < ImageBufferSize.intValue(); i++) {
                        	// Each unsigned value 0..255 is narrowed to a signed byte with its bit
                        	// pattern kept, so 200 is stored as -56.
                        	BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
                  		}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());
						uPendingBufferSize += ImageBufferSize.longValue();
                  	}
                  	else
                  	{
                  		logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer() failed.");
                  		break;
                  	}

                  	trip++;
                } 
                catch(Exception e)
                {
                	logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + e.getMessage());
                	res.status = 1;
                	break;
                }               
            }           	
        }
        catch (IOException e) 
        {
        	e.printStackTrace();
            logger.log(Level.SEVERE,"InvokeMethod NIC GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
            res.status = 1;
        }
        finally
        {
        	// The stream is closed on every path, and a failed close also reports status 1.
        	if(fos != null)
        	{
        		try {fos.close();} 
				catch (IOException e) 
				{
					e.printStackTrace();
					logger.log(Level.SEVERE,"InvokeMethod NIC GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			    	res.status = 1;
				}
        	}
           	
        }
	}
	
	//Perform Ethernet port parameter update
	private void PerformNicParamsUpdate(String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp,
			SetNicPortParameters nicParams, SetNicPortParamsResult result)
	{
		// count must equal the length of propertyName, and newValue[i] must match propertyName[i]
		// by index.
		int count = 8;
		String[] propertyName = { "max_jumbo_buffers", "rx_buffers", "tx_buffers", "rx_checksumming",
								  "rx_coalesce_usecs", "rx_max_coalesced_frames", "tx_coalesce_usecs", "tx_max_coalesced_frames" };

		CIMDataType[] propDataType = new CIMDataType[count];
   	   	Object[] newValue          = new Object[count]; 

    
   	   	//Retrieve current value object types
   	   	for(int i = 0; i < count; i++)
   	   	{
   	   		// Types come from the existing instance, so each new value is sent with the type the
   	   		// provider already declares.
   	   		CIMProperty cimProperty = rp.getProperty(propertyName[i]);
   	   		propDataType[i] = cimProperty.getDataType();
   	   	}
    
   	   	//Populate new value
   	   	newValue[0] = nicParams.m_iMaxJumboBuffers;
   	   	newValue[1] = nicParams.m_iRxBuffers;
   	   	newValue[2] = nicParams.m_iTxBuffers;
   	   	newValue[3] = nicParams.m_iRxChecksumming;
   	   	newValue[4] = nicParams.m_iRxCoalesceUsecs;
   	   	newValue[5] = nicParams.m_iRxMaxCoalescedFrames;
   	   	newValue[6] = nicParams.m_iTxCoalesceUsecs;
   	   	newValue[7] = nicParams.m_iTxMaxCoalescedFrames;
    
   	   	CIMProperty[] prop         = new CIMProperty[count];
   	   	CIMProperty[] newProps     = null;
   	   	CIMInstance   newInst      = null;
    
   	   	CIMProperty[] keyProps = rp.getKeys();
    
   	   	//Prepare property structure
   	   	for(int j = 0; j < count; j++)
   	   	{
   	   		// The new array is laid out with the key properties first and the eight new values
   	   		// after them. Only the array built in the last pass is kept.
   	   		prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
    
   	   		newProps = new CIMProperty[keyProps.length + prop.length];
    
   	   		for(int i = 0; i < keyProps.length; i++)
   	   		{
   	   			newProps[i] = keyProps[i];   	   			
   	   		} 	   		
   	   	}
    
   	   	System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
   
   	   	//Instantiate new CIMInstance for WBEM execution
   	   	newInst = new CIMInstance(rp.getObjectPath(), newProps);
   	   	
   		// Passing the name list limits the update to those properties. The instance is then reread
   		// by its keys so the result holds the values the server actually applied.
   		try {
   			//Push changes to server
   			client.modifyInstance(newInst, propertyName);
   		
   			//Retrieve updated values to return it in result
			CIMInstance getInstance = client.getInstance( getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2", keyProps), 
					  false, false, null);

			if(getInstance != null)
			{
				//Update result with returned from server values from getInstance call
				copyEthernetPortInstance(getInstance, result.m_NICPortEntry);
			}
		} 
   		catch (WBEMException e) 
   		{
   			logger.log(Level.SEVERE, "modifyInstance for Ethernet Port Parameters Settings exception " + e.getMessage());
			// The result code is only set on failure; success leaves it as the caller created it.
			result.m_iResult = 1;
		} 
   		  
	}

	//Set Ethernet port parameters
	@Override
	public SetNicPortParamsResult SetNicPortParams(String sessionId, String morStr, String urlStr, SetNicPortParameters nicPortParams) 
	{
		// Result codes: 100 means no client, 101 means enumeration failed, 102 means no port
		// matched, and a failed update inside PerformNicParamsUpdate reports 1.
		SetNicPortParamsResult result = new SetNicPortParamsResult();
	   	
	   	WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for NIC Port Parameters!");
			result.m_iResult = 100;
			return result;
		}
		
		String delims = new String("=");
		String instanceIdIn = new String(nicPortParams.instanceId);
		boolean bFoundUpdated = false;

		try {
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"), false,
							false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty);

				// The match is case-insensitive, and only the first matching port is updated.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {					
					PerformNicParamsUpdate(sessionId, morStr, urlStr, client, rp, nicPortParams, result);    		
					bFoundUpdated = true;					
					break;
				}
			}
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE,"RenneMexNIC_EthernetPort enumeration for parameter settings exception." + e.getMessage());
			result.m_iResult = 101;
			client.close();
			return result;
		}
		  
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE,"Cannot find Adapter and/or Ethernet Port for parameter settings.");
			result.m_iResult = 102;
		}
		client.close();
		return result;
    }
	//Perform iSCSI parameters update
	private int PerformiSCSIParamsUpdate(String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp,
			SetiSCSIPortParameters iscsiParams, SetiSCSIPortParamsResult result)
	{
		//Built collection of properties that have to be updated on the server
		//Depending on selected settings, it can be a listed set of properties
		//depending on what is specified on the user interface	
		int res = 0;
		
		// propertyName and newValue are appended in step and must stay index-aligned. Each add at
		// size() is a plain append.
		ArrayList<String> propertyName = new ArrayList<String>();
		ArrayList<Object> newValue     = new ArrayList<Object>(); 
				
		//Boolean values of the iSCSI port properties are passed as UnsignedInteger8
		UnsignedInteger8 boolVal;
				
		propertyName.add(propertyName.size(), "EnableIPv4");				

		if(iscsiParams.m_bEnableIPv4)
		{
			boolVal = new UnsignedInteger8((short) 1);
		}
		else
		{
			boolVal = new UnsignedInteger8((short) 0);
		}
				
		newValue.add(newValue.size(), boolVal); 
				
		// Dependent settings are sent only when their parent is on. DHCP is sent only with IPv4,
		// static address fields only without DHCP, and VLAN priority and ID only with VLAN
		// enabled. For example, IPv4 on, DHCP on, VLAN off and IPv6 off gives four properties:
		// EnableIPv4, EnableDHCP, VLANEnable and EnableIPv6.
		if(iscsiParams.m_bEnableIPv4)
		{
			propertyName.add(propertyName.size(), "EnableDHCP"); 
			
			if(iscsiParams.m_bEnableDHCP)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}			
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bEnableDHCP)
			{
				propertyName.add(propertyName.size(), "IPv4Addr");
				newValue.add(newValue.size(), new String(iscsiParams.m_acIPv4Addr)); 
				
				propertyName.add(propertyName.size(), "Subnet");
				newValue.add(newValue.size(), new String(iscsiParams.m_acSubnetMask));
				
				propertyName.add(propertyName.size(), "Gateway");
				newValue.add(newValue.size(), new String(iscsiParams.m_acGateway));
			}
			
			propertyName.add(propertyName.size(), "VLANEnable");	
			
			if(iscsiParams.m_bVLANEnable)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(iscsiParams.m_bVLANEnable)
			{
				propertyName.add(propertyName.size(), "VLANUserPriority");				
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iVLANUserPriority));
				
				propertyName.add(propertyName.size(), "VLANID");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iVLANId)); 
			}
		}
			
		// EnableIPv6 is always sent. The IPv6 sub-settings follow the same parent/child rule as
		// the IPv4 block, except that DefaultIPv6RouterAddress is always sent when IPv6 is on.
		propertyName.add(propertyName.size(), "EnableIPv6");		
			
		if(iscsiParams.m_bEnableIPv6)
		{
			boolVal = new UnsignedInteger8((short) 1);
		}
		else
		{
			boolVal = new UnsignedInteger8((short) 0);
		}
		newValue.add(newValue.size(), boolVal);
		
		if(iscsiParams.m_bEnableIPv6)
		{
			propertyName.add(propertyName.size(), "LinkLocalAuto");
			if(iscsiParams.m_bLinkLocalAuto)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bLinkLocalAuto)
			{
				propertyName.add(propertyName.size(), "LinkLocalIPv6Address");
				newValue.add(newValue.size(), new String(iscsiParams.m_acLinkLocalIPv6Address));
			}
			
			propertyName.add(propertyName.size(), "RoutableIPv6AddressAuto");
			if(iscsiParams.m_bRoutableIPv6AddressAuto)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bRoutableIPv6AddressAuto)
			{
				propertyName.add(propertyName.size(), "RoutableIPv6Address0");
				newValue.add(newValue.size(), new String(iscsiParams.m_acRoutableIPv6Address0));
				
				propertyName.add(propertyName.size(), "RoutableIPv6Address1");
				newValue.add(newValue.size(), new String(iscsiParams.m_acRoutableIPv6Address1));				
			}
		
			propertyName.add(propertyName.size(), "DefaultIPv6RouterAddress");
			newValue.add(newValue.size(), new String(iscsiParams.m_acDefaultIPv6RouterAddress));
			
			propertyName.add(propertyName.size(), "IPv6VLANEnable");
			if(iscsiParams.m_bIPv6VLANEnable)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(iscsiParams.m_bIPv6VLANEnable)
			{
				propertyName.add(propertyName.size(), "IPv6VLANUserPriority");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iIPv6VLANUserPriority));
				
				propertyName.add(propertyName.size(), "IPV6VLANID");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iIPv6VLANId));
			}
		}
		
		
		// The declared type of every chosen property is read from the current instance, so each
		// name in the list must exist on the port.
		CIMDataType[] propDataType = new CIMDataType[propertyName.size()];
   	   	
    
   	   	//Retrieve current value object types
   	   	for(int i = 0; i < propertyName.size(); i++)
   	   	{
   	   		CIMProperty cimProperty = rp.getProperty(propertyName.get(i));
   	   		propDataType[i] = cimProperty.getDataType();   	   		
   	   	}
   	   	
   	   	// Two failure channels exist. A WBEM failure during modify or reread sets result.m_iResult
   	   	// and returns 0, while any other exception in this block returns 1 and leaves the result
   	   	// code unchanged.
   	   	try
   	   	{
   	   		CIMProperty[] prop         = new CIMProperty[propertyName.size()];   	    
   	   		CIMProperty[] newProps     = null;
   	   		CIMInstance   newInst      = null;
    	    
   	   		CIMProperty[] keyProps = rp.getKeys();
    	    
   	   		//Prepare property structure   	    
   	   		for(int j = 0; j < propertyName.size(); j++)
   	   		{
   	   			prop[j] = new CIMProperty(propertyName.get(j), propDataType[j], newValue.get(j));    	    			
    	    			 
   	   			newProps = new CIMProperty[keyProps.length + prop.length];
    	    		
   	   			for(int i = 0; i < keyProps.length; i++)
   	   			{
	   	    			newProps[i] = keyProps[i];   	   			
   	   			}  	    	   		
   	   		}
        
   	   		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
    	   
   	   		//Instantiate new CIMInstance for WBEM execution
   	   		newInst = new CIMInstance(rp.getObjectPath(), newProps);
    	   	
   	   		try {
   	   			//Push changes to server   	   			
   	   			String[] propertyNames = new String[propertyName.size()];
   	   			// modifyInstance takes a String array, so the list is copied in the same order as
   	   			// the values.
   	   			for(int z = 0; z < propertyName.size(); z++)
   	   			{
   	   				propertyNames[z] = propertyName.get(z);    	   			
   	   			}
   	   			
   	   			client.modifyInstance(newInst, propertyNames);
   	   		
   	   			//Retrieve updated values to return it in result
   	   			CIMInstance getInstance = client.getInstance( getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2", keyProps), 
   	   					  false, false, null);

   	   			if(getInstance != null)
   	   			{
   	   				//Update result with returned from server values from getInstance call
   	   				copyISCSIPortInstance(getInstance, result.m_iSCSIPortEntry);
   	   			}
   	   		} 
   	   		catch (WBEMException e) 
   	   		{
   	   			logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Parameters Settings exception " + e.getMessage());
   	   			result.m_iResult = 1;
   	   		} 

   	   	}
   	   	catch (Exception e) 
   	   	{
   	   		logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Parameters Settings exception " + e.getMessage());
   	   		res = 1;
   	   	}
		return res;
	}
	
	/**
	 * Writes the iSCSI port configuration values from iscsiParams into the provider's instance rp,
	 * then refreshes result.m_iSCSIPortConfigEntry from the stored instance.
	 */
	private int PerformiSCSIPortConfigParamsUpdate (String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp, SetiSCSIPortParameters iscsiParams, SetiSCSIPortParamsResult result )
		{
		int res=0;
        // propertyName and newValue are parallel lists: the value at index i belongs to the name
        // at index i, so any property added here needs a name and a value pushed in the same
        // order.
        ArrayList propertyName=new ArrayList();
        ArrayList newValue=new ArrayList();
        propertyName.add(propertyName.size(),"ForceNegotiateMainiSCSIKeys");
        UnsignedInteger8 boolVal;
        // Boolean settings are sent as UnsignedInteger8, with true as 1 and false as 0; integer
        // settings below are sent as Integer.
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bForceNegotiateMainiSCSIKeys)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);

        propertyName.add(propertyName.size(),"HeaderDigests");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bHeaderDigests)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);

        propertyName.add(propertyName.size(),"DataDigests");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bDataDigests)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"ImmediateData");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bImmediateData)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"InitialR2T");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bInitialR2T)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"Snack");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bSnack)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"DiscoveryLogout");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bDiscoveryLogout)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"StrictLogin");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bStrictLogin)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"ErrorRecoveryLevel");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iErrorRecoveryLevel));
        
        propertyName.add(propertyName.size(),"FirstBurstLen");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iFirstBurstLen));
        
        propertyName.add(propertyName.size(),"MaxBurstLen");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iMaxBurstLen));
        
        propertyName.add(propertyName.size(),"ExeThrottle");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iExeThrottle));
        
        propertyName.add(propertyName.size(),"KeepAliveTO");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iKeepAliveTO));
        
        propertyName.add(propertyName.size(),"MaxOutstandingR2T");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iMaxOutstandingR2T));
        
        propertyName.add(propertyName.size(),"ZIO");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iZIO));
        
        propertyName.add(propertyName.size(),"ZIOEnableMode");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bZIOEnableMode)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"AFWDeviceTimeouts");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bAFWDeviceTimeouts)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"AFWAutoConnect");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bAFWAutoConnect)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"LargeFrames");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bLargeFrames)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPNagle");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPNagle)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"IPARPRedirect");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bIPARPRedirect)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPTimeStamp");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPTimeStamp)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"IPv4TOSENABLE");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bIPv4TOSENABLE)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPWindowScaleEnable");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPWindowScaleEnable)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TaskManagementTimeout");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iTaskManagementTimeout));
        
        propertyName.add(propertyName.size(),"TCPWindowScale");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iTCPWindowScale));
        
        propertyName.add(propertyName.size(),"IPv4TOS");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iIPv4TOS));
        
        propertyName.add(propertyName.size(),"P3PTCPMaxWindowSize");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iP3PTCPMaxWindowSize));
        
        propertyName.add(propertyName.size(),"IPv4TTL");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iIPv4TTL));
        
        // The CIM type of each modified property is read from rp, so every name in propertyName
        // must be an existing property of rp.
        CIMDataType propDataType[]=new CIMDataType [propertyName.size()];
        for(int i=0;i<propertyName.size();i++)
        	{
        	CIMProperty cimProperty=rp.getProperty((String)propertyName.get(i));
        	propDataType[i]=cimProperty.getDataType();
        	}
        
    	try{
    		CIMProperty prop[]=new CIMProperty[propertyName.size()];
			CIMProperty[] newProps=null;
			CIMInstance newInst=null;
			CIMProperty[] keyProps=rp.getKeys();
			// the new instance holds the key properties first, then the modified ones
            for(int j=0;j<propertyName.size();j++)
        	{
        	prop[j]=new CIMProperty((String)propertyName.get(j),propDataType[j],newValue.get(j));
        	newProps = new CIMProperty[keyProps.length+prop.length];
			for(int i=0;i<keyProps.length;i++)
				newProps[i]=keyProps[i];
        	}
            // Modified properties go after the keys. With 2 keys and the 29 properties built
            // above, newProps holds 31 entries and the modified ones sit at indices 2 to 30.
            System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
			newInst=new CIMInstance(rp.getObjectPath(),newProps);            
			try
				{
				String []propertyNames=new String [propertyName.size()];
				for (int z=0;z<propertyName.size();z++)
					propertyNames[z]=(String)propertyName.get(z);
		        // Passing the name list limits the modification to these 29 properties; the key
		        // properties only identify the instance.
		        client.modifyInstance(newInst,propertyNames);
		        // The instance is read back with the same keys, so the result holds the values the
		        // provider stored rather than the values that were requested.
		        CIMInstance getInstance = client.getInstance(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2", keyProps), false, false, null);
		        if (getInstance != null)
		        	this.copyISCSIPortConfigInstance(getInstance, result.m_iSCSIPortConfigEntry);
				}
		    catch(WBEMException e)
				{
		    	logger.log(Level.SEVERE,"modifyInstance for iSCSI Port Parameters Settings exception "+e.getMessage());
		    	// A WBEM failure is reported only through result.m_iResult and leaves the return
		    	// value at 0.
		    	result.m_iResult=1;
				}
    		}
    	catch (Exception e)
    		{
    		logger.log(Level.SEVERE,"modifyInstance for iSCSI Port Parameters Settings exception "+e.getMessage());	
        	// Any other exception returns 1 and leaves result.m_iResult unchanged. The caller
        	// ignores the return value, so such a failure is only visible in the log.
        	res=1;
    		}
		return res;
		}
	@Override
	public SetiSCSIPortParamsResult SetiSCSIPortParams (String sessionId, String morStr, String urlStr, SetiSCSIPortParameters iscsiPortParams)
		{
		SetiSCSIPortParamsResult result=new SetiSCSIPortParamsResult();
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
		if(client==null)
			{
			logger.log(Level.SEVERE,"Error: Cannot create Client for iSCSI Port Parameters!");
			result.m_iResult=100;
			return result;
			}
		String delims=new String ("=");
		String instanceIdIn=new String(iscsiPortParams.instanceId);
    	boolean bFoundUpdated=false;
        CloseableIterator<CIMInstance> instances ;
        result.m_nSaveiSCSIPortConfigEntry=iscsiPortParams.m_nSaveiSCSIPortConfigEntry;
        try
    		{
    		// Bit 0 of the save mask selects the QLogiciSCSI_Port update and bit 1 selects the
    		// QLogiciSCSI_Port_Config update. A mask of 3 runs both, and a mask with neither bit
    		// set ends in error 102.
    		if(1==(iscsiPortParams.m_nSaveiSCSIPortConfigEntry & 1))
    			{
			    instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"), false, false, false, null);
				ISCSIPortEntry dest = null;
				while (instances.hasNext()) 
					{
					CIMInstance rp = instances.next();
		        	CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
		        	String instanceId=getStringFromCIMProperty(delims, cimProperty);
		        	// InstanceID is compared without regard to case, and only the first matching
		        	// instance is updated.
		        	if (instanceId.equalsIgnoreCase(instanceIdIn))
		        		{
		        		this.PerformiSCSIParamsUpdate(sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
		        		bFoundUpdated=true;
		        		break;
		        		}
					}
		        instances.close();
    			}
			if(2==(iscsiPortParams.m_nSaveiSCSIPortConfigEntry & 2))
				{
			    instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2"), false, false, false, null);
				ISCSIPortEntry dest = null;
				while (instances.hasNext()) 
					{
					CIMInstance rp = instances.next();
		        	CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
		        	String instanceId=getStringFromCIMProperty(delims, cimProperty);
		        	if (instanceId.equalsIgnoreCase(instanceIdIn))
		        		{
		        		this.PerformiSCSIPortConfigParamsUpdate (sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
		        		bFoundUpdated=true;
		        		break;
		        		}
					}
		        instances.close();
				}
    		}
        catch(WBEMException e)
    		{
    		logger.log(Level.SEVERE,"QLogiciSCSI_Port enumeration for parameter settings exception."+e.getMessage());
    		result.m_iResult=101;
    		// The client is closed on every path after it is created. The null-client path returns
    		// before there is anything to close.
    		client.close();
			return result;
    		}
        // Error 102 is set only when neither enumeration matched. If one of the two updates
        // matched, the other not being found is not reported.
        if(!bFoundUpdated)
        	{
        	logger.log(Level.SEVERE,"Cannot find Adapter and/or iSCSI Port for parameter settings.");
        	result.m_iResult=102;
        	}
        client.close();
		return result;
		}    

	private int PerformGetiSCSIPortStats (WBEMClient client, CIMInstance rp, iSCSIPortStatsReq req, iSCSIPortStatsData statsData)
		{
	    // invokeMethod fills outArgs. Index 0 holds the statistic names and index 1 holds their
	    // values as parallel arrays.
	    CIMArgument <?>[] outArgs=new CIMArgument[3];
	    int res=0;
	    try
	    	{
	    	UnsignedInteger32 stat=(UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetiSCSIStats", null, outArgs);
	    	if(stat.intValue()!=0)
	        	{
	    		logger.log(Level.SEVERE,"GetiSCSIStats RETURNED ERROR= "+ stat.intValue());
	        	res=statsData.iErrorCode=stat.intValue();
	        	}
	    	}
	    catch(WBEMException ex)
	    	{
	    	logger.log(Level.SEVERE,"InvokeMethod GetiSCSIStats exception " + ex.getMessage());
	    	statsData.iErrorCode=1;
	    	res=1;
	    	}
	    // Output is read only when iErrorCode is still 0. The caller sets iErrorCode to 0 first,
	    // so a nonzero provider status or an invoke failure skips the read.
	    if(statsData.iErrorCode==0)
	    	{
	    	String [] StatsNames=(String[])outArgs[0].getValue();
	        UnsignedInteger64 [] StatsValues=(UnsignedInteger64[])outArgs[1].getValue();
		    for(int i=0;i<StatsNames.length;i++)
		    	{
		    	// Names and values are paired by index, so entry i of mStatNames describes entry i
		    	// of mStatValues.
		    	statsData.mStatNames.add(i, StatsNames[i]);
		    	statsData.mStatValues.add(i, StatsValues[i].longValue());
		    	}
        	}
	    return res;
		}
	
	@Override
	public iSCSIPortStatsData GetiSCSIPortStatistics (String sessionId, String morStr, String urlStr, iSCSIPortStatsReq req)
		{
		iSCSIPortStatsData retval=new iSCSIPortStatsData();
    	retval.iErrorCode=0;
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
    	if ((client==null))
    		{
    		logger.log(Level.SEVERE,"iSCSIPortStatistics Error: Cannot get CLIENT object...");
    		retval.iErrorCode=100;
    		return retval;
    		}
		String delims=new String ("=");
    	boolean bFound=false;
		String instanceIdIn=new String (req.acInstanceId);
        try
        	{
        	CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"), false, false, false, null);
    		FCPortEntry dest = null;
    		while (instances.hasNext()) 
    			{
    			CIMInstance rp = instances.next();
    			CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
    			String instanceId=getStringFromCIMProperty(delims, cimProperty);
	    		if(!instanceId.equalsIgnoreCase(instanceIdIn))
	    			continue;
	    		// Only the first port whose InstanceID matches, ignoring case, is queried.
	    		this.PerformGetiSCSIPortStats (client, rp, req, retval);
	        	if (retval.iErrorCode!=0)
	        		logger.log(Level.SEVERE,"GetiSCSIPortStatistics for port " + instanceId + " returns ERROR");
				bFound=true;
	        	break;
    			}
    		if(!bFound)
    			{
	        	// A missing port is logged at INFO level, even though it is returned as error 101.
	        	retval.iErrorCode=101;
	    		logger.log(Level.INFO,"GetiSCSIPortStatistics instance id was never found");
    			}
    		instances.close();
        	}
        catch(WBEMException e)
        	{
        	retval.iErrorCode=102;
        	logger.log(Level.SEVERE,"GetiSCSIPortStatistics instances exception..."+e.getMessage());
        	}
		client.close();
		return retval;
		}
	
	private int PerformGetEthernetPortStats (WBEMClient client, CIMInstance rp, EthernetPortStatsReq req, EthernetPortStatsData statsData)
		{
	    // GetNicStats returns statistic names in outArgs[0] and the matching values in outArgs[1].
	    CIMArgument <?>[] outArgs=new CIMArgument[3];
	    int res=0;
	    try
	    	{
	    	UnsignedInteger32 stat=(UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetNicStats", null, outArgs);
	    	if(stat.intValue()!=0)
	        	{
	    		logger.log(Level.SEVERE,"GetNicStats RETURNED ERROR= "+ stat.intValue());
	        	res=statsData.iErrorCode=stat.intValue();
	        	}
	    	}
	    catch(WBEMException ex)
	    	{
	    	logger.log(Level.SEVERE,"InvokeMethod GetNicStats exception " + ex.getMessage());
	    	statsData.iErrorCode=1;
	    	res=1;
	    	}
	    // Output is read only on success. This depends on the caller having set iErrorCode to 0
	    // before the call.
	    if(statsData.iErrorCode==0)
	    	{
	    	String [] StatsNames=(String[])outArgs[0].getValue();
	        UnsignedInteger64 [] StatsValues=(UnsignedInteger64[])outArgs[1].getValue();
		    for(int i=0;i<StatsNames.length;i++)
		    	{
		    	statsData.mStatNames.add(i, StatsNames[i]);
		    	statsData.mStatValues.add(i, StatsValues[i].longValue());
		    	}
        	}
	    return res;
		}
	
	@Override
	public EthernetPortStatsData GetEthernetPortStatistics (String sessionId, String morStr, String urlStr, EthernetPortStatsReq req)
		{
		EthernetPortStatsData retval=new EthernetPortStatsData();
    	retval.iErrorCode=0;
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
    	if ((client==null))
    		{
    		logger.log(Level.SEVERE,"GetEthernetPortStatistics Error: Cannot get CLIENT object...");
    		retval.iErrorCode=100;
    		return retval;
    		}
		String delims=new String ("=");
    	boolean bFound=false;
		String instanceIdIn=new String (req.acInstanceId);
        try
        	{
        	CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false, false, null);
    		FCPortEntry dest = null;
    		while (instances.hasNext()) 
    			{
    			CIMInstance rp = instances.next();
    			CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
    			String instanceId=getStringFromCIMProperty(delims, cimProperty);
	    		if(!instanceId.equalsIgnoreCase(instanceIdIn))
	    			continue;
	    		// Only the first port whose InstanceID matches, ignoring case, is queried; any
	    		// error code it sets is kept in retval.
	    		this.PerformGetEthernetPortStats (client, rp, req, retval);
	        	if (retval.iErrorCode!=0)
	        		logger.log(Level.SEVERE,"GetEthernetPortStatistics for port " + instanceId + " returns ERROR");
				bFound=true;
	        	break;
    			}
    		if(!bFound)
    			{
	        	retval.iErrorCode=101;
	    		logger.log(Level.INFO,"GetEthernetPortStatistics instance id was never found");
    			}
    		instances.close();
        	}
        catch(WBEMException e)
        	{
        	retval.iErrorCode=102;
        	logger.log(Level.SEVERE,"GetEthernetPortStatistics instances exception..."+e.getMessage());
        	}
		client.close();
		return retval;
		}

/*
 * Server side of RenneMexAdapterService. Each public method gets a WBEM client, finds its target by
 * enumerating a class in the rennemex/cimv2 namespace, and closes the client on every return path.
 */

	private int PerformiSCSIBootParamsUpdate(String sessionId, String morStr,
			String urlStr, WBEMClient client, CIMInstance rp,
			SetiSCSIPortBootParameters iscsiParams, SetiSCSIPortBootParamsResult result) {
		int res = 0;

		ArrayList<String> propertyName = new ArrayList<String>();
		ArrayList<Object> newValue = new ArrayList<Object>();

		propertyName.add(propertyName.size(),"BootMode");
		// BootMode, BootEnableDisable and the target IDs are sent as UnsignedInteger8, so they
		// must be in 0 to 255.
		UnsignedInteger8 boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootMode));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootEnableDisable");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootEnableDisable));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootPriTgtID");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootPriTgtID));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootPriLUN");
		newValue.add(newValue.size(), iscsiParams.m_lBootPriLUN);

		propertyName.add(propertyName.size(),"BootSecTgtID");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootSecTgtID));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootSecLUN");
		newValue.add(newValue.size(), iscsiParams.m_lBootSecLUN);

		propertyName.add(propertyName.size(),"BootVendorID");
		newValue.add(newValue.size(), (new String(iscsiParams.m_acBootVendorID)));

		propertyName.add(propertyName.size(),"BootAltClientID");
		newValue.add(newValue.size(), (new String(iscsiParams.m_acBootAltClientID)));

		// Each type comes from the existing port instance, so only properties the instance already
		// has can be sent. This loop is outside the try, so its exceptions reach the caller.
		CIMDataType[] propDataType = new CIMDataType[propertyName.size()];
		for (int i = 0; i < propertyName.size(); i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName.get(i));
			propDataType[i] = cimProperty.getDataType();
		}

		try {
			CIMProperty[] prop = new CIMProperty[propertyName.size()];
			CIMProperty[] newProps = null;
			CIMInstance newInst = null;

			CIMProperty[] keyProps = rp.getKeys();

			for (int j = 0; j < propertyName.size(); j++) {
				// prop[j] pairs the j-th name, type and value, so propertyName, propDataType and
				// newValue must stay index-aligned. A new property has to be added to both lists
				// at the same point.
				prop[j] = new CIMProperty(propertyName.get(j), propDataType[j], newValue.get(j));

				newProps = new CIMProperty[keyProps.length + prop.length];

				for (int i = 0; i < keyProps.length; i++) {
					newProps[i] = keyProps[i];
				}
			}

			// The request instance holds the keys first, then the updated properties. With 2 keys
			// and these 8 properties, newProps has 10 entries and the properties fill indexes 2 to
			// 9. The keys let the provider identify the instance.
			System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
			newInst = new CIMInstance(rp.getObjectPath(), newProps);

			try {
				String[] propertyNames = new String[propertyName.size()];
				for (int z = 0; z < propertyName.size(); z++) {
					propertyNames[z] = propertyName.get(z);
				}
				// Passing the names limits the modification to these properties. The key
				// properties in newInst are not in the list.
				client.modifyInstance(newInst, propertyNames);

				// Re-read by the same keys so the returned entry shows what the provider stored,
				// not what was sent.
				CIMInstance getInstance = client.getInstance (
						getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2", keyProps),
						false, false, null);

				if (getInstance != null) {
					copyISCSIPortInstance(getInstance, result.m_iSCSIPortEntry);
				}
			} catch (WBEMException ex) {
				// WBEM failures of the modify or the re-read are reported through result.m_iResult
				// = 1.
				logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Boot Parameters Settings exception " + ex.getMessage());
				result.m_iResult = 1;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Boot Parameters Settings exception " + e.getMessage());
			res = 1;
		}

		return(res);
	}

	// ----------------------------------------------------------------------------

	@Override
	public SetiSCSIPortBootParamsResult SetiSCSIPortBootParams(String sessionId,
			String morStr, String urlStr, SetiSCSIPortBootParameters iscsiPortParams) {

		SetiSCSIPortBootParamsResult result = new SetiSCSIPortBootParamsResult();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for iSCSI Port Boot Parameters!");
			result.m_iResult = 100; // wbem client cannot be created
			return(result);
		}

		String delims = new String("=");
		String instanceIdIn = new String(iscsiPortParams.instanceId);

		boolean bFoundUpdated = false;

		try {
			CIMInstance rp;
			CIMProperty cimProperty;
			String instanceId;

			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"),
					false, false, false, null);

			ISCSIPortEntry dest = null;

			while (instances.hasNext()) {
				rp = instances.next();

				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				// The match is case-insensitive on the value getStringFromCIMProperty extracts
				// with "=" as delimiter. Only the first matching port is updated.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
					PerformiSCSIBootParamsUpdate(sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
					bFoundUpdated = true;
					break; // we found it!
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "QLogiciSCSI_Port enumeration for boot parameter settings exception." + e.getMessage());
			result.m_iResult = 101; // exception - cannot enumerate
			client.close();
			return(result);
		}

		// Failure codes in m_iResult: 100 no client, 101 enumeration failed, 102 no matching port,
		// 1 update failed.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "Cannot find Adapter and/or iSCSI Port for boot parameter settings.");
			// need to let the UI know that something is wrong!
			result.m_iResult = 102;
		}
		client.close();
		return(result);
	}

	// ----------------------------------------------------------------------------
	
	@Override
	public iSCSIPingDiagTestResult iSCSIPingDiagTest(String sessionId, String morStr, String urlStr, iSCSIPingDiagParam dcbxReq) {

		String instanceIDIn = "QLogiciSCSI_Port_Ping_DiagTest";

		iSCSIPingDiagTestResult res = null;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for iSCSIPingDiagTest!");
			return(null);
		}

		if(instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for iSCSIPingDiagTest!");
			client.close();
			return(null);
		}

		String classInstanceId = "QLogiciSCSI_Port_Ping_DiagTest";
		boolean bFound = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Ping_DiagTest", "rennemex/cimv2"),
					false, false, false, null);

			CIMInstance rp = null;
			// The provider fills outArgs, and ReturnCode is looked up there by name.
			CIMArgument[] outArgs = new CIMArgument[1];
			CIMArgument[] inArgs = new CIMArgument[1];

			String instanceIdIn = new String (dcbxReq.acInstanceId);

			inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);

			while (instances.hasNext()) {
				rp = instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				// The diag-test instance is the one whose InstanceID equals the class name. The
				// port under test is passed as the method argument, not chosen by this match.
				if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
					try {
						// Order matters: the diag-test instance is reset for the given port, then
						// its parameters are written, then the test is run. A reset status other
						// than 0 ends the call with a result holding only the ReturnCode output
						// argument.
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
						if (stat.intValue() != 0) {
							res = new iSCSIPingDiagTestResult();
							res.m_iStatus = getOutArgIntByName(outArgs, "ReturnCode");
							logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/iSCSIPingDiagTest/ResetToDefaultSettings RETURNED ERROR= " +
									stat.intValue() + " with ReturnCode= " + res.m_iStatus);
							instances.close();
							client.close();
							return(res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod iSCSIPingDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
						instances.close();
						client.close();
						return(res);
					}

					bFound = true;
					break; // we found it!
				}
			}

			// A missing diag-test instance returns null, as do a missing client and an enumeration
			// exception.
			if (bFound == false) {
				instances.close();
				logger.log(Level.INFO, "iSCSIPingDiagTest instance id was never found");
				client.close();
				return(null);
			}

			// The test runs only if the parameters were written; otherwise res stays null.
			if (PerformiSCSIPingDiagTestModifyInstance(client, rp, dcbxReq)) {
				res = RuniSCSIPingDiagTest(client, rp, dcbxReq);
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "iSCSIPingDiagTest instances exception..." + e.getMessage());
		}

		client.close();
		return(res);
	}

	private boolean PerformiSCSIPingDiagTestModifyInstance(WBEMClient client, CIMInstance rp, iSCSIPingDiagParam dcbxReq) {
		boolean res = true;

		String[] propertyName;
		Object[] newValue;

		// A non-null IPv4 address selects the IPv4 form. Otherwise the IPv6 address and its
		// source-address flag are sent, so three properties instead of two.
		if (dcbxReq.m_sIpV4AddressToPing != null) {
			propertyName = new String[2];
			newValue = new Object[2];

			propertyName[0] = "PacketSize";
			propertyName[1] = "IpV4AddressToPing";

			newValue[0] = dcbxReq.m_iPacketSize;
			newValue[1] = dcbxReq.m_sIpV4AddressToPing;
		} else {
			propertyName = new String[3];
			newValue = new Object[3];

			propertyName[0] = "PacketSize";
			propertyName[1] = "IpV6AddressToPing";
			propertyName[2] = "SourceAddressFlag";

			newValue[0] = dcbxReq.m_iPacketSize;
			newValue[1] = dcbxReq.m_sIpV6AddressToPing;
			newValue[2] = dcbxReq.m_IpV6SourceAddressFlag;
		}

		CIMDataType[] propDataType = new CIMDataType[propertyName.length];

		// Types come from the provider's instance so the values are sent with the declared CIM
		// types. Every name must exist on rp.
		for (int i = 0; i < propertyName.length; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);
			propDataType[i] = cimProperty.getDataType();
		}

		CIMProperty[] newProps = null;
		CIMInstance newInst = null;

		CIMProperty[] keyProps = rp.getKeys();
		// Keys first, then the ping properties: one key with the IPv6 form gives 4 entries, with
		// the properties at indexes 1 to 3.
		newProps = new CIMProperty[keyProps.length + propertyName.length];

		for (int i = 0; i < keyProps.length; i++) {
			newProps[i] = keyProps[i];
		}

		for (int j = 0; j < propertyName.length; j++) {
			newProps[j+keyProps.length] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
		}

		newInst = new CIMInstance(rp.getObjectPath(), newProps);

		try {
			client.modifyInstance(newInst, propertyName);
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for iSCSIPingDiagTest exception " + e.getMessage());
			// Only a WBEMException makes this return false.
			res = false;
		}

		return(res);
	}

	private iSCSIPingDiagTestResult RuniSCSIPingDiagTest(WBEMClient client, CIMInstance rp, iSCSIPingDiagParam dcbxReq) {
		boolean res = true;
		iSCSIPingDiagTestResult result = new iSCSIPingDiagTestResult();

		String instanceIDIn = new String(dcbxReq.acInstanceId);
		// Room for the provider's output arguments; only outArgs[0] is read, for the log.
		CIMArgument[] outArgs = new CIMArgument[12];
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

		// an exception here does not change res to false!
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
			// A null status returns the result with its fields unset.
			if (stat == null) {
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest returning stat == null: " + (stat == null));
				return(result);
			} else if (stat.intValue() != 0) {
				res = false;
			}
			if(res == false) {
				String errorString = "";
				if(outArgs[0] != null) {
					errorString = outArgs[0].toString();
				}
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest returning error code = " +
						stat.intValue() + " with " + errorString);
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod RunLoopbackDiagnosticTest exception " + ex.getMessage() + ". Exiting...");
		}

		// on failure return the empty result without reading the status
		if(res == false) {
			return(result);
		}

		CIMInstance cimInstance = rp;
		try {
			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;

			int i = 0;
			CIMInstance instance = null;

			// Status is read from a fresh copy of the instance after RunDiagTest, not from the
			// output arguments or from rp, which holds the values from before the run.
			instance = client.getInstance(rp.getObjectPath(), false, false, null);

			cimPropertyStatus = instance.getProperty("Status");

			if(cimPropertyStatus != null) {
				String statusString = "";
				if(cimPropertyStatus != null) {
					statusString = cimPropertyStatus.getValue().toString();
					if(cimPropertyStatus.getValue() == null) {
						logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest/iStatus: is null: " +
								cimPropertyStatus.getValue());
					}
				}

				String delims = new String("=");
				cimProperty = instance.getProperty("Status");
				result.m_iStatus = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("acStatus");
				result.m_acStatus = getStringFromCIMProperty(delims, cimProperty).toCharArray();
			} else {
				res = false;
				logger.log(Level.INFO, "RuniSCSIPingDiagTest no data received from CIM provider.");
			}
		} catch (Exception e) {
			res = false;
			logger.log(Level.SEVERE, "RuniSCSIPingDiagTest throws exception : " + e.getMessage() + " caused by: " + e.getCause());
		}

		return(result);
	}
	// ----------------------------------------------------------------------------

	private void PerformModifyPersonalityType(String sessionId, String morStr,
			String urlStr, WBEMClient client, CIMInstance rp,
			ModifyPersonalityTypeParameters fcParams, ModifyPersonalityTypeResult result) {

		int i, j, count = 1;

		// A single property; count must equal the length of propertyName.
		String[] propertyName = {"PersonalityType"};

		CIMDataType[] propDataType = new CIMDataType[count];
		Object[] newValue = new Object[count];

		for (i = 0; i < count; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);
			propDataType[i] = cimProperty.getDataType();
		}

		newValue[0] = fcParams.iPersonalityType;

		CIMProperty[] prop = new CIMProperty[count];
		CIMProperty[] newProps = null;
		CIMInstance newInst = null;

		CIMProperty[] keyProps = rp.getKeys();

		for (j = 0; j < count; j++) {
			prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);

			newProps = new CIMProperty[keyProps.length + prop.length];

			for (i = 0; i < keyProps.length; i++) {
				newProps[i] = keyProps[i];
			}
		}

		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

		newInst = new CIMInstance(rp.getObjectPath(), newProps);

		try {
			client.modifyInstance(newInst, propertyName);

			// Re-read the FC port by its keys so the returned entry reflects the stored
			// personality type.
			CIMInstance getInstance = client.getInstance (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2", keyProps),
					false, false, null);
			if (getInstance != null) {
				copyFCPortInstance(getInstance, result.m_FCPortEntry);
			}
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for modify personality type setting exception " + e.getMessage());
			result.m_iResult = 1;
		}
	}

	// ----------------------------------------------------------------------------
	
	@Override
	public ModifyPersonalityTypeResult ModifyPersonalityType(String sessionId,
			String morStr, String urlStr,
			ModifyPersonalityTypeParameters params) {

		ModifyPersonalityTypeResult result = new ModifyPersonalityTypeResult();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for modify personality type setting!");
			result.m_iResult = 100; // wbem client cannot be created
			return(result);
		}

		String delims = new String("=");
		String instanceIdIn = new String(params.instanceId);

		boolean bFoundUpdated = false;

		try {
			CIMInstance rp;
			CIMProperty cimProperty;
			String instanceId;

			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"),
					false, false, false, null);

			FCPortEntry dest = null;

			while (instances.hasNext()) {
				rp = instances.next();

				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				// Same matching rule as the iSCSI boot update: case-insensitive, and only the
				// first match is changed.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
					PerformModifyPersonalityType(sessionId, morStr, urlStr, client, rp, params, result);
					bFoundUpdated = true;
					break; // we found it!
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for modify personality type setting exception." + e.getMessage());
			result.m_iResult = 101; // exception - cannot enumerate
			client.close();
			return(result);
		}

		// Same failure codes as SetiSCSIPortBootParams: 100, 101, 102, and 1 from the update.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "Cannot find Adapter and/or Fibre Channel Port for modify personality type setting.");
			// need to let the UI know that something is wrong!
			result.m_iResult = 102;
		}
		client.close();
		return(result);
	}
	
	// ----------------------------------------------------------------------------

	@Override
	public NicPingDiagTestResult NicPingDiagTest(String sessionId, String morStr, String urlStr, NicPingDiagParam dcbxReq) {

		String instanceIDIn = "RenneMexNIC_EthernetPort_Ping_DiagTest";

		NicPingDiagTestResult res = null;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for NicPingDiagTest!");
			return(null);
		}

		if(instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for NicPingDiagTest!");
			client.close();
			return(null);
		}

		String classInstanceId = "RenneMexNIC_EthernetPort_Ping_DiagTest";
		boolean bFound = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_Ping_DiagTest", "rennemex/cimv2"),
					false, false, false, null);

			CIMInstance rp = null;
			CIMArgument[] outArgs = new CIMArgument[2];
			CIMArgument[] inArgs = new CIMArgument[1];

			String instanceIdIn = new String (dcbxReq.acInstanceId);

			inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);

			while (instances.hasNext()) {
				rp = instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
					try {
						// Unlike iSCSIPingDiagTest, a failed reset here returns null, since res is
						// still null at this point.
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
						if (stat.intValue() != 0) {
							String errorString = "";
							if(outArgs[0] != null) {
								errorString = outArgs[0].toString();
							}
							logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/iSCSIPingDiagTest/ResetToDefaultSettings RETURNED ERROR= " +
									stat.intValue() + " with " + errorString);
							instances.close();
							client.close();
							return(res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod NicPingDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
						instances.close();
						client.close();
						return(res);
					}

					bFound = true;
					break; // we found it!
				}
			}

			// A missing diag-test instance returns null, as do a missing client and an enumeration
			// exception.
			if (bFound == false) {
				instances.close();
				logger.log(Level.INFO, "NicPingDiagTest instance id was never found");
				client.close();
				return(null);
			}

			if (PerformNicPingDiagTestModifyInstance(client, rp, dcbxReq)) {
				res = RunNicPingDiagTest(client, rp, dcbxReq);
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "NicPingDiagTest instances exception..." + e.getMessage());
		}
		
		client.close();
		return(res);
	}

/*
 * Server side of RenneMexAdapterService that drives the CIM provider in the rennemex/cimv2 namespace
 * through a WBEMClient. Result error codes: 100 means no client, 101 means the instance or data
 * was not found, and 102 means a WBEM failure while enumerating or reading. 1 means a
 * WBEMException from a method call, and any other nonzero value is the status the provider method
 * returned.
 */
    
    
	/**
	 * Modifies the configuration settings of the Nic Ping Diag Test instance.
	 * @param client
	 * @param rp
	 * @param dcbxReq
	 * @return boolean
	 */
	private boolean PerformNicPingDiagTestModifyInstance(WBEMClient client, CIMInstance rp, NicPingDiagParam dcbxReq)

	{
		boolean res = true;

		// Must equal the number of names in propertyName; the five values below are stored in the
		// same index order.
		final int count = 5;

		String[] propertyName = {"opt_addrfamily", "opt_count", "interval", "IpAddressToPing", "send_ttl"};

		CIMDataType[] propDataType = new CIMDataType[count];
		Object[] newValue = new Object[count];

		for (int i = 0; i < propertyName.length; ++i) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);
			propDataType[i] = cimProperty.getDataType();
		}

		newValue[0] = dcbxReq.m_iAddressType;
		newValue[1] = dcbxReq.m_iPacketCount;
		newValue[2] = dcbxReq.m_iPacketInterval;
		newValue[3] = dcbxReq.m_sIpAddressToPing;
		newValue[4] = dcbxReq.m_iSendTTL;

		CIMProperty[] prop = new CIMProperty[count];
		CIMProperty[] newProps = null;
		CIMInstance newInst = null;
		CIMProperty[] keyProps = rp.getKeys();  //always include the key properties
		for (int j = 0; j < count; ++j) {
			prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
			newProps = new CIMProperty[keyProps.length + prop.length]; 
			for (int i = 0; i < keyProps.length; ++i) {
				newProps[i] = keyProps[i];
			}
		}
		// Keys first, then the five settings; with two keys newProps has 7 entries.
		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
		newInst = new CIMInstance(rp.getObjectPath(), newProps);

		try {
			// Only the five listed properties are modified; the keys just identify the instance.
			client.modifyInstance(newInst,propertyName);
		} catch (WBEMException e) {

			logger.log(Level.SEVERE, "modifyInstance for NicPingDiagTest exception " + e.getMessage());
			res = false;
		}

		return res;
	}

	/**
	 * Runs the Nic Ping Diag Test and reads back its results.
	 * @param client
	 * @param rp
	 * @param dcbxReq
	 * @return NicPingDiagTestResult
	 */
	private NicPingDiagTestResult RunNicPingDiagTest(WBEMClient client, CIMInstance rp, NicPingDiagParam dcbxReq)
	{
		boolean res = true;

		NicPingDiagTestResult result = new NicPingDiagTestResult();
		String instanceIDIn = new String(dcbxReq.acInstanceId);
		CIMArgument[] outArgs = new CIMArgument[12];

		// Set the Test Input
		CIMArgument[] inArgs = new CIMArgument[1];
		// The port to test is named only by this argument.
		inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

		// Perform the Test
		try {
			// A null status ends the call with an empty result.
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),"RunDiagTest", inArgs, outArgs);
			if (stat == null) {
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunNicPingDiagTest returning stat == null: " + (stat == null));
				return result;
			}

			if (stat.intValue() != 0) 
			{
				res = false;
			}

			if (false == res) 
			{
				String errorString = "";
				if (outArgs[0] != null) 
				{
					errorString = outArgs[0].toString();
				}
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunNicPingDiagTest returning error code = " + stat.intValue() + " with " + errorString);
			}
		} 
		catch (WBEMException ex) 
		{
			logger.log(Level.SEVERE, "InvokeMethod RunNicPingDiagTest exception "+ ex.getMessage()+". Exiting...");
		}

		// A nonzero status returns the result with no fields filled.
		if(false == res)
		{
			return result;
		}

		CIMInstance cimInstance = rp;
		// Get the result of the Test 
	
		try
		{

			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;
	
			int i = 0;
			CIMInstance instance = null;
			// Read again after the run because rp was fetched before the test; the null property
			// list requests all properties.
			instance = client.getInstance(rp.getObjectPath(), false,  false, null);

			// The presence of overall_status decides whether any result is read; without it the
			// result stays empty.
			cimPropertyStatus = instance.getProperty("overall_status");

			if(cimPropertyStatus != null)
			{
				String statusString ="";

				if (cimPropertyStatus != null)
				{
					statusString= cimPropertyStatus.getValue().toString();

					if(cimPropertyStatus.getValue() == null)
					{

						logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest/iStatus: is null: " + cimPropertyStatus.getValue());
					}
				}

				// Read out the ping diag results
				String delims = "=";
				cimProperty = instance.getProperty("overall_status");
				result.m_sOverallStatus = getStringFromCIMProperty(delims,cimProperty);

				cimProperty = instance.getProperty("packets_transmitted");
				result.m_iPacketsTransmitted = getIntegerFromCIMProperty(delims,cimProperty);

				cimProperty = instance.getProperty("packets_received");
				result.m_iPacketsReceived =getIntegerFromCIMProperty(delims,cimProperty);

				cimProperty = instance.getProperty("percent_packet_loss");
				result.m_fPercentPacketLoss = getFloatFromCIMProperty(delims,cimProperty);

				cimProperty = instance.getProperty("latency_total");
				result.m_fLatencyTotal = getFloatFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("latency_min");
				result.m_fLatencyMin = getFloatFromCIMProperty(delims,cimProperty); 

				cimProperty = instance.getProperty("latency_average");
				result.m_fLatencyAverage = getFloatFromCIMProperty(delims,cimProperty); 

				cimProperty = instance.getProperty("latency_max");
				result.m_fLatencyMax = getFloatFromCIMProperty(delims,cimProperty);

				cimProperty = instance.getProperty("latency_deviation");
				result.m_fLatencyDeviation = getFloatFromCIMProperty(delims,cimProperty);


				// Each array property is appended to its result list in the order the provider
				// returns it.
				cimProperty = instance.getProperty("data_len");
				int[] dataLengths = getIntegerArrayFromCIMProperty(cimProperty);
				for (int zz = 0; zz < dataLengths.length; ++zz)
				{
					result.mDataLengthValues.add(dataLengths[zz]);
				}

				cimProperty = instance.getProperty("sequence");
				int[] sequence = getIntegerArrayFromCIMProperty(cimProperty);
				for (int zz = 0; zz < sequence.length; ++zz)
				{
					result.mSequenceValues.add(sequence[zz]);
				}

				cimProperty = instance.getProperty("receive_ttl");
				int[] receive_ttl = getIntegerArrayFromCIMProperty(cimProperty);
				for (int zz = 0; zz < receive_ttl.length; ++zz)
				{
					result.mReceiveTTLValues.add(receive_ttl[zz]);
				}

				cimProperty = instance.getProperty("latency");
				float[] latency = getFloatArrayFromCIMProperty(cimProperty);
				for (int zz = 0; zz < latency.length; ++zz)
				{
					result.mLatencyValues.add(latency[zz]);
				}

				cimProperty = instance.getProperty("status");
				String[] status = getStringArrayFromCIMProperty(cimProperty);
				for (int zz = 0; zz < status.length; ++zz)
				{
					result.mStatusValues.add(status[zz]);
				}
			}
			else
			{
				res = false;
				logger.log(Level.INFO, "RunNicPingDiagTest no data received from CIM provider.");
			}
		}
		catch (Exception e)
		{
			res = false;
			logger.log(Level.SEVERE, "RuniSCSIPingDiagTest throws exception : "+ e.getMessage() +" caused by: "+ e.getCause());
		} 


		return result;
	}


	/**
	 * Returns 0 on success, the provider status if it is nonzero, or 1 on a WBEMException, and
	 * stores the same code in result.iErrorCode. Requires result.iErrorCode to be 0 on entry,
	 * since the out arguments are read only while it still is. result.iStatus is set only when
	 * both the method status and the ReturnCode out argument are 0.
	 */
	private int PerformGetAdapterBeaconStatus(WBEMClient client, CIMInstance rp, GetAdapterBeaconStatusResult result) 
	{
		int res = 0;
		CIMArgument[] outArgs = new CIMArgument[2];

		try 
		{
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),"GetAdapterBeaconStatus", null, outArgs);


			if (stat.intValue() != 0) 
			{
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/GetAdapterBeaconStatus RETURNED ERROR= " + stat.intValue());	
				res = result.iErrorCode = stat.intValue();
			}

		} catch (WBEMException ex) 
		{
			logger.log(Level.SEVERE, "InvokeMethod GetAdapterBeaconStatus exception " + ex.getMessage());
			result.iErrorCode = 1;
			res = 1;
		}

		if(result.iErrorCode == 0)
		{

			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");

			if(nReturnCode == 0)
			{
				result.iStatus = getOutArgIntByName(outArgs, "BeaconStatus");

			}
		}

		return res;	
	}

	/**
	 * Uses the first RenneMexFC_Port whose InstanceID matches the request, ignoring case, and
	 * reports 101 if none matches. Later matches are never visited.
	 */
	@Override
	public GetAdapterBeaconStatusResult QueryAdapterBeaconStatus(String sessionId, String morStr, String urlStr, QueryAdapterBeaconStatusRequest request) 
	{
		GetAdapterBeaconStatusResult retval = new GetAdapterBeaconStatusResult();


		retval.iErrorCode = 0;	
		// -1 marks that no beacon status was read; it stays so on any error or when ReturnCode is
		// nonzero.
		retval.iStatus = -1;	

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null)
		{
			logger.log(Level.SEVERE, "QueryAdapterBeaconStatus Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}

		String delims =  new String("=");

		boolean bFound = false;

		String instanceIdIn = new String(request.acInstanceId);

		try {


			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId  = getStringFromCIMProperty(delims, cimProperty);
				if (!instanceId.equalsIgnoreCase(instanceIdIn))
				{
					continue;
				}


				// The return value is not used; the outcome is carried in retval.iErrorCode.
				PerformGetAdapterBeaconStatus(client, rp, retval);

				if(retval.iErrorCode != 0)
				{
					logger.log(Level.SEVERE, "PerformGetAdapterBeaconStatus for port " + instanceId + " returns ERROR");
				}

				bFound = true;
				break;
			}

			if (!bFound)
			{
				retval.iErrorCode = 101;
				logger.log(Level.INFO, "PerformGetAdapterBeaconStatus instance id was never found");
			}

			instances.close();
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE, "PerformGetAdapterBeaconStatus instances exception..." + e.getMessage());
		}

		// Reached on every path once a client was obtained, including after an enumeration
		// exception.
		client.close();
		return retval;	
	}


	/**
	 * Same return value and error code rules as PerformGetAdapterBeaconStatus. On success,
	 * result.iStatus echoes the requested iStatus rather than a value read back from the adapter.
	 */
	private int PerformUpdateAdapterBeaconStatus(WBEMClient client, CIMInstance rp,int iStatus, UpdateAdapterBeaconStatusResult result) 
	{
		int res = 0;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[1];

		CIMArgument inArgs1 = new CIMArgument("BeaconStatus", CIMDataType.UINT32_T, iStatus);
		inArgs[0] = inArgs1;

		try 
		{
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),"UpdateAdapterBeaconStatus", inArgs, outArgs);
			if (stat.intValue() != 0) 
			{
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/UpdateAdapterBeaconStatus RETURNED ERROR= " + stat.intValue());	
				res = result.iErrorCode = stat.intValue();
			}

		} catch (WBEMException ex) 
		{
			logger.log(Level.SEVERE, "InvokeMethod UpdateAdapterBeaconStatus exception " + ex.getMessage());
			result.iErrorCode = 1;
			res = 1;
		}

		if(result.iErrorCode == 0)
		{
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");

			if(nReturnCode == 0)
			{
				result.iStatus = iStatus;
			}
		}

		return res;	
	}

	/**
	 * Same port lookup, first-match rule and error codes as QueryAdapterBeaconStatus.
	 */
	@Override
	public UpdateAdapterBeaconStatusResult UpdateAdapterBeaconStatus(String sessionId, String morStr, String urlStr, UpdateAdapterBeaconStatusRequest request) 
	{
		UpdateAdapterBeaconStatusResult retval = new UpdateAdapterBeaconStatusResult();


		retval.iErrorCode = 0;	

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null)
		{
			logger.log(Level.SEVERE, "UpdateAdapterBeaconStatus Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}

		String delims =  new String("=");

		boolean bFound = false;

		String instanceIdIn = new String(request.acInstanceId);

		try {


			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId  = getStringFromCIMProperty(delims, cimProperty);
				if (!instanceId.equalsIgnoreCase(instanceIdIn))
				{
					continue;
				}


				PerformUpdateAdapterBeaconStatus(client, rp, request.iStatus, retval);

				if(retval.iErrorCode != 0)
				{
					logger.log(Level.SEVERE, "PerformUpdateAdapterBeaconStatus for port " + instanceId + " returns ERROR");
				}

				bFound = true;
				break;
			}

			if (!bFound)
			{
				retval.iErrorCode = 101;
				logger.log(Level.INFO, "PerformUpdateAdapterBeaconStatus instance id was never found");
			}

			instances.close();
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE, "PerformUpdateAdapterBeaconStatus instances exception..." + e.getMessage());
		}

		client.close();
		return retval;	

	}

	
	@Override
	public EthernetDiagTestsResult GetEthernetDiagSupportedTestIDMap (String sessionId, String morStr, String urlStr,String instanceIdIn) 
	{
		String instanceIDIn = "RenneMexNIC_EthernetPort_DiagTest";
		EthernetDiagTestsResult res = new EthernetDiagTestsResult();
		res.SupportedTestIDMap = 0;
		res.iErrorCode = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetEthernetDiagSupportedTestIDMap!");
			res.iErrorCode = 100;
			return res;
		}

	

		// This check is made on the local class instance ID, not on the instanceIdIn parameter.
		// The parameter is only sent to the provider as EthernetPort_InstanceID.
		if (instanceIDIn != null && !instanceIDIn.isEmpty()) 
		{

			String classInstanceId = "RenneMexNIC_EthernetPort_DiagTest";

			logger.log(Level.INFO, "RenneMexAdapterSericeImpl/GetEthernetDiagSupportedTestIDMap instanceIdIn: " + instanceIDIn);

			boolean bFound = false;
			try {

				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_DiagTest",
						"rennemex/cimv2"), false, false, false, null);

				logger.log(Level.INFO, "RenneMexAdapterSericeImpl/GetEthernetDiagSupportedTestIDMap instances.hasNext(): " + instances.hasNext());

				CIMInstance rp = null;
				CIMArgument[] outArgs1 = new CIMArgument[2];
				CIMArgument[] inArgs1 = new CIMArgument[1];

				inArgs1[0] = new CIMArgument("EthernetPort_InstanceID",
						CIMDataType.STRING_T, instanceIdIn);
				while (instances.hasNext()) {

					rp = instances.next();
					CIMProperty cimProperty = rp.getProperty("InstanceID");
					String thisInstanceId = (String) cimProperty.getValue();

					// only the diag test class instance is used
					if (thisInstanceId == null
							|| !thisInstanceId.equalsIgnoreCase(classInstanceId))
						continue;

					try {

						// The supported test map is read only after ResetToDefaultSettings
						// succeeds. A nonzero status or an exception returns res with
						// SupportedTestIDMap 0 and iErrorCode 0.
						UnsignedInteger32 stat1 = (UnsignedInteger32) client
								.invokeMethod(rp.getObjectPath(),
										"ResetToDefaultSettings", inArgs1,
										outArgs1);
						if (stat1.intValue() != 0) 
						{

							String errorString = "";
							if (outArgs1[0] != null) {
								errorString = outArgs1[0].toString();
							}
							logger.log(Level.SEVERE,
										"RenneMexAdapterSericeImpl/GetEthernetDiagSupportedTestIDMap/ResetToDefaultSettings RETURNED ERROR= "
												+ stat1.intValue() + " with "
												+ errorString);
							// These early returns skip the close at the end of the method, so they
							// close the iterator and the client themselves.
							instances.close();
							client.close();
							return res;
						}
					} catch (WBEMException ex) {
						logger.log(
								Level.SEVERE,
								"InvokeMethod GetEthernetDiagSupportedTestIDMap/ResetToDefaultSettings exception "
										+ ex.getMessage());
						instances.close();
						client.close();
						return res;
					}

					bFound = true;
					break;
				}

				if (!bFound) 
				{
					instances.close();
					logger.log(Level.INFO, "GetEthernetDiagSupportedTestIDMap instance id was never found");
					res.iErrorCode = 101;
				}
				else
				{
					CIMInstance cimInstance = rp;
					// Read the supported test map
				
					try
					{
				
						CIMProperty cimPropertyStatus = null;
						CIMProperty cimProperty = null;
						
						int i = 0;
						CIMInstance instance = null;
						// Fetched again rather than read from rp, so the map reflects the
						// provider's state after the reset.
						instance = client.getInstance(rp.getObjectPath(), false,  false, null);

						cimPropertyStatus = instance.getProperty("SupportedTestIDMap");

						if(cimPropertyStatus != null)
						{
							
							String delims = new String("=");
				
							res.SupportedTestIDMap = getIntegerFromCIMProperty(delims,cimPropertyStatus);;
						}
						else
						{
							res.iErrorCode = 101;

							logger.log(Level.INFO, "GetEthernetDiagSupportedTestIDMap no data received from CIM provider.");
						}
					}
					catch (Exception e)
					{
						
						res.iErrorCode = 102;
						logger.log(Level.SEVERE, "GetEthernetDiagSupportedTestIDMap throws exception : "+ e.getMessage() +" caused by: "+ e.getCause());
					} 
					instances.close();
				}
				
			} catch (WBEMException e) {
				logger.log(Level.SEVERE, "GetEthernetDiagSupportedTestIDMap instances exception..." + e.getMessage());
				res.iErrorCode = 102;
			}

		} else {
			logger.log(Level.SEVERE, "Error: null instance id for GetEthernetDiagSupportedTestIDMap!");
			res.iErrorCode = 100;
		}

		client.close();
		return res;

	} // GetEthernetDiagSupportedTestIDMap



	
	private boolean PerformEthernetDiagModifyInstance(WBEMClient client,CIMInstance rp, EthernetDiagTestsParam request)
	{
		
        boolean res = true;

		// TestID 0x200 and 0x400 are the only values treated as ping tests. For example, TestID
		// 0x200 sends 12 properties, while any other TestID sends only the first 7.
		final boolean bIsNicPingDiagTest = (request.TestID == 0x200) || (request.TestID == 0x400);
        final int count = bIsNicPingDiagTest ? 12 : 7; //ping tests add the ping fields to the base test fields
		
		String [] propertyName = null;
		if (bIsNicPingDiagTest)
		{
			propertyName = new String[]{
				"PatternID",
        		"CustomPattern",
        		"Size",
        		"TestID",
        		"LoopCount",
        		"StopOnError",
        		"LoopContinuously",
				"PingCount",
				"PacketSize",
				"Timeout",
				"TargetAddress",
				"TTL",
			};
		}
		else
		{
			propertyName = new String[]{
				"PatternID",
        		"CustomPattern",
        		"Size",
        		"TestID",
        		"LoopCount",
        		"StopOnError",
        		"LoopContinuously",
			};
		}

        CIMDataType [] propDataType = new CIMDataType[count];
        Object [] newValue = new Object[count];

        // Each listed name must exist on rp, because its data type is copied from there so the new
        // value is sent with the type the provider declares.
        for(int i = 0; i < propertyName.length; ++i)
        {
            CIMProperty cimProperty = rp.getProperty(propertyName[i]);
            propDataType[i] = cimProperty.getDataType();
        }
        
        // These indices must follow the order of propertyName; reordering one array without the
        // other writes values to the wrong properties.
        newValue[0] = request.PatternID;              
        newValue[1] = request.CustomPattern;                             
        newValue[2] = request.Size;                               
        newValue[3] = request.TestID;                               
        newValue[4] = request.LoopCount;                             
        newValue[5] = request.StopOnError;                        
        newValue[6] = request.LoopContinuously;
		if (bIsNicPingDiagTest)
		{
	        newValue[7] = request.PingCount;
	        newValue[8] = request.PacketSize;
	        newValue[9] = request.Timeout;
	        // Must be non-null for ping tests; it is sent as a string.
	        newValue[10] = new String(request.TargetAddress);
	        newValue[11] = request.TTL;
		}

        CIMProperty[] prop  = new CIMProperty[count];
        CIMProperty[] newProps = null;
        CIMInstance newInst = null;
        CIMProperty[] keyProps = rp.getKeys();  //always include the key properties

        for(int j = 0; j < count; ++j)
        { 
            prop[j] = new CIMProperty(propertyName[j],propDataType[j],newValue[j]);   
       
            newProps = new CIMProperty[keyProps.length+prop.length]; 
        
            for (int i = 0; i < keyProps.length; ++i) 
            {
                    newProps[i] = keyProps[i];
            }
        }
        // newProps holds the keys first and the settings after them. With one key and a ping test
        // it has 13 entries: the key at 0 and the settings at 1 through 12.
        System.arraycopy(prop,0,newProps,keyProps.length,prop.length);

        newInst = new CIMInstance(rp.getObjectPath(), newProps);
        try
        {
			// Passing propertyName as the property list limits the update to the listed names. For
			// a non-ping TestID, the provider's ping fields keep their current values, and the key
			// properties only identify the instance.
			client.modifyInstance(newInst,propertyName);   
        }
        catch(WBEMException e)
        {
            logger.log(Level.SEVERE, "modifyInstance for PerformEthernetDiagModifyInstance exception " + e.getMessage());
            res = false;
        }

		return res;
	}
  

    @Override
    public EthernetDiagTestsResult RunEthernetDiagTest(String sessionId,
            String morStr, String urlStr, EthernetDiagTestsParam request) {
                
        EthernetDiagTestsResult res = new EthernetDiagTestsResult();

        // 101 is returned unless the test completes or a step supplies its own ReturnCode. 100
        // means no client could be made or the instance id was empty.
        res.iErrorCode = 101;

        String instanceIDIn = "RenneMexNIC_EthernetPort_DiagTest"; 
        
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        // No client exists on this path, so there is nothing to close before returning 100.
        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            
            res.iErrorCode = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res.iErrorCode = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "RenneMexNIC_EthernetPort_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RunEthernetDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                
            try {
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_DiagTest", "rennemex/cimv2"),
                        false, false, false, null);

                CIMInstance rp = null;
                
                // invokeMethod fills outArgs with the method's output arguments, so each
                // ReturnCode read after a failure comes from the call that just failed.
                CIMArgument outArgs[] = new CIMArgument[2];
                CIMArgument inArgs[] = new CIMArgument[1];
                
                // let's set up the parameters
                String instanceIdIn = new String(request.acInstanceId);                
                inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                                
                // walk the instances till we find one that matches the instance Id
                while (instances.hasNext()) {
                    rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty("InstanceID");
                    String thisInstanceId = (String) cimProperty.getValue();
                    // Instances are matched by comparing their InstanceID, ignoring case, with the
                    // class name. The caller's port id is never used for matching; it only goes
                    // out as the EthernetPort_InstanceID argument of every method call. Instances
                    // with a null InstanceID are skipped.
                    if (thisInstanceId == null || 
                        !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                        continue;
                    }             
                    
                    try {
                        // The steps run in a fixed order on the same object path: reset, apply the
                        // request's settings, start, poll, destroy. Any nonzero result stops the
                        // walk with that step's ReturnCode.
                        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/ResetToDefaultSettings RETURNED ERROR= "+stat.intValue()+" with return code"+res.iErrorCode);
                            break;
                        }
                        // continue, so we now have the object path
                        if ( PerformEthernetDiagModifyInstance(client, rp, request) != true )
                        {
                            // the instance was found, but the test settings could not be applied
                            bFound = true;
                            // Setting bFound only suppresses the "never found" log. iErrorCode
                            // stays 101 because no method call has reported a code yet.
                            break;
                        }
                        
                        // ok, time to start the test
                        stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StartPortTest", inArgs, outArgs);
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/StartPortTest RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                            break;
                        }
                        
                        // ok, time to wait till the test completes
                        
                        CIMArgument outArgs2[] = new CIMArgument[7];
                        // The status call gets its own seven slots, one for each value read from
                        // it: TestID, Passed, Failed, Timeouts, Status, ErrorCode and ReturnCode.
                        CIMArgument inArgs2[] = new CIMArgument[1];

                        // let's set up the parameters
                        String instanceIdIn2 = new String(request.acInstanceId);
                        inArgs2[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn2);                            
                        
                        // keep waiting till it's done
                        {
                            boolean bTestNotDone = true;
                            // Status 1 leads to another GetPortTestStatus call after 2000 ms. Any
                            // other Status ends the loop with the counts and iErrorCode 0; a
                            // nonzero method result or an exception ends it without them.
                            while ( bTestNotDone )
                            {
                                try {
                                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortTestStatus", inArgs2, outArgs2);
                                    
                                    if (stat.intValue() != 0) {
                                        res.iErrorCode = getOutArgIntByName(outArgs2, "ReturnCode");
                                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/GetPortTestStatus RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                                        break;
                                    }
    
                                    int nStatus = getOutArgIntByName(outArgs2, "Status");
                                    
                                    // Any Status other than 1 is taken as the end of the test, and
                                    // its counts are copied into the result.
                                    if ( nStatus != 1 )
                                    {
                                        // ok, so now we store the data returned from the test
                                        bTestNotDone = false;
                                        res.TestID = getOutArgIntByName(outArgs2, "TestID");
                                        res.Passed = getOutArgIntByName(outArgs2, "Passed");
                                        res.Failed = getOutArgIntByName(outArgs2, "Failed");
                                        res.Timeouts = getOutArgIntByName(outArgs2, "Timeouts");
                                        res.Status = getOutArgIntByName(outArgs2, "Status");
                                        res.ErrorCode = getOutArgIntByName(outArgs2, "ErrorCode");
    
                                        res.iErrorCode = 0;
                                    }
                                    if ( bTestNotDone )
                                    {
                                        Thread.sleep(2000);
                                    }
                                } catch (Exception ex) {
                                    // This catch also takes InterruptedException from Thread.sleep
                                    // and a failed cast of the result.
                                    logger.log(Level.SEVERE, "InvokeMethod GetPortTestStatus exception : " + ex.getMessage());
                                    break;
                                }
                            }
                        }
                        
                        // destroy the test
                        stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyPortTest", inArgs, outArgs);
                        // DestroyPortTest runs after the results are stored. A nonzero result here
                        // replaces the 0 in iErrorCode with the ReturnCode, while TestID and the
                        // counts stay set.
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/DestroyPortTest RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                            break;
                        }
                    } catch (WBEMException ex) {
                        logger.log(Level.SEVERE, "InvokeMethod RunEthernetDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
                        break;
                    }
                    
                    // we found our object
                    bFound = true;
                    
                    // Only the first matching instance is processed. The walk stops after it
                    // whether the steps succeeded or not.
                    break;
                }
                
                instances.close();

                if ( !bFound )
                {
                    logger.log(Level.INFO, "RenneMexNIC_EthernetPort_DiagTest instance id was never found");
                }
            } catch (WBEMException e) {
                logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_DiagTest instances exception..." + e.getMessage());
            }
            
        // The client is closed after the walk and after an enumeration error alike.
        client.close();
        
        return res;
    }

    @Override
    public int CancelNicPingTest( String sessionId,
            String morStr, String urlStr, String instanceIdIn )
    {
        int res = 101;
        String instanceIDIn = "RenneMexNIC_EthernetPort_DiagTest";
        
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            
            res = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "RenneMexNIC_EthernetPort_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/CancelNicPingTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                    
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            CIMArgument outArgs[] = new CIMArgument[2];
            // The caller's instanceIdIn (lower-case d) becomes the method argument. instanceIDIn
            // above is the class name constant, used only in the log.
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }                  
                
                try {
                    // Cancelling only calls StopPortTest. There is no status poll and no
                    // DestroyPortTest here.
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StopPortTest", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res = getOutArgIntByName(outArgs, "ReturnCode");
                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/CancelNicPingTest RETURNED ERROR= "+stat.intValue()+" with return code" + res);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod RunEthernetDiagTest/StopPortTest exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                res = 0;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "RenneMexNIC_EthernetPort_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_DiagTest instances exception..." + e.getMessage());
        }
        
        client.close();
        
        return res;
    }
    
    /**
     * Writes mode, test count and stop-on-error from the request to the diag instance. Returns
     * false only when modifyInstance throws WBEMException.
     */
    private boolean performISCSIDiagModifyInstance( WBEMClient client, CIMInstance rp,
        ISCSIDiagTestParam request)
    {
        boolean res = true;
        String[] propertyName = null;
        propertyName = new String[] {
                "Mode",
                "TestCount", 
                "StopOnError"};
        
        CIMDataType[] propDataType = new CIMDataType[propertyName.length];
        
        Object[] newValue = new Object[propertyName.length];
        
        for (int i = 0; i < propertyName.length; i++) {
            // Each of the three properties must be present on rp. Its current data type is reused,
            // so the value placed in newValue must be of that type.
            CIMProperty cimProperty = rp.getProperty(propertyName[i]);
            propDataType[i] = cimProperty.getDataType();
        }
        
        newValue[0] = request.mode;
        newValue[1] = request.testCount;
        // note, can't pass a boolean argument to a uint, so try to make converting this easier
        newValue[2] = new UnsignedInteger8(( (request.stopOnError) ? (short)1 : (short)0));
        
        CIMProperty[] newProps = null;
        CIMInstance newInst = null;
        
        CIMProperty[] keyProps = rp.getKeys();
        // Keys go first, then the three settings. For example, with 2 keys the array has 5 slots
        // and Mode, TestCount and StopOnError land at 2, 3 and 4.
        newProps = new CIMProperty[keyProps.length + propertyName.length];
        for (int i = 0; i < keyProps.length; i++) {
            newProps[i] = keyProps[i];
        }
        for (int j = 0; j < propertyName.length; j++) {
            newProps[j + keyProps.length] = new CIMProperty(
                    propertyName[j], 
                    propDataType[j], 
                    newValue[j]);
        }         
      
        // Reusing rp's object path makes modifyInstance address the same instance that was
        // enumerated.
        newInst = new CIMInstance(rp.getObjectPath(), newProps);
        
        try {
            // Passing propertyName limits the update to those three properties; the copied keys
            // only identify the instance.
            client.modifyInstance(newInst, propertyName);
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "modifyInstance for PerformEthernetDiagModifyInstance exception "+e.getMessage());
            res = false;
        }         

        return res;
    }
    
    @Override
    public ISCSIDiagTestResult runiSCSIDiagTest( String sessionId,
            String morStr, String urlStr, ISCSIDiagTestParam request)
    {
        ISCSIDiagTestResult res = new ISCSIDiagTestResult();

        res.iErrorCode = 101;

        String instanceIDIn = "QLogiciSCSI_Loopback_DiagTest"; 

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for runiSCSIDiagTest!");
            
            res.iErrorCode = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for runiSCSIDiagTest!");
            
            res.iErrorCode = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "QLogiciSCSI_Loopback_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/runiSCSIDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Loopback_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            // Every iSCSI call except the status call uses one output slot, and only ReturnCode is
            // read from it.
            CIMArgument outArgs[] = new CIMArgument[1];
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            String instanceIdIn = request.instanceId;
            inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                // As in the Ethernet test, the match is on the class name, ignoring case.
                // request.instanceId is sent only as the iSCSIPort_InstanceID argument.
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }             
                
                try {
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/ResetToDefaultSettings RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                    
                    // continue, so we now have the object path
                    if ( performISCSIDiagModifyInstance(client, rp, request) != true )
                    {
                        // the instance was found, but the test settings could not be applied
                        bFound = true;
                        break;
                    }
                    
                    // ok, time to start the test
                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StartPortTest", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/StartPortTest RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                    
                    // ok, time to wait till the test completes
                    
                    CIMArgument outArgs2[] = new CIMArgument[5];
                    // Five slots, one for each value read from the status call: Passed, Failed,
                    // Status, ErrorCode and ReturnCode.
                    CIMArgument inArgs2[] = new CIMArgument[1];

                    // let's set up the parameters
                    String instanceIdIn2 = request.instanceId;
                    inArgs2[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn2);                            
                    
                    // keep waiting till it's done
                    {
                        boolean bTestNotDone = true;
                        // Status 1 leads to another poll. A nonzero method result or an
                        // exception ends the loop, as in the Ethernet test.
                        while ( bTestNotDone )
                        {
                            try {
                                stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortTestStatus", inArgs2, outArgs2);
                                
                                if (stat.intValue() != 0) {
                                    res.iErrorCode = getOutArgIntByName(outArgs2, "ReturnCode");
                                    logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/GetPortTestStatus RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                                    break;
                                }
                                
                                int nStatus = getOutArgIntByName(outArgs2, "Status");
                                
                                if ( nStatus != 1 )
                                {
                                    // ok, so now we store the data returned from the test
                                    bTestNotDone = false;
                                    res.passed = getOutArgIntByName(outArgs2, "Passed");
                                    res.failed = getOutArgIntByName(outArgs2, "Failed");
                                    res.iTestStatus = getOutArgIntByName(outArgs2, "Status");
                                    res.errorCode = getOutArgIntByName(outArgs2, "ErrorCode");
                                    res.iErrorCode = 0;
                                }
                                if ( bTestNotDone )
                                {
                                    Thread.sleep(2000);
                                }
                            } catch (Exception ex) {
                                logger.log(Level.SEVERE, "InvokeMethod GetPortTestStatus exception : " + ex.getMessage());
                                break;
                            }
                        }
                    }
                    
                    // destroy the test
                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyPortTest", inArgs, outArgs);
                    // A nonzero result replaces the 0 set when the test finished, while the counts
                    // already stored are kept.
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/DestroyPortTest RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod runiSCSIDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "QLogiciSCSI_Loopback_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest instances exception..." + e.getMessage());
        } catch (Exception lastResortException ) {
            // Any other exception, such as a failed cast of a method result, ends here. The code
            // is set back to 101 even if a step had set another, and the client is still closed
            // below.
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest last resort exception..." + lastResortException.getMessage());
            
            res.iErrorCode = 101; 
        }
        
        client.close();
        
        return res;
    }
    
    @Override
    public int canceliSCSIDiagTest(String sessionId, String morStr, String urlStr, String instanceIdIn)
    {
        int res = 101;
        
        String instanceIDIn = "QLogiciSCSI_Loopback_DiagTest"; 

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for canceling loopback test!");
            
            res = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "QLogiciSCSI_Loopback_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/canceliSCSIDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                    
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Loopback_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            CIMArgument outArgs[] = new CIMArgument[1];
            // The caller's instanceIdIn becomes the method argument. instanceIDIn above is the
            // class name constant used for logging.
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }                  
                
                try {
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StopPortTest", inArgs, outArgs);
                    // ReturnCode is read whatever the result, so on success res carries the
                    // device's code too. 101 remains only when no matching instance is reached or
                    // the call throws.
                    res = getOutArgIntByName(outArgs, "ReturnCode");

                    if (stat.intValue() != 0) {                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/canceliSCSIDiagTest RETURNED ERROR= "+stat.intValue()+" with return code" + res);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod canceliSCSIDiagTest/StopPortTest exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "QLogiciSCSI_Loopback_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest instances exception..." + e.getMessage());
        }
        
        client.close();
        
        return res;
    }

/*
 * Serves adapter port queries and settings over CIM/WBEM. Every public entry point opens its own
 * WBEM client and closes it before returning. Status codes used throughout: 0 means success, 100
 * means no client could be obtained, 101 means no port matched the requested InstanceID, and 102
 * means a WBEMException was thrown. Any other nonzero value comes from the provider method itself.
 */
	
	@Override
	public DCBXResponse GetEthDCBXParameters(String sessionId, String morStr, String urlStr,
			DCBXRequest dcbxReq) {

		DCBXResponse retval = new DCBXResponse();
		retval.iStatus = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);	
		if (client == null) {
			logger.log(Level.SEVERE,
					"GetEthDCBXParameters Error: Cannot get CLIENT object...");	
			retval.iStatus = 100;
			return retval;
		}
	   	
    	String delims = new String("=");
    	boolean bFound = false;
    	String instanceIdIn = new String(dcbxReq.acInstanceId);
		try {
			
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,
							"RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false,
							false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				//get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
			     String instanceId = getStringFromCIMProperty(delims, cimProperty);
			     // InstanceIDs are matched case-insensitively, and only the first matching port is
			     // used.
			     if (instanceId.equalsIgnoreCase(instanceIdIn)) {
						// found our port
			    	PerformGetDCBXParams(client, rp, retval );
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE,"GetEthDCBXParameters for port "+instanceId+ " returns ERROR");
					}
					bFound = true;
					break;
			     }
			}
			// This is reached only when enumeration finished without a match, so the 101 cannot
			// overwrite a status set by PerformGetDCBXParams.
			if (!bFound) {
				retval.iStatus = 101;
			}
			instances.close();
		} catch (WBEMException e) {
			retval.iStatus = 102;
			logger.log(Level.SEVERE,"GetEthDCBXParameters instances exception..."+ e.getMessage());
		} 
		client.close();
		return retval;
	}

	@Override
	public DCBXResponse GetiSCSIDCBXParameters(String sessionId, String morStr, String urlStr,
			DCBXRequest dcbxReq) {

		DCBXResponse retval = new DCBXResponse();
		retval.iStatus = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);	
		if (client == null) {
			logger.log(Level.SEVERE,
					"GetiSCSIDCBXParameters Error: Cannot get CLIENT object...");	
			retval.iStatus = 100;
			return retval;
		}
	   	
    	String delims = new String("=");
    	boolean bFound = false;
    	String instanceIdIn = new String(dcbxReq.acInstanceId);
		try {
			
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,
							"QLogiciSCSI_Port", "rennemex/cimv2"), false, false,
							false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				//get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
			     String instanceId = getStringFromCIMProperty(delims, cimProperty);
			     // InstanceIDs are matched case-insensitively, and only the first matching port is
			     // used. Unlike the Ethernet variant, this enumerates QLogiciSCSI_Port.
			     if (instanceId.equalsIgnoreCase(instanceIdIn)) {
						// found our port
			    	PerformGetDCBXParams(client, rp, retval );
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE,"GetiSCSIDCBXParameters for port "+instanceId+ " returns ERROR");
					}
					bFound = true;
					break;
			     }
			}
			if (!bFound) {
				retval.iStatus = 101;
			}
			instances.close();
		} catch (WBEMException e) {
			retval.iStatus = 102;
			logger.log(Level.SEVERE,"GetiSCSIDCBXParameters instances exception..."+ e.getMessage());
		} 
		client.close();
		return retval;
	}

	@Override
	public DCBXParamsResponse GetEthPortDCBXParamsInfo(String sessionId,
			String morStr, String urlStr, DCBXParamsRequest dcbxReq) {
		

		DCBXParamsResponse retval = new DCBXParamsResponse();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,
					"GetEthPortDCBXParamsInfo Error: Cannot get CLIENT object...");
			retval.iStatus = 100;
			return retval;
		}

		String delims = new String("=");
    	boolean bFound = false;
    	String instanceIdIn = new String(dcbxReq.acInstanceId);
		
		try {	
			
			String sPropName = "InstanceID";
			// This builds a key-only object path with InstanceID as its single key, so the port is
			// fetched directly by getInstance instead of by enumeration.
			CIMProperty keyProp = new CIMProperty(sPropName, CIMDataType
					.getDataType(sPropName), instanceIdIn, true, false, null);
			CIMProperty keyProps[] = new CIMProperty[1];
			keyProps[0] = keyProp;
			
			CIMInstance instance = client
					.getInstance(getMyCIMObjectPath(sessionId, morStr,
							urlStr, "RenneMex_EthernetPort_DCBParams",
							"rennemex/cimv2", keyProps), false, false, null);
			
			if (instance!= null) {
				CIMProperty cimProperty = instance.getProperty("InstanceID");
			     String instanceId = getStringFromCIMProperty(delims, cimProperty);
			     // The InstanceID returned by the provider is compared again, case-insensitively,
			     // before the instance is accepted.
			     if (instanceId.equalsIgnoreCase(instanceIdIn)) {
						// found our port
			    	 retval = GetEthPortDCBXParamsInfo(instance);
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE,"GetEthPortDCBXParamsInfo for port "+instanceId+ " returns ERROR");
					}
					bFound = true;
			     }
			}
			// This covers both a null instance and an InstanceID mismatch.
			if (!bFound) {
				retval.iStatus = 101;
			}

		} catch (WBEMException e) {
			retval.iStatus = 102;
			logger.log(Level.SEVERE,
					"GetEthPortDCBXParamsInfo instances exception..." + e.getMessage());
		}

		client.close();
		return retval;
	}
	
	/**
	 * Copies the DCB parameter properties of one CIM instance into a new response. Any exception
	 * while reading properties, not only a WBEMException, yields 102. A null instance returns
	 * status 0 with every field left at its default.
	 */
	protected DCBXParamsResponse GetEthPortDCBXParamsInfo(CIMInstance instance) {
		DCBXParamsResponse retval = new DCBXParamsResponse();
		retval.iStatus = 0;
		
		try {
			 if (instance!= null) {
				 	String delims = new String("=");
					CIMProperty cimProperty = instance.getProperty("InstanceID");
				     String instanceId = getStringFromCIMProperty(delims, cimProperty);
				     
				     // get the DCBX Enable flag;
				     cimProperty = instance.getProperty("IsDCBXEnabled");
				     retval.DCBXEnable =  getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("IsWilling");
				     retval.Willing = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("Port_Pause_Type");
				     retval.PortPauseType = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("SAN_Priority_CoS");
				     retval.SANPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("SAN_Bandwidth_Percentage");
				     retval.SANBandwidthPerc = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("LAN_BW_to_SAN");
				     retval.LANUnusedBwToSAN = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("SAN_BW_to_LAN");
				     retval.SANUnusedBwToLAN = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("GroupPercentages");
				     // GroupPercentages holds up to eight per-group values, one for each of groups
				     // 0 to 7. Each index is guarded, so a null or short array leaves the
				     // remaining group fields at their defaults. Bytes beyond the eighth are
				     // ignored.
				     byte[] byteVal = getUint8ArrayFromCIMProperty(cimProperty);
				     if ( (byteVal != null) && (byteVal.length > 0) ) {
				    	 // Java bytes are signed, so values 0 to 127 keep their value here. For
				    	 // example, a raw 100 reads as 100, but a raw 200 would read as -56.
				    	 retval.BwPercDcbxGroup0 = byteVal[0];
				     }
				     if ( (byteVal != null) && (byteVal.length > 1) ) {
				    	 retval.BwPercDcbxGroup1 = byteVal[1];
				     }
				     if ( (byteVal != null) && (byteVal.length > 2) ) {
				    	 retval.BwPercDcbxGroup2 = byteVal[2];
				     }
				     if ( (byteVal != null) && (byteVal.length > 3) ) {
				    	 retval.BwPercDcbxGroup3 = byteVal[3];
				     }
				     if ( (byteVal != null) && (byteVal.length > 4) ) {
				    	 retval.BwPercDcbxGroup4 = byteVal[4];
				     }
				     if ( (byteVal != null) && (byteVal.length > 5) ) {
				    	 retval.BwPercDcbxGroup5 = byteVal[5];
				     }
				     if ( (byteVal != null) && (byteVal.length > 6) ) {
				    	 retval.BwPercDcbxGroup6 = byteVal[6];
				     }
				     if ( (byteVal != null) && (byteVal.length > 7) ) {
				    	 retval.BwPercDcbxGroup7 = byteVal[7];
				     }
				     cimProperty = instance.getProperty("FCoE_Priority_CoS");
				     retval.FCPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("PriorityTXMode");
				     retval.PriorityTxtMode = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("IsIEEEDCBXEnabled");
				     retval.IsIEEEDCBXEnabled = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("ETSConfigWilling");
				     retval.ETSConfigWilling = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("PFCConfigWilling");
				     retval.PFCConfigWilling = getIntegerFromCIMProperty(delims, cimProperty); 
				     cimProperty = instance.getProperty("MakeRecommendation");
				     retval.MakeRecommendation = getIntegerFromCIMProperty(delims, cimProperty);
				     
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE,"GetEthPortDCBXParamsInfo for port "+instanceId+ " returns ERROR");
					}				     
			 }
			 
		} catch (Exception e) {
			retval.iStatus = 102;
			logger.log(Level.SEVERE,
					"GetEthPortDCBXParamsInfo instances exception..." + e.getMessage());
		}
		return retval;
	}	
	
	
	/**
	 * Invokes GetWOLConfigV2 on one port and stores Enabled and WakeUpEvents into retval. Errors
	 * are reported only through retval.iErrorCode: the method status on failure, or 1 on an
	 * exception or when the out arguments cannot be read.
	 */
	protected void performGetWOLConfigV2(WBEMClient client, CIMInstance rp, boolean forceNonCache, 
			EthernetWOLConfigV2Response retval) {

		int res = 0;
		CIMArgument[] inArgs = new CIMArgument[1];
		// The forceNonCache flag is passed through to the provider unchanged.
		inArgs[0] = new CIMArgument("forceNonCache", CIMDataType.BOOLEAN_T, forceNonCache);
		// The provider fills this array during invokeMethod. Out arguments are then looked up by
		// name, not by position.
		CIMArgument<?>[] outArgs = new CIMArgument[3];
		
		try {
			

			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp
					.getObjectPath(), "GetWOLConfigV2", inArgs, outArgs);
			if (stat.intValue() != 0) {
				res = retval.iErrorCode = stat.intValue();

				// status 2 is logged as a warning only
				logger.log(res == 2 ? Level.WARNING : Level.SEVERE, 
						"GetWOLConfigV2 RETURNED ERROR= " + res);

			}
			
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetWOLConfigV2 exception "
					+ ex.getMessage());
			retval.iErrorCode = 1;
			res = 1;
		}
		
		// This tests the caller's retval, not res. The out arguments are read only if
		// retval.iErrorCode was 0 on entry and the invoke returned status 0. getWOLConfigV2 sets
		// it to 0 first, and other callers must do the same.
		if (retval.iErrorCode == 0) {
			try {
				retval.enabled = getOutArgBooleanByName(outArgs, "Enabled");
				retval.wakeUpEvents = getOutArgLongByName(outArgs, "WakeUpEvents");
			} catch (Exception e) {
				logger.log(Level.SEVERE, "InvokeMethod GetWOLConfigV2 exception "
					+ e.getMessage());
				retval.iErrorCode = 1;
				res = 1;		
			}	
		}	
	}

	@Override
	public EthernetWOLConfigV2Response getWOLConfigV2(String sessionId,
		String morStr, String urlStr, String instanceID, boolean forceNonCache) {
		EthernetWOLConfigV2Response retval = new EthernetWOLConfigV2Response();
		retval.iErrorCode = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,"getWOLConfigV2 Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}

		String delims = new String("=");
    	boolean bFound = false;
    	String instanceIdIn = instanceID;
		try {
			
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,
							"RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false,
							false, null);
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				//get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
			     String tempInstanceId = getStringFromCIMProperty(delims, cimProperty);
			     
			     // The match is case-insensitive, and the loop stops at the first matching port.
			     if (tempInstanceId.equalsIgnoreCase(instanceIdIn)) {
			    	// found our port
			 		performGetWOLConfigV2(client, rp, forceNonCache, retval);
			 		if (retval.iErrorCode != 0){
						logger.log(Level.SEVERE,"getWOLConfigV2 for port "+tempInstanceId+ " returns ERROR");
					}
					bFound = true;
					break;
			     }
			}
			
			// Not finding the port is logged at INFO level here, although the caller still
			// receives 101.
			if (!bFound) {
				retval.iErrorCode = 101;
				logger.log(Level.INFO,"getWOLConfigV2 instance id was never found");
			}
			
			instances.close();
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE,"getWOLConfigV2 instances exception..."+ e.getMessage());
		} 
		client.close();
		return retval;
	}
	
	@Override
	public int setWOLConfigV2(String sessionId, String morStr,
		String urlStr, SetEthernetWOLConfigV2Request request) {
		
		int ret = 0;
		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client to Set WOL ConfigV2!");
			return 100;
		}

    	String delims = new String("=");
    	boolean bFoundUpdated = false;
    	
		try {
			CloseableIterator<CIMInstance> instances = client
				.enumerateInstances(getMyCIMObjectPath(sessionId, morStr,
						urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
						false, false, false, null);
		
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();

				// get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceID = getStringFromCIMProperty(delims,
						cimProperty);
				// The match is case-insensitive, and only the first matching adapter is updated.
				if (instanceID.equalsIgnoreCase(request.instanceId)) {

					// found the adapter
					ret = performSetWOLConfigV2(client, rp, request.enabled, request.wakeUpEvents);
					if (ret != 0) {
						logger.log(Level.SEVERE, "setWOLConfigV2 for adapter " + instanceID + " returns ERROR");
					}
					bFoundUpdated = true;
					break;
				}
			}

			// This is skipped after a failed update, so the caller sees the provider's code rather
			// than 101.
			if (!bFoundUpdated) {
				logger.log(Level.SEVERE, "Cannot find Adapter for setWOLConfigV2.");
				ret = 101;
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "setWOLConfigV2 exception." + e.getMessage());
			ret = 102;
		}

		client.close();
		return ret;
	}
	
	/**
	 * Invokes SetWOLConfigV2 on one port and returns 0 on success. Otherwise it returns the method
	 * status, 1 on a WBEMException, or the nonzero ReturnCode out argument.
	 */
	protected int performSetWOLConfigV2(WBEMClient client, CIMInstance rp, 
		boolean enabled, long wakeUpEvents) {
		
		int res = 0;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[2];
	
		inArgs[0] = new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, enabled);
		// WakeUpEvents is sent as a UINT64 and carries the full long value.
		inArgs[1] = new CIMArgument("WakeUpEvents", CIMDataType.UINT64_T, wakeUpEvents);
		
		// ReturnCode is preset to 0 before the invoke.
		outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
		
		try{
			
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp
				.getObjectPath(), "SetWOLConfigV2", inArgs, outArgs);
			if (stat.intValue() != 0) {
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/PerformSetWOLConfigV2 RETURNED ERROR= " + stat.intValue());
				res = stat.intValue();
			}
		}
		catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod PerformSetWOLConfigV2 exception " + ex.getMessage());
			res = 1;
		}
		
		// The ReturnCode out argument is consulted only when the method status was 0. A nonzero
		// method status or an exception takes precedence over it.
		if (res == 0)
		{
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
			if (nReturnCode != 0)
				res = nReturnCode;
		}
			
		return res;
	}
	
	/**
	 * Invokes GetPXEEnabled on one port and stores Enabled into retval. Errors are reported only
	 * through retval.iErrorCode: the method status on failure, or 1 on an exception or when the
	 * out argument cannot be read.
	 */
	protected void performGetPXEEnabled(WBEMClient client, CIMInstance rp, boolean forceNonCache,
			EthernetPXEResponse retval) {

		int res = 0;
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("forceNonCache", CIMDataType.BOOLEAN_T, forceNonCache);
		CIMArgument<?>[] outArgs = new CIMArgument[2];
		
		// check the flag
		try {
			

			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp
					.getObjectPath(), "GetPXEEnabled", inArgs, outArgs);
			if (stat.intValue() != 0) {
				res = retval.iErrorCode = stat.intValue();

				// status 2 is logged as a warning only
				logger.log(res == 2 ? Level.WARNING : Level.SEVERE, 
						"GetPXEEnabled RETURNED ERROR= " + res);

			}
			
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetPXEEnabled exception "
					+ ex.getMessage());
			retval.iErrorCode = 1;
			res = 1;
		}
		
		// This tests the caller's retval, not res. The Enabled out argument is read only if
		// retval.iErrorCode was 0 on entry and the invoke returned status 0.
		if (retval.iErrorCode == 0) {
			try {
				retval.enabled = getOutArgBooleanByName(outArgs, "Enabled");
			} catch (Exception e) {
				logger.log(Level.SEVERE, "InvokeMethod GetPXEEnabled exception "
					+ e.getMessage());
				retval.iErrorCode = 1;
				res = 1;		
			}	
		}	

	}

	@Override
	public EthernetPXEResponse getEthernetPXEEnabled(String sessionId,
		String morStr, String urlStr, String instanceID, boolean forceNonCache) {
		EthernetPXEResponse retval = new EthernetPXEResponse();
		retval.iErrorCode = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,"getEthernetPXEEnabled Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}

		String delims = new String("=");
    	boolean bFound = false;
    	String instanceIdIn = instanceID;
		try {
			
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,
							"RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false,
							false, null);
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				//get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
			     String tempInstanceId = getStringFromCIMProperty(delims, cimProperty);
			     
			     // The match is case-insensitive, and the loop stops at the first matching port.
			     if (tempInstanceId.equalsIgnoreCase(instanceIdIn)) {
			    	// found our port
			 		performGetPXEEnabled(client, rp, forceNonCache, retval);
			 		if (retval.iErrorCode != 0){
						logger.log(Level.SEVERE,"getEthernetPXEEnabled for port "+tempInstanceId+ " returns ERROR");
					}
					bFound = true;
					break;
			     }
			}
			
			if (!bFound) {
				retval.iErrorCode = 101;
				logger.log(Level.INFO,"getEthernetPXEEnabled instance id was never found");
			}
			
			instances.close();
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE,"getEthernetPXEEnabled instances exception..."+ e.getMessage());
		} 
		client.close();
		return retval;
	}
	
	@Override
	public int setEthernetPXEEnabled(String sessionId, String morStr,
		String urlStr, SetEthernetPXERequest request) {
		
		int ret = 0;
		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client to Set PXE!");
			return 100;
		}

    	String delims = new String("=");
    	boolean bFoundUpdated = false;
    	
		try {
			CloseableIterator<CIMInstance> instances = client
				.enumerateInstances(getMyCIMObjectPath(sessionId, morStr,
						urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
						false, false, false, null);
		
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();

				// get the InstanceID
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceID = getStringFromCIMProperty(delims,
						cimProperty);
				// The match is case-insensitive, and only the first matching adapter is updated.
				if (instanceID.equalsIgnoreCase(request.instanceId)) {

					// found the adapter
					ret = performSetPXEEnabled(client, rp, request.enabled);
					if (ret != 0) {
						logger.log(Level.SEVERE, "setEthernetPXEEnabled for adapter " + instanceID + " returns ERROR");
					}
					bFoundUpdated = true;
					break;
				}
			}

			// This is skipped after a failed update, so the caller sees the provider's code rather
			// than 101.
			if (!bFoundUpdated) {
				logger.log(Level.SEVERE, "Cannot find Adapter for setEthernetPXEEnabled.");
				ret = 101;
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "setEthernetPXEEnabled exception." + e.getMessage());
			ret = 102;
		}

		client.close();
		return ret;
	}	
	/**
	 * The result is 0 on success, the invocation status if that is non-zero, 1 if the WBEM call
	 * throws, and otherwise the ReturnCode output argument.
	 */
	protected int performSetPXEEnabled(WBEMClient client, CIMInstance rp,
			boolean enabled) {
		int retVal = 0;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("Enabled", CIMDataType.BOOLEAN_T,
				enabled);
		outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(
					rp.getObjectPath(), "SetPXEEnabled", inArgs, outArgs);
			if (stat.intValue() != 0) {
				logger.log(Level.SEVERE,
						"RenneMexAdapterSericeImpl/performSetPXEEnabled RETURNED ERROR= "
								+ stat.intValue());
				retVal = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(
					Level.SEVERE,
					"InvokeMethod performSetPXEEnabled exception "
							+ ex.getMessage());
			retVal = 1;
		}
		// ReturnCode is consulted only when the invocation itself succeeded, so a non-zero status
		// is never overwritten.
		if (retVal == 0) {
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
			if (nReturnCode != 0) {
				retVal = nReturnCode;
			}
		}
		return retVal;
	}
	
	protected void performGetPortVLANIDV2(WBEMClient client, CIMInstance rp,
			boolean forceNonCache, EthernetPortVLANIDResponse retval) {
		int retVal = 0;
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("forceNonCache",
				CIMDataType.BOOLEAN_T, forceNonCache);
		// Two slots are reserved for the provider's output arguments, which are read by name
		// afterwards.
		CIMArgument <?>[] outArgs = new CIMArgument[2];
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(
					rp.getObjectPath(), "GetPortVLANIDV2", inArgs, outArgs);
			if (stat.intValue() != 0) {
				logger.log(Level.SEVERE,
						"GetPortVLANIDV2 RETURNED ERROR= " + stat.intValue());
				retval.iErrorCode = retVal = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(
					Level.SEVERE,
					"InvokeMethod GetPortVLANIDV2 exception "
							+ ex.getMessage());
			retval.iErrorCode = 1;
			retVal = 1;
		}
		// This tests the caller's iErrorCode rather than the local retVal, so the caller must pass
		// a response whose iErrorCode is 0. getEthernetGetPortVLANIDV2 sets it to 0 before
		// calling.
		if (retval.iErrorCode == 0) {
			try {
				// VlanId is read only after the invocation reports success. A failure while
				// reading it is turned into error 1.
				retval.vlanId = getOutArgIntByName(outArgs, "VlanId");
			}
			catch(Exception e) {
				logger.log(
						Level.SEVERE,
						"InvokeMethod GetPortVLANIDV2 exception "
								+ e.getMessage());
				retval.iErrorCode = 1;
				retVal = 1;
			}
		}
	}

	/**
	 * The error codes are 100 when no client is available, 101 when no port has the given
	 * InstanceID, and 102 when enumeration throws. Any other non-zero value comes from
	 * performGetPortVLANIDV2.
	 */
	@Override
	public EthernetPortVLANIDResponse getEthernetGetPortVLANIDV2( 
			String sessionId,
			String morStr, 
		    String urlStr, 
		    String instanceId,
		    boolean forceNonCache) {
		EthernetPortVLANIDResponse retval = new EthernetPortVLANIDResponse();
		retval.iErrorCode = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if( client == null ) {
			logger.log(Level.SEVERE, "getEthernetGetPortVLANIDV2 Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}
		String delims = new String("=");
		boolean bFound = false;
		String instanceIdIn = instanceId;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
					false, false, false, null);
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String tempInstanceId = getStringFromCIMProperty(delims, cimProperty);
				// InstanceIDs are compared without regard to case, so "ABC" matches "abc".
				if ( tempInstanceId.equalsIgnoreCase(instanceIdIn) ) { // We found it
					// Perform GetPortVLANIDV2
					this.performGetPortVLANIDV2(client, rp, forceNonCache, retval);
					if( retval.iErrorCode != 0 )
						logger.log(Level.SEVERE, "getEthernetGetPortVLANIDV2 for port " + tempInstanceId + " returns ERROR");
					bFound = true;
					break;
				}
			}
			if( !bFound ) {
				retval.iErrorCode = 101;
				logger.log(Level.INFO, "getEthernetGetPortVLANIDV2 instance id was never found");
			}
			instances.close();
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE,
					"getEthernetGetPortVLANIDV2 instances exception..."
							+ e.getMessage());
		}
		// The client is closed on every path that obtained one, including after an enumeration
		// exception.
		client.close();
		return retval;
	}
	
	/**
	 * The result is 0 on success. 100, 101 and 102 mean no client, port not found and enumeration
	 * failure. Any other value is the result of performSetPortVLANIDV2.
	 */
	@Override
	public int setEthernetPortVLANIDV2( String sessionId, String morStr,
			   String urlStr,
			   SetEthernetPortVLANIDRequest request ) {
		int ret = 0;
		WBEMClient  client = getWBEMClient(sessionId, morStr, urlStr);
		if( client == null ) {
			logger.log(Level.SEVERE, "Error: Cannot create Client to Set port VLAN id!");
			ret = 100;	
		} 
		else {
			String delims = new String("=");
			boolean bFoundUpdated = false;
			try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
						false, false, false, null);
				while (instances.hasNext()) {
					CIMInstance rp = instances.next();
					CIMProperty cimProperty = rp.getProperty("InstanceID");
					String instanceID = getStringFromCIMProperty(delims, cimProperty);
					if( instanceID.equalsIgnoreCase(request.instanceId) ) {
						ret = performSetPortVLANIDV2(client, rp, request.vlanId, request.needReset);
						if( ret != 0 )
							logger.log(Level.SEVERE,
									"setEthernetPortVLANIDV2 for adapter " + instanceID + " returns ERROR");
						bFoundUpdated = true;
						break;
					}
				}
				if( !bFoundUpdated ) {
					logger.log(Level.SEVERE, "Cannot find Adapter for setEthernetPortVLANIDV2.");
					ret = 101;
				}
				instances.close();
			}
			catch(WBEMException e) {
				logger.log(Level.SEVERE,
						"setEthernetPortVLANIDV2 exception." + e.getMessage());
				ret = 102;
			}
			client.close();
		}
		return ret;
    }
	
	/**
	 * This follows the same result rules as performSetPXEEnabled: status first, then 1 on
	 * exception, then ReturnCode.
	 */
	protected int performSetPortVLANIDV2(WBEMClient client, CIMInstance rp,
			int vlanId, boolean needReset) {
		int retVal = 0;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[2];
		inArgs[0] = new CIMArgument("VlanId", CIMDataType.UINT32_T, vlanId);
		inArgs[1] = new CIMArgument("NeedReset", CIMDataType.BOOLEAN_T,
				needReset);
		outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(
					rp.getObjectPath(), "SetPortVLANIDV2", inArgs, outArgs);
			if (stat.intValue() != 0) {
				logger.log(Level.SEVERE,
						"RenneMexAdapterSericeImpl/performSetPortVLANIDV2 RETURNED ERROR= "
								+ stat.intValue());
				retVal = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(
					Level.SEVERE,
					"InvokeMethod performSetPortVLANIDV2 exception "
							+ ex.getMessage());
			retVal = 1;
		}
		if (retVal == 0) {
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
			if (nReturnCode != 0) {
				retVal = nReturnCode;
			}
		}
		return retVal;
	}

	/**
	 * When the port is found, the array holds the WOL response followed by the PXE response. Both
	 * are added even if either reports an error. Otherwise the array holds a single
	 * EthernetPortParamsError: 100 for no client, 101 for not found, or 102 for an enumeration
	 * failure.
	 */
	@Override
	public IsSerializable[] getEthernetPortSpecialParameters(
			String sessionId, 
			String morStr,
			String urlStr, String instanceId, boolean forceNonCache) {
		ArrayList<IsSerializable> retvalArrayList =  new ArrayList<IsSerializable>();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(
					Level.SEVERE,
					"getEthernetPortSpecialParameters Error: Cannot get CLIENT object...");
			
			EthernetPortParamsError retErrorCode = new EthernetPortParamsError(100);
			retvalArrayList.add(retErrorCode);
			return retvalArrayList.toArray(new IsSerializable[]{});
		}
		String delims = new String("=");
		boolean bFound = false;
		String instanceIdIn = instanceId;
		try {
			
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"), false,
					false, false, null);
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String tempInstanceId = getStringFromCIMProperty(delims,
						cimProperty);
				if (tempInstanceId.equalsIgnoreCase(instanceIdIn)) { // We found it
					// Perform GetWOLConfigV2
					EthernetWOLConfigV2Response retvalWOL = new EthernetWOLConfigV2Response();
					// WOL is queried before PXE, and the client reads the two responses by
					// position.
					performGetWOLConfigV2(client, rp, forceNonCache, retvalWOL);
					retvalArrayList.add(retvalWOL);
					if (retvalWOL.iErrorCode != 0)
						logger.log(Level.SEVERE,
								"performGetWOLConfigV2 for port " + tempInstanceId
										+ " returns ERROR");
					// Perform GetPXEEnabled
					EthernetPXEResponse retvalPXE = new EthernetPXEResponse();
					performGetPXEEnabled(client, rp, forceNonCache, retvalPXE);
					retvalArrayList.add( retvalPXE);
					if (retvalPXE.iErrorCode != 0)
						logger.log(Level.SEVERE,
								"performGetPXEEnabled for port " + tempInstanceId
										+ " returns ERROR");
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				EthernetPortParamsError retErrorCode = new EthernetPortParamsError(101);
				retvalArrayList.add(retErrorCode);
				logger.log(Level.INFO,
						"getEthernetPortSpecialParameters instance id was never found");
			}
			instances.close();
		} catch (WBEMException e) {
			EthernetPortParamsError retErrorCode = new EthernetPortParamsError(102);
			retvalArrayList.add(retErrorCode);
			logger.log(Level.SEVERE,
					"getEthernetPortSpecialParameters instances exception..."
							+ e.getMessage());
		}
		client.close();
		return retvalArrayList.toArray(new IsSerializable[]{});
	}

	@Override
	public IsSerializable[] setEthernetPortParamsAll(String sessionId,
			String morStr, 
			String urlStr, 
			IsSerializable[] params) {
		ArrayList<IsSerializable> retval = new ArrayList<IsSerializable>();
		// If params[0] is none of the four request types, instanceIdIn stays null, no client is
		// opened, and the only result is error 102.
		if(params.length > 0){
			String instanceIdIn = null;
			boolean bFoundUpdated = false;
			Object firstParamObject = params[0];
			if(firstParamObject instanceof SetNicPortParameters){
				instanceIdIn = new String(((SetNicPortParameters) firstParamObject).instanceId);
			}
			else if (firstParamObject instanceof SetEthernetPortVLANIDRequest){
				instanceIdIn = ((SetEthernetPortVLANIDRequest) firstParamObject).instanceId;
			}
			else if(firstParamObject instanceof SetEthernetPXERequest){
				instanceIdIn =((SetEthernetPXERequest) firstParamObject).instanceId;
			}
			else if(firstParamObject instanceof SetEthernetWOLConfigV2Request){
				instanceIdIn =((SetEthernetWOLConfigV2Request) firstParamObject).instanceId;
			}
			if(instanceIdIn != null){
				WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
				if (client == null) {
					logger.log(Level.SEVERE, "Error: Cannot create Client for NIC Port Parameters!");
					EthernetPortParamsError errorCode = new EthernetPortParamsError(100);
					retval.add(errorCode);
					return retval.toArray(new IsSerializable[] {});
				}
				String delims = new String("=");
				try {
					CloseableIterator<CIMInstance> instances = client.enumerateInstances(
							getMyCIMObjectPath(sessionId, morStr, urlStr,
									"RenneMexNIC_EthernetPort", "rennemex/cimv2"),
							false, false, false, null);

					FCPortEntry dest = null;

					while (instances.hasNext()) {
						CIMInstance rp = instances.next();
						CIMProperty cimProperty = rp.getProperty("InstanceID");
						String instanceId = getStringFromCIMProperty(delims, cimProperty);
						// The first port that matches wins, and the loop stops there, so a port is
						// configured at most once per call.
						if (instanceId.equalsIgnoreCase(instanceIdIn)) { // We found it
							for(Object paramObject:params){
								if(paramObject instanceof SetNicPortParameters){
									SetNicPortParameters nicPortParams = (SetNicPortParameters)paramObject;
									SetNicPortParamsResult nicPortParamsResult = new SetNicPortParamsResult();
									PerformNicParamsUpdate(sessionId, morStr, urlStr, client, rp, nicPortParams, nicPortParamsResult);
									retval.add(nicPortParamsResult);
								}
								// Set PortVLANIDV2
								else if (paramObject instanceof SetEthernetPortVLANIDRequest){
									SetEthernetPortVLANIDRequest vlanIdReq =  (SetEthernetPortVLANIDRequest)paramObject;
									
									EthernetPortVLANIDResponse vlanIdRes = new EthernetPortVLANIDResponse();
									vlanIdRes.vlanId = vlanIdReq.vlanId;
									// The response echoes the requested vlanId even when
									// iErrorCode is non-zero, so callers must check iErrorCode
									// before trusting vlanId.
									vlanIdRes.iErrorCode = performSetPortVLANIDV2( client, rp, vlanIdReq.vlanId, vlanIdReq.needReset);
									retval.add(vlanIdRes);
								}
								// SetPXEEnabled
								else if(paramObject instanceof SetEthernetPXERequest){
									SetEthernetPXERequest pxeReq = (SetEthernetPXERequest)paramObject;
									
									EthernetPXEResponse pxeRes = new EthernetPXEResponse();
									pxeRes.enabled = pxeReq.enabled;
									pxeRes.iErrorCode = performSetPXEEnabled( client, rp, pxeReq.enabled);
									retval.add(pxeRes);
								}
								// SetWOLConfigV2
								else if(paramObject instanceof SetEthernetWOLConfigV2Request){
									SetEthernetWOLConfigV2Request wolReq  = (SetEthernetWOLConfigV2Request)paramObject;
									
									EthernetWOLConfigV2Response wolRes = new EthernetWOLConfigV2Response();
									wolRes.enabled = wolReq.enabled;
									wolRes.wakeUpEvents = wolReq.wakeUpEvents;
									wolRes.iErrorCode = performSetWOLConfigV2( client, rp, wolReq.enabled, wolReq.wakeUpEvents);
									retval.add(wolRes);
								}
							}
							bFoundUpdated = true;
							break;
						}
					}
					instances.close();
				} 
				catch (WBEMException e) {
					logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort enumeration for parameter settings exception." + e.getMessage());
					EthernetPortParamsError errorCode = new EthernetPortParamsError(101);
					retval.add(errorCode);
				}
				client.close();
			}			
			// This also runs when the client could not be reached through enumeration. The result
			// then carries both 101 and 102.
			if( !bFoundUpdated ) {
				logger.log(Level.SEVERE, "Cannot find Adapter and/or Ethernet Port for parameter settings.");
				EthernetPortParamsError errorCode = new EthernetPortParamsError(102);
				retval.add(errorCode);
			}
		}
		return retval.toArray(new IsSerializable[] {});
	}
	
	/**
	 * Each field is copied only when the value is non-empty and below its limit. Otherwise the
	 * existing value in dest is left unchanged.
	 */
	private void copyFCASanInstance(CIMInstance inst, FCASanEntry dest) {
		if (inst == null || dest == null)
			return;
		String delims = new String("=");
		CIMProperty cimProperty;
		String dataStr;

		cimProperty = inst.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		// The limit is 128 characters for InstanceID, so a 127-character id is copied and a
		// 128-character one is skipped.
		if (dataStr.length() > 0 && dataStr.length() < 128) {
			dest.m_acInstanceId = dataStr.toCharArray();
		}

		cimProperty = inst.getProperty("InstrumentationVersion");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		// Version strings must be 1 to 31 characters, so a 32-character version is not copied.
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dest.m_acProviderVersion = dataStr.toCharArray();
		}

		cimProperty = inst.getProperty("APIVersion");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dest.m_acAPIVersion = dataStr.toCharArray();
		}
	}

	/**
	 * This uses the same copy rule as copyFCASanInstance: non-empty and below the limit, otherwise
	 * dest keeps its previous value.
	 */
	private void copyFCAServerInstance(CIMInstance inst, FCAServerEntry dest) {
		if (inst == null || dest == null)
			return;

		String delims = new String("=");
		CIMProperty cimProperty;
		String dataStr;

		cimProperty = inst.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if (dataStr.length() > 0 && dataStr.length() < 128) {
			dest.m_acInstanceId = dataStr.toCharArray();
		}

		cimProperty = inst.getProperty("OSType");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dest.m_acOSType = dataStr.toCharArray();
		}
		cimProperty = inst.getProperty("OSVersion");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dest.m_acOSVersion = dataStr.toCharArray();
		}

		cimProperty = inst.getProperty("DriverVersion");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if (dataStr.length() > 0 && dataStr.length() < 32) {
			dest.m_acDriverVersion = dataStr.toCharArray();
		}

		cimProperty = inst.getProperty("SymbolicName");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		// SymbolicName allows up to 63 characters, unlike the 31-character limit on the OS and
		// driver fields.
		if (dataStr.length() > 0 && dataStr.length() < 64) {
			dest.m_acSymbolicName = dataStr.toCharArray();
		}
	}	


/*
 * Fills the RPC entry objects sent to the client from CIM instances: adapter, port, target and
 * LUN. Each copy method only writes into a caller-supplied entry and returns nothing.
 */

	/**
	 * Copies adapter fields, then builds the PCIe list. If any PCIe array is missing or the
	 * lengths differ, the method stops early and the scalar fields stay filled.
	 */
	private void copyFCAAdapterInstance(CIMInstance inst, FCAAdapterEntry dest) {
    	
    	// A null instance or destination leaves the entry exactly as it was.
    	if (inst == null || dest == null) 
    		return;
    	// The same delimiter string is passed unchanged to every property helper in this method.
    	String delims = new String("=");
    	
    	// Instance ID of the Adapter
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	// dataStr is dereferenced below with no null check, so the helper must return a string,
    	// possibly empty, for a missing property.
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// A string field is copied only when it is non-empty and shorter than its limit. Otherwise
    	// the field keeps its earlier value, so an out-of-range value never clears it. With the
    	// limit of 128, a 127-character ID is stored and a 128-character one is skipped.
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acInstanceId = dataStr.toCharArray();
 
    	cimProperty = inst.getProperty("ServerInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acServerInstanceId = dataStr.toCharArray();	
    	    	
    	cimProperty = inst.getProperty("ClusterID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acClusterId = dataStr.toCharArray();	    	  

    	// model description of the adapter
    	cimProperty = inst.getProperty("AdapterModel");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// Model, serial number and symbolic name use a limit of 64. Version strings and the Vpd
    	// fields use 32.
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acModel = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SerialNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSerialNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("UbootVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acBootVersion = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("FirmwareRevision");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acFirmwareVersion = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("HwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acHwVersionNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acSwVersionNumber = dataStr.toCharArray();

    	// User-friendly name of the Adapter
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();

    	cimProperty = inst.getProperty("fcaAdapterStatus");
    	// Numeric fields are always overwritten with whatever the helper returns, unlike the
    	// guarded string fields.
    	dest.m_iAdapterStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	// Total Flash Size
    	cimProperty = inst.getProperty("total_ssd_storage_pool");
    	dest.m_lTotalSSDPool = getLongFromCIMProperty(delims, cimProperty); 
    	
    	// Cache Memory Pool Size
    	cimProperty = inst.getProperty("cache_pool_size");
    	dest.m_lCachePoolSize = getLongFromCIMProperty(delims, cimProperty); 
    	// Cache Memory Pool Used
    	cimProperty = inst.getProperty("total_cache_used_by_luns");
    	dest.m_lCachePoolUsed = getLongFromCIMProperty(delims, cimProperty);

    	// Cache Memory Pool Avail
    	cimProperty = inst.getProperty("avail_ssd_storage_size");
    	dest.m_lCachePoolAvail = getLongFromCIMProperty(delims, cimProperty); 
    	
    	// Used Local LUNs
    	cimProperty = inst.getProperty("storage_used_by_local_luns");
    	dest.m_lUsedLocalLun = getLongFromCIMProperty(delims, cimProperty); 

    	cimProperty = inst.getProperty("VpdSerialNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdSerialNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdProductName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdProductName = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdFwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdFwVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdEfiVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdEfiVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdBiosVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdBiosVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdFCodeVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdFCodeVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdProductDescription");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdProductDescription = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdMiscInfo");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdMiscInfo = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdManufacturingID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdManufacturingID = dataStr.toCharArray();    	

    	cimProperty = inst.getProperty("CapabilityType");
    	// Read as a long, like the pool sizes above.
    	dest.m_lCapabilityFlags = getLongFromCIMProperty(delims, cimProperty);

        // PCIe information, one array element per PCIe port
        cimProperty = inst.getProperty("pciePortNumber");
        // The PCIe properties are parallel arrays with one element per PCIe port. Element i of
        // each array describes the same port.
        int[] iPCIePortNumberArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        // A missing array ends the method. No PCIe entries are added, and the fields copied above
        // are kept.
        if (iPCIePortNumberArray == null) return;
        
        cimProperty = inst.getProperty("pciVendorId");
        int[] iPCIeVendorIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        if (iPCIeVendorIdArray == null) return;
        
        cimProperty = inst.getProperty("pciDeviceId");
        int[] iPCIeDeviceIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        if (iPCIeDeviceIdArray == null) return;
    	
        cimProperty = inst.getProperty("LinkState");
        byte[] bPCIeLinkStateArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkStateArray == null) return;
        
        cimProperty = inst.getProperty("LinkSpeed");
        byte[] bPCIeLinkSpeedArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkSpeedArray == null) return;
        
        cimProperty = inst.getProperty("LinkWidth");
        byte[] bPCIeLinkWidthArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkWidthArray == null) return;
        
        
    	// Every array must match the port-number array in length, because the loop indexes all of
    	// them with the same index.
    	if (iPCIePortNumberArray.length != iPCIeVendorIdArray.length || 
    		iPCIePortNumberArray.length != iPCIeDeviceIdArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkStateArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkStateArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkSpeedArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkWidthArray.length) {
    		
    		logger.log(Level.SEVERE, "FCA ADAAPTER PCIe ERROR: ARRAY SIZES DO NOT MATCH!!!!!");
    		// On a mismatch the PCIe list is left unchanged, not partly built.
    		return;
    	}
    	
    	FCAAdapterPCIeEntry pcieInfo;
     	// Entries are appended in array order, so the list order follows the port arrays.
     	for (int index = 0; index < iPCIePortNumberArray.length; index ++) {
    		
     		pcieInfo = new FCAAdapterPCIeEntry();
    		pcieInfo.m_iPortNumber = iPCIePortNumberArray[index];
    		pcieInfo.m_iVendorId = iPCIeVendorIdArray[index];
    		pcieInfo.m_iDeviceId = iPCIeDeviceIdArray[index];
    		pcieInfo.m_bLinkState = bPCIeLinkStateArray[index];
    		pcieInfo.m_bLinkSpeed = bPCIeLinkSpeedArray[index];
    		pcieInfo.m_bLinkWidth = bPCIeLinkWidthArray[index];
    		// The new entry is the list tail, so its link must end here.
    		pcieInfo.next = null;

       		// New entries are appended to any list already on dest. Copying into the same entry
       		// twice therefore repeats the PCIe entries.
       		if (dest.m_PCIeInfoList == null) {
       			dest.m_PCIeInfoList = pcieInfo;
       		}
       		else {
       			// Each append walks from the head to the tail, so n ports cost about n*n/2 steps.
       			// Four ports take 0+1+2+3 = 6 hops.
       			FCAAdapterPCIeEntry tempPcie = dest.m_PCIeInfoList;
       			while (tempPcie.next != null)
       				tempPcie = tempPcie.next;
       			tempPcie.next = pcieInfo;
       		}
     	} //	for (int index = 0; index < iPCIePortNumberArray.length; index ++)
     } //  copyFCAAdapterInstance
    
    /**
     * Copies port fields. There are no arrays here, so every property is read and the method never
     * stops early after the null check.
     */
    private void copyFCAPortInstance(CIMInstance inst, FCAPortEntry dest) {
    	
    	if (inst == null || dest == null) 
    		return;
    	String delims = new String("=");    	
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acInstanceId = dataStr.toCharArray();
 
    	cimProperty = inst.getProperty("AdapterInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acAdapterInstanceId = dataStr.toCharArray();	

    	
    	cimProperty = inst.getProperty("NodeName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// Node and port names and the port ID are limited to 32 characters.
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acNodeName = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortName = dataStr.toCharArray();

    	cimProperty = inst.getProperty("PortID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortId = dataStr.toCharArray();

    	// The port number is read as an integer, while the port ID above is kept as text.
    	cimProperty = inst.getProperty("PortNumber");
    	dest.m_iPortNumber = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	
    	cimProperty = inst.getProperty("PortStatus");
    	dest.m_iPortStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("LinkStatus");
    	dest.m_iLinkStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("SFPState");
    	dest.m_iSFPState = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("FCMode");
    	dest.m_iFCMode = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("CurrentLinkRate");
    	dest.m_iCurrentLinkRate = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ProgrammedLinkRate");
    	dest.m_iProgrammedLinkRate = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ConnectionMode");
    	dest.m_iConnectionMode = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("ProgrammedConnectionOption");
    	dest.m_iProgrammedConnectionOption = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("FrameSize");
    	dest.m_iFrameSize = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ExecutionThrottle");
    	dest.m_iExecutionThrottle = getIntegerFromCIMProperty(delims, cimProperty);
    }

    /**
     * Copies target fields, then appends one LUN-ID entry per element of LunsInstIDs.
     */
    private void copyFCATargetInstance(CIMInstance inst, FCATargetEntry dest) {
		
		if (inst == null || dest == null) 
			return;
       	String delims = new String("=");
       	CIMProperty cimProperty = inst.getProperty("InstanceID");
       	String dataStr = getStringFromCIMProperty(delims, cimProperty);
       	if (dataStr.length() > 0 && dataStr.length() < 128)
       		dest.m_acInstanceId = dataStr.toCharArray();
       	
    	cimProperty = inst.getProperty("FCPortInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acPortInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("NodeName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// NodeName and PortName are stored in the WWN fields.
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acNodeWWN = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortWWN = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortId");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("Vendor");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetVendorId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("ProductID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetProductId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("Revision");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetRevision = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("MaxOutstandingIo");
    	dest.m_iMaxOutstandingIO = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	// LUN Instance Id
    	cimProperty = inst.getProperty("LunsInstIDs");
    	// The LUN instance IDs arrive as one 64-bit unsigned array, read into Java longs.
    	long[] tempLUNIdArray = getLongArrayFromUInt64CIMProperty(cimProperty);
    	// A missing array leaves the LUN-ID list unchanged. An empty array passes this check and
    	// the loop adds nothing.
    	if (tempLUNIdArray == null) return;
    	
    	FCALUNIdEntry lunInstInfo;
    	// Same tail append as the PCIe list: the order follows the array, and entries add to any
    	// existing list.
    	for (int index = 0; index < tempLUNIdArray.length; index ++) {
    		lunInstInfo = new FCALUNIdEntry();
    		lunInstInfo.m_lLunsInstID = tempLUNIdArray[index];
    		lunInstInfo.next = null;
       		if (dest.m_LUNInstIdList == null) {
       			dest.m_LUNInstIdList = lunInstInfo;
       		}
       		else {
       			FCALUNIdEntry tempLunInst = dest.m_LUNInstIdList;
       			while (tempLunInst.next != null)
       				tempLunInst = tempLunInst.next;
       			tempLunInst.next = lunInstInfo;
       		}
    	} // for (int index = 0; index < tempLUNIdArray.length; index ++)
    	
    } //copyFCATargetInstance
    
    /**
     * Copies LUN fields. Unlike the other instances, InstanceID is read here as a long, not as a
     * text ID.
     */
    private void copyFCALUNInstance(CIMInstance inst, FCALUNEntry dest) {
    	
    	if (inst == null || dest == null) 
    		return;
    	String delims = new String("=");
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	dest.m_lInstanceId = getLongFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("TargetInstanceID");
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acTargetInstanceId = dataStr.toCharArray();
    	
    	// Written into the cached-adapter instance-ID field, with the 128-character limit used for
    	// IDs.
    	cimProperty = inst.getProperty("ClusterCacheAdapterPrimary");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acCachedAdapterInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("LunNumber");
    	dest.m_iLUNNumber = getIntegerFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("LunType");
    	dest.m_iLUNType = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MirrorState");
    	dest.m_iMirrorState = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("CacheState");
    	dest.m_iCacheState = getIntegerFromCIMProperty(delims, cimProperty);    	

    	cimProperty = inst.getProperty("isSanLun");
    	// Boolean flags are always overwritten by the helper's result, never left at an earlier
    	// value.
    	dest.m_bSANLun = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isOnline");
    	dest.m_bOnline = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isMapped");
    	dest.m_bMapped = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isLunCached");
    	dest.m_bCached = getBooleanFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("CacheMode");
    	dest.m_iCacheMode = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("LunSize");
    	dest.m_lLunSize = getLongFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("WWULN");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acLUNWWNUniqueNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("MaxCacheBytes");
    	dest.m_lMaxCacheBytes = getLongFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("MaxReadSizeToBeCached");
    	dest.m_iMaxReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MinReadSizeToBeCached");
    	dest.m_iMinReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MaxWriteSizeToBeCached");
    	dest.m_iMaxWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MinWriteSizeToBeCached");
    	dest.m_iMinWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);

    	// The default size limits are copied beside the current ones so both sets reach the
    	// client.
    	cimProperty = inst.getProperty("DefaultMaxReadSizeToBeCached");
    	dest.m_iDefaultMaxReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMinReadSizeToBeCached");
    	dest.m_iDefaultMinReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMaxWriteSizeToBeCached");
    	dest.m_iDefaultMaxWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMinWriteSizeToBeCached");
    	dest.m_iDefaultMinWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();
    	cimProperty = inst.getProperty("LunStateType");
    	dest.m_lLunStateFlags = getLongFromCIMProperty(delims, cimProperty);
    	
    	// Written into the cached-mirror adapter ID, with the same 128-character limit as the
    	// other instance IDs.
    	cimProperty = inst.getProperty("MirrorAdapterId");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acCachedMirrorAdapterInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("isMirrored");
    	dest.m_bMirrored = getBooleanFromCIMProperty(delims, cimProperty);
    	
    } // copyFCALUNInstance


/*
 * Server side of the adapter service. Each cache call enumerates RenneMex_FCA_FCPort_LUN instances
 * in the rennemex/cimv2 namespace and invokes a CIM method on the first match.
 */
	/**
	 * Copies one SSD drive CIM instance into dest. A null inst or dest leaves dest untouched.
	 */
	private void copyFCASSDDriveInstance(CIMInstance inst, FCASSDDriveEntry dest)
	{
		if(inst == null || dest == null)
		{
			return;
		}
		
		String delims = new String("=");
        String dataStr = new String("");
        
		CIMProperty cimProperty = inst.getProperty("InstanceID"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		// Strings are copied only when their length lies inside a per-field range. An empty or
		// longer value leaves the existing field as it was. Here the range is 1 to 127 characters;
		// below it is 1 to 31 for vendor, product and revision, and 1 to 63 for the serial number.
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("AdapterInstanceID"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acAdapterInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("VendorId"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acVendorId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("ProductId"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acProductId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("RevisionLevel"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acRevision = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("SerialNumber"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 64)
		{
			dest.m_acSerialNumber = dataStr.toCharArray();
		}
		
		// Numeric and boolean fields are always assigned, whatever the property holds.
		cimProperty = inst.getProperty("SizeInBytes"); 
		dest.m_iDriveSize = getLongFromCIMProperty(delims, cimProperty);
	
		cimProperty = inst.getProperty("DriveStatus"); 
	    dest.m_iStatus = getIntegerFromCIMProperty(delims, cimProperty);
	    
		cimProperty = inst.getProperty("isOnline"); 
		dest.m_bOnline = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isPCIESSD"); 
		dest.m_bPCIESSD = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isSecurityLocked"); 
		dest.m_bSecurityLocked = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isStateConflict"); 
		dest.m_bStateConflict = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isSmartInfoValid"); 
		dest.m_bSmartInfoValid = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("smartStatus"); 
	    dest.m_iSmartStatus = getIntegerFromCIMProperty(delims, cimProperty);
	    
		cimProperty = inst.getProperty("numberOfAttributes"); 
	    dest.m_iNumOfAttributes = getIntegerFromCIMProperty(delims, cimProperty);
	    
		int[] iIdArray, iFlagsArray, iCurrentArray, iWorstArray, iThresholdArray;
		String[] sAttributeNameArray, sSmartRawDataToTextArray;
		byte[] iRawFormatArray;
		
		// SMART entries are built only when the drive reports valid SMART data and at least one
		// attribute.
		if(dest.m_bSmartInfoValid && dest.m_iNumOfAttributes > 0)
		{
			cimProperty = inst.getProperty("IdByte"); 
			iIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			// Any missing array ends the copy here. The drive fields above are already filled, but
			// no SMART entry is added.
			if(iIdArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ID Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Flags"); 
			iFlagsArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iFlagsArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: FLAG Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Current"); 
			iCurrentArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iCurrentArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: CURRENT Array is null!!!!!");
				return;
			}
					
			cimProperty = inst.getProperty("Worst"); 
			iWorstArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iWorstArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: WORST Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Threshold"); 
			iThresholdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iThresholdArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: THRESHOLD Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("AttributeName"); 
			sAttributeNameArray = getStringArrayFromCIMProperty(cimProperty);
			if(sAttributeNameArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ATTRIBUTE Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("smartRawDataToText"); 
			sSmartRawDataToTextArray = getStringArrayFromCIMProperty(cimProperty);
			if(sSmartRawDataToTextArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: RAW DATA Array is null!!!!!");
				return;
			}
	
			cimProperty = inst.getProperty("RawFormat"); 
			iRawFormatArray = getUint8ArrayFromCIMProperty(cimProperty);
			if(iRawFormatArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: RAW FORMAT Array is null!!!!!");
				return;
			}
			
			// All eight arrays are read in parallel by index, so each must hold exactly
			// m_iNumOfAttributes elements. One mismatch adds no SMART entries at all rather than a
			// partial list; for example, 30 attributes with 29 thresholds adds nothing.
			if(dest.m_iNumOfAttributes != iIdArray.length 		 			||
			   dest.m_iNumOfAttributes != iFlagsArray.length 		 		||
			   dest.m_iNumOfAttributes != iCurrentArray.length 		     	||
			   dest.m_iNumOfAttributes != iWorstArray.length 		 		||
			   dest.m_iNumOfAttributes != iThresholdArray.length 			||
			   dest.m_iNumOfAttributes != sAttributeNameArray.length 		||
			   dest.m_iNumOfAttributes != sSmartRawDataToTextArray.length 	||
			   dest.m_iNumOfAttributes != iRawFormatArray.length)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ARRAY SIZE AND DATA DO NOT MATCH!!!!!");
				return;
			}
			
			for(int index=0; index<dest.m_iNumOfAttributes; index++)
			{
				FCASmartInfoEntry smartInfo = new FCASmartInfoEntry();
				smartInfo.m_iId = iIdArray[index];
				smartInfo.m_iFlags = iFlagsArray[index];
				smartInfo.m_iCurrent = iCurrentArray[index];
				smartInfo.m_iWorst = iWorstArray[index];
				smartInfo.m_iThreshold = iThresholdArray[index];
				
				// Names of 1 to 255 characters are copied; any other length leaves the field as
				// the new entry set it.
				if(sAttributeNameArray[index].length() > 0 && sAttributeNameArray[index].length() < 256)
				{
					smartInfo.m_acAttributeName = sAttributeNameArray[index].toCharArray();
				}
				if(sSmartRawDataToTextArray[index].length() > 0 && sSmartRawDataToTextArray[index].length() < 256)
				{
					smartInfo.m_acRawDataText = sSmartRawDataToTextArray[index].toCharArray();
				}
				// RawFormat is read as a uint8 array and each byte is stored unchanged.
				smartInfo.m_bRawFormat = iRawFormatArray[index];
				smartInfo.next = null;
				
				// append to the end of the SMART info list
				if(dest.m_SmartInfoList == null)
				{
					dest.m_SmartInfoList = smartInfo;
				}
				else
				{
					// This walks from the head for every attribute, so building n entries costs on
					// the order of n squared steps. Entries already on dest's list stay ahead of
					// the new ones.
					FCASmartInfoEntry tempSmart = dest.m_SmartInfoList;
					while(tempSmart.next != null)
					{
						tempSmart = tempSmart.next;
					}
					tempSmart.next = smartInfo;
				}
			}
		}
        
		return;			
	}
		
	/**
	 * Copies one cluster CIM instance into dest. Each string field is taken only when it is 1 to
	 * 127 characters long; otherwise the field is left unchanged. A null inst or dest leaves dest
	 * untouched.
	 */
	private void copyFCAClusterInstance(CIMInstance inst, FCAClusterEntry dest)
	{
		if(inst == null || dest == null)
		{
			return;
		}
		
		String dataStr = new String("");
		String delims = new String("=");

        CIMProperty cimProperty = inst.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("ClusterName");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acClusterName = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("PrimaryIdForThisCluster");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acPrimaryFCAId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("SecondaryIdForThisCluster");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acSecondaryFCAId = dataStr.toCharArray();
		}
		
		return;		
	}
	
	@Override
	public FCASanEntry GetFCASanObject(String sessionId, String morStr,
			String urlStr, boolean bRefresh)
	{
		// Builds the SAN tree: servers (each with its adapters; an adapter with its FC ports and SSD
		// drives; a port with its targets), clusters and LUNs. A child is linked, in enumeration order,
		// under the parent whose InstanceID it names. A failed class query is logged and skipped.
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (null == client) {
			logger.log(Level.SEVERE, "GetFCASanObject: Cannot create Client from sessionId Id/morStr/urlStr: " + sessionId + " - " + morStr + " - " + urlStr);
			return null;
		}
		FCASanEntry retval = new FCASanEntry();
		Map<String, FCAServerEntry> servers = new HashMap<String, FCAServerEntry>();
		Map<String, FCAAdapterEntry> adapters = new HashMap<String, FCAAdapterEntry>();
		Map<String, FCAPortEntry> ports = new HashMap<String, FCAPortEntry>();
		FCAServerEntry lastServer = null;
		FCAClusterEntry lastCluster = null;
		FCALUNEntry lastLun = null;
		String[] classNames = { "RenneMex_FCA_SAN", "RenneMex_FCA_Server", "RenneMex_FCA_Adapter", "RenneMex_FCA_FCPort",
				"RenneMex_FCA_FCPort_Target", "RenneMex_FCA_SSDDrive", "RenneMex_FCA_Cluster", "RenneMex_FCA_FCPort_LUN" };
		for (String className : classNames) {
			try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(
						getMyCIMObjectPath(sessionId, morStr, urlStr, className, "rennemex/cimv2"), false, false, false, null);
				while (instances.hasNext()) {
					CIMInstance rp = instances.next();
					switch (className) {
					case "RenneMex_FCA_SAN":
						copyFCASanInstance(rp, retval);
						break;
					case "RenneMex_FCA_Server":
						FCAServerEntry server = new FCAServerEntry();
						copyFCAServerInstance(rp, server);
						if (null == lastServer) retval.m_FCAServerList = server; else lastServer.next = server;
						lastServer = server;
						servers.put(String.valueOf(server.m_acInstanceId), server);
						break;
					case "RenneMex_FCA_Adapter":
						FCAAdapterEntry adapter = new FCAAdapterEntry();
						copyFCAAdapterInstance(rp, adapter);
						FCAServerEntry owner = servers.get(String.valueOf(adapter.m_acServerInstanceId));
						if (null == owner) break;
						if (null == owner.m_FCAAdapterlist) owner.m_FCAAdapterlist = adapter;
						else {
							FCAAdapterEntry tail = owner.m_FCAAdapterlist;
							while (null != tail.next) tail = tail.next;
							tail.next = adapter;
						}
						adapters.put(String.valueOf(adapter.m_acInstanceId), adapter);
						break;
					case "RenneMex_FCA_FCPort":
						FCAPortEntry port = new FCAPortEntry();
						copyFCAPortInstance(rp, port);
						FCAAdapterEntry portAdapter = adapters.get(String.valueOf(port.m_acAdapterInstanceId));
						if (null == portAdapter) break;
						if (null == portAdapter.m_PortList) portAdapter.m_PortList = port;
						else {
							FCAPortEntry tail = portAdapter.m_PortList;
							while (null != tail.next) tail = tail.next;
							tail.next = port;
						}
						portAdapter.m_iFCPortCount++;
						ports.put(String.valueOf(port.m_acInstanceId), port);
						break;
					case "RenneMex_FCA_FCPort_Target":
						FCATargetEntry target = new FCATargetEntry();
						copyFCATargetInstance(rp, target);
						FCAPortEntry targetPort = ports.get(String.valueOf(target.m_acPortInstanceId));
						if (null == targetPort) break;
						if (null == targetPort.m_TargetList) targetPort.m_TargetList = target;
						else {
							FCATargetEntry tail = targetPort.m_TargetList;
							while (null != tail.next) tail = tail.next;
							tail.next = target;
						}
						break;
					case "RenneMex_FCA_SSDDrive":
						FCASSDDriveEntry drive = new FCASSDDriveEntry();
						copyFCASSDDriveInstance(rp, drive);
						FCAAdapterEntry driveAdapter = adapters.get(String.valueOf(drive.m_acAdapterInstanceId));
						if (null == driveAdapter) break;
						if (null == driveAdapter.m_SSDDriveList) driveAdapter.m_SSDDriveList = drive;
						else {
							FCASSDDriveEntry tail = driveAdapter.m_SSDDriveList;
							while (null != tail.next) tail = tail.next;
							tail.next = drive;
						}
						break;
					case "RenneMex_FCA_Cluster":
						FCAClusterEntry cluster = new FCAClusterEntry();
						copyFCAClusterInstance(rp, cluster);
						if (null == lastCluster) retval.m_FCAClusterList = cluster; else lastCluster.next = cluster;
						lastCluster = cluster;
						break;
					default:
						FCALUNEntry lun = new FCALUNEntry();
						copyFCALUNInstance(rp, lun);
						if (null == lastLun) retval.m_FCALUNList = lun; else lastLun.next = lun;
						lastLun = lun;
					}
				}
				instances.close();
			} catch (WBEMException e) {
				logger.log(Level.SEVERE, className + " instances exception..." + e.getMessage());
			}
		}
		client.close();
		return retval;
	}
	
	/**
	 * Sets the cache on the first LUN whose InstanceID equals lunId, ignoring case. Returns 0 on
	 * success, or the ReturnCode out argument when it is nonzero. A nonzero method status is
	 * returned negated. Otherwise it returns -100 without a client, -101 if enumeration fails,
	 * -103 when no instance matches, and -200 if the invocation throws.
	 */
	@Override
	public int FCAAssignLunCache(String sessionId, String morStr, String urlStr, String lunId, 
										int cacheType, String adapterId, int maxCache)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign LUN cache!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		String lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
			
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getStringFromCIMProperty(delims, cimProperty);
				
				// Only the first matching instance is changed, because the loop breaks after
				// handling it.
				if(lunInstanceId.equalsIgnoreCase(lunId) == false)
				{
					continue;
				}
								
				CIMArgument<?>[] inArgs = new CIMArgument[3];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheType)); 
				inArgs[1] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[2] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 

				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					// A nonzero status from the method itself takes precedence over the ReturnCode
					// out argument and is negated; for example, status 4 gives -4.
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "SetLUNCache", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "ASSIGN LUN CACHE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						// With status 0, the ReturnCode out argument is returned as it is read.
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "ASSIGN LUN CACHE RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod SetLUNCache exception " + ex.getMessage());
					res = -200;
				}
				
				// This is set even when the call failed, so a failed invocation keeps its own code
				// instead of -103.
				bFoundUpdated = true;
				break;
			}
			// This is skipped when enumeration throws; the client below is closed on both paths.
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for lun cache assignment exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// This is also reached when enumeration throws before any match, so -103 then replaces
		// -101.
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for lun cache assignment");
			res = -103;
		}
		
		return res;
	}
	
	/**
	 * This follows the same flow and return codes as FCAAssignLunCache. It matches lunId against
	 * the InstanceID read as a long and calls SetLUNCache2 with read and write size bounds and a
	 * mirror adapter.
	 */
	@Override
	public int FCAAssignLunCache2(String sessionId, String morStr, String urlStr, long lunId, int cacheType, String adapterId,
										String mirrorAdapterId, int maxCache, int minRead, int maxRead, int minWrite, int maxWrite)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign LUN cache 2!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		long lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
			
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getLongFromCIMProperty(delims, cimProperty);
				
				// This is an exact numeric comparison; the first equal instance is the one
				// updated.
				if(lunInstanceId != lunId)
				{
					continue;
				}
								
				CIMArgument<?>[] inArgs = new CIMArgument[9];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheType)); 
				// ProfileType is always sent as 1; callers cannot choose it.
				inArgs[1] = new CIMArgument("ProfileType", CIMDataType.UINT8_T, Integer.valueOf(1)); 
				inArgs[2] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[3] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 
				inArgs[4] = new CIMArgument("MinReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minRead)); 
				inArgs[5] = new CIMArgument("MaxReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxRead)); 
				inArgs[6] = new CIMArgument("MinWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minWrite)); 
				inArgs[7] = new CIMArgument("MaxWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxWrite)); 
				inArgs[8] = new CIMArgument("MirrorHbaId", CIMDataType.STRING_T, mirrorAdapterId); 

				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "SetLUNCache2", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "ASSIGN LUN CACHE 2 EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "ASSIGN LUN CACHE 2 RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod SetLUNCache2 exception " + ex.getMessage());
					res = -200;
				}
				
				bFoundUpdated = true;
				break;
			}
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for lun cache assignment 2 exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for lun cache 2 assignment");
			res = -103;
		}
		
		return res;
	}
	
	/**
	 * This follows the same flow and return codes as FCAAssignLunCache2 but calls
	 * ModifyLunCaching. bUseDefault is passed as IsUseDefaultValues alongside the explicit sizes.
	 */
	@Override
	public int FCAModifyLunCache(String sessionId, String morStr, String urlStr, long lunId, String adapterId,  String mirrorAdapterId,
										int cacheMode, int maxCache, int minRead, int maxRead,
										int minWrite, int maxWrite, boolean bUseDefault)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Modify LUN cache!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		long lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
		
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getLongFromCIMProperty(delims, cimProperty);
				
				if(lunInstanceId != lunId)
				{
					continue;
				}
								
				// There are ten arguments: the nine sent by FCAAssignLunCache2 plus
				// IsUseDefaultValues.
				CIMArgument<?>[] inArgs = new CIMArgument[10];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheMode)); 
				inArgs[1] = new CIMArgument("ProfileType", CIMDataType.UINT8_T, Integer.valueOf(1)); 
				inArgs[2] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[3] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 
				inArgs[4] = new CIMArgument("MinReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minRead)); 
				inArgs[5] = new CIMArgument("MaxReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxRead)); 
				inArgs[6] = new CIMArgument("MinWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minWrite)); 
				inArgs[7] = new CIMArgument("MaxWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxWrite)); 
				inArgs[8] = new CIMArgument("MirrorHbaId", CIMDataType.STRING_T, mirrorAdapterId); 
				inArgs[9] = new CIMArgument("IsUseDefaultValues", CIMDataType.BOOLEAN_T, Boolean.valueOf(bUseDefault)); 
	
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ModifyLunCaching", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "MODIFY LUN CACHE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "MODIFY LUN CACHE RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod ModifyLUNCache exception " + ex.getMessage());
					res = -200;
				}

				bFoundUpdated = true;
				break;

			}
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for mofify lun cache exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// As in the assign calls, a failed invocation on a found LUN keeps -200 or its negated
		// status, not -103.
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for modify lun cache assignment");
			res = -103;
		}
		
		return res;
	}

/*
 * Each operation opens its own WBEMClient, finds a CIM instance in rennemex/cimv2, invokes one
 * extrinsic method and closes the client. Results are 0 on success. The error codes are -100 when
 * no client is made, -103 when no instance matches, and -200 when invokeMethod throws. A non-zero
 * method result is returned negated unless noted; otherwise the ReturnCode out value is returned.
 */

	@Override
	public int FCACreateCluster(String sessionId, String morStr,
			String urlStr, String clusterName, int clusterType,
			String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);

       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Create Cluster!");
               return -100;
       	}
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			// With no RenneMex_FCA_SAN instance nothing is invoked and 0 is returned.
			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[3]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[1];

				inArgs[0] = new CIMArgument("ClusterName", CIMDataType.STRING_T, clusterName);
				inArgs[1] = new CIMArgument("HostClusterType", CIMDataType.UINT8_T, clusterType);
				inArgs[2] = new CIMArgument("FCAClusterMember", CIMDataType.STRING_ARRAY_T, adapterIdList);
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "CreateCluster", inArgs, outArgs);
					if (stat.intValue() != 0) {					
						logger.log(Level.SEVERE,"CREATE CLUSTER EXECUTION FAILED= " + stat.intValue());
						// The method's own return value is negated to keep it apart from the
						// ReturnCode out value.
						res = -stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
							logger.log(Level.SEVERE,"CREATE CLUSTER RETURNED ERROR=" + res);
					}
				} catch (WBEMException ex)	{
					logger.log(Level.SEVERE,"InvokeMethod CreateCluster exception " + ex.getMessage());
					res = -200;
				}
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_SAN for Create Cluster instances exception..." + e.getMessage());
		}

		client.close();
				
		return res;
	}
	@Override
	public int FCADeleteCluster(String sessionId, String morStr,
			String urlStr, String clusterName) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);

       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Delete Cluster!");
               return -100;
       	}
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[1]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[1];

				inArgs[0] = new CIMArgument("ClusterName", CIMDataType.STRING_T, clusterName);
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyCluster", inArgs, outArgs);
					if (stat.intValue() != 0) {
						logger.log(Level.SEVERE,"DESTROY CLUSTER EXECUTION FAILED= " + stat.intValue());
						// Here the method's return value is passed back as is.
						res = stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
							logger.log(Level.SEVERE,"DESTROY CLUSTER RETURNED ERROR=" + res);
					}
				} catch (WBEMException ex)	{
					logger.log(Level.SEVERE,"InvokeMethod DestroyCluster exception " + ex.getMessage());
					res = -200;
				}
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_SAN for Destroy Cluster instances exception..." + e.getMessage());
		}

		client.close();
				
		return res;
	}
	@Override
	public int FCAAddClusterMember(String sessionId, String morStr,
			String urlStr, String clusterName, String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Cluster Add Member!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Cluster instances in the namespace and pick the one with the given name.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Cluster","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("ClusterName");
		        String cluster = getStringFromCIMProperty(delims, cimProperty);
		        // The match ignores case, and only the first matching cluster is changed. A null
		        // clusterName never matches, giving -103.
		        if (cluster.equalsIgnoreCase(clusterName)){
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterIdList);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "AddMembers", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"ADD CLUSTER MEMBER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"ADD CLUSTER MEMBER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod AddMembers exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Cluster for Add Member instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Cluster for Cluster Add Member");
			res = -103;
		}

		return res;
	}
	@Override
	public int FCARemoveClusterMember(String sessionId, String morStr,
			String urlStr, String clusterName, String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Cluster Remove Member!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Cluster instances in the namespace and pick the one with the given name.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Cluster","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("ClusterName");
		        String cluster = getStringFromCIMProperty(delims, cimProperty);
		        // The match ignores case, and only the first matching cluster is changed. A null
		        // clusterName never matches, giving -103.
		        if (cluster.equalsIgnoreCase(clusterName)){
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterIdList);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RemoveMembers", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"REMOVE CLUSTER MEMBER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"REMOVE CLUSTER MEMBER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod RemoveMembers exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Cluster for Remove Member instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Cluster for Cluster Remove Member");
			res = -103;
		}

		return res;
	}

	@Override
	public int FCAResetAdapter(String sessionId, String morStr, String urlStr,
			String adapterId, int type) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Reset Adapter!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and pick the one with the given id.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is reset.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)){		        	
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("ResetType", CIMDataType.UINT8_T, type);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetFactoryDefaults", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"RESET ADAPTER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"RESET ADAPTER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod ResetFactoryDefaults exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for Reset instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Adapter for Adapter Reset");
			res = -103;
		}

		return res;
	}


	@Override
	public int FCARestartAdapter(String sessionId, String morStr,
			String urlStr, String adapterId) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Reset Adapter!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and pick the one with the given id.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is restarted.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)){		        	
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					// This is always true; the method takes no caller choice here.
					inArgs[0] = new CIMArgument("isRestart", CIMDataType.BOOLEAN_T, true);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RestartAdapter", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"RESTART ADAPTER EXECUTION FAILED = " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"RESTART ADAPTER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod RestartAdapter exception " + ex.getMessage());
						res = -200;
					}
		        	bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for Restart instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound) {
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Adapter for Adapter Restart");
			res = -103;
		}

		return res;
	}
	
	/**
	 * Reads the whole file into memory, then sends it in 100000-byte chunks.
	 */
	protected int PerformFCAAdapterFlashUpdate(WBEMClient client, CIMInstance rp, String FilePathName, boolean bReset){
		int res = 0;
		int bufSize = 100000; // Write 100 Kbytes each time
		byte[]  flashData = getFileUploadBytes(FilePathName);
		// Passing -1 makes the first chunk go out with flags 0.
		res = transferFCAChunk(client, rp, flashData, bufSize, -1, flashData.length, bReset);
		
		return res;
	}
    /**
     * Sends outStandingBuffer in chunks of chunkSize through UpdateFirmwareFromImageBuffer. trip
     * is the flag value before the first chunk, since each non-last chunk first increments it.
     * This returns 0 when every chunk is accepted, and also when the buffer is empty.
     */
    protected int transferFCAChunk(WBEMClient client, CIMInstance rp, byte[] outStandingBuffer, int chunkSize, int trip, int totalImageLength, boolean bReset) {
    	      int res = 0;
    	      int bytesSentSoFar = 0;
    	      int outstandingBufferSize = outStandingBuffer.length;
    	      int index = 0;
    	      CIMArgument[] inArgs =  new CIMArgument[3];
    		  CIMArgument[] outArgs = new CIMArgument[1];
    	      int bufSize=chunkSize;
    	      Byte BigByteArray[] = new Byte[bufSize];  

    	      while (bytesSentSoFar < outstandingBufferSize)
    	      {	    	    	 
    	    	// Last chunk of the buffer: set the final flags, including reset if requested.
    	    	if (bytesSentSoFar >= (outstandingBufferSize - bufSize)) {
    	        	bufSize = (outstandingBufferSize - bytesSentSoFar);
      	    	    // The array is reallocated so its length equals the tail size. The full-size
      	    	    // array reused for earlier chunks would send extra slots.
      	    	    BigByteArray = new Byte[bufSize]; 
      	    	    if (bReset)
      	    	    	trip = 0x1FFFF; // last chunk, with reset
      	    	    else
      	    	    	trip = 0xFFFF; // last chunk
    	    	} else
    	    		trip++;
    	    	
    	        for (int i = 0; i < bufSize; i++)
    	        	BigByteArray[i] = outStandingBuffer[index++];
    	    	 
    	 	    inArgs[0]= new CIMArgument("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
    	        // This is always the size of the whole image, even in a retry that is given only
    	        // the unsent slice.
    	        inArgs[1]= new CIMArgument("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);
    	        inArgs[2]= new CIMArgument("FlashUpdateFlags", CIMDataType.UINT32_T, trip);
 		        outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
 		       boolean bBreak = false;
 		    	try {
 					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateFirmwareFromImageBuffer", inArgs, outArgs);
 					if (stat.intValue() != 0) {
 						logger.log(Level.SEVERE,"Update FCA Adapter FLASH RETURNED ERROR= " + stat.intValue());
 						// A non-zero method result is passed back as is, not negated, and no more
 						// chunks are sent.
 						res = stat.intValue();
 						bBreak = true;
 					}
 				} catch (WBEMException ex)	{
 					// Every chunk after the first failure is counted here. bufSize has already
 					// been cut to the remainder on the last chunk, so this test is true exactly
 					// when the failed call was the last chunk. That case is counted as sent and
 					// reports 230, and the loop then ends because bytesSentSoFar reaches the
 					// buffer length.
 					if (bytesSentSoFar >= (outstandingBufferSize - bufSize)) {
 						bytesSentSoFar += bufSize;
 						res = 230;// last chunk ok
 					}else{
 	            		logger.log(Level.SEVERE,"InvokeMethod transferChunk exception " + bytesSentSoFar + " : " + ex.getMessage());
 						// Copy the content not yet sent and retry it with a smaller chunk size.
 						int tempIndex=0;
 						int newOutstandingLength = outStandingBuffer.length - bytesSentSoFar;
 						byte[] newOutBuffer = new byte[newOutstandingLength];
 						for (int z=bytesSentSoFar; z<outStandingBuffer.length; z++)
 							newOutBuffer[tempIndex++]=outStandingBuffer[z];
 						// Reduce the buffer size by 20000 bytes and re-try.
 						if (bufSize > 20000){
 							bufSize -= 20000;
 							// The recursive call begins with trip++, so stepping back one makes
 							// the retried chunk carry the same flag value as the one that failed.
 							trip -= 1; // which trip is next.
 							// Retry sizes from the default go 100000, 80000, 60000, 40000, 20000.
 							// A failure at 20000 ends with 220, so there are at most four nested
 							// retries. The nested result replaces res and this loop stops.
 							res = transferFCAChunk(client, rp, newOutBuffer, bufSize, trip, totalImageLength, bReset);
 							bBreak = true;
 						} else {
 							res = 220; // restart at this buffer size failed.
 							bBreak = true;
 						}
 					}
 				}
 		        if (bBreak)
 		        	break;
 		        bytesSentSoFar += bufSize;
    	     }
    	     return res;    	
      }

	@Override
	public int UpdateFCAAdapterFlash(String sessionId, String morStr,
			String urlStr, String adapterId, String FilePathName) {
		int res = 0;
		// Create a WBEMClient object and use it to connect to the desired namespace.
		WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
		if (client == null){
			logger.log(Level.SEVERE,"Error: Cannot create Client for FCA Adapter Flash update!");
			return -100;
		}
		String delims = new String("=");
       	boolean bFoundUpdated = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and update the firmware of the matching one.
       	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
					false,     // deep
					false,     // propagated
					false,     // includeClassOrigin
					null);
			while (instances.hasNext()){
				CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String instanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is flashed, with no
		        // reset after the last chunk.
		        if (instanceId.equalsIgnoreCase(adapterId)){
		        	res = PerformFCAAdapterFlashUpdate(client, rp, FilePathName, false);
		        	bFoundUpdated = true;
		        	break;
		        }
			} 		
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter instances for flash update exception..." + e.getMessage());
            // bFoundUpdated stays false here, so the -103 check below replaces this value.
            res = -101;
		}
		
		// Close the client connection.
		client.close();
  			
 		// This check runs after close, so it overrides any result set above.
 		if (!bFoundUpdated){
            logger.log(Level.SEVERE,"No RenneMex_FCA_Adapter instance for flash update found!");
			res = -103;
		}
  			
		return res;
	}


	@Override
	public Map<String, Integer> FCAAssignAdapterCacheSize(String sessionId,
			String morStr, String urlStr, String[] adapterId, Integer[] size) {
		// Holds the cache size returned per adapter id, plus a "ReturnCode" entry.
		Map<String, Integer> map = new HashMap<String, Integer>();
		// Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
				logger.log(Level.SEVERE,"Error: Cannot create Client for Assign Adapter Cache Size!");
    			map.put("ReturnCode", -100);
               return map;
       	}
       	String delims = "=";
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);
			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[2]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[2];

				inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterId);
				inArgs[1] = new CIMArgument("cacheSizeInMB", CIMDataType.UINT32_ARRAY_T, size);
				// size is only a starting value; the ReturnValue array is read back after the
				// call.
				outArgs[0] = new CIMArgument("ReturnValue", CIMDataType.UINT32_ARRAY_T, size);
				outArgs[1] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				int res;
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetPoolUsage", inArgs, outArgs);
					if (stat.intValue() != 0) {
	            		logger.log(Level.SEVERE,"ASSIGN ADAPTER CACHE SIZE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
		            		logger.log(Level.SEVERE,"ASSIGN ADAPTER CACHE SIZE RETURNED ERROR=" + res);	 
						int[] retArray = getOutArgIntArrayByName(outArgs, "ReturnValue");
						if (retArray != null && retArray.length > 0){
							for (int i = 0; i < retArray.length; i++){
								// retArray is matched to adapterId by position, so it must not be
								// longer than adapterId.
								map.put(adapterId[i], retArray[i]);
							}
						}
					}
				} catch (WBEMException ex)	{
            		logger.log(Level.SEVERE,"InvokeMethod ASSIGN ADAPTER CACHE SIZE exception " + ex.getMessage());
					res = -200;
				}
				// This is written after the per-adapter entries, so it wins if an adapter id is
				// "ReturnCode". If there is no RenneMex_FCA_SAN instance, or enumeration throws, the
				// map comes back empty without this key.
				map.put("ReturnCode", res);
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for ASSIGN ADAPTER CACHE SIZE instances exception..." + e.getMessage());
		}

		client.close();
		return map;
	}

/*
 * Each method opens its own WBEM client, enumerates one class in the rennemex/cimv2 namespace,
 * invokes one method on the chosen instance and closes the client before returning.
 */

	@Override
	public int FCAEnableDisablePort(String sessionId, String morStr, String urlStr,
			String portInstanceId, int type) {
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
		if(client==null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Port Enable/Disable!");
			// Returned before any enumeration; there is no client to close on this path.
			return -100;
		}

		String delims = new String("=");
		boolean bFoundUpdated=false;

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort", "rennemex/cimv2"), false, false, false,
			        null);
		    while (instances.hasNext()) {
				CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String portId =	getStringFromCIMProperty(delims, cimProperty);
		        // The comparison ignores case, and only the first matching port is acted on; break
		        // stops the search.
		        if (portInstanceId.equalsIgnoreCase(portId)) {
				    CIMArgument[] inArgs = new CIMArgument[1];
				    CIMArgument[] outArgs = new CIMArgument[1];
		            inArgs[0] = new CIMArgument("Enabled",CIMDataType.UINT8_T, type);
		            outArgs[0] = new CIMArgument("ReturnCode",CIMDataType.UINT32_T, 0);
		            try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "EnableDisablePort", inArgs, outArgs);
						// A nonzero invoke status is negated, e.g. 5 becomes -5, so it can't be
						// mistaken for the provider's ReturnCode out value, which is returned as
						// it stands.
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "PORT ENABLE/DISABLE EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			// Reached only when the invoke status is 0; the provider's own result
			    			// comes from the ReturnCode out argument.
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "PORT ENABLE/DISABLE RETURNED ERROR="+res);
							}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod EnableDisablePort exception "+ex.getMessage());
						// A failed invoke still counts as found, so -200 is not replaced by -103
						// later.
						res = -200;
		            }
		            bFoundUpdated=true;
		            break;
		        }
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_FCPort instance for EnableDisablePort exception..."+e.getMessage());
			// This is the only path that sets -101, and the not-found check below replaces it
			// unless a port was already handled.
			res=-101;
		}
		client.close();
		// Runs after the client is closed and overrides any earlier code. An enumeration failure
		// before a match therefore returns -103, not -101.
		if (!bFoundUpdated) {
	       	logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for EnableDisablePort");
			res=-103;
		}
		return res;
	}

    @SuppressWarnings("rawtypes")
	@Override
	public Map <String, Integer> FCAAssignServerAlias(String sessionId, String morStr, String urlStr,
			String[] serverNameList, String[] serverAliasList) {
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        Map<String, Integer> map = new HashMap<String, Integer>();
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign Server Alias!");
			map.put("ReturnCode", (Integer)(-100));
			return map;
		}

		new String("=");

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false,
			        null);
		    // Only the first RenneMex_FCA_SAN instance is used. With no instance, or an enumeration
		    // failure, the map comes back empty with no "ReturnCode" key.
		    if (instances.hasNext()) {
				CIMInstance rp = instances.next();
				    CIMArgument[] inArgs = new CIMArgument[2];
				    CIMArgument[] outArgs = new CIMArgument[2];
		            inArgs[0] = new CIMArgument("ServerInstanceID",CIMDataType.STRING_ARRAY_T, serverNameList);
		            inArgs[1] = new CIMArgument("SymbolicName",CIMDataType.STRING_ARRAY_T, serverAliasList);
		            int res;
	            	try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setServerSymbolicName", inArgs, outArgs);
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "ASSIGN SERVER ALIAS EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "ASSIGN SERVER ALIAS RETURNED ERROR="+res);
							}
			    			int retArray[] = getOutArgIntArrayByName(outArgs, "ReturnValue");
				    		// Entry i of ReturnValue is keyed by serverNameList[i], so the name
				    		// list must have at least as many entries. With a duplicate name, the
				    		// later value wins.
				    		if(retArray!=null && retArray.length>0) {
				    			for(int i=0;i<retArray.length;i++) {
				    				 map.put(serverNameList[i], retArray[i]);
				    			}
				    		}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod ASSIGN SERVER ALIAS exception "+ex.getMessage());
						res = -200;
		            }
		            // Put after the per-name entries, so "ReturnCode" always holds the call status
		            // even if a name in the list is also "ReturnCode".
		            map.put("ReturnCode", res);
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_SAN for ASSIGN SERVER ALIAS instances exception..."+e.getMessage());
		}
		client.close();
		return map ;
	}

    @SuppressWarnings("rawtypes")
	@Override
	public Map <String, Integer> FCAAssignAdapterAlias(String sessionId, String morStr, String urlStr,
			String[] adapterNameList, String[] adapterAliasList, boolean reset) {
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        Map<String, Integer> map = new HashMap<String, Integer>();
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign Adapter Alias!");
			map.put("ReturnCode", (Integer)(-100));
			return map;
		}

		new String("=");

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false,
			        null);
		    if (instances.hasNext()) {
				CIMInstance rp = instances.next();
				    CIMArgument[] inArgs = new CIMArgument[3];
				    CIMArgument[] outArgs = new CIMArgument[2];
		            inArgs[0] = new CIMArgument("FCAInstanceID",CIMDataType.STRING_ARRAY_T, adapterNameList);
		            inArgs[1] = new CIMArgument("SymbolicName",CIMDataType.STRING_ARRAY_T, adapterAliasList);
		            // ResetAdapters goes to the provider together with the alias lists in one
		            // call.
		            inArgs[2] = new CIMArgument("ResetAdapters",CIMDataType.BOOLEAN_T, reset);
		            int res;
	            	try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setAdapterSymbolicName", inArgs, outArgs);
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "ASSIGN ADAPTER ALIAS EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "ASSIGN ADAPTER ALIAS RETURNED ERROR="+res);
							}
			    			int retArray[] = getOutArgIntArrayByName(outArgs, "ReturnValue");
				    		if(retArray!=null && retArray.length>0) {
				    			for(int i=0;i<retArray.length;i++) {
				    				 map.put(adapterNameList[i], retArray[i]);
				    			}
				    		}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod ASSIGN ADAPTER ALIAS exception "+ex.getMessage());
						res = -200;
		            }
		            // As in the server alias method, the status is put after the per-adapter
		            // entries so it takes precedence over a colliding name.
		            map.put("ReturnCode", res);
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_SAN for ASSIGN ADAPTER ALIAS instances exception..."+e.getMessage());
		}
		client.close();
		return map ;
	}

    @SuppressWarnings("rawtypes")
	@Override
	public Map <String, Integer> FCAAssignLunAlias(String sessionId, String morStr, String urlStr,
			String[] lunNameList, String[] lunAliasList) {
		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        Map<String, Integer> map = new HashMap<String, Integer>();
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign LUN Alias!");

			map.put("ReturnCode", (Integer)(-100));
			return map;

		}

		new String("=");

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false,
			        null);
		    if (instances.hasNext()) {
				CIMInstance rp = instances.next();
				    CIMArgument[] inArgs = new CIMArgument[2];
				    CIMArgument[] outArgs = new CIMArgument[2];
		            inArgs[0] = new CIMArgument("WWULN",CIMDataType.STRING_ARRAY_T, lunNameList);
		            inArgs[1] = new CIMArgument("SymbolicName",CIMDataType.STRING_ARRAY_T, lunAliasList);
		            int res;
	            	try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setLUNSymbolicName", inArgs, outArgs);
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "ASSIGN LUN ALIAS EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "ASSIGN LUN ALIAS RETURNED ERROR="+res);
							}
			    			int retArray[] = getOutArgIntArrayByName(outArgs, "ReturnValue");
				    		if(retArray!=null && retArray.length>0) {
				    			for(int i=0;i<retArray.length;i++) {
				    				 map.put(lunNameList[i], retArray[i]);
				    			}
				    		}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod ASSIGN LUN ALIAS exception "+ex.getMessage());
						res = -200;
		            }
		            // The status is put last so it wins over any LUN name equal to "ReturnCode".
		            map.put("ReturnCode", res);
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_SAN for ASSIGN LUN ALIAS instances exception..."+e.getMessage());
		}
		client.close();
		return map;
	}

    @SuppressWarnings("rawtypes")
	@Override
	public Map <String, Integer> FCAAssignTargetAlias(String sessionId, String morStr, String urlStr,
			String[] targetIdList, String[] targetAliasList) {
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        Map<String, Integer> map = new HashMap<String, Integer>();
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign Target Alias!");
			map.put("ReturnCode", (Integer)(-100));
			return map;
		}

		new String("=");
		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false,
			        null);
		    if (instances.hasNext()) {
				CIMInstance rp = instances.next();
				    CIMArgument[] inArgs = new CIMArgument[2];
				    CIMArgument[] outArgs = new CIMArgument[2];
		            inArgs[0] = new CIMArgument("TargetWWPN",CIMDataType.STRING_ARRAY_T, targetIdList);
		            inArgs[1] = new CIMArgument("SymbolicName",CIMDataType.STRING_ARRAY_T, targetAliasList);
		            int res;
	            	try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setTargetSymbolicName", inArgs, outArgs);
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "ASSIGN TARGET ALIAS EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "ASSIGN TARGET ALIAS RETURNED ERROR="+res);
							}
			    			int retArray[] = getOutArgIntArrayByName(outArgs, "ReturnValue");
				    		if(retArray!=null && retArray.length>0) {
				    			for(int i=0;i<retArray.length;i++) {
				    				 map.put(targetIdList[i], retArray[i]);
				    			}
				    		}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod ASSIGN TARGET ALIAS exception "+ex.getMessage());
						res = -200;
		            }
		            // The status is put last so it wins over any target id equal to "ReturnCode".
		            map.put("ReturnCode", res);
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_SAN for ASSIGN TARGET ALIAS instances exception..."+e.getMessage());
		}
		client.close();
		return map;
	}

	@Override
	public FCACacheStatistics FCAGetAdapterCacheStatistics(String sessionId, String morStr, String urlStr,
			String adapterId) {
		// iStatus 0 and iSize 0 are the defaults for an empty result. Every failure path sets only
		// iStatus.
		FCACacheStatistics retval = new FCACacheStatistics();
		retval.iStatus = 0;
		retval.iSize = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
		if(client==null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Cache Statistics!");
			retval.iStatus = 100;
			return retval;
		}

		String delims = new String("=");
		boolean bFound=false;

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false, false,
			        null);
		    while (instances.hasNext()) {
				CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The comparison ignores case. Only the first adapter whose InstanceID matches is
		        // queried.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)) {
				    CIMArgument[] outArgs = new CIMArgument[3];
		            try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "getCacheStatistics", null, outArgs);
						// Unlike the int-returning methods, every status in this method stays
						// positive: the invoke status as given, 100 for no client, 101 for bad
						// output arrays, 102 for enumeration failure, 103 for no match and 200 for
						// an invoke exception.
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "GET ADAPTER CACHE STATISTICS FAILED= "+stat.intValue());
							retval.iStatus = stat.intValue();
						}
						else {
			    			retval.iStatus = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (retval.iStatus != 0) {
								logger.log(Level.SEVERE, "GET ADAPTER CACHE STATISTICS RETURNED ERROR="+retval.iStatus);
							}
							else {
					    		long valArray[] = getOutArgLongArrayByName(outArgs, "StatsValues");
					    		String nameArray[] = getOutArgStringArrayByName(outArgs, "StatsNames");
					    		// at most 64 statistics fit into the result
					    		if(valArray==null || nameArray == null || valArray.length != nameArray.length || valArray.length <= 0 || valArray.length > 64) {
					    			retval.iStatus = 101;

								}
					    		else {
					    			// iSize is set only on success and tells how many of the
					    			// statsName and statsValue slots are filled.
					    			retval.iSize = valArray.length;
				    				for(int i=0;i<valArray.length;i++) {
				    					// Names of 64 characters or more are cut to their first
				    					// 63, e.g. a 70-character name keeps 63. A stored name is
				    					// never longer than 63 characters.
				    					if(nameArray[i].length() < 64)
				    						retval.statsName[i] = nameArray[i].toCharArray();
				    					else
				    						retval.statsName[i] = nameArray[i].substring(0,63).toCharArray();
				    					retval.statsValue[i]= valArray[i];
				    				}
					    		}
							}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod getCacheStatistics exception "+ex.getMessage());
		           		retval.iStatus = 200;
		            }
		            bFound=true;
		            break;
		        }
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_Adapter for ADAPTER CACHE STATISTICS instances exception..."+e.getMessage());
	       	retval.iStatus = 102;
		}
		client.close();
		// Overrides every earlier status when no adapter matched, including 102 from an
		// enumeration failure.
		if(!bFound) {
	       	logger.log(Level.SEVERE, "No matching RenneMex_FCA_Adapter for ADAPTER CACHE STATISTICS");
	       	retval.iStatus = 103;
		}
		return retval;
	}

	@Override
	public int FCAResetAdapterCacheStatistics(String sessionId, String morStr, String urlStr,
			String adapterId) {
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client==null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for clear adapter cache stats!");
			return -100;
		}

		String delims = new String("=");
		boolean bFoundUpdated=false;

		try {
		    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
			        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false, false,
			        null);
		    while (instances.hasNext()) {
				CIMInstance rp = instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // Only the first adapter whose InstanceID matches is cleared.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)) {
				    CIMArgument[] outArgs = new CIMArgument[1];
		            try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "clearCacheStatistics", null, outArgs);
						if(stat.intValue()!=0) {
							logger.log(Level.SEVERE, "CLEAR ADAPTER CACHE STATS EXECUTION FAILED= "+stat.intValue());
							res = -stat.intValue();
						}
						else {
			    			res = getOutArgIntByName(outArgs, "ReturnCode");
			    			if (res!=0) {
								logger.log(Level.SEVERE, "CLEAR ADAPTER CACHE STATS RETURNED ERROR="+res);
							}
						}
		            } catch (WBEMException ex) {
		           		logger.log(Level.SEVERE, "InvokeMethod clearCacheStatistics exception "+ex.getMessage());
						res = -200;
		            }
		            bFoundUpdated=true;
		            break;
		        }
		    }
		    instances.close();
		} catch (WBEMException e) {
	       	logger.log(Level.SEVERE, "RenneMex_FCA_ADAPTER for CLEAR ADAPTER CACHE instances exception..."+e.getMessage());
		}
		client.close();
		// An enumeration failure before a match ends here as -103. If the match was already
		// handled, the result from the invoke stays.
		if(!bFoundUpdated) {
	       	logger.log(Level.SEVERE, "No RenneMex_FCA_Adapter instance for Clear Adapter Cache Statictics");
			res=-103;
		}
		return res;
	}

/*
 * RenneMex Adapter service --
 */



	// -----------------------------------------------------------------------------
	// -- FCAGetLunStatistics
	// --
	// -----------------------------------------------------------------------------
	@Override
	public FCACacheStatistics FCAGetLunStatistics(String sessionId, String morStr, String urlStr, String adapterId, String LunWWN, boolean bCached) 
	{
		FCACacheStatistics retval = new FCACacheStatistics();
		retval.iStatus = 0;
		retval.iSize = 0;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) 
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Lun Statistics!");
			// Codes used here are 100 for no client, 101 for a bad statistics reply, 102 for an
			// enumeration failure, 103 for no matching adapter, and 200 for a failed method call.
			// Any other value is the provider's own status.
			retval.iStatus = 100;
			return retval;
		}
		String delims = new String( "=" );								// delimiters for parsing
		boolean bFound = false;
		try 
		{
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false, false, null);

			//
			// Walk thru the list of RenneMex_FCA_Adapter instances
			//
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next(); 												// Adapter in the list
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);				// Instance Id
				// Instance IDs are compared without regard to case, and only the first match is
				// used, because the loop breaks after it.
				if (!adapterInstanceId.equalsIgnoreCase(adapterId)) 
					continue;																			// Not the one we're looking for

				CIMArgument<?>[] inArgs = new CIMArgument[2];
				inArgs[0] = new CIMArgument<String>("wwuln",CIMDataType.STRING_T, LunWWN);
				inArgs[1] = new CIMArgument<Boolean>("isCachedSanLun",CIMDataType.BOOLEAN_T, Boolean.valueOf(bCached));
				CIMArgument<?>[] outArgs = new CIMArgument[3];
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "getLunIoStatistics", inArgs, outArgs);
					if (stat.intValue() != 0) 
					{
						logger.log(Level.SEVERE, "GET LUN STATISTICS FAILED= " + stat.intValue());	// invokeMethod failed
						retval.iStatus = stat.intValue();
					}
					else
					{
						// A zero from invokeMethod means only that the call went through; the
						// provider's own result comes back in the ReturnCode output argument.
						retval.iStatus = getOutArgIntByName(outArgs, "ReturnCode");
						if( retval.iStatus != 0 ) {
							logger.log(Level.SEVERE, "GET LUN STATISTICS RETURNED ERROR=" + retval.iStatus);
						}
						else {
							long[] valArray = getOutArgLongArrayByName(outArgs, "StatsValues");
							String[] nameArray = getOutArgStringArrayByName(outArgs, "StatsNames");
							// The call is accepted only if both arrays are present, equal in
							// length, and hold 1 to 63 entries; anything else reports 101.
							if( valArray != null && nameArray != null && 
								valArray.length == nameArray.length && valArray.length > 0 && valArray.length < 64) {
								retval.iSize = valArray.length;
								for( int i=0; i<valArray.length; i++ ) {
									// Names of 64 characters or more are cut to their first 63.
									// For example, a 70-character name keeps characters 0 to 62.
									if( nameArray[i].length() < 64 )
										retval.statsName[i] = nameArray[i].toCharArray();
									else
										retval.statsName[i] = nameArray[i].substring(0, 63).toCharArray();
									retval.statsValue[i] = valArray[i];
								}
							}
							else {
								retval.iStatus = 101;
							}
						}
					}
				}
				catch (WBEMException ex) 
				{
					logger.log(Level.SEVERE, "InvokeMethod getLunIoStatistics exception " + ex.getMessage());
					retval.iStatus = 200;
				}
				bFound = true;
				break;
			}
			// The iterator is closed only when enumeration completes without an exception.
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_Adapter for LUN I/O STATISTICS instances exception..." + e.getMessage());
			retval.iStatus = 102;
		}
		client.close();
		// This check runs last, so an enumeration exception before any match ends with 103 rather
		// than 102.
		if (!bFound) 
		{
			logger.log(Level.SEVERE, "No matching RenneMex_FCA_Adapter for LUN STATISTICS");
			retval.iStatus = 103;
		}
		return retval;
	}



	/**
	 * Gets port temperature
	 */
	@Override
	public PortTemperature GetPortTemperature(String session, String moreref,
											String serviceurl, String portInstanceId) 
	{
		PortTemperature retval = new PortTemperature();
		WBEMClient client = getWBEMClient(session, moreref, serviceurl);	// CIM client
		if (client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Port Temperature!");
			retval.iRetCode = 100;
			return retval;
		}
		String delims = new String( "=" );								// delimiters for parsing
		boolean bFound = false;
		try 
		{
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(session, moreref, serviceurl, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;

			//
			// Walk thru the list of RenneMexFC_Port instances
			//
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next(); 				// Port in the list
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty); // Instance Id
				if (!instanceId.equalsIgnoreCase(portInstanceId)) continue;		// Not the one we're looking for

				CIMArgument[] outArgs = new CIMArgument[9];						// output arguments
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetAdapterAsicBoardTemperature", null, outArgs);
					if (stat.intValue() != 0) 
					{
						logger.log(Level.SEVERE, "GetAdapterAsicBoardTemperature ERROR= " + stat.intValue());		// invokeMethod failed
						retval.iRetCode = stat.intValue();
					}
					else
					{
						retval.iRetCode = getOutArgIntByName(outArgs, "ReturnCode");
						if (retval.iRetCode != 0) {
							logger.log(Level.INFO, "GetAdapterAsicBoardTemperature RETURNED ERROR= " + retval.iRetCode);
						}
						else {
							// The temperature comes back as separate integer and fractional parts,
							// and both are copied only when ReturnCode is 0.
							retval.iIntTemp = getOutArgIntByName(outArgs, "IntTemp");
							retval.iFracTemp = getOutArgIntByName(outArgs, "FracTemp");
						}
					}
				}
				catch (WBEMException ex) 
				{
					logger.log(Level.SEVERE, "InvokeMethod GetAdapterAsicBoardTemperature exception " + ex.getMessage());
					// An exception during the method call reports 1, which is distinct from 101
					// for an enumeration failure and 103 for no matching port.
					retval.iRetCode = 1;
				}
				bFound = true;
				break;
			}
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for temperature exception." + e.getMessage());
			retval.iRetCode = 101;
		}
		client.close();
		if (!bFound) 
		{
			logger.log(Level.SEVERE, "No RenneMex_FCPort instances for temperature reading");
			retval.iRetCode = 103;
		}
		return retval;
	}

	/**
	 * Gets QoS possible settings
	 */
	@Override
	public QoSData getQoSData(String session, String moreref,
											String serviceurl, String portInstanceId) 
	{
		QoSData retval = new QoSData();
		WBEMClient client = getWBEMClient(session, moreref, serviceurl);	// CIM client
		if (client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for QoS!");
			retval.returnCode = 100;
			return retval;
		}
		String delims = new String( "=" );								// delimiters for parsing
		boolean bFound = false;
		try 
		{
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(session, moreref, serviceurl, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;

			//
			// Walk thru the list of RenneMexFC_Port instances
			//
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next(); 				// Port in the list
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty); // Instance Id
				if (!instanceId.equalsIgnoreCase(portInstanceId)) continue;		// Not the one we're looking for

				CIMArgument[] outArgs = new CIMArgument[6];						// output arguments
				try
				{
					// A nonzero invoke status is returned as-is without logging, and the QoS
					// fields keep their defaults.
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetQoS", null, outArgs);
					if (stat.intValue() != 0) 
					{
						retval.returnCode = stat.intValue();
					}
					else
					{
						retval.returnCode = getOutArgIntByName(outArgs, "ReturnCode");
						if (retval.returnCode != 0) {
							logger.log(Level.INFO, "GetQoS RETURNED ERROR= " + retval.returnCode);
						}
						else {
							retval.qosVendor = getOutArgIntByName(outArgs, "QoSVendor");
							retval.qosTypes = getOutArgByteArrayByName(outArgs, "QoSType");
							retval.qosValues = getOutArgByteArrayByName(outArgs, "QoSValue");
							retval.qosStatuses = getOutArgByteArrayByName(outArgs, "QoSStatus");
							retval.vPortWWPNs = getOutArgStringArrayByName(outArgs, "VPortWWPN");
						}
					}
				}
				catch (WBEMException ex) 
				{
					logger.log(Level.SEVERE, "InvokeMethod GetQoS exception " + ex.getMessage());
					retval.returnCode = 1;
				}
				bFound = true;
				break;
			}
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for QoS exception." + e.getMessage());
			retval.returnCode = 101;
		}
		client.close();
		if (!bFound) 
		{
			logger.log(Level.SEVERE, "No RenneMex_FCPort instances for QoS reading");
			retval.returnCode = 103;
		}
		return retval;
	}

	/**
	 * Sets QoS settings
	 */
	@Override
	public int setQoSData(String session, String moreref,
											String serviceurl, String portInstanceId, byte qosTypes[], byte qosValues[], String[] vPortWWPNs) 
	{
		int res = 0;

		WBEMClient client = getWBEMClient(session, moreref, serviceurl);	// CIM client
		if (client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for QoS!");
			res = 100;
			return res;
		}
		String delims = new String( "=" );								// delimiters for parsing
		boolean bFound = false;
		try 
		{
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(session, moreref, serviceurl, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;

			//
			// Walk thru the list of RenneMexFC_Port instances
			//
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next(); 				// Port in the list
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty); // Instance Id
				if (!instanceId.equalsIgnoreCase(portInstanceId)) continue;		// Not the one we're looking for

				// The CIM client takes UINT8 arrays as boxed Byte values, so the primitive arrays
				// are copied element by element. The two arrays may differ in length.
				Byte[] qosTypesToSend = new Byte[qosTypes.length];
				Byte[] qosValuesToSend = new Byte[qosValues.length];
				for (int byteCount = 0; byteCount < qosTypes.length; byteCount++) {
					qosTypesToSend[byteCount] = new Byte(qosTypes[byteCount]);
				}
				for (int byteCount = 0; byteCount < qosValues.length; byteCount++) {
					qosValuesToSend[byteCount] = new Byte(qosValues[byteCount]);
				}

				//
				// Execute SetQoS method
				//
				CIMArgument<?>[] inArgs = new CIMArgument[3];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				inArgs[0] = new CIMArgument("QoSType",CIMDataType.UINT8_ARRAY_T,qosTypesToSend);
				inArgs[1] = new CIMArgument("QoSValue",CIMDataType.UINT8_ARRAY_T,qosValuesToSend);
				inArgs[2] = new CIMArgument("VPortWWPN",CIMDataType.STRING_ARRAY_T,vPortWWPNs);

				// ReturnCode is pre-filled with 0 before the call; the provider's reply is then
				// read by name.
				outArgs[0] = new CIMArgument("ReturnCode",CIMDataType.UINT32_T,Integer.valueOf(0));

				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "SetQoS", inArgs, outArgs);
					if (stat.intValue() != 0) 
					{
						logger.log(Level.SEVERE, "SetQoS ERROR= " + stat.intValue());
						res = stat.intValue();
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0) {
							logger.log(Level.INFO, "SetQoS RETURNED ERROR= " + res);
						}
					}
				}
				catch (WBEMException ex) 
				{
					logger.log(Level.SEVERE, "InvokeMethod SetQoS exception " + ex.getMessage());
					res = 1;
				}
				bFound = true;
				break;
			}
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for QoS exception." + e.getMessage());
			res = 101;
		}
		client.close();
		if (!bFound) 
		{
			logger.log(Level.SEVERE, "No RenneMex_FCPort instances for QoS writing");
			res = 103;
		}
		return res;
	}


	/**
	 * Retrieves the NIC mini dump into a temporary file
	 */
	public NicMiniDumpResponse GetNicMiniDump2(String sessionId, String morStr,String urlStr,  NicMiniDumpRequest req) 
	{
		NicMiniDumpResponse res = null;
		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) 
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
			// Only a missing client yields null; every other outcome returns a response carrying a
			// status.
			return null;
		}
		res = new NicMiniDumpResponse();
		String delims = new String( "=" );									// delimiters for parsing
		boolean bFound = false;
		
		String instanceIdIn = new String(req.acInstanceId);
		try 
		{
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,
					"RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;

			//
			// Walk thru the list of Ethernet instances
			//
			while (instances.hasNext()) 
			{
				CIMInstance rp = instances.next(); 				// Port in the list
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty); 		// Instance ID
				
				if (!instanceId.equalsIgnoreCase(instanceIdIn))				// Not the same instance ID - skip
					continue;
				
				PerformGetNicMiniDump(client, rp, res, req);				// get general mini dump info
				
				if(res.status != 0 ) 
				{
					logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId +
							" returns ERROR");
				}
				
				else {
					// create a temp. file to download to.
					File file = File.createTempFile(req.minidumpFileName, ".bin");
					// The path is stored before retrieval, so the caller gets the file name even
					// when the download fails partway.
					res.m_sMiniDumpFileName = file.getAbsolutePath();
					
					RetrieveNicMiniDumpInfo(client, rp, res, file);			// get hex buffer data
					if(res.status != 0 ) 
						logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId +
								" returns ERROR");
				}
				bFound = true;
				break;
			}
			// In this method 101 means no matching port. That differs from the other methods here,
			// where 101 means an enumeration or argument failure and 103 means not found.
			if (!bFound) 
				res.status = 101;
			instances.close();
		} 
		catch (WBEMException e) 
		{
			res.status = 102;
			logger.log(Level.SEVERE, "GetNicMiniDump instances exception..." + e.getMessage());
		} 
		catch (IOException ioe) 
		{
			res.status = 110;
			logger.log(Level.SEVERE, "GetNicMiniDump instances exception..." + ioe.getMessage());
		}
		client.close();
		return res;
	}

	/**
	 * Retrieves the NIC mini dump buffer and writes it to the given file
	 */
	private void RetrieveNicMiniDumpInfo(WBEMClient client, CIMInstance rp, NicMiniDumpResponse res, File file) {

		// the number of while loop iterations
		int trip = 0;
		// the size of the buffer that has been processed
		int uPendingBufferSize = 0;
		
		// With no size to fetch, the temp file created by the caller stays empty and res.status is
		// left as it was.
		if (res.m_uTotalImageBufferSize <= 0) {
			logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}

		// The temp file is created before this function call.
		// This function is responsible for retrieving the data, writing it to file
		// and finally, closing the file.
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Chunks are fetched until the accumulated size reaches the total. For example, with a
			// total of 10000 and 4096-byte chunks, three calls are made and 12288 bytes are
			// written.
			while (res.m_uTotalImageBufferSize > uPendingBufferSize) {
				
				CIMArgument[] inArgs = new CIMArgument[1];
				CIMArgument[] outArgs = new CIMArgument[4];
				
				try {
					// trip is sent as DumpFlags, so successive calls ask for chunk 0, 1, 2 and so
					// on. The counter only advances after a chunk has been written, so a failed
					// call is never followed by a request for the next chunk.
					inArgs[0] = new CIMArgument<Integer>("DumpFlags", CIMDataType.UINT32_T,trip);
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
							"GetFirmwareDumpBuffer", inArgs, outArgs);
					if (stat.intValue() != 0) {
						logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());
						res.status = stat.intValue();											// invokeMethod failed
						break;
					}
				} 
				catch (WBEMException ex) 
				{
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + ex.getMessage());
					res.status = 1;
					break;
				
				}
				try {
					if (res.status == 0) {

						// Output arguments are read by position here, not by name: index 0 must
						// hold the chunk size and index 1 the chunk bytes.
						UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
						UnsignedInteger8 ImageBuffer[] = (UnsignedInteger8[])outArgs[1].getValue();

						// Save the ImageBuffer to the file
						byte BigByteArray[] = new byte [ImageBufferSize.intValue()];
						for (int i=0;i<ImageBufferSize.intValue();i++) {
							// shortValue() gives 0 to 255, and the cast keeps the low 8 bits. For
							// example 200 becomes -56, so the byte written to the file has the
							// same bit pattern the provider sent.
							BigByteArray[i]=(byte)ImageBuffer[i].shortValue();
						}
						fos.write(BigByteArray, 0, ImageBufferSize.intValue());

						uPendingBufferSize += ImageBufferSize.longValue();
						trip++;

					} else {
						logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
						break;
					}
				} catch (Exception e) {
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + e.getMessage());
					res.status = 1;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			res.status = 1;
		}
		finally {
			// Make sure you close the stream
			if (fos != null) {
				try {
					// A failure while closing also marks the response failed, even when every
					// chunk was written.
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
					res.status = 1;
				}
			}
		}
	}

   public iSCSIMiniDumpResponse GetiSCSIMiniDump2(String sessionId, String objId,
                                                 String hostUrl,
                                                 iSCSIMiniDumpRequest request) {
      iSCSIMiniDumpResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetiSCSIMiniDump!");
         return response;
      }
   
   
      response = new iSCSIMiniDumpResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
         client.enumerateInstances(
         getMyCIMObjectPath(sessionId, objId, hostUrl,"QLogiciSCSI_Port","rennemex/cimv2"),
         false, false, false, null);
      
         FCPortEntry dest = null;
      
         while( instances.hasNext() ) {
            
            CIMInstance rp = instances.next();
         
            CIMProperty cimProperty = rp.getProperty("InstanceID");                            
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
               continue;
            }
         
            // Now we found our Instance ID
            PerformGetiSCSIMiniDump(client, rp, response);
			
            if (response.status == 0) {
			
               // Now we call the GetFirmwareDumpBuffer
               File file = File.createTempFile(request.minidumpFileName, ".bin");
               response.m_sMiniDumpFileName = file.getAbsolutePath();
               RetrieveiSCSIMiniDumpInfo(client, rp, response, file);
               if (response.status != 0) {
                  logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo for port " + 
                  instanceId + " returns ERROR");
               }
            } else {
               logger.log(Level.SEVERE, "PerformGetiSCSIMiniDump for port " + 
               instanceId + " returns ERROR");
            }
            bFound = true;
            break;
         }
         if (!bFound) {
         // We did not find our instance ID.
            response.status = 101;
         }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
      
         logger.log(Level.SEVERE,"GetiSCSIMiniDump instances exception..." + e.getMessage());
      } catch (IOException ioe) {
         response.status = 110;
      
         logger.log(Level.SEVERE,"GetiSCSIMiniDump instances exception..." + ioe.getMessage());
      }
      client.close();      
      return response;
   }

   private void RetrieveiSCSIMiniDumpInfo(WBEMClient client, 
                                         CIMInstance rp, iSCSIMiniDumpResponse res, File file) {
                                        
      int trip = 0;
      int uPendingBufferSize = 0;
      FileOutputStream fos = null;
   
      if (res.m_uTotalImageBufferSize <=0) {
         logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }   
      try {
         fos = new FileOutputStream(file);
         while ( res.m_uTotalImageBufferSize  > uPendingBufferSize) {
            CIMArgument[] outArgs = new CIMArgument[4];
            CIMArgument[] inArgs  = new CIMArgument [1];
   
            try {
               inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T,trip);
               UnsignedInteger32 stat =
               (UnsignedInteger32) client.invokeMethod(
               rp.getObjectPath(),
               "GetFirmwareDumpBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "iSCSI GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());           
                  res.status = stat.intValue();
                  return;
               }         
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + ex.getMessage());
               res.status = 1;
               return;            
            }
            try {
               if (res.status != 0) {
                  logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer() failed.");
                  return;
               } 
                       
               // Append the returned chunk of the dump to the file
               UnsignedInteger64        ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
               UnsignedInteger8[]       ImageBuffer  = (UnsignedInteger8[])outArgs[1].getValue();
                
               byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
               for (int i = 0; i < ImageBufferSize.intValue(); i++) {
                  BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
               }   
               fos.write(BigByteArray, 0, ImageBufferSize.intValue());
               uPendingBufferSize += ImageBufferSize.longValue();  
               trip++;  
                                
         
            } catch (Exception e) {
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + e.getMessage());  
               res.status = 1;         
               return;
            }
         }      
            
      } catch (IOException e) {
         e.printStackTrace();                
         logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
         res.status = 1;                   
         return;
      } 
      finally {
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();                
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
               res.status = 1;                                  
            }
         }
      } 
   }
   
   
   
   public FCoEMiniDumpResponse GetFCoEMiniDump2(String sessionId, String objId,
                                               String hostUrl,
                                               FCoEMiniDumpRequest request) {
      FCoEMiniDumpResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
         return response;
      }
   
   
      response = new FCoEMiniDumpResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
         client.enumerateInstances(
         getMyCIMObjectPath(sessionId, objId, hostUrl,"RenneMexFC_Port","rennemex/cimv2"),
         false, false, false, null);
      
         FCPortEntry dest = null;
      
         while( instances.hasNext() ) {
            
            CIMInstance rp = instances.next();
         
            CIMProperty cimProperty = rp.getProperty("InstanceID");                            
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
               continue;
            }
         
            // Now we found our Instance ID
            PerformGetFCoEMiniDump(client, rp, response);
			
            if (response.status == 0) {
			
               // Now we call the GetFirmwareDumpBuffer
               File file = File.createTempFile(request.minidumpFileName, ".bin");
               response.m_sMiniDumpFileName = file.getAbsolutePath();
               RetrieveFCoEMiniDumpInfo(client, rp, response, file);
               if (response.status != 0) {
                  logger.log(Level.SEVERE, "RetrieveDumpInfo Data for port " + 
                  instanceId + " returns ERROR");
               } else {
                  logger.log(Level.INFO, "RetrieveDumpInfo Data for port " + 
                  instanceId + " returns SUCCESS - " + response.m_sMiniDumpFileName);
               }
            } else {
               logger.log(Level.SEVERE, "PerformGetFCoEMiniDump Data for port " + 
               instanceId + " returns ERROR");
            }
            bFound = true;
            break;
         }
         if (!bFound) {
         // We did not find our instance ID.
            response.status = 101;
         }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
      
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + e.getMessage());
      } catch (IOException ioe) {
         response.status = 110;
      
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + ioe.getMessage());
      }
      client.close();      
      return response;
   }

   private void RetrieveFCoEMiniDumpInfo(WBEMClient client, 
                                         CIMInstance rp, FCoEMiniDumpResponse res, File file) {
                                        
      int trip = 0;
      int uPendingBufferSize = 0;
      FileOutputStream fos = null;
   
      if (res.m_uTotalImageBufferSize <=0) {
         logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }   
      try {
         fos = new FileOutputStream(file);
         while ( res.m_uTotalImageBufferSize  > uPendingBufferSize) {
            CIMArgument[] outArgs = new CIMArgument[4];
            CIMArgument[] inArgs  = new CIMArgument [1];
         
            inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T,trip);

            try {                              
               UnsignedInteger32 stat =
               (UnsignedInteger32) client.invokeMethod(
               rp.getObjectPath(),
               "GetFirmwareDumpBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());           
                  res.status = stat.intValue();
                  return;
               }         
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + ex.getMessage());
               res.status = 1;
               return;            
            }
            if (res.status != 0) {
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
               return;
            } 
                       
            // Append the returned chunk of the dump to the file
            UnsignedInteger64        ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
            UnsignedInteger8[]       ImageBuffer  = (UnsignedInteger8[])outArgs[1].getValue();
                
            byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
            for (int i = 0; i < ImageBufferSize.intValue(); i++) {
               BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
            }   
            fos.write(BigByteArray, 0, ImageBufferSize.intValue());
            uPendingBufferSize += ImageBufferSize.longValue();  
            trip++;  
                                
         }      
            
      } catch (IOException e) {
         e.printStackTrace();                
         logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
         res.status = 1;                   
         return;
      } finally {
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();                
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
               res.status = 1;                                  
            }
         }
      } 
   }
   
   
   

   @Override
   public FCASaveCaptureResponse GetFCACapture(String sessionId, String objId, String hostUrl, FCASaveCaptureRequest request) {
      FCASaveCaptureResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCACapture!");
         return response;
      }
   
   
      response = new FCASaveCaptureResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
            client.enumerateInstances(
               getMyCIMObjectPath(sessionId, objId, hostUrl,"RenneMex_FCA_Adapter","rennemex/cimv2"),
               false, false, false, null);
      
      
            while( instances.hasNext() ) {
            
               CIMInstance rp = instances.next();
         
               CIMProperty cimProperty = rp.getProperty("InstanceID");                            
               String instanceId = getStringFromCIMProperty(delims, cimProperty);
               if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
                  continue;
               }
         
               // Now we found our Instance ID
               PerformGetFCASaveCapture(client, rp, response);
			
               if (response.status == 0) {
                  response.m_sSaveCaptureFileName = request.captureFileName;
                  // Now we call the RetrieveFCASaveCaptureInfo
                  RetrieveFCASaveCaptureInfo(client, rp, response);
               } else {
                  logger.log(Level.SEVERE, "PerformGetFCASaveCapture Data for adapter " + 
                  instanceId + " returns ERROR");
               }
               bFound = true;
               break;
            }
            if (!bFound) {
               // We did not find our instance ID.
               response.status = 101;
            }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + e.getMessage());
      } 
      client.close();      
      return response;
   }


   private void PerformGetFCASaveCapture(WBEMClient client, CIMInstance rp, FCASaveCaptureResponse res) {
      CIMArgument[] outArgs = new CIMArgument[3];
            
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(
         rp.getObjectPath() ,"GetSaveCaptureFile",null,outArgs);
         if ( stat.intValue() != 0) {
            logger.log(Level.SEVERE, "GetSaveCaptureFile RETURNED ERROR= " + stat.intValue());
            res.status = stat.intValue();
         }         
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFile exception " + ex.getMessage());
         res.status = 1;            
      }
      
      if (res.status == 0) {      
      
         UnsignedInteger64 uTotalImageBufferSize =
         (UnsignedInteger64) outArgs[0].getValue();               
         res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue();           
      }      
   }

   private void RetrieveFCASaveCaptureInfo(WBEMClient client, CIMInstance rp, FCASaveCaptureResponse res)
   {
      int trip = 0;
      int uPendingBufferSize = 0;
      // Nothing is written and status is left as it came in when the reported size is zero or
      // negative.
      if (res.m_uTotalImageBufferSize <= 0) {               
         logger.log(Level.SEVERE, "RetrieveFCASaveCaptureInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }
      
      FileOutputStream fos = null;
      
      try {
         File captureDir = new File(getServletContext().getRealPath("/savecapture"));
         File file = new File(captureDir, res.m_sSaveCaptureFileName);
         // Canonical-path check so a capture name such as "../x" or a symlink cannot place the
         // file outside the savecapture folder; a rejected name sets status 1 and no file is
         // created.
         if (!isInsideDirectory(captureDir, file)) {
            logger.log(Level.SEVERE, "RetrieveFCASaveCaptureInfo aborts as capture file name is outside the capture folder: " + res.m_sSaveCaptureFileName);
            res.status = 1;
            return;
         }
         // The name may contain subfolders, so the parents are created before the file is opened.
         file.getParentFile().mkdirs();
         file.createNewFile();
         fos = new FileOutputStream(file);
         
         // fetch the capture image chunk by chunk until the total size has been written
         while (res.m_uTotalImageBufferSize > uPendingBufferSize)
         {
            CIMArgument[] outArgs = new CIMArgument[4];
         
            CIMArgument[] inArgs = new CIMArgument[1];
            // trip is sent as CaptureFlags and counts chunks: 0 on the first call, then 1, 2 and
            // so on, one per chunk already written.
            inArgs[0] = new CIMArgument("CaptureFlags", CIMDataType.UINT32_T, trip);
         
            try {                    
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetSaveCaptureFileBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "GetSaveCaptureFileBuffer RETURNED ERROR= " + stat.intValue());
                  res.status = stat.intValue();
                  return;
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer exception " + ex.getMessage());
               res.status = 1;
               return;
            }
         
            if (res.status != 0){
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer() failed.");
               return;   
            }else{
               // Reply values are read by position: slot 0 is the chunk length and slot 1 holds
               // the chunk bytes.
               UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
               UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();   
               
               byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
               for (int i = 0; i < ImageBufferSize.intValue(); i++){
                  // Each UnsignedInteger8 (0..255) is narrowed to a byte with the same bit
                  // pattern, e.g. 200 becomes -56.
                  BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
               }
               
               fos.write(BigByteArray, 0, ImageBufferSize.intValue());               
               
               // Running count of bytes written. The loop ends once it reaches or passes the
               // total, e.g. total 10000 with 4096-byte chunks takes three calls (4096, 8192,
               // 10000).
               uPendingBufferSize += ImageBufferSize.longValue();
               trip++;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
         logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer FileIO exception " + e.getMessage());
         res.status = 1;
      }finally{
         if (fos != null) {
            // A failed close sets status 1 even if every chunk was written.
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer FileIO exception " + e.getMessage());
               res.status = 1;
            }
         }
      }
   }
   
   private static boolean isInsideDirectory(File base, File file) throws IOException
   {
      String basePath = base.getCanonicalPath();
      // The trailing separator stops a sibling like "/app/savecapture2/f" from matching base
      // "/app/savecapture". It also means the base folder itself is never counted as inside.
      if (!basePath.endsWith(File.separator)) {
         basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
   }
   
   @Override
   public int SetSRIOVStatus(String sessionId, String morStr, String urlStr,
                             String instanceID, int sriovStatus, Integer[] sriovVF)
   {
      // Result codes: 100 no client, 101 no adapter with this InstanceID, 102 enumeration failed.
      // Otherwise it is the value from PerformUpdateSRIOVStatus.
      int ret = 0;

      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client to Set SRIOV Status!");
         return 100;
      }
      
      String delims = new String("=");
      
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, 
                                                         "RenneMex_Adapter", "rennemex/cimv2"),
                                                         false, false, false, null);
         FCPortEntry dest = null;
         
         // RenneMex_Adapter
         while (instances.hasNext()) {
            CIMInstance rp = instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            // InstanceID is matched without regard to case. Only the first matching adapter is
            // updated.
            if (!instanceId.equalsIgnoreCase(instanceID))
            {
               continue;
            }
         
            ret = PerformUpdateSRIOVStatus(client, rp, sriovStatus, sriovVF);
            if (ret != 0) {
               logger.log(Level.SEVERE, "PerformUpdateSRIOVStatus for adapter " + instanceId + " returns ERROR");
            }
            
            bFoundUpdated = true;

            break;
         }
            
         if (!bFoundUpdated) {
            logger.log(Level.SEVERE, "Cannot find Adapter for SRIOV status.");
            ret = 101;
         }
            
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "SetSRIOVStatus exception." + e.getMessage());
         ret = 102;
      }
      // Always reached, because every WBEMException is caught above.
      client.close();
      
      return ret;
   }
   private int PerformUpdateSRIOVStatus(WBEMClient client, CIMInstance rp, int sriovStatus, Integer[] sriovVF)
   {
      
      int res = 0;
         
      CIMArgument[] outArgs = new CIMArgument[1];
      CIMArgument[] inArgs = new CIMArgument[2];
      inArgs[0]   = new CIMArgument("sriov_status", CIMDataType.UINT32_T, sriovStatus);
      inArgs[1]   = new CIMArgument("sriov_vf", CIMDataType.UINT32_ARRAY_T, sriovVF);
      // ReturnCode is pre-seeded with 0 and read back only when the method status is 0.
      outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
     
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetSRIOVStatus", inArgs, outArgs);

         if (stat.intValue() != 0) {
            logger.log(Level.SEVERE,
               "RenneMexAdapterSericeImpl/PerformUpdateSRIOVStatus RETURNED ERROR= " + stat.intValue());
            
            res = stat.intValue();
         }
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod PerformUpdateSRIOVStatus exception " + ex.getMessage());
         res =  1;
      }
      
      // A nonzero method status, or 1 from an exception, wins over the ReturnCode out argument.
      if (res == 0)
      {
         int nReturnCode  = getOutArgIntByName(outArgs, "ReturnCode");
         if (nReturnCode != 0 )
         {
            res = nReturnCode;
         }
      }
      
      return res;      
   }

   @Override
   public int SetFCFPrimVLANConfig(String sessionId, String morStr, String urlStr,
                                   String instanceID, int fcfPriSelEnable, int fcfPrimVLANId)
   {
      // Result codes: 100 no client, 101 no port with this InstanceID, 102 enumeration failed.
      // Otherwise it is the value from PerformSaveFCFPrimVLANConfig.
      int ret = 0;

      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client to Set FCF VLAN Configuration!");
         return 100;
      }
      
      String delims = new String("=");
      
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, 
                                                         "RenneMexFC_Port", "rennemex/cimv2"),
                                                         false, false, false, null);
         FCPortEntry dest = null;
         
         // RenneMexFC_Port
         while (instances.hasNext()) {
            CIMInstance rp = instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            // InstanceID is matched without regard to case. Only the first matching port is
            // configured.
            if (!instanceId.equalsIgnoreCase(instanceID))
            {
               continue;
            }
         
            ret = PerformSaveFCFPrimVLANConfig(client, rp, fcfPriSelEnable, fcfPrimVLANId);
            if (ret != 0) {
               logger.log(Level.SEVERE, "PerformSaveFCFPrimVLANConfig for FC Port " + instanceId + " returns ERROR");
            }
            
            bFoundUpdated = true;

            break;
         }
            
         if (!bFoundUpdated) {
            logger.log(Level.SEVERE, "Cannot find FC Port for FCF Configuration.");
            ret = 101;
         }
            
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "SetFCFPrimVLANConfig exception." + e.getMessage());
         ret = 102;
      }
      client.close();
      
      return ret;
   }
   private int PerformSaveFCFPrimVLANConfig(WBEMClient client, CIMInstance rp, int fcfPriSelEnable, int fcfPrimVLANId)
   {
      
      int res = 0;
         
      CIMArgument[] outArgs = new CIMArgument[1];
      CIMArgument[] inArgs = new CIMArgument[2];
      // The VLAN id goes out as signed 32-bit and the enable flag as unsigned 8-bit, matching the
      // provider's parameter types.
      inArgs[0]   = new CIMArgument("FCFPrimVLANId", CIMDataType.SINT32_T, fcfPrimVLANId);
      inArgs[1]   = new CIMArgument("FCFPriSelEnable", CIMDataType.UINT8_T, fcfPriSelEnable);
      outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
     
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetFCFPrimVLANConfig", inArgs, outArgs);

         if (stat.intValue() != 0) {
            logger.log(Level.SEVERE,
               "RenneMexAdapterServiceImpl/PerformSaveFCFPrimVLANConfig RETURNED ERROR= " + stat.intValue());
            
            res = stat.intValue();
         }
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod PerformSaveFCFPrimVLANConfig exception " + ex.getMessage());
         res =  1;
      }
      
      // A nonzero method status, or 1 from an exception, wins over the ReturnCode out argument.
      if (res == 0)
      {
         int nReturnCode  = getOutArgIntByName(outArgs, "ReturnCode");
         if (nReturnCode != 0 )
         {
            res = nReturnCode;
         }
      }
      
      return res;      
   }
   
   @Override
   public Map<String, Integer> FCASetTargetMaxIO(String sessionId, String morStr, String urlStr, String[] adapterInstanceId, String[] targetInstanceId, Integer[] maxIOSize) 
   {
      Map<String, Integer> map = new HashMap<String, Integer>();
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {         
         logger.log(Level.SEVERE, "Error: Cannot create Client for Set Target Max IO!");
         map.put("ReturnCode", -100);
         return map;
      }
      
      String delims = new String("=");
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false, null);
         
         // Only the first RenneMex_FCA_SAN instance is used; the adapter and target arrays are
         // passed to it whole.
         if (instances.hasNext()) {
            CIMInstance rp = instances.next();
            
            int res;
            
            CIMArgument<?>[] inArgs = new CIMArgument[3];
            CIMArgument<?>[] outArgs  = new CIMArgument[2];
            inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterInstanceId);
            inArgs[1] = new CIMArgument("TargetInstanceID", CIMDataType.STRING_ARRAY_T, targetInstanceId);
            inArgs[2] = new CIMArgument("maxOutstandingIO", CIMDataType.UINT32_ARRAY_T, maxIOSize);
            outArgs[0] = new CIMArgument("ReturnValue", CIMDataType.UINT32_ARRAY_T, maxIOSize);
            outArgs[1] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
            
            try 
            {                    
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "targetSet", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "SET TARGET MAX IO EXECUTION FAILED= " + stat.intValue());
                  // Errors in this method are negative: -100 no client, -stat for a failed call,
                  // -200 for a WBEM exception. Otherwise the value is the device ReturnCode.
                  res = -stat.intValue();
               }else{                  
                   //get return value
                  res = getOutArgIntByName(outArgs, "ReturnCode");
                  if (res != 0) {
                     logger.log(Level.SEVERE, "SET TARGET MAX IO RETURNED ERROR=" + res );                                       
                  }
                                        
                  // Entry i of the returned array is paired with targetInstanceId[i], so the reply
                  // must not be longer than targetInstanceId.
                  int[] retArray = getOutArgIntArrayByName(outArgs, "ReturnValue");                  
                  if (retArray != null && retArray.length > 0) {                  
                     for (int i = 0; i < retArray.length; i ++) {      
                        map.put(targetInstanceId[i], retArray[i]);
                     }
                  }
               }                                  
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod SET TARGET MAX IO exception " + ex.getMessage());
               res = -200;
            }
            
            // "ReturnCode" is added only when a RenneMex_FCA_SAN instance exists. With no instance,
            // or if enumeration throws, the map comes back without it.
            map.put("ReturnCode",res);
         }
                        
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "RenneMex_FCA_SAN for SET TARGET MAX IO instances exception..." + e.getMessage());
      }
      
      client.close();
      
      return map;
   }
   
   @Override
   public int FCASetPortFCInfo(String sessionId, String morStr, String urlStr, String portInstanceId, int linkRate, int connectOption, int exThrottle) 
   {
      int res = 0;
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for Set Port FC Info!");
         return -100;
      }
      
      String delims = new String("=");
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort", "rennemex/cimv2"), false, false, false, null);
   
          for ( ;instances.hasNext(); ) {
            CIMInstance rp = instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String portId = getStringFromCIMProperty(delims, cimProperty);
            if (!portInstanceId.equalsIgnoreCase(portId))
            {
               continue;
            }
         
            CIMArgument<?>[] inArgs = new CIMArgument[3];
            CIMArgument<?>[] outArgs = new CIMArgument[1];
            inArgs[0]   = new CIMArgument("fcProgrammedLinkRate", CIMDataType.UINT32_T, linkRate);
            // connectOption is sent as unsigned 8-bit, while the throttle is signed 32-bit.
            inArgs[1]   = new CIMArgument("connectOption", CIMDataType.UINT8_T, connectOption);
            inArgs[2]   = new CIMArgument("iExecutionThrottle", CIMDataType.SINT32_T, exThrottle);
            outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
                        
            try {
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setFCInfo", inArgs, outArgs);
      
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE,
                     "SET PORT FC INFO EXECUTION FAILED= " + stat.intValue());
                  
                  // Error codes here are negative: -100 no client, -stat for a failed call, -200
                  // for a WBEM exception, -101 for an enumeration failure, -103 when no port
                  // matches.
                  res = -stat.intValue();
               }else{                       
                  res = getOutArgIntByName(outArgs, "ReturnCode");                  
                  if (res != 0) {
                     logger.log(Level.SEVERE, "SET PORT FC INFO RETURNED ERROR=" + res );                                       
                  }                                    
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod SetFCInfo exception " + ex.getMessage());
               res = -200;
            }
            bFoundUpdated = true;
            break;
         }
                               
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "RenneMex_FCA_FCPort instance for FCASetPortFCInfo eception..." + e.getMessage());
         res = -101;
      }      
      client.close();
      
      // This check runs after the catch. An enumeration failure before a match therefore reports
      // -103, not -101.
      if (!bFoundUpdated) {
         logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for SetPortFCInfo");
         res = -103;        
      }
           
      return res;
   }
   
   @Override
   public FCASFPData FCAGetPortSFPData(String sessionId, String morStr, String urlStr, String portInstanceId)
   {
      FCASFPData retval = new FCASFPData();
      retval.iErrorCode = 0;
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);      
      if (client == null) {
         logger.log(Level.SEVERE, "FCAGetPortSFPData Error: Cannot get CLIENT object...");  
         retval.iErrorCode = -100;
         return retval;        
      }
      
      String delims = new String("=");
   
      boolean bFound = false;
      
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort", "rennemex/cimv2"), false, false, false, null);
   
            for ( ;instances.hasNext(); ) {
            CIMInstance rp = instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(portInstanceId))
            {
               continue;
            }
         
            CIMArgument<?>[] outArgs = new CIMArgument[5];
            
            try {
               // getSFPInfo takes no input arguments, so null is passed.
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "getSFPInfo", null, outArgs);
      
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "InvokeMethod GetSFPInfo Failed = " + stat.intValue());
                  
                  // Codes here are mixed in sign: the method status, the device ReturnCode, 1 on a
                  // WBEM exception, 2 for oversize data, 102 when enumeration fails, -100 with no
                  // client, -103 when no port matches.
                  retval.iErrorCode = stat.intValue();
               }else{
                  int res = getOutArgIntByName(outArgs, "ReturnCode"); 
                  
                  if (res != 0) {
                     logger.log(Level.SEVERE, "GetSFPInfo RETURNED ERROR= " + res);                                       
                     
                     retval.iErrorCode = res;
                  }                  
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
               retval.iErrorCode = 1;
            }
            
            if (retval.iErrorCode == 0) {
               // SFP bytes come back in out-argument slot 3.
               UnsignedInteger8[] SFPData = (UnsignedInteger8[])outArgs[3].getValue();  
               // At most 1024 bytes are copied into rawdata. A longer reply sets error 2 and
               // leaves iSize unset.
               if (SFPData.length <= 1024) {
                  for (int i = 0; i < SFPData.length; i ++) {
                     retval.rawdata[i] = (byte) SFPData[i].shortValue();   
                  }
               
                  retval.iSize = SFPData.length;
               }else{
                  logger.log(Level.SEVERE, "GetSFPInfo returned size too big = " + SFPData.length);
              
                  retval.iErrorCode = 2;
               }
            }
           
            bFound = true;
            break;   
         }
            
         instances.close();
      } catch (WBEMException e) {
         retval.iErrorCode = 102;
         logger.log(Level.SEVERE, "FCAGetPortSFPData Error instances exception..." + e.getMessage());
      }
      
      client.close();
      
      // This check runs after the catch. An enumeration failure before a match therefore reports
      // -103, not the 102 set above.
      if (!bFound) {
         logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for FCAGetPortSFPData");
         retval.iErrorCode = -103;      
      }
           
      return retval;
   }
      

/*
 * Each adapter call opens a WBEM client, lists RenneMex_FCA_Adapter instances in rennemex/cimv2, picks
 * the first one whose InstanceID matches case-insensitively, and invokes one provider method on
 * it. Failures are reported as codes, never thrown.
 */

	@Override
	public GetAdapterBeaconStatusResult FCAGetAdapterBeaconStatus(String sessionId, String morStr, String urlStr,
			String adapterInstanceIdIn, int portNumber) {
		GetAdapterBeaconStatusResult retval = new GetAdapterBeaconStatusResult();
		retval.iErrorCode = 0;
		// -1 means the status is unknown. It stays -1 on any failure, and also when the provider's
		// ReturnCode is nonzero.
		retval.iStatus = -1;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "FCAGetAdapterBeaconStatus Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}
		String delims = new String("=");
		String instanceId;
		boolean bFound = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			// The labeled break stops at the first match, so a duplicate InstanceID on another
			// instance is never used.
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(adapterInstanceIdIn)) {
					// Two out slots hold ReturnCode and BeaconStatus.
					CIMArgument<?>[] outArgs = new CIMArgument<?>[2];
					CIMArgument<?>[] inArgs = new CIMArgument<?>[1];
					inArgs[0] = new CIMArgument("PortNumber", CIMDataType.SINT32_T, portNumber);
					try {
						// There are two layers of result. The invoke status is checked here, and
						// the ReturnCode out argument is checked below only when that status was
						// 0.
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"GetAdapterBeaconStatus", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,
									"FCA Method GetAdapterBeaconStatus RETURNED ERROR= " + stat.intValue());
							retval.iErrorCode = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE,
								"FCA InvokeMethod GetAdapterBeaconStatus exception " + ex.getMessage());
						// An invoke exception maps to 1 here, while FCAGetAdapterHealthInfo uses
						// 101 for the same case.
						retval.iErrorCode = 1;
					}
					if (retval.iErrorCode == 0) {
						int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
						// A nonzero ReturnCode leaves iErrorCode at 0 and only keeps iStatus at
						// -1, so callers must test iStatus too.
						if (nReturnCode == 0) {
							retval.iStatus = getOutArgIntByName(outArgs, "BeaconStatus");
						}
					}
					bFound = true;
					break o;
				}
			}
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE, "FCAGetAdapterBeaconStatus Enumerate instances exception..." + e.getMessage());
		}
		client.close();
		// bFound is set only inside the loop, so an enumeration exception also ends here and -103
		// replaces the 102 set above.
		if (!bFound) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for FCAGetAdapterBeaconStatus found!");
			retval.iErrorCode = -103;
		}
		return retval;
	}

	@Override
	public UpdateAdapterBeaconStatusResult FCAAdapterSetBeaconStatus(String session, String moreref, String url,
			UpdateAdapterBeaconStatusRequest request) {
		UpdateAdapterBeaconStatusResult retval = new UpdateAdapterBeaconStatusResult();
		retval.iErrorCode = 0;
		WBEMClient client = getWBEMClient(session, moreref, url);
		if (client == null) {
			logger.log(Level.SEVERE, "FCAAdapterSetBeaconStatus Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}
		String delims = new String("=");
		String instanceId;
		boolean bFound = false;
		// The request's instance id is turned into a String so it can be compared with
		// equalsIgnoreCase.
		String instanceIdIn = new String(request.acInstanceId);
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(session, moreref, url, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
					CIMArgument<?>[] inArgs = new CIMArgument<?>[2];
					CIMArgument<?>[] outArgs = new CIMArgument<?>[1];
					inArgs[0] = new CIMArgument("PortNumber", CIMDataType.SINT32_T, request.iPortNumber);
					// The requested status is sent as the provider's BeaconStatus argument.
					inArgs[1] = new CIMArgument("BeaconStatus", CIMDataType.UINT32_T, request.iStatus);
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"UpdateAdapterBeaconStatus", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,
									"FCA UpdateAdapterBeaconStatus RETURNED ERROR= " + stat.intValue());
							retval.iErrorCode = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE,
								"InvokeMethod FCA UpdateAdapterBeaconStatus exception " + ex.getMessage());
						retval.iErrorCode = 1;
					}
					if (retval.iErrorCode == 0) {
						int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
						if (nReturnCode == 0) {
							// iStatus echoes the requested value only when both the invoke status
							// and ReturnCode are 0. On other paths it keeps whatever the result
							// object was created with.
							retval.iStatus = request.iStatus;
						}
					}
					bFound = true;
					break o;
				}
			}
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE, "FCAAdapterSetBeaconStatus Enumerate instances exception..." + e.getMessage());
		}
		client.close();
		// An enumeration exception also reaches this point, so -103 overwrites 102.
		if (!bFound) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for FCAAdapterSetBeaconStatus found!");
			retval.iErrorCode = -103;
		}
		return retval;
	}

	@Override
	public GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(String sessionId, String morStr, String urlStr,
			String adapterInstanceIdIn) {
		GetAdapterHealthInfoResult retval = new GetAdapterHealthInfoResult();
		retval.iErrorCode = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "FCAGetAdapterHealthInfo Error: Cannot get CLIENT object...");
			retval.iErrorCode = 100;
			return retval;
		}
		String delims = new String("=");
		String instanceId;
		boolean bFound = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(adapterInstanceIdIn)) {
					// The seventeen slots hold ReturnCode plus the sixteen health values read
					// below.
					CIMArgument<?>[] outArgs = new CIMArgument<?>[17];
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"GetAdapterHealthInfo", null, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,
									"FCA Method GetAdapterHealthInfo RETURNED ERROR= " + stat.intValue());
							retval.iErrorCode = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "FCA InvokeMethod GetAdapterHealthInfo exception " + ex.getMessage());
						retval.iErrorCode = 101;
					}
					if (retval.iErrorCode == 0) {
						int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
						// The health fields are filled only when both result layers report 0.
						// Otherwise they keep their defaults.
						if (nReturnCode == 0) {
							retval.iBitflagsCoherencyFabricErrorStatus = getOutArgIntByName(outArgs,
									"bitflagsCoherencyFabricErrorStatus");
							retval.iBitflagsCoherentIoBridgeParityErrorStatus = getOutArgIntByName(outArgs,
									"bitflagsCoherentIoBridgeParityErrorStatus");
							retval.iBootErrorReg = getOutArgIntByName(outArgs, "bootErrorReg");
							retval.iDramEccDoubleBitErrorCount = getOutArgIntByName(outArgs, "DramEccDoubleBitErrorCount");
							retval.iDramEccSingleBitErrorCount = getOutArgIntByName(outArgs, "DramEccSingleBitErrorCount");
							retval.iIntrlDrvrLdSts = getOutArgIntByName(outArgs, "intrlDrvrLdSts");
							retval.iIsL2CacheTagParityError = getOutArgIntByName(outArgs, "isL2CacheTagParityError");
							retval.iIsSnoopFilterParityError = getOutArgIntByName(outArgs, "isSnoopFilterParityError");
							retval.iL2CacheCorrectableErrorCount = getOutArgIntByName(outArgs,
									"L2CacheCorrectableErrorCount");
							retval.iL2CacheUncorrectableErrorCount = getOutArgIntByName(outArgs,
									"L2CacheUncorrectableErrorCount");
							retval.iPostResults = getOutArgIntByName(outArgs, "postResults");
							retval.iTemperatureCpu1 = getOutArgIntByName(outArgs, "TemperatureCpu1");
							retval.iTemperatureFcChip = getOutArgIntByName(outArgs, "TemperatureFcChip");
							retval.iTemperatureFront = getOutArgIntByName(outArgs, "TemperatureFront");
							retval.iTemperatureRear = getOutArgIntByName(outArgs, "TemperatureRear");
							retval.iTemperatureNvdimm = getOutArgIntByName(outArgs, "TemperatureNvdimm");
						} else {
							logger.log(Level.SEVERE, "FCA FCAGetAdapterHealthInfo returns error = " + nReturnCode);
							// Unlike the beacon calls, a nonzero ReturnCode is copied into
							// iErrorCode here.
							retval.iErrorCode = nReturnCode;
						}
					}
					bFound = true;
					break o;
				}
			}
		} catch (WBEMException e) {
			retval.iErrorCode = 102;
			logger.log(Level.SEVERE, "FCAGetAdapterBeaconStatus Enumerate instances exception..." + e.getMessage());
		}
		client.close();
		// An enumeration exception also leaves bFound false, so 102 is replaced by -103.
		if (!bFound) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for FCAGetAdapterBeaconStatus found!");
			retval.iErrorCode = -103;
		}
		return retval;
	}

	/**
	 * The return value uses the sign to show which layer failed. -100 means no client, -101 an
	 * enumeration exception, -103 no matching adapter, and -200 an invoke exception. A nonzero
	 * invoke status is returned negated. Otherwise the provider's ReturnCode is passed through
	 * unchanged.
	 */
	@Override
	public int FCACreateDataLun(String sessionId, String morStr, String urlStr, String adapterInstanceIdIn, long size,
			String name, int mirrorType, String mirrorAdapterInstanceId) {
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "FCAGetAdapterHealthInfo Error: Cannot get CLIENT for FCACreateDataLun...");
			return (-100);
		}
		String delims = new String("=");
		String instanceId;
		boolean bFoundUpdated = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(adapterInstanceIdIn)) {
					CIMArgument<?>[] inArgs = new CIMArgument<?>[4];
					// Two out slots are given, but only ReturnCode is read.
					CIMArgument<?>[] outArgs = new CIMArgument<?>[2];
					inArgs[0] = new CIMArgument("SizeInBytes", CIMDataType.UINT64_T, size);
					inArgs[1] = new CIMArgument("SymbolicName", CIMDataType.STRING_T, name);
					inArgs[2] = new CIMArgument("MirrorType", CIMDataType.UINT8_T, mirrorType);
					inArgs[3] = new CIMArgument("MirrorHbaIdIfMirroringEnabled", CIMDataType.STRING_T,
							mirrorAdapterInstanceId);
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"CreateIsaDataLun", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE, "CREATE DATA LUN EXECUTION FAILED=" + stat.intValue());
							// The invoke status is negated to keep it apart from ReturnCode
							// values. For example, a status of 4 is returned as -4.
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0) {
								logger.log(Level.SEVERE, "CREATE DATA LUN RETURNED ERROR=" + res);
							}
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod CreateIsaDataLun exception " + ex.getMessage());
						res = -200;
					}
					bFoundUpdated = true;
					break o;
				}
			}
			// The iterator is closed only when enumeration did not throw.
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMex_FCA_Adapter instance for FCACreateDataLun exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// This runs after the catch, so -103 also replaces -101 when enumeration throws.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_Adapter instance for FCACreateDataLun!");
			res = -103;
		}
		return res;
	}

	/**
	 * Uses the same return code convention as FCACreateDataLun.
	 */
	@Override
	public int FCADeleteDataLun(String sessionId, String morStr, String urlStr, String adapterInstanceId,
			long lunInstanceId) {
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "FCADeleteDataLun Error: Cannot get CLIENT...");
			return (-100);
		}
		String delims = new String("=");
		String instanceId;
		boolean bFoundUpdated = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(adapterInstanceId)) {
					CIMArgument<?>[] inArgs = new CIMArgument<?>[1];
					CIMArgument<?>[] outArgs = new CIMArgument<?>[1];
					inArgs[0] = new CIMArgument("LunInstanceID", CIMDataType.UINT64_T, lunInstanceId);
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"RemoveLun", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE, "DELETE DATA LUN EXECUTION FAILED=" + stat.intValue());
							// A nonzero invoke status is negated. For example, 7 becomes -7.
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0) {
								logger.log(Level.SEVERE, "DELETE DATA LUN RETURNED ERROR=" + res);
							}
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod RemoveLun exception " + ex.getMessage());
						res = -200;
					}
					bFoundUpdated = true;
					break o;
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMex_FCA_Adapter instance for FCADeleteDataLun exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// An enumeration failure leaves bFoundUpdated false, so -103 wins over -101.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_Adapter instance for FCADeleteDataLun!");
			res = -103;
		}
		return res;
	}

	/**
	 * Uses the same return code convention as FCACreateDataLun.
	 */
	@Override
	public int FCAModifyDataLun(String sessionId, String morStr, String urlStr, String adapterInstanceId,
			long lunInstanceId, String lunName, long lunSize) {
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "FCAModifyDataLun Error: Cannot get CLIENT...");
			return (-100);
		}
		String delims = new String("=");
		String instanceId;
		boolean bFoundUpdated = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_Adapter", "rennemex/cimv2"), false, false,
					false, null);
			o: while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				if (instanceId.equalsIgnoreCase(adapterInstanceId)) {

					CIMArgument<?>[] inArgs = new CIMArgument<?>[3];
					CIMArgument<?>[] outArgs = new CIMArgument<?>[1];
					inArgs[0] = new CIMArgument("LunInstanceID", CIMDataType.UINT64_T, lunInstanceId);
					inArgs[1] = new CIMArgument("SizeInBytes", CIMDataType.UINT64_T, lunSize);
					inArgs[2] = new CIMArgument("SymbolicName", CIMDataType.STRING_T, lunName);
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
								"ModifyIsaDataLun", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE, "MODIFY DATA LUN EXECUTION FAILED=" + stat.intValue());
							// A nonzero invoke status is negated here as well.
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0) {
								logger.log(Level.SEVERE, "MODIFY DATA LUN RETURNED ERROR=" + res);
							}
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod ModifyIsaDataLun exception " + ex.getMessage());
						res = -200;
					}
					bFoundUpdated = true;
					break o;
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMex_FCA_Adapter instance for FCAModifyDataLun exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// -103 also replaces -101 when enumeration throws.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "No RenneMex_FCA_Adapter instance for FCAModifyDataLun!");
			res = -103;
		}
		return res;

	}

	/**
	 * The result map holds per-LUN codes keyed by WWN, plus the overall code under the key
	 * "ReturnCode". It is null if enumeration throws, and empty if no RenneMex_FCA_SAN instance
	 * exists.
	 */
	@Override
	public Map<String, Integer> FCAAddLUNToAdapterDrive(String sessionId, String morStr, String urlStr, String[] lunWWN,
			String[] adapterInstanceId) {
		int res = 0;
		Map<String, Integer> map = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for Add SAN LUN to Adapter's Drive List!");
			map = new HashMap<String, Integer>();
			// With no client, the failure is encoded as a map holding only "ReturnCode".
			map.put("ReturnCode", -100);
			return map;

		}
		String delims = new String("=");
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false,
					false, null);
			// The map is created only after enumeration succeeds. If enumerateInstances throws,
			// null is returned.
			map = new HashMap<String, Integer>();
			// Only the first RenneMex_FCA_SAN instance is used. Both arrays go to it in one call.
			if (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMArgument<?>[] inArgs = new CIMArgument<?>[2];
				CIMArgument<?>[] outArgs = new CIMArgument<?>[2];
				inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterInstanceId);
				inArgs[1] = new CIMArgument("WWULN", CIMDataType.STRING_ARRAY_T, lunWWN);
				try {
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
							"addSSDLUNDrives", inArgs, outArgs);
					if (stat.intValue() != 0) {
						logger.log(Level.SEVERE, "ADD DRIVE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					} else {

						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0) {
							logger.log(Level.SEVERE, "ADD DRIVE RETURNED ERROR=" + res);
						}
						// Per-LUN results are read even when ReturnCode is nonzero.
						int retArray[] = getOutArgIntArrayByName(outArgs, "ReturnValue");
						// ReturnValue is matched to lunWWN by position, so it must not be longer
						// than lunWWN. Duplicate WWNs keep only the last value.
						if (retArray != null && retArray.length > 0)
							for (int i = 0; i < retArray.length; i++)
								map.put(lunWWN[i], retArray[i]);

					}
				} catch (WBEMException ex) {
					logger.log(Level.SEVERE, "InvokeMethod ADD DRIVE exception " + ex.getMessage());
					res = -200;
				}
				// This is put last, so the overall code overwrites any per-LUN entry whose WWN is
				// literally "ReturnCode".
				map.put("ReturnCode", res);
			}
			instances.close();
		} catch (WBEMException e) {
			// No ReturnCode is set on this path. The caller sees a null map.
			logger.log(Level.SEVERE, "RenneMex_FCA_SAN for ADD DRIVE instances exception..." + e.getMessage());
		}
		client.close();
		return map;
	}

// Service methods that drive CIM calls for LUN removal, virtual function bandwidth
// and anti-MAC-spoof settings, and Fibre Channel CT diagnostics and their results.
// Members used here but declared elsewhere in the class: logger, getWBEMClient,
// getMyCIMObjectPath, getOutArgIntByName, getOutArgIntArrayByName,
// getStringFromCIMProperty, getIntegerFromCIMProperty.
	@Override
	public Map<String, Integer> FCARemoveLUNFromAdapterDriveList(
			String sessionId,
			String morStr,
			String urlStr,
			String[] lunWWN,
			String[] adapterInstanceId) {
		int res = 0;
		// The map stays null if enumeration throws. It is empty if no RenneMex_FCA_SAN instance
		// exists. Callers must handle both.
		Map<String, Integer> map = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Remove SAN LUN from Adapter Drive List!");
			map = new HashMap<String,Integer>();
			map.put("ReturnCode", -100);
			return map;
		}

		@SuppressWarnings("unused")
		String delims = new String("=");

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"),
					false, false, false, null);

			map = new HashMap<String,Integer>();
			// Only the first RenneMex_FCA_SAN instance is used. Any further instances are ignored.
			if(instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMArgument<?>[] inArgs = new CIMArgument<?>[2];
				CIMArgument<?>[] outArgs = new CIMArgument<?>[2];

				inArgs[0] = new CIMArgument<String[]>("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterInstanceId);
				inArgs[1] = new CIMArgument<String[]>("WWULN", CIMDataType.STRING_ARRAY_T, lunWWN);

				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "removeCurrentlyConfiguredDrives",
							inArgs,	outArgs);
					if (stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "REMOVE DRIVE EXECUTION FAILED= " + stat.intValue());
						res = -(stat.intValue());
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
							logger.log(Level.SEVERE,"REMOVE DRIVE RETURNED ERROR=" + res);

						// The provider returns one value per LUN, paired with lunWWN by position.
						// For example, WWNs {a, b} with ReturnValue {0, 5} give a=0 and b=5.
						int[] retArray = getOutArgIntArrayByName(outArgs, "ReturnValue");
						if (retArray != null && retArray.length > 0) {
							for(int i = 0; i < retArray.length; i++)
								map.put(lunWWN[i], retArray[i]);
						}
					}
				} catch (WBEMException ex) {
					logger.log(Level.SEVERE, "InvokeMethod REMOVE DRIVE exception " + ex.getMessage());
					res = -200;
				}

				// Written after the per-LUN entries, so this key always holds the overall code: 0,
				// the provider's ReturnCode, minus the method status, or -200.
				map.put("ReturnCode", res);
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMex_FCA_SAN for REMOVE DRIVE instances exception..." + e.getMessage());
		}

		// The client is closed on every path that created it, including after a failed
		// enumeration.
		client.close();
		return map;
	}

	@Override
	public int SetVirtualFunctionBandwidth(
			String sessionId,
			String morStr,
			String urlStr,
			String VfInstanceId,
			int minBandwidth,
			int maxBandwidth)
	{
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for SetVirtualFunctionBandwidth!");
			return -100;
		}

		String delims = new String("=");
		boolean bFoundUpdated = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualFunction", "rennemex/cimv2"),
					false, false, false, null);

			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				// The id is taken from InstanceID using "=" as the delimiter and compared
				// case-insensitively. Only the first match is updated.
				String vfId = getStringFromCIMProperty(delims, cimProperty);
				if (VfInstanceId.equalsIgnoreCase(vfId)) {
					CIMArgument<?>[] inArgs = new CIMArgument<?>[2];
					CIMArgument<?>[] outArgs = new CIMArgument<?>[1];

					inArgs[0] = new CIMArgument<Integer>("min_bw", CIMDataType.UINT32_T, minBandwidth);
					inArgs[1] = new CIMArgument<Integer>("max_bw", CIMDataType.UINT32_T, maxBandwidth);
					outArgs[0] = new CIMArgument<Integer>("ReturnCode", CIMDataType.UINT32_T, 0);

					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetVfBandwidth",
								inArgs,	outArgs);
						if (stat.intValue() != 0)
						{
							logger.log(Level.SEVERE,"SET VF BANDWIDTH EXECUTION FAILED= " + stat.intValue());
							// The method status is negated so it cannot be confused with the
							// provider's positive ReturnCode. For example, a status of 4 becomes
							// -4.
							res = -(stat.intValue());
						}
						else
						{
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if(res != 0)
								logger.log(Level.SEVERE,"SET VF BANDWIDTH RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod SetVfBandwidth exception " + ex.getMessage());
						res = -200;
					}

					bFoundUpdated = true;
					break;
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction instance for SetVfBandwidth exception..." + e.getMessage());
			res = -101;
		}

		client.close();

		// A missing instance also overrides -101 from a failed enumeration, because the found flag
		// is never set then. Codes: -100 no client, -101 enumeration, -103 not found, -200 invoke
		// threw, minus a nonzero method status.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE,"No RenneMexNIC_EthernetPort_VirtualFunction instance for SetVfBandwidth");
			res = -103;
		}

		return res;
	}

	@Override
	public int SetVirtualFunctionAntiMacSpoofChecking(
			String sessionId,
			String morStr,
			String urlStr,
			String VfInstanceId,
			int macSpoofStatus)
	{
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for SetVirtualFunctionAntiMacSpoofChecking!");
			return -100;
		}

		String delims = new String("=");
		boolean bFoundUpdated = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualFunction", "rennemex/cimv2"),
					false, false, false, null);

			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String vfId = getStringFromCIMProperty(delims, cimProperty);
				// Same matching rule as the bandwidth setter. Only the first virtual function
				// whose id matches case-insensitively is changed.
				if (VfInstanceId.equalsIgnoreCase(vfId)) {
					CIMArgument<?>[] inArgs = new CIMArgument<?>[1];
					CIMArgument<?>[] outArgs = new CIMArgument<?>[1];

					inArgs[0] = new CIMArgument<Integer>("mac_spoof_status", CIMDataType.UINT32_T, macSpoofStatus);
					outArgs[0] = new CIMArgument<Integer>("ReturnCode", CIMDataType.UINT32_T, 0);

					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetVfAntiMacSpoofChk",
								inArgs,	outArgs);
						if (stat.intValue() != 0)
						{
							logger.log(Level.SEVERE, "SET VF ANTI MAC SPOOF EXECUTION FAILED=" + stat.intValue());
							res = -(stat.intValue());
						}
						else
						{
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if(res != 0)
								logger.log(Level.SEVERE, "SET VF ANTI MAC SPOOF CHECK RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod SetVirtualFunctionAntiMacSpoofChecking exception " + ex.getMessage());
						res = -200;
					}

					bFoundUpdated = true;
					break;
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction instance for SetVirtualFunctionAntiMacSpoofChecking exception..." + e.getMessage());
			res = -101;
		}

		client.close();

		// As in the bandwidth setter, -103 also replaces -101 when enumeration failed before any
		// instance was seen.
		if (!bFoundUpdated)	{
			logger.log(Level.SEVERE, "No RenneMexNIC_EthernetPort_VirtualFunction instance for SetVirtualFunctionAntiMacSpoofChecking");
			res = -103;
		}

		return res;
	}

	@Override
	public FCCTResult startFCCTPing(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError)
	{
		// Diagnostic type 1 is passed for ping.
		return startCTDiagnostic(sessionId, morStr, urlStr, portInstanceId, targetPortWWN, iterations, stopOnError, 1);
	}

	@Override
	public FCCTResult startFCCTTraceRoute(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError)
	{
		// Diagnostic type 2 is passed for trace route.
		return startCTDiagnostic(sessionId, morStr, urlStr, portInstanceId, targetPortWWN, iterations, stopOnError, 2);
	}

	protected FCCTResult startCTDiagnostic(String sessionId, String morStr,
			String urlStr, String portInstanceId,
			String targetPortWWN, int iterations, boolean stopOnError,
			int ctDiagType)
	{
		FCCTResult result = new FCCTResult();
		// 103 doubles as the "no failure yet" marker. The diagnostic runs only if the reset step
		// leaves it unchanged. Later codes: 100 no client, 101 reset threw, 102 no instance, a
		// nonzero reset status as returned.
		result.result = 103;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "startCTDiagnostic Error: Cannot get CLIENT object...");
			result.result = 100;
			return result;
		}

		String classInstanceId = "RenneMexFC_Port_CTCommand_Diag";
		boolean bFound = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, classInstanceId, "rennemex/cimv2"),
					false, false, false, null);
			CIMInstance rp = null;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outArgs = new CIMArgument[1];
			@SuppressWarnings("rawtypes")
			CIMArgument[] inArgs = new CIMArgument[1];
			// The reset applies to the given FC port before a new test is run.
			inArgs[0] = new CIMArgument<String>("FCPort_InstanceID", CIMDataType.STRING_T, portInstanceId);

			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();

				// The diagnostic instance is located by an InstanceID equal to the class name,
				// ignoring case.
				if (thisInstanceId == null || !thisInstanceId.equalsIgnoreCase(classInstanceId))
					continue;

				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
					if (stat.intValue() != 0)	{
						String errorString = "";
						if (outArgs[0] != null)
							errorString = outArgs[0].toString();

						logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/startCTDiagnostic/ResetToDefaultSettings RETURNED ERROR= " + stat.intValue() + " with " + errorString);
						instances.close();
						result.result = stat.intValue();
					}
					else {
						logger.log(Level.SEVERE, "InvokeMethod ResetToDefaultSettings returned with return code = " + getOutArgIntByName(outArgs, "ReturnCode"));
					}
				}
				catch (WBEMException ex) {
					logger.log(Level.SEVERE, "InvokeMethod startCTDiagnostic/ResetToDefaultSettings exception " + ex.getMessage());
					instances.close();
					result.result = 101;
				}

				bFound = true;
				break;
			}

			if (!bFound) {
				logger.log(Level.INFO, "startCTDiagnostic instance id was never found");
				result.result = 102;
			}
			else if (result.result == 103) {
				result.result = runFCCTDiagnosticTest(client, rp, portInstanceId, targetPortWWN, iterations, stopOnError, ctDiagType);
				logger.log(Level.SEVERE, "InvokeMethod runFCCTDiagnosticTest returned with result = " + result.result);
				// This overwrites the value returned by runFCCTDiagnosticTest with the provider's
				// iResult, or with 105 if reading fails. The run result survives only in the log
				// line above.
				retrieveFCCTResult(client, rp, result);
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "startCTDiagnostic instances exception..." + e.getMessage());
			result.result = 103;
		}

		client.close();

		return result;
	}

	@SuppressWarnings("unchecked")
		private int runFCCTDiagnosticTest(WBEMClient client, CIMInstance rp,
				String portInstanceId, String targetPortWWN, int iterations,
				boolean stopOnError, int ctDiagType)
		{
			boolean res = true;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outArgs = new CIMArgument[1];
			@SuppressWarnings("rawtypes")
			CIMArgument[] inArgs = new CIMArgument[5];
			inArgs[0] = new CIMArgument<String>("FCPort_InstanceID", CIMDataType.STRING_T, portInstanceId);
			inArgs[1] = new CIMArgument<String>("TargetWWPN", CIMDataType.STRING_T, targetPortWWN);
			inArgs[2] = new CIMArgument<Integer>("iIteration", CIMDataType.SINT32_T, iterations);
			// The provider takes the flag as a signed integer, 1 for stop and 0 for continue.
			inArgs[3] = new CIMArgument<Integer>("iStopOnError", CIMDataType.SINT32_T, stopOnError ? 1 : 0);
			inArgs[4] = new CIMArgument<Integer>("CTDiagType", CIMDataType.SINT32_T, ctDiagType);

			try {
				UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs,	outArgs);
				if(stat == null){
					logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runFCCTDiagnosticTest returning stat == null: " + (stat == null));
					return  104;
				}
				if (stat.intValue() != 0) {
					res = false;
				}
				// The ReturnCode out argument is returned even when the method status is nonzero.
				// Only a null status or an exception gives 104.
				return getOutArgIntByName(outArgs, "ReturnCode");
			}
			catch (WBEMException ex) {
				logger.log(Level.SEVERE, "InvokeMethod runFCCTDiagnosticTest exception " + ex.getMessage() + ". Exiting...");
				return 104;
			}
		}

	protected void retrieveFCCTResult(WBEMClient client, CIMInstance cimInstance, FCCTResult result)
	{
		try {
			@SuppressWarnings("rawtypes")
			CIMProperty cimPropertyStatus = null;
			@SuppressWarnings("rawtypes")
			CIMProperty cimProperty = null;
			int i= 0;
			CIMInstance instance = null;

			// Re-read the instance so the values the provider stored after RunDiagTest are
			// returned, not the enumerated copy.
			instance = client.getInstance(cimInstance.getObjectPath(), false, false, null);
			cimPropertyStatus = instance.getProperty("Status");
			// If Status is absent, the provider has stored no result, and 105 is reported.
			if(cimPropertyStatus != null)	{

				String statusString = "";
				if(cimPropertyStatus != null){
					// A Status property with a null value throws here and ends in the catch below
					// with result 105.
					statusString = cimPropertyStatus.getValue().toString();
					if(cimPropertyStatus.getValue() == null)
						logger.log(Level.INFO, "RenneMexAdapterSericeImpl/retrieveFCCTResult/iStatus: is null: " + cimPropertyStatus.getValue());
				}

				String delims = new String("=");
				result.status = getIntegerFromCIMProperty(delims, cimPropertyStatus);

				cimProperty = instance.getProperty("FCPortInstanceID");
				result.fcPortInstanceID = getStringFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("TargetWWPN");
				result.targetWWPN = getStringFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("iStopOnError");
				// Any nonzero stored value reads as true.
				result.stopOnError = getIntegerFromCIMProperty(delims, cimProperty) != 0;

				cimProperty = instance.getProperty("CTDiagType");
				result.ctDiagType = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("iIteration");
				result.iteration = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("acTestMessage");
				result.testMessage = getStringFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("iResult");
				result.result = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("uElapsedTime");
				result.elapsedTime = getIntegerFromCIMProperty(delims, cimProperty);
			}
			else {
				result.result = 105;
				logger.log(Level.INFO, "retrieveFCCTResult no data received from CIM provider.");
			}
		}
		catch(Exception e){
			// Any failure while reading, including a null property value, is reported as 105
			// rather than thrown.
			result.result = 105;
			logger.log(Level.SEVERE, "retrieveFCCTResult throws exception : " + e.getMessage() + " caused by: " + e.getCause());
		}
	}

	@Override
	public int cancelFCCTTest(String sessionId,	String morStr, String urlStr, String instanceIdIn)
	{
		// 101 stays the result when no matching instance exists, when enumeration throws, or when
		// AbortTest throws. Otherwise the result is the ReturnCode out argument.
		int res = 101;

		String instanceIDIn = "RenneMexFC_Port_CTCommand_Diag";

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for FC CT test!");
			res = 100;
			return res;
		}

		if (instanceIDIn == null || instanceIDIn.isEmpty())	{
			logger.log(Level.SEVERE, "Error: null instance id for FC CT test!");
			res = 100;
			client.close();
			return res;
		}

		logger.log(Level.INFO, "RenneMexAdapterSericeImpl/cancelFCCTTest instanceIdIn: " + instanceIDIn);	
		boolean bFound = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_CTCommand_Diag", "rennemex/cimv2"),
					false, false, false, null);
			CIMInstance rp = null;
			@SuppressWarnings("rawtypes")
			CIMArgument[] outArgs = new CIMArgument[1];
			@SuppressWarnings("rawtypes")
			CIMArgument[] inArgs = new CIMArgument[1];
			inArgs[0] = new CIMArgument<String>("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);

			while (instances.hasNext())
			{
				rp = instances.next();
				// Unlike the start and result methods, this matches on FCPortInstanceID against
				// the caller's port id, not on InstanceID against the class name.
				CIMProperty cimProperty = rp.getProperty("FCPortInstanceID");
				String thisInstanceId = (String)cimProperty.getValue();

				if (thisInstanceId == null || !thisInstanceId.equalsIgnoreCase(instanceIdIn))
					continue;

				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "AbortTest", inArgs, outArgs);
					// ReturnCode is read before the status check, so a failed abort still returns
					// the provider's code.
					res = getOutArgIntByName(outArgs, "ReturnCode");
					if (stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/cancelFCCTTest RETURNED ERROR= " + stat.intValue() + " with return code" + res);
						instances.close();
						client.close();
						return res;
					}
				}
				catch (WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod cancelFCCTTest exception " + ex.getMessage());
					instances.close();
					client.close();
					return res;
				}

				bFound = true;
				break;
			}
			instances.close();

			if (!bFound)
			{
				logger.log(Level.INFO, "RenneMexFC_Port_CTCommand_Diag instance id was never found");
				client.close();
				return res;
			}
		}
		catch (WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMexFC_Port_CTCommand_Diag instances exception..." + e.getMessage());
		}

		client.close();

		return res;
	}

	@Override
	public FCCTResult getFCCTResult(String sessionId, String morStr, String urlStr, String instanceIdIn)
	{
		FCCTResult result = new FCCTResult();

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "getFCCTResult Error: Cannot get CLIENT object...");
			result.result = 100;
			return result;
		}

		String classInstanceId = "RenneMexFC_Port_CTCommand_Diag";
		boolean bFound = false;
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr, urlStr, classInstanceId, "rennemex/cimv2"),
					false, false, false, null);
			CIMInstance rp = null;

			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();

				// The first instance whose InstanceID equals the class name, ignoring case,
				// supplies the result. Enumeration failure gives 103.
				if (thisInstanceId == null || !thisInstanceId.equalsIgnoreCase(classInstanceId))
					continue;
				else
				{
					retrieveFCCTResult(client, rp, result);
					break;
				}
			}
			instances.close();
		} 
		catch (WBEMException e)
		{
			logger.log(Level.SEVERE, "getFCCTResult instances exception..." + e.getMessage());
			result.result = 103;
		}
		
		client.close();
		return result;
	}

	/**
	 * Resets the FC Ping diagnostic test to its default settings, runs it for
	 * the given FC port and target WWPN and returns its result.
	 */
	@Override
	public FCPingResult startFCPing(String sessionId, String morStr,
			String urlStr, String portInstanceId, String targetPortWWN,
			int iterations, boolean stopOnError) {
		// Codes set here are 100 for no client, 102 for no matching instance and 103 when
		// enumeration throws. Any of them can be replaced at retrieval below.
		FCPingResult result = new FCPingResult();
		result.iResult = 103;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,
					"FcPing Error: Cannot get CLIENT object...");
			result.iResult = 100;
			return result;
		}
		CloseableIterator<CIMInstance> instances;
		// The class name is also the InstanceID searched for below. The comparison ignores case
		// and the first match wins.
		String classInstanceId = "RenneMexFC_Port_FCPing_DiagTest";
		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, classInstanceId, wbemNS),
					false, false, false, null);
			CIMInstance rp = null;
			CIMArgument[] outArgs = new CIMArgument[1];
			CIMArgument[] inArgs = new CIMArgument[1];
			// ResetToDefaultSettings gets only the port id.
			inArgs[0] = new CIMArgument("FCPort_InstanceID",
					CIMDataType.STRING_T, portInstanceId);
			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if ((thisInstanceId != null)
						&& (thisInstanceId.equalsIgnoreCase(classInstanceId))) {
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client
								.invokeMethod(rp.getObjectPath(),
										"ResetToDefaultSettings", inArgs,
										outArgs);
						if (stat.intValue() != 0) {
							String errorString = "";
							if (outArgs[0] != null) {
								errorString = outArgs[0].toString();
							}
							logger.log(
									Level.SEVERE,
									"RenneMexAdapterSericeImpl/startFCPing/ResetToDefaultSettings RETURNED ERROR= "
											+ stat.intValue() + " with "
											+ errorString);
							instances.close();
							result.iResult = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(
								Level.SEVERE,
								"InvokeMethod startFCPing/ResetToDefaultSettings exception "
										+ ex.getMessage());
						instances.close();
						result.iResult = 101;
					}
					// This is reached after a failed or thrown reset as well, so the diagnostic
					// test runs whatever the reset outcome.
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				logger.log(Level.INFO,
						"startFCPing instance id was never found");
				result.iResult = 102;
			} else {
				result.iResult = runFCPingDiagnosticTest(client, rp,
						portInstanceId, targetPortWWN, iterations, stopOnError);
			}
			// Runs even when no instance matched or the test failed. Retrieval always overwrites
			// iResult, either with the provider's stored iResult or with 105 when the instance
			// cannot be read, so the caller never sees the code from runFCPingDiagnosticTest.
			retrieveFCPingResult(client, rp, result);
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE,
					"startFCPing instances exception..." + e.getMessage());
			result.iResult = 103;
		}
		client.close();
		return result;
	}

	private int runFCPingDiagnosticTest(WBEMClient client, CIMInstance rp,
			String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError) {
		boolean res = true;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[4];
		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T,
				portInstanceId);
		inArgs[1] = new CIMArgument("TargetWWPN", CIMDataType.STRING_T,
				targetPortWWN);
		// iterations passes through unchecked as a signed 32-bit value.
		inArgs[2] = new CIMArgument("iIteration", CIMDataType.SINT32_T,
				iterations);
		inArgs[3] = new CIMArgument("iStopOnError", CIMDataType.SINT32_T,
				(stopOnError) ? 1 : 0);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(
					rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
			// Any non-null status, zero or not, returns the provider's ReturnCode output argument.
			// 104 stands for both a null status and a thrown call, so callers cannot tell those
			// two apart.
			if (stat != null) {
				if (stat.intValue() != 0) {
					logger.log(
							Level.SEVERE,
							"RenneMexAdapterSericeImpl/runFCPingDiagnosticTest RETURNED ERROR= "
									+ stat.intValue() + " with ReturnCode= "
									+ getOutArgIntByName(outArgs, "ReturnCode"));
				}
				res = false;
				int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
				logger.log(
						Level.SEVERE,
						"RenneMexAdapterSericeImpl/runFCPingDiagnosticTest ReturnCode = "
								+ nReturnCode);
				return nReturnCode;
			}
			logger.log(Level.SEVERE,
					"RenneMexAdapterSericeImpl/runFCPingDiagnosticTest returning stat == null: "
							+ (stat == null));
			return 104;
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod runFCPingDiagnosticTest exception "
							+ ex.getMessage() + ". Exiting...");
			return 104;
		}
	}

	@Override
	public int cancelFCPingTest(String sessionId, String morStr,
			String urlStr, String instanceIdIn) {
		// 100 means no client could be obtained. A nonzero AbortTest status returns the provider's
		// ReturnCode instead.
		int res = 101; // error by default
		String instanceIDIn = "RenneMexFC_Port_FCPing_DiagTest";
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,
					"Error: Cannot create Client for FC Ping test!");
			res = 100;
			return res;
		}
		if ((instanceIDIn == null) || (instanceIDIn.isEmpty())) {
			logger.log(Level.SEVERE,
					"Error: null instance id for FC Ping test!");
			res = 100;
			return res;
		}
		logger.log(Level.INFO,
				"RenneMexAdapterSericeImpl/cancelFCPingTest instanceIdIn: "
						+ instanceIDIn);
		CloseableIterator<CIMInstance> instances;

		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, "RenneMexFC_Port_FCPing_DiagTest",
					wbemNS), false, false, false, null);
			CIMInstance rp = null;
			CIMArgument[] outArgs = new CIMArgument[1];
			CIMArgument[] inArgs = new CIMArgument[1];
			// AbortTest receives the caller's port id, not the class name held in the local above.
			inArgs[0] = new CIMArgument("FCPort_InstanceID",
					CIMDataType.STRING_T, instanceIdIn);
			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp
						.getProperty("FCPortInstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if ((thisInstanceId != null)
						&& (thisInstanceId.equalsIgnoreCase(instanceIdIn))) {
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client
								.invokeMethod(rp.getObjectPath(),
										"AbortTest",
										inArgs, outArgs);
						if (stat.intValue() != 0) {
							// The provider's ReturnCode output argument is returned, not the
							// method status.
							res = getOutArgIntByName(outArgs, "ReturnCode");
							logger.log(
									Level.SEVERE,
									"RenneMexAdapterSericeImpl/cancelFCPingTest RETURNED ERROR= "
											+ stat.intValue()
											+ " with return code" + res);
							return res;
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE,
								"InvokeMethod cancelFCPingTest exception "
										+ ex.getMessage());
						return res;
					}
					bFound = true;
					res = 0;
					break;
				}
			}
			instances.close();
			if (bFound == false) {
				logger.log(Level.INFO,
						"RenneMexFC_Port_FCPing_DiagTest instance id was never found");
				return res;
			}
		} catch (WBEMException e) {
			logger.log(Level.SEVERE,
					"RenneMexFC_Port_FCPing_DiagTest instances exception..."
							+ e.getMessage());
		}
		client.close();
		return res;
	}

	@Override
	public FCPingResult getFCPingResult(String sessionId, String morStr,
			String urlStr, String instanceIdIn) {
		FCPingResult result = new FCPingResult();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(
					Level.SEVERE,
					"getFCPingResult Error: Cannot get CLIENT object...");
			result.iResult = 100;
			return result;
		}
		CloseableIterator<CIMInstance> instances;
		String classInstanceId = "RenneMexFC_Port_FCPing_DiagTest";
		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, classInstanceId, wbemNS),
					false, false, false, null);
			CIMInstance rp = null;

			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if ((thisInstanceId != null)
						&& (thisInstanceId.equalsIgnoreCase(classInstanceId))) {
					// With no match, result comes back with no field set here and the client is
					// still closed.
					retrieveFCPingResult(client, rp, result);
					break;
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE,
					"startFCPing instances exception..." + e.getMessage());
			result.iResult = 103;
		}
		client.close();
		return result;
	}

	protected void retrieveFCPingResult(WBEMClient client,
			CIMInstance cimInstance, FCPingResult result) {
		// Retrieve the result of the test.
		try {
			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;
			int i = 0;
			CIMInstance instance = null;
			instance = client.getInstance(cimInstance.getObjectPath(), false,
					false, null);
			cimPropertyStatus = instance.getProperty("Status");
			// A missing Status property counts as no data from the provider and gives 105. Any
			// exception while reading also gives 105, and fields filled before it stay as set.
			if (cimPropertyStatus != null) {

				String statusString = "";
				if (cimPropertyStatus != null) {
					statusString = cimPropertyStatus.getValue().toString();
					if (cimPropertyStatus.getValue() == null) {
						logger.log(
								Level.INFO,
								"RenneMexAdapterSericeImpl/retrieveFCPingResult/iStatus: is null: "
										+ cimPropertyStatus.getValue());
					}
				}
				// Every property below is read through the helpers with this same delimiter.
				String delims = new String("=");
				result.Status = getIntegerFromCIMProperty(delims,
						cimPropertyStatus);

				cimProperty = instance.getProperty("FCPortInstanceID");
				result.FCPortInstanceID = getStringFromCIMProperty(delims,
						cimProperty);

				cimProperty = instance.getProperty("TargetWWPN");
				result.TargetWWPN = getStringFromCIMProperty(delims,
						cimProperty);

				cimProperty = instance.getProperty("iStopOnError");
				// Any nonzero value reads as true.
				result.iStopOnError = (getIntegerFromCIMProperty(delims,
						cimProperty) != 0);

				cimProperty = instance.getProperty("iIteration");
				result.iIteration = getIntegerFromCIMProperty(delims,
						cimProperty);

				cimProperty = instance.getProperty("acTestMessage");
				result.acTestMessage = getStringFromCIMProperty(delims,
						cimProperty);

				// Replaces whatever iResult the caller held with the provider's stored test
				// result.
				cimProperty = instance.getProperty("iResult");
				result.iResult = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("uElapsedTime");
				result.uElapsedTime = getIntegerFromCIMProperty(delims,
						cimProperty);

			} else {
				result.iResult = 105;
				logger.log(Level.INFO,
						"retrieveFCPingResult no data received from CIM provider.");
			}
		} catch (Exception e) {
			result.iResult = 105;
			logger.log(Level.SEVERE,
					"retrieveFCPingResult throws exception : " + e.getMessage()
					+ " caused by: " + e.getCause());
		}
	}

	@Override
	public int ResetFCPortStatistics(String sessionId, String morStr,
			String urlStr, String portInstanceIdIn) {
		// Returns 0 on success, 100 for no client, 101 when the port is not found, 102 when
		// enumeration throws and 1 when ResetPortStats throws. Otherwise it returns the provider's
		// nonzero status.
		int retval = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(
					Level.SEVERE,
					"ResetFcPortStatistics Error: Cannot get CLIENT object...");
			retval = 100;
			return retval;
		}
		CloseableIterator<CIMInstance> instances;
		String delims = new String("=");
		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, "RenneMexFC_Port", wbemNS), false,
					false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims,
						cimProperty);
				// Port ids compare case-insensitively, and only the first matching port is reset.
				if (instanceId.equalsIgnoreCase(portInstanceIdIn)) {
					try {
						UnsignedInteger32 stat = (UnsignedInteger32) client
								.invokeMethod(rp.getObjectPath(),
										"ResetPortStats", null, null);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,
									"RenneMexAdapterSericeImpl/GetPortStatistics RETURNED ERROR= "
											+ stat.intValue());
							retval = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(
								Level.SEVERE,
								"InvokeMethod GetPortStatistics exception "
										+ ex.getMessage());
						retval = 1;
					}
					bFound = true;
					break;
				}
			}
			if (bFound == false) {
				retval = 101;
				logger.log(Level.INFO,
						"ResetFcPortStatistics errror: Instance id was not found");
			}
			instances.close();
		} catch (WBEMException e) {
			retval = 102;
			logger.log(
					Level.SEVERE,
					"ResetFcPortStatistics instances exception..."
							+ e.getMessage());
		}
		client.close();
		return retval;
	}

	@Override
	public int RestoreDefaultNvram(String sessionId, String morStr,
			String urlStr, String portInstanceIdIn) {
		// Uses the same return codes as ResetFCPortStatistics: 0, 100, 101, 102, 1 or the
		// provider's nonzero status.
		int retval = 0;
		logger.log(Level.SEVERE,
				"RestoreDefaultNvram Entered with portInstanceIdIn = "
						+ portInstanceIdIn);
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(
					Level.SEVERE,
					"RestoreDefaultNvram Error: Cannot get CLIENT object...");
			retval = 100;
			return retval;
		}
		CloseableIterator<CIMInstance> instances;
		String delims = new String("=");
		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, "RenneMexFC_Port", wbemNS), false,
					false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims,
						cimProperty);
				if (instanceId.equalsIgnoreCase(portInstanceIdIn)) {
					try {
						logger.log(Level.SEVERE,
								"RestoreDefaultNvram method is being invoked for port = "
										+ portInstanceIdIn);
						UnsignedInteger32 stat = (UnsignedInteger32) client
								.invokeMethod(rp.getObjectPath(),
										"RestoreDefaultNvram", null, null);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,
									"RenneMexAdapterSericeImpl/RestoreDefaultNvram RETURNED ERROR= "
											+ stat.intValue());
							retval = stat.intValue();
						}
					} catch (WBEMException ex) {
						logger.log(
								Level.SEVERE,
								"InvokeMethod RestoreDefaultNvram exception "
										+ ex.getMessage());
						retval = 1;
					}
					bFound = true;
					logger.log(Level.SEVERE,
							"RestoreDefaultNvram found the instance "
									+ portInstanceIdIn);
					break;
				}
			}
			if (bFound == false) {
				retval = 101;
				logger.log(Level.INFO,
						"RestoreDefaultNvram errror: Instance id was not found");
			}
			instances.close();
		} catch (WBEMException e) {
			retval = 102;
			logger.log(
					Level.SEVERE,
					"RestoreDefaultNvram instances exception..."
							+ e.getMessage());
		}
		client.close();
		return retval;
	}
	/**
	 * Runs the FC Echo Ping diagnostic test for the given FC port and target
	 * WWPN and, when it succeeds, retrieves its result.
	 */
	@Override
	public FCEchoResult runFCEchoPing(String sessionId, String morStr,
			String urlStr, String portInstanceId, String targetPortWWN,
			int iterations, boolean stopOnError, int addressType) {
		FCEchoResult result = new FCEchoResult();
		// Sets 100 for no client, 102 for no matching instance and 103 when enumeration throws.
		// Otherwise iStatus holds the test's own code.
		result.iStatus = 103;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE,
					"FcEchoPing Error: Cannot get CLIENT object...");
			result.iStatus = 100;
			return result;
		}
		CloseableIterator<CIMInstance> instances;
		String classInstanceId = "RenneMexFC_Port_FCEcho_DiagTest";
		boolean bFound = false;
		try {
			String wbemNS = "rennemex/cimv2";
			instances = client.enumerateInstances(getMyCIMObjectPath(
					sessionId, morStr, urlStr, classInstanceId, wbemNS),
					false, false, false, null);
			CIMInstance rp = null;
			CIMArgument[] outArgs = new CIMArgument[1];
			CIMArgument[] inArgs = new CIMArgument[1];
			inArgs[0] = new CIMArgument("FCPort_InstanceID",
					CIMDataType.STRING_T, portInstanceId);
			while (instances.hasNext()) {
				rp = instances.next();
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if ((thisInstanceId != null)
						&& (thisInstanceId.equalsIgnoreCase(classInstanceId))) {
					bFound = true;
					break;
				}
			}
			if (bFound == false) {
				logger.log(Level.INFO,
						"startFCEchoPing instance id was never found: "
								+ portInstanceId);
				result.iStatus = 102;
			} else {

				result.iStatus = runFCEchoPingDiagnosticTest(client, rp,
						portInstanceId, targetPortWWN, iterations, stopOnError,
						addressType);
			}

			// Unlike FC Ping, the result is fetched only when the test returned 0. A failed run
			// leaves iStatus holding its error code: 104, 106 or the provider's ReturnCode.
			if (result.iStatus == 0) {
				retrieveFCEchoPingResult(client, rp, result);
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE,
					"startFCEchoPing instances exception..." + e.getMessage());
			result.iStatus = 103;
		}

		client.close();
		return result;
	}

	private int runFCEchoPingDiagnosticTest(WBEMClient client, CIMInstance rp,
			String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError, int addressType) {
		boolean res = true;
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[5];
		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T,
				portInstanceId);
		inArgs[1] = new CIMArgument("TargetWWPN", CIMDataType.STRING_T,
				targetPortWWN);
		inArgs[2] = new CIMArgument("iIteration", CIMDataType.SINT32_T,
				iterations);
		inArgs[3] = new CIMArgument("iStopOnError", CIMDataType.SINT32_T,
				(stopOnError) ? 1 : 0);
		// addressType is sent as a signed 16-bit CIM argument.
		inArgs[4] = new CIMArgument("iAddressType", CIMDataType.SINT16_T,
				addressType);

		try {

			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(
					rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);

			if (stat != null) {
				if (stat.intValue() != 0) {
					logger.log(
							Level.SEVERE,
							"RenneMexAdapterSericeImpl/runFCEchoPingDiagnosticTest RETURNED ERROR= "
									+ stat.intValue() + " with ReturnCode= "
									+ getOutArgIntByName(outArgs, "ReturnCode"));
					res = false;
				}
			} else {
				logger.log(Level.SEVERE,
						"RenneMexAdapterSericeImpl/runFCEchoPingDiagnosticTest returning stat == null");
				return 104;
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod runFCEchoPingDiagnosticTest exception "
							+ ex.getMessage() + ". Exiting...");
			// A thrown call returns 106 here, while the FC Ping variant returns 104.
			return 106;
		}
		// The provider's ReturnCode output argument is the test result.
		int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
		logger.log(
				Level.SEVERE,
				"RenneMexAdapterSericeImpl/runFCEchoPingDiagnosticTest ReturnCode = "
						+ nReturnCode);
		return nReturnCode;

	}


/*
 * Each public query opens a WBEM client for the session, looks up a CIM instance in the
 * rennemex/cimv2 namespace, and reports errors through the iStatus field of the returned object
 * rather than by throwing. The one exception is GetRDPInfo, which can return null. A status of 100
 * always means no client could be obtained.
 */
	protected void retrieveFCEchoPingResult(WBEMClient client, CIMInstance cimInstance, FCEchoResult result) {
		CIMInstance instance = null;
		// The status starts at 0. 107 marks a Status property with a null value, and 108 marks any
		// exception while reading the instance.
		result.iStatus = 0;
		try {
			CIMProperty cimProperty = null;
			instance = client.getInstance(cimInstance.getObjectPath(),
					false, false, null);
			cimProperty = instance.getProperty("Status");
			if (cimProperty != null && cimProperty.getValue() == null) {
				logger.log(Level.INFO,"RenneMexAdapterSericeImpl/retrieveFCEchoPingResult/iStatus: is null");
				result.iStatus = 107;
			}
			String delims = new String("=");
			
			cimProperty = instance.getProperty("ElsEchoTestStatus");
			result.ElsEchoTestStatus = getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("FrameSent");
			result.FrameSent = getIntegerFromCIMProperty(delims,	cimProperty);
			cimProperty = instance.getProperty("iAddressType");
			result.AddressType = getIntegerFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("iStopOnError");
			result.StopOnError = getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("iIteration");
			result.Iteration = getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("FCPortInstanceID");
			result.FCPortInstanceID = getStringFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("TargetWWPN");
			result.TargetWWPN = getStringFromCIMProperty(delims, cimProperty);
			
			cimProperty = instance.getProperty("FrameReceived");
			result.FrameReceived = getIntegerFromCIMProperty(delims, cimProperty);			
			cimProperty = instance.getProperty("ResponseLength");
			result.ResponseLength = getIntegerFromCIMProperty(delims, cimProperty);
						
			cimProperty = instance.getProperty("ElsEchoTestMessage");
			result.ElsEchoTestMessage = getStringFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("uElapsedTime");
			result.uElapsedTime = getIntegerFromCIMProperty(delims,cimProperty);
			
			// This replaces the 107 set above whenever the Status read returns normally. An
			// exception anywhere in the block ends in 108 instead.
			cimProperty = instance.getProperty("Status");
			result.iStatus= getIntegerFromCIMProperty(delims,cimProperty);
			logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/retrieveFCEchoPingResult Status = " + result.iStatus);
		} catch (Exception e) {
			result.iStatus = 108;
			logger.log(Level.SEVERE,"retrieveFCEchoPingResult throws exception : " + e.getMessage() + " caused by: " + e.getCause());
		}
	}

	/**
	 * Perform action to get the flash memory blocks data
	 * 
	 * @param client
	 * @param rp
	 * @param fmbData
	 * @param instanceIDIn
	 * @return error code
	 */
	private int PerformGetFlashMemoBlockData(WBEMClient client,
			CIMInstance rp, FlashMomoBlockResponse fmbData, String instanceIDIn) {
		int res = 0;
		// This holds ReturnCode plus up to ten outputs. invokeMethod fills the array, and slots it
		// leaves empty stay null, which the loop below skips.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 10];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIDIn);
		try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    "GetFlashMemoBlock", inArgs, outArgs);
            if (stat.intValue() != 0) {
            	logger.log(Level.SEVERE,
            			"PerformGetFlashMemoBlockData RETURNED ERROR= " + stat.intValue());
            }
            res = fmbData.iStatus = stat.intValue();

            int nReturnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
            // A zero from either the invoke status or ReturnCode counts as success. Inside this
            // branch the status always ends at 0: invoke 5 with ReturnCode 0 gives 0, and invoke 0
            // with ReturnCode 7 also gives 0. Only when both are non-zero does the invoke status
            // stay.
            if (fmbData.iStatus == 0 || nReturnCode == 0) {
            	res = fmbData.iStatus = nReturnCode == 0 ? nReturnCode
            			: fmbData.iStatus;
            	// These defaults ensure that outputs the provider omits read as zero or empty
            	// strings, not null.
            	fmbData.iDataVersion = 0;
            	fmbData.iDataLength = 0;
            	fmbData.iDataChecksum= 0;
            	fmbData.FamilyFWVersion="";
            	fmbData.MBIVersion= "";
            	fmbData.MBIBuildDate= "";
            	fmbData.FlashToolID= "";
            	fmbData.LastUpdateTime= "";
            	fmbData.FlashToolVersion = "";
               /**
                * _UINT32 DataVersion;
                	_UINT32 DataLength;
                	_UINT32 DataChecksum;
                	_STR FamilyFWVersion;
                	_STR MBIVersion;
                	_STR MBIBuildDate;
                	_STR FlashToolID;
                	_STR LastUpdateTime;
                	_STR FlashToolVersion;
                */
            	// if I get here, the status is good
            	fmbData.iDataVersion = this.getOutArgIntByName(outArgs, "DataVersion");
            	fmbData.iDataLength = this.getOutArgIntByName(outArgs, "DataLength");
            	
            	// Names match case-insensitively. The try sits inside the loop, so one argument
            	// with an unexpected type is logged and skipped while the rest are still read.
            	for(int i=0; i<outArgs.length; i++) {
					try {
						if (outArgs[i] != null && outArgs[i].getName() != null) {
							if (outArgs[i].getName().equalsIgnoreCase("DataChecksum")) {
								fmbData.iDataChecksum = ((UnsignedInteger32)outArgs[i].getValue()).intValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FamilyFWVersion")) {
								fmbData.FamilyFWVersion = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("MBIVersion")) {
								fmbData.MBIVersion = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("MBIBuildDate")) {
								fmbData.MBIBuildDate = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FlashToolID")) {
								fmbData.FlashToolID = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("LastUpdateTime")) {
								fmbData.LastUpdateTime = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FlashToolVersion")) {
								fmbData.FlashToolVersion = (String)outArgs[i].getValue();
							}
						}
					} catch (Exception e) {
						logger.log(Level.INFO,
								"getOutArg throws exception while retrieving data: Name - "
										+ outArgs[i].getName() + " ; type - "
										+ outArgs[i].getDataType().getType());
						e.printStackTrace();
						logger.log(Level.INFO,
								"getOutArg throws exception while retrieving data: " + 
										e.getMessage() + ", caused by: " + 
										e.getCause());
					}
            	}
            }
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod PerformGetFlashMemoBlockData exception "
							+ ex.getMessage());
			// A failed invoke reports 1 in both the status and the return value.
			fmbData.iStatus = 1;
			res = 1;
		}
		return res;
	}
		
	@Override
	public FlashMomoBlockResponse GetFlashMemoBlock(String sessionId, String morStr, String urlStr, FlashMemoBlockRequest fmbReq) {
		FlashMomoBlockResponse retval = new FlashMomoBlockResponse();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetFlashMemoBlock Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = new String("=");
		boolean bFound = false;
		// Only the first port whose InstanceID matches, ignoring case, is queried. Later
		// duplicates are never reached.
		String instanceIdIn = new String( fmbReq.acInstanceId);
		
		try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(							
						getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port" , "rennemex/cimv2" ),
						false, false, false, null);// get ALL properties.
				FCPortEntry dest = null;
				
				while(instances.hasNext()) {			
					CIMInstance rp = instances.next();
					
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String instanceId = getStringFromCIMProperty(delims, cimProperty1);
					if (!instanceId.equalsIgnoreCase(instanceIdIn)) 
						continue;
					// call method
					PerformGetFlashMemoBlockData(client, rp, retval, instanceIdIn);
					// An error from the port call is logged but still counts as found, so 101 is
					// never set on top of it.
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE, "GetFlashMemoBlock for port " + instanceId + " returns ERROR");
						
					}
					bFound = true;
					break;
				}
				// 101 means no port matched and 102 means the enumeration failed. Both leave the
				// flash fields unset.
				if (!bFound) retval.iStatus = 101; // no port with the requested instance ID
				instances.close();
			} catch (WBEMException e) {
				retval.iStatus = 102;
				logger.log(Level.SEVERE, "GetFlashMemoBlock instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}

	/**
	 * Perform action to get the RDP diagnostic data
	 * 
	 * @param client
	 * @param rp
	 * @param rdpReply
	 * @param instanceIdIn
	 * @return error code
	 */
	private int PerformGetRDPInfo(WBEMClient client,
			CIMInstance rp, RDPReply rdpReply, String instanceIdIn) {
		 logger.log(Level.SEVERE,
	     			 "RenneMexAdapterSericeImpl/PerformGetRDPInfo entering");
		int res = 0;

		// There are two slots here, for ReturnCode and RdpData.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 1];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIdIn);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
						     											"RunDiagTest", inArgs, outArgs);
			// A null invoke result is reported as 101. Any non-zero invoke status returns before
			// ReturnCode is read.
			if(stat != null) {
				res = stat.intValue();
				rdpReply.iStatus = res;
			} else {
					rdpReply.iStatus = 101;
				res = 101;
			}
			if (res != 0) {
				logger.log(Level.SEVERE,
							"RenneMexAdapterSericeImpl/PerformGetRDPInfo returning  ERROR = " + res);
				return res;
			}
			
			int returnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
			logger.log(Level.SEVERE,
					       "RenneMexAdapterSericeImpl/PerformGetRDPInfo RETURNED ERROR= " + stat.intValue() +
					       " with ReturnCode= " + returnCode);
			// overwrite master status with ReturnCode
			rdpReply.iStatus = returnCode;
			res = returnCode;
			if (rdpReply.iStatus == 0) {
				 // get the response
			   byte[] data = this.getOutArgByteArrayByName(outArgs, "RdpData");
			   if (data != null) {
				   rdpReply.iSize = data.length;

				   // rdpReply.data must hold at least data.length bytes. A longer reply throws
				   // ArrayIndexOutOfBoundsException, which the WBEMException handler does not
				   // catch.
				   for(int i=0; i<data.length; i++) 
					   rdpReply.data[i] = data[i];
			   } else {
					logger.log(Level.SEVERE, 
							"RenneMexAdapterSericeImpl/PerformGetRDPInfo: no data returned");
					rdpReply.iSize = 0;
					// In this case the method returns 0 while iStatus is 102. GetRDPInfo reads
					// iStatus, not the return value.
					rdpReply.iStatus = 102;
					return res;
			   }
			} else {
				logger.log(Level.SEVERE,
											"RenneMexAdapterSericeImpl/PerformGetRDPInfo returning  ERROR = " + rdpReply.iStatus);
				res = rdpReply.iStatus;
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, 
					"InvokeMethod PerformGetRDPInfo exception " + ex.getMessage());
			// 103 means the invoke itself threw WBEMException.
			rdpReply.iStatus = 103;
			res = 103;
		}
		return res;
	}
		
	@Override
	public RDPReply GetRDPInfo(String sessionId, String morStr, String urlStr, RDPRequest rdpReq) {
		RDPReply retval = new RDPReply();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetRDPInfo Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = "=";
		String instanceIDIn = "RenneMexFC_Port_FCRDP_DiagTest";
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
	    	 // instance id was not found
	    	logger.log(Level.SEVERE, "Error: null instance id for GetRDPInfo!");
	    	client.close();
	    	return null;
	     }
	     String classInstanceId = "RenneMexFC_Port_FCRDP_DiagTest";
	     boolean bFound = false;
	    
	     try {
	    	 CloseableIterator<CIMInstance> instances = client.enumerateInstances(
	    			 							getMyCIMObjectPath(sessionId, morStr, urlStr,
		    	    									   			"RenneMexFC_Port_FCRDP_DiagTest", 
	    			 													"rennemex/cimv2" ),
	    			 													false, false, false, null);
	    	
	    	 CIMInstance rp = null;
	    	 
	    	 CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 1]; 
	    	 CIMArgument<?>[] inArgs = new CIMArgument<?>[1];
	    	 // The port being tested comes from the request. The instance searched for below is
	    	 // the diagnostic test object, matched by its fixed InstanceID, and the port id is
	    	 // passed to it as an argument.
	    	 instanceIDIn = new String(rdpReq.acInstanceId);
	    	 inArgs[0] = new CIMArgument("FCPort_InstanceID",
										 CIMDataType.STRING_T, instanceIDIn);
	    	 while (instances.hasNext()) { 
	    		 // loop and find the RDP diagnostic test instance
	    		 rp = instances.next();
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String thisInstanceId = (String)cimProperty1.getValue(); 
					if (thisInstanceId != null && 
						thisInstanceId.equalsIgnoreCase(classInstanceId)) {
				   
						bFound = true;
						break;
					}
				}
				
	    	 // When no diagnostic instance exists, the method returns null rather than a reply
	    	 // with an error status. Callers must handle both.
	    	 if (!bFound) {	    		 
				instances.close();
				logger.log(Level.INFO,"GetRDPInfo instance id was never found" );
				 client.close();
				 return null;
				}
	    	 
	    	  
	    	  			PerformGetRDPInfo(client, rp, retval, instanceIDIn);
	    	  			if (retval.iStatus != 0) {
	    	  				logger.log(Level.SEVERE, "GetRDPInfo for port " + instanceIDIn + " returns ERROR");
	    	  				
	    	  			}
	    	  			bFound = true;
		    	 
				if (!bFound) retval.iStatus = 104;
				instances.close();
			} catch (WBEMException e) {
				// 105 means the enumeration or lookup threw WBEMException.
				retval.iStatus = 105;
				logger.log(Level.SEVERE, "GetRDPInfo instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}

	/**
	 * Perform action to get the lockdown status data
	 * 
	 * @param client
	 * @param rp
	 * @param lockdownData
	 * @param instanceIDIn
	 * @return error code
	 */
	private int PerformGetLockdownStatusData(WBEMClient client,
			CIMInstance rp, LockdownStatus lockdownData, String instanceIDIn) {
		int res = 0;
		// This holds ReturnCode plus up to ten outputs. The lockdown data uses six of them.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 10];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIDIn);
		try {
            UnsignedInteger32 stat =(UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    "GetLockdownStatus", inArgs, outArgs);
            if (stat.intValue() != 0) {
            	logger.log(Level.SEVERE,
            			"PerformGetLockdownStatusData RETURNED ERROR= " + stat.intValue());
            }
            res = lockdownData.iStatus = stat.intValue();

            int nReturnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
            // This uses the same success rule as the flash query: a zero from either source leads
            // to reading the fields, with the status ending at 0.
            if (lockdownData.iStatus == 0 || nReturnCode == 0) {
            	res = lockdownData.iStatus = nReturnCode == 0 ? nReturnCode
            			: lockdownData.iStatus;
            	/*data members:
            	 * _BOOL  Config;
					_BOOL  FW;
					_BOOL  MPI;
					_UINT32 ConfigRetVal;
					_UINT32 FWRetVal;
					_UINT32 MPIRetVal;


            	 */
            	lockdownData.bConfig =false;
            	lockdownData.bFW=false;
            	lockdownData.bMPI=false;
            	lockdownData.bConfigRetVal=0;
            	lockdownData.bFWRetVal=0;
            	lockdownData.bMPIRetVal=0;
            	
				// All six reads share one try. A failure keeps the values read so far, leaves the
				// rest at their defaults, and sets status 1.
				try {
					lockdownData.bConfig = this.getOutArgBooleanByName(outArgs, "Config");
					lockdownData.bFW = this.getOutArgBooleanByName(outArgs, "FW");
					lockdownData.bMPI = this.getOutArgBooleanByName(outArgs, "MPI");
					lockdownData.bConfigRetVal = this.getOutArgIntByName(outArgs, "ConfigRetVal");
					lockdownData.bFWRetVal = this.getOutArgIntByName(outArgs, "FWRetVal");
					lockdownData.bMPIRetVal = this.getOutArgIntByName(outArgs, "MPIRetVal");
				} catch (Exception e) {
					logger.log(Level.SEVERE,
						"InvokeMethod PerformGetLockdownStatusData exception "
								+ e.getMessage());
					lockdownData.iStatus = 1;
					res = 1;
			}
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod PerformGetLockdownStatusData exception "
							+ ex.getMessage());
			// A failed invoke reports 1, the same code used for a failure while reading the
			// fields.
			lockdownData.iStatus = 1;
			res = 1;
		}
		return res;
	}
		
	@Override
	public LockdownStatus GetLockdownStatus(String sessionId, String morStr, String urlStr, String instanceIDIn) {
		LockdownStatus retval = new LockdownStatus();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetLockdownStatus Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = new String("=");
		boolean bFound = false;
		
		try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(							
						getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port" , "rennemex/cimv2" ),
						false, false, false, null);// get ALL properties.
				FCPortEntry dest = null;
				
				while(instances.hasNext()) {			
					CIMInstance rp = instances.next();
					
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String instanceId = getStringFromCIMProperty(delims, cimProperty1);
					// The requested id is compared case-insensitively, and only the first matching
					// port is queried.
					if (!instanceId.equalsIgnoreCase(instanceIDIn)) 
						continue;
					// call method
					PerformGetLockdownStatusData(client, rp, retval, instanceIDIn);
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE, "GetLockdownStatus for port " + instanceId + " returns ERROR");
						
					}
					bFound = true;
					break;
				}
				// 101 means no port matched and 102 means the enumeration failed.
				if (!bFound) retval.iStatus = 101; // no port with the requested instance ID
				instances.close();
			} catch (WBEMException e) {
				retval.iStatus = 102;
				logger.log(Level.SEVERE, "GetLockdownStatus instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}
	

/*
 * Server side of RenneMexAdapterService that fetches SCM statistics for a Fibre Channel port through
 * a WBEM client. Each call creates its own client and closes it before returning.
 */

	/**
	 * Invokes GetSCMRStatisticsList on rp, then re-reads rp and copies its properties into a
	 * one-entry list on portSCMStatsData. It returns 0 on success. It returns -1 if no status came
	 * back or the call threw. It returns the provider's ReturnCode if the call failed, and -2
	 * (NO_DATA) if the re-read found nothing or threw. The caller ignores the return value and
	 * reads the status set on portSCMStatsData instead.
	 */
	private int PerformGetSCMRStatisticsList(WBEMClient client, CIMInstance rp, String targetPortWWN, FcPortSCMStatsList portSCMStatsData) {
		final int BAD_DATA = -1;
		final int NO_DATA = -2;
		final int NULL_DATA = -3;
		final int OK = 0;
		// Any path that fails before the provider answers reports -1.
		int res = -1;

		String instanceIDIn = portSCMStatsData.getInstanceId();
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[2];

		// These argument names and types must match the provider's method parameters. They are
		// identical to the ones built in GetSCMRStatisticsList.
		inArgs[0] = new CIMArgument("FCPort_InstanceID",CIMDataType.STRING_T, instanceIDIn);
		inArgs[1] = new CIMArgument("PortWWPN",CIMDataType.STRING_T, targetPortWWN);

		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetSCMRStatisticsList", inArgs, outArgs);
			if(stat == null) {
				logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList returning stat == null: " + (stat == null) ); 
				// This early return skips setStatus, so portSCMStatsData keeps whatever status it
				// already had.
				return res;
			}
			res = stat.intValue();
			if(res != OK) {
				// A non-zero method status is replaced by the ReturnCode out argument. If
				// ReturnCode comes back as 0, execution carries on as if the call had succeeded.
				int returnCode = getOutArgIntByName(outArgs, "ReturnCode");
				res = returnCode;
				logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList RETURNED ERROR= " +stat.intValue()+ " with ReturnCode= "+returnCode); 
			}
		} catch (WBEMException ex) {
			// res is still -1 here, so the check below records -1 as the status.
			logger.log(Level.SEVERE,"InvokeMethod PerformGetSCMRStatisticsList exception " +ex.getMessage()+". Exiting...");

		}
		if(res != OK) {
			portSCMStatsData.setStatus(res);
			return res;
		}
		CIMInstance cimInstance = rp;
		String delims = new String("=");
		try {
			CIMInstance instance = null;
			// The instance is fetched again after the method call, so the counters reflect its
			// effect rather than the enumerated copy held by the caller. A null property list
			// requests every property.
			instance = client.getInstance(rp.getObjectPath(), false, false, null);
			if(instance != null) {
				int status = -1;
				String statusString = "";

				CIMProperty cimPropertyNodeWWN = instance.getProperty("NodeWWN");
				String nodeWWNArray = getStringFromCIMProperty(delims, cimPropertyNodeWWN);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result NodeWWN "+nodeWWNArray);

				CIMProperty cimPropertyPortWWN = instance.getProperty("PortWWN");
				String portWWNArray = getStringFromCIMProperty(delims, cimPropertyPortWWN);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PortWWN "+portWWNArray);

				CIMProperty cimPropertyLoopID = instance.getProperty("LoopID");
				long loopIDArray = getLongFromCIMProperty(delims, cimPropertyLoopID);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LoopID "+String.valueOf(loopIDArray));

				CIMProperty cimPropertyPortID = instance.getProperty("PortID");
				String portIDArray = getStringFromCIMProperty(delims, cimPropertyPortID);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PortID "+portIDArray);

				CIMProperty cimPropertyVersion = instance.getProperty("Version");
				int versionArray = getIntegerFromCIMProperty(delims, cimPropertyVersion);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Version "+String.valueOf(versionArray));

				CIMProperty cimPropertyDeviceIdx = instance.getProperty("DeviceIdx");
				long deviceIdxArray = getLongFromCIMProperty(delims, cimPropertyDeviceIdx);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeviceIdx "+String.valueOf(deviceIdxArray));

				CIMProperty cimPropertyDeviceType = instance.getProperty("DeviceType");
				String deviceTypeArray = getStringFromCIMProperty(delims, cimPropertyDeviceType);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeviceType "+deviceTypeArray);

				CIMProperty cimPropertyCongestionAlarm = instance.getProperty("CongestionAlarm");
				long congestionAlarmArray = getLongFromCIMProperty(delims, cimPropertyCongestionAlarm);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result CongestionAlarm "+String.valueOf(congestionAlarmArray));

				CIMProperty cimPropertyCongestionWarning = instance.getProperty("CongestionWarning");
				long congestionWarningArray = getLongFromCIMProperty(delims, cimPropertyCongestionWarning);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result CongestionWarning "+String.valueOf(congestionWarningArray));

				CIMProperty cimPropertyClearedCongestion = instance.getProperty("ClearedCongestion");
				long clearedCongestionArray = getLongFromCIMProperty(delims, cimPropertyClearedCongestion);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ClearedCongestion "+String.valueOf(clearedCongestionArray));

				CIMProperty cimPropertyThrottledDown = instance.getProperty("ThrottledDown");
				long throttledDownArray = getLongFromCIMProperty(delims, cimPropertyThrottledDown);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ThrottledDown "+String.valueOf(throttledDownArray));

				CIMProperty cimPropertyThrottledUp = instance.getProperty("ThrottledUp");
				long throttledUpArray = getLongFromCIMProperty(delims, cimPropertyThrottledUp);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ThrottledUp "+String.valueOf(throttledUpArray));

				CIMProperty cimPropertyReturnedBusy = instance.getProperty("ReturnedBusy");
				long returnedBusyArray = getLongFromCIMProperty(delims, cimPropertyReturnedBusy);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ReturnedBusy "+String.valueOf(returnedBusyArray));

				CIMProperty cimPropertyBottomedOut = instance.getProperty("BottomedOut");
				long bottomedOutArray = getLongFromCIMProperty(delims, cimPropertyBottomedOut);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result BottomedOut "+String.valueOf(bottomedOutArray));

				CIMProperty cimPropertyLinkFailureCount = instance.getProperty("LinkFailureCount");
				long linkFailureCountArray = getLongFromCIMProperty(delims, cimPropertyLinkFailureCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkFailureCount "+String.valueOf(linkFailureCountArray));

				CIMProperty cimPropertyLinkUnknownEvent = instance.getProperty("LinkUnknownEvent");
				long linkUnknownEventArray = getLongFromCIMProperty(delims, cimPropertyLinkUnknownEvent);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkUnknownEvent "+String.valueOf(linkUnknownEventArray));

				CIMProperty cimPropertyLossOfSyncCount = instance.getProperty("LossOfSyncCount");
				long lossOfSyncCountArray = getLongFromCIMProperty(delims, cimPropertyLossOfSyncCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LossOfSyncCount "+String.valueOf(lossOfSyncCountArray));

				CIMProperty cimPropertyLossOfSignalCount = instance.getProperty("LossOfSignalCount");
				long lossOfSignalCountArray = getLongFromCIMProperty(delims, cimPropertyLossOfSignalCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LossOfSignalCount "+String.valueOf(lossOfSignalCountArray));

				CIMProperty cimPropertyPrimitiveSeqProtocolErrorCount = instance.getProperty("PrimitiveSeqProtocolErrorCount");
				long primitiveSeqProtocolErrorCountArray = getLongFromCIMProperty(delims, cimPropertyPrimitiveSeqProtocolErrorCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PrimitiveSeqProtocolErrorCount "+String.valueOf(primitiveSeqProtocolErrorCountArray));

				CIMProperty cimPropertyInvalidTransmissionWordCount = instance.getProperty("InvalidTransmissionWordCount");
				long invalidTransmissionWordCountArray = getLongFromCIMProperty(delims, cimPropertyInvalidTransmissionWordCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result InvalidTransmissionWordCount "+String.valueOf(invalidTransmissionWordCountArray));

				CIMProperty cimPropertyInvalidCRCCount = instance.getProperty("InvalidCRCCount");
				long invalidCRCCountArray = getLongFromCIMProperty(delims, cimPropertyInvalidCRCCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result InvalidCRCCount "+String.valueOf(invalidCRCCountArray));

				CIMProperty cimPropertyLinkDeviceSpecificEvent = instance.getProperty("LinkDeviceSpecificEvent");
				long linkDeviceSpecificEventArray = getLongFromCIMProperty(delims, cimPropertyLinkDeviceSpecificEvent);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkDeviceSpecificEvent "+String.valueOf(linkDeviceSpecificEventArray));

				CIMProperty cimPropertyDeliveryFailureUnknown = instance.getProperty("DeliveryFailureUnknown");
				long deliveryFailureUnknownArray = getLongFromCIMProperty(delims, cimPropertyDeliveryFailureUnknown);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryFailureUnknown "+String.valueOf(deliveryFailureUnknownArray));

				CIMProperty cimPropertyDeliveryTimeout = instance.getProperty("DeliveryTimeout");
				long deliveryTimeoutArray = getLongFromCIMProperty(delims, cimPropertyDeliveryTimeout);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryTimeout "+String.valueOf(deliveryTimeoutArray));

				CIMProperty cimPropertyDeliveryUnableToRoute = instance.getProperty("DeliveryUnableToRoute");
				long deliveryUnableToRouteArray = getLongFromCIMProperty(delims, cimPropertyDeliveryUnableToRoute);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryUnableToRoute "+String.valueOf(deliveryUnableToRouteArray));

				CIMProperty cimPropertyDeliveryFailureDeviceSpecific = instance.getProperty("DeliveryFailureDeviceSpecific");
				long deliveryFailureDeviceSpecificArray = getLongFromCIMProperty(delims, cimPropertyDeliveryFailureDeviceSpecific);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryFailureDeviceSpecific "+String.valueOf(deliveryFailureDeviceSpecificArray));

				CIMProperty cimPropertyPeerCongestionClear = instance.getProperty("PeerCongestionClear");
				long peerCongestionClearArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionClear);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionClear "+String.valueOf(peerCongestionClearArray));

				CIMProperty cimPropertyPeerCongestionLostCredit = instance.getProperty("PeerCongestionLostCredit");
				long peerCongestionLostCreditArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionLostCredit);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionLostCredit "+String.valueOf(peerCongestionLostCreditArray));

				CIMProperty cimPropertyPeerCongestionCreditStall = instance.getProperty("PeerCongestionCreditStall");
				long peerCongestionCreditStallArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionCreditStall);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionCreditStall "+String.valueOf(peerCongestionCreditStallArray));

				CIMProperty cimPropertyPeerCongestionOversubscription = instance.getProperty("PeerCongestionOversubscription");
				long peerCongestionOversubscriptionArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionOversubscription);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionOversubscription "+String.valueOf(peerCongestionOversubscriptionArray));

				CIMProperty cimPropertyPeerCongestionDeviceSpecific = instance.getProperty("PeerCongestionDeviceSpecific");
				long peerCongestionDeviceSpecificArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionDeviceSpecific);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionDeviceSpecific "+String.valueOf(peerCongestionDeviceSpecificArray));

				CIMProperty cimPropertyPUNClear = instance.getProperty("PUNClear");
				long punClearArray = getLongFromCIMProperty(delims, cimPropertyPUNClear);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PUNClear "+String.valueOf(punClearArray));
				
				CIMProperty cimPropertyPUNCount = instance.getProperty("PUNCount");
				long punCountArray = getLongFromCIMProperty(delims, cimPropertyPUNCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PUNCount "+String.valueOf(punCountArray));

				CIMProperty cimPropertyResult = instance.getProperty("Result");
				int resultArray = getIntegerFromCIMProperty(delims, cimPropertyResult);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Result "+String.valueOf(resultArray));

				CIMProperty cimPropertyMessage = instance.getProperty("Message");
				String messageArray = getStringFromCIMProperty(delims, cimPropertyMessage);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Message "+messageArray);

				CIMProperty cimPropertyTimeStamp = instance.getProperty("TimeStamp");
				String timeStampArray = getStringFromCIMProperty(delims, cimPropertyTimeStamp);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result TimeStamp "+timeStampArray);

				// The provider exposes one set of counters per instance, so the list always holds
				// exactly one entry and iCount is fixed at 1.
				FCPortSCMStats[] scmStatsList = new FCPortSCMStats[1];
				portSCMStatsData.setiCount(1);

				logger.log(Level.INFO,"PerformGetSCMRStatisticsList before copying scmStatsList");

				// This loop runs exactly once and fills index 0.
				for (int num = 0; num < 1; num++) {
					FCPortSCMStats scmStats = new FCPortSCMStats();
					res = OK;
					scmStats.setNodeWWN(nodeWWNArray);
					scmStats.setPortWWN(portWWNArray);
					scmStats.setLoopID(loopIDArray);
					scmStats.setPortID(portIDArray);
					scmStats.setVersion(versionArray);
					scmStats.setDeviceIdx(deviceIdxArray);
					scmStats.setDeviceType(deviceTypeArray);
					scmStats.setCongestionAlarm(congestionAlarmArray);
					scmStats.setCongestionWarning(congestionWarningArray);
					scmStats.setClearedCongestion(clearedCongestionArray);
					scmStats.setThrottledDown(throttledDownArray);
					scmStats.setThrottledUp(throttledUpArray);
					scmStats.setReturnedBusy(returnedBusyArray);
					scmStats.setBottomedOut(bottomedOutArray);
					scmStats.setLinkFailureCount(linkFailureCountArray);
					scmStats.setLinkUnknownEvent(linkUnknownEventArray);
					scmStats.setLossOfSyncCount(lossOfSyncCountArray);
					scmStats.setLossOfSignalCount(lossOfSignalCountArray);
					scmStats.setPrimitiveSeqProtocolErrorCount(primitiveSeqProtocolErrorCountArray);
					scmStats.setInvalidTransmissionWordCount(invalidTransmissionWordCountArray);
					scmStats.setInvalidCRCCount(invalidCRCCountArray);
					scmStats.setLinkDeviceSpecificEvent(linkDeviceSpecificEventArray);
					scmStats.setDeliveryFailureUnknown(deliveryFailureUnknownArray);
					scmStats.setDeliveryTimeout(deliveryTimeoutArray);
					scmStats.setDeliveryUnableToRoute(deliveryUnableToRouteArray);
					scmStats.setDeliveryFailureDeviceSpecific(deliveryFailureDeviceSpecificArray);
					scmStats.setPeerCongestionClear(peerCongestionClearArray);
					scmStats.setPeerCongestionLostCredit(peerCongestionLostCreditArray);
					scmStats.setPeerCongestionCreditStall(peerCongestionCreditStallArray);
					scmStats.setPeerCongestionOversubscription(peerCongestionOversubscriptionArray);
					scmStats.setPeerCongestionDeviceSpecific(peerCongestionDeviceSpecificArray);
					scmStats.setPUNClear(punClearArray);
					scmStats.setPUNCount(punCountArray);
					scmStats.setResult(resultArray);
					scmStats.setMessage(messageArray);
					scmStats.setTimeStamp(timeStampArray);

					// Each entry is built from values already read above, so no WBEM call happens
					// inside the loop.
					scmStatsList[num] =  scmStats;
				}
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList before setSCMStatsList");
				// The list is attached only after every property has been read. An exception
				// before this point leaves no list set.
				portSCMStatsData.setSCMStatsList(scmStatsList);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList after setSCMStatsList");
			}
			else {
				res = NO_DATA;
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList no data recieved from CIM provider.");
			}
		} catch (Exception e) {
			res = NO_DATA;
			logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList throws exception : "+e.getMessage()+" caused by: "+e.getCause());
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList exception printStackTrace : "+errors.toString());
		}
		// On every path that reaches here, the status on portSCMStatsData equals the returned
		// value.
		portSCMStatsData.setStatus(res);
		logger.log(Level.INFO,"PerformGetSCMRStatisticsList exit with res " + String.valueOf(res) );
		return res;
	}

	/**
	 * Returns null, and no status, when no WBEM client can be obtained or instanceIDIn is null or
	 * empty. Otherwise it returns a list whose status is the outcome code. 101 means no matching
	 * RenneMexFC_Port_SCMStats instance was found, 102 means enumeration failed, and any other value
	 * comes from PerformGetSCMRStatisticsList.
	 */
	@Override
	public FcPortSCMStatsList GetSCMRStatisticsList(String sessionId, String morStr, String urlStr, String instanceIDIn, String targetPortWWN) {
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)  {
			logger.log(Level.SEVERE,"Error: Cannot create Client for GetSCMRStatisticsList!");
			return null;
		}
		// Both the null check and the empty check must pass before any WBEM request is sent.
		if(instanceIDIn != null && !instanceIDIn.isEmpty())  {
			final int bSucceeded = 0;

			int res = bSucceeded;
			boolean bFound = false;
			// Instances are matched by comparing their InstanceID with this fixed name, not with
			// instanceIDIn. instanceIDIn is only passed on as a method argument.
			String classInstanceId = "RenneMexFC_Port_SCMStats";

			// retVal is built before the request so that a status can be set on it even when
			// enumeration fails.
			FcPortSCMStatsList retVal = new FcPortSCMStatsList(instanceIDIn);

			try {
				// The enumeration runs in the rennemex/cimv2 namespace.
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_SCMStats", "rennemex/cimv2"),false,false, false, null);
				CIMInstance rp=null;

				CIMArgument[] outArgs = new CIMArgument[2];
				CIMArgument[] inArgs = new CIMArgument[2];
				inArgs[0] = new CIMArgument("FCPort_InstanceID",CIMDataType.STRING_T, instanceIDIn);
				inArgs[1] = new CIMArgument("PortWWPN",CIMDataType.STRING_T, targetPortWWN);

				while(instances.hasNext()) {
					rp = instances.next();
					CIMProperty cimProperty = rp.getProperty("InstanceID");
					String thisInstanceId = (String)cimProperty.getValue();
					// The comparison ignores case. Only the first matching instance is used, and
					// the loop stops there.
					if(thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
						// The outcome is carried by retVal's status, so the return value is not
						// needed here.
						PerformGetSCMRStatisticsList(client, rp, targetPortWWN, retVal);
						bFound = true;
						break;
					}
				}
				// Without a match the status is set to 101 and no statistics are fetched.
				if(!bFound) {
					retVal.setStatus(101);
					logger.log(Level.INFO,"GetSCMRStatisticsList instance id was never found");
				}
				instances.close();
			}
			catch(WBEMException e) {
				retVal.setStatus(102);
				logger.log(Level.SEVERE,"GetSCMRStatisticsList instances exception..."+e.getMessage());
			}
			// The client is closed on both the normal path and the WBEMException path before
			// retVal is returned.
			client.close();
			return retVal;
		}
		logger.log(Level.SEVERE,"Error: cimInstance id is null or empty for GetSCMRStatisticsList!");
		// The client is closed here because it was opened before the instanceIDIn check.
		client.close();
		return null;
	}

/*
 * Service methods reached by session, managed-object and URL strings. Each opens its own WBEM
 * client and closes it before returning, reporting failures as integer codes rather than
 * exceptions. The codes are 100 or 103 when no client is available, 104 for an empty instance id,
 * 101 when no matching instance is found, 102 when enumeration fails, and 1 when a method
 * invocation throws.
 */

	/**
	 * Invokes ResetToDefaultSettings on the port statistics object for the given port. Returns 0
	 * on success, one of the codes above, or the nonzero status the method itself returned.
	 */
	public int FreeSCMRStatisticsList(String sessionId, String morStr, String urlStr, 
			String instanceIDIn) {
		
		int res = 0;
		
		WBEMClient c = getWBEMClient(sessionId,  morStr, urlStr);
    	if (c == null) {
    		logger.log(Level.SEVERE, "Error: Cannot create Client for FreeSCMRStatisticsList!");
    		return (103);
    	}
    	
    	// The client already exists at this point, so it has to be closed before this early
    	// return.
    	if ((instanceIDIn == null) || instanceIDIn.isEmpty()) {
    		logger.log(Level.SEVERE, "Error: null instance id for FreeSCMRStatisticsList!");
    		res = 104;
    		c.close();
    		return (res);
    	}
 
    	// Instances are matched on the class name itself, not on the caller's id. The caller's
    	// port id travels only as the FCPort_InstanceID input argument.
    	String classInstanceId = "RenneMexFC_Port_SCMStats";
    	String thisInstanceId;
    	CIMProperty p;
    	CIMInstance rp;
    	boolean bFound = false;
    	
		try {
			CloseableIterator instances = 
					c.enumerateInstances(
							this.getMyCIMObjectPath(sessionId, morStr, urlStr, 
									"RenneMexFC_Port_SCMStats", "rennemex/cimv2"), false, false, false, null);
			
			// The provider may fill these two slots. Only slot 0 is read, and only to add text to
			// the error log.
			CIMArgument[] outArgs = new CIMArgument[2];
    		String methodName = "ResetToDefaultSettings";
    		
    		CIMArgument[] inArgs = new CIMArgument[1];
    		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    		while (instances.hasNext()) {
    			rp = (CIMInstance) instances.next();
    			p = rp.getProperty("InstanceID");
    			thisInstanceId = (String) p.getValue();
    			logger.log(Level.INFO, "RenneMexAdapterSericeImpl/FreeSCMRStatisticsList thisInstanceId: " + thisInstanceId);
    			// Only the first matching instance is invoked; the break below stops the search
    			// even when the call failed.
    			if ((thisInstanceId != null) && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
	    			try {
		    			UnsignedInteger32 stat = (UnsignedInteger32) c.invokeMethod(rp.getObjectPath(), 
		    					methodName, inArgs, outArgs);
		    			if (0 != stat.intValue()) {
		    				String errorString = "";
		    				if (outArgs[0] != null) {
		    					errorString = outArgs[0].toString();
		    				}
		    				logger.log(Level.SEVERE, "FreeSCMRStatisticsList RETURNED ERROR= " + stat.intValue() + " with " + errorString);
		    				res = stat.intValue();
		    			} else {
		    				logger.log(Level.SEVERE, "FreeSCMRStatisticsList succeeded!");
		    			}

	    			} catch (WBEMException ex) {
		    			logger.log(Level.SEVERE, "InvokeMethod FreeSCMRStatisticsList exception " + ex.getMessage());
		    			// An invocation exception is reported as 1, which is distinct from any
		    			// status the method returns itself.
		    			res = 1;
		    		}
	    			if (res != 0) {
	    				logger.log(Level.SEVERE, "FreeSCMRStatisticsList for instance: " + instanceIDIn +
	    						" returns ERROR: " + res);
	    			}
	    			bFound = true;
    				break;
    			}
    		}
    	
    		// When no instance matches, 101 is returned and the method is never invoked.
    		if (!bFound) {
    			res = 101;
    			logger.log(Level.INFO, "FreeSCMRStatisticsList instance id was never found");
    		}
    		instances.close();
    	} catch (WBEMException e) {
    		res = 102;
			logger.log(Level.SEVERE, "FreeSCMRStatisticsList instances exception..." + e.getMessage());
		}
    	
		c.close();
        return res;
	}
	
	
	/**
	 * Works the same way as FreeSCMRStatisticsList but invokes SANCongMgmtResetStatistics. The
	 * return codes are identical.
	 */
	public int SANCongMgmtResetStatistics(String sessionId, String morStr, String urlStr, 
			String instanceIDIn) {
		
		int res = 0;
		
		WBEMClient c = getWBEMClient(sessionId,  morStr, urlStr);
    	if (c == null) {
    		logger.log(Level.SEVERE, "Error: Cannot create Client for SANCongMgmtResetStatistics!");
    		return 103;
    	}
    	
    	if ((instanceIDIn == null) || instanceIDIn.isEmpty()) {
    		logger.log(Level.SEVERE, "Error: null instance id for SANCongMgmtResetStatistics!");
    		res = 104;
    		c.close();
    		return (res);
    	}
    	
    	// Matched on the class name, as in FreeSCMRStatisticsList; the caller's id goes only into
    	// the input argument.
    	String classInstanceId = "RenneMexFC_Port_SCMStats";
    	String thisInstanceId;
    	CIMProperty p;
    	CIMInstance rp;
    	boolean bFound = false;

		try {
			CloseableIterator instances = 
					c.enumerateInstances(
							this.getMyCIMObjectPath(sessionId, morStr, urlStr, 
									"RenneMexFC_Port_SCMStats", "rennemex/cimv2"), false, false, false, null);
			
			CIMArgument[] outArgs = new CIMArgument[2];
    		String methodName = "SANCongMgmtResetStatistics";
    		
    		CIMArgument[] inArgs = new CIMArgument[1];
    		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    		while (instances.hasNext()) {
    			rp = (CIMInstance) instances.next();
    			p = rp.getProperty("InstanceID");
    			thisInstanceId = (String) p.getValue();
    			logger.log(Level.INFO, "RenneMexAdapterSericeImpl/SANCongMgmtResetStatistics thisInstanceId: " + thisInstanceId);
    			if ((thisInstanceId != null) && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
	    			try {
		    			UnsignedInteger32 stat = (UnsignedInteger32) c.invokeMethod(rp.getObjectPath(), 
		    					methodName, inArgs, outArgs);
		    			if (0 != stat.intValue()) {
		    				String errorString = "";
		    				if (outArgs[0] != null) {
		    					errorString = outArgs[0].toString();
		    				}
		    				logger.log(Level.SEVERE, "SANCongMgmtResetStatistics RETURNED ERROR= " + stat.intValue() + " with " + errorString);
		    				res = stat.intValue();
		    			} else {
		    				logger.log(Level.SEVERE, "SANCongMgmtResetStatistics succeeded!");
		    			}

	    			} catch (WBEMException ex) {
		    			logger.log(Level.SEVERE, "InvokeMethod SANCongMgmtResetStatistics exception " + ex.getMessage());
		    			res = 1;
		    		}
	    			if (res != 0) {
	    				logger.log(Level.SEVERE, "SANCongMgmtResetStatistics for instance: " + instanceIDIn +
	    						" returns ERROR: " + res);
	    			}
	    			bFound = true;
    				break;
    			}
    		}
    	
    		if (!bFound) {
    			res = 101;
    			logger.log(Level.INFO, "SANCongMgmtResetStatistics instance id was never found");
    		}
    		instances.close();
    	} catch (WBEMException e) {
    		res = 102;
			logger.log(Level.SEVERE, "SANCongMgmtResetStatistics instances exception..." + e.getMessage());
		}
    	
		c.close();
        return res;
	}
	
	/**
	 * Returns the first output argument whose name matches the given name, ignoring case,
	 * or null if there is none.
	 */
	protected CIMArgument<?> getOutArgByName(CIMArgument<?>[] outArgs, String name) {
		CIMArgument<?> outArg = null;
		int i;
		boolean bFound = false;
		if ((name == null) || name.isEmpty()) {
			return null;
		}
		
		try {
			for (i = 0; i<outArgs.length; i++) {
				if ((outArgs[i] != null) && (outArgs[i].getName() != null) && 
						name.equalsIgnoreCase(outArgs[i].getName())) {
					outArg = outArgs[i];
					bFound = true;
				}
				// Pushing i to the end stops the loop, so the first match wins when names repeat.
				if (bFound) {
					i = outArgs.length;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.log(Level.INFO, "getOutArgByName throws exception while retrieving data: " + e.getMessage() + 
					", caused by: " + e.getCause());
		}
		
		return (outArg);
	}

	
	/**
	 * Invokes GetDevicePortProperty and copies its output arguments into devicePortPropertyData.
	 * Returns the same value stored in iStatus.
	 */
	private int PerformGetDevicePortPropertyData(WBEMClient c, CIMInstance rp, 
				DevicePortProperty devicePortPropertyData, String instanceIDIn) {		
		int res = 0;
		
		/*
		 * Run the GetDevicePortProperty
		 */
    	String methodName = "GetDevicePortProperty";
    	// Room for up to 22 output arguments. The provider fills these slots, and they are then
    	// looked up by name, not by position.
    	CIMArgument[] outArgs = new CIMArgument[22];
		
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) c.invokeMethod(
					rp.getObjectPath(), methodName, inArgs, outArgs);    	
			
			if (0 != stat.intValue()) {
				logger.log(Level.SEVERE, "PerformGetDevicePortPropertyData RETURNED ERROR= " + stat.intValue());
			}
			res = devicePortPropertyData.iStatus = stat.intValue();
			
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
			// Skip reading the data only when both the call status and the return code report an error
			if ((devicePortPropertyData.iStatus == 0) || (nReturnCode == 0)) {
				// Once inside this branch the status always ends as 0. A status of 5 with
				// ReturnCode 0 gives 0, and a status of 0 with ReturnCode 7 also gives 0.
				res = devicePortPropertyData.iStatus = (nReturnCode == 0) ? nReturnCode : devicePortPropertyData.iStatus;
				// Logs the name of every returned argument, each followed by ", ". This shows
				// which of the expected names the provider actually sent.
				String ourParamNames = "";
				try {
					for (int index = 0; index < outArgs.length; index++) {
						CIMArgument outP = outArgs[index];
						if (outP != null) {
							ourParamNames += (outP.getName() + ", ");
						}
					}
					logger.log(Level.SEVERE, "PerformGetDevicePortPropertyData ourParamNames= " + ourParamNames);
				} catch (Exception ex) {
					logger.log(Level.SEVERE, "PerformGetDevicePortPropertyData ourParamNames= " + ourParamNames);
				}
				
				try {
					devicePortPropertyData.iPortType = getOutArgIntByName(outArgs, "PortType");
					CIMArgument<?> outArg = getOutArgByName(outArgs, "PortName");
					// Port names of 32 or more characters, and missing or null values, are stored
					// as an empty array instead.
					if ((outArg != null) && (outArg.getValue() != null) &&
							(((String) outArg.getValue()).length() < 32)) {
						String portName = (String) outArg.getValue();
						devicePortPropertyData.acPortName = portName.toCharArray();
					} else {
						devicePortPropertyData.acPortName = "".toCharArray();
					}

					// LinkStatus, LinkStatus2 and LinkStatus3 are each read in their own try
					// block, so a failure leaves that field at 0 and reading goes on.
					try {
						devicePortPropertyData.iLinkStatus = getOutArgIntByName(outArgs, "LinkStatus");
					}catch (Exception ex) {
						devicePortPropertyData.iLinkStatus = 0;
					}
					
					try {
						devicePortPropertyData.iLinkStatus2 = getOutArgIntByName(outArgs, "LinkStatus2");
					}catch (Exception ex) {
						devicePortPropertyData.iLinkStatus2 = 0;
					}

					try {
						devicePortPropertyData.iLinkStatus3 = getOutArgIntByName(outArgs, "LinkStatus3");
					}catch (Exception ex) {
						devicePortPropertyData.iLinkStatus3 = 0;
					}
					
					// Unlike the guarded fields, a failure here jumps to the outer catch. Fields
					// already read keep their values, later ones are left unset, and the status
					// becomes 1.
					devicePortPropertyData.lSpeed = getOutArgLongByName(outArgs, "Speed");
					
					devicePortPropertyData.iConnectionMode = getOutArgIntByName(outArgs, "ConnectionMode");
					
					try {
						devicePortPropertyData.iSupportedSpeed = getOutArgIntByName(outArgs, "SupportedSpeed");
					}catch (Exception ex) {
						devicePortPropertyData.iSupportedSpeed = 0;
						logger.log(Level.SEVERE, methodName + ": Unable to query SupportedSpeed.");
					}
					
					// Each WWN is guarded on its own. A value that fails to read, is missing, or
					// has 32 or more characters becomes an empty array and is logged.
					try {
						CIMArgument<?> outArgPrincipalFabricWWN = getOutArgByName(outArgs, "PrincipalFabricWWN");
						if ((outArgPrincipalFabricWWN != null) && (outArgPrincipalFabricWWN.getValue() != null) &&
								(((String) outArgPrincipalFabricWWN.getValue()).length() < 32)) {
							String principalFabricWWNStr = (String) outArgPrincipalFabricWWN.getValue();
							devicePortPropertyData.acPrincipalFabricWWN = principalFabricWWNStr.toCharArray();
						} else {
							devicePortPropertyData.acPrincipalFabricWWN = "".toCharArray();
						}
					}catch (Exception ex) {
						devicePortPropertyData.acPrincipalFabricWWN = "".toCharArray();
						logger.log(Level.SEVERE, methodName + ": Unable to query PrincipalFabricWWN.");
					}
					
					try {
						CIMArgument<?> outArgAdjacentFabricWWN = getOutArgByName(outArgs, "AdjacentFabricWWN");
						if ((outArgAdjacentFabricWWN != null) && (outArgAdjacentFabricWWN.getValue() != null) &&
								(((String) outArgAdjacentFabricWWN.getValue()).length() < 32)) {
							String adjacenFabricWWNStr = (String) outArgAdjacentFabricWWN.getValue();
							devicePortPropertyData.acAdjacentFabricWWN = adjacenFabricWWNStr.toCharArray();
						} else {
							devicePortPropertyData.acAdjacentFabricWWN = "".toCharArray();
						}
					}catch (Exception ex) {
						devicePortPropertyData.acAdjacentFabricWWN = "".toCharArray();
						logger.log(Level.SEVERE, methodName + ": Unable to query AdjacentFabricWWN.");
					}
					
					devicePortPropertyData.iScmCurrentEvents = getOutArgIntByName(outArgs, "ScmCurrentEvents");
					devicePortPropertyData.iScmLinkEventType = getOutArgIntByName(outArgs, "ScmLinkEventType");
					devicePortPropertyData.iScmLinkEventThreshold = getOutArgIntByName(outArgs, "ScmLinkEventThreshold");
					devicePortPropertyData.iScmDeliveryReason = getOutArgIntByName(outArgs, "ScmDeliveryReason");
					devicePortPropertyData.iScmCongestionEventType = getOutArgIntByName(outArgs, "ScmCongestionEventType");
					devicePortPropertyData.iScmCongestionEventPeriod = getOutArgIntByName(outArgs, "ScmCongestionEventPeriod");
					devicePortPropertyData.iScmCongestionSeverity = getOutArgIntByName(outArgs, "ScmCongestionSeverity");
					devicePortPropertyData.iScmFabricConnectionFlags = getOutArgIntByName(outArgs, "ScmFabricConnectionFlags");
					devicePortPropertyData.iScmCurrentState = getOutArgIntByName(outArgs, "ScmCurrentState");
					devicePortPropertyData.iScmSecsSinceLastEvent = getOutArgIntByName(outArgs, "ScmSecsSinceLastEvent");
				} catch (Exception e) {
					logger.log(Level.SEVERE, "InvokeMethod PerformGetDevicePortPropertyData exception " + e.getMessage());
					devicePortPropertyData.iStatus = 1;
					res = 1;
				}
			}
		} catch (WBEMException e) {
    		logger.log(Level.SEVERE, "InvokeMethod PerformGetDevicePortPropertyData exception " + e.getMessage());
    		devicePortPropertyData.iStatus = 1;
    		res = 1;
    	}

		return(res);
	}
	
	/**
	 * Looks up the RenneMexFC_Port instance whose InstanceID matches the caller's id, ignoring case,
	 * and fills a DevicePortProperty from it. iStatus is 100 with no client, 101 when no port
	 * matches, 102 when enumeration fails, and otherwise the value returned by
	 * PerformGetDevicePortPropertyData.
	 */
	public DevicePortProperty GetDevicePortProperty(String sessionId, String morStr, String urlStr, String instanceIDIn) {
		
		DevicePortProperty retval =  new DevicePortProperty();
		retval.iStatus = 0;
		
		WBEMClient c = getWBEMClient(sessionId,  morStr, urlStr);
    	if (c == null) {
    		logger.log(Level.SEVERE, "GetDevicePortProperty Error: Cannot get CLIENT object...");
	    	retval.iStatus = 100;
	    	return retval;
    	}

		String delims = new String("=");
    	CIMProperty p;
    	CIMInstance rp;
    	
    	boolean bFound = false;
    	
		try {
			
			CloseableIterator instances = 
					c.enumerateInstances(this.getMyCIMObjectPath(sessionId, morStr, urlStr, 
							"RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				p = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, p);
				if (instanceId.equalsIgnoreCase(instanceIDIn)) {
					// Only the first matching port is queried.
					retval.iStatus = PerformGetDevicePortPropertyData(c, rp, retval, instanceIDIn);
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE, "GetDevicePortProperty for port " + 
							instanceId + " returns ERROR");
					}
					bFound = true;
					break;
				}
			} // end while
    		if (!bFound) {
    			retval.iStatus = 101;
    		}
    		instances.close();
    	} catch (WBEMException e) {
    		retval.iStatus = 102;
    		logger.log(Level.SEVERE, "GetDevicePortProperty instances exception..." + e.getMessage());
		}
    	
		c.close();
		
		return retval;
	}
	
	
	/**
	 * Invokes GetDiscTargetProperty with both the port id and the target id, and copies the output
	 * arguments into discTargetPropertyData. The status rules match
	 * PerformGetDevicePortPropertyData.
	 */
	private int PerformGetDiscTargetPropertyData(WBEMClient c, CIMInstance rp, 
			DiscTargetProperty discTargetPropertyData, String portInstanceIDIn, String targetInstanceIdIn) {		
		int res = 0;

		/*
		 * Run the GetDiscTargetProperty
		 */
    	String methodName = "GetDiscTargetProperty";
    	// Room for up to 21 output arguments, looked up by name.
    	CIMArgument[] outArgs = new CIMArgument[21];
		
		CIMArgument[] inArgs = new CIMArgument[2];
		inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, portInstanceIDIn);
		inArgs[1] = new CIMArgument("InstanceID", CIMDataType.STRING_T, targetInstanceIdIn);

		try {
			UnsignedInteger32 stat = (UnsignedInteger32) c.invokeMethod(
					rp.getObjectPath(), methodName, inArgs, outArgs);    	
			
			if (0 != stat.intValue()) {
				logger.log(Level.SEVERE, "PerformGetDiscTargetPropertyData RETURNED ERROR= " + stat.intValue());
			}
			res = discTargetPropertyData.iStatus = stat.intValue();
			
			int nReturnCode = getOutArgIntByName(outArgs, "ReturnCode");
			// Skip reading the data only when both the call status and the return code report an error
			if ((discTargetPropertyData.iStatus == 0) || (nReturnCode == 0)) {
				// As with device ports, the status is always 0 once this branch is entered.
				res = discTargetPropertyData.iStatus = (nReturnCode == 0) ? nReturnCode : discTargetPropertyData.iStatus;
				
				try {
					CIMArgument<?> outArg = getOutArgByName(outArgs, "NodeWWN");
					// WWN strings are kept only below 32 characters. Anything else becomes an
					// empty array.
					if ((outArg != null) && (outArg.getValue() != null) &&
							(((String) outArg.getValue()).length() < 32)) {
						String nodeWWNStr = (String) outArg.getValue();
						discTargetPropertyData.acNodeWWN = nodeWWNStr.toCharArray();
					} else {
						discTargetPropertyData.acNodeWWN = "".toCharArray();
					}
					
					outArg = getOutArgByName(outArgs, "PortWWN");
					if ((outArg != null) && (outArg.getValue() != null) &&
							(((String) outArg.getValue()).length() < 32)) {
						String portWWNStr = (String) outArg.getValue();
						discTargetPropertyData.acPortWWN = portWWNStr.toCharArray();
					} else {
						discTargetPropertyData.acPortWWN = "".toCharArray();
					}
					
					outArg = getOutArgByName(outArgs, "PortID");
					// PortID is kept up to and including 8 characters, a different limit from the
					// WWN fields.
					if ((outArg != null) && (outArg.getValue() != null) &&
							(((String) outArg.getValue()).length() <= 8)) {
						String portIDStr = (String) outArg.getValue();
						discTargetPropertyData.acPortID = portIDStr.toCharArray();
					} else {
						discTargetPropertyData.acPortID = "".toCharArray();
					}
					
					// None of the numeric fields is guarded on its own. The first failure skips
					// all the remaining fields and sets the status to 1 through the catch below.
					discTargetPropertyData.iBusNumber = getOutArgIntByName(outArgs, "BusNumber");
					discTargetPropertyData.iTargetID = getOutArgIntByName(outArgs, "TargetID");
					discTargetPropertyData.iPortType = getOutArgIntByName(outArgs, "PortType");
					discTargetPropertyData.iPortState = getOutArgIntByName(outArgs, "PortState");
					discTargetPropertyData.iLocal = getOutArgIntByName(outArgs, "Local");
					discTargetPropertyData.iScmCurrentEvents = getOutArgIntByName(outArgs, "ScmCurrentEvents");
					discTargetPropertyData.iScmLinkEventType = getOutArgIntByName(outArgs, "ScmLinkEventType");
					discTargetPropertyData.iScmLinkEventThreshold = getOutArgIntByName(outArgs, "ScmLinkEventThreshold");
					discTargetPropertyData.iScmDeliveryReason = getOutArgIntByName(outArgs, "ScmDeliveryReason");
					discTargetPropertyData.iScmPeerCongestionEventType = getOutArgIntByName(outArgs, "ScmPeerCongestionEventType");
					discTargetPropertyData.iScmPeerCongestionEventPeriod = getOutArgIntByName(outArgs, "ScmPeerCongestionEventPeriod");
					discTargetPropertyData.iScmCurrentState = getOutArgIntByName(outArgs, "ScmCurrentState");
					discTargetPropertyData.iScmSecsSinceLastEvent = getOutArgIntByName(outArgs, "ScmSecsSinceLastEvent");
				} catch (Exception e) {
					logger.log(Level.SEVERE, "InvokeMethod PerformGetDiscTargetPropertyData exception " + e.getMessage());
					discTargetPropertyData.iStatus = 1;
					res = 1;
				}
			}
		} catch (WBEMException e) {
    		logger.log(Level.SEVERE, "InvokeMethod PerformGetDiscTargetPropertyData exception " + e.getMessage());
    		discTargetPropertyData.iStatus = 1;
    		res = 1;
    	}

		return(res);
	}
	
	/**
	 * Finds the RenneMex_FCPort_Target instance matching both ids, ignoring case, and fills a
	 * DiscTargetProperty from it. iStatus uses the same 100, 101 and 102 codes as
	 * GetDevicePortProperty.
	 */
	public DiscTargetProperty GetDiscTargetProperty(String sessionId, String morStr, String urlStr, 
			String portInstanceIDIn, String targetInstanceIdIn) {
		
		DiscTargetProperty retval =  new DiscTargetProperty();
		retval.iStatus = 0;
		
		WBEMClient c = getWBEMClient(sessionId,  morStr, urlStr);
    	if (c == null) {
    		logger.log(Level.SEVERE, "GetDiscTargetProperty Error: Cannot get CLIENT object...");
	    	retval.iStatus = 100;
	    	return retval;
    	}

		String delims = new String("=");
    	CIMProperty p;
    	CIMInstance rp;
    	
    	boolean bFound = false;
    	
		try {
			
			CloseableIterator instances = 
					c.enumerateInstances(this.getMyCIMObjectPath(sessionId, morStr, urlStr, 
							"RenneMex_FCPort_Target", "rennemex/cimv2"), false, false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				// Need to verify both the InstanceID and the Parent Port (portInstanceIDIn)
				
				// InstanceID first
				p = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, p);
				
				if (instanceId.equalsIgnoreCase(targetInstanceIdIn)) {
					// And then the parent port now
					p = rp.getProperty("FCPort_InstanceID");
					String portInstanceId = getStringFromCIMProperty(delims, p);
					// A target whose id matches but whose parent port differs is skipped, and the
					// search continues.
					if (portInstanceId.equalsIgnoreCase(portInstanceIDIn)) {
						
						retval.iStatus = PerformGetDiscTargetPropertyData(c, rp, retval, portInstanceIDIn, targetInstanceIdIn);
						if (retval.iStatus != 0) {
							logger.log(Level.SEVERE, "GetDiscTargetProperty for port " + 
								instanceId + " returns ERROR");
						}
						bFound = true;
						break;
					}					
				}
			} // end while
    		if (!bFound) {
    			retval.iStatus = 101;
    		}
    		// This close is reached only when enumeration succeeded. The client is closed on every
    		// path after creation.
    		instances.close();
    	} catch (WBEMException e) {
    		retval.iStatus = 102;
    		logger.log(Level.SEVERE, "GetDiscTargetProperty instances exception..." + e.getMessage());
		}
    	
		c.close();
		
		return retval;
	}

}
