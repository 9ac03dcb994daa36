package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DMIData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DevicePortProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiscTargetProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortSCMStats;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTraceData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcTargetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMemoBlockRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMomoBlockResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfig;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParamsResult;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 5 through the servlet: FC port configuration, monitoring, target ports and congestion. */
class FcPortJobsTest extends ServerTestBase
{
	private static final String HBA0 = "FCP-RFD1847K40112-0", HBA1 = "FCP-RFD1847K40112-1", FCOE = "FCP-RCN1905M21087-0";

	private static String s(char[] c)
	{
		return new String(c).trim();
	}

	/** The FC port as the page reads it: from the adapter list. */
	private FCPortEntry fcPort(String instanceId)
	{
		for (AdapterEntry a = service.GetAdapterList(session, MOR, url).value; a != null; a = a.next)
			for (PhysicalPortEntry p = a.m_PhysicalPortList; p != null; p = p.next)
				for (FCPortEntry f = p.m_FCPortList; f != null; f = f.next)
					if (s(f.m_acInstanceId).equals(instanceId))
						return f;
		throw new AssertionError("no FC port " + instanceId);
	}

	@Test
	void job3PortConfigurationIsWrittenAndRestored()
	{
		SetFcPortParameters params = new SetFcPortParameters();
		params.instanceId = HBA0.toCharArray();
		params.iDataRate = 3;
		params.iConnectionOptions = 1;
		params.iFrameSize = 2048;
		params.iEnableLipFullLogIn = 1;
		params.iLoginRetry = 12;
		params.iFECSupport = 1;
		params.iBBCRSupport = 1;
		params.iBBCRConfiguredSCN = 8;
		params.iEnableFabricAssignWWN = params.iEnableDistanceSupport = params.iEnableTargetReset = -1;
		params.iEnableFibreChannelTapeSupport = params.iRecvOutOfOrderDataBit = params.iDisableBIOS = -1;
		params.iLoopResetDelay = params.iPortDownRetryCount = params.iInterruptDelayTimer = -1;
		params.iMaxLunsPerTarget = params.iOperationMode = params.iDisableSCM = -1;
		params.iLinkDownTimeout = 60;
		SetFcPortParamsResult result = service.SetFcPortParams(session, MOR, url, params);
		assertEquals(0, result.m_iResult);

		SetBootConfig boot = new SetBootConfig();
		boot.iProtocolType = 1;
		boot.acInstanceId = HBA0.toCharArray();
		boot.iEnableBios = 1;
		boot.iEnableSelectableBoot = 1;
		boot.iEnableFabricAssignBootLun = -1;
		boot.acPrimaryBoot = "50a1b2c3d4e00010".toCharArray();
		boot.iPrimaryBootLun = 1;
		boot.acAlternateBoot1 = boot.acAlternateBoot2 = boot.acAlternateBoot3 = "0000000000000000".toCharArray();
		assertEquals(0, service.SetBootConfiguration(session, MOR, url, boot).m_iResult);

		FCPortEntry port = fcPort(HBA0);
		assertEquals(3, port.m_iDataRate);
		assertEquals(12, port.m_iLoginRetryCount);
		assertEquals(60, port.m_iLinkDownTimeout);
		assertEquals(5, port.m_iLoopResetDelay); // -1: left as it was
		assertEquals(1, port.m_iPrimaryBootLunNumber);

		ModifyPersonalityTypeParameters personality = new ModifyPersonalityTypeParameters();
		personality.instanceId = FCOE.toCharArray();
		personality.iPersonalityType = 0;
		assertEquals(0, service.ModifyPersonalityType(session, MOR, url, personality).m_iResult);
		assertEquals(0, service.SetFCFPrimVLANConfig(session, MOR, url, FCOE, 1, 1003));
		FCPortEntry fcoe = fcPort(FCOE);
		assertEquals(0, fcoe.m_iPersonalityType);
		assertEquals(1003, fcoe.m_iFCFPrimVLANId);
		assertEquals(1, fcoe.m_iFCFPriSelEnable);

		assertEquals(0, service.RestoreDefaultNvram(session, MOR, url, HBA0));
		port = fcPort(HBA0);
		assertEquals(2, port.m_iDataRate);
		assertEquals(30, port.m_iLinkDownTimeout);
		assertEquals(0, port.m_iPrimaryBootLunNumber);
	}

