/*
 * Numeric and text status of a diagnostic test, built into each loopback and read/write buffer
 * result.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Status part of a diagnostic test result.
 */
public class DiagnosticsStatus implements IsSerializable {
	public int iStatus;
	public char[] acStatus;
	public int iReserved;

	public DiagnosticsStatus() {
		acStatus = "".toCharArray();
	}
}
