/*
 * Wraps one FCAPort and maps its m_-prefixed public fields to bean getters and setters that write
 * through to the wrapped object. At construction the port's m_TargetList becomes an array of
 * FCATargetData wrappers, one per FCATarget element. The array is built once, and later changes to
 * the list do not reach it.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCATarget;

import java.util.ArrayList;

public class FCAPortData {
	
	private FCAPort entry;

	/**
	 * Null when m_TargetList is null; empty when the list is empty or holds no FCATarget elements.
	 */
	private FCATargetData[] fcaTargetData;

	/**
	 * A null entry throws NullPointerException here, because m_TargetList is read straight away.
	 */
	public FCAPortData(FCAPort entry){
		this.entry = entry;
		
		if(null != this.entry.m_TargetList){
			ArrayList<FCATargetData> dataList = new ArrayList<FCATargetData>();
			// Because the loop iterates over Object, non-FCATarget elements are dropped instead of
			// causing a ClassCastException; list order is preserved.
			for(Object obj : this.entry.m_TargetList){
				if(obj instanceof FCATarget){
					FCATarget fcaTarget = (FCATarget)obj;
					FCATargetData data = new FCATargetData(fcaTarget);
					dataList.add(data);
				}
			}
			fcaTargetData = dataList.toArray(new FCATargetData[0]);
		}
	}
	
	/**
	 * The int fields below pass through unchanged; no range or code checks are made, so any int
	 * value is accepted.
	 */
	public int getiPortNumber(){ return this.entry.m_iPortNumber; }
	public void setiPortNumber(int value){ this.entry.m_iPortNumber = value;}	
	public int getiPortStatus(){ return this.entry.m_iPortStatus; }
	public void setiPortStatus(int value){ this.entry.m_iPortStatus = value;}	
	public int getiLinkStatus(){ return this.entry.m_iLinkStatus; }
	public void setiLinkStatus(int value){ this.entry.m_iLinkStatus = value;}	
	public int getiSFPState(){ return this.entry.m_iSFPState; }
	public void setiSFPState(int value){ this.entry.m_iSFPState = value;}	
	public int getiFCMode(){ return this.entry.m_iFCMode; }
	public void setiFCMode(int value){ this.entry.m_iFCMode = value;}	
	public int getiCurrentLinkRate(){ return this.entry.m_iCurrentLinkRate; }
	public void setiCurrentLinkRate(int value){ this.entry.m_iCurrentLinkRate = value;}	
	public int getiProgrammedLinkRate(){ return this.entry.m_iProgrammedLinkRate; }
	public void setiProgrammedLinkRate(int value){ this.entry.m_iProgrammedLinkRate = value;}	
	public int getiConnectionMode(){ return this.entry.m_iConnectionMode; }
	public void setiConnectionMode(int value){ this.entry.m_iConnectionMode = value;}	
	public int getiProgrammedConnectionOption(){ return this.entry.m_iProgrammedConnectionOption; }
	public void setiProgrammedConnectionOption(int value){ this.entry.m_iProgrammedConnectionOption = value;}	
	public int getiFrameSize(){ return this.entry.m_iFrameSize; }
	public void setiFrameSize(int value){ this.entry.m_iFrameSize = value;}	
	public int getiExecutionThrottle(){ return this.entry.m_iExecutionThrottle; }
	public void setiExecutionThrottle(int value){ this.entry.m_iExecutionThrottle = value;}	
	/**
	 * The String accessors pass null through as is; nothing here supplies a default.
	 */
	public String getInstanceId(){ return this.entry.m_acInstanceId; }
	public void setInstanceId(String value){ this.entry.m_acInstanceId = value;}	
	public String getAdapterInstanceId(){ return this.entry.m_acAdapterInstanceId; }
	public void setAdapterInstanceId(String value){ this.entry.m_acAdapterInstanceId = value;}	
	public String getNodeName(){ return this.entry.m_acNodeName; }
	public void setNodeName(String value){ this.entry.m_acNodeName = value;}	
	public String getPortName(){ return this.entry.m_acPortName; }
	public void setPortName(String value){ this.entry.m_acPortName = value;}	
	public String getPortId(){ return this.entry.m_acPortId; }
	public void setPortId(String value){ this.entry.m_acPortId = value;}	
	public String getSerialNumber(){ return this.entry.m_acSerialnumber; }
	public void setSerialNumber(String value){ this.entry.m_acSerialnumber = value;}	
	public FCATargetData[] getFCATargetData(){ return fcaTargetData; }
	/**
	 * Replaces only this wrapper's array; the entry's m_TargetList is not updated, so the two may
	 * then disagree.
	 */
	public void setFCATargetData(FCATargetData[] value){ this.fcaTargetData = value;}
}
