/*
 * Holds a snapshot of one iSCSI adapter port: its PCI location, link and capacity numbers,
 * IPv4/IPv6, VLAN and boot settings, and identity strings, together with the targets found behind
 * it. The constructor sets every instance field except m_vmwareDeviceName from its arguments and
 * starts an empty target list, which callers then fill with addISCSITarget. The two partialRefresh
 * overloads later overwrite either the config entry alone or the scalar and string fields from an
 * ISCSIPortEntry, and neither touches the target list. Static and instance helpers sort the
 * adapter into groups by searching the model string for fixed substrings, and two bit tests read
 * flag words.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;

import java.util.Vector;

/**
 * All state lives in public fields that other code reads and writes directly, so values reflect
 * the last constructor or partialRefresh call unless they are assigned elsewhere.
 */
public class iSCSIPort {
	
	public int m_iPhyPortNumber;
	public int m_iPCIBusNumber;
	public int m_iPCIDeviceNumber;
	public int m_iPCIFunctionNumber;
	public int m_iLinkStatus;
	public int m_iNumberOfBus;
	public int m_iTargetsPerBus;
	public int m_iLunsPerTarget;
	public int m_iLunsPerTargetOS;
	public int m_iMaximumTransferLen;
	public int m_iMaximumDataSegments;
	public int m_iDmaBitAddresses;
	public int m_iIoMapType;
	public int m_iPortalCount;
	public int m_iState;
	public int m_iType;
	public int m_iDiscTargetCount;
	public int m_iDriverAttr;
	public int m_iFWAttr;
	public int m_iDHCPState;
	public int m_iFlowControlDuplexLinkSpeed;
	public int m_iSubsystemID;
	
	public int m_iVLANUserPriority;
	public int m_iVLANId;
	public int m_iIPv6VLANUserPriority;
	public int m_iIPv6VLANId;
	
	public int m_iBootMode;
	public int m_iBootEnableDisable;
	public int m_iBootPriTgtID;
	public int m_iBootSecTgtID;
	public int m_iBootcodeDataFlags;
	public int m_iTCPOptions;

	public int m_iIsBootcodeSupported;  // TRUE if supported
	
	public int m_iHBAVersionCheckBootcodeDhcp;
	public long m_lBootPriLUN;
	public long m_lBootSecLUN;
	public boolean m_bEnableIPv4;
	public boolean m_bEnableDHCP;
	public boolean m_bVLANEnable;
	public boolean m_bEnableIPv6;
	public boolean m_bLinkLocalAuto;
	public boolean m_bRoutableIPv6AddressAuto;
	public boolean m_bIPv6VLANEnable;

	
	public String m_sInstanceId;
	public String m_sSerialNumber;
	public String m_sDriverVersion;
	public String m_sDeviceName;
	public String m_sIPAddr;
	public String m_sISCSIName;
	public String m_sAlias;
	public String m_sMacAddr;
	public String m_sManufacturer;
	public String m_sModel;
	public String m_sFirmwareVersion;
	public String m_sOptRomVersion;
	public String m_sISCSIVersion;
	
	//boot params
	public String m_sIPv4Addr;
	public String m_sSubnetMask;
	public String m_sGateway;
	public String m_sLinkLocalIPv6Address;
	public String m_sRoutableIPv6Address0;
	public String m_sRoutableIPv6Address1;
	public String m_sDefaultIPv6RouterAddress;
	public String m_sBootVendorID;
	public String m_sBootAltClientID;

	public String m_sVPDData;
	/**
	 * Neither the constructor nor either partialRefresh assigns this field, so it stays null until
	 * other code sets it.
	 */
	public String m_vmwareDeviceName;
	/**
	 * The null start value never survives construction: the constructor always replaces it with an
	 * empty Vector, so addISCSITarget and finalize can use it without a null check. The raw Vector
	 * type does not enforce that elements are ISCSITarget objects.
	 */
	public Vector m_targetList = null;
	public ISCSIPortConfigEntry m_PortConfigEntry = null;
	/**
	 * Bit mask tested against m_iBootcodeDataFlags by the card-indicator check below. Both
	 * constants are static but not final, so an assignment anywhere changes the bit that every
	 * instance tests.
	 */
	public static int IBM_CARD_INDICATOR = 0x0080;  // IBM Branded Card
	/**
	 * Bit mask tested against m_iTCPOptions by isDHCPOn. Like the constant above, it is not final.
	 */
	public static int TCPO_DHCP_IP = 0x0200;

	

