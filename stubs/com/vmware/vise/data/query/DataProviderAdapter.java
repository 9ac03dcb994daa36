// Stand-in for the vSphere Web Client SDK (com.vmware.vise.data.query.DataProviderAdapter): a provider that answers data queries.
package com.vmware.vise.data.query;

public interface DataProviderAdapter {
	Response getData(RequestSpec request) throws Exception;
}
