/*
 * Returns SFP vendor name, serial number, a 1024-byte raw data buffer, iSize and status codes over
 * GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCASFPData implements IsSerializable {
	public int iErrorCode;
	public int iStatus;
	public char[] acVendorName = new char[64];
	public char[] acSerialNumber = new char[AdapterConstants.SERIAL_NUMBER_SIZE];
	public int iSize;
	public byte rawdata[] = new byte[1024];
}
