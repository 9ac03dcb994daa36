/*
 * Sends cache statistics over GWT RPC as a 64-slot value array and a 64-row name array.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCACacheStatistics implements IsSerializable {
	public int iStatus;
	public int iSize;
	public long statsValue[] = new long[64];	// Stats values ex: system up time
	public char statsName[][] = new char[64][64];

	public FCACacheStatistics() {
		iSize = 0;
		// Each of the 64 name rows becomes a zero-length array, replacing the 64-char row
		// allocated above.
		for (int x = 0; x < 64; x++)
			statsName[x] = "".toCharArray();
	}
}
