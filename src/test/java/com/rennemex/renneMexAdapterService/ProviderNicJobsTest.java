/*
 * Covers the provider's NIC-side calls on one CNA: port parameters, a batch of port, PXE and WOL
 * requests, FCoE QoS, statistics and diagnostics, NPAR eSwitch settings and SR-IOV. Results are
 * read back through cna(), which picks the adapter by serialNumber from the host's "adapter" URIs.
 * nicPort, npar and vf then walk that adapter's physical ports. Every read goes through getData
 * again, so it reflects the host after the preceding set call.
 */
package com.rennemex.renneMexAdapterService;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterSubSystemID;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.renneMexAdapterService.model.AdapterData;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.port.NICPortData;
import com.rennemex.renneMexAdapterService.model.port.NparPortData;
import com.rennemex.renneMexAdapterService.model.port.SriovVirtualFunctionData;
import com.rennemex.renneMexAdapterService.parameters.EthernetPortStatisticsData;
import com.rennemex.renneMexAdapterService.parameters.SetEthernetWOLConfigV2Request;
import com.rennemex.renneMexAdapterService.parameters.SetNicPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetNicPortParams;
import java.net.URI;
import org.junit.jupiter.api.Test;

/** NIC port configuration, statistics and diagnostics, NPAR and SR-IOV through the provider. */
class ProviderNicJobsTest extends ProviderTestBase
{
	/**
	 * ETH0 and ETH1 are the CNA's two NIC ports; CNA is the serialNumber that cna() matches.
	 */
	static final String ETH0 = "ETH-RCN1905M21087-0", ETH1 = "ETH-RCN1905M21087-1", CNA = "RCN1905M21087";

	@Test
	void nicPortParamsAndQoS() throws Exception
	{
		// With base 4096, nicParams sends 4096 + 6 as Tx max coalesced frames. The result reports
		// that value as getiTxCoalescedFrames, which pins the mapping between the two names.
		SetNicPortParametersResult one = provider.setNicPortParams(host, nicParams(ETH0, 4096));
		assertEquals(0, one.m_iResult);
		assertEquals(4096, one.m_NICPortData.getiMaxJumboBuffers());
		assertEquals(4096 + 6, one.m_NICPortData.getiTxCoalescedFrames());

		SetEthernetWOLConfigV2Request wol = new SetEthernetWOLConfigV2Request();
		wol.instanceId = ETH1;
		wol.enabled = true;
		wol.wakeUpEvents = "48";
		SetEthernetPXERequest pxe = new SetEthernetPXERequest();
		pxe.instanceId = ETH1;
		// Three different request types go in one array, and one result comes back per request in
		// the same order; that is why res[0], res[1] and res[2] are cast to the matching response
		// types.
		IsSerializable[] res = provider.setEthernetPortParamsAll(host, new IsSerializable[] { nicParams(ETH1, 512), pxe, wol });
		assertEquals(3, res.length);
		assertEquals(512, ((SetNicPortParametersResult) res[0]).m_NICPortData.getiMaxJumboBuffers());
		assertEquals(0, ((EthernetPXEResponse) res[1]).iErrorCode);
		assertEquals(0, ((EthernetWOLConfigV2Response) res[2]).iErrorCode);
		NICPortData eth1 = nicPort(ETH1);
		assertEquals(512, eth1.getiMaxJumboBuffers());
		// The PXE request sets only instanceId, and PXE reads back disabled afterwards.
		assertFalse(eth1.getbPXEEnabled());
		assertTrue(eth1.getbWolEnabled());
		assertEquals("48", eth1.getlWolWakeUpEvents());
		assertEquals(AdapterSubSystemID.ISP_RENNEMEX_VENDOR_ID, eth1.getSubSystemVendorID()); // the adapter's subsystem vendor, not its device id

		String fcoe = "FCP-RCN1905M21087-0";
		// After the reset the FCoE port's QoS values are 60 and 40. setQoSData then writes three
		// types, three values and three WWPNs, and the read-back returns all three arrays
		// unchanged.
		assertArrayEquals(new byte[] { 60, 40 }, provider.getQoSData(host, fcoe).qosValues);
		String[] wwpns = { "21f002524d7e5a10", "21f102524d7e5a10", "21f202524d7e5a10" };
		assertEquals(0, provider.setQoSData(host, fcoe, new byte[] { 1, 2, 1 }, new byte[] { 50, 30, 20 }, wwpns));
		QoSData q = provider.getQoSData(host, fcoe);
		assertArrayEquals(new byte[] { 1, 2, 1 }, q.qosTypes);
		assertArrayEquals(new byte[] { 50, 30, 20 }, q.qosValues);
		assertArrayEquals(wwpns, q.vPortWWPNs);
	}

	@Test
	void nicStatisticsAndDiagTest()
	{
		// Same parallel-array layout as the iSCSI statistics: seven names and seven string values,
		// compared in order.
		EthernetPortStatisticsData stats = provider.getEthernetPortStatistics(host, 0, ETH0);
		assertEquals(0, stats.iErrorCode);
		assertArrayEquals(new String[] { "rx_packets", "tx_packets", "rx_bytes", "tx_bytes", "rx_errors", "tx_errors", "rx_dropped" },
				stats.mStatNames);
		assertArrayEquals(new String[] { "18220411", "16330982", "21991002311", "17200931887", "0", "0", "12" }, stats.mStatValues);

		// The supported-test map is compared as one int, as the provider returns it.
		assertEquals(1599, provider.getEthernetDiagSupportedTestIDMap(host, ETH0).SupportedTestIDMap);
		// the stand-in reports the test running for one status poll, so this waits one 2 s poll interval
		EthernetDiagTestsResult run = provider.runEthernetDiagTest(host, 4, ETH0);
		assertEquals(0, run.iErrorCode);
		// The test id passed in (4) is echoed back in the result.
		assertEquals(4, run.TestID);
		assertEquals(1, run.Passed);
		assertEquals(0, run.Failed);
	}

