/*
 * GWT-serializable port VLAN settings holding a mode and an array of NicVLANFunctionConfig
 * entries.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NicVLANPortConfig implements IsSerializable {
  public int iVlanMode;
  public NicVLANFunctionConfig[] funcCfg;
}
