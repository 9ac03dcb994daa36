/*
 * Leaf of the HBA, target and LUN chain; next is null on the last LUN, and lunKey starts empty.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Node of a target's LUN list: LUN number and the key of the SCSI LUN it is.
 */
public class HBALUNEntry implements IsSerializable {
	public int lunId;
	public String lunKey;

	public HBALUNEntry next;

	public HBALUNEntry() {
		lunKey = "";
		next = null;
	}
}
