/*
 * Wraps one QLDatastore: the constructor turns its VM list and LUN volume list into arrays of
 * wrappers once, while the scalar getters read the entry on each call. Later changes to the
 * entry's lists are therefore not seen through getVirtualMachines or getLunVolumes, but changes to
 * its scalar fields are.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLDatastore;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLLunVolume;

/**
 * Read-only view over one QLDatastore; its VMs and LUN volumes are wrapped once, here.
 */
public class QLDatastoreData {

  /** Read-only view over one LUN volume of the datastore. */
  public static class QLLunVolumeData {
    private QLLunVolume entry;

    public QLLunVolumeData(QLLunVolume entry) {
      this.entry = entry;
    }

    public String getDeviceName() {
      return entry.m_sDeviceName;
    }

    public String getDisplayName() {
      return entry.m_sDisplayName;
    }

    public String getSerialNumber() {
      return entry.m_sSerialNumber;
    }
  }

  private QLDatastore entry;
  private QLVirtualMachineData[] vmData;
  private QLLunVolumeData[] lunVolumeData;

  public QLDatastoreData(QLDatastore entry) {
    this.entry = entry;
    // Both lists must be non-null, since size() is called on them; an empty list gives an empty
    // array, and elementAt keeps the list order.
    vmData = new QLVirtualMachineData[entry.m_vmList.size()];
    for (int i = 0; i < vmData.length; i++)
      vmData[i] = new QLVirtualMachineData(entry.m_vmList.elementAt(i));
    lunVolumeData = new QLLunVolumeData[entry.m_lunVolumeList.size()];
    for (int i = 0; i < lunVolumeData.length; i++)
      lunVolumeData[i] = new QLLunVolumeData(entry.m_lunVolumeList.elementAt(i));
  }

  public String getName() {
    return entry.m_sName;
  }

  public String getType() {
    return entry.m_sType;
  }

  public String getUrl() {
    return entry.m_sUrl;
  }

  public String getStatus() {
    return entry.m_sStatus;
  }

  public long getCapacity() {
    return entry.m_lCapacity;
  }

  public long getFreeSpace() {
    return entry.m_lFreeSpace;
  }

  /**
   * Returns the internal array itself, so a caller writing into it changes what later callers see.
   */
  public QLVirtualMachineData[] getVirtualMachines() {
    return vmData;
  }

  public QLLunVolumeData[] getLunVolumes() {
    return lunVolumeData;
  }
}
