/*
 * Validates an uploaded table file through a fixed sequence of checks and copies out the table
 * bytes behind the header. The first check that fails stores its message and returns null.
 * Subclasses change only the expected signature and the adapter match. An instance keeps only the
 * message of its most recent call.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

/**
 * Reads an uploaded SerDes table file and checks it. The file is a 16-byte header and the table:
 * bytes 0-3 signature, 4-7 version, 8-9 subsystem vendor ID, 10-11 subsystem device ID (both
 * 0xFFFF: any adapter), 12-13 table length in bytes (even), 14-15 checksum; 16-bit values are
 * little-endian, and the 16-bit little-endian words of the whole file add up to 0.
 */
public class SerdesTableFileToByte {

	public static final String SIGNATURE = "SRDS";
	protected static final int HEADER_SIZE = 16;
	protected static final int ANY_ID = 0xFFFF;

	private int m_iSubSystemVendorID;
	private int m_iSubSystemDeviceID;
	private String m_sErrMsg = "";

	public SerdesTableFileToByte(int iSubSystemVendorID, int iSubSystemDeviceID) {
		m_iSubSystemVendorID = iSubSystemVendorID;
		m_iSubSystemDeviceID = iSubSystemDeviceID;
	}

	/**
	 * The table bytes of the file, or null when the file is not a valid SerDes table (or, with
	 * bAdapterTypeCheck, not one for this adapter); GetErrMsg() then tells why.
	 */
	public byte[] GetByteBuffer(byte[] fileData, boolean bAdapterTypeCheck) {
		// Cleared first, so GetErrMsg after a successful call returns an empty string.
		m_sErrMsg = "";
		if (fileData == null || fileData.length < HEADER_SIZE)
			return fail("The file is too small for a SerDes table.");
		for (int i = 0; i < 4; i++) {
			// Each raw byte is compared with a signature char, so only ASCII signatures can ever
			// match.
			if (fileData[i] != getSignature().charAt(i))
				return fail("The file is not a SerDes table file for this adapter type.");
		}
		int tableLength = getUInt16(fileData, 12);
		// An odd length fails, as does any size mismatch; e.g. a length field of 8 requires
		// exactly 24 bytes in the file.
		if (tableLength % 2 != 0 || fileData.length != HEADER_SIZE + tableLength)
			return fail("The SerDes table length does not match the file size.");
		int sum = 0;
		// The length check has already made the file size even, so offset i+1 stays in range. The
		// header's checksum word is summed too, and only the low 16 bits of the total must be
		// zero.
		for (int i = 0; i < fileData.length; i += 2)
			sum += getUInt16(fileData, i);
		if ((sum & 0xFFFF) != 0)
			return fail("SerDes table checksum mismatch.");
		int vendorID = getUInt16(fileData, 8);
		int deviceID = getUInt16(fileData, 10);
		// IDs that are both 0xFFFF pass even when the adapter check is requested; a file for a
		// different adapter fails only when bAdapterTypeCheck is true.
		if (bAdapterTypeCheck && !(vendorID == ANY_ID && deviceID == ANY_ID) && !isForAdapter(vendorID, deviceID))
			return fail("The SerDes table file is not for this adapter.");
		byte[] table = new byte[tableLength];
		System.arraycopy(fileData, HEADER_SIZE, table, 0, tableLength);
		return table;
	}

	public String GetErrMsg() {
		return m_sErrMsg;
	}

	protected String getSignature() {
		return SIGNATURE;
	}

	protected boolean isForAdapter(int iSubSystemVendorID, int iSubSystemDeviceID) {
		return iSubSystemVendorID == m_iSubSystemVendorID && iSubSystemDeviceID == m_iSubSystemDeviceID;
	}

	private byte[] fail(String errMsg) {
		m_sErrMsg = errMsg;
		return null;
	}

	private static int getUInt16(byte[] data, int offset) {
		// Little-endian: bytes 0x34, 0x12 give 0x1234; the masks keep negative bytes from
		// sign-extending.
		return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
	}
}
