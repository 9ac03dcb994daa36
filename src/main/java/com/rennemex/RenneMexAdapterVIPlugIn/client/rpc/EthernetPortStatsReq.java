/*
 * Asks over GWT RPC for one Ethernet port's statistics, naming the adapter instance id and the
 * port number.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class EthernetPortStatsReq implements IsSerializable {
	public char[] acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int iPortNumber;
}
