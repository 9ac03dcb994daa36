/*
 * Answers Data Service queries for the plug-in's model objects. getData resolves each query's
 * constraint through findObjects, which follows identity, relational and type constraints.
 * findRelated and getObjectProperty walk relations through SUPPORTED_RELATIONS and
 * INVERSE_BY_FORWARD, and a subclass must fill both before any query arrives. When no cached
 * object matches, the host's objects are rebuilt through refreshServerData and refreshAdapterList.
 * These call the shared service object with the user's session cookie for the host's vCenter.
 * Results leave with model objects replaced by their URIs.
 */
package com.rennemex.renneMexAdapterService;

import com.rennemex.RenneMexAdapterVIPlugIn.client.Adapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterList;
import com.rennemex.RenneMexAdapterVIPlugIn.server.RenneMexAdapterServiceImpl;
import com.rennemex.renneMexAdapterService.model.AdapterData;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.ModelObjectUriResolver;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.RenneMexAdapterDataBuilder;
import com.rennemex.renneMexAdapterService.model.server.ServerData;
import com.vmware.vise.data.Constraint;
import com.vmware.vise.data.PropertySpec;
import com.vmware.vise.data.ResourceSpec;
import com.vmware.vise.data.query.DataProviderAdapter;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.query.ObjectIdentityConstraint;
import com.vmware.vise.data.query.PropertyValue;
import com.vmware.vise.data.query.QuerySpec;
import com.vmware.vise.data.query.RelationalConstraint;
import com.vmware.vise.data.query.RequestSpec;
import com.vmware.vise.data.query.Response;
import com.vmware.vise.data.query.ResultItem;
import com.vmware.vise.data.query.ResultSet;
import com.vmware.vise.data.query.ResultSpec;
import com.vmware.vise.data.query.type;
import com.vmware.vise.data.uri.ResourceTypeResolverRegistry;
import com.vmware.vise.usersession.ServerInfo;
import com.vmware.vise.usersession.UserSession;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Base of the data provider: answers Data Service queries for the model objects (by target type,
 * by object identity, and by the relations in SUPPORTED_RELATIONS), builds and caches them per
 * host through the one RenneMexAdapterServiceImpl, and maps a host reference to the user's
 * vCenter session.
 */
public abstract class AdapterDataProviderAdapter implements DataProviderAdapter {

	/**
	 * The type string of ServerData objects: the resolver's scheme, a colon and the simple class
	 * name.
	 */
	protected static final String SERVER_DATA_TYPE = ModelObjectUriResolver.SCHEME + ":" + ServerData.class.getSimpleName();
	protected static final String HOST_TYPE = "HostSystem";

	/** Relations (sourceType, relation, targetType) the provider serves; filled by the subclass. */
	protected static Set<RelationDescriptor> SUPPORTED_RELATIONS;
	/** For a relation of a host, the relation of the target objects that points back to it. */
	protected static Map<RelationDescriptor, RelationDescriptor> INVERSE_BY_FORWARD;

	/**
	 * One resolver shared by all instances; every constructor call registers it for its scheme.
	 */
	protected static final ModelObjectUriResolver RESOURCE_RESOLVER = new ModelObjectUriResolver();
	protected static final Log _logger = LogFactory.getLog(AdapterDataProviderAdapter.class);

	protected final UserSessionService _userSessionService;
	protected final DataService _dataService;
	protected final VimObjectReferenceService _vimObjectReferenceService;
	protected final RenneMexAdapterServiceImpl _adapterServiceImpl;

