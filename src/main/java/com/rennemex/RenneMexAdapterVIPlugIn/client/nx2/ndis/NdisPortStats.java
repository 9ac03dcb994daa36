package com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.ndis;

/**
 * Result type of an NX2AdapterService call; that interface is declared only, so nothing fills it.
 */
public class NdisPortStats {
}
