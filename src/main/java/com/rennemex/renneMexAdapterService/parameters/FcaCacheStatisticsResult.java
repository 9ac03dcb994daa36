/*
 * Carries a status, a size, and string arrays of cache statistic names and values.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class FcaCacheStatisticsResult {
	public int iStatus;
	public int iSize;

    public String[] statsValue;
    public String[] statsName;

	public FcaCacheStatisticsResult() {
	}
}
