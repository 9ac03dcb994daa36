// Stand-in for the vSphere Web Client SDK (com.vmware.vise.usersession.UserSession): the logged-in user's session on the vCenters.
package com.vmware.vise.usersession;

public class UserSession {
	public ServerInfo[] serversInfo;
}
