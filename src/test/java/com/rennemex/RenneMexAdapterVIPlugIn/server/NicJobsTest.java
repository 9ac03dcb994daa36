/*
 * Sets NIC port options through the servlet and reads them back, covering single settings, the
 * combined setEthernetPortParamsAll call and ping. One check encodes an error answer the way GWT
 * RPC sends it and decodes it with readAnswer, so the error type must survive serialization. ETH0
 * and ETH1 are two ports of the stub host, which is reset before each test.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortParamsError;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPortVLANIDRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import com.google.gwt.user.server.rpc.RPC;
import com.google.gwt.user.server.rpc.impl.ServerSerializationStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Servlet calls the provider does not make: NIC port configuration and NIC ping. */
class NicJobsTest extends ServerTestBase
{
	static final String ETH0 = "ETH-RCN1905M21087-0", ETH1 = "ETH-RCN1905M21087-1";

	@Test
	void wolPxeAndVlan()
	{
		SetEthernetWOLConfigV2Request wol = new SetEthernetWOLConfigV2Request();
		wol.instanceId = ETH0;
		wol.enabled = true;
		wol.wakeUpEvents = 48;
		assertEquals(0, service.setWOLConfigV2(session, MOR, url, wol));
		// Each set returns 0, and the matching get reads the same value back.
		EthernetWOLConfigV2Response wr = service.getWOLConfigV2(session, MOR, url, ETH0, true);
		assertEquals(0, wr.iErrorCode);
		assertTrue(wr.enabled);
		assertEquals(48, wr.wakeUpEvents);

		SetEthernetPXERequest pxe = new SetEthernetPXERequest();
		pxe.instanceId = ETH0;
		pxe.enabled = true;
		assertEquals(0, service.setEthernetPXEEnabled(session, MOR, url, pxe));
		assertTrue(service.getEthernetPXEEnabled(session, MOR, url, ETH0, true).enabled);

		SetEthernetPortVLANIDRequest vlan = new SetEthernetPortVLANIDRequest();
		vlan.instanceId = ETH0;
		vlan.vlanId = 300;
		assertEquals(0, service.setEthernetPortVLANIDV2(session, MOR, url, vlan));
		assertEquals(300, service.getEthernetGetPortVLANIDV2(session, MOR, url, ETH0, true).vlanId);
	}

	@Test
	void portParamsAllAndSpecialParameters() throws Exception
	{
		// Element 0 of the answer is the WOL response and element 1 the PXE response. ETH1 starts
		// with both enabled and wakeUpEvents 32.
		IsSerializable[] before = service.getEthernetPortSpecialParameters(session, MOR, url, ETH1, false);
		assertTrue(((EthernetWOLConfigV2Response) before[0]).enabled);
		assertEquals(32, ((EthernetWOLConfigV2Response) before[0]).wakeUpEvents);
		assertTrue(((EthernetPXEResponse) before[1]).enabled);

		SetEthernetPortVLANIDRequest vlan = new SetEthernetPortVLANIDRequest();
		vlan.instanceId = ETH1;
		vlan.vlanId = 400;
		SetEthernetPXERequest pxe = new SetEthernetPXERequest();
		pxe.instanceId = ETH1;
		SetEthernetWOLConfigV2Request wol = new SetEthernetWOLConfigV2Request();
		wol.instanceId = ETH1;
		// The PXE and WOL requests go out with their fields untouched, and the reads afterwards
		// show both off with no wake-up events. So untouched fields are applied as values, not
		// skipped.
		service.setEthernetPortParamsAll(session, MOR, url, new IsSerializable[] { vlan, pxe, wol });

		IsSerializable[] after = service.getEthernetPortSpecialParameters(session, MOR, url, ETH1, false);
		assertFalse(((EthernetWOLConfigV2Response) after[0]).enabled);
		assertEquals(0, ((EthernetWOLConfigV2Response) after[0]).wakeUpEvents);
		assertFalse(((EthernetPXEResponse) after[1]).enabled);
		assertEquals(400, service.getEthernetGetPortVLANIDV2(session, MOR, url, ETH1, false).vlanId);

		// an unknown port's error answer survives the GWT RPC round trip to the plug-in's pages
		String answer = RPC.encodeResponseForSuccess(RenneMexAdapterService.class.getMethod("getEthernetPortSpecialParameters",
				String.class, String.class, String.class, String.class, boolean.class),
				service.getEthernetPortSpecialParameters(session, MOR, url, "ETH-NOSUCHPORT-0", false));
		// encodeResponseForSuccess needs the interface method that matches the call's five
		// parameters. Element 0 of the decoded array must come back as an EthernetPortParamsError
		// with code 101.
		assertEquals(101, ((EthernetPortParamsError) ((Object[]) readAnswer(answer))[0]).errorCode);
	}

