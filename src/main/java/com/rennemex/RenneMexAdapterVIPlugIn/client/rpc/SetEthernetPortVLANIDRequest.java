/*
 * Request to set a port's VLAN ID, with a flag asking for a reset.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetEthernetPortVLANIDRequest  implements IsSerializable {
	public String instanceId;
	public int vlanId;
	public boolean needReset;
}
