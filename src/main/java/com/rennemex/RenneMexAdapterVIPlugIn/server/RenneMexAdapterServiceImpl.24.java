package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterPCIeEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNIdEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCATargetEntry;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * Fills the RPC entry objects sent to the client from CIM instances: adapter, port, target and
 * LUN. Each copy method only writes into a caller-supplied entry and returns nothing.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

	/**
	 * Copies adapter fields, then builds the PCIe list. If any PCIe array is missing or the
	 * lengths differ, the method stops early and the scalar fields stay filled.
	 */
	private void copyFCAAdapterInstance(CIMInstance inst, FCAAdapterEntry dest) {
    	
    	// A null instance or destination leaves the entry exactly as it was.
    	if (inst == null || dest == null) 
    		return;
    	// The same delimiter string is passed unchanged to every property helper in this method.
    	String delims = new String("=");
    	
    	// Instance ID of the Adapter
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	// dataStr is dereferenced below with no null check, so the helper must return a string,
    	// possibly empty, for a missing property.
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// A string field is copied only when it is non-empty and shorter than its limit. Otherwise
    	// the field keeps its earlier value, so an out-of-range value never clears it. With the
    	// limit of 128, a 127-character ID is stored and a 128-character one is skipped.
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acInstanceId = dataStr.toCharArray();
 
    	cimProperty = inst.getProperty("ServerInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acServerInstanceId = dataStr.toCharArray();	
    	    	
    	cimProperty = inst.getProperty("ClusterID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acClusterId = dataStr.toCharArray();	    	  

    	// model description of the adapter
    	cimProperty = inst.getProperty("AdapterModel");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// Model, serial number and symbolic name use a limit of 64. Version strings and the Vpd
    	// fields use 32.
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acModel = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SerialNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSerialNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("UbootVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acBootVersion = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("FirmwareRevision");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acFirmwareVersion = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("HwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acHwVersionNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acSwVersionNumber = dataStr.toCharArray();

    	// User-friendly name of the Adapter
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();

    	cimProperty = inst.getProperty("fcaAdapterStatus");
    	// Numeric fields are always overwritten with whatever the helper returns, unlike the
    	// guarded string fields.
    	dest.m_iAdapterStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	// Total Flash Size
    	cimProperty = inst.getProperty("total_ssd_storage_pool");
    	dest.m_lTotalSSDPool = getLongFromCIMProperty(delims, cimProperty); 
    	
    	// Cache Memory Pool Size
    	cimProperty = inst.getProperty("cache_pool_size");
    	dest.m_lCachePoolSize = getLongFromCIMProperty(delims, cimProperty); 
    	// Cache Memory Pool Used
    	cimProperty = inst.getProperty("total_cache_used_by_luns");
    	dest.m_lCachePoolUsed = getLongFromCIMProperty(delims, cimProperty);

    	// Cache Memory Pool Avail
    	cimProperty = inst.getProperty("avail_ssd_storage_size");
    	dest.m_lCachePoolAvail = getLongFromCIMProperty(delims, cimProperty); 
    	
    	// Used Local LUNs
    	cimProperty = inst.getProperty("storage_used_by_local_luns");
    	dest.m_lUsedLocalLun = getLongFromCIMProperty(delims, cimProperty); 

    	cimProperty = inst.getProperty("VpdSerialNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdSerialNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdProductName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdProductName = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdFwVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdFwVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdEfiVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdEfiVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdBiosVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdBiosVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdFCodeVersionNumber");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdFCodeVersionNumber = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdProductDescription");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdProductDescription = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdMiscInfo");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdMiscInfo = dataStr.toCharArray();
    	cimProperty = inst.getProperty("VpdManufacturingID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acVpdManufacturingID = dataStr.toCharArray();    	

    	cimProperty = inst.getProperty("CapabilityType");
    	// Read as a long, like the pool sizes above.
    	dest.m_lCapabilityFlags = getLongFromCIMProperty(delims, cimProperty);

        // PCIe information, one array element per PCIe port
        cimProperty = inst.getProperty("pciePortNumber");
        // The PCIe properties are parallel arrays with one element per PCIe port. Element i of
        // each array describes the same port.
        int[] iPCIePortNumberArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        // A missing array ends the method. No PCIe entries are added, and the fields copied above
        // are kept.
        if (iPCIePortNumberArray == null) return;
        
        cimProperty = inst.getProperty("pciVendorId");
        int[] iPCIeVendorIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        if (iPCIeVendorIdArray == null) return;
        
        cimProperty = inst.getProperty("pciDeviceId");
        int[] iPCIeDeviceIdArray = getFCAIntegerArrayFromCIMProperty(cimProperty);
        if (iPCIeDeviceIdArray == null) return;
    	
        cimProperty = inst.getProperty("LinkState");
        byte[] bPCIeLinkStateArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkStateArray == null) return;
        
        cimProperty = inst.getProperty("LinkSpeed");
        byte[] bPCIeLinkSpeedArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkSpeedArray == null) return;
        
        cimProperty = inst.getProperty("LinkWidth");
        byte[] bPCIeLinkWidthArray = getUint8ArrayFromCIMProperty(cimProperty);
        if (bPCIeLinkWidthArray == null) return;
        
        
    	// Every array must match the port-number array in length, because the loop indexes all of
    	// them with the same index.
    	if (iPCIePortNumberArray.length != iPCIeVendorIdArray.length || 
    		iPCIePortNumberArray.length != iPCIeDeviceIdArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkStateArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkStateArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkSpeedArray.length || 
    		iPCIePortNumberArray.length != bPCIeLinkWidthArray.length) {
    		
    		logger.log(Level.SEVERE, "FCA ADAAPTER PCIe ERROR: ARRAY SIZES DO NOT MATCH!!!!!");
    		// On a mismatch the PCIe list is left unchanged, not partly built.
    		return;
    	}
    	
    	FCAAdapterPCIeEntry pcieInfo;
     	// Entries are appended in array order, so the list order follows the port arrays.
     	for (int index = 0; index < iPCIePortNumberArray.length; index ++) {
    		
     		pcieInfo = new FCAAdapterPCIeEntry();
    		pcieInfo.m_iPortNumber = iPCIePortNumberArray[index];
    		pcieInfo.m_iVendorId = iPCIeVendorIdArray[index];
    		pcieInfo.m_iDeviceId = iPCIeDeviceIdArray[index];
    		pcieInfo.m_bLinkState = bPCIeLinkStateArray[index];
    		pcieInfo.m_bLinkSpeed = bPCIeLinkSpeedArray[index];
    		pcieInfo.m_bLinkWidth = bPCIeLinkWidthArray[index];
    		// The new entry is the list tail, so its link must end here.
    		pcieInfo.next = null;

       		// New entries are appended to any list already on dest. Copying into the same entry
       		// twice therefore repeats the PCIe entries.
       		if (dest.m_PCIeInfoList == null) {
       			dest.m_PCIeInfoList = pcieInfo;
       		}
       		else {
       			// Each append walks from the head to the tail, so n ports cost about n*n/2 steps.
       			// Four ports take 0+1+2+3 = 6 hops.
       			FCAAdapterPCIeEntry tempPcie = dest.m_PCIeInfoList;
       			while (tempPcie.next != null)
       				tempPcie = tempPcie.next;
       			tempPcie.next = pcieInfo;
       		}
     	} //	for (int index = 0; index < iPCIePortNumberArray.length; index ++)
     } //  copyFCAAdapterInstance
    
    /**
     * Copies port fields. There are no arrays here, so every property is read and the method never
     * stops early after the null check.
     */
    private void copyFCAPortInstance(CIMInstance inst, FCAPortEntry dest) {
    	
    	if (inst == null || dest == null) 
    		return;
    	String delims = new String("=");    	
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acInstanceId = dataStr.toCharArray();
 
    	cimProperty = inst.getProperty("AdapterInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acAdapterInstanceId = dataStr.toCharArray();	

    	
    	cimProperty = inst.getProperty("NodeName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// Node and port names and the port ID are limited to 32 characters.
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acNodeName = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortName = dataStr.toCharArray();

    	cimProperty = inst.getProperty("PortID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortId = dataStr.toCharArray();

    	// The port number is read as an integer, while the port ID above is kept as text.
    	cimProperty = inst.getProperty("PortNumber");
    	dest.m_iPortNumber = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	
    	cimProperty = inst.getProperty("PortStatus");
    	dest.m_iPortStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("LinkStatus");
    	dest.m_iLinkStatus = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("SFPState");
    	dest.m_iSFPState = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("FCMode");
    	dest.m_iFCMode = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("CurrentLinkRate");
    	dest.m_iCurrentLinkRate = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ProgrammedLinkRate");
    	dest.m_iProgrammedLinkRate = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ConnectionMode");
    	dest.m_iConnectionMode = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("ProgrammedConnectionOption");
    	dest.m_iProgrammedConnectionOption = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("FrameSize");
    	dest.m_iFrameSize = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("ExecutionThrottle");
    	dest.m_iExecutionThrottle = getIntegerFromCIMProperty(delims, cimProperty);
    }

    /**
     * Copies target fields, then appends one LUN-ID entry per element of LunsInstIDs.
     */
    private void copyFCATargetInstance(CIMInstance inst, FCATargetEntry dest) {
		
		if (inst == null || dest == null) 
			return;
       	String delims = new String("=");
       	CIMProperty cimProperty = inst.getProperty("InstanceID");
       	String dataStr = getStringFromCIMProperty(delims, cimProperty);
       	if (dataStr.length() > 0 && dataStr.length() < 128)
       		dest.m_acInstanceId = dataStr.toCharArray();
       	
    	cimProperty = inst.getProperty("FCPortInstanceID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acPortInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("NodeName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	// NodeName and PortName are stored in the WWN fields.
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acNodeWWN = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortWWN = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("PortId");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acPortId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("Vendor");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetVendorId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("ProductID");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetProductId = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("Revision");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 32)
    		dest.m_acTargetRevision = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("MaxOutstandingIo");
    	dest.m_iMaxOutstandingIO = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	// LUN Instance Id
    	cimProperty = inst.getProperty("LunsInstIDs");
    	// The LUN instance IDs arrive as one 64-bit unsigned array, read into Java longs.
    	long[] tempLUNIdArray = getLongArrayFromUInt64CIMProperty(cimProperty);
    	// A missing array leaves the LUN-ID list unchanged. An empty array passes this check and
    	// the loop adds nothing.
    	if (tempLUNIdArray == null) return;
    	
    	FCALUNIdEntry lunInstInfo;
    	// Same tail append as the PCIe list: the order follows the array, and entries add to any
    	// existing list.
    	for (int index = 0; index < tempLUNIdArray.length; index ++) {
    		lunInstInfo = new FCALUNIdEntry();
    		lunInstInfo.m_lLunsInstID = tempLUNIdArray[index];
    		lunInstInfo.next = null;
       		if (dest.m_LUNInstIdList == null) {
       			dest.m_LUNInstIdList = lunInstInfo;
       		}
       		else {
       			FCALUNIdEntry tempLunInst = dest.m_LUNInstIdList;
       			while (tempLunInst.next != null)
       				tempLunInst = tempLunInst.next;
       			tempLunInst.next = lunInstInfo;
       		}
    	} // for (int index = 0; index < tempLUNIdArray.length; index ++)
    	
    } //copyFCATargetInstance
    
    /**
     * Copies LUN fields. Unlike the other instances, InstanceID is read here as a long, not as a
     * text ID.
     */
    private void copyFCALUNInstance(CIMInstance inst, FCALUNEntry dest) {
    	
    	if (inst == null || dest == null) 
    		return;
    	String delims = new String("=");
    	CIMProperty cimProperty = inst.getProperty("InstanceID");
    	dest.m_lInstanceId = getLongFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("TargetInstanceID");
    	String dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acTargetInstanceId = dataStr.toCharArray();
    	
    	// Written into the cached-adapter instance-ID field, with the 128-character limit used for
    	// IDs.
    	cimProperty = inst.getProperty("ClusterCacheAdapterPrimary");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acCachedAdapterInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("LunNumber");
    	dest.m_iLUNNumber = getIntegerFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("LunType");
    	dest.m_iLUNType = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MirrorState");
    	dest.m_iMirrorState = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("CacheState");
    	dest.m_iCacheState = getIntegerFromCIMProperty(delims, cimProperty);    	

    	cimProperty = inst.getProperty("isSanLun");
    	// Boolean flags are always overwritten by the helper's result, never left at an earlier
    	// value.
    	dest.m_bSANLun = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isOnline");
    	dest.m_bOnline = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isMapped");
    	dest.m_bMapped = getBooleanFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("isLunCached");
    	dest.m_bCached = getBooleanFromCIMProperty(delims, cimProperty);

    	cimProperty = inst.getProperty("CacheMode");
    	dest.m_iCacheMode = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("LunSize");
    	dest.m_lLunSize = getLongFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("WWULN");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acLUNWWNUniqueNumber = dataStr.toCharArray();
    	
    	cimProperty = inst.getProperty("MaxCacheBytes");
    	dest.m_lMaxCacheBytes = getLongFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("MaxReadSizeToBeCached");
    	dest.m_iMaxReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MinReadSizeToBeCached");
    	dest.m_iMinReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MaxWriteSizeToBeCached");
    	dest.m_iMaxWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("MinWriteSizeToBeCached");
    	dest.m_iMinWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);

    	// The default size limits are copied beside the current ones so both sets reach the
    	// client.
    	cimProperty = inst.getProperty("DefaultMaxReadSizeToBeCached");
    	dest.m_iDefaultMaxReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMinReadSizeToBeCached");
    	dest.m_iDefaultMinReadSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMaxWriteSizeToBeCached");
    	dest.m_iDefaultMaxWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	cimProperty = inst.getProperty("DefaultMinWriteSizeToBeCached");
    	dest.m_iDefaultMinWriteSizeToBeCached = getIntegerFromCIMProperty(delims, cimProperty);
    	
    	cimProperty = inst.getProperty("SymbolicName");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 64)
    		dest.m_acSymbolicName = dataStr.toCharArray();
    	cimProperty = inst.getProperty("LunStateType");
    	dest.m_lLunStateFlags = getLongFromCIMProperty(delims, cimProperty);
    	
    	// Written into the cached-mirror adapter ID, with the same 128-character limit as the
    	// other instance IDs.
    	cimProperty = inst.getProperty("MirrorAdapterId");
    	dataStr = getStringFromCIMProperty(delims, cimProperty);
    	if (dataStr.length() > 0 && dataStr.length() < 128)
    		dest.m_acCachedMirrorAdapterInstanceId = dataStr.toCharArray();

    	cimProperty = inst.getProperty("isMirrored");
    	dest.m_bMirrored = getBooleanFromCIMProperty(delims, cimProperty);
    	
    } // copyFCALUNInstance

}
