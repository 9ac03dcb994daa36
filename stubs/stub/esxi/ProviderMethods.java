// Stand-in for the extrinsic methods of an ESXi host's CIM provider: one line of steps per method, run on the
// host's state (EsxiHost). Outputs come from the state: the method's subject instance, then its result record
// (results.txt: class "<TargetClass>.<Record>", InstanceID = the subject's InstanceID).
package stub.esxi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMProperty;
import javax.cim.CIMValuedElement;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

final class ProviderMethods
{
	/** CIM method return codes. */
	static final int OK = 0, INVALID_PARAMETER = 5;
	/** Bytes per dump or capture chunk. */
	static final int CHUNK = 64;

	/**
	 * Steps, run in order on the target (the instance the method is invoked on) and the subject (the target, or
	 * the instance a "@" step selects):
	 * "@port" the port named by FCPort_/iSCSIPort_/EthernetPort_InstanceID; "@Class.Prop=Arg&Prop=^TargetProp"
	 * the first instance matching all conditions; "rec:Name" the result record to use (default: the method);
	 * "set:Arg=Prop,..." ("*" = every argument, "^Prop" = the target's property) writes arguments into the subject,
	 * or into the record where only the record has the property ("Prop*N": the argument times N, a size given in
	 * units of N bytes); "tset:"
	 * writes them into the target; "const:Prop=value"; "run" copies the
	 * record into the target; "restore" puts the target back as loaded; "zero" zeroes the record's numbers;
	 * "dump"/"chunk:Arg" give a record's Data bytes in CHUNK pieces; "start"/"poll"/"stop" run a port test;
	 * "flash" takes an image chunk (the target keeps the image); "items:Class.Key=KeyArg:Prop=ValueArg" sets one property per array entry;
	 * "new:Class" a new instance holding the record's properties; "tail:Prop" ends the subject's Prop with its
	 * InstanceID; "del", "cluster+", "cluster-", "members+", "members-";
	 * "out:Name=Prop,..." ("*" = the record's properties) lists the outputs in the provider's order.
	 * A step that finds no instance ends the method with INVALID_PARAMETER and only ReturnCode as output.
	 */
	private static final Map<String, String> METHODS = new HashMap<String, String>();

	private static void def(String spec, String... methods)
	{
		for (String m : methods)
			METHODS.put(m.contains(".") ? m : "*." + m, spec);
	}

