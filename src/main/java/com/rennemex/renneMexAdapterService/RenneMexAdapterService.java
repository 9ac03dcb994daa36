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
 * Management calls for FC, Ethernet, iSCSI and FCA adapters. Most take hostReference typed as
 * Object, so nothing about it is checked at compile time. Devices are named by instance id strings
 * rather than by index.
 */
public interface RenneMexAdapterService {

	int RefreshServerConfiguration(Object hostReference);

	int modifyPersonalityTypeParams(Object hostReference, ModifyPersonalityTypeParams params);

	/**
	 * sriovVF is Integer[] rather than int[], so individual entries may be null.
	 */
	int setSRIOVStatus(Object hostReference, String instanceId, int sriovStatus, Integer[] sriovVF);

	int updateAdapterFlash(Object hostReference, String adapterSerial, boolean bReset, byte[] updateData);

	/**
	 * Takes no hostReference. Only the supplied flags, names, values and image bytes reach the
	 * call.
	 */
	String getFlashFileInfo(boolean hasCNAFCPorts, int iAdapterType, String hardwareType, int iProtocolType, int iChipVersion, int iSubSystemDeviceID, int iSubSystemVendorID, int iFCSubSystemDeviceID, int iFCSubSystemVendorID,
			int fileType, byte[] fileData);

	/**
	 * Reads only the given bytes and ints, with no service instance involved.
	 * getFWSerdesTableVersion has the same shape.
	 */
	String getFWTableVersion(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId);

	int updateFWPreloadTable(Object hostReference, String fcPortInstanceId, byte[] updateData);

	String getFWSerdesTableVersion(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId);

	int updateFWSerdesTable(Object hostReference, String fcPortInstanceId, byte[] updateData);

	NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(Object hostReference, String adapterSerialNumber, int portNumber, int functionId);

	int setNparParameters(Object hostReference, String nparInstance, String eswitchInstance, int changeFlags, int minBw,
			int maxBw, int funcType, int vLanId, int outerVlanId, int eSwitchChangeFlags);

	int restoreNparParameters(Object hostReference, String eswitchInstance);

	int setNicParams(Object hostReference, SetNicParameters nicParams);

	SetNicPortParametersResult setNicPortParams(Object hostReference, SetNicPortParams nicPortParams);

	/**
	 * Both the argument array and the returned array are typed as the GWT RPC marker
	 * IsSerializable. Any serializable element type passes the compiler, and which element types
	 * are accepted is settled only at run time.
	 */
	IsSerializable[] setEthernetPortParamsAll(Object hostReference, IsSerializable[] NicPortParams);

	EthernetPortStatisticsData getEthernetPortStatistics(Object hostReference, int physicalPortNumber, String instanceId);

	NicMiniDumpResult getNicMiniDump(Object hostReference, String acInstanceId, int iPortNumber, String minidumpFileName, boolean onDemand);

	EthernetDiagTestsResult getEthernetDiagSupportedTestIDMap(Object hostReference, String instanceIdIn);

	EthernetDiagTestsResult runEthernetDiagTest(Object hostReference, int testType, String instanceId);

	DCBXResponse getEthDCBXParameters(Object hostReference, String instanceId, int portNumber);

	DCBXParamsResponse getEthPortDCBXParamsInfo(Object hostReference, String instanceId, int portNumber);

	int setVirtualFunctionAntiMacSpoofChecking(Object hostReference, String vfInstanceId, int vfAntiMacSpoofChecking);

	int setVirtualFunctionBandwidth(Object hostReference, String vfInstanceId, int vfMinBandwidth, int vfMaxBandwidth);

	int setFcParams(Object hostReference, SetFcParameters fcParams);

	SetBootConfigResult setBootConfiguration(Object hostReference, SetBootConfiguration bootConfig, int adapterDeviceId,
			int adapterSubVendorId);

	FCPortStatsData getFcPortStatistics(Object hostReference, int portNumber, String instanceId);

	int resetFCPortStatistics(Object hostReference, String instanceId);

	int resetFECCounters(Object hostReference, String instanceId);

	FWPrivStatsResponse getFWPrivStats(Object hostReference, int portNumber, String instanceId);

	int restoreDefaultNvram(Object hostReference, String instanceId);

	int resetFCTargetPortSettings(Object hostReference, String instanceId);

	FCTargetPortStatsResult getFCTargetPortStatistics(Object hostReference, String instanceId, String[] targetPortWWMList);

	/**
	 * The method shares its name with its parameter type SetFcPortParams. Java keeps method and
	 * type names in separate namespaces, so this compiles.
	 */
	SetFcPortParametersResult SetFcPortParams(Object hostReference, SetFcPortParams fcPortParams, int adapterDeviceId,
			int adapterSubVendorId);

	SaveAdapterInfoResult getSavedAdapterInfo(Object hostReference, String acInstanceId, int iPortNumber, int nInfoType, String minidumpFileName);

	FCoEMiniDumpResult getFCoEMiniDump(Object hostReference, String acInstanceId, int iPortNumber, String minidumpFileName);

