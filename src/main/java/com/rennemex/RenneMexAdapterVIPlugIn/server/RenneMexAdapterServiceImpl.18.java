package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsReq;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService 
    {
	/**
	 * Writes the iSCSI port configuration values from iscsiParams into the provider's instance rp,
	 * then refreshes result.m_iSCSIPortConfigEntry from the stored instance.
	 */
	private int PerformiSCSIPortConfigParamsUpdate (String sessionId, String morStr, String urlStr, WBEMClient client, CIMInstance rp, SetiSCSIPortParameters iscsiParams, SetiSCSIPortParamsResult result )
		{
		int res=0;
        // propertyName and newValue are parallel lists: the value at index i belongs to the name
        // at index i, so any property added here needs a name and a value pushed in the same
        // order.
        ArrayList propertyName=new ArrayList();
        ArrayList newValue=new ArrayList();
        propertyName.add(propertyName.size(),"ForceNegotiateMainiSCSIKeys");
        UnsignedInteger8 boolVal;
        // Boolean settings are sent as UnsignedInteger8, with true as 1 and false as 0; integer
        // settings below are sent as Integer.
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bForceNegotiateMainiSCSIKeys)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);

        propertyName.add(propertyName.size(),"HeaderDigests");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bHeaderDigests)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);

        propertyName.add(propertyName.size(),"DataDigests");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bDataDigests)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"ImmediateData");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bImmediateData)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"InitialR2T");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bInitialR2T)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"Snack");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bSnack)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"DiscoveryLogout");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bDiscoveryLogout)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"StrictLogin");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bStrictLogin)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"ErrorRecoveryLevel");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iErrorRecoveryLevel));
        
        propertyName.add(propertyName.size(),"FirstBurstLen");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iFirstBurstLen));
        
        propertyName.add(propertyName.size(),"MaxBurstLen");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iMaxBurstLen));
        
        propertyName.add(propertyName.size(),"ExeThrottle");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iExeThrottle));
        
        propertyName.add(propertyName.size(),"KeepAliveTO");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iKeepAliveTO));
        
        propertyName.add(propertyName.size(),"MaxOutstandingR2T");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iMaxOutstandingR2T));
        
        propertyName.add(propertyName.size(),"ZIO");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iZIO));
        
        propertyName.add(propertyName.size(),"ZIOEnableMode");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bZIOEnableMode)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"AFWDeviceTimeouts");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bAFWDeviceTimeouts)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"AFWAutoConnect");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bAFWAutoConnect)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"LargeFrames");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bLargeFrames)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPNagle");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPNagle)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"IPARPRedirect");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bIPARPRedirect)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPTimeStamp");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPTimeStamp)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"IPv4TOSENABLE");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bIPv4TOSENABLE)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TCPWindowScaleEnable");
        if (iscsiParams.m_iSCSIPortConfigEntry.m_bTCPWindowScaleEnable)
        	boolVal = new UnsignedInteger8 ((short)1);
        else
        	boolVal = new UnsignedInteger8 ((short)0);
        newValue.add(newValue.size(), boolVal);
        
        propertyName.add(propertyName.size(),"TaskManagementTimeout");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iTaskManagementTimeout));
        
        propertyName.add(propertyName.size(),"TCPWindowScale");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iTCPWindowScale));
        
        propertyName.add(propertyName.size(),"IPv4TOS");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iIPv4TOS));
        
        propertyName.add(propertyName.size(),"P3PTCPMaxWindowSize");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iP3PTCPMaxWindowSize));
        
        propertyName.add(propertyName.size(),"IPv4TTL");
        newValue.add(newValue.size(), Integer.valueOf(iscsiParams.m_iSCSIPortConfigEntry.m_iIPv4TTL));
        
        // The CIM type of each modified property is read from rp, so every name in propertyName
        // must be an existing property of rp.
        CIMDataType propDataType[]=new CIMDataType [propertyName.size()];
        for(int i=0;i<propertyName.size();i++)
        	{
        	CIMProperty cimProperty=rp.getProperty((String)propertyName.get(i));
        	propDataType[i]=cimProperty.getDataType();
        	}
        
    	try{
    		CIMProperty prop[]=new CIMProperty[propertyName.size()];
			CIMProperty[] newProps=null;
			CIMInstance newInst=null;
			CIMProperty[] keyProps=rp.getKeys();
			// the new instance holds the key properties first, then the modified ones
            for(int j=0;j<propertyName.size();j++)
        	{
        	prop[j]=new CIMProperty((String)propertyName.get(j),propDataType[j],newValue.get(j));
        	newProps = new CIMProperty[keyProps.length+prop.length];
			for(int i=0;i<keyProps.length;i++)
				newProps[i]=keyProps[i];
        	}
            // Modified properties go after the keys. With 2 keys and the 29 properties built
            // above, newProps holds 31 entries and the modified ones sit at indices 2 to 30.
            System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
			newInst=new CIMInstance(rp.getObjectPath(),newProps);            
			try
				{
				String []propertyNames=new String [propertyName.size()];
				for (int z=0;z<propertyName.size();z++)
					propertyNames[z]=(String)propertyName.get(z);
		        // Passing the name list limits the modification to these 29 properties; the key
		        // properties only identify the instance.
		        client.modifyInstance(newInst,propertyNames);
		        // The instance is read back with the same keys, so the result holds the values the
		        // provider stored rather than the values that were requested.
		        CIMInstance getInstance = client.getInstance(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2", keyProps), false, false, null);
		        if (getInstance != null)
		        	this.copyISCSIPortConfigInstance(getInstance, result.m_iSCSIPortConfigEntry);
				}
		    catch(WBEMException e)
				{
		    	logger.log(Level.SEVERE,"modifyInstance for iSCSI Port Parameters Settings exception "+e.getMessage());
		    	// A WBEM failure is reported only through result.m_iResult and leaves the return
		    	// value at 0.
		    	result.m_iResult=1;
				}
    		}
    	catch (Exception e)
    		{
    		logger.log(Level.SEVERE,"modifyInstance for iSCSI Port Parameters Settings exception "+e.getMessage());	
        	// Any other exception returns 1 and leaves result.m_iResult unchanged. The caller
        	// ignores the return value, so such a failure is only visible in the log.
        	res=1;
    		}
		return res;
		}
	@Override
	public SetiSCSIPortParamsResult SetiSCSIPortParams (String sessionId, String morStr, String urlStr, SetiSCSIPortParameters iscsiPortParams)
		{
		SetiSCSIPortParamsResult result=new SetiSCSIPortParamsResult();
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
		if(client==null)
			{
			logger.log(Level.SEVERE,"Error: Cannot create Client for iSCSI Port Parameters!");
			result.m_iResult=100;
			return result;
			}
		String delims=new String ("=");
		String instanceIdIn=new String(iscsiPortParams.instanceId);
    	boolean bFoundUpdated=false;
        CloseableIterator<CIMInstance> instances ;
        result.m_nSaveiSCSIPortConfigEntry=iscsiPortParams.m_nSaveiSCSIPortConfigEntry;
        try
    		{
    		// Bit 0 of the save mask selects the QLogiciSCSI_Port update and bit 1 selects the
    		// QLogiciSCSI_Port_Config update. A mask of 3 runs both, and a mask with neither bit
    		// set ends in error 102.
    		if(1==(iscsiPortParams.m_nSaveiSCSIPortConfigEntry & 1))
    			{
			    instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"), false, false, false, null);
				ISCSIPortEntry dest = null;
				while (instances.hasNext()) 
					{
					CIMInstance rp = (CIMInstance) instances.next();
		        	CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
		        	String instanceId=getStringFromCIMProperty(delims, cimProperty);
		        	// InstanceID is compared without regard to case, and only the first matching
		        	// instance is updated.
		        	if (instanceId.equalsIgnoreCase(instanceIdIn))
		        		{
		        		this.PerformiSCSIParamsUpdate(sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
		        		bFoundUpdated=true;
		        		break;
		        		}
					}
		        instances.close();
    			}
			if(2==(iscsiPortParams.m_nSaveiSCSIPortConfigEntry & 2))
				{
			    instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2"), false, false, false, null);
				ISCSIPortEntry dest = null;
				while (instances.hasNext()) 
					{
					CIMInstance rp = (CIMInstance) instances.next();
		        	CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
		        	String instanceId=getStringFromCIMProperty(delims, cimProperty);
		        	if (instanceId.equalsIgnoreCase(instanceIdIn))
		        		{
		        		this.PerformiSCSIPortConfigParamsUpdate (sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
		        		bFoundUpdated=true;
		        		break;
		        		}
					}
		        instances.close();
				}
    		}
        catch(WBEMException e)
    		{
    		logger.log(Level.SEVERE,"QLogiciSCSI_Port enumeration for parameter settings exception."+e.getMessage());
    		result.m_iResult=101;
    		// The client is closed on every path after it is created. The null-client path returns
    		// before there is anything to close.
    		client.close();
			return result;
    		}
        // Error 102 is set only when neither enumeration matched. If one of the two updates
        // matched, the other not being found is not reported.
        if(!bFoundUpdated)
        	{
        	logger.log(Level.SEVERE,"Cannot find Adapter and/or iSCSI Port for parameter settings.");
        	result.m_iResult=102;
        	}
        client.close();
		return result;
		}    

	private int PerformGetiSCSIPortStats (WBEMClient client, CIMInstance rp, iSCSIPortStatsReq req, iSCSIPortStatsData statsData)
		{
	    // invokeMethod fills outArgs. Index 0 holds the statistic names and index 1 holds their
	    // values as parallel arrays.
	    CIMArgument <?>[] outArgs=new CIMArgument[3];
	    int res=0;
	    try
	    	{
	    	UnsignedInteger32 stat=(UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetiSCSIStats", null, outArgs);
	    	if(stat.intValue()!=0)
	        	{
	    		logger.log(Level.SEVERE,"GetiSCSIStats RETURNED ERROR= "+ stat.intValue());
	        	res=statsData.iErrorCode=stat.intValue();
	        	}
	    	}
	    catch(WBEMException ex)
	    	{
	    	logger.log(Level.SEVERE,"InvokeMethod GetiSCSIStats exception " + ex.getMessage());
	    	statsData.iErrorCode=1;
	    	res=1;
	    	}
	    // Output is read only when iErrorCode is still 0. The caller sets iErrorCode to 0 first,
	    // so a nonzero provider status or an invoke failure skips the read.
	    if(statsData.iErrorCode==0)
	    	{
	    	String [] StatsNames=(String[])outArgs[0].getValue();
	        UnsignedInteger64 [] StatsValues=(UnsignedInteger64[])outArgs[1].getValue();
		    for(int i=0;i<StatsNames.length;i++)
		    	{
		    	// Names and values are paired by index, so entry i of mStatNames describes entry i
		    	// of mStatValues.
		    	statsData.mStatNames.add(i, StatsNames[i]);
		    	statsData.mStatValues.add(i, StatsValues[i].longValue());
		    	}
        	}
	    return res;
		}
	
	@Override
	public iSCSIPortStatsData GetiSCSIPortStatistics (String sessionId, String morStr, String urlStr, iSCSIPortStatsReq req)
		{
		iSCSIPortStatsData retval=new iSCSIPortStatsData();
    	retval.iErrorCode=0;
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
    	if ((client==null))
    		{
    		logger.log(Level.SEVERE,"iSCSIPortStatistics Error: Cannot get CLIENT object...");
    		retval.iErrorCode=100;
    		return retval;
    		}
		String delims=new String ("=");
    	boolean bFound=false;
		String instanceIdIn=new String (req.acInstanceId);
        try
        	{
        	CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"), false, false, false, null);
    		FCPortEntry dest = null;
    		while (instances.hasNext()) 
    			{
    			CIMInstance rp = (CIMInstance) instances.next();
    			CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
    			String instanceId=getStringFromCIMProperty(delims, cimProperty);
	    		if(!instanceId.equalsIgnoreCase(instanceIdIn))
	    			continue;
	    		// Only the first port whose InstanceID matches, ignoring case, is queried.
	    		this.PerformGetiSCSIPortStats (client, rp, req, retval);
	        	if (retval.iErrorCode!=0)
	        		logger.log(Level.SEVERE,"GetiSCSIPortStatistics for port " + instanceId + " returns ERROR");
				bFound=true;
	        	break;
    			}
    		if(!bFound)
    			{
	        	// A missing port is logged at INFO level, even though it is returned as error 101.
	        	retval.iErrorCode=101;
	    		logger.log(Level.INFO,"GetiSCSIPortStatistics instance id was never found");
    			}
    		instances.close();
        	}
        catch(WBEMException e)
        	{
        	retval.iErrorCode=102;
        	logger.log(Level.SEVERE,"GetiSCSIPortStatistics instances exception..."+e.getMessage());
        	}
		client.close();
		return retval;
		}
	
	private int PerformGetEthernetPortStats (WBEMClient client, CIMInstance rp, EthernetPortStatsReq req, EthernetPortStatsData statsData)
		{
	    // GetNicStats returns statistic names in outArgs[0] and the matching values in outArgs[1].
	    CIMArgument <?>[] outArgs=new CIMArgument[3];
	    int res=0;
	    try
	    	{
	    	UnsignedInteger32 stat=(UnsignedInteger32)client.invokeMethod(rp.getObjectPath(), "GetNicStats", null, outArgs);
	    	if(stat.intValue()!=0)
	        	{
	    		logger.log(Level.SEVERE,"GetNicStats RETURNED ERROR= "+ stat.intValue());
	        	res=statsData.iErrorCode=stat.intValue();
	        	}
	    	}
	    catch(WBEMException ex)
	    	{
	    	logger.log(Level.SEVERE,"InvokeMethod GetNicStats exception " + ex.getMessage());
	    	statsData.iErrorCode=1;
	    	res=1;
	    	}
	    // Output is read only on success. This depends on the caller having set iErrorCode to 0
	    // before the call.
	    if(statsData.iErrorCode==0)
	    	{
	    	String [] StatsNames=(String[])outArgs[0].getValue();
	        UnsignedInteger64 [] StatsValues=(UnsignedInteger64[])outArgs[1].getValue();
		    for(int i=0;i<StatsNames.length;i++)
		    	{
		    	statsData.mStatNames.add(i, StatsNames[i]);
		    	statsData.mStatValues.add(i, StatsValues[i].longValue());
		    	}
        	}
	    return res;
		}
	
	@Override
	public EthernetPortStatsData GetEthernetPortStatistics (String sessionId, String morStr, String urlStr, EthernetPortStatsReq req)
		{
		EthernetPortStatsData retval=new EthernetPortStatsData();
    	retval.iErrorCode=0;
		WBEMClient client=getWBEMClient(sessionId, morStr, urlStr);
    	if ((client==null))
    		{
    		logger.log(Level.SEVERE,"GetEthernetPortStatistics Error: Cannot get CLIENT object...");
    		retval.iErrorCode=100;
    		return retval;
    		}
		String delims=new String ("=");
    	boolean bFound=false;
		String instanceIdIn=new String (req.acInstanceId);
        try
        	{
        	CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2"), false, false, false, null);
    		FCPortEntry dest = null;
    		while (instances.hasNext()) 
    			{
    			CIMInstance rp = (CIMInstance) instances.next();
    			CIMProperty cimProperty = (CIMProperty) rp.getProperty("InstanceID");
    			String instanceId=getStringFromCIMProperty(delims, cimProperty);
	    		if(!instanceId.equalsIgnoreCase(instanceIdIn))
	    			continue;
	    		// Only the first port whose InstanceID matches, ignoring case, is queried; any
	    		// error code it sets is kept in retval.
	    		this.PerformGetEthernetPortStats (client, rp, req, retval);
	        	if (retval.iErrorCode!=0)
	        		logger.log(Level.SEVERE,"GetEthernetPortStatistics for port " + instanceId + " returns ERROR");
				bFound=true;
	        	break;
    			}
    		if(!bFound)
    			{
	        	retval.iErrorCode=101;
	    		logger.log(Level.INFO,"GetEthernetPortStatistics instance id was never found");
    			}
    		instances.close();
        	}
        catch(WBEMException e)
        	{
        	retval.iErrorCode=102;
        	logger.log(Level.SEVERE,"GetEthernetPortStatistics instances exception..."+e.getMessage());
        	}
		client.close();
		return retval;
		}
    }
