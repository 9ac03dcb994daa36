package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortParamsError;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortVLANIDResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPortVLANIDRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVfEntry;
import com.google.gwt.user.server.rpc.RPC;
import com.google.gwt.user.server.rpc.impl.ServerSerializationStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** S1 jobs 10 (NIC port configuration), 11 (NIC statistics and diagnostics), 12 (NPAR and SR-IOV). */
class NicJobsTest extends ServerTestBase
{
	static final String ETH0 = "ETH-RCN1905M21087-0", ETH1 = "ETH-RCN1905M21087-1", CNA = "RCN1905M21087";

	@Test
	void job10WolPxeVlanAndNicParams()
	{
		SetEthernetWOLConfigV2Request wol = new SetEthernetWOLConfigV2Request();
		wol.instanceId = ETH0;
		wol.enabled = true;
		wol.wakeUpEvents = 48;
		assertEquals(0, service.setWOLConfigV2(session, MOR, url, wol));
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

		SetNicPortParamsResult nr = service.SetNicPortParams(session, MOR, url, nicParams(ETH0, 4096));
		assertEquals(0, nr.m_iResult);
		assertEquals(4096, nr.m_NICPortEntry.m_iMaxJumboBuffers);
		assertEquals(4096 + 2, nr.m_NICPortEntry.m_iTxBuffers);
		assertEquals(4096 + 6, nr.m_NICPortEntry.m_iTxCoalescedFrames);
	}

	@Test
	void job10PortParamsAllAndSpecialParameters() throws Exception
	{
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
		IsSerializable[] res = service.setEthernetPortParamsAll(session, MOR, url,
				new IsSerializable[] { nicParams(ETH1, 512), vlan, pxe, wol });
		assertEquals(4, res.length);
		assertEquals(512, ((SetNicPortParamsResult) res[0]).m_NICPortEntry.m_iMaxJumboBuffers);
		assertEquals(0, ((EthernetPortVLANIDResponse) res[1]).iErrorCode);
		assertEquals(0, ((EthernetPXEResponse) res[2]).iErrorCode);
		assertEquals(0, ((EthernetWOLConfigV2Response) res[3]).iErrorCode);

		IsSerializable[] after = service.getEthernetPortSpecialParameters(session, MOR, url, ETH1, false);
		assertFalse(((EthernetWOLConfigV2Response) after[0]).enabled);
		assertEquals(0, ((EthernetWOLConfigV2Response) after[0]).wakeUpEvents);
		assertFalse(((EthernetPXEResponse) after[1]).enabled);
		assertEquals(400, service.getEthernetGetPortVLANIDV2(session, MOR, url, ETH1, false).vlanId);

		// an unknown port's error answer survives the GWT RPC round trip to the plug-in's pages
		String answer = RPC.encodeResponseForSuccess(RenneMexAdapterService.class.getMethod("getEthernetPortSpecialParameters",
				String.class, String.class, String.class, String.class, boolean.class),
				service.getEthernetPortSpecialParameters(session, MOR, url, "ETH-NOSUCHPORT-0", false));
		assertEquals(101, ((EthernetPortParamsError) ((Object[]) readAnswer(answer))[0]).errorCode);
	}

	/**
	 * Reads a GWT RPC answer "//OK[payload, last first,["types"],flags,version]" back, creating each object through its
	 * no-argument constructor as GWT does.
	 */
	private static Object readAnswer(String answer) throws Exception
	{
		int table = answer.lastIndexOf(",[");
		List<String> payload = new ArrayList<String>(Arrays.asList(answer.substring(5, table).split(",")));
		Collections.reverse(payload);
		String[] types = answer.substring(table + 3, answer.lastIndexOf("\"]")).split("\",\"");
		ServerSerializationStreamReader reader = new ServerSerializationStreamReader(NicJobsTest.class.getClassLoader(), null);
		reader.prepareToRead("7|0|" + (types.length + 1) + "|" + String.join("|", types) + "|base|" + (types.length + 1)
				+ "|0|" + String.join("|", payload) + "|");
		return reader.readObject();
	}

