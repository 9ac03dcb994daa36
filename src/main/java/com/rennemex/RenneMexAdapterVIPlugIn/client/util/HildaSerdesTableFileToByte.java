/*
 * Adapts the base file check to one adapter. The expected signature is HILDA_SIGNATURE when the
 * adapter's subsystem ID reports isHildaFcOEHBA(), otherwise BAKER_SIGNATURE. The ID test is
 * handed to AdapterSubSystemID.isMatch. The base class gets INVALID_ID for both of its own IDs,
 * because its comparison is overridden.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterSubSystemID;

/**
 * Reads the SerDes table file of a 16G (Hilda) or 32G/64G (Baker) adapter. Same layout as
 * SerdesTableFileToByte, with the signature of the adapter's family; the IDs are checked against
 * the adapter's subsystem IDs.
 */
public class HildaSerdesTableFileToByte extends SerdesTableFileToByte {

	public static final String HILDA_SIGNATURE = "HSRD";
	public static final String BAKER_SIGNATURE = "BSRD";

	private AdapterSubSystemID m_adapterSubSystemID;

	public HildaSerdesTableFileToByte(AdapterSubSystemID adapterSubSystemID) {
		super(AdapterSubSystemID.INVALID_ID, AdapterSubSystemID.INVALID_ID);
		m_adapterSubSystemID = adapterSubSystemID;
	}

	public byte[] getByteBuffer(byte[] fileData, boolean bAdapterTypeCheck) {
		// Only forwards to the base check, so the length, checksum and ID rules are exactly those
		// of SerdesTableFileToByte.
		return GetByteBuffer(fileData, bAdapterTypeCheck);
	}

	@Override
	protected String getSignature() {
		// Evaluated inside every GetByteBuffer call, so the choice follows the subsystem ID given
		// at construction.
		return m_adapterSubSystemID.isHildaFcOEHBA() ? HILDA_SIGNATURE : BAKER_SIGNATURE;
	}

	@Override
	protected boolean isForAdapter(int iSubSystemVendorID, int iSubSystemDeviceID) {
		return m_adapterSubSystemID.isMatch(iSubSystemDeviceID, iSubSystemVendorID);
	}
}
