/*
 * Static formatting helpers that hold no state.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

/**
 * The plug-in's shared client helpers.
 */
public class RenneMexAdapterVIPlugIn {

	private static final String[] SIZE_UNITS = { "KB", "MB", "GB", "TB", "PB", "EB" };

	/**
	 * A byte count as text: below 1024 in bytes ("512 Byte"), else in the largest binary unit that
	 * keeps the value at 1 or more, with two decimals ("1.50 GB").
	 */
	public static String convertStorageSizetoString(long sizeInBytes) {
		if (sizeInBytes < 1024)
			return sizeInBytes + " Byte";
		int unit = 0;
		long divisor = 1024;
		// Integer division picks the unit, so 1048575 bytes stays in KB (1023) yet rounds to
		// "1024.00 KB". EB is the last unit.
		while (unit < SIZE_UNITS.length - 1 && sizeInBytes / divisor >= 1024) {
			divisor *= 1024;
			unit++;
		}
		// For 1610612736 bytes the divisor is 1024^3, and 161061273600 / 1073741824 = 150
		// hundredths, printed as "1.50 GB". A fraction of 5 prints as ".05".
		long hundredths = Math.round(sizeInBytes * 100.0 / divisor);
		long fraction = hundredths % 100;
		return (hundredths / 100) + "." + (fraction < 10 ? "0" : "") + fraction + " " + SIZE_UNITS[unit];
	}
}
