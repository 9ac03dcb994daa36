/*
 * Adds no field or logic to iSCSIPortStatisticsData; it is a separate type with a no-argument
 * constructor.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * Ethernet port counters: the same error code and name/value lists as iSCSIPortStatisticsData.
 */
public class EthernetPortStatisticsData extends iSCSIPortStatisticsData {

    public EthernetPortStatisticsData() {}
}
