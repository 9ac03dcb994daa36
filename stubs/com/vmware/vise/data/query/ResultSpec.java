// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.ResultSpec): how many results a query wants at most.
package com.vmware.vise.data.query;

public class ResultSpec {
	public Integer maxResultCount;
}
