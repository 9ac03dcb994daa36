/*
 * Single-slot wrapper around one LoopbackTestResult, with no constructor logic.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Holds the loopback test result in value, which stays null until assigned.
 */
public class LoopbackTestResultList implements IsSerializable {
	public LoopbackTestResult value;

	public LoopbackTestResultList() {
	}
}