	static
	{
		String rc = " out:ReturnCode", port = "@port ", diagRun = " run" + rc;
		def("", "RefreshConfiguration", "ResetFECCounters");
		def("flash" + rc, "UpdateFlashFromImageBuffer", "UpdateAdapterInfoFromImageBuffer", "UpdateFirmwareFromImageBuffer");
		def("out:*", "GetSFPData", "GetTraceBuffer", "GetPortStats", "GetFWPrivateStats", "GetDCBXParams", "GetDCEStats",
				"GetiSCSIStats", "GetNicStats", "GetAdapterAsicBoardTemperature", "GetQoS", "getCacheStatistics",
				"GetAdapterHealthInfo", "getSFPInfo");
		def(port + "out:*", "GetFlashMemoBlock", "GetLockdownStatus");
		def("dump out:TotalImageBufferSize,ReturnCode", "GetFirmwareDump", "SaveAdapterInfo", "GetPhantomCoreDump",
				"GetSaveCaptureFile");
		String chunk = " out:ImageBufferSize,ImageBuffer,MethodExecutionStatus,TotalImageBufferSize";
		def("rec:GetFirmwareDump chunk:DumpFlags" + chunk, "GetFirmwareDumpBuffer");
		def("rec:SaveAdapterInfo chunk:DumpFlags" + chunk, "GetAdapterSavedInfoBuffer");
		def("rec:GetPhantomCoreDump chunk:DumpFlags" + chunk, "GetPhantomCoreDumpBuffer");
		def("rec:GetSaveCaptureFile chunk:CaptureFlags" + chunk, "GetSaveCaptureFileBuffer");
		def("set:sriov_status=SRIOVStatus,sriov_vf=SRIOV_VF" + rc, "RenneMex_Adapter.SetSRIOVStatus");
		def("out:ReturnCode,BeaconStatus", "RenneMexFC_Port.GetAdapterBeaconStatus");
		def("rec:GetAdapterBeaconStatus set:BeaconStatus" + rc, "RenneMexFC_Port.UpdateAdapterBeaconStatus");
		String fcaPort = "@RenneMex_FCA_FCPort.AdapterInstanceID=^InstanceID&PortNumber=PortNumber ";
		def(fcaPort + "out:ReturnCode,BeaconStatus", "RenneMex_FCA_Adapter.GetAdapterBeaconStatus");
		def(fcaPort + "rec:GetAdapterBeaconStatus set:BeaconStatus" + rc, "RenneMex_FCA_Adapter.UpdateAdapterBeaconStatus");
		def("rec:GetQoS set:QoSType,QoSValue,VPortWWPN" + rc, "SetQoS");
		def("set:FCFPrimVLANId,FCFPriSelEnable" + rc, "SetFCFPrimVLANConfig");
		def("rec:GetPortStats zero", "ResetPortStats");
		def("restore", "RestoreDefaultNvram", "RestoreConfiguration");
		def(port + "out:ReturnCode,PortType,PortName,LinkStatus,LinkStatus2=LinkState2,LinkStatus3=LinkState3,Speed,"
				+ "ConnectionMode,SupportedSpeed,PrincipalFabricWWN,AdjacentFabricWWN,ScmCurrentEvents,ScmLinkEventType,"
				+ "ScmLinkEventThreshold,ScmDeliveryReason,ScmCongestionEventType,ScmCongestionEventPeriod,ScmCongestionSeverity,"
				+ "ScmFabricConnectionFlags,ScmCurrentState,ScmSecsSinceLastEvent", "GetDevicePortProperty");
		def("@RenneMex_FCPort_Target.InstanceID=InstanceID&FCPort_InstanceID=FCPort_InstanceID out:ReturnCode,NodeWWN,PortWWN,"
				+ "PortID,BusNumber,TargetID,PortType,PortState,Local,ScmCurrentEvents,ScmLinkEventType,ScmLinkEventThreshold,"
				+ "ScmDeliveryReason,ScmPeerCongestionEventType,ScmPeerCongestionEventPeriod,ScmCurrentState,ScmSecsSinceLastEvent",
				"GetDiscTargetProperty");
		def("out:ReturnCode,Enabled=WolEnabled,WakeUpEvents=WolWakeUpEvents", "GetWOLConfigV2");
		def("set:Enabled=WolEnabled,WakeUpEvents=WolWakeUpEvents" + rc, "SetWOLConfigV2");
		def("out:ReturnCode,Enabled=PXEEnabled", "GetPXEEnabled");
		def("set:Enabled=PXEEnabled" + rc, "SetPXEEnabled");
		def("out:ReturnCode,VlanId", "GetPortVLANIDV2");
		def("rec:GetPortVLANIDV2 set:VlanId" + rc, "SetPortVLANIDV2");
		def("set:MinimumBandwidth,MaximumBandwidth", "UpdateBandwidthConfiguration", "SaveBandwidthConfigurationToFlash");
		def("set:FunctionType", "ChangePCIFunctionPersonality");
		def("set:*", "UpdateConfiguration");
		def("set:min_bw=bandwidth_min,max_bw=bandwidth_max" + rc, "SetVfBandwidth");
		def("set:mac_spoof_status=anti_mac_spoof" + rc, "SetVfAntiMacSpoofChk");
		// diagnostics: the test instance is the target, the port under test the subject
		def(port + "restore" + rc, "ResetToDefaultSettings");
		def(port + "run" + rc, "RunDiagTest");
		String target = "@RenneMex_FCPort_Target.FCPort_InstanceID=FCPort_InstanceID";
		def(target + "&PortWWN=PortWWPN run" + rc, "GetSCMRStatisticsList");
		String fcTest = port + "tset:FCPort_InstanceID=FCPortInstanceID,TargetWWPN,iIteration,iStopOnError";
		def(fcTest + ",CTDiagType" + diagRun, "RenneMexFC_Port_CTCommand_Diag.RunDiagTest");
		def(fcTest + diagRun, "RenneMexFC_Port_FCPing_DiagTest.RunDiagTest");
		def(fcTest + ",iAddressType" + diagRun, "RenneMexFC_Port_FCEcho_DiagTest.RunDiagTest");
		def(port + "out:ReturnCode,RdpData", "RenneMexFC_Port_FCRDP_DiagTest.RunDiagTest");
		def(target + " rec:GetSCMRStatisticsList zero restore" + rc, "SANCongMgmtResetStatistics");
		def(port + "out:ReturnCode,NVRAMVarEnableDPort=EnableDPort", "getAdapterNVRAMVarEnableDPortValue");
		def(port + "const:EnableDPort=1" + rc, "EnableDPort");
		def(port + "const:EnableDPort=0" + rc, "DisableDPort");
		def(port + "start" + rc, "StartPortTest");
		def(port + "stop" + rc, "StopPortTest", "DestroyPortTest", "AbortTest");
		def("poll out:TestID,Passed,Failed,Timeouts,Status,ErrorCode,ReturnCode", "GetPortTestStatus");
		def("poll out:Passed,Failed,Status,ErrorCode,ReturnCode", "QLogiciSCSI_Loopback_DiagTest.GetPortTestStatus");
		// FCA SAN
		def("cluster+" + rc, "CreateCluster");
		def("cluster-" + rc, "DestroyCluster");
		def("members+" + rc, "AddMembers");
		def("members-" + rc, "RemoveMembers");
		String items = " out:ReturnCode,ReturnValue";
		def("items:RenneMex_FCA_Adapter.InstanceID=FCAInstanceID:cache_pool_size*1048576=cacheSizeInMB" + items, "SetPoolUsage");
		def("items:RenneMex_FCA_Server.InstanceID=ServerInstanceID:SymbolicName=SymbolicName" + items, "setServerSymbolicName");
		def("items:RenneMex_FCA_Adapter.InstanceID=FCAInstanceID:SymbolicName=SymbolicName" + items, "setAdapterSymbolicName");
		def("items:RenneMex_FCA_FCPort_LUN.WWULN=WWULN:SymbolicName=SymbolicName" + items, "setLUNSymbolicName");
		def("items:RenneMex_FCA_FCPort_Target.PortName=TargetWWPN:SymbolicName=SymbolicName" + items, "setTargetSymbolicName");
		def("items:RenneMex_FCA_FCPort_Target.InstanceID=TargetInstanceID:MaxOutstandingIo=maxOutstandingIO out:ReturnValue,ReturnCode",
				"targetSet");
		def("items:RenneMex_FCA_FCPort_LUN.WWULN=WWULN:DriveAdapterInstanceID=FCAInstanceID" + items, "addSSDLUNDrives");
		def("items:RenneMex_FCA_FCPort_LUN.WWULN=WWULN:DriveAdapterInstanceID=" + items, "removeCurrentlyConfiguredDrives");
		def("restore" + rc, "ResetFactoryDefaults");
		def(rc.trim(), "RestartAdapter");
		def("rec:getCacheStatistics zero" + rc, "clearCacheStatistics");
		def("@RenneMex_FCA_FCPort_LUN.WWULN=wwuln out:*", "getLunIoStatistics");
		String lun = "@RenneMex_FCA_FCPort_LUN.InstanceID=LunInstanceID ";
		def("new:RenneMex_FCA_FCPort_LUN tail:WWULN set:SizeInBytes=LunSize,SymbolicName,MirrorType,"
				+ "MirrorHbaIdIfMirroringEnabled=MirrorAdapterId,^InstanceID=ClusterCacheAdapterPrimary out:ReturnCode,LunInstanceID=InstanceID",
				"CreateIsaDataLun");
		def(lun + "del" + rc, "RemoveLun");
		def(lun + "set:SizeInBytes=LunSize,SymbolicName" + rc, "ModifyIsaDataLun");
		def("set:Enabled=PortStatus" + rc, "EnableDisablePort");
		def("set:fcProgrammedLinkRate=ProgrammedLinkRate,connectOption=ProgrammedConnectionOption,"
				+ "iExecutionThrottle=ExecutionThrottle" + rc, "setFCInfo");
		def("set:*,CacheAdapterInstanceID=ClusterCacheAdapterPrimary,MirrorHbaId=MirrorAdapterId,MaxCacheSize=MaxCacheBytes*1048576"
				+ rc, "SetLUNCache", "SetLUNCache2", "ModifyLunCaching");
	}

