package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * Some groups are single-bit flags meant to be OR-ed together; others are plain enumerations whose
 * values are compared for equality. Don't mix the two kinds.
 */
public class AdapterConstants
{
	//HCL File path
	 public static final String baseDir = "webapps/RenneMexAdapterVIPlugIn/";

	// Function types
	public static final int NPAR_NONE_FUNCTION = 0;
	/**
	 * Function types form an enumeration from 0 to 3, not flags, so the values must stay distinct.
	 */
	public static final int NPAR_NIC_FUNCTION = 1;
	public static final int NPAR_FCOE_FUNCTION = 2;
	public static final int NPAR_ISCSI_FUNCTION = 3;
	
	// Field sizes
	public static final int INSTANCE_ID_SIZE = 128;     
	public static final int MAC_ADDRESS_SIZE = 64;  
	public static final int MODEL_NAME_SIZE = 64;  
	public static final int NODE_NAME_SIZE = 32;
	public static final int PORT_NAME_SIZE = 32; 
	public static final int MANAGEMENT_FUNC_SIZE = 256;
	public static final int SERIAL_NUMBER_SIZE = 64;
	public static final int VERSION_NUMBER_SIZE = 32;
	public static final int ISCSI_NAME_SIZE = 512;
	public static final int IP_ADDRESS_SIZE = 256;
	/**
	 * 0x800 is 2048.
	 */
	public static final int VPD_MAX_SIZE = 0x800;
	public static final int SYSTEM_NAME_SIZE = 512;
	public static final int SYSTEM_TYPE_SIZE = 64;
	public static final int DEVICE_NAME_SIZE = 128;
	

	// Bandwidth and function change flags
	public static final int NPAR_BANDWITH_CHANGE  = 0x01;
	/**
	 * Change flags are bits, so they combine. For example, 0x01 | 0x02 = 0x03 means both bandwidth
	 * and function changed.
	 */
	public static final int NPAR_FUNCTION_CHANGE  = 0x02;
	public static final int NPAR_ESWITCH_CHANGE  = 0x04;

	public static final int NAME_256_SIZE = 256;        
	public static final int NAME_64_SIZE = 64;       
 
	// E_Switch options
	public static final int ESWITCH_OPTION_OFF = 0;
	public static final int ESWITCH_OPTION_ON = 1;
	public static final int FCA_STATISTIC_COUNT = 64;
  
	// Hardware offload options
	public static final int LAYER4_CHECKSUM_OFFLOAD = 0x00000001;
	public static final int IPV4_TSO                = 0x00000002;
	public static final int IPV6_TSO                = 0x00000004;
	
  
	//E-SWITCH capabilities
	public static final int ESWITCH_MACADDRESSCHANGE           = (0x01);
	/**
	 * Each E-Switch capability takes its own bit, from 0x01 up to 0x1000.
	 */
	public static final int ESWITCH_TXMULTICASTREPLICATION     = (0x02);
	public static final int ESWITCH_RXMULTICASTREPLICATION     = (0x04);
	public static final int ESWITCH_HOSTVLANTAG                = (0x08);
	public static final int ESWITCH_PROMISCUOSMODE             = (0x10);
	public static final int ESWITCH_VLANFILTERING              = (0x20);
	public static final int ESWITCH_VLANIDSTRIPPING            = (0x40);
	public static final int ESWITCH_DISCARDTAGGEDPACKET        = (0x80);
	public static final int ESWITCH_MACLEARNING                = (0x100);
	public static final int ESWITCH_ANTISPOOFCHECK             = (0x200);
	public static final int ESWITCH_CHECKSUMOFFLOAD            = (0x400);
	public static final int ESWITCH_IPV4TSO         	       = (0x800);
	public static final int ESWITCH_IPV6TSO                	   = (0x1000);
	/**
	 * PERSIST_BANDWIDTH continues the same bit sequence at 0x2000, so it must not reuse any lower
	 * bit.
	 */
	public static final int PERSIST_BANDWIDTH                  = (0x2000);
	   
	// Link offload flags
	public static final int ESWITCH_LAYER4CHECKSUM_OFFLOAD   = 0x00000001;
	/**
	 * These link offload values equal the hardware offload options above, 0x1, 0x2 and 0x4, one
	 * for one.
	 */
	public static final int ESWITCH_IPV4TSO_OFFLOAD          = 0x00000002;
	public static final int ESWITCH_IPV6TSO_OFFLOAD          = 0x00000004;
	
