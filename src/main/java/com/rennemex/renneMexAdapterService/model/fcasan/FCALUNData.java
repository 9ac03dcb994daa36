/*
 * Wraps an FCALun entry with getters and setters that read and write its fields in place, so any
 * change is visible to every holder of the same entry. The constructor only stores the reference
 * and builds no collections. A null entry is therefore accepted here and fails with
 * NullPointerException at the first accessor call. Long fields are exchanged as decimal strings,
 * while booleans, ints and string fields pass through unchanged.
 */
package com.rennemex.renneMexAdapterService.model.fcasan;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FCALun;

public class FCALUNData {
	private FCALun entry;

	public FCALUNData(FCALun entry) {
		this.entry = entry;
	}

	//Accessors for FCALun class
	//
	public String getInstanceId() {
		// Returns the long instance id in decimal, so 42 reads as "42", and setInstanceId("42")
		// stores it back. Null, "0x2A" or "42 " throw NumberFormatException and leave the field as
		// it was.
		return Long.toString(entry.m_lInstanceId);
	}

	public void setInstanceId(String value) {
		this.entry.m_lInstanceId = Long.parseLong(value);
	}

	public boolean getbSANLun() {
		return entry.m_bSANLun;
	}

	public void setbSANLun(boolean value) {
		this.entry.m_bSANLun = value;
	}

	public boolean getbOnline() {
		return entry.m_bOnline;
	}

	public void setbOnline(boolean value) {
		this.entry.m_bOnline = value;
	}

	public boolean getbMapped() {
		return entry.m_bMapped;
	}

	public void setbMapped(boolean value) {
		this.entry.m_bMapped = value;
	}

	public boolean getbCached() {
		return entry.m_bCached;
	}

	public void setbCached(boolean value) {
		this.entry.m_bCached = value;
	}

	public boolean getbMirrored() {
		return entry.m_bMirrored;
	}

	public void setbMirrored(boolean value) {
		this.entry.m_bMirrored = value;
	}

	public int getiLUNNumber() {
		return entry.m_iLUNNumber;
	}

	public void setiLUNNumber(int value) {
		this.entry.m_iLUNNumber = value;
	}

	public int getiLUNType() {
		return entry.m_iLUNType;
	}

	public void setiLUNType(int value) {
		this.entry.m_iLUNType = value;
	}

	public int getiMirrorState() {
		return entry.m_iMirrorState;
	}

	public void setiMirrorState(int value) {
		this.entry.m_iMirrorState = value;
	}

	public int getiCacheState() {
		return entry.m_iCacheState;
	}

	public void setiCacheState(int value) {
		this.entry.m_iCacheState = value;
	}

	public int getiCacheMode() {
		return entry.m_iCacheMode;
	}

	public void setiCacheMode(int value) {
		this.entry.m_iCacheMode = value;
	}

	/**
	 * Reads m_iLunSize through Long.toString, so the size travels as a decimal string like the
	 * other long fields; a size of 10737418240 reads as "10737418240".
	 */
	public String getlLunSize() {
		return Long.toString(entry.m_iLunSize);
	}

	public void setlLunSize(String value) {
		this.entry.m_iLunSize = Long.parseLong(value);
	}

	public String getlMaxCacheBytes() {
		return Long.toString(entry.m_lMaxCacheBytes);
	}

	public void setlMaxCacheBytes(String value) {
		this.entry.m_lMaxCacheBytes = Long.parseLong(value);
	}

	public int getiMaxReadSizeToBeCached() {
		return entry.m_iMaxReadSizeToBeCached;
	}

	/**
	 * Sizes are stored exactly as given, with no range check, so nothing here stops a negative
	 * size or a minimum above its matching maximum.
	 */
	public void setiMaxReadSizeToBeCached(int value) {
		this.entry.m_iMaxReadSizeToBeCached = value;
	}

	public int getiMinReadSizeToBeCached() {
		return entry.m_iMinReadSizeToBeCached;
	}

	public void setiMinReadSizeToBeCached(int value) {
		this.entry.m_iMinReadSizeToBeCached = value;
	}

	public int getiMaxWriteSizeToBeCached() {
		return entry.m_iMaxWriteSizeToBeCached;
	}

	public void setiMaxWriteSizeToBeCached(int value) {
		this.entry.m_iMaxWriteSizeToBeCached = value;
	}

	public int getiMinWriteSizeToBeCached() {
		return entry.m_iMinWriteSizeToBeCached;
	}

	public void setiMinWriteSizeToBeCached(int value) {
		this.entry.m_iMinWriteSizeToBeCached = value;
	}

	/**
	 * The default sizes are separate fields: setting a current limit does not change its default,
	 * and setting a default does not change the current limit.
	 */
	public int getiDefaultMaxReadSizeToBeCached() {
		return entry.m_iDefaultMaxReadSizeToBeCached;
	}

	public void setiDefaultMaxReadSizeToBeCached(int value) {
		this.entry.m_iDefaultMaxReadSizeToBeCached = value;
	}

	public int getiDefaultMinReadSizeToBeCached() {
		return entry.m_iDefaultMinReadSizeToBeCached;
	}

	public void setiDefaultMinReadSizeToBeCached(int value) {
		this.entry.m_iDefaultMinReadSizeToBeCached = value;
	}

	public int getiDefaultMaxWriteSizeToBeCached() {
		return entry.m_iDefaultMaxWriteSizeToBeCached;
	}

	public void setiDefaultMaxWriteSizeToBeCached(int value) {
		this.entry.m_iDefaultMaxWriteSizeToBeCached = value;
	}

	public int getiDefaultMinWriteSizeToBeCached() {
		return entry.m_iDefaultMinWriteSizeToBeCached;
	}

	public void setDefaultMinWriteSizeToBeCached(int value) {
		this.entry.m_iDefaultMinWriteSizeToBeCached = value;
	}

	/**
	 * State flags travel as a signed decimal string, so a value with bit 63 set reads as negative,
	 * and the setter rejects hex text with NumberFormatException.
	 */
	public String getlLunStateFlags() {
		return Long.toString(entry.m_lLunStateFlags);
	}

	public void setlLunStateFlags(String value) {
		this.entry.m_lLunStateFlags = Long.parseLong(value);
	}

	public String getWWNUniqueNumber() {
		return entry.m_sWWNUniqueNumber;
	}

	public void setWWNUniqueNumber(String value) {
		this.entry.m_sWWNUniqueNumber = value;
	}

	public String getCachedAdapter() {
		return entry.m_sCachedAdapter;
	}

	public void setCachedAdapter(String value) {
		this.entry.m_sCachedAdapter = value;
	}

	public String getMirrorCachedAdapter() {
		return entry.m_sMirrorCachedAdapter;
	}

	public void setMirrorCachedAdapter(String value) {
		this.entry.m_sMirrorCachedAdapter = value;
	}

	/**
	 * This string is stored apart from m_iLunSize and is never parsed, so setting one does not
	 * update the other.
	 */
	public String getLunSizeStr() {
		return entry.m_sLunSizeStr;
	}

	public void setLunSizeStr(String value) {
		this.entry.m_sLunSizeStr = value;
	}

	public String getLunAlias() {
		return entry.m_sLunAlias;
	}

	public void setLunAlias(String value) {
		this.entry.m_sLunAlias = value;
	}

	public String getDisplayName() {
		return entry.m_DisplayName;
	}

	public void setDisplayName(String value) {
		this.entry.m_DisplayName = value;
	}

}
