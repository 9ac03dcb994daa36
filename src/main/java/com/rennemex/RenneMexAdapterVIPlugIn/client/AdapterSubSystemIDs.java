package com.rennemex.RenneMexAdapterVIPlugIn.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

	public static synchronized AdapterSubSystemIDs instance() {
		if (s_instance == null) {
			AdapterSubSystemIDs registry = new AdapterSubSystemIDs();
			InputStream in = AdapterSubSystemIDs.class.getResourceAsStream(TABLE_RESOURCE);
			if (in == null)
				throw new IllegalStateException("Missing resource " + TABLE_RESOURCE);
			try {
				registry.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + TABLE_RESOURCE, e);
			}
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

	private void load(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String line;
			int lineNumber = 0;
			while ((line = reader.readLine()) != null) {
				lineNumber++;
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] fields = line.split("\\s+", 6);
				if (fields.length < 6)
					throw new IOException(TABLE_RESOURCE + " line " + lineNumber + ": six fields expected");
				try {
					m_adapterSubSystemIDList.add(new AdapterSubSystemID(Integer.decode(fields[0]), Integer.decode(fields[1]),
							fields[2], fields[5], Boolean.parseBoolean(fields[3]), Boolean.parseBoolean(fields[4])));
				} catch (NumberFormatException e) {
					throw new IOException(TABLE_RESOURCE + " line " + lineNumber + ": bad ID", e);
				}
			}
		} finally {
			reader.close();
		}
	}
}
