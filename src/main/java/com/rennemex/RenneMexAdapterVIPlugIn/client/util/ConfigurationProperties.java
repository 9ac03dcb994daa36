/*
 * Loads the properties resource at most once into a static Properties object that all callers
 * share.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The plug-in's configuration, read once from the class path resource
 * RenneMexAdapterVIPlugIn.properties when that file is present.
 */
public class ConfigurationProperties {

	private static Properties s_properties = null;

	public static synchronized void initialize() {
		// A non-null field marks a finished load, so repeated calls never reread the file;
		// synchronized keeps two concurrent first calls from loading twice.
		if (s_properties != null)
			return;
		Properties properties = new Properties();
		InputStream in = ConfigurationProperties.class.getResourceAsStream("/RenneMexAdapterVIPlugIn.properties");
		if (in != null) {
			try {
				properties.load(in);
			} catch (IOException e) {
				// an unreadable file leaves the configuration empty
			} finally {
				try { in.close(); } catch (IOException e) { }
			}
		}
		// Assigned only after the load, so a missing or unreadable file still counts as
		// initialised, with an empty set.
		s_properties = properties;
	}
}
