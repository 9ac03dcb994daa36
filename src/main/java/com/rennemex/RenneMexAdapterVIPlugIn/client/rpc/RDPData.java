/*
 * Holds a private copy of a Read Diagnostic Parameters response and decodes its tag-length-value
 * descriptors into the nested descriptor classes. The two-argument constructor copies the bytes,
 * parse() walks the records and indexes each one's offset by tag, and each get...() method looks
 * up the offsets for one tag, rereads the header, checks the length and decodes the value words
 * into a new descriptor object. parse() must run before any getter, or the getters return empty
 * lists. The static helpers convert raw 16-bit fields and bytes into scaled numbers, bits and
 * byte-order-swapped integers.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to represent and manage Read Diagnostic Parameters(RDP) response
 * data hex data received from the service to the client. It provides
 * functionality to parse data and retrieve individual link service data(LSD)
 * blocks from the data received from the server.
 */

public class RDPData implements IsSerializable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Tags used for identifying the type of descriptor
	 */
	public static final int DIAG_PARAM_TAG = 1;
	public static final int N_PORT_ID_TAG = 3;
	/**
	 * Every tag is a full 32-bit value read big-endian from the buffer, so 0x10001 appears on the
	 * wire as the bytes 00 01 00 01.
	 */
	public static final int SFP_DIAG_PARAM_TAG = 0x10000;
	public static final int PORT_SPEED_TAG = 0x10001;
	public static final int LINK_ERROR_STATUS_BLOCK_TAG = 0x10002;
	public static final int PORT_NAME_DESC_TAG = 0x10003;
	public static final int QSFP_DIAGNOSTICS_TAG = 0x10004;
	public static final int FEC_STATUS_TAG = 0x10005;
	public static final int BBCR_STATUS_TAG = 0x10006;

	public static final int OPTICAL_ELEMENT_DATA_TAG = 0x10007;
	public static final int OPTICAL_PRODUCT_DATA_TAG = 0x10008;

	/**
	 * Length of various descriptors LSDs
	 */
	public static final int DIAG_PARAM_LEN = 4;
	public static final int N_PORT_ID_LEN = 4;
	/**
	 * Each length counts only the value bytes after the 8-byte tag and length header; the getters
	 * compare the stored length word to these constants before decoding.
	 */
	public static final int SFP_DIAG_PARAM_LEN = 12;
	public static final int PORT_SPEED_LEN = 4;
	public static final int LINK_ERROR_STATUS_BLOCK_LEN = 28;
	public static final int PORT_NAME_DESC_LEN = 16;
	public static final int QSFP_DIAGNOSTICS_LEN = 40;
	public static final int FEC_STATUS_LEN = 8;
	public static final int BBCR_STATUS_LEN = 12;

	public static final int OPTICAL_ELEMENT_DATA_LEN = 12;
	public static final int OPTICAL_PRODUCT_DATA_LEN = 60;

	/**
	 * The five function-flag values differ only in their top four bits, which hold 1 through 5.
	 */
	public static final int OE_TYPE_FUNCTION_FLAGS_TEMPERATURE = 0x10000000;
	public static final int OE_TYPE_FUNCTION_FLAGS_VOLTAGE = 0x20000000;
	public static final int OE_TYPE_FUNCTION_FLAGS_TX_BIAS = 0x30000000;
	public static final int OE_TYPE_FUNCTION_FLAGS_TX_POWER = 0x40000000;
	public static final int OE_TYPE_FUNCTION_FLAGS_RX_POWER = 0x50000000;

	/**
	 * Local Private members used to store data retrieved from the server.
	 */
	private byte[] rdpData = null;
	/**
	 * Set together with rdpData in the constructor and reset(); clone() uses it as the copy length
	 * and parse() as the upper bound of its walk.
	 */
	private int dataSize = 0;

	/**
	 * descriptor tag mapped to the offsets of its descriptors in the data
	 */
	private HashMap<Integer, ArrayList<Integer>> rawValues = null;

	/**
	 * Carries only the header; getDiagParameters() does not read any value bytes for this tag.
	 */
	public static class DiagParamDesc{
		public int DescriptorTag;
		public int DescriptorLen;
	}

	/**
	 * Both 16-bit masks come from one 32-bit value word: capabilities from the upper half and
	 * operating speed from the lower half.
	 */
	public static class PortSpeedDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public short SpeedCapabilities;
		public short OperatingSpeed;
		/**
		 * Shifting promotes the short to int with sign extension, but masking with 1 still returns
		 * the stored bit for positions 0 to 15.
		 */
		byte getSpeedCapability(int speedBitPosition) {
			byte portType = (byte)((this.SpeedCapabilities >> speedBitPosition) & 0x1);
			return portType;
		}
		/**
		 * Scans bits 0 to 15 in ascending order and appends a label for each set bit from 6 to 15;
		 * bits 0 to 5 add nothing. For example 0x0E00 sets bits 9, 10 and 11 and yields "32 16 8
		 * ", with a trailing space; no matching bits yields an empty string.
		 */
		public String getSpeedCapabilityString() {
			String speeds ="";
			for(int i=0;i<16;i++) {
				byte supportedSpeed = this.getSpeedCapability(i);
				if(supportedSpeed==1) {
					switch (i) {
					case 6:
						speeds += "256 ";
						break;
					case 7:
						speeds += "128 ";
						break;
					case 8:
						speeds += "64 ";
						break;
					case 9:
						speeds += "32 ";
						break;
					case 10:
						speeds += "16 ";
						break;
					case 11:
						speeds += "8 ";
						break;
					case 12:
						speeds += "10 ";
						break;
					case 13:
						speeds += "4 ";
						break;
					case 14:
						speeds += "2 ";
						break;
					case 15:
						speeds += "1 ";
						break;
					default:
						break;
					}
				}
			}
			return speeds;
		}
		
		/**
		 * Same bit extraction as getSpeedCapability, applied to OperatingSpeed.
		 */
		byte getOperatingSpeed(int speedBitPosition) {
			byte portType = (byte)((this.OperatingSpeed >> speedBitPosition) & 0x1);
			return portType;
		}
		/**
		 * Uses the same bit-to-label table as getSpeedCapabilityString; for example OperatingSpeed
		 * 0x0040 has only bit 6 set and yields "256 ".
		 */
		public String getOperatingSpeedString() {
			String speeds ="";
			for(int i=0;i<16;i++) {
				byte supportedSpeed = this.getOperatingSpeed(i);
				if(supportedSpeed==1) {
					switch (i) {
					case 6:
						speeds += "256 ";
						break;
					case 7:
						speeds += "128 ";
						break;
					case 8:
						speeds += "64 ";
						break;
					case 9:
						speeds += "32 ";
						break;
					case 10:
						speeds += "16 ";
						break;
					case 11:
						speeds += "8 ";
						break;
					case 12:
						speeds += "10 ";
						break;
					case 13:
						speeds += "4 ";
						break;
					case 14:
						speeds += "2 ";
						break;
					case 15:
						speeds += "1 ";
						break;
					default:
						break;
					}
				}
			}
			return speeds;
		}
	}

	/**
	 * The seven int fields are filled in wire order by getLinkErrorStatus(), one 4-byte word each,
	 * which accounts for the 28-byte length.
	 */
	public static class LinkErrorStatusDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public int LinkFailCnt;
		public int LossSyncCnt;
		public int LossSigCnt;
		public int PrimSeqErrCnt;
		public int InvalXmitWordCnt;
		public int InvalCrcCnt;
		public int PnPortPhyType;
		
		/**
		 * Returns 0 or 1 for the given bit of the 16-bit value.
		 */
		byte getPortTypeBit(short portType, int bitPosition) {
			byte Port = (byte)((portType >> bitPosition) & 0x1);
			return Port;
		}
		
		/**
		 * Only the upper 16 bits of PnPortPhyType decide the text; bits 15 and 14 of that half are
		 * the only ones tested.
		 */
		public String getPNInfo() {
			short uPNPortType = 0;
			short uVNPortType = 0;
			String Port = "";
			
			uPNPortType = (short)(PnPortPhyType & 0xFFFF);
			uVNPortType = (short)((PnPortPhyType >> 16) & 0xFFFF);
			
			// Bit 15 set with bit 14 clear gives the lossless-MAC text, and bit 15 set with bit 14
			// set leaves the empty string. Bit 15 clear with bit 14 set gives the PN_Port text,
			// and both clear gives the no-information text. For example PnPortPhyType 0x80000000
			// gives the lossless-MAC text.
			if( getPortTypeBit(uVNPortType, 15) == 1) {
				if(getPortTypeBit(uVNPortType, 14)==0) {
					Port = "VN_Port uses a lossless Ethernet MAC";
				}
			} else if(getPortTypeBit(uVNPortType, 14)==1) {
				Port = "VN_Port uses PN_Port or PF Port";
			} else {
				Port = "No information about Phy Type";
			}
			return Port;
		}
	}

	/**
	 * The 8-byte arrays are allocated here so getPortNames() can copy straight into them.
	 */
	public static class PortNameDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public byte[] WWNN;
		public byte[] WWPN;

		public PortNameDesc() {
			WWNN = new byte[8];
			WWPN = new byte[8];
		}
	}

	/**
	 * The six 16-bit fields come from three 32-bit words, high half first: Temperature/Vcc,
	 * TxBias/TxPower and RxPower/SfpFlags.
	 */
	public static class SfpDiagParamDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public short Temperature;
		public short Vcc;
		public short TxBias;
		public short TxPower;
		public short RxPower;
		public short SfpFlags;
		
		/**
		 * Treats Vcc as unsigned and scales by 100e-6 per count, like the static calculateVoltage;
		 * for example a raw 33000 gives 3.3.
		 */
		public float calculateVoltage() {
			float voltage = 0.0F;
			voltage = (((Vcc&0xFFFF)*100)*(1e-6f));
			return voltage;
		}
		
		/**
		 * Unsigned raw value times 2, divided by 1000; for example a raw 3000 gives 6.0.
		 */
		public float calculateTxBias() {
			float TX_BIAS_MULTP = 2.0F;
			float TX_BIAS_DIVISOR = 1000.0F;
			float txBias= 0.0F;
			
			txBias = (((TxBias&0xFFFF) * TX_BIAS_MULTP) * (1.0f/TX_BIAS_DIVISOR));
			
			return txBias;
		}
		
		/**
		 * Unsigned raw value times 0.1 times 0.001, like the static calculateTxRxPower; for
		 * example a raw 5000 gives 0.5.
		 */
		public float calculateTxPower() {
			float f,g;
			
			f = (float)0.1;
			g = (float)0.001;
			return (((TxPower&0xFFFF)*f) * g);
		}
		
		/**
		 * Same scaling as calculateTxPower, applied to RxPower.
		 */
		public float calculateRxPower() {
			float f,g;
			
			f = (float)0.1;
			g = (float)0.001;
			return (((RxPower&0xFFFF)*f) * g);
		}
		
		/**
		 * The first test uses the low four bits and the later two use only the low two bits. For
		 * example flags 0x0011 give "Short Wave Laser" and 0x0006 give "Long Wave Laser LC 1310
		 * nm". Flags 0x0005 match no case and return an empty string.
		 */
		public String getPortTxType() {
			String portTxType = "";
			
			if(((SfpFlags&0xFFFF)&0xF) == 0x1 ){
				portTxType = "Short Wave Laser";
			} else if(((SfpFlags&0xFFFF)&0x3) == 0x2 ){
				portTxType = "Long Wave Laser LC 1310 nm";
			} else if(((SfpFlags&0xFFFF)&0x3) == 0x3 ){
				portTxType = "Long Wave Laser LL 1550 nm";
			}
			return portTxType;
		}
		
		public String getConnectorType() {
			String connectorType = "";
			// Both bit 4 and bit 6 must be set; 0x0010 alone gives "Other".
			if(((SfpFlags&0xFFFF) & 0x50) == 0x50 ){
				connectorType = "SFP+";
			} else {
				connectorType = "Other";
			}
			return connectorType;
		}
		
		public String getOpticalPort() {
			String opticalPort = "";
			// Reports bit 4 of the flags as "on" or "off".
			if((((SfpFlags&0xFFFF)>>4) & 0x1) == 0x1 ){
				opticalPort = "on";
			} else {
				opticalPort = "off";
			}
			return opticalPort;
		}
		
		public String getFecActive() {
			String fecActive = "";
			// Masking to 16 bits first makes bit 15, the sign bit of the short, read as 0 or 1.
			if((((SfpFlags&0xFFFF)>> 15) & 0x1) == 0x1 ){
				fecActive = "on";
			} else {
				fecActive = "off";
			}
			return fecActive;
		}
	}

	/**
	 * Filled by getFecStatus() from two consecutive value words, corrected blocks first.
	 */
	public static class FecStatusDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public int CorrectedBlocks;
		public int UnCorrectedBlocks;
	}

	/**
	 * Filled by getBufferCredits() from three consecutive value words in field order.
	 */
	public static class BufferCreditDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public int FCPortBufToBufCredit;
		public int AtachedFCPortBufToBufCredit;
		public int NominalFCPortRTT;
	}

	/**
	 * Alarm and warning thresholds arrive as two 32-bit words split into high and low halves,
	 * followed by one whole word of flags.
	 */
	public static class OpticalElementDataDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public short HighAlarm;
		public short LowAlarm;
		public short HighWarning;
		public short LowWarning;
		public int ElementFunctionFlags;
	}

	/**
	 * Array sizes 16+16+16+4+8 add up to the 60-byte OPTICAL_PRODUCT_DATA_LEN that
	 * getOpticalProductInfo() requires.
	 */
	public static class OpticalProductDataDesc {
		public int DescriptorTag;
		public int DescriptorLen;
		public byte[] VendorName;
		public byte[] PartNumber;
		public byte[] SerialNumber;
		public byte[] Revision;
		public byte[] Date;

		public OpticalProductDataDesc() {
			VendorName = new byte[16];
			PartNumber = new byte[16];
			SerialNumber = new byte[16];
			Revision = new byte[4];
			Date = new byte[8];
		}
	}

	/*
	 * Switch vendor identifiers and the size of each value field.
	 */
	public static final int BROCADE_SWITCH = 0;
	public static final int CISCO_SWITCH = 1;
	public static final int HP_SWITCH = 2;
	public static final int OTHER_SWITCH = 3;
	/**
	 * Every tag, length and decoded value word is this many bytes, so it is the step size for all
	 * offset arithmetic.
	 */
	public static final int FIELD_SIZE = 4;

	/**
	 * Default Constructor
	 */
	public RDPData() {
	}

	/**
	 * constructor
	 * 
	 * @param rdpData
	 *            - Read Diagnostic Parameter data (RDP hex data)
	 * @param length
	 *            - Size of RDP hex data (the array length is used instead)
	 */
	public RDPData(byte[] rdpData, int length) {
		if (this.rdpData != null) {
			reset();
		}
		length = (rdpData != null) ? rdpData.length : 0;

		// A null or empty array leaves rdpData and rawValues null, so parse() returns -1 and every
		// getter returns an empty list.
		if (rdpData != null && length > 0) {
			this.rdpData = new byte[length];
			this.dataSize = length;
			// The bytes are copied, so later changes to the caller's array do not affect the
			// parsed offsets or decoded values.
			System.arraycopy(rdpData, 0, this.rdpData, 0, length);
			this.rawValues = new HashMap<Integer, ArrayList<Integer>>();
		}
	}

	/**
	 * cleans up the internal resources
	 */
	private void reset() {
		// rawValues is cleared before being dropped; this relies on rawValues being non-null
		// whenever rdpData is, which the constructor ensures by creating both together.
		this.rdpData = null;
		this.dataSize = 0;
		this.rawValues.clear();
		this.rawValues = null;
	}

	/**
	 * used for creating a copy of the raw data
	 */
	public byte[] clone() {
		// Returns a fresh copy of the raw bytes only, not a new RDPData, and returns null when no
		// data was stored.
		byte[] rdp = null;

		if (this.rdpData != null) {
			rdp = new byte[this.dataSize];
			System.arraycopy(this.rdpData, 0, rdp, 0, this.dataSize);
		}

		return (rdp);
	}

	/**
	 * returns the length of the hex data
	 * 
	 * @return int - length of the hex data
	 */
	public final int getLength() {
		return this.dataSize;
	}

	/*
	 * Function: CalculateVoltage Param: 16-bit ushort which has the related
	 * parameter value Purpose: Calculate voltage in Volts
	 */
	public static float calculateVoltage(short vol) {
		// Unsigned 16-bit value times 100 times 1e-6; for example 0x80E8 (33000) gives 3.3.
		float voltage = 0.0F;
		voltage = (((vol & 0xFFFF) * 100) * (1e-6f));
		return voltage;
	}

	/*
	 * Tx bias: raw 16-bit value * TX_BIAS_MULTP / TX_BIAS_DIVISOR
	 */
	public static float calculateTxBias(short txBias) {
		// Unsigned value times 2 divided by 1000; for example 0xFFFF gives 131.07.
		final float TX_BIAS_MULTP = 2.0F;
		final float TX_BIAS_DIVISOR = 1000.0F;
		float fTxBias;

		fTxBias = (((txBias & 0xFFFF) * TX_BIAS_MULTP) * (1.0f / TX_BIAS_DIVISOR));

		return fTxBias;
	}

	/*
	 * Calculate Rx Power in uwatts unit and then convert to milliwatts 0.001mw
	 * = 1uw Param: 16-bit ushort power value
	 */
	public static float calculateTxRxPower(short power) {
		// Unsigned value times 0.1 then 0.001; for example 10000 gives 1.0.
		float f, g;
		f = (float) 0.1;

		g = (float) 0.001;

		return (((power & 0xFFFF) * f) * g);

	}

	/**
	 * Returns bit 'bit' of number as 0 or 1, but only when it lies in 0..15 (itype > 0) or 0..7
	 * (otherwise); any other position returns -1. For example findbit(0x0100, 8, 1) returns 1 and
	 * findbit(0x0100, 8, 0) returns -1.
	 */
	public static int findbit(int number, int bit, int itype) {
		int sign = 0;

		if (itype > 0) {
			for (int i = 15; i >= 0; i--) {
				if (bit == i) {
					sign = ((number >> i) & 1);
					if (sign == 1)
						return 1;
					else
						return 0;
				}
			}
		} else {
			for (int i = 7; i >= 0; i--) {
				if (bit == i) {
					sign = ((number >> i) & 1);
					if (sign == 1)
						return 1;
					else
						return 0;
				}
			}
		}

		return -1;
	}

	/**
	 * Returns the top bit of the byte as 0 or 1; for example (byte)0x80 gives 1 and 0x7F gives 0.
	 */
	public static int GetMSB(byte x) {
		int n = (x & 0xFF);
		n = n >> 7;
		return n;

	}

	/*
	 * Function: CalculateTemperature High Warning Note: 16-bit int (short) into
	 * byte low byte 0 + high byte byte 1
	 */

	public static float CalculateTemperatureHighWarning(short uInVal) {
		// With bit 8 set, the unsigned 16-bit value is halved and 256 is subtracted, so 0x0150
		// (336) gives 168 - 256 = -88. With bit 8 clear, only the unsigned low byte is returned,
		// so 0x0050 gives 80.
		float fTempValue = 0;
		int bitValue = 0;
		byte uByte0 = (byte) (uInVal & 0xFF);
		byte uByte1 = (byte) ((uInVal & 0xFF00) >> 8);

		float fTemp = 0;
		bitValue = findbit(uInVal, 8, 1);

		if (bitValue > 0) {

			fTemp = (float) ((uInVal & 0xFFFF) / 2.0);

			fTempValue = (fTemp - 256);

		} else {
			fTempValue = (float) (((uByte0) & 0xFF) / 1.00);

		}

		return fTempValue;

	}

	/*
	 * 
	 * Function: CalculateTemperature Low Warning Note: 16-bit int (short) into
	 * byte low byte 0 + high byte byte 1
	 */

	public static float CalculateTemperatureLowWarning(short uInVal) {

		// The result depends only on the low byte. For example 0x0014 takes the positive-byte
		// branch and gives 20 - 256 = -236. A low byte of 0xF0 is negative as a signed byte and
		// falls through to the last branch, giving 240.
		float fTempValue = 0;
		byte uByte0 = (byte) (uInVal & 0xFF);
		byte uByte1 = (byte) ((uInVal & 0xFF00) >> 8);

		int iMSB = 0;

		float fTemp = 0;

		iMSB = GetMSB(uByte0);

		if (iMSB >= 8) {
			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = (float) ((fTemp - 512) * 1.00);
		} else if (uByte0 > 0) {
			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = (float) ((fTemp - 256) * 1.00);
		} else {
			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = fTemp;
		}

		return fTempValue;

	}

	/*
	 * 
	 * Function: CalculateTemperature High Alarm Note: 16-bit int (short) into
	 * byte low byte 0 + high byte byte 1
	 */

	public static float CalculateTemperatureHighAlarm(short uInVal) {

		// Uses the same rule as CalculateTemperatureHighWarning: with bit 8 set, 0x0150 gives -88,
		// otherwise the unsigned low byte is returned.
		float fTempValue = 0;
		byte Byte0 = (byte) (uInVal & 0xFF);
		byte Byte1 = (byte) ((uInVal & 0xFF00) >> 8);

		int bitValue = 0;
		float fTemp = 0;
		bitValue = findbit(uInVal, 8, 1);

		if (bitValue > 0) {

			fTemp = (float) ((uInVal & 0xFFFF) / 2.0);

			fTempValue = (fTemp - 256);

		} else {

			fTemp = (float) ((Byte0 & 0xFF) / 1.00);

			fTempValue = fTemp;

		}

		return fTempValue;

	}

	/*
	 * Function: CalculateTemperature Low Alarm Note: 16-bit int (short) into
	 * byte low byte 0 + high byte byte 1
	 */

	public static float CalculateTemperatureLowAlarm(short uInVal) {

		// Follows the same branches as CalculateTemperatureLowWarning and reads only the low byte;
		// for example 0x0014 gives -236 and 0x00F0 gives 240.
		float fTempValue = 0;

		byte uByte0 = (byte) (uInVal & 0xFF);
		byte uByte1 = (byte) ((uInVal & 0xFF00) >> 8);

		int uByte = 0;

		float fTemp = 0;

		uByte = GetMSB(uByte0);

		if (uByte >= 8) {

			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = (float) (((uByte0 & 0xFF) - 512) * 1.00);

		} else if (uByte0 > 0) {

			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = (float) ((fTemp - 256) * 1.00);

		} else {

			fTemp = (float) ((uByte0 & 0xFF) / 1.00);

			fTempValue = fTemp;
		}

		return fTempValue;

	}

	/*
	 * Converts an alarm/warning threshold from the low byte of the 16-bit value
	 */

	public static float CalculateAlarmWarning(short uInVal) {

		// Same branch structure and results as CalculateTemperatureLowAlarm; the high byte does
		// not affect the result.
		float fTempValue = 0;

		byte uByte0 = (byte) (uInVal & 0xFF);
		byte uByte1 = (byte) ((uInVal & 0xFF00) >> 8);

		int u = 0;

		float fTemp = 0;

		u = GetMSB(uByte0);

		if (u >= 8) {

			fTemp = (float) ((uByte0 & 0xFF) / 1.000);

			fTempValue = (float) (((uByte0 & 0xFF) - 512) * 1.000);

		} else if (uByte0 > 0) {

			fTemp = (float) ((uByte0 & 0xFF) / 1.000);

			fTempValue = (float) ((fTemp - 256) * 1.000);

		} else {

			fTemp = (float) ((uByte0 & 0xFF) / 1.000);

			fTempValue = fTemp;

		}

		return fTempValue;

	}

	/**
	 * function used to parse the Read Diagnostic Parameter (RDP) data. Stores
	 * important data in various data structures for quick access
	 * 
	 * @return int - 0 on success; -1 on failure
	 */
	public int parse() {
		// Each record is a 4-byte tag, a 4-byte value length and that many value bytes, all read
		// big-endian. Each record's tag offset is added to rawValues. Calling parse() a second
		// time appends every offset again, so the getters would then return each descriptor twice.
		int descLengthValue = 0;
		int currentPos = 0;
		int totalDescListLength = 0;
		int tag = 0;
		byte[] temp = null;

		// This early return also guarantees rawValues is non-null below, because the constructor
		// creates it only together with rdpData.
		if (this.rdpData == null || this.dataSize <= 0) {
			return (-1);
		}

		temp = RDPData.reverseBytes(this.rdpData, currentPos);
		RDPData.bigEndianBytesToInt(temp);
		// The first word is the descriptor list length; the walk stops once the absolute position
		// reaches it, so the value is compared against offsets that include this 4-byte header.
		totalDescListLength = ((RDPData.getConvertedIntValue(
				this.rdpData, currentPos) << 0) & (0xFFFFFFFF));
		// add the desc list length
		currentPos += FIELD_SIZE;

		// Each read takes 4 bytes, so a tag or length word that starts within the last 3 bytes of
		// the buffer makes reverseBytes throw ArrayIndexOutOfBoundsException.
		while (currentPos < this.dataSize
				&& currentPos < totalDescListLength) {
			tag = ((RDPData.getConvertedIntValue(this.rdpData,
					currentPos) << 0) & (0xFFFFFFFF));
			// read & re-store current tag
			ArrayList<Integer> array = this.rawValues.get(tag);
			// One tag can occur several times; the offsets are kept in buffer order, and each
			// getter returns its descriptors in that order.
			if (array == null) {
				array = new ArrayList<Integer>();
				this.rawValues.put(tag, array);
			}
			array.add(currentPos);

			// After the tag, the position moves to the length word and then past it and the value.
			// For example, a tag at 4 with length 4 at 8 puts the next tag at 8 + 4 + 4 = 16.
			currentPos += FIELD_SIZE;
			// read desc data length
			descLengthValue = ((RDPData.getConvertedIntValue(
					this.rdpData, currentPos) << 0) & (0xFFFFFFFF));

			// add ..skip to next tag
			currentPos += (FIELD_SIZE + descLengthValue);
		}
		// Returns 0 even when no records were found, for instance when the header length is 4 or
		// less.
		return (0);
	}

	/**
	 * Reverses the four bytes of the int; for example 0x12345678 becomes 0x78563412.
	 */
	public static int SWAP_DWORD_BYTE(int iswap) {

		int iRes = 0;

		iRes = (iswap >> 24 & 0xFF) | (iswap << 24 & 0xFF000000)
				| (iswap >> 8 & 0xFF00) | (iswap << 8 & 0x00FF0000);
		return iRes;
	}

	/**
	 * Reads four bytes big-endian and then swaps them, which amounts to a little-endian read; for
	 * example the bytes 01 00 00 00 give 1.
	 */
	public static int getDwordConvertedValue(byte[] data, int pos) {
		int iValue = 0;
		if (data != null) {
			iValue = (((data[pos + 0] & 0xFF) << 24)
					| ((data[pos + 1] & 0xFF) << 16)
					| ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF));
		}
		// With null data the value stays 0, and swapping 0 still gives 0.
		iValue = SWAP_DWORD_BYTE(iValue);
		return iValue;
	}

	/**
	 * reverses the order of the 4 bytes starting at pos
	 * 
	 * @param data
	 *            - Data array
	 * @param pos
	 *            - current position to read the data
	 * @return byte[] - the 4 bytes in reversed order
	 */
	public static byte[] reverseBytes(byte[] data, int pos) {
		// Requires at least four bytes from pos; temp[3] gets data[pos] and temp[0] gets data[pos
		// + 3].
		byte temp[] = null;

		temp = new byte[FIELD_SIZE]; // 4-bytes integer
		for (int index = 0; index < FIELD_SIZE; index++) {
			temp[(FIELD_SIZE - 1) - index] = data[pos + index];
		}

		return (temp);
	}

	/**
	 * function used fo doing actual conversion
	 * 
	 * @param data
	 *            - byte data
	 * @return int - converted value
	 */
	public static int bigEndianBytesToInt(byte[] data) {
		// The returned value treats data[0] as the least significant byte and data[3] as the most;
		// for example {01, 00, 00, 00} gives 1.
		int value = 0;

		if (data != null) {
			value = ((data[0] & 0xFF) << 24)
					| ((data[1] & 0xFF) << 16)
					| ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
			value = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8)
					| ((data[2] & 0xFF) << 16)
					| ((data[3] & 0xFF) << 24);
		}

		return (value);
	}

	/**
	 * function used fo doing actual conversion for interger
	 * 
	 * @param data
	 *            - byte data
	 * @return int - converted value
	 */
	public static int getConvertedIntValue(byte[] data, int pos) {
		// Reversing and then reading with data[0] as the low byte gives a big-endian read of
		// data[pos..pos+3]. For example 00 01 00 01 gives 0x00010001, which is PORT_SPEED_TAG;
		// null data gives 0.
		int value = 0;

		if (data != null) {
			// reverse the bytes first
			byte[] temp = reverseBytes(data, pos);

			value = bigEndianBytesToInt(temp);
		}

		return (value);
	}

	/**
	 * get integer value by reading the 4 bytes at pos as decimal digit text,
	 * i.e. the characters "1234" will be translated to 1234
	 * 
	 * @param data
	 *            - byte array
	 * @param pos
	 *            - start position
	 * @return int - converted value
	 */
	public final int getDwordDirectValue(byte[] data, int pos) {
		// The bytes are decoded with the platform default charset; text that is not a decimal
		// integer makes Integer.valueOf throw NumberFormatException, and fewer than four bytes
		// after pos makes the String constructor throw.
		int value = 0;

		if (data != null) {
			String alphaVal = new String(data, pos, 4);
			Integer temp = Integer.valueOf(alphaVal);
			if (temp != null) {
				value = temp.intValue();
			}
		}

		return (value);
	}

	/**
	 * Swaps the two bytes of the short; for example 0x1234 becomes 0x3412.
	 */
	public static short SWAP_SHORT_BYTE(short iswap) {

		short iRes = 0;
		int b1 = iswap & 0xff;
		int b2 = iswap >> 8 & 0xff;

		iRes = (short) (b1 << 8 | b2 << 0);

		return iRes;
	}

	/**
	 * A big-endian read followed by a swap, so data[pos] ends up as the low byte; for example the
	 * bytes 34 12 give 0x1234.
	 */
	public static short getShortConvertedValue(byte[] data, int pos) {
		short iValue = 0;
		if (data != null) {
			iValue = (short) (((short) (data[pos + 0] << 8) | (short) (data[pos + 1] & 0xFF)));
		}
		iValue = SWAP_SHORT_BYTE(iValue);
		return iValue;

	}

	/**
	 * Works only after parse(): each stored offset points at a tag word, which is reread together
	 * with the length word that follows. Records whose length is not PORT_SPEED_LEN are skipped
	 * without error.
	 */
	public List<PortSpeedDesc> getPortSpeeds() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;
		int temp = 0;
		List<PortSpeedDesc> portSpeeds = new ArrayList<PortSpeedDesc>();
		PortSpeedDesc portSpeed = null;

		ArrayList<Integer> speeds = null;
		if (rawValues != null && rawValues.containsKey(RDPData.PORT_SPEED_TAG)) {
			speeds = rawValues.get(RDPData.PORT_SPEED_TAG);

			for (Iterator iterator = speeds.iterator(); iterator.hasNext();) {
				position = (Integer) iterator.next();

				// read
				descTag = ((getConvertedIntValue(rdpData, position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.PORT_SPEED_LEN) {
					// get data into structure
					portSpeed = new PortSpeedDesc();
					portSpeed.DescriptorTag = descTag;
					portSpeed.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(rdpData,
							position) << 0) & (0xFFFFFFFF));
					// The upper 16 bits of the single value word become the capability mask and
					// the lower 16 bits the operating speed; for example 0x0E000040 gives 0x0E00
					// and 0x0040.
					portSpeed.SpeedCapabilities = (short) (temp >> 16);
					portSpeed.OperatingSpeed = (short) (temp & 0xFFFF);

					// add to list
					portSpeeds.add(portSpeed);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (portSpeeds);
	}

	/**
	 * Decodes every PORT_NAME_DESC_TAG record found by parse() whose length is 16; other lengths
	 * are skipped.
	 */
	public List<PortNameDesc> getPortNames() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;
		PortNameDesc portName = null;
		List<PortNameDesc> nameList = new ArrayList<PortNameDesc>();

		ArrayList<Integer> names = null;
		if (rawValues != null && rawValues.containsKey(RDPData.PORT_NAME_DESC_TAG)) {
			names = rawValues.get(RDPData.PORT_NAME_DESC_TAG);

			for (Iterator iterator = names.iterator(); iterator.hasNext();) {
				position = (Integer) iterator.next();

				// read
				descTag = ((getConvertedIntValue(rdpData, position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.PORT_NAME_DESC_LEN) {
					// get data into structure
					portName = new PortNameDesc();
					portName.DescriptorTag = descTag;
					portName.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					System.arraycopy(this.rdpData, position, portName.WWNN, 0, 8);

					// Two word steps move 8 bytes past the start of the node name, so the port
					// name is copied from the second 8-byte half of the value.
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					System.arraycopy(this.rdpData, position, portName.WWPN, 0, 8);

					// add to list
					nameList.add(portName);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (nameList);
	}

	/**
	 * Decodes every BBCR_STATUS_TAG record of length 12 into three ints read big-endian in field
	 * order; other lengths are skipped.
	 */
	public List<BufferCreditDesc> getBufferCredits() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;

		BufferCreditDesc bufferCredit = null;
		List<BufferCreditDesc> bbcrs = new ArrayList<BufferCreditDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.BBCR_STATUS_TAG)) {
			arrayList = this.rawValues.get(RDPData.BBCR_STATUS_TAG);
			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.BBCR_STATUS_LEN) {
					// get data into structure
					bufferCredit = new BufferCreditDesc();
					bufferCredit.DescriptorTag = descTag;
					bufferCredit.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					int temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					bufferCredit.FCPortBufToBufCredit = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					bufferCredit.AtachedFCPortBufToBufCredit = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					bufferCredit.NominalFCPortRTT = temp;

					// add to list
					bbcrs.add(bufferCredit);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (bbcrs);
	}

	/**
	 * Only checks that each DIAG_PARAM_TAG record has length 4 and copies the header; the value
	 * word is not read.
	 */
	public List<DiagParamDesc> getDiagParameters() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;

		DiagParamDesc diagParam = null;
		List<DiagParamDesc> diagParams = new ArrayList<DiagParamDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.DIAG_PARAM_TAG)) {
			arrayList = this.rawValues.get(RDPData.DIAG_PARAM_TAG);
			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.DIAG_PARAM_LEN) {
					// get data into structure
					diagParam = new DiagParamDesc();
					diagParam.DescriptorTag = descTag;
					diagParam.DescriptorLen = descLength;

					// add to list
					diagParams.add(diagParam);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (diagParams);
	}

	/**
	 * Each FEC_STATUS_TAG record of length 8 gives two big-endian counters, corrected blocks
	 * first.
	 */
	public List<FecStatusDesc> getFecStatus() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;

		FecStatusDesc fecStatus = null;
		List<FecStatusDesc> fecs = new ArrayList<FecStatusDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.FEC_STATUS_TAG)) {
			arrayList = this.rawValues.get(RDPData.FEC_STATUS_TAG);

			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.FEC_STATUS_LEN) {
					// get data into structure
					fecStatus = new FecStatusDesc();
					fecStatus.DescriptorTag = descTag;
					fecStatus.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					int temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					fecStatus.CorrectedBlocks = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					fecStatus.UnCorrectedBlocks = temp;

					// add to list
					fecs.add(fecStatus);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (fecs);
	}

	/**
	 * Each LINK_ERROR_STATUS_BLOCK_TAG record of length 28 yields seven consecutive big-endian
	 * words; their order must match the field assignments below.
	 */
	public List<LinkErrorStatusDesc> getLinkErrorStatus() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;

		LinkErrorStatusDesc linkErrorStatus = null;
		List<LinkErrorStatusDesc> linkErrors = new ArrayList<LinkErrorStatusDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.LINK_ERROR_STATUS_BLOCK_TAG)) {
			arrayList = this.rawValues.get(RDPData.LINK_ERROR_STATUS_BLOCK_TAG);

			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.LINK_ERROR_STATUS_BLOCK_LEN) {
					// get data into structure
					linkErrorStatus = new LinkErrorStatusDesc();
					linkErrorStatus.DescriptorTag = descTag;
					linkErrorStatus.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					int temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.LinkFailCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.LossSyncCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.LossSigCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.PrimSeqErrCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.InvalXmitWordCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					linkErrorStatus.InvalCrcCnt = temp;

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					// The seventh word holds the port type bits that
					// LinkErrorStatusDesc.getPNInfo() tests in its upper half.
					linkErrorStatus.PnPortPhyType = temp;

					// add to list
					linkErrors.add(linkErrorStatus);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (linkErrors);
	}

	/**
	 * Each SFP_DIAG_PARAM_TAG record of length 12 is split into six 16-bit fields from three
	 * words; other lengths are skipped.
	 */
	public List<SfpDiagParamDesc> getSFPInfo() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;
		int temp = 0;

		SfpDiagParamDesc sfpParam = null;
		List<SfpDiagParamDesc> sfps = new ArrayList<SfpDiagParamDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.SFP_DIAG_PARAM_TAG)) {
			arrayList = this.rawValues.get(RDPData.SFP_DIAG_PARAM_TAG);

			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.SFP_DIAG_PARAM_LEN) {
					// get data into structure
					sfpParam = new SfpDiagParamDesc();
					sfpParam.DescriptorTag = descTag;
					sfpParam.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					// The high half of each word goes to the first field of the pair, so the word
					// 0x80E81234 gives Temperature 0x80E8 and Vcc 0x1234.
					sfpParam.Temperature = (short) (temp >> 16 & 0xFFFF);
					sfpParam.Vcc = (short) (temp & 0xFFFF);

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					sfpParam.TxBias = (short) (temp >> 16 & 0xFFFF);
					sfpParam.TxPower = (short) (temp & 0xFFFF);

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					sfpParam.RxPower = (short) (temp >> 16 & 0xFFFF);
					sfpParam.SfpFlags = (short) (temp & 0xFFFF);

					// add to list
					sfps.add(sfpParam);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (sfps);
	}

	/**
	 * Each OPTICAL_ELEMENT_DATA_TAG record of length 12 gives four 16-bit thresholds from two
	 * words and a 32-bit flags word.
	 */
	public List<OpticalElementDataDesc> getOpticalElementInfo() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;
		int temp = 0;
		OpticalElementDataDesc opticalElement = null;
		List<OpticalElementDataDesc> opticalElements = new ArrayList<OpticalElementDataDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.OPTICAL_ELEMENT_DATA_TAG)) {
			arrayList = this.rawValues.get(RDPData.OPTICAL_ELEMENT_DATA_TAG);
			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.OPTICAL_ELEMENT_DATA_LEN) {
					// get data into structure
					opticalElement = new OpticalElementDataDesc();
					opticalElement.DescriptorTag = descTag;
					opticalElement.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					opticalElement.HighAlarm = (short) (temp >> 16 & 0xFFFF);
					opticalElement.LowAlarm = (short) (temp & 0xFFFF);

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					opticalElement.HighWarning = (short) (temp >> 16 & 0xFFFF);
					opticalElement.LowWarning = (short) (temp & 0xFFFF);

					position += RDPData.FIELD_SIZE;
					temp = ((getConvertedIntValue(this.rdpData,
							position) << 0) & (0xFFFFFFFF));
					// The whole third word is kept unsplit, so its top four bits can be compared
					// with the OE_TYPE_FUNCTION_FLAGS_ values.
					opticalElement.ElementFunctionFlags = temp;

					// add to list
					opticalElements.add(opticalElement);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (opticalElements);
	}

	/**
	 * Each OPTICAL_PRODUCT_DATA_TAG record of length 60 is copied as raw byte fields with no
	 * character decoding; other lengths are skipped.
	 */
	public List<OpticalProductDataDesc> getOpticalProductInfo() {
		int position = 0;
		int descTag = 0;
		int descLength = 0;
		OpticalProductDataDesc opticalProduct = null;
		List<OpticalProductDataDesc> opticalProducts = new ArrayList<OpticalProductDataDesc>();

		ArrayList<Integer> arrayList = null;
		if (this.rawValues != null
				&& this.rawValues.containsKey(RDPData.OPTICAL_PRODUCT_DATA_TAG)) {
			arrayList = this.rawValues.get(RDPData.OPTICAL_PRODUCT_DATA_TAG);
			for (Iterator<Integer> iterator = arrayList.iterator(); iterator
					.hasNext();) {
				position = iterator.next();

				// read
				descTag = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));
				position += RDPData.FIELD_SIZE;
				descLength = ((getConvertedIntValue(this.rdpData,
						position) << 0) & (0xFFFFFFFF));

				if (descLength == RDPData.OPTICAL_PRODUCT_DATA_LEN) {
					// get data into structure
					opticalProduct = new OpticalProductDataDesc();
					opticalProduct.DescriptorTag = descTag;
					opticalProduct.DescriptorLen = descLength;

					// interpret data
					position += RDPData.FIELD_SIZE;
					System.arraycopy(this.rdpData, position, opticalProduct.VendorName,
							0, 16);

					// Four word steps skip the 16-byte vendor name, so each 16-byte field starts
					// right after the previous one.
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;

					System.arraycopy(this.rdpData, position, opticalProduct.PartNumber,
							0, 16);

					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;

					System.arraycopy(this.rdpData, position,
							opticalProduct.SerialNumber, 0, 16);

					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;
					position += RDPData.FIELD_SIZE;

					// Revision is 4 bytes, starting 48 bytes into the value.
					System.arraycopy(this.rdpData, position, opticalProduct.Revision, 0,
							4);

					// One word step skips the 4-byte revision, so the 8-byte date occupies value
					// bytes 52 to 59, the end of the 60-byte value.
					position += RDPData.FIELD_SIZE;

					System.arraycopy(this.rdpData, position, opticalProduct.Date, 0, 8);

					// add to list
					opticalProducts.add(opticalProduct);
				} else {
					// invalid data -- ignore
				}
			}
		}

		return (opticalProducts);
	}
}
