/*
 * Wraps one Server record from the plug-in client as a model object and exposes its fields by
 * name. The constructor names the object after the server, copies four of the entry's lists into
 * typed wrapper arrays, then registers itself with ModelObject.addModelObjectToStore. Most getters
 * and setters read and write straight through to the shared entry, so a setter changes the Server
 * the caller passed in. The host and the four wrapper arrays are kept on this object instead. The
 * arrays are built once, so later changes to the entry's lists do not show up unless the matching
 * set method is called.
 */
package com.rennemex.renneMexAdapterService.model.server;

import com.rennemex.RenneMexAdapterVIPlugIn.client.QLDatastore;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostHBA;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLHostVM;
import com.rennemex.RenneMexAdapterVIPlugIn.client.QLVSwitch;
import com.rennemex.RenneMexAdapterVIPlugIn.client.Server;
import com.rennemex.renneMexAdapterService.model.ModelObject;
import com.rennemex.renneMexAdapterService.model.ModelObjectUriResolver;

import java.util.ArrayList;

public class ServerData extends ModelObject {

  /**
   * The Server that the scalar accessors read and write. It is held by reference, so its owner and
   * this object see the same changes.
   */
  protected Server entry;
  /**
   * Not taken from the entry; it stays null until setHost is called.
   */
  protected Object host;
  /**
   * Each wrapper array stays null when its source list on the entry was null at construction. It
   * is empty when the list held no element of the matching type.
   */
  protected QLDatastoreData[] datastoreData;
  protected QLVSwitchData[] vswitchData;
  protected QLHostVMData[] hostVMData;
  protected QLHostHBAData[] hbaData;

  public ServerData(String serverGuid, Server entry, ModelObjectUriResolver resolver) {
    // entry must be non-null, because its server name is read here before any other step.
    super(serverGuid, entry.m_ServerName, resolver);

    this.entry = entry;
    // Sets the model name from the entry's server name. setServerName later keeps the two in step.
    this.setName(this.getServerName());

    if (this.entry.m_datastoreList != null)
    {
      ArrayList<QLDatastoreData> dataList = new ArrayList<QLDatastoreData>();

      // Elements of any other type are skipped without error. For example, a list of [QLDatastore,
      // String, QLDatastore] yields an array of length 2.
      for (Object object : this.entry.m_datastoreList)
      {
        if (object instanceof QLDatastore)
        {
          QLDatastore datastore = (QLDatastore) object;
          QLDatastoreData data = new QLDatastoreData(datastore);
          dataList.add(data);
        }
      }

      // Passing a zero-length array lets toArray allocate an array of exactly the collected size.
      this.datastoreData = dataList.toArray(new QLDatastoreData[0]);
    }

    // Same null check and type filtering as the datastore list, here for QLVSwitch entries.
    if (this.entry.m_VSwitchList != null)
    {
      ArrayList<QLVSwitchData> dataList = new ArrayList<QLVSwitchData>();

      for (Object object : this.entry.m_VSwitchList)
      {
        if (object instanceof QLVSwitch)
        {
          QLVSwitch vswitch = (QLVSwitch) object;
          QLVSwitchData data = new QLVSwitchData(vswitch);
          dataList.add(data);
        }
      }

      this.vswitchData = dataList.toArray(new QLVSwitchData[0]);
    }

    // Same pattern for QLHostVM entries.
    if (this.entry.m_HostVMList != null)
    {
      ArrayList<QLHostVMData> dataList = new ArrayList<QLHostVMData>();

      for (Object object : this.entry.m_HostVMList)
      {
        if (object instanceof QLHostVM)
        {
          QLHostVM hostVM = (QLHostVM) object;
          QLHostVMData data = new QLHostVMData(hostVM);
          dataList.add(data);
        }
      }

      this.hostVMData = dataList.toArray(new QLHostVMData[0]);
    }

    // Same pattern for QLHostHBA entries.
    if (this.entry.m_HostHBAList != null)
    {
      ArrayList<QLHostHBAData> dataList = new ArrayList<QLHostHBAData>();

      for (Object object : this.entry.m_HostHBAList)
      {
        if (object instanceof QLHostHBA)
        {
          QLHostHBA serverHBA = (QLHostHBA) object;
          QLHostHBAData data = new QLHostHBAData(serverHBA);
          dataList.add(data);
        }
      }

      this.hbaData = dataList.toArray(new QLHostHBAData[0]);
    }

    // Registration comes last, so the store receives the object with all four wrapper arrays
    // already built.
    ModelObject.addModelObjectToStore(this);
  }

