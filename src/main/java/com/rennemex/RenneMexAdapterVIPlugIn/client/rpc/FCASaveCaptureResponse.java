/*
 * Returns a capture save's status (0 by default), the total image buffer size and the saved file
 * name.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCASaveCaptureResponse implements IsSerializable {
	public int status = 0;
	public long m_uTotalImageBufferSize;
	public String m_sSaveCaptureFileName;
}
