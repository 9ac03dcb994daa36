package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCALUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASSDDriveEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASanEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCAServerEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCATargetEntry;
import org.junit.jupiter.api.Test;

/** Job 1 (S1 GetFCASanObject): the FCA SAN tree as linked from the RenneMex_FCA_* classes of the CIM stand-in. */
class InventoryFcaSanTest extends ServerTestBase
{
	private static String s(char[] c)
	{
		return new String(c);
	}

	@Test
	void job1FcaSanTreeLinksServerAdaptersPortsTargetsDrivesClustersAndLuns()
	{
		FCASanEntry san = service.GetFCASanObject(session, MOR, url, true);
		assertEquals("FCASAN-01", s(san.m_acInstanceId));
		assertEquals("1.4.7", s(san.m_acProviderVersion));

		FCAServerEntry server = san.m_FCAServerList;
		assertEquals("esx01", s(server.m_acSymbolicName));
		assertNull(server.next);

		FCAAdapterEntry left = server.m_FCAAdapterlist;
		FCAAdapterEntry right = left.next;
		assertEquals("fca-left", s(left.m_acSymbolicName));
		assertEquals("fca-right", s(right.m_acSymbolicName));
		assertNull(right.next);
		assertEquals(2, left.m_iFCPortCount);
		assertEquals(8, left.m_PCIeInfoList.m_bLinkWidth);
		FCAPortEntry p0 = left.m_PortList;
		assertEquals("210002524da00101", s(p0.m_acPortName));
		assertEquals("210102524da00101", s(p0.next.m_acPortName));
		assertEquals("FCA-RFA2001X00102-P1", s(right.m_PortList.next.m_acInstanceId));
		assertNull(p0.next.m_TargetList);

		FCATargetEntry target = p0.m_TargetList;
		assertEquals("array01-spa1", s(target.m_acSymbolicName));
		assertEquals(512, target.m_iMaxOutstandingIO);
		assertEquals(101L, target.m_LUNInstIdList.m_lLunsInstID);
		assertEquals(102L, target.m_LUNInstIdList.next.m_lLunsInstID);

		FCASSDDriveEntry ssd = left.m_SSDDriveList;
		assertEquals("S4X0RM200101", s(ssd.m_acSerialNumber));
		assertEquals(429496729600L, ssd.m_iDriveSize);
		assertEquals("Wear_Leveling_Count", s(ssd.m_SmartInfoList.next.m_acAttributeName));
		assertNull(right.m_SSDDriveList);

		assertEquals("Cluster01", s(san.m_FCAClusterList.m_acClusterName));
		assertEquals("FCA-RFA2001X00102", s(san.m_FCAClusterList.m_acSecondaryFCAId));

		FCALUNEntry lun = san.m_FCALUNList;
		assertEquals(101L, lun.m_lInstanceId);
		assertEquals("db-lun0", s(lun.m_acSymbolicName));
		assertEquals(true, lun.m_bCached);
		assertEquals("ssd-data0", s(lun.next.next.m_acSymbolicName));
		assertEquals(53687091200L, lun.next.next.m_lLunSize);
		assertNull(lun.next.next.next);
	}
}
