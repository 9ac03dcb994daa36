// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.RelationalConstraint): asks for the objects of targetType related
// through `relation` to the objects that constraintOnRelatedObject finds. With hasInverseRelation the relation is one of the related
// object (e.g. HostSystem.adapter); without it, one of the target object (e.g. AdapterData.host).
package com.vmware.vise.data.query;

import com.vmware.vise.data.Constraint;

public class RelationalConstraint extends Constraint {
	public Constraint constraintOnRelatedObject;
	public String relation;
	public boolean hasInverseRelation;
}
