/*
 * Each area has a boolean state and an int from its own query, so one area can report an error
 * while the others succeed.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Lockdown state of the configuration, firmware and MPI areas, each with the return value of
 * its query.
 */
public class LockdownStatus implements IsSerializable {
	public int iStatus;
	public boolean bConfig;
	public boolean bFW;
	public boolean bMPI;
	public int bConfigRetVal;
	public int bFWRetVal;
	public int bMPIRetVal;

	public LockdownStatus() {
	}
}
