package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QueryAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsReq;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** S1 jobs 13 (iSCSI ports) and 14 (beacon), against stubs/stub/esxi data. */
class IscsiAndBeaconJobsTest extends ServerTestBase
{
	static final String ISCSI = "ISCSI-RCN1905M21087-0";

	@Test
	void job13PortAndBootParameters()
	{
		SetiSCSIPortParameters p = new SetiSCSIPortParameters();
		p.instanceId = ISCSI.toCharArray();
		p.m_nSaveiSCSIPortConfigEntry = 3;
		p.m_bEnableIPv4 = true;
		p.m_acIPv4Addr = "192.0.2.30".toCharArray();
		p.m_acSubnetMask = "255.255.255.128".toCharArray();
		p.m_acGateway = "192.0.2.126".toCharArray();
		p.m_bVLANEnable = true;
		p.m_iVLANUserPriority = 2;
		p.m_iVLANId = 30;
		p.m_iSCSIPortConfigEntry.m_bHeaderDigests = true;
		p.m_iSCSIPortConfigEntry.m_iMaxBurstLen = 1024;
		p.m_iSCSIPortConfigEntry.m_iKeepAliveTO = 60;
		SetiSCSIPortParamsResult r = service.SetiSCSIPortParams(session, MOR, url, p);
		assertEquals(0, r.m_iResult);
		assertEquals("192.0.2.30", new String(r.m_iSCSIPortEntry.m_acIPv4Addr));
		assertEquals("255.255.255.128", new String(r.m_iSCSIPortEntry.m_acSubnetMask));
		assertTrue(r.m_iSCSIPortEntry.m_bVLANEnable);
		assertEquals(30, r.m_iSCSIPortEntry.m_iVLANId);
		assertTrue(r.m_iSCSIPortConfigEntry.m_bHeaderDigests);
		assertEquals(1024, r.m_iSCSIPortConfigEntry.m_iMaxBurstLen);
		assertEquals(60, r.m_iSCSIPortConfigEntry.m_iKeepAliveTO);

		SetiSCSIPortBootParameters b = new SetiSCSIPortBootParameters();
		b.instanceId = ISCSI.toCharArray();
		b.m_iBootMode = 1;
		b.m_iBootEnableDisable = 1;
		b.m_iBootPriTgtID = 2;
		b.m_lBootPriLUN = 7;
		b.m_iBootSecTgtID = 3;
		b.m_acBootVendorID = "RMXBOOT2".toCharArray();
		b.m_acBootAltClientID = "esx01-alt".toCharArray();
		SetiSCSIPortBootParamsResult br = service.SetiSCSIPortBootParams(session, MOR, url, b);
		assertEquals(0, br.m_iResult);
		assertEquals(1, br.m_iSCSIPortEntry.m_iBootMode);
		assertEquals(2, br.m_iSCSIPortEntry.m_iBootPriTgtID);
		assertEquals(7, br.m_iSCSIPortEntry.m_lBootPriLUN);
		assertEquals(3, br.m_iSCSIPortEntry.m_iBootSecTgtID);
		assertEquals("RMXBOOT2", br.m_iSCSIPortEntry.m_sBootVendorID);
		assertEquals("esx01-alt", br.m_iSCSIPortEntry.m_sBootAltClientID);
		// the port settings made above are still there
		assertEquals("192.0.2.30", new String(br.m_iSCSIPortEntry.m_acIPv4Addr));
	}

	@Test
	void job13StatisticsAndPing()
	{
		iSCSIPortStatsReq req = new iSCSIPortStatsReq();
		req.acInstanceId = ISCSI.toCharArray();
		iSCSIPortStatsData stats = service.GetiSCSIPortStatistics(session, MOR, url, req);
		assertEquals(0, stats.iErrorCode);
		assertEquals(Arrays.asList("PDUsSent", "PDUsReceived", "DataBytesSent", "DataBytesReceived", "LoginFailures", "DigestErrors"),
				stats.mStatNames);
		assertEquals(Arrays.asList(512004L, 511988L, 8201337216L, 9923100412L, 0L, 0L), stats.mStatValues);

		iSCSIPingDiagParam p = new iSCSIPingDiagParam();
		p.acInstanceId = ISCSI.toCharArray();
		p.m_sIpV4AddressToPing = "192.0.2.50";
		p.m_iPacketSize = 64;
		iSCSIPingDiagTestResult r = service.iSCSIPingDiagTest(session, MOR, url, p);
		assertEquals(0, r.m_iStatus);
		assertEquals("Ping succeeded: 3 of 3 replies", new String(r.m_acStatus));
	}

	@Test
	void job13LoopbackDiagTest()
	{
		ISCSIDiagTestParam p = new ISCSIDiagTestParam();
		p.instanceId = ISCSI;
		p.mode = 1;
		p.testCount = 2;
		p.stopOnError = true;
		// the stand-in reports the test running for one status poll, so this waits one 2 s poll interval
		ISCSIDiagTestResult r = service.runiSCSIDiagTest(session, MOR, url, p);
		assertEquals(0, r.iErrorCode);
		assertEquals(1, r.passed);
		assertEquals(0, r.failed);
		assertEquals(0, r.iTestStatus);
		assertEquals(0, service.canceliSCSIDiagTest(session, MOR, url, ISCSI));
	}

	@Test
	void job14FcPortBeacon()
	{
		assertEquals(0, queryBeacon("FCP-RFD1847K40112-0"));
		UpdateAdapterBeaconStatusRequest u = new UpdateAdapterBeaconStatusRequest();
		u.acInstanceId = "FCP-RFD1847K40112-0".toCharArray();
		u.iStatus = 1;
		UpdateAdapterBeaconStatusResult ur = service.UpdateAdapterBeaconStatus(session, MOR, url, u);
		assertEquals(0, ur.iErrorCode);
		assertEquals(1, ur.iStatus);
		assertEquals(1, queryBeacon("FCP-RFD1847K40112-0"));
		assertEquals(0, queryBeacon("FCP-RFD1847K40112-1"));
	}

	@Test
	void job14FcaAdapterBeacon()
	{
		String fca = "FCA-RFA2001X00101";
		assertEquals(0, service.FCAGetAdapterBeaconStatus(session, MOR, url, fca, 1).iStatus);
		UpdateAdapterBeaconStatusRequest u = new UpdateAdapterBeaconStatusRequest();
		u.acInstanceId = fca.toCharArray();
		u.iPortNumber = 1;
		u.iStatus = 1;
		UpdateAdapterBeaconStatusResult ur = service.FCAAdapterSetBeaconStatus(session, MOR, url, u);
		assertEquals(0, ur.iErrorCode);
		assertEquals(1, ur.iStatus);
		GetAdapterBeaconStatusResult port1 = service.FCAGetAdapterBeaconStatus(session, MOR, url, fca, 1);
		assertEquals(0, port1.iErrorCode);
		assertEquals(1, port1.iStatus);
		assertEquals(0, service.FCAGetAdapterBeaconStatus(session, MOR, url, fca, 0).iStatus);
	}

	private int queryBeacon(String port)
	{
		QueryAdapterBeaconStatusRequest q = new QueryAdapterBeaconStatusRequest();
		q.acInstanceId = port.toCharArray();
		GetAdapterBeaconStatusResult r = service.QueryAdapterBeaconStatus(session, MOR, url, q);
		assertEquals(0, r.iErrorCode);
		return r.iStatus;
	}
}
