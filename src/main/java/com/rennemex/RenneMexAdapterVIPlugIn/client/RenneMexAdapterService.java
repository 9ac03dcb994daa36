/*
 * Declares the synchronous GWT RPC contract between the browser client and the server endpoint,
 * which is bound at the path given in the annotation relative to the GWT module base URL. Most
 * methods take sessionId, morStr and urlStr as their first three arguments. These are followed by
 * a port, adapter or instance selector or by a request object from the rpc package, and the result
 * is an object, an int or a map. A few methods take none of the three strings: the file upload
 * calls, getFlashFileInfo, CheckUrlConnection, the two GetDiagParameter calls and warn. GWT pairs
 * this interface with an asynchronous counterpart whose methods must mirror these signatures, and
 * every argument and result crosses the wire through GWT serialization.
 */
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

	/**
	 * Takes no selector beyond the three leading strings, so those strings alone decide which
	 * ServerEntry comes back.
	 */
	ServerEntry GetServerObject(String sessionId, String morStr, String urlStr);

	/**
	 * Takes the same three strings as GetServerObject; neither call takes the other's result, so
	 * they can be issued in any order.
	 */
	AdapterList GetAdapterList(String sessionId, String morStr, String urlStr);

	/**
	 * The request and response types here are used by no other method in the interface, so
	 * changing them affects only this call.
	 */
	NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(String sessionId, String morStr, String urlStr, NparESwitchPortStatisticsRequest nparESwitchPortStatisticsRequest);

	/**
	 * There are six bare int arguments after changeFlags, and their position alone tells them
	 * apart. Callers and the async twin have to keep this exact order.
	 */
	int SetNparParameters(String sessionId, String morStr, String urlStr, String nparInstance,
			String eswitchInstance, int changeFlags,  int minBw, int maxBw , int funcType, int vLanId, int outerVlanId, int eSwitchChangeFlags);

	/**
	 * Takes only a file name and no session strings; the int result cannot report anything above
	 * Integer.MAX_VALUE, 2,147,483,647.
	 */
	int getFileUploadSize(String fileName);

	/**
	 * The int iOffset gives a starting position within the named file and, like getFileUploadSize,
	 * is limited to int range.
	 */
	byte[] getFileUploadBytes(String fileName, int iOffset);

	/**
	 * Overloads the method above without the offset. GWT RPC tells the two apart by their
	 * parameter lists, so the async counterpart needs both forms with the same distinct parameter
	 * lists.
	 */
	byte[] getFileUploadBytes(String fileName);

	/**
	 * Takes six ints and two strings, none of them session strings. Swapping iSubSystemDeviceID
	 * and iSubSystemVendorID still compiles, so only position keeps those values apart.
	 */
	String getFlashFileInfo(int iAdapterType, String hardwareType, int iProtocolType, int iChipVersion, int iSubSystemDeviceID,
			int iSubSystemVendorID, String path, int fileType);

	/**
	 * The flash image is named by the FilePathName string rather than sent as content.
	 * updateFWSerdesTable and UpdateFWPreloadTable instead carry the content itself as byte[].
	 */
	int UpdateAdapterFlash(String sessionId, String morStr, String urlStr, String adapterSerial, String FilePathName, boolean bReset);

	/**
	 * The whole table travels in the request as byte[] fileContent, so its length adds directly to
	 * the serialized RPC payload.
	 */
	int updateFWSerdesTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] fileContent);

	int RestoreNparParameters(String sessionId, String morStr, String urlStr, String eswitchInstance);

	/**
	 * Takes only the URL string, so it can be called before any sessionId or morStr value is at
	 * hand.
	 */
	int CheckUrlConnection(String URLstring);

	int RefreshServerConfiguration(String sessionId, String morStr, String urlStr);

	/**
	 * Returns a structured result, whereas the adapter-level setters SetFcParams, SetIscsiParams
	 * and SetNicParams that follow report only an int.
	 */
	SetBootConfigurationResult SetBootConfiguration(String sessionId, String morStr, String urlStr, SetBootConfig setBootCfgRequest);

	int SetFcParams(String sessionId, String morStr, String urlStr, SetFcParameters fcParams);

	int SetIscsiParams(String sessionId, String morStr, String urlStr, SetIscsiParameters setIscsiParams);

	int SetNicParams(String sessionId, String morStr, String urlStr, SetNicParameters setNicParams);

	/**
	 * This port-level setter returns its own result type, while the adapter-level SetFcParams
	 * returns int. The same split holds for SetNicPortParams and SetiSCSIPortParams further down.
	 */
	SetFcPortParamsResult SetFcPortParams(String sessionId, String morStr, String urlStr, SetFcPortParameters setFcPortParams);

	/**
	 * GetTransceiverData and GetFcPortStatistics take the same FcPortTransceiver selector, so one
	 * selector object can serve both calls.
	 */
	DMIData GetTransceiverData(String sessionId, String morStr, String urlStr, FcPortTransceiver fcxcvr);

	FCTraceData getFCTraceData(String sessionId, String morStr, String urlStr, String cntrlName);

	FCPortStatsData GetFcPortStatistics(String sessionId, String morStr, String urlStr, FcPortTransceiver fcxcvr);

	/**
	 * DCBXRequest is shared with GetiSCSIDCBXParameters and GetEthDCBXParameters, and all three
	 * return DCBXResponse. A change to either type therefore touches all three calls.
	 */
	DCBXResponse GetPortDCBXParams(String sessionId, String morStr, String urlStr, DCBXRequest dcbxRequest);

	/**
	 * Uses DCBXParamsRequest, the type also taken by GetEthPortDCBXParamsInfo, not the DCBXRequest
	 * of the method above.
	 */
	DCBXParamsResponse GetPortDCBXParamsInfo(String sessionId, String morStr, String urlStr,
			DCBXParamsRequest dcbxParamsRequest);

	DCEStatsResponse GetPortDCEStats(String sessionId, String morStr, String urlStr, DCEStatsRequest dceStatRequest);

	int ResetFECCounters(String sessionId, String morStr, String urlStr, String portName);

	FWPrivStatsResponse GetFWPrivStats(String sessionId, String morStr, String urlStr, FWPrivStatsRequest privReq);

	/**
	 * LoopbackTest, ReadWriteBufferTest, DportTest, EnableDport and DisableDport each take a
	 * DiagnosticsParameter, which is the type returned by the two GetDiagParameter calls.
	 */
	LoopbackTestResultList LoopbackTest(String sessionId, String morStr, String urlStr, DiagnosticsParameter param);

	/**
	 * Takes the same parameter type as LoopbackTest plus an int testType. The interface places no
	 * range on testType, so the test kind is chosen by that int alone.
	 */
	ReadWriteBufferTestResultList ReadWriteBufferTest(String sessionId, String morStr, String urlStr,
			DiagnosticsParameter param, int testType);

	/**
	 * Takes no arguments, not even the session strings, and returns an object whose type matches
	 * the parameter of the loopback and buffer tests.
	 */
	DiagnosticsParameter GetDiagParameterLoopbackTest();

	DiagnosticsParameter GetDiagParameterReadWriteBufferTest();

	DiagnosticsDPortResultList DportTest(String sessionId, String morStr, String urlStr,
			DiagnosticsParameter param);

	int EnableDport(String sessionId, String morStr, String urlStr, DiagnosticsParameter param);
	/**
	 * Reads the Dport state through its own request and response types rather than
	 * DiagnosticsParameter, so its arguments are shaped differently from EnableDport and
	 * DisableDport.
	 */
	GetDportEnableResponse GetDportEnableValue(String sessionId, String morStr, String urlStr, GetDportEnableRequest getdportReq);

	int DisableDport(String sessionId, String morStr, String urlStr, DiagnosticsParameter param);

	/**
	 * Returns void, yet the async counterpart still completes through a callback, so the client
	 * learns whether the call reached the server or failed.
	 */
	void warn(String serverMsg);

	/**
	 * FcTargetPortStatsData is both argument and result. GWT RPC passes it by value, so the server
	 * fills a deserialized copy, and the client must use the returned object, not the one it sent.
	 */
	FcTargetPortStatsData GetFCTargetPortStatistics(String sessionId, String morStr, String urlStr,
			FcTargetPortStatsData fcTargetPortStats);
	
	int ResetFCTargetPortSettings(String sessionId, String morStr, String urlStr,
			String portName);

	/**
	 * Selects by port name and a WWN, whereas FreeSCMRStatisticsList and
	 * SANCongMgmtResetStatistics take only the port name.
	 */
	FcPortSCMStatsList GetSCMRStatisticsList(String sessionId, String morStr, String urlStr,
			String portName, String wwnParam);

	int FreeSCMRStatisticsList(String sessionId, String morStr,
			String urlStr, String portName);
	
	int SANCongMgmtResetStatistics(String sessionId, String morStr,
			String urlStr, String portName);
	
	/**
	 * Each dump call has its own request and response pair: FCoE, NIC, iSCSI and the NIC phantom
	 * core dump share no types, so a change to one leaves the others unaffected.
	 */
	FCoEMiniDumpResponse GetFCoEMiniDump(String sessionId, String morStr,
			String urlStr, FCoEMiniDumpRequest fcoeMinumpReq);
	
	SaveAdapterInfoResponse GetSavedAdapterInfo(String sessionId, String morStr,
			String urlStr, SaveAdapterInfoRequest saveAdapterInfoReq);

	NicMiniDumpResponse GetNicMiniDump(String sessionId, String morStr,
			String urlStr, NicMiniDumpRequest nicMinumpReq);
	
	iSCSIMiniDumpResponse GetiSCSIMiniDump(String sessionId, String morStr,
			String urlStr, iSCSIMiniDumpRequest iscsiMinumpReq);
	
	NicPhantomCoreDumpResponse GetNicPhantomCoreDump(String sessionId, String morStr,
			String urlStr, NicPhantomCoreDumpRequest nicPhantomCoreDumpReq);
	
	SetNicPortParamsResult SetNicPortParams(String sessionId, String morStr, String urlStr, SetNicPortParameters setNicPortParams);

	SetiSCSIPortParamsResult SetiSCSIPortParams(String sessionId, String morStr, String urlStr,
			SetiSCSIPortParameters setiSCSIPortParams);
	
	/**
	 * The iSCSI and Ethernet statistics calls each take a dedicated request object, unlike
	 * GetPortTemperature and getQoSData, which select by a bare port name.
	 */
	iSCSIPortStatsData GetiSCSIPortStatistics(String sessionId, String morStr, String urlStr,
			iSCSIPortStatsReq iscsiPortStatReq);

	EthernetPortStatsData GetEthernetPortStatistics(String sessionId, String morStr, String urlStr,
			EthernetPortStatsReq ethPortStatsReq);

	SetiSCSIPortBootParamsResult SetiSCSIPortBootParams(String sessionId, String morStr, String urlStr,
			SetiSCSIPortBootParameters setiscsiportbootparams);

	/**
	 * Pairs with canceliSCSIDiagTest and CancelNicPingTest only loosely: those cancel calls take a
	 * port name, not the parameter object used to start a test.
	 */
	iSCSIPingDiagTestResult iSCSIPingDiagTest(String sessionId, String morStr, String urlStr,
			iSCSIPingDiagParam iSCSIPingDiagParam);
	
	DCBXResponse GetiSCSIDCBXParameters(String sessionId, String morStr, String urlStr, DCBXRequest dcbxRequest);

	ModifyPersonalityTypeResult ModifyPersonalityType(String sessionId, String morStr, String urlStr,
			ModifyPersonalityTypeParameters modifyPersonalityTypeParameters);
	
	NicPingDiagTestResult NicPingDiagTest(String sessionId, String morStr,
			String urlStr, NicPingDiagParam pingDiagParam);

	/**
	 * Returns the same type as FCAGetAdapterBeaconStatus. This form selects through a request
	 * object, while the FCA form takes adapterID and portNumber directly.
	 */
	GetAdapterBeaconStatusResult QueryAdapterBeaconStatus(String sessionId, String morStr, String urlStr,
			QueryAdapterBeaconStatusRequest adpterBeaconReq);

	/**
	 * Shares both request and result types with FCAAdapterSetBeaconStatus, so a single request
	 * object fits either call.
	 */
	UpdateAdapterBeaconStatusResult UpdateAdapterBeaconStatus(String sessionId, String morStr, String urlStr,
			UpdateAdapterBeaconStatusRequest adapterBeaconUpdateReq);

	/**
	 * Has the same shape as updateFWSerdesTable: an instance id plus the full content as bytes.
	 */
	int UpdateFWPreloadTable(String sessionId, String morStr, String urlStr, String instanceIdIn, byte[] fileContent);

	/**
	 * Both this call and RunEthernetDiagTest return EthernetDiagTestsResult. This one needs only
	 * an instance id, while the run call needs a full EthernetDiagTestsParam.
	 */
	EthernetDiagTestsResult GetEthernetDiagSupportedTestIDMap(
			String sessionId, String morStr, String urlStr,
			String instanceIdIn);

	EthernetDiagTestsResult RunEthernetDiagTest(String sessionId,
			String morStr, String urlStr,
			EthernetDiagTestsParam req);
	
	/**
	 * Addressed by port name alone, not by the NicPingDiagParam that NicPingDiagTest takes.
	 */
	int CancelNicPingTest(String sessionId, String morStr, String urlStr, String portName);
	
	ISCSIDiagTestResult runiSCSIDiagTest(String sessionId,
			String morStr, String urlStr,
			ISCSIDiagTestParam req);
	
	int canceliSCSIDiagTest(String sessionId, String morStr, String urlStr, String portName);

	DCBXResponse GetEthDCBXParameters(String sessionId, String morStr, String urlStr,
			DCBXRequest dcbxRequest);

	DCBXParamsResponse GetEthPortDCBXParamsInfo(String sessionId, String morStr, String urlStr,
			DCBXParamsRequest dcbxParamsRequest);

	PortTemperature GetPortTemperature(String sessionId, String morStr, String urlStr, String portName);

	QoSData getQoSData(String sessionId, String morStr, String urlStr, String portName);

	/**
	 * Nothing in the signature ties the lengths of qosTypes, qosValues and vPortWWPNs together.
	 * Each byte holds only −128 to 127, so larger values cannot be sent in those arrays.
	 */
	int setQoSData(String sessionId, String morStr, String urlStr, String portName, byte[] qosTypes,
			byte[] qosValues, String[] vPortWWPNs);

	/**
	 * The int sriovStatus cannot be null, but elements of the Integer[] argument can. The sriovVF
	 * array is passed on as it stands.
	 */
	int SetSRIOVStatus(String sessionId, String morStr, String urlStr, String portName, int sriovStatus,
			Integer[] sriovVF);

	/**
	 * Both settings are bare ints in the fixed order fcfPriSelEnable then fcfPrimVLANId, so
	 * swapping them still compiles.
	 */
	int SetFCFPrimVLANConfig(String sessionId, String morStr, String urlStr, String portName, int fcfPriSelEnable,
			int fcfPrimVLANId);

	/**
	 * The three Ethernet getters here, for WOL, PXE and VLAN ID, each take a port name and a
	 * forceNonCache flag. Each matching setter takes a single request object instead, so getter
	 * and setter arguments differ in shape.
	 */
	EthernetWOLConfigV2Response getWOLConfigV2(String sessionId, String morStr, String urlStr, String portName,
			boolean forceNonCache);

	int setWOLConfigV2(String sessionId, String morStr, String urlStr, SetEthernetWOLConfigV2Request req);

	EthernetPXEResponse getEthernetPXEEnabled(String sessionId, String morStr, String urlStr, String portName,
			boolean forceNonCache);

	int setEthernetPXEEnabled(String sessionId, String morStr, String urlStr,
			SetEthernetPXERequest req);

	EthernetPortVLANIDResponse getEthernetGetPortVLANIDV2(String sessionId, String morStr, String urlStr,
			String portName, boolean forceNonCache);

	int setEthernetPortVLANIDV2(String sessionId, String morStr, String urlStr, SetEthernetPortVLANIDRequest req);

	/**
	 * Returns IsSerializable[], so the GWT RPC generator must allow for every serializable subtype
	 * that could appear in the array. The caller has to inspect each element's concrete type.
	 */
	IsSerializable[] getEthernetPortSpecialParameters(String sessionId, String morStr,
		      String urlStr, String portName, boolean forceNonCache);

	/**
	 * Takes and returns IsSerializable[], so the signature checks neither which concrete types the
	 * array holds nor their order.
	 */
	IsSerializable[] setEthernetPortParamsAll(String sessionId, String morStr, String urlStr,
			  IsSerializable[] params);
	
	FCASanEntry GetFCASanObject(String sessionId, String morStr, String urlStr, boolean forceRefresh);

	/**
	 * lunId is a String here but a long in FCAAssignLunCache2, so a caller switching between the
	 * two forms must convert the id.
	 */
	int FCAAssignLunCache(String sessionId, String morStr, String urlStr, String lunId, int cacheType,
			String adapterId, int maxCache);
	
	/**
	 * Members are passed as a String[] of adapter ids, as in FCAAddClusterMember and
	 * FCARemoveClusterMember. An empty array still serializes and is passed on.
	 */
	int FCACreateCluster(String sessionId, String morStr, String urlStr, String clusterName, int clusterType, String[] adapterIdList);
	
	int FCADeleteCluster(String sessionId, String morStr, String urlStr, String clusterName);
	
	int FCAAddClusterMember(String sessionId, String morStr, String urlStr, String clusterName, String[] adapterIdList);
	
	int FCARemoveClusterMember(String sessionId, String morStr, String urlStr, String clusterName, String[] adapterIdList);

	int FCAResetAdapter(String sessionId, String morStr, String urlStr, String adapterID, int type);
	
	int FCARestartAdapter(String sessionId, String morStr, String urlStr, String adapterID);

	int UpdateFCAAdapterFlash(String sessionId, String morStr, String urlStr, String adapterId, String FilePathName);

	/**
	 * Returns a Map of String to Integer rather than a single int. The adaptersList and
	 * cacheSizeList arrays are separate arguments, and elements of the Integer[] may be null.
	 */
	Map<String, Integer> FCAAssignAdapterCacheSize(String sessionId, String morStr, String urlStr, String[] adaptersList, Integer[] cacheSizeList);
	
	int FCAEnableDisablePort(String sessionId, String morStr, String urlStr, String portInstanceId, int type);
	
	/**
	 * The four alias calls each take a names array and an aliases array as separate parameters, so
	 * nothing here checks that their lengths match. Only FCAAssignAdapterAlias adds a reset flag.
	 */
	Map<String, Integer> FCAAssignServerAlias(String sessionId, String morStr, String urlStr, String[] serverNameList, String[] serverAlias);
	
	Map<String, Integer> FCAAssignAdapterAlias(String sessionId, String morStr, String urlStr, String[] adapterNameList, String[] adapterAlias, boolean reset);

	Map<String, Integer> FCAAssignLunAlias(String sessionId, String morStr, String urlStr, String[] lunNameList, String[] lunAlias);

	Map<String, Integer> FCAAssignTargetAlias(String sessionId, String morStr, String urlStr, String[] targetIdList, String[] targetAlias);
	
	FCACacheStatistics FCAGetAdapterCacheStatistics(String sessionId, String morStr, String urlStr, String adapterID);
	
	int FCAResetAdapterCacheStatistics(String sessionId, String morStr, String urlStr, String adapterID);

	/**
	 * Returns the same FCACacheStatistics type as FCAGetAdapterCacheStatistics but selects a
	 * single LUN by LunWWN together with the bCached flag.
	 */
	FCACacheStatistics FCAGetLunStatistics(String sessionId, String morStr, String urlStr, String adapterID, String LunWWN, boolean bCached);

	FCASaveCaptureResponse GetFCACapture(String sessionId, String morStr, String urlStr, FCASaveCaptureRequest request);

	/**
	 * Takes six int parameters, cacheType through maxWrite, which are told apart only by position.
	 * For example, minRead and maxRead can be swapped without a compile error.
	 */
	int FCAAssignLunCache2(String sessionId, String morStr, String urlStr, long lunId, int cacheType,
			String adapterId, String mirrorAdapterId, int maxCache, int minRead, int maxRead, int minWrite,
			int maxWrite);
	
	/**
	 * Keeps the same five limits as FCAAssignLunCache2, maxCache through maxWrite, in the same
	 * order. Here cacheMode comes after the two adapter ids, whereas cacheType precedes them in
	 * FCAAssignLunCache2.
	 */
	int FCAModifyLunCache(String sessionId, String morStr, String urlStr, long lunId, String adapterId, String mirrorAdapterId,
			int cacheMode, int maxCache, int minRead, int maxRead, int minWrite, int maxWrite, boolean bUseDefault);
	
	/**
	 * The three arrays are independent in the signature, so their lengths are not checked against
	 * each other here. Elements of maxIOSize are boxed and may be null.
	 */
	Map<String, Integer> FCASetTargetMaxIO(String sessionId, String morStr, String urlStr, String[] adapterInstanceId, String[] targetInstanceId,
			Integer[] maxIOSize);
	
	/**
	 * linkRate, connectOption and exThrottle are three bare ints bound by position after the port
	 * instance id.
	 */
	int FCASetPortFCInfo(String sessionId, String morStr, String urlStr, String portInstanceId, int linkRate,
			int connectOption, int exThrottle);
	
	FCASFPData FCAGetPortSFPData(String sessionId, String morStr, String urlStr, String portInstanceId);
	
	GetAdapterBeaconStatusResult FCAGetAdapterBeaconStatus(String sessionId, String morStr, String urlStr, String adapterID, int portNumber);
	
	UpdateAdapterBeaconStatusResult FCAAdapterSetBeaconStatus(String sessionId, String morStr, String urlStr, UpdateAdapterBeaconStatusRequest adapterBeaconUpdateReq);
	
	GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(String sessionId, String morStr, String urlStr, String adapterID);
	
	/**
	 * The long size keeps its full 64 bits across the call, because GWT emulates long on
	 * the client.
	 */
	int FCACreateDataLun(String sessionId, String morStr, String urlStr, String adapterID, long size, String name, int mirrorType,
			String mirrorAdapterInstanceId);

	/**
	 * lunInstanceId is a long, so it keeps its full range across the call just as the size in
	 * FCACreateDataLun does.
	 */
	int FCADeleteDataLun(String sessionId, String morStr, String urlStr, String adapterID, long lunInstanceId);

	/**
	 * sizeMB carries its unit in the name, while the size in FCACreateDataLun does not, so the two
	 * size arguments may not share a unit.
	 */
	int FCAModifyDataLun(String sessionId, String morStr, String urlStr, String adapterID, long lunInstanceId, String lunName, long sizeMB);

	/**
	 * lunWWN and adapterInstanceId are separate arrays, both here and in
	 * FCARemoveLUNFromAdapterDriveList, and the result map is filled by the server.
	 */
	Map<String, Integer> FCAAddLUNToAdapterDrive(String sessionId, String morStr, String urlStr, String[] lunWWN,
			String[] adapterInstanceId);

	Map<String, Integer> FCARemoveLUNFromAdapterDriveList(String sessionId, String morStr, String urlStr, String[] lunWWN,
			String[] adapterInstanceId);
	
	/**
	 * minBandwidth and maxBandwidth are plain ints in that order, and the interface enforces no
	 * relation between them.
	 */
	int SetVirtualFunctionBandwidth(String sessionId, String morStr, String urlStr, String VfInstanceId, int minBandwidth, int maxBandwidth);

	int SetVirtualFunctionAntiMacSpoofChecking(String sessionId, String morStr, String urlStr, String VfInstanceId,
			int macSpoofStatus);
	
	/**
	 * startFCCTPing and startFCCTTraceRoute have identical parameter lists and return type, so
	 * only the method name selects the operation. cancelFCCTTest and getFCCTResult take just an
	 * instance id.
	 */
	FCCTResult startFCCTPing(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError);
	
	FCCTResult startFCCTTraceRoute(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError);
	
	int cancelFCCTTest(String sessionId, String morStr, String urlStr, String instanceIdIn);
	
	FCCTResult getFCCTResult(String sessionId, String morStr, String urlStr, String instanceIdIn);

	/**
	 * Follows the same pattern with FCPingResult and its own cancel and get calls, which are keyed
	 * by instance id.
	 */
	FCPingResult startFCPing(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError);
	
	int cancelFCPingTest(String sessionId, String morStr, String urlStr, String instanceIdIn);
	
	FCPingResult getFCPingResult(String sessionId, String morStr, String urlStr, String instanceIdIn);
	
	int ResetFCPortStatistics(String sessionId, String morStr, String urlStr, String portInstanceIdIn);
	
	int RestoreDefaultNvram(String sessionId, String morStr, String urlStr, String portInstanceIdIn);
	
	/**
	 * Adds an int addressType to the FC ping arguments. Unlike the FCCT and FC ping calls, no get
	 * or cancel method keyed by instance id exists for it here.
	 */
	FCEchoResult runFCEchoPing(String sessionId, String morStr, String urlStr, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError, int addressType);

	FlashMomoBlockResponse GetFlashMemoBlock(String sessionId, String morStr, String urlStr, FlashMemoBlockRequest flashMemoBufferReq);
	
	RDPReply GetRDPInfo(String sessionId, String morStr, String urlStr, RDPRequest rdpReq);

	LockdownStatus GetLockdownStatus(String sessionId, String morStr, String urlStr, String adapterID);

	DevicePortProperty GetDevicePortProperty(String sessionId, String morStr, String urlStr, String portName);

	/**
	 * Needs both a port instance id and a target instance id, whereas GetDevicePortProperty
	 * selects by a single port name.
	 */
	DiscTargetProperty GetDiscTargetProperty(String sessionId, String morStr, String urlStr,
			String portInstanceIDIn, String targetInstanceIdIn);
}
