// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.QuerySpec): one query, answered by one ResultSet of the same name.
package com.vmware.vise.data.query;

import com.vmware.vise.data.ResourceSpec;

public class QuerySpec {
	public String name;
	public ResourceSpec resourceSpec;
	public ResultSpec resultSpec;
}