	/**
	 * Assigns each argument to the matching field, then creates the target list. No argument is
	 * validated. A null model string is stored as null, and the model helpers then return false.
	 * portConfigEntry is stored by reference, so later changes to that object show through this
	 * port.
	 */
	public iSCSIPort(int portNumber,
							int pciBusNumber,
							int pciDeviceNumber,
							int pciFunctionNumber,
							int linkStatus,
							int numberOfBus,
							int targetsPerBus,
							int lunsPerTarget,
							int lunsPerTargetOS,
							int maximumTransferLen,
							int maximumDataSegments,
							int dmaBitAddresses,
							int ioMapType,
							int portalCount,
							int state,
							int type,
							int discTargetCount,
							int driverAttr,
							int fwAttr,
							int dhcpState,
							int flowControlDuplexLinkSpeed,
							int subsystemID,
							int iVLANUserPriority,
							int iVLANId,
							int iIPv6VLANUserPriority,
							int iIPv6VLANId,
							int iBootMode,
							int iBootEnableDisable,
							int iBootPriTgtID,
							int iBootSecTgtID,
							int iBootcodeDataFlags,
							int iTCPOptions,
							int iIsBootcodeSupported,
							int iHBAVersionCheckBootcodeDhcp,
							long lBootPriLUN,
							long lBootSecLUN,
							boolean bEnableIPv4,
							boolean bEnableDHCP,
							boolean bVLANEnable,
							boolean bEnableIPv6,
							boolean bLinkLocalAuto,
							boolean bRoutableIPv6AddressAuto,
							boolean bIPv6VLANEnable,
							
							String instanceId,
							String serialNumber,
							String driverVersion,
							String deviceName,
							String ipAddr,
							String iscsiName,
							String alias,
							String macAddr,
							String manufacturer,
							String model,
							String firmwareVersion,
							String optRomVersion,
							String iscsiVersion,
							String sIPv4Addr,
							String sSubnetMask,
							String sGateway,
							String sLinkLocalIPv6Address,
							String sRoutableIPv6Address0,
							String sRoutableIPv6Address1,
							String sDefaultIPv6RouterAddress,
							String sBootVendorID,
							String sBootAltClientID,
							String vpdData,
							ISCSIPortConfigEntry portConfigEntry) {
		
		m_iPhyPortNumber = portNumber;
		m_iPCIBusNumber = pciBusNumber;
		m_iPCIDeviceNumber = pciDeviceNumber;
		m_iPCIFunctionNumber = pciFunctionNumber;
		m_iLinkStatus = linkStatus;
		m_iNumberOfBus = numberOfBus;
		m_iTargetsPerBus = targetsPerBus;
		m_iLunsPerTarget = lunsPerTarget;
		m_iLunsPerTargetOS = lunsPerTargetOS;
		m_iMaximumTransferLen = maximumTransferLen;
		m_iMaximumDataSegments = maximumDataSegments;
		m_iDmaBitAddresses = dmaBitAddresses;
		m_iIoMapType = ioMapType;
		m_iPortalCount = portalCount;
		m_iState = state;
		m_iType  = type;
		m_iDiscTargetCount = discTargetCount;
		m_iDriverAttr = driverAttr;
		m_iFWAttr = fwAttr;
		m_iDHCPState = dhcpState;
		m_iFlowControlDuplexLinkSpeed = flowControlDuplexLinkSpeed;
		m_iSubsystemID = subsystemID;
		
		m_iVLANUserPriority = iVLANUserPriority;
		m_iVLANId = iVLANId;
		m_iIPv6VLANUserPriority = iIPv6VLANUserPriority;
		m_iIPv6VLANId = iIPv6VLANId;
		
		m_iBootMode = iBootMode;
		m_iBootEnableDisable = iBootEnableDisable;
		m_iBootPriTgtID = iBootPriTgtID;
		m_iBootSecTgtID = iBootSecTgtID;
		m_iBootcodeDataFlags = iBootcodeDataFlags;
		m_iTCPOptions = iTCPOptions;
		m_iIsBootcodeSupported = iIsBootcodeSupported; 
		m_iHBAVersionCheckBootcodeDhcp = iHBAVersionCheckBootcodeDhcp; 
		m_lBootPriLUN = lBootPriLUN; 
		m_lBootSecLUN = lBootSecLUN; 
		m_bEnableIPv4 = bEnableIPv4; 
		m_bEnableDHCP = bEnableDHCP; 
		m_bVLANEnable = bVLANEnable;
		m_bEnableIPv6 = bEnableIPv6;
		m_bLinkLocalAuto = bLinkLocalAuto;
		m_bRoutableIPv6AddressAuto = bRoutableIPv6AddressAuto;
		m_bIPv6VLANEnable = bIPv6VLANEnable;
		
		m_sInstanceId = instanceId;
		m_sSerialNumber = serialNumber;
		m_sDriverVersion = driverVersion;
		m_sDeviceName = deviceName;
		m_sIPAddr = ipAddr;
		m_sISCSIName = iscsiName;
		m_sAlias = alias;
		m_sMacAddr = macAddr;
		m_sManufacturer = manufacturer;
		m_sModel = model;
		m_sFirmwareVersion = firmwareVersion;
		m_sOptRomVersion = optRomVersion;
		m_sISCSIVersion = iscsiVersion;
		
		m_sIPv4Addr = sIPv4Addr;
       	m_sSubnetMask = sSubnetMask;
      	m_sGateway = sGateway;
		m_sLinkLocalIPv6Address = sLinkLocalIPv6Address;
		m_sRoutableIPv6Address0 = sRoutableIPv6Address0;
		m_sRoutableIPv6Address1 = sRoutableIPv6Address1;
		m_sDefaultIPv6RouterAddress = sDefaultIPv6RouterAddress;
		m_sBootVendorID = sBootVendorID;
		m_sBootAltClientID = sBootAltClientID;

		m_sVPDData = vpdData;
		
		// Each port gets a fresh list, so ports never share targets. A newly built port has zero
		// targets until addISCSITarget is called.
		m_targetList = new Vector();
		
		m_PortConfigEntry = portConfigEntry;
	}
	
