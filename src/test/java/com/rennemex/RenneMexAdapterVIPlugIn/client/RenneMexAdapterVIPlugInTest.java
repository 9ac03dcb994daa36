package com.rennemex.RenneMexAdapterVIPlugIn.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenneMexAdapterVIPlugInTest {

	@Test
	void sizesBelowOneKBStayInBytes() {
		assertEquals("0 Byte", RenneMexAdapterVIPlugIn.convertStorageSizetoString(0));
		assertEquals("1023 Byte", RenneMexAdapterVIPlugIn.convertStorageSizetoString(1023));
	}

	@Test
	void largerSizesUseTheLargestBinaryUnitWithTwoDecimals() {
		assertEquals("1.00 KB", RenneMexAdapterVIPlugIn.convertStorageSizetoString(1024));
		assertEquals("1.50 MB", RenneMexAdapterVIPlugIn.convertStorageSizetoString(1536L * 1024));
		assertEquals("2.25 TB", RenneMexAdapterVIPlugIn.convertStorageSizetoString(2304L * 1024 * 1024 * 1024));
	}
}
