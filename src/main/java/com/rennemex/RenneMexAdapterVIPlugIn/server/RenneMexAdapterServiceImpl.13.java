package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DiagnosticsParameter;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.GetDportEnableResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.LoopbackTestResultList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResult;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ReadWriteBufferTestResultList;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {

  /**
   * Static, so it is shared by every instance and every call. Each ReadWriteBufferTest overwrites
   * it, so concurrent calls see whichever request wrote last.
   */
  public static DiagnosticsParameter m_diagParameterReadWriteBufferTest = new DiagnosticsParameter();

  // run HBA Loopback diagnostic test
  private LoopbackTestResultList RunLoopbackDiagnosticTest(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    LoopbackTestResultList result = new LoopbackTestResultList();

    String instanceIDIn = new String(dcbxReq.acInstanceId);
    CIMArgument[] outArgs = new CIMArgument[12];
    CIMArgument[] inArgs = new CIMArgument[1];
    // The provider receives the caller's port instance id as the string argument
    // FCPort_InstanceID.
    inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    try {
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
      // A null status returns the empty list, not null, unlike the read/write buffer path.
      if (stat == null) {
        logger.log(
            Level.SEVERE,
            "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest returning stat == null: "
                + (stat == null));
        return result;
      }
      if (stat.intValue() != 0) {
        res = false;
      }

      if (res == false) {
        String errorString = "";
        if (outArgs[0] != null) errorString = outArgs[0].toString();
        logger.log(
            Level.SEVERE,
            "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest returning error code = "
                + stat.intValue()
                + " with "
                + errorString);
      }

    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE,
          "InvokeMethod RunLoopbackDiagnosticTest exception " + ex.getMessage() + ". Exiting...");
    }

    if (res == false) {
      return result;
    }

    CIMInstance cimInstance = rp;

    try {
      CIMProperty cimPropertyStatus = null, cimProperty = null;
      int i = 0;
      CIMInstance instance = null;

      // Unlike the read/write buffer test, this reads the instance once, right after the run,
      // without polling.
      instance = client.getInstance(rp.getObjectPath(), false, false, null);
      cimPropertyStatus = instance.getProperty("iLoopbackTestStatus");
      if (cimPropertyStatus != null) {
        String statusString = "";
        if (cimPropertyStatus != null) {
          statusString = cimPropertyStatus.getValue().toString();
          if (cimPropertyStatus.getValue() == null) {
            logger.log(
                Level.INFO,
                "RenneMexAdapterSericeImpl/RunLoopbackDiagnosticTest/iStatus: is null: "
                    + cimPropertyStatus.getValue());
          }
        }
        // Replaces the empty list created at the start, so the result carries a fresh
        // LoopbackTestResult.
        result = new LoopbackTestResultList();
        result.value = new LoopbackTestResult();
        String delims = new String("=");
        result.value.iLoopbackTestStatus = getIntegerFromCIMProperty(delims, cimPropertyStatus);

        cimProperty = instance.getProperty("acLoopbackTestMessage");
        result.value.acLoopbackTestMessage =
            getStringFromCIMProperty(delims, cimProperty).toCharArray();

        cimProperty = instance.getProperty("lCRCError");
        result.value.lCRCError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("lDisparityError");
        result.value.lDisparityError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("lFrameLengthError");
        result.value.lFrameLengthError = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("iStatus");
        result.value.status.iStatus = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acStatus");
        result.value.status.acStatus = getStringFromCIMProperty(delims, cimProperty).toCharArray();

        cimProperty = instance.getProperty("iReservedStatus");
        result.value.status.iReserved = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acReservedResult");
        byte[] retVal = getUint8ArrayFromCIMProperty(cimProperty);
        // acReserved keeps its previous value when the provider supplies no bytes.
        if (null != retVal) result.value.acReserved = (new String(retVal)).toCharArray();
      } else {
        res = false;
        logger.log(Level.INFO, "RunLoopbackDiagnosticTest no data received from CIM provider.");
      }
    } catch (Exception e) {
      res = false;
      logger.log(
          Level.SEVERE,
          "RunLoopbackDiagnosticTest throws exception : "
              + e.getMessage()
              + " caused by: "
              + e.getCause());
    }
    return result;
  }

  /**
   * Order matters: find the diagnostic instance, reset it to defaults, record the request, write
   * the test parameters, then run the test. Returns null on any failure before results are read.
   */
  @Override
  public ReadWriteBufferTestResultList ReadWriteBufferTest(
      String sessionId,
      String morStr,
      String urlStr,
      DiagnosticsParameter dcbxReq,
      int iLastDiagReqType) {
    String instanceIDIn = "RenneMexFC_Port_ReadWriteBuffer_DiagTest";
    ReadWriteBufferTestResultList res = null;

    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
    if (client == null) {
      logger.log(Level.SEVERE, "Error: Cannot create Client for ReadWriteBufferTest!");
      return null;
    }

    if (instanceIDIn != null && !instanceIDIn.isEmpty()) {
      String classInstanceId = "RenneMexFC_Port_ReadWriteBuffer_DiagTest";
      boolean bFound = false;
      try {

        CloseableIterator<CIMInstance> instances =
            client.enumerateInstances(
                getMyCIMObjectPath(
                    sessionId, morStr, urlStr, "RenneMexFC_Port_ReadWriteBuffer_DiagTest", "rennemex/cimv2"),
                false,
                false,
                false,
                null);
        CIMInstance rp = null;

        CIMArgument[] outArgs = new CIMArgument[2];
        CIMArgument[] inArgs = new CIMArgument[1];
        String instanceIdIn = new String(dcbxReq.acInstanceId);
        inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);
        while (instances.hasNext()) {
          rp = instances.next();
          CIMProperty cimProperty = rp.getProperty("InstanceID");
          String thisInstanceId = (String) cimProperty.getValue();
          if (thisInstanceId != null && thisInstanceId.equalsIgnoreCase(classInstanceId)) {
            try {
              UnsignedInteger32 stat =
                  (UnsignedInteger32)
                      client.invokeMethod(
                          rp.getObjectPath(), "ResetToDefaultSettings", inArgs, outArgs);
              // A nonzero reset result aborts before any parameters are written. Iterator and
              // client are closed, and the null res is returned.
              if (stat.intValue() != 0)
              {
                String errorString = "";
                if (outArgs[0] != null) errorString = outArgs[0].toString();
                logger.log(
                    Level.SEVERE,
                    "ReadWriteBufferTest/ResetToDefaultSettings RETURNED ERROR= "
                        + stat.intValue()
                        + " with "
                        + errorString);
                instances.close();
                client.close();
                return res;
              }
            } catch (WBEMException ex) {
              logger.log(
                  Level.SEVERE,
                  "InvokeMethod ReadWriteBufferTest/ResetToDefaultSettings exception "
                      + ex.getMessage());
              instances.close();
              client.close();
              return res;
            }
            bFound = true;
            break;
          }
        }
        // No instance with the expected InstanceID means nothing was reset or run.
        if (bFound == false) {
          instances.close();
          logger.log(
              Level.INFO, "QogicAdapterSericeImpl/ReadWriteBufferTest instance id was never found");
          client.close();
          return null;
        }

        m_diagParameterReadWriteBufferTest.iAdapterNumber = dcbxReq.iAdapterNumber;
        m_diagParameterReadWriteBufferTest.iNumberOfTest = dcbxReq.iNumberOfTest;
        m_diagParameterReadWriteBufferTest.iTestContinuous = dcbxReq.iTestContinuous;
        m_diagParameterReadWriteBufferTest.iStopOnError = dcbxReq.iStopOnError;
        m_diagParameterReadWriteBufferTest.iStart = dcbxReq.iStart;
        m_diagParameterReadWriteBufferTest.iSeconds = dcbxReq.iSeconds;
        m_diagParameterReadWriteBufferTest.iReserved = dcbxReq.iReserved;
        // Copies fixed lengths of 8, 64 and 64 elements. Both source and destination arrays must
        // be at least that long. The resulting exception is not a WBEMException, so it would
        // escape this method.
        System.arraycopy(
            dcbxReq.acTestPattern,
            0,
            m_diagParameterReadWriteBufferTest.acTestPattern,
            0,
            8);
        System.arraycopy(
            dcbxReq.acHost, 0, m_diagParameterReadWriteBufferTest.acHost, 0, 64);
        System.arraycopy(
            dcbxReq.acReserved,
            0,
            m_diagParameterReadWriteBufferTest.acReserved,
            0,
            64);

        // rp still refers to the matched instance because the loop broke on it. The test runs only
        // after the modify succeeds, so it always uses the parameters just written.
        boolean bRes = PerformReadWriteBufferModifyInstance(client, rp, dcbxReq);
        if (bRes == true) res = RunReadWriteBufferDiagnosticTest(client, rp, dcbxReq);
        else {
          logger.log(
              Level.INFO,
              "QogicAdapterSericeImpl/ReadWriteBufferTest/PerformReadWriteBufferModifyInstance call failed...");
        }

        instances.close();
      } catch (WBEMException e) {
        logger.log(Level.SEVERE, "ReadWriteBufferTest instances exception..." + e.getMessage());
      }
    } else {
      logger.log(Level.SEVERE, "Error: null instance id for ReadWriteBufferTest!");
      client.close();
      return null;
    }
    client.close();
    return res;
  }

  private boolean PerformReadWriteBufferModifyInstance(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    int i = 0, count;
    count = 5;
    String[] propertyName = {
      "iNumberOfTest", "iPatternType", "iReserved", "acTestPattern", "acReserved"
    };
    CIMDataType[] propDataType = new CIMDataType[count];
    Object[] newValue = new Object[count];

    // rp must carry all five named properties. A missing one makes getProperty return null, and
    // reading its data type then throws.
    for (i = 0; i < propertyName.length; i++) {
      CIMProperty cimProperty = rp.getProperty(propertyName[i]);
      propDataType[i] = cimProperty.getDataType();
    }
    newValue[0] = dcbxReq.iNumberOfTest;
    // Negative iReserved codes -1, -2 and -3 select pattern types 1, 2 and 3. Any other value,
    // including zero and positive values, selects type 4.
    if (dcbxReq.iReserved == -1) {
      newValue[1] = (int) 1;
    } else if (dcbxReq.iReserved == -2) {
      newValue[1] = (int) 2;
    } else if (dcbxReq.iReserved == -3) {
      newValue[1] = (int) 3;
    } else {
      newValue[1] = (int) 4;
    }
    // iReserved is written unchanged, so a negative selector code also reaches the provider as the
    // raw iReserved property.
    newValue[2] = dcbxReq.iReserved;

    // char [] to UnsignedInteger8[] conversion
    UnsignedInteger8[] uint8Array = new UnsignedInteger8[8];
    // Only the first 8 chars of acTestPattern are sent, so the array must hold at least 8. Each
    // char's 16-bit code is narrowed to a short before wrapping.
    for (i = 0; i < 8; i++) uint8Array[i] = new UnsignedInteger8((short) dcbxReq.acTestPattern[i]);
    newValue[3] = uint8Array;

    // char [] to Byte[] conversion
    if (null != dcbxReq.acReserved) {
      Byte[] charArray = new Byte[dcbxReq.acReserved.length];
      // The byte cast keeps only the low 8 bits of each char, e.g. char 0x141 becomes 0x41. When
      // acReserved is null, newValue[4] stays null and the property is sent without a value.
      for (i = 0; i < dcbxReq.acReserved.length; i++) charArray[i] = new Byte((byte) dcbxReq.acReserved[i]);
      newValue[4] = charArray;
    }
    CIMProperty[] prop = new CIMProperty[count];
    CIMProperty[] newProps = null;
    CIMInstance newInst = null;
    CIMProperty[] keyProps = rp.getKeys();
    int j;
    for (j = 0; j < count; j++) {
      prop[j] = new CIMProperty(propertyName[j], propDataType[j], newValue[j]);

      newProps = new CIMProperty[keyProps.length + prop.length];

      for(i = 0; i < keyProps.length; i++) {
        newProps[i] = keyProps[i];
      }
    }
    // The five new properties go after the key properties, so the instance keeps its identity.
    // With 2 keys, newProps has length 7 and holds the properties at indices 2 to 6.
    System.arraycopy(prop, 0, newProps, keyProps.length, prop.length);

    newInst = new CIMInstance(rp.getObjectPath(), newProps);

    try {
      // Passing propertyName as the property list limits the modification to these five
      // properties; the keys only identify the instance.
      client.modifyInstance(newInst, propertyName);
    } catch (WBEMException e) {
      logger.log(
          Level.SEVERE, "modifyInstance for ReadWriteBufferDiagTest exception " + e.getMessage());
      res = false;
    }
    return res;
  }

  // run HBA read/write buffer diagnostic test
  private ReadWriteBufferTestResultList RunReadWriteBufferDiagnosticTest(
      WBEMClient client, CIMInstance rp, DiagnosticsParameter dcbxReq) {
    boolean res = true;
    ReadWriteBufferTestResultList result = null;

    String instanceIDIn = new String(dcbxReq.acInstanceId);
    CIMArgument[] outArgs = new CIMArgument[12];
    CIMArgument[] inArgs = new CIMArgument[1];
    inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIDIn);

    try {
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(rp.getObjectPath(), "RunDiagTest", inArgs, outArgs);
      if (stat == null) {
        logger.log(
            Level.SEVERE,
            "RunReadWriteBufferDiagnosticTest returning stat == null" + (stat == null));
        // A null status returns null here, while the loopback path returns an empty list.
        return null;
      }
      if (stat.intValue() != 0) {
        res = false;
      }

      if (res == false) {
        String errorString = "";
        if (outArgs[0] != null) errorString = outArgs[0].toString();
        logger.log(
            Level.SEVERE,
            "RunReadWriteBufferDiagnosticTest returning error code = "
                + stat.intValue()
                + " with "
                + errorString);
      }

    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE,
          "InvokeMethod RunReadWriteBufferDiagnosticTest exception "
              + ex.getMessage()
              + ". Exiting...");
    }

    if (res == false) {
      return null;
    }

    CIMInstance cimInstance = rp;

    try {
      CIMProperty cimPropertyStatus = null, cimProperty = null;
      int i = 0;
      CIMInstance instance = null;

      // poll the instance until the test status is available, at most 100 times
      while ((cimPropertyStatus == null
              || (cimPropertyStatus != null && cimPropertyStatus.getValue() == null))
          && i < 100) {
        Thread.sleep(2000);
        instance = client.getInstance(rp.getObjectPath(), false, false, null);
        cimPropertyStatus = instance.getProperty("iReadWriteBufferTestStatus");
        i++;
      }
      if (cimPropertyStatus != null) {
        if (cimPropertyStatus.getValue() == null) {
          logger.log(Level.INFO, "RunReadWriteBufferDiagnosticTest/iReadWriteBufferTestStatus: is null");
          return result;
        }
        // From here on, result is non-null, so a later exception returns a list whose value may be
        // null or partly filled.
        result = new ReadWriteBufferTestResultList();
        result.value = null;

        cimProperty = instance.getProperty("iReadWriteBufferTestStatus");
        long[] iReadWriteBufferTestStatusArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acReadWriteBufferTestMessage");
        String[] acReadWriteBufferTestMessageArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iLoopID");
        long[] iLoopIDArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acPortID");
        String[] acPortIDArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lDataMiscompare");
        long[] lDataMiscompareArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lLinkFailure");
        long[] lLinkFailureArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lSyncLoss");
        long[] lSyncLossArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lSignalLoss");
        long[] lSignalLossArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("lInvalidCRC");
        long[] lInvalidCRCArray = getLongArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iStatus");
        int[] iStatusArray = getIntegerArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acStatus");
        String[] acStatusArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acNodeWWN");
        String[] acNodeWWNArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("acPortWWN");
        String[] acPortWWNArray = getStringArrayFromCIMProperty(cimProperty);

        cimProperty = instance.getProperty("iReservedResult");
        int[] iReservedResultArray = getIntegerArrayFromCIMProperty(cimProperty);

        String delims = new String("=");
        cimProperty = instance.getProperty("iReserved");
        int iReserved = getIntegerFromCIMProperty(delims, cimProperty);

        cimProperty = instance.getProperty("acReserved");
        // A null byte array from the provider makes the String constructor throw; that goes to the
        // catch with result already allocated.
        char[] acReservedArray =
            (new String(getUint8ArrayFromCIMProperty(cimProperty))).toCharArray();

        ReadWriteBufferTestResult prevResult = null, tmpResult = null;

        // The length of iLoopIDArray sets the number of entries, so every other per-loop array
        // must be at least as long. A shorter one throws, and the catch then returns the list
        // built so far.
        for (int j = 0; j < iLoopIDArray.length; j++) {
          tmpResult = new ReadWriteBufferTestResult();
          tmpResult.acReadWriteBufferTestMessage = acReadWriteBufferTestMessageArray[j].toCharArray();
          tmpResult.iLoopID = iLoopIDArray[j];
          tmpResult.acReserved = acReservedArray;
          tmpResult.iReserved = iReserved;
          tmpResult.iReadWriteBufferTestStatus = iReadWriteBufferTestStatusArray[j];
          tmpResult.lDataMiscompare = lDataMiscompareArray[j];
          tmpResult.lInvalidCRC = lInvalidCRCArray[j];
          tmpResult.lLinkFailure = lLinkFailureArray[j];
          tmpResult.lSignalLoss = lSignalLossArray[j];
          tmpResult.lSyncLoss = lSyncLossArray[j];
          tmpResult.status.iStatus = iStatusArray[j];
          tmpResult.status.acStatus = acStatusArray[j].toCharArray();
          tmpResult.status.iReserved = iReservedResultArray[j];
          // Builds a singly linked list: the head goes into result.value and each later entry
          // hangs off the previous entry's next. With zero loop IDs, result.value stays null.
          if (prevResult == null) {
            result.value = tmpResult;
          } else {
            prevResult.next = tmpResult;
          }
          prevResult = tmpResult;
        }
      } else {
        logger.log(
            Level.INFO, "RunReadWriteBufferDiagnosticTest: no data received from CIM provider.");
      }
    } catch (Exception e) {
      logger.log(
          Level.SEVERE,
          "RunReadWriteBufferDiagnosticTest throws exception : "
              + e.getMessage()
              + " caused by: "
              + e.getCause());
    }
    return result;
  }

  private void PerformGetDportEnableValue(
      WBEMClient client, CIMInstance rp, GetDportEnableRequest req, GetDportEnableResponse res) {
    CIMArgument<?>[] outArgs = new CIMArgument<?>[3];
    try {
      CIMArgument[] inArgs = new CIMArgument[1];
      String instanceIdIn = new String(req.acInstanceId);
      inArgs[0] = new CIMArgument("FCPort_InstanceID", CIMDataType.STRING_T, instanceIdIn);
      UnsignedInteger32 stat =
          (UnsignedInteger32)
              client.invokeMethod(
                  rp.getObjectPath(), "getAdapterNVRAMVarEnableDPortValue", inArgs, outArgs);
      if (stat.intValue() != 0) {
        logger.log(
            Level.SEVERE,
            "getAdapterNVRAMVarEnableDPortValue RETURNED ERROR= " + stat.intValue());
        res.status = stat.intValue();
      }
    } catch (WBEMException ex) {
      logger.log(
          Level.SEVERE, "InvokeMethod getAdapterNVRAMVarEnableDPortValue exception " + ex.getMessage());
      // An invocation exception is reported as status 1.
      res.status = 1;
    }
    // Out-arguments are read only when the invocation returned 0 and did not throw. The provider's
    // ReturnCode then becomes the status, and the DPort value is read only when that code is 0.
    if (res.status == 0) {
      res.status = getOutArgIntByName(outArgs, "ReturnCode");
      if (res.status == 0)
        res.m_uNVRAMVarEnableDPort = getOutArgIntByName(outArgs, "NVRAMVarEnableDPort");
      else logger.log(Level.SEVERE, "getAdapterNVRAMVarEnableDPortValue res.status = " + res.status);
    }
  }

  /**
   * Returns null only when no client can be created. Otherwise it always returns a response whose
   * status carries the outcome.
   */
  @Override
  public GetDportEnableResponse GetDportEnableValue(
      String sessionId, String morStr, String urlStr, GetDportEnableRequest req) {

    GetDportEnableResponse res = null;
    WBEMClient client = getWBEMClient(sessionId, morStr, urlStr);
    if (client == null) {
      logger.log(Level.SEVERE, "Error: Cannot create Client for GetDportEnableValue!");
      return null;
    }

    res = new GetDportEnableResponse();
    String delims = new String("=");
    boolean bFound = false;
    String instanceIdIn = new String("RenneMexFC_DPort_DiagTest");

    try {
      CloseableIterator<CIMInstance> instances =
          client.enumerateInstances(
              getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_DPort_DiagTest", "rennemex/cimv2"),
              false,
              false,
              false,
              null);

      FCPortEntry dest = null;
      while (instances.hasNext()) {
        CIMInstance rp = (CIMInstance) instances.next();
        CIMProperty cimProperty = rp.getProperty("InstanceID");

        // port instance id
        String instanceId = getStringFromCIMProperty(delims, cimProperty);
        // Matches case-insensitively and uses only the first matching instance.
        if (instanceId.equalsIgnoreCase(instanceIdIn)) {
          PerformGetDportEnableValue(client, rp, req, res);
          if (res.status != 0)
            logger.log(
                Level.SEVERE,
                "GetDportEnableValue Data for port " + instanceId + " returns ERROR");
          bFound = true;
          break;
        }
      }
      // Status 101 means no instance matched; status 102 below means enumeration failed.
      if (bFound == false) res.status = 101;
      instances.close();
    } catch (WBEMException e) {
      res.status = 102;
      logger.log(Level.SEVERE, "GetDportEnableValue instances exception..." + e.getMessage());
    }
    client.close();
    return res;
  }
}
