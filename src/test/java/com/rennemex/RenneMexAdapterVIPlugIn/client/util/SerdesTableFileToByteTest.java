package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

import static org.junit.jupiter.api.Assertions.*;

import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterSubSystemID;
import org.junit.jupiter.api.Test;

class SerdesTableFileToByteTest {

	/** Header (signature, version 1.2.3.4, IDs, length) and table, with the checksum set. */
	private static byte[] file(String signature, int vendorId, int deviceId, byte[] table) {
		byte[] data = new byte[16 + table.length];
		for (int i = 0; i < 4; i++)
			data[i] = (byte) signature.charAt(i);
		data[4] = 1; data[5] = 2; data[6] = 3; data[7] = 4;
		putUInt16(data, 8, vendorId);
		putUInt16(data, 10, deviceId);
		putUInt16(data, 12, table.length);
		System.arraycopy(table, 0, data, 16, table.length);
		int sum = 0;
		for (int i = 0; i < data.length; i += 2)
			sum += (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8);
		putUInt16(data, 14, -sum);
		return data;
	}

	private static void putUInt16(byte[] data, int offset, int value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}

	private static final byte[] TABLE = { 0x11, 0x22, 0x33, 0x44 };

	@Test
	void goodFileGivesTheTable() {
		SerdesTableFileToByte reader = new SerdesTableFileToByte(0x1077, 0x0165);
		assertArrayEquals(TABLE, reader.GetByteBuffer(file("SRDS", 0x1077, 0x0165, TABLE), true));
		assertArrayEquals(TABLE, reader.GetByteBuffer(file("SRDS", 0xFFFF, 0xFFFF, TABLE), true));
	}

	@Test
	void badFileGivesNullAndAMessage() {
		SerdesTableFileToByte reader = new SerdesTableFileToByte(0x1077, 0x0165);
		byte[] data = file("SRDS", 0x1077, 0x0165, TABLE);
		data[17] ^= 1;
		assertNull(reader.GetByteBuffer(data, true));
		assertTrue(reader.GetErrMsg().contains("checksum"));
		assertNull(reader.GetByteBuffer(file("HSRD", 0x1077, 0x0165, TABLE), true));
		assertNull(reader.GetByteBuffer(new byte[8], true));
	}

	@Test
	void adapterCheckRejectsAnotherAdaptersTableOnlyWhenAsked() {
		SerdesTableFileToByte reader = new SerdesTableFileToByte(0x1077, 0x0165);
		byte[] other = file("SRDS", 0x1077, 0x0166, TABLE);
		assertNull(reader.GetByteBuffer(other, true));
		assertTrue(reader.GetErrMsg().contains("not for this adapter"));
		assertArrayEquals(TABLE, reader.GetByteBuffer(other, false));
	}

	@Test
	void hildaAndBakerTablesNeedTheirFamilyAndIDs() {
		AdapterSubSystemID hilda = new AdapterSubSystemID(0x0255, 0x1077, "ISP2031", "16G", true, true);
		AdapterSubSystemID baker = new AdapterSubSystemID(0x02b8, 0x1077, "ISP2261", "32G", true, true);
		assertArrayEquals(TABLE, new HildaSerdesTableFileToByte(hilda).getByteBuffer(file("HSRD", 0x1077, 0x0255, TABLE), true));
		assertArrayEquals(TABLE, new HildaSerdesTableFileToByte(baker).getByteBuffer(file("BSRD", 0x1077, 0x02b8, TABLE), true));
		assertNull(new HildaSerdesTableFileToByte(hilda).getByteBuffer(file("BSRD", 0x1077, 0x0255, TABLE), true));
		HildaSerdesTableFileToByte reader = new HildaSerdesTableFileToByte(baker);
		assertNull(reader.getByteBuffer(file("BSRD", 0x1077, 0x02b9, TABLE), true));
		assertFalse(reader.GetErrMsg().isEmpty());
	}
}