	/** A step found no instance (or bad data): the method ends with this return code. */
	private static final class Failure extends Exception
	{
		private static final long serialVersionUID = 1L;
		final int m_code;

		Failure(int code)
		{
			m_code = code;
		}
	}

	private final EsxiHost m_host;
	private final EsxiHost.Inst m_target;
	private final String m_class;
	private EsxiHost.Inst m_subject;
	private String m_record;
	private final Map<String, CIMArgument<?>> m_in = new LinkedHashMap<String, CIMArgument<?>>();
	private final Map<String, CIMProperty<?>> m_extra = new HashMap<String, CIMProperty<?>>();

	private ProviderMethods(EsxiHost host, EsxiHost.Inst target, String method, CIMArgument<?>[] in)
	{
		m_host = host;
		m_target = m_subject = target;
		m_class = target.m_class;
		m_record = method;
		if (in != null)
			for (CIMArgument<?> a : in)
				if (a != null)
					m_in.put(a.getName().toLowerCase(), a);
	}

	/** Runs a method on the target; its outputs are appended to out. Returns the method's return code. */
	static long invoke(EsxiHost host, EsxiHost.Inst target, String method, CIMArgument<?>[] in, List<CIMArgument<?>> out)
			throws WBEMException
	{
		String spec = METHODS.get(target.m_class + "." + method);
		if (spec == null)
			spec = METHODS.get("*." + method);
		if (spec == null)
			throw new WBEMException(WBEMException.CIM_ERR_METHOD_NOT_FOUND, "no method " + method + " in " + target.m_class);
		ProviderMethods call = new ProviderMethods(host, target, method, in);
		try
		{
			for (String step : spec.split(" "))
				if (step.startsWith("out:"))
					call.outputs(step.substring(4), OK, out);
				else if (!step.isEmpty())
					call.step(step);
			return OK;
		}
		catch (Failure f)
		{
			out.clear();
			out.add(new CIMArgument<UnsignedInteger32>("ReturnCode", CIMDataType.UINT32_T, new UnsignedInteger32(f.m_code)));
			return f.m_code;
		}
	}

