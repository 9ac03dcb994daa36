package com.rennemex.renneMexAdapterService;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DMIData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DevicePortProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsDPortResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiscTargetProperty;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetDiagTestsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FWPrivStatsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortSCMStatsList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FlashMomoBlockResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.UpdateAdapterBeaconStatusResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import com.rennemex.renneMexAdapterService.parameters.DCEStatisticsResponse;
import com.rennemex.renneMexAdapterService.parameters.DataDumpResult;
import com.rennemex.renneMexAdapterService.parameters.EthernetPortStatisticsData;
import com.rennemex.renneMexAdapterService.parameters.FCDiagnosticsParameters;
import com.rennemex.renneMexAdapterService.parameters.FCTargetPortStatsResult;
import com.rennemex.renneMexAdapterService.parameters.FCoEMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.FcaCacheStatisticsResult;
import com.rennemex.renneMexAdapterService.parameters.GetDportEnableValueResponse;
import com.rennemex.renneMexAdapterService.parameters.ModifyPersonalityTypeParams;
import com.rennemex.renneMexAdapterService.parameters.NicMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.ReadWriteBufferTestResults;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfigResult;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfiguration;
import com.rennemex.renneMexAdapterService.parameters.SetFcPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetFcPortParams;
import com.rennemex.renneMexAdapterService.parameters.SetNicPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetNicPortParams;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortBootParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortBootParams;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortParametersResult;
import com.rennemex.renneMexAdapterService.parameters.SetiSCSIPortParams;
import com.rennemex.renneMexAdapterService.parameters.iSCSIMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.iSCSIPortStatisticsData;

import java.util.Map;

/**
 * Management calls for FC, Ethernet, iSCSI and FCA adapters. Most take serviceInstanceId typed as
 * Object, so nothing about it is checked at compile time. Devices are named by strings such as
 * adapterName, adapterInfo or mcpAdapterName rather than by index.
 */
public interface RenneMexAdapterService {

	int RefreshServerConfiguration(Object serviceInstanceId);

	int modifyPersonalityTypeParams(Object serviceInstanceId, ModifyPersonalityTypeParams params);

	/**
	 * view_ord is Integer[] rather than int[], so individual entries may be null.
	 */
	int setSRIOVStatus(Object serviceInstanceId, String mcpAdapterName, int sriovState, Integer[] view_ord);

	int updateAdapterFlash(Object serviceInstanceId, String adapterName, boolean forceUpdate, byte[] dataPayload);

	/**
	 * Takes no serviceInstanceId. Only the supplied flags, names, values and image bytes reach the
	 * call.
	 */
	String getFlashFileInfo(boolean forceUpdate, int updateState, String adapterName, int iv1, int iv2, int iv3, int iv4, int iv5, int iv6,
			int iv7, byte[] realFlashImage);

	/**
	 * Reads only the given bytes and ints, with no service instance involved.
	 * getFWSerdesTableVersion has the same shape.
	 */
	String getFWTableVersion(byte[] bytes, int i1, int i2);

	/**
	 * The instance argument here is named instanceId, but it has the same Object type as
	 * serviceInstanceId elsewhere.
	 */
	int updateFWPreloadTable(Object instanceId, String adapterName, byte[] realFlashImage);

	String getFWSerdesTableVersion(byte[] bytes, int i1, int i2);

	int updateFWSerdesTable(Object instanceId, String adapterName, byte[] realFlashImage);

	NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(Object instanceId, String adapterName, int index, int view_ord);

	int setNparParameters(Object instanceId, String adapterName, String adapterType, int operationType, int macSpoofChecking,
			int multiSuperVportCount, int userVportCount, int bw_percent, int list_1, int list_2);

	int restoreNparParameters(Object instanceId, String adapterName);

	int setNicParams(Object serviceInstanceId, SetNicParameters nicParams);

	SetNicPortParametersResult setNicPortParams(Object serviceInstanceId, SetNicPortParams nicPortParams);

	/**
	 * Both the argument array and the returned array are typed as the GWT RPC marker
	 * IsSerializable. Any serializable element type passes the compiler, and which element types
	 * are accepted is settled only at run time.
	 */
	IsSerializable[] setEthernetPortParamsAll(Object serviceInstanceId, IsSerializable[] NicPortParams);

	EthernetPortStatisticsData getEthernetPortStatistics(Object serviceInstanceId, int portIndex, String adapterInfo);

