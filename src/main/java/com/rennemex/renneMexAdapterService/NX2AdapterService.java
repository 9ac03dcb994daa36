/*
 * Declares the management operations for NX2 adapters, with no implementation here. Callers pass
 * an untyped serviceInstanceId with an adapterIndex, portIndex or other id. Most calls return an
 * int, and the rest return strings, arrays or result objects. Firmware inspection, zip cleanup and
 * ESX login calls take no serviceInstanceId, so they work only from their own arguments.
 */
package com.rennemex.renneMexAdapterService;

import com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.ndis.NdisPortStats;
import com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.port.MBABootCfgInfoResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.nx2.port.PhysicalPortRInfo;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.nx2.NX2EthernetDriverParams;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.nx2.NX2FCDriverParams;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.nx2.NX2iSCSIDriverParams;
import com.rennemex.renneMexAdapterService.model.nx2.NX2FirmwareValidationResult;
import com.rennemex.renneMexAdapterService.parameters.AdvancedParamInfoData;
import com.rennemex.renneMexAdapterService.parameters.MBABootCfgInfoData;
import com.rennemex.renneMexAdapterService.parameters.NicPartCfg;
import com.rennemex.renneMexAdapterService.parameters.NicVLANConfig;
import com.rennemex.renneMexAdapterService.parameters.PhysicalPortDCBXCfgParams;
import com.rennemex.renneMexAdapterService.parameters.QL579xxNicPartCfg;
import com.rennemex.renneMexAdapterService.parameters.QLNVMFCBCfgBlockData;
import com.rennemex.renneMexAdapterService.parameters.QLNVMFCoECfgData;
import com.rennemex.renneMexAdapterService.parameters.QLNVMISCSICfgData;
import com.rennemex.renneMexAdapterService.parameters.QLNVMiSCSICfgBlockV2Data;
import com.rennemex.renneMexAdapterService.parameters.ResCfgData;

public interface NX2AdapterService {

	int setFCDriverParams(Object serviceInstanceId, NX2FCDriverParams data);

	int setiSCSIDriverParams(Object serviceInstanceId, NX2iSCSIDriverParams data);

	int setEthernetDriverParams(Object serviceInstanceId, NX2EthernetDriverParams data);

	/**
	 * dumpNVRAM returns a String, while restoreNVRAM takes a fileName for the same adapterIndex.
	 */
	String dumpNVRAM(Object serviceInstanceId, int adapterIndex);

	int restoreNVRAM(Object serviceInstanceId, int adapterIndex, String fileName);

	int deleteFile(Object serviceInstanceId, String fileName);

	/**
	 * Unlike deleteFile, this takes no serviceInstanceId, so it is not tied to any service
	 * instance.
	 */
	int deleteFirmwareZipFile(String fileName);

	int updateFirmwareFromZip(Object serviceInstanceId, int adapterIndex, int updateType, boolean force, boolean reboot, String zipFileName, String options);

	String updateFirmwareFromMBIFile(Object serviceInstanceId, int adapterIndex, boolean force, boolean reboot, String fileName);

	/**
	 * The check takes only serviceInstanceId and adapterIndex. No handle from
	 * updateFirmwareFromMBIFile is passed in, so a running update is found by its adapter.
	 */
	String checkUpdateFirmwareFromMBIStatus(Object serviceInstanceId, int adapterIndex);

	/**
	 * Works only on the supplied ids and flashImage bytes, with no serviceInstanceId or
	 * adapterIndex.
	 */
	String getFlashFileInfo(int vendorId, int deviceId, int subVendorId, int subDeviceId, byte[] flashImage);

	/**
	 * currentVersions and imageTypes are separate arrays, so the signature does not enforce equal
	 * lengths.
	 */
	NX2FirmwareValidationResult validateFirmwareFromZip(int adapterIndex, int vendorId, int deviceId, int subVendorId, int subDeviceId, int chipId, int chipRev, int[] currentVersions,
			int[] imageTypes, byte[] zipData);

	int setNicPartCfg(Object serviceInstanceId, int adapterIndex, NicPartCfg config);

	int set579xxNicPartCfg(Object serviceInstanceId, int adapterIndex, QL579xxNicPartCfg config);

	int setSRIOVForSF(Object serviceInstanceId, int adapterIndex, int enable, int vfCount);

	/**
	 * testCount is passed apart from testIds, so nothing in the signature ties it to the array
	 * length.
	 */
	int[] runDiagnostic(Object serviceInstanceId, int adapterIndex, int[] testIds, int testCount, String testsArg);

	/**
	 * setMBAParams takes the same adapterIndex, portIndex, funcIndex, infoType and infoSize tuple,
	 * plus the bootCfg to write.
	 */
	MBABootCfgInfoResponse getMBAParams(Object serviceInstanceId, int adapterIndex, int portIndex, int funcIndex, int infoType, int infoSize);

	int setMBAParams(Object serviceInstanceId, int adapterIndex, int portIndex, int funcIndex, int infoType, int infoSize, MBABootCfgInfoData bootCfg);

	int setFCoEBootCfgInfo(Object serviceInstanceId, int portIndex, QLNVMFCBCfgBlockData data);

	int setiSCSIBootCfgInfo(Object serviceInstanceId, int portIndex, QLNVMiSCSICfgBlockV2Data data);

	AdvancedParamInfoData[] getNdisParams(Object serviceInstanceId, int portIndex);

	int setNdisParams(Object serviceInstanceId, int portIndex, AdvancedParamInfoData[] params);

	int setResCfg(Object serviceInstanceId, int portIndex, ResCfgData data);

	int setPhyPortDCBXConfig(Object serviceInstanceId, int portIndex, PhysicalPortDCBXCfgParams params);

	int setE4FCoEBootCfg(Object serviceInstanceId, int portIndex, QLNVMFCoECfgData data);

	int setE4iSCSIBootCfg(Object serviceInstanceId, int portIndex, QLNVMISCSICfgData data);

	NdisPortStats getEthernetPortStats(Object serviceInstanceId, int portIndex);

	PhysicalPortRInfo getPhysicalPortRInfo(Object serviceInstanceId, int portIndex);

	boolean useESXLoginDialog();

	/**
	 * useESXLoginDialog takes no host, while this check is made per hostName.
	 */
	boolean needsESXLoginDialog(String hostName);

	/**
	 * Credentials are keyed by hostName alone and take no serviceInstanceId. The password is
	 * passed as a plain String.
	 */
	int setESXLoginCredentials(String hostName, String userName, String password);

	/**
	 * The target is named by mcpId, not by an adapterIndex or portIndex.
	 */
	public int setNicVLANConfig(Object serviceInstanceId, int mcpId, NicVLANConfig nicVLANConfig);

}
