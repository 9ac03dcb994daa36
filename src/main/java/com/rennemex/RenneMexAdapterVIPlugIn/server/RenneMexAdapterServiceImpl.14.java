package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Adapter service that drives D_Port diagnostics and FCoE minidumps through CIM calls over a
 * WBEMClient made for each request. Every public method closes its client before returning.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {
	/**
	 * Finds the RenneMexFC_DPort_DiagTest instance in rennemex/cimv2 and runs the test on it. Returns
	 * null if no client can be made, no instance matches, or the enumeration throws WBEMException;
	 * otherwise returns RunDportDiagnosticTest's result.
	 */
	@Override
	public DiagnosticsDPortResultList DportTest(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		DiagnosticsDPortResultList res = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for DportTest!");
			return null;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for DportTest!");
			client.close();
			return null;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		// The diagnostic class has one instance whose key is this constant. The port under test is
		// chosen by the FCPort_InstanceID argument taken from the request, not by this lookup.
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMArgument[] outArgs = new CIMArgument[2];
            CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			// The match ignores case. rp holds the last instance visited, so it is used only when
			// bFound is set.
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			// The iterator is closed before the client on both the not-found and the found path.
			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "DportTest instance id was never found" );
				client.close();			
				return res;
			}
			
			res = RunDportDiagnosticTest( client, rp, dcbxReq );
			instances.close();
		}
		catch (WBEMException e){
			logger.log(Level.SEVERE, "DportTest instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}

	/**
	 * Writes the six test settings onto the diagnostic instance. Returns false only when
	 * modifyInstance throws WBEMException.
	 */
	private boolean PerformDportModifyInstance(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq){
		boolean res = true;
	    int count = 6;
		String[] propertyName = { 	
				"iNumberOfTest", "iPatternType", "iLoopBackType", "iReserved", "iReserved2", "acTestPattern"};
	    CIMDataType[] propDataType = new CIMDataType[count];
	    Object[] newValue = new Object[count];
        // Each new value takes the data type of the existing property. Every name in propertyName
        // must exist on rp, or getDataType is called on null.
        for( int i=0; i < propertyName.length; i++ ) {
        	CIMProperty cimProperty = rp.getProperty(propertyName[i]);
        	propDataType[i] = cimProperty.getDataType();
        }
        
	    newValue[0] = dcbxReq.iNumberOfTest; 
	    
	    // iReserved also selects the pattern: -1, -2 and -3 map to types 1, 2 and 3, and any other
	    // value maps to 4.
	    if( dcbxReq.iReserved == -1 )
	    	newValue[1] = 1;   // patSquareTest
	    else if( dcbxReq.iReserved == -2 )
	    	newValue[1] = 2;   // patAlternatTest
	    else if( dcbxReq.iReserved == -3 )
	    	newValue[1] = 3;   // patJitterTest
	    else
	    	newValue[1] = 4;   // patUserTest
	    
	    // acReserved[0] values 0, 1, 2, 4 and 5 pass through as the loopback type. Any other
	    // value, for example 3, leaves newValue[2] null.
	    if( dcbxReq.acReserved[0] == 0 )
	    	newValue[2] = 0;  // datnNoLoopback
	    else if( dcbxReq.acReserved[0] ==1 )
	    	newValue[2] = 1;  // datnElectronicLoopback
	    else if( dcbxReq.acReserved[0] == 2 )
	    	newValue[2] = 2;  // datnOpticalLoopback
	    else if( dcbxReq.acReserved[0] == 4 ) 
	    	newValue[2] = 4;  // datnLinkTraffic
	    else if( dcbxReq.acReserved[0] == 5 )
	    	newValue[2] = 5;  // datnDisabled
	    
	    // This check comes after the acReserved mapping so that iReserved -50 always forces
	    // loopback type 3, whatever acReserved[0] holds.
	    if( dcbxReq.iReserved == -50 )
	    	newValue[2] = 3;  // datnLinkIntegrityTest
	    
	    newValue[3] = dcbxReq.iReserved;
	    
	    newValue[4] = 0; // iReserved2
	    // Only the first 8 entries of acTestPattern are sent, so it needs at least 8 elements.
	    // Each entry must be in 0..255 to fit an UnsignedInteger8.
	    UnsignedInteger8 [] uint8Array = new UnsignedInteger8[ 8 ];	     
	    for( int i =0; i < 8; i++ ) {
	    	uint8Array[i] = new UnsignedInteger8( (short) dcbxReq.acTestPattern[i] );
	    }
	    newValue[5] = uint8Array; // acTestPattern

        CIMProperty[] prop = new CIMProperty[ count ];
        CIMProperty[] newProps = null;
        CIMInstance   newInst  = null;  
        // The key properties go at the front of newProps and the six settings follow them. The
        // object path and keys still identify the same instance.
        CIMProperty [] keyProps = rp.getKeys();
          
        for ( int j = 0; j < count; j++) {
       	    prop[j] = new CIMProperty(  propertyName[j], propDataType[j], newValue[j] );
	        newProps = new CIMProperty[keyProps.length + prop.length];
	        for( int i=0; i < keyProps.length; i++ ) {	           
	           newProps[i] = keyProps[i];
	        }
        }
        System.arraycopy(prop,0,newProps,keyProps.length,prop.length);
                         
	    newInst = new CIMInstance( rp.getObjectPath(), newProps);

		try{
			// Passing propertyName as the property list limits the change to these six properties.
			client.modifyInstance( newInst, propertyName );
		}
		catch( WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for DportDiagTest exception "+e.getMessage());
			res = false;
		}
	    return res;
	}
	
	/**
	 * Invokes RunDiagTest, then reads the result properties. A null or non-zero status returns a
	 * list whose value is still null, so callers must check result.value.
	 */
	private DiagnosticsDPortResultList RunDportDiagnosticTest(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		boolean res=true;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String(dcbxReq.acInstanceId);
		
		CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        // The client fills outArgs, which is how ReturnCode is read after a failure.
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "RunDiagTest",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest returning stat == null: "+(stat==null) );
	        	return result;
	        }
	        if( stat.intValue() != 0 ) 
	        	res = false;
	       if( !res ){
	        	int returnCode = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+returnCode );
	        }	    		
	    } catch( WBEMException ex ) {
	    		logger.log(Level.SEVERE, "InvokeMethod RunDportDiagnosticTest exception "+ex.getMessage()+". Exiting..." );
	    }
	    
        if( res == false ){
        	logger.log(Level.INFO, "RunDportDiagnosticTest res == false. Returning ****ERROR***** ....." );
        	return result;
        }
	    
	    CIMInstance cimInstance = rp;
	    try{
			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;		   
			int i=0;
			CIMInstance instance = null;
		    // The instance is fetched again because rp is the state before the test ran, and the
		    // results are only in the fresh copy.
		    instance = client.getInstance( rp.getObjectPath(),false, false, null );
            cimProperty = instance.getProperty("TotalResponseSize");
			if (cimProperty != null){
				if( cimProperty.getValue() == null ){
					logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RunDportDiagnosticTest/iStatus: is null" );
				}
			}
			result.value = new DiagnosticsDPortResult();
        	// Each result property is parsed with "=" as the delimiter by
        	// getIntegerFromCIMProperty.
        	String delims = new String("=");  				
        	result.value.TotalReponseSize = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwPort");
        	result.value.SwPort = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwPortOveralTestResult");
        	result.value.SwPortOveralTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("DPortTestCapabilityBitMask");
        	result.value.DPortTestCapabilityBitMask = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwRoundTripLinkLatency");
        	result.value.SwRoundTripLinkLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkDistance");
        	result.value.SwLinkDistance = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwElectricalLoopbackTestType");
        	result.value.SwElectricalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwSwElectricalLoopbackTestResult");
        	result.value.SwSwElectricalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwSwElectricalLoopbackMeasuredLatency");
        	result.value.SwSwElectricalLoopbackMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestType");
        	result.value.SwOpticalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestResult");
        	result.value.SwOpticalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwOpticalLoopbackTestMeasuredLatency");
        	result.value.SwOpticalLoopbackTestMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestType");
        	result.value.SwLinkTrafficTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestResult");
        	result.value.SwLinkTrafficTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwLinkTrafficTestMeasuredLatency");
        	result.value.SwLinkTrafficTestMeasuredLatency = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwEnTestResult");
        	result.value.SwEnTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("SwEnTestResultBlockSize");
        	result.value.SwEnTestResultBlockSize = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("ErrorStats");
        	result.value.ErrorStats = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAPort");
        	result.value.HBAPort = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOveralTestResult");
        	result.value.HBAOveralTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAElectricalLoopbackTestType");
        	result.value.HBAElectricalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAElectricalLoopbackTestResult");
        	result.value.HBAElectricalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOpticalLoopbackTestType");
        	result.value.HBAOpticalLoopbackTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBAOpticalLoopbackTestResult");
        	result.value.HBAOpticalLoopbackTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBALinkTrafficTestType");
        	result.value.HBALinkTrafficTestType = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("HBALinkTrafficTestResult");
        	result.value.HBALinkTrafficTestResult = getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("Mbx1");
        	result.value.Mbx1 = (short)getIntegerFromCIMProperty(delims, cimProperty);
        	cimProperty = instance.getProperty("Mbx1");
        	result.value.Mbx1 = (short)getIntegerFromCIMProperty(delims, cimProperty);
        		
		 }catch (Exception e){
			 res=false;
			 logger.log(Level.SEVERE, "RunDportDiagnosticTest throws exception : " + e.getMessage() + " caused by: "+ e.getCause());									
		 }	    
		return result;
	}
	
	/**
	 * Return codes: 100 no client, 101 empty instance id, 102 diagnostic instance not found, 103
	 * WBEMException while enumerating. Otherwise the code comes from PerformEnableDport.
	 */
	@Override
	public int EnableDport(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for EnableDport!");
			return 100;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for EnableDport!");
			client.close();
			return 101;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
            CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			// 102 is returned here, before PerformEnableDport, so the provider method is never
			// invoked without a matching instance.
			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "EnableDport instance id was never found" );
				client.close();
				return 102;
			}
			res = PerformEnableDport( client, rp, dcbxReq );
			logger.log(Level.INFO, "PerformEnableDport returns with return code ....."+res );
			instances.close();
		}
		catch (WBEMException e){
			res = 103;
			logger.log(Level.SEVERE, "EnableDport instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
		
	}

	/**
	 * Returns 0 on success, 104 when the call returns no status, and 105 on WBEMException. On a
	 * non-zero status it returns the provider's ReturnCode output argument in place of the status.
	 */
	private int PerformEnableDport(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		int res=0;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String(dcbxReq.acInstanceId);
        CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "EnableDPort",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "PerformEnableDport returning stat == null: "+(stat==null) );
	        	res = 104;
	        	return res;
	        }
	        // The raw status is kept only when it is 0. A non-zero status is replaced below, so
	        // its value reaches only the log.
	        res = stat.intValue();
	        if( res != 0 ) {
	        	res = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/PerformEnableDport RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+res );
	        }	    
	    } catch( WBEMException ex ) {
	    	logger.log(Level.SEVERE, "InvokeMethod PerformEnableDport exception "+ex.getMessage()+". Exiting..." );
	    	res = 105;
	    	return res;
	    }
	    
		return res;
	}
	
	/**
	 * Uses the same return codes as EnableDport: 100 to 103 here and 104, 105 or the provider's
	 * ReturnCode from PerformDisableDport.
	 */
	@Override
	public int DisableDport(String sessionId, String morStr,
			String urlStr, DiagnosticsParameter dcbxReq) {
		String instanceIDIn = "RenneMexFC_DPort_DiagTest";
		int res = 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for DisableDport!");
			return 100;
		}	
		if (instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for DisableDport!");
			client.close();
			return 101;
		}
		// query for specific FC Port and make sure it's present
		boolean bFound=false;
		String classInstanceId = "RenneMexFC_DPort_DiagTest"; // constant Instance Id regardless of the
	                                                        // port number         
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMArgument[] inArgs = new CIMArgument[ 1 ];            
            String instanceIdIn = new String(dcbxReq.acInstanceId);
            inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn );
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				// InstanceID is the key
				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String)cimProperty.getValue();
                if( thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId) ){
                	bFound = true;
                	break;
                }
			}

			if( bFound == false ){
				instances.close();
				logger.log(Level.INFO, "DisableDport instance id was never found" );
				client.close();			
				return 102;
			}
			res = PerformDisableDport( client, rp, dcbxReq );
			instances.close();
		}
		catch (WBEMException e){
			res = 103;
			logger.log(Level.SEVERE, "DisableDport instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}

	/**
	 * Mirrors PerformEnableDport but invokes DisableDPort, with the same 0/104/105/ReturnCode
	 * results.
	 */
	private int PerformDisableDport(WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq)
	{
		int res=0;
		DiagnosticsDPortResultList result = new DiagnosticsDPortResultList();		
		String instanceIDIn = new String( dcbxReq.acInstanceId );
        CIMArgument[] outArgs = new CIMArgument[1];
        CIMArgument[] inArgs = new CIMArgument[ 1 ];           
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn );
	    try{
	        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod( rp.getObjectPath(),
	                                                                        "DisableDPort",
	                                                                         inArgs,
	                                                                         outArgs
	                                                                       );
	        if( stat == null ){
	        	logger.log(Level.SEVERE, "PerformDisableDport returning stat == null: "+(stat==null) );
	        	res = 104;
	        	return res;
	        }
	        res = stat.intValue();
	        if( res != 0 ) {
	        	res = getOutArgIntByName(outArgs, "ReturnCode");
	        	logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/PerformEnableDport RETURNED ERROR= "+stat.intValue()+" with ReturnCode= "+res );
	        }	    
	    } catch( WBEMException ex ) {
	    	logger.log(Level.SEVERE, "InvokeMethod PerformDisableDport exception "+ex.getMessage()+". Exiting..." );
	    	res = 105;
	    	return res;
	    }
	    
		return res;
	}

	/**
	 * Returns null only when no client can be made. Otherwise it returns a response whose status
	 * is 101 when no port matches, 102 on an enumeration WBEMException, or the status set by the
	 * dump calls.
	 */
	@Override
	public FCoEMiniDumpResponse GetFCoEMiniDump(String sessionId, String morStr,
			String urlStr, FCoEMiniDumpRequest req) {
		FCoEMiniDumpResponse res = null;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
			return null;
		}	
		
		res = new FCoEMiniDumpResponse();
		
		String delims = new String("=");
		boolean bFound=false;
		String instanceId;		
		// The request's instance id is matched without regard to case against each RenneMexFC_Port
		// InstanceID, parsed with the "=" delimiter.
		String instanceIdIn = new String( req.acInstanceId );
		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false,
					false, null);
			CIMInstance rp=null;
			CIMProperty cimProperty;
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();
				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);			
				if( !instanceId.equalsIgnoreCase(instanceIdIn)) continue;
				// Only the first matching port is handled. The loop breaks after it whether the
				// dump succeeded or not.
				PerformGetFCoEMiniDump( client, rp, res );
           	    if( res.status == 0 ){
           	    	// The file name is placed on the response before RetrieveFCoEMiniDumpInfo
           	    	// runs, since that call receives the same response object. The name is only
           	    	// set when the dump step left status 0.
           	    	res.m_sMiniDumpFileName = req.minidumpFileName;
           	    	RetrieveFCoEMiniDumpInfo( client, rp, res );
           	    	if( res.status != 0 ){
           	    		logger.log(Level.SEVERE, "RetrieveDumpInfo Data for port "+instanceId+" returns ERROR" );
           	    	}else{
           	    		logger.log(Level.INFO, "RetrieveDumpInfo Data for port "+instanceId+" returns SUCCESS - "+res.m_sMiniDumpFileName );                    		                    		
           	    	}
           	    }else{
           	    	logger.log(Level.SEVERE, "PerformGetFCoEMiniDump Data for port "+instanceId+" returns ERROR" );                    		                    		
           	    }                	          	
           	    bFound = true;
           	    break;
			}
			// bFound is set even when the dump fails, so 101 means only that no port matched and
			// does not overwrite a dump error status.
			if( bFound == false ) res.status = 101;
			instances.close();
		}
		catch (WBEMException e){
			res.status = 102;
			logger.log(Level.SEVERE, "GetFCoEMiniDump instances exception..." + e.getMessage() );
		}
		client.close();
		return res;
	}


}
