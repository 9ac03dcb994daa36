/*
 * Describes one discovered target for GWT RPC: node WWN, port WWN and port ID text, bus and target
 * numbers, state, and SCM event fields.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiscTargetProperty implements IsSerializable {
	public char[] acNodeWWN = new char[32];
	public char[] acPortWWN = new char[32];
	public char[] acPortID = new char[32];
	public int iBusNumber;
	public int iTargetID;
	public int iStatus;
	public int iPortType;
	public int iPortState;
	public long iLocal;
	public int iScmCurrentEvents;
	public int iScmLinkEventType;
	public int iScmLinkEventThreshold;
	public int iScmDeliveryReason;
	public int iScmPeerCongestionEventType;
	public int iScmPeerCongestionEventPeriod;
	public int iScmCurrentState;
	public int iScmSecsSinceLastEvent;

	/**
	 * Swaps the three 32-char buffers for zero-length arrays, so an unset target carries empty
	 * text.
	 */
	public DiscTargetProperty() {
		acNodeWWN = "".toCharArray();
		acPortWWN = "".toCharArray();
		acPortID = "".toCharArray();
	}

}
