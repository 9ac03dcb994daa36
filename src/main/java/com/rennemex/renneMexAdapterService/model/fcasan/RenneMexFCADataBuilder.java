/*
 * Converts the linked RPC entry chains for a SAN into the FCASan object graph. LUNs are built
 * first, then servers with their adapters, SSD drives, SMART data, ports, targets and PCIe ports,
 * and then clusters. Each chain is walked through its next field until null, and each object built
 * from it is attached to its parent. While targets are built, their LUN instance ids are looked up
 * in the SAN's already-built LUN list, and qualifying LUNs also produce LUN adapter records on the
 * SAN. A final pass copies target aliases across targets that share a port WWN and rewrites the
 * display names of the matching LUN adapters.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCACluster;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALun;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALunAdapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPCIePort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASSDDrive;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASan;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCAServer;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASmartInfo;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCATarget;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterPCIeEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAClusterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNIdEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASSDDriveEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASmartInfoEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCATargetEntry;

/**
 * Has only static methods and no fields; all state lives in the FCASan passed around between the
 * methods.
 */
public class RenneMexFCADataBuilder {

	/**
	 * Returns null when result is null; otherwise returns a new FCASan filled from result's
	 * chains. The order of the three top-level walks matters: LUNs must exist before targets look
	 * them up, and servers with their adapters must exist before clusters scan them for members.
	 */
	public static FCASan buildFCASanData(FCASanEntry result)
	{
		FCASan m_qlogicfcaSan;
    	
		m_qlogicfcaSan = null;

		FCASanEntry	tempSan = result;
    	if(tempSan!=null)
    	{
		m_qlogicfcaSan = new FCASan( String.valueOf(tempSan.m_acInstanceId), String.valueOf(tempSan.m_acProviderVersion),String.valueOf(tempSan.m_acAPIVersion));
			
		// LUNs are built before servers because the target loop below resolves LUN ids with
		// getLun, which can only find LUNs already added here.
		FCALUNEntry	tem_Luns = tempSan.m_FCALUNList;
		
		while(tem_Luns!=null)
		{
			FCALun temp_lun = new FCALun (
						tem_Luns.m_lInstanceId , 
						tem_Luns.m_bSANLun , 
						tem_Luns.m_bOnline ,
						tem_Luns.m_bMapped,
						tem_Luns.m_bCached,
						tem_Luns.m_bMirrored,
						tem_Luns.m_iLUNNumber ,
						tem_Luns.m_iLUNType ,
						tem_Luns.m_iMirrorState,
						tem_Luns.m_iCacheState,
						tem_Luns.m_iCacheMode,
						
						tem_Luns.m_lLunSize,
						tem_Luns.m_lMaxCacheBytes,
						tem_Luns.m_iMaxReadSizeToBeCached,
						tem_Luns.m_iMinReadSizeToBeCached,
						tem_Luns.m_iMaxWriteSizeToBeCached,
						tem_Luns.m_iMinWriteSizeToBeCached,
						
						tem_Luns.m_iDefaultMaxReadSizeToBeCached,
						tem_Luns.m_iDefaultMinReadSizeToBeCached,
						tem_Luns.m_iDefaultMaxWriteSizeToBeCached,
						tem_Luns.m_iDefaultMinWriteSizeToBeCached,
						
						tem_Luns.m_lLunStateFlags,
						String.valueOf(tem_Luns.m_acLUNWWNUniqueNumber),
						
						String.valueOf(tem_Luns.m_acCachedAdapterInstanceId),
						String.valueOf(tem_Luns.m_acCachedMirrorAdapterInstanceId),
						String.valueOf(tem_Luns.m_acSymbolicName));
			m_qlogicfcaSan.addLun(temp_lun);
			tem_Luns=tem_Luns.next;
		}
		FCAServerEntry tmp_Server = tempSan.m_FCAServerList;
		
		while(tmp_Server!=null)
		{
			// Only the string fields come from the entry; the six leading numeric arguments are
			// passed as zero.
			FCAServer temp_server = new FCAServer(
					0,
					0,
					0,
					0,
					0,
					0,
					String.valueOf(tmp_Server.m_acInstanceId),
					String.valueOf(tmp_Server.m_acOSType),
					String.valueOf(tmp_Server.m_acOSVersion),
					String.valueOf(tmp_Server.m_acDriverVersion),
					String.valueOf(tmp_Server.m_acSymbolicName)
					);
		
				// Each adapter is fully populated with drives, ports and PCIe ports before it is
				// appended to this server.
				FCAAdapterEntry tmp_rennemexAdapterList = tmp_Server.m_FCAAdapterlist;
			while(tmp_rennemexAdapterList !=null)
			{
				FCAAdapter temp_qlogicadpter = new FCAAdapter(
						tmp_rennemexAdapterList.m_iFCPortCount,
						tmp_rennemexAdapterList.m_iAdapterStatus,
						tmp_rennemexAdapterList.m_lTotalSSDPool,
						tmp_rennemexAdapterList.m_lCachePoolSize,
						tmp_rennemexAdapterList.m_lCachePoolUsed,
						tmp_rennemexAdapterList.m_lCachePoolAvail,
						tmp_rennemexAdapterList.m_lUsedLocalLun,
						tmp_rennemexAdapterList.m_lCapabilityFlags,
						String.valueOf(tmp_rennemexAdapterList.m_acInstanceId),
						String.valueOf(tmp_rennemexAdapterList.m_acClusterId),
						String.valueOf(tmp_rennemexAdapterList.m_acModel),
						String.valueOf(tmp_rennemexAdapterList.m_acSerialNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acBootVersion),
						String.valueOf(tmp_rennemexAdapterList.m_acFirmwareVersion),
						String.valueOf(tmp_rennemexAdapterList.m_acHwVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acSwVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acSymbolicName),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdSerialNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdProductName),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdProductDescription),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdBiosVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdEfiVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdFCodeVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdFwVersionNumber),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdManufacturingID),
						String.valueOf(tmp_rennemexAdapterList.m_acVpdMiscInfo)
						);
						// Each drive gets all of its SMART entries attached before the drive
						// itself is added to the adapter.
						FCASSDDriveEntry tmp_rennemexSSDDriveList = tmp_rennemexAdapterList.m_SSDDriveList;
					while(tmp_rennemexSSDDriveList !=null)
					{
						FCASSDDrive tem_SSDDrive = new FCASSDDrive(
								tmp_rennemexSSDDriveList.m_iStatus,
								tmp_rennemexSSDDriveList.m_iDriveSize,
								tmp_rennemexSSDDriveList.m_bOnline,
								tmp_rennemexSSDDriveList.m_bPCIESSD,
								tmp_rennemexSSDDriveList.m_bSecurityLocked,
								tmp_rennemexSSDDriveList.m_bSmartInfoValid,
								tmp_rennemexSSDDriveList.m_bStateConflict,
								tmp_rennemexSSDDriveList.m_iSmartStatus, 
								String.valueOf(tmp_rennemexSSDDriveList.m_acInstanceId), 
								String.valueOf(tmp_rennemexSSDDriveList.m_acVendorId), 
								String.valueOf(tmp_rennemexSSDDriveList.m_acProductId), 
								String.valueOf(tmp_rennemexSSDDriveList.m_acRevision), 
								String.valueOf(tmp_rennemexSSDDriveList.m_acSerialNumber)
								);
							
								FCASmartInfoEntry tmp_rennemexSSmartInfoList = tmp_rennemexSSDDriveList.m_SmartInfoList;
							while(tmp_rennemexSSmartInfoList !=null)
							{
				
								FCASmartInfo temp_smartInfo = new FCASmartInfo(
								tmp_rennemexSSmartInfoList.m_iId,
								tmp_rennemexSSmartInfoList.m_iFlags,
								tmp_rennemexSSmartInfoList.m_iCurrent,
								tmp_rennemexSSmartInfoList.m_iWorst,
								tmp_rennemexSSmartInfoList.m_iThreshold,
								tmp_rennemexSSmartInfoList.m_bRawFormat,
								String.valueOf(tmp_rennemexSSmartInfoList.m_acAttributeName),
								String.valueOf(tmp_rennemexSSmartInfoList.m_acRawDataText));
							 tem_SSDDrive.addSmartInfo(temp_smartInfo);
							 
								tmp_rennemexSSmartInfoList=tmp_rennemexSSmartInfoList.next;
							}						
						temp_qlogicadpter.addSSDDrive(tem_SSDDrive);
						tmp_rennemexSSDDriveList=tmp_rennemexSSDDriveList.next;
					}
					
