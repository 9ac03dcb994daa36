/*
 * Builds the model-store object for one FCASan. It passes serverGuid, the SAN's m_InstanceId and
 * the resolver to the ModelObject base and sets its name to that instance id. It then wraps the
 * SAN's server, LUN, cluster and LUN-adapter lists into arrays of the matching data wrappers and
 * finally adds itself to the object store. getProperty maps a fixed set of names onto the typed
 * getters and hands any other name to the base class. Setters write into the wrapped FCASan,
 * except host, which lives only in this object.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCACluster;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALunAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASan;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAServer;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.ModelObjectUriResolver;

import java.util.ArrayList;

public class FCASanData extends ModelObject{
	
	private FCASan entry;
       /**
        * Not taken from the entry; it stays null until setHost is called.
        */
       private Object host;
	private FCAServerData[] fcaServerData;
	/**
	 * The explicit null matches the default; like the other three arrays, it stays null when its
	 * source list is null.
	 */
	private FCALUNData[] fcaLunData = null;
	private FCAClusterData[] fcaClusterData;
	private FCALunAdapterData[] fcaLunAdapterData;
	
	/**
	 * entry is dereferenced in the super call, so a null entry throws NullPointerException before
	 * any field is set.
	 */
	public FCASanData(String serverGuid, FCASan entry, ModelObjectUriResolver uriResolver){
		super(serverGuid, entry.m_InstanceId, uriResolver);
		
		this.entry = entry;
                // The name and the value given to the base constructor are both the instance id as
                // read now; a later setInstanceId changes only the entry's field.
                setName(entry.m_InstanceId);
		
		if(null != this.entry.m_ServerList){
			ArrayList<FCAServerData> dataList = new ArrayList<FCAServerData>();
			// Each of the four loops keeps list order and drops elements of the wrong type, so an
			// array can be shorter than its list, or empty.
			for(Object obj : this.entry.m_ServerList){
				if(obj instanceof FCAServer){
					FCAServer fcaServer = (FCAServer)obj;
					FCAServerData data = new FCAServerData(fcaServer);
					dataList.add(data);
				}
			}
			fcaServerData = dataList.toArray(new FCAServerData[0]);
		}		

		if(null != this.entry.m_LunList){
			ArrayList<FCALUNData> dataList = new ArrayList<FCALUNData>();
			for(Object obj : this.entry.m_LunList){
				if(obj instanceof FCALun){
					FCALun fcaLun = (FCALun)obj;
					FCALUNData data = new FCALUNData(fcaLun);
					dataList.add(data);
				}
			}
			fcaLunData = dataList.toArray(new FCALUNData[0]);
		}		
		
		if(null != this.entry.m_ClusterList){
			ArrayList<FCAClusterData> dataList = new ArrayList<FCAClusterData>();
			for(Object obj : this.entry.m_ClusterList){
				if(obj instanceof FCACluster){
					FCACluster fcaCluster = (FCACluster)obj;
					FCAClusterData data = new FCAClusterData(fcaCluster);
					dataList.add(data);
				}
			}
			fcaClusterData = dataList.toArray(new FCAClusterData[0]);
		}		

		if(null != this.entry.m_LunAdapterList){
			ArrayList<FCALunAdapterData> dataList = new ArrayList<FCALunAdapterData>();
			for(Object obj : this.entry.m_LunAdapterList){
				if(obj instanceof FCALunAdapter){
					FCALunAdapter fcaLunAdapter = (FCALunAdapter)obj;
					FCALunAdapterData data = new FCALunAdapterData(fcaLunAdapter);
					dataList.add(data);
				}
			}
			fcaLunAdapterData = dataList.toArray(new FCALunAdapterData[0]);
		}
		
        // Registration comes last so that the object placed in the store already has all four
        // arrays filled.
        addModelObjectToStore(this);
	}
	
    /**
     * A no-op override; this class adds none of its child wrappers to the object store itself.
     */
    @Override
	protected void removeChildrenFromObjectStore(){
	}
	
    @Override
    public Object getProperty(String propertyName){
        // Names are matched exactly and case-sensitively, with the literal on the left so a null
        // name reaches the base class without an exception; for example "APIVersion" is handled
        // here but "apiVersion" falls through.
        if("host".equals(propertyName)){
            return getHost();
        }
        else if("instanceId".equals(propertyName)){
			return getInstanceId();
        }
        else if("providerVersion".equals(propertyName)){
			return getProviderVersion();
		}
        else if("APIVersion".equals(propertyName)){
			return getAPIVersion();
		}
        else if("supportLocalSSDDataLun".equals(propertyName)){
			// The boolean is autoboxed, so callers receive a Boolean.
			return getbSupportLocalSSDDataLun();
		}
        else if("supportWriteBackCache".equals(propertyName)){
			return getbSupportWriteBackCache();
		}
        else if("FCAServerData".equals(propertyName)){
			return getFCAServerData();
		}
		else if("FCALunData".equals(propertyName)){
			return getFCALunData();
		}
		else if("FCAClusterData".equals(propertyName)){
			return getFCAClusterData();
		}
		else if("FCALunAdapterData".equals(propertyName)){
			return getFCALunAdapterData();
		}
               // Any name not listed above, including null, is resolved by ModelObject.
               return super.getProperty(propertyName);
	}
    public Object getHost(){ return host; }
    public void setHost(Object value){ this.host = value;}
	public String getInstanceId(){ return this.entry.m_InstanceId; }
	public void setInstanceId(String value){ this.entry.m_InstanceId = value;}	
	public String getProviderVersion(){ return this.entry.m_ProviderVersion; }
	public void setProviderVersion(String value){ this.entry.m_ProviderVersion = value;}	
	public String getAPIVersion(){ return this.entry.m_APIVersion; }
	public void setAPIVersion(String value){ this.entry.m_APIVersion = value;}	
	public boolean getbSupportLocalSSDDataLun(){ return this.entry.m_bSupportLocalSSDDataLun; }
	public void setbSupportLocalSSDDataLun(boolean value){ this.entry.m_bSupportLocalSSDDataLun = value;}	
	public boolean getbSupportWriteBackCache(){ return this.entry.m_bSupportWriteBackCache; }
	public void setbSupportWriteBackCache(boolean value){ this.entry.m_bSupportWriteBackCache = value;}	
	public FCAServerData[] getFCAServerData(){ return fcaServerData; }
	public void setFCAServerData(FCAServerData[] value){ this.fcaServerData = value;}
	public FCALUNData[] getFCALunData(){ return fcaLunData; }
	public void setFCALunData(FCALUNData[] value){ this.fcaLunData = value;}
	public FCAClusterData[] getFCAClusterData(){ return fcaClusterData; }
	public void setFCAClusterData(FCAClusterData[] value){ this.fcaClusterData = value;}
	public FCALunAdapterData[] getFCALunAdapterData(){ return fcaLunAdapterData; }
	public void setFCALunAdapterData(FCALunAdapterData[] value){ this.fcaLunAdapterData = value;}
}
