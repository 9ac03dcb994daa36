package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * RenneMex Adapter service --
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {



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
				CIMInstance rp = (CIMInstance) instances.next(); 												// Adapter in the list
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
				CIMInstance rp = (CIMInstance) instances.next(); 				// Port in the list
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
				CIMInstance rp = (CIMInstance) instances.next(); 				// Port in the list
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
				CIMInstance rp = (CIMInstance) instances.next(); 				// Port in the list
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
				CIMInstance rp = (CIMInstance) instances.next(); 				// Port in the list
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
						fos.write(BigByteArray, 0, (int)(ImageBufferSize.intValue()));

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
}
