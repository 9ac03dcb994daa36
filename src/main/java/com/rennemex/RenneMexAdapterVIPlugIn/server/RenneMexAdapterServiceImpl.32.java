package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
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

// Service methods that drive CIM calls for LUN removal, virtual function bandwidth
// and anti-MAC-spoof settings, and Fibre Channel CT diagnostics and their results.
// Members used here but declared elsewhere in the class: logger, getWBEMClient,
// getMyCIMObjectPath, getOutArgIntByName, getOutArgIntArrayByName,
// getStringFromCIMProperty, getIntegerFromCIMProperty.
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{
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
				CIMInstance rp = (CIMInstance)instances.next();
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
				CIMInstance rp = (CIMInstance)instances.next();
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
				CIMInstance rp = (CIMInstance)instances.next();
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
				rp = (CIMInstance)instances.next();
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
				rp = (CIMInstance)instances.next();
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
				rp = (CIMInstance)instances.next();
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
}
