package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DatastoreEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.HBAEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetFcParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetIscsiParameters;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SetNicParameters;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1 and 2 through the servlet: host inventory, and the driver parameters (kept by the vCenter stand-in, so job 2 runs last). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InventoryJobsTest extends ServerTestBase
{
	private static String s(char[] c)
	{
		return new String(c).trim();
	}

	@Test
	@Order(1)
	void job1ServerObjectHoldsHostDriverParametersAndMaps()
	{
		ServerEntry server = service.GetServerObject(session, MOR, url);
		assertEquals("esx01.rennemex.test", s(server.m_acServerName));
		assertEquals("VMware ESXi 6.7.0 build-8169922", server.m_acProductName);
		assertEquals("RX-2200 test server", s(server.m_acModel));
		assertEquals("2.4.18", s(server.m_acProviderVersion));
		// module options of qlnativefc, qla4xxx, qlcnic; lro_enable=0 overrides the default 1
		assertEquals(128, server.m_iFcMaxQDepth);
		assertEquals(10, server.m_iFcPortDownRetry);
		assertEquals(30, server.m_iISCSICommandTimeout);
		assertEquals(0, server.m_iNicEnableHwLRO);
		assertEquals(4, server.m_iNicUserRxQueue);

		DatastoreEntry ds = server.m_ServerDatastoreList;
		assertEquals("fc-ds01", s(ds.m_acDatastoreName));
		assertEquals(536870912000L, ds.m_lDatastoreCapacity);
		assertEquals("web01", s(ds.m_vmList.m_acVMName));
		assertEquals("ARR01-0010", s(ds.m_lunvolumeList.m_acSerialNumber));
		assertEquals("iscsi-ds01", s(ds.next.m_acDatastoreName));
		HBAEntry hba = server.m_ServerHBAList;
		assertEquals("vmhba2", s(hba.m_acHBADevice));
		assertEquals(0x50a1b2c3d4e00010L, hba.targets.fcoeWWPN);
		assertEquals(1, hba.targets.luns.next.lunId);

		assertEquals("vSwitch0", s(server.m_ServerVSwitchList.m_acVSwitchName));
		assertEquals("vmnic4", s(server.m_ServerVSwitchList.m_pnicList.m_acPNicName));
		assertEquals("rennemex-pool", s(server.m_ServerVSwitchList.m_portgroupList.m_acPGIpPoolName));
		assertEquals("db01", s(server.m_ServerVirtualMachineList.next.m_acVMName));
		assertEquals("28:2b:00:0c:29:00:00:08", s(server.m_ServerVirtualMachineList.next.m_acVMNpivPortName));

		assertEquals(0, service.RefreshServerConfiguration(session, MOR, url));
	}

	@Test
	@Order(2)
	void job1AdapterListLinksPortsToTheirAdapters()
	{
		AdapterList list = service.GetAdapterList(session, MOR, url);
		AdapterEntry hba = list.value;
		assertEquals("RFD1847K40112", s(hba.m_acAdapterSerial));
		assertEquals("RM2742-32G", s(hba.m_acModel));
		PhysicalPortEntry port1 = hba.m_PhysicalPortList.next;
		assertEquals(1, port1.m_iPortNumber);
		FCPortEntry fc = port1.m_FCPortList;
		assertEquals("FCP-RFD1847K40112-1", s(fc.m_acInstanceId));
		assertEquals("210002524d7e5a11", s(fc.m_acPortName));
		assertEquals(45, fc.m_iLinkDownTimeout);
		assertEquals("FCP-RFD1847K40112-1:T0", s(fc.m_FCTargetList.m_acInstanceId));

		AdapterEntry cna = hba.next;
		assertEquals("RCN1905M21087", s(cna.m_acAdapterSerial));
		PhysicalPortEntry cnaPort0 = cna.m_PhysicalPortList;
		assertEquals("FCP-RCN1905M21087-0", s(cnaPort0.m_FCPortList.m_acInstanceId));
		assertEquals(50, cnaPort0.m_FCPortList.m_DCBXParamsResponse.SANBandwidthPerc);
		assertEquals("ISCSI-RCN1905M21087-0", s(cnaPort0.m_ISCSIPortList.m_acInstanceId));
		assertEquals("ETH-RCN1905M21087-0", s(cnaPort0.m_NICPortList.m_acInstanceId));
		assertNull(cna.next);
	}

	@Test
	@Order(3)
	void job2DriverParametersAreWrittenAndReadBack()
	{
		service.GetServerObject(session, MOR, url); // as the page does first: it picks the FC driver (qlnativefc on 6.7)
		SetFcParameters fc = new SetFcParameters();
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
		assertEquals(0, service.SetFcParams(session, MOR, url, fc));
		assertEquals(0, service.SetIscsiParams(session, MOR, url, iscsi));
		assertEquals(0, service.SetNicParams(session, MOR, url, nic));

		ServerEntry server = service.GetServerObject(session, MOR, url);
		assertEquals(96, server.m_iFcMaxQDepth);
		assertEquals(20, server.m_iFcPortDownRetry);
		assertEquals(15, server.m_iFcFwCaptureMask);
		assertEquals(45, server.m_iISCSICommandTimeout);
		assertEquals(7, server.m_iISCSIFwCaptureMask);
		assertEquals(1, server.m_iNicEnableHwLRO);
		assertEquals(2048, server.m_iNicRDesc10G);
		assertEquals(8, server.m_iNicUserRxQueue);
	}
}