	/**
	 * Appends to the end with no duplicate check, so adding the same target twice lists it twice.
	 * The order of calls becomes the order of m_targetList.
	 */
	public void addISCSITarget(ISCSITarget target) {
		m_targetList.add(target);
	}
	
	
	/**
	 * Replaces only the config entry reference. Every other field, including the target list,
	 * keeps its value.
	 */
	public void partialRefresh(ISCSIPortConfigEntry portConfigEntry) {		
		m_PortConfigEntry = portConfigEntry;
	}
	
	
	/**
	 * Overwrites every scalar and string field that the constructor sets from the matching members
	 * of iscsipe. It leaves the config entry, the target list and m_vmwareDeviceName alone. This
	 * picks up new status without rebuilding the port and losing the targets already attached.
	 */
	public void partialRefresh(ISCSIPortEntry iscsipe) {
		this.m_iPhyPortNumber = iscsipe.m_iPhyPortNumber;
		this.m_iPCIBusNumber = iscsipe.m_iPCIBusNumber;
		this.m_iPCIDeviceNumber = iscsipe.m_iPCIDeviceNumber;
		this.m_iPCIFunctionNumber = iscsipe.m_iPCIFunctionNumber;
		this.m_iLinkStatus = iscsipe.m_iLinkStatus;
		this.m_iNumberOfBus = iscsipe.m_iNumberOfBus;
		this.m_iTargetsPerBus = iscsipe.m_iTargetsPerBus;
		this.m_iLunsPerTarget = iscsipe.m_iLunsPerTarget;
		this.m_iLunsPerTargetOS = iscsipe.m_iLunsPerTargetOS;
		this.m_iMaximumTransferLen = iscsipe.m_iMaximumTransferLen;
		this.m_iMaximumDataSegments = iscsipe.m_iMaximumDataSegments;
		this.m_iDmaBitAddresses = iscsipe.m_iDmaBitAddresses;
		this.m_iIoMapType = iscsipe.m_iIoMapType;
		this.m_iPortalCount = iscsipe.m_iPortalCount;
		this.m_iState = iscsipe.m_iState;
		this.m_iType = iscsipe.m_iType;
		this.m_iDiscTargetCount = iscsipe.m_iDiscTargetCount;
		this.m_iDriverAttr = iscsipe.m_iDriverAttr;
		this.m_iFWAttr = iscsipe.m_iFWAttr;
		this.m_iDHCPState = iscsipe.m_iDHCPState;
		this.m_iFlowControlDuplexLinkSpeed = iscsipe.m_iFlowControlDuplexLinkSpeed;
		this.m_iSubsystemID = iscsipe.m_iSubsystemID;
		
		this.m_iVLANUserPriority = iscsipe.m_iVLANUserPriority;
		this.m_iVLANId = iscsipe.m_iVLANId;
		this.m_iIPv6VLANUserPriority = iscsipe.m_iIPv6VLANUserPriority;
		this.m_iIPv6VLANId = iscsipe.m_iIPv6VLANId;
		
		this.m_iBootMode = iscsipe.m_iBootMode;
		this.m_iBootEnableDisable = iscsipe.m_iBootEnableDisable;
		this.m_iBootPriTgtID = iscsipe.m_iBootPriTgtID;
		this.m_iBootSecTgtID = iscsipe.m_iBootSecTgtID;
		this.m_iBootcodeDataFlags = iscsipe.m_iBootcodeDataFlags;
		this.m_iTCPOptions = iscsipe.m_iTCPOptions;
		this.m_iIsBootcodeSupported = iscsipe.m_iIsBootcodeSupported; 
		this.m_iHBAVersionCheckBootcodeDhcp = iscsipe.m_iHBAVersionCheckBootcodeDhcp; 
		this.m_lBootPriLUN = iscsipe.m_lBootPriLUN; 
		this.m_lBootSecLUN = iscsipe.m_lBootSecLUN; 
		this.m_bEnableIPv4 = iscsipe.m_bEnableIPv4; 
		this.m_bEnableDHCP = iscsipe.m_bEnableDHCP; 
		this.m_bVLANEnable = iscsipe.m_bVLANEnable;
		this.m_bEnableIPv6 = iscsipe.m_bEnableIPv6;
		this.m_bLinkLocalAuto = iscsipe.m_bLinkLocalAuto;
		this.m_bRoutableIPv6AddressAuto = iscsipe.m_bRoutableIPv6AddressAuto;
		this.m_bIPv6VLANEnable = iscsipe.m_bIPv6VLANEnable;
		
		// Unlike the constructor, which receives ready-made Strings, this path converts each of
		// the entry's members with String.valueOf.
		this.m_sInstanceId = String.valueOf(iscsipe.m_acInstanceId);
		this.m_sSerialNumber = String.valueOf(iscsipe.m_acSerialNumber);
		this.m_sDriverVersion = String.valueOf(iscsipe.m_acDriverVersion);
		this.m_sDeviceName = String.valueOf(iscsipe.m_acDeviceName);
		this.m_sIPAddr = String.valueOf(iscsipe.m_acIPAddr);
		this.m_sISCSIName = String.valueOf(iscsipe.m_acISCSIName);
		this.m_sAlias = String.valueOf(iscsipe.m_acAlias);
		this.m_sMacAddr = String.valueOf(iscsipe.m_acMacAddr);
		this.m_sManufacturer = String.valueOf(iscsipe.m_acManufacturer);
		this.m_sModel = String.valueOf(iscsipe.m_acModel);
		this.m_sFirmwareVersion = String.valueOf(iscsipe.m_acFirmwareVersion);
		this.m_sOptRomVersion = String.valueOf(iscsipe.m_acOptRomVersion);
		this.m_sISCSIVersion = String.valueOf(iscsipe.m_acISCSIVersion);
		
		this.m_sIPv4Addr = String.valueOf(iscsipe.m_acIPv4Addr);
       	this.m_sSubnetMask = String.valueOf(iscsipe.m_acSubnetMask);
      	this.m_sGateway = String.valueOf(iscsipe.m_acGateway);
		this.m_sLinkLocalIPv6Address = String.valueOf(iscsipe.m_acLinkLocalIPv6Address);
		this.m_sRoutableIPv6Address0 = String.valueOf(iscsipe.m_acRoutableIPv6Address0);
		this.m_sRoutableIPv6Address1 = String.valueOf(iscsipe.m_acRoutableIPv6Address1);
		this.m_sDefaultIPv6RouterAddress = String.valueOf(iscsipe.m_acDefaultIPv6RouterAddress);
		// These two boot fields are read from m_s-named members of the entry, unlike the
		// m_ac-named members used for the other strings. They still go through String.valueOf.
		this.m_sBootVendorID = String.valueOf(iscsipe.m_sBootVendorID);
		this.m_sBootAltClientID = String.valueOf(iscsipe.m_sBootAltClientID);
		
		this.m_sVPDData = String.valueOf(iscsipe.m_acVPDData);
	}
	
	
	