					// Ports carry targets, and targets reference LUNs by id, so this walk also
					// creates the SAN's LUN adapter records.
					FCAPortEntry tmp_rennemexPortList = tmp_rennemexAdapterList.m_PortList;
					while(tmp_rennemexPortList !=null)
					{
						FCAPort temp_qlogicport = new FCAPort(
								tmp_rennemexPortList.m_iPortNumber,
								tmp_rennemexPortList.m_iPortStatus,
								tmp_rennemexPortList.m_iLinkStatus,
								tmp_rennemexPortList.m_iSFPState,
								tmp_rennemexPortList.m_iFCMode,
								tmp_rennemexPortList.m_iCurrentLinkRate,
								tmp_rennemexPortList.m_iProgrammedLinkRate,
								tmp_rennemexPortList.m_iConnectionMode,
								tmp_rennemexPortList.m_iProgrammedConnectionOption,
								tmp_rennemexPortList.m_iFrameSize,
								tmp_rennemexPortList.m_iExecutionThrottle,
								String.valueOf(tmp_rennemexPortList.m_acInstanceId),
								String.valueOf(tmp_rennemexPortList.m_acAdapterInstanceId),
								String.valueOf(tmp_rennemexPortList.m_acNodeName),
								String.valueOf(tmp_rennemexPortList.m_acPortName),
								String.valueOf(tmp_rennemexPortList.m_acPortId),
								String.valueOf(tmp_rennemexPortList.m_acSerialnumber));
						
						FCATargetEntry tmp_rennemexTargetList = tmp_rennemexPortList.m_TargetList;
					while(tmp_rennemexTargetList !=null)
					{
						FCATarget temp_qlogictarget = new FCATarget(
								String.valueOf(tmp_rennemexTargetList.m_acInstanceId),
								String.valueOf(tmp_rennemexTargetList.m_acNodeWWN),
								String.valueOf(tmp_rennemexTargetList.m_acPortWWN),
								String.valueOf(tmp_rennemexTargetList.m_acPortId),
								String.valueOf(tmp_rennemexTargetList.m_acTargetProductId),
								String.valueOf(tmp_rennemexTargetList.m_acTargetRevision),
								String.valueOf(tmp_rennemexTargetList.m_acTargetVendorId),
								String.valueOf(tmp_rennemexTargetList.m_acSymbolicName),
								tmp_rennemexTargetList.m_iMaxOutstandingIO);
									// Each entry holds only a LUN instance id; the full LUN data
									// comes from the SAN's LUN list built above.
									FCALUNIdEntry tmp_rennemexFCALunIdList = tmp_rennemexTargetList.m_LUNInstIdList;
								while(tmp_rennemexFCALunIdList !=null)
								{
									// An id with no matching LUN is skipped entirely: it is
									// neither recorded on the target nor turned into a LUN
									// adapter.
									FCALun _lun = m_qlogicfcaSan.getLun(tmp_rennemexFCALunIdList.m_lLunsInstID);
									if(_lun!=null)
									{	
									temp_qlogictarget.addFCALun(tmp_rennemexFCALunIdList.m_lLunsInstID);
									// A LUN adapter record is created only for SAN LUNs of type 1.
									// It combines the LUN's cache settings with the target's port
									// WWN, the adapter's instance id and cache pool size, and the
									// server name. The same LUN reached through several targets or
									// adapters yields one call per path.
									if(_lun.m_bSANLun==true && _lun.m_iLUNType==1)
									{
										m_qlogicfcaSan.addLunAdapter(
												temp_qlogictarget.m_TargetPortWWN, 
												_lun.m_lInstanceId, 
												_lun.m_sWWNUniqueNumber, 
												_lun.m_DisplayName, 
												_lun.m_bCached, 
												_lun.m_bMirrored, 
												_lun.m_iCacheMode, 
												_lun.m_lMaxCacheBytes, 
												_lun.m_iMinReadSizeToBeCached, 
												_lun.m_iMaxReadSizeToBeCached, 
												_lun.m_iMinWriteSizeToBeCached, 
												_lun.m_iMaxWriteSizeToBeCached, 
												_lun.m_iDefaultMinReadSizeToBeCached, 
												_lun.m_iDefaultMaxReadSizeToBeCached,
												_lun.m_iDefaultMinWriteSizeToBeCached,
												_lun.m_iDefaultMaxWriteSizeToBeCached,
												_lun.m_sCachedAdapter, 
												_lun.m_sMirrorCachedAdapter,
												temp_qlogicadpter.m_sIntanceId,
												temp_server.m_ServerName,
												temp_qlogicadpter.m_lCachePoolSize
												);
									}
								}
							
									tmp_rennemexFCALunIdList=tmp_rennemexFCALunIdList.next;
							}							
								
							temp_qlogicport.addTarget(temp_qlogictarget);
						tmp_rennemexTargetList = tmp_rennemexTargetList.next;
					}
						
						temp_qlogicadpter.addPort(temp_qlogicport);
						tmp_rennemexPortList = tmp_rennemexPortList.next;
					}					

