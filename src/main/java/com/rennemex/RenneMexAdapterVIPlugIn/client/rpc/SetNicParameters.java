/*
 * Carries adapter-wide NIC settings as public int fields in a GWT-serializable object that can be
 * sent over RPC. It has no logic, and every field stays 0 until a caller sets it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetNicParameters implements IsSerializable {

    public int iEnableHealthMonitoring;

    public int iEnableTSO;

    public int iEnableHwVLAN;

    public int iEnableHwLRO;

    public int iEnableFwMinidump;

    public int iEnableRcvNetqueue;

    public int iEnableRcvMacCheck;

    public int iEnableMSI;

    public int iEnableMSIX;

    public int iNicJumboDesc10G;

    public int iNicRDesc10G;

    public int iNicTxDesc;

    public int iNicFwCaptureMask;

    public int iNicUserRxQueue;
}
