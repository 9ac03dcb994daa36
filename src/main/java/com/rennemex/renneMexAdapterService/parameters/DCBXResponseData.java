/*
 * Copies status, size and data from a DCBXResponse into a new instance; the constructor leaves
 * both calculated fields at 0.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;

/**
 * A DCBXResponse with the port's storage bandwidth shares worked out from its TLV.
 */
public class DCBXResponseData extends DCBXResponse {
    public int calculatedDCBXSANBandwidth;
    public int calculatediSCSIBandwidth;

    public DCBXResponseData(DCBXResponse response) {
        iStatus = response.iStatus;
        iSize = response.iSize;
        data = response.data;
    }
}
