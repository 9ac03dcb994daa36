/*
 * Two parallel arrays pair each statistic's name with its value at the same index.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Firmware private statistics of a port as name and value pairs; nNumberOfFields entries are
 * valid.
 */
public class FWPrivStatsResponse implements IsSerializable {
	// Room for the statistics the provider returns.
	public static final int MAX_STATS = 256;

	public int iStatus;
	/**
	 * Only indexes below this count hold data; with 3 fields, entries 3 to 255 of both arrays
	 * remain null.
	 */
	public int nNumberOfFields;
	public String[] StatsNames;
	public String[] StatsValues;

	public FWPrivStatsResponse() {
		StatsNames = new String[MAX_STATS];
		StatsValues = new String[MAX_STATS];
	}
}