	public AdapterDataProviderAdapter(UserSessionService userSessionService, DataService dataService,
			ResourceTypeResolverRegistry typeResolverRegistry, VimObjectReferenceService objectRefService) {
		_userSessionService = userSessionService;
		_dataService = dataService;
		_vimObjectReferenceService = objectRefService;
		// Created and initialised here rather than by a servlet container, so its init needs the
		// proxies below.
		_adapterServiceImpl = new RenneMexAdapterServiceImpl();
		// No servlet container runs the servlet here: its context puts its web folder (dumps, captures) under java.io.tmpdir.
		String webRoot = new File(System.getProperty("java.io.tmpdir"), "rennemex-web").getPath();
		// A dynamic proxy that answers getRealPath with a path under webRoot and every other
		// ServletContext call with null; e.g. getRealPath("x") gives <tmpdir>/rennemex-web/x.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> "getRealPath".equals(method.getName()) ? new File(webRoot, (String) args[0]).getPath() : null);
		try {
			// The config proxy returns only that context; getInitParameter and the other methods
			// return null.
			_adapterServiceImpl.init((ServletConfig) Proxy.newProxyInstance(ServletConfig.class.getClassLoader(),
					new Class<?>[] { ServletConfig.class }, (proxy, method, args) -> "getServletContext".equals(method.getName()) ? context : null));
		} catch (ServletException e) {
			// A failed init aborts construction of the provider.
			throw new IllegalStateException(e);
		}
		typeResolverRegistry.registerSchemeResolver(ModelObjectUriResolver.SCHEME, RESOURCE_RESOLVER);
	}

	@Override
	public Response getData(RequestSpec request) throws Exception {
		Response response = new Response();
		// One result set per query, in the same order, so the caller can match them by index.
		response.resultSet = new ResultSet[request.querySpec.length];
		for (int i = 0; i < request.querySpec.length; i++) {
			QuerySpec query = request.querySpec[i];
			ResultSet resultSet = new ResultSet();
			resultSet.queryName = query.name;
			try {
				ResourceSpec resourceSpec = query.resourceSpec;
				List<Object> found = findObjects(resourceSpec.constraint);
				int count = found.size();
				// The item count is capped by maxResultCount, while totalMatchedObjectCount still
				// reports every match.
				if (query.resultSpec != null && query.resultSpec.maxResultCount != null) {
					count = Math.min(count, query.resultSpec.maxResultCount);
				}
				resultSet.totalMatchedObjectCount = found.size();
				resultSet.items = new ResultItem[count];
				for (int j = 0; j < count; j++) {
					resultSet.items[j] = createResultItem(found.get(j), resourceSpec.propertySpecs);
				}
			} catch (Exception e) {
				_logger.error("getData: query " + query.name + " failed", e);
				// A failing query records its error in its own result set, and the remaining
				// queries still run.
				resultSet.error = e;
			}
			response.resultSet[i] = resultSet;
		}
		return response;
	}

	private ResultItem createResultItem(Object object, PropertySpec[] propertySpecs) {
		ResultItem item = new ResultItem();
		item.resourceObject = toReference(object);
		List<PropertyValue> values = new ArrayList<PropertyValue>();
		if (propertySpecs != null) {
			for (PropertySpec spec : propertySpecs) {
				// A spec without names, or for another type, contributes nothing; a spec with no
				// type applies to every object.
				if (spec.propertyNames == null || (spec.type != null && !spec.type.equals(getObjectType(object)))) {
					continue;
				}
				for (String name : spec.propertyNames) {
					PropertyValue value = new PropertyValue();
					value.resourceObject = item.resourceObject;
					value.propertyName = name;
					// Values that are model objects, or arrays of them, leave as URIs.
					value.value = toReference(getObjectProperty(object, name));
					values.add(value);
				}
			}
		}
		item.properties = values.toArray(new PropertyValue[0]);
		return item;
	}

