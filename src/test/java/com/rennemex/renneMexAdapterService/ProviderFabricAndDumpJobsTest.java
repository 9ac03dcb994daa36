/*
 * Calls the provider directly, not the servlet, for FC ping, CT ping and trace route, ELS echo,
 * the three mini dumps, saved adapter info and an FCA capture. Each start call's result is
 * checked, then the matching get call reads back what the start stored. Each dump's bytes go
 * through checkDump, which also requires that the provider removed the file it read. provider and
 * host come from ProviderTestBase.
 */
package com.rennemex.renneMexAdapterService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResult;
import com.rennemex.renneMexAdapterService.parameters.DataDumpResult;
import com.rennemex.renneMexAdapterService.parameters.FCoEMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.NicMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.iSCSIMiniDumpResult;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.jupiter.api.Test;

/** FC fabric tests, dumps and saved adapter info through the provider, against stubs/stub/esxi data. */
class ProviderFabricAndDumpJobsTest extends ProviderTestBase
{
	static final String HBA_PORT1 = "FCP-RFD1847K40112-1", TARGET1 = "50a1b2c3d4e00011";

	@Test
	void fabricTests()
	{
		FCPingResult ping = provider.startFCPing(host, HBA_PORT1, TARGET1, 2, false);
		assertEquals(0, ping.iResult);
		assertEquals("FC ping passed", ping.acTestMessage);
		// The get call returns what the start call recorded: the same target and iteration 2.
		FCPingResult pingRead = provider.getFCPingResult(host, HBA_PORT1);
		assertEquals(TARGET1, pingRead.TargetWWPN);
		assertEquals(2, pingRead.iIteration);
		assertEquals(0, provider.cancelFCPingTest(host, HBA_PORT1));
		assertEquals(101, provider.cancelFCPingTest(host, "FCP-NOSUCHPORT-0"));

		FCCTResult ct = provider.startFCCTPing(host, HBA_PORT1, TARGET1, 3, true);
		assertEquals(0, ct.result);
		// ctDiagType tells the two CT calls apart: 1 after startFCCTPing and 2 after
		// startFCCTTraceRoute.
		assertEquals(1, ct.ctDiagType);
		assertEquals("CT test passed", ct.testMessage);
		FCCTResult ctRead = provider.getFCCTResult(host, HBA_PORT1);
		assertEquals(TARGET1, ctRead.targetWWPN);
		assertEquals(3, ctRead.iteration);
		assertTrue(ctRead.stopOnError);
		assertEquals(0, provider.cancelFCCTTest(host, HBA_PORT1));
		assertEquals(2, provider.startFCCTTraceRoute(host, HBA_PORT1, TARGET1, 4, false).ctDiagType);

		FCEchoResult echo = provider.runFCEchoPing(host, HBA_PORT1, TARGET1, 5, true, 1);
		assertEquals(0, echo.iStatus);
		assertEquals(TARGET1, echo.TargetWWPN);
		// The boolean stopOnError comes back as the int 1, the last argument comes back as
		// AddressType, and the count 5 comes back as FrameSent.
		assertEquals(1, echo.AddressType);
		assertEquals(1, echo.StopOnError);
		assertEquals(5, echo.FrameSent);
		assertEquals("ELS echo passed", echo.ElsEchoTestMessage);
	}

	@Test
	void dumpsSavedInfoAndCapture()
	{
		FCoEMiniDumpResult fcoe = provider.getFCoEMiniDump(host, "FCP-RCN1905M21087-0", 0, "p2-fcoe");
		assertEquals(0, fcoe.status);
		// The total size is held as the String "150", which matches the byte count checkDump
		// checks.
		assertEquals("150", fcoe.m_uTotalImageBufferSize);
		checkDump(fcoe.miniDumpFileData, 150, "RMXFWDUMP RenneMexFC_Port", 247, fcoe.m_sMiniDumpFileName);
		// The text is the standard Base64 of the same bytes, so 150 bytes become 200 characters
		// with no padding.
		assertEquals(Base64.getEncoder().encodeToString(fcoe.miniDumpFileData), fcoe.miniDumpFileDataAsString);

		NicMiniDumpResult nic = provider.getNicMiniDump(host, "ETH-RCN1905M21087-0", 0, "p2-nic", true);
		assertEquals(0, nic.status);
		assertEquals("150", nic.m_uTotalImageBufferSize);
		checkDump(nic.miniDumpFileData, 150, "RMXFWDUMP RenneMexNIC_EthernetPort", 170, nic.m_sMiniDumpFileName);

		iSCSIMiniDumpResult iscsi = provider.getiSCSIMiniDump(host, "ISCSI-RCN1905M21087-0", 0, "p2-iscsi");
		assertEquals(0, iscsi.status);
		checkDump(iscsi.miniDumpFileData, 150, "RMXFWDUMP QLogiciSCSI_Port", 210, iscsi.m_sMiniDumpFileName);

		SaveAdapterInfoResult saved = provider.getSavedAdapterInfo(host, "FCP-RFD1847K40112-0", 0, 1,
				"p2-saved-" + System.nanoTime() + ".bin");
		assertEquals(0, saved.status);
		assertEquals("100", saved.m_uTotalImageBufferSize);
		checkDump(saved.miniDumpFileData, 100, "RMXINFO adapter saved info", 152, saved.m_sMiniDumpFileName);
		// 100 bytes encode to 136 Base64 characters: 34 groups of 4, the last one padded.
		assertEquals(Base64.getEncoder().encodeToString(saved.miniDumpFileData), saved.miniDumpFileDataAsString);

		DataDumpResult capture = provider.getFCACapture(host, "FCA-RFA2001X00101", "p2-capture.bin", true);
		assertEquals(0, capture.status);
		assertEquals("160", capture.totalImageBufferSize);
		assertEquals("p2-capture.bin", capture.fileName);
		// The capture is written under /savecapture in the servlet's context, and the path checked
		// is that context's real path for the file.
		checkDump(capture.dumpData, 160, "RMXCAPTURE fca save capture", 31,
				provider._adapterServiceImpl.getServletContext().getRealPath("/savecapture/p2-capture.bin"));
	}

	/** The bytes the provider read back: size, leading text, last byte; the file it read is gone. */
	private static void checkDump(byte[] data, int size, String head, int last, String path)
	{
		// ISO-8859-1 decodes one byte per char, and the 0xFF mask reads the last byte as a value
		// from 0 to 255. The file must no longer exist at the given path.
		assertEquals(size, data.length);
		assertEquals(head, new String(data, 0, head.length(), StandardCharsets.ISO_8859_1));
		assertEquals(last, data[size - 1] & 0xFF);
		assertFalse(new File(path).exists());
	}
}
