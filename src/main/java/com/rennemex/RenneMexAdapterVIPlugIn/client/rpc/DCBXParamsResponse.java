/*
 * GWT-serializable record of a port's DCBX settings. The TLV buffer is allocated at full size up
 * front, so whoever fills it only copies bytes in and sets iDcbxTlvSize.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * DCBX configuration of a port, with its DCBX TLV buffer (iDcbxTlvSize valid bytes).
 */
public class DCBXParamsResponse implements IsSerializable {
	public int iStatus;
	public int PortAccessNo;
	public int DCBXEnable;
	public int SANPriorityCoS;
	public int FCPriorityCoS;
	public int iSCSIPriorityCoS;
	public int PortPauseType;
	public int FrameSize;
	public int AddressingMode;
	public int PriorityTxtMode;
	public int SANBandwidthPerc;
	public int SANUnusedBwToLAN;
	public int LANUnusedBwToSAN;
	public int Willing;
	public int BwPercDcbxGroup0;
	public int BwPercDcbxGroup1;
	public int BwPercDcbxGroup2;
	public int BwPercDcbxGroup3;
	public int BwPercDcbxGroup4;
	public int BwPercDcbxGroup5;
	public int BwPercDcbxGroup6;
	public int BwPercDcbxGroup7;
	public int IsIEEEDCBXEnabled;
	public int ETSConfigWilling;
	public int PFCConfigWilling;
	public int MakeRecommendation;
	/**
	 * Together with DcbxTlvBuffer it forms the buffer-and-length pair that savePortDCBXTLV takes.
	 * It must not exceed the array length, or that copy throws.
	 */
	public int iDcbxTlvSize;
	public byte[] DcbxTlvBuffer;

	public DCBXParamsResponse() {
		DcbxTlvBuffer = new byte[AdapterConstants.DCBX_TLV_MAX_SIZE];
	}
}