  @Override
  protected void removeChildrenFromObjectStore() {
    return;
  }

  @Override
  public Object getProperty(String propertyName) {

    if ("host".equals(propertyName))          return getHost();
    if ("serverName".equals(propertyName))    return getServerName();
    if ("productName".equals(propertyName))    return getProductName();
    if ("model".equals(propertyName))          return getModel();
    if ("vendor".equals(propertyName))  return getVendor();
    if ("providerVersion".equals(propertyName))     return getProviderVersion();
    if ("FCDriverVersion".equals(propertyName))     return getFCDriverVersion();
    if ("iSCSIDriverVersion".equals(propertyName))     return getiSCSIDriverVersion();
    if ("NICDriverVersion".equals(propertyName))     return getNICDriverVersion();
    if ("numOfFCAdapter".equals(propertyName))     return getNumOfFCAdapter();
    if ("numOfiSCSIAdapter".equals(propertyName))  return getNumOfiSCSIAdapter();
    if ("numOfEthernetAdapter".equals(propertyName))  return getNumOfEthernetAdapter();
    if ("numOfCnaAdapter".equals(propertyName))  return getNumOfCnaAdapter();
    if ("numOfCnaFCoEProtocolPort".equals(propertyName))  return getNumOfCnaFCoEProtocolPort();
    if ("numOfCnaiSCSIProtocolPort".equals(propertyName))  return getNumOfCnaiSCSIProtocolPort();
    if ("numOfCnaEthernetProtocolPort".equals(propertyName))  return getNumOfCnaEthernetProtocolPort();

    if ("FCParameters".equals(propertyName))         return getFCParameters();
    if ("iSCSIParameters".equals(propertyName))      return getiSCSIParameters();
    if ("NICParameters".equals(propertyName))        return getNICParameters();
    if ("datastoreData".equals(propertyName))        return getDatastoreData();
    if ("VSwitchData".equals(propertyName))          return getVSwitchData();
    if ("hostVMData".equals(propertyName))           return getHostVMData();
    if ("HBAData".equals(propertyName))              return getHBAData();

    // Built from the entry's adapter list on every request instead of being stored in a field like
    // the wrapper arrays.
    if ("adapters".equals(propertyName))             return getAdapterList();

    return super.getProperty(propertyName);
  }

  private Object[] getAdapterList()
  {
    return this.entry.m_AdapterList.toArray();
  }

  /**
   * Returns the live entry, so changes made to it show up in every scalar getter here.
   */
  public Server getServerEntry()
  {
    return this.entry;
  }

  /**
   * Returns whatever was last passed to setHost, or null.
   */
  public Object getHost()
  {
    return this.host;
  }

  public void setHost(Object value)
  {
    this.host = value;
  }

  public String getServerName()
  {
    return this.entry.m_ServerName;
  }

  /**
   * Updates both the entry and the model name, so getServerName and the name the model reports
   * stay equal.
   */
  public void setServerName(String value)
  {
    this.entry.m_ServerName = value;
    this.setName(value);
  }

  public String getProductName()
  {
      return this.entry.m_ProductName;
  }

  public void setProductName(String value)
  {
      this.entry.m_ProductName = value;
  }

  public String getModel()
  {
      return this.entry.m_Model;
  }

  public void setModel(String value)
  {
      this.entry.m_Model = value;
  }

  public String getVendor()
  {
      return this.entry.m_Vendor;
  }

  public void setVendor(String value)
  {
      this.entry.m_Vendor = value;
  }

  public String getProviderVersion()
  {
      return this.entry.m_ProviderVersion;
  }

  public void setProviderVersion(String value)
  {
      this.entry.m_ProviderVersion = value;
  }

