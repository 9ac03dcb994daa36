// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.ResourceSpec): which objects a query asks for and which of their properties.
package com.vmware.vise.data;

public class ResourceSpec {
	public Constraint constraint;
	public PropertySpec[] propertySpecs;
}
