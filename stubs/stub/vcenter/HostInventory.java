/*
 * Stand-in for vCenter: the managed objects of one ESXi host (host system, its kernel module, storage
 * and network systems, datastores, virtual machines, networks) as vim25 property values, built from
 * the data file /stub/vcenter/host.txt. Used by VCenterStandIn.
 */
package stub.vcenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HostInventory
{
	/** A managed object: its type and its properties (name to the XML of a DynamicProperty val). */
	static class ManagedObj
	{
		final String type;
		final Map<String, String> props = new LinkedHashMap<String, String>();

		ManagedObj(String type)
		{
			this.type = type;
		}
	}

	/** A record of the data file: "[kind id]" and its "name = value" lines. */
	static class Record
	{
		final String kind;
		final String id;
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		Record(String kind, String id)
		{
			this.kind = kind;
			this.id = id;
		}

		String get(String name)
		{
			return fields.get(name);
		}

		List<String> list(String name)
		{
			List<String> items = new ArrayList<String>();
			String value = fields.get(name);
			if (value != null)
			{
				for (String item : value.split(","))
				{
					if (!item.trim().isEmpty())
						items.add(item.trim());
				}
			}
			return items;
		}
	}

	final Map<String, ManagedObj> objects = new LinkedHashMap<String, ManagedObj>();
	/** Configured option string of each kernel module; updated by UpdateModuleOptionString. */
	final Map<String, String> moduleOptions = new LinkedHashMap<String, String>();
	String hostId;
	String hostName;
	String kernelModuleSystemId;

	private final List<Record> records = new ArrayList<Record>();

	static HostInventory load(String resource) throws IOException
	{
		InputStream in = HostInventory.class.getResourceAsStream(resource);
		if (in == null)
			throw new IOException("data file not found on the class path: " + resource);
		HostInventory inv = new HostInventory();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			Record current = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.startsWith("[") && line.endsWith("]"))
				{
					String head = line.substring(1, line.length() - 1).trim();
					int sp = head.indexOf(' ');
					current = new Record(head.substring(0, sp), head.substring(sp + 1).trim());
					inv.records.add(current);
				}
				else if (current != null && line.indexOf('=') > 0)
				{
					int eq = line.indexOf('=');
					current.fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		}
		inv.build();
		return inv;
	}

	private List<Record> all(String kind)
	{
		List<Record> list = new ArrayList<Record>();
		for (Record r : records)
		{
			if (r.kind.equals(kind))
				list.add(r);
		}
		return list;
	}

	private ManagedObj add(String type, String id)
	{
		ManagedObj mo = new ManagedObj(type);
		objects.put(id, mo);
		return mo;
	}

	private void build()
	{
		Record host = all("host").get(0);
		hostId = host.id;
		hostName = host.get("name");
		String suffix = hostId.substring(hostId.indexOf('-') + 1);
		kernelModuleSystemId = "kernelModuleSystem-" + suffix;
		String storageSystemId = "storageSystem-" + suffix;
		String networkSystemId = "networkSystem-" + suffix;

		for (Record m : all("module"))
			moduleOptions.put(m.id, m.get("options"));

		// host system
		ManagedObj h = add("HostSystem", hostId);
		h.props.put("name", val("xsd:string", esc(hostName)));
		String product = el("name", host.get("product")) + el("fullName", host.get("fullName"))
			+ el("vendor", "VMware, Inc.") + el("version", host.get("version")) + el("build", host.get("build"))
			+ el("osType", "vmnix-x86") + el("productLineId", "embeddedEsx") + el("apiType", "HostAgent")
			+ el("apiVersion", host.get("version").substring(0, 3));
		h.props.put("summary", val("HostListSummary", mor("host", "HostSystem", hostId)
			+ "<hardware>" + el("vendor", host.get("vendor")) + el("model", host.get("model")) + "</hardware>"
			+ "<config>" + el("name", hostName) + el("port", "443") + "<product>" + product + "</product></config>"));
		h.props.put("configManager", val("HostConfigManager", mor("storageSystem", "HostStorageSystem", storageSystemId)
			+ mor("networkSystem", "HostNetworkSystem", networkSystemId)
			+ mor("kernelModuleSystem", "HostKernelModuleSystem", kernelModuleSystemId)));
		h.props.put("datastore", morArray("Datastore", ids(all("datastore"))));
		h.props.put("vm", morArray("VirtualMachine", ids(all("vm"))));
		h.props.put("network", morArray("Network", ids(all("network"))));

		add("HostKernelModuleSystem", kernelModuleSystemId);
		add("HostStorageSystem", storageSystemId).props.put("storageDeviceInfo", storageDeviceInfo());
		add("HostNetworkSystem", networkSystemId).props.put("networkInfo", networkInfo());

		for (Record d : all("datastore"))
		{
			ManagedObj mo = add("Datastore", d.id);
			mo.props.put("summary", val("DatastoreSummary", mor("datastore", "Datastore", d.id) + el("name", d.get("name"))
				+ el("url", d.get("url")) + el("capacity", d.get("capacity")) + el("freeSpace", d.get("freeSpace"))
				+ el("accessible", "true") + el("type", d.get("type"))));
			mo.props.put("overallStatus", val("ManagedEntityStatus", d.get("status")));
			StringBuilder extents = new StringBuilder();
			for (String disk : d.list("extent"))
				extents.append("<extent>").append(el("diskName", disk)).append(el("partition", "1")).append("</extent>");
			mo.props.put("info", val("VmfsDatastoreInfo", el("name", d.get("name")) + el("url", d.get("url"))
				+ el("freeSpace", d.get("freeSpace")) + "<vmfs>" + el("type", "VMFS") + el("name", d.get("name"))
				+ el("capacity", d.get("capacity")) + el("majorVersion", "6") + extents + "</vmfs>"));
			List<String> vms = new ArrayList<String>();
			for (Record v : all("vm"))
			{
				if (d.id.equals(v.get("datastore")))
					vms.add(v.id);
			}
			mo.props.put("vm", morArray("VirtualMachine", vms));
		}

		for (Record n : all("network"))
		{
			ManagedObj mo = add("Network", n.id);
			mo.props.put("name", val("xsd:string", esc(n.get("name"))));
			mo.props.put("summary", val("NetworkSummary", mor("network", "Network", n.id) + el("name", n.get("name"))
				+ el("accessible", "true") + el("ipPoolName", n.get("ipPoolName"))));
		}

		for (Record v : all("vm"))
		{
			ManagedObj mo = add("VirtualMachine", v.id);
			mo.props.put("name", val("xsd:string", esc(v.get("name"))));
			mo.props.put("summary", val("VirtualMachineSummary", mor("vm", "VirtualMachine", v.id)
				+ "<runtime>" + mor("host", "HostSystem", hostId) + el("powerState", v.get("powerState")) + "</runtime>"
				+ "<config>" + el("name", v.get("name")) + el("template", "false") + el("vmPathName", v.get("vmPathName"))
				+ el("memorySizeMB", v.get("memoryMB")) + el("numCpu", v.get("numCpu")) + "</config>"
				+ el("overallStatus", v.get("status"))));
			mo.props.put("guest", val("GuestInfo", el("guestId", v.get("guestId")) + el("guestFamily", v.get("guestFamily"))
				+ el("guestFullName", v.get("guestFullName")) + el("hostName", v.get("hostName"))
				+ el("guestState", v.get("guestState"))));
			StringBuilder devices = new StringBuilder();
			int key = 2000;
			for (String disk : v.list("disks"))
			{
				String backing;
				if (disk.startsWith("rdm:"))
				{
					String uuid = disk.substring(4);
					backing = "<backing xsi:type=\"VirtualDiskRawDiskMappingVer1BackingInfo\">"
						+ el("fileName", v.get("vmPathName").replace(".vmx", "_" + (key - 2000) + ".vmdk"))
						+ el("lunUuid", uuid) + el("deviceName", "vml." + uuid) + el("compatibilityMode", "physicalMode")
						+ el("diskMode", "independent_persistent") + "</backing>";
				}
				else
				{
					backing = "<backing xsi:type=\"VirtualDiskFlatVer2BackingInfo\">" + el("fileName", disk)
						+ el("diskMode", "persistent") + "</backing>";
				}
				devices.append("<device xsi:type=\"VirtualDisk\">").append(el("key", Integer.toString(key++)))
					.append(backing).append("</device>");
			}
			String npiv = "";
			if (v.get("npivNodeWwn") != null)
			{
				npiv = el("npivNodeWorldWideName", Long.toString(wwn(v.get("npivNodeWwn"))))
					+ el("npivPortWorldWideName", Long.toString(wwn(v.get("npivPortWwn"))));
			}
			mo.props.put("config", val("VirtualMachineConfigInfo", el("name", v.get("name")) + el("version", v.get("version"))
				+ el("guestId", v.get("guestId")) + el("guestFullName", v.get("guestFullName")) + npiv
				+ "<hardware>" + el("numCPU", v.get("numCpu")) + el("memoryMB", v.get("memoryMB")) + devices + "</hardware>"));
			mo.props.put("network", morArray("Network", v.list("network")));
		}
	}

	private String storageDeviceInfo()
	{
		StringBuilder hbas = new StringBuilder();
		StringBuilder topology = new StringBuilder();
		List<Record> hbaRecords = new ArrayList<Record>(all("fchba"));
		hbaRecords.addAll(all("iscsihba"));
		for (Record a : hbaRecords)
		{
			boolean fc = a.kind.equals("fchba");
			String hbaKey = (fc ? "key-vim.host.FibreChannelHba-" : "key-vim.host.InternetScsiHba-") + a.id;
			hbas.append("<hostBusAdapter xsi:type=\"").append(fc ? "HostFibreChannelHba" : "HostInternetScsiHba").append("\">")
				.append(el("key", hbaKey)).append(el("device", a.id)).append(el("bus", a.get("bus")))
				.append(el("status", "online")).append(el("model", a.get("model"))).append(el("driver", a.get("driver")))
				.append(el("pci", a.get("pci")));
			if (fc)
			{
				hbas.append(el("portWorldWideName", Long.toString(wwn(a.get("portWwn")))))
					.append(el("nodeWorldWideName", Long.toString(wwn(a.get("nodeWwn"))))).append(el("portType", "fabric"));
			}
			else
			{
				// Every iSCSI adapter is reported as hardware-based here, and the data file has no
				// way to declare the software iSCSI initiator that vSphere would list.
				hbas.append(el("isSoftwareBased", "false")).append(el("iScsiName", a.get("iScsiName")));
			}
			hbas.append("</hostBusAdapter>");

			topology.append("<adapter>").append(el("key", "key-vim.host.ScsiTopology.Interface-" + a.id))
				.append(el("adapter", hbaKey));
			for (Record t : all("target"))
			{
				if (!t.id.startsWith(a.id + ":"))
					continue;
				String number = t.id.substring(a.id.length() + 1);
				topology.append("<target>").append(el("key", "key-vim.host.ScsiTopology.Target-" + t.id))
					.append(el("target", number));
				for (Record l : all("lun"))
				{
					if (t.id.equals(l.get("target")))
					{
						topology.append("<lun>").append(el("key", "key-vim.host.ScsiTopology.Lun-" + l.get("uuid")))
							.append(el("lun", l.get("lun"))).append(el("scsiLun", "key-vim.host.ScsiDisk-" + l.get("uuid")))
							.append("</lun>");
					}
				}
				if (t.get("iScsiName") != null)
				{
					topology.append("<transport xsi:type=\"HostInternetScsiTargetTransport\">")
						.append(el("iScsiName", t.get("iScsiName"))).append("</transport>");
				}
				else
				{
					topology.append("<transport xsi:type=\"HostFibreChannelTargetTransport\">")
						.append(el("portWorldWideName", Long.toString(wwn(t.get("portWwn")))))
						.append(el("nodeWorldWideName", Long.toString(wwn(t.get("nodeWwn"))))).append("</transport>");
				}
				topology.append("</target>");
			}
			topology.append("</adapter>");
		}
		StringBuilder luns = new StringBuilder();
		for (Record l : all("lun"))
		{
			luns.append("<scsiLun xsi:type=\"HostScsiDisk\">").append(el("key", "key-vim.host.ScsiDisk-" + l.get("uuid")))
				.append(el("uuid", l.get("uuid"))).append(el("canonicalName", l.id)).append(el("displayName", l.get("displayName")))
				.append(el("lunType", "disk")).append(el("vendor", l.get("vendor"))).append(el("serialNumber", l.get("serialNumber")))
				.append("</scsiLun>");
		}
		return val("HostStorageDeviceInfo", hbas.toString() + luns + "<scsiTopology>" + topology + "</scsiTopology>"
			+ el("softwareInternetScsiEnabled", "false"));
	}

	private String networkInfo()
	{
		StringBuilder xml = new StringBuilder();
		for (Record s : all("vswitch"))
		{
			xml.append("<vswitch>").append(el("name", s.id)).append(el("key", "key-vim.host.VirtualSwitch-" + s.id))
				.append(el("numPorts", s.get("numPorts"))).append(el("numPortsAvailable", s.get("numPortsAvailable")))
				.append(el("mtu", s.get("mtu")));
			for (String pg : s.list("portgroup"))
				xml.append(el("portgroup", "key-vim.host.PortGroup-" + pg));
			for (String nic : s.list("pnic"))
				xml.append(el("pnic", "key-vim.host.PhysicalNic-" + nic));
			xml.append("</vswitch>");
		}
		for (Record p : all("portgroup"))
		{
			xml.append("<portgroup>").append(el("key", "key-vim.host.PortGroup-" + p.id))
				.append(el("vswitch", "key-vim.host.VirtualSwitch-" + p.get("vswitch")))
				.append("<spec>").append(el("name", p.id)).append(el("vlanId", p.get("vlanId")))
				.append(el("vswitchName", p.get("vswitch"))).append("<policy/></spec></portgroup>");
		}
		for (Record n : all("pnic"))
		{
			xml.append("<pnic>").append(el("key", "key-vim.host.PhysicalNic-" + n.id)).append(el("device", n.id))
				.append(el("pci", n.get("pci"))).append(el("driver", n.get("driver"))).append("</pnic>");
		}
		return val("HostNetworkInfo", xml.toString());
	}

	private static List<String> ids(List<Record> list)
	{
		List<String> ids = new ArrayList<String>();
		for (Record r : list)
			ids.add(r.id);
		return ids;
	}

	/** A world wide name "20:00:..." as the signed 64-bit number vim25 carries. */
	static long wwn(String hex)
	{
		return Long.parseUnsignedLong(hex.replace(":", ""), 16);
	}

	static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** An element with text content; nothing when the value is absent. */
	static String el(String name, String value)
	{
		return value == null ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	static String mor(String name, String type, String id)
	{
		return "<" + name + " type=\"" + type + "\">" + esc(id) + "</" + name + ">";
	}

	static String val(String xsiType, String content)
	{
		return "<val xsi:type=\"" + xsiType + "\">" + content + "</val>";
	}

	private static String morArray(String type, List<String> ids)
	{
		StringBuilder xml = new StringBuilder();
		for (String id : ids)
		{
			xml.append("<ManagedObjectReference type=\"").append(type).append("\" xsi:type=\"ManagedObjectReference\">")
				.append(esc(id)).append("</ManagedObjectReference>");
		}
		return val("ArrayOfManagedObjectReference", xml.toString());
	}
}
