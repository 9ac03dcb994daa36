package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCEStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DMIData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DevicePortProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiscTargetProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPXEResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortVLANIDResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetWOLConfigV2Response;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTraceData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCoEMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortSCMStatsList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortTransceiver;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcTargetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMemoBlockRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMomoBlockResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QueryAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfig;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfigurationResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPXERequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetPortVLANIDRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPortStatsReq;

import java.util.Map;

/**
 * The client side stub for the RPC service. 
 */
@RemoteServiceRelativePath("qlogicadapterService")
public interface RenneMexAdapterService extends RemoteService {

	ServerEntry GetServerObject(String sessionID, String vCenterIP, String hostIPAddress);

	AdapterList GetAdapterList(String sessionId, String vCenterIP, String hostIPAddress);

	NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(String sessionId, String vCenterIP, String hostIPAddress, NparESwitchPortStatisticsRequest nparESwitchPortStatisticsRequest);

	/**
	 * There are six bare int arguments after adapterNum, and their position alone tells them
	 * apart. Callers and the async twin have to keep this exact order.
	 */
	int SetNparParameters(String sessionId, String vCenterIP, String hostIPAddress, String adapterSN,
			String adapterIP, int adapterNum,  int BFE, int EFE , int BSE, int ESE, int BS, int ES);

	/**
	 * Unlike most methods here, this takes no session, vCenter or host arguments.
	 */
	int getFileUploadSize(String fileName);

	/**
	 * This overload and the one-argument form below are told apart only by their parameter lists,
	 * so the async interface must declare both with the same parameter types.
	 */
	byte[] getFileUploadBytes(String fileName, int Num);

	byte[] getFileUploadBytes(String fileName);

	/**
	 * Unlike most methods here, this takes no session, vCenter or host arguments.
	 */
	String getFlashFileInfo(int fileType, String fileName, int vendorID, int deviceID, int subVendorID,
			int subDeviceID, String adapterModel, int option);

	int UpdateAdapterFlash(String sessionID, String vCenterIP, String hostIPAddress, String adapterSN, String adaperIP, boolean isReprogram);

	int updateFWSerdesTable(String sessionID, String vCenterIP, String hostIPAddress, String adapterSN, byte[] fileContent);

	int RestoreNparParameters(String sessionID, String vCenterIP, String hostIPAddress, String adapterSN);

	/**
	 * Unlike most methods here, this takes no session, vCenter or host arguments.
	 */
	int CheckUrlConnection(String URLstring);

	int RefreshServerConfiguration(String sessionId, String vCenterIP, String hostIPAddress);

	SetBootConfigurationResult SetBootConfiguration(String sessionId, String vCenterIP, String hostIPAddress, SetBootConfig setBootCfgRequest);

	int SetFcParams(String sessionId, String vCenterIP, String hostIPAddress, SetFcParameters setFcPortParams);

	int SetIscsiParams(String sessionId, String vCenterIP, String hostIPAddress, SetIscsiParameters setIscsiParams);

	int SetNicParams(String sessionId, String vCenterIP, String hostIPAddress, SetNicParameters setNicParams);

	SetFcPortParamsResult SetFcPortParams(String sessionId, String vCenterIP, String hostIPAddress, SetFcPortParameters setFcPortParams);

	DMIData GetTransceiverData(String sessionId, String vCenterIP, String hostIPAddress, FcPortTransceiver fcxcvr);

	FCTraceData getFCTraceData(String sessionId, String vCenterIP, String hostIPAddress, String cntrlName);

	FCPortStatsData GetFcPortStatistics(String sessionId, String vCenterIP, String hostIPAddress, FcPortTransceiver fcxcvr);

	DCBXResponse GetPortDCBXParams(String sessionId, String vCenterIP, String hostIPAddress, DCBXRequest dcbxRequest);

	DCBXParamsResponse GetPortDCBXParamsInfo(String sessionId, String vCenterIP, String hostIPAddress,
			DCBXParamsRequest dcbxParamsRequest);

	DCEStatsResponse GetPortDCEStats(String sessionId, String vCenterIP, String hostIPAddress, DCEStatsRequest dceStatRequest);

	int ResetFECCounters(String sessionId, String vCenterIP, String hostIPAddress, String portName);

