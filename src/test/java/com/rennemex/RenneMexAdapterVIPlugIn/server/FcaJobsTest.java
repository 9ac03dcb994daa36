/*
 * Drives the servlet's FCA cluster, LUN cache, cache statistics and data LUN calls, then checks
 * each effect by reading the CIM host directly through a separate WBEM client rather than through
 * the servlet. find enumerates a class and matches one property as text, get reads another
 * property of that match, and name trims a statistics name. Each test starts from the host state
 * ServerTestBase resets, so LUN ids such as 101, 102 and 104 are fixed.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCACacheStatistics;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;
import org.junit.jupiter.api.Test;

/** The FCA SAN calls that only the servlet makes (clusters, LUN cache, data LUNs); effects are read back from the CIM host. */
class FcaJobsTest extends ServerTestBase
{
	private static final String NS = "rennemex/cimv2";
	private static final String FCA1 = "FCA-RFA2001X00101", FCA2 = "FCA-RFA2001X00102";
	private static final String LUN101 = "600a1b2c3d4e00000000000000000101";

	/**
	 * Opens a new CIM-XML client with an empty Subject, so no credentials are passed; the caller
	 * must close it.
	 */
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
			// Each property is compared through String.valueOf, so a numeric property matches its
			// decimal text. The first match wins, and the finally block closes the client even on
			// return.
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
		// The instance must exist; if find returns null, this line fails before any assertion
		// runs.
		return String.valueOf(find(cls, key, keyValue).getProperty(prop).getValue());
	}

	private static String name(FCACacheStatistics s, int i)
	{
		// trim drops padding at both ends, including NUL characters, because it removes every char
		// at or below U+0020.
		return new String(s.statsName[i]).trim();
	}

	@Test
	void clusters() throws Exception
	{
		assertEquals(0, service.FCACreateCluster(session, MOR, url, "Cluster02", 1, new String[] { FCA2 }));
		assertEquals(0, service.FCARemoveClusterMember(session, MOR, url, "Cluster02", new String[] { FCA2 }));
		// Removing the only member clears its ClusterID, and adding it back restores the cluster
		// name.
		assertEquals("", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));
		assertEquals(0, service.FCAAddClusterMember(session, MOR, url, "Cluster02", new String[] { FCA2 }));
		assertEquals("Cluster02", get("RenneMex_FCA_Adapter", "InstanceID", FCA2, "ClusterID"));
	}

	@Test
	void lunCache() throws Exception
	{
		String lun = "RenneMex_FCA_FCPort_LUN";
		assertEquals(0, service.FCAAssignLunCache(session, MOR, url, "102", 1, FCA1, 4096));
		assertEquals("1", get(lun, "InstanceID", "102", "CacheMode"));
		assertEquals(FCA1, get(lun, "InstanceID", "102", "ClusterCacheAdapterPrimary"));
		// The size argument is shifted left by 20 bits, so 4096 becomes 4294967296 bytes.
		assertEquals(String.valueOf(4096L << 20), get(lun, "InstanceID", "102", "MaxCacheBytes"));

		assertEquals(0, service.FCAModifyLunCache(session, MOR, url, 101L, FCA1, FCA2, 1, 1024, 4, 512, 4, 64, false));
		assertEquals("512", get(lun, "InstanceID", "101", "MaxReadSizeToBeCached"));
		assertEquals("64", get(lun, "InstanceID", "101", "MaxWriteSizeToBeCached"));
	}

	@Test
	void cacheStatisticsResetAndLunStatistics() throws Exception
	{
		assertEquals(0, service.FCAResetAdapterCacheStatistics(session, MOR, url, FCA1));
		FCACacheStatistics s = service.FCAGetAdapterCacheStatistics(session, MOR, url, FCA1);
		assertEquals(6, s.iSize);
		assertEquals(0L, s.statsValue[0]);
		// Entries 0 and 4 read zero right after the reset. The LUN counters read next are still
		// nonzero, so the adapter reset leaves them alone.
		assertEquals(0L, s.statsValue[4]);

		FCACacheStatistics l = service.FCAGetLunStatistics(session, MOR, url, FCA1, LUN101, true);
		assertEquals(0, l.iStatus);
		assertEquals(5, l.iSize);
		assertEquals("ReadHits", name(l, 1));
		assertEquals(39876L, l.statsValue[1]);
	}

	@Test
	void dataLuns() throws Exception
	{
		String lun = "RenneMex_FCA_FCPort_LUN";
		assertEquals(0, service.FCACreateDataLun(session, MOR, url, FCA1, 10737418240L, "ssd-data1", 0, ""));
		// The new LUN's id is found by its symbolic name; 10737418240 is 10 times 2^30.
		long id = Long.parseLong(get(lun, "SymbolicName", "ssd-data1", "InstanceID"));

		assertEquals(0, service.FCAModifyDataLun(session, MOR, url, FCA1, id, "ssd-data1b", 21474836480L));
		// These reads by 104 assume the created LUN got that id on the freshly reset host. The
		// size doubles to 21474836480, which is 20 times 2^30.
		assertEquals("21474836480", get(lun, "InstanceID", "104", "LunSize"));
		assertEquals("ssd-data1b", get(lun, "InstanceID", "104", "SymbolicName"));
		assertEquals(0, service.FCADeleteDataLun(session, MOR, url, FCA1, id));
		// After the delete, find returns null because no instance has that id any more.
		assertNull(find(lun, "InstanceID", "104"));
	}
}
