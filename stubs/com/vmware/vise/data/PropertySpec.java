// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.PropertySpec): the properties asked for on objects of one type.
package com.vmware.vise.data;

public class PropertySpec {
	public String type;
	public String[] propertyNames;
}
