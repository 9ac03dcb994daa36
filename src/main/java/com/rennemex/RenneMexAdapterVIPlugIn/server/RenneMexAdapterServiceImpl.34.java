package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMemoBlockRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMomoBlockResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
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
 * Each public query opens a WBEM client for the session, looks up a CIM instance in the
 * rennemex/cimv2 namespace, and reports errors through the iStatus field of the returned object
 * rather than by throwing. The one exception is GetRDPInfo, which can return null. A status of 100
 * always means no client could be obtained.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {
	protected void retrieveFCEchoPingResult(WBEMClient client, CIMInstance cimInstance, FCEchoResult result) {
		CIMInstance instance = null;
		// The status starts at 0. 107 marks a Status property with a null value, and 108 marks any
		// exception while reading the instance.
		result.iStatus = 0;
		try {
			CIMProperty cimProperty = null;
			instance = client.getInstance(cimInstance.getObjectPath(),
					false, false, null);
			cimProperty = instance.getProperty("Status");
			if (cimProperty != null && cimProperty.getValue() == null) {
				logger.log(Level.INFO,"RenneMexAdapterSericeImpl/retrieveFCEchoPingResult/iStatus: is null");
				result.iStatus = 107;
			}
			String delims = new String("=");
			
			cimProperty = instance.getProperty("ElsEchoTestStatus");
			result.ElsEchoTestStatus = (int)getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("FrameSent");
			result.FrameSent = (int)getIntegerFromCIMProperty(delims,	cimProperty);
			cimProperty = instance.getProperty("iAddressType");
			result.AddressType = (int)getIntegerFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("iStopOnError");
			result.StopOnError = (int)getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("iIteration");
			result.Iteration = (int)getIntegerFromCIMProperty(delims, cimProperty);
			cimProperty = instance.getProperty("FCPortInstanceID");
			result.FCPortInstanceID = getStringFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("TargetWWPN");
			result.TargetWWPN = getStringFromCIMProperty(delims, cimProperty);
			
			cimProperty = instance.getProperty("FrameReceived");
			result.FrameReceived = (int)getIntegerFromCIMProperty(delims, cimProperty);			
			cimProperty = instance.getProperty("ResponseLength");
			result.ResponseLength = (int)getIntegerFromCIMProperty(delims, cimProperty);
						
			cimProperty = instance.getProperty("ElsEchoTestMessage");
			result.ElsEchoTestMessage = getStringFromCIMProperty(delims,cimProperty);
			cimProperty = instance.getProperty("uElapsedTime");
			result.uElapsedTime = (int)getIntegerFromCIMProperty(delims,cimProperty);
			
			// This replaces the 107 set above whenever the Status read returns normally. An
			// exception anywhere in the block ends in 108 instead.
			cimProperty = instance.getProperty("Status");
			result.iStatus= (int)getIntegerFromCIMProperty(delims,cimProperty);
			logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/retrieveFCEchoPingResult Status = " + result.iStatus);
		} catch (Exception e) {
			result.iStatus = 108;
			logger.log(Level.SEVERE,"retrieveFCEchoPingResult throws exception : " + e.getMessage() + " caused by: " + e.getCause());
		}
	}

	/**
	 * Perform action to get the flash memory blocks data
	 * 
	 * @param client
	 * @param rp
	 * @param fmbData
	 * @param instanceIDIn
	 * @return error code
	 */
	private int PerformGetFlashMemoBlockData(WBEMClient client,
			CIMInstance rp, FlashMomoBlockResponse fmbData, String instanceIDIn) {
		int res = 0;
		// This holds ReturnCode plus up to ten outputs. invokeMethod fills the array, and slots it
		// leaves empty stay null, which the loop below skips.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 10];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIDIn);
		try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    "GetFlashMemoBlock", inArgs, outArgs);
            if (stat.intValue() != 0) {
            	logger.log(Level.SEVERE,
            			"PerformGetFlashMemoBlockData RETURNED ERROR= " + stat.intValue());
            }
            res = fmbData.iStatus = stat.intValue();

            int nReturnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
            // A zero from either the invoke status or ReturnCode counts as success. Inside this
            // branch the status always ends at 0: invoke 5 with ReturnCode 0 gives 0, and invoke 0
            // with ReturnCode 7 also gives 0. Only when both are non-zero does the invoke status
            // stay.
            if (fmbData.iStatus == 0 || nReturnCode == 0) {
            	res = fmbData.iStatus = nReturnCode == 0 ? nReturnCode
            			: fmbData.iStatus;
            	// These defaults ensure that outputs the provider omits read as zero or empty
            	// strings, not null.
            	fmbData.iDataVersion = 0;
            	fmbData.iDataLength = 0;
            	fmbData.iDataChecksum= 0;
            	fmbData.FamilyFWVersion="";
            	fmbData.MBIVersion= "";
            	fmbData.MBIBuildDate= "";
            	fmbData.FlashToolID= "";
            	fmbData.LastUpdateTime= "";
            	fmbData.FlashToolVersion = "";
               /**
                * _UINT32 DataVersion;
                	_UINT32 DataLength;
                	_UINT32 DataChecksum;
                	_STR FamilyFWVersion;
                	_STR MBIVersion;
                	_STR MBIBuildDate;
                	_STR FlashToolID;
                	_STR LastUpdateTime;
                	_STR FlashToolVersion;
                */
            	// if I get here, the status is good
            	fmbData.iDataVersion = this.getOutArgIntByName(outArgs, "DataVersion");
            	fmbData.iDataLength = this.getOutArgIntByName(outArgs, "DataLength");
            	
            	// Names match case-insensitively. The try sits inside the loop, so one argument
            	// with an unexpected type is logged and skipped while the rest are still read.
            	for(int i=0; i<outArgs.length; i++) {
					try {
						if (outArgs[i] != null && outArgs[i].getName() != null) {
							if (outArgs[i].getName().equalsIgnoreCase("DataChecksum")) {
								fmbData.iDataChecksum = ((UnsignedInteger32)outArgs[i].getValue()).intValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FamilyFWVersion")) {
								fmbData.FamilyFWVersion = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("MBIVersion")) {
								fmbData.MBIVersion = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("MBIBuildDate")) {
								fmbData.MBIBuildDate = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FlashToolID")) {
								fmbData.FlashToolID = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("LastUpdateTime")) {
								fmbData.LastUpdateTime = (String)outArgs[i].getValue();
							}
							if (outArgs[i].getName().equalsIgnoreCase("FlashToolVersion")) {
								fmbData.FlashToolVersion = (String)outArgs[i].getValue();
							}
						}
					} catch (Exception e) {
						logger.log(Level.INFO,
								"getOutArg throws exception while retrieving data: Name - "
										+ outArgs[i].getName() + " ; type - "
										+ outArgs[i].getDataType().getType());
						e.printStackTrace();
						logger.log(Level.INFO,
								"getOutArg throws exception while retrieving data: " + 
										e.getMessage() + ", caused by: " + 
										e.getCause());
					}
            	}
            }
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod PerformGetFlashMemoBlockData exception "
							+ ex.getMessage());
			// A failed invoke reports 1 in both the status and the return value.
			fmbData.iStatus = 1;
			res = 1;
		}
		return res;
	}
		
	@Override
	public FlashMomoBlockResponse GetFlashMemoBlock(String sessionId, String morStr, String urlStr, FlashMemoBlockRequest fmbReq) {
		FlashMomoBlockResponse retval = new FlashMomoBlockResponse();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetFlashMemoBlock Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = new String("=");
		boolean bFound = false;
		// Only the first port whose InstanceID matches, ignoring case, is queried. Later
		// duplicates are never reached.
		String instanceIdIn = new String( fmbReq.acInstanceId);
		
		try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(							
						getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port" , "rennemex/cimv2" ),
						false, false, false, null);// get ALL properties.
				FCPortEntry dest = null;
				
				while(instances.hasNext()) {			
					CIMInstance rp = (CIMInstance)instances.next();
					
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String instanceId = getStringFromCIMProperty(delims, cimProperty1);
					if (!instanceId.equalsIgnoreCase(instanceIdIn)) 
						continue;
					// call method
					PerformGetFlashMemoBlockData(client, rp, retval, instanceIdIn);
					// An error from the port call is logged but still counts as found, so 101 is
					// never set on top of it.
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE, "GetFlashMemoBlock for port " + instanceId + " returns ERROR");
						
					}
					bFound = true;
					break;
				}
				// 101 means no port matched and 102 means the enumeration failed. Both leave the
				// flash fields unset.
				if (!bFound) retval.iStatus = 101; // no port with the requested instance ID
				instances.close();
			} catch (WBEMException e) {
				retval.iStatus = 102;
				logger.log(Level.SEVERE, "GetFlashMemoBlock instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}

	/**
	 * Perform action to get the RDP diagnostic data
	 * 
	 * @param client
	 * @param rp
	 * @param rdpReply
	 * @param instanceIdIn
	 * @return error code
	 */
	private int PerformGetRDPInfo(WBEMClient client,
			CIMInstance rp, RDPReply rdpReply, String instanceIdIn) {
		 logger.log(Level.SEVERE,
	     			 "RenneMexAdapterSericeImpl/PerformGetRDPInfo entering");
		int res = 0;

		// There are two slots here, for ReturnCode and RdpData.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 1];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIdIn);
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
						     											"RunDiagTest", inArgs, outArgs);
			// A null invoke result is reported as 101. Any non-zero invoke status returns before
			// ReturnCode is read.
			if(stat != null) {
				res = stat.intValue();
				rdpReply.iStatus = res;
			} else {
					rdpReply.iStatus = 101;
				res = 101;
			}
			if (res != 0) {
				logger.log(Level.SEVERE,
							"RenneMexAdapterSericeImpl/PerformGetRDPInfo returning  ERROR = " + res);
				return res;
			}
			
			int returnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
			logger.log(Level.SEVERE,
					       "RenneMexAdapterSericeImpl/PerformGetRDPInfo RETURNED ERROR= " + stat.intValue() +
					       " with ReturnCode= " + returnCode);
			// overwrite master status with ReturnCode
			rdpReply.iStatus = returnCode;
			res = returnCode;
			if (rdpReply.iStatus == 0) {
				 // get the response
			   byte[] data = this.getOutArgByteArrayByName(outArgs, "RdpData");
			   if (data != null) {
				   rdpReply.iSize = data.length;

				   // rdpReply.data must hold at least data.length bytes. A longer reply throws
				   // ArrayIndexOutOfBoundsException, which the WBEMException handler does not
				   // catch.
				   for(int i=0; i<data.length; i++) 
					   rdpReply.data[i] = data[i];
			   } else {
					logger.log(Level.SEVERE, 
							"RenneMexAdapterSericeImpl/PerformGetRDPInfo: no data returned");
					rdpReply.iSize = 0;
					// In this case the method returns 0 while iStatus is 102. GetRDPInfo reads
					// iStatus, not the return value.
					rdpReply.iStatus = 102;
					return res;
			   }
			} else {
				logger.log(Level.SEVERE,
											"RenneMexAdapterSericeImpl/PerformGetRDPInfo returning  ERROR = " + rdpReply.iStatus);
				res = rdpReply.iStatus;
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, 
					"InvokeMethod PerformGetRDPInfo exception " + ex.getMessage());
			// 103 means the invoke itself threw WBEMException.
			rdpReply.iStatus = 103;
			res = 103;
		}
		return res;
	}
		
	@Override
	public RDPReply GetRDPInfo(String sessionId, String morStr, String urlStr, RDPRequest rdpReq) {
		RDPReply retval = new RDPReply();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetRDPInfo Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = "=";
		String instanceIDIn = "RenneMexFC_Port_FCRDP_DiagTest";
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
	    	 // instance id was not found
	    	logger.log(Level.SEVERE, "Error: null instance id for GetRDPInfo!");
	    	client.close();
	    	return null;
	     }
	     String classInstanceId = "RenneMexFC_Port_FCRDP_DiagTest";
	     boolean bFound = false;
	    
	     try {
	    	 CloseableIterator<CIMInstance> instances = client.enumerateInstances(
	    			 							getMyCIMObjectPath(sessionId, morStr, urlStr,
		    	    									   			"RenneMexFC_Port_FCRDP_DiagTest", 
	    			 													"rennemex/cimv2" ),
	    			 													false, false, false, null);
	    	
	    	 CIMInstance rp = null;
	    	 
	    	 CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 1]; 
	    	 CIMArgument<?>[] inArgs = new CIMArgument<?>[1];
	    	 // The port being tested comes from the request. The instance searched for below is
	    	 // the diagnostic test object, matched by its fixed InstanceID, and the port id is
	    	 // passed to it as an argument.
	    	 instanceIDIn = new String(rdpReq.acInstanceId);
	    	 inArgs[0] = new CIMArgument("FCPort_InstanceID",
										 CIMDataType.STRING_T, instanceIDIn);
	    	 while (instances.hasNext()) { 
	    		 // loop and find the RDP diagnostic test instance
	    		 rp = (CIMInstance)instances.next();
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String thisInstanceId = (String)cimProperty1.getValue(); 
					if (thisInstanceId != null && 
						thisInstanceId.equalsIgnoreCase(classInstanceId)) {
				   
						bFound = true;
						break;
					}
				}
				
	    	 // When no diagnostic instance exists, the method returns null rather than a reply
	    	 // with an error status. Callers must handle both.
	    	 if (!bFound) {	    		 
				instances.close();
				logger.log(Level.INFO,"GetRDPInfo instance id was never found" );
				 client.close();
				 return null;
				}
	    	 
	    	  
	    	  			PerformGetRDPInfo(client, rp, retval, instanceIDIn);
	    	  			if (retval.iStatus != 0) {
	    	  				logger.log(Level.SEVERE, "GetRDPInfo for port " + instanceIDIn + " returns ERROR");
	    	  				
	    	  			}
	    	  			bFound = true;
		    	 
				if (!bFound) retval.iStatus = 104;
				instances.close();
			} catch (WBEMException e) {
				// 105 means the enumeration or lookup threw WBEMException.
				retval.iStatus = 105;
				logger.log(Level.SEVERE, "GetRDPInfo instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}

	/**
	 * Perform action to get the lockdown status data
	 * 
	 * @param client
	 * @param rp
	 * @param lockdownData
	 * @param instanceIDIn
	 * @return error code
	 */
	private int PerformGetLockdownStatusData(WBEMClient client,
			CIMInstance rp, LockdownStatus lockdownData, String instanceIDIn) {
		int res = 0;
		// This holds ReturnCode plus up to ten outputs. The lockdown data uses six of them.
		CIMArgument<?>[] outArgs = new CIMArgument<?>[1 + 10];
		CIMArgument<?>[] inArgs = new CIMArgument<?>[1];

		inArgs[0] = new CIMArgument("FCPort_InstanceID",
									CIMDataType.STRING_T, instanceIDIn);
		try {
            UnsignedInteger32 stat =(UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    "GetLockdownStatus", inArgs, outArgs);
            if (stat.intValue() != 0) {
            	logger.log(Level.SEVERE,
            			"PerformGetLockdownStatusData RETURNED ERROR= " + stat.intValue());
            }
            res = lockdownData.iStatus = stat.intValue();

            int nReturnCode = this.getOutArgIntByName(outArgs, "ReturnCode");
            // This uses the same success rule as the flash query: a zero from either source leads
            // to reading the fields, with the status ending at 0.
            if (lockdownData.iStatus == 0 || nReturnCode == 0) {
            	res = lockdownData.iStatus = nReturnCode == 0 ? nReturnCode
            			: lockdownData.iStatus;
            	/*data members:
            	 * _BOOL  Config;
					_BOOL  FW;
					_BOOL  MPI;
					_UINT32 ConfigRetVal;
					_UINT32 FWRetVal;
					_UINT32 MPIRetVal;


            	 */
            	lockdownData.bConfig =false;
            	lockdownData.bFW=false;
            	lockdownData.bMPI=false;
            	lockdownData.bConfigRetVal=0;
            	lockdownData.bFWRetVal=0;
            	lockdownData.bMPIRetVal=0;
            	
				// All six reads share one try. A failure keeps the values read so far, leaves the
				// rest at their defaults, and sets status 1.
				try {
					lockdownData.bConfig = this.getOutArgBooleanByName(outArgs, "Config");
					lockdownData.bFW = this.getOutArgBooleanByName(outArgs, "FW");
					lockdownData.bMPI = this.getOutArgBooleanByName(outArgs, "MPI");
					lockdownData.bConfigRetVal = this.getOutArgIntByName(outArgs, "ConfigRetVal");
					lockdownData.bFWRetVal = this.getOutArgIntByName(outArgs, "FWRetVal");
					lockdownData.bMPIRetVal = this.getOutArgIntByName(outArgs, "MPIRetVal");
				} catch (Exception e) {
					logger.log(Level.SEVERE,
						"InvokeMethod PerformGetLockdownStatusData exception "
								+ e.getMessage());
					lockdownData.iStatus = 1;
					res = 1;
			}
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE,
					"InvokeMethod PerformGetLockdownStatusData exception "
							+ ex.getMessage());
			// A failed invoke reports 1, the same code used for a failure while reading the
			// fields.
			lockdownData.iStatus = 1;
			res = 1;
		}
		return res;
	}
		
	@Override
	public LockdownStatus GetLockdownStatus(String sessionId, String morStr, String urlStr, String instanceIDIn) {
		LockdownStatus retval = new LockdownStatus();
		retval.iStatus = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "GetLockdownStatus Error: Cannot get CLIENT object..." );
			retval.iStatus = 100;
			return retval;
		}		

		String delims = new String("=");
		boolean bFound = false;
		
		try {
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(							
						getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port" , "rennemex/cimv2" ),
						false, false, false, null);// get ALL properties.
				FCPortEntry dest = null;
				
				while(instances.hasNext()) {			
					CIMInstance rp = (CIMInstance)instances.next();
					
					CIMProperty cimProperty1 = rp.getProperty("InstanceID");						
					String instanceId = getStringFromCIMProperty(delims, cimProperty1);
					// The requested id is compared case-insensitively, and only the first matching
					// port is queried.
					if (!instanceId.equalsIgnoreCase(instanceIDIn)) 
						continue;
					// call method
					PerformGetLockdownStatusData(client, rp, retval, instanceIDIn);
					if (retval.iStatus != 0) {
						logger.log(Level.SEVERE, "GetLockdownStatus for port " + instanceId + " returns ERROR");
						
					}
					bFound = true;
					break;
				}
				// 101 means no port matched and 102 means the enumeration failed.
				if (!bFound) retval.iStatus = 101; // no port with the requested instance ID
				instances.close();
			} catch (WBEMException e) {
				retval.iStatus = 102;
				logger.log(Level.SEVERE, "GetLockdownStatus instances exception..." + e.getMessage());
			}		
		client.close();
		return retval;
	}
	
}
