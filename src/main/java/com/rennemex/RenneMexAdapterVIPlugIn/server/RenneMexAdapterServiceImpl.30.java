package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService 
{	
   private void RetrieveFCASaveCaptureInfo(WBEMClient client, CIMInstance rp, FCASaveCaptureResponse res)
   {
      int trip = 0;
      int uPendingBufferSize = 0;
      // Nothing is written and status is left as it came in when the reported size is zero or
      // negative.
      if (res.m_uTotalImageBufferSize <= 0) {               
         logger.log(Level.SEVERE, "RetrieveFCASaveCaptureInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }
      
      FileOutputStream fos = null;
      
      try {
         File captureDir = new File(getServletContext().getRealPath("/")+ "savecapture");
         File file = new File(captureDir, res.m_sSaveCaptureFileName);
         // Canonical-path check so a capture name such as "../x" or a symlink cannot place the
         // file outside the savecapture folder; a rejected name sets status 1 and no file is
         // created.
         if (!isInsideDirectory(captureDir, file)) {
            logger.log(Level.SEVERE, "RetrieveFCASaveCaptureInfo aborts as capture file name is outside the capture folder: " + res.m_sSaveCaptureFileName);
            res.status = 1;
            return;
         }
         // The name may contain subfolders, so the parents are created before the file is opened.
         file.getParentFile().mkdirs();
         file.createNewFile();
         fos = new FileOutputStream(file);
         
         // fetch the capture image chunk by chunk until the total size has been written
         while (res.m_uTotalImageBufferSize > uPendingBufferSize)
         {
            CIMArgument[] outArgs = new CIMArgument[4];
         
            CIMArgument[] inArgs = new CIMArgument[1];
            // trip is sent as CaptureFlags and counts chunks: 0 on the first call, then 1, 2 and
            // so on, one per chunk already written.
            inArgs[0] = new CIMArgument("CaptureFlags", CIMDataType.UINT32_T, trip);
         
            try {                    
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetSaveCaptureFileBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "GetSaveCaptureFileBuffer RETURNED ERROR= " + stat.intValue());
                  res.status = stat.intValue();
                  return;
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer exception " + ex.getMessage());
               res.status = 1;
               return;
            }
         
            if (res.status != 0){
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer() failed.");
               return;   
            }else{
               // Reply values are read by position: slot 0 is the chunk length and slot 1 holds
               // the chunk bytes.
               UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
               UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])(UnsignedInteger8[])outArgs[1].getValue();   
               
               byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
               for (int i = 0; i < ImageBufferSize.intValue(); i++){
                  // Each UnsignedInteger8 (0..255) is narrowed to a byte with the same bit
                  // pattern, e.g. 200 becomes -56.
                  BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
               }
               
               fos.write(BigByteArray, 0, ImageBufferSize.intValue());               
               
               // Running count of bytes written. The loop ends once it reaches or passes the
               // total, e.g. total 10000 with 4096-byte chunks takes three calls (4096, 8192,
               // 10000).
               uPendingBufferSize += ImageBufferSize.longValue();
               trip++;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
         logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer FileIO exception " + e.getMessage());
         res.status = 1;
      }finally{
         if (fos != null) {
            // A failed close sets status 1 even if every chunk was written.
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();
               logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFileBuffer FileIO exception " + e.getMessage());
               res.status = 1;
            }
         }
      }
   }
   
   private static boolean isInsideDirectory(File base, File file) throws IOException
   {
      String basePath = base.getCanonicalPath();
      // The trailing separator stops a sibling like "/app/savecapture2/f" from matching base
      // "/app/savecapture". It also means the base folder itself is never counted as inside.
      if (!basePath.endsWith(File.separator)) {
         basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
   }
   
   @Override
   public int SetSRIOVStatus(String sessionId, String morStr, String urlStr,
                             String instanceID, int sriovStatus, Integer[] sriovVF)
   {
      // Result codes: 100 no client, 101 no adapter with this InstanceID, 102 enumeration failed.
      // Otherwise it is the value from PerformUpdateSRIOVStatus.
      int ret = 0;

      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client to Set SRIOV Status!");
         return 100;
      }
      
      String delims = new String("=");
      
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, 
                                                         "RenneMex_Adapter", "rennemex/cimv2"),
                                                         false, false, false, null);
         FCPortEntry dest = null;
         
         // RenneMex_Adapter
         while (instances.hasNext()) {
            CIMInstance rp = (CIMInstance)instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            // InstanceID is matched without regard to case. Only the first matching adapter is
            // updated.
            if (!instanceId.equalsIgnoreCase(instanceID))
            {
               continue;
            }
         
            ret = PerformUpdateSRIOVStatus(client, rp, sriovStatus, sriovVF);
            if (ret != 0) {
               logger.log(Level.SEVERE, "PerformUpdateSRIOVStatus for adapter " + instanceId + " returns ERROR");
            }
            
            bFoundUpdated = true;

            break;
         }
            
         if (!bFoundUpdated) {
            logger.log(Level.SEVERE, "Cannot find Adapter for SRIOV status.");
            ret = 101;
         }
            
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "SetSRIOVStatus exception." + e.getMessage());
         ret = 102;
      }
      // Always reached, because every WBEMException is caught above.
      client.close();
      
      return ret;
   }
   private int PerformUpdateSRIOVStatus(WBEMClient client, CIMInstance rp, int sriovStatus, Integer[] sriovVF)
   {
      
      int res = 0;
         
      CIMArgument[] outArgs = new CIMArgument[1];
      CIMArgument[] inArgs = new CIMArgument[2];
      inArgs[0]   = new CIMArgument("sriov_status", CIMDataType.UINT32_T, sriovStatus);
      inArgs[1]   = new CIMArgument("sriov_vf", CIMDataType.UINT32_ARRAY_T, sriovVF);
      // ReturnCode is pre-seeded with 0 and read back only when the method status is 0.
      outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
     
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetSRIOVStatus", inArgs, outArgs);

         if (stat.intValue() != 0) {
            logger.log(Level.SEVERE,
               "RenneMexAdapterSericeImpl/PerformUpdateSRIOVStatus RETURNED ERROR= " + stat.intValue());
            
            res = stat.intValue();
         }
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod PerformUpdateSRIOVStatus exception " + ex.getMessage());
         res =  1;
      }
      
      // A nonzero method status, or 1 from an exception, wins over the ReturnCode out argument.
      if (res == 0)
      {
         int nReturnCode  = getOutArgIntByName(outArgs, "ReturnCode");
         if (nReturnCode != 0 )
         {
            res = nReturnCode;
         }
      }
      
      return res;      
   }

   @Override
   public int SetFCFPrimVLANConfig(String sessionId, String morStr, String urlStr,
                                   String instanceID, int fcfPriSelEnable, int fcfPrimVLANId)
   {
      // Result codes: 100 no client, 101 no port with this InstanceID, 102 enumeration failed.
      // Otherwise it is the value from PerformSaveFCFPrimVLANConfig.
      int ret = 0;

      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client to Set FCF VLAN Configuration!");
         return 100;
      }
      
      String delims = new String("=");
      
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, 
                                                         "RenneMexFC_Port", "rennemex/cimv2"),
                                                         false, false, false, null);
         FCPortEntry dest = null;
         
         // RenneMexFC_Port
         while (instances.hasNext()) {
            CIMInstance rp = (CIMInstance)instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            // InstanceID is matched without regard to case. Only the first matching port is
            // configured.
            if (!instanceId.equalsIgnoreCase(instanceID))
            {
               continue;
            }
         
            ret = PerformSaveFCFPrimVLANConfig(client, rp, fcfPriSelEnable, fcfPrimVLANId);
            if (ret != 0) {
               logger.log(Level.SEVERE, "PerformSaveFCFPrimVLANConfig for FC Port " + instanceId + " returns ERROR");
            }
            
            bFoundUpdated = true;

            break;
         }
            
         if (!bFoundUpdated) {
            logger.log(Level.SEVERE, "Cannot find FC Port for FCF Configuration.");
            ret = 101;
         }
            
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "SetFCFPrimVLANConfig exception." + e.getMessage());
         ret = 102;
      }
      client.close();
      
      return ret;
   }
   private int PerformSaveFCFPrimVLANConfig(WBEMClient client, CIMInstance rp, int fcfPriSelEnable, int fcfPrimVLANId)
   {
      
      int res = 0;
         
      CIMArgument[] outArgs = new CIMArgument[1];
      CIMArgument[] inArgs = new CIMArgument[2];
      // The VLAN id goes out as signed 32-bit and the enable flag as unsigned 8-bit, matching the
      // provider's parameter types.
      inArgs[0]   = new CIMArgument("FCFPrimVLANId", CIMDataType.SINT32_T, fcfPrimVLANId);
      inArgs[1]   = new CIMArgument("FCFPriSelEnable", CIMDataType.UINT8_T, fcfPriSelEnable);
      outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
     
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "SetFCFPrimVLANConfig", inArgs, outArgs);

         if (stat.intValue() != 0) {
            logger.log(Level.SEVERE,
               "RenneMexAdapterServiceImpl/PerformSaveFCFPrimVLANConfig RETURNED ERROR= " + stat.intValue());
            
            res = stat.intValue();
         }
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod PerformSaveFCFPrimVLANConfig exception " + ex.getMessage());
         res =  1;
      }
      
      // A nonzero method status, or 1 from an exception, wins over the ReturnCode out argument.
      if (res == 0)
      {
         int nReturnCode  = getOutArgIntByName(outArgs, "ReturnCode");
         if (nReturnCode != 0 )
         {
            res = nReturnCode;
         }
      }
      
      return res;      
   }
   
   @Override
   public Map<String, Integer> FCASetTargetMaxIO(String sessionId, String morStr, String urlStr, String[] adapterInstanceId, String[] targetInstanceId, Integer[] maxIOSize) 
   {
      Map<String, Integer> map = new HashMap<String, Integer>();
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {         
         logger.log(Level.SEVERE, "Error: Cannot create Client for Set Target Max IO!");
         map.put("ReturnCode", -100);
         return map;
      }
      
      String delims = new String("=");
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_SAN", "rennemex/cimv2"), false, false, false, null);
         
         // Only the first RenneMex_FCA_SAN instance is used; the adapter and target arrays are
         // passed to it whole.
         if (instances.hasNext()) {
            CIMInstance rp = (CIMInstance)instances.next();
            
            int res;
            
            CIMArgument<?>[] inArgs = new CIMArgument[3];
            CIMArgument<?>[] outArgs  = new CIMArgument[2];
            inArgs[0] = new CIMArgument("FCAInstanceID", CIMDataType.STRING_ARRAY_T, adapterInstanceId);
            inArgs[1] = new CIMArgument("TargetInstanceID", CIMDataType.STRING_ARRAY_T, targetInstanceId);
            inArgs[2] = new CIMArgument("maxOutstandingIO", CIMDataType.UINT32_ARRAY_T, maxIOSize);
            outArgs[0] = new CIMArgument("ReturnValue", CIMDataType.UINT32_ARRAY_T, maxIOSize);
            outArgs[1] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
            
            try 
            {                    
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "targetSet", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "SET TARGET MAX IO EXECUTION FAILED= " + stat.intValue());
                  // Errors in this method are negative: -100 no client, -stat for a failed call,
                  // -200 for a WBEM exception. Otherwise the value is the device ReturnCode.
                  res = -stat.intValue();
               }else{                  
                   //get return value
                  res = getOutArgIntByName(outArgs, "ReturnCode");
                  if (res != 0) {
                     logger.log(Level.SEVERE, "SET TARGET MAX IO RETURNED ERROR=" + res );                                       
                  }
                                        
                  // Entry i of the returned array is paired with targetInstanceId[i], so the reply
                  // must not be longer than targetInstanceId.
                  int[] retArray = getOutArgIntArrayByName(outArgs, "ReturnValue");                  
                  if (retArray != null && retArray.length > 0) {                  
                     for (int i = 0; i < retArray.length; i ++) {      
                        map.put(targetInstanceId[i], retArray[i]);
                     }
                  }
               }                                  
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod SET TARGET MAX IO exception " + ex.getMessage());
               res = -200;
            }
            
            // "ReturnCode" is added only when a RenneMex_FCA_SAN instance exists. With no instance,
            // or if enumeration throws, the map comes back without it.
            map.put("ReturnCode",res);
         }
                        
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "RenneMex_FCA_SAN for SET TARGET MAX IO instances exception..." + e.getMessage());
      }
      
      client.close();
      
      return map;
   }
   
   @Override
   public int FCASetPortFCInfo(String sessionId, String morStr, String urlStr, String portInstanceId, int linkRate, int connectOption, int exThrottle) 
   {
      int res = 0;
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for Set Port FC Info!");
         return -100;
      }
      
      String delims = new String("=");
      boolean bFoundUpdated = false;
  
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort", "rennemex/cimv2"), false, false, false, null);
   
          for ( ;instances.hasNext(); ) {
            CIMInstance rp = (CIMInstance)instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String portId = getStringFromCIMProperty(delims, cimProperty);
            if (!portInstanceId.equalsIgnoreCase(portId))
            {
               continue;
            }
         
            CIMArgument<?>[] inArgs = new CIMArgument[3];
            CIMArgument<?>[] outArgs = new CIMArgument[1];
            inArgs[0]   = new CIMArgument("fcProgrammedLinkRate", CIMDataType.UINT32_T, linkRate);
            // connectOption is sent as unsigned 8-bit, while the throttle is signed 32-bit.
            inArgs[1]   = new CIMArgument("connectOption", CIMDataType.UINT8_T, connectOption);
            inArgs[2]   = new CIMArgument("iExecutionThrottle", CIMDataType.SINT32_T, exThrottle);
            outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, 0);
                        
            try {
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "setFCInfo", inArgs, outArgs);
      
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE,
                     "SET PORT FC INFO EXECUTION FAILED= " + stat.intValue());
                  
                  // Error codes here are negative: -100 no client, -stat for a failed call, -200
                  // for a WBEM exception, -101 for an enumeration failure, -103 when no port
                  // matches.
                  res = -stat.intValue();
               }else{                       
                  res = getOutArgIntByName(outArgs, "ReturnCode");                  
                  if (res != 0) {
                     logger.log(Level.SEVERE, "SET PORT FC INFO RETURNED ERROR=" + res );                                       
                  }                                    
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod SetFCInfo exception " + ex.getMessage());
               res = -200;
            }
            bFoundUpdated = true;
            break;
         }
                               
         instances.close();
      } catch (WBEMException e) {
         logger.log(Level.SEVERE, "RenneMex_FCA_FCPort instance for FCASetPortFCInfo eception..." + e.getMessage());
         res = -101;
      }      
      client.close();
      
      // This check runs after the catch. An enumeration failure before a match therefore reports
      // -103, not -101.
      if (!bFoundUpdated) {
         logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for SetPortFCInfo");
         res = -103;        
      }
           
      return res;
   }
   
   @Override
   public FCASFPData FCAGetPortSFPData(String sessionId, String morStr, String urlStr, String portInstanceId)
   {
      FCASFPData retval = new FCASFPData();
      retval.iErrorCode = 0;
      
      WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);      
      if (client == null) {
         logger.log(Level.SEVERE, "FCAGetPortSFPData Error: Cannot get CLIENT object...");  
         retval.iErrorCode = -100;
         return retval;        
      }
      
      String delims = new String("=");
   
      boolean bFound = false;
      
      try {
         CloseableIterator<CIMInstance> instances = 
            client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort", "rennemex/cimv2"), false, false, false, null);
   
            for ( ;instances.hasNext(); ) {
            CIMInstance rp = (CIMInstance)instances.next();
            
            CIMProperty cimProperty = rp.getProperty("InstanceID");
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(portInstanceId))
            {
               continue;
            }
         
            CIMArgument<?>[] outArgs = new CIMArgument[5];
            
            try {
               // getSFPInfo takes no input arguments, so null is passed.
               UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "getSFPInfo", null, outArgs);
      
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "InvokeMethod GetSFPInfo Failed = " + stat.intValue());
                  
                  // Codes here are mixed in sign: the method status, the device ReturnCode, 1 on a
                  // WBEM exception, 2 for oversize data, 102 when enumeration fails, -100 with no
                  // client, -103 when no port matches.
                  retval.iErrorCode = stat.intValue();
               }else{
                  int res = getOutArgIntByName(outArgs, "ReturnCode"); 
                  
                  if (res != 0) {
                     logger.log(Level.SEVERE, "GetSFPInfo RETURNED ERROR= " + res);                                       
                     
                     retval.iErrorCode = res;
                  }                  
               }
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetSFPData exception " + ex.getMessage());
               retval.iErrorCode = 1;
            }
            
            if (retval.iErrorCode == 0) {
               // SFP bytes come back in out-argument slot 3.
               UnsignedInteger8[] SFPData = (UnsignedInteger8[])(UnsignedInteger8[])outArgs[3].getValue();  
               // At most 1024 bytes are copied into rawdata. A longer reply sets error 2 and
               // leaves iSize unset.
               if (SFPData.length <= 1024) {
                  for (int i = 0; i < SFPData.length; i ++) {
                     retval.rawdata[i] = (byte) SFPData[i].shortValue();   
                  }
               
                  retval.iSize = SFPData.length;
               }else{
                  logger.log(Level.SEVERE, "GetSFPInfo returned size too big = " + SFPData.length);
              
                  retval.iErrorCode = 2;
               }
            }
           
            bFound = true;
            break;   
         }
            
         instances.close();
      } catch (WBEMException e) {
         retval.iErrorCode = 102;
         logger.log(Level.SEVERE, "FCAGetPortSFPData Error instances exception..." + e.getMessage());
      }
      
      client.close();
      
      // This check runs after the catch. An enumeration failure before a match therefore reports
      // -103, not the 102 set above.
      if (!bFound) {
         logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort instance for FCAGetPortSFPData");
         retval.iErrorCode = -103;      
      }
           
      return retval;
   }
      
}
