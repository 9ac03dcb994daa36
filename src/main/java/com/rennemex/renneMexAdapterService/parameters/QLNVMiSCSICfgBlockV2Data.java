package com.rennemex.renneMexAdapterService.parameters;

/**
 * Named only by NX2AdapterService, which nothing implements; no member is used.
 */
public class QLNVMiSCSICfgBlockV2Data {
}
