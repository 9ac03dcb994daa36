/*
 * Builds vSphere SDK query specs (identity and relational constraints) and runs them through the
 * provider's getData. The other provider tests call these static helpers too. The two tests check
 * that host–adapter relations resolve the same way from either side, and that a set call replaces
 * the cached model objects.
 */
package com.rennemex.renneMexAdapterService;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.rennemex.RenneMexAdapterVIPlugIn.client.FcPort;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.PhysicalPortData;
import com.rennemex.renneMexAdapterService.model.port.FCPortData;
import com.rennemex.renneMexAdapterService.parameters.SetFcPortParams;
import com.vmware.vise.data.Constraint;
import com.vmware.vise.data.PropertySpec;
import com.vmware.vise.data.ResourceSpec;
import com.vmware.vise.data.query.ObjectIdentityConstraint;
import com.vmware.vise.data.query.PropertyValue;
import com.vmware.vise.data.query.QuerySpec;
import com.vmware.vise.data.query.RelationalConstraint;
import com.vmware.vise.data.query.RequestSpec;
import com.vmware.vise.data.query.ResultItem;
import com.vmware.vise.data.query.ResultSet;
import java.net.URI;
import org.junit.jupiter.api.Test;

/** The rules the provider's jobs rest on: relation lookup and its inverse, and the model-object cache. Also the getData helpers of the provider tests. */
class ProviderRulesTest extends ProviderTestBase
{
	/**
	 * Type names used as targetType in relational constraints.
	 */
	static final String ADAPTER = "rennemex:AdapterData", SERVER = "rennemex:ServerData";

	static ObjectIdentityConstraint identity(Object target)
	{
		ObjectIdentityConstraint constraint = new ObjectIdentityConstraint();
		constraint.target = target;
		return constraint;
	}

	/**
	 * The related object is wrapped in an identity constraint; inverse picks which side of the
	 * relation the target type is on.
	 */
	static RelationalConstraint relation(String targetType, String relation, boolean inverse, Object related)
	{
		RelationalConstraint constraint = new RelationalConstraint();
		constraint.targetType = targetType;
		constraint.relation = relation;
		constraint.hasInverseRelation = inverse;
		constraint.constraintOnRelatedObject = identity(related);
		return constraint;
	}

	/** getData with one query; fails on the query's error. */
	static ResultItem[] getData(RenneMexAdapterDataProviderAdpater provider, Constraint constraint, String... properties) throws Exception
	{
		// One query with one property spec; only the first result set is read.
		PropertySpec spec = new PropertySpec();
		spec.propertyNames = properties;
		QuerySpec query = new QuerySpec();
		query.resourceSpec = new ResourceSpec();
		query.resourceSpec.constraint = constraint;
		query.resourceSpec.propertySpecs = new PropertySpec[] { spec };
		RequestSpec request = new RequestSpec();
		request.querySpec = new QuerySpec[] { query };
		ResultSet result = provider.getData(request).resultSet[0];
		// The query's error is thrown rather than returned, so a failed query fails the calling
		// test at once.
		if (result.error != null)
			throw result.error;
		return result.items;
	}

	static Object value(ResultItem item, String propertyName)
	{
		// Linear search by name; a missing property fails the test instead of yielding null.
		for (PropertyValue value : item.properties)
			if (value.propertyName.equals(propertyName))
				return value.value;
		throw new AssertionError("no property " + propertyName);
	}

	/** The FC port of the host's adapters, as the adapter view reads it through getData. */
	static FCPortData fcPort(RenneMexAdapterDataProviderAdpater provider, Object host, String instanceId) throws Exception
	{
		// The inverse "adapter" relation from the host yields the host's adapters with their
		// physicalPorts; ports whose FC array is null are skipped.
		for (ResultItem adapter : getData(provider, relation(ADAPTER, "adapter", true, host), "physicalPorts"))
			for (PhysicalPortData physical : (PhysicalPortData[]) value(adapter, "physicalPorts"))
				for (FCPortData port : physical.getFCData() == null ? new FCPortData[0] : physical.getFCData())
					if (port.getInstanceId().equals(instanceId))
						return port;
		throw new AssertionError("no FC port " + instanceId);
	}

