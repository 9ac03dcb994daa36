/*
 * Carries one Fibre Channel port's settable parameters over GWT RPC as a port identity plus plain
 * int fields. Nothing here checks their ranges.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class SetFcPortParameters implements IsSerializable {
	/**
	 * With no constructor, this array keeps its INSTANCE_ID_SIZE NUL characters until a caller
	 * assigns one, unlike the entry classes, which reset to empty.
	 */
	public char [] instanceId = new char[AdapterConstants.INSTANCE_ID_SIZE]; 
	public int iPortNumber;
	public int iDataRate;
	public int iConnectionOptions;
	public int iFrameSize;
	public int iEnableLipReset;
	public int iEnableLipFullLogIn;
	public int iEnableLR;
	public int iLoginRetry;
	public int iEnableFabricAssignWWN;
	public int iFECSupport;
	public int iBBCRSupport;
	public int iBBCRConfiguredSCN;
	public int iEnableDistanceSupport;
	public int iEnableTargetReset;
	public int iEnableFibreChannelTapeSupport;
	public int iRecvOutOfOrderDataBit;
	public int iDisableBIOS;
	public int iLoopResetDelay;
	public int iLinkDownTimeout;
	public int iPortDownRetryCount;
	public int iInterruptDelayTimer;
	public int iMaxLunsPerTarget;
	public int iOperationMode;
	public int iPersonalityType;
	public int iDisableSCM;
	
}
