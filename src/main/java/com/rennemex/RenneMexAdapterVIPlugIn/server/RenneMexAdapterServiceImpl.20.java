package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QueryAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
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
 * Server side of RenneMexAdapterService that drives the CIM provider in the rennemex/cimv2 namespace
 * through a WBEMClient. Result error codes: 100 means no client, 101 means the instance or data
 * was not found, and 102 means a WBEM failure while enumerating or reading. 1 means a
 * WBEMException from a method call, and any other nonzero value is the status the provider method
 * returned.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService 
{  
    
    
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
				CIMInstance rp = (CIMInstance) instances.next();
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
				CIMInstance rp = (CIMInstance) instances.next();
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

					rp = (CIMInstance) instances.next();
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
	        // Must be non-null for ping tests, since it is converted with toString and sent as a
	        // string.
	        newValue[10] = request.TargetAddress.toString();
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
  
}
