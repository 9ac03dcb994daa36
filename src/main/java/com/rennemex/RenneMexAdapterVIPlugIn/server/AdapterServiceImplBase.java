/*
 * Turns a vCenter session and a host's managed-object id into vijava objects. The result is then
 * used either to copy the host's inventory into the linked entry lists of a ServerEntry, or to
 * open a CIM-XML client on the host. The lookup chain getHostSystem → getWBEMClient and the build
 * methods log each exception. They then return null, or leave fields unset, instead of throwing.
 * The CIM readers convert loosely typed property and output-argument values through toNumber,
 * toArray and the array helpers. A missing value therefore becomes 0, false, "" or null rather
 * than an exception.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DatastoreEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBAEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBATargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HostVMEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LunVolumeEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PNicEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortGroupEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.VSwitchEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.VirtualMachineEntry;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.GuestInfo;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiTargetTransport;
import com.vmware.vim25.HostListSummary;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.HostPortGroup;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostServiceTicket;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineSummary;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.MorUtil;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.cim.CIMArgument;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.security.auth.Subject;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

/**
 * Base of the GWT RPC servlet: finds a host through vijava and opens a JSR-48 client on its CIM provider,
 * and reads CIM properties and output arguments into Java values.
 */
public abstract class AdapterServiceImplBase extends RemoteServiceServlet
{
	/**
	 * One static logger named after RenneMexAdapterServiceImpl, so messages from this base and
	 * from its subclasses land in the same log.
	 */
	protected static final Logger logger = Logger.getLogger(RenneMexAdapterServiceImpl.class.getName());

	/** The host with managed-object id morStr, seen through the vCenter session whose cookie value is sessionId; null on failure. */
	protected HostSystem getHostSystem(String sessionId, String morStr, String urlStr)
	{
		try
		{
			// Reuses the caller's existing vCenter login by sending its session id as the
			// vmware_soap_session cookie, so no credentials are needed here.
			ServiceInstance si = new ServiceInstance(new URL(urlStr), "vmware_soap_session=\"" + sessionId + "\"", false);
			// A cookie that vCenter no longer accepts yields no user session; it is reported here
			// rather than failing later on the host lookup.
			if (si.getServerConnection().getUserSession() == null)
			{
				logger.log(Level.SEVERE, "getHostSystem: the vCenter session is not authenticated on " + urlStr);
				return null;
			}
			// The reference is built by hand from the id; its type must be HostSystem for the cast
			// below to succeed.
			ManagedObjectReference mor = new ManagedObjectReference();
			mor.setType("HostSystem");
			mor.set_value(morStr);
			return (HostSystem) MorUtil.createExactManagedEntity(si.getServerConnection(), mor);
		}
		catch (Exception ex)
		{
			// Every failure, a malformed or null URL included, ends here as null, which the
			// getWBEMClient overload passes on.
			logger.log(Level.SEVERE, "getHostSystem failed for " + morStr + " on " + urlStr + ": " + ex);
			return null;
		}
	}

	protected WBEMClient getWBEMClient(String sessionId, String morStr, String urlStr)
	{
		// A failed host lookup gives null, and the overload below then returns null too.
		return getWBEMClient(getHostSystem(sessionId, morStr, urlStr));
	}

	/** A CIM-XML client on the host's CIM provider, logged on with a CIM services ticket; null on failure. */
	protected WBEMClient getWBEMClient(HostSystem host)
	{
		if (host == null)
		{
			return null;
		}
		try
		{
			// The ticket supplies the address to connect to and a session id, which serves as both
			// user name and password of the CIM login.
			HostServiceTicket ticket = host.acquireCimServicesTicket();
			WBEMClient client = WBEMClientFactory.getClient("CIM-XML");
			// Scheme, port and namespace are fixed. There is no class or key, so the path
			// addresses only the host's CIM service.
			CIMObjectPath path = new CIMObjectPath("https", ticket.getHost(), "5989", "rennemex/cimv2", null, null);
			Subject subject = new Subject();
			subject.getPrincipals().add(new UserPrincipal(ticket.getSessionId()));
			subject.getPrivateCredentials().add(new PasswordCredential(ticket.getSessionId()));
			// Asks the CIM server for messages in US English.
			client.initialize(path, subject, new Locale[] { Locale.US });
			return client;
		}
		catch (Exception ex)
		{
			// Failures of the ticket, the factory or initialize all end as null, so callers must
			// test the client before using it.
			logger.log(Level.SEVERE, "getWBEMClient failed: " + ex);
			return null;
		}
	}

