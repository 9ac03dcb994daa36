/*
 * Returns a port's VLAN ID over GWT RPC; iErrorCode defaults to 0.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EthernetPortVLANIDResponse implements IsSerializable{
	public int iErrorCode = 0; // error code
	public int vlanId;
}
