/*
 * Base for the served objects, plus one static store of all of them keyed by URI and kept in
 * insertion order. Each object's URI is fixed at construction from its type, server guid and id,
 * and subclasses add themselves with addModelObjectToStore once set up. All store access goes
 * through static synchronized methods, which lock on the class.
 */
package com.rennemex.renneMexAdapterService.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A model object the data provider serves, of type "rennemex:" + its class name, and the store
 * (cache) of all such objects by URI. An object added under the URI of an older one replaces it.
 */
public abstract class ModelObject {

	private static final Map<URI, ModelObject> _objectStore = new LinkedHashMap<URI, ModelObject>();

	private final String _serverGuid;
	private final String _id;
	private final URI _uri;
	private String _name;

	protected ModelObject(String serverGuid, String id, ModelObjectUriResolver resolver) {
		_serverGuid = serverGuid;
		_id = id;
		// getClass() gives the runtime subclass even inside this constructor, so the type, and
		// thus the URI, names the concrete class, as in "rennemex:AdapterData".
		_uri = resolver.createUri(getType(), serverGuid, id);
	}

	public static synchronized void addModelObjectToStore(ModelObject object) {
		ModelObject old = _objectStore.put(object.getUri(), object);
		// Storing the same instance again triggers no cleanup; a replaced key keeps its original
		// place in the map's order.
		if (old != null && old != object) {
			old.removeChildrenFromObjectStore();
		}
	}

	public static synchronized void clearModelObjectCache() {
		for (ModelObject object : _objectStore.values()) {
			object.removeChildrenFromObjectStore();
		}
		_objectStore.clear();
	}

	public static synchronized ModelObject getModelObject(URI uri) {
		return _objectStore.get(uri);
	}

	/**
	 * Linear scan comparing full type strings; returns a new list, empty when none match.
	 */
	public static synchronized List<ModelObject> getModelObjects(String type) {
		List<ModelObject> result = new ArrayList<ModelObject>();
		for (ModelObject object : _objectStore.values()) {
			if (object.getType().equals(type)) {
				result.add(object);
			}
		}
		return result;
	}

	/**
	 * Called when the object leaves the store, for the children it put there.
	 */
	protected abstract void removeChildrenFromObjectStore();

	public Object getProperty(String propertyName) {
		if ("name".equals(propertyName)) return getName();
		if ("id".equals(propertyName)) return getId();
		// Unknown names yield null; subclasses check their own names first and delegate here.
		return null;
	}

	public String getType() {
		return ModelObjectUriResolver.SCHEME + ":" + getClass().getSimpleName();
	}

	public URI getUri() {
		return _uri;
	}

	public String getServerGuid() {
		return _serverGuid;
	}

	public String getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}
}
