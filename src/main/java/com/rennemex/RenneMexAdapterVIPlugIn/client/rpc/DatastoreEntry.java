/*
 * Serializable node of a singly linked datastore list, headed by
 * ServerEntry.m_ServerDatastoreList; each node also heads its own VM and LUN volume chains, and
 * all text fields start as empty arrays.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of the host's datastore list, with the virtual machines and LUN volumes on it.
 * Capacity and free space are in bytes.
 */
public class DatastoreEntry implements IsSerializable {
	public char[] m_acDatastoreName;
	public char[] m_acDatastoreType;
	public char[] m_acDatastoreUrl;
	public char[] m_acDatastoreStatus;
	public long m_lDatastoreCapacity;
	public long m_lDatastoreFreeSpace;

	public VirtualMachineEntry m_vmList;
	public LunVolumeEntry m_lunvolumeList;

	/**
	 * Link to the following datastore; null marks the last node, so a walk stops when it reaches
	 * null.
	 */
	public DatastoreEntry next;

	public DatastoreEntry() {
		m_acDatastoreName = "".toCharArray();
		m_acDatastoreType = "".toCharArray();
		m_acDatastoreUrl = "".toCharArray();
		m_acDatastoreStatus = "".toCharArray();
		m_vmList = null;
		m_lunvolumeList = null;
		next = null;
	}
}
