package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ModifyPersonalityTypeResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPingDiagTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetiSCSIPortBootParamsResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagParam;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIPingDiagTestResult;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Server side of RenneMexAdapterService. Each public method gets a WBEM client, finds its target by
 * enumerating a class in the rennemex/cimv2 namespace, and closes the client on every return path.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

	private int PerformiSCSIBootParamsUpdate(String sessionId, String morStr,
			String urlStr, WBEMClient client, CIMInstance rp,
			SetiSCSIPortBootParameters iscsiParams, SetiSCSIPortBootParamsResult result) {
		int res = 0;

		ArrayList<String> propertyName = new ArrayList<String>();
		ArrayList<Object> newValue = new ArrayList<Object>();

		propertyName.add(propertyName.size(),"BootMode");
		// BootMode, BootEnableDisable and the target IDs are sent as UnsignedInteger8, so they
		// must be in 0 to 255.
		UnsignedInteger8 boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootMode));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootEnableDisable");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootEnableDisable));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootPriTgtID");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootPriTgtID));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootPriLUN");
		newValue.add(newValue.size(), (long)(iscsiParams.m_lBootPriLUN));

		propertyName.add(propertyName.size(),"BootSecTgtID");
		boolVal = new UnsignedInteger8((short)(iscsiParams.m_iBootSecTgtID));
		newValue.add(newValue.size(), boolVal);

		propertyName.add(propertyName.size(),"BootSecLUN");
		newValue.add(newValue.size(), (long)(iscsiParams.m_lBootSecLUN));

		propertyName.add(propertyName.size(),"BootVendorID");
		newValue.add(newValue.size(), (new String(iscsiParams.m_acBootVendorID)));

		propertyName.add(propertyName.size(),"BootAltClientID");
		newValue.add(newValue.size(), (new String(iscsiParams.m_acBootAltClientID)));

		// Each type comes from the existing port instance, so only properties the instance already
		// has can be sent. This loop is outside the try, so its exceptions reach the caller.
		CIMDataType[] propDataType = new CIMDataType[propertyName.size()];
		for (int i = 0; i < propertyName.size(); i++) {
			CIMProperty cimProperty = rp.getProperty((String) propertyName.get(i));
			propDataType[i] = cimProperty.getDataType();
		}

		try {
			CIMProperty[] prop = new CIMProperty[propertyName.size()];
			CIMProperty[] newProps = null;
			CIMInstance newInst = null;

			CIMProperty[] keyProps = rp.getKeys();

			for (int j = 0; j < propertyName.size(); j++) {
				// prop[j] pairs the j-th name, type and value, so propertyName, propDataType and
				// newValue must stay index-aligned. A new property has to be added to both lists
				// at the same point.
				prop[j] = new CIMProperty(propertyName.get(j), propDataType[j], newValue.get(j));

				newProps = new CIMProperty[keyProps.length + prop.length];

				for (int i = 0; i < keyProps.length; i++) {
					newProps[i] = keyProps[i];
				}
			}

			// The request instance holds the keys first, then the updated properties. With 2 keys
			// and these 8 properties, newProps has 10 entries and the properties fill indexes 2 to
			// 9. The keys let the provider identify the instance.
			System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);
			newInst = new CIMInstance(rp.getObjectPath(), newProps);

			try {
				String[] propertyNames = new String[propertyName.size()];
				for (int z = 0; z < propertyName.size(); z++) {
					propertyNames[z] = (String)propertyName.get(z);
				}
				// Passing the names limits the modification to these properties. The key
				// properties in newInst are not in the list.
				client.modifyInstance(newInst, propertyNames);

				// Re-read by the same keys so the returned entry shows what the provider stored,
				// not what was sent.
				CIMInstance getInstance = client.getInstance (
						getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2", keyProps),
						false, false, null);

				if (getInstance != null) {
					copyISCSIPortInstance(getInstance, result.m_iSCSIPortEntry);
				}
			} catch (WBEMException ex) {
				// WBEM failures of the modify or the re-read are reported through result.m_iResult
				// = 1.
				logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Boot Parameters Settings exception " + ex.getMessage());
				result.m_iResult = 1;
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "modifyInstance for iSCSI Port Boot Parameters Settings exception " + e.getMessage());
			res = 1;
		}

		return(res);
	}

	// ----------------------------------------------------------------------------

	@Override
	public SetiSCSIPortBootParamsResult SetiSCSIPortBootParams(String sessionId,
			String morStr, String urlStr, SetiSCSIPortBootParameters iscsiPortParams) {

		SetiSCSIPortBootParamsResult result = new SetiSCSIPortBootParamsResult();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for iSCSI Port Boot Parameters!");
			result.m_iResult = 100; // wbem client cannot be created
			return(result);
		}

		String delims = new String("=");
		String instanceIdIn = new String(iscsiPortParams.instanceId);

		boolean bFoundUpdated = false;

		try {
			CIMInstance rp;
			CIMProperty cimProperty;
			String instanceId;

			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2"),
					false, false, false, null);

			ISCSIPortEntry dest = null;

			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();

				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				// The match is case-insensitive on the value getStringFromCIMProperty extracts
				// with "=" as delimiter. Only the first matching port is updated.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
					PerformiSCSIBootParamsUpdate(sessionId, morStr, urlStr, client, rp, iscsiPortParams, result);
					bFoundUpdated = true;
					break; // we found it!
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "QLogiciSCSI_Port enumeration for boot parameter settings exception." + e.getMessage());
			result.m_iResult = 101; // exception - cannot enumerate
			client.close();
			return(result);
		}

		// Failure codes in m_iResult: 100 no client, 101 enumeration failed, 102 no matching port,
		// 1 update failed.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "Cannot find Adapter and/or iSCSI Port for boot parameter settings.");
			// need to let the UI know that something is wrong!
			result.m_iResult = 102;
		}
		client.close();
		return(result);
	}

	// ----------------------------------------------------------------------------
	
	@Override
	public iSCSIPingDiagTestResult iSCSIPingDiagTest(String sessionId, String morStr, String urlStr, iSCSIPingDiagParam dcbxReq) {

		String instanceIDIn = "QLogiciSCSI_Port_Ping_DiagTest";

		iSCSIPingDiagTestResult res = null;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for iSCSIPingDiagTest!");
			return(null);
		}

		if(instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for iSCSIPingDiagTest!");
			client.close();
			return(null);
		}

		String classInstanceId = "QLogiciSCSI_Port_Ping_DiagTest";
		boolean bFound = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Ping_DiagTest", "rennemex/cimv2"),
					false, false, false, null);

			CIMInstance rp = null;
			// The provider fills outArgs, and ReturnCode is looked up there by name.
			CIMArgument[] outArgs = new CIMArgument[1];
			CIMArgument[] inArgs = new CIMArgument[1];

			String instanceIdIn = new String (dcbxReq.acInstanceId);

			inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);

			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				// The diag-test instance is the one whose InstanceID equals the class name. The
				// port under test is passed as the method argument, not chosen by this match.
				if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
					try {
						// Order matters: the diag-test instance is reset for the given port, then
						// its parameters are written, then the test is run. A reset status other
						// than 0 ends the call with a result holding only the ReturnCode output
						// argument.
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
						if (stat.intValue() != 0) {
							res = new iSCSIPingDiagTestResult();
							res.m_iStatus = getOutArgIntByName(outArgs, "ReturnCode");
							logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/iSCSIPingDiagTest/ResetToDefaultSettings RETURNED ERROR= " +
									stat.intValue() + " with ReturnCode= " + res.m_iStatus);
							instances.close();
							client.close();
							return(res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod iSCSIPingDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
						instances.close();
						client.close();
						return(res);
					}

					bFound = true;
					break; // we found it!
				}
			}

			// A missing diag-test instance returns null, as do a missing client and an enumeration
			// exception.
			if (bFound == false) {
				instances.close();
				logger.log(Level.INFO, "iSCSIPingDiagTest instance id was never found");
				client.close();
				return(null);
			}

			// The test runs only if the parameters were written; otherwise res stays null.
			if (PerformiSCSIPingDiagTestModifyInstance(client, rp, dcbxReq)) {
				res = RuniSCSIPingDiagTest(client, rp, dcbxReq);
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "iSCSIPingDiagTest instances exception..." + e.getMessage());
		}

		client.close();
		return(res);
	}

	private boolean PerformiSCSIPingDiagTestModifyInstance(WBEMClient client, CIMInstance rp, iSCSIPingDiagParam dcbxReq) {
		boolean res = true;

		String[] propertyName;
		Object[] newValue;

		// A non-null IPv4 address selects the IPv4 form. Otherwise the IPv6 address and its
		// source-address flag are sent, so three properties instead of two.
		if (dcbxReq.m_sIpV4AddressToPing != null) {
			propertyName = new String[2];
			newValue = new Object[2];

			propertyName[0] = "PacketSize";
			propertyName[1] = "IpV4AddressToPing";

			newValue[0] = dcbxReq.m_iPacketSize;
			newValue[1] = dcbxReq.m_sIpV4AddressToPing;
		} else {
			propertyName = new String[3];
			newValue = new Object[3];

			propertyName[0] = "PacketSize";
			propertyName[1] = "IpV6AddressToPing";
			propertyName[2] = "SourceAddressFlag";

			newValue[0] = dcbxReq.m_iPacketSize;
			newValue[1] = dcbxReq.m_sIpV6AddressToPing;
			newValue[2] = dcbxReq.m_IpV6SourceAddressFlag;
		}

		CIMDataType[] propDataType = new CIMDataType[propertyName.length];

		// Types come from the provider's instance so the values are sent with the declared CIM
		// types. Every name must exist on rp.
		for (int i = 0; i < propertyName.length; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);
			propDataType[i] = cimProperty.getDataType();
		}

		CIMProperty[] newProps = null;
		CIMInstance newInst = null;

		CIMProperty[] keyProps = rp.getKeys();
		// Keys first, then the ping properties: one key with the IPv6 form gives 4 entries, with
		// the properties at indexes 1 to 3.
		newProps = new CIMProperty[keyProps.length + propertyName.length];

		for (int i = 0; i < keyProps.length; i++) {
			newProps[i] = keyProps[i];
		}

		for (int j = 0; j < propertyName.length; j++) {
			newProps[j+keyProps.length] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);
		}

		newInst = new CIMInstance(rp.getObjectPath(), newProps);

		try {
			client.modifyInstance(newInst, propertyName);
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for iSCSIPingDiagTest exception " + e.getMessage());
			// Only a WBEMException makes this return false.
			res = false;
		}

		return(res);
	}

	private iSCSIPingDiagTestResult RuniSCSIPingDiagTest(WBEMClient client, CIMInstance rp, iSCSIPingDiagParam dcbxReq) {
		boolean res = true;
		iSCSIPingDiagTestResult result = new iSCSIPingDiagTestResult();

		String instanceIDIn = new String(dcbxReq.acInstanceId);
		// Room for the provider's output arguments; only outArgs[0] is read, for the log.
		CIMArgument[] outArgs = new CIMArgument[12];
		CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument("iSCSIPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

		// an exception here does not change res to false!
		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
			// A null status returns the result with its fields unset.
			if (stat == null) {
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest returning stat == null: " + (stat == null));
				return(result);
			} else if (stat.intValue() != 0) {
				res = false;
			}
			if(res == false) {
				String errorString = "";
				if(outArgs[0] != null) {
					errorString = outArgs[0].toString();
				}
				logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest returning error code = " +
						stat.intValue() + " with " + errorString);
			}
		} catch (WBEMException ex) {
			logger.log(Level.SEVERE, "InvokeMethod RunLoopbackDiagnosticTest exception " + ex.getMessage() + ". Exiting...");
		}

		// on failure return the empty result without reading the status
		if(res == false) {
			return(result);
		}

		CIMInstance cimInstance = rp;
		try {
			CIMProperty cimPropertyStatus = null;
			CIMProperty cimProperty = null;

			int i = 0;
			CIMInstance instance = null;

			// Status is read from a fresh copy of the instance after RunDiagTest, not from the
			// output arguments or from rp, which holds the values from before the run.
			instance = client.getInstance(rp.getObjectPath(), false, false, null);

			cimPropertyStatus = instance.getProperty("Status");

			if(cimPropertyStatus != null) {
				String statusString = "";
				if(cimPropertyStatus != null) {
					statusString = cimPropertyStatus.getValue().toString();
					if(cimPropertyStatus.getValue() == null) {
						logger.log(Level.INFO, "RenneMexAdapterSericeImpl/RuniSCSIPingDiagTest/iStatus: is null: " +
								cimPropertyStatus.getValue());
					}
				}

				String delims = new String("=");
				cimProperty = instance.getProperty("Status");
				result.m_iStatus = getIntegerFromCIMProperty(delims, cimProperty);

				cimProperty = instance.getProperty("acStatus");
				result.m_acStatus = getStringFromCIMProperty(delims, cimProperty).toCharArray();
			} else {
				res = false;
				logger.log(Level.INFO, "RuniSCSIPingDiagTest no data received from CIM provider.");
			}
		} catch (Exception e) {
			res = false;
			logger.log(Level.SEVERE, "RuniSCSIPingDiagTest throws exception : " + e.getMessage() + " caused by: " + e.getCause());
		}

		return(result);
	}
	// ----------------------------------------------------------------------------

	private void PerformModifyPersonalityType(String sessionId, String morStr,
			String urlStr, WBEMClient client, CIMInstance rp,
			ModifyPersonalityTypeParameters fcParams, ModifyPersonalityTypeResult result) {

		int i, j, count = 1;

		// A single property; count must equal the length of propertyName.
		String[] propertyName = {"PersonalityType"};

		CIMDataType[] propDataType = new CIMDataType[count];
		Object[] newValue = new Object[count];

		for (i = 0; i < count; i++) {
			CIMProperty cimProperty = rp.getProperty(propertyName[i]);
			propDataType[i] = cimProperty.getDataType();
		}

		newValue[0] = fcParams.iPersonalityType;

		CIMProperty[] prop = new CIMProperty[count];
		CIMProperty[] newProps = null;
		CIMInstance newInst = null;

		CIMProperty[] keyProps = rp.getKeys();

		for (j = 0; j < count; j++) {
			prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);

			newProps = new CIMProperty[keyProps.length + prop.length];

			for (i = 0; i < keyProps.length; i++) {
				newProps[i] = keyProps[i];
			}
		}

		System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

		newInst = new CIMInstance(rp.getObjectPath(), newProps);

		try {
			client.modifyInstance(newInst, propertyName);

			// Re-read the FC port by its keys so the returned entry reflects the stored
			// personality type.
			CIMInstance getInstance = client.getInstance (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2", keyProps),
					false, false, null);
			if (getInstance != null) {
				copyFCPortInstance(getInstance, result.m_FCPortEntry);
			}
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "modifyInstance for modify personality type setting exception " + e.getMessage());
			result.m_iResult = 1;
		}
	}

	// ----------------------------------------------------------------------------
	
	@Override
	public ModifyPersonalityTypeResult ModifyPersonalityType(String sessionId,
			String morStr, String urlStr,
			ModifyPersonalityTypeParameters params) {

		ModifyPersonalityTypeResult result = new ModifyPersonalityTypeResult();
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);

		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for modify personality type setting!");
			result.m_iResult = 100; // wbem client cannot be created
			return(result);
		}

		String delims = new String("=");
		String instanceIdIn = new String(params.instanceId);

		boolean bFoundUpdated = false;

		try {
			CIMInstance rp;
			CIMProperty cimProperty;
			String instanceId;

			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2"),
					false, false, false, null);

			FCPortEntry dest = null;

			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();

				cimProperty = rp.getProperty("InstanceID");
				instanceId = getStringFromCIMProperty(delims, cimProperty);
				// Same matching rule as the iSCSI boot update: case-insensitive, and only the
				// first match is changed.
				if (instanceId.equalsIgnoreCase(instanceIdIn)) {
					PerformModifyPersonalityType(sessionId, morStr, urlStr, client, rp, params, result);
					bFoundUpdated = true;
					break; // we found it!
				}
			}
			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "RenneMexFC_Port enumeration for modify personality type setting exception." + e.getMessage());
			result.m_iResult = 101; // exception - cannot enumerate
			client.close();
			return(result);
		}

		// Same failure codes as SetiSCSIPortBootParams: 100, 101, 102, and 1 from the update.
		if (!bFoundUpdated) {
			logger.log(Level.SEVERE, "Cannot find Adapter and/or Fibre Channel Port for modify personality type setting.");
			// need to let the UI know that something is wrong!
			result.m_iResult = 102;
		}
		client.close();
		return(result);
	}
	
	// ----------------------------------------------------------------------------

	@Override
	public NicPingDiagTestResult NicPingDiagTest(String sessionId, String morStr, String urlStr, NicPingDiagParam dcbxReq) {

		String instanceIDIn = "RenneMexNIC_EthernetPort_Ping_DiagTest";

		NicPingDiagTestResult res = null;

		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if (client == null) {
			logger.log(Level.SEVERE, "Error: Cannot create Client for NicPingDiagTest!");
			return(null);
		}

		if(instanceIDIn == null || instanceIDIn.isEmpty()) {
			logger.log(Level.SEVERE, "Error: null instance id for NicPingDiagTest!");
			client.close();
			return(null);
		}

		String classInstanceId = "RenneMexNIC_EthernetPort_Ping_DiagTest";
		boolean bFound = false;

		try {
			CloseableIterator<CIMInstance> instances = client.enumerateInstances (
					getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_Ping_DiagTest", "rennemex/cimv2"),
					false, false, false, null);

			CIMInstance rp = null;
			CIMArgument[] outArgs = new CIMArgument[2];
			CIMArgument[] inArgs = new CIMArgument[1];

			String instanceIdIn = new String (dcbxReq.acInstanceId);

			inArgs[0] = new CIMArgument("EthernetPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);

			while (instances.hasNext()) {
				rp = (CIMInstance) instances.next();

				CIMProperty cimProperty = rp.getProperty("InstanceID");
				String thisInstanceId = (String) cimProperty.getValue();
				if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
					try {
						// Unlike iSCSIPingDiagTest, a failed reset here returns null, since res is
						// still null at this point.
						UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
						if (stat.intValue() != 0) {
							String errorString = "";
							if(outArgs[0] != null) {
								errorString = outArgs[0].toString();
							}
							logger.log(Level.SEVERE, "RenneMexAdapterSericeImpl/iSCSIPingDiagTest/ResetToDefaultSettings RETURNED ERROR= " +
									stat.intValue() + " with " + errorString);
							instances.close();
							client.close();
							return(res);
						}
					} catch (WBEMException ex) {
						logger.log(Level.SEVERE, "InvokeMethod NicPingDiagTest/ResetToDefaultSettings exception " + ex.getMessage());
						instances.close();
						client.close();
						return(res);
					}

					bFound = true;
					break; // we found it!
				}
			}

			// A missing diag-test instance returns null, as do a missing client and an enumeration
			// exception.
			if (bFound == false) {
				instances.close();
				logger.log(Level.INFO, "NicPingDiagTest instance id was never found");
				client.close();
				return(null);
			}

			if (PerformNicPingDiagTestModifyInstance(client, rp, dcbxReq)) {
				res = RunNicPingDiagTest(client, rp, dcbxReq);
			}

			instances.close();
		} catch (WBEMException e) {
			logger.log(Level.SEVERE, "NicPingDiagTest instances exception..." + e.getMessage());
		}
		
		client.close();
		return(res);
	}
}
