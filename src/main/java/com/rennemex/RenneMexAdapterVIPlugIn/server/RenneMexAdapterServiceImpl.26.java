package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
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
 * Each operation opens its own WBEMClient, finds a CIM instance in rennemex/cimv2, invokes one
 * extrinsic method and closes the client. Results are 0 on success. The error codes are -100 when
 * no client is made, -103 when no instance matches, and -200 when invokeMethod throws. A non-zero
 * method result is returned negated unless noted; otherwise the ReturnCode out value is returned.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

	@Override
	public int FCACreateCluster(String sessionId, String morStr,
			String urlStr, String clusterName, int clusterType,
			String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);

       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Create Cluster!");
               return -100;
       	}
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			// With no RenneMex_FCA_SAN instance nothing is invoked and 0 is returned.
			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = (CIMInstance)instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[3]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[1];

				inArgs[0] = new CIMArgument("ClusterName", CIMDataType.STRING_T, clusterName);
				inArgs[1] = new CIMArgument("HostClusterType", CIMDataType.UINT8_T, clusterType);
				inArgs[2] = new CIMArgument("FCAClusterMember", CIMDataType.STRING_ARRAY_T, adapterIdList);
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "CreateCluster", inArgs, outArgs);
					if (stat.intValue() != 0) {					
						logger.log(Level.SEVERE,"CREATE CLUSTER EXECUTION FAILED= " + stat.intValue());
						// The method's own return value is negated to keep it apart from the
						// ReturnCode out value.
						res = -stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
							logger.log(Level.SEVERE,"CREATE CLUSTER RETURNED ERROR=" + res);
					}
				} catch (WBEMException ex)	{
					logger.log(Level.SEVERE,"InvokeMethod CreateCluster exception " + ex.getMessage());
					res = -200;
				}
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_SAN for Create Cluster instances exception..." + e.getMessage());
		}

		client.close();
				
		return res;
	}
	@Override
	public int FCADeleteCluster(String sessionId, String morStr,
			String urlStr, String clusterName) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);

       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Delete Cluster!");
               return -100;
       	}
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = (CIMInstance)instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[1]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[1];

				inArgs[0] = new CIMArgument("ClusterName", CIMDataType.STRING_T, clusterName);
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyCluster", inArgs, outArgs);
					if (stat.intValue() != 0) {
						logger.log(Level.SEVERE,"DESTROY CLUSTER EXECUTION FAILED= " + stat.intValue());
						// Here the method's return value is passed back as is.
						res = stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
							logger.log(Level.SEVERE,"DESTROY CLUSTER RETURNED ERROR=" + res);
					}
				} catch (WBEMException ex)	{
					logger.log(Level.SEVERE,"InvokeMethod DestroyCluster exception " + ex.getMessage());
					res = -200;
				}
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_SAN for Destroy Cluster instances exception..." + e.getMessage());
		}

		client.close();
				
		return res;
	}
	@Override
	public int FCAAddClusterMember(String sessionId, String morStr,
			String urlStr, String clusterName, String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Cluster Add Member!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Cluster instances in the namespace and pick the one with the given name.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Cluster","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = (CIMInstance)instances.next();
		        CIMProperty cimProperty = rp.getProperty("ClusterName");
		        String cluster = getStringFromCIMProperty(delims, cimProperty);
		        // The match ignores case, and only the first matching cluster is changed. A null
		        // clusterName never matches, giving -103.
		        if (cluster.equalsIgnoreCase(clusterName)){
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterIdList);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "AddMembers", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"ADD CLUSTER MEMBER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"ADD CLUSTER MEMBER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod AddMembers exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Cluster for Add Member instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Cluster for Cluster Add Member");
			res = -103;
		}

		return res;
	}
	@Override
	public int FCARemoveClusterMember(String sessionId, String morStr,
			String urlStr, String clusterName, String[] adapterIdList) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Cluster Remove Member!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Cluster instances in the namespace and pick the one with the given name.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Cluster","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = (CIMInstance)instances.next();
		        CIMProperty cimProperty = rp.getProperty("ClusterName");
		        String cluster = getStringFromCIMProperty(delims, cimProperty);
		        // The match ignores case, and only the first matching cluster is changed. A null
		        // clusterName never matches, giving -103.
		        if (cluster.equalsIgnoreCase(clusterName)){
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterIdList);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RemoveMembers", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"REMOVE CLUSTER MEMBER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"REMOVE CLUSTER MEMBER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod RemoveMembers exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Cluster for Remove Member instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Cluster for Cluster Remove Member");
			res = -103;
		}

		return res;
	}

	@Override
	public int FCAResetAdapter(String sessionId, String morStr, String urlStr,
			String adapterId, int type) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Reset Adapter!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and pick the one with the given id.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = (CIMInstance)instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is reset.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)){		        	
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					inArgs[0] = new CIMArgument("ResetType", CIMDataType.UINT8_T, type);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetFactoryDefaults", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"RESET ADAPTER EXECUTION FAILED= " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"RESET ADAPTER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod ResetFactoryDefaults exception " + ex.getMessage());
						res = -200;
					}
					bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for Reset instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound){
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Adapter for Adapter Reset");
			res = -103;
		}

		return res;
	}


	@Override
	public int FCARestartAdapter(String sessionId, String morStr,
			String urlStr, String adapterId) {
		int res = 0;
        // Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
               logger.log(Level.SEVERE,"Error: Cannot create Client for Reset Adapter!");
               return -100;
       	}
       	String delims = new String("=");
       	boolean bFound = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and pick the one with the given id.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);

			while (instances.hasNext()) 
			{
		        CIMInstance rp = (CIMInstance)instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String adapterInstanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is restarted.
		        if (adapterInstanceId.equalsIgnoreCase(adapterId)){		        	
					// Declare the number of CIMArguments that will go into the InMethod.
					CIMArgument[] inArgs = new CIMArgument[1]; 
					// Declare the number of out CIMArguments .
					CIMArgument[] outArgs = new CIMArgument[1];
					// This is always true; the method takes no caller choice here.
					inArgs[0] = new CIMArgument("isRestart", CIMDataType.BOOLEAN_T, true);
					outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
					// Invoke the method
					try {
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RestartAdapter", inArgs, outArgs);
						if (stat.intValue() != 0) {
							logger.log(Level.SEVERE,"RESTART ADAPTER EXECUTION FAILED = " + stat.intValue());
							res = -stat.intValue();
						} else {
							res = getOutArgIntByName(outArgs, "ReturnCode");
							if (res != 0)
								logger.log(Level.SEVERE,"RESTART ADAPTER RETURNED ERROR=" + res);
						}
					} catch (WBEMException ex)	{
						logger.log(Level.SEVERE,"InvokeMethod RestartAdapter exception " + ex.getMessage());
						res = -200;
					}
		        	bFound = true;
		        	break;
		        }
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for Restart instances exception..." + e.getMessage());
		}

		client.close();
				
 		// An enumeration exception also leaves bFound false, so it reports -103 too.
 		if (!bFound) {
            logger.log(Level.SEVERE,"No matching RenneMex_FCA_Adapter for Adapter Restart");
			res = -103;
		}

		return res;
	}
	
	/**
	 * Reads the whole file into memory, then sends it in 100000-byte chunks.
	 */
	protected int PerformFCAAdapterFlashUpdate(WBEMClient client, CIMInstance rp, String FilePathName, boolean bReset){
		int res = 0;
		int bufSize = 100000; // Write 100 Kbytes each time
		byte[]  flashData = getFileUploadBytes(FilePathName);
		// Passing -1 makes the first chunk go out with flags 0.
		res = transferFCAChunk(client, rp, flashData, bufSize, -1, flashData.length, bReset);
		
		return res;
	}
    /**
     * Sends outStandingBuffer in chunks of chunkSize through UpdateFirmwareFromImageBuffer. trip
     * is the flag value before the first chunk, since each non-last chunk first increments it.
     * This returns 0 when every chunk is accepted, and also when the buffer is empty.
     */
    protected int transferFCAChunk(WBEMClient client, CIMInstance rp, byte[] outStandingBuffer, int chunkSize, int trip, int totalImageLength, boolean bReset) {
    	      int res = 0;
    	      int bytesSentSoFar = 0;
    	      int outstandingBufferSize = outStandingBuffer.length;
    	      int index = 0;
    	      CIMArgument[] inArgs =  new CIMArgument[3];
    		  CIMArgument[] outArgs = new CIMArgument[1];
    	      int bufSize=chunkSize;
    	      Byte BigByteArray[] = new Byte[bufSize];  

    	      while (bytesSentSoFar < outstandingBufferSize)
    	      {	    	    	 
    	    	// Last chunk of the buffer: set the final flags, including reset if requested.
    	    	if (bytesSentSoFar >= (outstandingBufferSize - bufSize)) {
    	        	bufSize = (outstandingBufferSize - bytesSentSoFar);
      	    	    // The array is reallocated so its length equals the tail size. The full-size
      	    	    // array reused for earlier chunks would send extra slots.
      	    	    BigByteArray = new Byte[bufSize]; 
      	    	    if (bReset)
      	    	    	trip = 0x1FFFF; // last chunk, with reset
      	    	    else
      	    	    	trip = 0xFFFF; // last chunk
    	    	} else
    	    		trip++;
    	    	
    	        for (int i = 0; i < bufSize; i++)
    	        	BigByteArray[i] = outStandingBuffer[index++];
    	    	 
    	 	    inArgs[0]= new CIMArgument("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
    	        // This is always the size of the whole image, even in a retry that is given only
    	        // the unsent slice.
    	        inArgs[1]= new CIMArgument("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);
    	        inArgs[2]= new CIMArgument("FlashUpdateFlags", CIMDataType.UINT32_T, trip);
 		        outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
 		       boolean bBreak = false;
 		    	try {
 					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateFirmwareFromImageBuffer", inArgs, outArgs);
 					if (stat.intValue() != 0) {
 						logger.log(Level.SEVERE,"Update FCA Adapter FLASH RETURNED ERROR= " + stat.intValue());
 						// A non-zero method result is passed back as is, not negated, and no more
 						// chunks are sent.
 						res = stat.intValue();
 						bBreak = true;
 					}
 				} catch (WBEMException ex)	{
 					// Every chunk after the first failure is counted here. bufSize has already
 					// been cut to the remainder on the last chunk, so this test is true exactly
 					// when the failed call was the last chunk. That case is counted as sent and
 					// reports 230, and the loop then ends because bytesSentSoFar reaches the
 					// buffer length.
 					if (bytesSentSoFar >= (outstandingBufferSize - bufSize)) {
 						bytesSentSoFar += bufSize;
 						res = 230;// last chunk ok
 					}else{
 	            		logger.log(Level.SEVERE,"InvokeMethod transferChunk exception " + bytesSentSoFar + " : " + ex.getMessage());
 						// Copy the content not yet sent and retry it with a smaller chunk size.
 						int tempIndex=0;
 						int newOutstandingLength = outStandingBuffer.length - bytesSentSoFar;
 						byte[] newOutBuffer = new byte[newOutstandingLength];
 						for (int z=bytesSentSoFar; z<outStandingBuffer.length; z++)
 							newOutBuffer[tempIndex++]=outStandingBuffer[z];
 						// Reduce the buffer size by 20000 bytes and re-try.
 						if (bufSize > 20000){
 							bufSize -= 20000;
 							// The recursive call begins with trip++, so stepping back one makes
 							// the retried chunk carry the same flag value as the one that failed.
 							trip -= 1; // which trip is next.
 							// Retry sizes from the default go 100000, 80000, 60000, 40000, 20000.
 							// A failure at 20000 ends with 220, so there are at most four nested
 							// retries. The nested result replaces res and this loop stops.
 							res = transferFCAChunk(client, rp, newOutBuffer, bufSize, trip, totalImageLength, bReset);
 							bBreak = true;
 						} else {
 							res = 220; // restart at this buffer size failed.
 							bBreak = true;
 						}
 					}
 				}
 		        if (bBreak)
 		        	break;
 		        bytesSentSoFar += bufSize;
    	     }
    	     return res;    	
      }

	@Override
	public int UpdateFCAAdapterFlash(String sessionId, String morStr,
			String urlStr, String adapterId, String FilePathName) {
		int res = 0;
		// Create a WBEMClient object and use it to connect to the desired namespace.
		WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
		if (client == null){
			logger.log(Level.SEVERE,"Error: Cannot create Client for FCA Adapter Flash update!");
			return -100;
		}
		String delims = new String("=");
       	boolean bFoundUpdated = false;
   	    // Enumerate the RenneMex_FCA_Adapter instances in the namespace and update the firmware of the matching one.
       	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_Adapter","rennemex/cimv2"),
					false,     // deep
					false,     // propagated
					false,     // includeClassOrigin
					null);
			while (instances.hasNext()){
				CIMInstance rp = (CIMInstance)instances.next();
		        CIMProperty cimProperty = rp.getProperty("InstanceID");
		        String instanceId = getStringFromCIMProperty(delims, cimProperty);
		        // The id match ignores case; only the first matching adapter is flashed, with no
		        // reset after the last chunk.
		        if (instanceId.equalsIgnoreCase(adapterId)){
		        	res = PerformFCAAdapterFlashUpdate(client, rp, FilePathName, false);
		        	bFoundUpdated = true;
		        	break;
		        }
			} 		
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter instances for flash update exception..." + e.getMessage());
            // bFoundUpdated stays false here, so the -103 check below replaces this value.
            res = -101;
		}
		
		// Close the client connection.
		client.close();
  			
 		// This check runs after close, so it overrides any result set above.
 		if (!bFoundUpdated){
            logger.log(Level.SEVERE,"No RenneMex_FCA_Adapter instance for flash update found!");
			res = -103;
		}
  			
		return res;
	}


	@Override
	public Map<String, Integer> FCAAssignAdapterCacheSize(String sessionId,
			String morStr, String urlStr, String[] adapterId, Integer[] size) {
		// Holds the cache size returned per adapter id, plus a "ReturnCode" entry.
		Map<String, Integer> map = new HashMap<String, Integer>();
		// Create a WBEMClient object and use it to connect to the desired namespace.
        WBEMClient client = getWBEMClient(sessionId, morStr,urlStr);
        
       	if (client == null){
				logger.log(Level.SEVERE,"Error: Cannot create Client for Assign Adapter Cache Size!");
    			map.put("ReturnCode", -100);
               return map;
       	}
       	String delims = "=";
   	    // Enumerate the RenneMex_FCA_SAN instances in the namespace and use the first one.
    	try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(
					getMyCIMObjectPath(sessionId, morStr,urlStr,"RenneMex_FCA_SAN","rennemex/cimv2"),
			                     false,     // deep
			                     false,     // propagated
			                     false,     // includeClassOrigin
			                     null);
			if (instances.hasNext())
			{
				// There should only be one instance here.
		        CIMInstance rp = (CIMInstance)instances.next();
				// Declare the number of CIMArguments that will go into the InMethod.
				CIMArgument[] inArgs = new CIMArgument[2]; 
				// Declare the number of out CIMArguments .
				CIMArgument[] outArgs = new CIMArgument[2];

				inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterId);
				inArgs[1] = new CIMArgument("cacheSizeInMB", CIMDataType.UINT32_ARRAY_T, size);
				// size is only a starting value; the ReturnValue array is read back after the
				// call.
				outArgs[0] = new CIMArgument("ReturnValue", CIMDataType.UINT32_ARRAY_T, size);
				outArgs[1] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
				int res;
				// Invoke the method
				try {
					UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetPoolUsage", inArgs, outArgs);
					if (stat.intValue() != 0) {
	            		logger.log(Level.SEVERE,"ASSIGN ADAPTER CACHE SIZE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					} else {
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if (res != 0)
		            		logger.log(Level.SEVERE,"ASSIGN ADAPTER CACHE SIZE RETURNED ERROR=" + res);	 
						int[] retArray = getOutArgIntArrayByName(outArgs, "ReturnValue");
						if (retArray != null && retArray.length > 0){
							for (int i = 0; i < retArray.length; i++){
								// retArray is matched to adapterId by position, so it must not be
								// longer than adapterId.
								map.put(adapterId[i], retArray[i]);
							}
						}
					}
				} catch (WBEMException ex)	{
            		logger.log(Level.SEVERE,"InvokeMethod ASSIGN ADAPTER CACHE SIZE exception " + ex.getMessage());
					res = -200;
				}
				// This is written after the per-adapter entries, so it wins if an adapter id is
				// "ReturnCode". If there is no RenneMex_FCA_SAN instance, or enumeration throws, the
				// map comes back empty without this key.
				map.put("ReturnCode", res);
			} 
			instances.close();
		} catch (WBEMException e) {
            logger.log(Level.SEVERE,"RenneMex_FCA_Adapter for ASSIGN ADAPTER CACHE SIZE instances exception..." + e.getMessage());
		}

		client.close();
		return map;
	}
}
