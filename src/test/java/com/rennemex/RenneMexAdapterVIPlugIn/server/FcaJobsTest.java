package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import java.util.Map;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.CIMDataType;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;
import org.junit.jupiter.api.Test;

/** Jobs 16-20 (FCA SAN) through the servlet; effects are read back from the CIM host. */
class FcaJobsTest extends ServerTestBase
{
	private static final String NS = "rennemex/cimv2";
	private static final String FCA1 = "FCA-RFA2001X00101", FCA2 = "FCA-RFA2001X00102", PORT = "FCA-RFA2001X00101-P0";
	private static final String LUN101 = "600a1b2c3d4e00000000000000000101", LUN102 = "600a1b2c3d4e00000000000000000102";

	private static WBEMClient client() throws Exception
	{
		WBEMClient c = WBEMClientFactory.getClient("CIM-XML");
		c.initialize(new CIMObjectPath("https", "esx01.rennemex.test", "5989", NS, null, null), new Subject(), null);
		return c;
	}

	/** The host's instance of the class whose property has that value, or null. */
	private static CIMInstance find(String cls, String prop, String value) throws Exception
	{
		WBEMClient c = client();
		try
		{
			CloseableIterator<CIMInstance> it = c.enumerateInstances(new CIMObjectPath(null, null, null, NS, cls, null), false, false,
					false, null);
			while (it.hasNext())
			{
				CIMInstance i = it.next();
				if (value.equals(String.valueOf(i.getProperty(prop).getValue())))
					return i;
			}
			return null;
		}
		finally
		{
			c.close();
		}
	}

	/** A property of that instance as text. */
	private static String get(String cls, String key, String keyValue, String prop) throws Exception
	{
		return String.valueOf(find(cls, key, keyValue).getProperty(prop).getValue());
	}

	private static String name(FCACacheStatistics s, int i)
	{
		return new String(s.statsName[i]).trim();
	}

	@Test
	void job16_clusters() throws Exception
	{
		assertEquals(0, service.FCACreateCluster(session, MOR, url, "Cluster02", 1, new String[] { FCA2 }));
		assertEquals(FCA2, get("RenneMex_FCA_Cluster", "ClusterName", "Cluster02", "PrimaryIdForThisCluster"));
		assertEquals("Cluster02", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));

