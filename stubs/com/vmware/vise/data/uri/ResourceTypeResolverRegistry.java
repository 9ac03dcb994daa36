// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.uri.ResourceTypeResolverRegistry): keeps the resolver registered for each URI scheme.
package com.vmware.vise.data.uri;

import java.util.HashMap;
import java.util.Map;

public class ResourceTypeResolverRegistry {
	private final Map<String, ResourceTypeResolver> _resolvers = new HashMap<String, ResourceTypeResolver>();

	public synchronized void registerSchemeResolver(String scheme, ResourceTypeResolver resolver) {
		_resolvers.put(scheme, resolver);
	}

	public synchronized ResourceTypeResolver getSchemeResolver(String scheme) {
		return _resolvers.get(scheme);
	}
}
