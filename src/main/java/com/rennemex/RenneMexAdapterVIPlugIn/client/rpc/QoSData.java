/*
 * Four parallel arrays indexed alike per virtual port, all null until the server sets them;
 * returnCode gives the outcome.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * QoS settings of a port: one type, value and status per virtual port WWPN.
 */
public class QoSData implements IsSerializable {
	public int returnCode;
	public int qosVendor;
	public byte[] qosTypes;
	public byte[] qosValues;
	public byte[] qosStatuses;
	public String[] vPortWWPNs;

	public QoSData() {
	}
}