	GetAdapterBeaconStatusResult queryAdapterBeaconStatus(Object hostReference, String instanceId, int iPortNumber);

	UpdateAdapterBeaconStatusResult updateAdapterBeaconStatus(Object hostReference, int iStatus, String instanceId,
			int iPortNumber);

	LoopbackTestResultList loopbackTest(Object hostReference, FCDiagnosticsParameters fcDiagParam);

	/**
	 * Has no hostReference or adapter argument, so the caller cannot choose the returned
	 * parameters per adapter. getDiagParameterReadWriteBufferTest has the same shape.
	 */
	DiagnosticsParameter getDiagParameterLoopbackTest();

	ReadWriteBufferTestResults readWriteBufferTest(Object hostReference, FCDiagnosticsParameters fcDiagParam, int testType);

	DiagnosticsParameter getDiagParameterReadWriteBufferTest();

	DiagnosticsDPortResultList dportTest(Object hostReference, FCDiagnosticsParameters fcDiagParam);

	int enableDport(Object hostReference, FCDiagnosticsParameters fcDiagParam);

	int disableDport(Object hostReference, FCDiagnosticsParameters fcDiagParam);

	GetDportEnableValueResponse getDportEnableValue(Object hostReference, FCDiagnosticsParameters fcDiagParam);

	DCBXResponse getPortDCBXParams(Object hostReference, String instanceId, int portNumber);

	DCBXParamsResponse getPortDCBXParamsInfo(Object hostReference, String instanceId, int portNumber);

	DCEStatisticsResponse getPortDCEStats(Object hostReference, String instanceId, int portNumber);

	int setFCFPrimVLANConfig(Object hostReference, String instanceId, int fcfPriSelEnable, int fcfPrimVLANId);

	DMIData getTransceiverData(Object hostReference, String instanceId, int portNumber);

	PortTemperature getPortTemperature(Object hostReference, String portInstanceId);

	// ----Begin QL579xx host adapter management functions ----

	// ---- SAN Ping functions ----
	FCPingResult startFCPing(Object hostReference, String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError);

	/**
	 * The cancel and result calls take only instanceIdIn. startFCPing returns no handle, so a
	 * running ping is addressed by its instance alone.
	 */
	int cancelFCPingTest(Object hostReference, String instanceIdIn);

	FCPingResult getFCPingResult(Object hostReference, String instanceIdIn);

	FCCTResult startFCCTPing(Object hostReference, String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError);

	FCCTResult startFCCTTraceRoute(Object hostReference, String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError);

	/**
	 * Both startFCCTPing and startFCCTTraceRoute share this cancel call and getFCCTResult. All of
	 * them are keyed by instanceIdIn only.
	 */
	int cancelFCCTTest(Object hostReference, String instanceIdIn);

	FCCTResult getFCCTResult(Object hostReference, String instanceIdIn);

	FcPortSCMStatsList getSCMRStatisticsList(Object hostReference, String instanceIDIn, String targetPortWWN);

	/**
	 * Keyed by instanceIDIn only, without the targetPortWWN that getSCMRStatisticsList takes.
	 */
	int freeSCMRStatisticsList(Object hostReference, String instanceIDIn);

	int sanCongMgmtResetStatistics(Object hostReference, String instanceIDIn);

	// ---- Quality of Service functions ----
	QoSData getQoSData(Object hostReference, String portInstanceId);

	/**
	 * qosTypes and qosValues are Java byte arrays, so each entry is limited to -128..127. A value
	 * such as 200 would need to be passed as its signed form, -56.
	 */
	int setQoSData(Object hostReference, String portInstanceId, byte[] qosTypes, byte[] qosValues, String[] vPortWWPNs);

	// ---- END Qos ----

	// ----iSCSI functions
	int setIscsiParams(Object hostReference, SetIscsiParameters iscsiParam);

	SetiSCSIPortBootParametersResult setiSCSIPortBootParams(Object hostReference, SetiSCSIPortBootParams iscsiBootParams);

	SetiSCSIPortParametersResult SetiSCSIPortParams(Object hostReference, SetiSCSIPortParams iscsiPortParams);

	iSCSIPortStatisticsData getiSCSIPortStatistics(Object hostReference, int physicalPortNumber, String instanceId);

	iSCSIMiniDumpResult getiSCSIMiniDump(Object hostReference, String acInstanceId, int iPortNumber, String minidumpFileName);

	iSCSIPingDiagTestResult iSCSIPingDiagTest(Object hostReference, String instanceId, int iPortNumber,
			int iPacketSize, int iPacketCount, String sIpV4AddressToPing);

	ISCSIDiagTestResult runiSCSIDiagTest(Object hostReference, String instanceId, int mode, int testCount, boolean stopOnError);

	int canceliSCSIDiagTest(Object hostReference, String instanceIdIn);

	// -----QLA Health functions

	GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(Object hostReference, String adapterId);

	FcaCacheStatisticsResult getFCAAdapterCacheStatistics(Object hostReference, String instanceId);

