package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import com.vmware.vim25.mo.HostKernelModuleSystem;
import com.vmware.vim25.mo.HostSystem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Writes RenneMex driver module options and FC port CIM properties on an ESXi host. The public
 * setters return 0 on success, 1 when the host cannot be resolved, 2 when its kernel module system
 * cannot be fetched, 3 when reading the option string fails and 4 when writing it fails.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

    /**
     * SetFcParams matches substrings of this field to pick the FC driver. A value that contains
     * none of the listed releases selects qla2xxx.
     */
    private String sEsxVersion = "";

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

}