	@Test
	void job10QoS()
	{
		String fcoe = "FCP-RCN1905M21087-0";
		QoSData q = service.getQoSData(session, MOR, url, fcoe);
		assertEquals(0, q.returnCode);
		assertEquals(1, q.qosVendor);
		assertArrayEquals(new byte[] { 60, 40 }, q.qosValues);
		assertArrayEquals(new String[] { "21f002524d7e5a10", "21f102524d7e5a10" }, q.vPortWWPNs);

		String[] wwpns = { "21f002524d7e5a10", "21f102524d7e5a10", "21f202524d7e5a10" };
		assertEquals(0, service.setQoSData(session, MOR, url, fcoe, new byte[] { 1, 2, 1 }, new byte[] { 50, 30, 20 }, wwpns));
		q = service.getQoSData(session, MOR, url, fcoe);
		assertArrayEquals(new byte[] { 1, 2, 1 }, q.qosTypes);
		assertArrayEquals(new byte[] { 50, 30, 20 }, q.qosValues);
		assertArrayEquals(wwpns, q.vPortWWPNs);
	}

	@Test
	void job11NicStatisticsAndDiagTest()
	{
		EthernetPortStatsReq req = new EthernetPortStatsReq();
		req.acInstanceId = ETH0.toCharArray();
		EthernetPortStatsData stats = service.GetEthernetPortStatistics(session, MOR, url, req);
		assertEquals(0, stats.iErrorCode);
		assertEquals(Arrays.asList("rx_packets", "tx_packets", "rx_bytes", "tx_bytes", "rx_errors", "tx_errors", "rx_dropped"),
				stats.mStatNames);
		assertEquals(Arrays.asList(18220411L, 16330982L, 21991002311L, 17200931887L, 0L, 0L, 12L), stats.mStatValues);

		EthernetDiagTestsResult map = service.GetEthernetDiagSupportedTestIDMap(session, MOR, url, ETH0);
		assertEquals(0, map.iErrorCode);
		assertEquals(1599, map.SupportedTestIDMap);

		// the stand-in reports the test running for one status poll, so this waits one 2 s poll interval
		EthernetDiagTestsResult run = service.RunEthernetDiagTest(session, MOR, url, new EthernetDiagTestsParam(4, ETH0));
		assertEquals(0, run.iErrorCode);
		assertEquals(4, run.TestID);
		assertEquals(1, run.Passed);
		assertEquals(0, run.Failed);
		assertEquals(0, run.Status);
	}

