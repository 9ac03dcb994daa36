/*
 * Calls two servlet methods against the stub hosts. The FC port's firmware trace must start with a
 * known text, and the DCB request for the CNA's iSCSI function must return status 0 and iSize 24.
 */
package com.rennemex.RenneMexAdapterVIPlugIn.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCTraceData;
import org.junit.jupiter.api.Test;

/** Servlet calls the provider does not make: the FC port's firmware trace and the DCB of the CNA's iSCSI function. */
class FcPortJobsTest extends ServerTestBase
{
	@Test
	void firmwareTrace()
	{
		FCTraceData trace = service.getFCTraceData(session, MOR, url, "FCP-RFD1847K40112-0");
		assertEquals(0, trace.iErrorCode);
		assertTrue(new String(trace.data).startsWith("fw trace: link up 16G"));
	}

	@Test
	void iscsiDcbParameters()
	{
		DCBXRequest req = new DCBXRequest();
		req.acInstanceId = "ISCSI-RCN1905M21087-0".toCharArray();
		DCBXResponse iscsi = service.GetiSCSIDCBXParameters(session, MOR, url, req);
		assertEquals(0, iscsi.iStatus);
		// Only the status and size are checked, not the contents of the data.
		assertEquals(24, iscsi.iSize);
	}
}
