package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * With no constructor, acInstanceId stays 128 NUL chars until a caller replaces it.
 */
public class DCEStatsRequest implements IsSerializable {
	public char[] acInstanceId = new char[128];
	public int iPortNumber;
}
