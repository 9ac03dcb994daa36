/*
 * Describes one port: its numeric status and link settings, its identifying strings and the
 * targets reached through it. The constructor stores the numbers and instance ids unchanged and
 * passes the name, id and serial strings through GeneralUtils.stripChars. It also starts an empty
 * target list, which addTarget then fills.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.rennemex.RenneMexAdapterVIPlugIn.client.util.GeneralUtils;

import java.util.Vector;

public class FCAPort {

	
	public int m_iPortNumber = 0;
	public int m_iPortStatus = 0;
	public int m_iLinkStatus = 0;
	public int m_iSFPState = 0;
	public int m_iFCMode = 0;
	public int m_iCurrentLinkRate = 0;
	public int m_iProgrammedLinkRate = 0;
	public int m_iConnectionMode = 0;
	public int m_iProgrammedConnectionOption = 0;
	public int m_iFrameSize = 0;
	public int m_iExecutionThrottle = 0;
	
	
	public String m_acInstanceId = null;
	public String m_acAdapterInstanceId = null;	
	public String m_acNodeName = null;
	public String m_acPortName = null;
	public String m_acPortId = null;
	public String m_acSerialnumber = null;
	
	
	/**
	 * Created empty in the constructor; addTarget appends in call order and does not check for
	 * repeats.
	 */
	public Vector                 m_TargetList = null;

	
	public FCAPort(int PortNumber, int PortStatus, int LinkStatus, int SFPState, int FCMode, int CurrentLinkRate, int ProgrammedLinkRate,
					int ConnectionMode, int ProgrammedConnectionOption, int FrameSize, int ExecutionThrottle, String InstanceId, String adapterInstanceId,
					String NodeName, String PortName, String PortId, String Serialnumber)
	{
		m_acInstanceId = InstanceId;
		m_acAdapterInstanceId = adapterInstanceId;
		
		m_iPortNumber = PortNumber;
		m_iPortStatus = PortStatus;
		m_iLinkStatus = LinkStatus;
		m_iSFPState = SFPState;
		m_iFCMode = FCMode;
		m_iCurrentLinkRate = CurrentLinkRate;
		m_iProgrammedLinkRate = ProgrammedLinkRate;
		m_iConnectionMode = ConnectionMode;
		m_iProgrammedConnectionOption = ProgrammedConnectionOption;
		m_iFrameSize = FrameSize;
		m_iExecutionThrottle = ExecutionThrottle;
		
		// Only these four strings go through stripChars, while the two instance ids above keep
		// their input form.
		m_acNodeName = GeneralUtils.stripChars(NodeName);
		m_acPortName = GeneralUtils.stripChars(PortName);
		m_acPortId = GeneralUtils.stripChars(PortId);
		m_acSerialnumber = GeneralUtils.stripChars(Serialnumber);
		
		m_TargetList = new Vector();
		
	}
	
	public void addTarget(FCATarget target)
	{
		m_TargetList.add(target);
	}
	
	protected void finalize() throws Throwable
	{
		// Empties the target list before dropping it and the strings, then chains to
		// Object.finalize.
		m_TargetList.removeAllElements();
		m_acInstanceId = null;
		m_acAdapterInstanceId = null;
		m_TargetList = null;
		
		m_acNodeName = null;
		m_acPortName = null;
		m_acPortId = null;
		m_acSerialnumber = null;
		super.finalize();
	}
	
	
}
