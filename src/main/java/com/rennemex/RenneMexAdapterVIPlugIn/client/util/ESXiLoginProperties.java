/*
 * Keeps one static set of refused host names for all callers; synchronized guards the HashSet, and
 * a name added twice is stored once.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Login state per ESXi host: the hosts whose CIM login was refused for want of authorization.
 */
public class ESXiLoginProperties {

	private static final Set<String> s_failedByAuthorization = new HashSet<String>();

	public static synchronized void setESXFailedByAuthorization(String hostName) {
		s_failedByAuthorization.add(hostName);
	}
}