	// Partitioning Capabilities
	public static final int NIC_CAPABLE = 0x01;
	public static final int NPAR_CAPABLE = 0x02;
	public static final int FCOE_CAPABLE = 0x04;
	public static final int ISCSI_CAPABLE = 0x08;
	/**
	 * 0x10 keeps its own bit between ISCSI_CAPABLE and FCORE_FCOE_CAPABLE.
	 */
	public static final int RESERVED_CAPABLE =0x10;
	public static final int FCORE_FCOE_CAPABLE =0x20;
	
	
	// Adapter capability flags
	public static final int NIC_SUPPORTED   = 0x01;
	/**
	 * Capability flags are bits, but the adapter types below are an enumeration. FC_SUPPORTED is
	 * 0x02 while FC_ADAPTER_TYPE is 1, so one cannot stand in for the other.
	 */
	public static final int FC_SUPPORTED    = 0x02;
	public static final int ISCSI_SUPPORTED = 0x04;
	public static final int FCOE_SUPPORTED = 0x08;
	
	// Adapter Type 
	public static final int NIC_ADAPTER_TYPE   = 0;
	/**
	 * NIC_ADAPTER_TYPE is 0, so adapter types can only be compared for equality, never tested as
	 * bits.
	 */
	public static final int FC_ADAPTER_TYPE   = 1;
	public static final int ISCSI_ADAPTER_TYPE = 2;
	public static final int CNA_ADAPTER_TYPE = 3;
	public static final int NX_ADAPTER_TYPE = 4;
	
	/* Legacy NIC adapter type */
	public static final int LEGACY_NIC_ADAPTER_TYPE = 1000;
	
	//// Supported protocol update type
	public static final int UNDEFINED_PROTOCOL_UPDATE = 0;// Undefined
	/**
	 * Update types use separate bits 1, 2 and 4, so they can be combined. 0 means undefined.
	 */
	public static final int FC_PROTOCOL_UPDATE        = 1;// FC type
	public static final int NIC_PROTOCOL_UPDATE      = 2;// NIC type
	public static final int ISCSI_PROTOCOL_UPDATE    = 4;// iSCSI type

	// Legacy subsystem device Id
	public static final int LEGACY_SUBSYSTEM_ID   = 0xffff;

	// Remote DMI A0/A2 file size
	public static final int REMOTE_DMI_A0_FILE_SIZE  = 256;
	public static final int REMOTE_DMI_A2_FILE_SIZE  = 256;
	
	// LUN vendor ID in Inquiry data
	public static final int ISCSI_LUN_VENDOR_SIZE         = 256;
	
	// LUN product ID in Inquiry data
	public static final int ISCSI_LUN_PROD_ID_SIZE        = 256;
	
	// LUN product Revision in Inquiry data
	public static final int ISCSI_LUN_PROD_REV_SIZE       = 256;
	
	// Target Device State
	public static final int ISCSI_TARGET_DEV_STATE_SIZE   = 256;
	
	// Target Alias Name
	public static final int ISCSI_TARGET_ALIAS_SIZE       = 256;
	
	// Lun's WWULN
	public static final int ISCSI_LUN_WWULN_SIZE          = 256;
	
	// Remote option ROM file size
	public static final int REMOTE_OPTIONROM_FILE_SIZE = (16*1024*4);
	
	// Diagnostics tests
	// Data pattern 
	public static final int DIAGNOSTICS_TEST_PATTERN_SIZE = 8;
	
	// Default remote command size
	public static final int REMOTE_DEFAULT_SIZE = 64;
	
	public static final int DIAGNOSTICS_RESULT_MESSAGE_SIZE = 64; 					
			 		
	/* Remote managment maximum status size.  */
	public static final int REMOTE_STATUS_SIZE =              512;
	
	/**
	 * This belongs with the diagnostics modes below. Together the modes take 0 to 3 (stop 0, start
	 * 1, continue 2, once 3), and the values must stay distinct.
	 */
	public static final int DIAGNOSTICS_MODE_ONCE =                    3;
	
	// Device present flag
	 public static final short DEV_PRESENT_FLAG = 0x01;
	 
