/*
 * Adds one flag to Server and forwards all thirty constructor arguments to it unchanged and in the
 * same order. They are seven FC settings, four iSCSI settings and fourteen NIC settings, then five
 * identity strings.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.nx2;

import com.rennemex.RenneMexAdapterVIPlugIn.client.Server;

/**
 * A Server whose adapters are all of the NX2 family; nx2Only is set when the server has no adapter
 * of the other kinds.
 */
public class NX2Server extends Server {
	/**
	 * Starts false and nothing in this class sets it; being public, it is left to callers.
	 */
	public boolean nx2Only = false;

	public NX2Server(int iFcExtendedLogging, int iFcEnableMSI, int iFcIntDelay, int iFcMaxQDepth, int iFcOperationMode,
			int iFcPortDownRetry, int iFcFwCaptureMask,
			int iIscsiExtendedLogging, int iIscsiCmdTimeout, int iKaTimeout, int iScsiFwCaptureMask,
			int iNicEnableHealthMonitoring, int iNicEnableTSO, int iNicEnableHwVLAN, int iNicEnableHwLRO,
			int iNicEnableFwMinidump, int iNicEnableRcvNetqueue, int iNicEnableRcvMacCheck,
			int iNicEnableMSI, int iNicEnableMSIX, int iNicJumboDesc10G, int iNicRDesc10G, int iNicTxDesc,
			int iNicFwCaptureMask, int iNicUserRxQueue,
			String ServerName, String ProductName, String Model, String Vendor, String ProviderVersion) {
		// The parameters are positional ints, so a misordered argument still compiles. Keep this
		// list in step with Server's constructor.
		super(iFcExtendedLogging, iFcEnableMSI, iFcIntDelay, iFcMaxQDepth, iFcOperationMode,
				iFcPortDownRetry, iFcFwCaptureMask,
				iIscsiExtendedLogging, iIscsiCmdTimeout, iKaTimeout, iScsiFwCaptureMask,
				iNicEnableHealthMonitoring, iNicEnableTSO, iNicEnableHwVLAN, iNicEnableHwLRO,
				iNicEnableFwMinidump, iNicEnableRcvNetqueue, iNicEnableRcvMacCheck,
				iNicEnableMSI, iNicEnableMSIX, iNicJumboDesc10G, iNicRDesc10G, iNicTxDesc,
				iNicFwCaptureMask, iNicUserRxQueue,
				ServerName, ProductName, Model, Vendor, ProviderVersion);
	}
}
