/*
 * Request fields for setting an FC port. An instance ID and a port number select the target, and
 * each remaining int holds one setting. Fields named iEnable... or iDisable... are typed int
 * rather than boolean. The empty constructor leaves every int at zero and instanceId null.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class SetFcPortParams {

    public String  instanceId;

    public int iPortNumber;
    public int iDataRate;
    public int iConnectionOptions;
    public int iFrameSize;
    public int iEnableLipReset;
    public int iEnableLipFullLogIn;
    public int iEnableLR;
    public int iFECSupport;
    public int iBBCRSupport;
    public int iBBCRConfiguredSCN;
    public int iLoginRetry;
    public int iEnableFabricAssignWWN;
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

    public SetFcPortParams() {
    }

}
