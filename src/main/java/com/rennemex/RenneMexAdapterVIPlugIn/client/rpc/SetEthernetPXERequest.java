/*
 * Request naming a port by instance ID, with whether PXE should be enabled.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetEthernetPXERequest implements IsSerializable {
	public String instanceId;
	public boolean enabled;
}
