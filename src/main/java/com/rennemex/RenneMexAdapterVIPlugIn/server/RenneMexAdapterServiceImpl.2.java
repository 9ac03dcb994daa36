package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

/**
 * Server-side service that copies CIM instance properties into the RPC entry objects the client
 * uses. Each copy method writes only the fields it can read, so any field it skips keeps whatever
 * value the entry already held.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

    /**
     * Copies one physical-port CIM instance into dest. If inst or dest is null, it returns without
     * touching dest. Every string field is kept only if it is non-empty and under its size limit;
     * otherwise the old value stays. An exception from any lookup here is not caught, so it ends
     * the copy with dest partly filled.
     */
    private void copyPhysicalPortInstance(CIMInstance inst, PhysicalPortEntry dest) {
        if (inst == null || dest == null) {
            return;
        }

        String dataStr = null;
        CIMProperty cimProperty = null;
        String delims = "=";

        cimProperty = inst.getProperty("InstanceID");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        // The upper bound is exclusive: a 127-character ID is stored, a 128-character one is
        // dropped, and the field keeps its previous contents.
        if (dataStr.length() > 0 && dataStr.length() < 128) {
            dest.m_acInstanceId = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SerialNumber");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 64) {
            dest.m_acSerialnumber = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SupportedProtocolTypes");
        dest.m_iSupportedProtocolFlags = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ManagementFunctionName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 256) {
            dest.m_acManagementFunctionName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortNumber");
        dest.m_iPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("BusNumber");
        dest.m_iBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DeviceNumber");
        dest.m_iDeviceNumber = getIntegerFromCIMProperty(delims, cimProperty);
    }

    /**
     * Copies one FC-port CIM instance into dest. If inst or dest is null, it returns without
     * touching dest. Properties read outside a try block can throw out of this method and skip
     * every later field. Properties inside a try block fall back to a fixed value, or keep the old
     * one, and log at SEVERE. Properties guarded by a null check are left unchanged when the
     * instance does not carry them.
     */
    private void copyFCPortInstance(CIMInstance inst, FCPortEntry dest) {
        if (inst == null || dest == null) {
            return;
        }

        String dataStr = null;
        CIMProperty cimProperty = null;
        String delims = "=";

        // The same "non-empty and under the limit" rule applies to every string below, each with
        // its own limit. Every string check calls length() on the helper's result directly, so
        // these steps rely on that result never being null.
        cimProperty = inst.getProperty("InstanceID");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 128) {
            dest.m_acInstanceId = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("SerialNumber");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 && dataStr.length() < 64) {
            dest.m_acSerialNumber = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PhyPortNumber");
        dest.m_iPhyPortNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIBusNumber");
        dest.m_iPCIBusNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIDeviceNumber");
        dest.m_iPCIDeviceNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("PCIFunctionNumber");
        dest.m_iPCIFunctionNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DeviceID");
        dest.m_iDeviceID = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("VPDData");
        dataStr = getVPDStringFromCIMProperty(delims, cimProperty);
        // The VPD text goes through a separate helper and has the largest limit in this method: a
        // value of 2047 characters is kept, 2048 is dropped.
        if (dataStr.length() > 0 && dataStr.length() < 2048) {
            dest.m_acVPDData = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ProtocolSubSystemID");
        dest.m_iSubsystemID = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("FirmwareVersion");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acFirmwareVersion = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("AdapterModel");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 64) {
            dest.m_acAdapterModel = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ENodeMACAddress");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 64) {
            dest.m_acENodeMACAddress = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortType");
        dest.m_iPortType = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("NodeName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acNodeName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("PortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acPortName = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("LinkStatus");
        dest.m_iLinkStatus = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("LinkState2");
        dest.m_iLinkState2 = getIntegerFromCIMProperty(delims, cimProperty);

        // From here on, each block isolates one property, so a failure loses only that field
        // instead of aborting the whole copy. The fallback differs per field: 0 here, -1 for the
        // settings below, 255 for PersonalityType. Code reading these fields must treat those
        // values as "not read".
        try {
            cimProperty = inst.getProperty("LinkState3");
            dest.m_iLinkState3 = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLinkState3 = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LinkState3.");
        }

        cimProperty = inst.getProperty("Speed");
        dest.m_lSpeed = getLongFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("MaxSpeed");
        dest.m_lMaxSpeed = getLongFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DriverVersion");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acDriverVersion = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("ConnectionMode");
        dest.m_iConnectionMode = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ChipType");
        dest.m_iChipType = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("IsVirtualPort");
        dest.m_iIsVirtualPort = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableExtendedLogging");
        dest.m_iEnableExtendedLogging = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("LoginRetryCount");
        dest.m_iLoginRetryCount = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("IsBootFromSAN");
        dest.m_bIsBootFromSAN = getBooleanFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("DataRate");
        dest.m_iDataRate = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("ConnectionOptions");
        dest.m_iConnectionOption = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("OperationMode");
        dest.m_iOperationMode = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("InterruptDelayTimer");
        dest.m_iInterruptDelayTimer = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("FrameSize");
        dest.m_iFrameSize = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLipReset");
        dest.m_iEnableLipReset = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLipFullLogin");
        dest.m_iEnableLipFullLogin = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableLRBit");
        dest.m_iEnableLR = getIntegerFromCIMProperty(delims, cimProperty);

        try {
            cimProperty = inst.getProperty("DisableFabricAssignWWN");
            // The property is named DisableFabricAssignWWN, but its value is stored as read, with
            // no inversion, in the Enable field. The same holds for DisableFabricAssignBootLun
            // below.
            dest.m_iEnableFabricAssignWWN = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFabricAssignWWN = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableFabricAssignWWN.");
        }

        try {
            cimProperty = inst.getProperty("DisableFabricAssignBootLun");
            dest.m_iEnableFabricAssignBootLun = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFabricAssignBootLun = -1;
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableFabricAssignBootLun.");
        }

        try {
            cimProperty = inst.getProperty("LoopResetDelay");
            dest.m_iLoopResetDelay = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLoopResetDelay = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LoopResetDelay.");
        }

        try {
            cimProperty = inst.getProperty("EnableTargetReset");
            dest.m_iEnableTargetReset = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableTargetReset = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableTargetReset.");
        }

        try {
            cimProperty = inst.getProperty("LinkDownTimeout");
            dest.m_iLinkDownTimeout = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iLinkDownTimeout = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query LinkDownTimeout.");
        }

        try {
            cimProperty = inst.getProperty("PortDownRetryCount");
            dest.m_iPortDownRetryCount = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iPortDownRetryCount = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query PortDownRetryCount.");
        }

        try {
            cimProperty = inst.getProperty("MaxLunsPerTarget");
            dest.m_iMaxLunsPerTarget = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iMaxLunsPerTarget = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxLunsPerTarget.");
        }

        try {
            cimProperty = inst.getProperty("EnableFibreChannelTapeSupport");
            dest.m_iEnableFibreChannelTapeSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iEnableFibreChannelTapeSupport = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableFibreChannelTapeSupport.");
        }

        try {
            cimProperty = inst.getProperty("RecvOutOfOrderDataBit");
            dest.m_iRecvOutOfOrderDataBit = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iRecvOutOfOrderDataBit = -1;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query RecvOutOfOrderDataBit.");
        }

        cimProperty = inst.getProperty("DisableBIOS");
        dest.m_iDisableBIOS = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("EnableSelectableBoot");
        dest.m_iEnableSelectableBoot = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acPrimaryBoot = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("BootLunNumber");
        dest.m_iPrimaryBootLunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt1BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot1 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt1BootLunNumber");
        dest.m_iAlternateBoot1LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt2BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot2 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt2BootLunNumber");
        dest.m_iAlternateBoot2LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = inst.getProperty("Alt3BootPortName");
        dataStr = getStringFromCIMProperty(delims, cimProperty);
        if (dataStr.length() > 0 &&
            dataStr.length() < 32) {
            dest.m_acAlternateBoot3 = dataStr.toCharArray();
        }

        cimProperty = inst.getProperty("Alt3BootLunNumber");
        dest.m_iAlternateBoot3LunNumber = getIntegerFromCIMProperty(delims, cimProperty);

        try {
            cimProperty = inst.getProperty("PersonalityType");
            dest.m_iPersonalityType = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            // 255 is the fallback when PersonalityType cannot be read, unlike the 0 or -1 used by
            // neighbouring fields.
            dest.m_iPersonalityType = (int)255;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iPersonalityType field.");
        }

        try {
            cimProperty = inst.getProperty("FECSupport");
            dest.m_iFECSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iFECSupport = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iFECSupport field.");
        }

        try {
            cimProperty = inst.getProperty("BBCRSupport");
            dest.m_iBBCRSupport = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iBBCRSupport = 0;
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iBBCRSupport field.");
        }

        try {
            // There is no fallback assignment on failure, so m_iBBCRConfiguredSCN keeps its prior
            // value when this lookup throws.
            cimProperty = inst.getProperty("BBCRConfiguredSCN");
            dest.m_iBBCRConfiguredSCN = getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query m_iBBCRConfiguredSCN field.");
        }

        try {
            cimProperty = inst.getProperty("DisplayPersonalityChangeOption");
            dest.m_iDisplayPersonalityChangeOption =
                getIntegerFromCIMProperty(delims, cimProperty);
        } catch (Exception ex) {
            dest.m_iDisplayPersonalityChangeOption = 0;
            logger.
                log(Level.SEVERE,
                    "copyFCPortInstance: Unable to query m_iDisplayPersonalityChangeOption field.");
        }

        try {
            cimProperty = inst.getProperty("FwPreloadTablesVersion");
            // There is no length check here. Any string, including an empty one, replaces the
            // field, and a failure sets it to an empty array rather than leaving it unchanged.
            dest.m_fwPreloadTableVersion =
                getStringFromCIMProperty(delims, cimProperty).toCharArray();
        } catch (Exception ex) {
            dest.m_fwPreloadTableVersion = "".toCharArray();
            logger.
                log(Level.SEVERE,
                    "FwPreloadTablesVersion: Unable to query the preload table version information.");
        }

        // From here, an absent property (getProperty returned null) leaves the dest field as it
        // was, with no default written.
        cimProperty = inst.getProperty("FCFPrimVLANId");
        if (cimProperty != null) {
            dest.m_iFCFPrimVLANId = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("FCFPriSelEnable");
        if (cimProperty != null) {
            dest.m_iFCFPriSelEnable = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("vLanId");
        if (cimProperty != null) {
            dest.m_iVLANId = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("addressMode");
        if (cimProperty != null) {
            dest.m_iAddressMode = getIntegerFromCIMProperty(delims, cimProperty);
        }

        cimProperty = inst.getProperty("vnPortMacAddr");
        if (cimProperty != null) {
            // The bytes are copied one by one into the array dest already holds, so
            // m_abVNPortMacAddr must exist and be at least as long as the returned array. Unlike
            // the blocks above, nothing here is inside a try, so an index failure would end the
            // copy.
            byte[] tempArr = getUint8ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++) {
                    dest.m_abVNPortMacAddr[i] = tempArr[i];
                }
            }
        }

        cimProperty = inst.getProperty("mpiVersion");
        if (cimProperty != null) {
            // Unlike the MAC address, dest takes the returned array itself rather than a copy into
            // an existing array. Later changes to either array are therefore seen through both.
            long[] tempArr = getUInt16ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++){
                    dest.m_alMPIVersion = tempArr;
                }
            }
        }

        cimProperty = inst.getProperty("edcVersion");
        if (cimProperty != null) {
            long[] tempArr = getUInt16ArrayFromCIMProperty(cimProperty);
            if (tempArr != null) {
                for (int i = 0; i < tempArr.length; i++){
                    dest.m_alEDCVersion = tempArr;
                }
            }
        }

        try {
        	// SupportedSpeed is the one numeric field that is reset to 0 both when the property is
        	// absent and when reading it fails.
        	cimProperty = inst.getProperty("SupportedSpeed");
      	if (cimProperty != null)
      		dest.m_iSupportedSpeed = getIntegerFromCIMProperty(delims, cimProperty);
      	else
      		dest.m_iSupportedSpeed = 0;
		} catch(Exception ex) {
			dest.m_iSupportedSpeed = 0;
			logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query SupportedSpeed.");
		}

        try {
        	// The three outcomes differ. An absent property or a failure writes "N/A". A present
        	// but empty value, or one of 32 or more characters, leaves the field unchanged.
        	cimProperty = inst.getProperty("PrincipalFabricWWN");
      	if (cimProperty != null) {
      		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (dataStr.length() > 0 && dataStr.length() < 32) {
      			dest.m_acPrincipalFabricWWN = dataStr.toCharArray();
      		}
      	} else
      		dest.m_acPrincipalFabricWWN = "N/A".toCharArray();
		} catch(Exception ex) {
			dest.m_acPrincipalFabricWWN = "N/A".toCharArray();
			logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query PrincipalFabricWWN.");
		}

        try {
      	cimProperty = inst.getProperty("AdjacentFabricWWN");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (dataStr.length() > 0 && dataStr.length() < 32) {
      			dest.m_acAdjacentFabricWWN = dataStr.toCharArray();
      		}
      	} else
      		dest.m_acAdjacentFabricWWN = "N/A".toCharArray();
		} catch(Exception ex) {
			 dest.m_acAdjacentFabricWWN = "N/A".toCharArray();
			 logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query AdjacentFabricWWN.");
		}

        // The Scm* values, EnableDistanceSupport, MinSpeed, EnableDPort and DisableSCM have no
        // fallback. Absence or failure both keep the previous value, and only a failure is logged.
        try {
            cimProperty = inst.getProperty("ScmSupport");
            if (cimProperty != null) {
                // This is the only Scm field read as a long; the rest of the Scm group is read as
                // int.
                dest.m_lScmSupport = getLongFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmSupport.");
        }

        try {
            cimProperty = inst.getProperty("ScmCurrentEvents");
            if (cimProperty != null) {
                dest.m_iScmCurrentEvents = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCurrentEvents.");
        }

        try {
            cimProperty = inst.getProperty("ScmLinkEventType");
            if (cimProperty != null) {
                dest.m_iScmLinkEventType = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmLinkEventType.");
        }

        try {
            cimProperty = inst.getProperty("ScmLinkEventThreshold");
            if (cimProperty != null) {
                dest.m_iScmLinkEventThreshold = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmLinkEventThreshold.");
        }

        try {
            cimProperty = inst.getProperty("ScmDeliveryReason");
            if (cimProperty != null) {
                dest.m_iScmDeliveryReason = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmDeliveryReason.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionEventType");
            if (cimProperty != null) {
                dest.m_iScmCongestionEventType = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionEventType.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionEventPeriod");
            if (cimProperty != null) {
                dest.m_iScmCongestionEventPeriod =
                    getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.
                log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionEventPeriod.");
        }

        try {
            cimProperty = inst.getProperty("ScmCongestionSeverity");
            if (cimProperty != null) {
                dest.m_iScmCongestionSeverity = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCongestionSeverity.");
        }

        try {
            cimProperty = inst.getProperty("ScmFabricConnectionFlags");
            if (cimProperty != null) {
                dest.m_iScmFabricConnectionFlags = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmFabricConnectionFlags.");
        }

        try {
            cimProperty = inst.getProperty("ScmCurrentState");
            if (cimProperty != null) {
                dest.m_iScmCurrentState = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmCurrentState.");
        }

        try {
            cimProperty = inst.getProperty("ScmSecsSinceLastEvent");
            if (cimProperty != null) {
                dest.m_iScmSecsSinceLastEvent = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query ScmSecsSinceLastEvent.");
        }

        try {
            cimProperty = inst.getProperty("EnableDistanceSupport");
            if (cimProperty != null) {
                dest.m_iEnableDistanceSupport = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableDistanceSupport.");
        }

        try {
            cimProperty = inst.getProperty("MinSpeed");
            if (cimProperty != null) {
                dest.m_iMinSpeed = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MinSpeed.");
        }

        try {
            cimProperty = inst.getProperty("EnableDPort");
            if (cimProperty != null) {
                dest.m_iEnableDPort = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query EnableDPort.");
        }

        try {
        	// The bus and link fields use an inclusive limit: 64 characters is accepted here,
        	// while most strings above must be under their limit. An absent property or a failure
        	// writes "Unknown Width"; an empty or over-long value leaves the field unchanged.
        	cimProperty = inst.getProperty("MaxBusWidth");
      	if (cimProperty != null) {
                // This logs at INFO on every call with the delimiter and raw string, so it adds
                // lines for each port copied.
                logger.log(Level.INFO, "copyFCPortInstance: MaxBusWidth cimproperty is not NULL, "
                           + "delims= ." + delims );
      		dataStr = getStringFromCIMProperty(delims, cimProperty);
                logger.log(Level.INFO, "copyFCPortInstance: After getStringFromCIMProperty():"
                           + " dataStr = ." + dataStr );

      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
                    logger.log(Level.INFO, "copyFCPortInstance: Before System.arraycopy." );
                    dest.m_acMaxBusWidth = dataStr.toCharArray();
                    logger.log(Level.INFO, "copyFCPortInstance: MaxBusWidth is ." + dataStr );
      		}
      	}
        else{
            dest.m_acMaxBusWidth = "Unknown Width".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: MaxBusWidth is null.");
      	}
    } catch(Exception ex) {
        dest.m_acMaxBusWidth = "Unknown Width".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxBusWidth.");
    }

        try {
        	// This follows the MaxBusWidth pattern, with "Unknown Speed" as the text written when
        	// the property is absent or unreadable.
        	cimProperty = inst.getProperty("MaxBusSpeed");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acMaxBusSpeed = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: MaxBusSpeed is ." + dataStr );
                    }
      	}
        else{
            dest.m_acMaxBusSpeed = "Unknown Speed".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL MaxBusSpeed.");
      	}
    } catch(Exception ex) {
        dest.m_acMaxBusSpeed = "Unknown Speed".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query MaxBusSpeed.");
    }

        try {
        	// An absent or unreadable NegotiatedWidth becomes "Unknown Width". An empty value, or
        	// one over 64 characters, keeps the previous contents.
        	cimProperty = inst.getProperty("NegotiatedWidth");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acNegotiatedWidth = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: NegotiatedWidth is ." + dataStr );
                    }
      	}
        else{
            dest.m_acNegotiatedWidth = "Unknown Width".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL NegotiatedWidth.");
      	}
    } catch(Exception ex) {
        dest.m_acNegotiatedWidth = "Unknown Width".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query NegotiatedWidth.");
    }

        try {
        	// An absent or unreadable NegotiatedSpeed becomes "Unknown Speed". Values outside 1 to
        	// 64 characters are not stored.
        	cimProperty = inst.getProperty("NegotiatedSpeed");
      	if (cimProperty != null) {
       		dataStr = getStringFromCIMProperty(delims, cimProperty);
      		if (!dataStr.isEmpty() && dataStr.length() <= 64){
      			dest.m_acNegotiatedSpeed = dataStr.toCharArray();
                        logger.log(Level.INFO, "copyFCPortInstance: NegotiatedSpeed is ." + dataStr );
                    }
      	}
        else{
            dest.m_acNegotiatedSpeed = "Unknown Speed".toCharArray();
            logger.log(Level.SEVERE, "copyFCPortInstance: NULL NegotiatedSpeed.");
      	}
    } catch(Exception ex) {
        dest.m_acNegotiatedSpeed = "Unknown Speed".toCharArray();
        logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query NegotiatedSpeed.");
    }

        try {
            cimProperty = inst.getProperty("DisableSCM");
            if (cimProperty != null) {
                dest.m_iDisableSCM = getIntegerFromCIMProperty(delims, cimProperty);
            }
        } catch (Exception ex) {
            logger.log(Level.SEVERE, "copyFCPortInstance: Unable to query DisableSCM.");
        }
    }
}
