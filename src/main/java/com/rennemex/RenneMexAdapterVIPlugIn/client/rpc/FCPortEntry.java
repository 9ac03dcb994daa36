/*
 * Holds one port's identity and boot strings, PCI location, link and speed values, driver tunables
 * and SCM state in a single GWT RPC value object. m_FCTargetList heads a chain of
 * FCPortTargetEntry nodes, and each of those heads its own chain of FCPortLUNEntry nodes, so a
 * port carries a port-target-LUN tree. Ports themselves chain through next. m_DCBXParamsResponse
 * hangs a DCBX response off the port and stays null until something assigns it.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCPortEntry implements IsSerializable
{  
  /* Port Block */
  public char m_acInstanceId[] = new char [128];
  public char m_acSerialNumber[] = new char [64];
  public char m_acAdapterModel[] = new char [64];
  public char m_acENodeMACAddress[] = new char [64];
  public char m_acNodeName[] = new char [32];
  public char m_acPortName[] = new char [32];
  /**
   * The 2048 here, like the other declared sizes, does not survive construction: the constructor
   * replaces the array. Readers must use the array's length and not assume a capacity.
   */
  public char m_acVPDData[] = new char [2048];
  public char m_acDriverVersion[] = new char [32];
  public char m_acPrimaryBoot[] = new char [32];
  public char m_acAlternateBoot1[] = new char [32];
  public char m_acAlternateBoot2[] = new char [32];
  public char m_acAlternateBoot3[] = new char [32];
  public char m_fwPreloadTableVersion[] = new char[AdapterConstants.VERSION_NUMBER_SIZE];
  /**
   * m_acFirmwareVersion is the only char array the constructor leaves alone. It keeps
   * VERSION_NUMBER_SIZE slots of char value 0 instead of becoming empty, so a length check alone
   * cannot tell whether it was filled.
   */
  public char m_acFirmwareVersion[] = new char[AdapterConstants.VERSION_NUMBER_SIZE];
  /**
   * The constructor does not touch these three arrays either, so they keep their full sizes filled
   * with zeros: MAC_ADDRESS_SIZE bytes, and 32 longs each for the two version arrays.
   */
  public byte m_abVNPortMacAddr[] = new byte[AdapterConstants.MAC_ADDRESS_SIZE];
  public long m_alMPIVersion[] = new long[32];
  public long m_alEDCVersion[] = new long[32];
  public char m_acPrincipalFabricWWN[] = new char [32];
  public char m_acAdjacentFabricWWN[] = new char [32];
  public int m_iEnableDPort;
  public int m_iEnableDistanceSupport;
  public int m_iMinSpeed;
  public char m_acMaxBusWidth[] = new char [64];
  public char m_acMaxBusSpeed[] = new char [64];
  public char m_acNegotiatedWidth[] = new char [64];
  public char m_acNegotiatedSpeed[] = new char [64];
  
  public int  m_iHANDLE;
  public int  m_iPhyPortNumber;
  public int  m_iPCIBusNumber;
  public int  m_iPCIDeviceNumber;
  public int  m_iPCIFunctionNumber;
  public int  m_iPortType;
  public int  m_iLinkStatus;
  public int  m_iLinkState2;
  public int  m_iLinkState3;
  /**
   * Both speeds are long while most tunables are int. Narrowing them into an int would truncate
   * any value above Integer.MAX_VALUE.
   */
  public long m_lSpeed;
  public long m_lMaxSpeed;
  public int  m_iDeviceID;
  public int  m_iChipType;
  public int  m_iConnectionMode;
  public int  m_iEnableExtendedLogging;
  public int  m_iLoginRetryCount;
  public int  m_iDataRate;
  public int  m_iConnectionOption;
  public int  m_iFrameSize;
  public int  m_iEnableLipReset;
  public int  m_iEnableLipFullLogin;
  public int  m_iEnableLR;
  public int  m_iSubsystemID;
  public int  m_iDisableBIOS;
  public int  m_iEnableSelectableBoot;
  public int  m_iPrimaryBootLunNumber;
  public int  m_iAlternateBoot1LunNumber;
  public int  m_iAlternateBoot2LunNumber;
  public int  m_iAlternateBoot3LunNumber;
  public int  m_iOperationMode;
  public int  m_iInterruptDelayTimer;
  public int  m_iEnableMSI;
  public int  m_iMaxQueueDepth;
  public int  m_iDMIDataSize;
  public int  m_iIsVirtualPort;
  public int  m_iPersonalityType;
  public int  m_iFECSupport;
  public int  m_iBBCRSupport;
  public int  m_iBBCRConfiguredSCN;
  public int  m_iDisplayPersonalityChangeOption;
  public int  m_iFCFPrimVLANId;
  public int  m_iFCFPriSelEnable;
  public int  m_iVLANId;
  public int  m_iAddressMode;
  public int  m_iEnableFabricAssignWWN;
  public int  m_iEnableFabricAssignBootLun;
  public int  m_iLoopResetDelay;
  public int  m_iEnableTargetReset;
  public int  m_iLinkDownTimeout;
  public int  m_iPortDownRetryCount;
  public int  m_iMaxLunsPerTarget;
  public int  m_iEnableFibreChannelTapeSupport;
  public int  m_iRecvOutOfOrderDataBit;
  public int  m_iSupportedSpeed;
  /**
   * This is the only boolean in the class and it starts false. The m_iEnable and m_iDisable fields
   * are plain ints whose values are not limited to 0 or 1 here.
   */
  public boolean m_bIsBootFromSAN;
  public int  m_iDisableSCM;
  /**
   * m_lScmSupport is a long, unlike the int SCM event, threshold and state fields around it. Code
   * moving it into an int loses the high bits.
   */
  public long m_lScmSupport;
  public int  m_iScmCurrentEvents;
  public int  m_iScmLinkEventType;
  public int  m_iScmLinkEventThreshold;
  public int  m_iScmDeliveryReason;
  public int  m_iScmCongestionEventType;
  public int  m_iScmCongestionEventPeriod;
  public int  m_iScmCongestionSeverity;

  public int  m_iScmFabricConnectionFlags;
  public int  m_iScmCurrentState;
  public int  m_iScmSecsSinceLastEvent;

  /* Target Block */
  public FCPortTargetEntry m_FCTargetList;
  /**
   * A null next marks the last port in the chain.
   */
  public FCPortEntry  next;

  /* DCBX Block */
  public DCBXParamsResponse m_DCBXParamsResponse;

  /**
   * Field initializers run before this body, so most char arrays are first allocated at their
   * declared size and then replaced with a zero-length array. String.toCharArray returns a new
   * array on each call, so no two fields share one. Numeric fields stay 0 and m_bIsBootFromSAN
   * stays false.
   */
  public FCPortEntry()
  {
    m_acInstanceId = "".toCharArray();
    m_acSerialNumber = "".toCharArray();
    m_acAdapterModel = "".toCharArray();
    m_acENodeMACAddress = "".toCharArray();
    m_acNodeName = "".toCharArray();
    m_acPortName = "".toCharArray();
    m_acVPDData = "".toCharArray();
    m_acDriverVersion = "".toCharArray();
    m_acPrimaryBoot = "".toCharArray();
    m_acAlternateBoot1 = "".toCharArray();
    m_acAlternateBoot2 = "".toCharArray();
    m_acAlternateBoot3 = "".toCharArray();
    m_fwPreloadTableVersion = "".toCharArray();
    m_acPrincipalFabricWWN = "".toCharArray();
    m_acAdjacentFabricWWN = "".toCharArray();
    m_acMaxBusWidth = "".toCharArray();
    m_acMaxBusSpeed = "".toCharArray();
    m_acNegotiatedWidth = "".toCharArray();
    m_acNegotiatedSpeed = "".toCharArray();
    // Both child references start null. Readers should treat null as an empty target list and as
    // the absence of DCBX data, not dereference them directly.
    m_FCTargetList = null;
    m_DCBXParamsResponse = null;
    next = null;
  }
}
