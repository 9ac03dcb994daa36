/*
 * Drives the provider's FC port jobs on one host and checks each result code and the data read
 * back. One test changes port settings, boot settings, personality and VLAN, then restores NVRAM
 * defaults, re-reading the port after each step; showServer comes before each port change. Other
 * tests read statistics, reset them and read them again; read and reset target and congestion
 * statistics; compare the DCB views of the CNA functions; and run diagnostics, checking that the
 * provider keeps the last parameters it was given. diag builds the shared diagnostics input.
 */
package com.rennemex.renneMexAdapterService;

import static com.rennemex.renneMexAdapterService.ProviderRulesTest.SERVER;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.fcPort;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.fcPortParams;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.getData;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.relation;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortSCMStats;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResult;
import com.rennemex.renneMexAdapterService.parameters.DCBXParametersResponse;
import com.rennemex.renneMexAdapterService.parameters.DCBXResponseData;
import com.rennemex.renneMexAdapterService.parameters.DCEStatisticsResponse;
import com.rennemex.renneMexAdapterService.parameters.FCDiagnosticsParameters;
import com.rennemex.renneMexAdapterService.parameters.FCTargetPortStatsResult;
import com.rennemex.renneMexAdapterService.parameters.ModifyPersonalityTypeParams;
import com.rennemex.renneMexAdapterService.parameters.ReadWriteBufferTestTargetResult;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfigResult;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfiguration;
import com.rennemex.renneMexAdapterService.parameters.SetFcPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetFcPortParams;
import org.junit.jupiter.api.Test;

/** Through the provider: FC port configuration, monitoring, target ports and congestion, DCB, diagnostics. */
class ProviderFcPortJobsTest extends ProviderTestBase
{
	/**
	 * HBA0 and HBA1 share one adapter serial and differ in their port suffix. FCOE and ETH share
	 * the other serial.
	 */
	private static final String HBA0 = "FCP-RFD1847K40112-0", HBA1 = "FCP-RFD1847K40112-1", FCOE = "FCP-RCN1905M21087-0";
	private static final String ETH = "ETH-RCN1905M21087-0";

	/** The page shows the host's server data before it changes a port: the provider builds the changed port on it. */
	private void showServer() throws Exception
	{
		getData(provider, relation(SERVER, "serverData", true, host));
	}

	private static FCDiagnosticsParameters diag(String instanceId, int portNumber, int numberOfTests)
	{
		// The test pattern is fixed at 0xA5, 0x5A; the diagnostics test reads back the number of
		// tests and the first pattern entry.
		FCDiagnosticsParameters param = new FCDiagnosticsParameters();
		param.instanceId = instanceId;
		param.iPortNumber = portNumber;
		param.iNumberOfTest = numberOfTests;
		param.acTestPattern = new int[] { 0xA5, 0x5A };
		return param;
	}

	@Test
	void portConfigurationIsWrittenAndRestored() throws Exception
	{
		showServer();
		FcPort view = fcPort(provider, host, HBA0).getEntry(); // the page passes the adapter's IDs it holds
		SetFcPortParams params = fcPortParams(HBA0);
		// Only data rate, login retry and link-down timeout are set here; the loop reset delay
		// checked below keeps its earlier value.
		params.iDataRate = 3;
		params.iLoginRetry = 12;
		params.iLinkDownTimeout = 60;
		// The device and sub-vendor IDs come from the view read above. The result carries the
		// rebuilt port, whose sub-vendor ID must match the view's.
		SetFcPortParametersResult set = provider.SetFcPortParams(host, params, view.m_iAdapterDeviceId, view.m_iAdapterSubVendorId);
		assertEquals(0, set.m_iResult);
		FcPort port = set.m_fcPortData.getEntry();
		assertEquals(HBA0, port.m_sInstanceId);
		assertEquals(view.m_iAdapterSubVendorId, port.m_iAdapterSubVendorId);
		assertEquals(3, port.m_iDataRate);
		assertEquals(12, port.m_iLoginRetryCount);
		assertEquals(60, port.m_iLinkDownTimeout);
		assertEquals(5, port.m_iLoopResetDelay); // -1: left as it was

		// Server data is read again before this second port change.
		showServer();
		SetBootConfiguration boot = new SetBootConfiguration();
		boot.iProtocolType = 1;
		boot.acInstanceId = HBA0;
		boot.iEnableBios = 1;
		boot.iEnableSelectableBoot = 1;
		boot.iEnableFabricAssignBootLun = -1;
		boot.acPrimaryBoot = "50a1b2c3d4e00011";
		boot.iPrimaryBootLun = 1;
		// The chained assignment gives all three alternate boot entries the same string.
		boot.acAlternateBoot1 = boot.acAlternateBoot2 = boot.acAlternateBoot3 = "0000000000000000";
		// Only the primary boot WWN and LUN are checked in the returned port.
		SetBootConfigResult bootResult = provider.setBootConfiguration(host, boot, view.m_iAdapterDeviceId, view.m_iAdapterSubVendorId);
		assertEquals(0, bootResult.m_iResult);
		assertEquals(1, bootResult.m_FCPortData.getEntry().m_iPrimaryBootLunNumber);
		assertEquals("50a1b2c3d4e00011", bootResult.m_FCPortData.getEntry().m_sPrimaryBoot);

		ModifyPersonalityTypeParams personality = new ModifyPersonalityTypeParams();
		// The personality and VLAN changes are checked by reading the FCoE port afresh, not from a
		// returned port.
		personality.instanceId = FCOE;
		personality.iPersonalityType = 0;
		assertEquals(0, provider.modifyPersonalityTypeParams(host, personality));
		// The 1 reads back as m_iFCFPriSelEnable and the 1003 as m_iFCFPrimVLANId.
		assertEquals(0, provider.setFCFPrimVLANConfig(host, FCOE, 1, 1003));
		FcPort fcoe = fcPort(provider, host, FCOE).getEntry();
		assertEquals(0, fcoe.m_iPersonalityType);
		assertEquals(1003, fcoe.m_iFCFPrimVLANId);
		assertEquals(1, fcoe.m_iFCFPriSelEnable);

		// After the restore, the values set above (data rate 3, link-down 60, boot LUN 1) read
		// back as 2, 30 and 0.
		assertEquals(0, provider.restoreDefaultNvram(host, HBA0));
		port = fcPort(provider, host, HBA0).getEntry();
		assertEquals(2, port.m_iDataRate);
		assertEquals(30, port.m_iLinkDownTimeout);
		assertEquals(0, port.m_iPrimaryBootLunNumber);
	}

