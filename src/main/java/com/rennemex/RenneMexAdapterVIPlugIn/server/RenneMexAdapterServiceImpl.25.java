package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAClusterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASSDDriveEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASmartInfoEntry;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Server side of the adapter service. Each cache call enumerates RenneMex_FCA_FCPort_LUN instances
 * in the rennemex/cimv2 namespace and invokes a CIM method on the first match.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{
	/**
	 * Copies one SSD drive CIM instance into dest. A null inst or dest leaves dest untouched.
	 */
	private void copyFCASSDDriveInstance(CIMInstance inst, FCASSDDriveEntry dest)
	{
		if(inst == null || dest == null)
		{
			return;
		}
		
		String delims = new String("=");
        String dataStr = new String("");
        
		CIMProperty cimProperty = inst.getProperty("InstanceID"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		// Strings are copied only when their length lies inside a per-field range. An empty or
		// longer value leaves the existing field as it was. Here the range is 1 to 127 characters;
		// below it is 1 to 31 for vendor, product and revision, and 1 to 63 for the serial number.
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("AdapterInstanceID"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acAdapterInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("VendorId"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acVendorId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("ProductId"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acProductId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("RevisionLevel"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 32)
		{
			dest.m_acRevision = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("SerialNumber"); 
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 64)
		{
			dest.m_acSerialNumber = dataStr.toCharArray();
		}
		
		// Numeric and boolean fields are always assigned, whatever the property holds.
		cimProperty = inst.getProperty("SizeInBytes"); 
		dest.m_iDriveSize = getLongFromCIMProperty(delims, cimProperty);
	
		cimProperty = inst.getProperty("DriveStatus"); 
	    dest.m_iStatus = getIntegerFromCIMProperty(delims, cimProperty);
	    
		cimProperty = inst.getProperty("isOnline"); 
		dest.m_bOnline = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isPCIESSD"); 
		dest.m_bPCIESSD = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isSecurityLocked"); 
		dest.m_bSecurityLocked = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isStateConflict"); 
		dest.m_bStateConflict = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("isSmartInfoValid"); 
		dest.m_bSmartInfoValid = getBooleanFromCIMProperty(delims, cimProperty);
		
		cimProperty = inst.getProperty("smartStatus"); 
	    dest.m_iSmartStatus = getIntegerFromCIMProperty(delims, cimProperty);
	    
		cimProperty = inst.getProperty("numberOfAttributes"); 
	    dest.m_iNumOfAttributes = getIntegerFromCIMProperty(delims, cimProperty);
	    
		int[] iIdArray, iFlagsArray, iCurrentArray, iWorstArray, iThresholdArray;
		String[] sAttributeNameArray, sSmartRawDataToTextArray;
		byte[] iRawFormatArray;
		
		// SMART entries are built only when the drive reports valid SMART data and at least one
		// attribute.
		if(dest.m_bSmartInfoValid && dest.m_iNumOfAttributes > 0)
		{
			cimProperty = inst.getProperty("IdByte"); 
			iIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			// Any missing array ends the copy here. The drive fields above are already filled, but
			// no SMART entry is added.
			if(iIdArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ID Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Flags"); 
			iFlagsArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iFlagsArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: FLAG Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Current"); 
			iCurrentArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iCurrentArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: CURRENT Array is null!!!!!");
				return;
			}
					
			cimProperty = inst.getProperty("Worst"); 
			iWorstArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iWorstArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: WORST Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("Threshold"); 
			iThresholdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
			if(iThresholdArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: THRESHOLD Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("AttributeName"); 
			sAttributeNameArray = getStringArrayFromCIMProperty(cimProperty);
			if(sAttributeNameArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ATTRIBUTE Array is null!!!!!");
				return;
			}
			
			cimProperty = inst.getProperty("smartRawDataToText"); 
			sSmartRawDataToTextArray = getStringArrayFromCIMProperty(cimProperty);
			if(sSmartRawDataToTextArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: RAW DATA Array is null!!!!!");
				return;
			}
	
			cimProperty = inst.getProperty("RawFormat"); 
			iRawFormatArray = getUint8ArrayFromCIMProperty(cimProperty);
			if(iRawFormatArray == null)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: RAW FORMAT Array is null!!!!!");
				return;
			}
			
			// All eight arrays are read in parallel by index, so each must hold exactly
			// m_iNumOfAttributes elements. One mismatch adds no SMART entries at all rather than a
			// partial list; for example, 30 attributes with 29 thresholds adds nothing.
			if(dest.m_iNumOfAttributes != iIdArray.length 		 			||
			   dest.m_iNumOfAttributes != iFlagsArray.length 		 		||
			   dest.m_iNumOfAttributes != iCurrentArray.length 		     	||
			   dest.m_iNumOfAttributes != iWorstArray.length 		 		||
			   dest.m_iNumOfAttributes != iThresholdArray.length 			||
			   dest.m_iNumOfAttributes != sAttributeNameArray.length 		||
			   dest.m_iNumOfAttributes != sSmartRawDataToTextArray.length 	||
			   dest.m_iNumOfAttributes != iRawFormatArray.length)
			{
				logger.log(Level.SEVERE, "FCA SMART INFO ERROR: ARRAY SIZE AND DATA DO NOT MATCH!!!!!");
				return;
			}
			
			for(int index=0; index<dest.m_iNumOfAttributes; index++)
			{
				FCASmartInfoEntry smartInfo = new FCASmartInfoEntry();
				smartInfo.m_iId = iIdArray[index];
				smartInfo.m_iFlags = iFlagsArray[index];
				smartInfo.m_iCurrent = iCurrentArray[index];
				smartInfo.m_iWorst = iWorstArray[index];
				smartInfo.m_iThreshold = iThresholdArray[index];
				
				// Names of 1 to 255 characters are copied; any other length leaves the field as
				// the new entry set it.
				if(sAttributeNameArray[index].length() > 0 && sAttributeNameArray[index].length() < 256)
				{
					smartInfo.m_acAttributeName = sAttributeNameArray[index].toCharArray();
				}
				if(sSmartRawDataToTextArray[index].length() > 0 && sSmartRawDataToTextArray[index].length() < 256)
				{
					smartInfo.m_acRawDataText = sSmartRawDataToTextArray[index].toCharArray();
				}
				// RawFormat is read as a uint8 array and each byte is stored unchanged.
				smartInfo.m_bRawFormat = iRawFormatArray[index];
				smartInfo.next = null;
				
				// append to the end of the SMART info list
				if(dest.m_SmartInfoList == null)
				{
					dest.m_SmartInfoList = smartInfo;
				}
				else
				{
					// This walks from the head for every attribute, so building n entries costs on
					// the order of n squared steps. Entries already on dest's list stay ahead of
					// the new ones.
					FCASmartInfoEntry tempSmart = dest.m_SmartInfoList;
					while(tempSmart.next != null)
					{
						tempSmart = tempSmart.next;
					}
					tempSmart.next = smartInfo;
				}
			}
		}
        
		return;			
	}
		
	/**
	 * Copies one cluster CIM instance into dest. Each string field is taken only when it is 1 to
	 * 127 characters long; otherwise the field is left unchanged. A null inst or dest leaves dest
	 * untouched.
	 */
	private void copyFCAClusterInstance(CIMInstance inst, FCAClusterEntry dest)
	{
		if(inst == null || dest == null)
		{
			return;
		}
		
		String dataStr = new String("");
		String delims = new String("=");

        CIMProperty cimProperty = inst.getProperty("InstanceID");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acInstanceId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("ClusterName");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acClusterName = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("PrimaryIdForThisCluster");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acPrimaryFCAId = dataStr.toCharArray();
		}
		
		cimProperty = inst.getProperty("SecondaryIdForThisCluster");
		dataStr = getStringFromCIMProperty(delims, cimProperty);
		if(dataStr.length() > 0 && dataStr.length() < 128)
		{
			dest.m_acSecondaryFCAId = dataStr.toCharArray();
		}
		
		return;		
	}
	
	@Override
	public FCASanEntry GetFCASanObject(String sessionId, String morStr,
			String urlStr, boolean bRefresh)
	{

       return null;
	}
	
	/**
	 * Sets the cache on the first LUN whose InstanceID equals lunId, ignoring case. Returns 0 on
	 * success, or the ReturnCode out argument when it is nonzero. A nonzero method status is
	 * returned negated. Otherwise it returns -100 without a client, -101 if enumeration fails,
	 * -103 when no instance matches, and -200 if the invocation throws.
	 */
	@Override
	public int FCAAssignLunCache(String sessionId, String morStr, String urlStr, String lunId, 
										int cacheType, String adapterId, int maxCache)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign LUN cache!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		String lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
			
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getStringFromCIMProperty(delims, cimProperty);
				
				// Only the first matching instance is changed, because the loop breaks after
				// handling it.
				if(lunInstanceId.equalsIgnoreCase(lunId) == false)
				{
					continue;
				}
								
				CIMArgument<?>[] inArgs = new CIMArgument[3];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheType)); 
				inArgs[1] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[2] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 

				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					// A nonzero status from the method itself takes precedence over the ReturnCode
					// out argument and is negated; for example, status 4 gives -4.
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "SetLUNCache", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "ASSIGN LUN CACHE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						// With status 0, the ReturnCode out argument is returned as it is read.
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "ASSIGN LUN CACHE RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod SetLUNCache exception " + ex.getMessage());
					res = -200;
				}
				
				// This is set even when the call failed, so a failed invocation keeps its own code
				// instead of -103.
				bFoundUpdated = true;
				break;
			}
			// This is skipped when enumeration throws; the client below is closed on both paths.
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for lun cache assignment exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// This is also reached when enumeration throws before any match, so -103 then replaces
		// -101.
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for lun cache assignment");
			res = -103;
		}
		
		return res;
	}
	
	/**
	 * This follows the same flow and return codes as FCAAssignLunCache. It matches lunId against
	 * the InstanceID read as a long and calls SetLUNCache2 with read and write size bounds and a
	 * mirror adapter.
	 */
	@Override
	public int FCAAssignLunCache2(String sessionId, String morStr, String urlStr, long lunId, int cacheType, String adapterId,
										String mirrorAdapterId, int maxCache, int minRead, int maxRead, int minWrite, int maxWrite)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Assign LUN cache 2!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		long lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
			
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getLongFromCIMProperty(delims, cimProperty);
				
				// This is an exact numeric comparison; the first equal instance is the one
				// updated.
				if(lunInstanceId != lunId)
				{
					continue;
				}
								
				CIMArgument<?>[] inArgs = new CIMArgument[9];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheType)); 
				// ProfileType is always sent as 1; callers cannot choose it.
				inArgs[1] = new CIMArgument("ProfileType", CIMDataType.UINT8_T, Integer.valueOf(1)); 
				inArgs[2] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[3] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 
				inArgs[4] = new CIMArgument("MinReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minRead)); 
				inArgs[5] = new CIMArgument("MaxReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxRead)); 
				inArgs[6] = new CIMArgument("MinWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minWrite)); 
				inArgs[7] = new CIMArgument("MaxWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxWrite)); 
				inArgs[8] = new CIMArgument("MirrorHbaId", CIMDataType.STRING_T, mirrorAdapterId); 

				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "SetLUNCache2", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "ASSIGN LUN CACHE 2 EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "ASSIGN LUN CACHE 2 RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod SetLUNCache2 exception " + ex.getMessage());
					res = -200;
				}
				
				bFoundUpdated = true;
				break;
			}
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for lun cache assignment 2 exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for lun cache 2 assignment");
			res = -103;
		}
		
		return res;
	}
	
	/**
	 * This follows the same flow and return codes as FCAAssignLunCache2 but calls
	 * ModifyLunCaching. bUseDefault is passed as IsUseDefaultValues alongside the explicit sizes.
	 */
	@Override
	public int FCAModifyLunCache(String sessionId, String morStr, String urlStr, long lunId, String adapterId,  String mirrorAdapterId,
										int cacheMode, int maxCache, int minRead, int maxRead,
										int minWrite, int maxWrite, boolean bUseDefault)
	{
		int res = 0;
		
		WBEMClient client = getWBEMClient(sessionId,  morStr,  urlStr);
		if(client == null)
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Modify LUN cache!");
			return -100;
		}

		String delims = new String("=");
		CIMProperty cimProperty;
		CloseableIterator<CIMInstance> instances;
		CIMInstance rp;
		boolean bFoundUpdated = false;
		long lunInstanceId;
		try
		{
			instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCA_FCPort_LUN", "rennemex/cimv2"), 
													 false, false, false, null);
		
			while(instances.hasNext())
			{
				rp = instances.next();
				
				cimProperty = rp.getProperty("InstanceID"); 
				lunInstanceId = getLongFromCIMProperty(delims, cimProperty);
				
				if(lunInstanceId != lunId)
				{
					continue;
				}
								
				// There are ten arguments: the nine sent by FCAAssignLunCache2 plus
				// IsUseDefaultValues.
				CIMArgument<?>[] inArgs = new CIMArgument[10];
				CIMArgument<?>[] outArgs = new CIMArgument[1];
				
				inArgs[0] = new CIMArgument("CacheMode", CIMDataType.UINT8_T, Integer.valueOf(cacheMode)); 
				inArgs[1] = new CIMArgument("ProfileType", CIMDataType.UINT8_T, Integer.valueOf(1)); 
				inArgs[2] = new CIMArgument("CacheAdapterInstanceID", CIMDataType.STRING_T, adapterId); 
				inArgs[3] = new CIMArgument("MaxCacheSize", CIMDataType.UINT32_T, Integer.valueOf(maxCache)); 
				inArgs[4] = new CIMArgument("MinReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minRead)); 
				inArgs[5] = new CIMArgument("MaxReadSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxRead)); 
				inArgs[6] = new CIMArgument("MinWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(minWrite)); 
				inArgs[7] = new CIMArgument("MaxWriteSizeToBeCached", CIMDataType.UINT32_T, Integer.valueOf(maxWrite)); 
				inArgs[8] = new CIMArgument("MirrorHbaId", CIMDataType.STRING_T, mirrorAdapterId); 
				inArgs[9] = new CIMArgument("IsUseDefaultValues", CIMDataType.BOOLEAN_T, Boolean.valueOf(bUseDefault)); 
	
				outArgs[0] = new CIMArgument("ReturnCode", CIMDataType.UINT32_T, Integer.valueOf(0)); 
				
				try
				{
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ModifyLunCaching", inArgs, outArgs);
					
					if(stat.intValue() != 0)
					{
						logger.log(Level.SEVERE, "MODIFY LUN CACHE EXECUTION FAILED= " + stat.intValue());
						res = -stat.intValue();
					}
					else
					{
						res = getOutArgIntByName(outArgs, "ReturnCode");
						if(res != 0)
						{
							logger.log(Level.SEVERE, "MODIFY LUN CACHE RETURNED ERROR=" + res);
						}
					}
				}
				catch(WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod ModifyLUNCache exception " + ex.getMessage());
					res = -200;
				}

				bFoundUpdated = true;
				break;

			}
			instances.close();
		}
		catch(WBEMException e)
		{
			logger.log(Level.SEVERE, "RenneMex_FCA_FCPort_LUN instance for mofify lun cache exception..." + e.getMessage());
			res = -101;
		}
		client.close();
		// As in the assign calls, a failed invocation on a found LUN keeps -200 or its negated
		// status, not -103.
		if(bFoundUpdated == false)
		{
			logger.log(Level.SEVERE, "No RenneMex_FCA_FCPort_LUN instance for modify lun cache assignment");
			res = -103;
		}
		
		return res;
	}
}
