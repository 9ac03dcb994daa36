package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * IDL interface for the MiniDump extension response parameters.
 */

public class NicMiniDumpResponse implements IsSerializable {

	/**
	 * The host status of the completed request.
	 */
	public int status = 0;

	/**
	 * Total mini dump file size
	 */
	public long m_uTotalImageBufferSize;

	/**
	 * Name of mini dump file
	 */
	public String m_sMiniDumpFileName;
}
