/*
 * Adds the VM's port groups, copied into a new array on each call; the cast holds since the
 * constructor takes only a QLHostVM.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostVM;

/**
 * Read-only view over one QLHostVM of the host.
 */
public class QLHostVMData extends QLVirtualMachineData {

  public QLHostVMData(QLHostVM entry) {
    super(entry);
  }

  public String[] getPortGroups() {
    return ((QLHostVM) entry).m_portGroupList.toArray(new String[0]);
  }
}
