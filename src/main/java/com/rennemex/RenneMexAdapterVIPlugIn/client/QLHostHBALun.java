/*
 * Plain pair filled by its constructor; both fields stay public and can be reassigned.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * One LUN of a host HBA target: LUN number and the key of the SCSI LUN.
 */
public class QLHostHBALun {
	public int m_iLunId;
	public String m_sLunKey;

	public QLHostHBALun(int lunId, String lunKey) {
		m_iLunId = lunId;
		m_sLunKey = lunKey;
	}
}
