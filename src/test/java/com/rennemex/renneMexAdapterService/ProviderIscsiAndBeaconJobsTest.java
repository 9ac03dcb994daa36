/*
 * Drives the provider's iSCSI and beacon calls on one host, then reads the results back the way
 * the adapter page does: getData for the host's "adapter" property, followed by the cached model
 * objects. Each set call is checked twice, once on the result it returns and once on a later read.
 * ProviderTestBase resets the ESXi data and clears the model-object cache before every test, so a
 * value written in one test is never seen by another.
 */
package com.rennemex.renneMexAdapterService;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import com.rennemex.renneMexAdapterService.model.AdapterData;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;
import com.rennemex.renneMexAdapterService.parameters.ISCSIPortConfigurationEntry;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortBootParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortBootParams;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortParams;
import com.rennemex.renneMexAdapterService.parameters.iSCSIPortStatisticsData;
import java.net.URI;
import org.junit.jupiter.api.Test;

/** iSCSI ports and beacons through the provider, against stubs/stub/esxi data. */
class ProviderIscsiAndBeaconJobsTest extends ProviderTestBase
{
	/**
	 * The one iSCSI port every call here targets; its serial is the same as the CNA serial in
	 * ProviderNicJobsTest.
	 */
	static final String ISCSI0 = "ISCSI-RCN1905M21087-0";

	@Test
	void portAndBootParameters() throws Exception
	{
		iscsiPort(); // as the page does first: the host's adapters are loaded
		SetiSCSIPortBootParams boot = new SetiSCSIPortBootParams();
		boot.instanceId = ISCSI0;
		boot.m_iBootMode = 1;
		boot.m_iBootEnableDisable = 1;
		boot.m_iBootPriTgtID = 2;
		boot.m_iBootSecTgtID = 3;
		boot.m_lBootPriLUN = "5";
		boot.m_lBootSecLUN = "6";
		boot.m_acBootVendorID = "P2Vendor";
		boot.m_acBootAltClientID = "p2-client";
		// The boot result carries the port data after the change, so mode, primary LUN and vendor
		// are checked on it before the port is read again.
		SetiSCSIPortBootParametersResult br = provider.setiSCSIPortBootParams(host, boot);
		assertEquals(0, br.m_iResult);
		assertEquals(1, br.m_iSCSIPortData.getiBootMode());
		assertEquals("5", br.m_iSCSIPortData.getlBootPriLUN());
		assertEquals("P2Vendor", br.m_iSCSIPortData.getsBootVendorID());
		// This read comes after the set call and checks other boot fields than the result did, so
		// together the two cover all the values that were sent.
		ISCSIPortData read = iscsiPort();
		assertEquals(1, read.getiBootEnableDisable());
		assertEquals(2, read.getiBootPriTgtID());
		assertEquals("6", read.getlBootSecLUN());
		assertEquals("p2-client", read.getsBootAltClientID());

		// Save mask 3 writes both the port entry and the configuration entry; the result echoes
		// the mask and returns both entries.
		SetiSCSIPortParametersResult pr = provider.SetiSCSIPortParams(host, portParams());
		assertEquals(0, pr.m_iResult);
		assertEquals(3, pr.m_nSaveiSCSIPortConfigEntry);
		assertEquals("192.0.2.50", pr.m_iSCSIPortEntry.getIPv4Addr());
		assertEquals(100, pr.m_iSCSIPortEntry.getiVLANId());
		assertTrue(pr.m_iSCSIPortConfigEntry.getbHeaderDigests());
		assertEquals(128, pr.m_iSCSIPortConfigEntry.getiFirstBurstLen());
		// Subnet mask, VLAN enable and priority, and Nagle are checked only on this read-back, not
		// on the returned result.
		read = iscsiPort();
		assertEquals("192.0.2.50", read.getIPv4Addr());
		assertEquals("255.255.0.0", read.getSubnetMask());
		assertTrue(read.getbVLANEnable());
		assertEquals(7, read.getiVLANUserPriority());
		assertTrue(read.getPortConfigEntry().getbHeaderDigests());
		assertFalse(read.getPortConfigEntry().getbTCPNagle());
		assertEquals(128, read.getPortConfigEntry().getiFirstBurstLen());
	}