	/**
	 * Reads a GWT RPC answer "//OK[payload, last first,["types"],flags,version]" back, creating each object through its
	 * no-argument constructor as GWT does.
	 */
	private static Object readAnswer(String answer) throws Exception
	{
		// table marks the start of the string table, the last comma-bracket pair in the answer.
		// The payload runs from index 5, just past the five characters of the OK prefix, up to
		// that point.
		int table = answer.lastIndexOf(",[");
		List<String> payload = new ArrayList<String>(Arrays.asList(answer.substring(5, table).split(",")));
		// Reversing puts the tokens in the order the reader consumes them.
		Collections.reverse(payload);
		// table + 3 skips the comma, the bracket and the opening quote, and the text ends before
		// the closing quote and bracket of the last name, so splitting on quote-comma-quote yields
		// each type name.
		String[] types = answer.substring(table + 3, answer.lastIndexOf("\"]")).split("\",\"");
		ServerSerializationStreamReader reader = new ServerSerializationStreamReader(NicJobsTest.class.getClassLoader(), null);
		// The tokens follow the request layout the reader expects: version 7, flags 0, a string
		// table of the answer's types plus one extra entry, then two tokens and the payload.
		// readObject then builds the object from the payload.
		reader.prepareToRead("7|0|" + (types.length + 1) + "|" + String.join("|", types) + "|base|" + (types.length + 1)
				+ "|0|" + String.join("|", payload) + "|");
		return reader.readObject();
	}

	@Test
	void nicPingAndCancel()
	{
		NicPingDiagParam p = new NicPingDiagParam();
		p.acInstanceId = ETH0.toCharArray();
		p.m_iAddressType = 2;
		p.m_iPacketCount = 3;
		p.m_iPacketInterval = 1;
		p.m_sIpAddressToPing = "192.0.2.1";
		p.m_iSendTTL = 64;
		NicPingDiagTestResult r = service.NicPingDiagTest(session, MOR, url, p);
		assertEquals("Success", r.m_sOverallStatus);
		assertEquals(3, r.m_iPacketsTransmitted);
		assertEquals(3, r.m_iPacketsReceived);
		// Floats are compared exactly, so the values must come back as these literals. The total
		// is 0.262 + 0.282 + 0.301 = 0.845, and the average is 0.845 / 3 = 0.2817, which rounds to
		// 0.282.
		assertEquals(0.845f, r.m_fLatencyTotal);
		assertEquals(0.282f, r.m_fLatencyAverage);
		assertEquals(Arrays.asList(1, 2, 3), r.mSequenceValues);
		assertEquals(Arrays.asList(0.262f, 0.282f, 0.301f), r.mLatencyValues);
		assertEquals(Arrays.asList("Reply", "Reply", "Reply"), r.mStatusValues);
		assertEquals(0, service.CancelNicPingTest(session, MOR, url, ETH0));
		// Cancelling a port the host lacks returns 5 rather than 0.
		assertEquals(5, service.CancelNicPingTest(session, MOR, url, "ETH-NOSUCHPORT-0"));
	}
}
