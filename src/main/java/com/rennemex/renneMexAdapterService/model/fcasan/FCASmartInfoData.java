/*
 * Exposes one SMART attribute record as bean properties: each getter and setter reads or writes
 * the matching field of the wrapped FCASmartInfo, so changes made here are seen by any other
 * holder of that object.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASmartInfo;

public class FCASmartInfoData 
{
	private FCASmartInfo entry;

	/**
	 * Keeps the given reference rather than a copy; a null source makes every accessor throw a
	 * NullPointerException.
	 */
	public FCASmartInfoData(FCASmartInfo source)
	{
		entry = source;
	}	
	
	public int getiId()
    {
        return entry.m_iId;
    }

    public void setiId(int m)
    {
        entry.m_iId = m;
    }

	public int getiFlags()
    {
        return entry.m_iFlags;
    }

    public void setiFlags(int m)
    {
        entry.m_iFlags = m;
    }

	public int getiCurrent()
    {
        return entry.m_iCurrent;
    }

    public void setiCurrent(int m)
    {
        entry.m_iCurrent = m;
    }

	public int getiWorst()
    {
        return entry.m_iWorst;
    }

    public void setiWorst(int m)
    {
        entry.m_iWorst = m;
    }

	public int getiThreshold()
    {
        return entry.m_iThreshold;
    }

    public void setiThreshold(int m)
    {
        entry.m_iThreshold = m;
    }

	
	/**
	 * Returns the raw-format byte as stored, without interpreting it.
	 */
	public byte getbRawFormat()
    {
        return entry.m_bRawFormat;
    }
    public void setbRawFormat(byte m)
    {
        entry.m_bRawFormat = m;
    }	
	public String getAttributeName()
    {
        return entry.m_acAttributeName;
    }
    public void setAttributeName(String m)
    {
        entry.m_acAttributeName = m;
    }	
	public String getRawDataText()
    {
        return entry.m_acRawDataText;
    }
    public void setRawDataText(String m)
    {
        entry.m_acRawDataText = m;
    }
	

}
