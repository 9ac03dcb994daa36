/*
 * Shared setup. VCenterStandIn, its session cookie, its service URL and a temporary web root are
 * created once per test class, and before each test EsxiHost is reset and a new servlet is built.
 * The servlet gets proxy ServletConfig and ServletContext objects that answer only
 * getServletContext and getRealPath; every other call returns null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import stub.esxi.EsxiHost;
import stub.vcenter.VCenterStandIn;

/** Starts the vCenter stand-in, resets the ESXi stand-in and creates the servlet as its container would. */
abstract class ServerTestBase
{
	static final String MOR = "host-10";
	static VCenterStandIn vcenter;
	static String session;
	static String url;
	static File webRoot;
	RenneMexAdapterServiceImpl service;

	@BeforeAll
	static void startVCenter() throws Exception
	{
		vcenter = VCenterStandIn.start(0);
		session = vcenter.getSessionCookie();
		url = vcenter.getServiceUrl();
		webRoot = Files.createTempDirectory("webroot").toFile();
	}

	@AfterAll
	static void stopVCenter()
	{
		vcenter.stop();
	}

	@BeforeEach
	void createService() throws Exception
	{
		EsxiHost.reset();
		// getRealPath resolves the requested path under webRoot, so files the servlet writes land
		// in the directory the tests read.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) ->
						method.getName().equals("getRealPath") ? new File(webRoot, (String) args[0]).getPath() : null);
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletConfig.class }, (proxy, method, args) ->
						method.getName().equals("getServletContext") ? context : null);
		service = new RenneMexAdapterServiceImpl();
		// init stores the config, and getServletContext reads it from there, so init must run
		// before any call.
		service.init(config);
	}
}
