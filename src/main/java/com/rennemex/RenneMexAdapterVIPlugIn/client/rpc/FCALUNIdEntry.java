/*
 * One LUN instance id node in a singly linked list that ends at null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCALUNIdEntry implements IsSerializable {
	public long m_lLunsInstID = 0L;
	public FCALUNIdEntry next = null;
}
