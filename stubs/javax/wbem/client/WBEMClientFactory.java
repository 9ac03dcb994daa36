// Stand-in for the JSR-48 API (javax.wbem.client.WBEMClientFactory): "CIM-XML" gives the in-process client of the ESXi stand-in.
package javax.wbem.client;

import javax.wbem.WBEMException;

public class WBEMClientFactory
{
	private WBEMClientFactory()
	{
	}

	public static WBEMClient getClient(String protocol) throws WBEMException
	{
		if ("CIM-XML".equalsIgnoreCase(protocol))
			return new stub.esxi.HostClient();
		throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, "protocol not supported: " + protocol);
	}
}