	NicMiniDumpResult getNicMiniDump(Object serviceInstanceId, String adapterInfo, int portIndex, String FilePath, boolean updateDump);

	EthernetDiagTestsResult getEthernetDiagSupportedTestIDMap(Object serviceInstanceId, String adapterInfo);

	EthernetDiagTestsResult runEthernetDiagTest(Object serviceInstanceId, int testTypePort, String adapterInfo);

	DCBXResponse getEthDCBXParameters(Object serviceInstanceId, String adapterInfo, int portIndex);

	DCBXParamsResponse getEthPortDCBXParamsInfo(Object serviceInstanceId, String adapterInfo, int portIndex);

	int setVirtualFunctionAntiMacSpoofChecking(Object serviceInstanceId, String adapterInfo, int macSpoofChecking);

	int setVirtualFunctionBandwidth(Object serviceInstanceId, String adapterInfo, int enableBW, int bw_percent);

	int setFcParams(Object serviceInstanceId, SetFcParameters fCParams);

	SetBootConfigResult setBootConfiguration(Object serviceInstanceId, SetBootConfiguration fCBootConfiguration, int enableDisable,
			int wwpn_or_boot_id);

	FCPortStatsData getFcPortStatistics(Object serviceInstanceId, int portIndex, String adapterInfo);

	int resetFCPortStatistics(Object serviceInstanceId, String adapterInfo);

	int resetFECCounters(Object serviceInstanceId, String adapterInfo);

	FWPrivStatsResponse getFWPrivStats(Object serviceInstanceId, int portIndex, String adapterInfo);

	int restoreDefaultNvram(Object serviceInstanceId, String adapterInfo);

	int resetFCTargetPortSettings(Object serviceInstanceId, String adapterInfo);

	FCTargetPortStatsResult getFCTargetPortStatistics(Object serviceInstanceId, String adapterInfo, String[] wwpnArray);

	/**
	 * The method shares its name with its parameter type SetFcPortParams. Java keeps method and
	 * type names in separate namespaces, so this compiles.
	 */
	SetFcPortParametersResult SetFcPortParams(Object serviceInstanceId, SetFcPortParams fcPortparams, int enableDisable,
			int wwpn_or_fcoe_port_mac);

	SaveAdapterInfoResult getSavedAdapterInfo(Object serviceInstanceId, String adapterInfo, int fileType, int subCommand, String FilePath);

	FCoEMiniDumpResult getFCoEMiniDump(Object serviceInstanceId, String adapterInfo, int portIndex, String FilePath);

	GetAdapterBeaconStatusResult queryAdapterBeaconStatus(Object serviceInstanceId, String adapterInfo, int rateOfBlink);

	UpdateAdapterBeaconStatusResult updateAdapterBeaconStatus(Object serviceInstanceId, int enableBeaconRate, String adapterName,
			int portState);

	LoopbackTestResultList loopbackTest(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam);

	/**
	 * Has no serviceInstanceId or adapter argument, so the caller cannot choose the returned
	 * parameters per adapter. getDiagParameterReadWriteBufferTest has the same shape.
	 */
	DiagnosticsParameter getDiagParameterLoopbackTest();

	ReadWriteBufferTestResults readWriteBufferTest(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam, int length);

	DiagnosticsParameter getDiagParameterReadWriteBufferTest();

	DiagnosticsDPortResultList dportTest(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam);

	int enableDport(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam);

	int disableDport(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam);

	GetDportEnableValueResponse getDportEnableValue(Object serviceInstanceId, FCDiagnosticsParameters fcDiagParam);

	DCBXResponse getPortDCBXParams(Object serviceInstanceId, String adapterInfo, int portIndex);

	DCBXParamsResponse getPortDCBXParamsInfo(Object serviceInstanceId, String adapterInfo, int portIndex);

	DCEStatisticsResponse getPortDCEStats(Object serviceInstanceId, String adapterInfo, int portIndex);

	int setFCFPrimVLANConfig(Object serviceInstanceId, String adapterInfo, int enableDisablePrimeVlan, int vlanID);

	DMIData getTransceiverData(Object serviceInstanceId, String adapterInfo, int portIndex);

	PortTemperature getPortTemperature(Object serviceInstanceId, String adapterInfo);

	// ----Begin QL579xx host adapter management functions ----

