/*
 * Return code and two ints; the reader combines iIntTemp and iFracTemp itself, since no method
 * here does it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Board temperature of a port: integer and fractional part.
 */
public class PortTemperature implements IsSerializable {
	public int iRetCode;
	public int iIntTemp;
	public int iFracTemp;

	public PortTemperature() {
	}
}
