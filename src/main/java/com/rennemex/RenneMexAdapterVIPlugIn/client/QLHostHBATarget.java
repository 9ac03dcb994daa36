/*
 * Plain holder: which name fields mean anything depends on the target's protocol. The LUN array is
 * stored as passed, without a copy.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * One target seen by a host HBA: iSCSI name for iSCSI targets, node and port world wide names for
 * FC and FCoE targets, and its LUNs.
 */
public class QLHostHBATarget {
	public int m_iTargetId;
	public String m_sISCSIName;
	public long m_lFcoeWWNN;
	public long m_lFcoeWWPN;
	public QLHostHBALun[] m_luns;

	public QLHostHBATarget(int targetId, String iSCSIName, long fcoeWWNN, long fcoeWWPN, QLHostHBALun[] luns) {
		m_iTargetId = targetId;
		m_sISCSIName = iSCSIName;
		m_lFcoeWWNN = fcoeWWNN;
		m_lFcoeWWPN = fcoeWWPN;
		m_luns = luns;
	}
}
