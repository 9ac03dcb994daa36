/*
 * Builds what a session would supply to the provider. The vCenter server starts once per test
 * class. Before every test, the ESXi data is reset and the model-object cache is cleared, then a
 * new session, object references, DataService and provider are created. find reads the host's CIM
 * data directly, bypassing the provider.
 */
package com.rennemex.renneMexAdapterService;

import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.uri.ResourceTypeResolverRegistry;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import stub.esxi.EsxiHost;
import stub.vcenter.VCenterStandIn;

/** Does the Web Client's part: a user session on the vCenter stand-in, the SDK services and the provider. */
abstract class ProviderTestBase
{
	static final String GUID = "vc-guid-1";
	/**
	 * Shared by all tests of a class; started in startVCenter and stopped in stopVCenter.
	 */
	static VCenterStandIn vcenter;
	RenneMexAdapterDataProviderAdpater provider;
	Object host;

	@BeforeAll
	static void startVCenter() throws Exception
	{
		vcenter = VCenterStandIn.start(0);
	}

	@AfterAll
	static void stopVCenter()
	{
		vcenter.stop();
	}

	/** The host's instance of the class whose property has that value, or null. */
	static CIMInstance find(String cls, String prop, String value) throws Exception
	{
		// Opens a CIM-XML client to the host on port 5989, enumerates the class's instances and
		// returns the first match. The client is closed in the finally block, on both a match and
		// a miss.
		WBEMClient c = WBEMClientFactory.getClient("CIM-XML");
		c.initialize(new CIMObjectPath("https", EsxiHost.HOST_NAME, "5989", EsxiHost.NAMESPACE, null, null), new Subject(), null);
		try
		{
			CloseableIterator<CIMInstance> it = c.enumerateInstances(new CIMObjectPath(null, null, null, EsxiHost.NAMESPACE, cls, null),
					false, false, false, null);
			while (it.hasNext())
			{
				CIMInstance i = it.next();
				// Instances without the property are skipped; the value is compared through
				// String.valueOf, so a numeric property matches its text form.
				if (i.getProperty(prop) != null && value.equals(String.valueOf(i.getProperty(prop).getValue())))
					return i;
			}
			return null;
		}
		finally
		{
			c.close();
		}
	}

	@BeforeEach
	void createProvider()
	{
		// The reset comes first so the provider created below starts from the initial host data.
		EsxiHost.reset();
		ModelObject.clearModelObjectCache(); // the model-object store is static: no test reads another's objects
		ServerInfo server = new ServerInfo();
		server.serviceGuid = GUID;
		server.serviceUrl = vcenter.getServiceUrl();
		server.sessionCookie = vcenter.getSessionCookie();
		UserSession session = new UserSession();
		session.serversInfo = new ServerInfo[] { server };
		UserSessionService sessions = new UserSessionService();
		sessions.setUserSession(session);
		VimObjectReferenceService references = new VimObjectReferenceService();
		// The "host-10" reference is registered with the DataService under HostSystem, and the
		// provider receives the same references service, so queries on host resolve to it.
		host = references.getReference("HostSystem", "host-10", GUID);
		DataService dataService = new DataService();
		dataService.register("HostSystem", host);
		provider = new RenneMexAdapterDataProviderAdpater(sessions, dataService, new ResourceTypeResolverRegistry(), references);
	}
}
