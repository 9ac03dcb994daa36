package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortSCMStats;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FcPortSCMStatsList;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/**
 * Server side of RenneMexAdapterService that fetches SCM statistics for a Fibre Channel port through
 * a WBEM client. Each call creates its own client and closes it before returning.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase  implements RenneMexAdapterService {

	/**
	 * Invokes GetSCMRStatisticsList on rp, then re-reads rp and copies its properties into a
	 * one-entry list on portSCMStatsData. It returns 0 on success. It returns -1 if no status came
	 * back or the call threw. It returns the provider's ReturnCode if the call failed, and -2
	 * (NO_DATA) if the re-read found nothing or threw. The caller ignores the return value and
	 * reads the status set on portSCMStatsData instead.
	 */
	private int PerformGetSCMRStatisticsList(WBEMClient client, CIMInstance rp, String targetPortWWN, FcPortSCMStatsList portSCMStatsData) {
		final int BAD_DATA = -1;
		final int NO_DATA = -2;
		final int NULL_DATA = -3;
		final int OK = 0;
		// Any path that fails before the provider answers reports -1.
		int res = -1;

		String instanceIDIn = portSCMStatsData.getInstanceId();
		CIMArgument[] outArgs = new CIMArgument[1];
		CIMArgument[] inArgs = new CIMArgument[2];

		// These argument names and types must match the provider's method parameters. They are
		// identical to the ones built in GetSCMRStatisticsList.
		inArgs[0] = new CIMArgument("FCPort_InstanceID",CIMDataType.STRING_T, instanceIDIn);
		inArgs[1] = new CIMArgument("PortWWPN",CIMDataType.STRING_T, targetPortWWN);

		try {
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(), "GetSCMRStatisticsList", inArgs, outArgs);
			if(stat == null) {
				logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList returning stat == null: " + (stat == null) ); 
				// This early return skips setStatus, so portSCMStatsData keeps whatever status it
				// already had.
				return res;
			}
			res = stat.intValue();
			if(res != OK) {
				// A non-zero method status is replaced by the ReturnCode out argument. If
				// ReturnCode comes back as 0, execution carries on as if the call had succeeded.
				int returnCode = getOutArgIntByName(outArgs, "ReturnCode");
				res = returnCode;
				logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList RETURNED ERROR= " +stat.intValue()+ " with ReturnCode= "+returnCode); 
			}
		} catch (WBEMException ex) {
			// res is still -1 here, so the check below records -1 as the status.
			logger.log(Level.SEVERE,"InvokeMethod PerformGetSCMRStatisticsList exception " +ex.getMessage()+". Exiting...");

		}
		if(res != OK) {
			portSCMStatsData.setStatus(res);
			return res;
		}
		CIMInstance cimInstance = rp;
		String delims = new String("=");
		try {
			CIMInstance instance = null;
			// The instance is fetched again after the method call, so the counters reflect its
			// effect rather than the enumerated copy held by the caller. A null property list
			// requests every property.
			instance = client.getInstance(rp.getObjectPath(), false, false, null);
			if(instance != null) {
				int status = -1;
				String statusString = "";

				CIMProperty cimPropertyNodeWWN = instance.getProperty("NodeWWN");
				String nodeWWNArray = getStringFromCIMProperty(delims, cimPropertyNodeWWN);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result NodeWWN "+nodeWWNArray);

				CIMProperty cimPropertyPortWWN = instance.getProperty("PortWWN");
				String portWWNArray = getStringFromCIMProperty(delims, cimPropertyPortWWN);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PortWWN "+portWWNArray);

				CIMProperty cimPropertyLoopID = instance.getProperty("LoopID");
				long loopIDArray = getLongFromCIMProperty(delims, cimPropertyLoopID);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LoopID "+String.valueOf(loopIDArray));

				CIMProperty cimPropertyPortID = instance.getProperty("PortID");
				String portIDArray = getStringFromCIMProperty(delims, cimPropertyPortID);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PortID "+portIDArray);

				CIMProperty cimPropertyVersion = instance.getProperty("Version");
				int versionArray = getIntegerFromCIMProperty(delims, cimPropertyVersion);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Version "+String.valueOf(versionArray));

				CIMProperty cimPropertyDeviceIdx = instance.getProperty("DeviceIdx");
				long deviceIdxArray = getLongFromCIMProperty(delims, cimPropertyDeviceIdx);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeviceIdx "+String.valueOf(deviceIdxArray));

				CIMProperty cimPropertyDeviceType = instance.getProperty("DeviceType");
				String deviceTypeArray = getStringFromCIMProperty(delims, cimPropertyDeviceType);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeviceType "+deviceTypeArray);

				CIMProperty cimPropertyCongestionAlarm = instance.getProperty("CongestionAlarm");
				long congestionAlarmArray = getLongFromCIMProperty(delims, cimPropertyCongestionAlarm);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result CongestionAlarm "+String.valueOf(congestionAlarmArray));

				CIMProperty cimPropertyCongestionWarning = instance.getProperty("CongestionWarning");
				long congestionWarningArray = getLongFromCIMProperty(delims, cimPropertyCongestionWarning);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result CongestionWarning "+String.valueOf(congestionWarningArray));

				CIMProperty cimPropertyClearedCongestion = instance.getProperty("ClearedCongestion");
				long clearedCongestionArray = getLongFromCIMProperty(delims, cimPropertyClearedCongestion);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ClearedCongestion "+String.valueOf(clearedCongestionArray));

				CIMProperty cimPropertyThrottledDown = instance.getProperty("ThrottledDown");
				long throttledDownArray = getLongFromCIMProperty(delims, cimPropertyThrottledDown);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ThrottledDown "+String.valueOf(throttledDownArray));

				CIMProperty cimPropertyThrottledUp = instance.getProperty("ThrottledUp");
				long throttledUpArray = getLongFromCIMProperty(delims, cimPropertyThrottledUp);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ThrottledUp "+String.valueOf(throttledUpArray));

				CIMProperty cimPropertyReturnedBusy = instance.getProperty("ReturnedBusy");
				long returnedBusyArray = getLongFromCIMProperty(delims, cimPropertyReturnedBusy);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result ReturnedBusy "+String.valueOf(returnedBusyArray));

				CIMProperty cimPropertyBottomedOut = instance.getProperty("BottomedOut");
				long bottomedOutArray = getLongFromCIMProperty(delims, cimPropertyBottomedOut);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result BottomedOut "+String.valueOf(bottomedOutArray));

				CIMProperty cimPropertyLinkFailureCount = instance.getProperty("LinkFailureCount");
				long linkFailureCountArray = getLongFromCIMProperty(delims, cimPropertyLinkFailureCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkFailureCount "+String.valueOf(linkFailureCountArray));

				CIMProperty cimPropertyLinkUnknownEvent = instance.getProperty("LinkUnknownEvent");
				long linkUnknownEventArray = getLongFromCIMProperty(delims, cimPropertyLinkUnknownEvent);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkUnknownEvent "+String.valueOf(linkUnknownEventArray));

				CIMProperty cimPropertyLossOfSyncCount = instance.getProperty("LossOfSyncCount");
				long lossOfSyncCountArray = getLongFromCIMProperty(delims, cimPropertyLossOfSyncCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LossOfSyncCount "+String.valueOf(lossOfSyncCountArray));

				CIMProperty cimPropertyLossOfSignalCount = instance.getProperty("LossOfSignalCount");
				long lossOfSignalCountArray = getLongFromCIMProperty(delims, cimPropertyLossOfSignalCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LossOfSignalCount "+String.valueOf(lossOfSignalCountArray));

				CIMProperty cimPropertyPrimitiveSeqProtocolErrorCount = instance.getProperty("PrimitiveSeqProtocolErrorCount");
				long primitiveSeqProtocolErrorCountArray = getLongFromCIMProperty(delims, cimPropertyPrimitiveSeqProtocolErrorCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PrimitiveSeqProtocolErrorCount "+String.valueOf(primitiveSeqProtocolErrorCountArray));

				CIMProperty cimPropertyInvalidTransmissionWordCount = instance.getProperty("InvalidTransmissionWordCount");
				long invalidTransmissionWordCountArray = getLongFromCIMProperty(delims, cimPropertyInvalidTransmissionWordCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result InvalidTransmissionWordCount "+String.valueOf(invalidTransmissionWordCountArray));

				CIMProperty cimPropertyInvalidCRCCount = instance.getProperty("InvalidCRCCount");
				long invalidCRCCountArray = getLongFromCIMProperty(delims, cimPropertyInvalidCRCCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result InvalidCRCCount "+String.valueOf(invalidCRCCountArray));

				CIMProperty cimPropertyLinkDeviceSpecificEvent = instance.getProperty("LinkDeviceSpecificEvent");
				long linkDeviceSpecificEventArray = getLongFromCIMProperty(delims, cimPropertyLinkDeviceSpecificEvent);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result LinkDeviceSpecificEvent "+String.valueOf(linkDeviceSpecificEventArray));

				CIMProperty cimPropertyDeliveryFailureUnknown = instance.getProperty("DeliveryFailureUnknown");
				long deliveryFailureUnknownArray = getLongFromCIMProperty(delims, cimPropertyDeliveryFailureUnknown);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryFailureUnknown "+String.valueOf(deliveryFailureUnknownArray));

				CIMProperty cimPropertyDeliveryTimeout = instance.getProperty("DeliveryTimeout");
				long deliveryTimeoutArray = getLongFromCIMProperty(delims, cimPropertyDeliveryTimeout);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryTimeout "+String.valueOf(deliveryTimeoutArray));

				CIMProperty cimPropertyDeliveryUnableToRoute = instance.getProperty("DeliveryUnableToRoute");
				long deliveryUnableToRouteArray = getLongFromCIMProperty(delims, cimPropertyDeliveryUnableToRoute);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryUnableToRoute "+String.valueOf(deliveryUnableToRouteArray));

				CIMProperty cimPropertyDeliveryFailureDeviceSpecific = instance.getProperty("DeliveryFailureDeviceSpecific");
				long deliveryFailureDeviceSpecificArray = getLongFromCIMProperty(delims, cimPropertyDeliveryFailureDeviceSpecific);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result DeliveryFailureDeviceSpecific "+String.valueOf(deliveryFailureDeviceSpecificArray));

				CIMProperty cimPropertyPeerCongestionClear = instance.getProperty("PeerCongestionClear");
				long peerCongestionClearArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionClear);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionClear "+String.valueOf(peerCongestionClearArray));

				CIMProperty cimPropertyPeerCongestionLostCredit = instance.getProperty("PeerCongestionLostCredit");
				long peerCongestionLostCreditArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionLostCredit);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionLostCredit "+String.valueOf(peerCongestionLostCreditArray));

				CIMProperty cimPropertyPeerCongestionCreditStall = instance.getProperty("PeerCongestionCreditStall");
				long peerCongestionCreditStallArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionCreditStall);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionCreditStall "+String.valueOf(peerCongestionCreditStallArray));

				CIMProperty cimPropertyPeerCongestionOversubscription = instance.getProperty("PeerCongestionOversubscription");
				long peerCongestionOversubscriptionArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionOversubscription);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionOversubscription "+String.valueOf(peerCongestionOversubscriptionArray));

				CIMProperty cimPropertyPeerCongestionDeviceSpecific = instance.getProperty("PeerCongestionDeviceSpecific");
				long peerCongestionDeviceSpecificArray = getLongFromCIMProperty(delims, cimPropertyPeerCongestionDeviceSpecific);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PeerCongestionDeviceSpecific "+String.valueOf(peerCongestionDeviceSpecificArray));

				CIMProperty cimPropertyPUNClear = instance.getProperty("PUNClear");
				long punClearArray = getLongFromCIMProperty(delims, cimPropertyPUNClear);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PUNClear "+String.valueOf(punClearArray));
				
				CIMProperty cimPropertyPUNCount = instance.getProperty("PUNCount");
				long punCountArray = getLongFromCIMProperty(delims, cimPropertyPUNCount);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result PUNCount "+String.valueOf(punCountArray));

				CIMProperty cimPropertyResult = instance.getProperty("Result");
				int resultArray = getIntegerFromCIMProperty(delims, cimPropertyResult);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Result "+String.valueOf(resultArray));

				CIMProperty cimPropertyMessage = instance.getProperty("Message");
				String messageArray = getStringFromCIMProperty(delims, cimPropertyMessage);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result Message "+messageArray);

				CIMProperty cimPropertyTimeStamp = instance.getProperty("TimeStamp");
				String timeStampArray = getStringFromCIMProperty(delims, cimPropertyTimeStamp);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList result TimeStamp "+timeStampArray);

				// The provider exposes one set of counters per instance, so the list always holds
				// exactly one entry and iCount is fixed at 1.
				FCPortSCMStats[] scmStatsList = new FCPortSCMStats[1];
				portSCMStatsData.setiCount(1);

				logger.log(Level.INFO,"PerformGetSCMRStatisticsList before copying scmStatsList");

				// This loop runs exactly once and fills index 0.
				for (int num = 0; num < 1; num++) {
					FCPortSCMStats scmStats = new FCPortSCMStats();
					res = OK;
					scmStats.setNodeWWN(nodeWWNArray);
					scmStats.setPortWWN(portWWNArray);
					scmStats.setLoopID(loopIDArray);
					scmStats.setPortID(portIDArray);
					scmStats.setVersion(versionArray);
					scmStats.setDeviceIdx(deviceIdxArray);
					scmStats.setDeviceType(deviceTypeArray);
					scmStats.setCongestionAlarm(congestionAlarmArray);
					scmStats.setCongestionWarning(congestionWarningArray);
					scmStats.setClearedCongestion(clearedCongestionArray);
					scmStats.setThrottledDown(throttledDownArray);
					scmStats.setThrottledUp(throttledUpArray);
					scmStats.setReturnedBusy(returnedBusyArray);
					scmStats.setBottomedOut(bottomedOutArray);
					scmStats.setLinkFailureCount(linkFailureCountArray);
					scmStats.setLinkUnknownEvent(linkUnknownEventArray);
					scmStats.setLossOfSyncCount(lossOfSyncCountArray);
					scmStats.setLossOfSignalCount(lossOfSignalCountArray);
					scmStats.setPrimitiveSeqProtocolErrorCount(primitiveSeqProtocolErrorCountArray);
					scmStats.setInvalidTransmissionWordCount(invalidTransmissionWordCountArray);
					scmStats.setInvalidCRCCount(invalidCRCCountArray);
					scmStats.setLinkDeviceSpecificEvent(linkDeviceSpecificEventArray);
					scmStats.setDeliveryFailureUnknown(deliveryFailureUnknownArray);
					scmStats.setDeliveryTimeout(deliveryTimeoutArray);
					scmStats.setDeliveryUnableToRoute(deliveryUnableToRouteArray);
					scmStats.setDeliveryFailureDeviceSpecific(deliveryFailureDeviceSpecificArray);
					scmStats.setPeerCongestionClear(peerCongestionClearArray);
					scmStats.setPeerCongestionLostCredit(peerCongestionLostCreditArray);
					scmStats.setPeerCongestionCreditStall(peerCongestionCreditStallArray);
					scmStats.setPeerCongestionOversubscription(peerCongestionOversubscriptionArray);
					scmStats.setPeerCongestionDeviceSpecific(peerCongestionDeviceSpecificArray);
					scmStats.setPUNClear(punClearArray);
					scmStats.setPUNCount(punCountArray);
					scmStats.setResult(resultArray);
					scmStats.setMessage(messageArray);
					scmStats.setTimeStamp(timeStampArray);

					// Each entry is built from values already read above, so no WBEM call happens
					// inside the loop.
					scmStatsList[num] =  scmStats;
				}
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList before setSCMStatsList");
				// The list is attached only after every property has been read. An exception
				// before this point leaves no list set.
				portSCMStatsData.setSCMStatsList(scmStatsList);
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList after setSCMStatsList");
			}
			else {
				res = NO_DATA;
				logger.log(Level.INFO,"PerformGetSCMRStatisticsList no data recieved from CIM provider.");
			}
		} catch (Exception e) {
			res = NO_DATA;
			logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList throws exception : "+e.getMessage()+" caused by: "+e.getCause());
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			logger.log(Level.SEVERE,"PerformGetSCMRStatisticsList exception printStackTrace : "+errors.toString());
		}
		// On every path that reaches here, the status on portSCMStatsData equals the returned
		// value.
		portSCMStatsData.setStatus(res);
		logger.log(Level.INFO,"PerformGetSCMRStatisticsList exit with res " + String.valueOf(res) );
		return res;
	}

	/**
	 * Returns null, and no status, when no WBEM client can be obtained or instanceIDIn is null or
	 * empty. Otherwise it returns a list whose status is the outcome code. 101 means no matching
	 * RenneMexFC_Port_SCMStats instance was found, 102 means enumeration failed, and any other value
	 * comes from PerformGetSCMRStatisticsList.
	 */
	@Override
	public FcPortSCMStatsList GetSCMRStatisticsList(String sessionId, String morStr, String urlStr, String instanceIDIn, String targetPortWWN) {
		WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
		if(client == null)  {
			logger.log(Level.SEVERE,"Error: Cannot create Client for GetSCMRStatisticsList!");
			return null;
		}
		// Both the null check and the empty check must pass before any WBEM request is sent.
		if(instanceIDIn != null && !instanceIDIn.isEmpty())  {
			final int bSucceeded = 0;

			int res = bSucceeded;
			boolean bFound = false;
			// Instances are matched by comparing their InstanceID with this fixed name, not with
			// instanceIDIn. instanceIDIn is only passed on as a method argument.
			String classInstanceId = "RenneMexFC_Port_SCMStats";

			// retVal is built before the request so that a status can be set on it even when
			// enumeration fails.
			FcPortSCMStatsList retVal = new FcPortSCMStatsList(instanceIDIn);

			try {
				// The enumeration runs in the rennemex/cimv2 namespace.
				CloseableIterator<CIMInstance> instances = client.enumerateInstances(getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port_SCMStats", "rennemex/cimv2"),false,false, false, null);
				CIMInstance rp=null;

				CIMArgument[] outArgs = new CIMArgument[2];
				CIMArgument[] inArgs = new CIMArgument[2];
				inArgs[0] = new CIMArgument("FCPort_InstanceID",CIMDataType.STRING_T, instanceIDIn);
				inArgs[1] = new CIMArgument("PortWWPN",CIMDataType.STRING_T, targetPortWWN);

				while(instances.hasNext()) {
					rp = instances.next();
					CIMProperty cimProperty = rp.getProperty("InstanceID");
					String thisInstanceId = (String)cimProperty.getValue();
					// The comparison ignores case. Only the first matching instance is used, and
					// the loop stops there.
					if(thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
						// The outcome is carried by retVal's status, so the return value is not
						// needed here.
						PerformGetSCMRStatisticsList(client, rp, targetPortWWN, retVal);
						bFound = true;
						break;
					}
				}
				// Without a match the status is set to 101 and no statistics are fetched.
				if(!bFound) {
					retVal.setStatus(101);
					logger.log(Level.INFO,"GetSCMRStatisticsList instance id was never found");
				}
				instances.close();
			}
			catch(WBEMException e) {
				retVal.setStatus(102);
				logger.log(Level.SEVERE,"GetSCMRStatisticsList instances exception..."+e.getMessage());
			}
			// The client is closed on both the normal path and the WBEMException path before
			// retVal is returned.
			client.close();
			return retVal;
		}
		logger.log(Level.SEVERE,"Error: cimInstance id is null or empty for GetSCMRStatisticsList!");
		// The client is closed here because it was opened before the instanceIDIn check.
		client.close();
		return null;
	}
}
