package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParamsResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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

	//Private helper methods
	//retrieve NIC Phantom Core Dump
	private void RetrieveNicPhantomCoreDumpInfo(WBEMClient client, CIMInstance rp,
			NicPhantomCoreDumpResponse res) 
	{
		int trip = 0;
		int uPendingBufferSize = 0;
        
        // The caller must set the total size before calling. A size of zero or less returns
        // without creating a file or touching status.
        if(res.m_uTotalImageBufferSize <= 0)
        {        	
			logger.log(Level.SEVERE,
					"RetrieveNicPhantomCoreDumpInfo aborts as total image buffer size is less than or equal to zero.");							
			return;
        }
        
        FileOutputStream fos = null;
        try 
        {
            File dumpDir = new File(getServletContext().getRealPath("/") + "minidump");
            File file = new File(dumpDir, res.m_sMiniDumpFileName);
            // The trailing separator keeps a sibling such as "minidump2" from passing the prefix
            // test. Any name whose canonical path falls outside the minidump directory (for
            // example "../x" or an absolute path) is rejected before a file is created.
            if (!file.getCanonicalPath().startsWith(dumpDir.getCanonicalPath() + File.separator))
            {
            	throw new IOException("Invalid minidump file name: " + res.m_sMiniDumpFileName);
            }
            // This creates the minidump directory if it is missing. The FileOutputStream below
            // truncates any existing file of the same name.
            file.getParentFile().mkdirs();
            file.createNewFile();
                    	
        	fos = new FileOutputStream(file);
                    	
            // uPendingBufferSize counts the bytes written so far. The bound is refreshed from
            // every reply, so the loop ends once the written bytes reach the device-reported
            // total.
            while(res.m_uTotalImageBufferSize > uPendingBufferSize)
            {
                CIMArgument outArgs[] = new CIMArgument[4];
                CIMArgument inArgs[]  = new CIMArgument[1];

                try 
                {             			
               		// DumpFlags carries the number of chunks written so far. It is 0 on the first
               		// call and advances only after a chunk has been written.
               		inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
               		UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
                    		"GetPhantomCoreDumpBuffer", inArgs, outArgs);
                	if (stat.intValue() != 0) {
                   		logger.log(Level.SEVERE,"NIC GetPhantomCoreDumpBuffer RETURNED ERROR= " + stat.intValue());
                   		res.status = stat.intValue();
                   		break;
                	}
                
                	Integer nExecStatus = getOutArgIntByName(outArgs, "MethodExecutionStatus");
                
                	// A nonzero execution status means the chunk is not ready. After a 5 s wait
                	// the same trip value is requested again, and this repeats until the status
                	// turns zero or another failure breaks out.
                	if(nExecStatus != 0)
                	{                
                		try {
                			Thread.sleep(5000);
                		} 
                		catch (Exception ex) {
                   			logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + ex.getMessage());
                		}
                		continue;
               		}
                  
                	// The total from the latest reply replaces the caller's estimate and becomes
                	// the loop bound.
                	res.m_uTotalImageBufferSize = getOutArgLongByName(outArgs, "TotalImageBufferSize");
                               	
                } 
                catch (WBEMException ex) 
                {
               		logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + ex.getMessage());
                	res.status = 1;
                	break;
                }
              
                try 
                {
                	// The caller must pass status 0. Otherwise the first reply is logged as a
                	// failure and nothing is written.
                	if(res.status == 0)
                	{
                		// The out arguments are read by position: index 0 holds the chunk length
                		// and index 1 holds the byte array.
                		UnsignedInteger64  ImageBufferSize = (UnsignedInteger64) outArgs[0].getValue();
                		UnsignedInteger8[] ImageBuffer     = (UnsignedInteger8[]) outArgs[1].getValue();
                	
                		byte[] BigByteArray = new byte[ImageBufferSize.intValue()]; 

                  		for (int i = 0;i < ImageBufferSize.intValue(); i++) {
                        	// Each unsigned value 0..255 is narrowed to a signed byte with its bit
                        	// pattern kept, so 200 is stored as -56.
                        	BigByteArray[i] = (byte) ImageBuffer[i].shortValue();
                  		}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());
						uPendingBufferSize += ImageBufferSize.longValue();
                  	}
                  	else
                  	{
                  		logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer() failed.");
                  		break;
                  	}

                  	trip++;
                } 
                catch(Exception e)
                {
                	logger.log(Level.SEVERE,"InvokeMethod NIC GetPhantomCoreDumpBuffer exception " + e.getMessage());
                	res.status = 1;
                	break;
                }               
            }           	
        }
        catch (IOException e) 
        {
        	e.printStackTrace();
            logger.log(Level.SEVERE,"InvokeMethod NIC GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
            res.status = 1;
        }
        finally
        {
        	// The stream is closed on every path, and a failed close also reports status 1.
        	if(fos != null)
        	{
        		try {fos.close();} 
				catch (IOException e) 
				{
					e.printStackTrace();
					logger.log(Level.SEVERE,"InvokeMethod NIC GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			    	res.status = 1;
				}
        	}
           	
        }
	}
	
	//Perform Ethernet port parameter update
	private void PerformNicParamsUpdate(String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp,
			SetNicPortParameters nicParams, SetNicPortParamsResult result)
	{
		// count must equal the length of propertyName, and newValue[i] must match propertyName[i]
		// by index.
		int count = 8;
		String[] propertyName = { "max_jumbo_buffers", "rx_buffers", "tx_buffers", "rx_checksumming",
								  "rx_coalesce_usecs", "rx_max_coalesced_frames", "tx_coalesce_usecs", "tx_max_coalesced_frames" };

		CIMDataType[] propDataType = new CIMDataType[count];
   	   	Object[] newValue          = new Object[count]; 

    
   	   	//Retrieve current value object types
   	   	for(int i = 0; i < count; i++)
   	   	{
   	   		// Types come from the existing instance, so each new value is sent with the type the
   	   		// provider already declares.
   	   		CIMProperty cimProperty = rp.getProperty(propertyName[i]);
   	   		propDataType[i] = cimProperty.getDataType();
   	   	}
    
   	   	//Populate new value
   	   	newValue[0] = nicParams.m_iMaxJumboBuffers;
   	   	newValue[1] = nicParams.m_iRxBuffers;
   	   	newValue[2] = nicParams.m_iTxBuffers;
   	   	newValue[3] = nicParams.m_iRxChecksumming;
   	   	newValue[4] = nicParams.m_iRxCoalesceUsecs;
   	   	newValue[5] = nicParams.m_iRxMaxCoalescedFrames;
   	   	newValue[6] = nicParams.m_iTxCoalesceUsecs;
   	   	newValue[7] = nicParams.m_iTxMaxCoalescedFrames;
    
   	   	CIMProperty[] prop         = new CIMProperty[count];
   	   	CIMProperty[] newProps     = null;
   	   	CIMInstance   newInst      = null;
    
   	   	CIMProperty[] keyProps = rp.getKeys();
    
   	   	//Prepare property structure
   	   	for(int j = 0; j < count; j++)
   	   	{
   	   		// The new array is laid out with the key properties first and the eight new values
   	   		// after them. Only the array built in the last pass is kept.
   	   		prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
    
   	   		newProps = new CIMProperty[keyProps.length + prop.length];
    
   	   		for(int i = 0; i < keyProps.length; i++)
   	   		{
   	   			newProps[i] = keyProps[i];   	   			
   	   		} 	   		
   	   	}
    
   	   	System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
   
   	   	//Instantiate new CIMInstance for WBEM execution
   	   	newInst = new CIMInstance(rp.getObjectPath(), newProps);
   	   	
   		// Passing the name list limits the update to those properties. The instance is then reread
   		// by its keys so the result holds the values the server actually applied.
   		try {
   			//Push changes to server
   			client.modifyInstance(newInst, propertyName);
   		
   			//Retrieve updated values to return it in result
			CIMInstance getInstance = client.getInstance( getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2", keyProps), 
					  false, false, null);

			if(getInstance != null)
			{
				//Update result with returned from server values from getInstance call
				copyEthernetPortInstance(getInstance, result.m_NICPortEntry);
			}
		} 
   		catch (WBEMException e) 
   		{
   			logger.log(Level.SEVERE, "modifyInstance for Ethernet Port Parameters Settings exception " + e.getMessage());
			// The result code is only set on failure; success leaves it as the caller created it.
			result.m_iResult = 1;
		} 
   		  
	}

	//Set Ethernet port parameters
	@Override
	public SetNicPortParamsResult SetNicPortParams(String sessionId, String morStr, String urlStr, SetNicPortParameters nicPortParams) 
	{
		// Result codes: 100 means no client, 101 means enumeration failed, 102 means no port
		// matched, and a failed update inside PerformNicParamsUpdate reports 1.
		SetNicPortParamsResult result = new SetNicPortParamsResult();
	   	
	   	WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for NIC Port Parameters!");
			result.m_iResult = 100;
			return result;
		}
		
		String delims = new String("=");
		String instanceIdIn = new String(nicPortParams.instanceId);
		boolean bFoundUpdated = false;

		try {
			CloseableIterator<CIMInstance> instances = client
					.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"), false,
							false, false, null);
			FCPortEntry dest = null;
			while (instances.hasNext()) {
				CIMInstance rp = (CIMInstance) instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty);

				// The match is case-insensitive, and only the first matching port is updated.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {					
					PerformNicParamsUpdate(sessionId, morStr, urlStr, client, rp, nicPortParams, result);    		
					bFoundUpdated = true;					
					break;
				}
			}
			instances.close();
		} 
		catch (WBEMException e) 
		{
			logger.log(Level.SEVERE,"RenneMexNIC_EthernetPort enumeration for parameter settings exception." + e.getMessage());
			result.m_iResult = 101;
			client.close();
			return result;
		}
		  
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE,"Cannot find Adapter and/or Ethernet Port for parameter settings.");
			result.m_iResult = 102;
		}
		client.close();
		return result;
    }
	//Perform iSCSI parameters update
	private int PerformiSCSIParamsUpdate(String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp,
			SetiSCSIPortParameters iscsiParams, SetiSCSIPortParamsResult result)
	{
		//Built collection of properties that have to be updated on the server
		//Depending on selected settings, it can be a listed set of properties
		//depending on what is specified on the user interface	
		int res = 0;
		
		// propertyName and newValue are appended in step and must stay index-aligned. Each add at
		// size() is a plain append.
		ArrayList<String> propertyName = new ArrayList<String>();
		ArrayList<Object> newValue     = new ArrayList<Object>(); 
				
		//Boolean values of the iSCSI port properties are passed as UnsignedInteger8
		UnsignedInteger8 boolVal;
				
		propertyName.add(propertyName.size(), "EnableIPv4");				

		if(iscsiParams.m_bEnableIPv4)
		{
			boolVal = new UnsignedInteger8((short) 1);
		}
		else
		{
			boolVal = new UnsignedInteger8((short) 0);
		}
				
		newValue.add(newValue.size(), boolVal); 
				
		// Dependent settings are sent only when their parent is on. DHCP is sent only with IPv4,
		// static address fields only without DHCP, and VLAN priority and ID only with VLAN
		// enabled. For example, IPv4 on, DHCP on, VLAN off and IPv6 off gives four properties:
		// EnableIPv4, EnableDHCP, VLANEnable and EnableIPv6.
		if(iscsiParams.m_bEnableIPv4)
		{
			propertyName.add(propertyName.size(), "EnableDHCP"); 
			
			if(iscsiParams.m_bEnableDHCP)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}			
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bEnableDHCP)
			{
				propertyName.add(propertyName.size(), "IPv4Addr");
				newValue.add(newValue.size(), new String(iscsiParams.m_acIPv4Addr)); 
				
				propertyName.add(propertyName.size(), "Subnet");
				newValue.add(newValue.size(), new String(iscsiParams.m_acSubnetMask));
				
				propertyName.add(propertyName.size(), "Gateway");
				newValue.add(newValue.size(), new String(iscsiParams.m_acGateway));
			}
			
			propertyName.add(propertyName.size(), "VLANEnable");	
			
			if(iscsiParams.m_bVLANEnable)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(iscsiParams.m_bVLANEnable)
			{
				propertyName.add(propertyName.size(), "VLANUserPriority");				
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iVLANUserPriority));
				
				propertyName.add(propertyName.size(), "VLANID");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iVLANId)); 
			}
		}
			
		// EnableIPv6 is always sent. The IPv6 sub-settings follow the same parent/child rule as
		// the IPv4 block, except that DefaultIPv6RouterAddress is always sent when IPv6 is on.
		propertyName.add(propertyName.size(), "EnableIPv6");		
			
		if(iscsiParams.m_bEnableIPv6)
		{
			boolVal = new UnsignedInteger8((short) 1);
		}
		else
		{
			boolVal = new UnsignedInteger8((short) 0);
		}
		newValue.add(newValue.size(), boolVal);
		
		if(iscsiParams.m_bEnableIPv6)
		{
			propertyName.add(propertyName.size(), "LinkLocalAuto");
			if(iscsiParams.m_bLinkLocalAuto)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bLinkLocalAuto)
			{
				propertyName.add(propertyName.size(), "LinkLocalIPv6Address");
				newValue.add(newValue.size(), new String(iscsiParams.m_acLinkLocalIPv6Address));
			}
			
			propertyName.add(propertyName.size(), "RoutableIPv6AddressAuto");
			if(iscsiParams.m_bRoutableIPv6AddressAuto)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(!iscsiParams.m_bRoutableIPv6AddressAuto)
			{
				propertyName.add(propertyName.size(), "RoutableIPv6Address0");
				newValue.add(newValue.size(), new String(iscsiParams.m_acRoutableIPv6Address0));
				
				propertyName.add(propertyName.size(), "RoutableIPv6Address1");
				newValue.add(newValue.size(), new String(iscsiParams.m_acRoutableIPv6Address1));				
			}
		
			propertyName.add(propertyName.size(), "DefaultIPv6RouterAddress");
			newValue.add(newValue.size(), new String(iscsiParams.m_acDefaultIPv6RouterAddress));
			
			propertyName.add(propertyName.size(), "IPv6VLANEnable");
			if(iscsiParams.m_bIPv6VLANEnable)
			{
				boolVal = new UnsignedInteger8((short) 1);
			}
			else
			{
				boolVal = new UnsignedInteger8((short) 0);
			}
			newValue.add(newValue.size(), boolVal);
			
			if(iscsiParams.m_bIPv6VLANEnable)
			{
				propertyName.add(propertyName.size(), "IPv6VLANUserPriority");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iIPv6VLANUserPriority));
				
				propertyName.add(propertyName.size(), "IPV6VLANID");
				newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iIPv6VLANId));
			}
		}
		
		
		// The declared type of every chosen property is read from the current instance, so each
		// name in the list must exist on the port.
		CIMDataType[] propDataType = new CIMDataType[propertyName.size()];
   	   	
    
   	   	//Retrieve current value object types
   	   	for(int i = 0; i < propertyName.size(); i++)
   	   	{
   	   		CIMProperty cimProperty = rp.getProperty(propertyName.get(i));
   	   		propDataType[i] = cimProperty.getDataType();   	   		
   	   	}
   	   	
   	   	// Two failure channels exist. A WBEM failure during modify or reread sets result.m_iResult
   	   	// and returns 0, while any other exception in this block returns 1 and leaves the result
   	   	// code unchanged.
   	   	try
   	   	{
   	   		CIMProperty[] prop         = new CIMProperty[propertyName.size()];   	    
   	   		CIMProperty[] newProps     = null;
   	   		CIMInstance   newInst      = null;
    	    
   	   		CIMProperty[] keyProps = rp.getKeys();
    	    
   	   		//Prepare property structure   	    
   	   		for(int j = 0; j < propertyName.size(); j++)
   	   		{
   	   			prop[j] = new CIMProperty(propertyName.get(j), propDataType[j], newValue.get(j));    	    			
    	    			 
   	   			newProps = new CIMProperty[keyProps.length + prop.length];
    	    		
   	   			for(int i = 0; i < keyProps.length; i++)
   	   			{
	   	    			newProps[i] = keyProps[i];   	   			
   	   			}  	    	   		
   	   		}
        
   	   		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
    	   
   	   		//Instantiate new CIMInstance for WBEM execution
   	   		newInst = new CIMInstance(rp.getObjectPath(), newProps);
    	   	
   	   		try {
   	   			//Push changes to server   	   			
   	   			String[] propertyNames = new String[propertyName.size()];
   	   			// modifyInstance takes a String array, so the list is copied in the same order as
   	   			// the values.
   	   			for(int z = 0; z < propertyName.size(); z++)
   	   			{
   	   				propertyNames[z] = propertyName.get(z);    	   			
   	   			}
   	   			
   	   			client.modifyInstance(newInst, propertyNames);
   	   		
   	   			//Retrieve updated values to return it in result
   	   			CIMInstance getInstance = client.getInstance( getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2", keyProps), 
   	   					  false, false, null);

   	   			if(getInstance != null)
   	   			{
   	   				//Update result with returned from server values from getInstance call
   	   				copyISCSIPortInstance(getInstance, result.m_iSCSIPortEntry);
   	   			}
   	   		} 
   	   		catch (WBEMException e) 
   	   		{
   	   			logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Parameters Settings exception " + e.getMessage());
   	   			result.m_iResult = 1;
   	   		} 

   	   	}
   	   	catch (Exception e) 
   	   	{
   	   		logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Parameters Settings exception " + e.getMessage());
   	   		res = 1;
   	   	}
		return res;
	}
	
}
