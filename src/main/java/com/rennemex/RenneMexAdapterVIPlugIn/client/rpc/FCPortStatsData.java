/*
 * Flat set of per-port counters returned in one object; iErrorCode carries the call's outcome, and
 * every counter keeps 0 until assigned.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * FC port statistics, including the SCM congestion counters.
 */
public class FCPortStatsData implements IsSerializable {
	public int iErrorCode;
	public int ControllerErrorCount;
	public int DeviceErrorCount;
	public int IOCount;
	public int MegabyteCount;
	public int LipResetCount;
	public int InterruptCount;
	public int LinkFailureCount;
	public int LossOfSyncCount;
	public int LossOfSignalCount;
	public int PrimitiveSeqProtocolErrorCount;
	public int InvalidTransmissionWordCount;
	public int InvalidCRCCount;
	public int DeliveryFailureUnknown;
	public int DeliveryTimeout;
	public int DeliveryUnableToRoute;
	public int DeliveryFailureDeviceSpecific;
	public int PeerCongestionClear;
	public int PeerCongestionLostCredit;
	public int PeerCongestionCreditStall;
	public int PeerCongestionOversubscription;
	public int PeerCongestionDeviceSpecific;
	/**
	 * These two congestion fields are long, unlike the int counters around them, so they can hold
	 * values beyond the int limit of 2147483647.
	 */
	public long CongestionAlarm;
	public long CongestionWarning;
	public int LinkUnknownEvent;
	public int LinkDeviceSpecificEvent;

	public FCPortStatsData() {
	}
}
