package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DMIData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTraceData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParamsResult;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Each public call opens a WBEM client, enumerates RenneMexFC_Port instances in the rennemex/cimv2
 * namespace, acts on the first port whose InstanceID matches case-insensitively, and closes the
 * client. Shared codes are 100 for no client, 1 when invokeMethod threw, and any other nonzero
 * value is the provider's own status.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements
		RenneMexAdapterService {
	/**
	 * Applies fcPortParams to the matching port and reports through result.m_iResult. Here 101
	 * means the enumeration failed and 102 means no port matched, the reverse of the other lookups
	 * in this class.
	 */
	@Override
	public SetFcPortParamsResult SetFcPortParams(String sessionId,
			 String morStr,
			 String urlStr, SetFcPortParameters fcPortParams) {
	    
		 
	  SetFcPortParamsResult result = new SetFcPortParamsResult();
      WBEMClient client;

      client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null){
        logger.log(Level.SEVERE, "Error: Cannot create Client for Boot Setting!");
        result.m_iResult = 100;  //cim client exception
        return result;
      }
      else {  
          String delims = new String("=");
          String instanceIdIn = new String(fcPortParams.instanceId); // Identifies the port whose parameters must be updated
          boolean bFoundUpdated = false; // If it is NOT updated it is fatal error
    	  try {
    		  
    		  CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    				 false, false, false, null);
    		  FCPortEntry dest = null;
    		  while (instances.hasNext()) {
    			  CIMInstance rp = instances.next();
    			  CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id
    			  String instanceId = getStringFromCIMProperty(delims, cimProperty);
    		
    			  // Only the first match is updated, and the break leaves a second port with an
    			  // equal id untouched.
    			  if (instanceId.equalsIgnoreCase(instanceIdIn)){  
    				  PerformFcParamsUpdate(sessionId, morStr, urlStr, client, rp, fcPortParams, result);    				   		
    				  bFoundUpdated = true;					  
    				  break;
    			  }
    		  }// While
    		  instances.close();

    		
    	  } catch (WBEMException e) {   
    	   	 logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for boot settings exception." + e.getMessage());  
             result.m_iResult = 101;  // Cannot enumerate adapters
             client.close();
             return result;
    	  }
      
    	  // A found port skips this even when its update failed; the outcome is then whatever
    	  // PerformFcParamsUpdate left in result.
    	  if (bFoundUpdated == false) {
    		  logger.log(Level.SEVERE, "Cannot find Adapter and/or Fibre Channel Port for parameter settings.");    		
              result.m_iResult = 102;  // Cannot Find ALL Device/Settings.     		  
    	  }
    		  
       client.close();
	  }		
	  	
	  return result;
    }
	
	/**
	 * Reads both SFP pages for one port into dmiData. The check after the call tests
	 * dmiData.iErrorCode, not res, so the caller must have set it to 0 first, as
	 * GetTransceiverData does.
	 */
	private int PerformGetTransceiverData(WBEMClient client, CIMInstance rp, DMIData dmiData)
	{
		int res = 0; // Success	
		CIMArgument[] outArgs = new CIMArgument[3];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetSFPData", null, outArgs);    	      
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "GetSFPData RETURNED ERROR= " + stat.intValue()); 
              dmiData.iErrorCode = stat.intValue();
              res = dmiData.iErrorCode; 
    	   } 
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
            dmiData.iErrorCode = 1; // Invoke method error
            res = dmiData.iErrorCode;	               
       } 
    
       
       if (dmiData.iErrorCode == 0){        
    	   // The pages are taken by position, with slot 0 as A0 and slot 1 as A2. Each unsigned
    	   // byte is narrowed to a signed Java byte, so 200 is stored as -56. dataA0 and dataA2
    	   // must be at least as long as the returned arrays.
    	   UnsignedInteger8[] SFPDataA0 = (UnsignedInteger8[])outArgs[0].getValue();         
    	   
           for (int i = 0; i < SFPDataA0.length; i++){
        	   dmiData.dataA0[i] = (byte)SFPDataA0[i].shortValue();
           }
           	                	   
           UnsignedInteger8[] SFPDataA2 = (UnsignedInteger8[])outArgs[1].getValue();
           for (int i = 0; i < SFPDataA2.length; i++){
        	   dmiData.dataA2[i] = (byte)SFPDataA2[i].shortValue();
           }	          
       }         
  
       return res;		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetTransceiverData(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver)
	 */
	/***********************************************************************************************************/
	/**                                   GetTransceiverData                                              */
	/***********************************************************************************************************/
	@Override
	public DMIData GetTransceiverData(String sessionId, String morStr,  String urlStr, FcPortTransceiver fcPortTransceiver) {
		// Error codes are 100 for no client, 101 for no matching port, 102 when enumeration
		// failed, and 1 or the provider status from GetSFPData.
		DMIData retval = new DMIData();
		
		// Must be 0 before PerformGetTransceiverData, which copies the pages only while this stays
		// 0.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
            logger.log(Level.SEVERE, "GetTransceiverData Error: Cannot get CLIENT object...");  
            retval.iErrorCode = 100;
            return retval;
         } else {
        	 String delims = new String("=");    	 
    		 boolean bFound = false;
    		 String  instanceIdIn = new String(fcPortTransceiver.acInstanceId);
    		 try {
    			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    					 false, false, false, null);
    			 FCPortEntry dest = null;        	
    			 while (instances.hasNext()) {		        	 
    				 CIMInstance rp = instances.next();   
    				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
    				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
    				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process Transceiver data  			    			   		
    					 // The returned code is ignored and the outcome is read back from
    					 // retval.iErrorCode.
    					 PerformGetTransceiverData(client,rp, retval);
    					 if (retval.iErrorCode != 0){
    						 logger.log(Level.SEVERE, "GetSFPData Data for port " + instanceId + " returns ERROR");                			 
    					 }
    					 
    					 bFound = true;
    					 break; // While   
    				 }        			
    				 
    			 } // While			   
    			 
    			 // Set only when no port matched, so a failure from the matched port is not
    			 // overwritten.
    			 if (bFound == false){
    				 retval.iErrorCode = 101;     				 
    			 } 
    			 
    			 instances.close();
			 } catch (WBEMException e) {
				 retval.iErrorCode = 102;  // Cannot enumerate/read Ports dat
				 logger.log(Level.SEVERE, "GetTransceiverData instances exception..." + e.getMessage());				
			 }
    		 
    		 client.close();
         }
		
		
		return retval;
	}
	
	
	/**
	 * Success needs two zeros, the method's own return value and then its ReturnCode output
	 * argument. Buffer is read only when both are 0, otherwise data.data keeps whatever it had.
	 * data.iErrorCode must be 0 on entry, as getFCTraceData ensures.
	 */
	protected void PerformGetFCTraceData(WBEMClient client, CIMInstance rp, FCTraceData data) {
	
		
		
		CIMArgument[] outArgs = new CIMArgument[2];	
	  	try {       
		   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetTraceBuffer", null, outArgs);    	      
		   if (stat.intValue() != 0){ //  Something wrong
			   logger.log(Level.SEVERE, "GetTraceBuffer RETURNED ERROR= " + stat.intValue()); 
		      data.iErrorCode = stat.intValue();
		   } 
		} catch (WBEMException ex){    		
			logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
		    data.iErrorCode = 1; // Invoke method error
		} 
	
		 
		if (data.iErrorCode == 0){        
			// A nonzero ReturnCode replaces the 0 here and becomes the error code reported to the
			// caller.
			data.iErrorCode  = getOutArgIntByName(outArgs, "ReturnCode");
		   
		   if (data.iErrorCode == 0){
			   data.data = this.getOutArgByteArrayByName(outArgs, "Buffer");
		   }
		}		 	
			
		
	}
    
    /*
	 * (non-Javadoc)
	 * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#getFCTraceData(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	/***********************************************************************************************************/
	/**                                   getFCTraceData                                                      */
	/***********************************************************************************************************/
	@Override
	public FCTraceData getFCTraceData(String sessionId, String morStr,  String urlStr, String instanceIdIn) {
		// Same lookup as GetTransceiverData, but instanceIdIn is matched directly. A null id
		// matches nothing, because equalsIgnoreCase(null) is false, and gives 101.
		FCTraceData retval = new FCTraceData();
		
		// PerformGetFCTraceData reads ReturnCode only while this is 0.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
            logger.log(Level.SEVERE, "getFCTraceData Error: Cannot get CLIENT object...");  
            retval.iErrorCode = 100;
            return retval;         	
         } else {
        	 String delims = new String("=");    	 
    		 boolean bFound = false;
    		 
    		 try {
    			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
    					 false, false, false, null);
    			 FCPortEntry dest = null;        	
    			 while (instances.hasNext()) {		        	 
    				 CIMInstance rp = instances.next();   
    				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
    				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
    				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process trace data  			    			   		
    					 PerformGetFCTraceData(client,rp, retval);
    					 if (retval.iErrorCode != 0){
    						 logger.log(Level.SEVERE, "getFCTraceData Data for port " + instanceId + " returns ERROR");                			 
    					 }
    					 
    					 bFound = true;
    					 break; // While   
    				 }        			
    				 
    			 } // While			   
    			 
    			 if (bFound == false){
    				 retval.iErrorCode = 101;     				 
    			 } 
    			 
    			 instances.close();
			 } catch (WBEMException e) {
				 retval.iErrorCode = 102;  // Cannot enumerate/read Ports data
				 logger.log(Level.SEVERE, "getFCTraceData instances exception..." + e.getMessage());				
			 }
    		 
    		 client.close();
         }
		
		return retval;
	}
    
    
    /**
     * Only this many leading slots of an output array are searched by name. GetPortStats passes a
     * 13-slot array. A shorter array makes the index throw, which the lookups catch and turn into
     * 0.
     */
    final int numOfParameters = 12; // Number of output arguments searched by name.
    /**
     * Returns the named output argument as an int, or 0 when the name is null or empty, absent, or
     * its value does not parse, so a real 0 and a missing counter look the same. The value goes
     * through toString, so an unsigned 32-bit count of 3000000000 exceeds Integer.MAX_VALUE, fails
     * parseInt and comes back as 0.
     */
    private int getFCStatParementerByName(CIMArgument[] outArgs, String name ){
    	
    	int retVal = 0;
    	boolean bFound = false;
    	
    	if(name == null || name.isEmpty()){
    		return retVal;
    	}else{
    		try{
    		
	    		for(int i =0; i< numOfParameters; i++){
	    			if((outArgs[i] != null) && (outArgs[i].getName()) != null){
	    				// The first slot with this name wins and later duplicates are not read.
	    				if(name.equals(outArgs[i].getName())){
	    					retVal =  Integer.parseInt(outArgs[i].getValue().toString());
	    					bFound = true;
	    				}
	    			}
	    			
	    			if(bFound){break;}
	    		}
	    		
    		}catch (Exception e){
    			e.printStackTrace();
				logger.log(Level.INFO, "getFCStatParementerByName throws exception while retrieving data: " + e.getMessage() + ", caused by: " + e.getCause());
    		}
    		
    		return retVal;
    	}
    }
    
   
    /**
     * Same lookup as the int version but parsed as long, so a count of 3000000000 survives. An
     * unsigned 64-bit value above Long.MAX_VALUE still fails and yields 0.
     */
    private long getLongFCStatParementerByName(CIMArgument[] outArgs, String name ){
    	
    	long retVal = 0;
    	boolean bFound = false;
    	
    	if(name == null || name.isEmpty()){
    		return retVal;
    	}else{
    		try{
    		
	    		for(int i =0; i< numOfParameters; i++){
	    			if((outArgs[i] != null) && (outArgs[i].getName()) != null){
	    				if(name.equals(outArgs[i].getName())){
	    					retVal =  Long.parseLong(outArgs[i].getValue().toString());	    					
	    					bFound = true;
	    				}
	    			}
	    			
	    			if(bFound){break;}
	    		}
	    		
    		}catch (Exception e){
    			e.printStackTrace();
				logger.log(Level.INFO, "getLongFCStatParementerByName throws exception while retrieving data: " + e.getMessage() + ", caused by: " + e.getCause());
    		}
    		
    		return retVal;
    	}	    	
    }
	/***********************************************************************************************************/
	/**                                   GetPortStatistics                                                   */
	/***********************************************************************************************************/
	private int PerformGetFcPortStats(WBEMClient client, CIMInstance rp, FCPortStatsData statsData)
	{
		int res = 0; // Success	
    	// These must match the provider's output argument names exactly, because the lookup
    	// compares with equals and case matters.
    	String CONTROL_ERROR_COUNT = "ControllerErrorCount";
        String DEVICE_ERROR_COUNT  = "DeviceErrorCount";
        String IO_COUNT = "IOCount";
        String MEGABYTE_COUNT = "MegabyteCount";
        String LIP_RESET_COUNT = "LipResetCount";
        String INTERRUPT_COUNT = "InterruptCount";
        String LINK_FAILURE_COUNT = "LinkFailureCount";
        String LOSS_OF_SYNC_COUNT = "LossOfSyncCount";
        String LOSS_OF_SIGNAL_COUNT = "LossOfSignalCount";
        String PRIM_SEQ_RPTOCAOL_ERROR_COUNT = "PrimitiveSeqProtocolErrorCount";
        String INVALID_TRANS_WORD_COUNT = "InvalidTransmissionWordCount";
        String INVALID_CRC__COUNT = "InvalidCRCCount";
        String DELIVERY_FAILURE_UNKNOWN = "DeliveryFailureUnknown";
        String DELIVERY_TIMEOUT = "DeliveryTimeout";
        String DELIVERY_UNABLE_TO_ROUTE = "DeliveryUnableToRoute";
        String DELIVERY_FAILURE_DEVICE_SPECIFIC = "DeliveryFailureDeviceSpecific";
        String PEER_CONGESTION_CLEAR = "PeerCongestionClear";
        String PEER_CONGESTION_LOST_CREDIT = "PeerCongestionLostCredit";
        String PEER_CONGESTION_CREDIT_STALL = "PeerCongestionCreditStall";
        String PEER_CONGESTION_OVERSUBSCRIPTION = "PeerCongestionOversubscription";
        String PEER_CONGESTION_DEVICE_SPECIFIC = "PeerCongestionDeviceSpecific";
        String CONGESTION_ALARM = "CongestionAlarm";
        String CONGESTION_WARNING = "CongestionWarning";
        String LINK_UNKNOWN_EVENT = "LinkUnknownEvent";
        String LINK_DEVICE_SPECIFIC_EVENT = "LinkDeviceSpecificEvent";
        
	     
		CIMArgument[] outArgs = new CIMArgument[13];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortStats", null, outArgs);    	      
    
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/GetPortStatistics RETURNED ERROR= " + stat.intValue()); 
              statsData.iErrorCode = stat.intValue();
              res = statsData.iErrorCode; 
    	   }
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetPortStatistics exception " + ex.getMessage());
            statsData.iErrorCode = 1; // Invoke method error
            res = statsData.iErrorCode;	               
       } 
       
     
      if (statsData.iErrorCode == 0){        	
    	  statsData.ControllerErrorCount = this.getFCStatParementerByName(outArgs, CONTROL_ERROR_COUNT);								  	   
    	  statsData.DeviceErrorCount = this.getFCStatParementerByName(outArgs, DEVICE_ERROR_COUNT);
    	  statsData.IOCount = this.getFCStatParementerByName(outArgs, IO_COUNT);
    	  statsData.MegabyteCount = this.getFCStatParementerByName(outArgs, MEGABYTE_COUNT);
    	  
    	  statsData.LipResetCount = this.getFCStatParementerByName(outArgs, LIP_RESET_COUNT);
    	  statsData.InterruptCount = this.getFCStatParementerByName(outArgs, INTERRUPT_COUNT);
    	  statsData.LinkFailureCount = this.getFCStatParementerByName(outArgs, LINK_FAILURE_COUNT);
    	  statsData.LossOfSyncCount = this.getFCStatParementerByName(outArgs, LOSS_OF_SYNC_COUNT);
    	  
    	  statsData.LossOfSignalCount = this.getFCStatParementerByName(outArgs, LOSS_OF_SIGNAL_COUNT);
    	  statsData.PrimitiveSeqProtocolErrorCount = this.getFCStatParementerByName(outArgs, PRIM_SEQ_RPTOCAOL_ERROR_COUNT);
    	  statsData.InvalidTransmissionWordCount = this.getFCStatParementerByName(outArgs, INVALID_TRANS_WORD_COUNT);
    	  statsData.InvalidCRCCount =  this.getFCStatParementerByName(outArgs, INVALID_CRC__COUNT);
    	
    	  statsData.DeliveryFailureUnknown = this.getFCStatParementerByName(outArgs, DELIVERY_FAILURE_UNKNOWN);
    	  statsData.DeliveryTimeout =  this.getFCStatParementerByName(outArgs, DELIVERY_TIMEOUT);
    	  statsData.DeliveryUnableToRoute = this.getFCStatParementerByName(outArgs, DELIVERY_UNABLE_TO_ROUTE);
    	  statsData.DeliveryFailureDeviceSpecific = this.getFCStatParementerByName(outArgs, DELIVERY_FAILURE_DEVICE_SPECIFIC);
    	
    	  statsData.PeerCongestionClear =  this.getFCStatParementerByName(outArgs, PEER_CONGESTION_CLEAR);
    	  statsData.PeerCongestionLostCredit = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_LOST_CREDIT);
    	  statsData.PeerCongestionCreditStall = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_CREDIT_STALL);
    	  statsData.PeerCongestionOversubscription = this.getFCStatParementerByName(outArgs, PEER_CONGESTION_OVERSUBSCRIPTION);
    	  statsData.PeerCongestionDeviceSpecific =  this.getFCStatParementerByName(outArgs, PEER_CONGESTION_DEVICE_SPECIFIC);
    	  
    	  // These two counters are read as long and all the others as int.
    	  statsData.CongestionAlarm =  this.getLongFCStatParementerByName(outArgs, CONGESTION_ALARM);
    	  statsData.CongestionWarning = this.getLongFCStatParementerByName(outArgs, CONGESTION_WARNING);
    	  statsData.LinkUnknownEvent = this.getFCStatParementerByName(outArgs, LINK_UNKNOWN_EVENT);
    	  statsData.LinkDeviceSpecificEvent = this.getFCStatParementerByName(outArgs, LINK_DEVICE_SPECIFIC_EVENT);
      
       }         
     
       return res;		
	}
	
	
	/***********************************************************************************************************/
	/**                                   GetFcPortStatistics                                                 */
	/***********************************************************************************************************/
    @Override
    public FCPortStatsData GetFcPortStatistics(String sessionId, String morStr, String urlStr, FcPortTransceiver fcPortTransceiver ){
		// Codes are as in GetTransceiverData, with the provider status coming from GetPortStats.
		FCPortStatsData retval = new  FCPortStatsData();
		
		// PerformGetFcPortStats fills the counters only while this stays 0. On an error every
		// counter keeps the value it already had.
		retval.iErrorCode = 0; // Success
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null){
          logger.log(Level.SEVERE, "FcPortStatistics Error: Cannot get CLIENT object...");  
          retval.iErrorCode = 100;
          return retval;
       } else {
      	 String delims = new String("=");    	 
  		 boolean bFound = false;
  		 String  instanceIdIn = new String(fcPortTransceiver.acInstanceId);
      	
      	
  		 try {
  			 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
  					 false, false, false, null);
  			 FCPortEntry dest = null;        	
  			 while (instances.hasNext()) {		        	 
  				 CIMInstance rp = instances.next();   
  				 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id 
  				 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
  				 if (instanceId.equalsIgnoreCase(instanceIdIn)){ // Performing and Process port statistics  			    			   		
  					 PerformGetFcPortStats(client, rp, retval);
  					 if (retval.iErrorCode != 0){
  						 logger.log(Level.SEVERE, "GetFcPortStatistics for port " + instanceId + " returns ERROR");                			 
  					 }
  					 
  					 bFound = true;
  					 break; // While   
  				 }        			
  				 
  			 } // While			   
  			 
  			 if (bFound == false){
  				 retval.iErrorCode = 101;     	
  				 logger.log(Level.INFO, "GetFcPortStatistics instance id was never found");
  			 } 
  			 
  			 instances.close();
		 } catch (WBEMException e) {
			 retval.iErrorCode = 102;  // Cannot enumerate/read Ports dat
			 logger.log(Level.SEVERE, "GetFcPortStatistics instances exception..." + e.getMessage());				
		 }
  		client.close();
       }
		
		

	
		return retval;	
	}
    
    /***********************************************************************************************************/
    /**                                   ResetFECCounters                                                 */
    /***********************************************************************************************************/
    @Override
    public  int  ResetFECCounters(String sessionId, String morStr, String urlStr, String portInstanceIdIn ){
    // Returns a plain int code, with 0 for success, 100 for no client, 1 if invokeMethod threw,
    // the provider status if nonzero, 101 for no matching port and 102 when enumeration failed. A
    // missing client falls through to the final return instead of returning early.
    int retval = 0;
    
    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
	if (client == null){
      logger.log(Level.SEVERE, "ResetFECCounters Error: Cannot get CLIENT object...");  
      retval = 100;
	} else {
      String delims = new String("=");    	 
	  boolean bFound = false;    	 
      try {
	  	 CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
	  			 false, false, false, null);
	  	 FCPortEntry dest = null;        	
	  	 while (instances.hasNext()) {		        	 
	  		 CIMInstance rp = instances.next();   
	  		 CIMProperty cimProperty = rp.getProperty("InstanceID"); // Read FC port instance id
	  		 String instanceId = getStringFromCIMProperty(delims, cimProperty);;		        	 
	  		 if (instanceId.equalsIgnoreCase(portInstanceIdIn)){ // Reset FEC counters of the matching port  			    			   		
	  			 try {       
	           // Both argument arrays are null, so only the returned status is checked.
	           UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetFECCounters", null, null);    	      
	           if (stat.intValue() != 0){ //  Something wrong
	             logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/ResetFECCounters RETURNED ERROR= " + stat.intValue()); 
	             retval = stat.intValue();           
	           }
           	} catch (WBEMException ex){    		
	    		logger.log(Level.SEVERE, "InvokeMethod ResetFECCounters exception " + ex.getMessage());
	            retval = 1; // Invoke method error                           	               
	       } 	  			
	  			
	  			
	  			bFound = true;
	  			break; // While
	  			 
	  		 }        			
	  			 
	  	}           		  			   
	  			 
	  	if (bFound == false){
     		retval = 101;
     		logger.log(Level.INFO, "ResetFECCounters errror: Instance id was not found");
	  	} 
	  			 
	  	instances.close();
		 } catch (WBEMException e) {
			 retval = 102;  // Cannot enumerate/read Ports data
			 logger.log(Level.SEVERE, "ResetFECCounters instances exception..." + e.getMessage());				
		 }
		 client.close();		 
       }
		
		return retval;
	}

    

	/**
	 * Copies the firmware's private statistics as name and value pairs. As in the other helpers,
	 * the later check reads fwPrivStats.iStatus, so it must be 0 on entry for the copy to happen.
	 */
	private int PerformGetFWPrivStats(WBEMClient client, CIMInstance rp, FWPrivStatsResponse fwPrivStats)
	{
		int res = 0; // Success			     
		CIMArgument[] outArgs = new CIMArgument[2];	
      	try {       
    	   UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetFWPrivateStats", null, outArgs);    	      
    	   if (stat.intValue() != 0){ //  Something wrong
    		   logger.log(Level.SEVERE, "GetFWPrivateStats RETURNED ERROR= " + stat.intValue()); 
    		
              fwPrivStats.iStatus = stat.intValue();
              res = fwPrivStats.iStatus; 
    	   } else { 
    		   logger.log(Level.SEVERE, "GetFWPrivateStats RETURNED SUCCESS= " + stat.intValue());  
    	   } 
    	   
      	} catch (WBEMException ex){    		
    		logger.log(Level.SEVERE, "InvokeMethod GetFWPrivateStats exception " + ex.getMessage());
            fwPrivStats.iStatus = 1; // Invoke method error
            res = 1;
       } 
      
      if(fwPrivStats.iStatus == 0){
  		  // Get Array and  put into Private Stats
  		  String[] StatsNames =(String[])( outArgs[0]).getValue();
  		  // Names and values are matched by position, with slot 0 holding names and slot 1 the
  		  // values. The loop runs over the name count, so the values array and both destination
  		  // arrays must hold at least that many entries.
  		  UnsignedInteger64[] StatsValues = (UnsignedInteger64[])(outArgs[1]).getValue();
  		  fwPrivStats.nNumberOfFields = StatsNames.length;
  		  logger.log(Level.SEVERE, "InvokeMethod GetFWPrivateStats fwPrivStats.nNumberOfFields " + (Integer.valueOf(fwPrivStats.nNumberOfFields)).toString() ); 
  		   
  		  for (int i=0; i <  fwPrivStats.nNumberOfFields; i++){
  		      fwPrivStats.StatsNames[i] = StatsNames[i];
  		      // Each unsigned 64-bit value is passed on as its decimal string, so counts beyond
  		      // Long.MAX_VALUE stay exact.
  		      fwPrivStats.StatsValues[i] = StatsValues[i].toString();
  		  }   
  	  } 
		
		return res;
	}	
}
