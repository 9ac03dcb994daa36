/*
 * Wraps a DCBXParamsResponse by copying each field the constructor lists into a new instance. The
 * two calculated bandwidth fields are never assigned there, so they stay 0 until a caller sets
 * them.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;

/**
 * A DCBXParamsResponse with the port's storage bandwidth shares worked out from its TLV.
 */
public class DCBXParametersResponse extends DCBXParamsResponse {
    public int calculatedDCBXSANBandwidth;
    public int calculatediSCSIBandwidth;

    /**
     * A field added to DCBXParamsResponse but left out of this list stays at its default in the
     * copy. A null response throws NullPointerException at the first read. DcbxTlvBuffer is copied
     * by assignment, so if it is an array, both objects share it.
     */
    public DCBXParametersResponse(DCBXParamsResponse response) {
        iStatus = response.iStatus;
        PortAccessNo = response.PortAccessNo;
        DCBXEnable = response.DCBXEnable;
        SANPriorityCoS = response.SANPriorityCoS;
        FCPriorityCoS = response.FCPriorityCoS;
        iSCSIPriorityCoS = response.iSCSIPriorityCoS;
        PortPauseType = response.PortPauseType;
        FrameSize = response.FrameSize;
        AddressingMode = response.AddressingMode;
        PriorityTxtMode = response.PriorityTxtMode;
        SANBandwidthPerc = response.SANBandwidthPerc;
        SANUnusedBwToLAN = response.SANUnusedBwToLAN;
        LANUnusedBwToSAN = response.LANUnusedBwToSAN;
        Willing = response.Willing;
        BwPercDcbxGroup0 = response.BwPercDcbxGroup0;
        BwPercDcbxGroup1 = response.BwPercDcbxGroup1;
        BwPercDcbxGroup2 = response.BwPercDcbxGroup2;
        BwPercDcbxGroup3 = response.BwPercDcbxGroup3;
        BwPercDcbxGroup4 = response.BwPercDcbxGroup4;
        BwPercDcbxGroup5 = response.BwPercDcbxGroup5;
        BwPercDcbxGroup6 = response.BwPercDcbxGroup6;
        BwPercDcbxGroup7 = response.BwPercDcbxGroup7;
        IsIEEEDCBXEnabled = response.IsIEEEDCBXEnabled;
        ETSConfigWilling = response.ETSConfigWilling;
        PFCConfigWilling = response.PFCConfigWilling;
        MakeRecommendation = response.MakeRecommendation;
        iDcbxTlvSize = response.iDcbxTlvSize;
        DcbxTlvBuffer = response.DcbxTlvBuffer;
    }
}
