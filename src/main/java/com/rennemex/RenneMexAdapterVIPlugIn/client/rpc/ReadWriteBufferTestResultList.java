/*
 * Wrapper around one head node; value stays null until assigned, and the following nodes are
 * reached through next.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Holds the head of the read/write buffer test results (ReadWriteBufferTestResult.next chain).
 */
public class ReadWriteBufferTestResultList implements IsSerializable {
	public ReadWriteBufferTestResult value;

	public ReadWriteBufferTestResultList() {
	}
}
