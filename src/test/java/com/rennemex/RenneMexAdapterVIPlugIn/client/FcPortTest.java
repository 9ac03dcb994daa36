package com.rennemex.RenneMexAdapterVIPlugIn.client;

import static org.junit.jupiter.api.Assertions.*;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.renneMexAdapterService.model.RenneMexAdapterDataBuilder;
import org.junit.jupiter.api.Test;

class FcPortTest {

	private static FcPort port() {
		Server server = new Server(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				"host", "product", "model", "vendor", "1.0");
		return RenneMexAdapterDataBuilder.buildFCPort(server, new FCPortEntry(), 0, 0);
	}

	@Test
	void bandwidthComesFromTheSavedEtsAndApplicationTlvs() {
		// ETS: priority 3 -> class 1, priority 4 -> class 2; classes 50/30/20 %
		byte[] ets = { (byte) 0xFE, 25, 0x00, (byte) 0x80, (byte) 0xC2, 9, 0, 0x00, 0x01, 0x20, 0x00,
				50, 30, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		// APP: FCoE (ethertype 0x8906) on priority 3, iSCSI (TCP 3260) on priority 4
		byte[] app = { (byte) 0xFE, 11, 0x00, (byte) 0x80, (byte) 0xC2, 12, 0,
				(byte) 0x61, (byte) 0x89, 0x06, (byte) 0x82, 0x0C, (byte) 0xBC };
		byte[] buffer = new byte[64];
		System.arraycopy(ets, 0, buffer, 0, ets.length);
		System.arraycopy(app, 0, buffer, ets.length, app.length);
		FcPort port = port();
		port.savePortDCBXTLV(buffer, buffer.length);
		assertEquals(30, port.getDCBXSANBandwidth());
		assertEquals(20, port.getiSCSIBandwidth());
	}

	@Test
	void noOrForeignTlvsGiveNoBandwidth() {
		FcPort port = port();
		assertEquals(0, port.getDCBXSANBandwidth());
		port.savePortDCBXTLV(new byte[] { (byte) 0xFE, 4, 0x00, 0x1B, 0x21, 2 }, 6);
		assertEquals(0, port.getiSCSIBandwidth());
	}
}
