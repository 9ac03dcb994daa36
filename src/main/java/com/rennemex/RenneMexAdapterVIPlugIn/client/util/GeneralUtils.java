/*
 * A stateless helper that cleans text read out of fixed-size char buffers.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

/**
 * String helpers for values that come from the fixed-size char buffers of the rpc entries.
 */
public class GeneralUtils {

	/**
	 * Drops control characters (such as the NUL padding of a C string buffer) and trims the rest;
	 * null stays null.
	 */
	public static String stripChars(String value) {
		if (value == null)
			return null;
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Every char below space, tabs and newlines included, and DEL is dropped; e.g.
			// "ab\0\0" gives "ab", and " a b " gives "a b" after the trim.
			if (c >= ' ' && c != 0x7f)
				result.append(c);
		}
		return result.toString().trim();
	}
}