	/** The objects a constraint finds: model objects, or references of other objects (hosts). */
	private List<Object> findObjects(Constraint constraint) {
		List<Object> result = new ArrayList<Object>();
		if (constraint instanceof ObjectIdentityConstraint) {
			Object target = ((ObjectIdentityConstraint) constraint).target;
			// A URI names a model object. If it is not cached yet, its type is processed once so
			// the objects get built, and the lookup is repeated.
			if (target instanceof URI) {
				ModelObject object = ModelObject.getModelObject((URI) target);
				if (object == null) {
					Constraint typeConstraint = new Constraint();
					typeConstraint.targetType = RESOURCE_RESOLVER.getResourceType((URI) target);
					// Only the ServerData type triggers a build here, so for other types a missing
					// object simply gives no result.
					processConstraintTargetType(typeConstraint);
					object = ModelObject.getModelObject((URI) target);
				}
				if (object != null) {
					result.add(object);
				}
			} else if (target != null) {
				// Any other target, such as a host reference, is passed on as the object itself.
				result.add(target);
			}
		} else if (constraint instanceof RelationalConstraint) {
			RelationalConstraint relational = (RelationalConstraint) constraint;
			// Recurses to find the related objects first, then collects each one's related
			// objects; duplicates are kept.
			for (Object related : findObjects(relational.constraintOnRelatedObject)) {
				result.addAll(findRelated(related, relational.relation, relational.targetType, relational.hasInverseRelation));
			}
		} else if (isSupportedType(constraint.targetType)) {
			// For ServerData this rebuilds the data of up to 20 hosts before the cache is read.
			processConstraintTargetType(constraint);
			result.addAll(ModelObject.getModelObjects(constraint.targetType));
		} else {
			// Types this provider does not serve are fetched from the Data Service with no count
			// limit.
			result.addAll(Arrays.asList(queryDataService(constraint.targetType, Integer.MAX_VALUE)));
		}
		return result;
	}

	/**
	 * The objects of targetType related to the given object: through a relation of the given
	 * object (inverse), or through a relation of the target objects that points to it.
	 */
	private List<Object> findRelated(Object related, String relation, String targetType, boolean inverse) {
		String relatedType = getObjectType(related);
		// With an inverse relation, the related object owns the relation itself, and that relation
		// must be listed for the object's type.
		if (inverse) {
			if (!SUPPORTED_RELATIONS.contains(new RelationDescriptor(relatedType, relation, targetType))) {
				return new ArrayList<Object>();
			}
			return toList(getObjectProperty(related, relation));
		}
		RelationDescriptor descriptor = new RelationDescriptor(targetType, relation, relatedType);
		// Here the target objects point at the related object, e.g. an adapter object's relation
		// to its host. They are found by scanning the cache, which is built on a miss.
		if (SUPPORTED_RELATIONS.contains(descriptor) && isSupportedType(targetType)) {
			return toList(getHostPropertySource(relation, related, targetType));
		}
		// Otherwise the descriptor may be a host's forward relation. For example, finding the host
		// whose adapter relation holds a given adapter object reads that object's back relation
		// instead.
		RelationDescriptor back = INVERSE_BY_FORWARD.get(descriptor);
		return back == null ? new ArrayList<Object>() : toList(getObjectProperty(related, back.relation));
	}

	/** A property of a model object, or a relation of a host (e.g. HostSystem.adapter). */
	private Object getObjectProperty(Object object, String propertyName) {
		if (object instanceof ModelObject) {
			return ((ModelObject) object).getProperty(propertyName);
		}
		String objectType = getObjectType(object);
		for (RelationDescriptor forward : SUPPORTED_RELATIONS) {
			// A non-model object such as a host: the matching forward relation's inverse names the
			// model-object property that points back to it.
			if (forward.sourceType.equals(objectType) && forward.relation.equals(propertyName)) {
				RelationDescriptor back = INVERSE_BY_FORWARD.get(forward);
				if (back != null) {
					return getHostPropertySource(back.relation, object, forward.targetType);
				}
			}
		}
		// A host property with no listed relation and inverse reads as null.
		return null;
	}

	/** getPropertySource for a host, building the host's objects when none are cached. */
	private Object getHostPropertySource(String relation, Object host, String targetType) {
		// The host's uid is compared with each cached object's relation value in
		// getPropertySource.
		String uid = _vimObjectReferenceService.getUid(host);
		Object source = getPropertySource(relation, uid, targetType);
		if (source == null) {
			// A miss rebuilds all of the host's objects once; a second miss returns null.
			refreshAllAdapterObjects(host);
			source = getPropertySource(relation, uid, targetType);
		}
		return source;
	}

	private String getObjectType(Object object) {
		if (object instanceof ModelObject) {
			return ((ModelObject) object).getType();
		}
		return _vimObjectReferenceService.getResourceObjectType(object);
	}

