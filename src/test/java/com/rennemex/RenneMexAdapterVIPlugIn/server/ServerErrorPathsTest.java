/*
 * Calls servlet methods with a session cookie vCenter never issued, an unknown host and port ids
 * the stub host lacks, and checks the error value each call returns. The expected values show how
 * each layer reports a failure: null for inventory reads, 1 or 2 from SetFcParams, 100 inside
 * several result objects, the CIM method's own code 5, and 101 to 103 for missing instances.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcTargetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import org.junit.jupiter.api.Test;

/** The error paths the inventory, FC port and diagnostics calls rest on: the vCenter session and host, CIM method return codes, missing instances. */
class ServerErrorPathsTest extends ServerTestBase
{
	private static final String NO_PORT = "FCP-NOSUCHPORT-0";

	/**
	 * Builds a request that carries only the port id, as a char array.
	 */
	private static FcPortTransceiver port(String instanceId)
	{
		FcPortTransceiver req = new FcPortTransceiver();
		req.acInstanceId = instanceId.toCharArray();
		return req;
	}

	@Test
	void unknownSessionCookieFindsNoHost()
	{
		String stale = "not-the-session-vcenter-issued";
		assertNull(service.GetServerObject(stale, MOR, url));
		assertNull(service.GetAdapterList(stale, MOR, url));
		// SetFcParams tells the two failures apart, with 1 here and 2 for an unknown host, while
		// the port calls answer 100 in both cases.
		assertEquals(1, service.SetFcParams(stale, MOR, url, new SetFcParameters()));
		assertEquals(100, service.RefreshServerConfiguration(stale, MOR, url));
		assertEquals(100, service.GetFcPortStatistics(stale, MOR, url, port("FCP-RFD1847K40112-0")).iErrorCode);
	}

	@Test
	void unknownHostMorGetsNoCimClient()
	{
		String noHost = "host-99";
		assertNull(service.GetServerObject(session, noHost, url));
		assertNull(service.GetAdapterList(session, noHost, url));
		assertEquals(2, service.SetFcParams(session, noHost, url, new SetFcParameters()));
		assertEquals(100, service.GetTransceiverData(session, noHost, url, port("FCP-RFD1847K40112-0")).iErrorCode);
	}

	@Test
	void cimMethodReturnCodeReachesTheCaller()
	{
		// the diagnostic singletons pass the port id on to the provider, which names no port: INVALID_PARAMETER (5)
		RDPRequest rdp = new RDPRequest();
		rdp.acInstanceId = NO_PORT.toCharArray();
		assertEquals(5, service.GetRDPInfo(session, MOR, url, rdp).iStatus);
		assertEquals(5, service.ResetFCTargetPortSettings(session, MOR, url, NO_PORT));
		FcTargetPortStatsData stats = new FcTargetPortStatsData();
		stats.setInstanceId(NO_PORT);
		// One blank target entry goes along with the unknown port id, and the 5 comes back through
		// the result's getStatus.
		stats.setTargetStats(new FCTargetPortLinkStatus[] { new FCTargetPortLinkStatus() });
		assertEquals(5, service.GetFCTargetPortStatistics(session, MOR, url, stats).getStatus());
	}

	@Test
	void missingInstanceIsReported()
	{
		// the servlet's own lookup of the port finds none
		assertEquals(101, service.GetFcPortStatistics(session, MOR, url, port(NO_PORT)).iErrorCode);
		// The temperature call reports the same missing port as 103, in iRetCode rather than
		// iErrorCode.
		assertEquals(103, service.GetPortTemperature(session, MOR, url, NO_PORT).iRetCode);
		// a GetInstance by key: the FC HBA port has no DCB parameters, the second Ethernet port none either
		DCBXParamsRequest dcb = new DCBXParamsRequest();
		dcb.acInstanceId = "FCP-RFD1847K40112-0".toCharArray();
		assertEquals(102, service.GetPortDCBXParamsInfo(session, MOR, url, dcb).iStatus);
		dcb.acInstanceId = "ETH-RCN1905M21087-1".toCharArray();
		// The same request object is reused with a new id, and 102 comes back for both the FC port
		// and the second Ethernet port.
		assertEquals(102, service.GetEthPortDCBXParamsInfo(session, MOR, url, dcb).iStatus);
	}
}
