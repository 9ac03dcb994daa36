/*
 * Checks that the servlet's mini dump and phantom core dump calls write their files under the web
 * root's minidump folder. Each file is then read back through getFileUploadSize and
 * getFileUploadBytes to check its size, leading text and last byte. A second test points
 * java.io.tmpdir at the web root, so that a fresh temporary file lies outside both allowed
 * folders, and expects the upload calls to return 0 or null for it. The helpers share webRoot and
 * service with the base class.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The servlet's dump calls that the provider does not make: mini dumps and the phantom core dump, written under the web root and read back by upload calls, which read no file outside the plug-in's folders. */
class DumpJobsTest extends ServerTestBase
{
	@Test
	void miniDumps()
	{
		// Each request names the port by its instance ID as a char array, and gives the file name
		// the dump is written to under minidump.
		FCoEMiniDumpRequest fcoe = new FCoEMiniDumpRequest();
		fcoe.acInstanceId = "FCP-RCN1905M21087-0".toCharArray();
		fcoe.minidumpFileName = "fcoe.dmp";
		FCoEMiniDumpResponse fr = service.GetFCoEMiniDump(session, MOR, url, fcoe);
		assertEquals(0, fr.status);
		// The total image buffer size in the response matches the 150-byte file that checkFile
		// expects below.
		assertEquals(150, fr.m_uTotalImageBufferSize);
		byte[] fcoeBytes = checkFile(webFile("minidump/fcoe.dmp"), 150, "RMXFWDUMP RenneMexFC_Port", 247);
		// The offset read is checked against the tail of the full read: with offset 64 it returns
		// bytes 64 to 149, which is 86 bytes.
		assertArrayEquals(Arrays.copyOfRange(fcoeBytes, 64, 150),
				service.getFileUploadBytes(webFile("minidump/fcoe.dmp"), 64));

		NicMiniDumpRequest nic = new NicMiniDumpRequest();
		nic.acInstanceId = "ETH-RCN1905M21087-0".toCharArray();
		nic.minidumpFileName = "nic.dmp";
		NicMiniDumpResponse nr = service.GetNicMiniDump(session, MOR, url, nic);
		assertEquals(0, nr.status);
		// The NIC dump is also 150 bytes, but only its file is checked, not the size in its
		// response.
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
		// The phantom core dump is shorter, 140 bytes, and has its own leading text.
		checkFile(webFile("minidump/core.dmp"), 140, "RMXCORE phantom core dump", 133);
	}

	@Test
	void uploadCallsReadNoFileOutsideThePluginsFolders() throws Exception
	{
		// createTempFile places the file in the temporary folder that is in force before the
		// property is changed below.
		File outside = File.createTempFile("outside", ".bin");
		Files.write(outside.toPath(), new byte[] { 1, 2, 3 });
		String tmp = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", webRoot.getPath()); // the file now lies outside the web and temporary folders
		try
		{
			// A file outside the folders gives size 0 and null bytes, not an exception, for both
			// byte reads.
			assertEquals(0, service.getFileUploadSize(outside.getPath()));
			assertNull(service.getFileUploadBytes(outside.getPath()));
			assertNull(service.getFileUploadBytes(outside.getPath(), 0));
		}
		finally
		{
			// Restored in finally so later tests see the real temporary folder even when an
			// assertion fails.
			System.setProperty("java.io.tmpdir", tmp);
			outside.delete();
		}
	}

	private static String webFile(String name)
	{
		// Resolves the name against webRoot, the same place the dump calls are expected to write
		// to.
		return new File(webRoot, name).getPath();
	}

	/** Reads a written file back through the upload calls: its size, leading text and last byte. */
	private byte[] checkFile(String path, int size, String head, int last)
	{
		// Size is checked twice, by the size call and by the array length. The text is decoded as
		// ISO_8859_1 so each byte maps to one char. The last byte is masked with 0xFF so that, for
		// example, 247 compares as 247 and not as -9.
		assertEquals(size, service.getFileUploadSize(path));
		byte[] b = service.getFileUploadBytes(path);
		assertEquals(size, b.length);
		assertEquals(head, new String(b, 0, head.length(), StandardCharsets.ISO_8859_1));
		assertEquals(last, b[size - 1] & 0xFF);
		return b;
	}
}
