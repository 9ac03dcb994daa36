// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.ObjectIdentityConstraint): asks for one object by its reference.
package com.vmware.vise.data.query;

import com.vmware.vise.data.Constraint;

public class ObjectIdentityConstraint extends Constraint {
	public Object target;
}
