// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.PropertyValue): the value of one property of one object.
package com.vmware.vise.data.query;

public class PropertyValue {
	public Object resourceObject;
	public String propertyName;
	public Object value;
}