	@Test
	void portMonitoringReadsTheProvidersData() throws Exception
	{
		// The I/O count of 1844021 drops to 0 after the reset, so the reset changes what later
		// reads on the same provider return.
		assertEquals(1844021, provider.getFcPortStatistics(host, 0, HBA0).IOCount);
		assertEquals(0, provider.resetFCPortStatistics(host, HBA0));
		assertEquals(0, provider.getFcPortStatistics(host, 0, HBA0).IOCount);
		assertEquals(0, provider.resetFECCounters(host, HBA0));

		FWPrivStatsResponse priv = provider.getFWPrivStats(host, 0, HBA0);
		// Names and values are parallel arrays indexed alike, and the values are strings.
		assertEquals(6, priv.nNumberOfFields);
		assertEquals("TxWords", priv.StatsNames[3]);
		assertEquals("2205119023", priv.StatsValues[3]);

		// Reads the 8 bytes from offset 20 of the A0 data as text, using the platform's default
		// charset.
		assertEquals("RENNEMEX", new String(provider.getTransceiverData(host, HBA0, 0).dataA0, 20, 8));
		assertEquals(47, provider.getPortTemperature(host, HBA0).iIntTemp);
		assertEquals("RMXFLASH", provider.getFlashMemoBlock(host, HBA0, 0).FlashToolID);
		assertEquals(92, provider.getRDPInfo(host, HBA0, 0).data[7]);
		// Each assertion makes its own lockdown status call.
		assertTrue(provider.getLockdownStatus(host, HBA0).bFW);
		assertFalse(provider.getLockdownStatus(host, HBA0).bConfig);
		assertEquals(16, provider.getDevicePortProperty(host, HBA1).lSpeed);
		// The target is named by the port ID plus ":T0". trim drops the blank or NUL padding of
		// the fixed-size char array before comparing.
		assertEquals("50a1b2c3d4e00011", new String(provider.getDiscTargetProperty(host, HBA1, HBA1 + ":T0").acPortWWN).trim());
	}

	@Test
	void targetPortStatisticsAndCongestionAreReadAndReset() throws Exception
	{
		// The target WWN is passed in dashed form, and one result comes back per WWN. Its counters
		// are strings.
		FCTargetPortStatsResult stats = provider.getFCTargetPortStatistics(host, HBA0, new String[] { "50-a1-b2-c3-d4-e0-00-10" });
		assertEquals(0, stats.iStatus);
		assertEquals(1, stats.m_TargetStats.length);
		assertEquals("2", stats.m_TargetStats[0].lLossOfSyncCount);
		assertEquals("4", stats.m_TargetStats[0].lInvalidTransmissionWordCount);
		assertEquals(0, provider.resetFCTargetPortSettings(host, HBA0));

		// The congestion list takes the WWPN undashed.
		FCPortSCMStats scm = provider.getSCMRStatisticsList(host, HBA0, "50a1b2c3d4e00010").getSCMStatsList()[0];
		assertEquals(3, scm.getCongestionAlarm());
		assertEquals(7, scm.getPeerCongestionClear());
		// each target answers its own statistics; a WWPN that is no target of the port is an error
		FCPortSCMStats other = provider.getSCMRStatisticsList(host, HBA1, "50a1b2c3d4e00011").getSCMStatsList()[0];
		assertEquals("50a1b2c3d4e00011", other.getPortWWN());
		assertEquals(130, other.getLoopID());
		// Asking HBA0 for HBA1's target gives a nonzero status instead of data.
		assertNotEquals(0, provider.getSCMRStatisticsList(host, HBA0, "50a1b2c3d4e00011").getStatus());
		assertEquals(0, provider.sanCongMgmtResetStatistics(host, HBA0));
		scm = provider.getSCMRStatisticsList(host, HBA0, "50a1b2c3d4e00010").getSCMStatsList()[0];
		// After the reset both counters read 0; comparing them as one array reports both in a
		// single failure.
		assertArrayEquals(new long[] { 0, 0 }, new long[] { scm.getCongestionAlarm(), scm.getPeerCongestionClear() });
		// The list is freed once the statistics checks are done.
		assertEquals(0, provider.freeSCMRStatisticsList(host, HBA0));
	}

