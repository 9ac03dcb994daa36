/*
 * Describes one LUN: size, online, mapped and cached flags, cache size limits and their defaults,
 * cache and mirror state, and the adapter ids tied to caching and mirroring. Entries link through
 * next into a singly linked list.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.AdapterConstants;

public class FCALUNEntry implements IsSerializable {
	/**
	 * A long instance id, unlike the char-array ids used by the other types in this package.
	 */
	public long m_lInstanceId;
	public char[] m_acTargetInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public boolean m_bSANLun;
	public char[] m_acLUNWWNUniqueNumber = new char[64];
	public int m_iLUNNumber;
	public int m_iLUNType;
	public long m_lLunSize;
	public boolean m_bOnline;
	public boolean m_bMapped;
	public boolean m_bCached;
	public long m_lMaxCacheBytes;
	public int m_iMaxReadSizeToBeCached;
	public int m_iMinReadSizeToBeCached;
	public int m_iMaxWriteSizeToBeCached;
	public int m_iMinWriteSizeToBeCached;
	public int m_iDefaultMaxReadSizeToBeCached;
	public int m_iDefaultMinReadSizeToBeCached;
	public int m_iDefaultMaxWriteSizeToBeCached;
	public int m_iDefaultMinWriteSizeToBeCached;
	public char[] m_acCachedAdapterInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int m_iCacheState;
	public int m_iCacheMode;
	public boolean m_bMirrored;
	public char[] m_acCachedMirrorAdapterInstanceId = new char[AdapterConstants.INSTANCE_ID_SIZE];
	public int m_iMirrorState;
	public long m_lLunStateFlags;
	public char[] m_acSymbolicName = new char[64];

	public FCALUNEntry next;

	/**
	 * Sets m_lInstanceId to 0, which is already its default, and replaces the five char buffers
	 * with zero-length arrays; booleans stay false and ints stay 0.
	 */
	public FCALUNEntry (){
		m_lInstanceId = 0;
		m_acTargetInstanceId	= "".toCharArray(); ;
		m_acLUNWWNUniqueNumber  = "".toCharArray(); ;
		m_acCachedAdapterInstanceId = "".toCharArray(); ;
		m_acCachedMirrorAdapterInstanceId = "".toCharArray(); ;
		m_acSymbolicName = "".toCharArray();

		next = null;
	}
}
