/*
 * Holds an error code and string arrays of statistic names and values.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class iSCSIPortStatisticsData {
  public int iErrorCode;

  public String[] mStatNames;
  public String[] mStatValues;

  public iSCSIPortStatisticsData() {}
}