	private void step(String step) throws Failure, WBEMException
	{
		int colon = step.indexOf(':');
		String op = colon < 0 ? step : step.substring(0, colon + 1), arg = colon < 0 ? "" : step.substring(colon + 1);
		if (op.startsWith("@"))
			m_subject = select(step.substring(1));
		else if (op.equals("rec:"))
			m_record = arg;
		else if (op.equals("set:"))
			write(arg, false);
		else if (op.equals("tset:"))
			write(arg, true);
		else if (op.equals("const:"))
			put(m_subject, arg.substring(0, arg.indexOf('=')), CIMDataType.UINT32_T, arg.substring(arg.indexOf('=') + 1));
		else if (op.equals("run"))
			copy(need(record(false)), m_target);
		else if (op.equals("restore"))
			m_host.restore(m_target);
		else if (op.equals("zero"))
			zero(need(record(true)));
		else if (op.equals("dump"))
			extra("TotalImageBufferSize", CIMDataType.UINT64_T, data().length);
		else if (op.equals("chunk:"))
			chunk(arg);
		else if (op.equals("start"))
			start();
		else if (op.equals("poll"))
			poll();
		else if (op.equals("stop"))
			stop();
		else if (op.equals("flash"))
			flash();
		else if (op.equals("items:"))
			items(arg);
		else if (op.equals("new:"))
			create(arg);
		else if (op.equals("tail:"))
			tail(arg);
		else if (op.equals("del"))
			m_host.remove(m_subject);
		else if (op.startsWith("cluster") || op.startsWith("members"))
			cluster(op);
		else
			throw new IllegalStateException("unknown step " + step);
	}

