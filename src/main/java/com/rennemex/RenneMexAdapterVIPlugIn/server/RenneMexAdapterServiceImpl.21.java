package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements
        RenneMexAdapterService {

    @Override
    public EthernetDiagTestsResult RunEthernetDiagTest(String sessionId,
            String morStr, String urlStr, EthernetDiagTestsParam request) {
                
        EthernetDiagTestsResult res = new EthernetDiagTestsResult();

        // 101 is returned unless the test completes or a step supplies its own ReturnCode. 100
        // means no client could be made or the instance id was empty.
        res.iErrorCode = 101;

        String instanceIDIn = "RenneMexNIC_EthernetPort_DiagTest"; 
        
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        // No client exists on this path, so there is nothing to close before returning 100.
        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            
            res.iErrorCode = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res.iErrorCode = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "RenneMexNIC_EthernetPort_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RunEthernetDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                
            try {
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                        getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_DiagTest", "rennemex/cimv2"),
                        false, false, false, null);

                CIMInstance rp = null;
                
                // invokeMethod fills outArgs with the method's output arguments, so each
                // ReturnCode read after a failure comes from the call that just failed.
                CIMArgument outArgs[] = new CIMArgument[2];
                CIMArgument inArgs[] = new CIMArgument[1];
                
                // let's set up the parameters
                String instanceIdIn = new String(request.acInstanceId);                
                inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                                
                // walk the instances till we find one that matches the instance Id
                while (instances.hasNext()) {
                    rp = instances.next();
                    CIMProperty cimProperty = rp.getProperty("InstanceID");
                    String thisInstanceId = (String) cimProperty.getValue();
                    // Instances are matched by comparing their InstanceID, ignoring case, with the
                    // class name. The caller's port id is never used for matching; it only goes
                    // out as the EthernetPort_InstanceID argument of every method call. Instances
                    // with a null InstanceID are skipped.
                    if (thisInstanceId == null || 
                        !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                        continue;
                    }             
                    
                    try {
                        // The steps run in a fixed order on the same object path: reset, apply the
                        // request's settings, start, poll, destroy. Any nonzero result stops the
                        // walk with that step's ReturnCode.
                        UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/ResetToDefaultSettings RETURNED ERROR= "+stat.intValue()+" with return code"+res.iErrorCode);
                            break;
                        }
                        // continue, so we now have the object path
                        if ( PerformEthernetDiagModifyInstance(client, rp, request) != true )
                        {
                            // the instance was found, but the test settings could not be applied
                            bFound = true;
                            // Setting bFound only suppresses the "never found" log. iErrorCode
                            // stays 101 because no method call has reported a code yet.
                            break;
                        }
                        
                        // ok, time to start the test
                        stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StartPortTest", inArgs, outArgs);
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/StartPortTest RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                            break;
                        }
                        
                        // ok, time to wait till the test completes
                        
                        CIMArgument outArgs2[] = new CIMArgument[7];
                        // The status call gets its own seven slots, one for each value read from
                        // it: TestID, Passed, Failed, Timeouts, Status, ErrorCode and ReturnCode.
                        CIMArgument inArgs2[] = new CIMArgument[1];

                        // let's set up the parameters
                        String instanceIdIn2 = new String(request.acInstanceId);
                        inArgs2[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn2);                            
                        
                        // keep waiting till it's done
                        {
                            boolean bTestNotDone = true;
                            // Only a Status other than 1 ends this loop. A nonzero method result,
                            // an exception, or Status 1 all lead to another GetPortTestStatus
                            // call. The counts and iErrorCode 0 are written once, when the loop
                            // ends.
                            while ( bTestNotDone )
                            {
                                try {
                                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortTestStatus", inArgs2, outArgs2);
                                    
                                    if (stat.intValue() != 0) {
                                        res.iErrorCode = getOutArgIntByName(outArgs2, "ReturnCode");
                                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/GetPortTestStatus RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                                        // After a nonzero result the loop waits 2000 ms before
                                        // asking again, the same pace as for a test still running.
                                        Thread.sleep(2000);
                                        continue;           
                                    }
    
                                    int nStatus = getOutArgIntByName(outArgs2, "Status");
                                    
                                    // Any Status other than 1 is taken as the end of the test, and
                                    // its counts are copied into the result.
                                    if ( nStatus != 1 )
                                    {
                                        // ok, so now we store the data returned from the test
                                        bTestNotDone = false;
                                        res.TestID = getOutArgIntByName(outArgs2, "TestID");
                                        res.Passed = getOutArgIntByName(outArgs2, "Passed");
                                        res.Failed = getOutArgIntByName(outArgs2, "Failed");
                                        res.Timeouts = getOutArgIntByName(outArgs2, "Timeouts");
                                        res.Status = getOutArgIntByName(outArgs2, "Status");
                                        res.ErrorCode = getOutArgIntByName(outArgs2, "ErrorCode");
    
                                        res.iErrorCode = 0;
                                    }
                                    if ( bTestNotDone )
                                    {
                                        Thread.sleep(2000);
                                    }
                                } catch (Exception ex) {
                                    // This catch also takes InterruptedException from Thread.sleep
                                    // and a failed cast of the result. After it the loop polls
                                    // again at once, without the 2000 ms wait.
                                    logger.log(Level.SEVERE, "InvokeMethod GetPortTestStatus exception : " + ex.getMessage());
                                }
                            }
                        }
                        
                        // destroy the test
                        stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyPortTest", inArgs, outArgs);
                        // DestroyPortTest runs after the results are stored. A nonzero result here
                        // replaces the 0 in iErrorCode with the ReturnCode, while TestID and the
                        // counts stay set.
                        if (stat.intValue() != 0) {
                            res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                            logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/DestroyPortTest RETURNED ERROR= "+stat.intValue()+" with return code" + res.iErrorCode);
                            break;
                        }
                    } catch (WBEMException ex) {
                        logger.log(Level.SEVERE, "InvokeMethod RunEthernetDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
                        break;
                    }
                    
                    // we found our object
                    bFound = true;
                    
                    // Only the first matching instance is processed. The walk stops after it
                    // whether the steps succeeded or not.
                    break;
                }
                
                instances.close();

                if ( !bFound )
                {
                    logger.log(Level.INFO, "RenneMexNIC_EthernetPort_DiagTest instance id was never found");
                }
            } catch (WBEMException e) {
                logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_DiagTest instances exception..." + e.getMessage());
            }
            
        // The client is closed after the walk and after an enumeration error alike.
        client.close();
        
        return res;
    }

    @Override
    public int CancelNicPingTest( String sessionId,
            String morStr, String urlStr, String instanceIdIn )
    {
        int res = 101;
        String instanceIDIn = "RenneMexNIC_EthernetPort_DiagTest";
        
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for LoopbackTest!");
            
            res = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "RenneMexNIC_EthernetPort_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/CancelNicPingTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                    
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            CIMArgument outArgs[] = new CIMArgument[2];
            // The caller's instanceIdIn (lower-case d) becomes the method argument. instanceIDIn
            // above is the class name constant, used only in the log.
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }                  
                
                try {
                    // Cancelling only calls StopPortTest. There is no status poll and no
                    // DestroyPortTest here.
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StopPortTest", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res = getOutArgIntByName(outArgs, "ReturnCode");
                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RunEthernetDiagTest/CancelNicPingTest RETURNED ERROR= "+stat.intValue()+" with return code" + res);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod RunEthernetDiagTest/StopPortTest exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "RenneMexNIC_EthernetPort_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_DiagTest instances exception..." + e.getMessage());
        }
        
        client.close();
        
        return res;
    }
    
    /**
     * Writes mode, test count and stop-on-error from the request to the diag instance. Returns
     * false only when modifyInstance throws WBEMException.
     */
    private boolean performISCSIDiagModifyInstance( WBEMClient client, CIMInstance rp,
        ISCSIDiagTestParam request)
    {
        boolean res = true;
        String[] propertyName = null;
        propertyName = new String[] {
                "Mode",
                "TestCount", 
                "StopOnError"};
        
        CIMDataType[] propDataType = new CIMDataType[propertyName.length];
        
        Object[] newValue = new Object[propertyName.length];
        
        for (int i = 0; i < propertyName.length; i++) {
            // Each of the three properties must be present on rp. Its current data type is reused,
            // so the value placed in newValue must be of that type.
            CIMProperty cimProperty = rp.getProperty(propertyName[i]);
            propDataType[i] = cimProperty.getDataType();
        }
        
        newValue[0] = request.mode;
        newValue[1] = request.testCount;
        // note, can't pass a boolean argument to a uint, so try to make converting this easier
        newValue[2] = new UnsignedInteger8(( (request.stopOnError) ? (short)1 : (short)0));
        
        CIMProperty[] newProps = null;
        CIMInstance newInst = null;
        
        CIMProperty[] keyProps = rp.getKeys();
        // Keys go first, then the three settings. For example, with 2 keys the array has 5 slots
        // and Mode, TestCount and StopOnError land at 2, 3 and 4.
        newProps = new CIMProperty[keyProps.length + propertyName.length];
        for (int i = 0; i < keyProps.length; i++) {
            newProps[i] = keyProps[i];
        }
        for (int j = 0; j < propertyName.length; j++) {
            newProps[j + keyProps.length] = new CIMProperty(
                    propertyName[j], 
                    propDataType[j], 
                    newValue[j]);
        }         
      
        // Reusing rp's object path makes modifyInstance address the same instance that was
        // enumerated.
        newInst = new CIMInstance(rp.getObjectPath(), newProps);
        
        try {
            // Passing propertyName limits the update to those three properties; the copied keys
            // only identify the instance.
            client.modifyInstance(newInst, propertyName);
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "modifyInstance for PerformEthernetDiagModifyInstance exception "+e.getMessage());
            res = false;
        }         

        return res;
    }
    
    @Override
    public ISCSIDiagTestResult runiSCSIDiagTest( String sessionId,
            String morStr, String urlStr, ISCSIDiagTestParam request)
    {
        ISCSIDiagTestResult res = new ISCSIDiagTestResult();

        res.iErrorCode = 101;

        String instanceIDIn = "QLogiciSCSI_Loopback_DiagTest"; 

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for runiSCSIDiagTest!");
            
            res.iErrorCode = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for runiSCSIDiagTest!");
            
            res.iErrorCode = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "QLogiciSCSI_Loopback_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/runiSCSIDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Loopback_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            // Every iSCSI call except the status call uses one output slot, and only ReturnCode is
            // read from it.
            CIMArgument outArgs[] = new CIMArgument[1];
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            String instanceIdIn = request.instanceId;
            inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                // As in the Ethernet test, the match is on the class name, ignoring case.
                // request.instanceId is sent only as the iSCSIPort_InstanceID argument.
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }             
                
                try {
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/ResetToDefaultSettings RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                    
                    // continue, so we now have the object path
                    if ( performISCSIDiagModifyInstance(client, rp, request) != true )
                    {
                        // the instance was found, but the test settings could not be applied
                        bFound = true;
                        break;
                    }
                    
                    // ok, time to start the test
                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StartPortTest", inArgs, outArgs);
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/StartPortTest RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                    
                    // ok, time to wait till the test completes
                    
                    CIMArgument outArgs2[] = new CIMArgument[5];
                    // Five slots, one for each value read from the status call: Passed, Failed,
                    // Status, ErrorCode and ReturnCode.
                    CIMArgument inArgs2[] = new CIMArgument[1];

                    // let's set up the parameters
                    String instanceIdIn2 = request.instanceId;
                    inArgs2[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn2);                            
                    
                    // keep waiting till it's done
                    {
                        boolean bTestNotDone = true;
                        // The loop ends only on a Status other than 1. Errors and exceptions
                        // inside it lead to another poll, as in the Ethernet test.
                        while ( bTestNotDone )
                        {
                            try {
                                stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetPortTestStatus", inArgs2, outArgs2);
                                
                                if (stat.intValue() != 0) {
                                    res.iErrorCode = getOutArgIntByName(outArgs2, "ReturnCode");
                                    logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/GetPortTestStatus RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                                    Thread.sleep(2000);
                                    continue;           
                                }
                                
                                int nStatus = getOutArgIntByName(outArgs2, "Status");
                                
                                if ( nStatus != 1 )
                                {
                                    // ok, so now we store the data returned from the test
                                    bTestNotDone = false;
                                    res.passed = getOutArgIntByName(outArgs2, "Passed");
                                    res.failed = getOutArgIntByName(outArgs2, "Failed");
                                    res.iTestStatus = getOutArgIntByName(outArgs2, "Status");
                                    res.errorCode = getOutArgIntByName(outArgs2, "ErrorCode");
                                    res.iErrorCode = 0;
                                }
                                if ( bTestNotDone )
                                {
                                    Thread.sleep(2000);
                                }
                            } catch (Exception ex) {
                                logger.log(Level.SEVERE, "InvokeMethod GetPortTestStatus exception : " + ex.getMessage());
                            }
                        }
                    }
                    
                    // destroy the test
                    stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "DestroyPortTest", inArgs, outArgs);
                    // A nonzero result replaces the 0 set when the test finished, while the counts
                    // already stored are kept.
                    if (stat.intValue() != 0) {
                        res.iErrorCode = getOutArgIntByName(outArgs, "ReturnCode");
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/DestroyPortTest RETURNED ERROR= "+stat.intValue()+" with return code " + res.iErrorCode);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod runiSCSIDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "QLogiciSCSI_Loopback_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest instances exception..." + e.getMessage());
        } catch (Exception lastResortException ) {
            // Any other exception, such as a failed cast of a method result, ends here. The code
            // is set back to 101 even if a step had set another, and the client is still closed
            // below.
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest last resort exception..." + lastResortException.getMessage());
            
            res.iErrorCode = 101; 
        }
        
        client.close();
        
        return res;
    }
    
    @Override
    public int canceliSCSIDiagTest(String sessionId, String morStr, String urlStr, String instanceIdIn)
    {
        int res = 101;
        
        String instanceIDIn = "QLogiciSCSI_Loopback_DiagTest"; 

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "Error: Cannot create Client for canceling loopback test!");
            
            res = 100;  
            
            return res;
        }

        // Do the checks for correct function calling here
            
        if (instanceIDIn == null || instanceIDIn.isEmpty()) {
                
             // Invalid InstanceID parameter
            logger.log(Level.SEVERE, "Error: null instance id for LoopbackTest!");
            
            res = 100;  
            
            client.close();
            
            return res;
        }
        
        String classInstanceId = "QLogiciSCSI_Loopback_DiagTest";
        
        logger.log(Level.INFO, "RenneMexAdapterSericeImpl/canceliSCSIDiagTest instanceIdIn: " + instanceIDIn);
            
        boolean bFound = false;
                    
        try {
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Loopback_DiagTest", "rennemex/cimv2"),
                    false, false, false, null);

            CIMInstance rp = null;
            
            CIMArgument outArgs[] = new CIMArgument[1];
            // The caller's instanceIdIn becomes the method argument. instanceIDIn above is the
            // class name constant used for logging.
            CIMArgument inArgs[] = new CIMArgument[1];
            
            // let's set up the parameters
            inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);  
                            
            // walk the instances till we find one that matches the instance Id
            while (instances.hasNext()) {
                rp = instances.next();
                
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String thisInstanceId = (String) cimProperty.getValue();
                if (thisInstanceId == null || 
                    !thisInstanceId.equalsIgnoreCase(classInstanceId)) {
                    continue;
                }                  
                
                try {
                    UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "StopPortTest", inArgs, outArgs);
                    // ReturnCode is read whatever the result, so on success res carries the
                    // device's code too. 101 remains only when no matching instance is reached or
                    // the call throws.
                    res = getOutArgIntByName(outArgs, "ReturnCode");

                    if (stat.intValue() != 0) {                        
                        logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/runiSCSIDiagTest/canceliSCSIDiagTest RETURNED ERROR= "+stat.intValue()+" with return code" + res);
                        break;
                    }
                } catch (WBEMException ex) {
                    logger.log(Level.SEVERE, "InvokeMethod canceliSCSIDiagTest/StopPortTest exception " + ex.getMessage());
                    break;
                }
                
                // we found our object
                bFound = true;
                
                break;
            }
            
            instances.close();

            if ( !bFound )
            {
                logger.log(Level.INFO, "QLogiciSCSI_Loopback_DiagTest instance id was never found");
            }
        } catch (WBEMException e) {
            logger.log(Level.SEVERE, "QLogiciSCSI_Loopback_DiagTest instances exception..." + e.getMessage());
        }
        
        client.close();
        
        return res;
    }
}
