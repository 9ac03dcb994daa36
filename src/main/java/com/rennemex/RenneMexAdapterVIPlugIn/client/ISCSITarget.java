/*
 * Describes one iSCSI target by ID, port number, address, name, alias and device state, and
 * gathers its ISCSILun entries. The constructor fills the fields and creates an empty LUN list,
 * addISCSILun appends to it in call order, and finalize empties it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

/************************************************************************
 ** Holds the information of one iSCSI target and its LUNs.
 ************************************************************************/
public class ISCSITarget
{
	public int			m_iTargetId;
	public int			m_iPortNumber;
	public String		m_sInstanceId;
	public String       m_TargetIPAddress;
	public String		m_TargetISCSIName;
	public String		m_TargetAlias;
	public String		m_TargetDeviceState;
	/**
	 * Raw Vector of ISCSILun objects. The constructor sets it to a new empty Vector, so adding a
	 * LUN right after construction does not hit a null list. No check for duplicates is made.
	 */
	public Vector       m_LUNList = null;


    public ISCSITarget(int targetId, int portNumber, String targetInstanceId, String targetIPAddress,
		String targetISCSIName, String targetAlias, String targetDeviceState)
    {
        this.m_iTargetId = targetId;
        this.m_iPortNumber = portNumber;
        this.m_sInstanceId = targetInstanceId;
        this.m_TargetIPAddress = targetIPAddress;
        this.m_TargetISCSIName = targetISCSIName;
        this.m_TargetAlias = targetAlias;
        this.m_TargetDeviceState = targetDeviceState;
        this.m_LUNList = new Vector();
    }

    public void addISCSILun(ISCSILun lun)
    {
        m_LUNList.add(lun);
    }

    protected void finalize() throws Throwable
    {
        m_LUNList.removeAllElements();
        m_sInstanceId = null;
        m_TargetIPAddress= null;
        m_TargetISCSIName= null;
        m_TargetAlias= null;
        m_TargetDeviceState= null;
        super.finalize();
    }
}
