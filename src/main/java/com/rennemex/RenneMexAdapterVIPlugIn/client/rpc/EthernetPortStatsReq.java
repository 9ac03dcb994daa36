package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * acInstanceId stays 128 NUL chars until replaced, and iPortNumber starts at 0.
 */
public class EthernetPortStatsReq implements IsSerializable {
	public char[] acInstanceId = new char[128];
	public int iPortNumber;
}
