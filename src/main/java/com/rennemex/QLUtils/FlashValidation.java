/*
 * Decides whether a flash image held in memory may be written to one adapter. The constructor only
 * stores the adapter's chip version, protocol bits, subsystem IDs and the image bytes.
 * validateImage then reads the 16-byte header through getUInt16 and getUInt32 and rejects the
 * image at the first check that fails. The checks run in this order: size, signature, declared
 * length, chip, protocol, then the subsystem ID list.
 */
package com.rennemex.QLUtils;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

/**
 * Checks that a flash image is meant for an adapter. Image header: bytes 0-3 signature "QFIM" or
 * "QILT", 4-5 chip version (0xFFFF: any chip), 6 protocol flags (FC 1, NIC 2, iSCSI 4, as the
 * *_PROTOCOL_UPDATE constants), 7 number N of subsystem ID pairs, 8-11 image size in bytes,
 * 12 reserved, 13-15 image version, then N pairs of subsystem vendor ID and subsystem device ID
 * (N = 0: any subsystem). Multi-byte values are little-endian.
 */
public class FlashValidation {

	private static final int HEADER_SIZE = 16;
	private static final int ANY_CHIP = 0xFFFF;

	private int m_iProtocolType;
	private int m_iChipVersion;
	private int m_iSubSystemDeviceID;
	private int m_iSubSystemVendorID;
	private byte[] m_abImage;

	/**
	 * Port number, model and S-Bus flag name the adapter too, but the image header carries nothing
	 * to compare them with.
	 */
	public FlashValidation(int iPortNumber, String model, int iProtocolType, int iSBus, int iChipVersion,
			int iSubSystemDeviceID, int iSubSystemVendorID, byte[] fileData) {
		m_iProtocolType = iProtocolType;
		m_iChipVersion = iChipVersion;
		m_iSubSystemDeviceID = iSubSystemDeviceID;
		m_iSubSystemVendorID = iSubSystemVendorID;
		m_abImage = fileData;
	}

	/**
	 * True when the image is whole and its header takes this adapter's chip, protocol and
	 * subsystem IDs (a legacy subsystem ID, 0xFFFF, skips the ID list).
	 */
	public boolean validateImage() {
		byte[] image = m_abImage;
		// A null or short array fails here, before any header byte is read, so the fixed offsets
		// up to 15 used below stay in range.
		if (image == null || image.length < HEADER_SIZE)
			return false;
		// ISO-8859-1 maps each byte to exactly one char, so the four bytes are compared as they
		// are.
		String signature = new String(image, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
		if (!signature.equals("QFIM") && !signature.equals("QILT"))
			return false;
		int pairs = image[7] & 0xff;
		// The declared size must equal the array length exactly, and the array must hold all N
		// four-byte pairs. With N = 3 it needs at least 16 + 12 = 28 bytes.
		if (getUInt32(image, 8) != image.length || image.length < HEADER_SIZE + 4 * pairs)
			return false;
		int chip = getUInt16(image, 4);
		if (chip != ANY_CHIP && chip != m_iChipVersion)
			return false;
		// Every bit the adapter asks for must be set in the header flags. Adapter type 2 passes
		// with flags 3 but fails with flags 1.
		if ((image[6] & m_iProtocolType) != m_iProtocolType)
			return false;
		if (pairs == 0 || m_iSubSystemDeviceID == AdapterConstants.LEGACY_SUBSYSTEM_ID)
			return true;
		for (int i = 0; i < pairs; i++) {
			int offset = HEADER_SIZE + 4 * i;
			if (getUInt16(image, offset) == m_iSubSystemVendorID && getUInt16(image, offset + 2) == m_iSubSystemDeviceID)
				return true;
		}
		return false;
	}

	private static int getUInt16(byte[] data, int offset) {
		// Low byte first: bytes 0x34, 0x12 give 0x1234. The 0xff masks stop sign extension.
		return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
	}

	private static long getUInt32(byte[] data, int offset) {
		return getUInt16(data, offset) | ((long) getUInt16(data, offset + 2) << 16);
	}
}
