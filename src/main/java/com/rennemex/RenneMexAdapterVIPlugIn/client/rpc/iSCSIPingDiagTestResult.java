/*
 * Returns a ping test's numeric status and a 64-character status text buffer.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class iSCSIPingDiagTestResult implements IsSerializable {

	public int m_iStatus;

	public char[] m_acStatus = new char[64];
}
