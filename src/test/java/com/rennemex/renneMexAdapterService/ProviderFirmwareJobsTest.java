/*
 * Checks the provider's validation of firmware files and its uploads, using byte images built in
 * the test. image builds a flash image, serdes a SerDes table with a 16-bit checksum, and fwTable
 * a text FW table with a 32-bit checksum. The version strings and error messages the provider
 * returns for good and altered files are compared exactly. The IDs of the host's own HBA and CNA
 * are read from the provider's views, and uploads are checked by reading back the ImageBuffer the
 * device instance kept.
 */
package com.rennemex.renneMexAdapterService;

import static com.rennemex.renneMexAdapterService.ProviderRulesTest.ADAPTER;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.fcPort;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.getData;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.relation;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;
import com.vmware.vise.data.query.ResultItem;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Firmware updates through the provider, and the file checks they rest on. Adapter IDs from AdapterSubSystemIDs.txt:
 * 0x0255/0x1077 ISP2031 (16G, Hilda); those of the host's 32G FC HBA and its 16G CNA are taken from the host, as the
 * adapter view holds them.
 */
class ProviderFirmwareJobsTest extends ProviderTestBase
{
	private static final int HILDA = 0x0255, VENDOR = 0x1077;
	/** An adapter that AdapterSubSystemIDs.txt does not know. */
	private static final int OTHER = 0x02e1, OTHER_VENDOR = 0x1ee5;
	private static final int CHIP = 0x2031;
	private static final String HBA0 = "FCP-RFD1847K40112-0", HBA1 = "FCP-RFD1847K40112-1";

	/** A flash image for that chip and subsystem 0x1077/device, FC only, version 3.05.12. */
	private static byte[] image(int chip, int device)
	{
		// Fields are little-endian: chip at 4-5, version 3, 5, 12 at 13-15, vendor at 16-17 and
		// device at 18-19; the unset bytes stay zero.
		byte[] data = new byte[20];
		data[0] = 'Q'; data[1] = 'F'; data[2] = 'I'; data[3] = 'M';
		data[4] = (byte) chip; data[5] = (byte) (chip >> 8);
		data[6] = 1;
		data[7] = 1;
		data[8] = 20;
		data[13] = 3; data[14] = 5; data[15] = 12;
		data[16] = (byte) VENDOR; data[17] = (byte) (VENDOR >> 8); data[18] = (byte) device; data[19] = (byte) (device >> 8);
		return data;
	}

	/** A SerDes table file: version bytes 1,2,3,4, a 4-byte table, checksum set. */
	private static byte[] serdes(String signature, int vendor, int device)
	{
		// Layout: signature at 0-3, version at 4-7, vendor at 8-9, device at 10-11, table length
		// at 12-13, checksum at 14-15 and the table at 16-19.
		byte[] data = new byte[20];
		for (int i = 0; i < 4; i++)
			data[i] = (byte) signature.charAt(i);
		data[4] = 1; data[5] = 2; data[6] = 3; data[7] = 4;
		put16(data, 8, vendor);
		put16(data, 10, device);
		put16(data, 12, 4);
		data[16] = 0x11; data[17] = 0x22; data[18] = 0x33; data[19] = 0x44;
		// Adds the ten little-endian 16-bit words while the checksum word is still 0, so writing
		// -sum there makes the whole file sum to 0 modulo 65536.
		int sum = 0;
		for (int i = 0; i < data.length; i += 2)
			sum += (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8);
		put16(data, 14, -sum);
		return data;
	}

	private static void put16(byte[] data, int offset, int value)
	{
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}

