/*
 * Acts as the root of the SAN model, holding lists of servers, LUNs, clusters and per-target LUN
 * adapter groups. Servers, clusters and LUNs are appended as given. addLunAdapter folds each
 * adapter-to-LUN report into one FCALunAdapter per target name. getLun finds a LUN by instance id,
 * and freeAdaptersCount walks the adapters of every server.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.util.Vector;

public class FCASan 
{
	public String m_InstanceId;
	public String m_ProviderVersion;
	public String m_APIVersion;
	public Vector m_ServerList = null;
	public Vector m_LunList = null;
	public Vector m_ClusterList = null;
	public Vector m_LunAdapterList = null;
	
	public boolean m_bSupportLocalSSDDataLun = false;
	public boolean m_bSupportWriteBackCache = false;
	
	public FCASan(String InstanceId, String ProviderVersion, String APIVersion)
	{
		m_InstanceId = InstanceId;
		m_ProviderVersion = ProviderVersion;
		m_APIVersion = APIVersion;
		m_ServerList = new Vector();
		m_LunList = new Vector();
		m_ClusterList = new Vector();
		m_LunAdapterList = new Vector();
	}
	
	public void addServer(FCAServer server)
	{
		m_ServerList.add(server);
	}
	
	public void addCluster(FCACluster cluster)
	{
		m_ClusterList.add(cluster);
	}
	public void addLun(FCALun lun)
	{
		m_LunList.add(lun);
	}

	
	/**
	 * Linear search that returns the first LUN whose instance id matches, or null when none does
	 * or the list is empty.
	 */
	public FCALun getLun(long lunInstanceId)
	{
		boolean bFound = false;
		FCALun lunObject = null;
		for (int i=0; i<m_LunList.size(); i++)
		{
			lunObject = (FCALun)m_LunList.elementAt(i);
			if (lunObject.m_lInstanceId == lunInstanceId)
			{
				bFound = true;
				break;
			}
		}
		
		if (bFound)
		{
			return (lunObject);
		}
		else
		{
			return(null);
		}		
	}
	
	public void addLunAdapter(String TargetWWPN, long LunInstanceId, String LunWWN, String DisplayName, 
								boolean isCached, boolean isMirrored, int cacheMode, long lMaxCacheBytes, 
								int iMinReadSizeToBeCached, int iMaxReadSizeToBeCached, 
								int iMinWriteSizeToBeCached, int iMaxWriteSizeToBeCached, 
								int iDefaultMinReadSize, int iDefaultMaxReadSize, int iDefaultMinWriteSize, int iDefaultMaxWriteSize,
								String cachedAdapter, String cachedMirrorAdapter,
								String AdapterId, String ServerName, long SSDSize)
	{
		boolean bFound = false;
		FCALunAdapter lunAdapter;
		// Key built the same way as FCALunAdapter.lunTargetDisplayName, so reports for one WWN and
		// name meet in one entry whatever their letter case.
		String lunTargetName = LunWWN + " (" + DisplayName + ")";
		
		for (int i = 0; i < m_LunAdapterList.size(); i++) {
			lunAdapter = (FCALunAdapter)m_LunAdapterList.get(i);
			if (lunAdapter.lunTargetDisplayName.equalsIgnoreCase(lunTargetName))
			{
				// Cache state is only ever upgraded: an existing uncached entry takes the new
				// adapter names when this report is cached, but an uncached report never resets a
				// cached entry. The cache mode and size limits of an existing entry stay as first
				// recorded.
				if (lunAdapter.bIsCached == false && isCached == true)
				{
					lunAdapter.bIsCached = isCached;
					lunAdapter.bIsMirrored = isMirrored;
					lunAdapter.sCachedAdapter = cachedAdapter;
					lunAdapter.sCachedMirrorAdapter = cachedMirrorAdapter;
				}
				// Every matching report adds its adapter, and addAdapterInfo skips it if that id
				// is already listed.
				lunAdapter.addAdapterInfo(AdapterId, ServerName, SSDSize, LunInstanceId);
				bFound = true;
				break;
			}
		}
		if (bFound == false){
			//the target is not in the list. add it.
			FCALunAdapter lunAdapter1 = new FCALunAdapter(TargetWWPN, LunInstanceId, LunWWN, DisplayName, isCached, isMirrored,
															cacheMode, lMaxCacheBytes, 
															iMinReadSizeToBeCached, iMaxReadSizeToBeCached, 
															iMinWriteSizeToBeCached, iMaxWriteSizeToBeCached,
															iDefaultMinReadSize, iDefaultMaxReadSize, iDefaultMinWriteSize, iDefaultMaxWriteSize,
															cachedAdapter, cachedMirrorAdapter, AdapterId, ServerName, SSDSize);
			m_LunAdapterList.add(lunAdapter1);
		}
		
		
	}
	
	
	public void adjustLunCacheState()
	{
	}

	public int freeAdaptersCount()
	{
		FCAServer server;
		FCAAdapter adapter;
		int serIdx;
		int adIdx;
		int count = 0;
		
		for (serIdx = 0; serIdx < m_ServerList.size(); serIdx++) {
			server = (FCAServer)m_ServerList.get(serIdx);
			for (adIdx = 0; adIdx < server.m_AdapterList.size(); adIdx++) {
				adapter = (FCAAdapter)server.m_AdapterList.get(adIdx);
				// Counts adapters whose cluster id is an empty string; a null id is not counted,
				// and neither is any non-empty one.
				if (adapter.m_sClusterId != null && adapter.m_sClusterId.isEmpty() == true) {
					count++;	
				}
			}
		}
		return (count);
	}
	
	protected void finalize() throws Throwable
	{
		// Empties the server and cluster lists before dropping references and chaining to
		// Object.finalize.
		m_ServerList.removeAllElements();
		m_ClusterList.removeAllElements() ;
		m_ServerList = null;
		m_ClusterList = null;
		
		m_InstanceId = null;
		m_ProviderVersion = null;
		m_APIVersion = null;
		super.finalize();
	}
	
	
}
