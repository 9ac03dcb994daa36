/*
 * Carries a status code, a field count, and string arrays of statistic names and values.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class DCEStatisticsResponse {
    public int iStatus;
    public int nNumberOfFields;
    public String[] StatsNames;
    public String[] StatsValues;

    public DCEStatisticsResponse() {}
}