	/** The FC port settings as the page sends them: the always-written ones at the port's data, the optional ones left (-1). */
	static SetFcPortParams fcPortParams(String instanceId)
	{
		SetFcPortParams params = new SetFcPortParams();
		params.instanceId = instanceId;
		params.iDataRate = 2;
		params.iConnectionOptions = 2;
		params.iFrameSize = 2048;
		params.iEnableLipFullLogIn = 1;
		params.iLoginRetry = 8;
		params.iFECSupport = params.iBBCRSupport = 1;
		params.iBBCRConfiguredSCN = 8;
		params.iEnableFabricAssignWWN = params.iEnableDistanceSupport = params.iEnableTargetReset = -1;
		params.iEnableFibreChannelTapeSupport = params.iRecvOutOfOrderDataBit = params.iDisableBIOS = -1;
		params.iLoopResetDelay = params.iLinkDownTimeout = params.iPortDownRetryCount = params.iInterruptDelayTimer = -1;
		params.iMaxLunsPerTarget = params.iOperationMode = params.iDisableSCM = -1;
		return params;
	}

	private static URI[] uris(ResultItem[] items)
	{
		// Keeps item order so the result can be compared with assertArrayEquals.
		URI[] uris = new URI[items.length];
		for (int i = 0; i < items.length; i++)
			uris[i] = (URI) items[i].resourceObject;
		return uris;
	}

	@Test
	void relationsOfTheHostAndTheirInverse() throws Exception
	{
		// HostSystem.adapter, as the host's property and as a relation either way round
		URI[] adapters = (URI[]) value(getData(provider, identity(host), "adapter")[0], "adapter");
		// The host has two adapters; the inverse "adapter" relation and the forward "host"
		// relation must both return those URIs in the same order.
		assertEquals(2, adapters.length);
		assertArrayEquals(adapters, uris(getData(provider, relation(ADAPTER, "adapter", true, host))));
		ResultItem[] byHost = getData(provider, relation(ADAPTER, "host", false, host), "host", "serialNumber");
		assertArrayEquals(adapters, uris(byHost));
		// The first adapter is the FC adapter whose port the second test changes.
		assertEquals("RFD1847K40112", value(byHost[0], "serialNumber"));
		// AdapterData.host: the adapter's host, as its property and as a relation either way round
		assertEquals(host, value(byHost[1], "host"));
		// Both directions from an adapter, the inverse "host" and the forward "adapter" from
		// HostSystem, resolve to the same host reference.
		assertEquals(host, getData(provider, relation("HostSystem", "host", true, adapters[1]))[0].resourceObject);
		assertEquals(host, getData(provider, relation("HostSystem", "adapter", false, adapters[0]))[0].resourceObject);
		// the server data of the host, and its host
		URI server = (URI) value(getData(provider, identity(host), "serverData")[0], "serverData");
		// Round trip: the host's serverData reports that host as its "host" property.
		assertEquals(host, value(getData(provider, identity(server), "host")[0], "host"));
	}

	@Test
	void aSetCallClearsTheCachedModelObjects() throws Exception
	{
		URI adapter = (URI) getData(provider, relation(ADAPTER, "adapter", true, host))[0].resourceObject;
		ModelObject cached = ModelObject.getModelObject(adapter);
		FcPort view = fcPort(provider, host, "FCP-RFD1847K40112-0").getEntry();
		assertEquals(30, view.m_iLinkDownTimeout);
		assertSame(cached, ModelObject.getModelObject(adapter)); // a second getData reads the cache

		SetFcPortParams params = fcPortParams("FCP-RFD1847K40112-0");
		params.iLinkDownTimeout = 60;
		// The read view's device id and subvendor id are passed back; only the link-down timeout
		// differs from what was read (30 to 60).
		assertEquals(0, provider.SetFcPortParams(host, params, view.m_iAdapterDeviceId, view.m_iAdapterSubVendorId).m_iResult);
		assertEquals(60, fcPort(provider, host, "FCP-RFD1847K40112-0").getEntry().m_iLinkDownTimeout);
		// After the set call the adapter's model object is a new instance, so the cached one was
		// dropped and rebuilt.
		assertNotSame(cached, ModelObject.getModelObject(adapter));
	}
}
