package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * The request carries only the adapter and port; nothing selects individual statistics.
 */
public class iSCSIPortStatsReq implements IsSerializable {

	// InstanceId of the adapter whose port statistics are requested.
	public char acInstanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

	// Port number whose statistics are requested
	public int iPortNumber;

}