	private static List<Object> toList(Object value) {
		List<Object> list = new ArrayList<Object>();
		// An array is spread out, a single value becomes a one-element list, and null becomes an
		// empty list.
		if (value instanceof Object[]) {
			list.addAll(Arrays.asList((Object[]) value));
		} else if (value != null) {
			list.add(value);
		}
		return list;
	}

	/** Model objects leave as their URIs; everything else as it is. */
	private static Object toReference(Object value) {
		if (value instanceof ModelObject) {
			return ((ModelObject) value).getUri();
		}
		// Only the first element is checked; an array of model objects becomes a URI array of the
		// same length.
		if (value instanceof Object[] && ((Object[]) value).length > 0 && ((Object[]) value)[0] instanceof ModelObject) {
			Object[] objects = (Object[]) value;
			URI[] uris = new URI[objects.length];
			for (int i = 0; i < objects.length; i++) {
				uris[i] = ((ModelObject) objects[i]).getUri();
			}
			return uris;
		}
		return value;
	}

	/** The types named by the provider's @type annotation. */
	protected boolean isSupportedType(String typeName) {
		// Read from the runtime class, so the subclass's annotation counts. Names are split on
		// commas without trimming, so a space after a comma becomes part of the next name.
		type annotation = getClass().getAnnotation(type.class);
		return annotation != null && Arrays.asList(annotation.value().split(",")).contains(typeName);
	}

	protected void processConstraintTargetType(Constraint constraint) {
		if (SERVER_DATA_TYPE.equals(constraint.targetType)) {
			// Only the first 20 hosts the Data Service returns are refreshed, one after another.
			for (Object host : getHosts(20)) {
				refreshServerData(host);
			}
		}
	}

	protected void refreshAllAdapterObjects(Object host) {
		// Rebuilds both the ServerData and the adapter objects, since refreshAdapterList calls
		// refreshServerData first.
		refreshAdapterList(host);
	}

	/** Builds the host's ServerData (through refreshServerData) and an AdapterData for each of its adapters. */
	protected void refreshAdapterList(Object host) {
		ServerData serverData = refreshServerData(host);
		if (serverData == null) {
			return;
		}
		for (Adapter adapter : serverData.getServerEntry().m_AdapterList) {
			AdapterData adapterData = new AdapterData(serverData.getServerGuid(), adapter, RESOURCE_RESOLVER);
			if (adapterData.getPhysicalPorts() != null) {
				for (PhysicalPortData physicalPort : adapterData.getPhysicalPorts()) {
					// NPAR ports are set up on every physical port before the host is attached to
					// the adapter object.
					RenneMexAdapterDataBuilder.setupNparPorts(physicalPort);
				}
			}
			adapterData.setHost(host);
		}
	}

