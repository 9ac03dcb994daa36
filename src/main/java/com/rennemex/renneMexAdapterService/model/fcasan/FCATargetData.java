/*
 * Wraps a target record for display and editing. The scalar getters and setters pass through to
 * the wrapped FCATarget. The constructor converts the LUN id list once into a String array held
 * here. That array is separate from the target's own list, so setFCALUNIds leaves m_LUNIdList
 * unchanged, and later changes to that list do not show up here.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCATarget;

import java.util.ArrayList;
import java.util.Iterator;

public class FCATargetData  
{
	private FCATarget entry;
	private String[] fcaLUNIds;
	public FCATargetData(FCATarget source) 
	{
		entry = source;
		// A null LUN list leaves fcaLUNIds null, while an empty list gives a zero-length array.
		if (entry.m_LUNIdList != null)
		{
			ArrayList wrappers = new ArrayList();
			Iterator i = entry.m_LUNIdList.iterator();
			while(i.hasNext())
			{
				Object obj = i.next();
				// Only Long elements are kept, each as its decimal text: 5L becomes "5" and -1L
				// becomes "-1". Elements of other types are dropped without error.
				if (obj instanceof Long)
				{
					long lunId = ((Long)obj).longValue();					
					wrappers.add(Long.toString(lunId));
				}
			}
			fcaLUNIds = (String[])wrappers.toArray(new String[0]);
		}
		
	}	
	
	public String getTargetInstanceId()
    {
        return entry.m_TargetInstanceId;
    }
	
	public void setTargetInstanceId(String m)
    {
        entry.m_TargetInstanceId = m;
    }
	
	public String getTargetNodeWWN()
    {
        return entry.m_TargetNodeWWN;
    }
	
	public void setTargetNodeWWN(String m)
    {
        entry.m_TargetNodeWWN = m;
    }
	
	public String getTargetPortId()
    {
        return entry.m_TargetPortId;
    }
	
	public void setTargetPortId(String m)
    {
        entry.m_TargetPortId = m;
    }
	
	public String getTargetPortWWN()
    {
        return entry.m_TargetPortWWN;
    }
	public void setTargetPortWWN(String m)
    {
        entry.m_TargetPortWWN = m;
    }

	public String getTargetProductId()
    {
        return entry.m_TargetProductId;
    }
	public void setTargetProductId(String m)
    {
        entry.m_TargetProductId = m;
    }

	public String getTargetRevision()
    {
        return entry.m_TargetRevision;
    }
	public void setTargetRevision(String m)
    {
        entry.m_TargetRevision = m;
    }
	
	public String getTargetVendorId()
    {
        return entry.m_TargetVendorId;
    }	
	public void setTargetVendorId(String m)
    {
        entry.m_TargetVendorId = m;
    }	
	public String getTargetAlias()
    {
        return entry.m_TargetAlias;
    }
		
	public void setTargetAlias(String m)
    {
        entry.m_TargetAlias = m;
    }
	
	public String getDisplayName()
    {
        return entry.m_DisplayName;
    }
	
	public void setDisplayName(String m)
    {
        entry.m_DisplayName = m;
    }
	
	public int getMaxOutstandingIO()
    {
        return entry.m_MaxOutstandingIO;
    }
	
	public void setMaxOutstandingIO(int m)
    {
        entry.m_MaxOutstandingIO = m;
    }
	

	/**
	 * Returns the array held by this object itself, so changes to its elements are seen by later
	 * callers.
	 */
	public String[] getFCALUNIds()
	{
		return fcaLUNIds;
	}
	

	public void setFCALUNIds(String[] m)
	{
		fcaLUNIds = m;
	}
	
}
