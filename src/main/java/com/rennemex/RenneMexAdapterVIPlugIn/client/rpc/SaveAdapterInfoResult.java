/*
 * Public-field holder whose two data forms stay null until set.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Saved adapter information as the service returns it: status, size as text, the file name, the
 * file's bytes and the same bytes Base64-encoded.
 */
public class SaveAdapterInfoResult implements IsSerializable {
	public int status;
	/**
	 * Held as text, so a caller must parse it before doing arithmetic with it.
	 */
	public String m_uTotalImageBufferSize;
	public String m_sMiniDumpFileName;
	public byte[] miniDumpFileData;
	public String miniDumpFileDataAsString;

	public SaveAdapterInfoResult() {
	}
}
