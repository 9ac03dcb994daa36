package com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.port;

/**
 * Result type of an NX2AdapterService call; that interface is declared only, so nothing fills it.
 */
public class MBABootCfgInfoResponse {
}
