package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortParamsError;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortVLANIDResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPortVLANIDRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParamsResult;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService{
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
				CIMInstance rp = (CIMInstance) instances.next();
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
					CIMInstance rp = (CIMInstance) instances.next();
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
				CIMInstance rp = (CIMInstance) instances.next();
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
						CIMInstance rp = (CIMInstance) instances.next();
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

}
