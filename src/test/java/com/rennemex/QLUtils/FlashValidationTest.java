package com.rennemex.QLUtils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FlashValidationTest {

	/** An image for chip 0x2532, FC and NIC, subsystem 0x1077/0x0165 only, 32 bytes long. */
	private static byte[] image() {
		byte[] data = new byte[32];
		data[0] = 'Q'; data[1] = 'F'; data[2] = 'I'; data[3] = 'M';
		data[4] = 0x32; data[5] = 0x25;
		data[6] = 1 | 2;
		data[7] = 1;
		data[8] = 32;
		data[13] = 3; data[14] = 5; data[15] = 12;
		data[16] = 0x77; data[17] = 0x10; data[18] = 0x65; data[19] = 0x01;
		return data;
	}

	private static boolean validate(int protocol, int chip, int device, int vendor, byte[] data) {
		return new FlashValidation(1, "", protocol, 0, chip, device, vendor, data).validateImage();
	}

	@Test
	void imageForTheAdapterIsValid() {
		assertTrue(validate(1, 0x2532, 0x0165, 0x1077, image()));
		assertTrue(validate(2, 0x2532, 0xFFFF, 0x1077, image()));
	}

	@Test
	void imageForAnotherAdapterOrBrokenIsNot() {
		assertFalse(validate(1, 0x2031, 0x0165, 0x1077, image()));
		assertFalse(validate(1, 0x2532, 0x0166, 0x1077, image()));
		assertFalse(validate(4, 0x2532, 0x0165, 0x1077, image()));
		byte[] truncated = new byte[24];
		System.arraycopy(image(), 0, truncated, 0, 24);
		assertFalse(validate(1, 0x2532, 0x0165, 0x1077, truncated));
		byte[] unsigned = image();
		unsigned[0] = 'X';
		assertFalse(validate(1, 0x2532, 0x0165, 0x1077, unsigned));
	}
}
