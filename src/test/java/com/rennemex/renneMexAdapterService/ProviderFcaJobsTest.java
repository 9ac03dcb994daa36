/*
 * Calls the provider's FCA SAN operations and checks each effect on the CIM host's instances:
 * clusters, LUN and adapter caching, aliases, target limits, adapter reset, port settings and data
 * LUNs. Two kinds of reader serve the checks. get looks up one instance by a key property and
 * returns one property as text, while san, adapter and lun go through the provider's FCA SAN data
 * as the page does. Calls on several items return a map from each item's ID to its status, plus
 * "ReturnCode", and comparing the whole map with Map.of makes any extra entry fail.
 */
package com.rennemex.renneMexAdapterService;

import static com.rennemex.renneMexAdapterService.ProviderRulesTest.getData;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.relation;
import static com.rennemex.renneMexAdapterService.ProviderRulesTest.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCASFPData;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetAdapterHealthInfoResult;
import com.rennemex.renneMexAdapterService.model.fcasan.FCAAdapterData;
import com.rennemex.renneMexAdapterService.model.fcasan.FCALUNData;
import com.rennemex.renneMexAdapterService.model.fcasan.FCAPortData;
import com.rennemex.renneMexAdapterService.model.fcasan.FCAServerData;
import com.rennemex.renneMexAdapterService.parameters.FcaCacheStatisticsResult;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** The FCA SAN calls through the provider's service methods; effects are read back from the CIM host. */
class ProviderFcaJobsTest extends ProviderTestBase
{
	/**
	 * Class names of the CIM instances that get reads.
	 */
	private static final String ADAPTER = "RenneMex_FCA_Adapter", LUN = "RenneMex_FCA_FCPort_LUN";
	private static final String FCA1 = "FCA-RFA2001X00101", FCA2 = "FCA-RFA2001X00102", PORT = "FCA-RFA2001X00102-P0";
	private static final String LUN101 = "600a1b2c3d4e00000000000000000101", LUN102 = "600a1b2c3d4e00000000000000000102";

	/** A property of that instance as text. */
	private static String get(String cls, String key, String keyValue, String prop) throws Exception
	{
		// find returns null for a missing instance, as the deleted-cluster check shows, so get
		// then throws; String.valueOf turns a null property value into "null" instead of failing.
		return String.valueOf(find(cls, key, keyValue).getProperty(prop).getValue());
	}

	/** A property of the host's FCA SAN, as the page reads it through getData. */
	private Object san(String property) throws Exception
	{
		// Takes the host's first SAN item, then reads the named property from it.
		return value(getData(provider, relation("rennemex:FCASanData", "fcaSanData", true, host), property)[0], property);
	}

	private FCAAdapterData adapter(String instanceId) throws Exception
	{
		// Only the first FCA server's adapters are searched, and a missing ID throws
		// AssertionError so the test fails naming the ID instead of hitting a null.
		for (FCAAdapterData a : ((FCAServerData[]) san("FCAServerData"))[0].getFCAAdapterData())
			if (a.getInstanceId().equals(instanceId))
				return a;
		throw new AssertionError("no FCA adapter " + instanceId);
	}

	private FCALUNData lun(String alias) throws Exception
	{
		for (FCALUNData l : (FCALUNData[]) san("FCALunData"))
			if (l.getLunAlias().equals(alias))
				return l;
		throw new AssertionError("no FCA LUN " + alias);
	}

	@Test
	void clusters() throws Exception
	{
		// The adapters are passed as FCA2, FCA1, yet the read-back shows FCA1 as primary and FCA2
		// as secondary, so array order does not set the roles.
		assertEquals(0, provider.FCACreateCluster(host, "Cluster03", 2, new String[] { FCA2, FCA1 }));
		assertEquals("2", get("RenneMex_FCA_Cluster", "ClusterName", "Cluster03", "HostClusterType"));
		assertEquals(FCA1, get("RenneMex_FCA_Cluster", "ClusterName", "Cluster03", "PrimaryIdForThisCluster"));
		assertEquals(FCA2, get("RenneMex_FCA_Cluster", "ClusterName", "Cluster03", "SecondaryIdForThisCluster"));
		assertEquals(0, provider.FCADeleteCluster(host, "Cluster03"));
		assertNull(find("RenneMex_FCA_Cluster", "ClusterName", "Cluster03"));
		// Deleting the cluster also clears the member adapter's ClusterID to an empty string.
		assertEquals("", get(ADAPTER, "InstanceID", FCA1, "ClusterID"));
	}

