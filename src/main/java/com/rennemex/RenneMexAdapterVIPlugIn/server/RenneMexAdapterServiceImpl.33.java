package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements
		RenneMexAdapterService {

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
				rp = (CIMInstance) instances.next();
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
				rp = (CIMInstance) instances.next();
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
				rp = (CIMInstance) instances.next();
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
				CIMInstance rp = (CIMInstance) instances.next();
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
				CIMInstance rp = (CIMInstance) instances.next();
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
				rp = (CIMInstance) instances.next();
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

}
