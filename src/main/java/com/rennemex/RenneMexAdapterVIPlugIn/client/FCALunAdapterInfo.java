package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * Where a LUN is seen through one adapter, with that adapter's SSD size in whole gigabytes.
 */
public class FCALunAdapterInfo 
{
	public String adapterId;
	public String serverName;
	public long lunId;
	public int adapterSSDSize = 0;
	
	public FCALunAdapterInfo(String id, String server, long size, long LunId)
	{
		adapterId = id;
		serverName = server;
		lunId = LunId;
		size = size + 0x200;					// sizes a few bytes short of a whole GB still count as that GB
		// 1073741312 bytes plus 512 reaches 1073741824 and gives 1. Anything still below 2^30
		// gives 0.
		if (size >= 1073741824L){
			adapterSSDSize = (int)(size/1073741824L);
		}else{
			adapterSSDSize = 0;
		}
		
	}
}
