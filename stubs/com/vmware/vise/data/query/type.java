// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.type): names the object types a data provider serves (comma-separated).
package com.vmware.vise.data.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface type {
	String value();
}
