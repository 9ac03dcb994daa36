package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * IDL interface for the ESwitch Port Statistics extension request parameters.
 */

public class NparESwitchPortStatisticsRequest implements IsSerializable {
	/**
	 * Host adapter Serial Number.
	 */
	public String m_adapterSerialNumber;
	
	/**
	 * Host port number.
	 */
	public int m_portNumber;	
	/**
	 * Function id.
	 */
	public int m_functionId;
	
}
