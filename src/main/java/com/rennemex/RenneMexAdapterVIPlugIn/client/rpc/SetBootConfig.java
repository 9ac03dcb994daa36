/*
 * Request that names a port by protocol type, instance id and port number and carries its boot
 * settings; the switches are ints and the device names char arrays.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Boot configuration of a port: BIOS and selectable boot switches, and the primary and alternate
 * boot devices (WWPN) with their LUNs.
 */
public class SetBootConfig implements IsSerializable {
	public int iProtocolType;
	public char[] acInstanceId;
	public int iPortNumber;
	public int iEnableBios;
	public int iEnableSelectableBoot;
	public int iEnableFabricAssignBootLun;
	public int iPrimaryBootLun;
	public int iAlternate1BootLun;
	public int iAlternate2BootLun;
	public int iAlternate3BootLun;
	public char[] acPrimaryBoot;
	public char[] acAlternateBoot1;
	public char[] acAlternateBoot2;
	public char[] acAlternateBoot3;

	/**
	 * All five text arrays start empty, not null; the LUN numbers and switches keep 0 until set.
	 */
	public SetBootConfig() {
		acInstanceId = "".toCharArray();
		acPrimaryBoot = "".toCharArray();
		acAlternateBoot1 = "".toCharArray();
		acAlternateBoot2 = "".toCharArray();
		acAlternateBoot3 = "".toCharArray();
	}
}
