/*
 * Public int fields filled by the server in one pass, with iErrorCode giving the outcome of the
 * call.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Health of an FCA adapter: temperatures, error counters and status registers.
 */
public class GetAdapterHealthInfoResult implements IsSerializable {
	public int iErrorCode;
	/**
	 * Every reading, the temperatures included, is an int with no unit or scale held here, so any
	 * scaling is left to the reader.
	 */
	public int iTemperatureFront;
	public int iTemperatureRear;
	public int iTemperatureCpu1;
	public int iTemperatureFcChip;
	public int iTemperatureNvdimm;
	public int iDramEccSingleBitErrorCount;
	public int iDramEccDoubleBitErrorCount;
	public int iL2CacheCorrectableErrorCount;
	public int iL2CacheUncorrectableErrorCount;
	public int iIsL2CacheTagParityError;
	public int iIsSnoopFilterParityError;
	public int iBitflagsCoherencyFabricErrorStatus;
	public int iBitflagsCoherentIoBridgeParityErrorStatus;
	public int iBootErrorReg;
	public int iPostResults;
	public int iIntrlDrvrLdSts;

	public GetAdapterHealthInfoResult() {
	}
}
