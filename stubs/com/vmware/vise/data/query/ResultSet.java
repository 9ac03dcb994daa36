// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.ResultSet): the objects found by one query, or its error.
package com.vmware.vise.data.query;

public class ResultSet {
	public String queryName;
	public ResultItem[] items;
	public int totalMatchedObjectCount;
	public Exception error;
}
