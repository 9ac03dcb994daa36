package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class iSCSIMiniDumpRequest implements IsSerializable {
	
	public char acInstanceId[] = new char[128];

	public int iPortNumber;
	
	/**
	 * This is the only String field and starts null, unlike the preallocated instance ID.
	 */
	public String minidumpFileName;
	
}
