package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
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
 * Each adapter call opens a WBEM client, lists RenneMex_FCA_Adapter instances in rennemex/cimv2, picks
 * the first one whose InstanceID matches case-insensitively, and invokes one provider method on
 * it. Failures are reported as codes, never thrown.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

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
}
