/*
 * Adds nothing; the inherited constructor still creates the FCPortEntry.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc;

/**
 * Same fields as SetFcPortParamsResult: the result and the port as read back afterwards.
 */
public class SetBootConfigurationResult extends SetFcPortParamsResult {
	public SetBootConfigurationResult() {
	}
}
