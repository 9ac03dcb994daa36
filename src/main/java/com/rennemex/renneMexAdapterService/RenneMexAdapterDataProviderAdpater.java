/*
 * Serves adapter, server and FCA SAN model objects to the client's data service, and forwards
 * management requests for host bus adapters to the backend object _adapterServiceImpl. Nearly
 * every method wraps the host reference in HostManagedObjectReference and passes its session
 * cookie, managed object reference string and service URL as the first three backend arguments. It
 * converts between the client-facing parameter and result types and the RPC types the backend
 * uses. Calls that change adapter state clear the shared model object cache, either before the
 * call or after it succeeds, so later queries rebuild model objects from the host. Uploaded
 * firmware, FW table and serdes table files are either parsed here for version, IDs and checksum,
 * or written to a temporary file whose path goes to the backend and which is deleted afterwards.
 * Dump and capture results come back as file paths on this server; their bytes are read into the
 * result and the files are removed.
 */
package com.rennemex.renneMexAdapterService;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterSubSystemID;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterSubSystemIDs;
import com.rennemex.RenneMexAdapterVIPlugIn.client.FCASan;
import com.rennemex.RenneMexAdapterVIPlugIn.client.iSCSIPort;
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
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.EthernetPortStatsReq;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASaveCaptureResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCCTResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCEchoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPingResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortStatsData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTargetPortLinkStatus;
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
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LockdownStatus;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparESwitchPortStatisticsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortTemperature;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QoSData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.QueryAdapterBeaconStatusRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPReply;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.RDPRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SaveAdapterInfoResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfig;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetBootConfigurationResult;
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
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.ConfigurationProperties;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.HildaSerdesTableFileToByte;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.SerdesTableFileToByte;
import com.rennemex.renneMexAdapterService.model.AdapterData;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.PortData;
import com.rennemex.renneMexAdapterService.model.RenneMexAdapterDataBuilder;
import com.rennemex.renneMexAdapterService.model.fcasan.FCASanData;
import com.rennemex.renneMexAdapterService.model.fcasan.RenneMexFCADataBuilder;
import com.rennemex.renneMexAdapterService.model.port.FCPortData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortConfigData;
import com.rennemex.renneMexAdapterService.model.port.ISCSIPortData;
import com.rennemex.renneMexAdapterService.model.port.NICPortData;
import com.rennemex.renneMexAdapterService.model.port.NparPortData;
import com.rennemex.renneMexAdapterService.model.server.ServerData;
import com.rennemex.renneMexAdapterService.parameters.DCBXParametersResponse;
import com.rennemex.renneMexAdapterService.parameters.DCBXResponseData;
import com.rennemex.renneMexAdapterService.parameters.DCEStatisticsResponse;
import com.rennemex.renneMexAdapterService.parameters.DataDumpResult;
import com.rennemex.renneMexAdapterService.parameters.EthernetPortStatisticsData;
import com.rennemex.renneMexAdapterService.parameters.FCDiagnosticsParameters;
import com.rennemex.renneMexAdapterService.parameters.FCTargetPortLinkStatusResult;
import com.rennemex.renneMexAdapterService.parameters.FCTargetPortStatsResult;
import com.rennemex.renneMexAdapterService.parameters.FCoEMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.FcaCacheStatisticsResult;
import com.rennemex.renneMexAdapterService.parameters.GetDportEnableValueResponse;
import com.rennemex.renneMexAdapterService.parameters.ModifyPersonalityTypeParams;
import com.rennemex.renneMexAdapterService.parameters.NicMiniDumpResult;
import com.rennemex.renneMexAdapterService.parameters.ReadWriteBufferTestResults;
import com.rennemex.renneMexAdapterService.parameters.ReadWriteBufferTestTargetResult;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfigResult;
import com.rennemex.renneMexAdapterService.parameters.SetBootConfiguration;
import com.rennemex.renneMexAdapterService.parameters.SetEthernetWOLConfigV2Request;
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
import com.vmware.vise.data.Constraint;
import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.query.type;
import com.vmware.vise.data.uri.ResourceTypeResolverRegistry;
import com.vmware.vise.usersession.UserSessionService;
import com.vmware.vise.vim.data.VimObjectReferenceService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@type("rennemex:AdapterData,rennemex:ServerData,rennemex:FCASanData")
public class RenneMexAdapterDataProviderAdpater extends AdapterDataProviderAdapter implements
		RenneMexAdapterService {
	
	private static final String ADAPTER_DATA_TYPE = "rennemex:" + AdapterData.class.getSimpleName();
	/**
	 * Same construction for the FCA SAN type, giving "rennemex:FCASanData".
	 */
	private static final String FCASAN_DATA_TYPE = "rennemex:" + FCASanData.class.getSimpleName();

	static {
		// SUPPORTED_RELATIONS and INVERSE_BY_FORWARD are static fields of the parent; this block
		// creates them only if they are still null and then adds to them, so relations already
		// present are kept.
		if (SUPPORTED_RELATIONS == null) {
			SUPPORTED_RELATIONS = new HashSet<RelationDescriptor>();
		}
		// Each descriptor names a source type, a relation name and a target type; together they
		// let a HostSystem lead to its adapters, server data and FCA SAN data, and each of those
		// lead back to its host. SERVER_DATA_TYPE is the parent's constant.
		SUPPORTED_RELATIONS.addAll(Arrays.asList(new RelationDescriptor[] {
				new RelationDescriptor(ADAPTER_DATA_TYPE, "host", "HostSystem"),
				new RelationDescriptor("HostSystem", "adapter", ADAPTER_DATA_TYPE),
				new RelationDescriptor("HostSystem", "serverData", SERVER_DATA_TYPE),
				new RelationDescriptor(SERVER_DATA_TYPE, "host", "HostSystem"),
				new RelationDescriptor("HostSystem", "fcaSanData", FCASAN_DATA_TYPE),
				new RelationDescriptor(FCASAN_DATA_TYPE, "host", "HostSystem"),
		}));
		if (INVERSE_BY_FORWARD == null) {
			INVERSE_BY_FORWARD = new HashMap<RelationDescriptor, RelationDescriptor>();
		}
		// Maps each forward relation out of HostSystem to the descriptor used for the reverse
		// step; the keys are new instances, so a later lookup with another descriptor finds them
		// only through RelationDescriptor's equals and hashCode.
		INVERSE_BY_FORWARD.put(new RelationDescriptor("HostSystem", "adapter", ADAPTER_DATA_TYPE), new RelationDescriptor("HostSystem", "host", ADAPTER_DATA_TYPE));
		INVERSE_BY_FORWARD.put(new RelationDescriptor("HostSystem", "serverData", SERVER_DATA_TYPE), new RelationDescriptor("HostSystem", "host", SERVER_DATA_TYPE));
		INVERSE_BY_FORWARD.put(new RelationDescriptor("HostSystem", "fcaSanData", FCASAN_DATA_TYPE), new RelationDescriptor("HostSystem", "host", FCASAN_DATA_TYPE));
	}
	
	/**
	 * Hands the platform services to the parent first, then runs
	 * ConfigurationProperties.initialize(); that call is repeated for every provider instance
	 * created.
	 */
	public RenneMexAdapterDataProviderAdpater(
			UserSessionService userSessionService, DataService dataService,
			ResourceTypeResolverRegistry typeResolverRegistry, VimObjectReferenceService objectRefService) {
		super(userSessionService, dataService, typeResolverRegistry, objectRefService);
		ConfigurationProperties.initialize();
	}

	/**
	 * Claims only the adapter type itself and leaves every other type name to the parent's check.
	 */
	@Override
	protected boolean isSupportedType(String type) {
		 return ADAPTER_DATA_TYPE.equals(type) || super.isSupportedType(type);
	}
	
	/**
	 * Runs the parent's refresh of the host's adapter objects and then fetches the FCA SAN data
	 * with the refresh flag set, so both are rebuilt in one pass.
	 */
	@Override
	protected void refreshAllAdapterObjects(Object host) {
		super.refreshAllAdapterObjects(host);
		refreshFCASanData(host, true);
	}

	/**
	 * Chooses the refresh by the constraint's target type: adapter and FCA SAN queries rebuild
	 * that data for each host returned by getHosts(20) before the query is answered, and any other
	 * type goes to the parent unchanged.
	 */
	@Override
	protected void processConstraintTargetType(Constraint constraint) {
		if (ADAPTER_DATA_TYPE.equals(constraint.targetType)) {
			Object[] hostList = getHosts(20);
			for (Object host : hostList) {
				// Rebuilds this host's adapter list in the model so the query that follows sees
				// current adapters.
				refreshAdapterList(host);
			}
		}
		else if (FCASAN_DATA_TYPE.equals(constraint.targetType)){
			Object[] hostList = getHosts(20);
			for (Object host : hostList) {
				// Passes true as the refresh flag, the same value refreshAllAdapterObjects uses.
				refreshFCASanData(host, true);
			}
		}
		else {
			super.processConstraintTargetType(constraint);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.rennemex.renneMexAdapterService.RenneMexAdapterService#RefreshServerConfiguration
	 * (java.lang.Object)
	 */
	@Override
	public int RefreshServerConfiguration(Object hostReference) {
		// Wraps the opaque host reference to obtain the session cookie, managed object reference
		// string and service URL the backend call needs.
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(
				hostReference);

		int result = _adapterServiceImpl.RefreshServerConfiguration(
				hostInfo.getSessionCookie(), hostInfo.getMorStr(),
				hostInfo.getServiceUrl());
		// Only a zero backend result counts as success; then the server data is rebuilt and the
		// model cache is cleared so adapter objects are rebuilt on the next query. Any other code
		// is returned as is, without touching the model.
		if (result == 0) {
			ServerData serverData = refreshServerData(hostReference);
			if (serverData != null) {
				String version = serverData.getFCDriverVersion();
				version = serverData.getNICDriverVersion();
				version = serverData.getiSCSIDriverVersion();
			}

			// Clear model object cache
			clearModelObjectCache();
		}

		return result;
	}

	@Override
	public int modifyPersonalityTypeParams(Object hostReference, ModifyPersonalityTypeParams params) {

		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The cache is cleared before the backend call, so it is cleared even when the personality
		// change fails.
		clearModelObjectCache();
		ModifyPersonalityTypeParameters parameters = new ModifyPersonalityTypeParameters();
		// The RPC request carries the instance ID as a char array; a null instanceId makes
		// toCharArray throw NullPointerException before anything is sent.
		parameters.instanceId = params.instanceId.toCharArray();
		parameters.iPersonalityType = params.iPersonalityType;
		parameters.iPortNumber = params.iPortNumber;
		
		ModifyPersonalityTypeResult result = 
				_adapterServiceImpl.ModifyPersonalityType(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
						hostInfo.getServiceUrl(), parameters);
		// A non-null result gives the backend's own code.
		if(result != null) return result.m_iResult;
		
		// A null backend result is reported as the fixed code 100, since the int return type
		// cannot carry null.
		return 100;
	}
	
	@Override
	public int setSRIOVStatus(Object hostReference, String instanceId,
			int sriovStatus, Integer[] sriovVF) {
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears cached model objects before the SR-IOV change so the next read rebuilds them; the
		// VF array is passed through unchanged.
		clearModelObjectCache();
		return _adapterServiceImpl.SetSRIOVStatus(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
						hostInfo.getServiceUrl(), instanceId, sriovStatus, sriovVF); 		
	}

	@Override
	public int updateAdapterFlash(Object hostReference, String adapterSerial,
			boolean bReset, byte[] updateData) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the static model cache through ModelObject before the flash, so no stale adapter
		// data outlives the update.
		ModelObject.clearModelObjectCache();
		// Create a temp file
		File file = null;
		try {
			// The backend takes a file path, not bytes, so the image is written to a temporary
			// file whose prefix includes the adapter serial; createTempFile inserts a generated
			// part between that prefix and ".bin".
			file = File.createTempFile("newFirmwareFor"+adapterSerial, ".bin");
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				fileOutputStream.write(updateData);
			}
			finally {
				if(fileOutputStream != null) { 
					fileOutputStream.close();
				}
			}
		}
		catch(IOException exp) {
			// On any I/O failure the partial file is removed and 101 is returned without calling
			// the backend.
			if(file != null) file.delete();
			return 101;
		}
		// The reset flag is forwarded as given and the backend's int code becomes the method's
		// result.
		int result = _adapterServiceImpl.UpdateAdapterFlash(hostInfo.getSessionCookie(), hostInfo.getMorStr(), hostInfo.getServiceUrl(),
											adapterSerial, file.getAbsolutePath(), bReset);
		// The temporary file is deleted once the backend returns, whatever code it gave.
		file.delete();
		
		return result;
	}

	@Override
	public String getFlashFileInfo(boolean hasCNAFCPorts, int iAdapterType,
			String hardwareType, int iProtocolType, int iChipVersion,
			int iSubSystemDeviceID, int iSubSystemVendorID,
			int iFCSubSystemDeviceID, int iFCSubSystemVendorID, int fileType, byte[] fileData) {

		// For CNA adapters with FC ports, send protocol type FC and the FC subsystem device ID
		if(iAdapterType == AdapterConstants.CNA_ADAPTER_TYPE && hasCNAFCPorts) {
			
			AdapterSubSystemIDs adapterSubSystemIDs = AdapterSubSystemIDs.instance();
			AdapterSubSystemID adapterSubSystemID = adapterSubSystemIDs.findAdapterSubSystemID(iFCSubSystemDeviceID, iFCSubSystemVendorID);
			// Only when the FC subsystem IDs resolve to a Schultz or Hilda FCoE HBA or a 32G
			// FC-only HBA are the protocol and device ID switched; the vendor ID passed on stays
			// iSubSystemVendorID, and in every other case the arguments reach the backend as
			// given.
			if (adapterSubSystemID != null && (adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isHildaFcOEHBA() || adapterSubSystemID.is32GFCOnlyHBA()  ) ) {
				iProtocolType = AdapterConstants.FC_PROTOCOL_UPDATE;
				iSubSystemDeviceID = iFCSubSystemDeviceID;
			}
		}

		// Create a temp file
		File file = null;
		try {
			// The prefix joins the numeric arguments as decimal text with no separators: adapter
			// type 2, protocol 1, chip 3, device 10, vendor 20 and file type 0 give
			// "checkFirmwareFor21310200".
			file = File.createTempFile("checkFirmwareFor"+iAdapterType+iProtocolType+iChipVersion+iSubSystemDeviceID+iSubSystemVendorID+fileType, ".bin");
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				fileOutputStream.write(fileData);
			}
			finally {
				if(fileOutputStream != null) { 
					fileOutputStream.close();
				}
			}
		}
		catch(IOException exp) {
			if(file != null) file.delete();
			// A failure to write the temporary file is reported as the text "status=bad" in place
			// of a backend answer.
			return "status=bad";
		}
		
		// The backend reads the uploaded image from the temporary file's absolute path, together
		// with the possibly switched protocol and device ID.
		String result = _adapterServiceImpl.getFlashFileInfo(iAdapterType, hardwareType, iProtocolType, iChipVersion, 
									iSubSystemDeviceID, iSubSystemVendorID, file.getAbsolutePath(), fileType);
		// The file is removed after the backend returns, so nothing from the check stays on disk.
		file.delete();

		return result;
	}
	
	/**
	 * Widens each byte to a char one to one, so only single-byte text reads correctly; a negative
	 * byte such as 0xE9 becomes char 0xFFE9.
	 */
	protected String[] getLinesFromData(byte[] data) {
		StringBuffer stringBuffer = new StringBuffer();
		for(byte dataByte : data) {
			stringBuffer.append((char)dataByte);
		}
		String fileData = stringBuffer.toString();
		// Splitting on "\n" leaves any "\r" at the end of each line; the parsers remove it with
		// trim(). An empty byte array yields one empty line, and trailing empty lines are dropped
		// by String.split.
		return fileData.split("\n");
	}

	/**
	 * Value the Baker signature field must equal once its text is parsed as hex.
	 */
	static final protected int FIRMWARE_PRELOAD_BAKER_SIGNATURE_KEY = 1346458956;

	/**
	 * Accumulates a 32-bit checksum over the field values of a FW table text file one line at a
	 * time. Each line's value is cut into bytes by the width of its [F...h] mask, the bytes are
	 * grouped four at a time into little-endian words, and the words are summed modulo 2^32. One
	 * instance serves one file and keeps state between calls, so lines must be fed in file order.
	 */
	protected class FwTableCheckSum {

		/**
		 * Holds the bytes of the word being built; bytes that never complete a word by the end of
		 * the file never reach checkSum.
		 */
		protected byte[] bytesForInt = new byte[4];
		/**
		 * Next free slot in bytesForInt, from 0 to 3; it goes back to 0 after each completed word.
		 */
		protected int bytesForIntIndex = 0;
		/**
		 * Running sum kept in the low 32 bits of a long so the unsigned range fits.
		 */
		protected long checkSum = 0;
		/**
		 * Stays false until the first complete word is added, which lets getChecksumValidation
		 * tell "nothing summed" from a real zero sum.
		 */
		protected boolean processedAtLeastOneCheckSum = false;
		
		/**
		 * Returns the hex value text of the line, or null, so the parsers can reuse it, and also
		 * adds that value's bytes to the checksum. A line counts only if, after the ';' comment is
		 * cut, it is longer than one character, has '=' after position 0, and its value starts
		 * with a hex digit.
		 */
		public String addLineForChecksum(String line) {
			String numberValueFromLine = null;
			
			//Remove any info after the ; (comment) in the line
			if(line != null) {
				// Text from the first ';' on is dropped, so a ';' inside the name or the value
				// also ends the line.
				if(line.indexOf(';') >= 0) line = line.substring(0, line.indexOf(';'));
				if(line.length() > 1) {
					// Position of the first '='; the name before it carries the width mask and the
					// text after it carries the number.
					int indexOfEqual = line.indexOf('=');

					if(indexOfEqual > 0) {
						//we have the number value string (anything after the =)
						numberValueFromLine = line.substring(indexOfEqual + 1);
						numberValueFromLine = numberValueFromLine.trim();

						//make sure the number is good (only contains 0-9 a-f A-F)
						for(int index = 0; index < numberValueFromLine.length(); index++) {
							char digit = numberValueFromLine.charAt(index);
							// The value is cut at its first non-hex character: "1AZ" becomes "1A",
							// while "Z1" gives null and the line adds nothing. A value that is
							// empty after trim stays "" rather than null.
							if(!((digit >= '0' && digit <= '9') 
									|| (digit =='a') || (digit =='A') 
									|| (digit =='b') || (digit =='B') 
									|| (digit =='c') || (digit =='C') 
									|| (digit =='d') || (digit =='D') 
									|| (digit =='e') || (digit =='E') 
									|| (digit =='f') || (digit =='F') 
									)) 
							{
								if(index > 0) { 
									numberValueFromLine = numberValueFromLine.substring(0, index);
								}
								else { 
									numberValueFromLine = null;

								}
								break;
							}
						}

						//if the number value is null, then it does not count.  
						if(numberValueFromLine != null) {

							// Scanning back from the '=', the loop first passes over characters
							// until a ']', then until an 'h' or 'H', then counts F's until any
							// other character stops it. For "Version [FFFFh] = 1234" it finds ']',
							// 'h' and four F's, stops at '[', and ends with nibbleCount 4.
							boolean foundRightBracket = false;
							boolean foundHex = false;
							int nibbleCount = 0; // one per F in the field mask; digits are then consumed two at a time
							for(int index = indexOfEqual - 1; index > 0; index--) {
								char compareChar = line.charAt(index);
								if(foundRightBracket == false) foundRightBracket = (compareChar == ']');
								else if(foundHex == false) foundHex = (compareChar == 'h' || compareChar == 'H');
								else if(compareChar == 'F' || compareChar == 'f') {
									nibbleCount++;
								}
								else break;
							}

							//Now run through our number to get our int value, and to update checksum
							for(int digitIndex = numberValueFromLine.length() - 1; nibbleCount > 0; nibbleCount -= 2, digitIndex -=2) {
								// With nibbleCount 4 and value "1234", the passes add 0x34 and
								// then 0x12; with value "5" they add 0x05 and then 0x00, since the
								// digits ran out. An odd count such as 3 still runs two passes,
								// and an empty value adds only zero bytes.
								byte byteToAdd = 0;
								if(digitIndex >=0) {
									int beginIndex = digitIndex - 1;
									// When a single digit remains, beginIndex is clamped to 0 so
									// that one digit forms the byte.
									if(beginIndex < 0) beginIndex = 0;
									String byteString = numberValueFromLine.substring(beginIndex, digitIndex + 1); //inclusive
									// Two hex digits parse to 0 through 255; the cast to byte
									// stores 128 through 255 as negative values, which the 0xFF
									// masks below strip again.
									byteToAdd = (byte) (Integer.parseInt(byteString,16) & 0xFFFF);
								}
								
								//collect 4 bytes (least significant first) into one 32 bit value
								bytesForInt[bytesForIntIndex++] = byteToAdd;
								// After the fourth byte the word is assembled with bytesForInt[0]
								// as the least significant byte: the bytes 01, 02, 03, 04 give
								// 0x04030201.
								if(bytesForIntIndex >= bytesForInt.length) {
									long temp = 0;
									long valueToAdd = bytesForInt[3];
									valueToAdd <<= 24;
									// Masking after each shift removes the sign extension of a
									// negative byte: byte 0xFF widens to -1, and shifted by 24 and
									// masked it leaves only 0xFF000000.
									valueToAdd &= 0xFF000000L;
									temp |= valueToAdd;
									valueToAdd = bytesForInt[2];
									valueToAdd <<= 16;
									valueToAdd &= 0x00FF0000L;
									temp |= valueToAdd;
									valueToAdd = bytesForInt[1];
									valueToAdd <<= 8;
									valueToAdd &= 0x0000FF00L;
									temp |= valueToAdd;
									valueToAdd = bytesForInt[0];
									valueToAdd &= 0x000000FFL;
									temp |= valueToAdd;

									// The sum wraps at 32 bits: 0xFFFFFFFF plus 0x00000002 leaves
									// 0x00000001, so a file whose words add up to a multiple of
									// 2^32 ends at 0.
									checkSum = checkSum + (temp & 0xFFFFFFFFL);
									checkSum = checkSum & 0xFFFFFFFFL;

									bytesForIntIndex = 0;
									
									processedAtLeastOneCheckSum = true;
								}
							}
						}
					}
				}
			}			
			// Returns the value text, possibly shortened at its first non-hex character, or null
			// when the line had no usable value.
			return numberValueFromLine;
		}

		/**
		 * Returns -1 when no complete word was summed, so an empty or mask-less file never passes
		 * the zero test in the parsers.
		 */
		public long getChecksumValidation() {
			if(processedAtLeastOneCheckSum == true)
				return checkSum;
			return -1;
		}
	}

	/**
	 * Reads a FW table text file in three phases: before the header line, then before the "FW
	 * Signature" line, then field lines. Every line, the header included, also feeds the checksum.
	 * It returns the decoded version, an error text, or null when the IDs and checksum pass but no
	 * complete version was found.
	 */
	protected String parseSchultzFwTableData(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId) {
		String versionString = null;
		String[] lines = getLinesFromData(data);
		boolean vendorIDOK = false;
		boolean deviceIDOK = false;
		FwTableCheckSum checkSumChecker = new FwTableCheckSum();

		if (lines != null) {
			boolean foundHeader = false;
			boolean foundSignature = false;

			String major = null;
			String minor = null;
			String subMinor = null;

			for (String line : lines) {
				// The checksum step runs before the phase tests, so lines before the header and
				// the signature line are summed too; its returned value text is reused by the
				// field branches below.
				String lineNumberValue = checkSumChecker.addLineForChecksum(line);
				if (!foundHeader) {
					// The header is any line that names both "Document Description" and "FwArea";
					// no field is read until it has been seen.
					if ((line.contains("Document Description") && line.contains("FwArea"))) {
						foundHeader = true;
					}
				} else if (!foundSignature) {
					// Only a line starting with "FW Signature" after trim moves the parser into
					// the field phase; its value is not checked.
					if (line.trim().startsWith("FW Signature")) {
						foundSignature = true;
					}
				} else {
					// Field names are matched by prefix after trim, and values are the hex texts
					// returned by the checksum helper for the same line.
					if (line.trim().startsWith("File Version Major")) {
						major = lineNumberValue;
					} else if (line.trim().startsWith("File Version Minor_SubMin")) {
						// The combined value holds the minor and subminor split by a '0' digit. A
						// trailing '0' is skipped, then the leftmost '0' at position 1 or later
						// splits the text: "304" gives minor "3" and subminor "4", and "1020"
						// gives minor "1" and subminor "20".
						String temp = lineNumberValue;
						if (temp != null && temp.length() > 0) {
							int index = temp.length() - 1;
							if (temp.charAt(index) == '0') {
								index--;
							}
							for (; index > 0; index--) {
								if (temp.charAt(index) == '0') {
									minor = temp.substring(0, index);
									subMinor = temp.substring(index + 1);
								}
							}

							// When no split '0' was found, a leading '0' means minor 0 with the
							// rest as subminor ("07" gives 0 and 7, "0" gives 0 and 0); otherwise
							// the whole text is the minor and the subminor is 0 ("5" gives 5 and
							// 0).
							if (minor == null) {
								if (temp.charAt(0) == '0') {
									minor = "0";
									if (temp.length() > 1) {
										subMinor = temp.substring(1);
									} else {
										subMinor = "0";
									}
								} else {
									minor = temp;
									subMinor = "0";
								}
							}
						}
					} else if (line.trim().startsWith("File Version Minor")) {
						minor = lineNumberValue;
					} else if (line.trim().startsWith("File Version Subminor")) {
						subMinor = lineNumberValue;
					} else if (line.trim().startsWith("File Version SubMinor")) {
						subMinor = lineNumberValue;
					} else if (line.trim().startsWith("subsystem vendor ID")) {
						String vendorIDString = lineNumberValue;
						if (vendorIDString != null) {
							// FFFF in the file matches any vendor; any other value must equal the
							// adapter's FC subsystem vendor ID. A later vendor line overwrites the
							// result of an earlier one.
							int vendorID = Integer.parseInt(vendorIDString, 16);
							vendorIDOK = (vendorID == fcSubSystemVendorId || vendorID == 0xFFFF);
						}
					} else if (line.trim().startsWith("subsystem device ID")) {
						String deviceIDString = lineNumberValue;
						if (deviceIDString != null) {
							// FFFF or 0 in the file matches any device; any other value must equal
							// the FC subsystem device ID.
							int deviceID = Integer.parseInt(deviceIDString, 16);
							deviceIDOK = (deviceID == fcSubSystemDeviceId 
									|| deviceID == 0xFFFF 
									|| deviceID == 0);
						}
					}

					// Rebuilt after every field line once all three parts exist, so later lines
					// overwrite earlier ones. Parts are hex in the file and printed in decimal:
					// major "0A", minor "1" and subminor "10" give "10.1.16".
					if (major != null && minor != null && subMinor != null) {
						versionString = Integer.parseInt(major, 16) + "." + 
								Integer.parseInt(minor, 16) + "." + 
								Integer.parseInt(subMinor, 16);
					}
				}
			}
		}

		// The ID checks pick the outcome. Matching IDs then need a checksum of exactly 0, and the
		// -1 of an unsummed file also fails; mismatched IDs replace any version with the
		// incorrect-file text and skip the checksum.
		if(vendorIDOK && deviceIDOK) {
			//make sure the checksum is 00000000
			if(checkSumChecker.getChecksumValidation() != 0) {
				return "File Checksum Mismatch.";
			}
		} else {
			versionString = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA";
		}

		return versionString;
	}

	/**
	 * Follows the same three phases and final checks as the Schultz parser, but the signature line
	 * starts with "FWA Signature" and the version comes from three separate Major, Minor and
	 * SubMinor Version Number fields.
	 */
	protected String parseHildaFwTableData(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId) {
		String versionString = null;
		String[] lines = getLinesFromData(data);
		boolean vendorIDOK = false;
		boolean deviceIDOK = false;
		FwTableCheckSum checkSumChecker = new FwTableCheckSum();

		if (lines != null) {
			boolean foundHeader = false;
			boolean foundSignature = false;

			String major = null;
			String minor = null;
			String subMinor = null;

			for (String line : lines) {
				String lineNumberValue = checkSumChecker.addLineForChecksum(line);
				if (!foundHeader) {
					if ((line.contains("Document Description") && line.contains("FwArea"))) {
						foundHeader = true;
					}
				} else if (!foundSignature) {
					if (line.trim().startsWith("FWA Signature")) {
						foundSignature = true;
					}
				} else {
					// "Major Version Number" and "Minor Version Number" share no prefix with
					// "SubMinor Version Number", so the order of these tests does not matter.
					if (line.trim().startsWith("Major Version Number")) {
						major = lineNumberValue;
					} else if (line.trim().startsWith("Minor Version Number")) {
						minor = lineNumberValue;
					} else if (line.trim().startsWith("SubMinor Version Number")) {
						subMinor = lineNumberValue;
					} else if (line.trim().startsWith("subsystem vendor ID")) {
						String vendorIDString = lineNumberValue;
						if (vendorIDString != null) {
							int vendorID = Integer.parseInt(vendorIDString, 16);
							vendorIDOK = (vendorID == fcSubSystemVendorId || vendorID == 0xFFFF);
						}
					} else if (line.trim().startsWith("subsystem device ID")) {
						String deviceIDString = lineNumberValue;
						if (deviceIDString != null) {
							int deviceID = Integer.parseInt(deviceIDString, 16);
							deviceIDOK = (deviceID == fcSubSystemDeviceId 
									|| deviceID == 0xFFFF 
									|| deviceID == 0);
						}
					}

					if (major != null && minor != null && subMinor != null) {
						versionString = Integer.parseInt(major, 16) + "." + 
								Integer.parseInt(minor, 16) + "." + 
								Integer.parseInt(subMinor, 16);
					}
				}
			}
		}

		// As in the Schultz parser, the checksum must be 0 only once both IDs match; mismatched
		// IDs give the incorrect-file text instead.
		if(vendorIDOK && deviceIDOK) {
			//make sure the checksum is 00000000
			if(checkSumChecker.getChecksumValidation() != 0) {
				return "File Checksum Mismatch.";
			}
		} else {
			versionString = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA";
		}

		return versionString;
	}

	/**
	 * Reads a Baker FW table. The header line must name "Document Description" and "FW Area" (with
	 * a space), and the signature field must carry FIRMWARE_PRELOAD_BAKER_SIGNATURE_KEY. Success
	 * needs the signature and both IDs; the checksum is accumulated but never tested in this
	 * variant.
	 */
	private String parseBakerFwTableData(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId)
	{
		String versionString = null;
		String[] lines = getLinesFromData(data);

		boolean vendorIDOK = false;
		boolean deviceIDOK = false;
		// Declared outside the lines block because the final check below reads it.
		boolean foundSignature = false;
		FwTableCheckSum checkSumChecker = new FwTableCheckSum();
		
		if (lines != null) {
			boolean foundHeader = false;
			String major = null;
			String minor = null;
			String subMinor = null;

			for (String line : lines) {
				String lineNumberValue = checkSumChecker.addLineForChecksum(line);
				
				if (!foundHeader) {
					// The header text differs from the Schultz and Hilda files ("FW Area" rather
					// than "FwArea"), so a Schultz-style file never leaves the first phase here.
					if ((line.contains("Document Description") && line.contains("FW Area"))) {
						foundHeader = true;
					}
				} else if (!foundSignature && lineNumberValue != null && lineNumberValue.length() > 0 && line.trim().toLowerCase().contains("signature")) {
					int testSignature = Integer.parseInt(lineNumberValue, 16);
					if (testSignature == FIRMWARE_PRELOAD_BAKER_SIGNATURE_KEY) {
						foundSignature = true;
					}
					else {
						// Must contain the correct signature!
						foundSignature = false;
						// A wrong signature stops reading at once, and foundSignature stays false
						// so the incorrect-file text is returned.
						break;
					}
				} else {
					// Lines that fail the signature test also land here, so version and ID fields
					// are read whether they come before or after the signature line.
					if (line.trim().startsWith("Major Version Number")) {
						major = lineNumberValue;
					} else if (line.trim().startsWith("Minor Version Number")) {
						minor = lineNumberValue;
					} else if (line.trim().startsWith("SubMinor Version Number")) {
						subMinor = lineNumberValue;
					} else if (line.trim().startsWith("subsystem vendor ID")) {
						String vendorIDString = lineNumberValue;
						if (vendorIDString != null) {
							int vendorID = Integer.parseInt(vendorIDString, 16);
							// Unlike the other two parsers, vendor ID 0 is also accepted as a
							// wildcard here.
							vendorIDOK = (vendorID == fcSubSystemVendorId || vendorID == 0xFFFF || vendorID == 0);
						}
					} else if (line.trim().startsWith("subsystem device ID")) {
						String deviceIDString = lineNumberValue;
						if (deviceIDString != null) {
							int deviceID = Integer.parseInt(deviceIDString, 16);
							deviceIDOK = (deviceID == fcSubSystemDeviceId 
									|| deviceID == 0xFFFF 
									|| deviceID == 0);
						}
					}

					if (major != null && minor != null && subMinor != null) {
						versionString = Integer.parseInt(major, 16) + "." + 
								Integer.parseInt(minor, 16) + "." + 
								Integer.parseInt(subMinor, 16);
					}
				}
			}
		}

		// Any failed condition replaces a found version with the incorrect-file text; otherwise
		// the version, possibly still null, is returned.
		if(foundSignature == false || vendorIDOK == false || deviceIDOK == false) {
			versionString = "Incorrect file detected.  Please use the correct FW Table file for the specific HBA";
		}

		return versionString;
	}

	/**
	 * Chooses the parser from the adapter kind found for the FC subsystem IDs, in a fixed order. A
	 * Hilda FCoE HBA is tested first, then a 32G FC-only or 16G-on-32G FC-only HBA (Baker), then a
	 * Schultz FCoE or 8G, 16G or 32G HBA that is not a P3P FCoE one. An unknown ID pair or any
	 * other kind returns null.
	 */
	@Override
	public String getFWTableVersion(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId) {
		
		String versionString = null;
		// Null or empty data skips the lookup and returns the invalid-size text.
		if(data != null && data.length > 0) {
			// Look up the adapter by its FC subsystem device and vendor IDs
			AdapterSubSystemIDs adapterSubSystemIDs = AdapterSubSystemIDs.instance();
			AdapterSubSystemID adapterSubSystemID = adapterSubSystemIDs.findAdapterSubSystemID(fcSubSystemDeviceId, fcSubSystemVendorId);
			
			if (adapterSubSystemID != null && adapterSubSystemID.isHildaFcOEHBA()) {
				versionString = parseHildaFwTableData(data, fcSubSystemDeviceId, fcSubSystemVendorId);
			}
			else if (adapterSubSystemID != null && (adapterSubSystemID.is32GFCOnlyHBA() || adapterSubSystemID.isOnly16Gon32GFCOnlyHBA())) {
				versionString = parseBakerFwTableData(data, fcSubSystemDeviceId, fcSubSystemVendorId);
			}	
			else if ( adapterSubSystemID != null && ( adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA())
							&& ! adapterSubSystemID.isP3PFcOEHBA()  ) {
				versionString = parseSchultzFwTableData(data, fcSubSystemDeviceId, fcSubSystemVendorId);
			}	
		}
		else {
			versionString = "FW Table file has an invalid size.";
		}

		return versionString;
	}

	@Override
	public int updateFWPreloadTable(Object hostReference, String fcPortInstanceId, byte[] updateData) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The table bytes go to the backend directly for the given FC port, without the local
		// version check; that check is getFWTableVersion, a separate call.
		ModelObject.clearModelObjectCache();
		
		int result = _adapterServiceImpl.UpdateFWPreloadTable(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), fcPortInstanceId, updateData);
		
		return result;
	}

	/**
	 * Validates a serdes table file with the converter that matches the adapter, then reads the
	 * version from fixed header bytes of the raw input. Hilda FCoE HBAs and 32G or 64G HBAs use
	 * HildaSerdesTableFileToByte; all others, unknown ID pairs included, use SerdesTableFileToByte
	 * built from the vendor and device IDs.
	 */
	@Override
	public String getFWSerdesTableVersion(byte[] data, int fcSubSystemDeviceId, int fcSubSystemVendorId) {
		String versionString = null;
		int iMinor;
		int iMajor;
		int iSubMinor;
		int iTest;
		
		if(data != null && data.length > 0) {
			// Look up the adapter by its FC subsystem device and vendor IDs
			boolean bHilda = false;
			boolean bBaker = false;
			AdapterSubSystemIDs adapterSubSystemIDs = AdapterSubSystemIDs.instance();
			AdapterSubSystemID adapterSubSystemID = adapterSubSystemIDs.findAdapterSubSystemID(fcSubSystemDeviceId, fcSubSystemVendorId);
			
			if (adapterSubSystemID != null && adapterSubSystemID.isHildaFcOEHBA()) {
				bHilda = true;
			}
			// 32G and 64G HBAs both take the Baker path, so they share the Hilda-style converter
			// and the four-part version below.
			if (adapterSubSystemID != null && adapterSubSystemID.is32GHBA()) {
				bBaker = true;
			}
			if (adapterSubSystemID != null && adapterSubSystemID.is64GHBA()) {
				bBaker = true;
			}

			
			SerdesTableFileToByte serdesTableFileToByte = null;
			HildaSerdesTableFileToByte hildaSerdesTableFileToByte = null;
			byte[] rawSerdesTable = null;
			
			if (bHilda || bBaker) {
				hildaSerdesTableFileToByte = new HildaSerdesTableFileToByte(adapterSubSystemID);
			}
			else {
				serdesTableFileToByte = new SerdesTableFileToByte(fcSubSystemVendorId, fcSubSystemDeviceId);
			}

			// True asks the converter to check the adapter type recorded in the file against the
			// adapter it was built for.
			boolean bAdapterTypeCheck = true; //Validate the adapter type in the Serdes table file
			if (bHilda || bBaker) {
				rawSerdesTable = hildaSerdesTableFileToByte.getByteBuffer(data, bAdapterTypeCheck);
			} else {
				if (serdesTableFileToByte != null) {
					rawSerdesTable = serdesTableFileToByte.GetByteBuffer(data, bAdapterTypeCheck);
				}
			}
	
			// A null buffer means the converter rejected the file; its message is returned with an
			// "Error: " prefix and no version is read.
			if (rawSerdesTable == null) {
				if (bHilda || bBaker) {
					if (hildaSerdesTableFileToByte != null) {
						versionString = "Error: " + hildaSerdesTableFileToByte.GetErrMsg();
					}
				} else {
					if (serdesTableFileToByte != null) {
						versionString = "Error: " + serdesTableFileToByte.GetErrMsg();  
					}
				}
			} else {
				
				// The flags are recomputed for formatting: a 16G HBA, which was validated by
				// SerdesTableFileToByte, is now printed in the three-part Hilda format.
				if (adapterSubSystemID != null && adapterSubSystemID.is16GHBA()) {
					bHilda = true;
				}
				if (adapterSubSystemID != null && adapterSubSystemID.is32GHBA()) {
					bBaker = true;
				}
				if (adapterSubSystemID != null && adapterSubSystemID.is64GHBA()) {
					bBaker = true;
				}

				// Version bytes come from the raw input, not from the converted buffer. Other
				// adapters print byte 5, a dot, then byte 4: bytes 4 and 5 holding 0x02 and 0x01
				// give "1.2".
				if (!bHilda && !bBaker) {
					iMajor = ((int) data[4] & 0xff);
					iMinor = ((int) data[5] & 0xff);
					
					versionString = iMinor + "." + iMajor;
				} else if (bHilda) {
					iSubMinor = ((int) data[5] & 0xff);
					iMinor = ((int) data[6] & 0xff);
					iMajor = ((int) data[7] & 0xff);
					versionString = iMajor + "." + iMinor + "." + iSubMinor;
				} else {
					iTest = ((int) data[4] & 0xff);
					iSubMinor = ((int) data[5] & 0xff);
					iMinor = ((int) data[6] & 0xff);
					iMajor = ((int) data[7] & 0xff);
					versionString = iMajor + "." + iMinor + "." + iSubMinor + "." + iTest;
				}
	
				
			}
		}
		else {
			// Null or empty data skips all validation and returns the invalid-size text.
			versionString = "FW Table file has an invalid size.";
		}
		
		return versionString;
	}

	@Override
	public int updateFWSerdesTable(Object hostReference, String fcPortInstanceId, byte[] updateData) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the static model cache before the raw serdes table is handed to the backend for
		// the FC port; the local version check is not repeated here.
		ModelObject.clearModelObjectCache();

		int result = _adapterServiceImpl.updateFWSerdesTable(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), fcPortInstanceId, updateData);
		
		return result;
	}

	@Override
	public NparESwitchPortStatisticsResponse getNparESwitchPortStatistics(Object hostReference, String adapterSerialNumber, int portNumber, int functionId) 
	{		
		// A read-only query, so the model cache is left as it is; the request names the adapter by
		// serial number together with the physical port and function ID.
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		NparESwitchPortStatisticsRequest request = new NparESwitchPortStatisticsRequest();
		
		request.m_adapterSerialNumber = adapterSerialNumber;
		request.m_portNumber = portNumber;
        request.m_functionId = functionId;
        
		return _adapterServiceImpl.getNparESwitchPortStatistics(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), request);
	}
	
	
	@Override
	public int setNparParameters(Object hostReference, String nparInstance, String eswitchInstance,
				int changeFlags, int minBw, int maxBw, int funcType, int vLanId, int outerVlanId, int eSwitchChangeFlags) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		clearModelObjectCache();
		// NPAR bandwidth, VLAN and function settings go through unchanged; changeFlags and
		// eSwitchChangeFlags reach the backend as given, and it decides which fields apply.
		int result = _adapterServiceImpl.SetNparParameters(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
											hostInfo.getServiceUrl(), nparInstance, eswitchInstance,
											changeFlags, minBw, maxBw, funcType, vLanId, outerVlanId, eSwitchChangeFlags);		
		return result;
	}

	@Override
	public int restoreNparParameters(Object hostReference, String eswitchInstance)
	{
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the eSwitch instance's NPAR settings are restored, because the
		// restored values replace those cached model objects show.
		clearModelObjectCache();
		return _adapterServiceImpl.RestoreNparParameters(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
											hostInfo.getServiceUrl(), eswitchInstance);
	}
	@Override
	public int setNicParams(Object hostReference, SetNicParameters params) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the NIC-wide settings are sent; the parameter object already has
		// the RPC type and goes as is.
		clearModelObjectCache();
		
		return _adapterServiceImpl.SetNicParams(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), params);
	}
	
	@Override
	public SetNicPortParametersResult setNicPortParams(Object hostReference, SetNicPortParams params) 
	{	
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		clearModelObjectCache();
		// Copies the client's NIC port settings field by field into the RPC request type the
		// backend accepts.
		SetNicPortParameters parameters = new SetNicPortParameters();
		parameters.instanceId = params.instanceId.toCharArray();
		parameters.iPortNumber = params.iPortNumber;
	    parameters.m_iMaxJumboBuffers = params.m_iMaxJumboBuffers;
        parameters.m_iRxBuffers = params.m_iRxBuffers;
        parameters.m_iTxBuffers = params.m_iTxBuffers;
        parameters.m_iRxChecksumming = params.m_iRxChecksumming;
        parameters.m_iRxCoalesceUsecs = params.m_iRxCoalesceUsecs;
        parameters.m_iRxMaxCoalescedFrames = params.m_iRxMaxCoalescedFrames;
        parameters.m_iTxCoalesceUsecs = params.m_iTxCoalesceUsecs;
        parameters.m_iTxMaxCoalescedFrames = params.m_iTxMaxCoalescedFrames;
        
        SetNicPortParamsResult paramsResult = _adapterServiceImpl.SetNicPortParams(hostInfo.getSessionCookie(), 
        		hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), parameters);
        SetNicPortParametersResult result = new SetNicPortParametersResult();
		result.m_iResult = paramsResult.m_iResult;
		// The returned port model is built from the entry the backend sent back, with 0 as
		// buildNICPort's second argument, rather than from cached data.
		result.m_NICPortData = new NICPortData(
									RenneMexAdapterDataBuilder.buildNICPort(paramsResult.m_NICPortEntry, 0));
		
		return result;
	}
	
	/**
	 * Sends a batch of Ethernet port changes in one backend call, converting client request types
	 * to RPC types on the way in and NIC port results back on the way out; the order of entries is
	 * kept in both directions.
	 */
	@Override
	public IsSerializable[] setEthernetPortParamsAll(Object hostReference, IsSerializable[] params){
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		clearModelObjectCache();
		
		ArrayList<IsSerializable> newParams = new ArrayList<IsSerializable>();
		for (IsSerializable param : params) {
			if(param instanceof SetEthernetWOLConfigV2Request){
				SetEthernetWOLConfigV2Request oldReq = (SetEthernetWOLConfigV2Request) param;
				// The client and RPC wake-on-LAN request classes share a simple name, so the RPC
				// type is written out in full.
				com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request newReq = new com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetEthernetWOLConfigV2Request();
				newReq.enabled = oldReq.enabled;
				newReq.instanceId = oldReq.instanceId;
				// wakeUpEvents arrives as text and must parse as a decimal long, or Long.parseLong
				// throws NumberFormatException and nothing is sent.
				newReq.wakeUpEvents = Long.parseLong(oldReq.wakeUpEvents);
				newParams.add(newReq);
			}
			else if(param instanceof SetNicPortParams){
				SetNicPortParams oldParams = (SetNicPortParams) param;
				SetNicPortParameters parameters = new SetNicPortParameters();
				parameters.instanceId = oldParams.instanceId.toCharArray();
				parameters.iPortNumber = oldParams.iPortNumber;
				parameters.m_iMaxJumboBuffers = oldParams.m_iMaxJumboBuffers;
				parameters.m_iRxBuffers = oldParams.m_iRxBuffers;
				parameters.m_iTxBuffers = oldParams.m_iTxBuffers;
				parameters.m_iRxChecksumming = oldParams.m_iRxChecksumming;
				parameters.m_iRxCoalesceUsecs = oldParams.m_iRxCoalesceUsecs;
				parameters.m_iRxMaxCoalescedFrames = oldParams.m_iRxMaxCoalescedFrames;
				parameters.m_iTxCoalesceUsecs = oldParams.m_iTxCoalesceUsecs;
				parameters.m_iTxMaxCoalescedFrames = oldParams.m_iTxMaxCoalescedFrames;
				newParams.add(parameters);
			}
			else{
				// Request types with no conversion rule are forwarded as they are.
				newParams.add(param);
			}
		}
        
		ArrayList<IsSerializable> resultsToReturn = new ArrayList<IsSerializable>();
		IsSerializable[] results = _adapterServiceImpl.setEthernetPortParamsAll(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), newParams.toArray(new IsSerializable[0]));
        for (IsSerializable result : results) {
			// NIC port results are wrapped as SetNicPortParametersResult with a rebuilt
			// NICPortData; all other results pass through unchanged.
			if(result instanceof SetNicPortParamsResult){
				SetNicPortParamsResult rawResult = (SetNicPortParamsResult) result;
				SetNicPortParametersResult nicPortResult = new SetNicPortParametersResult();
				nicPortResult.m_iResult = rawResult.m_iResult;
				nicPortResult.m_NICPortData = new NICPortData(
											RenneMexAdapterDataBuilder.buildNICPort(rawResult.m_NICPortEntry, 0));	
				resultsToReturn.add(nicPortResult);
			}
			else{
				resultsToReturn.add(result);
			}
		}
        
		// An empty result list is returned as null, not as an empty array.
		if (resultsToReturn.isEmpty()) {
			return null;
		} else {
			return resultsToReturn.toArray(new IsSerializable[0]);
		}
	}
	
	@Override
	public EthernetPortStatisticsData getEthernetPortStatistics(Object hostReference, int physicalPortNumber, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		EthernetPortStatsReq ethernetPortStats = new EthernetPortStatsReq();
		ethernetPortStats.acInstanceId = instanceId.toCharArray();
		ethernetPortStats.iPortNumber = physicalPortNumber;
		EthernetPortStatsData stats = _adapterServiceImpl.GetEthernetPortStatistics(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(),
				 											ethernetPortStats);
		EthernetPortStatisticsData result = new EthernetPortStatisticsData();
		// The backend's error code is copied as is; the name and value arrays stay unset when the
		// backend sent no list.
		result.iErrorCode = stats.iErrorCode;
		if(stats.mStatNames != null) {
			result.mStatNames = stats.mStatNames.toArray(new String[0]);
		}
		if(stats.mStatValues != null) {
			ArrayList<String> valueList = new ArrayList<String>();
			// Each 64-bit counter becomes a decimal string for the client.
			for(Long value : stats.mStatValues) {
				valueList.add(value.toString());
			}
			result.mStatValues = valueList.toArray(new String[0]);
		}
		
		return result;
	}

	@Override
	public NicMiniDumpResult getNicMiniDump(Object hostReference, String acInstanceId,
											int iPortNumber, String minidumpFileName, boolean onDemand) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		NicMiniDumpRequest request = new NicMiniDumpRequest();
		
		
		request.acInstanceId = acInstanceId.toCharArray();
		request.iPortNumber = iPortNumber;
		request.minidumpFileName = minidumpFileName;
		// The on-demand flag and the requested file name pass straight into the RPC request.
		request.m_OnDemand = onDemand;
		
		NicMiniDumpResponse response = _adapterServiceImpl.GetNicMiniDump2(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), request);
		if(response != null) {
			NicMiniDumpResult result = new NicMiniDumpResult();
			result.status = response.status;
			result.m_uTotalImageBufferSize = Long.toString(response.m_uTotalImageBufferSize);
			result.m_sMiniDumpFileName = response.m_sMiniDumpFileName;
			// Dump bytes are read only when status is 0 and a non-blank file name came back; that
			// name is used as a path on this server.
			if(response.status == 0 && result.m_sMiniDumpFileName != null && result.m_sMiniDumpFileName.trim().length() > 0) {
				try {
					File file = new File(result.m_sMiniDumpFileName);
					result.miniDumpFileData = Files.readAllBytes(file.toPath());
					// The file is deleted once its bytes are in the result, so the dump does not
					// stay on this server.
					file.delete();
				}
				catch (IOException exp) {
					// A read failure is logged and reported as empty data, while status, size and
					// file name from the backend are kept.
					_logger.error("IOException when trying to get the dump data.", exp);
					result.miniDumpFileData = new byte[0];
				}
			}
			
			return result;
		}
		
		// A null backend response is passed on as null.
		return null;	
	}

	@Override
	public EthernetDiagTestsResult getEthernetDiagSupportedTestIDMap(Object hostReference, String instanceIdIn)
	{
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		
		// Returns the backend's answer for the instance without translation.
		EthernetDiagTestsResult result = _adapterServiceImpl.GetEthernetDiagSupportedTestIDMap(hostInfo.getSessionCookie(),
																		hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
		
		return result;	
	}
	
	@Override
	public EthernetDiagTestsResult runEthernetDiagTest(Object hostReference, int testType, String instanceId) {
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// The test type and instance ID go into one parameter object; the result comes back
		// untranslated.
		EthernetDiagTestsParam request = new EthernetDiagTestsParam(testType, instanceId);
		
		EthernetDiagTestsResult result = _adapterServiceImpl.RunEthernetDiagTest(hostInfo.getSessionCookie(),
																		hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
		
		return result;	
	}
	
	@Override
	public DCBXResponse getEthDCBXParameters(Object hostReference,
			String instanceId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		DCBXRequest dcbxReq = new DCBXRequest();
		// The instance ID goes as a char array with the port number, and the DCBX response is
		// returned as the backend built it.
		dcbxReq.acInstanceId = instanceId.toCharArray();
		dcbxReq.iPortNumber = portNumber;
		DCBXResponse result = _adapterServiceImpl.GetEthDCBXParameters(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), dcbxReq);

		return result;
	}	
	
	@Override
	public DCBXParamsResponse getEthPortDCBXParamsInfo(Object hostReference,
			String instanceId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		DCBXParamsRequest dcbxReq = new DCBXParamsRequest();
		// Same request shape as getEthDCBXParameters, but it asks for the parameter-info form of
		// the DCBX data.
		dcbxReq.acInstanceId = instanceId.toCharArray();
		dcbxReq.iPortNumber = portNumber;
		DCBXParamsResponse result = _adapterServiceImpl.GetEthPortDCBXParamsInfo(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), dcbxReq);

		return result;
	}
	
	/**
	 * Sets VF anti MAC spoof checking for current adapter
	 */
	@Override
	public int setVirtualFunctionAntiMacSpoofChecking(Object hostObject, String vfInstanceId, 
													  int vfAntiMacSpoofChecking) {

		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostObject);
		clearModelObjectCache();
		return _adapterServiceImpl.SetVirtualFunctionAntiMacSpoofChecking(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), vfInstanceId, vfAntiMacSpoofChecking);
	}

	/**
	 * Sets VF Bandwidth for current adapter
	 */
	@Override
	public int setVirtualFunctionBandwidth(Object hostObject, String vfInstanceId, 
										   int vfMinBandwidth, int vfMaxBandwidth) {
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostObject);
		clearModelObjectCache();
		return _adapterServiceImpl.SetVirtualFunctionBandwidth(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), vfInstanceId, vfMinBandwidth, vfMaxBandwidth);

	}
	
	@Override
	public int setFcParams(Object hostReference, SetFcParameters fcParams) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		clearModelObjectCache();
		
		// Clears the cache before the FC-wide settings are sent; the parameter object is already
		// an RPC type.
		return _adapterServiceImpl.SetFcParams(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), fcParams);
	}
	
	@Override
	public SetBootConfigResult setBootConfiguration(Object hostReference,
			SetBootConfiguration bootConfig, int adapterDeviceId, int adapterSubVendorId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The host's ServerData must already be in the model; without it null is returned and no
		// boot change is sent.
		ServerData serverData = (ServerData)getPropertySource("host", _vimObjectReferenceService.getUid(hostReference), SERVER_DATA_TYPE);
		if(serverData != null) {
			SetBootConfig bootConfiguration = new SetBootConfig();
			bootConfiguration.iProtocolType = bootConfig.iProtocolType;
			// Every string field is converted with toCharArray, so none of the instance or boot
			// target strings may be null.
			bootConfiguration.acInstanceId = bootConfig.acInstanceId.toCharArray();
			bootConfiguration.iPortNumber = bootConfig.iPortNumber;
			bootConfiguration.iEnableBios = bootConfig.iEnableBios;
			bootConfiguration.iEnableSelectableBoot = bootConfig.iEnableSelectableBoot;
			bootConfiguration.iEnableFabricAssignBootLun = bootConfig.iEnableFabricAssignBootLun;
			bootConfiguration.iPrimaryBootLun = bootConfig.iPrimaryBootLun;
			bootConfiguration.iAlternate1BootLun = bootConfig.iAlternate1BootLun;
			bootConfiguration.iAlternate2BootLun = bootConfig.iAlternate2BootLun;
			bootConfiguration.iAlternate3BootLun = bootConfig.iAlternate3BootLun;
			bootConfiguration.acPrimaryBoot = bootConfig.acPrimaryBoot.toCharArray();
			bootConfiguration.acAlternateBoot1 = bootConfig.acAlternateBoot1.toCharArray();
			bootConfiguration.acAlternateBoot2 = bootConfig.acAlternateBoot2.toCharArray();
			bootConfiguration.acAlternateBoot3 = bootConfig.acAlternateBoot3.toCharArray();
			
			SetBootConfigurationResult tempResult = _adapterServiceImpl.SetBootConfiguration(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), bootConfiguration);
			if(tempResult != null) {
				SetBootConfigResult result = new SetBootConfigResult();
				result.m_iResult = tempResult.m_iResult;
				// The updated FC port model is built from the server entry, the returned port
				// entry and the adapter IDs passed in by the caller.
				result.m_FCPortData = new FCPortData(
										RenneMexAdapterDataBuilder.buildFCPort(serverData.getServerEntry(), tempResult.m_FCPortEntry, adapterDeviceId, adapterSubVendorId));
				// The cache is cleared only after a successful change; a null backend result
				// leaves it alone and yields null.
				clearModelObjectCache();
				return result;
			}
		}
		return null;
	}
	
	@Override
	public FCPortStatsData getFcPortStatistics(Object hostReference, int portNumber, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The transceiver request type is reused here just to name the FC port by instance ID and
		// port number.
		FcPortTransceiver portTransceiver = new FcPortTransceiver();
		portTransceiver.acInstanceId = instanceId.toCharArray();
		portTransceiver.iPortNumber = portNumber;
		
		FCPortStatsData response = _adapterServiceImpl.GetFcPortStatistics(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), portTransceiver);
		
		return response;
	}
	
	@Override
	public int resetFCPortStatistics(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// The cache is cleared before the reset, so reset counters are not shown from stale
		// objects.
		clearModelObjectCache();
		return _adapterServiceImpl.ResetFCPortStatistics(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), instanceId);
		
	}
	
	@Override
	public int resetFECCounters(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// Same pattern as resetFCPortStatistics, applied to the FEC counters.
		clearModelObjectCache();
		
		return _adapterServiceImpl.ResetFECCounters(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), instanceId);
		
	}
	
	@Override
	public FWPrivStatsResponse getFWPrivStats(Object hostObject, int portNumber, String instanceId) {
		_logger.info("getFWPrivStats entered for fcport instanceid = "+instanceId);
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostObject);

		FWPrivStatsRequest req = new FWPrivStatsRequest();
		req.acInstanceId = instanceId.toCharArray();
		req.iPortNumber = portNumber;
		_logger.info("Before calling GetFWPrivStats");
		FWPrivStatsResponse response = _adapterServiceImpl.GetFWPrivStats(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), req);
		_logger.info("After calling GetFWPrivStats");
		// A fresh response object is filled so the values can be sent as strings.
		FWPrivStatsResponse result = new FWPrivStatsResponse();
		result.iStatus = response.iStatus;
		result.nNumberOfFields = response.nNumberOfFields;
		// Now the name and value arrays; the values are converted to strings.
		
		// Collect both in array lists first; missing or null values become empty strings
		ArrayList<String> statNames = new ArrayList<String>();
		ArrayList<String> statValues = new ArrayList<String>();
		
		// Walks nNumberOfFields entries. Names are indexed directly, while a value past the end of
		// StatsValues, or a null one, becomes "": with 3 fields and 2 values the third value is
		// "".
		for (int count = 0; count < response.nNumberOfFields; count++) {
			statNames.add(response.StatsNames[count]);
			
			if(count < response.StatsValues.length && response.StatsValues[count] != null) {
				statValues.add(response.StatsValues[count].toString());
			}
			else {
				statValues.add("");
			}
		}
		
		// Now copy the array lists to the arrays to be returned.
		result.StatsNames = statNames.toArray(new String[0]);
		result.StatsValues = statValues.toArray(new String[0]);
		
		_logger.info("getFWPrivStats(): Returning StatsNames.Length = "+result.StatsNames.length);
		return result;
	}

	@Override
	public int restoreDefaultNvram(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		clearModelObjectCache();
		
		// Clears the cache before NVRAM defaults are restored for the instance, because restored
		// settings replace what the cached objects show.
		return _adapterServiceImpl.RestoreDefaultNvram(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), instanceId);
	}
	
	@Override
	public int resetFCTargetPortSettings(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		clearModelObjectCache();
		return _adapterServiceImpl.ResetFCTargetPortSettings(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), instanceId);
	}
	
	@Override
	public FCTargetPortStatsResult getFCTargetPortStatistics(Object hostReference, String instanceId, String[] targetPortWWMList) {
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// One link-status slot is sent for each target WWN, in list order, and the backend fills
		// them in.
		FcTargetPortStatsData statsData = new FcTargetPortStatsData();
		statsData.setInstanceId(instanceId);
		ArrayList<FCTargetPortLinkStatus> fcTargetPortLinkStatus = new ArrayList<FCTargetPortLinkStatus>();
		for(String targetPortWWM : targetPortWWMList) {
			FCTargetPortLinkStatus linkStatus = new FCTargetPortLinkStatus();
			linkStatus.setAcPortWWN(targetPortWWM);
			fcTargetPortLinkStatus.add(linkStatus);
		}
		
		statsData.setTargetStats(fcTargetPortLinkStatus.toArray(new FCTargetPortLinkStatus[0]));
		
		FcTargetPortStatsData result = _adapterServiceImpl.GetFCTargetPortStatistics(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), statsData);
		
		if(result != null) {
			FCTargetPortStatsResult resultToReturn = new FCTargetPortStatsResult();
			resultToReturn.iStatus = result.getStatus();
			resultToReturn.m_InstanceId = result.getInstanceId();
			ArrayList<FCTargetPortLinkStatusResult> linkStatusResults = new ArrayList<FCTargetPortLinkStatusResult>();
			FCTargetPortLinkStatus[] linkStatusArray = result.getTargetStats();
			// A null target list in the reply gives an empty array, while a null reply gives null.
			if(linkStatusArray != null) {
				for(FCTargetPortLinkStatus linkStatus : linkStatusArray) {
					linkStatusResults.add(new FCTargetPortLinkStatusResult(linkStatus));
				}
			}
			resultToReturn.m_TargetStats = linkStatusResults.toArray(new FCTargetPortLinkStatusResult[0]);
			return resultToReturn;
		}
		return null;
	}
	
	@Override
	public SetFcPortParametersResult SetFcPortParams(Object hostReference, SetFcPortParams fcPortParams, int adapterDeviceId, int adapterSubVendorId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Like setBootConfiguration, this needs the cached ServerData; without it nothing is sent
		// and null is returned.
		ServerData serverData = (ServerData)getPropertySource("host", _vimObjectReferenceService.getUid(hostReference), SERVER_DATA_TYPE);
		if(serverData != null) {
			SetFcPortParameters portParams = new SetFcPortParameters();
			
			// Every FC port field is copied across; the instance ID must be non-null for
			// toCharArray.
			portParams.instanceId = fcPortParams.instanceId.toCharArray();
			portParams.iPortNumber = fcPortParams.iPortNumber;
			portParams.iDataRate = fcPortParams.iDataRate;
			portParams.iConnectionOptions = fcPortParams.iConnectionOptions;
			portParams.iFrameSize = fcPortParams.iFrameSize;
			portParams.iEnableLipReset = fcPortParams.iEnableLipReset;
			portParams.iEnableLipFullLogIn = fcPortParams.iEnableLipFullLogIn;
			portParams.iLoginRetry = fcPortParams.iLoginRetry;
			portParams.iEnableFabricAssignWWN = fcPortParams.iEnableFabricAssignWWN;
			portParams.iEnableLR = fcPortParams.iEnableLR;
			portParams.iFECSupport = fcPortParams.iFECSupport;
			portParams.iBBCRSupport = fcPortParams.iBBCRSupport;
			portParams.iBBCRConfiguredSCN = fcPortParams.iBBCRConfiguredSCN;
			portParams.iEnableDistanceSupport = fcPortParams.iEnableDistanceSupport;
			portParams.iPersonalityType = fcPortParams.iPersonalityType;
			portParams.iEnableTargetReset = fcPortParams.iEnableTargetReset;
			portParams.iEnableFibreChannelTapeSupport = fcPortParams.iEnableFibreChannelTapeSupport;
			portParams.iRecvOutOfOrderDataBit = fcPortParams.iRecvOutOfOrderDataBit;
			portParams.iDisableBIOS = fcPortParams.iDisableBIOS;
			portParams.iLoopResetDelay = fcPortParams.iLoopResetDelay;
			portParams.iLinkDownTimeout = fcPortParams.iLinkDownTimeout;
			portParams.iPortDownRetryCount = fcPortParams.iPortDownRetryCount;
			portParams.iInterruptDelayTimer = fcPortParams.iInterruptDelayTimer;
			portParams.iMaxLunsPerTarget = fcPortParams.iMaxLunsPerTarget;
			portParams.iOperationMode = fcPortParams.iOperationMode;
			portParams.iDisableSCM = fcPortParams.iDisableSCM;
			
			SetFcPortParamsResult result = _adapterServiceImpl.SetFcPortParams(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
					hostInfo.getServiceUrl(), portParams);
			
			if(result != null) {
				 SetFcPortParametersResult resultToReturn = new SetFcPortParametersResult();
				 resultToReturn.m_iResult = result.m_iResult;
				 // The updated FC port model is built from the backend's returned port entry
				 // rather than from the request values, and the cache is cleared afterwards.
				 resultToReturn.m_fcPortData = new FCPortData(
								RenneMexAdapterDataBuilder.buildFCPort(serverData.getServerEntry(), 
								result.m_FCPortEntry, adapterDeviceId, adapterSubVendorId));
				 clearModelObjectCache();
				 return resultToReturn;
			}
		}
		
		return null;
	}
	
	@Override
	public FCoEMiniDumpResult getFCoEMiniDump(Object hostReference, String acInstanceId, int iPortNumber, String minidumpFileName) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		FCoEMiniDumpRequest request = new FCoEMiniDumpRequest();
		request.acInstanceId = acInstanceId.toCharArray();
		request.iPortNumber = iPortNumber;
		request.minidumpFileName = minidumpFileName;
		
		// Uses the same request fields as the NIC dump, minus the on-demand flag.
		FCoEMiniDumpResponse response = _adapterServiceImpl.GetFCoEMiniDump2(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
		if(response != null) {
			FCoEMiniDumpResult result = new FCoEMiniDumpResult();
			result.status = response.status;
			result.m_uTotalImageBufferSize = Long.toString(response.m_uTotalImageBufferSize);
			result.m_sMiniDumpFileName = response.m_sMiniDumpFileName;
			if(response.status == 0 && result.m_sMiniDumpFileName != null && result.m_sMiniDumpFileName.trim().length() > 0) {
				try {
					File file = new File(result.m_sMiniDumpFileName);
					result.miniDumpFileData = Files.readAllBytes(file.toPath());
					// The bytes are also supplied as Base64 text; on a read failure that text
					// stays unset while the byte array is emptied.
					result.miniDumpFileDataAsString = Base64.getEncoder().encodeToString(result.miniDumpFileData);
					file.delete();
				}
				catch (IOException exp) {
					_logger.error("IOException when trying to get the dump data.", exp);
					result.miniDumpFileData = new byte[0];
				}
			}
			
			return result;
		}
		
		return null;
	}

	@Override
	public SaveAdapterInfoResult getSavedAdapterInfo(Object hostReference, String acInstanceId, int iPortNumber, int nInfoType, 
			String minidumpFileName) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		SaveAdapterInfoRequest request = new SaveAdapterInfoRequest();
		request.acInstanceId = acInstanceId.toCharArray();
		request.iPortNumber = iPortNumber;
		request.minidumpFileName = minidumpFileName;
		// nInfoType is passed through in the request; the read, Base64 and delete steps below
		// match getFCoEMiniDump.
		request.nInfoType = nInfoType;
		
		SaveAdapterInfoResponse response = _adapterServiceImpl.GetSavedAdapterInfo(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
		if(response != null) {
			SaveAdapterInfoResult result = new SaveAdapterInfoResult();
			result.status = response.status;
			result.m_uTotalImageBufferSize = Long.toString(response.m_uTotalImageBufferSize);
			result.m_sMiniDumpFileName = response.m_sMiniDumpFileName;
			if(response.status == 0 && result.m_sMiniDumpFileName != null && result.m_sMiniDumpFileName.trim().length() > 0) {
				try {
					File file = new File(result.m_sMiniDumpFileName);
					result.miniDumpFileData = Files.readAllBytes(file.toPath());
					result.miniDumpFileDataAsString = Base64.getEncoder().encodeToString(result.miniDumpFileData);
					file.delete();
				}
				catch (IOException exp) {
					_logger.error("IOException when trying to get the dump data.", exp);
					result.miniDumpFileData = new byte[0];
				}
			}
			
			return result;
		}
		
		return null;
	}
	
	@Override
	public GetAdapterBeaconStatusResult queryAdapterBeaconStatus(Object hostReference, String instanceId, int iPortNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		QueryAdapterBeaconStatusRequest request = new QueryAdapterBeaconStatusRequest();
		request.acInstanceId = instanceId.toCharArray();
		// Read-only beacon query for one port; the backend result is returned without translation.
		request.iPortNumber = iPortNumber;

		return _adapterServiceImpl.QueryAdapterBeaconStatus(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
	}

	@Override
	public UpdateAdapterBeaconStatusResult updateAdapterBeaconStatus(Object hostReference, int iStatus, String instanceId, int iPortNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		UpdateAdapterBeaconStatusRequest request = new UpdateAdapterBeaconStatusRequest();
		// The status value is forwarded unchanged in the request; nothing is checked here.
		request.iStatus = iStatus;
		request.acInstanceId = instanceId.toCharArray();
		request.iPortNumber = iPortNumber;

		return _adapterServiceImpl.UpdateAdapterBeaconStatus(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
	}
	
	@Override
	public LoopbackTestResultList loopbackTest(Object hostReference, FCDiagnosticsParameters parameters) {
		
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		// Copies the diagnostic settings into the RPC parameter. The three char buffers have fixed
		// sizes from AdapterConstants and are filled from the input, cut at capacity and padded
		// with zeros.
		DiagnosticsParameter dcbxReq = new DiagnosticsParameter();
		dcbxReq.iAdapterNumber = parameters.iAdapterNumber;
		dcbxReq.iNumberOfTest = parameters.iNumberOfTest;
		dcbxReq.iTestContinuous = parameters.iTestContinuous;
		dcbxReq.iStopOnError = parameters.iStopOnError;
		dcbxReq.iStart = parameters.iStart;
		dcbxReq.iSeconds = parameters.iSeconds;
		dcbxReq.iReserved = parameters.iReserved;
		dcbxReq.acInstanceId = parameters.instanceId.toCharArray();
		dcbxReq.iPortNumber = parameters.iPortNumber;
		
		// Values beyond the buffer length are dropped and unused slots become 0: with a capacity
		// of 8 and 3 input values, slots 3 to 7 are zeroed. Each int is narrowed to char, which
		// keeps its low 16 bits.
		dcbxReq.acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		int count = 0;
		if(parameters.acReserved != null) { 
			for(int value : parameters.acReserved) {
				if(count >= dcbxReq.acReserved.length) {
					break;
				}
				
				dcbxReq.acReserved[count] = (char)value;
				count++;
			}
		}
		// Continues from where the copy stopped, so a null input leaves the whole buffer zero.
		for( ; count < dcbxReq.acReserved.length; count++) {
			dcbxReq.acReserved[count] = 0;
		}

		// The test pattern buffer has its own size constant but follows the same copy, cut and pad
		// rule.
		dcbxReq.acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		count = 0;
		if(parameters.acTestPattern != null) { 
			for(int value : parameters.acTestPattern) {
				if(count >= dcbxReq.acTestPattern.length) {
					break;
				}
				
				dcbxReq.acTestPattern[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acTestPattern.length; count++) {
			dcbxReq.acTestPattern[count] = 0;
		}

		// Host characters are copied as chars under the same rule; the buffer shares
		// REMOTE_DEFAULT_SIZE with acReserved.
		dcbxReq.acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		count = 0;
		if(parameters.acHost != null) { 
			for(char value : parameters.acHost) {
				if(count >= dcbxReq.acHost.length) {
					break;
				}
				
				dcbxReq.acHost[count] = value;
				count++;
			}
		}
		for( ; count < dcbxReq.acHost.length; count++) {
			dcbxReq.acHost[count] = 0;
		}
		LoopbackTestResultList result = _adapterServiceImpl.LoopbackTest(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), dcbxReq);
		return result;
	}
	
	@Override
	public DiagnosticsParameter getDiagParameterLoopbackTest() {
		// Returns the backend's default parameters for the loopback test; no host is involved.
		return _adapterServiceImpl.GetDiagParameterLoopbackTest();
	}
	
	@Override
	public ReadWriteBufferTestResults readWriteBufferTest(Object hostReference,
			FCDiagnosticsParameters parameters, int testType) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Builds the same diagnostic parameter as loopbackTest, runs the read/write buffer test of
		// the given type, and turns the linked list of per-target results into an array of
		// string-valued entries.
		DiagnosticsParameter dcbxReq = new DiagnosticsParameter();
		dcbxReq.iAdapterNumber = parameters.iAdapterNumber;
		dcbxReq.iNumberOfTest = parameters.iNumberOfTest;
		dcbxReq.iTestContinuous = parameters.iTestContinuous;
		dcbxReq.iStopOnError = parameters.iStopOnError;
		dcbxReq.iStart = parameters.iStart;
		dcbxReq.iSeconds = parameters.iSeconds;
		dcbxReq.iReserved = parameters.iReserved;
		dcbxReq.acInstanceId = parameters.instanceId.toCharArray();
		dcbxReq.iPortNumber = parameters.iPortNumber;
		
		dcbxReq.acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		int count = 0;
		if(parameters.acReserved != null) { 
			for(int value : parameters.acReserved) {
				if(count >= dcbxReq.acReserved.length) {
					break;
				}
				
				dcbxReq.acReserved[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acReserved.length; count++) {
			dcbxReq.acReserved[count] = 0;
		}

		dcbxReq.acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		count = 0;
		if(parameters.acTestPattern != null) { 
			for(int value : parameters.acTestPattern) {
				if(count >= dcbxReq.acTestPattern.length) {
					break;
				}
				
				dcbxReq.acTestPattern[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acTestPattern.length; count++) {
			dcbxReq.acTestPattern[count] = 0;
		}

		dcbxReq.acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		count = 0;
		if(parameters.acHost != null) { 
			for(char value : parameters.acHost) {
				if(count >= dcbxReq.acHost.length) {
					break;
				}
				
				dcbxReq.acHost[count] = value;
				count++;
			}
		}
		for( ; count < dcbxReq.acHost.length; count++) {
			dcbxReq.acHost[count] = 0;
		}
		ReadWriteBufferTestResultList result = _adapterServiceImpl.ReadWriteBufferTest(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), dcbxReq, testType);
		
		ReadWriteBufferTestResults resultToReturn = new ReadWriteBufferTestResults();
		ArrayList<ReadWriteBufferTestTargetResult> listOfResult = new ArrayList<ReadWriteBufferTestTargetResult>();
		if(result != null) {
			// The backend result is a singly linked list walked through next until null; a null
			// result yields an empty array, never null.
			ReadWriteBufferTestResult entry = result.value;
			while(entry != null) {
				ReadWriteBufferTestTargetResult newEntry = new ReadWriteBufferTestTargetResult();
				// The message char array becomes one string, and each numeric counter becomes a
				// decimal string.
				newEntry.acReadWriteBufferTestMessage = String.valueOf(entry.acReadWriteBufferTestMessage);
				newEntry.iReadWriteBufferTestStatus = Long.toString(entry.iReadWriteBufferTestStatus); 
				newEntry.iLoopID = Long.toString(entry.iLoopID);
				// The loop ID is given both in decimal and in hex: 255 becomes "255" and "ff".
				newEntry.iLoopIDHex = Long.toHexString(entry.iLoopID);
				newEntry.lDataMiscompare = Long.toString(entry.lDataMiscompare);
				newEntry.lLinkFailure = Long.toString(entry.lLinkFailure);
				newEntry.lSyncLoss = Long.toString(entry.lSyncLoss);
				newEntry.lSignalLoss = Long.toString(entry.lSignalLoss);
				newEntry.lInvalidCRC = Long.toString(entry.lInvalidCRC);
				newEntry.status = entry.status;
	
				// The copy needs entry.acReserved to have at most 64 elements; with fewer, the
				// remaining slots stay 0.
				newEntry.acReserved = new int[64];
				// count is reused here from the buffer setup above; its earlier value does not
				// matter because it is reset.
				for(count = 0; count < entry.acReserved.length; count++) {
					newEntry.acReserved[count] = entry.acReserved[count];
				}
				newEntry.iReserved = entry.iReserved;
				
				listOfResult.add(newEntry);
				
				entry = entry.next;
			}
		}
		
		resultToReturn.value = listOfResult.toArray(new ReadWriteBufferTestTargetResult[0]);
		
		return resultToReturn;
	}

	@Override
	public DiagnosticsParameter getDiagParameterReadWriteBufferTest() {
		// Returns the backend's default parameters for the read/write buffer test; no host is
		// involved.
		return _adapterServiceImpl.GetDiagParameterReadWriteBufferTest();
	}

	@Override
	public DiagnosticsDPortResultList dportTest(Object hostReference, FCDiagnosticsParameters parameters) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same parameter building as loopbackTest; the D_Port result list is returned as the
		// backend sent it.
		DiagnosticsParameter dcbxReq = new DiagnosticsParameter();
		dcbxReq.iAdapterNumber = parameters.iAdapterNumber;
		dcbxReq.iNumberOfTest = parameters.iNumberOfTest;
		dcbxReq.iTestContinuous = parameters.iTestContinuous;
		dcbxReq.iStopOnError = parameters.iStopOnError;
		dcbxReq.iStart = parameters.iStart;
		dcbxReq.iSeconds = parameters.iSeconds;
		dcbxReq.iReserved = parameters.iReserved;
		dcbxReq.acInstanceId = parameters.instanceId.toCharArray();
		dcbxReq.iPortNumber = parameters.iPortNumber;
		
		dcbxReq.acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		int count = 0;
		if(parameters.acReserved != null) { 
			for(int value : parameters.acReserved) {
				if(count >= dcbxReq.acReserved.length) {
					break;
				}
				
				dcbxReq.acReserved[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acReserved.length; count++) {
			dcbxReq.acReserved[count] = 0;
		}

		dcbxReq.acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		count = 0;
		if(parameters.acTestPattern != null) { 
			for(int value : parameters.acTestPattern) {
				if(count >= dcbxReq.acTestPattern.length) {
					break;
				}
				
				dcbxReq.acTestPattern[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acTestPattern.length; count++) {
			dcbxReq.acTestPattern[count] = 0;
		}

		dcbxReq.acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		count = 0;
		if(parameters.acHost != null) { 
			for(char value : parameters.acHost) {
				if(count >= dcbxReq.acHost.length) {
					break;
				}
				
				dcbxReq.acHost[count] = value;
				count++;
			}
		}
		for( ; count < dcbxReq.acHost.length; count++) {
			dcbxReq.acHost[count] = 0;
		}
		DiagnosticsDPortResultList result = _adapterServiceImpl.DportTest(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), dcbxReq);
		return result;
	}

	@Override
	public GetDportEnableValueResponse getDportEnableValue(Object hostReference,
			FCDiagnosticsParameters parameters) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		GetDportEnableRequest req = new GetDportEnableRequest();
		// Only the instance ID and port number of the diagnostics parameters are used for this
		// query.
		req.acInstanceId = parameters.instanceId.toCharArray();
		req.iPortNumber = parameters.iPortNumber;
		
		GetDportEnableResponse result = _adapterServiceImpl.GetDportEnableValue(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), req);
		
		GetDportEnableValueResponse res = new GetDportEnableValueResponse(); 
		// Copies the enable value and status into the client-facing response type.
		res.m_uNVRAMVarEnableDPort = result.m_uNVRAMVarEnableDPort;
		res.iStatus = result.status;
		return res;
	}

	@Override
	public int enableDport(Object hostReference,
			FCDiagnosticsParameters parameters) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Builds the full diagnostic parameter exactly as dportTest does; the backend's int code
		// is the result.
		DiagnosticsParameter dcbxReq = new DiagnosticsParameter();
		dcbxReq.iAdapterNumber = parameters.iAdapterNumber;
		dcbxReq.iNumberOfTest = parameters.iNumberOfTest;
		dcbxReq.iTestContinuous = parameters.iTestContinuous;
		dcbxReq.iStopOnError = parameters.iStopOnError;
		dcbxReq.iStart = parameters.iStart;
		dcbxReq.iSeconds = parameters.iSeconds;
		dcbxReq.iReserved = parameters.iReserved;
		dcbxReq.acInstanceId = parameters.instanceId.toCharArray();
		dcbxReq.iPortNumber = parameters.iPortNumber;
		
		dcbxReq.acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		int count = 0;
		if(parameters.acReserved != null) { 
			for(int value : parameters.acReserved) {
				if(count >= dcbxReq.acReserved.length) {
					break;
				}
				
				dcbxReq.acReserved[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acReserved.length; count++) {
			dcbxReq.acReserved[count] = 0;
		}

		dcbxReq.acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		count = 0;
		if(parameters.acTestPattern != null) { 
			for(int value : parameters.acTestPattern) {
				if(count >= dcbxReq.acTestPattern.length) {
					break;
				}
				
				dcbxReq.acTestPattern[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acTestPattern.length; count++) {
			dcbxReq.acTestPattern[count] = 0;
		}

		dcbxReq.acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		count = 0;
		if(parameters.acHost != null) { 
			for(char value : parameters.acHost) {
				if(count >= dcbxReq.acHost.length) {
					break;
				}
				
				dcbxReq.acHost[count] = value;
				count++;
			}
		}
		for( ; count < dcbxReq.acHost.length; count++) {
			dcbxReq.acHost[count] = 0;
		}
		int result = _adapterServiceImpl.EnableDport(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), dcbxReq);
		return result;
	}

	@Override
	public int disableDport(Object hostReference,
			FCDiagnosticsParameters parameters) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same parameter building as enableDport; only the backend call differs.
		DiagnosticsParameter dcbxReq = new DiagnosticsParameter();
		dcbxReq.iAdapterNumber = parameters.iAdapterNumber;
		dcbxReq.iNumberOfTest = parameters.iNumberOfTest;
		dcbxReq.iTestContinuous = parameters.iTestContinuous;
		dcbxReq.iStopOnError = parameters.iStopOnError;
		dcbxReq.iStart = parameters.iStart;
		dcbxReq.iSeconds = parameters.iSeconds;
		dcbxReq.iReserved = parameters.iReserved;
		dcbxReq.acInstanceId = parameters.instanceId.toCharArray();
		dcbxReq.iPortNumber = parameters.iPortNumber;
		
		dcbxReq.acReserved = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		int count = 0;
		if(parameters.acReserved != null) { 
			for(int value : parameters.acReserved) {
				if(count >= dcbxReq.acReserved.length) {
					break;
				}
				
				dcbxReq.acReserved[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acReserved.length; count++) {
			dcbxReq.acReserved[count] = 0;
		}

		dcbxReq.acTestPattern = new char[AdapterConstants.DIAGNOSTICS_TEST_PATTERN_SIZE];
		count = 0;
		if(parameters.acTestPattern != null) { 
			for(int value : parameters.acTestPattern) {
				if(count >= dcbxReq.acTestPattern.length) {
					break;
				}
				
				dcbxReq.acTestPattern[count] = (char)value;
				count++;
			}
		}
		for( ; count < dcbxReq.acTestPattern.length; count++) {
			dcbxReq.acTestPattern[count] = 0;
		}

		dcbxReq.acHost = new char[AdapterConstants.REMOTE_DEFAULT_SIZE];
		count = 0;
		if(parameters.acHost != null) { 
			for(char value : parameters.acHost) {
				if(count >= dcbxReq.acHost.length) {
					break;
				}
				
				dcbxReq.acHost[count] = value;
				count++;
			}
		}
		for( ; count < dcbxReq.acHost.length; count++) {
			dcbxReq.acHost[count] = 0;
		}
		int result = _adapterServiceImpl.DisableDport(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), dcbxReq);
		return result;
	}

	@Override
	public DCBXResponse getPortDCBXParams(Object hostReference, String instanceId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		DCBXRequest dcbxReq = new DCBXRequest();
		dcbxReq.acInstanceId = instanceId.toCharArray();
		dcbxReq.iPortNumber = portNumber;
		// Fetches the DCBX data and, when the FC port can be found in the model, stores the TLV
		// bytes on that port's entry and returns an extended response carrying bandwidths computed
		// by the port.
		DCBXResponse result = _adapterServiceImpl.GetPortDCBXParams(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), dcbxReq);
		
		// The port lookup may refresh the host's adapter list when none is cached, so this call
		// can cost a model rebuild.
		FCPortData fcPort = findFCPortData(instanceId, portNumber, hostReference);
		
		if(	result != null && result.data != null && fcPort != null && fcPort.getEntry() != null) {
			// The TLV is saved first and the bandwidth getters are read afterwards.
			fcPort.getEntry().savePortDCBXTLV(result.data, result.data.length);
			DCBXResponseData response = new DCBXResponseData(result);
			response.calculatedDCBXSANBandwidth = fcPort.getDCBXSANBandwidth();
			response.calculatediSCSIBandwidth = fcPort.getiSCSIBandwidth();
			return response;
		}
		else {
			// If the response, its data, the port or the port's entry is missing, the backend
			// response is returned unextended, possibly null.
			return result;
		}
	}

	@Override
	public DCBXParamsResponse getPortDCBXParamsInfo(Object hostReference, String instanceId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		DCBXParamsRequest dcbxReq = new DCBXParamsRequest();
		dcbxReq.acInstanceId = instanceId.toCharArray();
		dcbxReq.iPortNumber = portNumber;
		DCBXParamsResponse result = _adapterServiceImpl.GetPortDCBXParamsInfo(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), dcbxReq);

		// Same pattern as getPortDCBXParams, using the DcbxTlvBuffer of the parameter-info
		// response.
		FCPortData fcPort = findFCPortData(instanceId, portNumber, hostReference);
		
		if(fcPort != null && result != null && result.DcbxTlvBuffer != null && fcPort.getEntry() != null) {
			fcPort.getEntry().savePortDCBXTLV(result.DcbxTlvBuffer, result.DcbxTlvBuffer.length);
			DCBXParametersResponse response = new DCBXParametersResponse(result); 
			response.calculatedDCBXSANBandwidth = fcPort.getDCBXSANBandwidth();
			response.calculatediSCSIBandwidth = fcPort.getiSCSIBandwidth();
			return response;
		}
		else {
			return result;
		}
	}

	@Override
	public DCEStatisticsResponse getPortDCEStats(Object hostReference, String instanceId, int portNumber)  {
		 
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		DCEStatsRequest dcbxReq = new DCEStatsRequest();
		dcbxReq.acInstanceId = instanceId.toCharArray();
		dcbxReq.iPortNumber = portNumber;
		DCEStatsResponse response = _adapterServiceImpl.GetPortDCEStats(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(), dcbxReq);
		// Converts names and values as getFWPrivStats does: missing or null values become "".
		DCEStatisticsResponse result = new DCEStatisticsResponse();
		result.iStatus = response.iStatus;
		result.nNumberOfFields = response.nNumberOfFields;

		ArrayList<String> statNames = new ArrayList<String>();
		ArrayList<String> statValues = new ArrayList<String>();
		
		for (int count = 0; count < response.nNumberOfFields; count++) {
			statNames.add(response.StatsNames[count]);
			
			if(count < response.StatsValues.length && response.StatsValues[count] != null) {
				statValues.add(response.StatsValues[count].toString());
			}
			else {
				statValues.add("");
			}
		}
		
		result.StatsNames = statNames.toArray(new String[0]);
		result.StatsValues = statValues.toArray(new String[0]);
		
		return result;
	}

	@Override
	public int setFCFPrimVLANConfig(Object hostReference, String instanceId, 
			int fcfPriSelEnable, int fcfPrimVLANId) {
		// A null host or instance ID returns -1 without clearing the cache or calling the backend.
		if(hostReference != null && instanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);	
			clearModelObjectCache();
			return _adapterServiceImpl.SetFCFPrimVLANConfig(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceId, fcfPriSelEnable, fcfPrimVLANId);
		}
		return -1;
	}

	@Override
	public DMIData getTransceiverData(Object hostReference, String instanceId, int portNumber) {
		// A null host or instance ID returns null without a backend call.
		if(hostReference != null && instanceId != null) {

			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			FcPortTransceiver fcPortTransceiver = new FcPortTransceiver();
			fcPortTransceiver.acInstanceId = instanceId.toCharArray();
			fcPortTransceiver.iPortNumber = portNumber;

			return _adapterServiceImpl.GetTransceiverData(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), fcPortTransceiver);
		}
		return null;
	}

	@Override
	public PortTemperature getPortTemperature(Object hostReference, String portInstanceId) {
		// Same null guard as getTransceiverData; the temperature comes back untranslated.
		if(hostReference != null && portInstanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			return _adapterServiceImpl.GetPortTemperature(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId);
		}
		return null;
	}

	@Override
	public FCPingResult startFCPing(
			Object hostReference, String portInstanceId, String targetPortWWN, int iterations,
			boolean stopOnError) {
		// The target WWN must also be non-null; any missing argument gives null.
		if(hostReference != null && portInstanceId != null && targetPortWWN != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			return _adapterServiceImpl.startFCPing(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, 
					targetPortWWN, iterations, stopOnError);
		}
		return null;
	}

	@Override
	public int cancelFCPingTest(Object hostReference, String instanceIdIn) {
		// Takes the same port instance ID as startFCPing; null arguments give -1.
		if(hostReference != null && instanceIdIn != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			return _adapterServiceImpl.cancelFCPingTest(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
		}
		return -1;
	}

	@Override
	public FCPingResult getFCPingResult(Object hostReference, String instanceIdIn) {
		// Null arguments give null; otherwise the backend's current ping result is returned as is.
		if(hostReference != null && instanceIdIn != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			return _adapterServiceImpl.getFCPingResult(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
		}
		return null;
	}

	@Override
	public FCCTResult startFCCTPing(Object hostReference, String portInstanceId,
			String targetPortWWN, int iterations, boolean stopOnError) {
		// Unlike startFCPing, a null targetPortWWN is passed on to the backend.
		if(hostReference != null && portInstanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			return _adapterServiceImpl.startFCCTPing(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, 
					targetPortWWN, iterations, stopOnError);
		}
		return null;
	}
	
	@Override
	public FCCTResult startFCCTTraceRoute(Object hostReference, String portInstanceId,
			String targetPortWWN, int iterations, boolean stopOnError) {
		// Same guard and arguments as startFCCTPing, for the trace-route form of the CT test.
		if(hostReference != null && portInstanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			return _adapterServiceImpl.startFCCTTraceRoute(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, 
					targetPortWWN, iterations, stopOnError);
		}
		return null;
	}

	@Override
	public int cancelFCCTTest(Object hostReference, String instanceIdIn) {
		// A null host or instance ID gives -1, matching the other cancel calls.
		if(hostReference != null && instanceIdIn != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			return _adapterServiceImpl.cancelFCCTTest(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
		}
		return -1;
	}

	@Override
	public FCCTResult getFCCTResult(Object hostReference, String instanceIdIn) {
		// A null host or instance ID gives null; otherwise the backend's CT result is returned
		// untranslated.
		if(hostReference != null && instanceIdIn != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			return _adapterServiceImpl.getFCCTResult(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
		}
		return null;
	}

	@Override
	public QoSData getQoSData(Object hostReference, String portInstanceId) {
		// Read-only QoS query for one port, guarded against null arguments.
		if(hostReference != null && portInstanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			return _adapterServiceImpl.getQoSData(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId);
		}
		return null;
	}

	@Override
	public int setQoSData(Object hostReference, String portInstanceId,
			byte[] qosTypes, byte[] qosValues, String[] vPortWWPNs) {
		if(hostReference != null && portInstanceId != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);

			// The type and value arrays and the virtual port WWN list are passed as given; their
			// lengths are not compared here.
			return _adapterServiceImpl.setQoSData(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, qosTypes, qosValues, vPortWWPNs);
		}
		return -1;
	}
	
	@Override
	public int setIscsiParams(Object hostReference, SetIscsiParameters iscsiParams) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the iSCSI-wide settings are sent; the parameter object is
		// already an RPC type.
		clearModelObjectCache();
		
		return _adapterServiceImpl.SetIscsiParams(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), iscsiParams);
	}

	@Override
	public SetiSCSIPortBootParametersResult setiSCSIPortBootParams(Object hostReference,
			SetiSCSIPortBootParams iscsiPortParams) {
		SetiSCSIPortBootParametersResult result = new SetiSCSIPortBootParametersResult();
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Finds the iSCSI port in the host's cached adapter model, sends the boot settings,
		// updates that port in place from the returned entry and returns it wrapped. When the port
		// is not found, a result with default fields is returned and nothing is sent.
		Object adapterObject = getPropertySource("host", _vimObjectReferenceService.getUid(hostReference), ADAPTER_DATA_TYPE);
		
		if(adapterObject != null) {
			iSCSIPort iscsiPort = null;
			String instanceId = iscsiPortParams.instanceId;
			// The cached property may be a single AdapterData or an array of them; the first
			// adapter holding the instance ID wins.
			if(adapterObject.getClass().isArray()) {
				//This is a multiple adapter setting
				Object[] adapters = (Object[])adapterObject;
				for(int count = 0; count < adapters.length; count++) {
					Object obj = adapters[count];
					if(obj instanceof AdapterData) {
						AdapterData adapData = (AdapterData)obj;
						iscsiPort = findiSCSIPort(adapData, instanceId);
						if(iscsiPort != null) break;
					}
				}
			}
			else {
				AdapterData adapterData = (AdapterData)adapterObject;
				iscsiPort = findiSCSIPort(adapterData, instanceId);
			}
			
			if(iscsiPort != null) {
				SetiSCSIPortBootParameters params = new SetiSCSIPortBootParameters();
				// Null strings become empty char arrays and null LUN texts become 0; a non-null
				// LUN text must parse as a decimal long.
				params.instanceId = iscsiPortParams.instanceId != null ? iscsiPortParams.instanceId.toCharArray() : new char[0];
				params.iPortNumber = iscsiPortParams.iPortNumber;
				params.m_iBootMode = iscsiPortParams.m_iBootMode;
				params.m_iBootEnableDisable = iscsiPortParams.m_iBootEnableDisable;
				params.m_iBootPriTgtID = iscsiPortParams.m_iBootPriTgtID;
				params.m_iBootSecTgtID = iscsiPortParams.m_iBootSecTgtID;
				params.m_lBootPriLUN = iscsiPortParams.m_lBootPriLUN != null ? Long.parseLong(iscsiPortParams.m_lBootPriLUN) : 0;
				params.m_lBootSecLUN = iscsiPortParams.m_lBootSecLUN != null ? Long.parseLong(iscsiPortParams.m_lBootSecLUN) : 0;
				params.m_acBootVendorID = iscsiPortParams.m_acBootVendorID != null ? iscsiPortParams.m_acBootVendorID.toCharArray() : new char[0];
				params.m_acBootAltClientID = iscsiPortParams.m_acBootAltClientID != null ? iscsiPortParams.m_acBootAltClientID.toCharArray() : new char[0];
				
				SetiSCSIPortBootParamsResult tempResult = _adapterServiceImpl.SetiSCSIPortBootParams(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
						hostInfo.getServiceUrl(), params);
				
				result.m_iResult = tempResult.m_iResult;
				// Updates the existing cached port object in place, then clears the cache; the
				// returned ISCSIPortData wraps that updated object.
				iscsiPort.partialRefresh(tempResult.m_iSCSIPortEntry);
				result.m_iSCSIPortData = new ISCSIPortData(iscsiPort);
				clearModelObjectCache();
			}
		}

		return result;
	}
	
	protected iSCSIPort findiSCSIPort(AdapterData adapterData, String instanceId) {
		
		// Searches each physical port's iSCSI data and then that port's NPAR ports; the flat port
		// list is searched only when the adapter has no physical port array. Returns the first
		// match or null.
		if(adapterData != null && instanceId != null) {
			PhysicalPortData[] pports;
			if((pports = adapterData.getPhysicalPorts()) != null) {
				for(PhysicalPortData pport : pports) {
					ISCSIPortData[] iscsiPorts;
					if((iscsiPorts = pport.getiSCSIPortData()) != null) {
						for(ISCSIPortData iscsiData : iscsiPorts) {
							if(instanceId.equals(iscsiData.getInstanceId())) {
								return iscsiData.getiSCSIPort();
							}
						}
					}
					iSCSIPort iscsiPort = findiSCSIPort(pport.getNparPortData(), instanceId);
					if(iscsiPort != null) return iscsiPort;
				}
			}
			else {
				PortData[] ports;
				if((ports = adapterData.getPorts()) != null) {
					for(PortData port : ports) {
						NparPortData[] nparPorts;
						if((nparPorts = port.getNparPortData()) != null) {
							iSCSIPort iscsiPort = findiSCSIPort(nparPorts, instanceId);
							if(iscsiPort != null) return iscsiPort;
						}
					}
				}
			}
		}
		return null;
	}
	
	protected iSCSIPort findiSCSIPort(NparPortData[] nparPorts, String instanceId){
		// Matches each NPAR port's own iSCSI port by instance ID; NPAR ports without one are
		// skipped.
		if(nparPorts != null && instanceId != null) {
			for(NparPortData nport : nparPorts) {
				if(nport.m_iscsiport != null && 
						instanceId.equals(nport.m_iscsiport.getInstanceId())) {
					return nport.m_iscsiport.getiSCSIPort();
				}
			}
		}
		return null;
	}

	@Override
	public SetiSCSIPortParametersResult SetiSCSIPortParams(Object hostReference, SetiSCSIPortParams iscsiPortParams) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
				
		// Copies every network and iSCSI config field into the RPC request, sends it, and rebuilds
		// an iSCSIPort from the returned port entry. All string fields, including those of the
		// nested config entry, are converted with toCharArray, so each must be non-null.
		SetiSCSIPortParameters portParams = new SetiSCSIPortParameters();
		
		portParams.instanceId = iscsiPortParams.instanceId.toCharArray();
		portParams.iPortNumber = iscsiPortParams.iPortNumber;
		portParams.m_iVLANUserPriority = iscsiPortParams.m_iVLANUserPriority;
		portParams.m_iVLANId = iscsiPortParams.m_iVLANId;
		portParams.m_iIPv6VLANUserPriority = iscsiPortParams.m_iIPv6VLANUserPriority;
		portParams.m_iIPv6VLANId = iscsiPortParams.m_iIPv6VLANId;
		portParams.m_bEnableIPv4 = iscsiPortParams.m_bEnableIPv4;
		portParams.m_bEnableDHCP = iscsiPortParams.m_bEnableDHCP;
		portParams.m_bVLANEnable = iscsiPortParams.m_bVLANEnable;
		portParams.m_bEnableIPv6 = iscsiPortParams.m_bEnableIPv6;
		portParams.m_bLinkLocalAuto = iscsiPortParams.m_bLinkLocalAuto;
		portParams.m_bRoutableIPv6AddressAuto = iscsiPortParams.m_bRoutableIPv6AddressAuto;
		portParams.m_bIPv6VLANEnable = iscsiPortParams.m_bIPv6VLANEnable;
		portParams.m_nSaveiSCSIPortConfigEntry = iscsiPortParams.m_nSaveiSCSIPortConfigEntry;
		portParams.m_acIPv4Addr = iscsiPortParams.m_acIPv4Addr.toCharArray();
		portParams.m_acSubnetMask = iscsiPortParams.m_acSubnetMask.toCharArray();
		portParams.m_acGateway = iscsiPortParams.m_acGateway.toCharArray();
		portParams.m_acLinkLocalIPv6Address = iscsiPortParams.m_acLinkLocalIPv6Address.toCharArray();
		portParams.m_acRoutableIPv6Address0 = iscsiPortParams.m_acRoutableIPv6Address0.toCharArray();
		portParams.m_acRoutableIPv6Address1 = iscsiPortParams.m_acRoutableIPv6Address1.toCharArray();
		portParams.m_acDefaultIPv6RouterAddress = iscsiPortParams.m_acDefaultIPv6RouterAddress.toCharArray();
		
		portParams.m_iSCSIPortConfigEntry = new ISCSIPortConfigEntry();
		
		portParams.m_iSCSIPortConfigEntry.m_iPhyPortNumber = iscsiPortParams.m_iSCSIPortConfigEntry.m_iPhyPortNumber;
		portParams.m_iSCSIPortConfigEntry.m_bIsACBSupported = iscsiPortParams.m_iSCSIPortConfigEntry.m_bIsACBSupported;
		portParams.m_iSCSIPortConfigEntry.m_bForceNegotiateMainiSCSIKeys = iscsiPortParams.m_iSCSIPortConfigEntry.m_bForceNegotiateMainiSCSIKeys;
		portParams.m_iSCSIPortConfigEntry.m_bHeaderDigests = iscsiPortParams.m_iSCSIPortConfigEntry.m_bHeaderDigests;
		portParams.m_iSCSIPortConfigEntry.m_bDataDigests = iscsiPortParams.m_iSCSIPortConfigEntry.m_bDataDigests;
		portParams.m_iSCSIPortConfigEntry.m_bImmediateData = iscsiPortParams.m_iSCSIPortConfigEntry.m_bImmediateData;
		portParams.m_iSCSIPortConfigEntry.m_bInitialR2T = iscsiPortParams.m_iSCSIPortConfigEntry.m_bInitialR2T;
		portParams.m_iSCSIPortConfigEntry.m_bSnack = iscsiPortParams.m_iSCSIPortConfigEntry.m_bSnack;
		portParams.m_iSCSIPortConfigEntry.m_bDiscoveryLogout = iscsiPortParams.m_iSCSIPortConfigEntry.m_bDiscoveryLogout;
		portParams.m_iSCSIPortConfigEntry.m_bStrictLogin = iscsiPortParams.m_iSCSIPortConfigEntry.m_bStrictLogin;
		portParams.m_iSCSIPortConfigEntry.m_iErrorRecoveryLevel = iscsiPortParams.m_iSCSIPortConfigEntry.m_iErrorRecoveryLevel;
		portParams.m_iSCSIPortConfigEntry.m_bZIOEnableMode = iscsiPortParams.m_iSCSIPortConfigEntry.m_bZIOEnableMode;
		portParams.m_iSCSIPortConfigEntry.m_bAFWDeviceTimeouts = iscsiPortParams.m_iSCSIPortConfigEntry.m_bAFWDeviceTimeouts;
		portParams.m_iSCSIPortConfigEntry.m_bAFWAutoConnect = iscsiPortParams.m_iSCSIPortConfigEntry.m_bAFWAutoConnect;
		portParams.m_iSCSIPortConfigEntry.m_iFirstBurstLen = iscsiPortParams.m_iSCSIPortConfigEntry.m_iFirstBurstLen;
		portParams.m_iSCSIPortConfigEntry.m_iMaxBurstLen = iscsiPortParams.m_iSCSIPortConfigEntry.m_iMaxBurstLen;
		portParams.m_iSCSIPortConfigEntry.m_iExeThrottle = iscsiPortParams.m_iSCSIPortConfigEntry.m_iExeThrottle;
		portParams.m_iSCSIPortConfigEntry.m_iKeepAliveTO = iscsiPortParams.m_iSCSIPortConfigEntry.m_iKeepAliveTO;
		portParams.m_iSCSIPortConfigEntry.m_iMaxOutstandingR2T = iscsiPortParams.m_iSCSIPortConfigEntry.m_iMaxOutstandingR2T;
		portParams.m_iSCSIPortConfigEntry.m_iZIO = iscsiPortParams.m_iSCSIPortConfigEntry.m_iZIO;
		portParams.m_iSCSIPortConfigEntry.m_bLargeFrames = iscsiPortParams.m_iSCSIPortConfigEntry.m_bLargeFrames;
		portParams.m_iSCSIPortConfigEntry.m_bTCPNagle = iscsiPortParams.m_iSCSIPortConfigEntry.m_bTCPNagle;
		portParams.m_iSCSIPortConfigEntry.m_bIPARPRedirect = iscsiPortParams.m_iSCSIPortConfigEntry.m_bIPARPRedirect;
		portParams.m_iSCSIPortConfigEntry.m_bTCPTimeStamp = iscsiPortParams.m_iSCSIPortConfigEntry.m_bTCPTimeStamp;
		portParams.m_iSCSIPortConfigEntry.m_bIPv4TOSENABLE = iscsiPortParams.m_iSCSIPortConfigEntry.m_bIPv4TOSENABLE;
		portParams.m_iSCSIPortConfigEntry.m_bTCPWindowScaleEnable = iscsiPortParams.m_iSCSIPortConfigEntry.m_bTCPWindowScaleEnable;
		portParams.m_iSCSIPortConfigEntry.m_iTaskManagementTimeout = iscsiPortParams.m_iSCSIPortConfigEntry.m_iTaskManagementTimeout;
		portParams.m_iSCSIPortConfigEntry.m_iTCPWindowScale = iscsiPortParams.m_iSCSIPortConfigEntry.m_iTCPWindowScale;
		portParams.m_iSCSIPortConfigEntry.m_iIPv4TOS = iscsiPortParams.m_iSCSIPortConfigEntry.m_iIPv4TOS;
		portParams.m_iSCSIPortConfigEntry.m_iP3PTCPMaxWindowSize = iscsiPortParams.m_iSCSIPortConfigEntry.m_iP3PTCPMaxWindowSize;
		portParams.m_iSCSIPortConfigEntry.m_iIPv4TTL = iscsiPortParams.m_iSCSIPortConfigEntry.m_iIPv4TTL;
		portParams.m_iSCSIPortConfigEntry.m_acInstanceId = iscsiPortParams.m_iSCSIPortConfigEntry.m_acInstanceId.toCharArray();
		portParams.m_iSCSIPortConfigEntry.m_acSerialNumber = iscsiPortParams.m_iSCSIPortConfigEntry.m_acSerialNumber.toCharArray();
		// The config entry is sent as a single list element with no successor.
		portParams.m_iSCSIPortConfigEntry.next = null;
		
		SetiSCSIPortParamsResult result = _adapterServiceImpl.SetiSCSIPortParams(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), portParams);
		
		SetiSCSIPortParametersResult resultToReturn = null;
		if(result != null) {
			resultToReturn = new SetiSCSIPortParametersResult();
			resultToReturn.m_iResult = result.m_iResult;
			resultToReturn.m_nSaveiSCSIPortConfigEntry = result.m_nSaveiSCSIPortConfigEntry;
			// Char array fields of the returned entry become strings through String.valueOf, which
			// keeps every character in the array, padding included.
			iSCSIPort iscsiPort = new iSCSIPort(result.m_iSCSIPortEntry.m_iPhyPortNumber, result.m_iSCSIPortEntry.m_iPCIBusNumber,
					    result.m_iSCSIPortEntry.m_iPCIDeviceNumber, result.m_iSCSIPortEntry.m_iPCIFunctionNumber,
					    result.m_iSCSIPortEntry.m_iLinkStatus, result.m_iSCSIPortEntry.m_iNumberOfBus, result.m_iSCSIPortEntry.m_iTargetsPerBus, 
					    result.m_iSCSIPortEntry.m_iLunsPerTarget, result.m_iSCSIPortEntry.m_iLunsPerTargetOS, result.m_iSCSIPortEntry.m_iMaximumTransferLen,
					    result.m_iSCSIPortEntry.m_iMaximumDataSegments, result.m_iSCSIPortEntry.m_iDmaBitAddresses, result.m_iSCSIPortEntry.m_iIoMapType,
					    result.m_iSCSIPortEntry.m_iPortalCount, result.m_iSCSIPortEntry.m_iState, result.m_iSCSIPortEntry.m_iType,
					    result.m_iSCSIPortEntry.m_iDiscTargetCount, result.m_iSCSIPortEntry.m_iDriverAttr, result.m_iSCSIPortEntry.m_iFWAttr,
					    result.m_iSCSIPortEntry.m_iDHCPState, result.m_iSCSIPortEntry.m_iFlowControlDuplexLinkSpeed, result.m_iSCSIPortEntry.m_iSubsystemID,
					    result.m_iSCSIPortEntry.m_iVLANUserPriority, result.m_iSCSIPortEntry.m_iVLANId,
					    result.m_iSCSIPortEntry.m_iIPv6VLANUserPriority, result.m_iSCSIPortEntry.m_iIPv6VLANId,
					    result.m_iSCSIPortEntry.m_iBootMode, result.m_iSCSIPortEntry.m_iBootEnableDisable, result.m_iSCSIPortEntry.m_iBootPriTgtID,
					    result.m_iSCSIPortEntry.m_iBootSecTgtID, result.m_iSCSIPortEntry.m_iBootcodeDataFlags, result.m_iSCSIPortEntry.m_iTCPOptions,
					    result.m_iSCSIPortEntry.m_iIsBootcodeSupported, result.m_iSCSIPortEntry.m_iHBAVersionCheckBootcodeDhcp,
					    result.m_iSCSIPortEntry.m_lBootPriLUN, result.m_iSCSIPortEntry.m_lBootSecLUN, 
					    result.m_iSCSIPortEntry.m_bEnableIPv4, result.m_iSCSIPortEntry.m_bEnableDHCP,
					    result.m_iSCSIPortEntry.m_bVLANEnable, 
					    result.m_iSCSIPortEntry.m_bEnableIPv6, 
					    result.m_iSCSIPortEntry.m_bLinkLocalAuto, result.m_iSCSIPortEntry.m_bRoutableIPv6AddressAuto, 
					    result.m_iSCSIPortEntry.m_bIPv6VLANEnable,
					    String.valueOf(result.m_iSCSIPortEntry.m_acInstanceId), 
					    String.valueOf(result.m_iSCSIPortEntry.m_acSerialNumber), String.valueOf(result.m_iSCSIPortEntry.m_acDriverVersion),
					    String.valueOf(result.m_iSCSIPortEntry.m_acDeviceName), String.valueOf(result.m_iSCSIPortEntry.m_acIPAddr),
					    String.valueOf(result.m_iSCSIPortEntry.m_acISCSIName), String.valueOf(result.m_iSCSIPortEntry.m_acAlias),
					    String.valueOf(result.m_iSCSIPortEntry.m_acMacAddr), String.valueOf(result.m_iSCSIPortEntry.m_acManufacturer),
					    String.valueOf(result.m_iSCSIPortEntry.m_acModel), String.valueOf(result.m_iSCSIPortEntry.m_acFirmwareVersion),
					    String.valueOf(result.m_iSCSIPortEntry.m_acOptRomVersion), String.valueOf(result.m_iSCSIPortEntry.m_acISCSIVersion),
					    String.valueOf(result.m_iSCSIPortEntry.m_acIPv4Addr), String.valueOf(result.m_iSCSIPortEntry.m_acSubnetMask),
					    String.valueOf(result.m_iSCSIPortEntry.m_acGateway), String.valueOf(result.m_iSCSIPortEntry.m_acLinkLocalIPv6Address),
					    String.valueOf(result.m_iSCSIPortEntry.m_acRoutableIPv6Address0), String.valueOf(result.m_iSCSIPortEntry.m_acRoutableIPv6Address1),
					    String.valueOf(result.m_iSCSIPortEntry.m_acDefaultIPv6RouterAddress), String.valueOf(result.m_iSCSIPortEntry.m_sBootVendorID),
					    String.valueOf(result.m_iSCSIPortEntry.m_sBootAltClientID), String.valueOf(result.m_iSCSIPortEntry.m_acVPDData),
					    result.m_iSCSIPortConfigEntry);
			resultToReturn.m_iSCSIPortEntry = new ISCSIPortData(iscsiPort); 
			resultToReturn.m_iSCSIPortConfigEntry = new ISCSIPortConfigData(result.m_iSCSIPortConfigEntry);
			// The cache is cleared only when the backend returned a result; a null reply yields
			// null and leaves the cache alone.
			clearModelObjectCache();
		}
		
		return resultToReturn;
	}
	
	@Override
	public iSCSIPortStatisticsData getiSCSIPortStatistics(Object hostReference, int physicalPortNumber, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		iSCSIPortStatsReq req = new iSCSIPortStatsReq();
		req.acInstanceId = instanceId.toCharArray();
		req.iPortNumber = physicalPortNumber;
		
		iSCSIPortStatsData stats = _adapterServiceImpl.GetiSCSIPortStatistics(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), 
				 											hostInfo.getServiceUrl(),
				 											req);
		iSCSIPortStatisticsData result = new iSCSIPortStatisticsData();
		// Mirrors getEthernetPortStatistics: counters become decimal strings, and null lists leave
		// the fields unset.
		result.iErrorCode = stats.iErrorCode;
		if(stats.mStatNames != null) {
			result.mStatNames = stats.mStatNames.toArray(new String[0]);
		}
		if(stats.mStatValues != null) {
			ArrayList<String> valueList = new ArrayList<String>();
			for(Long value : stats.mStatValues) {
				valueList.add(value.toString());
			}
			result.mStatValues = valueList.toArray(new String[0]);
		}
		
		return result;
	}
	
	@Override
	public iSCSIMiniDumpResult getiSCSIMiniDump(Object hostReference,
			String acInstanceId, int iPortNumber, String minidumpFileName) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		iSCSIMiniDumpRequest request = new iSCSIMiniDumpRequest();
		request.acInstanceId = acInstanceId.toCharArray();
		request.iPortNumber = iPortNumber;
		request.minidumpFileName = minidumpFileName;
		
		// Same fetch, read and delete steps as the NIC dump, without a Base64 copy.
		iSCSIMiniDumpResponse response = _adapterServiceImpl.GetiSCSIMiniDump2(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
		if(response != null) {
			iSCSIMiniDumpResult result = new iSCSIMiniDumpResult();
			result.status = response.status;
			result.m_uTotalImageBufferSize = Long.toString(response.m_uTotalImageBufferSize);
			result.m_sMiniDumpFileName = response.m_sMiniDumpFileName;
			if(response.status == 0 && result.m_sMiniDumpFileName != null && result.m_sMiniDumpFileName.trim().length() > 0) {
				try {
					File file = new File(result.m_sMiniDumpFileName);
					result.miniDumpFileData = Files.readAllBytes(file.toPath());
					file.delete();
				}
				catch (IOException exp) {
					_logger.error("IOException when trying to get the dump data.", exp);
					result.miniDumpFileData = new byte[0];
				}
			}
			
			return result;
		}
		
		return null;
	}

	@Override
	public iSCSIPingDiagTestResult iSCSIPingDiagTest(Object hostReference,
			String instanceId, int iPortNumber, int iPacketSize, int iPacketCount, String sIpV4AddressToPing) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		iSCSIPingDiagParam request = new iSCSIPingDiagParam();
		// Packet size, count and the IPv4 address are passed through without checks.
		request.acInstanceId = instanceId.toCharArray();
		request.iPortNumber = iPortNumber;
		request.m_iPacketSize = iPacketSize;
		request.m_iPacketCount = iPacketCount;
		request.m_sIpV4AddressToPing = sIpV4AddressToPing;
		
		return _adapterServiceImpl.iSCSIPingDiagTest(hostInfo.getSessionCookie(),
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
	}
	
	@Override
	public ISCSIDiagTestResult runiSCSIDiagTest(Object hostReference, String instanceId, int mode, int testCount, boolean stopOnError) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		// Mode, test count and stop-on-error go into one parameter object; the result comes back
		// untranslated.
		ISCSIDiagTestParam request = new ISCSIDiagTestParam();
		request.instanceId = instanceId;
		request.mode = mode;
		request.testCount = testCount;
		request.stopOnError = stopOnError;
		
		return _adapterServiceImpl.runiSCSIDiagTest(hostInfo.getSessionCookie(),
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), request);
	}
	
	@Override
	public int canceliSCSIDiagTest(Object hostReference, String instanceIdIn) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		

		// Cancels by instance ID and returns the backend's code.
		return _adapterServiceImpl.canceliSCSIDiagTest(hostInfo.getSessionCookie(),
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIdIn);
	}
	
	@Override
	public GetAdapterHealthInfoResult FCAGetAdapterHealthInfo(
			Object hostReference, String adapterId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// Read-only health query for one adapter ID.
		return _adapterServiceImpl.FCAGetAdapterHealthInfo(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), adapterId);
	}

	@Override
	public FcaCacheStatisticsResult getFCAAdapterCacheStatistics(
			Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		FCACacheStatistics fcaCacheStats = _adapterServiceImpl.FCAGetAdapterCacheStatistics(hostInfo.getSessionCookie(), 
				 											hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceId);
		
		FcaCacheStatisticsResult fcaWebVICacheStats = new FcaCacheStatisticsResult();
		fcaWebVICacheStats.iStatus = fcaCacheStats.iStatus;
		fcaWebVICacheStats.iSize = fcaCacheStats.iSize;
		if(fcaCacheStats.statsName != null){
			// Names are copied for the first iSize entries, so statsName must hold at least iSize
			// elements; values are copied in full as decimal strings.
			fcaWebVICacheStats.statsName = new String[fcaWebVICacheStats.iSize];
			for(int index = 0; index < fcaWebVICacheStats.iSize ; index++){
				fcaWebVICacheStats.statsName[index] = new String(fcaCacheStats.statsName[index]);
			}
		}
		if(fcaCacheStats.statsValue != null){
			ArrayList<String> valueList = new ArrayList<String>();
			for(Long value : fcaCacheStats.statsValue) {
				valueList.add(value.toString());
			}
			fcaWebVICacheStats.statsValue = valueList.toArray(new String[0]);
		}
		return fcaWebVICacheStats;
	}

	@Override
	public Map<String, Integer> FCAAssignAdapterAlias(Object hostReference,
			String[] adapterNameList, String[] adapterAliasList, boolean reset) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the aliases are assigned; the backend's map of per-name result
		// codes is returned untouched.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignAdapterAlias(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterNameList, adapterAliasList, reset);
	}

	@Override
	public Map<String, Integer> FCAAssignLunAlias(Object hostReference,
			String[] lunNameList, String[] lunAliasList) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same clear-then-forward pattern for LUN aliases.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignLunAlias(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), lunNameList, lunAliasList);
	}

	@Override
	public Map<String, Integer> FCAAssignServerAlias(Object hostReference,
			String[] serverNameList, String[] serverAliasList) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same clear-then-forward pattern for server aliases.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignServerAlias(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), serverNameList, serverAliasList);
	}

	@Override
	public Map<String, Integer> FCAAssignTargetAlias(Object hostReference,
			String[] targetIdList, String[] targetAliasList) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same clear-then-forward pattern for target aliases.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignTargetAlias(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), targetIdList, targetAliasList);
	}

	@Override
	public int FCACreateCluster(Object hostReference, String clusterName,
			int clusterType, String[] adapterIdList) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the cluster is created from the listed adapters.
		clearModelObjectCache();
		return _adapterServiceImpl.FCACreateCluster(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), clusterName, clusterType, adapterIdList);
	}

	@Override
	public int FCADeleteCluster(Object hostReference, String clusterName) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Clears the cache before the named cluster is deleted.
		clearModelObjectCache();
		return _adapterServiceImpl.FCADeleteCluster(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), clusterName);
	}

	@Override
	public int FCASetPortFCInfo(Object hostReference, String portInstanceId,
			int linkRate, int connectOption, int exThrottle) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Link rate, connect option and execution throttle are forwarded as given after the cache
		// is cleared.
		clearModelObjectCache();
		return _adapterServiceImpl.FCASetPortFCInfo(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), portInstanceId, linkRate, connectOption, exThrottle);
	}

	@Override
	public int FCAResetAdapter(Object hostReference, String adapterId, int type) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The reset type is forwarded as given; the cache is cleared first.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAResetAdapter(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterId, type);
	}
	
	@Override
	public int FCARestartAdapter(Object hostReference, String adapterId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		clearModelObjectCache();
		return _adapterServiceImpl.FCARestartAdapter(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterId);
	}
	
	@Override
	public int updateFCAAdapterFlash(Object hostReference, String adapterId,
			byte[] flashData) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Same temp-file handoff as updateAdapterFlash, but the file prefix carries a
		// yyyyMMddHHmmss timestamp rather than an adapter serial.
		ModelObject.clearModelObjectCache();
		
		// Create a temp file
		File file = null;
		try {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
			file = File.createTempFile("newFirmwareFor"+dateFormatter.format(new Date()), ".bin");
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				fileOutputStream.write(flashData);
			}
			finally {
				if(fileOutputStream != null) { 
					fileOutputStream.close();
				}
			}
		}
		catch(IOException exp) {
			if(file != null) file.delete();
			// A write failure removes the partial file and returns 101, as updateAdapterFlash
			// does.
			return 101;
		}
		int result = _adapterServiceImpl.UpdateFCAAdapterFlash(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
												hostInfo.getServiceUrl(), adapterId, file.getAbsolutePath());
		file.delete();
		return result;
	}
	
	@Override
	public DataDumpResult getFCACapture(Object hostReference, String instId,
			String fileName, boolean isOnDemand) {
		// Any null argument gives null without a backend call.
		if(hostReference != null && instId != null && fileName != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			FCASaveCaptureRequest saveCaptureReq = new FCASaveCaptureRequest();
			saveCaptureReq.acInstanceId = instId.toCharArray();
			saveCaptureReq.captureFileName = fileName;
			saveCaptureReq.m_OnDemand = isOnDemand;
			FCASaveCaptureResponse response = _adapterServiceImpl.GetFCACapture(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
					hostInfo.getServiceUrl(), saveCaptureReq);
			if(response != null) {
				DataDumpResult result = new DataDumpResult();
				result.status = response.status;
				result.totalImageBufferSize = Long.toString(response.m_uTotalImageBufferSize);
				result.fileName = response.m_sSaveCaptureFileName;
				if(response.status == 0 && result.fileName != null && result.fileName.trim().length() > 0) {
					try {
						// Unlike the dump methods, the returned name is resolved under the servlet
						// context's /savecapture directory, found through getRealPath; the file is
						// read from there and then deleted.
						File file = new File(_adapterServiceImpl.getServletContext().getRealPath("/savecapture"), result.fileName);
						result.dumpData = Files.readAllBytes(file.toPath());
						file.delete();
					}
					catch (IOException exp) {
						_logger.error("IOException when trying to get the dump data.", exp);
						// A read failure is logged and reported as empty dump data; status, size
						// and file name are kept.
						result.dumpData = new byte[0];
					}
				}
				return result;
			}
		}
	    return null;
	}

	@Override
	public Map<String, Integer> FCAAssignAdapterCacheSize(Object hostReference,
			String[] adapterId, Integer[] cacheSize) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Adapter IDs and cache sizes are sent as paired arrays; the backend returns a result code
		// per adapter.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignAdapterCacheSize(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterId, cacheSize);
	}

	@Override
	public Map<String, Integer> FCASetTargetMaxIO(Object hostReference,
			String[] adapterInstanceId, String[] targetInstanceId,
			Integer[] maxIOSize) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Adapter, target and size arrays are forwarded as paired lists after the cache is
		// cleared.
		clearModelObjectCache();
		return _adapterServiceImpl.FCASetTargetMaxIO(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterInstanceId, targetInstanceId, maxIOSize);
	}

	@Override
	public int FCACreateDataLun(Object hostReference,
			String adapterInstanceId, long size, String name,
			int mirrorType, String mirrorAdapterInstanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Size, name and mirror settings go through unchanged; the cache is cleared first.
		clearModelObjectCache();
		return _adapterServiceImpl.FCACreateDataLun(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterInstanceId, size, name, mirrorType, mirrorAdapterInstanceId);
	}

	@Override
	public Map<String, Integer> FCAAddLUNToAdapterDrive(Object hostReference,
			String[] lunWWN, String[] adapterInstanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// LUN WWNs and adapter instance IDs are sent as paired arrays after the cache is cleared.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAddLUNToAdapterDrive(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), lunWWN, adapterInstanceId);
	}

	@Override
	public Map<String, Integer> FCARemoveLUNFromAdapterDriveList(
			Object hostReference, String[] lunWWN, String[] adapterInstanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The reverse of FCAAddLUNToAdapterDrive, with the same paired-array form.
		clearModelObjectCache();
		return _adapterServiceImpl.FCARemoveLUNFromAdapterDriveList(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), lunWWN, adapterInstanceId);
	}

	@Override
	public int FCAAssignLunCache2(Object hostReference, long lunId,
			int cacheType, String adapterInstanceId, String mirrorAdapterId,
			int maxCache, int minRead,
			int maxRead, int minWrite,
			int maxWrite) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// All cache-type and sizing limits are passed through unchanged; the cache is cleared
		// first.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAAssignLunCache2(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), lunId, cacheType, 
				adapterInstanceId, mirrorAdapterId, maxCache, minRead, 
				maxRead, minWrite, maxWrite);
	}

	@Override
	public GetAdapterBeaconStatusResult fcaGetAdapterBeaconStatus(
			Object hostReference, String adapterId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Read-only beacon query addressed by adapter ID and port number.
		return _adapterServiceImpl.FCAGetAdapterBeaconStatus(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), adapterId, portNumber);
	}

	@Override
	public UpdateAdapterBeaconStatusResult fcaSetAdapterBeaconStatus(
			Object hostReference, String adapterId, int portNumber, boolean ledOn) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		UpdateAdapterBeaconStatusRequest request = new UpdateAdapterBeaconStatusRequest();
		request.acInstanceId = adapterId.toCharArray();
		request.iPortNumber = portNumber;
		// ledOn is sent as status 1 and off as status 0, in the same request type
		// updateAdapterBeaconStatus uses.
		request.iStatus = ledOn ? 1 : 0;
		return _adapterServiceImpl.FCAAdapterSetBeaconStatus(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), request);
	}

	@Override
	public int fcaEnableDisablePort(Object hostReference,
			String portInstanceId, int enableDisablePort) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// The enable or disable value is forwarded as given after the cache is cleared.
		clearModelObjectCache();
		return _adapterServiceImpl.FCAEnableDisablePort(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), portInstanceId, enableDisablePort);
	}

	@Override
	public FCASFPData fcaGetPortSFPData(Object hostReference,
			String portInstanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Read-only SFP data query for one port instance.
		return _adapterServiceImpl.FCAGetPortSFPData(hostInfo.getSessionCookie(), hostInfo.getMorStr(), 
				hostInfo.getServiceUrl(), portInstanceId);
	}
	
	private FCPortData findFCPortData(String instanceId, int portNumber, Object host) {
		// Looks up an FC port in the host's cached adapter model by instance ID and physical port
		// number. It searches physical ports, then their NPAR FC ports, then the NPAR FC ports of
		// each adapter's flat port list, and returns the first match.
		if(instanceId == null || host == null) return null;
		Object adapterListObject = getPropertySource("host", _vimObjectReferenceService.getUid(host), ADAPTER_DATA_TYPE);
		// With no cached adapters the list is refreshed once and read again; if it is still empty,
		// null is returned.
		if(adapterListObject == null) {
			refreshAdapterList(host);
			adapterListObject = getPropertySource("host", _vimObjectReferenceService.getUid(host), ADAPTER_DATA_TYPE);
			if(adapterListObject == null) return null;
		}
		ArrayList<AdapterData> adapters = new ArrayList<AdapterData>();
		// The property may be one AdapterData or an array; elements that are not adapters are
		// ignored.
		if(adapterListObject instanceof AdapterData) {
			adapters.add((AdapterData)adapterListObject);
		} else if(adapterListObject instanceof Object[]) {
			for (Object obj : (Object[])adapterListObject) {
				if (obj instanceof AdapterData) {
					adapters.add((AdapterData)obj);
				}
			}
		}
		
		FCPortData[] fcPorts;
		NparPortData[] nparPorts;
		for(AdapterData adapter : adapters) {
			PhysicalPortData[] pports = adapter.getPhysicalPorts();
			if(pports != null) {
				for(PhysicalPortData portObj : pports) {
					fcPorts = portObj.getFCData();
					if(fcPorts != null) {
						for(FCPortData fcPort : fcPorts) {
							if(instanceId.equals(fcPort.getInstanceId()) && fcPort.getiPhyPortNumber() == portNumber) {
								return fcPort;
							}
						}
					}
					nparPorts = portObj.getNparPortData();
					if(nparPorts != null) {
						for(NparPortData nparPort : nparPorts) {
							fcPorts = nparPort.getFcPorts();
							if(fcPorts != null) {
								for(FCPortData fcPort : fcPorts) {
									if(instanceId.equals(fcPort.getInstanceId()) && fcPort.getiPhyPortNumber() == portNumber) {
										return fcPort;
									}
								}
							}
						}
					}
				}
			}
			// The flat port list is searched for every adapter, not only when physical ports are
			// missing as in findiSCSIPort.
			PortData[] ports = adapter.getPorts();
			if(ports != null) {
				for(PortData portObj : ports) {
					nparPorts = portObj.getNparPortData();
					if(nparPorts != null) {
						for(NparPortData nparPort : nparPorts) {
							fcPorts = nparPort.getFcPorts();
							if(fcPorts != null) {
								for(FCPortData fcPort : fcPorts) {
									if(instanceId.equals(fcPort.getInstanceId()) && fcPort.getiPhyPortNumber() == portNumber) {
										return fcPort;
									}
								}
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	private void refreshFCASanData(Object host, boolean refresh) {
		// Fetches the FCA SAN entry, builds the FCASan from it, and creates an FCASanData for the
		// server GUID with the host attached. Nothing is returned, and a null entry or build
		// result leaves things unchanged.
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(host);
		FCASanEntry fcaSanEntry = _adapterServiceImpl.GetFCASanObject(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), refresh);
		
		if(fcaSanEntry != null) {
			// Build the FCA San Object
			FCASan fcaSan = RenneMexFCADataBuilder.buildFCASanData(fcaSanEntry);
			if(fcaSan != null) {
				// Create the FCA San model object
				FCASanData fcaSanData = new FCASanData(hostInfo.getServerGuid(), fcaSan, RESOURCE_RESOLVER);
				fcaSanData.setHost(host);
			}
		}
	}

	@Override
	public FCEchoResult runFCEchoPing(Object hostReference, String portInstanceId,
			String targetPortWWN, int iterations, boolean stopOnError,
			int addressType) {
		// Requires a non-null target WWN as well; the address type is passed through for the
		// backend to apply.
		if(hostReference != null && portInstanceId != null && targetPortWWN != null) {
			HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
			return _adapterServiceImpl.runFCEchoPing(hostInfo.getSessionCookie(), 
					hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, 
					targetPortWWN, iterations, stopOnError, addressType);
		}
		return null;
	}
	
	@Override
	public FlashMomoBlockResponse getFlashMemoBlock(Object hostReference, String instanceId, int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		FlashMemoBlockRequest fmbReq = new FlashMemoBlockRequest();
		// The memo block request names the port by instance ID and number; the response passes
		// through untouched.
		fmbReq.acInstanceId = instanceId.toCharArray();
		fmbReq.iPortNumber = portNumber;
		
		return _adapterServiceImpl.GetFlashMemoBlock(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), fmbReq);
		
	}

	@Override
	public RDPReply getRDPInfo(Object hostReference, String instanceId,
			int portNumber) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		RDPRequest rdpReq = new RDPRequest();
		rdpReq.acInstanceId = instanceId.toCharArray();
		// Same request shape for the RDP query; the reply comes back untranslated.
		rdpReq.iPortNumber = portNumber;
		
		return _adapterServiceImpl.GetRDPInfo(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), rdpReq);
	}
	
	@Override
	public LockdownStatus getLockdownStatus(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		// Read-only lockdown query by instance ID.
		return _adapterServiceImpl.GetLockdownStatus(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceId);
	}
	
	@Override
	public FcPortSCMStatsList getSCMRStatisticsList(Object hostReference,
			String instanceIDIn, String targetPortWWN) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// Statistics list for one port instance and target WWN, returned as the backend sent it.
		return _adapterServiceImpl.GetSCMRStatisticsList(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIDIn, targetPortWWN);
	}

	@Override
	public int freeSCMRStatisticsList(Object hostReference, String instanceIDIn) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// Takes the same instance ID as getSCMRStatisticsList and returns the backend's code.
		return _adapterServiceImpl.FreeSCMRStatisticsList(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIDIn);
	}

	@Override
	public int sanCongMgmtResetStatistics(Object hostReference, String instanceIDIn) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);
		
		// Resets congestion management statistics for the instance; unlike the FC counter resets,
		// the model cache is left intact.
		return _adapterServiceImpl.SANCongMgmtResetStatistics(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceIDIn);
	}

	@Override
	public DevicePortProperty getDevicePortProperty(Object hostReference, String instanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		// Read-only property query for a device port.
		return _adapterServiceImpl.GetDevicePortProperty(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), instanceId);
	}

	@Override
	public DiscTargetProperty getDiscTargetProperty(Object hostReference, String portInstanceId, String targetInstanceId) {
		HostManagedObjectReference hostInfo = new HostManagedObjectReference(hostReference);		
		// Read-only property query for a discovered target, addressed by port and target instance
		// IDs.
		return _adapterServiceImpl.GetDiscTargetProperty(hostInfo.getSessionCookie(), 
				hostInfo.getMorStr(), hostInfo.getServiceUrl(), portInstanceId, targetInstanceId);
	}
}
