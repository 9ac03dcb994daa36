// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.uri.ResourceTypeResolverRegistry): takes the resolver
// registered for a URI scheme; nothing in this build looks one up.
package com.vmware.vise.data.uri;

public class ResourceTypeResolverRegistry {
	/**
	 * The resolver is not kept here, while the SDK registry stores it for the scheme.
	 */
	public void registerSchemeResolver(String scheme, ResourceTypeResolver resolver) {
	}
}