	@Test
	void caching() throws Exception
	{
		// LUN 102 gets cache mode 1, primary FCA1 and mirror FCA2, and the read-back ties 4096 to
		// the maximum cache in MB, 2 to the minimum read size and 64 to the maximum write size.
		assertEquals(0, provider.FCAAssignLunCache2(host, 102L, 1, FCA1, FCA2, 4096, 2, 512, 8, 64));
		assertEquals("1", get(LUN, "InstanceID", "102", "CacheMode"));
		assertEquals(FCA1, get(LUN, "InstanceID", "102", "ClusterCacheAdapterPrimary"));
		assertEquals(FCA2, get(LUN, "InstanceID", "102", "MirrorAdapterId"));
		assertEquals("2", get(LUN, "InstanceID", "102", "MinReadSizeToBeCached"));
		assertEquals("64", get(LUN, "InstanceID", "102", "MaxWriteSizeToBeCached"));
		// 4096 MB << 20 is 4294967296 bytes, which the SAN view reports on LUN log-lun1.
		assertEquals(String.valueOf(4096L << 20), lun("log-lun1").getlMaxCacheBytes()); // MaxCacheSize is in MB

		assertEquals(Map.of(FCA2, 0, "ReturnCode", 0), provider.FCAAssignAdapterCacheSize(host, new String[] { FCA2 }, new Integer[] { 1024 }));
		// 1024 MB becomes 1073741824 bytes in the adapter's cache pool.
		assertEquals(String.valueOf(1024L << 20), adapter(FCA2).getlCachePoolSize());

		// results.txt RenneMex_FCA_Adapter.getCacheStatistics, names and values turned into strings
		FcaCacheStatisticsResult s = provider.getFCAAdapterCacheStatistics(host, FCA2);
		assertEquals(0, s.iStatus);
		assertEquals(6, s.iSize);
		assertArrayEquals(new String[] { "ReadHits", "ReadMisses", "WriteHits", "BytesReadFromCache", "BytesWrittenToCache",
				"CacheEvictions" }, s.statsName);
		// statsValue may be longer than iSize, so only its first 6 entries are compared.
		assertArrayEquals(new String[] { "90211", "88310", "1901", "52211004416", "51988221952", "3" }, Arrays.copyOf(s.statsValue, 6));
	}

	@Test
	void namesAndLimits() throws Exception
	{
		assertEquals(Map.of(FCA2, 0, "ReturnCode", 0),
				provider.FCAAssignAdapterAlias(host, new String[] { FCA2 }, new String[] { "fca-b" }, false));
		assertEquals("fca-b", get(ADAPTER, "InstanceID", FCA2, "SymbolicName"));
		assertEquals(Map.of(LUN102, 0, "ReturnCode", 0), provider.FCAAssignLunAlias(host, new String[] { LUN102 }, new String[] { "logs" }));
		assertEquals("logs", get(LUN, "InstanceID", "102", "SymbolicName"));
		assertEquals(Map.of("FCASRV-esx01", 0, "ReturnCode", 0),
				provider.FCAAssignServerAlias(host, new String[] { "FCASRV-esx01" }, new String[] { "esx-b" }));
		assertEquals("esx-b", get("RenneMex_FCA_Server", "InstanceID", "FCASRV-esx01", "SymbolicName"));
		assertEquals(Map.of("50a1b2c3d4e00012", 0, "ReturnCode", 0),
				provider.FCAAssignTargetAlias(host, new String[] { "50a1b2c3d4e00012" }, new String[] { "array-b" }));
		// The alias is keyed by the target's WWPN but lands on the target instance FCATGT-01.
		assertEquals("array-b", get("RenneMex_FCA_FCPort_Target", "InstanceID", "FCATGT-01", "SymbolicName"));

		assertEquals(Map.of("FCATGT-01", 0, "ReturnCode", 0),
				provider.FCASetTargetMaxIO(host, new String[] { FCA1 }, new String[] { "FCATGT-01" }, new Integer[] { 64 }));
		assertEquals("64", get("RenneMex_FCA_FCPort_Target", "InstanceID", "FCATGT-01", "MaxOutstandingIo"));
	}

