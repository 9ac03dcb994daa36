package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import java.util.HashMap;
import java.util.Map;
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
 * Each method opens its own WBEM client, enumerates one class in the rennemex/cimv2 namespace,
 * invokes one method on the chosen instance and closes the client before returning.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase
		implements RenneMexAdapterService {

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
				CIMInstance rp = (CIMInstance)instances.next();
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
				    					retval.statsValue[i]= (long)valArray[i];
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
				CIMInstance rp = (CIMInstance)instances.next();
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
}
