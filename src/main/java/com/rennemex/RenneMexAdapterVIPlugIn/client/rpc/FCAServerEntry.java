/*
 * Holds one server's identity strings, a set of fibre-channel driver settings and the head of its
 * adapter list as a GWT RPC value object. The next field links entries into a singly linked server
 * list that ends at null.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCAServerEntry  implements IsSerializable
{  
  /* Server Block */
  public char m_acInstanceId[] = new char [128];
  public char m_acOSType[] = new char [32];
  public char m_acOSVersion[] = new char[AdapterConstants.VERSION_NUMBER_SIZE];
  public char m_acDriverVersion[] = new char[AdapterConstants.VERSION_NUMBER_SIZE];
  public char m_acSymbolicName[] = new char[64];
  public FCAAdapterEntry m_FCAAdapterlist;
  public FCAServerEntry  next;
  public int  m_iFcMaxQDepth;
  public int  m_iFcIntDelay;
  public int  m_iFcExtendedLogging;
  public int  m_iFcPortDownRetry;
  public int  m_iFcOperationMode;
  public int  m_iFcEnableMSI;

  /**
   * Field initializers run before this body, so each sized array is allocated and then replaced
   * here by a new zero-length array. The capacities in the declarations are therefore not kept or
   * enforced, and every int setting stays 0.
   */
  public FCAServerEntry()
  {
    m_acInstanceId = "".toCharArray();
    m_acOSType = "".toCharArray();
    m_acOSVersion = "".toCharArray();
    m_acDriverVersion = "".toCharArray();
    m_acSymbolicName = "".toCharArray();
    m_FCAAdapterlist = null;
    next = null;
  }
}
