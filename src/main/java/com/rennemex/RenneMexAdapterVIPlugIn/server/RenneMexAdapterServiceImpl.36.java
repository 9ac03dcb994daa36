package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DevicePortProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiscTargetProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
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
 * Service methods reached by session, managed-object and URL strings. Each opens its own WBEM
 * client and closes it before returning, reporting failures as integer codes rather than
 * exceptions. The codes are 100 or 103 when no client is available, 104 for an empty instance id,
 * 101 when no matching instance is found, 102 when enumeration fails, and 1 when a method
 * invocation throws.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService  {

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
