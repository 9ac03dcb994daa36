/*
 * Wraps one Adapter as a served model object whose id joins the serial number and PCI bus id with
 * a slash, so serial "S1" on bus "03:00.0" gives id "S1/03:00.0". The constructor takes the name
 * from the board model, wraps each physical port and NPAR port once into arrays, and only then
 * registers the object in the shared store. getProperty maps property names onto the entry's
 * fields and the port arrays, falling back to the base class for "name" and "id".
 */
package com.rennemex.renneMexAdapterService.model;

import com.rennemex.RenneMexAdapterVIPlugIn.client.Adapter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.PhysicalPort;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Port;

import java.util.ArrayList;

/**
 * Model object for one Adapter of a host, with its physical ports and NPAR ports wrapped once
 * here. It is registered with the store on construction; its id is the serial number and PCI bus
 * id of the adapter.
 */
public class AdapterData extends ModelObject {

	private Adapter entry;
	/**
	 * Untyped and null until setHost is called; getProperty("host") returns whatever was last set.
	 */
	private Object host;
	private PhysicalPortData[] physicalPorts;
	private PortData[] ports;

	public AdapterData(String serverGuid, Adapter entry, ModelObjectUriResolver resolver) {
		super(serverGuid, entry.m_SerialNumber + "/" + entry.m_PCIBusId, resolver);
		this.entry = entry;
		setName(entry.m_BoardModel);

		// A null list leaves the array null rather than empty, so getPhysicalPorts and getPorts
		// can return null.
		if (entry.m_physicalPortList != null) {
			ArrayList<PhysicalPortData> dataList = new ArrayList<PhysicalPortData>();
			for (PhysicalPort port : entry.m_physicalPortList) {
				dataList.add(new PhysicalPortData(port));
			}
			physicalPorts = dataList.toArray(new PhysicalPortData[0]);
		}
		if (entry.m_portList != null) {
			ArrayList<PortData> dataList = new ArrayList<PortData>();
			for (Port port : entry.m_portList) {
				dataList.add(new PortData(port));
			}
			ports = dataList.toArray(new PortData[0]);
		}

		// Registered last so the store never holds an adapter whose port arrays are unset; an
		// older object under the same URI is replaced and told to remove its children.
		addModelObjectToStore(this);
	}

	@Override
	protected void removeChildrenFromObjectStore() {
	}

	@Override
	public Object getProperty(String propertyName) {
		if ("host".equals(propertyName)) return getHost();
		if ("model".equals(propertyName)) return entry.m_BoardModel;
		if ("serialNumber".equals(propertyName)) return entry.m_SerialNumber;
		if ("adapterType".equals(propertyName)) return entry.m_iAdapterType;
		if ("deviceId".equals(propertyName)) return entry.m_iDeviceId;
		if ("vendorId".equals(propertyName)) return entry.m_iVendorId;
		if ("subVendorId".equals(propertyName)) return entry.m_iSubVendorId;
		if ("subsystemId".equals(propertyName)) return entry.m_iSubsystemId;
		if ("PCIBusId".equals(propertyName)) return entry.m_PCIBusId;
		if ("MACAddress".equals(propertyName)) return entry.m_MACAddress;
		if ("firmwareVersion".equals(propertyName)) return entry.m_FirmwareVersion;
		if ("flashFirmwareVersion".equals(propertyName)) return entry.m_FlashFirmwareVersion;
		if ("BIOSVersion".equals(propertyName)) return entry.m_BIOSVersion;
		if ("driverVersion".equals(propertyName)) return entry.m_DeviceDriverVersion;
		if ("multibootVersion".equals(propertyName)) return entry.m_MultibootVersion;
		if ("physicalPorts".equals(propertyName)) return getPhysicalPorts();
		if ("ports".equals(propertyName)) return getPorts();
		return super.getProperty(propertyName);
	}

	public Adapter getEntry() {
		return entry;
	}

	public Object getHost() {
		return host;
	}

	public void setHost(Object value) {
		this.host = value;
	}

	public PhysicalPortData[] getPhysicalPorts() {
		return physicalPorts;
	}

	public PortData[] getPorts() {
		return ports;
	}
}