	// ---- instances and values ----

	private Object in(String name)
	{
		CIMArgument<?> a = m_in.get(name.toLowerCase());
		return a == null ? null : a.getValue();
	}

	private static EsxiHost.Inst need(EsxiHost.Inst i) throws Failure
	{
		if (i == null)
			throw new Failure(INVALID_PARAMETER);
		return i;
	}

	/** "port", or "Class.Prop=Arg&Prop=^TargetProp": the first instance that matches every condition. */
	private EsxiHost.Inst select(String sel) throws Failure
	{
		if (sel.equals("port"))
		{
			String[][] ports = { { "FCPort_InstanceID", "RenneMexFC_Port" }, { "iSCSIPort_InstanceID", "QLogiciSCSI_Port" },
					{ "EthernetPort_InstanceID", "RenneMexNIC_EthernetPort" } };
			for (String[] p : ports)
				if (in(p[0]) != null)
					return need(m_host.find(p[1], "InstanceID", in(p[0])));
			throw new Failure(INVALID_PARAMETER);
		}
		int dot = sel.indexOf('.');
		String[] conds = sel.substring(dot + 1).split("&");
		for (EsxiHost.Inst i : m_host.all(sel.substring(0, dot)))
		{
			boolean match = true;
			for (String c : conds)
			{
				String prop = c.substring(0, c.indexOf('=')), src = c.substring(c.indexOf('=') + 1);
				Object want = src.startsWith("^") ? m_target.value(src.substring(1)) : in(src);
				match &= EsxiHost.same(i.value(prop), want);
			}
			if (match)
				return i;
		}
		throw new Failure(INVALID_PARAMETER);
	}

