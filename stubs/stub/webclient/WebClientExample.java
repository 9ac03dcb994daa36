/*
 * Stand-in for the vSphere Web Client's part in a try of the plug-in's Java service: starts the vCenter
 * stand-in, builds the SDK services for a user session on it, creates the data provider, asks it with
 * getData for a host's adapters (HostSystem.adapter) and server data (HostSystem.serverData) and prints them.
 */
package stub.webclient;

import com.rennemex.renneMexAdapterService.RenneMexAdapterDataProviderAdpater;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.vmware.vise.data.PropertySpec;
import com.vmware.vise.data.ResourceSpec;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.query.ObjectIdentityConstraint;
import com.vmware.vise.data.query.QuerySpec;
import com.vmware.vise.data.query.RelationalConstraint;
import com.vmware.vise.data.query.RequestSpec;
import com.vmware.vise.data.query.ResultItem;
import com.vmware.vise.data.uri.ResourceTypeResolverRegistry;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;
import stub.vcenter.VCenterStandIn;

public class WebClientExample {
	public static void main(String[] args) throws Exception {
		VCenterStandIn vcenter = VCenterStandIn.start(0);
		try {
			ServerInfo server = new ServerInfo();
			server.serviceGuid = "vc-guid-1";
			server.serviceUrl = vcenter.getServiceUrl();
			server.sessionCookie = vcenter.getSessionCookie();
			UserSession session = new UserSession();
			session.serversInfo = new ServerInfo[] { server };
			UserSessionService sessions = new UserSessionService();
			sessions.setUserSession(session);
			VimObjectReferenceService references = new VimObjectReferenceService();
			Object host = references.getReference("HostSystem", "host-10", server.serviceGuid);
			DataService dataService = new DataService();
			dataService.register("HostSystem", host);
			RenneMexAdapterDataProviderAdpater provider = new RenneMexAdapterDataProviderAdpater(sessions, dataService,
					new ResourceTypeResolverRegistry(), references);
			System.out.println("vCenter " + server.serviceUrl + ", host host-10");
			for (ResultItem item : query(provider, host, "adapter", "rennemex:AdapterData", "model", "serialNumber", "physicalPorts")) {
				StringBuilder ports = new StringBuilder();
				for (PhysicalPortData port : (PhysicalPortData[]) item.properties[2].value) {
					ports.append(" [port ").append(port.getiPortNumber()).append(": FC ").append(count(port.getFCData())).append(", iSCSI ")
							.append(count(port.getiSCSIPortData())).append(", NIC ").append(count(port.getNICPortData())).append("]");
				}
				System.out.println("adapter " + item.properties[0].value + ", serial " + item.properties[1].value + ", ports" + ports);
			}
			for (ResultItem item : query(provider, host, "serverData", "rennemex:ServerData", "serverName", "productName",
					"FCDriverVersion", "iSCSIDriverVersion", "NICDriverVersion")) {
				System.out.println("server " + item.properties[0].value + ", product " + item.properties[1].value + ", drivers FC "
						+ item.properties[2].value + ", iSCSI " + item.properties[3].value + ", NIC " + item.properties[4].value);
			}
		} finally {
			vcenter.stop();
		}
		System.exit(0);
	}

	private static int count(Object[] functions) { return functions == null ? 0 : functions.length; }

	/** getData for the objects of targetType that the host's relation names, with the given properties. */
	private static ResultItem[] query(RenneMexAdapterDataProviderAdpater provider, Object host, String relation,
			String targetType, String... properties) throws Exception {
		RelationalConstraint constraint = new RelationalConstraint();
		constraint.targetType = targetType;
		constraint.relation = relation;
		constraint.hasInverseRelation = true;
		constraint.constraintOnRelatedObject = new ObjectIdentityConstraint();
		((ObjectIdentityConstraint) constraint.constraintOnRelatedObject).target = host;
		QuerySpec querySpec = new QuerySpec();
		querySpec.resourceSpec = new ResourceSpec();
		querySpec.resourceSpec.constraint = constraint;
		querySpec.resourceSpec.propertySpecs = new PropertySpec[] { new PropertySpec() };
		querySpec.resourceSpec.propertySpecs[0].propertyNames = properties;
		RequestSpec request = new RequestSpec();
		request.querySpec = new QuerySpec[] { querySpec };
		return provider.getData(request).resultSet[0].items;
	}
}
