/*
 * Wraps one FCASSDDrive and exposes its status, size, flags and identity strings as getters and
 * setters that write through to the wrapped object. The constructor converts m_SmartInfoList once
 * into an array of FCASmartInfoData wrappers, one per FCASmartInfo element. The drive size, a
 * long, is carried across as a decimal string.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASSDDrive;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASmartInfo;

import java.util.ArrayList;

public class FCASSDDriveData {
    private FCASSDDrive entry;
    /**
     * Null if m_SmartInfoList is null, otherwise possibly empty; it does not follow later edits to
     * the list.
     */
    private FCASmartInfoData[] fcaSmartInfoData;
    
    /**
     * Throws NullPointerException for a null entry, since m_SmartInfoList is read at once.
     */
    public FCASSDDriveData(FCASSDDrive entry){
        this.entry = entry;
        if(null != this.entry.m_SmartInfoList){
            ArrayList<FCASmartInfoData> dataList = new ArrayList<FCASmartInfoData>();
            // Elements that are not FCASmartInfo are skipped, so the array can be shorter than the
            // list.
            for(Object obj : this.entry.m_SmartInfoList){
                if(obj instanceof FCASmartInfo){
                    FCASmartInfo fcaSmartInfo = (FCASmartInfo)obj;
                    FCASmartInfoData data = new FCASmartInfoData(fcaSmartInfo);
                    dataList.add(data);
                }
            }
            fcaSmartInfoData = dataList.toArray(new FCASmartInfoData[0]);
        }       
    }
    
    public int getiStatus(){ return this.entry.m_iStatus; }
    public void setiStatus(int value){ this.entry.m_iStatus = value;}
    /**
     * Long.toString gives plain decimal digits with a leading minus for negatives; for example
     * 1024 becomes "1024".
     */
    public String getlDriveSize(){ return Long.toString(this.entry.m_lDriveSize); }
    /**
     * Long.parseLong throws NumberFormatException on null, empty, fractional or out-of-range text,
     * and the stored size is then left unchanged.
     */
    public void setlDriveSize(String value){ this.entry.m_lDriveSize = Long.parseLong(value);}
    public boolean getbIsOnLine(){ return this.entry.m_bIsOnLine; }
    public void setbIsOnLine(boolean value){ this.entry.m_bIsOnLine = value;}    
    public boolean getbIsPcieSSD(){ return this.entry.m_bIsPcieSSD; }
    public void setbIsPcieSSD(boolean value){ this.entry.m_bIsPcieSSD = value;}    
    public boolean getbSecurityLocked(){ return this.entry.m_bSecurityLocked; }
    public void  setbSecurityLocked(boolean value){ this.entry.m_bSecurityLocked = value;}    
    public boolean getbStateConflict(){ return this.entry.m_StateConflict; }
    public void setbStateConflict(boolean value){ this.entry.m_StateConflict = value;}
    public boolean getbSmartInfoValid(){ return this.entry.m_SmartInfoValid; }
    public void setbSmartInfoValid(boolean value){ this.entry.m_SmartInfoValid = value;}
    public int getiSmartStatus(){ return this.entry.m_iSmartStatus; }
    public void setiSmartStatus(int value){ this.entry.m_iSmartStatus = value;}   
    public String getInstanceId(){ return this.entry.m_InstanceId; }
    public void setInstanceId(String value){ this.entry.m_InstanceId = value;}    
    public String getVendorId(){ return this.entry.m_VendorId; }
    public void setVendorId(String value){ this.entry.m_VendorId = value;}    
    public String getProductId(){ return this.entry.m_ProductId; }
    public void setProductId(String value){ this.entry.m_ProductId = value;}    
    public String getRevision(){ return this.entry.m_Revision; }
    public void setRevision(String value){ this.entry.m_Revision = value;}    
    /**
     * This is a separate string field in the entry: setlDriveSize does not update it, and this
     * setter does not update m_lDriveSize.
     */
    public String getDriveSizeStr(){ return this.entry.m_DriveSizeStr; }
    public void setDriveSizeStr(String value){ this.entry.m_DriveSizeStr = value;}      
    public String getSerialNumber(){ return this.entry.m_SerialNumber; }
    public void setSerialNumber(String value){ this.entry.m_SerialNumber = value;}
    public FCASmartInfoData[] getFCASmartInfoData(){ return fcaSmartInfoData; }
    /**
     * Replaces only this wrapper's array; m_SmartInfoList in the entry stays as it was.
     */
    public void setFCASmartInfoData(FCASmartInfoData[] value){ this.fcaSmartInfoData = value;}
}
