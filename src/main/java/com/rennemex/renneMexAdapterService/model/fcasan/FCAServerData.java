/*
 * Wraps a server record for display and editing. The getters and setters read and write the
 * wrapped FCAServer and its fcParams directly, so edits land on the object passed in. The
 * constructor also wraps each adapter and sums the adapters' SSD pool and used-cache sizes from
 * bytes into gigabytes. getTotalSSD and getCacheLun format those sums, which are fixed at
 * construction.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAServer;

import java.util.ArrayList;
import java.util.Iterator;

public class FCAServerData 
{
	private FCAServer entry;
	private FCAAdapterData[] fcaAdapterData;
	// Computed value during creation.
	protected double totalSSD;  
	/**
	 * Sum of the adapters' m_lCachePoolUsed in units of 1024^3 bytes; it stays 0.0 when the
	 * adapter list is null.
	 */
	protected double cacheLun;
	public FCAServerData(FCAServer Source)
	{
		entry = Source;
		// With a null adapter list, the array stays null and both totals stay 0.0, so
		// getFCAAdapterData can return null.
		if (entry.m_AdapterList != null)
		{
			
			// The 1024.0 makes the product a double, so each long byte sum is divided exactly: a
			// 2147483648-byte pool gives 2.0.
			double GB = 1024*1024*1024.0; // In bytes.
			long lStorageSize = 0;
			long lUsedCache = 0;
			ArrayList wrappers = new ArrayList();
			Iterator i = entry.m_AdapterList.iterator();
			while(i.hasNext())
			{
				Object obj = i.next();
				// Elements of any other type are skipped and add nothing to the wrappers or the
				// totals.
				if (obj instanceof FCAAdapter)
				{
					FCAAdapter adapter = (FCAAdapter)obj;
					FCAAdapterData ssdObject = new FCAAdapterData(adapter);
					wrappers.add(ssdObject);
					lStorageSize += adapter.m_lTotalSSDPool;
					lUsedCache += adapter.m_lCachePoolUsed;
				}
			}			
			totalSSD = lStorageSize/GB;
			cacheLun = lUsedCache/GB;
			// The typed empty array makes toArray return FCAAdapterData[], so the cast succeeds;
			// an empty list yields a zero-length array.
			fcaAdapterData = (FCAAdapterData[])wrappers.toArray(new FCAAdapterData[0]);
		}		
	}

	

	
	public int getiEnableExtendedLogging()
    {
        return entry.fcParams.m_iEnableExtendedLogging;
    }

    public void setiEnableExtendedLogging(int m)
    {
        entry.fcParams.m_iEnableExtendedLogging = m;
    }

	public int getiEnableMSI()
    {
        return entry.fcParams.m_iEnableMSI;
    }

    public void setiEnableMSI(int m)
    {
        entry.fcParams.m_iEnableMSI = m;
    }

	public int getiInterruptDelayTimer()
    {
        return entry.fcParams.m_iInterruptDelayTimer;
    }

    public void setiInterruptDelayTimer(int m)
    {
        entry.fcParams.m_iInterruptDelayTimer = m;
    }

	public int getiMaxQueueDepth()
    {
        return entry.fcParams.m_iMaxQueueDepth;
    }

    public void setiMaxQueueDepth(int m)
    {
        entry.fcParams.m_iMaxQueueDepth = m;
    }

	public int getiOperationMode()
    {
        return entry.fcParams.m_iOperationMode;
    }

    public void setiOperationMode(int m)
    {
        entry.fcParams.m_iOperationMode = m;
    }

	public int getiPortDownRetryCount()
    {
        return entry.fcParams.m_iPortDownRetryCount;
    }

    public void setiPortDownRetryCount(int m)
    {
        entry.fcParams.m_iPortDownRetryCount = m;
    }

	public int getiFwCaptureMask()
     {
        return entry.fcParams.m_iFwCaptureMask;
    }

    public void setiFwCaptureMask(int m)
    {
        entry.fcParams.m_iFwCaptureMask = m;
    }
	

	public String getServerName()
    {
        return entry.m_ServerName;
    }	
	public void setServerName(String m)
    {
        entry.m_ServerName = m;
    }	
	public String getServerAlias()
    {
        return entry.m_ServerAlias;
    }	
	public void setServerAlias(String m)
    {
        entry.m_ServerAlias = m;
    }	
	public String getOSType()
    {
        return entry.m_OSType;
    }	
	public void setOSType(String m)
    {
        entry.m_OSType = m;
    }	
	public String getOSVersion()
    {
        return entry.m_OSVersion;
    }	
	public void setOSVersion(String m)
    {
        entry.m_OSVersion = m;
    }	
	public String getDriverVersion()
    {
        return entry.m_DriverVersion;
    }	
	public void setDriverVersion(String m)
    {
        entry.m_DriverVersion = m;
    }	
	
	public String getDisplayName()
    {
        return entry.m_DisplayName;
    }	
	public void setDisplayName(String m)
    {
        entry.m_DisplayName = m;
    }	
	
	
	/**
	 * Returns the stored count, which is not tied to the length of the adapter array built in the
	 * constructor.
	 */
	public int getNumOfFCAAdapter()
    {
        return entry.m_NumOfFCAAdapter;
    }	
	public void setNumOfFCAAdapter(int m)
    {
        entry.m_NumOfFCAAdapter = m;
    }	
		
	public FCAAdapterData[] getFCAAdapterData()
	{
		return fcaAdapterData;
	}
	/**
	 * Replacing the array leaves totalSSD and cacheLun as they were computed from the original
	 * adapter list.
	 */
	public void setFCAAdapterData(FCAAdapterData[] m)
	{
		fcaAdapterData = m;
	}
	
	public String getTotalSSD()
	{
		// The pattern gives at least one integer digit, no grouping and exactly two decimals in
		// the default locale's symbols, so 2.0 becomes "2.00" and 0.5 becomes "0.50".
		java.text.DecimalFormat df = new java.text.DecimalFormat();
		String patternStr = "###0.00";
		df.applyPattern(patternStr);
		String output = df.format(totalSSD);
		return output;
	}	
	public void setTotalSSD(String m)
    {
    }	
	public String getCacheLun()
	{
		java.text.DecimalFormat df = new java.text.DecimalFormat();
		String patternStr = "###0.00";
		df.applyPattern(patternStr);
		String output = df.format(cacheLun);
		return output;
	}	
	public void setCacheLun(String m)
    {
    }	
	

	

}
