/*
 * Wraps one FCALunAdapter and exposes its public fields as bean-style getters and setters. Each
 * setter writes straight into the wrapped object, so anyone else holding that adapter sees the
 * change. The constructor turns the adapter's adapterInfoList into an array of
 * FCALunAdapterInfoData wrappers once; the array is not refreshed from the list later. The two
 * long-valued fields, lunId and lMaxCache, are carried as decimal strings.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALunAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALunAdapterInfo;

import java.util.ArrayList;

public class FCALunAdapterData {

	/**
	 * The wrapped client object is never replaced after construction, so every getter and setter
	 * below acts on this same instance.
	 */
	private FCALunAdapter entry;
	
	/**
	 * Stays null when adapterInfoList is null, and is an empty array when the list is empty or
	 * holds no FCALunAdapterInfo elements.
	 */
	private FCALunAdapterInfoData[] fcaLunAdapterInfoData;
	
	/**
	 * A null entry throws NullPointerException here, because adapterInfoList is read at once.
	 */
	public FCALunAdapterData(FCALunAdapter entry){
		this.entry = entry;
		if(null != this.entry.adapterInfoList){
			ArrayList<FCALunAdapterInfoData> dataList = new ArrayList<FCALunAdapterInfoData>();
			// Elements of any other type are skipped silently, so the array can be shorter than
			// the list; list order is kept.
			for(Object obj : this.entry.adapterInfoList){
				if(obj instanceof FCALunAdapterInfo){
					FCALunAdapterInfo fcaLunAdapterInfo = (FCALunAdapterInfo)obj;
					FCALunAdapterInfoData data = new FCALunAdapterInfoData(fcaLunAdapterInfo);
					dataList.add(data);
				}
			}
			fcaLunAdapterInfoData = dataList.toArray(new FCALunAdapterInfoData[0]);
		}		
	}
	
	public String getLunId(){ return Long.toString(this.entry.lunId); }
	/**
	 * Long.parseLong throws NumberFormatException for null, empty, fractional or out-of-range
	 * text, and lunId is then left unchanged; for example "42" stores 42 but "4.2" throws.
	 */
	public void setLunId(String value){ this.entry.lunId = Long.parseLong(value);}
	public String getLunTargetWWPN(){ return this.entry.lunTargetWWPN; }
	public void setLunTargetWWPN(String value){ this.entry.lunTargetWWPN = value;}
	public String getLunDisplayName(){ return this.entry.lunDisplayName; }
	public void setLunDisplayName(String value){ this.entry.lunDisplayName = value;}
	public String getLunWWN(){ return this.entry.lunWWN; }
	public void setLunWWN(String value){ this.entry.lunWWN = value;}	
	public String getLunTargetDisplayName(){ return this.entry.lunTargetDisplayName; }
	public void setLunTargetDisplayName(String value){ this.entry.lunTargetDisplayName = value;}	
	public boolean getbIsCached(){ return this.entry.bIsCached; }
	public void setbIsCached(boolean value){ this.entry.bIsCached = value;}	
	public boolean getbIsMirrored(){ return this.entry.bIsMirrored; }
	public void setbIsMirrored(boolean value){ this.entry.bIsMirrored = value;}	
	public int getCacheMode(){ return this.entry.iCacheMode; }
	public void setCacheMode(int value){ this.entry.iCacheMode = value;}	
	public String getMaxCache(){ return Long.toString(this.entry.lMaxCache); }
	/**
	 * Follows the same parsing rule as setLunId: the text must be a whole decimal number within
	 * long range.
	 */
	public void setMaxCache(String value){ this.entry.lMaxCache = Long.parseLong(value);}
	public int getMinReadSize(){ return this.entry.iMinReadSize; }
	public void setMinReadSize(int value){ this.entry.iMinReadSize = value;}
	public int getMaxReadSize(){ return this.entry.iMaxReadSize; }
	public void setMaxReadSize(int value){ this.entry.iMaxReadSize = value;}
	public int getMinWriteSize(){ return this.entry.iMinWriteSize; }
	public void setMinWriteSize(int value){ this.entry.iMinWriteSize = value;}
	public int getMaxWriteSize(){ return this.entry.iMaxWriteSize; }
	public void setMaxWriteSize(int value){ this.entry.iMaxWriteSize = value;}	
	public int getDefaultMinRead(){ return this.entry.iDefaultMinRead; }
	public void setDefaultMinRead(int value){ this.entry.iDefaultMinRead = value;}
	public int getDefaultMaxRead(){ return this.entry.iDefaultMaxRead; }
	public void setDefaultMaxRead(int value){ this.entry.iDefaultMaxRead = value;}
	public int getDefaultMinWrite(){ return this.entry.iDefaultMinWrite; }
	public void setDefaultMinWrite(int value){ this.entry.iDefaultMinWrite = value;}
	public int getDefaultMaxWrite(){ return this.entry.iDefaultMaxWrite; }
	public void setDefaultMaxWrite(int value){ this.entry.iDefaultMaxWrite = value;}	
	public int getSSDSize(){ return this.entry.lSSDSize; }
	public void setSSDSize(int value){ this.entry.lSSDSize = value;}	
	public String getCachedAdapter(){ return this.entry.sCachedAdapter; }
	public void setCachedAdapter(String value){ this.entry.sCachedAdapter = value;}
	public String getsCachedMirrorAdapter(){ return this.entry.sCachedMirrorAdapter; }
	public void setsCachedMirrorAdapter(String value){ this.entry.sCachedMirrorAdapter = value;}
	public FCALunAdapterInfoData[] getFCALunAdapterInfoData(){ return fcaLunAdapterInfoData; }
	/**
	 * Replaces only this wrapper's array; the adapterInfoList in the wrapped entry is left as it
	 * was, so the two may then disagree.
	 */
	public void setFCALunAdapterInfoData(FCALunAdapterInfoData[] value){ this.fcaLunAdapterInfoData = value;}
}