	/**
	 * A FW table text file, version 2.minor.5, for 0x1077/device: the 16G kind ("FwArea", signature HILD) or the 32G
	 * kind ("FW Area", signature PAUL). Each "[FF..h] = value" field adds its bytes (least significant first) to
	 * 32-bit words that, with the last line's checksum, must sum to 0.
	 */
	private static byte[] fwTable(boolean for32G, int device, int minor)
	{
		// For minor 1, w2 is 0x00050102, and for HILDA, w3 is 0x02551077; check is the 32-bit
		// negation of w1+w2+w3, so the four words add to 0 modulo 2^32.
		long w1 = for32G ? 0x5041554CL : 0x48494C44L, w2 = 2 | minor << 8 | 5 << 16, w3 = VENDOR | (long) device << 16;
		long check = -(w1 + w2 + w3) & 0xFFFFFFFFL;
		String text = "; FW table\nDocument Description: " + (for32G ? "FW Area" : "FwArea") + " preload table\n"
				+ String.format("FWA Signature [FFFFFFFFh] = %08X\n", w1)
				+ "Major Version Number [FFh] = 02\n"
				+ String.format("Minor Version Number [FFh] = %02X ; minor\n", minor)
				+ "SubMinor Version Number [FFh] = 05\n"
				+ "Reserved [FFh] = 00\n"
				+ "subsystem vendor ID [FFFFh] = 1077\n"
				+ String.format("subsystem device ID [FFFFh] = %04X\n", device)
				+ String.format("Checksum [FFFFFFFFh] = %08X\n", check);
		// ISO-8859-1 maps each character to exactly one byte.
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** The host's FC HBA port 0, as the adapter view holds it: its FC subsystem ID and the adapter's subsystem vendor. */
	private FcPort hba() throws Exception
	{
		return fcPort(provider, host, HBA0).getEntry();
	}

	/** The image that the host's instance last received, as the device keeps it. */
	private static byte[] received(String cls, String key, String value) throws Exception
	{
		// The kept buffer is an Object[] of numbers, and byteValue keeps the low 8 bits of each.
		Object[] kept = (Object[]) find(cls, key, value).getProperty("ImageBuffer").getValue();
		byte[] data = new byte[kept.length];
		for (int i = 0; i < data.length; i++)
			data[i] = ((Number) kept[i]).byteValue();
		return data;
	}

	@Test
	void flashFileInfoChecksTheImageForTheAdapter() throws Exception
	{
		String good = "version=3.05.12;status=good", bad = "version=N/A;status=bad";
		// The two calls differ only in the image's chip, so a chip other than CHIP gives the bad
		// result.
		assertEquals(good, provider.getFlashFileInfo(false, 1, "", 1, CHIP, HILDA, VENDOR, 0, 0, 0, image(CHIP, HILDA)));
		assertEquals(bad, provider.getFlashFileInfo(false, 1, "", 1, CHIP, HILDA, VENDOR, 0, 0, 0, image(0x2532, HILDA)));
		// the host's CNA has FC ports: it is checked as its FC function, with protocol FC and the FC subsystem device ID
		ResultItem cna = getData(provider, relation(ADAPTER, "adapter", true, host), "subsystemId", "subVendorId")[1];
		int id = (Integer) value(cna, "subsystemId"), vendor = (Integer) value(cna, "subVendorId");
		int fc = fcPort(provider, host, "FCP-RCN1905M21087-0").getEntry().m_iSubsystemID;
		assertEquals(good, provider.getFlashFileInfo(true, 3, "", 2, CHIP, id, vendor, fc, vendor, 0, image(CHIP, fc)));
		// These calls differ only in the first argument, which alone turns the result from good to
		// bad.
		assertEquals(bad, provider.getFlashFileInfo(false, 3, "", 2, CHIP, id, vendor, fc, vendor, 0, image(CHIP, fc)));
	}

	@Test
	void fwTableVersionChecksTheFile() throws Exception
	{
		assertEquals("2.1.5", provider.getFWTableVersion(fwTable(false, HILDA, 1), HILDA, VENDOR));
		FcPort hba = hba(); // a 32G adapter: its table is the 32G kind
		assertEquals("2.1.5", provider.getFWTableVersion(fwTable(true, hba.m_iSubsystemID, 1), hba.m_iSubsystemID, hba.m_iAdapterSubVendorId));
		// Only the minor version line reads "[FFh] = 01", so the replace makes the minor 03 while
		// the checksum still fits 01, and the file fails its checksum.
		byte[] changed = new String(fwTable(false, HILDA, 1), StandardCharsets.ISO_8859_1).replace("[FFh] = 01", "[FFh] = 03")
				.getBytes(StandardCharsets.ISO_8859_1);
		assertEquals("File Checksum Mismatch.", provider.getFWTableVersion(changed, HILDA, VENDOR));
		assertEquals("Incorrect file detected.  Please use the correct FW Table file for the specific HBA",
				provider.getFWTableVersion(fwTable(false, 0x1939, 1), HILDA, VENDOR));
		// An empty file is rejected on its size.
		assertEquals("FW Table file has an invalid size.", provider.getFWTableVersion(new byte[0], HILDA, VENDOR));
	}

	@Test
	void fwSerdesTableVersionChecksTheFile() throws Exception
	{
		// no known 16G/32G adapter: a plain SerDes table, version minor.major
		assertEquals("2.1", provider.getFWSerdesTableVersion(serdes("SRDS", OTHER_VENDOR, OTHER), OTHER, OTHER_VENDOR));
		assertEquals("4.3.2", provider.getFWSerdesTableVersion(serdes("HSRD", VENDOR, HILDA), HILDA, VENDOR));
		FcPort hba = hba(); // the host's 32G HBA
		int id = hba.m_iSubsystemID, vendor = hba.m_iAdapterSubVendorId;
		assertEquals("4.3.2.1", provider.getFWSerdesTableVersion(serdes("BSRD", vendor, id), id, vendor));

		byte[] broken = serdes("SRDS", OTHER_VENDOR, OTHER);
		// Flipping bit 0 of byte 17 changes the word at 16-17 by 0x100, so the words no longer sum
		// to 0.
		broken[17] ^= 1;
		assertEquals("Error: SerDes table checksum mismatch.", provider.getFWSerdesTableVersion(broken, OTHER, OTHER_VENDOR));
		assertEquals("Error: The SerDes table file is not for this adapter.",
				provider.getFWSerdesTableVersion(serdes("BSRD", VENDOR, 0x02b9), id, vendor));
	}

	@Test
	void firmwareUploadsReachTheAdapterAndPort() throws Exception
	{
		FcPort hba = hba();
		// The flash image is zero-padded to 250000 bytes, and the SerDes table is built for the
		// host HBA's own IDs.
		byte[] flash = Arrays.copyOf(image(CHIP, HILDA), 250000), table = serdes("BSRD", hba.m_iAdapterSubVendorId, hba.m_iSubsystemID);
		assertEquals(0, provider.updateAdapterFlash(host, "RFD1847K40112", false, flash));
		assertArrayEquals(flash, received("RenneMex_Adapter", "SerialNumber", "RFD1847K40112")); // sent in three chunks
		// Only the return code is checked for the preload table; no buffer is read back for it.
		assertEquals(0, provider.updateFWPreloadTable(host, HBA0, fwTable(true, hba.m_iSubsystemID, 1)));
		assertEquals(0, provider.updateFWSerdesTable(host, HBA1, table));
		assertArrayEquals(table, received("RenneMexFC_Port", "InstanceID", HBA1));
		assertEquals(0, provider.updateFCAAdapterFlash(host, "FCA-RFA2001X00101", image(CHIP, HILDA)));
		assertArrayEquals(image(CHIP, HILDA), received("RenneMex_FCA_Adapter", "InstanceID", "FCA-RFA2001X00101"));
	}
}
