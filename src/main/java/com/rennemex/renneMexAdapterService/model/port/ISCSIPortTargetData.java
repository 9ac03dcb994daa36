/*
 * Wraps one ISCSITarget as a property-style bean. Scalar accessors read and write the target's
 * fields directly. Its LUN list is turned once, at construction, into an array of ISCSIPortLUNData
 * wrappers. ISCSIPortData creates one of these per target, making this class the middle level of
 * the port/target/LUN tree.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSILun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSITarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ISCSIPortTargetData {
    private ISCSITarget entry;
    /**
     * Null when entry.m_LUNList was null at construction; otherwise it holds one wrapper per LUN,
     * in list order.
     */
    private ISCSIPortLUNData[] iSCSIPortLUNData ;

    /**
     * Reads entry immediately, so a null target throws NullPointerException. An element that is
     * not an ISCSILun throws ClassCastException and aborts construction.
     */
    public ISCSIPortTargetData(ISCSITarget entry) {
        this.entry = entry;
        if(entry.m_LUNList != null){
            List<ISCSIPortLUNData> ports = new ArrayList<ISCSIPortLUNData>();
            Iterator it = entry.m_LUNList.iterator();
            while	(it.hasNext()){
                ISCSILun object = (ISCSILun) it.next();
                ISCSIPortLUNData data = new ISCSIPortLUNData(object);
                ports.add(data);
            }
            this.iSCSIPortLUNData = ports.toArray(new ISCSIPortLUNData[0]);
        }

    }

    public int getiTargetId() {
        return entry.m_iTargetId;
    }

    public void setiTargetId(int value) {
        entry.m_iTargetId = value;
    }

    public int getiPortNumber() {
        return entry.m_iPortNumber;
    }

    public void setiPortNumber(int value) {
        entry.m_iPortNumber = value;
    }

    public String getInstanceId() {
        return entry.m_sInstanceId;
    }

    public void setInstanceId(String value) {
        entry.m_sInstanceId = value;
    }

    public String getTargetIPAddress() {
        return entry.m_TargetIPAddress;
    }

    public void setTargetIPAddress(String value) {
        entry.m_TargetIPAddress = value;
    }

    public String getTargetISCSIName() {
        return entry.m_TargetISCSIName;
    }

    public void setTargetISCSIName(String value) {
        entry.m_TargetISCSIName = value;
    }

    public String getTargetAlias() {
        return entry.m_TargetAlias;
    }

    public void setTargetAlias(String value) {
        entry.m_TargetAlias = value;
    }

    public String getTargetDeviceState() {
        return entry.m_TargetDeviceState;
    }

    public void setTargetDeviceState(String value) {
        entry.m_TargetDeviceState = value;
    }

    public ISCSIPortLUNData[] getiSCSIPortLUNData() {
        return iSCSIPortLUNData;
    }

    /**
     * Replaces the wrapper array only; entry.m_LUNList keeps its old contents.
     */
    public void setiSCSIPortLUNData(ISCSIPortLUNData[] value) {
        iSCSIPortLUNData = value;
    }
}
