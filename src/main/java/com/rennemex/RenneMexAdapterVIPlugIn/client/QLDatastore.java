/*
 * Groups one datastore's description with the virtual machines and LUN volumes found on it. Both
 * lists start empty in the constructor and grow only through addVM and addLunVolume, which append
 * without checking for duplicates.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

/**
 * One datastore of the host, with the virtual machines and LUN volumes on it. Sizes are in bytes.
 */
public class QLDatastore {
	public String m_sName;
	public String m_sType;
	public String m_sUrl;
	public String m_sStatus;
	public long m_lCapacity;
	public long m_lFreeSpace;
	public Vector<QLVirtualMachine> m_vmList = null;
	public Vector<QLLunVolume> m_lunVolumeList = null;

	public QLDatastore(String name, String type, String url, String status, long capacity, long freeSpace) {
		m_sName = name;
		m_sType = type;
		m_sUrl = url;
		m_sStatus = status;
		m_lCapacity = capacity;
		m_lFreeSpace = freeSpace;
		m_vmList = new Vector<QLVirtualMachine>();
		m_lunVolumeList = new Vector<QLLunVolume>();
	}

	public void addVM(QLVirtualMachine vm) {
		m_vmList.add(vm);
	}

	public void addLunVolume(QLLunVolume lunVolume) {
		m_lunVolumeList.add(lunVolume);
	}
}
