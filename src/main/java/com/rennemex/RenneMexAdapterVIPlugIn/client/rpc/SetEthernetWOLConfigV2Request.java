/*
 * Request setting a port's WOL enable flag and its wake-up events value.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetEthernetWOLConfigV2Request  implements IsSerializable{
	
	public String instanceId;
	public boolean enabled;
	public long wakeUpEvents;
}