	@Test
	void job4PortMonitoringReadsTheProvidersData()
	{
		FcPortTransceiver port = new FcPortTransceiver();
		port.acInstanceId = HBA0.toCharArray();
		FCPortStatsData stats = service.GetFcPortStatistics(session, MOR, url, port);
		assertEquals(0, stats.iErrorCode);
		assertEquals(1844021, stats.IOCount);
		assertEquals(4, stats.InvalidTransmissionWordCount);
		assertEquals(0, service.ResetFCPortStatistics(session, MOR, url, HBA0));
		assertEquals(0, service.GetFcPortStatistics(session, MOR, url, port).IOCount);
		assertEquals(0, service.ResetFECCounters(session, MOR, url, HBA0));

		FWPrivStatsRequest privReq = new FWPrivStatsRequest();
		privReq.acInstanceId = HBA0.toCharArray();
		FWPrivStatsResponse priv = service.GetFWPrivStats(session, MOR, url, privReq);
		assertEquals(6, priv.nNumberOfFields);
		assertEquals("TxWords", priv.StatsNames[3]);
		assertEquals("2205119023", priv.StatsValues[3]);

		DMIData sfp = service.GetTransceiverData(session, MOR, url, port);
		assertEquals(0, sfp.iErrorCode);
		assertEquals("RENNEMEX", new String(sfp.dataA0, 20, 8));
		assertEquals((byte) 246, sfp.dataA2[2]);

		PortTemperature temp = service.GetPortTemperature(session, MOR, url, HBA0);
		assertEquals(0, temp.iRetCode);
		assertEquals(47, temp.iIntTemp);
		assertEquals(5, temp.iFracTemp);

		FlashMemoBlockRequest memoReq = new FlashMemoBlockRequest();
		memoReq.acInstanceId = HBA0.toCharArray();
		FlashMomoBlockResponse memo = service.GetFlashMemoBlock(session, MOR, url, memoReq);
		assertEquals(0, memo.iStatus);
		assertEquals(512, memo.iDataLength);
		assertEquals(0xDEADBEEF, memo.iDataChecksum);
		assertEquals("RMXFLASH", memo.FlashToolID);

		RDPRequest rdpReq = new RDPRequest();
		rdpReq.acInstanceId = HBA0.toCharArray();
		RDPReply rdp = service.GetRDPInfo(session, MOR, url, rdpReq);
		assertEquals(0, rdp.iStatus);
		assertEquals(32, rdp.iSize);
		assertEquals(92, rdp.data[7]);

		LockdownStatus lockdown = service.GetLockdownStatus(session, MOR, url, HBA0);
		assertEquals(0, lockdown.iStatus);
		assertFalse(lockdown.bConfig);
		assertTrue(lockdown.bFW);

		DevicePortProperty device = service.GetDevicePortProperty(session, MOR, url, HBA1);
		assertEquals(0, device.iStatus);
		assertEquals("210002524d7e5a11", s(device.acPortName));
		assertEquals(16, device.lSpeed);
		assertEquals(420, device.iScmSecsSinceLastEvent);

		DiscTargetProperty target = service.GetDiscTargetProperty(session, MOR, url, HBA1, HBA1 + ":T0");
		assertEquals(0, target.iStatus);
		assertEquals("50a1b2c3d4e00011", s(target.acPortWWN));
		assertEquals("0b1100", s(target.acPortID));
		assertEquals(30, target.iScmPeerCongestionEventPeriod);

		FCTraceData trace = service.getFCTraceData(session, MOR, url, HBA0);
		assertEquals(0, trace.iErrorCode);
		assertTrue(new String(trace.data).startsWith("fw trace: link up 16G"));
	}

	@Test
	void job5TargetPortStatisticsAndCongestionAreReadAndReset()
	{
		FCTargetPortLinkStatus target = new FCTargetPortLinkStatus();
		target.setAcPortWWN("50-a1-b2-c3-d4-e0-00-10"); // the page sends WWNs with dashes
		FcTargetPortStatsData request = new FcTargetPortStatsData();
		request.setInstanceId(HBA0);
		request.setTargetStats(new FCTargetPortLinkStatus[] { target });
		FcTargetPortStatsData linkStats = service.GetFCTargetPortStatistics(session, MOR, url, request);
		assertEquals(0, linkStats.getStatus());
		assertEquals(2, linkStats.getTargetStats()[0].getlLossOfSyncCount());
		assertEquals(4, linkStats.getTargetStats()[0].getlInvalidTransmissionWordCount());
		assertEquals(0, service.ResetFCTargetPortSettings(session, MOR, url, HBA0));

		FCPortSCMStats scm = service.GetSCMRStatisticsList(session, MOR, url, HBA0, "50a1b2c3d4e00010").getSCMStatsList()[0];
		assertEquals("50a1b2c3d4e00010", scm.getPortWWN());
		assertEquals(3, scm.getCongestionAlarm());
		assertEquals(7, scm.getPeerCongestionClear());
		assertEquals(0, service.SANCongMgmtResetStatistics(session, MOR, url, HBA0));
		scm = service.GetSCMRStatisticsList(session, MOR, url, HBA0, "50a1b2c3d4e00010").getSCMStatsList()[0];
		assertArrayEquals(new long[] { 0, 0 }, new long[] { scm.getCongestionAlarm(), scm.getPeerCongestionClear() });
		assertEquals(0, service.FreeSCMRStatisticsList(session, MOR, url, HBA0));
	}
}
