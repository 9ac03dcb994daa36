// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.DataService): the Web Client's data service, reduced to the
// inventory objects registered with it (e.g. the hosts) and queries by target type on them.
package com.vmware.vise.data.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataService {
	private final Map<String, List<Object>> _objects = new LinkedHashMap<String, List<Object>>();

	public synchronized void register(String type, Object resourceObject) {
		List<Object> list = _objects.get(type);
		if (list == null) {
			list = new ArrayList<Object>();
			_objects.put(type, list);
		}
		list.add(resourceObject);
	}

	public synchronized Response getData(RequestSpec request) {
		Response response = new Response();
		response.resultSet = new ResultSet[request.querySpec.length];
		for (int i = 0; i < request.querySpec.length; i++) {
			QuerySpec query = request.querySpec[i];
			// Only targetType is matched here, so identity and relational constraints and
			// propertySpecs are ignored and items carry no property values, unlike the SDK's data
			// service, which applies them.
			List<Object> found = _objects.get(query.resourceSpec.constraint.targetType);
			if (found == null) {
				found = new ArrayList<Object>();
			}
			int count = found.size();
			if (query.resultSpec != null && query.resultSpec.maxResultCount != null) {
				count = Math.min(count, query.resultSpec.maxResultCount);
			}
			ResultSet resultSet = new ResultSet();
			resultSet.queryName = query.name;
			resultSet.totalMatchedObjectCount = found.size();
			resultSet.items = new ResultItem[count];
			for (int j = 0; j < count; j++) {
				resultSet.items[j] = new ResultItem();
				resultSet.items[j].resourceObject = found.get(j);
				resultSet.items[j].properties = new PropertyValue[0];
			}
			response.resultSet[i] = resultSet;
		}
		return response;
	}
}
