// Stand-in for the vSphere Web Client SDK (com.vmware.vise.usersession.ServerInfo): one vCenter of the user's session.
package com.vmware.vise.usersession;

public class ServerInfo {
	public String serviceGuid;
	public String serviceUrl;
	public String sessionCookie;
}
