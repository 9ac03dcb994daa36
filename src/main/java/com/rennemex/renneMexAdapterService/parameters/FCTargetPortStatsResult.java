/*
 * Groups a status code and an instance id with an array of per-target link counters, which is null
 * until assigned.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class FCTargetPortStatsResult {
    public int iStatus;
    public String m_InstanceId;
    public FCTargetPortLinkStatusResult[] m_TargetStats;

    public FCTargetPortStatsResult() {}
}
