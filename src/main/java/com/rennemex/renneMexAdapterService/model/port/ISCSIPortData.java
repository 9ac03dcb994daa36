/*
 * Presents one iSCSI port record from the plug-in client as a property-style bean. Each scalar
 * getX/setX pair reads or writes a field of the wrapped iSCSIPort directly, so changes made here
 * land in that same object. The constructor builds the nested view once. It turns the port's
 * target list into ISCSIPortTargetData wrappers, each of which wraps its own LUNs, and turns the
 * port config entry into an ISCSIPortConfigData. The is* getters ask the port instance or static
 * model checks on iSCSIPort, and their setters keep nothing.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSITarget;
import com.rennemex.RenneMexAdapterVIPlugIn.client.iSCSIPort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ISCSIPortData {
    /**
     * The wrapped port. Every scalar accessor reads and writes it, and getiSCSIPort hands back
     * this same reference.
     */
    private iSCSIPort entry;
    /**
     * Built once in the constructor from entry.m_targetList. It stays null when that list is null
     * and is not refreshed if the list later changes.
     */
    private ISCSIPortTargetData[] iSCSIPortTargetData;
    /**
     * Null unless entry.m_PortConfigEntry was non-null at construction.
     */
    private ISCSIPortConfigData iSCSIPortConfigData;

    /**
     * Requires a non-null entry, because its fields are read right away; a null entry fails here
     * with a NullPointerException. A port whose target list holds three targets gets a
     * three-element array in list iteration order. An empty list gives an empty array, and a null
     * list leaves the field null.
     */
    public 	ISCSIPortData(iSCSIPort entry){
        this.entry = entry;
        if(entry.m_targetList != null){
            List<ISCSIPortTargetData> ports = new ArrayList<ISCSIPortTargetData>();
            Iterator it = entry.m_targetList.iterator();
            while	(it.hasNext()){
                // The raw iterator forces a cast, so an element that is not an ISCSITarget throws
                // ClassCastException and aborts construction.
                ISCSITarget object = (ISCSITarget) it.next();
                // Each wrapper builds its own LUN array in its constructor, so the whole
                // target/LUN tree is wrapped during this loop.
                ISCSIPortTargetData data = new ISCSIPortTargetData(object);
                ports.add(data);
            }
            // The zero-length array only tells toArray the element type; the list's size decides
            // the length of the result.
            this.iSCSIPortTargetData = ports.toArray(new ISCSIPortTargetData[0]);
        }
        // Checked independently of the target list, so a port can end up with target wrappers but
        // no config wrapper, or the reverse.
        if(entry.m_PortConfigEntry != null){
            this.iSCSIPortConfigData= new ISCSIPortConfigData(entry.m_PortConfigEntry);
        }
    }

    /**
     * Returns the live wrapped object, not a copy, so it reflects every setter call made on this
     * bean.
     */
    public iSCSIPort getiSCSIPort()
    {
       return entry;
    }

    /**
     * This and the other int getters return the value currently held by entry, including anything
     * written through this bean.
     */
    public int getiPhyPortNumber() {
        return entry.m_iPhyPortNumber;
    }

    /**
     * Writes straight into the wrapped port with no validation or range check. The other int
     * setters below follow the same pattern.
     */
    public void setiPhyPortNumber(int value) {
        entry.m_iPhyPortNumber = value;
    }

    public int getiPCIBusNumber() {
        return entry.m_iPCIBusNumber;
    }

    public void setiPCIBusNumber(int value) {
        entry.m_iPCIBusNumber = value;
    }

    public int getiPCIDeviceNumber() {
        return entry.m_iPCIDeviceNumber;
    }

    public void setiPCIDeviceNumber(int value) {
        entry.m_iPCIDeviceNumber = value;
    }

    public int getiPCIFunctionNumber() {
        return entry.m_iPCIFunctionNumber;
    }

    public void setiPCIFunctionNumber(int value) {
        entry.m_iPCIFunctionNumber = value;
    }

    public int getiLinkStatus() {
        return entry.m_iLinkStatus;
    }

    public void setiLinkStatus(int value) {
        entry.m_iLinkStatus = value;
    }

    public int getiNumberOfBus() {
        return entry.m_iNumberOfBus;
    }

    public void setiNumberOfBus(int value) {
        entry.m_iNumberOfBus = value;
    }

    public int getiTargetsPerBus() {
        return entry.m_iTargetsPerBus;
    }

    public void setiTargetsPerBus(int value) {
        entry.m_iTargetsPerBus = value;
    }

    public int getiLunsPerTarget() {
        return entry.m_iLunsPerTarget;
    }

    public void setiLunsPerTarget(int value) {
        entry.m_iLunsPerTarget = value;
    }

    public int getiLunsPerTargetOS() {
        return entry.m_iLunsPerTargetOS;
    }

    public void setiLunsPerTargetOS(int value) {
        entry.m_iLunsPerTargetOS = value;
    }

    public int getiMaximumTransferLen() {
        return entry.m_iMaximumTransferLen;
    }

    public void setiMaximumTransferLen(int value) {
        entry.m_iMaximumTransferLen = value;
    }

    public int getiMaximumDataSegments() {
        return entry.m_iMaximumDataSegments;
    }

    public void setiMaximumDataSegments(int value) {
        entry.m_iMaximumDataSegments = value;
    }

    public int getiDmaBitAddresses() {
        return entry.m_iDmaBitAddresses;
    }

    public void setiDmaBitAddresses(int value) {
        entry.m_iDmaBitAddresses = value;
    }

    public int getiIoMapType() {
        return entry.m_iIoMapType;
    }

    public void setiIoMapType(int value) {
        entry.m_iIoMapType = value;
    }

    public int getiPortalCount() {
        return entry.m_iPortalCount;
    }

    public void setiPortalCount(int value) {
        entry.m_iPortalCount = value;
    }

    public int getiState() {
        return entry.m_iState;
    }

    public void setiState(int value) {
        entry.m_iState = value;
    }

    public int getiType() {
        return entry.m_iType;
    }

    public void setiType(int value) {
        entry.m_iType = value;
    }

    public int getiDiscTargetCount() {
        return entry.m_iDiscTargetCount;
    }

    public void setiDiscTargetCount(int value) {
        entry.m_iDiscTargetCount = value;
    }

    public int getiDriverAttr() {
        return entry.m_iDriverAttr;
    }

    public void setiDriverAttr(int value) {
        entry.m_iDriverAttr = value;
    }

    public int getiFWAttr() {
        return entry.m_iFWAttr;
    }

    public void setiFWAttr(int value) {
        entry.m_iFWAttr = value;
    }

    public int getiDHCPState() {
        return entry.m_iDHCPState;
    }

    public void setiDHCPState(int value) {
        entry.m_iDHCPState = value;
    }

    public int getiFlowControlDuplexLinkSpeed() {
        return entry.m_iFlowControlDuplexLinkSpeed;
    }

    public void setiFlowControlDuplexLinkSpeed(int value) {
        entry.m_iFlowControlDuplexLinkSpeed = value;
    }

    public int getiSubsystemID() {
        return entry.m_iSubsystemID;
    }

    public void setiSubsystemID(int value) {
        entry.m_iSubsystemID = value;
    }

    public int getiVLANUserPriority() {
        return entry.m_iVLANUserPriority;
    }

    public void setiVLANUserPriority(int value) {
        entry.m_iVLANUserPriority = value;
    }

    public int getiVLANId() {
        return entry.m_iVLANId;
    }

    public void setiVLANId(int value) {
        entry.m_iVLANId = value;
    }

    public int getiIPv6VLANUserPriority() {
        return entry.m_iIPv6VLANUserPriority;
    }

    public void setiIPv6VLANUserPriority(int value) {
        entry.m_iIPv6VLANUserPriority = value;
    }

    public int getiIPv6VLANId() {
        return entry.m_iIPv6VLANId;
    }

    public void setiIPv6VLANId(int value) {
        entry.m_iIPv6VLANId = value;
    }

    public int getiBootMode() {
        return entry.m_iBootMode;
    }

    public void setiBootMode(int value) {
        entry.m_iBootMode = value;
    }

    public int getiBootEnableDisable() {
        return entry.m_iBootEnableDisable;
    }

    public void setiBootEnableDisable(int value) {
        entry.m_iBootEnableDisable = value;
    }

    public int getiBootPriTgtID() {
        return entry.m_iBootPriTgtID;
    }

    public void setiBootPriTgtID(int value) {
        entry.m_iBootPriTgtID = value;
    }

    public int getiBootSecTgtID() {
        return entry.m_iBootSecTgtID;
    }

    public void setiBootSecTgtID(int value) {
        entry.m_iBootSecTgtID = value;
    }

    public int getiBootcodeDataFlags() {
        return entry.m_iBootcodeDataFlags;
    }

    public void setiBootcodeDataFlags(int value) {
        entry.m_iBootcodeDataFlags = value;
    }

    public int getiTCPOptions() {
        return entry.m_iTCPOptions;
    }

    public void setiTCPOptions(int value) {
        entry.m_iTCPOptions = value;
    }

    public int getiIsBootcodeSupported() {
        return entry.m_iIsBootcodeSupported;
    }

    public void setiIsBootcodeSupported(int value) {
        entry.m_iIsBootcodeSupported = value;
    }

    public int getiHBAVersionCheckBootcodeDhcp() {
        return entry.m_iHBAVersionCheckBootcodeDhcp;
    }

    public void setiHBAVersionCheckBootcodeDhcp(int value) {
        entry.m_iHBAVersionCheckBootcodeDhcp = value;
    }

    /**
     * Exposes the long LUN as decimal text; for example, 7 becomes "7" and -1 becomes "-1".
     */
    public String getlBootPriLUN() {
        return Long.toString(entry.m_lBootPriLUN);
    }

    /**
     * Parses with Long.parseLong, so "12" stores 12. Null, an empty string, "0x1" or a value
     * beyond the long range throws NumberFormatException and leaves the old value in place.
     */
    public void setlBootPriLUN(String value) {
        entry.m_lBootPriLUN = Long.parseLong(value);
    }

    public String getlBootSecLUN() {
        return Long.toString(entry.m_lBootSecLUN);
    }

    /**
     * Uses the same conversion as setlBootPriLUN; bad text throws NumberFormatException before the
     * field is touched.
     */
    public void setlBootSecLUN(String value) {
        entry.m_lBootSecLUN = Long.parseLong(value);
    }

    /**
     * Boolean flags map one to one onto entry fields with no conversion.
     */
    public boolean getbEnableIPv4() {
        return entry.m_bEnableIPv4;
    }

    public void setbEnableIPv4(boolean value) {
        entry.m_bEnableIPv4 = value;
    }

    public boolean getbEnableDHCP() {
        return entry.m_bEnableDHCP;
    }

    public void setbEnableDHCP(boolean value) {
        entry.m_bEnableDHCP = value;
    }

    public boolean getbVLANEnable() {
        return entry.m_bVLANEnable;
    }

    public void setbVLANEnable(boolean value) {
        entry.m_bVLANEnable = value;
    }

    public boolean getbEnableIPv6() {
        return entry.m_bEnableIPv6;
    }

    public void setbEnableIPv6(boolean value) {
        entry.m_bEnableIPv6 = value;
    }

    public boolean getbLinkLocalAuto() {
        return entry.m_bLinkLocalAuto;
    }

    public void setbLinkLocalAuto(boolean value) {
        entry.m_bLinkLocalAuto = value;
    }

    public boolean getbRoutableIPv6AddressAuto() {
        return entry.m_bRoutableIPv6AddressAuto;
    }

    public void setbRoutableIPv6AddressAuto(boolean value) {
        entry.m_bRoutableIPv6AddressAuto = value;
    }

    public boolean getbIPv6VLANEnable() {
        return entry.m_bIPv6VLANEnable;
    }

    public void setbIPv6VLANEnable(boolean value) {
        entry.m_bIPv6VLANEnable = value;
    }

    /**
     * The String accessors pass references through unchanged, so null is stored and returned as
     * is.
     */
    public String getInstanceId() {
        return entry.m_sInstanceId;
    }

    public void setInstanceId(String value) {
        entry.m_sInstanceId = value;
    }

    public String getSerialNumber() {
        return entry.m_sSerialNumber;
    }

    public void setSerialNumber(String value) {
        entry.m_sSerialNumber = value;
    }

    public String getDriverVersion() {
        return entry.m_sDriverVersion;
    }

    public void setDriverVersion(String value) {
        entry.m_sDriverVersion = value;
    }

    public String getDeviceName() {
        return entry.m_sDeviceName;
    }

    public void setDeviceName(String value) {
        entry.m_sDeviceName = value;
    }

    public String getIPAddr() {
        return entry.m_sIPAddr;
    }

    public void setIPAddr(String value) {
        entry.m_sIPAddr = value;
    }

    public String getISCSIName() {
        return entry.m_sISCSIName;
    }

    public void setISCSIName(String value) {
        entry.m_sISCSIName = value;
    }

    public String getAlias() {
        return entry.m_sAlias;
    }

    public void setAlias(String value) {
        entry.m_sAlias = value;
    }

    public String getMacAddr() {
        return entry.m_sMacAddr;
    }

    public void setMacAddr(String value) {
        entry.m_sMacAddr = value;
    }

    public String getManufacturer() {
        return entry.m_sManufacturer;
    }

    public void setManufacturer(String value) {
        entry.m_sManufacturer = value;
    }

    public String getModel() {
        return entry.m_sModel;
    }

    public void setModel(String value) {
        entry.m_sModel = value;
    }

    public String getFirmwareVersion() {
        return entry.m_sFirmwareVersion;
    }

    public void setFirmwareVersion(String value) {
        entry.m_sFirmwareVersion = value;
    }

    public String getOptRomVersion() {
        return entry.m_sOptRomVersion;
    }

    public void setOptRomVersion(String value) {
        entry.m_sOptRomVersion = value;
    }

    public String getISCSIVersion() {
        return entry.m_sISCSIVersion;
    }

    public void setISCSIVersion(String value) {
        entry.m_sISCSIVersion = value;
    }

    public String getVPDData() {
        return entry.m_sVPDData;
    }

    public void setVPDData(String value) {
        entry.m_sVPDData = value;
    }

    public String getIPv4Addr() {
        return entry.m_sIPv4Addr;
    }

    public void setIPv4Addr(String value) {
        entry.m_sIPv4Addr = value;
    }

    public String getSubnetMask() {
        return entry.m_sSubnetMask;
    }

    public void setSubnetMask(String value) {
        entry.m_sSubnetMask = value;
    }

    public String getGateway() {
        return entry.m_sGateway;
    }

    public void setGateway(String value) {
        entry.m_sGateway = value;
    }

    public String getLinkLocalIPv6Address() {
       return entry.m_sLinkLocalIPv6Address;
    }

    public void setLinkLocalIPv6Address(String value) {
        entry.m_sLinkLocalIPv6Address = value;
    }

    public String getRoutableIPv6Address0() {
        return entry.m_sRoutableIPv6Address0;
    }

    public void setRoutableIPv6Address0(String value) {
        entry.m_sRoutableIPv6Address0 = value;
    }

    public String getRoutableIPv6Address1() {
        return entry.m_sRoutableIPv6Address1;
    }

    public void setRoutableIPv6Address1(String value) {
        entry.m_sRoutableIPv6Address1 = value;
    }

    public String getDefaultIPv6RouterAddress() {
        return entry.m_sDefaultIPv6RouterAddress;
    }

    public void setDefaultIPv6RouterAddress(String value) {
        entry.m_sDefaultIPv6RouterAddress = value;
    }

    public String getsBootVendorID() {
        return entry.m_sBootVendorID;
    }

    public void setsBootVendorID(String value) {
        entry.m_sBootVendorID = value;
    }

    public String getsBootAltClientID() {
        return entry.m_sBootAltClientID;
    }

    public void setsBootAltClientID(String value) {
        entry.m_sBootAltClientID = value;
    }

    /**
     * Returns the array built at construction, or one set later, and it may be null. It is the
     * internal array itself, so changes to its elements are seen by this bean.
     */
    public ISCSIPortTargetData[] getiSCSIPortTargetData() {
        return iSCSIPortTargetData;
    }

    /**
     * Replaces only the wrapper array. entry.m_targetList is left as it was, so the two can differ
     * after this call.
     */
    public void setiSCSIPortTargetData(ISCSIPortTargetData[] value) {
        iSCSIPortTargetData = value;
    }

    /**
     * May be null when the port had no config entry at construction.
     */
    public ISCSIPortConfigData getPortConfigEntry() {
        return iSCSIPortConfigData;
    }

    /**
     * Swaps the wrapper only; entry.m_PortConfigEntry is not touched.
     */
    public void setPortConfigEntry(ISCSIPortConfigData value) {
        iSCSIPortConfigData = value;
    }

    /**
     * Delegated to the wrapped port on every call; nothing is cached in this bean.
     */
    public boolean getis4032()
    {
        return entry.is4032();
    }

    /**
     * Takes the value and discards it, and the getter keeps answering from the wrapped port. The
     * remaining is* setters behave the same way.
     */
    public void setis4032(boolean value)
    {

    }

    public boolean getis4040()
    {
        return entry.is4040();
    }

    public void setis4040(boolean value)
    {

    }

    public boolean getis4010()
    {
        return entry.is4010();
    }

    public void setis4010(boolean value)
    {

    }

    public boolean getis4052()
    {
        return entry.is4052();
    }

    public void setis4052(boolean value)
    {

    }


    public boolean getisIBMCard()
    {
        return entry.isIBMCard();
    }

    public void setisIBMCard(boolean value)
    {

    }


    public boolean getisDHCPOn()
    {
        return entry.isDHCPOn();
    }

    public void setisDHCPOn(boolean value)
    {

    }


    /**
     * Passes the current model string to a static check on iSCSIPort, so a setModel call changes
     * what this returns.
     */
    public boolean getisPSeries()
    {
        return iSCSIPort.isPSeries(getModel());
    }

    public void setisPSeries(boolean value)
    {

    }

    /**
     * Also keyed on the current model string, like getisPSeries, so it follows setModel.
     */
    public boolean getisHilda()
    {
        return iSCSIPort.isHilda(getModel());
    }

    public void setisHilda(boolean value)
    {

    }

    
    /**
     * A third check driven by getModel(), evaluated fresh on each call.
     */
    public boolean getisP3P()
    {
        return iSCSIPort.isP3P(getModel());
    }

    public void setisP3P(boolean value)
    {

    }

    
    /**
     * Unlike the three model-string checks above, this asks the wrapped port instance directly.
     */
    public boolean getisHelga()
    {
        return entry.isHelga();
    }

    public void setisHelga(boolean value)
    {
        
    }
    
    public boolean getis4000Series()
    {
    	return entry.is4000Series();
    }
    
    /**
     * Ignores its argument, as the other is* setters do.
     */
    public void setis4000Series(boolean value)
    {
    	
    }
    
    /**
     * Like the other String accessors, this reads and writes the wrapped port's field directly,
     * and null passes through unchanged.
     */
    public String getvmwareDeviceName() {
        return entry.m_vmwareDeviceName;
    }

    public void setvmwareDeviceName(String value) {
        entry.m_vmwareDeviceName = value;
    }
}
