// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.Response): the answer to a RequestSpec, one ResultSet per query.
package com.vmware.vise.data.query;

public class Response {
	public ResultSet[] resultSet;
}