					// PCIe port entries are copied as they are and have no nested chains.
					FCAAdapterPCIeEntry tmp_rennemexPCIePortList = tmp_rennemexAdapterList.m_PCIeInfoList;
					while(tmp_rennemexPCIePortList !=null)
					{
					FCAPCIePort temp_rennemexPCIePort = new FCAPCIePort(
							tmp_rennemexPCIePortList.m_iPortNumber,
							tmp_rennemexPCIePortList.m_iVendorId,
							tmp_rennemexPCIePortList.m_iDeviceId,
							tmp_rennemexPCIePortList.m_bLinkState,
							tmp_rennemexPCIePortList.m_bLinkSpeed,
							tmp_rennemexPCIePortList.m_bLinkWidth);
					temp_qlogicadpter.addPCIePort(temp_rennemexPCIePort);
					tmp_rennemexPCIePortList = tmp_rennemexPCIePortList.next;					
					}				
					
					// Any adapter with these capability bits enables the feature for the whole SAN
					if((temp_qlogicadpter.m_lCapabilityFlags & 0x08)==0x08)
						m_qlogicfcaSan.m_bSupportLocalSSDDataLun = true;
					// Example: flags 0x0A contain both bits 0x08 and 0x02 and turn on both SAN
					// flags; flags 0x04 contain neither and change nothing. Nothing here sets
					// these flags back to false.
					if((temp_qlogicadpter.m_lCapabilityFlags & 0x02)==0x02)
						m_qlogicfcaSan.m_bSupportWriteBackCache = true;
				// The adapter is appended straight to the server's list, after all its drives,
				// ports and PCIe ports are attached.
				temp_server.m_AdapterList.add(temp_qlogicadpter);
				tmp_rennemexAdapterList=tmp_rennemexAdapterList.next;
			}		
			
			m_qlogicfcaSan.addServer(temp_server);
		 tmp_Server = tmp_Server.next;
		}
		
		// Clusters are processed last because membership is derived by scanning every adapter of
		// every server already on the SAN.
		FCAClusterEntry	m_Clusters = tempSan.m_FCAClusterList;		
		while(m_Clusters!=null)
		{
			FCACluster taemp_cluster = new FCACluster(
					String.valueOf(m_Clusters.m_acClusterName),
					String.valueOf(m_Clusters.m_acPrimaryFCAId),
					String.valueOf(m_Clusters.m_acSecondaryFCAId));
			
				for(int serv = 0; serv<m_qlogicfcaSan.m_ServerList.size(); serv++)
				{
				FCAServer temp_serv = (FCAServer) m_qlogicfcaSan.m_ServerList.get(serv);
				for(int adap=0; adap<temp_serv.m_AdapterList.size(); adap++  )
				{
					FCAAdapter temp_adap = (FCAAdapter) temp_serv.m_AdapterList.elementAt(adap);
					// An adapter becomes a member when its cluster id equals the cluster name,
					// ignoring case, and its instance id matches neither the primary id nor the
					// SecondaryClusterId field. Example: for cluster "C1" with primary A1 and
					// secondary A2, and adapters A1, A2 and A3 all in "C1", only A3 is added.
					if(temp_adap.m_sClusterId.equalsIgnoreCase(taemp_cluster.m_ClusterName)==true && 
						temp_adap.m_sIntanceId.equalsIgnoreCase(taemp_cluster.m_PrimaryAdapterId)==false  &&
						temp_adap.m_sIntanceId.equalsIgnoreCase(taemp_cluster.m_SecondaryClusterId)==false )
					{
						taemp_cluster.addClusterMember(temp_adap.m_sIntanceId);
					}
				}
				
				}	
			m_qlogicfcaSan.addCluster(taemp_cluster);
			m_Clusters=m_Clusters.next;
		}
		
			// Alias propagation runs only when at least one server was built, since every pass
			// starts from the server list.
			if(m_qlogicfcaSan!=null && !m_qlogicfcaSan.m_ServerList.isEmpty())
				adjustTargetAlias(m_qlogicfcaSan);
    	}
    	// Null only when result was null.
    	return m_qlogicfcaSan;
	}

	/**
	 * Copies each target's alias to the other targets that share its port WWN.
	 */
	private static void adjustTargetAlias(
			FCASan m_qlogicfcaSan) {
		// Every target is visited in server, adapter, port, target order, and each one with a
		// non-empty alias pushes that alias to its WWN peers. A pushed alias overwrites a peer
		// before the peer is visited, so the first non-empty alias met in this order wins.
		// Example: targets A with alias x and B with alias y on the same WWN both end up with x
		// when A comes first.
		for(int serv = 0; serv<m_qlogicfcaSan.m_ServerList.size(); serv++)
		{
		FCAServer temp_serv = (FCAServer) m_qlogicfcaSan.m_ServerList.get(serv);
		for(int adap=0; adap<temp_serv.m_AdapterList.size(); adap++  )
		{
			FCAAdapter temp_adap = (FCAAdapter) temp_serv.m_AdapterList.elementAt(adap);
			
			for(int port=0; port<temp_adap.m_portList.size(); port++  )
			{
				FCAPort temp_port = (FCAPort) temp_adap.m_portList.elementAt(port);
				
				for(int target=0; target<temp_port.m_TargetList.size(); target++  )
				{
					FCATarget temp_target = (FCATarget) temp_port.m_TargetList.elementAt(target);
					
					// Targets with an empty alias never start propagation, but they can still
					// receive an alias from a peer.
					if(!temp_target.m_TargetAlias.isEmpty())
					{
						setOthertargetAlias(m_qlogicfcaSan,temp_target.m_TargetInstanceId,temp_target.m_TargetPortWWN,temp_target.m_TargetAlias);
					}
				}
			} 
			
		}
		
		}	
	}

	/**
	 * Sets the alias on every other target with the given port WWN and
	 * rebuilds the target display name of the matching LUN adapters.
	 */
	private static void setOthertargetAlias(
			FCASan m_qlogicfcaSan, String targetInstanceId, String targetPortWWN, String targetAlias) {
		// Peers are matched by port WWN, ignoring case, and the source target is excluded by its
		// instance id, so the source itself is left unchanged.
		for(int serv = 0; serv<m_qlogicfcaSan.m_ServerList.size(); serv++)
		{
		FCAServer temp_serv = (FCAServer) m_qlogicfcaSan.m_ServerList.get(serv);
		for(int adap=0; adap<temp_serv.m_AdapterList.size(); adap++  )
		{
			FCAAdapter temp_adap = (FCAAdapter) temp_serv.m_AdapterList.elementAt(adap);
			
			for(int port=0; port<temp_adap.m_portList.size(); port++  )
			{
				FCAPort temp_port = (FCAPort) temp_adap.m_portList.elementAt(port);
				
				for(int target=0; target<temp_port.m_TargetList.size(); target++  )
				{
					FCATarget temp_target = (FCATarget) temp_port.m_TargetList.elementAt(target);
					
					if(temp_target.m_TargetInstanceId.equalsIgnoreCase(targetInstanceId)==false &&
							temp_target.m_TargetPortWWN.equalsIgnoreCase(targetPortWWN)==true)
					{
						// Both the display name and the alias are set, so the peer shows the alias
						// and also counts as having one when adjustTargetAlias reaches it later.
						temp_target.m_DisplayName = targetAlias;
						temp_target.m_TargetAlias = targetAlias;
					}					
				}
			} 
			
		}
		
		}

		// LUN adapters are matched only by target WWPN, whichever target instance produced them.
		for(int index=0; index<m_qlogicfcaSan.m_LunAdapterList.size(); index++)
		{
		FCALunAdapter	temp_LLunAdapter = (FCALunAdapter) m_qlogicfcaSan.m_LunAdapterList.get(index);
			if(temp_LLunAdapter.lunTargetWWPN.equalsIgnoreCase(targetPortWWN)==true)
			{
				// Example: LUN display name "Data1", alias "ArrayA" and LUN WWN "W1" give "Data1 /
				// ArrayA / W1". The LUN's own display name is reused, not the previous combined
				// text, so repeated calls with the same alias give the same result.
				temp_LLunAdapter.lunTargetDisplayName = temp_LLunAdapter.lunDisplayName+" / "+targetAlias+" / "+ temp_LLunAdapter.lunWWN;
			}			
		}		
	
	}
}
