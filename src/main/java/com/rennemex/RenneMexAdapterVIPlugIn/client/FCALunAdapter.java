/*
 * Gathers, for one LUN target, its identity, its cache settings and the list of adapters that see
 * it. The constructor records the first adapter, and addAdapterInfo appends further ones, keeping
 * at most one entry per adapter id compared without regard to case.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCALunAdapter 
{
	public long lunId = 0;
	public String lunTargetWWPN = "";
	public String lunDisplayName = "";
	public String lunWWN = "";
	public String lunTargetDisplayName = "";
	public boolean bIsCached = false;
	public boolean bIsMirrored = false;
	
	public int iCacheMode;
	public long lMaxCache;
	public int iMinReadSize;
	public int iMaxReadSize ;
	public int iMinWriteSize ;
	public int iMaxWriteSize;
	
	public int iDefaultMinRead;
	public int iDefaultMaxRead ;
	public int iDefaultMinWrite;
	public int iDefaultMaxWrite;
	
	public int lSSDSize;
	
	public String sCachedAdapter = "";
	public String sCachedMirrorAdapter = "";
	
	public Vector adapterInfoList; 
	
	
	public FCALunAdapter(String targetWWPN, long lLunId, String lWWN, String displayName, boolean isCached, boolean isMirrored, 
							int cacheMode, long lMaxCacheBytes, int iMinReadSizeToBeCached, int iMaxReadSizeToBeCached, 
							int iMinWriteSizeToBeCached, int iMaxWriteSizeToBeCached, 
							int iDefaultMinReadSizeToBeCached, int iDefaultMaxReadSizeToBeCached, int iDefaultMinWriteSizeToBeCached, int iDefaultMaxWriteSizeToBeCached, 
							String cachedAdapter, String cachedMirrorAdapter,
							String adapterId, String serverName, long adapterSSDSize)
	{
		lunId = lLunId;
		lunTargetWWPN = targetWWPN;
		lunWWN = lWWN;
		
		lunDisplayName = displayName;
		// Combines WWN and name, e.g. WWN "600A" with name "LUN 5" gives "600A (LUN 5)";
		// FCASan.addLunAdapter matches existing entries on this string, ignoring case.
		lunTargetDisplayName = lWWN + " (" + displayName + ")";
		
		bIsCached = isCached;
		bIsMirrored = isMirrored;
		iCacheMode = cacheMode;
		lMaxCache = lMaxCacheBytes;
		
		iMinReadSize = iMinReadSizeToBeCached;
		iMaxReadSize = iMaxReadSizeToBeCached; 
		iMinWriteSize = iMinWriteSizeToBeCached;
		iMaxWriteSize = iMaxWriteSizeToBeCached ;
		
		iDefaultMinRead = iDefaultMinReadSizeToBeCached;
		iDefaultMaxRead = iDefaultMaxReadSizeToBeCached; 
		iDefaultMinWrite = iDefaultMinWriteSizeToBeCached;
		iDefaultMaxWrite = iDefaultMaxWriteSizeToBeCached;
		
		// Converts bytes to whole gigabytes of 2^30 bytes, truncating, so 3221225472 gives 3 and
		// 1073741823 gives 0.
		double inVal = (double)adapterSSDSize;
		double dVal = inVal / 1.073741824E09;
		lSSDSize = (int)dVal;
		
		// Adapter names are kept only when the matching flag is set; otherwise they stay empty.
		if (bIsCached) {
			sCachedAdapter = cachedAdapter;
		}
		if (bIsMirrored) {
			sCachedMirrorAdapter = cachedMirrorAdapter;
		}
		
		// The list is created before addAdapterInfo is called, so after construction it holds at
		// least the first adapter.
		adapterInfoList = new Vector();
		addAdapterInfo(adapterId, serverName, adapterSSDSize, lLunId);
	}
	
	public void addAdapterInfo(String adapterId, String serverName, long adapterSSDSize, long LunId)
	{
		// Linear scan: a repeated adapter id is ignored, so the first entry's server name and size
		// stay in place.
		boolean bFound = false;
		FCALunAdapterInfo aInfo = null;
		for (int i = 0; i < adapterInfoList.size(); i++) {
			aInfo = (FCALunAdapterInfo)adapterInfoList.get(i);
			if (aInfo.adapterId.equalsIgnoreCase(adapterId)) {
				bFound = true;
				break;
			}
		}
		
		if (!bFound) {
			FCALunAdapterInfo aInfo1 = new FCALunAdapterInfo(adapterId, serverName, adapterSSDSize, LunId);
			adapterInfoList.add(aInfo1);
						
		}
		
	}
	protected void finalize() throws Throwable
	{
		this.adapterInfoList.removeAllElements();
		lunTargetWWPN = null;
		lunDisplayName = null;
		lunWWN = null;
		lunTargetDisplayName = null;
		sCachedAdapter = null;
		sCachedMirrorAdapter = null;
		super.finalize();
	}
	
}
