/*
 * Exposes the fields of one QLVirtualMachine through getters that read the entry on each call,
 * with no copying or conversion.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLVirtualMachine;

/**
 * Read-only view over one QLVirtualMachine.
 */
public class QLVirtualMachineData {

  /**
   * Protected so QLHostVMData can cast it to QLHostVM for its extra field.
   */
  protected QLVirtualMachine entry;

  public QLVirtualMachineData(QLVirtualMachine entry) {
    this.entry = entry;
  }

  /**
   * CPU and memory are returned as the entry's strings, unparsed.
   */
  public String getCPU() {
    return entry.m_sCPU;
  }

  public String getMemory() {
    return entry.m_sMemory;
  }

  public String getName() {
    return entry.m_sName;
  }

  public String getOsType() {
    return entry.m_sOsType;
  }

  public String getGuestFullName() {
    return entry.m_sGuestFullName;
  }

  public String getGuestId() {
    return entry.m_sGuestId;
  }

  public String getGuestState() {
    return entry.m_sGuestState;
  }

  public String getHostName() {
    return entry.m_sHostName;
  }

  public String getIpAddress() {
    return entry.m_sIpAddress;
  }

  public String getNpivNodeName() {
    return entry.m_sNpivNodeName;
  }

  public String getNpivPortName() {
    return entry.m_sNpivPortName;
  }

  public String getOverallStatus() {
    return entry.m_sOverallStatus;
  }

  public String getPathName() {
    return entry.m_sPathName;
  }

  public String getPowerState() {
    return entry.m_sPowerState;
  }

  public String getUrl() {
    return entry.m_sUrl;
  }

  public String getUserName() {
    return entry.m_sUserName;
  }

  public String getVersion() {
    return entry.m_sVersion;
  }

  /**
   * The arrays are the entry's own, not copies, and a null field comes back as null; writing into
   * a returned array changes the entry.
   */
  public long[] getNpivNodeNames() {
    return entry.m_alNpivNodeNames;
  }

  public long[] getNpivPortNames() {
    return entry.m_alNpivPortNames;
  }

  public String[] getVDiskLUNUUIDs() {
    return entry.m_asVDiskLUNUUIDs;
  }
}
