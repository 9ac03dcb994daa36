/*
 * Stand-in for vCenter: a small HTTP server on 127.0.0.1 (port chosen at start) that answers the
 * vim25 SOAP requests vijava 5.1 sends for the calls of the plug-in's server class: the service
 * content, the properties of one ESXi host and of its datastores, virtual machines, networks,
 * storage and network systems (PropertyCollector.RetrieveProperties), the host's kernel module
 * options (QueryConfiguredModuleOptionString, UpdateModuleOptionString: an update is kept) and a
 * CIM services ticket (AcquireCimServicesTicket). The host's data comes from /stub/vcenter/host.txt.
 * A request whose vmware_soap_session cookie is not the session this stand-in issued gets the
 * NotAuthenticated fault; as in vCenter, RetrieveServiceContent and SessionManager.currentSession
 * (then unset) still answer.
 */
package stub.vcenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VCenterStandIn
{
	private static final String DATA_FILE = "/stub/vcenter/host.txt";
	private static final String SESSION_COOKIE_NAME = "vmware_soap_session";
	private static final String SESSION_MANAGER = "SessionManager";
	private static final String PROPERTY_COLLECTOR = "propertyCollector";

	private final HttpServer m_server;
	private final HostInventory m_inventory;
	private final String m_sessionCookie = UUID.randomUUID().toString();
	private final String m_sessionKey = UUID.randomUUID().toString();
	private final String m_loginTime = Instant.now().toString();

	/** A vim25 fault: the SOAP fault string and the fault's detail element (may be null). */
	private static class SoapFault extends Exception
	{
		private static final long serialVersionUID = 1L;
		final String detail;

		SoapFault(String message, String type, String content)
		{
			super(message);
			detail = type == null ? null
				: "<" + type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + type + "\">" + content + "</" + type + "Fault>";
		}
	}

	private VCenterStandIn(HttpServer server, HostInventory inventory)
	{
		m_server = server;
		m_inventory = inventory;
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
	public static VCenterStandIn start(int port) throws IOException
	{
		HostInventory inventory = HostInventory.load(DATA_FILE);
		// without TCP_NODELAY each small SOAP reply waits ~40 ms for the client's delayed ACK
		System.setProperty("sun.net.httpserver.nodelay", "true");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		VCenterStandIn standIn = new VCenterStandIn(server, inventory);
		server.createContext("/sdk", standIn::handle);
		server.start();
		return standIn;
	}

	public String getServiceUrl()
	{
		return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/sdk";
	}

	/** The value of the vmware_soap_session cookie of the one authenticated session. */
	public String getSessionCookie()
	{
		return m_sessionCookie;
	}

	public void stop()
	{
		m_server.stop(0);
	}

	public static void main(String[] args) throws Exception
	{
		VCenterStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("vCenter stand-in for host " + standIn.m_inventory.hostName + " (" + standIn.m_inventory.hostId + ")");
		System.out.println("service URL:    " + standIn.getServiceUrl());
		System.out.println("session cookie: " + standIn.getSessionCookie());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		int status = 200;
		String body;
		try (InputStream in = exchange.getRequestBody())
		{
			Document doc = parse(in.readAllBytes());
			Element request = firstChild(firstChild(doc.getDocumentElement(), "Body"), null);
			boolean authenticated = m_sessionCookie.equals(sessionOf(exchange.getRequestHeaders().getFirst("Cookie")));
			body = answer(request, authenticated);
		}
		catch (SoapFault fault)
		{
			status = 500;
			body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>"
				+ HostInventory.esc(fault.getMessage()) + "</faultstring>"
				+ (fault.detail == null ? "" : "<detail>" + fault.detail + "</detail>") + "</soapenv:Fault>";
		}
		catch (Exception e)
		{
			status = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>"
				+ HostInventory.esc(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<soapenv:Envelope xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
			+ " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
			+ "<soapenv:Body>\n" + body + "\n</soapenv:Body>\n</soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(reply);
		}
	}

	/** The vmware_soap_session value of a Cookie header (a bare value is taken as it is). */
	static String sessionOf(String cookieHeader)
	{
		if (cookieHeader == null)
			return null;
		String value = cookieHeader.trim();
		for (String part : cookieHeader.split(";"))
		{
			part = part.trim();
			if (part.startsWith(SESSION_COOKIE_NAME + "="))
				value = part.substring(SESSION_COOKIE_NAME.length() + 1).trim();
		}
		if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
			value = value.substring(1, value.length() - 1);
		return value;
	}

	private synchronized String answer(Element request, boolean authenticated) throws SoapFault
	{
		String method = request.getLocalName();
		Element self = firstChild(request, "_this");
		String selfType = self == null ? "" : self.getAttribute("type");
		String selfId = self == null ? "" : self.getTextContent().trim();

		if (method.equals("RetrieveServiceContent"))
			return response(method, "<returnval>" + serviceContent() + "</returnval>");
		if (method.equals("RetrieveProperties") && selfId.equals(PROPERTY_COLLECTOR))
			return response(method, retrieveProperties(request, authenticated));
		if (!authenticated)
			throw notAuthenticated(selfType, selfId);

		HostInventory.ManagedObj target = m_inventory.objects.get(selfId);
		if (target == null || !target.type.equals(selfType))
			throw notFound(selfType, selfId);
		if (method.equals("QueryConfiguredModuleOptionString") && selfId.equals(m_inventory.kernelModuleSystemId))
		{
			String options = m_inventory.moduleOptions.get(module(request));
			return response(method, "<returnval>" + HostInventory.esc(options) + "</returnval>");
		}
		if (method.equals("UpdateModuleOptionString") && selfId.equals(m_inventory.kernelModuleSystemId))
		{
			String name = module(request);
			Element options = firstChild(request, "options");
			m_inventory.moduleOptions.put(name, options == null ? "" : options.getTextContent());
			return response(method, "");
		}
		if (method.equals("AcquireCimServicesTicket") && selfId.equals(m_inventory.hostId))
		{
			// The port, service and version in this ticket are fixed values and the sessionId is a
			// fresh random string that nothing checks later. vCenter issues a ticket that the
			// host's CIM service then accepts.
			return response(method, "<returnval>" + HostInventory.el("host", m_inventory.hostName)
				+ HostInventory.el("port", "5989") + HostInventory.el("service", "https")
				+ HostInventory.el("serviceVersion", "1.0") + HostInventory.el("sessionId", UUID.randomUUID().toString())
				+ "</returnval>");
		}
		// Any vim25 method other than the few handled above gets MethodNotFound here, unlike
		// vCenter, which implements the whole API.
		throw new SoapFault("Method " + method + " is not supported by the vCenter stand-in", "MethodNotFound",
			HostInventory.mor("receiver", selfType, selfId) + HostInventory.el("method", method));
	}

	/** The module named in a kernel module request; NotFound when the host has no such module. */
	private String module(Element request) throws SoapFault
	{
		Element name = firstChild(request, "name");
		String module = name == null ? "" : name.getTextContent().trim();
		if (!m_inventory.moduleOptions.containsKey(module))
			throw new SoapFault("The object or item referred to could not be found.", "NotFound", "");
		return module;
	}

	private String serviceContent()
	{
		return HostInventory.mor("rootFolder", "Folder", "group-d1")
			+ HostInventory.mor("propertyCollector", "PropertyCollector", PROPERTY_COLLECTOR)
			+ "<about>" + HostInventory.el("name", "vCenter stand-in") + HostInventory.el("fullName", "vCenter stand-in for vijava 5.1")
			+ HostInventory.el("vendor", "RenneMex test") + HostInventory.el("version", "6.7.0") + HostInventory.el("build", "0")
			+ HostInventory.el("osType", "linux-x64") + HostInventory.el("productLineId", "vpx")
			+ HostInventory.el("apiType", "VirtualCenter") + HostInventory.el("apiVersion", "6.7") + "</about>"
			+ HostInventory.mor("sessionManager", "SessionManager", SESSION_MANAGER);
	}

	/** PropertyCollector.RetrieveProperties: one ObjectContent per object of each filter spec. */
	private String retrieveProperties(Element request, boolean authenticated) throws SoapFault
	{
		StringBuilder result = new StringBuilder();
		for (Element spec : children(request, "specSet"))
		{
			// Each objectSet's skip flag and selectSet traversal specs are ignored, so only the
			// named object itself is returned. vCenter's PropertyCollector follows the traversal
			// specs to related objects and leaves out a skipped starting object.
			for (Element objectSpec : children(spec, "objectSet"))
			{
				Element obj = firstChild(objectSpec, "obj");
				String type = obj.getAttribute("type");
				String id = obj.getTextContent().trim();
				List<String> paths = new ArrayList<String>();
				boolean all = false;
				for (Element propSpec : children(spec, "propSet"))
				{
					Element propType = firstChild(propSpec, "type");
					if (propType != null && !propType.getTextContent().trim().equals(type))
						continue;
					Element allFlag = firstChild(propSpec, "all");
					all |= allFlag != null && allFlag.getTextContent().trim().equals("true");
					for (Element path : children(propSpec, "pathSet"))
						paths.add(path.getTextContent().trim());
				}
				StringBuilder props = new StringBuilder();
				if (id.equals(SESSION_MANAGER) && type.equals("SessionManager"))
				{
					// unset for a session that is not logged on
					if (authenticated && (all || paths.contains("currentSession")))
						props.append(propSet("currentSession", HostInventory.val("UserSession", userSession())));
				}
				else
				{
					if (!authenticated)
						throw notAuthenticated("PropertyCollector", PROPERTY_COLLECTOR);
					HostInventory.ManagedObj mo = m_inventory.objects.get(id);
					if (mo == null || !mo.type.equals(type))
						throw notFound(type, id);
					// A requested path that the object does not hold is silently left out here.
					// vCenter answers a path that is not a property of the type with an
					// InvalidProperty fault.
					for (String name : mo.props.keySet())
					{
						if (all || paths.contains(name))
							props.append(propSet(name, mo.props.get(name)));
					}
				}
				result.append("<returnval>").append(HostInventory.mor("obj", type, id)).append(props).append("</returnval>");
			}
		}
		return result.toString();
	}

	private String userSession()
	{
		return HostInventory.el("key", m_sessionKey) + HostInventory.el("userName", "RENNEMEX.TEST\\operator")
			+ HostInventory.el("fullName", "Stand-in operator") + HostInventory.el("loginTime", m_loginTime)
			+ HostInventory.el("lastActiveTime", Instant.now().toString()) + HostInventory.el("locale", "en")
			+ HostInventory.el("messageLocale", "en");
	}

	private static String propSet(String name, String val)
	{
		return "<propSet>" + HostInventory.el("name", name) + val + "</propSet>";
	}

	private static String response(String method, String content)
	{
		return "<" + method + "Response xmlns=\"urn:vim25\">" + content + "</" + method + "Response>";
	}

	private static SoapFault notAuthenticated(String type, String id)
	{
		return new SoapFault("The session is not authenticated.", "NotAuthenticated",
			HostInventory.mor("object", type, id) + HostInventory.el("privilegeId", "System.View"));
	}

	private static SoapFault notFound(String type, String id)
	{
		return new SoapFault("The object '" + type + ":" + id + "' has already been deleted or has not been completely created",
			"ManagedObjectNotFound", HostInventory.mor("obj", type, id));
	}

	private static Document parse(byte[] xml) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	/** The first child element with that local name (any name when null). */
	private static Element firstChild(Element parent, String name)
	{
		List<Element> list = children(parent, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
				list.add((Element) n);
		}
		return list;
	}
}