	@Test
	void nparAndSriov() throws Exception
	{
		NparESwitchPortStatisticsResponse stats = provider.getNparESwitchPortStatistics(host, CNA, 1, 1);
		assertEquals(0, stats.iErrorCode);
		assertEquals(40512, stats.m_RXUnicastFrames);
		assertEquals(25165824, stats.m_TXBytesCount);

		// eSwitch flags: MAC address change, promiscuous mode, all three offloads
		int eswitchFlags = 0x01 | 0x10 | 0x400 | 0x800 | 0x1000;
		// Of the ints after the two ids, 20, 90 and 5 come back as minimum bandwidth, maximum
		// bandwidth and inner VLAN id. The flags show up as promiscuous mode 1 and MAC learning 0;
		// the other ints (4, -1, 0) are sent but not checked.
		assertEquals(0, provider.setNparParameters(host, "NPAR-RCN1905M21087-0-0", "ESW-RCN1905M21087-0-0",
				4, 20, 90, -1, 5, 0, eswitchFlags));
		NparPortData npar = npar(0, 0);
		assertEquals(20, npar.getMinimumBandwidth());
		assertEquals(90, npar.getMaximumBandwidth());
		assertEquals(5, npar.getInnerVLANId());
		assertEquals(1, npar.getPromiscuousMode());
		assertEquals(0, npar.getMACLearning());
		// After the restore, inner VLAN reads 0 and MAC learning reads 1 again; bandwidth is not
		// rechecked.
		assertEquals(0, provider.restoreNparParameters(host, "ESW-RCN1905M21087-0-0"));
		npar = npar(0, 0);
		assertEquals(0, npar.getInnerVLANId());
		assertEquals(1, npar.getMACLearning());

		// Status 0 with VF counts 4 and 8 shows up on the adapter entry as m_iSRIOVStatus,
		// m_iSRIOVVF1 and m_iSRIOVVF2. VF ids are formed as the port id plus ":VF1".
		assertEquals(0, provider.setSRIOVStatus(host, "ADP-RCN1905M21087", 0, new Integer[] { 4, 8 }));
		String vf1 = ETH0 + ":VF1";
		assertEquals(0, provider.setVirtualFunctionBandwidth(host, vf1, 30, 70));
		assertEquals(0, provider.setVirtualFunctionAntiMacSpoofChecking(host, vf1, 1));
		// cna() runs a new getData for each assertion, so each one reads the host's current state.
		assertEquals(0, cna().getEntry().m_iSRIOVStatus);
		assertEquals(4, cna().getEntry().m_iSRIOVVF1);
		assertEquals(8, cna().getEntry().m_iSRIOVVF2);
		SriovVirtualFunctionData vf = vf(vf1);
		assertEquals(30, vf.getiMinBandwidth());
		assertEquals(70, vf.getiMaxBandwidth());
		assertEquals(1, vf.getiAntiMacSpoof());
	}

	/**
	 * Every field is base plus its own offset from 0 to 6, so a swapped field would show up as a
	 * wrong value. For base 512, Rx buffers is 513 and Tx max coalesced frames is 518.
	 */
	private static SetNicPortParams nicParams(String port, int base)
	{
		SetNicPortParams p = new SetNicPortParams();
		p.instanceId = port;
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

	/** The CNA as the UI reads it: getData for the host's property "adapter". */
	private AdapterData cna() throws Exception
	{
		// Matches the serialNumber property of each adapter, not its URI, and fails the test when
		// no adapter has CNA's serial.
		for (URI uri : (URI[]) ProviderRulesTest.value(ProviderRulesTest.getData(provider, ProviderRulesTest.identity(host), "adapter")[0], "adapter"))
		{
			AdapterData adapter = (AdapterData) ModelObject.getModelObject(uri);
			if (CNA.equals(adapter.getProperty("serialNumber")))
				return adapter;
		}
		throw new AssertionError("no adapter " + CNA);
	}

	private NICPortData nicPort(String id) throws Exception
	{
		// A null NIC array is replaced by an empty one, so ports without NIC data are skipped
		// instead of throwing NullPointerException.
		for (PhysicalPortData pp : cna().getPhysicalPorts())
			for (NICPortData n : pp.getNICPortData() == null ? new NICPortData[0] : pp.getNICPortData())
				if (id.equals(n.getInstanceId()))
					return n;
		throw new AssertionError("no NIC port " + id);
	}

	private NparPortData npar(int port, int function) throws Exception
	{
		// Ports with another iPortNumber, or without NPAR data, yield an empty array, so only the
		// given port's partitions are matched by PCI function number.
		for (PhysicalPortData pp : cna().getPhysicalPorts())
			for (NparPortData n : pp.getiPortNumber() != port || pp.getNparPortData() == null ? new NparPortData[0] : pp.getNparPortData())
				if (n.getPCIFunctionNumber() == function)
					return n;
		throw new AssertionError("no NPAR partition " + port + "/" + function);
	}

	private SriovVirtualFunctionData vf(String id) throws Exception
	{
		NICPortData eth0 = nicPort(ETH0);
		// VFs are searched only in ETH0's SriovPF list and matched by sInstanceId.
		for (SriovVirtualFunctionData vf : eth0.SriovPF.getVFList())
			if (id.equals(vf.getsInstanceId()))
				return vf;
		throw new AssertionError("no VF " + id);
	}
}