	/** Builds the host's Server with its adapters and counts, and caches it as ServerData. */
	protected ServerData refreshServerData(Object host) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(host);
		Server server = RenneMexAdapterDataBuilder.buildServer(_adapterServiceImpl.GetServerObject(
				hostInfo.getSessionCookie(), hostInfo.getMorStr(), hostInfo.getServiceUrl()));
		// A null Server stops the refresh, and the adapter list is then never read.
		if (server == null) {
			return null;
		}
		AdapterList adapterList = _adapterServiceImpl.GetAdapterList(hostInfo.getSessionCookie(),
				hostInfo.getMorStr(), hostInfo.getServiceUrl());
		if (adapterList != null) {
			// The adapter list is a linked list from value through next; each entry becomes an
			// Adapter of this server.
			for (AdapterEntry entry = adapterList.value; entry != null; entry = entry.next) {
				server.m_AdapterList.add(RenneMexAdapterDataBuilder.buildAdapter(server, entry));
			}
		}
		// Runs after the adapters are added, so the server's counts include them.
		RenneMexAdapterDataBuilder.populateInformation(server);
		ServerData serverData = new ServerData(hostInfo.getServerGuid(), server, RESOURCE_RESOLVER);
		serverData.setHost(host);
		return serverData;
	}

	protected Object[] getHosts(int maxCount) {
		return queryDataService(HOST_TYPE, maxCount);
	}

	private Object[] queryDataService(String targetType, int maxCount) {
		QuerySpec query = new QuerySpec();
		query.resourceSpec = new ResourceSpec();
		query.resourceSpec.constraint = new Constraint();
		query.resourceSpec.constraint.targetType = targetType;
		query.resultSpec = new ResultSpec();
		query.resultSpec.maxResultCount = maxCount;
		RequestSpec request = new RequestSpec();
		request.querySpec = new QuerySpec[] { query };
		// Only the first result set is read, because exactly one query was sent; a null items
		// array gives an empty result.
		ResultItem[] items = _dataService.getData(request).resultSet[0].items;
		Object[] objects = new Object[items == null ? 0 : items.length];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = items[i].resourceObject;
		}
		return objects;
	}

	/**
	 * The cached objects of targetType whose relation (e.g. "host") is the object with sourceUid:
	 * null if none, the object if one, else an Object[].
	 */
	protected Object getPropertySource(String relation, String sourceUid, String targetType) {
		List<Object> found = new ArrayList<Object>();
		for (ModelObject object : ModelObject.getModelObjects(targetType)) {
			Object value = object.getProperty(relation);
			// Model-object values are compared by URI text, others by the uid from the reference
			// service; a null uid never matches.
			String uid = value instanceof ModelObject ? ((ModelObject) value).getUri().toString() : _vimObjectReferenceService.getUid(value);
			if (uid != null && uid.equals(sourceUid)) {
				found.add(object);
			}
		}
		if (found.isEmpty()) {
			return null;
		}
		// One match comes back bare and several as an array; toList accepts either.
		return found.size() == 1 ? found.get(0) : found.toArray();
	}

	protected void clearModelObjectCache() {
		ModelObject.clearModelObjectCache();
	}

	/** A relation (sourceType, relation, targetType), e.g. ("HostSystem", "adapter", "rennemex:AdapterData"). */
	public static class RelationDescriptor {
		public final String sourceType;
		public final String relation;
		public final String targetType;

		public RelationDescriptor(String sourceType, String relation, String targetType) {
			this.sourceType = sourceType;
			this.relation = relation;
			this.targetType = targetType;
		}

		@Override
		public boolean equals(Object other) {
			// Value equality on all three strings, with null equal to null, so descriptors built
			// on the fly find their entries in the set and the map.
			if (!(other instanceof RelationDescriptor)) {
				return false;
			}
			RelationDescriptor descriptor = (RelationDescriptor) other;
			return Objects.equals(sourceType, descriptor.sourceType) && Objects.equals(relation, descriptor.relation)
					&& Objects.equals(targetType, descriptor.targetType);
		}

		@Override
		public int hashCode() {
			return Objects.hash(sourceType, relation, targetType);
		}
	}

	/**
	 * A host reference as the server class takes it: the vCenter session cookie and service URL
	 * of the user's session on the host's vCenter, and the host's managed-object id.
	 */
	public class HostManagedObjectReference {
		private final String _serverGuid;
		private final String _morStr;
		private String _sessionCookie;
		private String _serviceUrl;

		public HostManagedObjectReference(Object hostReference) {
			// The GUID and the id come from the reference; the cookie and the URL come from the
			// current user session's vCenter entry with the same GUID.
			_serverGuid = _vimObjectReferenceService.getServerGuid(hostReference);
			_morStr = _vimObjectReferenceService.getValue(hostReference);
			UserSession session = _userSessionService.getUserSession();
			// With no session or no matching server, the cookie and URL stay null.
			if (session != null && session.serversInfo != null) {
				for (ServerInfo server : session.serversInfo) {
					// If several entries share the GUID, the last one wins.
					if (server.serviceGuid != null && server.serviceGuid.equals(_serverGuid)) {
						_sessionCookie = server.sessionCookie;
						_serviceUrl = server.serviceUrl;
					}
				}
			}
		}

		public String getServerGuid() {
			return _serverGuid;
		}

		public String getMorStr() {
			return _morStr;
		}

		public String getSessionCookie() {
			return _sessionCookie;
		}

		public String getServiceUrl() {
			return _serviceUrl;
		}
	}
}
