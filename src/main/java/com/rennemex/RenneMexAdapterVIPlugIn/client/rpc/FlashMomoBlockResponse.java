/*
 * Public-field reply; the version, date and tool texts arrive as strings, while the data version,
 * length and checksum are ints, all unset until the server fills them.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Flash memo block of a port: versions and dates of the flash image and the tool that wrote it.
 */
public class FlashMomoBlockResponse implements IsSerializable {
	public int iStatus;
	public int iDataVersion;
	public int iDataLength;
	public int iDataChecksum;
	public String FamilyFWVersion;
	public String MBIVersion;
	public String MBIBuildDate;
	public String FlashToolID;
	public String LastUpdateTime;
	public String FlashToolVersion;

	public FlashMomoBlockResponse() {
	}
}
