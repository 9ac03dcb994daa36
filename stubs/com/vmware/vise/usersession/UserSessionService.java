// Stand-in for the vSphere Web Client SDK (com.vmware.vise.usersession.UserSessionService): hands out the session that its caller set.
package com.vmware.vise.usersession;

public class UserSessionService {
	private UserSession _userSession;

	public synchronized void setUserSession(UserSession userSession) {
		_userSession = userSession;
	}

	/**
	 * This gives null until setUserSession is called, while the SDK's service gives the logged-in
	 * user's session.
	 */
	public synchronized UserSession getUserSession() {
		return _userSession;
	}
}
