/*
 * Plain holder whose constructor keeps the caller's target array by reference, without copying or
 * a null check, so code reading m_targets must handle null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * One storage HBA of the host: its device name, PCI bus and function, and the targets that have
 * LUNs (null when none has).
 */
public class QLHostHBA {
	public String m_HBADeviceName;
	public int m_HBABus;
	public int m_HBAFunction;
	public QLHostHBATarget[] m_targets;

	public QLHostHBA(String deviceName, int bus, int function, QLHostHBATarget[] targets) {
		m_HBADeviceName = deviceName;
		m_HBABus = bus;
		m_HBAFunction = function;
		m_targets = targets;
	}
}
