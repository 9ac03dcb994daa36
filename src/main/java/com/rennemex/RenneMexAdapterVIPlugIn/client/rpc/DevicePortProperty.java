/*
 * Holds one device port's name, type, link state, speed, fabric WWNs and SCM event fields for
 * transfer over GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class DevicePortProperty implements IsSerializable {
	public int iStatus;
	public char[] acPortName = new char[AdapterConstants.PORT_NAME_SIZE];
	public int iPortType;
	public int iLinkStatus;
	public int iLinkStatus2;
	public int iLinkStatus3;
	/**
	 * Speed is the only long field here, so values above 2147483647 fit.
	 */
	public long lSpeed;
	public int iConnectionMode;
	public int iSupportedSpeed;
	public char[] acPrincipalFabricWWN = new char[32];
	public char[] acAdjacentFabricWWN = new char[32];
	public int iScmCurrentEvents;
	public int iScmLinkEventType;
	public int iScmLinkEventThreshold;
	public int iScmDeliveryReason;
	public int iScmCongestionEventType;
	public int iScmCongestionEventPeriod;
	public int iScmCongestionSeverity;
	public int iScmFabricConnectionFlags;
	public int iScmCurrentState;
	public int iScmSecsSinceLastEvent;

	/**
	 * Replaces the three sized char buffers with zero-length arrays, while the int and long fields
	 * keep Java's default of 0.
	 */
	public DevicePortProperty() {
		acPortName = "".toCharArray();
		acPrincipalFabricWWN = "".toCharArray();;
		acAdjacentFabricWWN = "".toCharArray();;
	}
}
