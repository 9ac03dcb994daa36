/*
 * Holds one SMART attribute reading as public fields: id, flags, current, worst and threshold
 * values, a raw-format byte, and the attribute name and raw data as text, all copied unchanged
 * from the constructor.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

public class FCASmartInfo 
{
	public int m_iId;
  public int m_iFlags;
	public int	m_iCurrent;
	public int	 m_iWorst;
	public int	 m_iThreshold;
	public byte	 m_bRawFormat;
	public String m_acAttributeName = null;
	public String m_acRawDataText   = null;
	
  public FCASmartInfo (int Id,int Flags, int Current,int Worst,int Threshold,byte RawFormat, String sAttributeName, String acRawDataText)
  { 
    m_iId               = Id;
    m_iFlags            = Flags;
    m_iCurrent          = Current;
    m_iWorst            = Worst;
    m_iThreshold        = Threshold;
    m_bRawFormat        = RawFormat;
    m_acAttributeName   = sAttributeName;
    m_acRawDataText     = acRawDataText;
    
  }

  /**
   * Drops both string references before the superclass finalizer runs.
   */
  protected void finalize()
      throws Throwable
  {
	  m_acAttributeName = null;
	  m_acRawDataText = null;
      
      super.finalize();
  }

}