	// A1:1,A2:2 --> [A1] = 1; [A2] = 2; Mapping of HBAKey to its alias.
	Map<String, Integer> FCAAssignAdapterAlias(Object hostReference, String[] adapterNameList, String[] adapterAliasList, boolean reset);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:LUNKey mapped to LUNAlias
	Map<String, Integer> FCAAssignLunAlias(Object hostReference, String[] lunNameList, String[] lunAliasList);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:ServerKey mapped to ServerAlias
	Map<String, Integer> FCAAssignServerAlias(Object hostReference, String[] serverNameList, String[] serverAliasList);

	// A1:2,A1:3 --> [A1] = 2, [A1] = 3 Where HBAKey:TargetKey mapped to TargetAlias
	Map<String, Integer> FCAAssignTargetAlias(Object hostReference, String[] targetIdList, String[] targetAliasList);

	// Create a client cluster configuration
	int FCACreateCluster(Object hostReference, String clusterName, int clusterType, String[] adapterIdList);

	/**
	 * The cluster is named only by clusterName, the same string given to FCACreateCluster.
	 */
	int FCADeleteCluster(Object hostReference, String clusterName);

	// Sets the FC info for the cluster
	int FCASetPortFCInfo(Object hostReference, String portInstanceId, int linkRate, int connectOption, int exThrottle);

	// ---- QLA Control
	// Reset/Start/Stop an adapter
	int FCAResetAdapter(Object hostReference, String adapterId, int type);

	/**
	 * Unlike updateAdapterFlash, this takes no bReset flag.
	 */
	int updateFCAAdapterFlash(Object hostReference, String adapterId, byte[] flashData);

	int FCARestartAdapter(Object hostReference, String adapterId);

	DataDumpResult getFCACapture(Object hostReference, String instId, String fileName, boolean isOnDemand);

	// Set the cache amount for each adapter
	// A1:200,A2:200
	Map<String, Integer> FCAAssignAdapterCacheSize(Object hostReference, String[] adapterId, Integer[] cacheSize);

	// Set the Maximum Number of I/O Targets that can get processed per adapter
	// T1:A1:20,T2:A1:20
	Map<String, Integer> FCASetTargetMaxIO(Object hostReference, String[] adapterInstanceId, String[] targetInstanceId, Integer[] maxIOSize);

	// Creates LUN in the DataStore
	int FCACreateDataLun(Object hostReference, String adapterInstanceId, long size, String name, int mirrorType, String mirrorAdapterInstanceId);

	/**
	 * Like the alias calls above, the result is a Map keyed by String. If two results share a key,
	 * as A1 does in the alias examples, only one entry for that key can come back.
	 */
	Map<String, Integer> FCAAddLUNToAdapterDrive(Object hostReference, String[] lunWWN, String[] adapterInstanceId);

	/**
	 * lunWWN and adapterInstanceId are separate arrays, so the signature does not enforce equal lengths.
	 * FCAAddLUNToAdapterDrive has the same shape.
	 */
	Map<String, Integer> FCARemoveLUNFromAdapterDriveList(Object hostReference, String[] lunWWN, String[] adapterInstanceId);

	// Sets the cache attributes on a particular LUN HBA
	int FCAAssignLunCache2(Object hostReference, long lunId, int cacheType, String adapterInstanceId, String mirrorAdapterId, int maxCache,
			int minRead, int maxRead, int minWrite, int maxWrite);

	/**
	 * Counterpart of queryAdapterBeaconStatus, but the adapter is named by adapterId.
	 */
	GetAdapterBeaconStatusResult fcaGetAdapterBeaconStatus(Object hostReference, String adapterId, int portNumber);

	/**
	 * Counterpart of updateAdapterBeaconStatus. It names the adapter by adapterId and takes ledOn
	 * in place of iStatus.
	 */
	UpdateAdapterBeaconStatusResult fcaSetAdapterBeaconStatus(Object hostReference, String adapterId, int portNumber,
			boolean ledOn);

	/**
	 * The port state is a plain int, so the signature does not limit it to enable and disable
	 * values.
	 */
	int fcaEnableDisablePort(Object hostReference, String portInstanceId, int enableDisablePort);

	FCASFPData fcaGetPortSFPData(Object hostReference, String portInstanceId);

	FCEchoResult runFCEchoPing(Object hostReference, String portInstanceId, String targetPortWWN, int iterations, boolean stopOnError, int addressType);

	FlashMomoBlockResponse getFlashMemoBlock(Object hostReference, String instanceId, int portNumber);

	RDPReply getRDPInfo(Object hostReference, String instanceId, int portNumber);

	/**
	 * The adapter is named by instanceId, the same naming that setSRIOVStatus uses.
	 */
	LockdownStatus getLockdownStatus(Object hostReference, String instanceId);

	DevicePortProperty getDevicePortProperty(Object hostReference, String instanceId);

	DiscTargetProperty getDiscTargetProperty(Object hostReference, String portInstanceId, String targetInstanceId);

}
