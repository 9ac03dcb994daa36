package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;

public class EthernetPortStatsData implements IsSerializable {
	public int iErrorCode; // error code
	public ArrayList<String> mStatNames; // array of strings containing
											// statistic names
	public ArrayList<Long> mStatValues; // array of long integers containing
										// statistic values

	public EthernetPortStatsData() {
		// Both lists are created here, so readers get empty lists, never null, before any stats
		// are added.
		mStatNames = new ArrayList<String>();
		mStatValues = new ArrayList<Long>();
	}
}
