/*
 * GWT-serializable VLAN setup holding a version, flags and an array of NicVLANPortConfig entries.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NicVLANConfig implements IsSerializable {
    public int iVersion;
    public int iFlags;
  public NicVLANPortConfig[] portCfg;
}