	FWPrivStatsResponse GetFWPrivStats(String sessionId, String vCenterIP, String hostIPAddress, FWPrivStatsRequest privReq);

	LoopbackTestResultList LoopbackTest(String sessionId, String vCenterIP, String hostIPAddress, DiagnosticsParameter param);

	ReadWriteBufferTestResultList ReadWriteBufferTest(String sessionId, String vCenterIP, String hostIPAddress,
			DiagnosticsParameter param, int testType);

	/**
	 * This call takes no arguments at all, so it does not depend on any session or host.
	 */
	DiagnosticsParameter GetDiagParameterLoopbackTest();

	DiagnosticsParameter GetDiagParameterReadWriteBufferTest();

	DiagnosticsDPortResultList DportTest(String sessionId, String vCenterIP, String hostIPAddress,
			DiagnosticsParameter param);

	int EnableDport(String sessionId, String vCenterIP, String hostIPAddress, DiagnosticsParameter param);
	GetDportEnableResponse GetDportEnableValue(String sessionId, String vCenterIP, String hostIPAddress, GetDportEnableRequest getdportReq);

	int DisableDport(String sessionId, String vCenterIP, String hostIPAddress, DiagnosticsParameter param);

	/**
	 * Even with a void return, the client learns of completion through an AsyncCallback<Void>,
	 * whose success value is null.
	 */
	void warn(String serverMsg);

	/**
	 * The same type is sent and returned. GWT RPC passes objects by value, so the result is a
	 * freshly deserialized object and not the caller's instance.
	 */
	FcTargetPortStatsData GetFCTargetPortStatistics(String sessionId, String vCenterIP, String hostIPAddress,
			FcTargetPortStatsData fcTargetPortStats);
	
	int ResetFCTargetPortSettings(String sessionId, String vCenterIP, String hostIPAddress,
			String portName);

	FcPortSCMStatsList GetSCMRStatisticsList(String sessionId, String vCenterIP, String hostIPAddress,
			String portName, String wwnParam);

	int FreeSCMRStatisticsList(String sessionId, String vCenterIP,
			String hostIPAddress, String portName);
	
	int SANCongMgmtResetStatistics(String sessionId, String vCenterIP,
			String hostIPAddress, String portName);
	
	FCoEMiniDumpResponse GetFCoEMiniDump(String sessionId, String vCenterIP,
			String hostIPAddress, FCoEMiniDumpRequest fcoeMinumpReq);
	
	SaveAdapterInfoResponse GetSavedAdapterInfo(String sessionId, String vCenterIP,
			String hostIPAddress, SaveAdapterInfoRequest saveAdapterInfoReq);

	NicMiniDumpResponse GetNicMiniDump(String sessionId, String vCenterIP,
			String hostIPAddress, NicMiniDumpRequest nicMinumpReq);
	
	iSCSIMiniDumpResponse GetiSCSIMiniDump(String sessionId, String vCenterIP,
			String hostIPAddress, iSCSIMiniDumpRequest iscsiMinumpReq);
	
	NicPhantomCoreDumpResponse GetNicPhantomCoreDump(String sessionId, String vCenterIP,
			String hostIPAddress, NicPhantomCoreDumpRequest nicPhantomCoreDumpReq);
	
	SetNicPortParamsResult SetNicPortParams(String sessionId, String vCenterIP, String hostIPAddress, SetNicPortParameters setNicPortParams);

	SetiSCSIPortParamsResult SetiSCSIPortParams(String sessionId, String vCenterIP, String hostIPAddress,
			SetiSCSIPortParameters setiSCSIPortParams);
	
	iSCSIPortStatsData GetiSCSIPortStatistics(String sessionId, String vCenterIP, String hostIPAddress,
			iSCSIPortStatsReq iscsiPortStatReq);

	EthernetPortStatsData GetEthernetPortStatistics(String sessionId, String vCenterIP, String hostIPAddress,
			EthernetPortStatsReq ethPortStatsReq);

	SetiSCSIPortBootParamsResult SetiSCSIPortBootParams(String sessionId, String vCenterIP, String hostIPAddress,
			SetiSCSIPortBootParameters setiscsiportbootparams);

	iSCSIPingDiagTestResult iSCSIPingDiagTest(String sessionId, String vCenterIP, String hostIPAddress,
			iSCSIPingDiagParam iSCSIPingDiagParam);
	
