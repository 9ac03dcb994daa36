// Stand-in for an ESXi host's CIM provider (namespace rennemex/cimv2): the instances of one host's adapters,
// loaded from host.txt (instances) and results.txt (method results), kept for the JVM's life.
package stub.esxi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public final class EsxiHost
{
	public static final String HOST_NAME = "esx01.rennemex.test";
	public static final String NAMESPACE = "rennemex/cimv2";

	private static EsxiHost s_host;

	/** One instance: its class and its properties in file order (keys flagged). */
	static final class Inst
	{
		final String m_class;
		final Map<String, CIMProperty<?>> m_props = new LinkedHashMap<String, CIMProperty<?>>();

		Inst(String cls)
		{
			m_class = cls;
		}

		Inst copy()
		{
			Inst c = new Inst(m_class);
			c.m_props.putAll(m_props);
			return c;
		}

		CIMProperty<?> prop(String name)
		{
			return m_props.get(name.toLowerCase());
		}

		Object value(String name)
		{
			CIMProperty<?> p = prop(name);
			return p == null ? null : p.getValue();
		}

		String id()
		{
			return String.valueOf(value("InstanceID"));
		}

		/** Sets a property; an existing one keeps its declared type and key flag. */
		void set(String name, CIMDataType type, Object value) throws WBEMException
		{
			CIMProperty<?> old = prop(name);
			if (old != null)
				m_props.put(name.toLowerCase(), new CIMProperty<Object>(old.getName(), old.getDataType(),
						coerce(old.getDataType(), value), old.isKey(), false, null));
			else
				m_props.put(name.toLowerCase(), new CIMProperty<Object>(name, type, coerce(type, value)));
		}

		CIMObjectPath path()
		{
			List<CIMProperty<?>> keys = new ArrayList<CIMProperty<?>>();
			for (CIMProperty<?> p : m_props.values())
				if (p.isKey())
					keys.add(p);
			return new CIMObjectPath("https", HOST_NAME, "5989", NAMESPACE, m_class, keys.toArray(new CIMProperty<?>[0]));
		}

		CIMInstance toCIM()
		{
			return new CIMInstance(path(), m_props.values().toArray(new CIMProperty<?>[0]));
		}
	}

	private final List<Inst> m_instances = new ArrayList<Inst>();
	private final List<Inst> m_initial = new ArrayList<Inst>();
	/** Port tests started and not yet complete: the test instance, its result record and the polls left. */
	final Map<Inst, Object[]> m_running = new java.util.IdentityHashMap<Inst, Object[]>();

	private EsxiHost() throws IOException, WBEMException
	{
		load("/stub/esxi/host.txt");
		load("/stub/esxi/results.txt");
		for (Inst i : m_instances)
			m_initial.add(i.copy());
	}

	/** The stand-in host of that name; it is loaded once and kept for the JVM's life. */
	public static synchronized EsxiHost named(String hostName) throws WBEMException
	{
		if (!HOST_NAME.equalsIgnoreCase(hostName))
			throw new WBEMException(WBEMException.CIM_ERR_FAILED, "no CIM server at host " + hostName);
		if (s_host == null)
		{
			try
			{
				s_host = new EsxiHost();
			}
			catch (IOException e)
			{
				throw new WBEMException(WBEMException.CIM_ERR_FAILED, "cannot load the host data: " + e.getMessage());
			}
		}
		return s_host;
	}

	/** Drops all changes: the next client sees the host as loaded from the data files (for tests). */
	public static synchronized void reset()
	{
		s_host = null;
	}

	// ---- data files ----

	private void load(String resource) throws IOException, WBEMException
	{
		InputStream in = EsxiHost.class.getResourceAsStream(resource);
		if (in == null)
			throw new IOException(resource + " not found on the class path");
		BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try
		{
			Inst cur = null;
			String line;
			int n = 0;
			while ((line = r.readLine()) != null)
			{
				n++;
				String t = line.trim();
				if (t.isEmpty() || t.startsWith("#"))
					continue;
				if (t.startsWith("["))
				{
					cur = new Inst(t.substring(1, t.indexOf(']')).trim());
					m_instances.add(cur);
					continue;
				}
				String[] f = t.split(" ", 3);
				if (cur == null || f.length < 2)
					throw new IOException(resource + ":" + n + ": bad line");
				boolean key = f[0].startsWith("*");
				String name = key ? f[0].substring(1) : f[0];
				CIMDataType type = type(f[1], resource + ":" + n);
				String text = f.length > 2 ? line.substring(line.indexOf(f[1] + " ") + f[1].length() + 1) : "";
				cur.m_props.put(name.toLowerCase(), new CIMProperty<Object>(name, type, parse(type, text), key, false, null));
			}
		}
		finally
		{
			r.close();
		}
	}

	/** A data type as the data files name it ("uint32", "string[]"). */
	private static CIMDataType type(String name, String where) throws IOException
	{
		boolean array = name.endsWith("[]");
		String n = array ? name.substring(0, name.length() - 2) : name;
		for (int t = CIMDataType.UINT8; t <= CIMDataType.REAL64; t++)
			if (new CIMDataType(t).toString().equals(n))
				return new CIMDataType(t, array ? 0 : -1);
		throw new IOException(where + ": unknown type " + name);
	}

	private static Object parse(CIMDataType type, String text) throws WBEMException
	{
		if (!type.isArray())
			return type.getType() == CIMDataType.STRING ? text : text.trim().isEmpty() ? null : coerce(type, text);
		String[] items = text.isEmpty() ? new String[0] : text.split(",", -1);
		for (int i = 0; i < items.length; i++)
			if (type.getType() != CIMDataType.STRING)
				items[i] = items[i].trim();
		return coerce(type, items);
	}

	// ---- typed values ----

	private static final Class<?>[] JAVA = { null, UnsignedInteger8.class, Byte.class, UnsignedInteger16.class, Short.class,
			UnsignedInteger32.class, Integer.class, UnsignedInteger64.class, Long.class, String.class, Boolean.class, Float.class,
			Double.class };

	/** A value converted to the Java class of a CIM type, as a CIM-XML server parses the text it receives. */
	static Object coerce(CIMDataType type, Object v) throws WBEMException
	{
		if (v == null)
			return null;
		int t = type.getType();
		if (type.isArray())
		{
			int n = Array.getLength(v);
			Object a = Array.newInstance(JAVA[t], n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, coerce(new CIMDataType(t), Array.get(v, i)));
			return a;
		}
		try
		{
			if (t == CIMDataType.STRING)
				return String.valueOf(v);
			if (t == CIMDataType.BOOLEAN)
				return v instanceof Number ? ((Number) v).longValue() != 0 : "true".equalsIgnoreCase(v.toString().trim());
			if (t == CIMDataType.REAL32)
				return Float.valueOf(v.toString());
			BigInteger b = new BigInteger(v.toString().trim());
			switch (t)
			{
			case CIMDataType.UINT8:
				return new UnsignedInteger8(unsigned(b, 8).shortValue());
			case CIMDataType.UINT16:
				return new UnsignedInteger16(unsigned(b, 16).intValue());
			case CIMDataType.UINT32:
				return new UnsignedInteger32(unsigned(b, 32).longValue());
			case CIMDataType.UINT64:
				return new UnsignedInteger64(unsigned(b, 64));
			default: // sint32, the data's only signed type
				return Integer.valueOf(b.intValueExact());
			}
		}
		catch (RuntimeException e)
		{
			throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, "value " + v + " is not a " + type);
		}
	}

	/** A negative value sent for an unsigned type is taken as its two's complement (as a C provider reads it). */
	private static BigInteger unsigned(BigInteger b, int bits)
	{
		return b.signum() < 0 && b.bitLength() < bits ? b.add(BigInteger.ONE.shiftLeft(bits)) : b;
	}

	static boolean same(Object a, Object b)
	{
		return a != null && b != null && a.toString().equalsIgnoreCase(b.toString());
	}

	// ---- intrinsic operations ----

	private static void checkNamespace(String ns) throws WBEMException
	{
		if (!NAMESPACE.equalsIgnoreCase(ns))
			throw new WBEMException(WBEMException.CIM_ERR_INVALID_NAMESPACE, "no namespace " + ns);
	}

	List<Inst> all(String cls)
	{
		List<Inst> l = new ArrayList<Inst>();
		for (Inst i : m_instances)
			if (i.m_class.equalsIgnoreCase(cls))
				l.add(i);
		return l;
	}

	/** The first instance of the class whose property holds that value (case-insensitive), or null. */
	Inst find(String cls, String prop, Object value)
	{
		for (Inst i : all(cls))
			if (same(i.value(prop), value))
				return i;
		return null;
	}

	Inst find(CIMObjectPath path)
	{
		CIMProperty<?>[] keys = path.getKeys();
		if (keys.length == 0)
			return null;
		for (Inst i : all(path.getObjectName()))
		{
			boolean match = true;
			for (CIMProperty<?> k : keys)
				match &= same(i.value(k.getName()), k.getValue());
			if (match)
				return i;
		}
		return null;
	}

	private Inst target(CIMObjectPath path) throws WBEMException
	{
		Inst i = find(path);
		if (i == null)
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, "no instance " + path);
		return i;
	}

	void add(Inst i)
	{
		m_instances.add(i);
	}

	void remove(Inst i)
	{
		m_instances.remove(i);
	}

	/** The instance as loaded from the data files (same class and InstanceID), or null. */
	Inst initial(Inst i)
	{
		for (Inst o : m_initial)
			if (o.m_class.equalsIgnoreCase(i.m_class) && same(o.id(), i.id()))
				return o;
		return null;
	}

	/** Puts an instance back to its loaded state (a restore to defaults). */
	void restore(Inst i)
	{
		Inst o = initial(i);
		if (o != null)
		{
			i.m_props.clear();
			i.m_props.putAll(o.m_props);
		}
	}

	synchronized List<CIMInstance> enumerate(String ns, String cls) throws WBEMException
	{
		checkNamespace(ns);
		List<CIMInstance> l = new ArrayList<CIMInstance>();
		// Only the exact class matches here, so subclass instances are left out, while CIM
		// EnumerateInstances returns them too.
		for (Inst i : all(cls))
			l.add(i.toCIM());
		return l;
	}

	synchronized CIMInstance get(String ns, CIMObjectPath path) throws WBEMException
	{
		checkNamespace(ns);
		return target(path).toCIM();
	}

	/** Sets the listed properties (all when the list is null); listed names the instance does not send are left alone. */
	synchronized void modify(String ns, CIMInstance inst, String[] propertyList) throws WBEMException
	{
		checkNamespace(ns);
		Inst t = target(inst.getObjectPath());
		for (CIMProperty<?> p : inst.getProperties())
		{
			if (p.isKey() || !listed(p.getName(), propertyList))
				continue;
			if (t.prop(p.getName()) == null)
				throw new WBEMException(WBEMException.CIM_ERR_NO_SUCH_PROPERTY, "no property " + p.getName() + " in " + t.m_class);
			t.set(p.getName(), p.getDataType(), p.getValue());
		}
	}

	private static boolean listed(String name, String[] list)
	{
		if (list == null)
			return true;
		for (String s : list)
			if (name.equalsIgnoreCase(s))
				return true;
		return false;
	}

	synchronized UnsignedInteger32 invoke(String ns, CIMObjectPath path, String method, CIMArgument<?>[] in,
			List<CIMArgument<?>> out) throws WBEMException
	{
		checkNamespace(ns);
		return new UnsignedInteger32(ProviderMethods.invoke(this, target(path), method, in, out));
	}
}
