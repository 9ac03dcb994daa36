/*
 * Singly linked node; its three char arrays start empty and next is null, which ends the chain
 * that starts at DatastoreEntry.m_lunvolumeList.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of a datastore's LUN volume (extent) list.
 */
public class LunVolumeEntry implements IsSerializable {
	public char[] m_acDeviceName;
	public char[] m_acDisplayName;
	public char[] m_acSerialNumber;

	public LunVolumeEntry next;

	public LunVolumeEntry() {
		m_acDeviceName = "".toCharArray();
		m_acDisplayName = "".toCharArray();
		m_acSerialNumber = "".toCharArray();
		next = null;
	}
}
