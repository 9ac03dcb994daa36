package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;

public class iSCSIPortStatsData implements IsSerializable {

	// names of the port's iSCSI statistics
	public ArrayList<String> mStatNames;
    // values of the statistics named in the list above, in the same order
	public ArrayList<Long> mStatValues;

	public int iErrorCode;

	/**
	 * Both lists start empty, not null. Names and values must be added together so they stay
	 * aligned by index.
	 */
	public iSCSIPortStatsData() {
		mStatNames = new ArrayList<String>();
		mStatValues = new ArrayList<Long>();
	}
}
