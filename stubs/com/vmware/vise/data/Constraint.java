// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.Constraint): a query constraint that names the type of the objects asked for.
package com.vmware.vise.data;

public class Constraint {
	public String targetType;
}