	//  Various testmodes and modes of operation for diagnostics tests
	public static final int DIAGNOSTICS_MODE_STOP =                    0;
	public static final int DIAGNOSTICS_MODE_CONTINUE =                2;
	public static final int DIAGNOSTICS_MODE_START =                   1;
	
	// DCBX
	public static final int DCBX_TLV_MAX_SIZE =                      512;
	
	//General size
	public static final int BUFFER_1024_SIZE = 1024;
	
	// Cache capability type
	public static final int FCA_CAPABILITY_TYPE_UNKNOWN              = 0x0000;
	/**
	 * Cache capability types are single bits, 0x02 to 0x20. UNKNOWN is 0, meaning no bit is set.
	 */
	public static final int FCA_CAPABILITY_TYPE_WRITE_BACK_CACHE     = 0x0002;
	public static final int FCA_CAPABILITY_TYPE_WRITE_THROUGH_CACHE  = 0x0004;
	public static final int FCA_CAPABILITY_TYPE_LOCAL_SSD_DATA_LUN   = 0x0008;
	public static final int FCA_CAPABILITY_TYPE_NVDIMM_DATA_LUN      = 0x0010;
	public static final int FCA_CAPABILITY_TYPE_AUTO_CLUSTER         = 0x0020;
   
    // Diagnostics port test
	public static final int STATUS_DPORT_TEST_DISABLE     = 0xffffffe1; // Status Diagnostics tests disabled
	/**
	 * As Java ints these hex values are negative: 0xffffffe1 is -31 and 0xffffffe0 is -32. Compare
	 * them against int status values, not longs.
	 */
	public static final int STATUS_DPORT_TEST_FAILED      = 0xffffffe0; // Status Diag Port Test failed
	/**
	 * 0x40 is 64.
	 */
	public static final int DPORT_MAX_BUFFER_SIZE         = 0x00000040;  // Diag Port Test:max result msg size 
	/**
	 * Test states 0 to 6 are an enumeration, not flags.
	 */
	public static final int DPORT_TEST_NOT_STARTED_YET   = 0; // Diag Port Test: Test not started yet
	public static final int DPORT_TEST_DONE_SUCCESSFULLY = 1; //Diag Port Test: Test done pass 1
	public static final int DPORT_TEST_SKIPPED           = 2; //Diag Port Test: Test skipped 2
	public static final int DPORT_TEST_FAILED            = 3; //Diag Port Test: Test failed 3
	public static final int DPORT_TEST_IN_PROGRESS       = 4; //Diag Port Test: Test in progress 4
	public static final int DPORT_TEST_TRIGGERED_FR_REMOTE = 5; //Diag Port Test: Test triggered 5
	public static final int DPORT_TEST_STOPPED_BY_USER    = 6; // Diag Port Test: Test stopped by user 6
	
	// Error Statistics
	public static final int ES_GENERIC_ERROR                          = 0x0001;
	/**
	 * Each error statistic is one bit: 0x0400*16 = 0x4000, 0x0800*16 = 0x8000, 0x1000*16 =
	 * 0x10000. The values can be combined with OR.
	 */
	public static final int ES_LINK_FAILURE                           = 0x0400*16;
	public static final int ES_LOST_SYNC                              = 0x0800*16;
	public static final int ES_LOST_SIGNAL                            = 0x1000*16;
	/**
	 * 0x1000*1024 = 0x400000, 0x2000*1024 = 0x800000, 0x4000*1024 = 0x1000000, 0x8000*1024 =
	 * 0x2000000.
	 */
	public static final int ES_LINK_RESET_RECEIVED                    = 0x1000*1024;
	public static final int ES_LINK_RESET_TRANSMITTED                 = 0x2000*1024;
	public static final int ES_OLS_PRIMITIVES_RECEIVED                = 0x4000*1024;
	public static final int ES_OLS_PRIMITIVES_TRANSMITTED             = 0x8000*1024;
   
    public static final int FLASH_MEMO_BLOCK_MAX_SIZE = 512;
    public static final int REMOTE_RDP_RESP_MAX_SIZE = 512;
    
    public static final int SPEED_STRING_SIZE= 64;	
    
    public final static String VALUE_UNKNOWN_WIDTH_STR = "Unknown Width";
    public final static String VALUE_UNKNOWN_SPEED_STR = "Unknown Speed";	
}
