package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Serves adapter port queries and settings over CIM/WBEM. Every public entry point opens its own
 * WBEM client and closes it before returning. Status codes used throughout: 0 means success, 100
 * means no client could be obtained, 101 means no port matched the requested InstanceID, and 102
 * means a WBEMException was thrown. Any other nonzero value comes from the provider method itself.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase
		implements RenneMexAdapterService {
	
	@Override
	public DCBXResponse GetEthDCBXParameters(String vShieldToken, String vCenterIP, String bladeID,
			DCBXRequest dcbxReq) {

		DCBXResponse retval = new DCBXResponse();
		retval.iStatus = 0;

		WBEMClient client = getWBEMClient(vShieldToken, vCenterIP, bladeID);	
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
					.enumerateInstances(getMyCIMObjectPath(vShieldToken, vCenterIP, bladeID,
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
	public DCBXResponse GetiSCSIDCBXParameters(String vShieldToken, String vCenterIP, String bladeID,
			DCBXRequest dcbxReq) {

		DCBXResponse retval = new DCBXResponse();
		retval.iStatus = 0;

		WBEMClient client = getWBEMClient(vShieldToken, vCenterIP, bladeID);	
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
					.enumerateInstances(getMyCIMObjectPath(vShieldToken, vCenterIP, bladeID,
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
	public DCBXParamsResponse GetEthPortDCBXParamsInfo(String vShieldToken,
			String vCenterIP, String bladeID, DCBXParamsRequest dcbxReq) {
		

		DCBXParamsResponse retval = new DCBXParamsResponse();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(vShieldToken, vCenterIP, bladeID);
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
					.getInstance(getMyCIMObjectPath(vShieldToken, vCenterIP,
							bladeID, "RenneMex_EthernetPort_DCBParams",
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
	public EthernetWOLConfigV2Response getWOLConfigV2(String sessionID,
		String vCenterIP, String bladeID, String instanceID, boolean forceNonCache) {
		EthernetWOLConfigV2Response retval = new EthernetWOLConfigV2Response();
		retval.iErrorCode = 0;

		WBEMClient client = getWBEMClient(sessionID, vCenterIP, bladeID);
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
					.enumerateInstances(getMyCIMObjectPath(sessionID, vCenterIP, bladeID,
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
	public int setWOLConfigV2(String sessionID, String vCenterIP,
		String bladeID, SetEthernetWOLConfigV2Request request) {
		
		int ret = 0;
		
		WBEMClient client = getWBEMClient(sessionID, vCenterIP, bladeID);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client to Set WOL ConfigV2!");
			return 100;
		}

    	String delims = new String("=");
    	boolean bFoundUpdated = false;
    	
		try {
			CloseableIterator<CIMInstance> instances = client
				.enumerateInstances(getMyCIMObjectPath(sessionID, vCenterIP,
						bladeID, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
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
	public EthernetPXEResponse getEthernetPXEEnabled(String sessionID,
		String vCenterIP, String bladeID, String instanceID, boolean forceNonCache) {
		EthernetPXEResponse retval = new EthernetPXEResponse();
		retval.iErrorCode = 0;

		WBEMClient client = getWBEMClient(sessionID, vCenterIP, bladeID);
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
					.enumerateInstances(getMyCIMObjectPath(sessionID, vCenterIP, bladeID,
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
	public int setEthernetPXEEnabled(String sessionID, String vCenterIP,
		String bladeID, SetEthernetPXERequest request) {
		
		int ret = 0;
		
		WBEMClient client = getWBEMClient(sessionID, vCenterIP, bladeID);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client to Set PXE!");
			return 100;
		}

    	String delims = new String("=");
    	boolean bFoundUpdated = false;
    	
		try {
			CloseableIterator<CIMInstance> instances = client
				.enumerateInstances(getMyCIMObjectPath(sessionID, vCenterIP,
						bladeID, "RenneMexNIC_EthernetPort", "rennemex/cimv2"),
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
}