  public String getFCDriverVersion()
  {
      return this.entry.m_FCDriverVersion;
  }

  public void setFCDriverVersion(String value)
  {
      this.entry.m_FCDriverVersion = value;
  }

  public String getiSCSIDriverVersion()
  {
      return this.entry.m_iSCSIDriverVersion;
  }

  public void setiSCSIDriverVersion(String value)
  {
      this.entry.m_iSCSIDriverVersion = value;
  }

  public String getNICDriverVersion()
  {
      return this.entry.m_NICDriverVersion;
  }

  public void setNICDriverVersion(String value)
  {
      this.entry.m_NICDriverVersion = value;
  }

  public int getNumOfFCAdapter()
  {
      return this.entry.m_NumOfFCAdapter;
  }

  public void setNumOfFCAdapter(int value)
  {
      this.entry.m_NumOfFCAdapter = value;
  }

  public int getNumOfiSCSIAdapter()
  {
      return this.entry.m_NumOfiSCSIAdapter;
  }

  public void setNumOfiSCSIAdapter(int value)
  {
      this.entry.m_NumOfiSCSIAdapter = value;
  }

  public int getNumOfEthernetAdapter() {
      return this.entry.m_NumOfEthernetAdapter;
  }

  public void setNumOfEthernetAdapter(int value) {
      this.entry.m_NumOfEthernetAdapter = value;
  }

  public int getNumOfCnaAdapter() {
    return this.entry.m_NumOfCnaAdapter;
  }

  public void setNumOfCnaAdapter(int value) {
    this.entry.m_NumOfCnaAdapter = value;
  }

  public int getNumOfCnaFCoEProtocolPort() {
    return this.entry.m_NumOfCnaFCoEProtocolPort;
  }

  public void setNumOfCnaFCoEProtocolPort(int value) {
    this.entry.m_NumOfCnaFCoEProtocolPort = value;
  }

  public int getNumOfCnaiSCSIProtocolPort() {
    return this.entry.m_NumOfCnaiSCSIProtocolPort;
  }

  public void setNumOfCnaiSCSIProtocolPort(int value) {
    this.entry.m_NumOfCnaiSCSIProtocolPort = value;
  }

  public int getNumOfCnaEthernetProtocolPort() {
    return this.entry.m_NumOfCnaEthernetProtocolPort;
  }

  public void setNumOfCnaEthernetProtocolPort(int value) {
    this.entry.m_NumOfCnaEthernetProtocolPort = value;
  }

  /**
   * The three parameter objects are returned and stored by reference on the entry.
   */
  public Server.FCParameters getFCParameters()
  {
    return this.entry.fcParams;
  }

  public void setFCParameters(Server.FCParameters value)
  {
    this.entry.fcParams = value;
  }

  public Server.iSCSIParameters getiSCSIParameters()
  {
    return this.entry.iscsiParams;
  }

  public void setiSCSIParameters(Server.iSCSIParameters value)
  {
    this.entry.iscsiParams = value;
  }

  public Server.NICParameters getNICParameters()
  {
    return this.entry.nicParams;
  }

  public void setNICParameters(Server.NICParameters value)
  {
    this.entry.nicParams = value;
  }

  /**
   * Returns the array held by this object, which may be null as described for the field.
   */
  public QLDatastoreData[] getDatastoreData()
  {
    return this.datastoreData;
  }

  /**
   * Replaces only the wrapper array. The entry's m_datastoreList is left unchanged, and the same
   * holds for the other three array setters.
   */
  public void setDatastoreData(QLDatastoreData[] value)
  {
    this.datastoreData = value;
  }

  public QLVSwitchData[] getVSwitchData()
  {
    return this.vswitchData;
  }

  public void setVSwitchData(QLVSwitchData[] value)
  {
    this.vswitchData = value;
  }

  public QLHostVMData[] getHostVMData()
  {
    return this.hostVMData;
  }

  public void setHostVMData(QLHostVMData[] value)
  {
    this.hostVMData = value;
  }

  public QLHostHBAData[] getHBAData()
  {
    return this.hbaData;
  }

  public void setHBAData(QLHostHBAData[] value)
  {
    this.hbaData = value;
  }
}
