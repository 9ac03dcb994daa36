// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.ResultItem): one object found and the properties asked for.
package com.vmware.vise.data.query;

public class ResultItem {
	public Object resourceObject;
	public PropertyValue[] properties;
}