	DCBXResponse GetiSCSIDCBXParameters(String sessionId, String vCenterIP, String hostIPAddress, DCBXRequest dcbxRequest);

	ModifyPersonalityTypeResult ModifyPersonalityType(String sessionId, String vCenterIP, String hostIPAddress,
			ModifyPersonalityTypeParameters modifyPersonalityTypeParameters);
	
	NicPingDiagTestResult NicPingDiagTest(String sessionId, String vCenterIP,
			String hostIPAddress, NicPingDiagParam pingDiagParam);

	GetAdapterBeaconStatusResult QueryAdapterBeaconStatus(String sessionId, String vCenterIP, String hostIPAddress,
			QueryAdapterBeaconStatusRequest adpterBeaconReq);

	UpdateAdapterBeaconStatusResult UpdateAdapterBeaconStatus(String sessionId, String vCenterIP, String hostIPAddress,
			UpdateAdapterBeaconStatusRequest adapterBeaconUpdateReq);

	int UpdateFWPreloadTable(String sessionID, String vCenterIP, String hostIPAddress, String adapterSN, byte[] fileContent);

	EthernetDiagTestsResult GetEthernetDiagSupportedTestIDMap(
			String sessionID, String vCenterIP, String hostIPAddress,
			String adapterSN);

	EthernetDiagTestsResult RunEthernetDiagTest(String sessionID,
			String vCenterIP, String hostIPAddress,
			EthernetDiagTestsParam req);
	
	int CancelNicPingTest(String sessionId, String vCenterIP, String hostIPAddress, String portName);
	
	ISCSIDiagTestResult runiSCSIDiagTest(String sessionID,
			String vCenterIP, String hostIPAddress,
			ISCSIDiagTestParam req);
	
	int canceliSCSIDiagTest(String sessionId, String vCenterIP, String hostIPAddress, String portName);

	DCBXResponse GetEthDCBXParameters(String sessionId, String vCenterIP, String hostIPAddress,
			DCBXRequest dcbxRequest);

	DCBXParamsResponse GetEthPortDCBXParamsInfo(String sessionId, String vCenterIP, String hostIPAddress,
			DCBXParamsRequest dcbxParamsRequest);

	PortTemperature GetPortTemperature(String sessionId, String vCenterIP, String hostIPAddress, String portName);

	QoSData getQoSData(String sessionId, String vCenterIP, String hostIPAddress, String portName);

	int setQoSData(String sessionId, String vCenterIP, String hostIPAddress, String portName, byte[] qosTable,
			byte[] gradientTable, String[] qosModelInfo);

	/**
	 * The int mode cannot be null, but elements of the Integer[] argument can. The castrations
	 * array is passed on as it stands.
	 */
	int SetSRIOVStatus(String sessionId, String vCenterIP, String hostIPAddress, String portName, int mode,
			Integer[] castrations);

	int SetFCFPrimVLANConfig(String sessionId, String vCenterIP, String hostIPAddress, String portName, int setVlan,
			int nativeVlanID);

	EthernetWOLConfigV2Response getWOLConfigV2(String sessionId, String vCenterIP, String hostIPAddress, String portName,
			boolean enabled);

	int setWOLConfigV2(String sessionId, String vCenterIP, String hostIPAddress, SetEthernetWOLConfigV2Request req);

	EthernetPXEResponse getEthernetPXEEnabled(String sessionId, String vCenterIP, String hostIPAddress, String portName,
			boolean enabled);

	int setEthernetPXEEnabled(String sessionId, String vCenterIP, String hostIPAddress,
			SetEthernetPXERequest req);

	EthernetPortVLANIDResponse getEthernetGetPortVLANIDV2(String sessionId, String vCenterIP, String hostIPAddress,
			String portName, boolean enabled);

	int setEthernetPortVLANIDV2(String sessionId, String vCenterIP, String hostIPAddress, SetEthernetPortVLANIDRequest req);

	/**
	 * The returned elements may be of differing IsSerializable subtypes, so callers check each
	 * element's runtime type before using it.
	 */
	IsSerializable[] getEthernetPortSpecialParameters(String sessionId, String vCenterIP,
		      String hostIPAddress, String portName, boolean isEnhancedPort);