	/** Fills the host's name, product, model and vendor; returns the product's full name (e.g. "VMware ESXi 6.7.0 build-..."), null on failure. */
	protected String getHostSystemInfo(HostSystem host, ServerEntry serverData)
	{
		try
		{
			// The product name is read first. A missing hardware part therefore throws after some
			// fields are set, leaving serverData partly filled when null is returned.
			HostListSummary summary = host.getSummary();
			String product = summary.getConfig().getProduct().getFullName();
			serverData.m_acServerName = chars(host.getName());
			serverData.m_acProductName = product;
			serverData.m_acModel = chars(summary.getHardware().getModel());
			serverData.m_acVendor = chars(summary.getHardware().getVendor());
			return product;
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "getHostSystemInfo failed: " + ex);
			return null;
		}
	}

	/** The product's full name, e.g. "VMware ESXi 6.7.0 build-..."; "" when the host is not known (callers test it with contains). */
	protected String getHostESXiVersion(HostSystem host)
	{
		if (host == null)
		{
			return "";
		}
		try
		{
			// The same text that getHostSystemInfo returns, but never null.
			return host.getSummary().getConfig().getProduct().getFullName();
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "getHostESXiVersion failed: " + ex);
			return "";
		}
	}

	/** The host's datastores (with their VMs and LUN volumes) and its storage HBAs (with targets and LUNs). */
	protected void buildServerStorageMap(HostSystem host, ServerEntry serverData)
	{
		try
		{
			// Device info is read once and serves both passes: LUN names for the datastores and
			// the SCSI topology for the HBAs.
			HostStorageDeviceInfo devices = host.getHostStorageSystem().getStorageDeviceInfo();
			// A host without LUNs gets an empty array, so the name lookup below simply finds
			// nothing.
			ScsiLun[] scsiLuns = (devices.getScsiLun() == null) ? new ScsiLun[0] : devices.getScsiLun();

			// Each list is built with a head and a tail pointer, so entries keep vCenter's order
			// and appending stays constant-time; the same pattern repeats for every list below.
			DatastoreEntry dsHead = null, dsTail = null;
			for (Datastore ds : host.getDatastores())
			{
				DatastoreSummary summary = ds.getSummary();
				DatastoreEntry dsEntry = new DatastoreEntry();
				dsEntry.m_acDatastoreName = chars(summary.getName());
				dsEntry.m_acDatastoreType = chars(summary.getType());
				dsEntry.m_acDatastoreUrl = chars(summary.getUrl());
				dsEntry.m_acDatastoreStatus = chars(ds.getOverallStatus());
				dsEntry.m_lDatastoreCapacity = summary.getCapacity();
				dsEntry.m_lDatastoreFreeSpace = summary.getFreeSpace();

				VirtualMachineEntry vmTail = null;
				for (VirtualMachine vm : ds.getVms())
				{
					VirtualMachineEntry vmEntry = getVirtualMachineEntry(vm);
					if (vmTail == null)
						dsEntry.m_vmList = vmEntry;
					else
						vmTail.next = vmEntry;
					vmTail = vmEntry;
				}

				// only a VMFS datastore lies on LUNs
				DatastoreInfo info = ds.getInfo();
				// Any other info type, or VMFS info whose volume is null, leaves extents null, and
				// the datastore then has no LUN volumes.
				HostScsiDiskPartition[] extents = (info instanceof VmfsDatastoreInfo && ((VmfsDatastoreInfo) info).getVmfs() != null)
					? ((VmfsDatastoreInfo) info).getVmfs().getExtent() : null;
				if (extents != null)
				{
					LunVolumeEntry lvTail = null;
					for (HostScsiDiskPartition extent : extents)
					{
						LunVolumeEntry lvEntry = new LunVolumeEntry();
						lvEntry.m_acDeviceName = chars(extent.getDiskName());
						// A linear scan of all LUNs by canonical name. Without a match the display
						// name and serial stay unset; with several matches the last one wins.
						for (ScsiLun lun : scsiLuns)
						{
							if (extent.getDiskName().equals(lun.getCanonicalName()))
							{
								lvEntry.m_acDisplayName = chars(lun.getDisplayName());
								lvEntry.m_acSerialNumber = chars(lun.getSerialNumber());
							}
						}
						if (lvTail == null)
							dsEntry.m_lunvolumeList = lvEntry;
						else
							lvTail.next = lvEntry;
						lvTail = lvEntry;
					}
				}

				if (dsTail == null)
					dsHead = dsEntry;
				else
					dsTail.next = dsEntry;
				dsTail = dsEntry;
			}
			// Assigned only after every datastore is read. An exception partway through leaves
			// this field untouched and skips the HBA list entirely.
			serverData.m_ServerDatastoreList = dsHead;

			HBAEntry hbaHead = null, hbaTail = null;
			for (HostHostBusAdapter hba : devices.getHostBusAdapter())
			{
				HBAEntry hbaEntry = new HBAEntry();
				hbaEntry.m_acHBADevice = chars(hba.getDevice());
				hbaEntry.m_iHBABus = hba.getBus();
				// pci is "domain:bus:slot.function", in hex
				String pci = hba.getPci();
				// Takes the hex digits after the last dot; e.g. pci "0000:03:00.1" gives function
				// 1, and a missing or empty pci gives 0.
				hbaEntry.m_iHBAFunction = (pci == null || pci.isEmpty()) ? 0 : Integer.parseInt(pci.substring(pci.lastIndexOf('.') + 1), 16);
				HBATargetEntry targetTail = null;
				// The topology lists every adapter, so each HBA scans it and keeps only the entry
				// whose adapter key equals its own; an entry without targets adds nothing.
				for (HostScsiTopologyInterface adapter : devices.getScsiTopology().getAdapter())
				{
					if (!hba.getKey().equals(adapter.getAdapter()) || adapter.getTarget() == null)
						continue;
					for (HostScsiTopologyTarget target : adapter.getTarget())
					{
						HBATargetEntry targetEntry = new HBATargetEntry();
						targetEntry.targetId = target.getTarget();
						// iSCSI targets fill only the name and Fibre Channel targets only the two
						// WWNs; any other transport leaves all three unset.
						if (target.getTransport() instanceof HostInternetScsiTargetTransport)
						{
							targetEntry.iSCSIName = ((HostInternetScsiTargetTransport) target.getTransport()).getIScsiName();
						}
						else if (target.getTransport() instanceof HostFibreChannelTargetTransport)
						{
							targetEntry.fcoeWWNN = ((HostFibreChannelTargetTransport) target.getTransport()).getNodeWorldWideName();
							targetEntry.fcoeWWPN = ((HostFibreChannelTargetTransport) target.getTransport()).getPortWorldWideName();
						}
						HBALUNEntry lunTail = null;
						// A target without LUNs keeps luns null.
						for (HostScsiTopologyLun lun : (target.getLun() == null) ? new HostScsiTopologyLun[0] : target.getLun())
						{
							HBALUNEntry lunEntry = new HBALUNEntry();
							lunEntry.lunId = lun.getLun();
							// lunKey holds the ScsiLun key, which links this topology LUN back to
							// an entry of the host's device list.
							lunEntry.lunKey = lun.getScsiLun();
							if (lunTail == null)
								targetEntry.luns = lunEntry;
							else
								lunTail.next = lunEntry;
							lunTail = lunEntry;
						}
						if (targetTail == null)
							hbaEntry.targets = targetEntry;
						else
							targetTail.next = targetEntry;
						targetTail = targetEntry;
					}
				}
				if (hbaTail == null)
					hbaHead = hbaEntry;
				else
					hbaTail.next = hbaEntry;
				hbaTail = hbaEntry;
			}
			serverData.m_ServerHBAList = hbaHead;
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "buildServerStorageMap failed: " + ex);
		}
	}

	/** The host's virtual switches (with physical NICs and port groups) and its VMs (with the port groups they use). */
	protected void buildServerNetworkMap(HostSystem host, ServerEntry serverData)
	{
		try
		{
			HostNetworkInfo net = host.getHostNetworkSystem().getNetworkInfo();
			// Networks keyed by name, so a port group's spec name finds the Network that carries
			// its IP pool and managed-object reference; if two networks share a name, the last one
			// wins.
			Map<String, Network> networks = new HashMap<String, Network>();
			for (Network network : host.getNetworks())
			{
				networks.put(network.getName(), network);
			}

			VSwitchEntry vsHead = null, vsTail = null;
			for (HostVirtualSwitch vswitch : (net.getVswitch() == null) ? new HostVirtualSwitch[0] : net.getVswitch())
			{
				VSwitchEntry vsEntry = new VSwitchEntry();
				vsEntry.m_acVSwitchName = chars(vswitch.getName());
				vsEntry.m_acVSwitchKey = chars(vswitch.getKey());
				// A switch with no MTU set reports 0.
				vsEntry.m_iMtu = (vswitch.getMtu() == null) ? 0 : vswitch.getMtu();
				vsEntry.m_iNumOfPort = vswitch.getNumPorts();
				vsEntry.m_iNumOfPortAvailable = vswitch.getNumPortsAvailable();
				PNicEntry pnicTail = null;
				for (String pnicKey : (vswitch.getPnic() == null) ? new String[0] : vswitch.getPnic())
				{
					// Each pnic key of the switch is looked up in the host's full NIC list; a key
					// with no match adds nothing.
					for (PhysicalNic pnic : net.getPnic())
					{
						if (pnicKey.equals(pnic.getKey()))
						{
							PNicEntry pnicEntry = new PNicEntry();
							pnicEntry.m_acPNicName = chars(pnic.getDevice());
							if (pnicTail == null)
								vsEntry.m_pnicList = pnicEntry;
							else
								pnicTail.next = pnicEntry;
							pnicTail = pnicEntry;
						}
					}
				}
				PortGroupEntry pgTail = null;
				for (String pgKey : (vswitch.getPortgroup() == null) ? new String[0] : vswitch.getPortgroup())
				{
					for (HostPortGroup pg : net.getPortgroup())
					{
						if (pgKey.equals(pg.getKey()))
						{
							// A port group whose name matches no Network gets only its name filled
							// in.
							PortGroupEntry pgEntry = getPortGroupEntry(pg.getSpec().getName(), networks.get(pg.getSpec().getName()));
							if (pgTail == null)
								vsEntry.m_portgroupList = pgEntry;
							else
								pgTail.next = pgEntry;
							pgTail = pgEntry;
						}
					}
				}
				if (vsTail == null)
					vsHead = vsEntry;
				else
					vsTail.next = vsEntry;
				vsTail = vsEntry;
			}
			serverData.m_ServerVSwitchList = vsHead;

			HostVMEntry vmHead = null, vmTail = null;
			for (VirtualMachine vm : host.getVms())
			{
				// The full VM entry is built, then copied field by field into the host-level
				// entry; the raw-mapping LUN UUIDs are not among the copied fields.
				VirtualMachineEntry vmData = getVirtualMachineEntry(vm);
				HostVMEntry vmEntry = new HostVMEntry();
				vmEntry.m_acVMCPU = vmData.m_acVMCPU;
				vmEntry.m_acVMMemory = vmData.m_acVMMemory;
				vmEntry.m_acVMName = vmData.m_acVMName;
				vmEntry.m_acVMOsType = vmData.m_acVMOsType;
				vmEntry.m_acVMGuestFullName = vmData.m_acVMGuestFullName;
				vmEntry.m_acVMGuestId = vmData.m_acVMGuestId;
				vmEntry.m_acVMGuestState = vmData.m_acVMGuestState;
				vmEntry.m_acVMHostName = vmData.m_acVMHostName;
				vmEntry.m_acVMIpAddress = vmData.m_acVMIpAddress;
				vmEntry.m_acVMNpivNodeName = vmData.m_acVMNpivNodeName;
				vmEntry.m_acVMNpivPortName = vmData.m_acVMNpivPortName;
				vmEntry.m_acVMOverallStatus = vmData.m_acVMOverallStatus;
				vmEntry.m_acVMPathName = vmData.m_acVMPathName;
				vmEntry.m_acVMPowerState = vmData.m_acVMPowerState;
				vmEntry.m_acVMUrl = vmData.m_acVMUrl;
				vmEntry.m_acVMUserName = vmData.m_acVMUserName;
				vmEntry.m_acVMVersion = vmData.m_acVMVersion;
				vmEntry.m_lVMNpivNodeNames = vmData.m_lVMNpivNodeNames;
				vmEntry.m_lVMNpivPortNames = vmData.m_lVMNpivPortNames;
				PortGroupEntry pgTail = null;
				// Every network the VM uses becomes one port group entry, named after the network.
				for (Network network : vm.getNetworks())
				{
					PortGroupEntry pgEntry = getPortGroupEntry(network.getName(), network);
					if (pgTail == null)
						vmEntry.m_VMPortGroupList = pgEntry;
					else
						pgTail.next = pgEntry;
					pgTail = pgEntry;
				}
				if (vmTail == null)
					vmHead = vmEntry;
				else
					vmTail.next = vmEntry;
				vmTail = vmEntry;
			}
			serverData.m_ServerVirtualMachineList = vmHead;
		}
		catch (Exception ex)
		{
			// As in the storage map, a failure keeps whichever lists were already assigned.
			logger.log(Level.SEVERE, "buildServerNetworkMap failed: " + ex);
		}
	}

	/** A VM's sizes, guest, state and NPIV names, and the LUNs its raw-mapped disks use. */
	private VirtualMachineEntry getVirtualMachineEntry(VirtualMachine vm)
	{
		// Nothing is caught here, so a VM without summary, guest or config info aborts the calling
		// build method at its catch.
		VirtualMachineSummary summary = vm.getSummary();
		GuestInfo guest = vm.getGuest();
		VirtualMachineConfigInfo config = vm.getConfig();
		VirtualMachineEntry entry = new VirtualMachineEntry();
		// String.valueOf of the char[] gives the number as text; e.g. 4 CPUs become "4", and a
		// null count becomes "".
		entry.m_acVMCPU = String.valueOf(chars(summary.getConfig().getNumCpu()));
		entry.m_acVMMemory = String.valueOf(chars(summary.getConfig().getMemorySizeMB()));
		entry.m_acVMName = chars(summary.getConfig().getName());
		entry.m_acVMPathName = chars(summary.getConfig().getVmPathName());
		entry.m_acVMPowerState = chars(summary.getRuntime().getPowerState());
		entry.m_acVMOverallStatus = chars(summary.getOverallStatus());
		entry.m_acVMOsType = chars(guest.getGuestFamily());
		entry.m_acVMGuestFullName = chars(guest.getGuestFullName());
		entry.m_acVMGuestId = chars(guest.getGuestId());
		entry.m_acVMGuestState = chars(guest.getGuestState());
		entry.m_acVMHostName = chars(guest.getHostName());
		entry.m_acVMIpAddress = chars(guest.getIpAddress());
		entry.m_acVMVersion = chars(config.getVersion());
		// Missing NPIV names become empty arrays, which wwnString turns into "".
		entry.m_lVMNpivNodeNames = (config.getNpivNodeWorldWideName() == null) ? new long[0] : config.getNpivNodeWorldWideName();
		entry.m_lVMNpivPortNames = (config.getNpivPortWorldWideName() == null) ? new long[0] : config.getNpivPortWorldWideName();
		entry.m_acVMNpivNodeName = chars(wwnString(entry.m_lVMNpivNodeNames));
		entry.m_acVMNpivPortName = chars(wwnString(entry.m_lVMNpivPortNames));
		// Only disks with raw-mapping backing add a LUN UUID; ordinary virtual disks add none.
		List<String> lunUuids = new ArrayList<String>();
		if (config.getHardware().getDevice() != null)
		{
			for (VirtualDevice device : config.getHardware().getDevice())
			{
				if (device.getBacking() instanceof VirtualDiskRawDiskMappingVer1BackingInfo)
				{
					lunUuids.add(((VirtualDiskRawDiskMappingVer1BackingInfo) device.getBacking()).getLunUuid());
				}
			}
		}
		entry.vDiskLUNUUIDs = lunUuids.toArray(new String[0]);
		return entry;
	}

	/** A port group by name, with the IP pool and the managed-object type and id of the network of that name. */
	private PortGroupEntry getPortGroupEntry(String name, Network network)
	{
		PortGroupEntry entry = new PortGroupEntry();
		entry.m_acPGName = chars(name);
		// Without a matching network, only the name is filled in.
		if (network != null)
		{
			entry.m_acPGIpPoolName = chars(network.getSummary().getIpPoolName());
			entry.m_acPGNetworkType = chars(network.getMOR().getType());
			entry.m_acPGNetworkVal = chars(network.getMOR().get_value());
		}
		return entry;
	}

	/** The first world wide name as "20:00:..."; "" when there is none. */
	private static String wwnString(long[] wwns)
	{
		if (wwns.length == 0)
		{
			return "";
		}
		// Zero-padded to 16 hex digits, then split into byte pairs; e.g. 0x20000025b5000001 gives
		// "20:00:00:25:b5:00:00:01". A negative long still gives 16 digits, because %x prints its
		// two's complement.
		String hex = String.format("%016x", wwns[0]);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 2)
		{
			text.append((i == 0) ? "" : ":").append(hex, i, i + 2);
		}
		return text.toString();
	}

	/** A value's text for the char[] fields; empty when vCenter left it unset. */
	private static char[] chars(Object value)
	{
		// Any object goes through toString; e.g. the Integer 8 gives {'8'}.
		return (value == null) ? new char[0] : value.toString().toCharArray();
	}

	// The client is bound to its host when it is initialised, so a path names only namespace, class and keys.
	protected CIMObjectPath getMyCIMObjectPath(String sessionId, String morStr, String urlStr, String className, String namespace)
	{
		return getMyCIMObjectPath(sessionId, morStr, urlStr, className, namespace, null);
	}

	protected CIMObjectPath getMyCIMObjectPath(String sessionId, String morStr, String urlStr, String className, String namespace,
			CIMProperty<?>[] keys)
	{
		// With keys null the path names a class; with keys it names one instance.
		return new CIMObjectPath(null, null, null, namespace, className, keys);
	}

	// The scalar readers take the callers' name/value delimiter ("="); values arrive typed, so they are read as they are.
	// A missing property or value reads as 0, false or "", never null.
	protected String getStringFromCIMProperty(String delims, CIMProperty<?> p)
	{
		// Any value type is accepted and printed with toString; e.g. a number 5 reads as "5".
		Object v = (p == null) ? null : p.getValue();
		return (v == null) ? "" : v.toString();
	}

	/** VPD text, sent either as a string or as its bytes (uint8[]). */
	protected String getVPDStringFromCIMProperty(String delims, CIMProperty<?> p)
	{
		// A byte array is decoded as ISO-8859-1, one char per byte, so every byte value survives;
		// a text value falls through to the string reader.
		byte[] b = toBytes((p == null) ? null : p.getValue());
		return (b != null) ? new String(b, StandardCharsets.ISO_8859_1) : getStringFromCIMProperty(delims, p);
	}

	protected int getIntegerFromCIMProperty(String delims, CIMProperty<?> p)
	{
		// Goes through toNumber, so text that is no number reads as 0, and wider numbers are cut
		// to their low 32 bits.
		return toNumber((p == null) ? null : p.getValue()).intValue();
	}

	/** An unsigned 32-bit value (a mask, a count) kept bit for bit in an int field. */
	protected int getLongIntFromCIMProperty(String delims, CIMProperty<?> p)
	{
		// Read as a long, then cast; e.g. 4294967295 becomes -1 in the int, with the same 32 bits.
		return (int) getLongFromCIMProperty(delims, p);
	}

	protected long getLongFromCIMProperty(String delims, CIMProperty<?> p)
	{
		return toNumber((p == null) ? null : p.getValue()).longValue();
	}

	protected boolean getBooleanFromCIMProperty(String delims, CIMProperty<?> p)
	{
		Object v = (p == null) ? null : p.getValue();
		// True for Boolean true, for "true" in any case and with surrounding spaces, or for a
		// non-zero number; "false" and other non-numeric text read as false.
		if (v instanceof String && "true".equalsIgnoreCase(((String) v).trim()))
			return true;
		return (v instanceof Boolean) ? (Boolean) v : toNumber(v).longValue() != 0;
	}

	protected float getFloatFromCIMProperty(String delims, CIMProperty<?> p)
	{
		return toNumber((p == null) ? null : p.getValue()).floatValue();
	}

	// The array readers return null for a missing property or value.
	protected int[] getIntegerArrayFromCIMProperty(CIMProperty<?> p)
	{
		// Elements go through toNumber one by one, so a null element reads as 0.
		return toInts((p == null) ? null : p.getValue());
	}

	protected int[] getFCAIntegerArrayFromCIMProperty(CIMProperty<?> p)
	{
		return toInts((p == null) ? null : p.getValue());
	}

	protected long[] getLongArrayFromCIMProperty(CIMProperty<?> p)
	{
		return toLongs((p == null) ? null : p.getValue());
	}

	protected long[] getLongArrayFromUInt64CIMProperty(CIMProperty<?> p)
	{
		return toLongs((p == null) ? null : p.getValue());
	}

	protected long[] getUInt16ArrayFromCIMProperty(CIMProperty<?> p)
	{
		// Each unsigned 16-bit value is widened to long, so none turns negative.
		return toLongs((p == null) ? null : p.getValue());
	}

	protected byte[] getUint8ArrayFromCIMProperty(CIMProperty<?> p)
	{
		// Elements are narrowed to byte; e.g. a uint8 200 becomes -56.
		return toBytes((p == null) ? null : p.getValue());
	}

	protected String[] getStringArrayFromCIMProperty(CIMProperty<?> p)
	{
		Object[] a = toArray((p == null) ? null : p.getValue());
		if (a == null)
			return null;
		String[] r = new String[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = (a[i] == null) ? "" : a[i].toString();
		return r;
	}

	protected float[] getFloatArrayFromCIMProperty(CIMProperty<?> p)
	{
		Object[] a = toArray((p == null) ? null : p.getValue());
		if (a == null)
			return null;
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = toNumber(a[i]).floatValue();
		return r;
	}

	// Output arguments by name (case-insensitive, first match); a missing one reads as 0, false or null.
	protected int getOutArgIntByName(CIMArgument<?>[] outArgs, String name)
	{
		return toNumber(outArgValue(outArgs, name)).intValue();
	}

	protected long getOutArgLongByName(CIMArgument<?>[] outArgs, String name)
	{
		return toNumber(outArgValue(outArgs, name)).longValue();
	}

	protected boolean getOutArgBooleanByName(CIMArgument<?>[] outArgs, String name)
	{
		Object v = outArgValue(outArgs, name);
		// Unlike the property reader, this does not accept "true": text goes through toNumber, so
		// "true" reads as false and "1" as true.
		return (v instanceof Boolean) ? (Boolean) v : toNumber(v).longValue() != 0;
	}

	protected int[] getOutArgIntArrayByName(CIMArgument<?>[] outArgs, String name)
	{
		return toInts(outArgValue(outArgs, name));
	}

	protected long[] getOutArgLongArrayByName(CIMArgument<?>[] outArgs, String name)
	{
		return toLongs(outArgValue(outArgs, name));
	}

	protected byte[] getOutArgByteArrayByName(CIMArgument<?>[] outArgs, String name)
	{
		return toBytes(outArgValue(outArgs, name));
	}

	protected String[] getOutArgStringArrayByName(CIMArgument<?>[] outArgs, String name)
	{
		Object[] a = toArray(outArgValue(outArgs, name));
		// copyOf into String[] throws ArrayStoreException if any element is not a String.
		return (a == null) ? null : Arrays.copyOf(a, a.length, String[].class);
	}

	private static Object outArgValue(CIMArgument<?>[] outArgs, String name)
	{
		// A null array, a null name or a null entry is passed over, and the result is then null.
		if (outArgs != null && name != null)
			for (CIMArgument<?> a : outArgs)
				if (a != null && name.equalsIgnoreCase(a.getName()))
					return a.getValue();
		return null;
	}

	/** A scalar as a number: null is 0, a boolean 1 or 0, text is parsed (0 if it is no number). */
	private static Number toNumber(Object v)
	{
		// A Number passes through unchanged, so the caller's intValue or byteValue does the
		// narrowing.
		if (v instanceof Number)
			return (Number) v;
		if (v instanceof Boolean)
			return ((Boolean) v) ? 1 : 0;
		if (v instanceof String)
		{
			try
			{
				// After trim, BigDecimal accepts text such as "12", "1.5" or "1e3"; "0x10" is
				// rejected and reads as 0.
				return new BigDecimal(((String) v).trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
		return 0;
	}

	private static Object[] toArray(Object v)
	{
		// Only object arrays count; a primitive array or a scalar gives null.
		return (v instanceof Object[]) ? (Object[]) v : null;
	}

	private static int[] toInts(Object v)
	{
		Object[] a = toArray(v);
		if (a == null)
			return null;
		int[] r = new int[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = toNumber(a[i]).intValue();
		return r;
	}

	private static long[] toLongs(Object v)
	{
		Object[] a = toArray(v);
		if (a == null)
			return null;
		long[] r = new long[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = toNumber(a[i]).longValue();
		return r;
	}

	private static byte[] toBytes(Object v)
	{
		Object[] a = toArray(v);
		// Only the first element's type is checked. An array of strings is therefore no byte
		// array, and the VPD reader then falls back to text; an empty array gives an empty byte
		// array.
		if (a == null || (a.length > 0 && !(a[0] instanceof Number)))
			return null;
		byte[] r = new byte[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = toNumber(a[i]).byteValue();
		return r;
	}
}
