/*
 * Holds one adapter entry: its subsystem device ID and subsystem vendor ID, an ISP string, a
 * description, and enable and native flags. It answers many yes/no capability questions about that
 * entry. Each predicate works in one of three ways: it matches the ID pair against hard-coded
 * lists, usually gated by a vendor ID; it searches the ISP string for substrings; or it combines
 * both. A few predicates build on others: is1MBFlashSupported calls isSUN1MBSupported,
 * isP3PFcOEHBA calls isHelgaFCoEHBA, and is8GMezzCard calls is32GMezz. The public constants name
 * some of the IDs those lists use.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

public class AdapterSubSystemID
{

    /**
     * isFibreLiteAdapter checks 303, 306, 318 and 319, and is1MBFlashSupported also checks 318 and
     * 319; in both methods they must be paired with vendor 0x1077.
     */
    public static final int     ISP_2322_210_FIBRE_LITE_DEVICE_ID                   = 303;
    public static final int     ISP_2322_210_SUN_FIBRE_LITE_DEVICE_ID               = 306;
    public static final int     ISP_5432_210_PCIE_FIBRE_LITE_DEVICE_ID              = 318;
    public static final int     ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID              = 319;
    public static final int     ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_SUN          = 334;
    public static final int     ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_1            = 341;
    public static final int     ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID_2            = 342;
    /**
     * This has the same value, 281, as ISP_2312_FIBRE_LITE_DEVICE_ID on the next line, so a test
     * of either name matches the same device.
     */
    public static final int     ISP_2322_FIBRE_LITE_DEVICE_ID                       = 281;
    public static final int     ISP_2312_FIBRE_LITE_DEVICE_ID                       = 281;
    /**
     * This has the same value, 284, as ISP_2312_FIBRE_LITE_P_DEVICE_ID on the next line.
     */
    public static final int     ISP_2322_FIBRE_LITE_P_DEVICE_ID                     = 284;
    public static final int     ISP_2312_FIBRE_LITE_P_DEVICE_ID                     = 284;
    /**
     * Same value as ISP_RENNEMEX_VENDOR_ID. isFibreLiteAdapter uses this name, while other checks
     * use ISP_RENNEMEX_VENDOR_ID or the literal 0x1077.
     */
    public static final int     ISP_FIBRE_LITE_VENDOR_ID                            = 0x1077;

    /**
     * These IDs, 320 through 323, are the set isSUN1MBSupported accepts, and only together with
     * ISP_RENNEMEX_VENDOR_ID.
     */
    public static final int     ISP_2422_SUN_SINGLE_DEVICE_ID                       = 320;
    public static final int     ISP_2422_SUN_DUAL_DEVICE_ID                         = 321;
    public static final int     ISP_2432_SUN_SINGLE_DEVICE_ID                       = 322;
    public static final int     ISP_2432_SUN_DUAL_DEVICE_ID                         = 323;

    /**
     * This is the vendor gate for most ID lists in this class. isMetropolisAdapter,
     * isSmallVilleAdapter and isOracleHildaCNA compare against the literal 0x1077 instead, which
     * is the same value.
     */
    public static final int     ISP_RENNEMEX_VENDOR_ID                                = 0x1077;
    /**
     * isTyphoonAdapter matches 259 only when the vendor is ISP_HP_VENDOR_ID, not 0x1077.
     */
    public static final int     ISP_2312_TYPHOON_DEVICE_ID                          = 259;
    /**
     * 261 is 0x0105, one of the three device IDs that isSBUSHBA accepts under vendor 0x1077.
     */
    public static final int     ISP_2312_BLADED_SERVER_DEVICE_ID                    = 261;

    /**
     * isTyphoonAdapter, is1MBFlashSupported and is4GMezzCard compare against this vendor value.
     * isHPAdapter and the other HP-style checks use the different literal 0x103c.
     */
    public static final int     ISP_HP_VENDOR_ID                                    = 0x0E11;
    /**
     * 637 is 0x027d and 763 is 0x02fb. These are the two device IDs that isBeaconSupported rejects
     * under ISP_IBM_VENDOR_ID.
     */
    public static final int     ISP_2312_HS_20_DEVICE_ID                            = 637;
    public static final int     ISP_2312_JS_20_DEVICE_ID                            = 763;

    /**
     * isOnly16Gon32GFCOnlyHBA compares against this same value, written as the literal 0x1014.
     */
    public static final int     ISP_IBM_VENDOR_ID                                   = 0x1014;

    /**
     * Despite the _VENDOR_ID suffix, this constant and the others in this group and the next are
     * only compared against m_iSubSystemDeviceID. Each comparison is paired with a separate vendor
     * check.
     */
    public static final int     ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2360_VENDOR_ID      = 277;
    public static final int     ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2362_VENDOR_ID      = 278;
    public static final int     ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2360_VENDOR_ID      = 279;
    public static final int     ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID      = 280;
    /**
     * is1MBFlashSupported accepts 0x0170 only together with ISP_DELL_VENDOR_ID; the other 1 MB IDs
     * are gated by 0x1077.
     */
    public static final int     ISP_2322_DELL_1_MB_SUPPORT_QLA2322_VENDOR_ID        = 0x0170;

    /**
     * 280 equals ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID above, so a test of either name
     * matches the same device ID.
     */
    public static final int     ISP_2422_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID      = 280;
    public static final int     ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2460_VENDOR_ID      = 307;
    public static final int     ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2462_VENDOR_ID      = 308;
    public static final int     ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID      = 311;
    public static final int     ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2462_VENDOR_ID      = 312;
    /**
     * 0x0135 is 309, which sits next to the decimal 310 on the following line.
     */
    public static final int     ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID         = 0x0135;
    public static final int     ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID         = 310;

    /**
     * is8GMezzCard compares against this value written as the literal 0x1028 for its pairs.
     */
    public static final int     ISP_DELL_VENDOR_ID                                  = 0x1028;

    /**
     * Every ID that any predicate lists is positive, so an entry left at -1 fails every ID-based
     * check.
     */
    public static final int     INVALID_ID                                          = -1;

    /**
     * Defaults to INVALID_ID. Every ID-based predicate compares it for exact equality.
     */
    private int                 m_iSubSystemDeviceID                                = INVALID_ID;
    private int                 m_iSubSystemVendorID                                = INVALID_ID;
    /**
     * Predicates search this string with the case-sensitive String.indexOf, so "2A61" and "F001"
     * must match in upper case. It stays null when the no-arg constructor is used, and any
     * predicate that reaches an indexOf call then throws NullPointerException.
     */
    private String              m_ISPString                                         = null;
    private String              m_DescriptionString                                 = null;
    /**
     * Defaults to false. The six-argument constructor sets it, and isEnabled returns it unchanged.
     */
    private boolean             m_bEnable                                           = false;
    private boolean             m_bNativeVI                                         = false;

    /**
     * Leaves both IDs at INVALID_ID and both strings null. Every ID-only predicate returns false,
     * and predicates that read the ISP string throw on first access.
     */
    public AdapterSubSystemID()
    {
    }

    /**
     * Stores the arguments as given, with no range or null checks. A null ispString only fails
     * later, when a predicate calls indexOf on it.
     */
    public AdapterSubSystemID( int iSubSystemDeviceID, int iSubSystemVendorID, String ispString, String descString,
            boolean bEnable, boolean bNativeVI )
    {
        m_iSubSystemDeviceID = iSubSystemDeviceID;
        m_iSubSystemVendorID = iSubSystemVendorID;

        m_ISPString = ispString;
        m_DescriptionString = descString;
        m_bEnable = bEnable;
        m_bNativeVI = bNativeVI;
    }

    public boolean isEnabled()
    {
        return m_bEnable;
    }

    /**
     * True only when both IDs are exactly equal. For example, an entry built with (0x0139, 0x1077)
     * matches isMatch(0x0139, 0x1077) but not isMatch(0x0139, 0x1014). A no-arg instance matches
     * (-1, -1).
     */
    public boolean isMatch( int iSubSystemDeviceID, int iSubSystemVendorID )
    {
        boolean bMatch = false;

        if ( iSubSystemDeviceID == m_iSubSystemDeviceID && iSubSystemVendorID == m_iSubSystemVendorID )
        {
            bMatch = true;
        }
        return bMatch;
    }

    /**
     * Returns the same description field as getDescription.
     */
    public String getDisplayName()
    {
        return m_DescriptionString;
    }

    public String getDescription()
    {
        return m_DescriptionString;
    }

    public String getISP()
    {
        return m_ISPString;
    }

    public boolean nativeVISupport()
    {
        return m_bNativeVI;
    }

    /**
     * The ID clause is evaluated first, so the ISP string is only read for devices 0x017b through
     * 0x017e under 0x1077. For example, device 0x017c, vendor 0x1077 and ISP "8001" gives true.
     * The same IDs with ISP "8020" give false.
     */
    public boolean isEDCUpdateSupported()
    {
        boolean bEDCUpdateSupport = false;

        bEDCUpdateSupport = ( ( ( m_iSubSystemDeviceID == 0x017b ) || ( m_iSubSystemDeviceID == 0x017c )
                || ( m_iSubSystemDeviceID == 0x017d ) || ( m_iSubSystemDeviceID == 0x017e ) )
                && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
        && ( getISP().indexOf( "8000" ) != -1 || getISP().indexOf( "8001" ) != -1 ) );
        return bEDCUpdateSupport;
    }

    /**
     * Defaults to true. It turns false for the listed IBM and RenneMex ID pairs, and for any ISP
     * string containing 8000, 8001, 8020, 8021 or 8022. The ID clauses come first, so a matching
     * ID returns false without reading the ISP string.
     */
    public boolean isBeaconSupported()
    {
        boolean bBeaconSupport = true;

        // Example: device 0x02fb with vendor 0x1014 returns false immediately. Device 0x02fb with
        // vendor 0x1077 falls through to the substring checks, and returns true only if the ISP
        // contains none of the five strings.
        if ( ( ( ( m_iSubSystemDeviceID == 0x027d ) || ( m_iSubSystemDeviceID == 0x02fb ) )
                && ( m_iSubSystemVendorID == ISP_IBM_VENDOR_ID ) )
                || ( ( ( m_iSubSystemDeviceID == 0x014c ) || ( m_iSubSystemDeviceID == 0x014d ) || ( m_iSubSystemDeviceID == 0x015b ) )
                        && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) )
                        || ( getISP().indexOf( "8000" ) != -1 )
                        || ( getISP().indexOf( "8001" ) != -1 )
                        || ( getISP().indexOf( "8020" ) != -1 )
                        || ( getISP().indexOf( "8021" ) != -1 )
                        || ( getISP().indexOf( "8022" ) != -1 ) )
        {
            bBeaconSupport = false;
        }
        return bBeaconSupport;
    }

    /**
     * Three device IDs are accepted, and all must carry vendor 0x1077. The ISP string is never
     * read.
     */
    public boolean isSBUSHBA()
    {
        boolean bSbus = false;

        if ( ( ( m_iSubSystemDeviceID == 0x0104 ) || ( m_iSubSystemDeviceID == 0x0105 ) || ( m_iSubSystemDeviceID == 0x4085 ) )
                && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) )
        {
            bSbus = true;
        }
        return bSbus;
    }

    /**
     * Reads no fields and returns false for every instance.
     */
    public boolean isSUN4GSupported()
    {
        boolean bSUN4GSupport = false;

        return bSUN4GSupport;
    }

    /**
     * This is a substring test, so any ISP string containing "2322" anywhere returns true,
     * whatever the IDs.
     */
    public boolean is2G1MBSupported()
    {
        boolean b2G1MBSupport = false;
        if ( getISP().indexOf( "2322" ) != -1 )
        {
            b2G1MBSupport = true;
        }
        return b2G1MBSupport;
    }

    /**
     * Only the IDs are read, so this also works for entries whose ISP string is null.
     * is1MBFlashSupported relies on it as one of its alternatives.
     */
    public boolean isSUN1MBSupported()
    {
        boolean bSUN4GSupport = false;

        if ( ( ( m_iSubSystemDeviceID == ISP_2422_SUN_SINGLE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2422_SUN_DUAL_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2432_SUN_SINGLE_DEVICE_ID ) || ( m_iSubSystemDeviceID == ISP_2432_SUN_DUAL_DEVICE_ID ) )
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
        {
            bSUN4GSupport = true;
        }
        return bSUN4GSupport;
    }

    /**
     * The ID alternatives come before the ISP substring list, so a listed pair returns true
     * without the ISP string being read. The substring list covers every ISP that is4GHBA,
     * is8GHBA, is16GHBA, is32GHBA and is64GHBA search for, but not "2312", "2300", "2200" or
     * "F001". For example, ISP "2312" with device 0x0139 and vendor 0x1077 gives true through the
     * ID list, but ISP "2312" with an unlisted pair gives false.
     */
    public boolean is1MBFlashSupported()
    {
        boolean b1MBFlashSupport = false;

        // The long RenneMex device list is gated by the single 0x1077 check closing its group. The
        // Dell, 0x1033, 0x0E11 and 0x103c pairs each carry their own vendor.
        if ( ( ( m_iSubSystemDeviceID == ISP_2322_DELL_1_MB_SUPPORT_QLA2322_VENDOR_ID ) && ( m_iSubSystemVendorID == ISP_DELL_VENDOR_ID ) )
                || ( ( ( m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2360_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLA2362_VENDOR_ID ) || ( m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2360_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == ISP_2322_QLOGIC_1_MB_SUPPORT_QLE2362_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2460_VENDOR_ID ) || ( m_iSubSystemDeviceID == ISP_2422_QLOGIC_1_MB_SUPPORT_QLA2462_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2460_VENDOR_ID ) || ( m_iSubSystemDeviceID == ISP_2432_QLOGIC_1_MB_SUPPORT_QLE2462_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID ) || ( m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID )
                        || ( m_iSubSystemDeviceID == 0x0139 ) || ( m_iSubSystemDeviceID == 0x0144 ) || ( m_iSubSystemDeviceID == 0x0145 )
                        || ( m_iSubSystemDeviceID == 0x0146 ) || ( m_iSubSystemDeviceID == 0x0147 ) || ( m_iSubSystemDeviceID == 0x0148 )
                        || ( m_iSubSystemDeviceID == 0x013a )
                        || ( m_iSubSystemDeviceID == 0x013b ) || ( m_iSubSystemDeviceID == 0x013c ) || ( m_iSubSystemDeviceID == 0x013d )
                        || ( m_iSubSystemDeviceID == ISP_5432_210_PCIE_FIBRE_LITE_DEVICE_ID ) || ( m_iSubSystemDeviceID == ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID ) )
                        && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) )
                        || ( m_iSubSystemDeviceID == 0x82bf && m_iSubSystemVendorID == 0x1033 ) // PacePix4Baker
                        || ( m_iSubSystemDeviceID == 0x0109 && m_iSubSystemVendorID == ISP_HP_VENDOR_ID ) // Goose
                        || ( ( ( m_iSubSystemDeviceID == 0x12d6 ) || ( m_iSubSystemDeviceID == 0x12d7 )// 2432CARD
                                || ( m_iSubSystemDeviceID == 0x13dd ) // 8432CARD
                                || ( m_iSubSystemDeviceID == 0x7041 ) || ( m_iSubSystemDeviceID == 0x7040 )// BladeCenterH
                                || ( m_iSubSystemDeviceID == 0x1705 ) ) // 8432ON LOM CARD
                                && m_iSubSystemVendorID == 0x103c ) // HP Brocade CNA
                                || isSUN1MBSupported()
                                || ( getISP().indexOf( "2422" ) != -1 ) || ( getISP().indexOf( "2432" ) != -1 ) // P3Card
                                || ( getISP().indexOf( "2322" ) != -1 ) // P2Card
                                || ( getISP().indexOf( "8432" ) != -1 ) // Honeybadger
                                || ( getISP().indexOf( "5432" ) != -1 ) // ProdigyPCIeCard
                                || ( getISP().indexOf( "5422" ) != -1 ) //ProdigyPCICard
                                || ( getISP().indexOf( "2322" ) != -1 ) // Prodigy2G
                                || ( getISP().indexOf( "2532" ) != -1 ) // Waggoner
                                || ( getISP().indexOf( "5532" ) != -1 ) // Caritas
                                || ( getISP().indexOf( "8000" ) != -1 ) // Schultz
                                || ( getISP().indexOf( "8001" ) != -1 ) // Schultz
                                || ( getISP().indexOf( "8020" ) != -1 ) // Sullivan
                                || ( getISP().indexOf( "8021" ) != -1 ) // Sullivan
                                || ( getISP().indexOf( "8022" ) != -1 ) // Sullivan
                                || ( getISP().indexOf( "8023" ) != -1 ) // Kestrel
                                || ( getISP().indexOf( "8030" ) != -1 ) // Hilda
                                || ( getISP().indexOf( "8031" ) != -1 ) // Hilda
                                || ( getISP().indexOf( "8032" ) != -1 ) // Hilda
                                || ( getISP().indexOf( "8033" ) != -1 ) // HildaM
                                || ( getISP().indexOf( "8040" ) != -1 ) // Helga
                                || ( getISP().indexOf( "8041" ) != -1 ) // Helga
                                || ( getISP().indexOf( "8042" ) != -1 ) // Helga
                                || ( getISP().indexOf( "8044" ) != -1 ) // Helga
                                ||( getISP().indexOf( "2031" ) != -1 )
                                ||( getISP().indexOf( "2071" ) != -1 ) 
                                ||( getISP().indexOf( "2261" ) != -1 ) 
                                ||( getISP().indexOf( "2661" ) != -1 )
                                ||( getISP().indexOf( "2171" ) != -1 ) 
                                ||( getISP().indexOf( "2271" ) != -1 )
                                ||( getISP().indexOf( "2371" ) != -1 )
                                ||( getISP().indexOf( "2871" ) != -1 )
                                ||( getISP().indexOf( "2A61" ) != -1 ) // SS
                                ||( getISP().indexOf( "2089" ) != -1 )
                                ||( getISP().indexOf( "2189" ) != -1 ) 
                                ||( getISP().indexOf( "2289" ) != -1 ) 
                                ||( getISP().indexOf( "2389" ) != -1 )
                                ||( getISP().indexOf( "2081" ) != -1 )
                                ||( getISP().indexOf( "2181" ) != -1 ) 
                                ||( getISP().indexOf( "2281" ) != -1 )
                                ||( getISP().indexOf( "2381" ) != -1 ) // RRSS
                                )
        {
            b1MBFlashSupport = true;
        }
        return b1MBFlashSupport;
    }

    /**
     * Device 0x0139, 0x014c, 0x014d and 0x015b under 0x1077 also appear in other lists. 0x0139
     * makes isDellQEM4G true. The last three make isBeaconSupported false.
     */
    public boolean is4GMezzCard()
    {
        boolean b4GMezzCard = false;

        if ( ( ( ( m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2460_VENDOR_ID )
                || ( m_iSubSystemDeviceID == ISP_2432_IBM_1_MB_SUPPORT_QMC2462_VENDOR_ID )
                || ( m_iSubSystemDeviceID == 0x0139 )
                || ( m_iSubSystemDeviceID == 0x0144 )
                || ( m_iSubSystemDeviceID == 0x014c ) || ( m_iSubSystemDeviceID == 0x014d )
                || ( m_iSubSystemDeviceID == 0x0152 ) || ( m_iSubSystemDeviceID == 0x0153 )
                || ( m_iSubSystemDeviceID == 0x015b ) || ( m_iSubSystemDeviceID == 0x028b ) ) && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) )
                || ( ( m_iSubSystemDeviceID == 0x0109 ) && ( m_iSubSystemVendorID == ISP_HP_VENDOR_ID ) )
                || ( ( ( m_iSubSystemDeviceID == 0x1705 ) ) && m_iSubSystemVendorID == 0x103c ) )
        {
            b4GMezzCard = true;
        }

        return b4GMezzCard;
    }

    public boolean is32GMezz()
    {
        boolean bUnsupported = false;

        // && binds tighter than ||, so the 0x1077 test gates only the five-ID group, and each
        // trailing pair brings its own vendor. is8GMezzCard calls this method, so every pair
        // accepted here is an 8G mezz card too.
        if ( ( m_iSubSystemDeviceID == 0x0255 || m_iSubSystemDeviceID == 0x0240 || m_iSubSystemDeviceID == 0x0261 || m_iSubSystemDeviceID == 0x0297 || m_iSubSystemDeviceID == 0x02b9 )
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID
                || ( m_iSubSystemDeviceID == 0x1939 && m_iSubSystemVendorID == 0x103c ) // HP_SS_MEZZ(loanerMezz)
                || ( m_iSubSystemDeviceID == 0x02bd && m_iSubSystemVendorID == 0x1590 )// Mt_Amerlume_Mezz
                || ( m_iSubSystemDeviceID == 0x022d && m_iSubSystemVendorID == 0x1590 )) // SAM
        {
            bUnsupported = true;
        }

        return bUnsupported;
    }

    /**
     * Uses the RenneMex IDs of is32GMezz except 0x02b9, plus the HP 0x1939 pair. Neither 0x1590 pair
     * is included.
     */
    public boolean isBrocadeFeatureUnSupportedAdapters()
    {
        boolean bUnsupported = false;

        // As in is32GMezz, && binds before ||, so 0x1077 applies only to the four-ID group.
        if ( ( m_iSubSystemDeviceID == 0x0255 || m_iSubSystemDeviceID == 0x0240 || m_iSubSystemDeviceID == 0x0261 || m_iSubSystemDeviceID == 0x0297 )
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID
                || ( m_iSubSystemDeviceID == 0x1939 && m_iSubSystemVendorID == 0x103c )) // HP_SS_MEZZ(loanerMezz)
        {
            bUnsupported = true;
        }

        return bUnsupported;
    }

    /**
     * The ISP must contain "2532" or "5532", and the pair must not be device 0x0165 with vendor
     * 0x1077. For example, ISP "2532" with that excluded pair gives false, while is4GHBA gives
     * true for the same entry through its own ID clause.
     */
    public boolean is8GOnlyHBA()
    {
        boolean b8GSupportOnly = false;

        if ( ( ( getISP().indexOf( "2532" ) != -1 ) || ( getISP().indexOf( "5532" ) != -1 ) ) && ( !( ( m_iSubSystemDeviceID == 0x0165 )
                && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) ) ) )
        {
            b8GSupportOnly = true;
        }
        return b8GSupportOnly;
    }

    public boolean is8GMezzCard()
    {
        boolean b8GMezzCard = false;

        // Device 0x0234 is listed twice, and 0x0255 and 0x0240 are also in is32GMezz. The ISP
        // string is never read here. is32GMezz is evaluated last, only when none of the explicit
        // pairs match.
        if ( ( ( m_iSubSystemDeviceID == 0x0165
                || m_iSubSystemDeviceID == 0x0166
                || m_iSubSystemDeviceID == 0x0167
                || m_iSubSystemDeviceID == 0x0168
                || m_iSubSystemDeviceID == 0x017f
                || m_iSubSystemDeviceID == 0x0175
                || m_iSubSystemDeviceID == 0x0176
                || m_iSubSystemDeviceID == 0x0191
                || m_iSubSystemDeviceID == 0x0210
                || m_iSubSystemDeviceID == 0x0211
                || m_iSubSystemDeviceID == 0x0212
                || m_iSubSystemDeviceID == 0x0213
                || m_iSubSystemDeviceID == 0x0216
                || m_iSubSystemDeviceID == 0x0234
                || m_iSubSystemDeviceID == 0x020d
                || m_iSubSystemDeviceID == 0x020e
                || m_iSubSystemDeviceID == 0x0234
                || m_iSubSystemDeviceID == 0x0255
                || m_iSubSystemDeviceID == 0x0240
                || m_iSubSystemDeviceID == 0x025D )
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) // Sybester
                || ( m_iSubSystemDeviceID == 0x3261 && m_iSubSystemVendorID == 0x103c ) // Sideshow
                || ( m_iSubSystemDeviceID == 0x0069 && m_iSubSystemVendorID == 0x1137 ) // Latte Mezz
                || ( m_iSubSystemDeviceID == 0x336f && m_iSubSystemVendorID == 0x103c ) // HP_Tetroid
                || ( m_iSubSystemDeviceID == 0x338e && m_iSubSystemVendorID == 0x103c )
                || ( m_iSubSystemDeviceID == 0x337d && m_iSubSystemVendorID == 0x103c )
                || ( m_iSubSystemDeviceID == 0x337e && m_iSubSystemVendorID == 0x103c )
                || ( m_iSubSystemDeviceID == 0x3377 && m_iSubSystemVendorID == 0x103c )
                || ( m_iSubSystemDeviceID == 0x1f64 && m_iSubSystemVendorID == 0x1028 )
                || ( m_iSubSystemDeviceID == 0x0075 && m_iSubSystemVendorID == 0x1137 )
                || ( m_iSubSystemDeviceID == 0x045f && m_iSubSystemVendorID == 0x1028 )
                || ( m_iSubSystemDeviceID == 0x1939 && m_iSubSystemVendorID == 0x103c )
                || ( is32GMezz() ) )
        {
            b8GMezzCard = true;
        }

        return b8GMezzCard;
    }

    /**
     * Device 0x0139 under 0x1077 is also in the is1MBFlashSupported and is4GMezzCard lists, so a
     * true result here means both of those are true as well.
     */
    public boolean isDellQEM4G()
    {
        boolean bDellQEM4G = false;

        if ( m_iSubSystemDeviceID == 0x0139
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
        {
            bDellQEM4G = true;
        }

        return bDellQEM4G;
    }

    public boolean isDellNeelixCard()
    {
        boolean bDellNeelix = false;

        // These are hex values, so 0x0229 and 0x0230 are not adjacent; 0x022a through 0x022f are
        // not accepted.
        if ( ( ( m_iSubSystemDeviceID == 0x0228 ) || ( m_iSubSystemDeviceID == 0x0229 )
                || ( m_iSubSystemDeviceID == 0x0230 ) || ( m_iSubSystemDeviceID == 0x0231 ) )
                && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
        {
            bDellNeelix = true;
        }

        return bDellNeelix;
    }

    /**
     * The substring part is the union of is4PCIeGHBA ("2432", "5432", "8432") and is4PCIxGHBA
     * ("2422", "5422"). Device 0x0165 under 0x1077 is then added by ID, which is the same pair
     * that is8GOnlyHBA and is8GHBA exclude.
     */
    public boolean is4GHBA()
    {
        boolean b4GSupport = false;

        if ( ( getISP().indexOf( "2422" ) != -1 ) || ( getISP().indexOf( "2432" ) != -1 ) // P3Card
                || ( ( getISP().indexOf( "5422" ) != -1 ) ) // Prodigy2G/4G
                || ( ( getISP().indexOf( "5432" ) != -1 ) ) // Prodigy4G
                || ( ( getISP().indexOf( "8432" ) != -1 ) ) // Honeybadger
                || ( ( m_iSubSystemDeviceID == 0x0165 ) && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) ) )
        {
            b4GSupport = true;
        }
        return b4GSupport;
    }
    
    /**
     * True exactly when the ISP contains "8432"; the IDs are ignored.
     */
    public boolean isFcOEHBA(){
    	boolean bFcOESupport = false;
    	
    	if (getISP().indexOf( "8432" ) != -1)
    	{
    		bFcOESupport = true;
    	}
    	return bFcOESupport;
    }
    
    /**
     * The ISP must contain "8000" or "8001". These are the same two strings that
     * isEDCUpdateSupported requires and isBeaconSupported rejects.
     */
    public boolean isSchultzFcOEHBA(){
    	boolean bFcOESupport = false;
    	
    	if ( ( getISP().indexOf( "8000" ) != -1 ) 
    			|| ( getISP().indexOf( "8001" ) != -1 ) )
    	{
    		bFcOESupport = true;
    	}
    	return bFcOESupport;
    }
    
    /**
     * The ISP must contain "8020", "8021" or "8022", or pass isHelgaFCoEHBA. That call is reached
     * only after the three local checks fail.
     */
    public boolean isP3PFcOEHBA(){
    	boolean bFcOESupport = false;
    	
    	if ( ( getISP().indexOf( "8020" ) != -1 )
    			|| ( getISP().indexOf( "8021" ) != -1 ) 
    			|| ( getISP().indexOf( "8022" ) != -1 )
    			|| isHelgaFCoEHBA())
    	{
    		bFcOESupport = true;
    	}
    	return bFcOESupport;
    }
    
    /**
     * Unlike is8GOnlyHBA, this also accepts "8001", "8020" and "8021", but not "8000" or "8022".
     * For example, ISP "8001" gives true and ISP "8000" gives false. The 0x0165 under 0x1077
     * exclusion applies to every substring.
     */
    public boolean is8GHBA()
    {
        boolean b8GSupport = false;

        if ( ( ( getISP().indexOf( "2532" ) != -1 )
                || ( getISP().indexOf( "5532" ) != -1 )
                || ( getISP().indexOf( "8001" ) != -1 )
                || ( getISP().indexOf( "8020" ) != -1 )
                || ( getISP().indexOf( "8021" ) != -1 ) )
                && ( !( ( m_iSubSystemDeviceID == 0x0165 ) && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) ) ) )
        {
            b8GSupport = true;
        }

        return b8GSupport;
    }

    /**
     * Checks the same four substrings as is16GHBA, so both methods return the same result for
     * every instance.
     */
    public boolean isHildaFcOEHBA()
    {
        boolean bHildaSupport = false;
        
        if ( ( getISP().indexOf( "2031" ) != -1 )
                || ( getISP().indexOf( "8030" ) != -1 ) 
                || ( getISP().indexOf( "8031" ) != -1 )
                || ( getISP().indexOf( "8032" ) != -1 ) )
        {
        	bHildaSupport = true;
        }
        
        return bHildaSupport;
    }
    
    /**
     * "8043" is not in the list, so an ISP containing only that returns false. isP3PFcOEHBA and
     * is16PCIeGHBA include this same set.
     */
    public boolean isHelgaFCoEHBA()
    {
        boolean bHelgaSupport = false;
        
        if ( ( getISP().indexOf( "8040" ) != -1 )
                || ( getISP().indexOf( "8041" ) != -1 ) 
                || ( getISP().indexOf( "8042" ) != -1 )
                || ( getISP().indexOf( "8044" ) != -1 ) )
        {
        	bHelgaSupport = true;
        }
        
        return bHelgaSupport;
    }
    
    /**
     * The result equals is16GFCOnlyHBA ("2031") or is16GCNAOnlyHBA ("8030" to "8032"), because the
     * four substrings are exactly their union.
     */
    public boolean is16GHBA()
    {
        boolean b16GSupport = false;

        if ( ( getISP().indexOf( "2031" ) != -1 )
               || ( getISP().indexOf( "8030" ) != -1 ) 
               || ( getISP().indexOf( "8031" ) != -1 )
               || ( getISP().indexOf( "8032" ) != -1 ) )
        {
           b16GSupport = true;
        }

        return b16GSupport;
    }

    /**
     * Checks the same eight substrings as is32GFCOnlyHBA. is32PCIeGHBA lacks "2661", so an ISP
     * containing only "2661" is true here but false there.
     */
    public boolean is32GHBA()
    {
        boolean b32GSupport = false;
            
        if ( (getISP().indexOf( "2071" ) != -1 )
               ||( getISP().indexOf( "2171" ) != -1 ) 
               ||( getISP().indexOf( "2271" ) != -1 )
               ||( getISP().indexOf( "2371" ) != -1 )
               ||( getISP().indexOf( "2261" ) != -1 )
               ||( getISP().indexOf( "2661" ) != -1 )
               ||( getISP().indexOf( "2871" ) != -1 )
               ||( getISP().indexOf( "2A61" ) != -1 ) )
        {
           b32GSupport = true;
        }

        return b32GSupport;
    }
    
    /**
     * Checks the same eight substrings as is64PCIeGHBA. is64GFCOnlyHBA omits "2389" and "2381".
     */
    public boolean is64GHBA()
    {
        boolean b64GSupport = false;
            
        if ( ( getISP().indexOf( "2081" ) != -1 )
                ||( getISP().indexOf( "2281" ) != -1 ) 
                ||( getISP().indexOf( "2089" ) != -1 )
                ||( getISP().indexOf( "2289" ) != -1 )
                ||( getISP().indexOf( "2189" ) != -1 )
                ||( getISP().indexOf( "2389" ) != -1 )
                ||( getISP().indexOf( "2181" ) != -1 )
                ||( getISP().indexOf( "2381" ) != -1 ) )
        {
            b64GSupport = true;
        }

        return b64GSupport;
    }
    
    /**
     * Only "2031" is checked. is16GP2POnlyHBA and is16GN4FCOnlyHBA add ID conditions on top of
     * this same substring.
     */
    public boolean is16GFCOnlyHBA() {
    	boolean b16GFCSupport = false;
    	
    	if ( ( getISP().indexOf( "2031" ) != -1) )      
        {
    		b16GFCSupport = true;
        }
    	
    	return b16GFCSupport;
    }
    public boolean is32GFCOnlyHBA()
    {
    	boolean b32GFCSupport = false;

        if ( (getISP().indexOf( "2071" ) != -1 )
               ||( getISP().indexOf( "2171" ) != -1 ) 
               ||( getISP().indexOf( "2271" ) != -1 )
               ||( getISP().indexOf( "2371" ) != -1 )
               ||( getISP().indexOf( "2261" ) != -1 )
               ||( getISP().indexOf( "2661" ) != -1 )
               ||( getISP().indexOf( "2871" ) != -1 )
               ||( getISP().indexOf( "2A61" ) != -1 ) )
        {
        	b32GFCSupport = true;
        }

        return b32GFCSupport;
    }
    
    /**
     * Six of the eight 64G substrings are checked. An ISP containing only "2381" or "2389" passes
     * is64GHBA but fails here.
     */
    public boolean is64GFCOnlyHBA() {
    	boolean b64GFCSupport = false;
    	
    	if ((getISP().indexOf( "2081" ) != -1 )
                ||( getISP().indexOf( "2181" ) != -1 )
                ||( getISP().indexOf( "2281" ) != -1 )
                ||( getISP().indexOf( "2089" ) != -1 )
                ||( getISP().indexOf( "2189" ) != -1 )
                ||( getISP().indexOf( "2289" ) != -1 ) )
        {
    		b64GFCSupport = true;
        }
    	
    	return b64GFCSupport;
    }
    public boolean isOnly16Gon32GFCOnlyHBA()
    {
    	boolean bOnly16on32GFCSupport = false;
    	
        // The ISP checks run first, so the string must be non-null even for entries matched by ID.
        // The 0x1077 vendor gates the long ID group, and each later pair carries its own vendor.
        // Device 0x02b7 appears twice. Example: ISP "2071" with device 0x0292 and vendor 0x1077
        // gives true through the ID group.
        if (( getISP().indexOf( "2171" ) != -1 )
               ||( getISP().indexOf( "2371" ) != -1 )
               || ( ( m_iSubSystemDeviceID == 0x0292 )
                       || ( m_iSubSystemDeviceID == 0x0294 )
                       || ( m_iSubSystemDeviceID == 0x0295 )
                       || ( m_iSubSystemDeviceID == 0x0297 )
                       || ( m_iSubSystemDeviceID == 0x029b )
                       || ( m_iSubSystemDeviceID == 0x029c )
                       || ( m_iSubSystemDeviceID == 0x029e )
                       || ( m_iSubSystemDeviceID == 0x029d )
                       || ( m_iSubSystemDeviceID == 0x029f )
                       || ( m_iSubSystemDeviceID == 0x02a2 )
                       || ( m_iSubSystemDeviceID == 0x02a3 )
                       || ( m_iSubSystemDeviceID == 0x02a4 )
                       || ( m_iSubSystemDeviceID == 0x02a5 )
                       || ( m_iSubSystemDeviceID == 0x02a7 )
                       || ( m_iSubSystemDeviceID == 0x02a8 )
                       || ( m_iSubSystemDeviceID == 0x02b7 )
                       || ( m_iSubSystemDeviceID == 0x02f9 )
                       || ( m_iSubSystemDeviceID == 0x02fa )
                       || ( m_iSubSystemDeviceID == 0x02ae )
                       || ( m_iSubSystemDeviceID == 0x02af )
                       || ( m_iSubSystemDeviceID == 0x02b0 )
                       || ( m_iSubSystemDeviceID == 0x02b1 )
                       || ( m_iSubSystemDeviceID == 0x02b4 )
                       || ( m_iSubSystemDeviceID == 0x02b7 )
                       || ( m_iSubSystemDeviceID == 0x02b8 )
                       || ( m_iSubSystemDeviceID == 0x02c3 )
                       || ( m_iSubSystemDeviceID == 0x02c4 )
                       || ( m_iSubSystemDeviceID == 0x02c5 )
                       || ( m_iSubSystemDeviceID == 0x02c6 )
                       || ( m_iSubSystemDeviceID == 0x02c7 )
                       || ( m_iSubSystemDeviceID == 0x02c8 )
                       || ( m_iSubSystemDeviceID == 0x02ca )
                       || ( m_iSubSystemDeviceID == 0x02cb )
                       || ( m_iSubSystemDeviceID == 0x02cf )
                       || ( m_iSubSystemDeviceID == 0x02d2 )
                       || ( m_iSubSystemDeviceID == 0x02d5 )
                       || ( m_iSubSystemDeviceID == 0x02d6 )
                       || ( m_iSubSystemDeviceID == 0x02d7 )
                       || ( m_iSubSystemDeviceID == 0x02dc )
                       || ( m_iSubSystemDeviceID == 0x02de )
                       || ( m_iSubSystemDeviceID == 0x02df )
                       || ( m_iSubSystemDeviceID == 0x02e5 )
                       || ( m_iSubSystemDeviceID == 0x02e7 ) ) && ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
                       || ( ( ( m_iSubSystemDeviceID == 0x00f9 )
                               || ( m_iSubSystemDeviceID == 0x00fa )
                               || ( m_iSubSystemDeviceID == 0x02bc ) )
                               && ( m_iSubSystemVendorID == 0x1590 ) ) // MG
                               || ( ( ( m_iSubSystemDeviceID == 0xdf23 ) ) && ( m_iSubSystemVendorID == 0x19e5 ) )
                               || ( ( ( m_iSubSystemDeviceID == 0x0650 ) ) && ( m_iSubSystemVendorID == 0x1014 ) )
                               || ( ( ( m_iSubSystemDeviceID == 0x100d ) ) && ( m_iSubSystemVendorID == 0x193d ) ) )
        {
    		   bOnly16on32GFCSupport = true;
        }

        return bOnly16on32GFCSupport;
    }
    
    public boolean isOnly32Gon64GFCOnlyHBA() {
    	boolean bOnly32on64GFCSupport = false;
    	
    	// Only the IDs are read. Either block alone sets the result to true, and neither resets
    	// it, so matching the first block is enough.
    	if (((m_iSubSystemDeviceID == 0x02e3)
        		|| ( m_iSubSystemDeviceID == 0x02e4 )
        		|| ( m_iSubSystemDeviceID == 0x02ea )
        		|| ( m_iSubSystemDeviceID == 0x02eb )
        		|| ( m_iSubSystemDeviceID == 0x02ec )
        		|| ( m_iSubSystemDeviceID == 0x02ed )
        		|| ( m_iSubSystemDeviceID == 0x02f2 )
        		|| ( m_iSubSystemDeviceID == 0x02f3 )
        		|| ( m_iSubSystemDeviceID == 0x02f6 )
        		|| ( m_iSubSystemDeviceID == 0x02f7 ) ) 
        		&& ( m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) )
        {
    		bOnly32on64GFCSupport = true;
        }
    	// This is a separate group that applies only to vendor 0x1590; its IDs are not checked
    	// under 0x1077.
    	if (((m_iSubSystemDeviceID == 0x02d3)
        		|| ( m_iSubSystemDeviceID == 0x02d4 )
        		|| ( m_iSubSystemDeviceID == 0x0203 )
        		|| ( m_iSubSystemDeviceID == 0x0204 ) )
        		&& ( m_iSubSystemVendorID == 0x1590 ) )
        {
        	bOnly32on64GFCSupport = true;
        }
    	return bOnly32on64GFCSupport;
    }
    
    /**
     * This is "8030" to "8032" without "2031", which is the complement of is16GFCOnlyHBA within
     * the is16GHBA set.
     */
    public boolean is16GCNAOnlyHBA() {
    	boolean b16GCNASupport = false;
    	 if ( ( getISP().indexOf( "8030" ) != -1 ) 
                 || ( getISP().indexOf( "8031" ) != -1 )
                 || ( getISP().indexOf( "8032" ) != -1 ) )
         {
    		 b16GCNASupport = true;
         }
    	 return b16GCNASupport;
    }
    
    public boolean is16GP2POnlyHBA() {
    	boolean b16GP2POnlySupport = false;
    	
    	 // Both parts must hold: ISP "2031" together with device 0x1939 under 0x103c. Every entry
    	 // that passes here also passes is16GN4FCOnlyHBA.
    	 if ( ( getISP().indexOf( "2031" ) != -1 ) &&              
    			 (( m_iSubSystemDeviceID == 0x1939 )
                 && ( m_iSubSystemVendorID == 0x103c )))      
         {
    		 b16GP2POnlySupport = true;
         }
    	 
    	 return b16GP2POnlySupport;
    }

    public boolean is16GN4FCOnlyHBA()
    {
        boolean b16GFCN4Support = false;
        
     	 // The ISP must contain "2031" and the pair must be either 0x0255 under 0x1077 or 0x1939
     	 // under 0x103c. For example, ISP "2031" with 0x0255 under 0x1014 gives false.
     	 if ( ( getISP().indexOf( "2031" ) != -1 )&&
     			 ((( m_iSubSystemDeviceID == 0x0255 ) && (m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ))
                      || ( ( m_iSubSystemDeviceID == 0x1939 ) && ( m_iSubSystemVendorID == 0x103c ))))       
         {
     		b16GFCN4Support = true;
         }
     	 
     	 return b16GFCN4Support;
    }

    public boolean is4PCIeGHBA()
    {
        boolean b4GPCIeSupport = false;

        if ( ( getISP().indexOf( "2432" ) != -1 ) // P3Card
                || ( ( getISP().indexOf( "5432" ) != -1 ) ) // ProdigyPCIeCard
                || ( ( getISP().indexOf( "8432" ) != -1 ) ) ) // Honeybadger
        {
            b4GPCIeSupport = true;
        }

        return b4GPCIeSupport;
    }

    /**
     * Unlike is8GHBA, this has no "5532" and no 0x0165 exclusion. So ISP "2532" with device 0x0165
     * under 0x1077 is true here but false in is8GHBA.
     */
    public boolean is8PCIeGHBA()
    {
        boolean b8GPCIeSupport = false;

        if ( ( ( getISP().indexOf( "2532" ) != -1 ) // Waggoner
                || ( getISP().indexOf( "8001" ) != -1 )
                || ( getISP().indexOf( "8020" ) != -1 )
                || ( getISP().indexOf( "8021" ) != -1 ) ) )
        {
            b8GPCIeSupport = true;
        }

        return b8GPCIeSupport;
    }
    
    /**
     * This is the union of the isHildaFcOEHBA and isHelgaFCoEHBA substring sets, eight strings in
     * all.
     */
    public boolean is16PCIeGHBA()
    {
    	boolean b16GPCIeSupport = false;
    	
    	if ( ( getISP().indexOf( "2031" ) != -1 ) // Hilda
                || ( getISP().indexOf( "8030" ) != -1 ) 
                || ( getISP().indexOf( "8031" ) != -1 )
                || ( getISP().indexOf( "8032" ) != -1 )
                || ( getISP().indexOf( "8040" ) != -1 )
                || ( getISP().indexOf( "8041" ) != -1 )
                || ( getISP().indexOf( "8044" ) != -1 )
                || ( getISP().indexOf( "8042" ) != -1 ) )
        {
    		b16GPCIeSupport = true;
        }
      return b16GPCIeSupport;
    }
    
    /**
     * This has the 32G substrings except "2661", which is32GHBA and is32GFCOnlyHBA accept.
     */
    public boolean is32PCIeGHBA(){
    	boolean b32GPCIeSupport = false;
    	
    	if ( (getISP().indexOf( "2071" ) != -1 )
               ||( getISP().indexOf( "2171" ) != -1 ) 
               ||( getISP().indexOf( "2271" ) != -1 )
               ||( getISP().indexOf( "2261" ) != -1 )
               ||( getISP().indexOf( "2371" ) != -1 )
               ||( getISP().indexOf( "2871" ) != -1 )
               ||( getISP().indexOf( "2A61" ) != -1 ) )
        {
           b32GPCIeSupport = true;
        }
    	
    	return b32GPCIeSupport;
    }
    public boolean is64PCIeGHBA(){
    	boolean b64GPCIeSupport = false;
    	
    	if ( ( getISP().indexOf( "2081" ) != -1 )
                ||( getISP().indexOf( "2281" ) != -1 ) 
                ||( getISP().indexOf( "2089" ) != -1 )
                ||( getISP().indexOf( "2289" ) != -1 )
                ||( getISP().indexOf( "2189" ) != -1 ) 
                ||( getISP().indexOf( "2389" ) != -1)
                ||( getISP().indexOf( "2181" ) != -1 )
                ||( getISP().indexOf( "2381" ) != -1 ) )
        {
          b64GPCIeSupport = true;
        }
    	
    	return b64GPCIeSupport;
    }

    /**
     * An ISP containing "2422" or "5422" returns true; the IDs are ignored.
     */
    public boolean is4PCIxGHBA()
    {
        boolean b4GPCIxSupport = false;

        if ( ( getISP().indexOf( "2422" ) != -1 ) || ( getISP().indexOf( "5422" ) != -1 ) ) // Prodigy2G/4G
        {
            b4GPCIxSupport = true;
        }

        return b4GPCIxSupport;
    }

    /**
     * Only ISP substrings are read. Of the six, only "2322" is also in the is1MBFlashSupported
     * substring list.
     */
    public boolean is2GAdapter()
    {
        boolean b2G = false;

        if ( ( getISP().indexOf( "2312" ) != -1 ) || ( getISP().indexOf( "2322" ) != -1 )
                || ( getISP().indexOf( "2300" ) != -1 ) || ( getISP().indexOf( "2310" ) != -1 )
                || ( ( getISP().indexOf( "6312" ) != -1 ) ) // BladeServer CLI Port 2G
                || ( ( getISP().indexOf( "6322" ) != -1 ) ) // BladeServer CLI Port 2G
        )
        {
            b2G = true;
        }

        return b2G;
    }

    public boolean isFibreLiteAdapter()
    {
        boolean bFibreLiteAdapter = false;

        // && binds before ||, so the vendor check gates only the ID group; any ISP containing
        // "5432", "5422" or "5532" returns true whatever the IDs.
        // ISP_2322_210_FIBRE_LITE_DEVICE_ID is tested twice, and the 2312 names repeat the 2322
        // values. The ID group runs first, so a matching pair never reads the ISP string.
        if ( ( ( m_iSubSystemDeviceID == ISP_2322_210_FIBRE_LITE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2312_FIBRE_LITE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2322_FIBRE_LITE_P_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2312_FIBRE_LITE_P_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2322_210_FIBRE_LITE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_2322_210_SUN_FIBRE_LITE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_5432_210_PCIE_FIBRE_LITE_DEVICE_ID )
                || ( m_iSubSystemDeviceID == ISP_5432_220_PCIE_FIBRE_LITE_DEVICE_ID ) )
                && ( m_iSubSystemVendorID == ISP_FIBRE_LITE_VENDOR_ID )
                || ( getISP().indexOf( "5432" ) != -1 )
                || ( getISP().indexOf( "5422" ) != -1 || ( getISP().indexOf( "5532" ) != -1 ) ) )
        {
            bFibreLiteAdapter = true;
        }

        return bFibreLiteAdapter;
    }

    /**
     * Returns false for every instance; no field is read.
     */
    public boolean isFibreLiteSelectableDataRateAdapter()
    {
        return false;
    }

    /**
     * The three substrings are the same ones isFibreLiteAdapter accepts without an ID check, so a
     * true result here means isFibreLiteAdapter is also true.
     */
    public boolean is1MBFibreLiteAdapter()
    {
        boolean b1MBFibreLiteAdapter = false;

        if ( ( getISP().indexOf( "5432" ) != -1 )
                || ( getISP().indexOf( "5422" ) != -1 || ( getISP().indexOf( "5532" ) != -1 ) ) )
        {
            b1MBFibreLiteAdapter = true;
        }

        return b1MBFibreLiteAdapter;
    }

    /**
     * This requires ISP_HP_VENDOR_ID (0x0E11), which isHPAdapter does not test, so Typhoon entries
     * return false from isHPAdapter.
     */
    public boolean isTyphoonAdapter()
    {
        boolean bTyphoonAdapter = false;

        if ( ( m_iSubSystemDeviceID == ISP_2312_TYPHOON_DEVICE_ID )
                && ( m_iSubSystemVendorID == ISP_HP_VENDOR_ID ) )
        {
            bTyphoonAdapter = true;
        }

        return bTyphoonAdapter;
    }

    /**
     * Only the vendor is compared. Any device ID under 0x103c counts, including the pairs checked
     * by isSpyderAdapter and isQueenAdapter.
     */
    public boolean isHPAdapter()
    {
        boolean bHPAdapter = false;

        if ( m_iSubSystemVendorID == 0x103c )
        {
            bHPAdapter = true;
        }

        return bHPAdapter;
    }

    public boolean isSpyderAdapter()
    {
        boolean bSpyderAdapter = false;

        if ( ( m_iSubSystemDeviceID == 0x3346 ) && ( m_iSubSystemVendorID == 0x103c ) )
        {
            bSpyderAdapter = true;
        }

        return bSpyderAdapter;
    }
    
    /**
     * Accepts the single pair 0x0074 under 0x1137; the local variable name is shared with
     * isSpyderAdapter, but the fields tested differ.
     */
    public boolean isDublinAdapter()
    {
        boolean bSpyderAdapter = false;

        if ( ( m_iSubSystemDeviceID == 0x0074) && ( m_iSubSystemVendorID == 0x1137 ) )
        {
            bSpyderAdapter = true;
        }

        return bSpyderAdapter;
    }

    public boolean isQueenAdapter()
    {
        boolean bQueenAdapter = false;

        if ( ( m_iSubSystemDeviceID == 0x336d ) && ( m_iSubSystemVendorID == 0x103c ) )
        {
            bQueenAdapter = true;
        }

        return bQueenAdapter;
    }

    /**
     * Each branch only sets true, so the chain gives the same result as one OR over all fourteen
     * substrings; the order only changes how many searches run. Strings such as "2071", "5532" or
     * "8030" are absent, so those ISPs return false. For example, ISP "2100" reaches the last
     * branch and returns true.
     */
    public boolean isFC()
    {
        boolean bFC = false;

        if ( getISP().indexOf( "2532" ) != -1 )
        {
    	    bFC = true;
        }
        else if ( getISP().indexOf( "2031" ) != -1 )
        {
    	    bFC = true;
        }
        else if ( ( getISP().indexOf( "2422" ) != -1 ) 
                || ( getISP().indexOf( "2432" ) != -1 ) 
                || ( getISP().indexOf( "5432" ) != -1 )
                || ( getISP().indexOf( "6422" ) != -1 ) )
        {
    	    bFC = true;
        }
        else if ( ( getISP().indexOf( "2200" ) != -1 ) 
                || ( getISP().indexOf( "2300" ) != -1 )
                || ( getISP().indexOf( "2310" ) != -1 )
                || ( getISP().indexOf( "2312" ) != -1 )
                || ( getISP().indexOf( "2322" ) != -1 )
                || ( getISP().indexOf( "6312" ) != -1 )
                || ( getISP().indexOf( "6322" ) != -1 ) )
        {
    	    bFC = true;
        }
        else if ( getISP().indexOf( "2100" ) != -1 )
        {
    	    bFC = true;
    	}

    	return bFC;
    }

    /**
     * 0x1077 equals ISP_RENNEMEX_VENDOR_ID. The ISP string is never read.
     */
    public boolean isMetropolisAdapter()
    {
        if ( ( ( m_iSubSystemDeviceID == 0x023b ) // Paceport
                || ( m_iSubSystemDeviceID == 0x023c ) || ( m_iSubSystemDeviceID == 0x023d ) )
                && ( m_iSubSystemVendorID == 0x1077 ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 0x025b is not in the list, and 0x025d is also in the is8GMezzCard list under the same
     * vendor.
     */
    public boolean isSmallVilleAdapter()
    {
        if ( ( ( m_iSubSystemDeviceID == 0x0258 ) // Streeport
                || ( m_iSubSystemDeviceID == 0x0259 ) || ( m_iSubSystemDeviceID == 0x025a )
                || ( m_iSubSystemDeviceID == 0x025c ) || ( m_iSubSystemDeviceID == 0x025d ) || ( m_iSubSystemDeviceID == 0x025e ) )
                && ( m_iSubSystemVendorID == 0x1077 ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * indexOf is case-sensitive, so an ISP containing "f001" in lower case returns false.
     */
    public boolean isFCA()
    {
        boolean bFCASupport = false;

        if ( getISP().indexOf( "F001" ) != -1 )
        {
            bFCASupport = true;
        }

        return bFCASupport;
    }

    public boolean isOracleHildaCNA()
    {
        // Only the IDs are read, so this also works on entries with a null ISP string.
        return ( ( ( ( m_iSubSystemDeviceID == 0x024e ) // HildaCNA
                || ( m_iSubSystemDeviceID == 0x0252 ) ) && ( m_iSubSystemVendorID == 0x1077 ) ) );      
    }
    
    public boolean is16GMezz()
    {
        boolean bUnsupported = false;

        // Each pair carries its own vendor. Apart from 0x0255 and 0x1939, every pair here also
        // satisfies the isOnly16Gon32GFCOnlyHBA ID checks.
        if ( ( m_iSubSystemDeviceID == 0x0255 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
        		|| ( m_iSubSystemDeviceID == 0x1939 && m_iSubSystemVendorID == 0x103c ) // HP_SS_MEZZ(loanerMezz)
                || ( m_iSubSystemDeviceID == 0x02b4 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) 
                || ( m_iSubSystemDeviceID == 0x02b7 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
                || ( m_iSubSystemDeviceID == 0x02b8 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
                || ( m_iSubSystemDeviceID == 0x02bc && m_iSubSystemVendorID == 0x1590 ) // MG
                || ( m_iSubSystemDeviceID == 0xdf23 && m_iSubSystemVendorID == 0x19e5 )
                || ( m_iSubSystemDeviceID == 0x100d && m_iSubSystemVendorID == 0x193d ) )
        {
            bUnsupported = true;
        }

        return bUnsupported;
    }
    
    public boolean isDellDawsonOnlyHBA()
    {
        boolean bisDellDawsonOnlyHBAt = false;

        // The ISP "2261" check runs first, and then the pair must be 0x02b8 or 0x02b9 under
        // 0x1077. For example, ISP "2261" with device 0x02b8 and vendor 0x1077 gives true, while
        // the same device with ISP "2271" gives false.
        if ( (getISP().indexOf( "2261" ) != -1) && (( m_iSubSystemDeviceID == 0x02b8 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID )
                || ( m_iSubSystemDeviceID == 0x02b9 && m_iSubSystemVendorID == ISP_RENNEMEX_VENDOR_ID ) ) )
        {
            bisDellDawsonOnlyHBAt = true;
        }

        return bisDellDawsonOnlyHBAt;
    }
}
