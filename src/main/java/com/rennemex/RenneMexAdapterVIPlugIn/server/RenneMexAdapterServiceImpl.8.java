package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.QLUtils.FlashValidation;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfig;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfigurationResult;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements
		RenneMexAdapterService
{
    /**
     * Returns "version=X.YY.ZZ;status=good|bad". Any exception, including a null file or one
     * shorter than 16 bytes when the header is read, gives "version=N/A;status=bad".
     */
    @Override
    public String getFlashFileInfo(int iAdapterType,
    							   String hardwareType,
    							   int iProtocolType,
    							   int iChipVersion,
    							   int iSubSystemDeviceID,
    							   int iSubSystemVendorID,
    							   String path,
    							   int fileType)
    {
    	StringBuffer	thisStrBuff = new StringBuffer();
    	String	   results;
    	
    	try
        {
    		byte[]	fileData = getFileUploadBytes(path);

    		thisStrBuff.setLength(0);
    		
    		// No FlashValidation runs in this branch. fileType 1 is checked only by its four-byte
    		// signature, fileType 2 is always reported good, and any other fileType returns an
    		// empty string.
    		if (iProtocolType == 0 && iSubSystemDeviceID == 0xFFFF)
    		{
    			switch (fileType)
    			{
    			case 1:
    	    		if (	((char) fileData[0] == 'Q' && (char) fileData[1] == 'F' && (char) fileData[2] == 'I' && (char) fileData[3] == 'M') ||
		    				((char) fileData[0] == 'Q' && (char) fileData[1] == 'I' && (char) fileData[2] == 'L' && (char) fileData[3] == 0x54))
		    		{
		    			// The version comes from bytes 0x0D to 0x0F, with the last two zero-padded
		    			// to two digits, so bytes 3, 5 and 12 give "version=3.05.12".
		    			thisStrBuff.append("version=");
		    			thisStrBuff.append(fileData[0x0D]);
		    			thisStrBuff.append(".");
		    			if (fileData[0x0E] < 10)
		    				thisStrBuff.append("0");
		    			thisStrBuff.append(fileData[0x0E]);
		    			thisStrBuff.append(".");
		    			if (fileData[0x0F] < 10)
		    				thisStrBuff.append("0");
		    			thisStrBuff.append(fileData[0x0F]);
		    			thisStrBuff.append(";status=good");
		    		}
		    		else
		    		{
		    			thisStrBuff.append("version=N/A");
		    			thisStrBuff.append(";status=bad");
		    		}
    				break;
    				
    			case 2:
    				thisStrBuff.append("version=N/A");
	    			thisStrBuff.append(";status=good");
    				break;
    			}
    		}
    		else
    		{
    			int			iPortNumber = 1;
    			int			iSBus = 0;
    			String		emptyModel = "";
    			boolean		bValid = true;
    			
    			// Adapter type 0 and protocol 4 skip image validation entirely.
    			if (iAdapterType == 0 || iProtocolType == 4)
    				bValid = true;	    				// true => don't validate
    			else
    			{
    				FlashValidation flashValidation;
            	   	flashValidation = new FlashValidation(iPortNumber, emptyModel, 
            							   iProtocolType, iSBus, iChipVersion,
            							   iSubSystemDeviceID, iSubSystemVendorID, 
            							   fileData);
            	   	bValid = flashValidation.validateImage();                		
    			}
    		
    			if (bValid == true)
    			{
    	    		if (	((char) fileData[0] == 'Q' && (char) fileData[1] == 'F' && (char) fileData[2] == 'I' && (char) fileData[3] == 'M') ||
    	    				((char) fileData[0] == 'Q' && (char) fileData[1] == 'I' && (char) fileData[2] == 'L' && (char) fileData[3] == 0x54))
    	    		{
    	    			thisStrBuff.append("version=");
    	    			thisStrBuff.append(fileData[0x0D]);
    	    			thisStrBuff.append(".");
    	    			if (fileData[0x0E] < 10)
    	    				thisStrBuff.append("0");
    	    			thisStrBuff.append(fileData[0x0E]);
    	    			thisStrBuff.append(".");
    	    			if (fileData[0x0F] < 10)
    	    				thisStrBuff.append("0");
    	    			thisStrBuff.append(fileData[0x0F]);
    	    			thisStrBuff.append(";status=good");
    	    		}
    	    		else
    	    		{
    	    			// A validated image without a recognised signature is still reported good,
    	    			// unlike fileType 1 in the branch above.
    	    			thisStrBuff.append("version=N/A");
    	    			thisStrBuff.append(";status=good");
    	    		}
    			}
    			else
    			{
	    			thisStrBuff.append("version=N/A");
	    			thisStrBuff.append(";status=bad");
    			}
    		}
    		results = thisStrBuff.toString();
        }
        catch (Exception e)
        {
            logger.log( Level.SEVERE
                      , "getFlashFileInfo:  Got Exception:  " + e.toString() + "."
                      );
            results = "version=N/A;status=bad";
        }
    	
        return results;
    }
    
    
    
    
	/**
	 * Holds the method name and argument layout for each kind of chunked upload. inArgs is
	 * allocated once and overwritten on every getInArgs call, so the returned array must be used
	 * before the next call. An unknown kind leaves inArgs null and the method name empty.
	 */
	protected class TransferChunkData {
		
		final static public int	CHUNK_DATA_TYPE_FLASH_UPDATE = 1;
		final static public int CHUNK_DATA_TYPE_REGION_UPDATE = 2;

		protected int chunkDataType;
		protected CIMArgument <?> [] inArgs = null;
		protected int regionInfoType;
		
		public TransferChunkData (int chunkDataType) {
			this.chunkDataType = chunkDataType;
			if (this.chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				inArgs = new CIMArgument <?> [3];
			}
			else if(this.chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE){
				inArgs = new CIMArgument <?> [4];
			}
		}
		
		/**
		 * Read only for region updates; callers pass 1 for the preload table and 0 for the serdes
		 * table.
		 */
		public void setRegionInfoType(int infoType) {
			regionInfoType = infoType;
		}
		
		public String getMethodString() {
			if (chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				return "UpdateFlashFromImageBuffer";
			}
			else if (chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE) {
				return "UpdateAdapterInfoFromImageBuffer";
			}
			else {
				return "";				
			}

		}

		/**
		 * flags is the chunk counter from transferChunk. Region updates put InfoType first, so
		 * argument positions differ between the two kinds.
		 */
		public CIMArgument <?> [] getInArgs(Byte[] BigByteArray, int totalImageLength, int flags) {
			
			if (chunkDataType == CHUNK_DATA_TYPE_FLASH_UPDATE) {
				inArgs[0] = new CIMArgument<>("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
				inArgs[1] = new CIMArgument<>("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);
				inArgs[2] = new CIMArgument<>("FlashUpdateFlags", CIMDataType.UINT32_T, flags);
			}
			else if (chunkDataType == CHUNK_DATA_TYPE_REGION_UPDATE) {
				inArgs[0] = new CIMArgument<>("InfoType", CIMDataType.UINT32_T, regionInfoType);
				inArgs[1] = new CIMArgument<>("ImageBuffer", CIMDataType.UINT8_ARRAY_T, BigByteArray);
				inArgs[2] = new CIMArgument<>("TotalImageBufferSize", CIMDataType.UINT64_T, totalImageLength);																		
				inArgs[3] = new CIMArgument<>("UpdateFlags", CIMDataType.UINT32_T, flags);					
			}
			return inArgs;
		}
	}
	
    
	/**
	 * Sends the whole file in 100000-byte chunks; trip starts at -1 so the first chunk's flags are
	 * 0. Returns the code from transferChunk.
	 */
	private int PerformAdapterFlashUpdate(	WBEMClient				client,
										 	CIMInstance	 			rp,
										 	String					FilePathName,
										 	boolean					bReset                                        )
    {                                                                                 
		int	res = 0;
		int	bufSize = 100000;
		int	trip;
		

		byte[]	flashData = getFileUploadBytes(FilePathName);
				
		TransferChunkData chunkData = new TransferChunkData(TransferChunkData.CHUNK_DATA_TYPE_FLASH_UPDATE);		
		trip = -1;		
		res = this.transferChunk(client, rp, flashData, bufSize, trip, flashData.length, bReset, chunkData);
						
		return (res);
    }
    
	public int transferChunk(WBEMClient client, CIMInstance rp, byte[] outStandingBuffer, int chunkSize, int trip, int totalImageLength, boolean bReset, TransferChunkData chunkData) {
		
		int	res = 0;
		int bytesSentSoFar = 0;
		int outstandingBufferSize = outStandingBuffer.length;
		int index = 0;

		// Receives the ReturnCode output parameter; the status checked below is the method's own
		// return value.
		CIMArgument <?> [] outArgs = new CIMArgument[1];
				
		int	bufSize = chunkSize;		
		
		Byte[]	BigByteArray = new Byte[bufSize];
		
		// An empty buffer sends nothing and returns 0.
		while (bytesSentSoFar < outstandingBufferSize) {

			// The last chunk is the one that reaches the end of the buffer; it is resized so the
			// ImageBuffer argument holds exactly the remaining bytes. For 250000 bytes at 100000
			// per chunk, the chunks go out with flags 0, 1 and then 65535 (or 131071 when bReset)
			// for the final 50000 bytes.
			if (bytesSentSoFar >= outstandingBufferSize - bufSize) {
				// last chunk
				bufSize = outstandingBufferSize - bytesSentSoFar;
				BigByteArray = new Byte[bufSize];
				if (bReset) {
					trip = 131071;
				} else {
					trip = 65535;
				}
			} else {
				// not last chunk
				trip++;			
			}

			// build buffer
			for (int i = 0; i < bufSize; i++) {
				// index is not rolled back when a call fails; the retry works from a fresh copy of
				// the unsent bytes instead.
				BigByteArray[i] = outStandingBuffer[index++];
			}

			boolean bBreak = false;
			
			try {
			
				outArgs[0] = new CIMArgument<>("ReturnCode", CIMDataType.UINT32_T, 0);			
				
				UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), chunkData.getMethodString(),
						chunkData.getInArgs(BigByteArray, totalImageLength, trip), outArgs);

				// A non-zero status stops the transfer and is returned as is; later chunks are not
				// sent.
				if (stat.intValue() == 0)
				{
					bytesSentSoFar += bufSize;
				}
				else		
				{
					logger.log(Level.SEVERE, "InvokeMethod transferChunk RETURNED ERROR= " + stat.intValue());
					res = stat.intValue();
					break;
				}
			} catch (WBEMException ex) {
				
				// a failure on the last chunk is not treated as fatal
				
				if (bytesSentSoFar >= outstandingBufferSize - bufSize) {
					bytesSentSoFar += bufSize;
					res = 230;
				}
				else {
					logger.log(Level.SEVERE, "InvokeMethod transferChunk exception " + bytesSentSoFar + " : "
							+ ex.getMessage());
	
					// reduce the buffer size and try again, and also resend any data we had not successfully
					// sent.
					int tempIndex = 0;			
					// Bytes from bytesSentSoFar on are copied, so the chunk that failed is sent
					// again in the retry. totalImageLength is passed unchanged, so every call
					// still reports the size of the whole image.
					int newOutstandingLength = outStandingBuffer.length - bytesSentSoFar;
					
					byte[] newOutBuffer = new byte[newOutstandingLength];
					for (int z = bytesSentSoFar; z < outStandingBuffer.length; z++) {
							newOutBuffer[tempIndex++] = outStandingBuffer[z];
					}
					 
	
					// Chunk sizes tried are 100000, 80000, 60000, 40000 and 20000; a failure at
					// 20000 ends with 220 instead of another retry.
					if (bufSize > 20000) {
						bufSize -= 20000;
						// Undoing the increment means the retry's first chunk carries the same
						// flags number as the chunk that failed.
						trip--;
						res = transferChunk(client, rp, newOutBuffer, bufSize, trip, totalImageLength, bReset, chunkData);
					} else {
						res = 220;
					}
				}
				// Every exception leaves this loop; any further sending happens only inside the
				// recursive call, whose result is returned.
				break;
			}
		}
		return res;
	}
    
    /**
     * Return codes are 100 for no client, 101 or 102 for an enumeration failure on RenneMex_Adapter
     * or RenneMexNIC_Adapter, 103 when no adapter has that serial (this replaces 101 and 102), and
     * otherwise the transfer result.
     */
    @Override
    public int UpdateAdapterFlash(String sessionId, String morStr, String urlStr, String adapterSerial, String FilePathName, boolean bReset)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for FLASH update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	try
    	{
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Adapter", "rennemex/cimv2"), false, false, false, null);
    		while( instances.hasNext() )
    		{
    			CIMInstance	rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("SerialNumber");
    			String serialNumber = getStringFromCIMProperty(delims, cimProperty);
    			// Serial numbers compare case-insensitively, and only the first match is flashed.
    			if (serialNumber.equalsIgnoreCase(adapterSerial))
    			{
    				res = PerformAdapterFlashUpdate(client, rp, FilePathName, bReset);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	}
    	catch( WBEMException e )
    	{
            logger.log(Level.SEVERE, "RenneMex_Adapter instances for flash update exception..." + e.getMessage());
            res = 101;
    	}
    	// NIC adapters are searched only if no RenneMex_Adapter matched, including when the first
    	// enumeration failed; a later match replaces the 101.
    	if (!bFoundUpdated)
    	{
    		try
    		{
    			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Adapter", "rennemex/cimv2"), false, false, false, null);
    			while( instances.hasNext() )
    			{
    				CIMInstance	rp = instances.next();
    			
    				CIMProperty cimProperty = rp.getProperty("SerialNumber");
    				String serialNumber = getStringFromCIMProperty(delims, cimProperty);
    				if (serialNumber.equalsIgnoreCase(adapterSerial))
    				{
    					res = PerformAdapterFlashUpdate(client, rp, FilePathName, bReset);
    					bFoundUpdated = true;
    					break;
    				}
    			}
    			instances.close();
    		}
    		catch( WBEMException e )
    		{
    			logger.log(Level.SEVERE, "RenneMexNIC_Adapter instances for flash update exception..." + e.getMessage());
    			res = 102;
    		}
    	}
    	client.close();
    	
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_Adapter/RenneMexNIC_Adapter instances for flash update");
			res = 103;
    	}
        return(res);
    }

    private int performFWRegionUpdate( WBEMClient client
    							  , CIMInstance	 rp
    							  , int infoType
    							  , byte[] data
    							  )
    {
   		int	res = 0;
		int	bufSize = 100000;
		int	trip;
		    	
		TransferChunkData chunkData = new TransferChunkData(TransferChunkData.CHUNK_DATA_TYPE_REGION_UPDATE);
		chunkData.setRegionInfoType(infoType);
		trip = -1;
		res = this.transferChunk(client, rp, data, bufSize, trip, data.length, false, chunkData);
		
		return res;
    		 
    }

    
    /**
     * Returns 101 on enumeration failure, 103 when no FC port has the given InstanceID, and
     * otherwise the region transfer result.
     */
    @Override
    public int UpdateFWPreloadTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] data)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for Preload Table update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	try {
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    		
    		FCPortEntry dest = null;
    		
    		while (instances.hasNext()) {
    			rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    			String instanceId = getStringFromCIMProperty(delims, cimProperty);
    			
    			if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    				// InfoType 1 selects the preload table region.
    				res = performFWRegionUpdate(client, rp, 1, data);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	} catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for preload table update exception." + e.getMessage());
            res = 101;
            return(res);
    	}

        client.close();       
        
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_FCPort instances for firmware preload table update");
			res = 103;
    	}
		
        return(res);
    }

	@Override
	public int updateFWSerdesTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] data) {
	
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for Serdes Table update!");
            return(100);
        }
        
    	String delims = new String("=");
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	try {
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    		
    		FCPortEntry dest = null;
    		
    		while (instances.hasNext()) {
    			rp = instances.next();
    			
    			CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    			String instanceId = getStringFromCIMProperty(delims, cimProperty);
    			
    			if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    				// InfoType 0 selects the serdes table region.
    				res = performFWRegionUpdate(client, rp, 0, data);
    				bFoundUpdated = true;
    				break;
    			}
    		}
    		instances.close();
    	} catch (WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for serdes update exception." + e.getMessage());
            res = 101;
            return(res);
    	}

        client.close();       
        
    	if (!bFoundUpdated)
    	{
    		logger.log(Level.SEVERE, "No RenneMex_FCPort instances for firmware serdes table update");
			res = 103;
    	}	
	 
	    return res;
	
	}
    
    @Override
    public int RefreshServerConfiguration(String sessionId, String morStr, String urlStr)
    {
        int		res = 0;
        WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
        
        if (client == null) 
        {
            logger.log(Level.SEVERE, "Error: Cannot create Client for RefreshServerConfiguration!");
            return(100);
        }
        
    	try
    	{
    		CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Server", "rennemex/cimv2"), false, false, false, null);
    		// Only the first RenneMex_Server instance is refreshed; with none, the call returns 0
    		// without invoking anything.
    		if( instances.hasNext() )
    		{
    			CIMInstance	rp = instances.next();
    			try
    			{
    				client.invokeMethod(rp.getObjectPath(), "RefreshConfiguration", null, null);
    			}
    			catch (WBEMException ex)
    			{
    				logger.log(Level.SEVERE, "InvokeMethod RefreshConfiguration exception " + ex.getMessage());
                    res = 1;
    			}
         	}
    		instances.close();
    	}
    	catch( WBEMException e )
    	{
            logger.log(Level.SEVERE, "RenneMex_Server instances for RefreshConfiguration exception..." + e.getMessage());
            res = 101;
    	}
    	client.close();    		
        
        return(res);
    }
    
	/**
	 * Writes the boot settings to one FC port and fills the result from the port as read back
	 * afterwards.
	 */
	private void PerformBootConfigurationSettings(  String sessionId, 
													String morStr, 
													String urlStr, 
													WBEMClient client,
												    CIMInstance			rp,
												    SetBootConfig		bootConfig,
												    SetBootConfigurationResult	result
												    ) 
						
	{				
		
		// the last property is only set when iEnableFabricAssignBootLun is not -1
		int		count = (bootConfig.iEnableFabricAssignBootLun == -1)? 10 : 11;
		String	propertyName[] = {"DisableBIOS", "EnableSelectableBoot", "BootPortName", "BootLunNumber",
				  		  "Alt1BootPortName", "Alt1BootLunNumber",
				  		  "Alt2BootPortName", "Alt2BootLunNumber",
				  		  "Alt3BootPortName", "Alt3BootLunNumber",
				  		  "DisableFabricAssignBootLun"
				  		  };
		CIMDataType[] propDataType = new CIMDataType[count];
		Object[] 		newValue = new Object[count];		
		
		// get datatype of properties that need to be modified
		for (int i = 0; i < count; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);			
			
			// Data types come from the existing instance, so the new values are written with the
			// types the server reports.
			propDataType[i] = cimProperty.getDataType();
		}
		
        // DisableBIOS is the inverse of the enable flag: iEnableBios 0 writes 1.
        if (bootConfig.iEnableBios == 0) {
        	newValue[0] = 1;
        }
        else		
        {
        	newValue[0] = 0;
        }		

        // Any non-zero iEnableSelectableBoot writes 1.
        if (bootConfig.iEnableSelectableBoot == 0) {
        	newValue[1] = 0;
        }
        else		
        {
        	newValue[1] = 1;
        }     
        
        String primaryBoot = new String(bootConfig.acPrimaryBoot);
        String alternateBoot1 = new String(bootConfig.acAlternateBoot1);
        String alternateBoot2 = new String(bootConfig.acAlternateBoot2);
        String alternateBoot3 = new String(bootConfig.acAlternateBoot3);
        
        newValue[2] = primaryBoot;
    	newValue[3] = bootConfig.iPrimaryBootLun;   
    	
        newValue[4] = alternateBoot1;
    	newValue[5] = bootConfig.iAlternate1BootLun;     	
    	
        newValue[6] = alternateBoot2;
    	newValue[7] = bootConfig.iAlternate2BootLun;   

        newValue[8] = alternateBoot3;
    	newValue[9] = bootConfig.iAlternate3BootLun;  
    	
    	if(count == 11)
    	{
    		newValue[10] = bootConfig.iEnableFabricAssignBootLun;
    	}
    	
		CIMProperty[] 	prop = new CIMProperty[count];
		CIMProperty[] 	newProps = null;
		CIMInstance		newInst = null;
		CIMProperty[] keyProps = rp.getKeys();
		
		for (int j = 0; j < count; j++) {
			prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
			
        	newProps = new CIMProperty[keyProps.length + prop.length];
            for (int i = 0; i < keyProps.length; i++)    
                newProps[i] = keyProps[i];
		}
		
		// The instance sent holds the key properties first and then the modified ones, so it
		// addresses the same port.
		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
        
        newInst = new CIMInstance(rp.getObjectPath(), newProps);
                        
        try
        {
        	client.modifyInstance(newInst, propertyName);
        	// The port is read back by its keys so the result carries the values the server now
        	// holds; a failed modify or read sets m_iResult to 1.
        	CIMInstance getInstance= client.getInstance(getMyCIMObjectPath(sessionId, 
        			morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2", keyProps), false, false, null);
        	if (getInstance != null)
        		copyFCPortInstance(getInstance, result.m_FCPortEntry);        	
        		
        }
        catch (WBEMException e)
        {
        	logger.log(Level.SEVERE, "modifyInstance for Boot Settings exception " + e.getMessage());
        	result.m_iResult = 1;
        }
     }	
    
	@Override
	public SetBootConfigurationResult SetBootConfiguration(String sessionId, String morStr, String urlStr, SetBootConfig bootConfig) 
	{
		SetBootConfigurationResult result = new SetBootConfigurationResult();	    		
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		
		if (client == null) 
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for Boot Setting!");
			result.m_iResult = 100;
			return result;
		}
		
		String delims = new String("=");
		String instanceIdIn = new String(bootConfig.acInstanceId);		
		boolean bFoundUpdated = false;
    	CIMInstance	rp;
    	
    	// Only protocol type 1 is handled; for any other value the result comes back with its
    	// default code and nothing is written.
    	if (bootConfig.iProtocolType == 1) {
    		try {
    			CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr,"RenneMexFC_Port", "rennemex/cimv2"), false, false, false, null);
    			
    			FCPortEntry dest = null;
    			
    			while (instances.hasNext()) {
    				rp = instances.next();
    				
    				CIMProperty cimProperty = rp.getProperty("InstanceID");   			
    				String instanceId = getStringFromCIMProperty(delims, cimProperty);
    				
    				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
    					PerformBootConfigurationSettings(sessionId,morStr,urlStr, client, rp,bootConfig,result);	
    					bFoundUpdated = true;
    					break;
    				}
    			}
    			instances.close();
    		} catch (WBEMException e) {
    			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for boot settings exception..." + e.getMessage());
    			result.m_iResult = 101;
    			client.close(); 
    			return result;
    		}
    		if (!bFoundUpdated)
    		{
    			logger.log(Level.SEVERE, "Cannot find Adapter and/or Port for Boot Settings ...");
    			// Not finding the port gives 102 here, where the update methods use 103.
    			result.m_iResult = 102;
    		}
    	}
        client.close(); 
		
       return (result);
	}
    

}
