/*
 * Returns fourteen receive and transmit counters for one switch port over GWT RPC, plus an error
 * code. All of them are ints that start at zero.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * IDL interface for the ESwitch Port Statistics response parameters.
 */

public class NparESwitchPortStatisticsResponse implements IsSerializable {
	
	public int		m_RXUnicastFrames;
	public int		m_RXMulticastFrames;
	public int		m_RXBroadcastFrames;
	public int		m_RXDroppedFrames;
	public int		m_RXErrors;
	public int		m_RXLoopbackFrames;
	public int		m_RXBytesCount;
	public int		m_TXUnicastFrames;
	public int		m_TXMulticastFrames;
	public int		m_TXBroadcastFrames;
	public int		m_TXDroppedFrames;
	public int		m_TXErrors;
	public int		m_TXLoopbackFrames;
	public int		m_TXBytesCount;
	// ErrorCode
	public int iErrorCode;
	
	/**
	 * Explicit zero-argument constructor for GWT deserialization; the trailing semicolon is an
	 * empty declaration.
	 */
	public NparESwitchPortStatisticsResponse() {};
}
