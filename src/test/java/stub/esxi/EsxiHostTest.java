package stub.esxi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.security.auth.Subject;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EsxiHostTest
{
	private static final String NS = "rennemex/cimv2";

	private static WBEMClient client() throws Exception
	{
		WBEMClient c = WBEMClientFactory.getClient("CIM-XML");
		c.initialize(new CIMObjectPath("https", EsxiHost.HOST_NAME, "5989", NS, null, null), new Subject(), null);
		return c;
	}

	private static CIMInstance first(WBEMClient c, String cls) throws Exception
	{
		return c.enumerateInstances(new CIMObjectPath(null, null, null, NS, cls, null), false, false, false, null).next();
	}

	@AfterEach
	void reset()
	{
		EsxiHost.reset();
	}

	@Test
	void setThenReadReturnsTheNewValue() throws Exception
	{
		WBEMClient c = client();
		CIMInstance port = first(c, "RenneMexNIC_EthernetPort");
		boolean was = (Boolean) port.getProperty("PXEEnabled").getValue();
		CIMArgument<?>[] in = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, !was) };
		assertEquals(0, ((UnsignedInteger32) c.invokeMethod(port.getObjectPath(), "SetPXEEnabled", in, new CIMArgument<?>[1])).intValue());

		CIMArgument<?>[] out = new CIMArgument<?>[2];
		c.invokeMethod(port.getObjectPath(), "GetPXEEnabled", null, out);
		assertEquals("Enabled", out[1].getName());
		assertEquals(!was, out[1].getValue());
		assertEquals(!was, c.getInstance(port.getObjectPath(), false, false, null).getProperty("PXEEnabled").getValue());
	}

	@Test
	void methodOnUnknownInstanceFails() throws Exception
	{
		WBEMClient c = client();
		CIMInstance test = first(c, "RenneMexFC_Port_LinkStatus_DiagTest");
		CIMArgument<?>[] in = { new CIMArgument<String>("FCPort_InstanceID", CIMDataType.STRING_T, "no-such-port") };
		CIMArgument<?>[] out = new CIMArgument<?>[12];
		UnsignedInteger32 rc = (UnsignedInteger32) c.invokeMethod(test.getObjectPath(), "RunDiagTest", in, out);
		assertNotEquals(0, rc.intValue());
		assertEquals(rc, out[0].getValue());
	}
}