	// ---- SAN Ping functions ----
	FCPingResult startFCPing(Object serviceInstanceId, String destinationAddress, String adapterInfo, int destinationAddressType,
			boolean noForceFlag);

	/**
	 * The cancel and result calls take only adapterInfo. startFCPing returns no handle, so a
	 * running ping is addressed by its adapter alone.
	 */
	int cancelFCPingTest(Object serviceInstanceId, String adapterInfo);

	FCPingResult getFCPingResult(Object serviceInstanceId, String adapterInfo);

	FCCTResult startFCCTPing(Object serviceInstanceId, String destinationAddress, String adapterInfo, int destinationAddressType,
			boolean noForceFlag);

	FCCTResult startFCCTTraceRoute(Object serviceInstanceId, String destinationAddress, String adapterInfo, int destinationAddressType,
			boolean noForceFlag);

	/**
	 * Both startFCCTPing and startFCCTTraceRoute share this cancel call and getFCCTResult. All of
	 * them are keyed by adapterInfo only.
	 */
	int cancelFCCTTest(Object serviceInstanceId, String adapterInfo);

	FCCTResult getFCCTResult(Object serviceInstanceId, String adapterInfo);

	FcPortSCMStatsList getSCMRStatisticsList(Object serviceInstanceId, String adapterInfo, String portId);

	/**
	 * Keyed by adapterInfo only, without the portId that getSCMRStatisticsList takes.
	 */
	int freeSCMRStatisticsList(Object serviceInstanceId, String adapterInfo);

	int sanCongMgmtResetStatistics(Object serviceInstanceId, String adapterInfo);

	// ---- Quality of Service functions ----
	QoSData getQoSData(Object serviceInstanceId, String adapterInfo);

	/**
	 * vc_tc and vc_latency are Java byte arrays, so each entry is limited to -128..127. A value
	 * such as 200 would need to be passed as its signed form, -56.
	 */
	int setQoSData(Object serviceInstanceId, String adapterInfo, byte[] vc_tc, byte[] vc_latency, String[] priority_latency);

	// ---- END Qos ----

	// ----iSCSI functions
	int setIscsiParams(Object serviceInstanceId, SetIscsiParameters iscsiParam);

	SetiSCSIPortBootParametersResult setiSCSIPortBootParams(Object serviceInstanceId, SetiSCSIPortBootParams iscsiBootParams);

	SetiSCSIPortParametersResult SetiSCSIPortParams(Object serviceInstanceId, SetiSCSIPortParams iscsiPortParams);

	iSCSIPortStatisticsData getiSCSIPortStatistics(Object serviceInstanceId, int portIndex, String adapterInfo);

	iSCSIMiniDumpResult getiSCSIMiniDump(Object serviceInstanceId, String adapterInfo, int portIndex, String FilePath);

	iSCSIPingDiagTestResult iSCSIPingDiagTest(Object serviceInstanceId, String destinationAddress, int destinationAddressType,
			int maxNumber, int maxHops, String adapterInfo);

	ISCSIDiagTestResult runiSCSIDiagTest(Object serviceInstanceId, String adapterInfo, int resetFirmware, int diagTestType, boolean noForceFlag);

	int canceliSCSIDiagTest(Object serviceInstanceId, String adapterInfo);

	// -----QLA Health functions

	GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(Object serviceInstanceId, String adapterInfo);

	FcaCacheStatisticsResult getFCAAdapterCacheStatistics(Object serviceInstanceId, String adapterInfo);

	// A1:1,A2:2 --> [A1] = 1; [A2] = 2; Mapping of HBAKey to its alias.
	Map<String, Integer> FCAAssignAdapterAlias(Object serviceInstanceId, String[] hbaKey, String[] adapterAlias, boolean randomize);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:LUNKey mapped to LUNAlias
	Map<String, Integer> FCAAssignLunAlias(Object serviceInstanceId, String[] HBALUNKey, String[] lunAlias);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:ServerKey mapped to ServerAlias
	Map<String, Integer> FCAAssignServerAlias(Object serviceInstanceId, String[] HBAServerKey, String[] serverAlias);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:TargetKey mapped to TargetAlias
	Map<String, Integer> FCAAssignTargetAlias(Object serviceInstanceId, String[] HBATargetKey, String[] targetAlias);

	// Create a client cluster configuration
	int FCACreateCluster(Object serviceInstanceId, String clusterName, int clusterType, String[] adapterNames);