	@Test
	void adapterControl() throws Exception
	{
		provider.FCAAssignAdapterAlias(host, new String[] { FCA2 }, new String[] { "changed" }, false);
		// A reset in mode 1 brings back the adapter's alias "fca-right" and undoes the rename just
		// made.
		assertEquals(0, provider.FCAResetAdapter(host, FCA2, 1));
		assertEquals("fca-right", get(ADAPTER, "InstanceID", FCA2, "SymbolicName"));
		assertEquals(0, provider.FCARestartAdapter(host, FCA2));

		assertEquals(1, adapter(FCA2).getFCAPortData()[0].getiPortStatus()); // the view the page holds before the call
		assertEquals(0, provider.fcaEnableDisablePort(host, PORT, 0));
		FCAPortData disabled = adapter(FCA2).getFCAPortData()[0];
		assertEquals(PORT, disabled.getInstanceId());
		assertEquals(0, disabled.getiPortStatus());
		// The read-back shows the three values map to link rate, connection option and execution
		// throttle, in that order.
		assertEquals(0, provider.FCASetPortFCInfo(host, PORT, 16, 2, 64));
		assertEquals("16", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ProgrammedLinkRate"));
		assertEquals("2", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ProgrammedConnectionOption"));
		assertEquals("64", get("RenneMex_FCA_FCPort", "InstanceID", PORT, "ExecutionThrottle"));

		// results.txt RenneMex_FCA_FCPort.getSFPInfo and RenneMex_FCA_Adapter.GetAdapterHealthInfo
		FCASFPData sfp = provider.fcaGetPortSFPData(host, PORT);
		assertEquals(0, sfp.iErrorCode);
		assertEquals(64, sfp.iSize);
		assertEquals(3, sfp.rawdata[0]);
		GetAdapterHealthInfoResult h = provider.FCAGetAdapterHealthInfo(host, FCA2);
		assertEquals(0, h.iErrorCode);
		assertEquals(34, h.iTemperatureFront);
		assertEquals(42, h.iTemperatureRear);
		assertEquals(1, h.iL2CacheCorrectableErrorCount);
	}

	@Test
	void dataLuns() throws Exception
	{
		// 21474836480 bytes is 20 << 30, and the new LUN is found by its alias because its
		// instance ID is not known beforehand.
		assertEquals(0, provider.FCACreateDataLun(host, FCA2, 21474836480L, "ssd-mirror", 1, FCA1));
		assertEquals("21474836480", get(LUN, "SymbolicName", "ssd-mirror", "LunSize"));
		assertEquals("1", get(LUN, "SymbolicName", "ssd-mirror", "MirrorType"));
		assertEquals(FCA1, get(LUN, "SymbolicName", "ssd-mirror", "MirrorAdapterId"));
		FCALUNData created = lun("ssd-mirror"); // a data LUN of the adapter, as LUN 103 is
		assertEquals(2, created.getiLUNType());
		assertEquals(FCA2, created.getCachedAdapter());
		assertTrue(created.getbOnline());
		// Exactly one SAN LUN carries the new WWN, so creating the LUN adds no duplicate entry.
		assertEquals(1, Arrays.stream((FCALUNData[]) san("FCALunData")).filter(l -> l.getWWNUniqueNumber().equals(created.getWWNUniqueNumber()))
				.count());

		assertEquals(Map.of(LUN101, 0, "ReturnCode", 0), provider.FCAAddLUNToAdapterDrive(host, new String[] { LUN101 }, new String[] { FCA2 }));
		assertEquals(FCA2, get(LUN, "WWULN", LUN101, "DriveAdapterInstanceID"));
		assertEquals(Map.of(LUN101, 0, "ReturnCode", 0),
				provider.FCARemoveLUNFromAdapterDriveList(host, new String[] { LUN101 }, new String[] { FCA2 }));
		// Removing the LUN leaves the drive adapter ID as an empty string, not a missing property.
		assertEquals("", get(LUN, "WWULN", LUN101, "DriveAdapterInstanceID"));
	}
}
