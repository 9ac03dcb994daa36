/*
 * Thin wrapper over one FCALunAdapterInfo whose getters and setters read and write the wrapped
 * object's public fields directly, converting lunId between long and decimal string.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALunAdapterInfo;

public class FCALunAdapterInfoData {

private FCALunAdapterInfo entry;
	
	/**
	 * entry is not checked here, so a null argument only fails later, at the first getter or
	 * setter call.
	 */
	public FCALunAdapterInfoData(FCALunAdapterInfo entry){
		this.entry = entry;
	}
	
	public String getAdapterId(){ return this.entry.adapterId; }
	public void setAdapterId(String value){ this.entry.adapterId = value;}	
	public String getServerName(){ return this.entry.serverName; }
	public void setServerName(String value){ this.entry.serverName = value;}
	public String getLunId(){ return Long.toString(this.entry.lunId); }
	public void setLunId(String value){ this.entry.lunId = Long.parseLong(value);}
	public int getAdapterSSDSize(){ return this.entry.adapterSSDSize; }
	public void setAdapterSSDSize(int value){ this.entry.adapterSSDSize = value;}	
}
