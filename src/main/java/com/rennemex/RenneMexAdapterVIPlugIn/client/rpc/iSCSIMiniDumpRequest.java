/*
 * Asks over GWT RPC for an iSCSI minidump of one adapter port, named by instance ID and port
 * number.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class iSCSIMiniDumpRequest implements IsSerializable {
	
	public char acInstanceId[] = new char[AdapterConstants.INSTANCE_ID_SIZE];

	public int iPortNumber;
	
	/**
	 * The file name is null until the caller sets it.
	 */
	public String minidumpFileName;
	
}