		assertEquals(0, service.FCARemoveClusterMember(session, MOR, url, "Cluster02", new String[] { FCA2 }));
		assertEquals("", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));
		assertEquals(0, service.FCAAddClusterMember(session, MOR, url, "Cluster02", new String[] { FCA2 }));
		assertEquals("Cluster02", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));

		assertEquals(0, service.FCADeleteCluster(session, MOR, url, "Cluster02"));
		assertNull(find("RenneMex_FCA_Cluster", "ClusterName", "Cluster02"));
		assertEquals("", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));
	}

	@Test
	void job17_lunCache() throws Exception
	{
		String lun = "RenneMex_FCA_FCPort_LUN";
		assertEquals(0, service.FCAAssignLunCache(session, MOR, url, "102", 1, FCA1, 4096));
		assertEquals("1", get(lun, "InstanceID", "102", "CacheMode"));
		assertEquals(FCA1, get(lun, "InstanceID", "102", "ClusterCacheAdapterPrimary"));

		assertEquals(0, service.FCAAssignLunCache2(session, MOR, url, 102L, 2, FCA2, FCA1, 8192, 8, 256, 16, 128));
		assertEquals("2", get(lun, "InstanceID", "102", "CacheMode"));
		assertEquals(FCA2, get(lun, "InstanceID", "102", "ClusterCacheAdapterPrimary"));
		assertEquals(FCA1, get(lun, "InstanceID", "102", "MirrorAdapterId"));
		assertEquals("256", get(lun, "InstanceID", "102", "MaxReadSizeToBeCached"));
		assertEquals("16", get(lun, "InstanceID", "102", "MinWriteSizeToBeCached"));

		assertEquals(0, service.FCAModifyLunCache(session, MOR, url, 101L, FCA1, FCA2, 1, 1024, 4, 512, 4, 64, false));
		assertEquals("512", get(lun, "InstanceID", "101", "MaxReadSizeToBeCached"));
		assertEquals("64", get(lun, "InstanceID", "101", "MaxWriteSizeToBeCached"));
	}

	@Test
	void job17_adapterCacheAndStatistics() throws Exception
	{
		Map<String, Integer> r = service.FCAAssignAdapterCacheSize(session, MOR, url, new String[] { FCA1 }, new Integer[] { 2048 });
		assertEquals(Map.of(FCA1, 0, "ReturnCode", 0), r);
		assertEquals(String.valueOf(2048L << 20), get("RenneMex_FCA_Adapter", "InstanceID", FCA1, "cache_pool_size"));

		FCACacheStatistics s = service.FCAGetAdapterCacheStatistics(session, MOR, url, FCA1);
		assertEquals(0, s.iStatus);
		assertEquals(6, s.iSize);
		assertEquals("ReadHits", name(s, 0));
		assertEquals(90211L, s.statsValue[0]);
		assertEquals("BytesWrittenToCache", name(s, 4));
		assertEquals(51988221952L, s.statsValue[4]);

		assertEquals(0, service.FCAResetAdapterCacheStatistics(session, MOR, url, FCA1));
		s = service.FCAGetAdapterCacheStatistics(session, MOR, url, FCA1);
		assertEquals(6, s.iSize);
		assertEquals(0L, s.statsValue[0]);
		assertEquals(0L, s.statsValue[4]);

		FCACacheStatistics l = service.FCAGetLunStatistics(session, MOR, url, FCA1, LUN101, true);
		assertEquals(0, l.iStatus);
		assertEquals(5, l.iSize);
		assertEquals("ReadHits", name(l, 1));
		assertEquals(39876L, l.statsValue[1]);
	}

	@Test
	void job18_namesAndLimits() throws Exception
	{
		assertEquals(Map.of(FCA1, 0, "ReturnCode", 0),
				service.FCAAssignAdapterAlias(session, MOR, url, new String[] { FCA1 }, new String[] { "fca-a" }, false));
		assertEquals("fca-a", get("RenneMex_FCA_Adapter", "InstanceID", FCA1, "SymbolicName"));
		assertEquals(Map.of(LUN101, 0, "ReturnCode", 0),
				service.FCAAssignLunAlias(session, MOR, url, new String[] { LUN101 }, new String[] { "db-main" }));
		assertEquals("db-main", get("RenneMex_FCA_FCPort_LUN", "InstanceID", "101", "SymbolicName"));
		assertEquals(Map.of("FCASRV-esx01", 0, "ReturnCode", 0),
				service.FCAAssignServerAlias(session, MOR, url, new String[] { "FCASRV-esx01" }, new String[] { "esx-a" }));
		assertEquals("esx-a", get("RenneMex_FCA_Server", "InstanceID", "FCASRV-esx01", "SymbolicName"));
		assertEquals(Map.of("50a1b2c3d4e00012", 0, "ReturnCode", 0),
				service.FCAAssignTargetAlias(session, MOR, url, new String[] { "50a1b2c3d4e00012" }, new String[] { "array-a" }));
		assertEquals("array-a", get("RenneMex_FCA_FCPort_Target", "InstanceID", "FCATGT-01", "SymbolicName"));

		assertEquals(Map.of("FCATGT-01", 0, "ReturnCode", 0),
				service.FCASetTargetMaxIO(session, MOR, url, new String[] { FCA1 }, new String[] { "FCATGT-01" }, new Integer[] { 256 }));
		assertEquals("256", get("RenneMex_FCA_FCPort_Target", "InstanceID", "FCATGT-01", "MaxOutstandingIo"));
	}

	@Test
	void job19_adapterControl() throws Exception
	{
		WBEMClient c = client();
		CIMInstance a = find("RenneMex_FCA_Adapter", "InstanceID", FCA1);
		c.modifyInstance(new CIMInstance(a.getObjectPath(),
				new CIMProperty<?>[] { new CIMProperty<String>("SymbolicName", CIMDataType.STRING_T, "changed") }), null);
		c.close();
		assertEquals(0, service.FCAResetAdapter(session, MOR, url, FCA1, 1));
		assertEquals("fca-left", get("RenneMex_FCA_Adapter", "InstanceID", FCA1, "SymbolicName"));
		assertEquals(0, service.FCARestartAdapter(session, MOR, url, FCA1));

		assertEquals(0, service.FCAEnableDisablePort(session, MOR, url, PORT, 0));
		assertEquals("0", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "PortStatus"));
		assertEquals(0, service.FCASetPortFCInfo(session, MOR, url, PORT, 8, 1, 128));
		assertEquals("8", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ProgrammedLinkRate"));
		assertEquals("1", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ProgrammedConnectionOption"));
		assertEquals("128", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ExecutionThrottle"));

		FCASFPData sfp = service.FCAGetPortSFPData(session, MOR, url, PORT);
		assertEquals(0, sfp.iErrorCode);
		assertEquals(64, sfp.iSize);
		assertArrayEquals("RENNEMEX".getBytes(), java.util.Arrays.copyOfRange(sfp.rawdata, 20, 28));

		GetAdapterHealthInfoResult h = service.FCAGetAdapterHealthInfo(session, MOR, url, FCA1);
		assertEquals(0, h.iErrorCode);
		assertEquals(58, h.iTemperatureCpu1);
		assertEquals(61, h.iTemperatureFcChip);
		assertEquals(2, h.iDramEccSingleBitErrorCount);
		assertEquals(39, h.iTemperatureNvdimm);
	}

	@Test
	void job20_dataLuns() throws Exception
	{
		String lun = "RenneMex_FCA_FCPort_LUN";
		assertEquals(0, service.FCACreateDataLun(session, MOR, url, FCA1, 10737418240L, "ssd-data1", 0, ""));
		assertEquals("10737418240", get(lun, "SymbolicName", "ssd-data1", "LunSize"));
		long id = Long.parseLong(get(lun, "SymbolicName", "ssd-data1", "InstanceID"));
		assertEquals(104L, id);

		assertEquals(0, service.FCAModifyDataLun(session, MOR, url, FCA1, id, "ssd-data1b", 21474836480L));
		assertEquals("21474836480", get(lun, "InstanceID", "104", "LunSize"));
		assertEquals("ssd-data1b", get(lun, "InstanceID", "104", "SymbolicName"));
		assertEquals(0, service.FCADeleteDataLun(session, MOR, url, FCA1, id));
		assertNull(find(lun, "InstanceID", "104"));

		assertEquals(Map.of(LUN102, 0, "ReturnCode", 0),
				service.FCAAddLUNToAdapterDrive(session, MOR, url, new String[] { LUN102 }, new String[] { FCA1 }));
		assertEquals(FCA1, get(lun, "WWULN", LUN102, "DriveAdapterInstanceID"));
		assertEquals(Map.of(LUN102, 0, "ReturnCode", 0),
				service.FCARemoveLUNFromAdapterDriveList(session, MOR, url, new String[] { LUN102 }, new String[] { FCA1 }));
		assertEquals("", get(lun, "WWULN", LUN102, "DriveAdapterInstanceID"));
	}
}
