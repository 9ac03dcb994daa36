// Tests of the vCenter stand-in (stubs/stub/vcenter): vijava 5.1, pointed at it, reads the host and its kernel
// module options, keeps an update, gets a CIM services ticket, and is refused with an unknown session cookie.
package stub.vcenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotAuthenticated;
import com.vmware.vim25.NotFound;
import com.vmware.vim25.mo.HostKernelModuleSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.util.MorUtil;
import java.net.URL;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VCenterStandInTest
{
	private static VCenterStandIn standIn;

	@BeforeAll
	static void start() throws Exception
	{
		standIn = VCenterStandIn.start(0);
	}

	@AfterAll
	static void stop()
	{
		standIn.stop();
	}

	private static HostSystem host(String cookieValue) throws Exception
	{
		ServiceInstance si = new ServiceInstance(new URL(standIn.getServiceUrl()), "vmware_soap_session=\"" + cookieValue + "\"", true);
		ManagedObjectReference mor = new ManagedObjectReference();
		mor.setType("HostSystem");
		mor.set_value("host-10");
		return (HostSystem) MorUtil.createExactManagedEntity(si.getServerConnection(), mor);
	}

	@Test
	void readsHostNameProductAndModuleOptions() throws Exception
	{
		HostSystem host = host(standIn.getSessionCookie());
		assertNotNull(host.getServerConnection().getUserSession());
		assertEquals("esx01.rennemex.test", host.getName());
		assertTrue(host.getSummary().getConfig().getProduct().getFullName().startsWith("VMware ESXi 6.7.0"));
		HostKernelModuleSystem modules = host.getHostKernelModuleSystem();
		assertTrue(modules.queryConfiguredModuleOptionString("qlnativefc").contains("ql2xmaxqdepth=128"));
		assertTrue(modules.queryConfiguredModuleOptionString("qlcnic").contains("user_rx_queues=4"));
		assertThrows(NotFound.class, () -> modules.queryConfiguredModuleOptionString("nosuchdriver"));
	}

	@Test
	void keepsAnUpdatedModuleOptionString() throws Exception
	{
		HostKernelModuleSystem modules = host(standIn.getSessionCookie()).getHostKernelModuleSystem();
		String before = modules.queryConfiguredModuleOptionString("qla4xxx");
		modules.updateModuleOptionString("qla4xxx", "ql4xextended_error_logging=1 cmd_timeout=40");
		assertEquals("ql4xextended_error_logging=1 cmd_timeout=40", host(standIn.getSessionCookie()).getHostKernelModuleSystem()
			.queryConfiguredModuleOptionString("qla4xxx"));
		modules.updateModuleOptionString("qla4xxx", before);
	}

	@Test
	void issuesCimServicesTickets() throws Exception
	{
		HostSystem host = host(standIn.getSessionCookie());
		HostServiceTicket ticket = host.acquireCimServicesTicket();
		assertEquals("esx01.rennemex.test", ticket.getHost());
		assertEquals(Integer.valueOf(5989), ticket.getPort());
		assertEquals("https", ticket.getService());
		assertNotNull(ticket.getSessionId());
		assertNotEquals(ticket.getSessionId(), host.acquireCimServicesTicket().getSessionId());
	}

	@Test
	void refusesAnUnknownSessionCookie() throws Exception
	{
		HostSystem host = host("not-a-session");
		assertNull(host.getServerConnection().getUserSession());
		assertThrows(NotAuthenticated.class, host::acquireCimServicesTicket);
		RuntimeException e = assertThrows(RuntimeException.class, host::getName);
		assertTrue(e.getCause() instanceof NotAuthenticated);
	}
}
