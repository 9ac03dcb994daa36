/*
 * Returns a ping test's results over GWT RPC: packet counts, loss percentage, latency summary,
 * overall status and lists of recorded values.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.ArrayList;

public class NicPingDiagTestResult implements IsSerializable {
	
	/**
	 * Creates all five lists empty, so callers can add to them or iterate them without null
	 * checks. ArrayList is a concrete type that GWT can serialize.
	 */
	public NicPingDiagTestResult(){

		mDataLengthValues = new ArrayList<Integer>(); 
		mSequenceValues = new ArrayList<Integer>(); 
		mReceiveTTLValues = new ArrayList<Integer>();
		mLatencyValues = new ArrayList<Float>();
		mStatusValues = new ArrayList<String>();
	}

	public int m_iPacketsTransmitted;
	public int m_iPacketsReceived;

	public float m_fPercentPacketLoss;

	public float m_fLatencyTotal;
	public float m_fLatencyMin;
	public float m_fLatencyAverage;
	public float m_fLatencyMax;
	public float m_fLatencyDeviation;
	public String m_sOverallStatus;

	public ArrayList<Integer> mDataLengthValues; 
	public ArrayList<Integer> mSequenceValues;
	public ArrayList<Integer> mReceiveTTLValues;
	public ArrayList<Float> mLatencyValues;
	public ArrayList<String> mStatusValues;
}
