/*
 * Names a port by instance id and port number and carries the new type as an int; instanceId
 * starts empty.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Changes the personality (protocol) of a port.
 */
public class ModifyPersonalityTypeParameters implements IsSerializable {
	public char[] instanceId;
	public int iPortNumber;
	public int iPersonalityType;

	public ModifyPersonalityTypeParameters() {
		instanceId = "".toCharArray();
	}
}
