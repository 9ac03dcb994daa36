/*
 * Plain holder of three names for one LUN, filled once by the constructor; all fields stay public
 * and can be reassigned.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * One LUN that backs a datastore.
 */
public class QLLunVolume {
	public String m_sDeviceName;
	public String m_sDisplayName;
	public String m_sSerialNumber;

	public QLLunVolume(String deviceName, String displayName, String serialNumber) {
		m_sDeviceName = deviceName;
		m_sDisplayName = displayName;
		m_sSerialNumber = serialNumber;
	}
}