	/**
	 * The array can hold any IsSerializable subtype, so nothing in the signature says what each
	 * element is. The receiving side has to test each element's runtime type before casting it,
	 * and the GWT compiler must emit serializers for every IsSerializable type the client can
	 * reach.
	 */
	IsSerializable[] setEthernetPortParamsAll(String sessionId, String vCenterIP, String hostIPAddress,
			  IsSerializable[] ser);
	
	/**
	 * From here on, esxiIP takes the third position that hostIPAddress holds in the methods above.
	 */
	FCASanEntry GetFCASanObject(String sessionId, String vCenterIP, String esxiIP, boolean forceRefresh);

	int FCAAssignLunCache(String sessionId, String vCenterIP, String esxiIP, String adapterSN, int isDefaultLUN,
			String GUID, int targetID);
	
	int FCACreateCluster(String sessionId, String vCenterIP, String esxiIP, String clusterAlias, int replicationPolicy, String[] adapters);
	
	int FCADeleteCluster(String sessionId, String vCenterIP, String esxiIP, String clusterID);
	
	int FCAAddClusterMember(String sessionId, String vCenterIP, String esxiIP, String clusterID, String[] adaptersList);
	
	int FCARemoveClusterMember(String sessionId, String vCenterIP, String esxiIP, String clusterID, String[] adaptersList);

	int FCAResetAdapter(String sessionId, String vCenterIP, String esxiIP, String adapterID, int isReboot);
	
	int FCARestartAdapter(String sessionId, String vCenterIP, String esxiIP, String adapterID);

	int UpdateFCAAdapterFlash(String sessionId, String vCenterIP, String esxiIP, String adapterSN, String adaperIP);

	/**
	 * Because the return type is declared as the Map interface, GWT RPC generates serializers for
	 * every Map implementation it can see. The values arrive boxed as Integer and may be null.
	 */
	Map<String, Integer> FCAAssignAdapterCacheSize(String sessionId, String vCenterIP, String esxiIP, String[] adaptersList, Integer[] cacheSizeList);
	
	int FCAEnableDisablePort(String sessionId, String vCenterIP, String esxiIP, String adapterID, int port);
	
	/**
	 * IDs and aliases travel as two separate arrays, and nothing in the types ties their lengths
	 * together.
	 */
	Map<String, Integer> FCAAssignServerAlias(String sessionId, String vCenterIP, String esxiIP, String[] serverID, String[] serverAlias);
	
	/**
	 * IDs and aliases travel as two separate arrays, and nothing in the types ties their lengths
	 * together.
	 */
	Map<String, Integer> FCAAssignAdapterAlias(String sessionId, String vCenterIP, String esxiIP, String[] adapterID, String[] adapterAlias, boolean setFlash);

	Map<String, Integer> FCAAssignLunAlias(String sessionId, String vCenterIP, String esxiIP, String[] wwpnLunID, String[] lunAlias);

	Map<String, Integer> FCAAssignTargetAlias(String sessionId, String vCenterIP, String esxiIP, String[] nodeWWPNList, String[] targetAlias);
	
