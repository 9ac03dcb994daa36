/*
 * Asks over GWT RPC to save a capture for one adapter instance, naming captureFileName and
 * carrying the m_OnDemand flag.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCASaveCaptureRequest implements IsSerializable {
	public String captureFileName;
	public char[] acInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public boolean m_OnDemand;
}