	/**
	 * The result record of the subject: class "<target class>.<record>", InstanceID = the subject's, else the
	 * class's default record (InstanceID "*"), which a change first copies for the subject.
	 */
	private EsxiHost.Inst record(boolean forChange)
	{
		String cls = m_class + "." + m_record;
		EsxiHost.Inst r = m_host.find(cls, "InstanceID", m_subject.id());
		if (r != null)
			return r;
		r = m_host.find(cls, "InstanceID", "*");
		if (r != null && forChange)
		{
			r = r.copy();
			r.m_props.put("instanceid", new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, m_subject.id(), true, false, null));
			m_host.add(r);
		}
		return r;
	}

	/** Sets a property; "Prop*N" sets Prop to the value times N. */
	private static void put(EsxiHost.Inst i, String prop, CIMDataType type, Object value) throws WBEMException
	{
		int star = prop.indexOf('*');
		if (star > 0 && value != null)
			value = ((Number) value).longValue() * Long.parseLong(prop.substring(star + 1));
		i.set(star > 0 ? prop.substring(0, star) : prop, type, value);
	}

	/** "Arg=Prop,Arg,*": arguments into the subject (or the record, where only it has the property) or the target. */
	private void write(String list, boolean toTarget) throws WBEMException
	{
		Map<String, String> names = new LinkedHashMap<String, String>();
		for (String s : list.split(","))
		{
			if (s.equals("*"))
			{
				for (CIMArgument<?> a : m_in.values())
					if (!names.containsKey(a.getName().toLowerCase()))
						names.put(a.getName().toLowerCase(), a.getName());
				continue;
			}
			int eq = s.indexOf('=');
			names.put(eq < 0 ? s.toLowerCase() : s.substring(0, eq).toLowerCase(), eq < 0 ? s : s.substring(eq + 1));
		}
		EsxiHost.Inst rec = toTarget ? null : record(false);
		for (Map.Entry<String, String> n : names.entrySet())
		{
			CIMValuedElement<?> a = n.getKey().startsWith("^") ? m_target.prop(n.getKey().substring(1)) : m_in.get(n.getKey());
			if (a == null)
				continue;
			EsxiHost.Inst dest = toTarget ? m_target : m_subject;
			if (!toTarget && m_subject.prop(n.getValue()) == null && rec != null && rec.prop(n.getValue()) != null)
				dest = record(true);
			put(dest, n.getValue(), a.getDataType(), a.getValue());
		}
	}

	private static void copy(EsxiHost.Inst from, EsxiHost.Inst to) throws WBEMException
	{
		for (CIMProperty<?> p : from.m_props.values())
			if (!p.isKey())
				to.set(p.getName(), p.getDataType(), p.getValue());
	}

	private static void zero(EsxiHost.Inst rec) throws WBEMException
	{
		for (CIMProperty<?> p : new ArrayList<CIMProperty<?>>(rec.m_props.values()))
		{
			if (p.isKey() || p.getDataType().getType() == CIMDataType.STRING || p.getValue() == null)
				continue;
			Object v = p.getValue();
			Object zero = v instanceof Object[] ? new Object[((Object[]) v).length] : 0;
			if (zero instanceof Object[])
				Arrays.fill((Object[]) zero, 0);
			rec.set(p.getName(), p.getDataType(), zero);
		}
	}

	private void extra(String name, CIMDataType type, Object value) throws WBEMException
	{
		m_extra.put(name.toLowerCase(), new CIMProperty<Object>(name, type, EsxiHost.coerce(type, value)));
	}

	/** Outputs in order: each from this call's results, the subject, then the record; ReturnCode is the code. */
	private void outputs(String list, int code, List<CIMArgument<?>> out) throws WBEMException
	{
		EsxiHost.Inst rec = record(false);
		List<String> names = new ArrayList<String>();
		if (list.equals("*"))
		{
			if (rec != null)
				for (CIMProperty<?> p : rec.m_props.values())
					if (!p.isKey())
						names.add(p.getName());
		}
		else
			names.addAll(Arrays.asList(list.split(",")));
		for (String n : names)
		{
			int eq = n.indexOf('=');
			String name = eq < 0 ? n : n.substring(0, eq), prop = eq < 0 ? n : n.substring(eq + 1);
			CIMProperty<?> p = m_extra.get(prop.toLowerCase());
			if (p == null)
				p = m_subject.prop(prop);
			if (p == null && rec != null)
				p = rec.prop(prop);
			if (name.equals("ReturnCode"))
				out.add(new CIMArgument<UnsignedInteger32>(name, CIMDataType.UINT32_T, new UnsignedInteger32(code)));
			else if (p != null)
				out.add(new CIMArgument<Object>(name, p.getDataType(), p.getValue()));
		}
	}

	// ---- dumps, tests, flash ----

	private byte[] data() throws Failure
	{
		CIMProperty<?> p = need(record(false)).prop("Data");
		Object[] v = (p == null || !(p.getValue() instanceof Object[])) ? new Object[0] : (Object[]) p.getValue();
		byte[] b = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			b[i] = ((Number) v[i]).byteValue();
		return b;
	}

	private void chunk(String indexArg) throws Failure, WBEMException
	{
		byte[] data = data();
		Object idx = in(indexArg);
		long from = (idx == null ? 0 : ((Number) idx).longValue()) * CHUNK;
		if (from >= data.length)
			throw new Failure(INVALID_PARAMETER);
		int len = (int) Math.min(CHUNK, data.length - from);
		Object[] piece = new Object[len];
		for (int i = 0; i < len; i++)
			piece[i] = data[(int) from + i] & 0xFF;
		extra("ImageBufferSize", CIMDataType.UINT64_T, len);
		extra("ImageBuffer", CIMDataType.UINT8_ARRAY_T, piece);
		extra("MethodExecutionStatus", CIMDataType.UINT32_T, 0);
		extra("TotalImageBufferSize", CIMDataType.UINT64_T, data.length);
	}

	/** A port test starts running (Status 1); it completes after the record's PollsLeft status polls. */
	private void start() throws Failure, WBEMException
	{
		m_record = "GetPortTestStatus";
		EsxiHost.Inst rec = need(record(false));
		Object polls = rec.value("PollsLeft");
		put(m_target, "Status", CIMDataType.UINT32_T, 1);
		m_host.m_running.put(m_target, new Object[] { rec, new int[] { polls == null ? 1 : ((Number) polls).intValue() } });
	}

	private void poll() throws WBEMException
	{
		Object[] run = m_host.m_running.get(m_target);
		if (run != null && ((int[]) run[1])[0]-- <= 0)
		{
			m_host.m_running.remove(m_target);
			for (CIMProperty<?> p : ((EsxiHost.Inst) run[0]).m_props.values())
				if (!p.isKey() && !p.getName().equals("PollsLeft"))
					m_target.set(p.getName(), p.getDataType(), p.getValue());
		}
	}

	private void stop() throws WBEMException
	{
		if (m_host.m_running.remove(m_target) != null)
			put(m_target, "Status", CIMDataType.UINT32_T, 0);
	}

	/**
	 * One image chunk: it must hold bytes and belong to an image of a stated size. The target keeps the bytes of
	 * the image it last received (ImageBuffer); a chunk after a whole image starts the next one.
	 */
	private void flash() throws Failure, WBEMException
	{
		Object image = in("ImageBuffer"), total = in("TotalImageBufferSize");
		if (!(image instanceof Object[]) || ((Object[]) image).length == 0 || total == null || ((Number) total).longValue() <= 0)
			throw new Failure(INVALID_PARAMETER);
		Object[] kept = (Object[]) m_target.value("ImageBuffer"), chunk = (Object[]) image;
		if (kept == null || kept.length >= ((Number) total).longValue())
			kept = new Object[0];
		Object[] joined = Arrays.copyOf(kept, kept.length + chunk.length, Object[].class);
		System.arraycopy(chunk, 0, joined, kept.length, chunk.length);
		put(m_target, "ImageBuffer", CIMDataType.UINT8_ARRAY_T, joined);
	}

	// ---- FCA SAN: per-item settings, LUNs, clusters ----

	/** "Class.Key=KeyArg:Prop=ValueArg": for entry i, the instance whose Key is KeyArg[i] gets Prop = ValueArg[i]. */
	private void items(String spec) throws WBEMException
	{
		String[] parts = spec.split(":");
		String cls = parts[0].substring(0, parts[0].indexOf('.'));
		String key = parts[0].substring(parts[0].indexOf('.') + 1, parts[0].indexOf('='));
		Object[] keys = (Object[]) in(parts[0].substring(parts[0].indexOf('=') + 1));
		String prop = parts[1].substring(0, parts[1].indexOf('=')), valueArg = parts[1].substring(parts[1].indexOf('=') + 1);
		CIMArgument<?> va = valueArg.isEmpty() ? null : m_in.get(valueArg.toLowerCase());
		Object[] values = va == null ? null : (Object[]) va.getValue();
		CIMDataType type = va == null ? CIMDataType.STRING_T : new CIMDataType(va.getDataType().getType());
		Object[] codes = new Object[keys == null ? 0 : keys.length];
		for (int i = 0; i < codes.length; i++)
		{
			EsxiHost.Inst inst = m_host.find(cls, key, keys[i]);
			codes[i] = inst == null ? INVALID_PARAMETER : OK;
			if (inst != null)
				put(inst, prop, type, values == null ? "" : values.length == 0 ? null : values[Math.min(i, values.length - 1)]);
		}
		extra("ReturnValue", CIMDataType.UINT32_ARRAY_T, codes);
	}

	/** A new instance with the next free numeric InstanceID and the record's properties; it becomes the subject. */
	private void create(String cls) throws WBEMException
	{
		long max = 0;
		for (EsxiHost.Inst i : m_host.all(cls))
		{
			try
			{
				max = Math.max(max, Long.parseLong(i.id().trim()));
			}
			catch (NumberFormatException e)
			{
				// a name, not a number
			}
		}
		EsxiHost.Inst n = new EsxiHost.Inst(cls), template = record(false);
		n.m_props.put("instanceid", new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, String.valueOf(max + 1), true, false, null));
		if (template != null)
			copy(template, n);
		m_host.add(n);
		m_subject = n;
	}

	/** The subject's Prop with its InstanceID written over its end (a WWULN of its own). */
	private void tail(String prop) throws WBEMException
	{
		String v = String.valueOf(m_subject.value(prop)), id = m_subject.id();
		put(m_subject, prop, CIMDataType.STRING_T, v.substring(0, Math.max(0, v.length() - id.length())) + id);
	}

	/** Clusters of FCA adapters: an adapter's ClusterID names its cluster; the first two members are primary and secondary. */
	private void cluster(String op) throws Failure, WBEMException
	{
		final String clusterClass = "RenneMex_FCA_Cluster", adapterClass = "RenneMex_FCA_Adapter";
		boolean members = op.startsWith("members");
		EsxiHost.Inst c = members ? m_target : m_host.find(clusterClass, "ClusterName", in("ClusterName"));
		Object[] given = (Object[]) in(members ? "FCAInstanceID" : "FCAClusterMember");
		List<EsxiHost.Inst> adapters = new ArrayList<EsxiHost.Inst>();
		for (Object id : given == null ? new Object[0] : given)
			adapters.add(need(m_host.find(adapterClass, "InstanceID", id)));
		if (op.equals("cluster+"))
		{
			if (c != null || in("ClusterName") == null)
				throw new Failure(INVALID_PARAMETER);
			c = new EsxiHost.Inst(clusterClass);
			c.m_props.put("instanceid", new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, in("ClusterName").toString(),
					true, false, null));
			put(c, "ClusterName", CIMDataType.STRING_T, in("ClusterName"));
			put(c, "HostClusterType", CIMDataType.UINT8_T, in("HostClusterType"));
			m_host.add(c);
		}
		need(c);
		if (op.equals("cluster-"))
		{
			m_host.remove(c);
			adapters = m_host.all(adapterClass);
		}
		for (EsxiHost.Inst a : adapters)
			if (op.endsWith("+"))
				put(a, "ClusterID", CIMDataType.STRING_T, c.id());
			else if (EsxiHost.same(a.value("ClusterID"), c.id()))
				put(a, "ClusterID", CIMDataType.STRING_T, "");
		for (EsxiHost.Inst cl : m_host.all(clusterClass))
		{
			List<String> ids = new ArrayList<String>();
			for (EsxiHost.Inst a : m_host.all(adapterClass))
				if (EsxiHost.same(a.value("ClusterID"), cl.id()))
					ids.add(a.id());
			put(cl, "PrimaryIdForThisCluster", CIMDataType.STRING_T, ids.isEmpty() ? "" : ids.get(0));
			put(cl, "SecondaryIdForThisCluster", CIMDataType.STRING_T, ids.size() < 2 ? "" : ids.get(1));
		}
	}
}
