// Stand-in for the vSphere Web Client SDK (com.vmware.vise.vim.data.VimObjectReferenceService): reads the type, value and vCenter
// GUID of a vim25 ManagedObjectReference (vijava's), and of the references it made with getReference; the uid of a URI is its text.
package com.vmware.vise.vim.data;

import com.vmware.vim25.ManagedObjectReference;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class VimObjectReferenceService {
	private final Map<ManagedObjectReference, String> _serverGuids = new HashMap<ManagedObjectReference, String>();

	public synchronized Object getReference(String type, String value, String serverGuid) {
		ManagedObjectReference reference = new ManagedObjectReference();
		reference.setType(type);
		reference.setVal(value);
		_serverGuids.put(reference, serverGuid);
		return reference;
	}

	/**
	 * Only references made by getReference have a GUID here, while the SDK service gives the
	 * vCenter GUID of any vCenter reference.
	 */
	public synchronized String getServerGuid(Object reference) {
		return reference instanceof ManagedObjectReference ? _serverGuids.get(reference) : null;
	}

	public String getValue(Object reference) {
		return reference instanceof ManagedObjectReference ? ((ManagedObjectReference) reference).getVal() : null;
	}

	public String getResourceObjectType(Object reference) {
		return reference instanceof ManagedObjectReference ? ((ManagedObjectReference) reference).getType() : null;
	}

	public String getUid(Object reference) {
		if (reference instanceof URI) {
			return reference.toString();
		}
		if (reference instanceof ManagedObjectReference) {
			return "vim:" + getServerGuid(reference) + ":" + getResourceObjectType(reference) + ":" + getValue(reference);
		}
		return null;
	}
}
