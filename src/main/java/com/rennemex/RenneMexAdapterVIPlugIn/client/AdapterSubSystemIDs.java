/*
 * Keeps one process-wide list of adapter entries, read from a text table on the first call to
 * instance() and searched linearly after that. Table order matters: findAdapterSubSystemID returns
 * the first line whose device and vendor IDs both match, so a later duplicate is never returned.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The registry of known adapters by subsystem IDs, loaded once from the resource
 * AdapterSubSystemIDs.txt beside this class. A table line holds: subsystem device ID, subsystem
 * vendor ID, ISP string, enabled flag, native VI flag, description (rest of the line); '#' starts
 * a comment line.
 */
public class AdapterSubSystemIDs {

	private static final String TABLE_RESOURCE = "AdapterSubSystemIDs.txt";
	private static AdapterSubSystemIDs s_instance = null;

	private Vector<AdapterSubSystemID> m_adapterSubSystemIDList = new Vector<AdapterSubSystemID>();

	/**
	 * Synchronized, so only one thread loads at a time. s_instance is set only after load
	 * succeeds, so a failed load leaves it null and the next call tries again.
	 */
	public static synchronized AdapterSubSystemIDs instance() {
		if (s_instance == null) {
			AdapterSubSystemIDs registry = new AdapterSubSystemIDs();
			registry.load();
			s_instance = registry;
		}
		return s_instance;
	}

	/**
	 * The first entry whose IDs are both equal to the given ones, or null.
	 */
	public AdapterSubSystemID findAdapterSubSystemID(int iSubSystemDeviceID, int iSubSystemVendorID) {
		for (AdapterSubSystemID adapterSubSystemID : m_adapterSubSystemIDList) {
			if (adapterSubSystemID.isMatch(iSubSystemDeviceID, iSubSystemVendorID))
				return adapterSubSystemID;
		}
		return null;
	}

	private void load() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				AdapterSubSystemIDs.class.getResourceAsStream(TABLE_RESOURCE), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Splitting on runs of whitespace into at most 6 fields keeps the spaces inside
				// the description. A blank line yields an empty first field and is skipped.
				// Integer.decode accepts both "0x1234" and "4660".
				String[] fields = line.trim().split("\\s+", 6);
				if (!fields[0].isEmpty() && !fields[0].startsWith("#"))
					m_adapterSubSystemIDList.add(new AdapterSubSystemID(Integer.decode(fields[0]), Integer.decode(fields[1]),
							fields[2], fields[5], Boolean.parseBoolean(fields[3]), Boolean.parseBoolean(fields[4])));
			}
		} catch (IOException e) {
			// Wrapping the error keeps instance() free of checked exceptions.
			throw new UncheckedIOException(e);
		}
	}
}
