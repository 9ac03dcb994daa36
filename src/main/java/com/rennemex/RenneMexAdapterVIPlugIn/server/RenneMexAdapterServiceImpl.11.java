package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

    @Override
    public FWPrivStatsResponse GetFWPrivStats(String sessionId, String morStr,
            String urlStr, FWPrivStatsRequest req) {
        FWPrivStatsResponse retval = new FWPrivStatsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetFWPrivStats Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(req.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims
                        , cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetFWPrivStats(client, rp, retval);
                    if (retval.iStatus != 0)
                    {
                        logger.log(Level.SEVERE, "GetFWPrivStats for port "
                                +instanceId+" returns ERROR" );
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetFWPrivStats instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    private int PerformGetDCBXParams(WBEMClient client, CIMInstance rp, DCBXResponse dcbxData) {

        int res = 0;
        CIMArgument[] outArgs = new CIMArgument[2];

        try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetDCBXParams", null, outArgs);
            if (stat.intValue() != 0) {
                logger.log(Level.SEVERE, "GetDCBXParams RETURNED ERROR= " + stat.intValue());
                res = dcbxData.iStatus = stat.intValue();
            }

        } catch (WBEMException ex) {
            logger.log(Level.SEVERE, "InvokeMethod GetDCBXParams exception " + ex.getMessage());
            dcbxData.iStatus = 1;
            res = 1;
        }
        if (dcbxData.iStatus == 0) {
            UnsignedInteger8[] dcbxParams = (UnsignedInteger8[]) outArgs[0].getValue();
            //Copy here array data:
            if (dcbxParams.length <= 512) {
                dcbxData.iSize = dcbxParams.length;
                for (int i = 0; i < dcbxParams.length; i++) {
                    dcbxData.data[i] = (byte) dcbxParams[i].shortValue();
                }
            }
            else
            {
                logger.log(Level.SEVERE, "DCBX returned data too big: "+dcbxParams.length);
                dcbxData.iStatus = 2;
            }
        }


        return res;
    }

    @Override
    public DCBXResponse GetPortDCBXParams(String sessionId, String morStr,
            String urlStr, DCBXRequest dcbxReq) {
        DCBXResponse retval = new DCBXResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCBXParams Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims
                        , cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetDCBXParams(client, rp, retval);
                    if (retval.iStatus != 0)
                    {
                        logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                                +instanceId+" returns ERROR" );
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    /////////////////////////////////////////////////////////////////
    //  new API to get a dbcx params from the class
    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetPortDCBXParamsInfo(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest)
     */
    @Override
    public DCBXParamsResponse GetPortDCBXParamsInfo(String sessionId, String morStr,
            String urlStr, DCBXParamsRequest dcbxReq) {
        DCBXParamsResponse retval = new DCBXParamsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCBXParamsInfo Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            // Retreive a RenneMex_FCPort_DCBParams entry using getInstance
            // using 'InstanceID' as a key
            String sPropName = "InstanceID";
            CIMProperty keyProp = new CIMProperty(sPropName, CIMDataType.getDataType(sPropName), instanceIdIn, true, false, null);
            CIMProperty[] keyProps = new CIMProperty[1];
            keyProps[0] = keyProp;

            CIMInstance instance = client.getInstance(
                    getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_DCBParams",
                    "rennemex/cimv2", keyProps), false, false, null);
            if (instance != null) {
                CIMProperty cimProperty = instance.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    retval = GetPortDCBXParamsInfo(instance); // copy properties of the WBEM instance to the Response class
                    if (retval.iStatus != 0) {
                        logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                                + instanceId + " returns ERROR");
                    }
                    bFound = true;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    protected DCBXParamsResponse GetPortDCBXParamsInfo(CIMInstance instance) {
        DCBXParamsResponse retval = new DCBXParamsResponse();
        retval.iStatus = 0;

        try {
            if (instance != null) {
                String delims = new String("=");
                CIMProperty cimProperty = instance.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PortAccessNo");
                retval.PortAccessNo = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("DCBXEnable");
                retval.DCBXEnable = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANPriorityCoS");
                retval.SANPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("FCPriorityCoS");
                retval.FCPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PortPauseType");
                retval.PortPauseType = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("FrameSize");
                retval.FrameSize = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("AddressingMode");
                retval.AddressingMode = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("PriorityTxtMode");
                retval.PriorityTxtMode = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANBandwidthPerc");
                retval.SANBandwidthPerc = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("SANUnusedBwToLAN");
                retval.SANUnusedBwToLAN = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("LANUnusedBwToSAN");
                retval.LANUnusedBwToSAN = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("Willing");
                retval.Willing = getIntegerFromCIMProperty(delims, cimProperty);

                cimProperty = instance.getProperty("BwPercDcbxGroup0");
                retval.BwPercDcbxGroup0 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup1");
                retval.BwPercDcbxGroup1 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup2");
                retval.BwPercDcbxGroup2 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup3");
                retval.BwPercDcbxGroup3 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup4");
                retval.BwPercDcbxGroup4 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup5");
                retval.BwPercDcbxGroup5 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup6");
                retval.BwPercDcbxGroup6 = getIntegerFromCIMProperty(delims, cimProperty);
                cimProperty = instance.getProperty("BwPercDcbxGroup7");
                retval.BwPercDcbxGroup7 = getIntegerFromCIMProperty(delims, cimProperty);

                cimProperty = instance.getProperty("iSCSIPriorityCoS");
                retval.FCPriorityCoS = getIntegerFromCIMProperty(delims, cimProperty);

                retval.iDcbxTlvSize = 0;
                // get all the bytes from byte array
                cimProperty = instance.getProperty("DcbxParamsBuffer");
                byte[] byteVal = getUint8ArrayFromCIMProperty(cimProperty);

                if (byteVal != null) {
                    if ((byteVal.length > 0) && (byteVal.length < 512)) {
                        int valSize = byteVal.length;
                        retval.iDcbxTlvSize = valSize;

                        for (int i = 0; i < valSize; i++) {
                            retval.DcbxTlvBuffer[i] = byteVal[i];
                        }
                    }
                }

                if (retval.iStatus != 0) {
                    logger.log(Level.SEVERE, "GetPortDCBXParams for port "
                            + instanceId + " returns ERROR");
                }
            }
        } catch (Exception e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCBXParams instances exception..."
                    + e.getMessage());
        }

        return (retval);
    }
    /////////////////////////////////////////////////////////////////

    private int PerformGetPortDCEStats(WBEMClient client, CIMInstance rp, DCEStatsResponse dcbxData) {
        int res = 0;
        CIMArgument[] outArgs = new CIMArgument[2];

        try {
            UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetDCEStats", null, outArgs);
            if (stat.intValue() != 0) {
                logger.log(Level.SEVERE, "GetDCEStats RETURNED ERROR= " + stat.intValue());
                res = dcbxData.iStatus = stat.intValue();
            }
            else
            {
                logger.log(Level.SEVERE, "GetDCEStats RETURNED SUCCESS= " + stat.intValue());
            }
        } catch (WBEMException ex) {
            logger.log(Level.SEVERE, "InvokeMethod GetDCEStats exception " + ex.getMessage());
            dcbxData.iStatus = 1;
            res = 1;
        }
        if (dcbxData.iStatus == 0) {
            String[] StatsNames = (String[]) outArgs[0].getValue();
            UnsignedInteger64[] StatsValues = (UnsignedInteger64[]) outArgs[1].getValue();

            dcbxData.nNumberOfFields = StatsNames.length;
            logger.log(Level.SEVERE, "InvokeMethod GetDCEStats dcbxData.nNumberOfFields "+Integer.valueOf(dcbxData.nNumberOfFields).toString());

            for (int i = 0; i < dcbxData.nNumberOfFields; i++) {
                dcbxData.StatsNames[i] = StatsNames[i];
                dcbxData.StatsValues[i] = StatsValues[i].bigIntegerValue();
            }
        }
        return res;
    }

    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#GetPortDCEStats(java.lang.String, java.lang.String, java.lang.String, com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest)
     */
    @Override
    public DCEStatsResponse GetPortDCEStats(String sessionId, String morStr,
            String urlStr, DCEStatsRequest dcbxReq) {
        DCEStatsResponse retval = new DCEStatsResponse();
        retval.iStatus = 0;

        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

        if (client == null) {
            logger.log(Level.SEVERE, "GetPortDCEStats Error: Cannot get CLIENT object...");
            retval.iStatus = 100;
            return (retval);
        }

        String delims = new String("=");
        boolean bFound = false;

        String instanceIdIn = new String(dcbxReq.acInstanceId);

        try {
            CloseableIterator<CIMInstance> instances = client
                    .enumerateInstances(getMyCIMObjectPath(sessionId,
                            morStr, urlStr, "RenneMexFC_Port",
                            "rennemex/cimv2"), false, false, false, null);
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = instances.next();
                CIMProperty cimProperty = rp.getProperty("InstanceID");
                String instanceId = getStringFromCIMProperty(delims, cimProperty);
                if (instanceId.equalsIgnoreCase(instanceIdIn)) {
                    PerformGetPortDCEStats(client, rp, retval);
                    if (retval.iStatus != 0) {
                        logger.log(Level.SEVERE, "GetPortDCEStats for port "
                                + instanceId + " returns ERROR");
                    }
                    bFound = true;
                    break;
                }
            }

            if (bFound == false) {
                retval.iStatus = 101;
            }
            instances.close();
        } catch (WBEMException e) {
            retval.iStatus = 102;
            logger.log(Level.SEVERE, "GetPortDCEStats instances exception..."
                    + e.getMessage());
        }

        client.close();

        return (retval);
    }

    /* (non-Javadoc)
     * @see com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService#CheckUrlConnection(java.lang.String)
     */
    @Override
    public int CheckUrlConnection(String urlStr) {
        URLConnection uc = null;
        URL testUrl = null;

        InputStream is = null;
        try {
            testUrl = new URL(urlStr);
        } catch (MalformedURLException Ex) {
            return 1;
        }

        try {
            uc = testUrl.openConnection();
        } catch (IOException Ex) {

            return 1;
        }

        try {
            is = uc.getInputStream();
        } catch (IOException Ex) {
            return 1;
        }
        if (is == null) {
            return 1;
        }

        return 0;
    }

    @Override
    public synchronized void warn(String msgString) {
        logger.log(Level.SEVERE, msgString);
    }

    /*
     * private helper methods
     */
    private int getIndexFromArray(String inWWNWithDash, String[] targetPortWWNArray) {
        int index = -1;

        if ((targetPortWWNArray == null) || (targetPortWWNArray.length <= 0)) {
            return (index);
        }

        if ((inWWNWithDash == null) || (inWWNWithDash.isEmpty())) {
            return (index);
        }
        for (int i = 0; i < targetPortWWNArray.length; i++) {
            if (targetPortWWNArray[i].equalsIgnoreCase(stripDash(inWWNWithDash))) {
                index = i;
                break;
            }
        }

        return (index);
    }

    private String stripDash(String inString) {
        String outString = inString;
        String regex = "\\-";

        if (inString == null || inString.length() <= 0) {
            return (outString);
        }

        outString = inString.replaceAll(regex, "");

        return (outString);

    }
}
