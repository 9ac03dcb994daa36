package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResult;
import java.math.BigInteger;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 7 through the servlet: DCB of the CNA's FCoE, iSCSI and Ethernet ports; FC diagnostics. */
class DcbAndDiagnosticsJobsTest extends ServerTestBase
{
	private static final String FCOE = "FCP-RCN1905M21087-0", ISCSI = "ISCSI-RCN1905M21087-0", ETH = "ETH-RCN1905M21087-0";
	private static final String HBA0 = "FCP-RFD1847K40112-0", HBA1 = "FCP-RFD1847K40112-1";

	private static <T extends DCEStatsRequest> T request(T req, String instanceId)
	{
		req.acInstanceId = instanceId.toCharArray();
		return req;
	}

	private static DiagnosticsParameter diag(String instanceId, int numberOfTests)
	{
		DiagnosticsParameter param = new DiagnosticsParameter();
		param.acInstanceId = instanceId.toCharArray();
		param.iNumberOfTest = numberOfTests;
		return param;
	}

	@Test
	void job6DcbParametersAndStatisticsOfEachFunction()
	{
		DCBXResponse fcoe = service.GetPortDCBXParams(session, MOR, url, request(new DCBXRequest(), FCOE));
		assertEquals(0, fcoe.iStatus);
		assertEquals(34, fcoe.iSize);
		assertEquals(50, fcoe.data[11]);
		DCBXResponse iscsi = service.GetiSCSIDCBXParameters(session, MOR, url, request(new DCBXRequest(), ISCSI));
		assertEquals(0, iscsi.iStatus);
		assertEquals(24, iscsi.iSize);
		DCBXResponse eth = service.GetEthDCBXParameters(session, MOR, url, request(new DCBXRequest(), ETH));
		assertEquals(0, eth.iStatus);
		assertEquals(8, eth.data[17]);

		DCBXParamsResponse fcoeInfo = service.GetPortDCBXParamsInfo(session, MOR, url, request(new DCBXParamsRequest(), FCOE));
		assertEquals(0, fcoeInfo.iStatus);
		assertEquals(40, fcoeInfo.BwPercDcbxGroup1);
		assertEquals(4, fcoeInfo.iSCSIPriorityCoS);
		assertEquals(34, fcoeInfo.iDcbxTlvSize);
		DCBXParamsResponse ethInfo = service.GetEthPortDCBXParamsInfo(session, MOR, url, request(new DCBXParamsRequest(), ETH));
		assertEquals(0, ethInfo.iStatus);
		assertEquals(50, ethInfo.SANBandwidthPerc);
		assertEquals(10, ethInfo.BwPercDcbxGroup2);
		assertEquals(1, ethInfo.IsIEEEDCBXEnabled);

		DCEStatsResponse dce = service.GetPortDCEStats(session, MOR, url, request(new DCEStatsRequest(), FCOE));
		assertEquals(0, dce.iStatus);
		assertEquals(5, dce.nNumberOfFields);
		assertEquals("FCoERxFrames", dce.StatsNames[2]);
		assertEquals(BigInteger.valueOf(5530122), dce.StatsValues[2]);
	}

	@Test
	void job7DiagnosticsRunOnThePortAndKeepTheirParameters()
	{
		LoopbackTestResult loopback = service.LoopbackTest(session, MOR, url, diag(HBA0, 5)).value;
		assertEquals(0, loopback.iLoopbackTestStatus);
		assertEquals("Loopback test passed", new String(loopback.acLoopbackTestMessage));
		assertEquals("Passed", new String(loopback.status.acStatus));
		assertEquals(5, service.GetDiagParameterLoopbackTest().iNumberOfTest);

		ReadWriteBufferTestResult rw = service.ReadWriteBufferTest(session, MOR, url, diag(HBA1, 3), 0).value;
		assertEquals(130, rw.iLoopID);
		assertEquals("Passed", new String(rw.acReadWriteBufferTestMessage));
		assertNull(rw.next);
		assertEquals(3, service.GetDiagParameterReadWriteBufferTest().iNumberOfTest);

		DiagnosticsDPortResult dport = service.DportTest(session, MOR, url, diag(HBA0, 1)).value;
		assertEquals(118, dport.SwRoundTripLinkLatency);
		assertEquals(16384, dport.Mbx1);
		GetDportEnableRequest enableReq = request(new GetDportEnableRequest(), HBA0);
		assertEquals(0, service.EnableDport(session, MOR, url, diag(HBA0, 1)));
		assertEquals(1, service.GetDportEnableValue(session, MOR, url, enableReq).m_uNVRAMVarEnableDPort);
		assertEquals(0, service.DisableDport(session, MOR, url, diag(HBA0, 1)));
		assertEquals(0, service.GetDportEnableValue(session, MOR, url, enableReq).m_uNVRAMVarEnableDPort);
	}
}
