/*
 * Wraps one QLHostHBA and, eagerly in the constructor, each of its targets and each target's LUNs,
 * giving a two-level tree of views in the entry's array order. Device name, bus and function are
 * read from the entry on each call; the target and LUN arrays are fixed at construction.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBA;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBALun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBATarget;

/**
 * Read-only view over one host HBA, its targets and their LUNs. Targets stay null when the HBA
 * has none with LUNs.
 */
public class QLHostHBAData {

  /** Read-only view over one target of the HBA. */
  public static class QLHostHBATargetData {
    private QLHostHBATarget entry;
    private QLHostHBALunData[] lunData;

    public QLHostHBATargetData(QLHostHBATarget entry) {
      this.entry = entry;
      // A null LUN array leaves getLuns returning null; an empty one gives an empty array.
      if (entry.m_luns != null) {
        lunData = new QLHostHBALunData[entry.m_luns.length];
        for (int i = 0; i < lunData.length; i++)
          lunData[i] = new QLHostHBALunData(entry.m_luns[i]);
      }
    }

    public int getTargetId() {
      return entry.m_iTargetId;
    }

    public String getISCSIName() {
      return entry.m_sISCSIName;
    }

    /**
     * WWNN and WWPN come back as raw longs with no formatting.
     */
    public long getFcoeWWNN() {
      return entry.m_lFcoeWWNN;
    }

    public long getFcoeWWPN() {
      return entry.m_lFcoeWWPN;
    }

    public QLHostHBALunData[] getLuns() {
      return lunData;
    }
  }

  /** Read-only view over one LUN of a target. */
  public static class QLHostHBALunData {
    private QLHostHBALun entry;

    public QLHostHBALunData(QLHostHBALun entry) {
      this.entry = entry;
    }

    public int getLunId() {
      return entry.m_iLunId;
    }

    public String getLunKey() {
      return entry.m_sLunKey;
    }
  }

  private QLHostHBA entry;
  private QLHostHBATargetData[] targetData;

  public QLHostHBAData(QLHostHBA entry) {
    this.entry = entry;
    // The same rule holds one level up: getTargets is null only when the entry's target array is
    // null, so callers must check both levels.
    if (entry.m_targets != null) {
      targetData = new QLHostHBATargetData[entry.m_targets.length];
      for (int i = 0; i < targetData.length; i++)
        targetData[i] = new QLHostHBATargetData(entry.m_targets[i]);
    }
  }

  public String getDeviceName() {
    return entry.m_HBADeviceName;
  }

  public int getBus() {
    return entry.m_HBABus;
  }

  public int getFunction() {
    return entry.m_HBAFunction;
  }

  public QLHostHBATargetData[] getTargets() {
    return targetData;
  }
}
