package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{		

	private void  copyESwitchStatistics(CIMInstance inst, NparESwitchPortStatisticsResponse dest)
	{
		if( (inst == null) || (dest == null) ) return;
		
		String delims = new String ("=");
		CIMProperty cimProperty;
		
		cimProperty = inst.getProperty("RXUnicastFrames");
		dest.m_RXUnicastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXMulticastFrames");
		dest.m_RXMulticastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXBroadcastFrames");
		dest.m_RXBroadcastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXDroppedFrames");
		dest.m_RXDroppedFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXErrors");
		dest.m_RXErrors = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXLoopbackFrames");
		dest.m_RXLoopbackFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("RXBytesCount");
		dest.m_RXBytesCount = getLongIntFromCIMProperty(delims,cimProperty);		

		cimProperty = inst.getProperty("TXUnicastFrames");
		dest.m_TXUnicastFrames = getLongIntFromCIMProperty(delims,cimProperty);		
		
		cimProperty = inst.getProperty("TXMulticastFrames");
		dest.m_TXMulticastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXBroadcastFrames");
		dest.m_TXBroadcastFrames = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXDroppedFrames");
		dest.m_TXDroppedFrames = getLongIntFromCIMProperty(delims,cimProperty);		
		
		cimProperty = inst.getProperty("TXErrors");
		dest.m_TXErrors = getLongIntFromCIMProperty(delims,cimProperty);
		
		cimProperty = inst.getProperty("TXLoopbackFrames");
		dest.m_TXLoopbackFrames = getLongIntFromCIMProperty(delims,cimProperty);		

		cimProperty = inst.getProperty("TXBytesCount");
		dest.m_TXBytesCount = getLongIntFromCIMProperty(delims,cimProperty);
	}

	@Override
	public NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(String sessionId, String morStr, String urlStr, NparESwitchPortStatisticsRequest req)
	{
		NparESwitchPortStatisticsResponse	result = new NparESwitchPortStatisticsResponse();
		result.iErrorCode = 0;
		boolean	instanceFound = false;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{		
			logger.log(Level.SEVERE, "Severe Error: getNparESwitchPortStatistics cannot create Client from IpAddress/sessionId Id/urlStr: "+sessionId+" - " +morStr+ " - " +urlStr);
			result.iErrorCode = 100;
			return result;
		}	

		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchPortStatistics","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty<?> cimProperty;
				String delims = new String ("=");

				cimProperty = rp.getProperty("AdapterSerialNumber");
				String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);		
				cimProperty = rp.getProperty("PortNumber");
				int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);	
				cimProperty = rp.getProperty("FunctionID");
				int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);	
				
				if( req.m_adapterSerialNumber != null && req.m_adapterSerialNumber.equals(AdapterSerialNumber) && 
					req.m_portNumber == PortNumber && req.m_functionId == FunctionID)
				{
					copyESwitchStatistics(rp,result);
					instanceFound = true;
					break;
				}	
			}
			if(!instanceFound)
				result.iErrorCode = 101;
			instances.close();			
		}
		catch (WBEMException  e)
		{
			logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchPortStatistics exception..." +e.getMessage());
			result.iErrorCode = 102;
		}		

		if(client != null) client.close();
		return result;		
	}

	//if -1 then do not save new value for that specific parameter otherwise save it on adapter..!
	@Override
	public int SetNparParameters(String sessionId, String morStr, String urlStr, String nparInstance, String eswitchInstance, int changeFlags, int minBw, int maxBw, int funcType,
									int vLanId, int outerVlanId, int eSwitchChangeFlags)
	{
		int res = 0;
		CIMArgument[] inArgs;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for SetNparParameters!");
			return 100;
		}
		
		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARConfiguration","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty cimProperty;
				String delims = new String ("=");
				cimProperty = rp.getProperty("InstanceID");
				String InstanceId = getStringFromCIMProperty(delims, cimProperty);				
				
				if(!InstanceId.equalsIgnoreCase(nparInstance))continue;

				//change Bandwidth
				if(minBw != -1 && maxBw != -1)
				{	
					cimProperty = rp.getProperty("MinimumBandwidth");
					int curMinimumBandwidth = getIntegerFromCIMProperty(delims, cimProperty);	
					cimProperty = rp.getProperty("MaximumBandwidth");
					int curMaximumBandwidth = getIntegerFromCIMProperty(delims, cimProperty);
					
					if(curMinimumBandwidth != minBw || curMaximumBandwidth != maxBw )
					{
						inArgs = new CIMArgument[2];
						CIMArgument inArgs1 = new CIMArgument("MinimumBandwidth", CIMDataType.UINT32_T, minBw );
						CIMArgument inArgs2 = new CIMArgument("MaximumBandwidth", CIMDataType.UINT32_T, maxBw );
						inArgs[0] = inArgs1;
						inArgs[1] = inArgs2;
						try
						{		
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateBandwidthConfiguration", inArgs, null);
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "UpdateBandwidthConfiguration returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod UpdateBandwidthConfiguration exception: "+ex.getMessage());
							res = 101;
						}	
						
						//make bandwidth persistent in flash when requested
						boolean BW_FLASH_USED = ((eSwitchChangeFlags & 0x2000) == 8192);
						if(BW_FLASH_USED)
						{
							try
							{
								client.invokeMethod(rp.getObjectPath(), "SaveBandwidthConfigurationToFlash", inArgs, null);							
							}
							catch(WBEMException ex)
							{
								logger.log(Level.SEVERE, "InvokeMethod SaveBandwidthConfigurationToFlash exception: "+ex.getMessage());
								res = 102;
							}	
						}
					}
				}
				
				//Change funcType if it is not -1
				if(funcType != -1)
				{
					cimProperty = rp.getProperty("FunctionType");
					int curFuncType = getIntegerFromCIMProperty(delims, cimProperty);

					if(curFuncType != funcType)
					{
						inArgs = new CIMArgument[1];
						CIMArgument inArgs1 = new CIMArgument("FunctionType", CIMDataType.UINT32_T, funcType );
						inArgs[0] = inArgs1;
						
						try
						{							
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "ChangePCIFunctionPersonality", inArgs, null);	
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "ChangePCIFunctionPersonality returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod ChangePCIFunctionPersonality exception: "+ex.getMessage());
							res = 103;
						}	
					}
				}					
				break;				
			}
			instances.close();			
		}
		catch (WBEMException  e)
		{
			logger.log(Level.SEVERE, "RenneMexNIC_NPARConfiguration instances exception..." +e.getMessage());
			res = 104;
		}		
		
		
		// SAVE also ESwitch Configuration
		boolean SAVE_ESWITCH_ARGS = ((changeFlags & 0x04) == 4);
		if(SAVE_ESWITCH_ARGS)
		{
			int currentOffloadSettings = 0;
			int newOffloadSettings = 0;
			String AdapterSerialNumber = "";
			int PortNumber = 0;
			
			int arg0 = ((eSwitchChangeFlags & 0x01) == 1) ? 1 : 0;
			int arg1 = ((eSwitchChangeFlags & 0x02) == 2) ? 1 : 0;
			int arg2 = ((eSwitchChangeFlags & 0x04) == 4) ? 1 : 0;
			int arg3 = ((eSwitchChangeFlags & 0x08) == 8) ? 1 : 0;
			int arg4 = ((eSwitchChangeFlags & 0x10) == 16) ? 1 : 0;
			int arg5 = ((eSwitchChangeFlags & 0x20) == 32) ? 1 : 0;
			int arg6 = ((eSwitchChangeFlags & 0x40) == 64) ? 1 : 0;
			int arg7 = ((eSwitchChangeFlags & 0x80) == 128) ? 1 : 0;
			int arg8 = ((eSwitchChangeFlags & 0x0100) == 256) ? 1 : 0;
			
			if((eSwitchChangeFlags & 0x0400) == 1024) newOffloadSettings = 1;
			if((eSwitchChangeFlags & 0x0800) == 2048) newOffloadSettings |= 2;
			if((eSwitchChangeFlags & 0x1000) == 4096) newOffloadSettings |= 4;			

			try
			{
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
				CIMInstance rp;
				while(instances.hasNext())
				{
					rp = instances.next();
					CIMProperty cimProperty;
					String delims = new String ("=");
					cimProperty = rp.getProperty("InstanceID");
					String instanceId = getStringFromCIMProperty(delims, cimProperty);				
					
					if(!instanceId.equalsIgnoreCase(eswitchInstance))continue;
					
					cimProperty = rp.getProperty("AdapterSerialNumber");
					AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
					cimProperty = rp.getProperty("PortNumber");
					PortNumber = getIntegerFromCIMProperty(delims, cimProperty);		
					
					cimProperty = rp.getProperty("StatelessOffloadSettings");
					currentOffloadSettings = getIntegerFromCIMProperty(delims, cimProperty);	
					
					inArgs = new CIMArgument[12];			
					CIMArgument inArgs0 = new CIMArgument("MACAddressChange", 				CIMDataType.UINT32_T, arg0 );
					CIMArgument inArgs1 = new CIMArgument("TxMulticastReplication", 		CIMDataType.UINT32_T, arg1 );
					CIMArgument inArgs2 = new CIMArgument("RxMulticastReplication", 		CIMDataType.UINT32_T, arg2 );
					CIMArgument inArgs3 = new CIMArgument("HostVLANTag", 					CIMDataType.UINT32_T, arg3 );			
					CIMArgument inArgs4 = new CIMArgument("PromiscuousMode", 				CIMDataType.UINT32_T, arg4 );
					CIMArgument inArgs5 = new CIMArgument("VLANFiltering", 					CIMDataType.UINT32_T, arg5 );
					CIMArgument inArgs6 = new CIMArgument("VLANIDStripping",				CIMDataType.UINT32_T, arg6 );
					CIMArgument inArgs7 = new CIMArgument("DiscardTaggedPacket", 			CIMDataType.UINT32_T, arg7 );
					CIMArgument inArgs8 = new CIMArgument("MACLearning", 					CIMDataType.UINT32_T, arg8 );
					CIMArgument inArgs9 = new CIMArgument("StatelessOffloadSettings", 		CIMDataType.UINT32_T, newOffloadSettings );						
					CIMArgument inArgs10 = new CIMArgument("InnerVLANID", 					CIMDataType.UINT32_T, vLanId );						
					CIMArgument inArgs11 = new CIMArgument("OuterVLANID", 					CIMDataType.UINT32_T, outerVlanId );	
					inArgs[0] = inArgs0;
					inArgs[1] = inArgs1;
					inArgs[2] = inArgs2;
					inArgs[3] = inArgs3;
					inArgs[4] = inArgs4;
					inArgs[5] = inArgs5;
					inArgs[6] = inArgs6;
					inArgs[7] = inArgs7;
					inArgs[8] = inArgs8;
					inArgs[9] = inArgs9;
					inArgs[10] = inArgs10;
					inArgs[11] = inArgs11;				
					
					try
					{
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateConfiguration", inArgs, null);				
						if(stat.intValue() != 0)
						{
							logger.log(Level.SEVERE, "Update Configuration 1 returned error= "+stat.intValue());
							res = stat.intValue();
						}
					}
					catch(WBEMException ex)
					{
						logger.log(Level.SEVERE, "InvokeMethod UpdateConfiguration exception: "+ex.getMessage());
						res = 105;
					}
					break;

				}
				instances.close();			
			}
			catch (WBEMException  e)
			{
				logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
				res = 106;
			}					
			
			//when offload settings changed, apply the configuration also to the other partitions on the same adapter port
			if(currentOffloadSettings != newOffloadSettings)
			{		
				try
				{
					CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
					CIMInstance rp;
					while(instances.hasNext())
					{
						rp = instances.next();
						CIMProperty cimProperty;
						String delims = new String ("=");
						cimProperty = rp.getProperty("AdapterSerialNumber");
						String localAdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
						cimProperty = rp.getProperty("PortNumber");
						int localPortNumber = getIntegerFromCIMProperty(delims, cimProperty);		
						cimProperty = rp.getProperty("InstanceID");
						String instanceId = getStringFromCIMProperty(delims, cimProperty);				
						
						if(instanceId.equalsIgnoreCase(eswitchInstance) || !localAdapterSerialNumber.equalsIgnoreCase(AdapterSerialNumber) || localPortNumber != PortNumber) continue;						
					
						inArgs = new CIMArgument[12];			
						CIMArgument inArgs0 = new CIMArgument("MACAddressChange", 				CIMDataType.UINT32_T, arg0 );
						CIMArgument inArgs1 = new CIMArgument("TxMulticastReplication", 		CIMDataType.UINT32_T, arg1 );
						CIMArgument inArgs2 = new CIMArgument("RxMulticastReplication", 		CIMDataType.UINT32_T, arg2 );
						CIMArgument inArgs3 = new CIMArgument("HostVLANTag", 					CIMDataType.UINT32_T, arg3 );			
						CIMArgument inArgs4 = new CIMArgument("PromiscuousMode", 				CIMDataType.UINT32_T, arg4 );
						CIMArgument inArgs5 = new CIMArgument("VLANFiltering", 					CIMDataType.UINT32_T, arg5 );
						CIMArgument inArgs6 = new CIMArgument("VLANIDStripping",				CIMDataType.UINT32_T, arg6 );
						CIMArgument inArgs7 = new CIMArgument("DiscardTaggedPacket", 			CIMDataType.UINT32_T, arg7 );
						CIMArgument inArgs8 = new CIMArgument("MACLearning", 					CIMDataType.UINT32_T, arg8 );
						CIMArgument inArgs9 = new CIMArgument("StatelessOffloadSettings", 		CIMDataType.UINT32_T, newOffloadSettings );						
						CIMArgument inArgs10 = new CIMArgument("InnerVLANID", 					CIMDataType.UINT32_T, vLanId );						
						CIMArgument inArgs11 = new CIMArgument("OuterVLANID", 					CIMDataType.UINT32_T, outerVlanId );	
						inArgs[0] = inArgs0;
						inArgs[1] = inArgs1;
						inArgs[2] = inArgs2;
						inArgs[3] = inArgs3;
						inArgs[4] = inArgs4;
						inArgs[5] = inArgs5;
						inArgs[6] = inArgs6;
						inArgs[7] = inArgs7;
						inArgs[8] = inArgs8;
						inArgs[9] = inArgs9;
						inArgs[10] = inArgs10;
						inArgs[11] = inArgs11;				
						
						try
						{
							UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "UpdateConfiguration", inArgs, null);				
							if(stat.intValue() != 0)
							{
								logger.log(Level.SEVERE, "Update Configuration 2 returned error= "+stat.intValue());
								res = stat.intValue();
							}
						}
						catch(WBEMException ex)
						{
							logger.log(Level.SEVERE, "InvokeMethod UpdateConfiguration exception: "+ex.getMessage());
							res = 107;
						}
					}
					instances.close();			
				}
				catch (WBEMException  e)
				{
					logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
					res = 108;
				}							
			}	
		}
		
		if(client != null) client.close();		
		return res;
	}

	@Override
	public int RestoreNparParameters(String sessionId, String morStr, String urlStr, String eswitchInstance)
	{		
		int	res	= 0;
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE,"RestoreNparParameters Error: Cannot get CLIENT object...");
			return 100;
		}
		try
		{				
			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId,morStr,urlStr,"RenneMexNIC_NPARESwitchConfiguration","rennemex/cimv2"),false,false,false,null);
			CIMInstance rp;
			while(instances.hasNext())
			{
				rp = instances.next();
				CIMProperty<?> cimProperty;
				String delims = new String ("=");
				cimProperty = rp.getProperty("InstanceID");
				String instanceId = getStringFromCIMProperty(delims, cimProperty);					
				
				if( eswitchInstance.equalsIgnoreCase(instanceId))
				{					
					//now invoke the method...!
					try
					{
						UnsignedInteger32 stat = (UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "RestoreConfiguration", null, null);	
						if(stat.intValue() != 0)
						{
							logger.log(Level.SEVERE, "Restore eSwitch Configuration returned error= "+stat.intValue());
							res = stat.intValue();
						}
					}
					catch(WBEMException ex)
					{
						logger.log(Level.SEVERE, "InvokeMethod RestoreConfiguration exception: "+ex.getMessage());					
						res = 101;
					}						
					break;
				}
					
			}
			instances.close();			
		}
		catch (WBEMException  e)
		{
			res = 102;
			logger.log(Level.SEVERE, "SET RenneMexNIC_NPARESwitchConfiguration instances exception..." +e.getMessage());
		}		

		client.close();		
		return res;		
	}	
	@Override
	public int getFileUploadSize(String absPath) 
	{
		int iSize = 0;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead()) 
		{
			iSize = (int)file.length();
		}
		
		return iSize;
	}	
	@Override
	public byte[] getFileUploadBytes(String absPath, int iOffset)
	{
		byte[] data = null;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead()) 
		{		
			data = new byte[65536];
			
			RandomAccessFile raf = null;
	  		try
			{
	  			raf = new RandomAccessFile(file, "r");

				raf.seek(iOffset);			
				int iReadSize = raf.read(data, 0, 65536);
				if (iReadSize < 65536) 
				{
					byte[] tempData = new byte[iReadSize];
					System.arraycopy(data, 0, tempData, 0, iReadSize);
					data = tempData;
				}
			}
			catch (Exception ex)
			{
				logger.log(Level.SEVERE,"getFileUploadBytes/offset:  Got Exception:  " + ex.toString() + ".");
				data = null;
			}
			finally
			{
				if (raf != null)
				{
					try
					{
						raf.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
			
		return data;
	}	
	@Override
	public byte[] getFileUploadBytes(String absPath)
	{
		byte[] data = null;
		
		File file = new File(absPath);
		if (file.exists() && file.canRead()) 
		{
			data = new byte[(int)file.length()];
			
			int iTotalRead = 0;

			try
			{
				FileInputStream is = new FileInputStream(file);

				int iReadSize;
				while (iTotalRead < (int)file.length())
				{
					iReadSize = is.read(data, iTotalRead, (int)file.length() - iTotalRead);
					iTotalRead += iReadSize;
				}
			    is.close();
			  }
			  catch (Exception ex)
			  {
					logger.log(Level.SEVERE, "getFileUploadBytes:  Got Exception:  " + ex.toString() + ".");
				    data = null;
			  }
		}
			
		return data;
	}	
	
	
}