	@Test
	void dcbOfTheCnaFunctions() throws Exception
	{
		// the FCoE port's TLVs give FCoE 50% and iSCSI 10% of the bandwidth, worked out on the port the adapter view holds
		DCBXResponseData fcoe = (DCBXResponseData) provider.getPortDCBXParams(host, FCOE, 0);
		assertEquals(0, fcoe.iStatus);
		// The same calculated SAN and iSCSI shares come back from getPortDCBXParams,
		// getPortDCBXParamsInfo and the port's getDCBXSANBandwidth, so the three reads must agree.
		assertEquals(34, fcoe.iSize);
		assertEquals(50, fcoe.calculatedDCBXSANBandwidth);
		assertEquals(10, fcoe.calculatediSCSIBandwidth);
		DCBXParametersResponse fcoeInfo = (DCBXParametersResponse) provider.getPortDCBXParamsInfo(host, FCOE, 0);
		assertEquals(40, fcoeInfo.BwPercDcbxGroup1);
		assertEquals(4, fcoeInfo.iSCSIPriorityCoS);
		assertEquals(50, fcoeInfo.calculatedDCBXSANBandwidth);
		assertEquals(10, fcoeInfo.calculatediSCSIBandwidth);
		assertEquals(50, fcPort(provider, host, FCOE).getDCBXSANBandwidth());

		// DCE statistics use the same parallel name and value arrays as the firmware statistics.
		DCEStatisticsResponse dce = provider.getPortDCEStats(host, FCOE, 0);
		assertEquals(5, dce.nNumberOfFields);
		assertEquals("FCoERxFrames", dce.StatsNames[2]);
		assertEquals("5530122", dce.StatsValues[2]);

		// The Ethernet function is read both as raw data (byte 17) and as parsed info, and reports
		// the same 50% SAN share as the FCoE function.
		assertEquals(8, provider.getEthDCBXParameters(host, ETH, 0).data[17]);
		DCBXParamsResponse ethInfo = provider.getEthPortDCBXParamsInfo(host, ETH, 0);
		assertEquals(50, ethInfo.SANBandwidthPerc);
		assertEquals(1, ethInfo.IsIEEEDCBXEnabled);
	}

	@Test
	void diagnosticsRunOnThePortAndKeepTheirParameters() throws Exception
	{
		// .value unwraps the result holder. The 5 tests and the pattern passed in are read back
		// through getDiagParameterLoopbackTest afterwards.
		LoopbackTestResult loopback = provider.loopbackTest(host, diag(HBA0, 0, 5)).value;
		assertEquals(0, loopback.iLoopbackTestStatus);
		assertEquals("Loopback test passed", new String(loopback.acLoopbackTestMessage));
		assertEquals(5, provider.getDiagParameterLoopbackTest().iNumberOfTest);
		assertEquals(0xA5, provider.getDiagParameterLoopbackTest().acTestPattern[0]);

		// Runs on HBA1 port 1 and finds one target. Its loop ID is given as both "130" and hex
		// "82", since 8×16+2 = 130.
		ReadWriteBufferTestTargetResult[] rw = provider.readWriteBufferTest(host, diag(HBA1, 1, 3), 0).value;
		assertEquals(1, rw.length);
		assertEquals("130", rw[0].iLoopID);
		assertEquals("82", rw[0].iLoopIDHex);
		assertEquals("Passed", rw[0].acReadWriteBufferTestMessage);
		assertEquals(3, provider.getDiagParameterReadWriteBufferTest().iNumberOfTest);

		// The D-port test's count of 4 is checked in the stored RenneMexFC_DPort_DiagTest instance
		// that find looks up.
		DiagnosticsDPortResult dport = provider.dportTest(host, diag(HBA0, 0, 4)).value;
		assertEquals(118, dport.SwRoundTripLinkLatency);
		assertEquals("4", String.valueOf(find("RenneMexFC_DPort_DiagTest", "InstanceID", "RenneMexFC_DPort_DiagTest").getProperty("iNumberOfTest").getValue()));
		// Enabling and disabling the D-port flips the NVRAM flag that getDportEnableValue reads,
		// first to 1 and then back to 0.
		assertEquals(0, provider.enableDport(host, diag(HBA0, 0, 1)));
		assertEquals(1, provider.getDportEnableValue(host, diag(HBA0, 0, 1)).m_uNVRAMVarEnableDPort);
		assertEquals(0, provider.disableDport(host, diag(HBA0, 0, 1)));
		assertEquals(0, provider.getDportEnableValue(host, diag(HBA0, 0, 1)).m_uNVRAMVarEnableDPort);
	}
}
