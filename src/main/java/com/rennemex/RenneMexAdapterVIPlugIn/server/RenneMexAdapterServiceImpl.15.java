package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResponse;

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

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements
		RenneMexAdapterService {
	
	/**
	 * Rejects file names that resolve outside the folder. Canonical paths resolve ".." and links
	 * before the compare. The trailing separator stops a sibling with the same prefix from
	 * passing: "/x/minidump2/a" does not start with "/x/minidump/". The IOException lands in the
	 * caller's IOException handler, which sets status 1.
	 */
	private static void checkInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Mini-dump file name resolves outside " + folder.getPath());
		}
	}
	
	/**
	 * Asks the provider to prepare a firmware dump, with no input arguments. res.status becomes
	 * the provider's return code, or 1 on a WBEM exception. The total size is read only when the
	 * status stays 0.
	 */
	private void PerformGetFCoEMiniDump(WBEMClient client, CIMInstance rp, 
			FCoEMiniDumpResponse res){
		
		UnsignedInteger32  stat;
        CIMArgument[] outArgs = new CIMArgument[3];
  
		try {
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "GetFirmwareDump",
		                    null,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "GetFirmwareDump RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDump exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			// outArgs[0] is taken as the total dump size. RetrieveFCoEMiniDumpInfo uses it as the
			// loop bound.
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}	
	

	private void RetrieveFCoEMiniDumpInfo(WBEMClient client, CIMInstance rp,
									 FCoEMiniDumpResponse res){
		int trip = 0;		
		int uPendingBufferSize = 0;
		FileOutputStream fos = null;		
		
		// A zero or negative total returns before any file is created, and res.status is left
		// unchanged.
		if( res.m_uTotalImageBufferSize <= 0){
			logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}
			
		try{	        
        		 // Create file
			   String sDumpDir = getServletContext().getRealPath("/") + "minidump";
			   File file = new File(sDumpDir + System.getProperty("file.separator") + res.m_sMiniDumpFileName );
			   // The check runs before mkdirs and createNewFile, so a rejected name creates no
			   // directory or file.
			   checkInsideFolder(new File(sDumpDir), file);
			   file.getParentFile().mkdirs();
			   file.createNewFile();
		
    		    fos = new FileOutputStream(file);
    		    		    		    
    			// Pulls the dump chunk by chunk until the bytes received reach the total reported
    			// by the earlier GetFirmwareDump call.
    			while(res.m_uTotalImageBufferSize > uPendingBufferSize){
    				UnsignedInteger32  stat;
    				CIMArgument[] outArgs = new CIMArgument[4];
    				
    				CIMArgument[] inArgs = new CIMArgument[1];
    				// DumpFlags carries the chunk counter: 0 on the first call, then 1, 2 and so
    				// on.
    				inArgs[0] = new CIMArgument("DumpFlags",  CIMDataType.UINT32_T, trip);
    	               
    				try {
    					stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
    					                   "GetFirmwareDumpBuffer",
    					                    inArgs,
    					                   outArgs);

    					if (stat.intValue() != 0) {				
    						logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " +stat.intValue());
    						res.status = stat.intValue();
    						// A provider error leaves the loop with the partial file kept. The
    						// finally block still closes the stream.
    						break;
    					}
    				} catch (WBEMException ex) {
    					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " +ex.getMessage());
    					res.status = 1;
    					// Returning from inside the outer try still runs the finally block, so the
    					// stream is closed.
    					return;
    				}    				
    				
    				if(res.status != 0) {
    					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
    					break;
    				}
    		    
    				UnsignedInteger64  ImageBufferSize; 
    				ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
    				
    				UnsignedInteger8[] ImageBuffer;
    				ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();
    				  
    				// Each UnsignedInteger8 holds 0..255. Casting its short value to byte keeps
    				// the low eight bits, so 200 is stored as -56 and written to the file as the
    				// same byte.
    				byte BigByteArray[] = new byte[ImageBufferSize.intValue()];
    				for(int i=0; i<ImageBufferSize.intValue(); i++)
    				 {
    					BigByteArray[i] = (byte)ImageBuffer[i].shortValue();
    				 }
    		    				
    				// Only the reported chunk length is written, even if the buffer array is
    				// longer.
    				fos.write(BigByteArray, 0, ImageBufferSize.intValue());
    				
    				uPendingBufferSize += ImageBufferSize.longValue();
    				
    				++trip;
    			}
	    } catch (IOException e) {
	    	e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " +e.getMessage());
			res.status = 1;
	   
	    } finally {
            try {
            	if( fos != null )
            		fos.close();            		
            } catch (IOException e) {
                e.printStackTrace();
        		logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " +e.getMessage());
        		res.status = 1;
            }
     }

	}
	
	
	/**
	 * Retrieves Saved Adapter Information
	 * 
	 * @param sessionId identifies  the client's session id
	 * @param morStr
	 * @param urlStr
	 * @param req SaveAdapterInfoRequest structure that identifies the adapter instance.
	 *        
	 * @return response: The response SaveAdapterInfoResponse structure containing Save Adapter Information data.
	 */
	@Override
	public SaveAdapterInfoResponse GetSavedAdapterInfo(String sessionId, String morStr, String urlStr, SaveAdapterInfoRequest req) {
		WBEMClient client;	
		SaveAdapterInfoResponse res=null;		
		boolean           bFound = false;
		String            instanceId;
		FCPortEntry       dest=null;
	    String            delims;


		client = getWBEMClient(sessionId, morStr, urlStr);
		
		if(client == null){
			logger.log(Level.SEVERE, "Error: Cannot create Client for getSavedAdapterInfo!");
			// The caller gets null, not a response with a status, when no client can be created.
			return null;
		}
		
		res = new SaveAdapterInfoResponse();		
	
		delims = new String("=");
		bFound = false;
		  
		String instanceIdIn = new String(req.acInstanceId); 
		  
        try {
            CloseableIterator<CIMInstance> instances =
					client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"),
						false, false, false, null);

            while (instances.hasNext()) {
                 CIMInstance rp = (CIMInstance) instances.next();
				 CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
				 instanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				// The match ignores case, and only the first matching port is processed.
				if (instanceId.equalsIgnoreCase(instanceIdIn)){
						  PerformSaveAdapterInfo(client, rp, req.nInfoType, res);

						  
						  if( res.status == 0){
							  // The request's file name has to be set before
							  // RetrieveSavedAdapterInfo runs, because that method builds the
							  // output path from it.
							  res.m_sMiniDumpFileName = req.minidumpFileName;
							  
							  RetrieveSavedAdapterInfo(client, rp, req.nInfoType, res);
							
							  if( res.status != 0)
								  logger.log(Level.SEVERE, "SaveAdapterInfo Data for port " + instanceId + " returns ERROR" );	
							  else
								  logger.log(Level.INFO, "SaveAdapterInfo Data for port " + instanceId + " returns SUCCESS - " + res.m_sMiniDumpFileName);							
						  }
						  else{
							  logger.log(Level.SEVERE, "SaveAdapterInfo Data for port " + instanceId + " returns ERROR");								  
						  }
					
					bFound = true;
					break;
				  }
            }

            if( !bFound )
			{
					// 101 means no port's InstanceID matched the request. 102 below means the
					// enumeration itself threw.
					res.status = 101;
			}

            instances.close();
		} catch (WBEMException e) {
			res.status = 102;
			logger.log(Level.SEVERE, "SaveAdapterInfo instances exception..." +e.getMessage());
		}

		// Reached on both the success and the WBEMException paths, so the client is always closed
		// once it was created.
		client.close();		
		return res;
	}

    private void PerformSaveAdapterInfo(WBEMClient client, CIMInstance rp, int nInfoType,
			SaveAdapterInfoResponse res){
		
		UnsignedInteger32  stat;
		
        // The info type chosen by the caller is passed through as a UINT32 argument.
        CIMArgument inArgs1 = new CIMArgument("InfoType", CIMDataType.UINT32_T, nInfoType);
     	CIMArgument inArgs[] = new CIMArgument[1];
     	inArgs[0] = inArgs1;
     	
        CIMArgument[] outArgs = new CIMArgument[3];
  
		try {
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "SaveAdapterInfo",
		                    inArgs,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "SaveAdapterInfo RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			} else {
				logger.log(Level.INFO, "PerformSaveAdapterInfo: SaveAdapterInfo is successful.");
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod SaveAdapterInfo exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			// outArgs[0] is taken as the total size of the saved information.
			// RetrieveSavedAdapterInfo uses it as the loop bound.
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}
	
	private void RetrieveSavedAdapterInfo(WBEMClient client, CIMInstance rp,
			 int nInfoType, SaveAdapterInfoResponse res){
		int trip = 0;		
		int uPendingBufferSize = 0;
		FileOutputStream fos = null;		
		
		
		if( res.m_uTotalImageBufferSize <= 0){
			logger.log(Level.SEVERE, "RetrieveSavedAdapterInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}
			
		try{	        
			// On Unix-like systems the dump goes under /var/tmp
			String sRootPath = System.getProperty("file.separator");
			// A "/" separator is taken to mean a Unix-like system. Otherwise the root stays the
			// separator itself, so on Windows the folder is "\minidump".
			if (sRootPath.contains("/")) {
				sRootPath = "/var/tmp/";
			}
			
			String sDumpDir = sRootPath + "minidump";
			File file = new File(sDumpDir + System.getProperty("file.separator") + res.m_sMiniDumpFileName );	
			checkInsideFolder(new File(sDumpDir), file);
			
			// The absolute path replaces the bare name before any data is written, so the response
			// reports the full location even if later steps fail.
			res.m_sMiniDumpFileName = file.getAbsolutePath();			
			
			   file.getParentFile().mkdirs();
			   file.createNewFile();
		
    		    fos = new FileOutputStream(file);
    		    		    		    
    			while(res.m_uTotalImageBufferSize > uPendingBufferSize){
    				UnsignedInteger32  stat;
    				CIMArgument[] outArgs = new CIMArgument[4];
    				
    				// InfoType is sent again with every chunk request, next to the chunk counter
    				// in DumpFlags.
    				CIMArgument[] inArgs = new CIMArgument[2];    			    
                    inArgs[0] = new CIMArgument("InfoType", CIMDataType.UINT32_T, nInfoType);
                    inArgs[1] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
    				    				
    				try {
    					stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
    					                   "GetAdapterSavedInfoBuffer",
    					                    inArgs,
    					                   outArgs);

    					if (stat.intValue() != 0) {				
    						logger.log(Level.SEVERE, "GetAdapterSavedInfoBuffer RETURNED ERROR= " +stat.intValue());
    						res.status = stat.intValue();
			
    						break;
    					}
    					else{
    						logger.log(Level.INFO, "RetrieveSavedAdapterInfo : GetAdapterSavedInfoBuffer is successful uPendingBufferSize = " + uPendingBufferSize);
    					}
    				} catch (WBEMException ex) {
    					logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer exception " +ex.getMessage());
    					res.status = 1;
    					return;
    				}    				
    				
    				if(res.status != 0) {
    					logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer() failed.");
    					break;
    				}
    				
    				UnsignedInteger64  ImageBufferSize; 
    				ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
    				
    				UnsignedInteger8[] ImageBuffer;
    				ImageBuffer = (UnsignedInteger8[])outArgs[1].getValue();
    				  
    				byte BigByteArray[] = new byte[ImageBufferSize.intValue()];
    				for(int i=0; i<ImageBufferSize.intValue(); i++)
    				 {
    					BigByteArray[i] = (byte)ImageBuffer[i].shortValue();
    				 }
    		    				
    				fos.write(BigByteArray, 0, ImageBufferSize.intValue());
    				
    				uPendingBufferSize += ImageBufferSize.longValue();
    				
    				++trip;
    			}
	    } catch (IOException e) {
	    	e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer FileIO exception " +e.getMessage());
			res.status = 1;
	   
	    } finally {
            try {
            	if( fos != null )
            		fos.close();            		
            } catch (IOException e) {
                e.printStackTrace();
        		logger.log(Level.SEVERE, "InvokeMethod GetAdapterSavedInfoBuffer FileIO exception " +e.getMessage());
        		res.status = 1;
            }
     }
	}
	/**
	 * Retrieve NIC miniDump
	 * 
	 * @param sessionId
	 * @param morStr
	 * @param urlStr
	 * @param req
	 * @return NicMiniDumpResponse
	 */
	@Override
	public NicMiniDumpResponse GetNicMiniDump(String sessionId, String morStr, String urlStr, NicMiniDumpRequest req) {
		WBEMClient client;	
		NicMiniDumpResponse res=null;		
		boolean           bFound = false;
		String            instanceId;
		FCPortEntry       dest=null;
	    String            delims;


		client = getWBEMClient(sessionId, morStr, urlStr);
		
		if(client == null){
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetFCoEMiniDump!");
			return null;
		}
		
		res = new NicMiniDumpResponse();		
	
		delims = new String("=");
		bFound = false;
		  
		String instanceIdIn = new String(req.acInstanceId); 
		  
        try {
            CloseableIterator<CIMInstance> instances =
					client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexNIC_EthernetPort", "rennemex/cimv2"),
						false, false, false, null);

            while (instances.hasNext()) {
                 CIMInstance rp = (CIMInstance) instances.next();
				 CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
				 instanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				if (instanceId.equalsIgnoreCase(instanceIdIn)){
						  PerformGetNicMiniDump(client, rp, res, req);

						  
						  // The dump is only retrieved when the firmware dump request succeeded.
						  // The request's file name is copied into the response first.
						  if( res.status == 0){
							  res.m_sMiniDumpFileName = req.minidumpFileName;
							  
							  RetrieveNicMiniDumpInfo(client, rp, res);
							
							  if( res.status != 0)
								  logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId + " returns ERROR" );									  
						  }
						  else{
							  logger.log(Level.SEVERE, "GetNicMiniDump Data for port " + instanceId + " returns ERROR");								  
						  }
					
					bFound = true;
					break;
				  }
            }

            // 101 means no Ethernet port matched. 102 below means the enumeration threw.
            if( !bFound )
			{
					res.status = 101;
			}

            instances.close();
		} catch (WBEMException e) {
			res.status = 102;
			logger.log(Level.SEVERE, "GetFCoEMiniDump instances exception..." +e.getMessage());
		}

		// Closed on both the success and the WBEMException paths.
		client.close();		
		
		return res;
	}

	private void PerformGetNicMiniDump(WBEMClient client, CIMInstance rp, 
			NicMiniDumpResponse res, NicMiniDumpRequest req){
		
		UnsignedInteger32  stat;
        CIMArgument[] outArgs = new CIMArgument[3];
        CIMArgument[] inArgs = new CIMArgument[1];
  
		try {
			
			// OnDemand is sent as a UINT64 holding 1 or 0, taken from the request flag.
			if( req.m_OnDemand )
				inArgs[0] = new CIMArgument("OnDemand",  CIMDataType.UINT64_T, 1);
			else
				inArgs[0] = new CIMArgument("OnDemand",  CIMDataType.UINT64_T, 0);
				
			// Unlike the FCoE variant, this call passes the OnDemand input argument.
			stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
		                   "GetFirmwareDump",
		                    inArgs,
		                   outArgs);

			if (stat.intValue() != 0) {				
				logger.log(Level.SEVERE, "GetFirmwareDump RETURNED ERROR= " +stat.intValue());
				res.status = stat.intValue();
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDump exception " +ex.getMessage());
			res.status = 1;
		}

		if(res.status == 0)
		{
			UnsignedInteger64  uTotalImageBufferSize; 
			uTotalImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();	      
	        res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue(); 
		}	
	}	
	
}
