/*
 * Plain record of one virtual machine, filled once by a positional constructor of twenty
 * arguments. Callers must match that order exactly, since most arguments are Strings and a swap
 * still compiles. QLHostVM reuses this record and passes null for the LUN UUIDs.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * One virtual machine as seen on a datastore. CPU count and memory size are kept as the text the
 * host gave; vDiskLUNUUIDs holds the UUIDs of the LUNs behind its virtual disks.
 */
public class QLVirtualMachine {
	public String m_sCPU;
	public String m_sMemory;
	public String m_sName;
	public String m_sOsType;
	public String m_sGuestFullName;
	public String m_sGuestId;
	public String m_sGuestState;
	public String m_sHostName;
	public String m_sIpAddress;
	public String m_sNpivNodeName;
	public String m_sNpivPortName;
	public String m_sOverallStatus;
	public String m_sPathName;
	public String m_sPowerState;
	public String m_sUrl;
	public String m_sUserName;
	public String m_sVersion;
	/**
	 * The NPIV node and port names appear twice: as text in m_sNpivNodeName and m_sNpivPortName,
	 * and as long arrays here. The constructor does not check that the two agree.
	 */
	public long[] m_alNpivNodeNames;
	public long[] m_alNpivPortNames;
	public String[] m_asVDiskLUNUUIDs;

	public QLVirtualMachine(String cpu, String memory, String name, String osType, String guestFullName,
			String guestId, String guestState, String hostName, String ipAddress, String npivNodeName,
			String npivPortName, String overallStatus, String pathName, String powerState, String url,
			String userName, String version, long[] npivNodeNames, long[] npivPortNames, String[] vDiskLUNUUIDs) {
		m_sCPU = cpu;
		m_sMemory = memory;
		m_sName = name;
		m_sOsType = osType;
		m_sGuestFullName = guestFullName;
		m_sGuestId = guestId;
		m_sGuestState = guestState;
		m_sHostName = hostName;
		m_sIpAddress = ipAddress;
		m_sNpivNodeName = npivNodeName;
		m_sNpivPortName = npivPortName;
		m_sOverallStatus = overallStatus;
		m_sPathName = pathName;
		m_sPowerState = powerState;
		m_sUrl = url;
		m_sUserName = userName;
		m_sVersion = version;
		// All three arrays are kept by reference, not copied, and may be null.
		m_alNpivNodeNames = npivNodeNames;
		m_alNpivPortNames = npivPortNames;
		m_asVDiskLUNUUIDs = vDiskLUNUUIDs;
	}
}