	FCACacheStatistics FCAGetAdapterCacheStatistics(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	int FCAResetAdapterCacheStatistics(String sessionId, String vCenterIP, String esxiIP, String adapterID);

	FCACacheStatistics FCAGetLunStatistics(String sessionId, String vCenterIP, String esxiIP, String adapterID, String LUNID, boolean resetStatistics);

	FCASaveCaptureResponse GetFCACapture(String sessionId, String vCenterIP, String esxiIP, FCASaveCaptureRequest fcoeMinumpReq);

	/**
	 * Long parameters are emulated in GWT client code, so every 64-bit lunID value crosses the
	 * call without losing precision. The int sizes are capped at 2147483647.
	 */
	int FCAAssignLunCache2(String sessionId, String vCenterIP, String esxiIP, long lunID, int CacheMode,
			String cacheTarget, String CacheLUN, int blockSize, int memorySize, int allocationCount, int diskSize,
			int writeCacheMemSize);
	
	int FCAModifyLunCache(String sessionId, String vCenterIP, String esxiIP, long cacheLunID, String cacheTarget, String CacheLUN,
			int CacheMode, int blockSize, int memorySize, int allocationCount, int diskSize, int writeCacheMemSize, boolean modifyLUN);
	
	/**
	 * The three arrays are independent in the signature, so their lengths are not checked against
	 * each other here. Elements of defaultValList are boxed and may be null.
	 */
	Map<String, Integer> FCASetTargetMaxIO(String sessionId, String vCenterIP, String esxiIP, String[] nodeWWPNList, String[] maxIOList,
			Integer[] defaultValList);
	
	int FCASetPortFCInfo(String sessionId, String vCenterIP, String esxiIP, String adapterID, int linkSpeed,
			int frameSize, int connMode);
	
	FCASFPData FCAGetPortSFPData(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	GetAdapterBeaconStatusResult FCAGetAdapterBeaconStatus(String sessionId, String vCenterIP, String esxiIP, String adapterID, int isPort);
	
	UpdateAdapterBeaconStatusResult FCAAdapterSetBeaconStatus(String sessionId, String vCenterIP, String esxiIP, UpdateAdapterBeaconStatusRequest adapterBeaconUpdateReq);
	
	GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	/**
	 * The long wwpnTargetID keeps its full 64 bits across the call, because GWT emulates long on
	 * the client.
	 */
	int FCACreateDataLun(String sessionId, String vCenterIP, String esxiIP, String adapterID, long wwpnTargetID, String scanType, int numOfVols,
			String volType);

	int FCADeleteDataLun(String sessionId, String vCenterIP, String esxiIP, String adapterID, long wwpnLunID);

	int FCAModifyDataLun(String sessionId, String vCenterIP, String esxiIP, String adapterID, long wwpnLunID, String ntfs, long sizeMB);

	Map<String, Integer> FCAAddLUNToAdapterDrive(String sessionId, String vCenterIP, String esxiIP, String[] nodeWWPNList,
			String[] wwpnLunID);

	Map<String, Integer> FCARemoveLUNFromAdapterDriveList(String sessionId, String vCenterIP, String esxiIP, String[] nodeWWPNList,
			String[] wwpnLun);
	
	int SetVirtualFunctionBandwidth(String sessionId, String vCenterIP, String esxiIP, String adapterID, int vfID, int bandwidth);

	int SetVirtualFunctionAntiMacSpoofChecking(String sessionId, String vCenterIP, String esxiIP, String adapterID,
			int vfID);
	
	/**
	 * The result type is shared with startFCCTTraceRoute and getFCCTResult, so all three return
	 * the same shape of data.
	 */
	FCCTResult startFCCTPing(String sessionId, String vCenterIP, String esxiIP, String adapterID, String targetIP, int numOfIt, boolean isFabric);
	
	FCCTResult startFCCTTraceRoute(String sessionId, String vCenterIP, String esxiIP, String adapterID, String targetIP, int ttl, boolean isFabric);
	
	int cancelFCCTTest(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	FCCTResult getFCCTResult(String sessionId, String vCenterIP, String esxiIP, String adapterID);

	/**
	 * The result type is shared with getFCPingResult.
	 */
	FCPingResult startFCPing(String sessionId, String vCenterIP, String esxiIP, String adapterID, String targetNfowParam, int timeout, boolean isFabric);
	
	int cancelFCPingTest(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	FCPingResult getFCPingResult(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	int ResetFCPortStatistics(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	int RestoreDefaultNvram(String sessionId, String vCenterIP, String esxiIP, String adapterID);
	
	FCEchoResult runFCEchoPing(String sessionId, String vCenterIP, String esxiIP, String adapterID, String targetAddress, int count, boolean isFabric, int isPortID);

	FlashMomoBlockResponse GetFlashMemoBlock(String sessionId, String vCenterIP, String esxiIP, FlashMemoBlockRequest flashMemoBufferReq);
	
	RDPReply GetRDPInfo(String sessionId, String vCenterIP, String esxiIP, RDPRequest flashMemoBufferReq);

	LockdownStatus GetLockdownStatus(String sessionId, String vCenterIP, String esxiIP, String adapterID);

	DevicePortProperty GetDevicePortProperty(String sessionId, String vCenterIP, String esxiIP, String portName);

	DiscTargetProperty GetDiscTargetProperty(String sessionId, String vCenterIP, String esxiIP,
			String wwpn, String adapterID);
}
