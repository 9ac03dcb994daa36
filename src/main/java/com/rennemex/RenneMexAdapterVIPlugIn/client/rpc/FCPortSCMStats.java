/*
 * Holds one snapshot of SCM counters, keyed by WWNs, a loop id and a port id, together with a
 * result code, message and time stamp, as a GWT RPC object with getters and setters. Each field
 * gets its default of 0 or the empty string from its initializer, which runs before every
 * constructor body. The copy constructor gives a caller an independent snapshot: every field is a
 * primitive or an immutable String, so later setter calls on either object do not affect the
 * other.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCPortSCMStats implements IsSerializable {

	/**
	 * Leaves every field at its initializer default. GWT RPC needs a no-argument constructor to
	 * rebuild the object on the receiving side.
	 */
	public FCPortSCMStats() {
	}
	
	/**
	 * Sets only PortWWN, and the other fields keep their defaults. Passing null stores null, so
	 * getPortWWN then returns null instead of an empty string.
	 */
	public FCPortSCMStats(String portWWN){
		this.PortWWN = portWWN;
	}
	//Constructor to clone a SCM Stat object
	public FCPortSCMStats(FCPortSCMStats copyFrom){
		this.NodeWWN = copyFrom.NodeWWN;
		this.PortWWN = copyFrom.PortWWN;
		this.LoopID = copyFrom.LoopID;
		this.PortID = copyFrom.PortID;
		this.Version = copyFrom.Version;
		this.DeviceIdx = copyFrom.DeviceIdx;
		this.DeviceType= copyFrom.DeviceType;
		this.CongestionAlarm = copyFrom.CongestionAlarm;
		this.CongestionWarning = copyFrom.CongestionWarning;
		this.ClearedCongestion = copyFrom.ClearedCongestion;
		this.ThrottledDown  = copyFrom.ThrottledDown;
		this.ThrottledUp = copyFrom.ThrottledUp;
		this.ReturnedBusy = copyFrom.ReturnedBusy;
		this.BottomedOut = copyFrom.BottomedOut;
		this.LinkFailureCount = copyFrom.LinkFailureCount;
		this.LinkUnknownEvent = copyFrom.LinkUnknownEvent;
		this.LossOfSyncCount = copyFrom.LossOfSyncCount;
		this.LossOfSignalCount= copyFrom.LossOfSignalCount;
		this.PrimitiveSeqProtocolErrorCount= copyFrom.PrimitiveSeqProtocolErrorCount;
		this.InvalidTransmissionWordCount = copyFrom.InvalidTransmissionWordCount;
		this.InvalidCRCCount = copyFrom.InvalidCRCCount;
		this.LinkDeviceSpecificEvent = copyFrom.LinkDeviceSpecificEvent;
		this.DeliveryFailureUnknown = copyFrom.DeliveryFailureUnknown;
		this.DeliveryTimeout = copyFrom.DeliveryTimeout;
		this.DeliveryUnableToRoute = copyFrom.DeliveryUnableToRoute;
		this.DeliveryFailureDeviceSpecific = copyFrom.DeliveryFailureDeviceSpecific;
		this.PeerCongestionClear = copyFrom.PeerCongestionClear;
		this.PeerCongestionLostCredit = copyFrom.PeerCongestionLostCredit;
		this.PeerCongestionCreditStall = copyFrom.PeerCongestionCreditStall;
		this.PeerCongestionOversubscription = copyFrom.PeerCongestionOversubscription;
		this.PeerCongestionDeviceSpecific = copyFrom.PeerCongestionDeviceSpecific;
		this.PUNClear = copyFrom.PUNClear;
		this.PUNCount = copyFrom.PUNCount;
		this.Result = copyFrom.Result;
		this.Message = copyFrom.Message;
		this.TimeStamp = copyFrom.TimeStamp;
	}
	
	/**
	 * The fields are package-private, so other classes in this package can write them directly
	 * without going through the setters. GWT RPC still serializes them because they are neither
	 * transient nor final.
	 */
	long LoopID= 0;
	String PortID = "";
	String NodeWWN= "";
	String PortWWN= "";
	/**
	 * Version is the only int among the numeric fields; the counters and ids are all long.
	 */
	int Version = 0;
	long DeviceIdx = 0;
	String DeviceType= "";
	/**
	 * The three congestion counts and the throttle, busy and bottomed-out counts below start at 0,
	 * so a fresh object reports zero activity until a setter or the copy constructor fills them.
	 */
	long CongestionAlarm= 0;
	long CongestionWarning= 0;
	long ClearedCongestion= 0;
	long ThrottledDown= 0;
	long ThrottledUp= 0;
	long ReturnedBusy= 0;
	long BottomedOut= 0;
	/**
	 * The link counters are stored exactly as supplied. This class never accumulates or subtracts
	 * them, so whether a value is a running total or a delta is decided by whoever sets it.
	 */
	long LinkFailureCount= 0;
	long LinkUnknownEvent= 0;
	long LossOfSyncCount= 0;
	long LossOfSignalCount= 0;
	long PrimitiveSeqProtocolErrorCount= 0;
	long InvalidTransmissionWordCount= 0;
	long InvalidCRCCount= 0;
	long LinkDeviceSpecificEvent= 0;
	/**
	 * The delivery and peer-congestion groups follow the same pattern: plain long values with no
	 * relation enforced between them. For example, PeerCongestionClear may exceed the other peer
	 * counts.
	 */
	long DeliveryFailureUnknown= 0;
	long DeliveryTimeout= 0;
	long DeliveryUnableToRoute= 0;
	long DeliveryFailureDeviceSpecific= 0;
	long PeerCongestionClear= 0;
	long PeerCongestionLostCredit= 0;
	long PeerCongestionCreditStall= 0;
	long PeerCongestionOversubscription= 0;
	long PeerCongestionDeviceSpecific= 0;
	long PUNClear= 0;
	long PUNCount= 0;
	/**
	 * Result is a long code that nothing here interprets. Message and TimeStamp are free text, and
	 * TimeStamp is not parsed or checked for format.
	 */
	long Result= 0;
	String Message= "";
	String TimeStamp= "";

	
	/**
	 * Getters return the stored value directly. For String fields that is the same immutable
	 * instance, so handing it out lets no caller alter this object.
	 */
	public int getVersion() {
		return Version;
	}
	/**
	 * Setters store the argument unchanged, with no range or null check. For example,
	 * setVersion(-1) leaves Version at -1, and a null string is kept as null.
	 */
	public void setVersion(int version) {
		Version = version;
	}
	
	
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public long getLoopID() {
		return LoopID;
	}
	/**
	 * LoopID is a long, so values wider than an int are held without loss.
	 */
	public void setLoopID(long loopID) {
		LoopID = loopID;
	}
	public String getPortID() {
		return PortID;
	}
	public void setPortID(String portID) {
		PortID = portID;
	}
	public String getNodeWWN() {
		return NodeWWN;
	}
	public void setNodeWWN(String nodeWWN) {
		NodeWWN = nodeWWN;
	}
	public String getPortWWN() {
		return PortWWN;
	}
	/**
	 * Replaces the key given to the String constructor. Nothing checks its format or case, so two
	 * snapshots of one port can carry differently written WWNs.
	 */
	public void setPortWWN(String portWWN) {
		PortWWN = portWWN;
	}
	public long getDeviceIdx() {
		return DeviceIdx;
	}
	public void setDeviceIdx(long deviceIdx) {
		DeviceIdx = deviceIdx;
	}
	public String getDeviceType() {
		return DeviceType;
	}
	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}
	public long getCongestionAlarm() {
		return CongestionAlarm;
	}
	public void setCongestionAlarm(long congestionAlarm) {
		CongestionAlarm = congestionAlarm;
	}
	public long getCongestionWarning() {
		return CongestionWarning;
	}
	public void setCongestionWarning(long congestionWarning) {
		CongestionWarning = congestionWarning;
	}
	public long getClearedCongestion() {
		return ClearedCongestion;
	}
	public void setClearedCongestion(long clearedCongestion) {
		ClearedCongestion = clearedCongestion;
	}
	/**
	 * The throttle pair is stored independently: setting ThrottledDown does not change
	 * ThrottledUp, and nothing computes a net value from them.
	 */
	public long getThrottledDown() {
		return ThrottledDown;
	}
	public void setThrottledDown(long throttledDown) {
		ThrottledDown = throttledDown;
	}
	public long getThrottledUp() {
		return ThrottledUp;
	}
	public void setThrottledUp(long throttledUp) {
		ThrottledUp = throttledUp;
	}
	public long getReturnedBusy() {
		return ReturnedBusy;
	}
	public void setReturnedBusy(long returnedBusy) {
		ReturnedBusy = returnedBusy;
	}
	public long getBottomedOut() {
		return BottomedOut;
	}
	public void setBottomedOut(long bottomedOut) {
		BottomedOut = bottomedOut;
	}
	/**
	 * Each link counter has its own getter and setter pair, and none of them reads or changes any
	 * other field.
	 */
	public long getLinkFailureCount() {
		return LinkFailureCount;
	}
	public void setLinkFailureCount(long linkFailureCount) {
		LinkFailureCount = linkFailureCount;
	}
	public long getLinkUnknownEvent() {
		return LinkUnknownEvent;
	}
	public void setLinkUnknownEvent(long linkUnknownEvent) {
		LinkUnknownEvent = linkUnknownEvent;
	}
	public long getLossOfSyncCount() {
		return LossOfSyncCount;
	}
	public void setLossOfSyncCount(long lossOfSyncCount) {
		LossOfSyncCount = lossOfSyncCount;
	}
	public long getLossOfSignalCount() {
		return LossOfSignalCount;
	}
	public void setLossOfSignalCount(long lossOfSignalCount) {
		LossOfSignalCount = lossOfSignalCount;
	}
	public long getPrimitiveSeqProtocolErrorCount() {
		return PrimitiveSeqProtocolErrorCount;
	}
	public void setPrimitiveSeqProtocolErrorCount(long primitiveSeqProtocolErrorCount) {
		PrimitiveSeqProtocolErrorCount = primitiveSeqProtocolErrorCount;
	}
	public long getInvalidTransmissionWordCount() {
		return InvalidTransmissionWordCount;
	}
	public void setInvalidTransmissionWordCount(long invalidTransmissionWordCount) {
		InvalidTransmissionWordCount = invalidTransmissionWordCount;
	}
	public long getInvalidCRCCount() {
		return InvalidCRCCount;
	}
	public void setInvalidCRCCount(long invalidCRCCount) {
		InvalidCRCCount = invalidCRCCount;
	}
	public long getLinkDeviceSpecificEvent() {
		return LinkDeviceSpecificEvent;
	}
	public void setLinkDeviceSpecificEvent(long linkDeviceSpecificEvent) {
		LinkDeviceSpecificEvent = linkDeviceSpecificEvent;
	}
	public long getDeliveryFailureUnknown() {
		return DeliveryFailureUnknown;
	}
	public void setDeliveryFailureUnknown(long deliveryFailureUnknown) {
		DeliveryFailureUnknown = deliveryFailureUnknown;
	}
	public long getDeliveryTimeout() {
		return DeliveryTimeout;
	}
	public void setDeliveryTimeout(long deliveryTimeout) {
		DeliveryTimeout = deliveryTimeout;
	}
	public long getDeliveryUnableToRoute() {
		return DeliveryUnableToRoute;
	}
	public void setDeliveryUnableToRoute(long deliveryUnableToRoute) {
		DeliveryUnableToRoute = deliveryUnableToRoute;
	}
	/**
	 * The device-specific counts for delivery, link and peer congestion are separate fields.
	 * Updating one leaves the others at their current values.
	 */
	public long getDeliveryFailureDeviceSpecific() {
		return DeliveryFailureDeviceSpecific;
	}
	public void setDeliveryFailureDeviceSpecific(long deliveryFailureDeviceSpecific) {
		DeliveryFailureDeviceSpecific = deliveryFailureDeviceSpecific;
	}
	public long getPeerCongestionClear() {
		return PeerCongestionClear;
	}
	public void setPeerCongestionClear(long peerCongestionClear) {
		PeerCongestionClear = peerCongestionClear;
	}
	public long getPeerCongestionLostCredit() {
		return PeerCongestionLostCredit;
	}
	public void setPeerCongestionLostCredit(long peerCongestionLostCredit) {
		PeerCongestionLostCredit = peerCongestionLostCredit;
	}
	public long getPeerCongestionCreditStall() {
		return PeerCongestionCreditStall;
	}
	public void setPeerCongestionCreditStall(long peerCongestionCreditStall) {
		PeerCongestionCreditStall = peerCongestionCreditStall;
	}
	public long getPeerCongestionOversubscription() {
		return PeerCongestionOversubscription;
	}
	public void setPeerCongestionOversubscription(
			long peerCongestionOversubscription) {
		PeerCongestionOversubscription = peerCongestionOversubscription;
	}
	public long getPeerCongestionDeviceSpecific() {
		return PeerCongestionDeviceSpecific;
	}
	public void setPeerCongestionDeviceSpecific(long peerCongestionDeviceSpecific) {
		PeerCongestionDeviceSpecific = peerCongestionDeviceSpecific;
	}
	/**
	 * PUNClear and PUNCount are independent longs, and no check ties one to the other.
	 */
	public long getPUNClear() {
		return PUNClear;
	}
	public void setPUNClear(long punClear) {
		PUNClear = punClear;
	}
	public long getPUNCount() {
		return PUNCount;
	}
	public void setPUNCount(long punCount) {
		PUNCount = punCount;
	}
	public long getResult() {
		return Result;
	}
	/**
	 * Any long is accepted as the result code, including negative values.
	 */
	public void setResult(long result) {
		Result = result;
	}

	public String getTimeStamp() {
		return TimeStamp;
	}

	/**
	 * Stored as given. Comparing snapshots by time means parsing this text yourself, because no
	 * ordering is defined here.
	 */
	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}
	
}
