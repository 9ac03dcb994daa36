/*
 * Returns a minidump's status, file name and total image buffer size.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class iSCSIMiniDumpResponse  implements IsSerializable {
	
	public int status = 0;
	
	public String m_sMiniDumpFileName;
	
	public long m_uTotalImageBufferSize;

}
