package com.rennemex.RenneMexAdapterVIPlugIn.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AdapterSubSystemIDsTest {

	@Test
	void findsAdapterByDeviceThenVendorID() {
		AdapterSubSystemID hilda = AdapterSubSystemIDs.instance().findAdapterSubSystemID(0x0255, 0x1077);
		assertNotNull(hilda);
		assertTrue(hilda.isHildaFcOEHBA());
		assertTrue(AdapterSubSystemIDs.instance().findAdapterSubSystemID(0x02b8, 0x1077).is32GFCOnlyHBA());
	}

	@Test
	void unknownOrSwappedIDsFindNothing() {
		assertNull(AdapterSubSystemIDs.instance().findAdapterSubSystemID(0x7777, 0x1077));
		assertNull(AdapterSubSystemIDs.instance().findAdapterSubSystemID(0x1077, 0x0255));
	}
}