	/**
	 * Runs at most once, when the garbage collector finalizes this port. It empties the target
	 * list and drops the identity strings before calling Object.finalize. The boot-parameter
	 * strings and the config entry are not cleared here.
	 */
	protected void finalize() throws Throwable {
			// Clears the list object itself, so any other code still holding m_targetList sees it
			// empty afterwards.
			this.m_targetList.removeAllElements();
			m_sInstanceId = null;
			m_sSerialNumber = null;
			m_sDriverVersion = null;
			m_sDeviceName = null;
			m_sIPAddr = null;
			m_sISCSIName = null;
			m_sAlias = null;
			m_sMacAddr = null;
			m_sManufacturer = null;
			m_sModel = null;
			m_sFirmwareVersion = null;
			m_sOptRomVersion = null;
			m_sISCSIVersion = null;
			m_sVPDData = null;
			super.finalize();
	}
	
	
	/**
	 * Returns true when m_sModel contains any of nine fixed substrings anywhere, because indexOf
	 * returns -1 only when there is no match. For example, the model "X4060B" matches on "4060".
	 * Unlike the static is4032(String), this list also includes "8442", so the two can disagree
	 * for the same model. A null model gives false.
	 */
	public boolean is4032() {
        boolean returnVal = false;
    	if(m_sModel != null && (m_sModel.indexOf("4032")!= -1 ||
    							m_sModel.indexOf("4030") != -1 ||
    							m_sModel.indexOf("8242")!= -1 ||
    							m_sModel.indexOf("8214") != -1 ||
    							m_sModel.indexOf("8342")!= -1 ||
    							m_sModel.indexOf("8442") != -1 ||
    							m_sModel.indexOf("8314") != -1 ||
    							m_sModel.indexOf("4060") != -1 ||
    							m_sModel.indexOf("4062") != -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Static form of the instance is4052, with the same three substrings. All synchronized static
     * methods lock the iSCSIPort class object, so concurrent callers of any of them run one at a
     * time even though none reads shared state.
     */
    public synchronized static boolean is4052(String model) {
        boolean returnVal = false;
    	if(model != null && (model.indexOf("4052")!= -1 ||
    		   				 model.indexOf("4050") != -1 ||
    		   				 model.indexOf("4022") != -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
     
    
    /**
     * Matches eight substrings, which is the instance is4032 list without "8442". So
     * is4032("8442") returns false, while an instance with that model returns true from is4032().
     */
    public synchronized static boolean is4032(String model) {
        boolean returnVal = false;
    	if(model != null && (model.indexOf("4032")!= -1 ||
    							model.indexOf("4030") != -1 ||
    							model.indexOf("8242")!= -1 ||
    							model.indexOf("8214") != -1 ||
    							model.indexOf("8342")!= -1 ||
    							model.indexOf("8314") != -1 ||
    							model.indexOf("4060") != -1 ||
    							model.indexOf("4062") != -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Each of the four substrings here is also matched by the static is4032, so when isPSeries is
     * true, is4032 is true for the same model string.
     */
    public synchronized static boolean isPSeries(String model) {
        boolean returnVal = false;
    	if(model != null && (model.indexOf("8242")!= -1 ||
    							model.indexOf("8214") != -1 ||
    							model.indexOf("8342")!= -1 ||
    							model.indexOf("8314") != -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Matches "8342", "8314" or "8442". The last is the only substring isHelga tests, so any model
     * for which isHelga is true also passes this check.
     */
    public synchronized static boolean isHilda(String model) {
        boolean returnVal = false;
    	if(model != null && (model.indexOf("8342")!= -1 ||
    							model.indexOf("8314") != -1 ||
    							model.indexOf("8442")!= -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * The narrowest test, accepting only "8242", which isPSeries also accepts.
     */
    public synchronized static boolean isP3P(String model) {
        boolean returnVal = false;
    	if(model != null && (model.indexOf("8242")!= -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    
    /**
     * Single-substring check. "4040" is also in is4000Series but not in is4032 or is4052.
     */
    public boolean is4040() {
        boolean returnVal = false;
    	if(m_sModel != null && m_sModel.indexOf("4040")!= -1) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Instance counterpart of is4010(String), applying the same test to m_sModel. "4010" is not in
     * the is4000Series list, so a true result here does not imply is4000Series.
     */
    public boolean is4010() {
        boolean returnVal = false;
    	if(m_sModel != null && m_sModel.indexOf("4010")!= -1) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Same test as is4010(), but applied to a model string the caller supplies, under the class
     * lock.
     */
    public synchronized static boolean is4010(String model) {
        boolean returnVal = false;
    	if(model != null && model.indexOf("4010")!= -1) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    
    
    /**
     * Same three substrings as is4052(String). For example, a model containing "4022" makes this
     * true.
     */
    public boolean is4052() {
        boolean returnVal = false;
    	if(m_sModel != null && (m_sModel.indexOf("4052")!= -1 ||
    							m_sModel.indexOf("4050") != -1 ||
    							m_sModel.indexOf("4022") != -1)) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Tests one bit of the boot-code flag word. With the mask 0x0080, flags 0x0081 give 0x0080 and
     * true, while flags 0x0001 give 0 and false. Other bits in the word have no effect.
     */
    public boolean isIBMCard() {
    	return IBM_CARD_INDICATOR == (m_iBootcodeDataFlags & IBM_CARD_INDICATOR);
    }
    
    
    /**
     * Reads the DHCP bit from m_iTCPOptions, not from m_bEnableDHCP or m_iDHCPState, so these can
     * disagree. For example, options 0x0201 masked with 0x0200 give 0x0200 and true.
     */
    public boolean isDHCPOn() {
    	return TCPO_DHCP_IP == (m_iTCPOptions & TCPO_DHCP_IP);
    }
    
    /**
     * Only the substring "8442" counts.
     */
    public boolean isHelga() {
    	boolean returnVal = false;
    	
    	if(m_sModel != null && m_sModel.indexOf("8442")!= -1) {
    		returnVal = true;
        }
        return returnVal;
    }
    
    /**
     * Returns true for eight 40xx substrings: the is4052 list, "4040", and the 40xx entries of
     * is4032. "4010" and every 8xxx substring are left out, so a model containing "8342" is false
     * here even though is4032 accepts it.
     */
    public boolean is4000Series(){
    	boolean isValid = false;
    	if(m_sModel != null && (m_sModel.indexOf("4052")!= -1 || 
    			                m_sModel.indexOf("4050") != -1 ||
    			                m_sModel.indexOf("4022") != -1 ||
    			                m_sModel.indexOf("4040") != -1 ||
    			                m_sModel.indexOf("4032") != -1 || 
    			                m_sModel.indexOf("4030") != -1 ||
    			                m_sModel.indexOf("4060") != -1 ||
    			                m_sModel.indexOf("4062") != -1)){    			    			   
    		isValid = true;
    	}
    	return isValid;
    }
}
