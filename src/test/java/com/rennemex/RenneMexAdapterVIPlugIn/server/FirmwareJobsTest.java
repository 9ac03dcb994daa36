package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

/** Job 15 (firmware) and job 21 (client warnings) through the servlet. */
class FirmwareJobsTest extends ServerTestBase
{
	/** A flash image for chip 0x2532, FC and NIC, subsystem 0x1077/0x0165, version 3.05.12 (see FlashValidationTest). */
	private static File image(int chip) throws Exception
	{
		byte[] data = new byte[32];
		data[0] = 'Q'; data[1] = 'F'; data[2] = 'I'; data[3] = 'M';
		data[4] = (byte) chip; data[5] = (byte) (chip >> 8);
		data[6] = 1 | 2;
		data[7] = 1;
		data[8] = 32;
		data[13] = 3; data[14] = 5; data[15] = 12;
		data[16] = 0x77; data[17] = 0x10; data[18] = 0x65; data[19] = 0x01;
		File f = new File(webRoot, "image-" + Integer.toHexString(chip) + ".bin");
		Files.write(f.toPath(), data);
		return f;
	}

	@Test
	void flashFileInfoValidatesTheImage() throws Exception
	{
		assertEquals("version=3.05.12;status=good",
				service.getFlashFileInfo(1, "", 1, 0x2532, 0x0165, 0x1077, image(0x2532).getPath(), 0));
		assertEquals("version=N/A;status=bad",
				service.getFlashFileInfo(1, "", 1, 0x2532, 0x0165, 0x1077, image(0x2031).getPath(), 0));
	}

	@Test
	void firmwareUploadsReachTheAdapterAndPort() throws Exception
	{
		String path = image(0x2532).getPath();
		byte[] table = new byte[150000];
		assertEquals(0, service.UpdateAdapterFlash(session, MOR, url, "RFD1847K40112", path, false));
		assertEquals(0, service.UpdateFWPreloadTable(session, MOR, url, "FCP-RFD1847K40112-0", table));
		assertEquals(0, service.updateFWSerdesTable(session, MOR, url, "FCP-RFD1847K40112-1", table));
		assertEquals(0, service.UpdateFCAAdapterFlash(session, MOR, url, "FCA-RFA2001X00101", path));
	}

	@Test
	void checkUrlConnectionOnLoopback() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/ok", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		try
		{
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals(0, service.CheckUrlConnection(base + "/ok"));
			assertEquals(1, service.CheckUrlConnection(base + "/missing"));
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	void warnLogsTheClientMessage()
	{
		List<LogRecord> records = new ArrayList<LogRecord>();
		Handler h = new Handler()
		{
			@Override
			public void publish(LogRecord r)
			{
				records.add(r);
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		};
		Logger log = Logger.getLogger(RenneMexAdapterServiceImpl.class.getName());
		log.addHandler(h);
		try
		{
			service.warn("client says: page failed");
		}
		finally
		{
			log.removeHandler(h);
		}
		assertTrue(records.stream().anyMatch(r -> r.getLevel() == Level.SEVERE && "client says: page failed".equals(r.getMessage())));
	}
}
