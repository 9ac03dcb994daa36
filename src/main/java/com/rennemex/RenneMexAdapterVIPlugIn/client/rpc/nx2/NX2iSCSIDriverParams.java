/*
 * An empty serializable type with a public no-argument constructor, so that GWT RPC can create it
 * while carrying it between client and server.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.nx2;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * iSCSI driver parameters of NX2AdapterService; that interface is not implemented, so no member is
 * used.
 */
public class NX2iSCSIDriverParams implements IsSerializable {
	public NX2iSCSIDriverParams() {
	}
}
