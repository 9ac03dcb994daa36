/*
 * Names one port of one adapter, by instance id and port number, for a GWT RPC statistics request.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class DCEStatsRequest implements IsSerializable {
	public char[] acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int iPortNumber;
}
