// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.uri.ResourceTypeResolver): tells the type and server of an object URI.
package com.vmware.vise.data.uri;

import java.net.URI;

public interface ResourceTypeResolver {
	String getResourceType(URI uri);
}
