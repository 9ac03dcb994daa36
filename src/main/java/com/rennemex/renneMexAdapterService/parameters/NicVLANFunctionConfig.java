/*
 * GWT-serializable function VLAN settings: an ID, a priority and a byte pool of VLAN IDs.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NicVLANFunctionConfig implements IsSerializable {
  public int iVlanID;
  public int iVlanPriority;
  public byte vlanIdPool[];
}
