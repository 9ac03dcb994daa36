package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * IDL interface for the Phantom CoreDump extension request parameters.
 */

public class NicPhantomCoreDumpRequest implements IsSerializable {

	/**
	 * Host port number.
	 */
	public int iPortNumber;

	/**
	 * Instance ID of the adapter specified by host port number
	 */
	public char[] acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];;

	/**
	 * Minidump file name specified by user
	 */
	public String minidumpFileName;
	
	// Dump mode : total core dump(2), specific dump(1) (default is specific dump)
	public int m_uDumpMode = 1;
}
