package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;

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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

   public iSCSIMiniDumpResponse GetiSCSIMiniDump2(String sessionId, String objId,
                                                 String hostUrl,
                                                 iSCSIMiniDumpRequest request) {
      iSCSIMiniDumpResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetiSCSIMiniDump!");
         return response;
      }
   
   
      response = new iSCSIMiniDumpResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
         client.enumerateInstances(
         getMyCIMObjectPath(sessionId, objId, hostUrl,"QLogiciSCSI_Port","rennemex/cimv2"),
         false, false, false, null);
      
         FCPortEntry dest = null;
      
         while( instances.hasNext() ) {
            
            CIMInstance rp = (CIMInstance) instances.next();
         
            CIMProperty cimProperty = rp.getProperty("InstanceID");                            
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
               continue;
            }
         
            // Now we found our Instance ID
            PerformGetiSCSIMiniDump(client, rp, response);
			
            if (response.status == 0) {
			
               // Now we call the GetFirmwareDumpBuffer
               File file = File.createTempFile(request.minidumpFileName, ".bin");
               response.m_sMiniDumpFileName = file.getAbsolutePath();
               RetrieveiSCSIMiniDumpInfo(client, rp, response, file);
               if (response.status != 0) {
                  logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo for port " + 
                  instanceId + " returns ERROR");
               }
            } else {
               logger.log(Level.SEVERE, "PerformGetiSCSIMiniDump for port " + 
               instanceId + " returns ERROR");
            }
            bFound = true;
            break;
         }
         if (!bFound) {
         // We did not find our instance ID.
            response.status = 101;
         }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
      
         logger.log(Level.SEVERE,"GetiSCSIMiniDump instances exception..." + e.getMessage());
      } catch (IOException ioe) {
         response.status = 110;
      
         logger.log(Level.SEVERE,"GetiSCSIMiniDump instances exception..." + ioe.getMessage());
      }
      client.close();      
      return response;
   }

   private void RetrieveiSCSIMiniDumpInfo(WBEMClient client, 
                                         CIMInstance rp, iSCSIMiniDumpResponse res, File file) {
                                        
      int trip = 0;
      int uPendingBufferSize = 0;
      FileOutputStream fos = null;
   
      if (res.m_uTotalImageBufferSize <=0) {
         logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }   
      try {
         fos = new FileOutputStream(file);
         while ( res.m_uTotalImageBufferSize  > uPendingBufferSize) {
            CIMArgument[] outArgs = new CIMArgument[4];
            CIMArgument[] inArgs  = new CIMArgument [1];
   
            try {
               inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T,trip);
               UnsignedInteger32 stat =
               (UnsignedInteger32) client.invokeMethod(
               rp.getObjectPath(),
               "GetFirmwareDumpBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "iSCSI GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());           
                  res.status = stat.intValue();
                  return;
               }         
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + ex.getMessage());
               res.status = 1;
               return;            
            }
            try {
               if (res.status != 0) {
                  logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer() failed.");
                  return;
               } 
                       
               // Append the returned chunk of the dump to the file
               UnsignedInteger64        ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
               UnsignedInteger8[]       ImageBuffer  = (UnsignedInteger8[])outArgs[1].getValue();
                
               byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
               for (int i = 0; i < ImageBufferSize.intValue(); i++) {
                  BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
               }   
               fos.write(BigByteArray, 0, ImageBufferSize.intValue());
               uPendingBufferSize += ImageBufferSize.longValue();  
               trip++;  
                                
         
            } catch (Exception e) {
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + e.getMessage());  
               res.status = 1;         
               return;
            }
         }      
            
      } catch (IOException e) {
         e.printStackTrace();                
         logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
         res.status = 1;                   
         return;
      } 
      finally {
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();                
               logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
               res.status = 1;                                  
            }
         }
      } 
   }
   
   
   
   public FCoEMiniDumpResponse GetFCoEMiniDump2(String sessionId, String objId,
                                               String hostUrl,
                                               FCoEMiniDumpRequest request) {
      FCoEMiniDumpResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
         return response;
      }
   
   
      response = new FCoEMiniDumpResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
         client.enumerateInstances(
         getMyCIMObjectPath(sessionId, objId, hostUrl,"RenneMexFC_Port","rennemex/cimv2"),
         false, false, false, null);
      
         FCPortEntry dest = null;
      
         while( instances.hasNext() ) {
            
            CIMInstance rp = (CIMInstance) instances.next();
         
            CIMProperty cimProperty = rp.getProperty("InstanceID");                            
            String instanceId = getStringFromCIMProperty(delims, cimProperty);
            if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
               continue;
            }
         
            // Now we found our Instance ID
            PerformGetFCoEMiniDump(client, rp, response);
			
            if (response.status == 0) {
			
               // Now we call the GetFirmwareDumpBuffer
               File file = File.createTempFile(request.minidumpFileName, ".bin");
               response.m_sMiniDumpFileName = file.getAbsolutePath();
               RetrieveFCoEMiniDumpInfo(client, rp, response, file);
               if (response.status != 0) {
                  logger.log(Level.SEVERE, "RetrieveDumpInfo Data for port " + 
                  instanceId + " returns ERROR");
               } else {
                  logger.log(Level.INFO, "RetrieveDumpInfo Data for port " + 
                  instanceId + " returns SUCCESS - " + response.m_sMiniDumpFileName);
               }
            } else {
               logger.log(Level.SEVERE, "PerformGetFCoEMiniDump Data for port " + 
               instanceId + " returns ERROR");
            }
            bFound = true;
            break;
         }
         if (!bFound) {
         // We did not find our instance ID.
            response.status = 101;
         }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
      
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + e.getMessage());
      } catch (IOException ioe) {
         response.status = 110;
      
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + ioe.getMessage());
      }
      client.close();      
      return response;
   }

   private void RetrieveFCoEMiniDumpInfo(WBEMClient client, 
                                         CIMInstance rp, FCoEMiniDumpResponse res, File file) {
                                        
      int trip = 0;
      int uPendingBufferSize = 0;
      FileOutputStream fos = null;
   
      if (res.m_uTotalImageBufferSize <=0) {
         logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
         return;
      }   
      try {
         fos = new FileOutputStream(file);
         while ( res.m_uTotalImageBufferSize  > uPendingBufferSize) {
            CIMArgument[] outArgs = new CIMArgument[4];
            CIMArgument[] inArgs  = new CIMArgument [1];
         
            inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T,trip);

            try {                              
               UnsignedInteger32 stat =
               (UnsignedInteger32) client.invokeMethod(
               rp.getObjectPath(),
               "GetFirmwareDumpBuffer", inArgs, outArgs);
               if (stat.intValue() != 0) {
                  logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());           
                  res.status = stat.intValue();
                  return;
               }         
            } catch (WBEMException ex) {
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + ex.getMessage());
               res.status = 1;
               return;            
            }
            if (res.status != 0) {
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
               return;
            } 
                       
            // Append the returned chunk of the dump to the file
            UnsignedInteger64        ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
            UnsignedInteger8[]       ImageBuffer  = (UnsignedInteger8[])outArgs[1].getValue();
                
            byte[] BigByteArray = new byte[ImageBufferSize.intValue()];
            for (int i = 0; i < ImageBufferSize.intValue(); i++) {
               BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
            }   
            fos.write(BigByteArray, 0, ImageBufferSize.intValue());
            uPendingBufferSize += ImageBufferSize.longValue();  
            trip++;  
                                
         }      
            
      } catch (IOException e) {
         e.printStackTrace();                
         logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
         res.status = 1;                   
         return;
      } finally {
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException e) {
               e.printStackTrace();                
               logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());  
               res.status = 1;                                  
            }
         }
      } 
   }
   
   
   

   @Override
   public FCASaveCaptureResponse GetFCACapture(String sessionId, String objId, String hostUrl, FCASaveCaptureRequest request) {
      FCASaveCaptureResponse response = null;
      WBEMClient client = getWBEMClient(sessionId, objId, hostUrl);
      if (client == null) {
         logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCACapture!");
         return response;
      }
   
   
      response = new FCASaveCaptureResponse();
      
      String delims = new String("=");
      boolean bFound = false;
      String instanceIdIn = new String(request.acInstanceId);
   
      try {      
         CloseableIterator<CIMInstance> instances =
            client.enumerateInstances(
               getMyCIMObjectPath(sessionId, objId, hostUrl,"RenneMex_FCA_Adapter","rennemex/cimv2"),
               false, false, false, null);
      
      
            while( instances.hasNext() ) {
            
               CIMInstance rp = (CIMInstance) instances.next();
         
               CIMProperty cimProperty = rp.getProperty("InstanceID");                            
               String instanceId = getStringFromCIMProperty(delims, cimProperty);
               if (!instanceId.equalsIgnoreCase(instanceIdIn)) {
                  continue;
               }
         
               // Now we found our Instance ID
               PerformGetFCASaveCapture(client, rp, response);
			
               if (response.status == 0) {
                  response.m_sSaveCaptureFileName = request.captureFileName;
                  // Now we call the RetrieveFCASaveCaptureInfo
                  RetrieveFCASaveCaptureInfo(client, rp, response);
               } else {
                  logger.log(Level.SEVERE, "PerformGetFCASaveCapture Data for adapter " + 
                  instanceId + " returns ERROR");
               }
               bFound = true;
               break;
            }
            if (!bFound) {
               // We did not find our instance ID.
               response.status = 101;
            }
      
         instances.close();
      
      } catch (WBEMException e) {
         response.status = 102;
         logger.log(Level.SEVERE,"GetFCoEMiniDump instances exception..." + e.getMessage());
      } 
      client.close();      
      return response;
   }


   private void PerformGetFCASaveCapture(WBEMClient client, CIMInstance rp, FCASaveCaptureResponse res) {
      CIMArgument[] outArgs = new CIMArgument[3];
            
      try {
         UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(
         rp.getObjectPath() ,"GetSaveCaptureFile",null,outArgs);
         if ( stat.intValue() != 0) {
            logger.log(Level.SEVERE, "GetSaveCaptureFile RETURNED ERROR= " + stat.intValue());
            res.status = stat.intValue();
         }         
      } catch (WBEMException ex) {
         logger.log(Level.SEVERE, "InvokeMethod GetSaveCaptureFile exception " + ex.getMessage());
         res.status = 1;            
      }
      
      if (res.status == 0) {      
      
         UnsignedInteger64 uTotalImageBufferSize =
         (UnsignedInteger64) outArgs[0].getValue();               
         res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue();           
      }      
   }

}
