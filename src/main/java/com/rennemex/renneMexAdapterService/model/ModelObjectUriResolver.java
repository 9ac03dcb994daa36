/*
 * Builds a URI whose scheme-specific part is the type name after the scheme prefix, then the
 * server guid and id, and reads the type back. For "rennemex:AdapterData" the name is
 * "AdapterData"; splitting with limit 3 keeps colons inside the id from changing it.
 */
package com.rennemex.renneMexAdapterService.model;

import com.vmware.vise.data.uri.ResourceTypeResolver;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds and reads the URIs of the model objects: "rennemex:<TypeName>:<serverGuid>:<id>",
 * whose type is "rennemex:<TypeName>".
 */
public class ModelObjectUriResolver implements ResourceTypeResolver {

	public static final String SCHEME = "rennemex";

	public URI createUri(String type, String serverGuid, String id) {
		try {
			return new URI(SCHEME, type.substring(SCHEME.length() + 1) + ":" + serverGuid + ":" + id, null);
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String getResourceType(URI uri) {
		return SCHEME + ":" + uri.getSchemeSpecificPart().split(":", 3)[0];
	}
}
