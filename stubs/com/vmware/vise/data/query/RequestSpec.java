// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.RequestSpec): the queries of one data request.
package com.vmware.vise.data.query;

public class RequestSpec {
	public QuerySpec[] querySpec;
}
