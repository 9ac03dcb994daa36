package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcTargetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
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

@SuppressWarnings("serial")
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService  {
     // Keep these for all connections
    public static DiagnosticsParameter m_diagParameterLoopbackTest         = new DiagnosticsParameter();
    
    public static DiagnosticsParameter m_diagParameterReadWriteBufferTest  = new DiagnosticsParameter();
    
    private int PerformGetFcTargetPortStats(WBEMClient client, CIMInstance rp, FcTargetPortStatsData targetPortStatsData ) {
        int BAD_DATA  = -1;
        int NO_DATA   = -2;
        int NULL_DATA = -3;
        int OK = 0;
        int res = BAD_DATA;
        
        final String LINK_FAILURE_COUNT = "lLinkFailureCount";
        final String LOSS_OF_SYNC_COUNT = "lLossOfSyncCount";
        final String LOSS_OF_SIGNAL_COUNT = "lLossOfSignalCount";
        final String INVALID_CRC__COUNT = "lInvalidCRCCount";
        

        String instanceIDIn = targetPortStatsData.getInstanceId();
        
        CIMArgument[] outArgs = new CIMArgument[12];
        CIMArgument[] inArgs  = new CIMArgument[1];

        inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIDIn );
        
        try{
            UnsignedInteger32 stat = (UnsignedInteger32) 
                           client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
            if( stat == null ){
                logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats returning stat == null: "+( stat == null ) );
                return res;
            }
            
            res = stat.intValue();
            if ( res != 0 ) {
                String errorString = "";
                if (outArgs[0] != null) {
                    errorString = outArgs[0].toString();
                }
                logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats returning error code = " 
                                             + stat.intValue()+" with "+errorString);
            }
            
        } catch (WBEMException ex) {
            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod PerformGetFcTargetPortStats exception " + ex.getMessage()+". Exiting...");
        }
        
        if (res != 0) {
            targetPortStatsData.setStatus(res);
            return res;
        }
        
        CIMInstance cimInstance = rp;
        boolean cont = ( targetPortStatsData.getTargetStats() != null 
                           && targetPortStatsData.getTargetStats().length > 0 
                           && cimInstance != null );

        targetPortStatsData.setStatus(OK);
        // If this check failed then return to caller with bad data....
        if ( cont == false ) {
           logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats cannot continue due to null data: "
                    + "targetPortStatsData " + targetPortStatsData 
                    + ", or targetPortStatsData.getTargetStats().length <=0 or cimInstance: " + cimInstance );
           res = NULL_DATA;
           return res;
        }
        
        try {
            CIMProperty cimPropertyStatus = null;
            int i = 0;
            CIMInstance instance = null;
            // Retry a few times until iStatus has a value
            while ( (cimPropertyStatus == null 
                  || (cimPropertyStatus != null && cimPropertyStatus.getValue() == null ) )
                     && i < 5 ) {
                //  Get latest iStatus data...
                instance = client.getInstance(rp.getObjectPath(), false, false, null);
                cimPropertyStatus = instance.getProperty( "iStatus" );
                
                i++;
            }
            
            if( cimPropertyStatus != null ){
                int status = -1;
                String statusString = "";
                if (cimPropertyStatus != null) {
                    statusString = cimPropertyStatus.getValue().toString();
                    if( cimPropertyStatus.getValue() == null ){
                        logger.log(Level.SEVERE, "PerformGetFcTargetPortStats/iStatus: is null: "+cimPropertyStatus.getValue() );
                    }
                    
                }
                int[] iStatusArray = getIntegerArrayFromCIMProperty(cimPropertyStatus);
                
                String targetPortWWN = "";
                CIMProperty cimPropertyWWN = instance.getProperty( "acPortWWN" );
                String[] targetPortWWNArray = getStringArrayFromCIMProperty(cimPropertyWWN);
                
                String lLinkFailureCount = "";
                CIMProperty cimPropertyLinkFailure = instance.getProperty( LINK_FAILURE_COUNT );
                long[] lLinkFailureCountArray = getLongArrayFromCIMProperty(cimPropertyLinkFailure);
                
                String lLossOfSyncCount = "";
                CIMProperty cimPropertyLossOfSyncCount = instance.getProperty( LOSS_OF_SYNC_COUNT );
                long[] lLossOfSyncCountArray = getLongArrayFromCIMProperty(cimPropertyLossOfSyncCount);
                
                String lLossOfSignalCount = "";
                CIMProperty cimPropertyLossOfSignalCount = instance.getProperty( LOSS_OF_SIGNAL_COUNT );
                long[] lLossOfSignalCountArray = getLongArrayFromCIMProperty(cimPropertyLossOfSignalCount);
                
                String lInvalidCRCCount = "";
                CIMProperty cimPropertyInvalidCRCCount = instance.getProperty( INVALID_CRC__COUNT );
                long[] lInvalidCRCCountArray = getLongArrayFromCIMProperty(cimPropertyInvalidCRCCount);
                
                String lPrimitiveSeqProtocolErrorCount = "";
                CIMProperty cimPropertyPrimitiveSeqProtocolErrorCount = instance.getProperty( "lPrimitiveSeqProtocolErrorCount" );
                long[] lPrimitiveSeqProtocolErrorCountArray = getLongArrayFromCIMProperty(cimPropertyPrimitiveSeqProtocolErrorCount);
                
                String lInvalidTranmissionWordCount = "";
                CIMProperty cimPropertyInvalidTranmissionWordCount = instance.getProperty( "lInvalidTranmissionWordCount" );
                long[] lInvalidTranmissionWordCountArray = getLongArrayFromCIMProperty(cimPropertyInvalidTranmissionWordCount);

                if( iStatusArray == null 
                          || lLossOfSyncCountArray == null || lLossOfSignalCountArray == null
                          || lInvalidCRCCountArray == null 
                         || lPrimitiveSeqProtocolErrorCountArray == null
                         || lInvalidTranmissionWordCountArray == null ){
                    
                    res = NULL_DATA;
                    logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats succeeded but with null data from CIM provider.");
                
                }else {
                    
                   FCTargetPortLinkStatus[] targetLinkStatus = targetPortStatsData.getTargetStats();
                   int index = -1;
                   for ( int num = 0; num < targetLinkStatus.length ; num++ ) {
                       // Look up the provider's entry for this target port by its WWN
                       if ( targetLinkStatus[num].getAcPortWWN() != null && targetLinkStatus[num].getAcPortWWN().length() > 0 ){
                           index = this.getIndexFromArray( targetLinkStatus[num].getAcPortWWN(), targetPortWWNArray );
                       }
                       
                       if( index != -1 ){

                           res = OK;
                      
                          //This preserves the id and wwn numbers since we are just copying over data...
                          targetLinkStatus[num].setiLinkStatus( iStatusArray[index] );
                       
                           targetLinkStatus[num].setlLinkFailureCount( lLinkFailureCountArray[index] );
                           targetLinkStatus[num].setlLossOfSyncCount( lLossOfSyncCountArray[index] );
                           targetLinkStatus[num].setlLossOfSignalCount( lLossOfSignalCountArray[index] );
                           targetLinkStatus[num].setlInvalidCRCCount( lInvalidCRCCountArray[index] );
                           targetLinkStatus[num].setlPrimitiveSeqProtocolErrorCount( lPrimitiveSeqProtocolErrorCountArray[index] );
                           targetLinkStatus[num].setlInvalidTransmissionWordCount( lInvalidTranmissionWordCountArray[index] );
                       } else {
                          res = NULL_DATA;
                       }
                    }
                }//..iStatus other data not null...
                
            } else {
               // Object did not return any data from CIM provider.
               res = NO_DATA;
               logger.log(java.util.logging.Level.INFO, "PerformGetFcTargetPortStats no data recieved from CIM provider.");
            }

        } catch (Exception e) {
            res = NO_DATA;
            logger.log(java.util.logging.Level.SEVERE, "PerformGetFcTargetPortStats throws exception : "
               + e.getMessage() + " caused by: "+e.getCause());
        }

        targetPortStatsData.setStatus(res);
        return res;  
    }

    
    //   Reads the link status and error counters of the FC target ports given in statsData
    //   from the RenneMexFC_Port_LinkStatus_DiagTest instance.
    //
    @Override
    public FcTargetPortStatsData GetFCTargetPortStatistics(String sessionId, String morStr, String urlStr, FcTargetPortStatsData statsData)
    {
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for GetFCTargetPortStatistics!");
            return null;
        }

        if( statsData==null ){
            logger.log(java.util.logging.Level.SEVERE, "Error: Wrong input data for GetFCTargetPortStatistics!");
            client.close();
            return null;
            
        } else {
            String instanceIDIn = statsData.getInstanceId();
            if( instanceIDIn==null ){
                  logger.log(java.util.logging.Level.SEVERE, "Error: cimInstance id is null for GetFCTargetPortStatistics!");
                  client.close();
                  return null;
            }
            else {
                int res = 0;   // ok
                boolean bFound = false;
                String classInstanceId  = "RenneMexFC_Port_LinkStatus_DiagTest";
                
                FcTargetPortStatsData retVal = new FcTargetPortStatsData( statsData );

                try {
                    // Find cimInstance that matches the id.

                    CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                               getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_LinkStatus_DiagTest", "rennemex/cimv2"), 
                                                               false, false, false, null);
                   
                    while (instances.hasNext()) {
                        CIMInstance rp = instances.next();
                        CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                        String thisInstanceId = (String) cimProperty.getValue();
                        if( thisInstanceId==null ){
                            continue;
                        }
                        if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                            
                            if (retVal.getStatus() != 0) {
                                logger.log(java.util.logging.Level.SEVERE, "GetFCTargetPortStatistics for instance: "+instanceIDIn + " returns ERROR: "+retVal.getStatus());
                            }else {
                               res = this.PerformGetFcTargetPortStats(client, rp, retVal);
                            }
                            bFound = true;
                            break;
                        } //..found instanceId
                    }//..enumerate instances

                    if (!bFound) {
                        // cannot find the cimInstance
                        retVal.setStatus(101);
                        logger.log(java.util.logging.Level.INFO, "GetFCTargetPortStatistics instance id was never found");

                    }

                    instances.close();
                } catch (WBEMException e) {
                    retVal.setStatus(102);
                    logger.log(java.util.logging.Level.SEVERE, "GetFCTargetPortStatistics instances exception..." + e.getMessage());
                }
                
                client.close();
                return retVal;
            }//..instanceId not null
        }//..statsData not null
    }//..GetFCTargetPortStatistics()
    

    // This will call out connect to the WBEM provider and call the right method to reset
    // the state of adapter port back to default settings.
    // Returns 0=success.
    @Override
    public int ResetFCTargetPortSettings(String sessionId, String morStr, String urlStr, String instanceIDIn)
    {
        int res = 0;   // ok
   
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for ResetFCTargetPortSettings!");
            res = 103;     // Comm errors
            return res;
        }else {
            if( instanceIDIn==null || instanceIDIn.isEmpty() ){
                 logger.log(java.util.logging.Level.SEVERE, "Error: null instance id for ResetFCTargetPortSettings!");
                 res = 104;     // Client added errors (not comm errors)
                 client.close();
                 return res;
            }
            String classInstanceId  = "RenneMexFC_Port_LinkStatus_DiagTest";
            boolean bFound = false;
            try {
                // Find cimInstance that matches the class instance id.

                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                           getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_LinkStatus_DiagTest", "rennemex/cimv2"), 
                                                           false, false, false, null);
                CIMArgument[] outArgs = new CIMArgument[2];
                CIMArgument[] inArgs  = new CIMArgument[1];

                inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIDIn );
                
                while (instances.hasNext()) {
                    CIMInstance rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                    String thisInstanceId = (String) cimProperty.getValue();

                    logger.log(java.util.logging.Level.INFO, "RenneMexAdapterSericeImpl/ResetFCTargetPortSettings thisInstanceId: " + thisInstanceId);
                    if( thisInstanceId==null ){
                        continue;
                    }
                    if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                        //   Got The Match, So process it.
                        // Ok, lets reset to the default settings...
                        try{
                            UnsignedInteger32 stat = (UnsignedInteger32) 
                                                         client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                            if (stat.intValue() != 0) {
                                String errorString = "";
                                if (outArgs[0] != null) {
                                    errorString = outArgs[0].toString();
                                }
                                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings RETURNED ERROR= " 
                                                             + stat.intValue()+" with "+errorString);
                                res = stat.intValue();    // Return the provider error directly
                            }else {
                                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings succeeded!");
                            }
                        } catch (WBEMException ex) {
                            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod ResetFCTargetPortSettings exception " + ex.getMessage());
                            res = 1;       // Client errors
                        }
                        
                        if( res!=0 ){
                            logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings for instance: "+instanceIDIn + " returns ERROR: "+res);
                        }
                        
                        bFound = true;
                        break;
                    }//..found instanceId
                }//..enumerate instances

                if (!bFound) {
                    // cannot find the cimInstance
                    res = 101;   // provider errors
                    logger.log(java.util.logging.Level.INFO, "ResetFCTargetPortSettings instance id was never found");

                }

                instances.close();
            } catch (WBEMException e) {
                res = 102;    // comm errors
                logger.log(java.util.logging.Level.SEVERE, "ResetFCTargetPortSettings instances exception..." + e.getMessage());
            }
        }            
        
        client.close();
             
        return res;
    }//..ResetFCTargetPortSettings()
    
    @Override
    public synchronized DiagnosticsParameter GetDiagParameterLoopbackTest(){
       return m_diagParameterLoopbackTest;
    }
    
    @Override
    public synchronized DiagnosticsParameter GetDiagParameterReadWriteBufferTest(){
       return m_diagParameterReadWriteBufferTest;
    }
    
    @Override
    public LoopbackTestResultList LoopbackTest(String sessionId, String morStr, String urlStr, DiagnosticsParameter dcbxReq){
       String instanceIDIn = "RenneMexFC_Port_Loopback_DiagTest";
       LoopbackTestResultList res = null;
   
        // get the connection...
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) {
            logger.log(java.util.logging.Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            return null;
        }else {
            if( instanceIDIn==null || instanceIDIn.isEmpty() ){
                 logger.log(java.util.logging.Level.SEVERE, "Error: null instance id for LoopbackTest!");
                 client.close();
                 return null;
            }
            String classInstanceId  = "RenneMexFC_Port_Loopback_DiagTest";
            boolean bFound = false;
            try {
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                                                           getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_Loopback_DiagTest", "rennemex/cimv2"), 
                                                           false, false, false, null);
                CIMInstance rp = null;
                
                CIMArgument[] outArgs = new CIMArgument[2];
                CIMArgument[] inArgs  = new CIMArgument[1];
                
                // The port instance id comes from the request
                String instanceIdIn = new String( dcbxReq.acInstanceId );
 
                inArgs[0] = new CIMArgument("FCPort_InstanceID" , CIMDataType.STRING_T, instanceIdIn );
                
                
                while (instances.hasNext()) {
                    rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty( "InstanceID" );
                    String thisInstanceId = (String) cimProperty.getValue();
                    //Find the right class...
                    if( thisInstanceId==null ){
                        continue;
                    }
                    if( thisInstanceId.equalsIgnoreCase( classInstanceId ) ){
                        //   Got The Match, So process it.
                        // Ok, lets reset to the default settings...
                        try{
                            UnsignedInteger32 stat = (UnsignedInteger32) 
                                                         client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                            if (stat.intValue() != 0) {
                                String errorString = "";
                                if (outArgs[0] != null) {
                                    errorString = outArgs[0].toString();
                                }
                                logger.log(java.util.logging.Level.SEVERE, "RenneMexAdapterSericeImpl/LoopbackTest/ResetToDefaultSettings RETURNED ERROR= " 
                                                             + stat.intValue()+" with "+errorString);
                                // close connections and return
                                instances.close();
                                client.close();
                                return res;
                            }
                            
                        } catch (WBEMException ex) {
                            logger.log(java.util.logging.Level.SEVERE, "InvokeMethod LoopbackTest/ResetToDefaultSettings exception " + ex.getMessage());
                            // close connections and return
                            instances.close();
                            client.close();
                            return res;
                        }
                        
                        bFound = true;
                        break;
                    } //..found instanceId
                }//..enumerate instances

                if (!bFound) {
                    // cannot find the cimInstance
                    instances.close();
                    logger.log(java.util.logging.Level.INFO, "LoopbackTest instance id was never found");                    
                    client.close();
                    return null;

                }
                
                //   Save this input parameter so if user asks for it later....
                m_diagParameterLoopbackTest.iAdapterNumber              = dcbxReq.iAdapterNumber;
                m_diagParameterLoopbackTest.iNumberOfTest               = dcbxReq.iNumberOfTest;
                m_diagParameterLoopbackTest.iTestContinuous             = dcbxReq.iTestContinuous;
                m_diagParameterLoopbackTest.iStopOnError                = dcbxReq.iStopOnError;
                m_diagParameterLoopbackTest.iStart                      = dcbxReq.iStart;
                m_diagParameterLoopbackTest.iSeconds                    = dcbxReq.iSeconds;
                m_diagParameterLoopbackTest.iReserved                   = dcbxReq.iReserved;
                System.arraycopy(dcbxReq.acTestPattern    ,0,m_diagParameterLoopbackTest.acTestPattern    ,0,8);
                System.arraycopy(dcbxReq.acHost           ,0,m_diagParameterLoopbackTest.acHost           ,0,64);
                System.arraycopy(dcbxReq.acReserved       ,0,m_diagParameterLoopbackTest.acReserved       ,0,64);
                
                // Ok, lets now update the properties on the instance, then run the test...
                if( this.PerformLoopbackModifyInstance( client, rp, dcbxReq ) ){
                    res = RunLoopbackDiagnosticTest( client, rp, dcbxReq );
                }
                
                   
                instances.close();
            } catch (WBEMException e) {
                logger.log(java.util.logging.Level.SEVERE, "LoopbackTest instances exception..." + e.getMessage());
            }
        }            
        
        client.close();
             
        return res;
       
    }//..LoopbackTest()
    
    
    private boolean PerformLoopbackModifyInstance( WBEMClient client
                                                   , CIMInstance rp
                                                   , DiagnosticsParameter dcbxReq        ){
        boolean res = true;

        int count = 6;
        String[] propertyName= 
        {
             "iNumberOfTest"
             ,"iPatternType"
             ,"iLoopBackType"
             ,"iReserved"
             ,"iReserved2"
             ,"acTestPattern"
         };
 
       CIMDataType[] propDataType = new CIMDataType[count];
       Object[] newValue = new Object[count];
  
        for (int i = 0; i < propertyName.length; i++) {
            CIMProperty cimProperty = rp.getProperty( propertyName[i]);
            propDataType[i] = cimProperty.getDataType();
        }
        
        newValue[0] = dcbxReq.iNumberOfTest;
       
        // iPatternType:
        if( dcbxReq.iReserved == -1 ){
           newValue[1] = 1;
        }else if( dcbxReq.iReserved == -2 ){
           newValue[1] = 2;
        }else if( dcbxReq.iReserved == -2 ){
           newValue[1] = 3;
        }else{
           newValue[1] = 4;
        }
        
        // iLoopBackType:
        if( dcbxReq.acReserved[0] == '\0' ){
           newValue[2] = 0;
        }else if( dcbxReq.acReserved[0] == '\u0001' ){
           newValue[2] = 1;
        }else if( dcbxReq.acReserved[0] == '\u0002' ){
           newValue[2] = 2;
        }else if( dcbxReq.acReserved[0] == '\u0004' ){
           newValue[2] = 4;
        }else if( dcbxReq.acReserved[0] == '\u0005' ){
           newValue[2] = 5;
        }
       
        //..Except, a reserved value of -50 selects loopback type 3
        if( dcbxReq.iReserved == -50 ){
            newValue[2] = 3;
        }
       
        newValue[3] =  dcbxReq.iReserved;   //spare
        newValue[4] =  0;                   // spare2

        UnsignedInteger8[] uint8Array = new UnsignedInteger8[8];
        for (int i = 0; i < 8; i++) {
            uint8Array[i] = new UnsignedInteger8((short) dcbxReq.acTestPattern[i]);
        }
        newValue[5] = uint8Array;
        
        CIMProperty[] prop = new CIMProperty[count];       
        CIMProperty[] newProps = null;
        CIMInstance newInst = null;
        CIMProperty[] keyProps = rp.getKeys();
        for( int j = 0; j < count; j++ ) {
            prop[j] = new CIMProperty (propertyName[j],
                                                            propDataType[j], newValue[j]);
            // All keyProps as well as all updated prop's...
            newProps = new CIMProperty[keyProps.length + prop.length];
            for (int i = 0; i < keyProps.length; i++) {
                newProps[i] = keyProps[i];
            }
        }
        System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

        newInst = new CIMInstance(rp.getObjectPath(), newProps);

        try {
            client.modifyInstance(newInst, propertyName);
        } catch (WBEMException e) {
            logger.log(java.util.logging.Level.SEVERE, "modifyInstance for LoopbackDiagTest exception " + e.getMessage());
            res = false;
        }
 
        return res;
   }
   
   
}