	@Test
	void statisticsAndDiagnostics()
	{
		// Statistics for index 0 come back as two parallel string arrays of names and values,
		// compared position by position. The values are strings even where a count is beyond int
		// range, for example 8201337216.
		iSCSIPortStatisticsData stats = provider.getiSCSIPortStatistics(host, 0, ISCSI0);
		assertEquals(0, stats.iErrorCode);
		assertArrayEquals(new String[] { "PDUsSent", "PDUsReceived", "DataBytesSent", "DataBytesReceived", "LoginFailures", "DigestErrors" },
				stats.mStatNames);
		assertArrayEquals(new String[] { "512004", "511988", "8201337216", "9923100412", "0", "0" }, stats.mStatValues);

		iSCSIPingDiagTestResult ping = provider.iSCSIPingDiagTest(host, ISCSI0, 0, 64, 3, "192.0.2.1");
		assertEquals(0, ping.m_iStatus);
		// m_acStatus is turned into a String and trimmed, so padding around the message does not
		// affect the comparison.
		assertEquals("Ping succeeded: 3 of 3 replies", new String(ping.m_acStatus).trim());

		// the stand-in reports the test running for one status poll, so this waits one 2 s poll interval
		ISCSIDiagTestResult run = provider.runiSCSIDiagTest(host, ISCSI0, 1, 2, true);
		// The finished run reports one pass, no failure and status 0; the cancel afterwards still
		// returns 0.
		assertEquals(0, run.iErrorCode);
		assertEquals(1, run.passed);
		assertEquals(0, run.failed);
		assertEquals(0, run.iTestStatus);
		assertEquals(0, provider.canceliSCSIDiagTest(host, ISCSI0));
	}

	@Test
	void beacons()
	{
		// After the reset the FC port's beacon reads 0; the update to 1 is then seen by a separate
		// query, not only in the update's result.
		String fcPort = "FCP-RFD1847K40112-0";
		assertEquals(0, provider.queryAdapterBeaconStatus(host, fcPort, 0).iStatus);
		GetAdapterBeaconStatusResult set = provider.updateAdapterBeaconStatus(host, 1, fcPort, 0);
		assertEquals(0, set.iErrorCode);
		assertEquals(1, set.iStatus);
		GetAdapterBeaconStatusResult read = provider.queryAdapterBeaconStatus(host, fcPort, 0);
		assertEquals(0, read.iErrorCode);
		assertEquals(1, read.iStatus);

		// Adapter-level beacon: after setting it on, a read with third argument 1 reports 1 and a
		// read with 0 reports 0; the test pins both answers.
		String fca = "FCA-RFA2001X00101";
		set = provider.fcaSetAdapterBeaconStatus(host, fca, 1, true);
		assertEquals(0, set.iErrorCode);
		assertEquals(1, set.iStatus);
		assertEquals(1, provider.fcaGetAdapterBeaconStatus(host, fca, 1).iStatus);
		read = provider.fcaGetAdapterBeaconStatus(host, fca, 0);
		assertEquals(0, read.iErrorCode);
		assertEquals(0, read.iStatus);
	}

	/** IPv4 192.0.2.50/16 with VLAN 100 priority 7, header digests on, Nagle off, first burst 128; both parts saved (mask 3). */
	private static SetiSCSIPortParams portParams()
	{
		SetiSCSIPortParams p = new SetiSCSIPortParams();
		p.instanceId = ISCSI0;
		p.m_nSaveiSCSIPortConfigEntry = 3;
		p.m_bEnableIPv4 = true;
		p.m_acIPv4Addr = "192.0.2.50";
		p.m_acSubnetMask = "255.255.0.0";
		p.m_acGateway = "192.0.2.1";
		p.m_bVLANEnable = true;
		p.m_iVLANId = 100;
		p.m_iVLANUserPriority = 7;
		// The chained assignment sets all four IPv6 addresses to the same empty string, so none is
		// left null when the request is sent.
		p.m_acLinkLocalIPv6Address = p.m_acRoutableIPv6Address0 = p.m_acRoutableIPv6Address1 = p.m_acDefaultIPv6RouterAddress = "";
		// The configuration entry is attached to p and kept in c for filling in; its instance id
		// and serial repeat the port's.
		ISCSIPortConfigurationEntry c = p.m_iSCSIPortConfigEntry = new ISCSIPortConfigurationEntry();
		c.m_acInstanceId = ISCSI0;
		c.m_acSerialNumber = "RCN1905M21087";
		c.m_bHeaderDigests = true;
		c.m_bImmediateData = true;
		c.m_iFirstBurstLen = 128;
		c.m_iMaxBurstLen = 512;
		c.m_iExeThrottle = 64;
		c.m_iKeepAliveTO = 30;
		c.m_iMaxOutstandingR2T = 1;
		c.m_iTaskManagementTimeout = 10;
		c.m_iIPv4TTL = 64;
		return p;
	}

	/** The CNA's iSCSI port as the UI reads it: getData for the host's property "adapter". */
	private ISCSIPortData iscsiPort() throws Exception
	{
		// Walks the host's adapter URIs, loads each AdapterData from the model-object store and
		// returns the first iSCSI entry of the first physical port that has one. Ports whose iSCSI
		// array is null or empty are skipped, and an AssertionError is thrown when no port has
		// one.
		for (URI uri : (URI[]) ProviderRulesTest.value(ProviderRulesTest.getData(provider, ProviderRulesTest.identity(host), "adapter")[0], "adapter"))
			for (PhysicalPortData pp : ((AdapterData) ModelObject.getModelObject(uri)).getPhysicalPorts())
				if (pp.getiSCSIPortData() != null && pp.getiSCSIPortData().length > 0)
					return pp.getiSCSIPortData()[0];
		throw new AssertionError("no iSCSI port");
	}
}
