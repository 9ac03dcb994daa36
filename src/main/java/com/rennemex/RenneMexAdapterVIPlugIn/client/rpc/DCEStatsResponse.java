/*
 * GWT-serializable statistics table. Both arrays are allocated at MAX_STATS, so entries at or past
 * nNumberOfFields stay null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.math.BigInteger;

/**
 * DCE statistics of a port as name and value pairs; nNumberOfFields entries are valid.
 */
public class DCEStatsResponse implements IsSerializable {
	// Room for the statistics the provider returns.
	public static final int MAX_STATS = 256;

	public int iStatus;
	/**
	 * Names and values share an index; this count must not exceed MAX_STATS.
	 */
	public int nNumberOfFields;
	public String[] StatsNames;
	public BigInteger[] StatsValues;

	public DCEStatsResponse() {
		StatsNames = new String[MAX_STATS];
		StatsValues = new BigInteger[MAX_STATS];
	}
}
