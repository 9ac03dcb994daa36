/*
 * Holds one Fibre Channel target as reported to the client: bus, target and loop identifiers, WWN,
 * vendor and product strings, a flags word and a set of SCM statistics counters, plus the LUNs
 * found behind it. The constructor copies every value into public fields and creates an empty LUN
 * list. addFcLun then appends to that list, and isActive reads bit 0 of the flags word. Because it
 * implements GWT's IsSerializable marker, instances can travel across GWT RPC.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Vector;

public class FcTarget implements IsSerializable
{
    public int			m_iBusNumber;
    public int			m_iTargetId;
    public int			m_iTargetType;
    public String		m_sInstanceId;
	public String		m_TargetNodeWWN;
	public String		m_TargetPortId;
	public String		m_TargetPortWWN;
	public String		m_TargetSerialNumber;
	public String		m_TargetProductId;
	public String		m_TargetRevision;
	public String		m_TargetVendorId;
        public int          m_iLocal;
        /**
         * Declared long although the constructor takes the loop ID as int, so the value is widened
         * on assignment and stays within the int range when set here.
         */
        public long         m_iLoopID;
        public int          m_iTargetFlags;    // Bit 0 set means the target is active
  
	// Statistics Fields
        public int m_iScmCurrentEvents; 
        public int m_iScmLinkEventType; 
        public int m_iScmLinkEventThreshold; 
        public int m_iScmDeliveryReason;
        public int m_iScmPeerCongestionEventType;
        public int m_iScmPeerCongestionEventPeriod;
        public int m_iScmCurrentState;
        public int m_iScmSecsSinceLastEvent;
        
    /**
     * Raw Vector of FcLun objects. It is null only until the constructor replaces it with an empty
     * Vector, so addFcLun can be called on any constructed target.
     */
    public Vector       m_LUNList = null;

    public FcTarget(int busNumber, int targetId, int targetType, 
					String targetInstanceId, String targetNodeWWN,  
					String targetPortId, String targetPortWWN,  
					String targetSerialNumber, String targetProductId, 
					String targetRevision, String targetVendorId, 
        			int Local, int LoopID, int iTargetFlags,
        			int iScmCurrentEvents, int iScmLinkEventType,
                   	int iScmLinkEventThreshold, int iScmDeliveryReason,
                   	int iScmPeerCongestionEventType,
                   	int iScmPeerCongestionEventPeriod, int iScmCurrentState,
                   	int iScmSecsSinceLastEvent) 
    {
        this.m_iBusNumber = busNumber;
        this.m_iTargetId = targetId;
	    this.m_iTargetType = targetType;
        this.m_sInstanceId = targetInstanceId;
        this.m_TargetNodeWWN = targetNodeWWN;
        this.m_TargetPortId = targetPortId;
        this.m_TargetPortWWN = targetPortWWN;
        this.m_TargetSerialNumber = targetSerialNumber;
        this.m_TargetProductId = targetProductId;
        this.m_TargetRevision = targetRevision;
        this.m_TargetVendorId = targetVendorId;
        this.m_iLocal = Local;
        this.m_iLoopID = LoopID;
        this.m_iTargetFlags = iTargetFlags;

        this.m_iScmCurrentEvents = iScmCurrentEvents;
        this.m_iScmLinkEventType = iScmLinkEventType;
        this.m_iScmLinkEventThreshold = iScmLinkEventThreshold;
        this.m_iScmDeliveryReason = iScmDeliveryReason;
        this.m_iScmPeerCongestionEventType = iScmPeerCongestionEventType;
        this.m_iScmPeerCongestionEventPeriod = iScmPeerCongestionEventPeriod;
        this.m_iScmCurrentState = iScmCurrentState;
        this.m_iScmSecsSinceLastEvent = iScmSecsSinceLastEvent;
        
        this.m_LUNList = new Vector();
    }

    public void addFcLun(FcLun lun) 
    {
        m_LUNList.add(lun);
    }

    protected void finalize() throws Throwable
    {
        // Empties the LUN list and drops the string references, then hands on to the superclass
        // finalizer, which runs last.
        m_LUNList.removeAllElements();
        m_sInstanceId = null;
        m_TargetNodeWWN= null;
        m_TargetPortId= null;
        m_TargetPortWWN= null;
        m_TargetSerialNumber= null;
        m_TargetProductId= null;
        m_TargetRevision= null;
        m_TargetVendorId= null;
        super.finalize();
    }
    
    public boolean isActive()
    {
        // Masks everything but bit 0. Flags 0x5 give 0x5 & 0x1 = 1, so the target is active; flags
        // 0x4 give 0, so it is inactive, whatever the higher bits hold.
        if( (m_iTargetFlags & 0x1) == 0x1)
            return true;
        else
            return false;    	
    }

}
