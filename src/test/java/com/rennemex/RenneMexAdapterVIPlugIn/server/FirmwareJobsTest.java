/*
 * Checks two servlet calls against local effects: CheckUrlConnection against a throwaway HTTP
 * server on the loopback interface, and warn through a handler attached to the logger named after
 * the servlet class.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

/** Servlet calls the provider does not make: the firmware URL check and client warnings. */
class FirmwareJobsTest extends ServerTestBase
{
	@Test
	void checkUrlConnectionOnLoopback() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back through getAddress. Only
		// /ok has a handler, so the server answers /missing with 404.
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
			// The call returns 0 for the 200 answer and 1 for the 404.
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
			// Removing the handler in finally stops it from collecting later records. The check
			// needs both SEVERE level and the exact message.
			log.removeHandler(h);
		}
		assertTrue(records.stream().anyMatch(r -> r.getLevel() == Level.SEVERE && "client says: page failed".equals(r.getMessage())));
	}
}
