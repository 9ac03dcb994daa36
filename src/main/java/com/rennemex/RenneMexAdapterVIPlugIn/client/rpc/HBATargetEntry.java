/*
 * Middle level of the HBA chain: luns heads this target's LUN list and next leads to the following
 * target, both null when absent.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of an HBA's target list. iSCSIName is set for iSCSI targets, fcoeWWNN/fcoeWWPN
 * (node and port world wide names) for FC and FCoE targets.
 */
public class HBATargetEntry implements IsSerializable {
	public int targetId;
	public String iSCSIName;
	public long fcoeWWNN;
	public long fcoeWWPN;

	public HBALUNEntry luns;

	public HBATargetEntry next;

	public HBATargetEntry() {
		iSCSIName = "";
		luns = null;
		next = null;
	}
}
