/*
 * Wraps one ISCSILun from the plug-in client so that each getX/setX pair reads or writes the
 * matching field directly. No copy is kept, so changes go straight to that object, which
 * ISCSIPortTargetData creates one per LUN.
 */
package com.rennemex.renneMexAdapterService.model.port;

import com.rennemex.RenneMexAdapterVIPlugIn.client.ISCSILun;

public class ISCSIPortLUNData {

    private ISCSILun entry;

    /**
     * Stores the reference without checking it. A null entry is only noticed later, when an
     * accessor throws NullPointerException.
     */
    public ISCSIPortLUNData(ISCSILun entry){
        this.entry = entry;
    }

    public int getiLunNumber() {
        return entry.m_iLunNumber;
    }

    public void setiLunNumber(int value) {
        entry.m_iLunNumber = value;
    }

    public float getfLunSize() {
        return entry.m_fLunSize;
    }

    public void setfLunSize(float value) {
        entry.m_fLunSize = value;
    }

    public String getInstanceId() {
        return entry.m_sInstanceId;
    }

    public void setInstanceId(String value) {
        entry.m_sInstanceId = value;
    }

    public String getVendorId() {
        return entry.m_VendorId;
    }

    public void setVendorId(String value) {
        entry.m_VendorId = value;
    }

    public String getProductId() {
        return entry.m_ProductId;
    }

    public void setProductId(String value) {
        entry.m_ProductId = value;
    }

    public String getRevision() {
        return entry.m_Revision;
    }

    public void setRevision(String value) {
        entry.m_Revision = value;
    }

    public String getWWULN() {
        return entry.m_WWULN;
    }

    public void setWWULN(String value) {
        entry.m_WWULN = value;
    }

}