	@Test
	void job11NicPingAndCancel()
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
		assertEquals(0.845f, r.m_fLatencyTotal);
		assertEquals(0.282f, r.m_fLatencyAverage);
		assertEquals(Arrays.asList(1, 2, 3), r.mSequenceValues);
		assertEquals(Arrays.asList(0.262f, 0.282f, 0.301f), r.mLatencyValues);
		assertEquals(Arrays.asList("Reply", "Reply", "Reply"), r.mStatusValues);
		assertEquals(0, service.CancelNicPingTest(session, MOR, url, ETH0));
	}

	@Test
	void job12NparParameters()
	{
		NparESwitchPortStatisticsRequest sreq = new NparESwitchPortStatisticsRequest();
		sreq.m_adapterSerialNumber = CNA;
		sreq.m_portNumber = 1;
		sreq.m_functionId = 1;
		NparESwitchPortStatisticsResponse stats = service.getNparESwitchPortStatistics(session, MOR, url, sreq);
		assertEquals(0, stats.iErrorCode);
		assertEquals(40512, stats.m_RXUnicastFrames);
		assertEquals(25165824, stats.m_TXBytesCount);

		// eSwitch flags: MAC address change, promiscuous mode, all three offloads
		int eswitchFlags = 0x01 | 0x10 | 0x400 | 0x800 | 0x1000;
		assertEquals(0, service.SetNparParameters(session, MOR, url, "NPAR-RCN1905M21087-0-0", "ESW-RCN1905M21087-0-0",
				4, 20, 90, -1, 5, 0, eswitchFlags));
		NparAdapterEntry npar = npar(0, 0);
		assertEquals(20, npar.m_MinimumBandwidth);
		assertEquals(90, npar.m_MaximumBandwidth);
		assertEquals(5, npar.m_InnerVLANId);
		assertEquals(1, npar.m_PromiscuousMode);
		assertEquals(0, npar.m_MACLearning);

		assertEquals(0, service.RestoreNparParameters(session, MOR, url, "ESW-RCN1905M21087-0-0"));
		npar = npar(0, 0);
		assertEquals(0, npar.m_InnerVLANId);
		assertEquals(0, npar.m_PromiscuousMode);
		assertEquals(1, npar.m_MACLearning);
	}

	@Test
	void job12SriovStatusAndVirtualFunctions()
	{
		assertEquals(0, service.SetSRIOVStatus(session, MOR, url, "ADP-RCN1905M21087", 0, new Integer[] { 4, 8 }));
		String vf1 = "ETH-RCN1905M21087-0:VF1";
		assertEquals(0, service.SetVirtualFunctionBandwidth(session, MOR, url, vf1, 30, 70));
		assertEquals(0, service.SetVirtualFunctionAntiMacSpoofChecking(session, MOR, url, vf1, 1));

		AdapterEntry cna = adapter(service.GetAdapterList(session, MOR, url).value);
		assertEquals(0, cna.m_iSRIOVStatus);
		assertEquals(4, cna.m_iSRIOVVF1);
		assertEquals(8, cna.m_iSRIOVVF2);
		SriovNicVfEntry vf = vf(cna, vf1);
		assertEquals(30, vf.m_MinBandwidth);
		assertEquals(70, vf.m_MaxBandwidth);
		assertEquals(1, vf.m_AntiMacSpoof);
	}

	private static SetNicPortParameters nicParams(String port, int base)
	{
		SetNicPortParameters p = new SetNicPortParameters();
		p.instanceId = port.toCharArray();
		p.m_iMaxJumboBuffers = base;
		p.m_iRxBuffers = base + 1;
		p.m_iTxBuffers = base + 2;
		p.m_iRxChecksumming = 1;
		p.m_iRxCoalesceUsecs = base + 3;
		p.m_iRxMaxCoalescedFrames = base + 4;
		p.m_iTxCoalesceUsecs = base + 5;
		p.m_iTxMaxCoalescedFrames = base + 6;
		return p;
	}

	private static AdapterEntry adapter(AdapterEntry a)
	{
		while (!CNA.equals(new String(a.m_acAdapterSerial)))
			a = a.next;
		return a;
	}

	private static SriovNicVfEntry vf(AdapterEntry a, String id)
	{
		for (PhysicalPortEntry pp = a.m_PhysicalPortList; pp != null; pp = pp.next)
			for (NICPortEntry n = pp.m_NICPortList; n != null; n = n.next)
				for (SriovNicVfEntry vf = n.m_NICPortSriovPF == null ? null : n.m_NICPortSriovPF.m_VFList; vf != null; vf = vf.next)
					if (id.equals(new String(vf.m_acInstanceId)))
						return vf;
		throw new AssertionError("no VF " + id);
	}

	/** The NPAR partition of the CNA's port and PCI function, as GetAdapterList returns it. */
	private NparAdapterEntry npar(int port, int function)
	{
		AdapterEntry a = adapter(service.GetAdapterList(session, MOR, url).value);
		for (PhysicalPortEntry pp = a.m_PhysicalPortList; pp != null; pp = pp.next)
			for (NparAdapterEntry n = pp.m_NparPortList; n != null && pp.m_iPortNumber == port; n = n.next)
				if (n.m_PCIFunctionId == function)
					return n;
		throw new AssertionError("no NPAR entry " + port + "/" + function);
	}
}
