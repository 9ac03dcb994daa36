/*
 * Drives the provider's inventory queries for one host: the server data object with its driver
 * versions, parameters and maps; the adapter relation with each adapter's physical ports and their
 * FC, iSCSI and NIC data; and the FCA SAN relation. A last test writes the FC, iSCSI and NIC
 * driver parameters and reads them back through server data. @Order fixes the run order, so the
 * first test sees the parameters before they are written. serverData is the shared two-step query
 * helper.
 */
package com.rennemex.renneMexAdapterService;

import static com.rennemex.renneMexAdapterService.ProviderRulesTest.ADAPTER;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.SERVER;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.getData;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.identity;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.relation;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rennemex.RenneMexAdapterVIPlugIn.client.Server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.fcasan.FCAServerData;
import com.rennemex.renneMexAdapterService.model.server.QLDatastoreData;
import com.rennemex.renneMexAdapterService.model.server.QLHostHBAData;
import com.rennemex.renneMexAdapterService.model.server.QLHostVMData;
import com.rennemex.renneMexAdapterService.model.server.QLVSwitchData;
import com.vmware.vise.data.query.ResultItem;
import java.net.URI;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Through the provider: the host's server data and adapters, and the driver parameters (kept by the vCenter stand-in, so their test runs last). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProviderInventoryJobsTest extends ProviderTestBase
{
	private ResultItem serverData(String... properties) throws Exception
	{
		// Two steps: query the host for its serverData property, which yields a URI, then query
		// that URI for the requested properties. Each step uses the first result item.
		URI uri = (URI) value(getData(provider, identity(host), "serverData")[0], "serverData");
		return getData(provider, identity(uri), properties)[0];
	}

	@Test
	@Order(1)
	void serverDataHoldsDriverVersionsParametersAndMaps() throws Exception
	{
		ResultItem server = serverData("serverName", "productName", "FCDriverVersion", "iSCSIDriverVersion", "NICDriverVersion",
				"numOfFCAdapter", "numOfCnaAdapter", "numOfCnaFCoEProtocolPort", "FCParameters", "iSCSIParameters", "NICParameters",
				"datastoreData", "HBAData", "VSwitchData", "hostVMData");
		assertEquals("esx01.rennemex.test", value(server, "serverName"));
		assertEquals("VMware ESXi 6.7.0 build-8169922", value(server, "productName"));
		assertEquals("3.1.16.0", value(server, "FCDriverVersion"));
		assertEquals("5.01.03.2", value(server, "iSCSIDriverVersion"));
		assertEquals("6.1.191", value(server, "NICDriverVersion"));
		assertEquals(1, value(server, "numOfFCAdapter"));
		assertEquals(1, value(server, "numOfCnaAdapter"));
		assertEquals(1, value(server, "numOfCnaFCoEProtocolPort"));
		// Parameter groups come back as Server's nested types and are cast before their fields are
		// read. The values here (128, 10, 30, 0, 4) are those before the order-3 writes.
		assertEquals(128, ((Server.FCParameters) value(server, "FCParameters")).m_iMaxQueueDepth);
		assertEquals(10, ((Server.FCParameters) value(server, "FCParameters")).m_iPortDownRetryCount);
		assertEquals(30, ((Server.iSCSIParameters) value(server, "iSCSIParameters")).m_iCmdTimeout);
		assertEquals(0, ((Server.NICParameters) value(server, "NICParameters")).m_iEnableHwLRO);
		assertEquals(4, ((Server.NICParameters) value(server, "NICParameters")).m_iUserRxQueue);

		// Datastores come in a fixed order: index 0 is the FC datastore and index 1 the iSCSI one.
		QLDatastoreData[] datastores = (QLDatastoreData[]) value(server, "datastoreData");
		assertEquals("fc-ds01", datastores[0].getName());
		assertEquals(536870912000L, datastores[0].getCapacity());
		assertEquals("web01", datastores[0].getVirtualMachines()[0].getName());
		assertEquals("ARR01-0010", datastores[0].getLunVolumes()[0].getSerialNumber());
		assertEquals("iscsi-ds01", datastores[1].getName());
		QLHostHBAData[] hbas = (QLHostHBAData[]) value(server, "HBAData");
		QLHostHBAData hba = hbas[0];
		assertEquals("vmhba2", hba.getDeviceName());
		// The target WWPN is compared as a long; the FC port tests use the same WWN as the text
		// "50a1b2c3d4e00010".
		assertEquals(0x50a1b2c3d4e00010L, hba.getTargets()[0].getFcoeWWPN());
		assertEquals(1, hba.getTargets()[0].getLuns()[1].getLunId());
		assertEquals("vmhba64", hbas[hbas.length - 1].getDeviceName()); // the software iSCSI adapter, with no PCI address
		QLVSwitchData vswitch = ((QLVSwitchData[]) value(server, "VSwitchData"))[0];
		assertEquals("vSwitch0", vswitch.getName());
		assertArrayEquals(new String[] { "vmnic4" }, vswitch.getPNics());
		assertEquals("rennemex-pool", vswitch.getPortGroups()[0].getIpPoolName());
		// Index 1 of the VM list is the VM that has an NPIV port name.
		QLHostVMData vm = ((QLHostVMData[]) value(server, "hostVMData"))[1];
		assertEquals("db01", vm.getName());
		assertEquals("28:2b:00:0c:29:00:00:08", vm.getNpivPortName());

		// After a refresh that returns 0, server data is still readable and keeps the same server
		// name.
		assertEquals(0, provider.RefreshServerConfiguration(host));
		assertEquals("esx01.rennemex.test", value(serverData("serverName"), "serverName"));
	}

	@Test
	@Order(2)
	void adaptersAndFcaSanOfTheHost() throws Exception
	{
		// The adapter relation returns two adapters: the FC adapter (type 1) first, then the CNA
		// (type 3).
		ResultItem[] adapters = getData(provider, relation(ADAPTER, "adapter", true, host), "model", "serialNumber", "adapterType",
				"firmwareVersion", "host", "physicalPorts");
		assertEquals(2, adapters.length);
		assertEquals("RM2742-32G", value(adapters[0], "model"));
		assertEquals("RFD1847K40112", value(adapters[0], "serialNumber"));
		assertEquals(1, value(adapters[0], "adapterType"));
		assertEquals("9.06.02", value(adapters[0], "firmwareVersion"));
		assertEquals(host, value(adapters[0], "host"));
		// Physical port index 1 has port number 1, and its FC data's instance ID ends in -1.
		PhysicalPortData hbaPort1 = ((PhysicalPortData[]) value(adapters[0], "physicalPorts"))[1];
		assertEquals(1, hbaPort1.getiPortNumber());
		assertEquals("FCP-RFD1847K40112-1", hbaPort1.getFCData()[0].getInstanceId());
		assertEquals("210002524d7e5a11", hbaPort1.getFCData()[0].getEntry().m_sPortName);
		assertEquals(45, hbaPort1.getFCData()[0].getEntry().m_iLinkDownTimeout);

		assertEquals("RCN1905M21087", value(adapters[1], "serialNumber"));
		assertEquals(3, value(adapters[1], "adapterType"));
		// Port 0 of the CNA carries FC, iSCSI and NIC function data, whose instance IDs match
		// those the FC port tests use.
		PhysicalPortData cnaPort0 = ((PhysicalPortData[]) value(adapters[1], "physicalPorts"))[0];
		assertEquals("FCP-RCN1905M21087-0", cnaPort0.getFCData()[0].getInstanceId());
		assertEquals("ISCSI-RCN1905M21087-0", cnaPort0.getiSCSIPortData()[0].getInstanceId());
		assertEquals("ISCSI-RCN1905M21087-0", cnaPort0.getiSCSIPortData()[0].getPortConfigEntry().getInstanceId());
		assertEquals("ISCSI-RCN1905M21087-0-5", cnaPort0.getiSCSIPortData()[1].getPortConfigEntry().getInstanceId()); // each port its own config
		// The second iSCSI entry's own config has a first burst length of 64.
		assertEquals(64, cnaPort0.getiSCSIPortData()[1].getPortConfigEntry().getiFirstBurstLen());
		assertEquals("ETH-RCN1905M21087-0", cnaPort0.getNICPortData()[0].getInstanceId());

		// The FCA SAN relation is queried by its type name and returns one item, linked back to
		// the host.
		ResultItem[] sans = getData(provider, relation("rennemex:FCASanData", "fcaSanData", true, host), "providerVersion", "APIVersion",
				"FCAServerData", "host");
		assertEquals(1, sans.length);
		assertEquals("1.4.7", value(sans[0], "providerVersion"));
		assertEquals("2.0.1", value(sans[0], "APIVersion"));
		assertEquals(host, value(sans[0], "host"));
		FCAServerData fcaServer = ((FCAServerData[]) value(sans[0], "FCAServerData"))[0];
		assertEquals("FCASRV-esx01", fcaServer.getServerName()); // the builder names the server by its InstanceID
		// The FCA server data lists two adapters, matching the adapter count above.
		assertEquals(2, fcaServer.getFCAAdapterData().length);
	}

	@Test
	@Order(3)
	void driverParametersAreWrittenAndReadBack() throws Exception
	{
		// set before any server data or adapter list is read: the host's own version picks the FC driver
		SetFcParameters fc = new SetFcParameters();
		// Only some fields are set. The field iMaxQueueuDepth reads back as m_iMaxQueueDepth,
		// which changes from 128 in the first test to 96 here.
		fc.iIntDelayTimer = 3;
		fc.iMaxQueueuDepth = 96;
		fc.iOperationMode = 5;
		fc.iPortDownRetry = 20;
		fc.iEnableMSI = 1;
		fc.iFwCaptureMask = 15;
		SetIscsiParameters iscsi = new SetIscsiParameters();
		iscsi.iCmdTimeout = 45;
		iscsi.iFwCaptureMask = 7;
		SetNicParameters nic = new SetNicParameters();
		nic.iEnableTSO = 1;
		nic.iEnableHwLRO = 1;
		nic.iNicJumboDesc10G = 512;
		nic.iNicRDesc10G = 2048;
		nic.iNicTxDesc = 512;
		nic.iNicUserRxQueue = 8;
		// Each of the three writes returns 0 before anything is read back.
		assertEquals(0, provider.setFcParams(host, fc));
		assertEquals(0, provider.setIscsiParams(host, iscsi));
		assertEquals(0, provider.setNicParams(host, nic));

		// The read-back uses the same two-step server data query as the first test.
		ResultItem server = serverData("FCParameters", "iSCSIParameters", "NICParameters");
		assertEquals(96, ((Server.FCParameters) value(server, "FCParameters")).m_iMaxQueueDepth);
		assertEquals(20, ((Server.FCParameters) value(server, "FCParameters")).m_iPortDownRetryCount);
		assertEquals(45, ((Server.iSCSIParameters) value(server, "iSCSIParameters")).m_iCmdTimeout);
		// The iSCSI capture mask reads back as 7. The NIC values change from HwLRO 0 and Rx queue
		// 4 to 1 and 8.
		assertEquals(7, ((Server.iSCSIParameters) value(server, "iSCSIParameters")).m_iIscsiFwCaptureMask);
		assertEquals(1, ((Server.NICParameters) value(server, "NICParameters")).m_iEnableHwLRO);
		assertEquals(8, ((Server.NICParameters) value(server, "NICParameters")).m_iUserRxQueue);
	}
}
