/*
 * Holds one host's configuration and inventory: identity strings, driver versions, adapter and
 * protocol-port counts, three groups of tuning integers, and five lists of datastores, adapters,
 * virtual switches, VMs and HBAs. The constructor sets the identity and the first tuning values,
 * and updateServerInfo later overwrites only the tuning values in place. The add methods append to
 * the lists, and getDeviceName searches the HBA list by bus and function. All state is public and
 * is read or written directly.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class Server {
	public String m_ServerName;
	public String m_ProductName;
	public String m_Model;
	public String m_Vendor;
	public String m_ProviderVersion;	
	public String m_FCDriverVersion;
	public String m_iSCSIDriverVersion;
	public String m_NICDriverVersion;
	public int m_NumOfFCAdapter;
	public int m_NumOfiSCSIAdapter;
	public int m_NumOfEthernetAdapter;
	public int m_NumOfCnaAdapter;	
	public int m_NumOfCnaFCoEProtocolPort;
	public int m_NumOfCnaiSCSIProtocolPort;
	public int m_NumOfCnaEthernetProtocolPort;
	
	/**
	 * The nested holders are static, so they need no Server instance. Their fields default to
	 * zero, and both the constructor and updateServerInfo assign every one of them.
	 */
	public static class FCParameters {
		public int m_iEnableMSI = 0;
		public int m_iEnableExtendedLogging = 0;
		public int m_iOperationMode = 0;
		public int m_iInterruptDelayTimer = 0;
		public int m_iMaxQueueDepth = 0;
		public int m_iPortDownRetryCount = 0;
		public int m_iFwCaptureMask = 0;
	}	
	
	public static class iSCSIParameters {
		public int m_iEnableExtendedLogging = 0;
		public int m_iCmdTimeout = 0;
		public int m_iKaTimeout = 0;
		public int m_iIscsiFwCaptureMask = 0;
	} 
    
	public static class NICParameters {
		public int m_iEnableHealthMonitoring = 0;
		public int m_iEnableTSO = 0;
		public int m_iEnableHwVLAN = 0;
		public int m_iEnableHwLRO = 0;
		public int m_iEnableFwMinidump = 0;
		public int m_iEnableRcvNetqueue = 0;
		public int m_iEnableRcvMacCheck = 0;
		public int m_iEnableMSI = 0;
		public int m_iEnableMSIX = 0;
		public int m_iJumboDesc10G = 0;
		public int m_iRDesc10G = 0;
		public int m_iTxDesc = 0;
		public int m_iFwCaptureMask = 0;
		public int m_iUserRxQueue = 0;
	} 	
	
	public FCParameters fcParams = null;
	public iSCSIParameters iscsiParams = null;
	public NICParameters nicParams = null;
	
	/**
	 * Vector synchronizes each call, but a whole scan such as getDeviceName is not atomic against
	 * concurrent adds.
	 */
	public Vector<QLDatastore> m_datastoreList = null;
	public Vector<Adapter> m_AdapterList = null;
	
	public Vector<QLVSwitch> m_VSwitchList = null;
	public Vector<QLHostVM> m_HostVMList = null;
	public Vector<QLHostHBA> m_HostHBAList = null;
		
	/**
	 * All twenty-five tuning parameters are int, so a swapped argument still compiles. The FC
	 * group starts with extended logging and then MSI, the reverse of the field order, so passing
	 * MSI first would store it as extended logging.
	 */
	public Server(int iFcExtendedLogging, int iFcEnableMSI, int iFcIntDelay, int iFcMaxQDepth, int iFcOperationMode, 
			int iFcPortDownRetry, int iFcFwCaptureMask,
			int iIscsiExtendedLogging, int iIscsiCmdTimeout, int iKaTimeout, int iScsiFwCaptureMask, 
			int iNicEnableHealthMonitoring, int iNicEnableTSO, int iNicEnableHwVLAN, int iNicEnableHwLRO,
			int iNicEnableFwMinidump, int iNicEnableRcvNetqueue, int iNicEnableRcvMacCheck, 
			int iNicEnableMSI, int iNicEnableMSIX, int iNicJumboDesc10G, int iNicRDesc10G, int iNicTxDesc, 
			int iNicFwCaptureMask, int iNicUserRxQueue,
			String ServerName,
			String ProductName,
			String Model,
			String Vendor,
			String ProviderVersion)			
	{
		m_ServerName = ServerName;
		m_ProductName = ProductName;
		m_Model = Model;
		m_Vendor = Vendor;		
		m_ProviderVersion = ProviderVersion;		
		// Driver versions and counts are not parameters: they start as empty strings and zero
		// until a caller sets the public fields.
		m_FCDriverVersion = "";
		m_iSCSIDriverVersion = "";
		m_NICDriverVersion = "";
		m_NumOfFCAdapter = 0;
		m_NumOfiSCSIAdapter = 0;
		m_NumOfEthernetAdapter = 0;
		m_NumOfCnaAdapter = 0;
		m_NumOfCnaFCoEProtocolPort = 0;
		m_NumOfCnaiSCSIProtocolPort = 0;
		m_NumOfCnaEthernetProtocolPort = 0;				
		
		fcParams = new FCParameters();
		fcParams.m_iEnableExtendedLogging = iFcExtendedLogging;
		fcParams.m_iEnableMSI = iFcEnableMSI;
		fcParams.m_iInterruptDelayTimer = iFcIntDelay;
		fcParams.m_iMaxQueueDepth = iFcMaxQDepth;
		fcParams.m_iOperationMode = iFcOperationMode;
		fcParams.m_iPortDownRetryCount = iFcPortDownRetry;
		fcParams.m_iFwCaptureMask = iFcFwCaptureMask;
		
		iscsiParams = new iSCSIParameters();
		iscsiParams.m_iEnableExtendedLogging = iIscsiExtendedLogging;
		iscsiParams.m_iCmdTimeout = iIscsiCmdTimeout;
		iscsiParams.m_iKaTimeout = iKaTimeout;
		iscsiParams.m_iIscsiFwCaptureMask = iScsiFwCaptureMask;
		
		nicParams = new NICParameters();
		nicParams.m_iEnableHealthMonitoring = iNicEnableHealthMonitoring;
		nicParams.m_iEnableTSO = iNicEnableTSO;
		nicParams.m_iEnableHwVLAN = iNicEnableHwVLAN;
		nicParams.m_iEnableHwLRO = iNicEnableHwLRO;
		nicParams.m_iEnableFwMinidump = iNicEnableFwMinidump;
		nicParams.m_iEnableRcvNetqueue = iNicEnableRcvNetqueue;
		nicParams.m_iEnableRcvMacCheck = iNicEnableRcvMacCheck;
		nicParams.m_iEnableMSI = iNicEnableMSI;
		nicParams.m_iEnableMSIX = iNicEnableMSIX;
		nicParams.m_iJumboDesc10G = iNicJumboDesc10G;
		nicParams.m_iRDesc10G = iNicRDesc10G;
		nicParams.m_iTxDesc = iNicTxDesc;
		nicParams.m_iFwCaptureMask = iNicFwCaptureMask;
		nicParams.m_iUserRxQueue = iNicUserRxQueue;
		
		// The lists start empty rather than null, so the adds and getDeviceName work at once.
		// m_AdapterList has no add method and is filled through its public field.
		m_datastoreList = new Vector<QLDatastore>();
		m_AdapterList = new Vector<Adapter>();
		m_VSwitchList = new Vector<QLVSwitch>();		
		m_HostVMList = new Vector<QLHostVM>();
		m_HostHBAList = new Vector<QLHostHBA>();
	}
	
	/**
	 * Appends without checking for null or duplicates, as do the other add methods; Vector accepts
	 * both.
	 */
	public void addDatastore(QLDatastore datastore)
	{		
		m_datastoreList.add(datastore);
	}
	
	public void addHostVM(QLHostVM hostvm)
	{
		m_HostVMList.add(hostvm);		
	}
	
	public void addVSwitch(QLVSwitch vswitch)
	{
		m_VSwitchList.add(vswitch);		
	}
	
	public void addHostHBA(QLHostHBA hba)
	{
		m_HostHBAList.add(hba);		
	}
	
	/**
	 * Returns the name of the first HBA that matches both bus and function, or an empty string if
	 * none does, so duplicates resolve to the earliest one added. Example: with HBAs at (3, 0) and
	 * (3, 1), getDeviceName(3, 1) returns the second one's name and getDeviceName(4, 0) returns
	 * "". A null list element throws NullPointerException at the field read.
	 */
	public String getDeviceName(int bus, int func)
	{
		String res = "";
		for (int i = 0; i < m_HostHBAList.size(); i++)
		{
			QLHostHBA hba = m_HostHBAList.elementAt(i);
			if ((hba.m_HBABus == bus) && (hba.m_HBAFunction == func))
			{
				res = hba.m_HBADeviceName;
				break;
			}
		}
		return res;
	}
	
	/**
	 * Writes into the existing holder objects instead of replacing them, so code already holding
	 * fcParams, iscsiParams or nicParams sees the new values. Identity, driver versions, counts
	 * and lists are left untouched. The arguments follow the constructor's tuning order.
	 */
	public void updateServerInfo(int iFcExtendedLogging, int iFcEnableMSI, int iFcIntDelay, 
			int iFcMaxQDepth, int iFcOperationMode, int iFcPortDownRetry, int iFcFwCaptureMask,
			int iIscsiExtendedLogging, int iIscsiCmdTimeout,int iKaTimeout, int iScsiFwCaptureMask, 
			int iNicEnableHealthMonitoring, int iNicEnableTSO, int iNicEnableHwVLAN, int iNicEnableHwLRO,
			int iNicEnableFwMinidump, int iNicEnableRcvNetqueue, int iNicEnableRcvMacCheck, 
			int iNicEnableMSI, int iNicEnableMSIX, int iNicJumboDesc10G, int iNicRDesc10G, int iNicTxDesc, 
			int iNicFwCaptureMask, int iNicUserRxQueue)
	{
		fcParams.m_iEnableExtendedLogging = iFcExtendedLogging;
		fcParams.m_iEnableMSI = iFcEnableMSI;
		fcParams.m_iInterruptDelayTimer = iFcIntDelay;
		fcParams.m_iMaxQueueDepth = iFcMaxQDepth;
		fcParams.m_iOperationMode = iFcOperationMode;
		fcParams.m_iPortDownRetryCount = iFcPortDownRetry;
		fcParams.m_iFwCaptureMask = iFcFwCaptureMask;

		iscsiParams.m_iEnableExtendedLogging = iIscsiExtendedLogging;
		iscsiParams.m_iCmdTimeout = iIscsiCmdTimeout;
		iscsiParams.m_iKaTimeout = iKaTimeout;
		iscsiParams.m_iIscsiFwCaptureMask = iScsiFwCaptureMask;

		nicParams.m_iEnableHealthMonitoring = iNicEnableHealthMonitoring;
		nicParams.m_iEnableTSO = iNicEnableTSO;
		nicParams.m_iEnableHwVLAN = iNicEnableHwVLAN;
		nicParams.m_iEnableHwLRO = iNicEnableHwLRO;
		nicParams.m_iEnableFwMinidump = iNicEnableFwMinidump;
		nicParams.m_iEnableRcvNetqueue = iNicEnableRcvNetqueue;
		nicParams.m_iEnableRcvMacCheck = iNicEnableRcvMacCheck;
		nicParams.m_iEnableMSI = iNicEnableMSI;
		nicParams.m_iEnableMSIX = iNicEnableMSIX;
		nicParams.m_iJumboDesc10G = iNicJumboDesc10G;
		nicParams.m_iRDesc10G = iNicRDesc10G;
		nicParams.m_iTxDesc = iNicTxDesc;
		nicParams.m_iFwCaptureMask = iNicFwCaptureMask;
		nicParams.m_iUserRxQueue = iNicUserRxQueue;
	}
	
	/**
	 * The JVM calls this at most once, when it finds this Server unreachable. Emptying the lists
	 * also empties them for any other object still holding one of these Vectors.
	 */
	protected void finalize() throws Throwable {
		m_datastoreList.removeAllElements();
		m_AdapterList.removeAllElements();
		
		m_VSwitchList.removeAllElements();
		m_HostVMList.removeAllElements();
		m_HostHBAList.removeAllElements();
		
		m_datastoreList = null;
		m_AdapterList = null;
		
		m_VSwitchList = null;
		m_HostVMList = null;
		m_HostHBAList = null;
		
		m_ServerName = null;
		m_ProductName = null;
		m_Model = null;
		m_Vendor = null;
		m_ProviderVersion = null;
		
		fcParams = null;
		
		super.finalize();
	}
} //end of class