	/**
	 * The cluster is named only by clusterName, the same string given to FCACreateCluster.
	 */
	int FCADeleteCluster(Object serviceInstanceId, String clusterName);

	// Sets the FC info for the cluster
	int FCASetPortFCInfo(Object serviceInstanceId, String mcpClientName, int fcDriverIndex, int portIndexes, int discoveryEnabledBoolean);

	// ---- QLA Control
	// Reset/Start/Stop an adapter
	int FCAResetAdapter(Object serviceInstanceId, String mcpClientName, int basicParameters);

	/**
	 * Unlike updateAdapterFlash, this takes no forceUpdate flag.
	 */
	int updateFCAAdapterFlash(Object serviceInstanceId, String adapterName, byte[] dataPayload);

	int FCARestartAdapter(Object serviceInstanceId, String adapterName);

	DataDumpResult getFCACapture(Object serviceInstanceId, String advancedParameters, String serverName, boolean confirmChanges);

	// Set the cache amount for each adapter
	// A1:200,A2:200
	Map<String, Integer> FCAAssignAdapterCacheSize(Object serviceInstanceId, String[] hbaKey, Integer[] cacheSize);

	// Set the Maximum Number of I/O Targets that can get processed per adapter
	// T1:A1:20,T2:A1:20
	Map<String, Integer> FCASetTargetMaxIO(Object serviceInstanceId, String[] HbaKey, String[] targetKey, Integer[] maxIO);

	// Creates LUN in the DataStore
	int FCACreateDataLun(Object serviceInstanceId, String lunDesc, long lunSize, String dataStorePath, int attachLunAsRaw, String esxInfo);

	/**
	 * Like the alias calls above, the result is a Map keyed by String. If two results share a key,
	 * as A1 does in the alias examples, only one entry for that key can come back.
	 */
	Map<String, Integer> FCAAddLUNToAdapterDrive(Object serviceInstanceId, String[] HbaKey, String[] lunKey);

	/**
	 * HbaKey and lunKey are separate arrays, so the signature does not enforce equal lengths.
	 * FCAAddLUNToAdapterDrive has the same shape.
	 */
	Map<String, Integer> FCARemoveLUNFromAdapterDriveList(Object serviceInstanceId, String[] HbaKey, String[] lunKey);

	// Sets the cache attributes on a particular LUN HBA
	int FCAAssignLunCache2(Object serviceInstanceId, long memSize, int lunKey, String hbaKey, String pathList, int enableDisableCache,
			int cacheSize, int maxDataBlock, int flushToDiskTimeInternalInSec, int agedEvictionTime);

	/**
	 * Counterpart of queryAdapterBeaconStatus, but the adapter is named by adapterClientName.
	 */
	GetAdapterBeaconStatusResult fcaGetAdapterBeaconStatus(Object serviceInstanceId, String adapterClientName, int rateOfBlink);

	/**
	 * Counterpart of updateAdapterBeaconStatus. It names the adapter by MCPAdapterName and adds
	 * noForceFlag in place of portState.
	 */
	UpdateAdapterBeaconStatusResult fcaSetAdapterBeaconStatus(Object serviceInstanceId, String MCPAdapterName, int enableBeaconRate,
			boolean noForceFlag);

	/**
	 * The port state is a plain int, so the signature does not limit it to enable and disable
	 * values.
	 */
	int fcaEnableDisablePort(Object serviceInstanceId, String adapterClientName, int portState);

	FCASFPData fcaGetPortSFPData(Object serviceInstanceId, String adapterInfo);

	/**
	 * size is an int, so one call cannot ask for more than Integer.MAX_VALUE.
	 */
	FCEchoResult runFCEchoPing(Object serviceInstanceId, String destAddress, String adapterName, int maxHopOrName, boolean forceType, int size);

	FlashMomoBlockResponse getFlashMemoBlock(Object serviceInstanceId, String adapterName, int flashCommand);

	RDPReply getRDPInfo(Object serviceInstanceId, String adapterInfo, int portCount);

	/**
	 * The adapter is named by mcpAdapterName, the same naming that setSRIOVStatus uses.
	 */
	LockdownStatus getLockdownStatus(Object serviceInstanceId, String mcpAdapterName);

	DevicePortProperty getDevicePortProperty(Object serviceInstanceId, String adapterInfo);

	DiscTargetProperty getDiscTargetProperty(Object serviceInstanceId, String adapterInfo, String targetName);

}
