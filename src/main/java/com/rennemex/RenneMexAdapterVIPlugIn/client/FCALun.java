/*
 * Holds one LUN's state as a plain record: the constructor copies each value into public fields
 * and derives two display strings from them. The name shown for the LUN comes from the alias when
 * one is set and otherwise from the LUN number. The size string is built only for positive sizes.
 * The state bitmask is stored alongside separate boolean flags, and a named single-bit constant is
 * given for each bit position so the mask can be tested.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

public class FCALun 
{
	public String 	m_sWWNUniqueNumber = "";
	public long 	m_lInstanceId = 0;
	public boolean 	m_bSANLun = false;
	public boolean 	m_bOnline = false;
	public boolean 	m_bMapped = false;
	public boolean 	m_bCached = false;
	public boolean 	m_bMirrored = false;
	public int  	m_iLUNNumber = 0;
	public int		m_iLUNType = 0;
	public int      m_iMirrorState = 0;
	public int      m_iCacheState = 0;
	public int      m_iCacheMode = 0;
	public long     m_iLunSize = 0;
	public long     m_lMaxCacheBytes = 0;
	
	public int 		m_iMaxReadSizeToBeCached = 0;
	public int 		m_iMinReadSizeToBeCached = 0;
	public int 		m_iMaxWriteSizeToBeCached = 0;
	public int 		m_iMinWriteSizeToBeCached = 0;
	
	public int 	m_iDefaultMaxReadSizeToBeCached = 0;
	public int 	m_iDefaultMinReadSizeToBeCached = 0;
	public int 	m_iDefaultMaxWriteSizeToBeCached = 0;
	public int 	m_iDefaultMinWriteSizeToBeCached = 0;
	
	public String 	m_sCachedAdapter = "";
	public String 	m_sMirrorCachedAdapter = "";
	public String 	m_sLunSizeStr = "0 Byte";
	public String 	m_sLunAlias = "";
	/**
	 * Name to show for the LUN, set once in the constructor from the alias or the LUN number.
	 */
	public String	m_DisplayName = "";
	/**
	 * Bitmask of the KISA_LUN_STATE_BIT_* values below, stored exactly as passed to the
	 * constructor.
	 */
	public long 	m_lLunStateFlags = 0;

	
	/**
	 * Each constant is 1L shifted by its bit position, so states combine with | and one is tested
	 * with (m_lLunStateFlags & bit) != 0; for example, flags 0x801 have ONLINE (bit 0) and
	 * LUN_MAPPED (bit 11) set.
	 */
	public final static long KISA_LUN_STATE_BIT_ONLINE = (1L);
	public final static long KISA_LUN_STATE_BIT_UNUSED_1 = (1L << 1);
	public final static long KISA_LUN_STATE_BIT_UNUSED_2 = (1L << 2);
	public final static long KISA_LUN_STATE_BIT_UNUSED_3 = (1L << 3);
	public final static long KISA_LUN_STATE_BIT_UNUSED_4 = (1L << 4);
	public final static long KISA_LUN_STATE_BIT_MAPPING_DISABLED = (1L << 5);
	public final static long KISA_LUN_STATE_BIT_UNUSED_6 = ( 1L << 6);
	public final static long KISA_LUN_STATE_BIT_STORAGE_CONTROLLER_LUN = (1L<<7 );


	public final static long KISA_LUN_STATE_BIT_UNUSED_8 = (1L<<8);
	public final static long KISA_LUN_STATE_BIT_UNUSED_9 = (1L<<9 );
	public final static long KISA_LUN_STATE_BIT_UNUSED_10 = (1L<<10);
	public final static long KISA_LUN_STATE_BIT_LUN_MAPPED = (1L<<11);
	public final static long KISA_LUN_STATE_BIT_DATA_MGMT_LUN = (1L<<12);
	public final static long KISA_LUN_STATE_BIT_UNUSED_13 = (1L<<13);
	public final static long KISA_LUN_STATE_BIT_LOCAL_ISA_LUN = (1L<<14);
	public final static long KISA_LUN_STATE_BIT_REMOTE_ISA_LUN = (1L<<15);
	public final static long KISA_LUN_STATE_BIT_READ_ONLY = (1L<<16);
	public final static long KISA_LUN_STATE_BIT_DELETE_IN_PROGRESS = (1L<<17);
	public final static long KISA_LUN_STATE_BIT_TP_STORAGE_MEDIA_SSD = (1L<<18);
	public final static long KISA_LUN_STATE_BIT_CACHE_STORE = (1L<<19);
	public final static long KISA_LUN_STATE_BIT_UNUSED_20 = (1L << 20);
	public final static long KISA_LUN_STATE_BIT_CACHE_READY = (1L << 21);
	public final static long KISA_LUN_STATE_BIT_MIRROR = (1L << 22);
	public final static long KISA_LUN_STATE_BIT_META_LUN = (1L << 23);

    public final static long KISA_LUN_STATE_BIT_TP_CONTROLLER_LUN = (1L << 24);
    public final static long KISA_LUN_STATE_BIT_TP_BBRAM_EXTENTS = (1L << 25);
    public final static long KISA_LUN_STATE_BIT_LOGICAL_CACHE_POOL_LUN = (1L << 26);
    public final static long KISA_LUN_STATE_BIT_EXTERNAL_CACHE_STORE_LUN = (1L << 27);
    public final static long KISA_LUN_STATE_BIT_NON_ROTATING_MEDIUM = (1L << 28);
    public final static long KISA_LUN_STATE_BIT_UNUSED_29 = (1L << 29);
    public final static long KISA_LUN_STATE_BIT_UNUSED_30 = (1L << 30);
    public final static long KISA_LUN_STATE_BIT_UNUSED_31 = (1 << 31);
	
	
	public FCALun(long instanceId, boolean isSANLun, boolean isOnline, boolean isMapped, boolean isCached, boolean isMirrored, int LunNumber, int LunType, 
			int MirrorState, int CacheState, int CacheMode, long LunSize, long MaxCacheBytes,
			int MaxReadSizeToBeCached, int MinReadSizeToBeCached, int MaxWriteSizeToBeCached, int MinWriteSizeToBeCached,
			int DefaultMaxReadSizeToBeCached, int DefaultMinReadSizeToBeCached, int DefaultMaxWriteSizeToBeCached, int DefaultMinWriteSizeToBeCached, 
			long LunStateFlags, String WWNUniqueNumber, String cachedAdapter, String mirrorAdapter, String alias)
	{
		// Fields are copied one to one, and the booleans such as online and mapped are taken as
		// given rather than derived from LunStateFlags, so the two can disagree if a caller passes
		// them that way.
		m_lInstanceId = instanceId;
		m_bSANLun = isSANLun;
		m_bOnline = isOnline;
		m_bMapped = isMapped;
		m_bCached = isCached;
		m_bMirrored = isMirrored;
		m_iLUNNumber = LunNumber;
		m_iLUNType = LunType;
		m_iMirrorState = MirrorState;
		m_iCacheState = CacheState;
		m_iCacheMode = CacheMode;
		m_iLunSize = LunSize;
		m_lMaxCacheBytes = MaxCacheBytes;
		
		m_iMaxReadSizeToBeCached = MaxReadSizeToBeCached;
		m_iMinReadSizeToBeCached = MinReadSizeToBeCached;
		m_iMaxWriteSizeToBeCached = MaxWriteSizeToBeCached;
		m_iMinWriteSizeToBeCached = MinWriteSizeToBeCached;
		
		
		m_iDefaultMaxReadSizeToBeCached = DefaultMaxReadSizeToBeCached;	
		m_iDefaultMinReadSizeToBeCached = DefaultMinReadSizeToBeCached;
		m_iDefaultMaxWriteSizeToBeCached = DefaultMaxWriteSizeToBeCached;
		m_iDefaultMinWriteSizeToBeCached = DefaultMinWriteSizeToBeCached;
		
		m_lLunStateFlags = LunStateFlags; 
		m_sWWNUniqueNumber = WWNUniqueNumber;
		
		// An alias wins as the display name, and an empty alias gives "LUN " plus the number, e.g.
		// LUN number 7 becomes "LUN 7"; a null alias fails with NullPointerException because
		// isEmpty is called on it.
		m_sLunAlias = alias;
		if (!m_sLunAlias.isEmpty()){
			m_DisplayName = m_sLunAlias;
		}
		else{
			m_DisplayName =  "LUN " + m_iLUNNumber;
		}
		
		m_sCachedAdapter = cachedAdapter;
		m_sMirrorCachedAdapter = mirrorAdapter;
		// Formatting is left to RenneMexAdapterVIPlugIn.convertStorageSizetoString, and a size of
		// zero or less keeps the "0 Byte" default from the field.
		if (m_iLunSize > 0) {
			m_sLunSizeStr = RenneMexAdapterVIPlugIn.convertStorageSizetoString(m_iLunSize);
		}
		
	}
	
	/**
	 * Runs when the garbage collector finalizes the object; it drops the string references and
	 * then chains to Object.finalize.
	 */
	protected void finalize() throws Throwable
	{
		m_sWWNUniqueNumber = null;
		
		m_sCachedAdapter = null;
		m_sMirrorCachedAdapter = null;
		m_sLunSizeStr = null;
		m_sLunAlias = null;
		m_DisplayName = null;
		super.finalize();
	}
	
}
