/*
 * Wraps one QLVSwitch, building port-group views once in the constructor while MTU, port counts,
 * name, key and physical NIC names are read from the entry on each call.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLVSwitch;

/**
 * Read-only view over one QLVSwitch.
 */
public class QLVSwitchData {

  /** Read-only view over one port group of the switch. */
  public static class QLPortGroupData {
    private QLVSwitch.PortGroup entry;

    public QLPortGroupData(QLVSwitch.PortGroup entry) {
      this.entry = entry;
    }

    public String getName() {
      return entry.m_sName;
    }

    public String getIpPoolName() {
      return entry.m_sIpPoolName;
    }

    public String getNetworkType() {
      return entry.m_sNetworkType;
    }

    public String getNetworkVal() {
      return entry.m_sNetworkVal;
    }
  }

  private QLVSwitch entry;
  private QLPortGroupData[] portGroupData;

  public QLVSwitchData(QLVSwitch entry) {
    this.entry = entry;
    // The port group list must be non-null; the views keep its elementAt order, and getPortGroups
    // returns this array as is.
    portGroupData = new QLPortGroupData[entry.m_portGroupList.size()];
    for (int i = 0; i < portGroupData.length; i++)
      portGroupData[i] = new QLPortGroupData(entry.m_portGroupList.elementAt(i));
  }

  public int getMtu() {
    return entry.m_iMtu;
  }

  public int getNumOfPort() {
    return entry.m_iNumOfPort;
  }

  public int getNumOfPortAvailable() {
    return entry.m_iNumOfPortAvailable;
  }

  public String getName() {
    return entry.m_sName;
  }

  public String getKey() {
    return entry.m_sKey;
  }

  public String[] getPNics() {
    // Each call returns a fresh array, so callers may change it without affecting the switch
    // entry.
    return entry.m_pnicList.toArray(new String[0]);
  }

  public QLPortGroupData[] getPortGroups() {
    return portGroupData;
  }
}
