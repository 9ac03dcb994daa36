package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** S1 jobs 8 (FC fabric tests) and 9 (dumps and saved adapter info), against stubs/stub/esxi data. */
class FabricAndDumpJobsTest extends ServerTestBase
{
	static final String HBA_PORT1 = "FCP-RFD1847K40112-1", TARGET1 = "50a1b2c3d4e00011";

	@Test
	void job8CtPingAndTraceRoute()
	{
		FCCTResult ct = service.startFCCTPing(session, MOR, url, HBA_PORT1, TARGET1, 3, true);
		assertEquals(0, ct.result);
		assertEquals(1, ct.ctDiagType);
		assertEquals("CT test passed", ct.testMessage);
		assertEquals(11, ct.elapsedTime);
		FCCTResult read = service.getFCCTResult(session, MOR, url, HBA_PORT1);
		assertEquals(HBA_PORT1, read.fcPortInstanceID);
		assertEquals(TARGET1, read.targetWWPN);
		assertEquals(3, read.iteration);
		assertTrue(read.stopOnError);
		assertEquals("CT test passed", read.testMessage);
		assertEquals(0, service.cancelFCCTTest(session, MOR, url, HBA_PORT1));
		assertEquals(2, service.startFCCTTraceRoute(session, MOR, url, HBA_PORT1, TARGET1, 4, false).ctDiagType);
	}

	@Test
	void job8FcPing()
	{
		FCPingResult ping = service.startFCPing(session, MOR, url, HBA_PORT1, TARGET1, 2, false);
		assertEquals(0, ping.iResult);
		assertEquals("FC ping passed", ping.acTestMessage);
		assertEquals(8, ping.uElapsedTime);
		FCPingResult read = service.getFCPingResult(session, MOR, url, HBA_PORT1);
		assertEquals(HBA_PORT1, read.FCPortInstanceID);
		assertEquals(TARGET1, read.TargetWWPN);
		assertEquals(2, read.iIteration);
		assertEquals("FC ping passed", read.acTestMessage);
		assertEquals(0, service.cancelFCPingTest(session, MOR, url, HBA_PORT1));
	}

	@Test
	void job8FcEchoPing()
	{
		FCEchoResult echo = service.runFCEchoPing(session, MOR, url, HBA_PORT1, TARGET1, 5, true, 1);
		assertEquals(0, echo.iStatus);
		assertEquals(HBA_PORT1, echo.FCPortInstanceID);
		assertEquals(TARGET1, echo.TargetWWPN);
		assertEquals(1, echo.AddressType);
		assertEquals(1, echo.StopOnError);
		assertEquals(5, echo.FrameSent);
		assertEquals(5, echo.FrameReceived);
		assertEquals(128, echo.ResponseLength);
		assertEquals("ELS echo passed", echo.ElsEchoTestMessage);
		assertEquals(6, echo.uElapsedTime);
	}

	@Test
	void job9MiniDumps()
	{
		FCoEMiniDumpRequest fcoe = new FCoEMiniDumpRequest();
		fcoe.acInstanceId = "FCP-RCN1905M21087-0".toCharArray();
		fcoe.minidumpFileName = "fcoe.dmp";
		FCoEMiniDumpResponse fr = service.GetFCoEMiniDump(session, MOR, url, fcoe);
		assertEquals(0, fr.status);
		assertEquals(150, fr.m_uTotalImageBufferSize);
		byte[] fcoeBytes = checkFile(webFile("minidump/fcoe.dmp"), 150, "RMXFWDUMP RenneMexFC_Port", 247);
		assertArrayEquals(Arrays.copyOfRange(fcoeBytes, 64, 150),
				service.getFileUploadBytes(webFile("minidump/fcoe.dmp"), 64));

		NicMiniDumpRequest nic = new NicMiniDumpRequest();
		nic.acInstanceId = "ETH-RCN1905M21087-0".toCharArray();
		nic.minidumpFileName = "nic.dmp";
		NicMiniDumpResponse nr = service.GetNicMiniDump(session, MOR, url, nic);
		assertEquals(0, nr.status);
		checkFile(webFile("minidump/nic.dmp"), 150, "RMXFWDUMP RenneMexNIC_EthernetPort", 170);

		iSCSIMiniDumpRequest iscsi = new iSCSIMiniDumpRequest();
		iscsi.acInstanceId = "ISCSI-RCN1905M21087-0".toCharArray();
		iscsi.minidumpFileName = "iscsi.dmp";
		iSCSIMiniDumpResponse ir = service.GetiSCSIMiniDump(session, MOR, url, iscsi);
		assertEquals(0, ir.status);
		checkFile(webFile("minidump/iscsi.dmp"), 150, "RMXFWDUMP QLogiciSCSI_Port", 210);

		NicPhantomCoreDumpRequest core = new NicPhantomCoreDumpRequest();
		core.acInstanceId = "ETH-RCN1905M21087-0".toCharArray();
		core.minidumpFileName = "core.dmp";
		NicPhantomCoreDumpResponse cr = service.GetNicPhantomCoreDump(session, MOR, url, core);
		assertEquals(0, cr.status);
		assertEquals(140, cr.m_uTotalImageBufferSize);
		checkFile(webFile("minidump/core.dmp"), 140, "RMXCORE phantom core dump", 133);
	}

	@Test
	void job9SavedAdapterInfoAndFcaCapture()
	{
		SaveAdapterInfoRequest req = new SaveAdapterInfoRequest();
		req.acInstanceId = "FCP-RFD1847K40112-0".toCharArray();
		req.minidumpFileName = "t2-saved-" + System.nanoTime() + ".bin";
		req.nInfoType = 1;
		SaveAdapterInfoResponse sr = service.GetSavedAdapterInfo(session, MOR, url, req);
		try
		{
			assertEquals(0, sr.status);
			assertEquals(100, sr.m_uTotalImageBufferSize);
			checkFile(sr.m_sMiniDumpFileName, 100, "RMXINFO adapter saved info", 152);
		}
		finally
		{
			new File(sr.m_sMiniDumpFileName).delete();
		}

		FCASaveCaptureRequest cap = new FCASaveCaptureRequest();
		cap.acInstanceId = "FCA-RFA2001X00101".toCharArray();
		cap.captureFileName = "capture.bin";
		FCASaveCaptureResponse cr = service.GetFCACapture(session, MOR, url, cap);
		assertEquals(0, cr.status);
		assertEquals(160, cr.m_uTotalImageBufferSize);
		checkFile(webFile("savecapture/capture.bin"), 160, "RMXCAPTURE fca save capture", 31);
	}

	private static String webFile(String name)
	{
		return new File(webRoot, name).getPath();
	}

	/** Reads a written file back through the upload calls: its size, leading text and last byte. */
	private byte[] checkFile(String path, int size, String head, int last)
	{
		assertEquals(size, service.getFileUploadSize(path));
		byte[] b = service.getFileUploadBytes(path);
		assertEquals(size, b.length);
		assertEquals(head, new String(b, 0, head.length(), StandardCharsets.ISO_8859_1));
		assertEquals(last, b[size - 1] & 0xFF);
		return b;
	}
}
