package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * IDL interface for the MiniDump extension request parameters.
 */

public class NicMiniDumpRequest implements IsSerializable {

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

	/**
	 * Indicates whether the Minidump is On-Demand or Automatic.
	 */
	public boolean m_OnDemand;
}
