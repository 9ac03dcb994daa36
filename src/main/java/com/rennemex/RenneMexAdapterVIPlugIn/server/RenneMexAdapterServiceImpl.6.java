package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.AdapterList;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.DCBXParamsResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortConfigEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortLUNEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.ISCSIPortTargetEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NICPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NparAdapterEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PhysicalPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.PortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicPfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVfEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.SriovNicVpEntry;
import com.vmware.vim25.mo.HostSystem;
import java.util.HashMap;
import java.util.logging.Level;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

/***
 * Server side of the RenneMexAdapterService: reads adapter, port, NPAR and eSwitch data
 * from the RenneMex CIM providers on an ESX host.
 */
public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService {
  /**
   * Overwritten by every GetAdapterList call with the version of the host being queried.
   */
  private String sEsxVersion = "";
	

	/**
	 * Implementation of GetAdapterList.
	 * @param sessionId  =  VI client Session Identifier.
	 * @param morStr  =  Managed Object Identifier (string) for the ESX host being operated on.
	 * @param urlStr  =  URL string used to look up the host.
	 * @return AdapterList  =  The adapters with their ports, NPAR and eSwitch data; null if no client could be created.
	 */
	@Override
	public AdapterList GetAdapterList(String sessionId, String morStr, String urlStr) {
	    HostSystem host = null;
	    AdapterList retval = null;
	    boolean bOldProvider = false;

	    boolean bHasFCPort = false;
	    boolean bHasISCSIPort = false;
	    boolean bHasEthernetPort = false;

	    //Set-up retval object so that if we exit early.
	    retval = new AdapterList();
	    // retval.value stays null until the first adapter is linked. An early return of retval
	    // with no adapters therefore gives an AdapterList whose value is null. Returning null
	    // itself is kept for a failed client creation.
	    retval.value = null;
	    // Once set, listHead and retval.value name the same first entry. Later stages walk from
	    // listHead.
	    AdapterEntry listHead = retval.value;
	   

	    // Get the host system object out of the MOR.
	    host = getHostSystem(sessionId, morStr, urlStr);

	    // Get its version so we can adapt to it.
	    sEsxVersion = getHostESXiVersion(host);
	    // Substring match on the host version, so "ESXi 6.5" and any version string containing it,
	    // such as "ESXi 6.5.0", turn this on, while "ESXi 6.7" does not. When it is on, every
	    // later enumeration first closes the current client and creates a new one for the same
	    // host.
	    boolean needToGetNewTokens = sEsxVersion.contains(new String("ESXi 6.5"));
	    
	    WBEMClient client = getWBEMClient(host);

	    if (null == client) {
	    	logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr	+ " - " + urlStr);
			// Null, rather than an empty AdapterList, tells the caller that no client could be
			// created. Every later failed client re-creation returns null the same way and
			// discards any tree built so far.
			return (null);		
	    }

	    // Build the adapter linked list from the RenneMex CIM instances.
	    try {
	      	// New-provider adapter class. The old-provider class below is tried only when this one
	      	// yields no adapters.
	      	CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_Adapter", "rennemex/cimv2");          	
	        // A null property list asks for all properties of each instance.
	        CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
	        

	        // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
	        AdapterEntry dest = null;
	        while (instances.hasNext()) {
	          CIMInstance rp = (CIMInstance) instances.next();
	          dest = new AdapterEntry();

	          copyAdapterInstanceNew(rp, dest);

	          // Now link them in.
	          if (null == listHead) {
	            listHead = dest;
	            retval.value = listHead;
	          } else {
	            // Appends at the tail, so the adapter list keeps the provider's enumeration order.
	            // For example, A, B, C gives A→B→C. Each append walks the whole list.
	            AdapterEntry tempList = listHead;

	            while (null != tempList.next) {
	              tempList  = tempList.next;
	            }
	            tempList.next = dest;
	          }
	        }
	        instances.close();
	    } catch(WBEMException e) {
	        logger.log(Level.SEVERE, "RenneMex_Adapter instances exception..." + e.getMessage());
	    }
	    // The old-provider fallback runs only when the new provider produced no adapter at all.
	    if (null == listHead) {
	    	if (needToGetNewTokens) {
	    		client.close();
	    		// The client used for the new-provider query is closed and replaced before the
	    		// fallback query. If re-creation fails, the call returns null.
	    		client = getWBEMClient(host);
	    	    if (null == client) {
	    	    	logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr	+ " - " + urlStr);
	    			return (null);		
	    	    }	    		
	    	}
       try {
            // No new-provider adapters: fall back to the old NIC provider.
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Adapter", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
            
            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            AdapterEntry dest = null;
            while (instances.hasNext()) {
              CIMInstance rp = (CIMInstance) instances.next();
              dest = new AdapterEntry();

              // Old-provider instances go through copyAdapterInstance rather than
              // copyAdapterInstanceNew.
              copyAdapterInstance(rp, dest);

              // Now link them in.
              if (null == listHead) {
                listHead = dest;
                retval.value = listHead;
                // This is set only when the first old-provider adapter is linked. Because listHead
                // was null on entry to this branch, that is the same as saying any old-provider
                // adapter was found. In every later stage, this flag selects PortEntry and
                // m_PortList instead of PhysicalPortEntry and m_PhysicalPortList.
                bOldProvider = true;
              } else {
                AdapterEntry tempList = listHead;

                while (null != tempList.next) {
                  tempList  = tempList.next;
                }
                tempList.next = dest;
              }
            }
            instances.close();
          } catch(WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_AdapterConfiguration instances exception..." + e.getMessage());
            // Unlike the new-provider failure above, an error here ends the call. retval may still
            // hold the adapters linked before the exception.
            client.close();
            return retval;
          }
	    }

      // Reached with an empty list when neither provider returned an adapter. The caller gets an
      // AdapterList with a null value.
      if (null == listHead) {
        logger.log(Level.INFO,  "No RenneMex Adapter found!");
        client.close();
        return retval;  
      }

      // Set for every port instance enumerated, even one whose serial matches no adapter. It only
      // means the provider returned ports, not that any were attached.
      boolean bHasPort = false;

      // Handle old and new provider types.
      if (bOldProvider) {
    	  	// ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	// Each refresh closes the old client before creating the new one. The old client
    	    	// is therefore already closed when creation fails and null is returned.
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_Port", "rennemex/cimv2");          	
                    CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
              PortEntry dest = null;
              while (instances.hasNext()) {
                  bHasPort = true;
                  CIMInstance rp = (CIMInstance) instances.next();
                  dest = new PortEntry();
                  copyPortInstance(rp, dest);

                  // Now link them in.
                  boolean bFound = false;
                  AdapterEntry tempAdapter = listHead;
                  while ((null != tempAdapter) && (!bFound)) {
                    // Ports are tied to adapters by serial number, compared case-insensitively. A
                    // port whose serial matches no adapter is dropped.
                    String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                    String portSerial = new String(dest.m_acSerialnumber);
                      if (adapterSerial.equalsIgnoreCase(portSerial)) {
                        PortEntry portListHead = tempAdapter.m_PortList;
                        if (null == portListHead) {
                          tempAdapter.m_PortList = dest;
                        }
                        else {   	// Slot all ports by PortNumber to their list.
                    	     // Keeps each adapter's port list sorted ascending by port number. A
                    	     // new port goes in front of the first entry with a larger number, so
                    	     // equal numbers keep enumeration order. For example, list 0,2 plus 1
                    	     // gives 0,1,2, and list 0,2 plus another 2 gives 0,2,2 with the new
                    	     // entry last.
                    	     if (portListHead.m_iPortNumber > dest.m_iPortNumber)
                    	     {
                            dest.next = portListHead;
                      		    tempAdapter.m_PortList = dest;
                    	     }
                    	     else {
                              PortEntry tempPortList = portListHead;
                              while (null != tempPortList.next) {
                                if (tempPortList.next.m_iPortNumber > dest.m_iPortNumber)
                          		    { 
                                	  dest.next = tempPortList.next;
                                	  break;
                                  }
                                tempPortList  = tempPortList.next;
                              }
                              // Reached in one of two ways. After the break, dest.next already
                              // points at the larger entry. At the tail, dest.next stays null.
                              tempPortList.next = dest;
                            }	
                        }
                        bFound = true;
                      }
                    tempAdapter  = tempAdapter.next;
                  }         // Adapter list traversal.
              }             // Port Instances enumeration.
              instances.close();
          } catch(WBEMException e) {
            logger.log(Level.SEVERE, "RenneMexNIC_PortConfiguration instances exception..." + e.getMessage());
          }
        }
      else {	// Get the New Physical Port provider instances.

  	  // ESXi 6.5: get a fresh client before the next enumeration.
	    if (needToGetNewTokens) {
	    	client.close();
	    	client = getWBEMClient(host);
	    	if (null == client) {
	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
	    		return (null);
	    	}	    		
	    }

        try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_PhysicalPort", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            PhysicalPortEntry dest = null;
            while (instances.hasNext()) {
                bHasPort = true;
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new PhysicalPortEntry();
                copyPhysicalPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialnumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {
                      PhysicalPortEntry portListHead = tempAdapter.m_PhysicalPortList;
                      if (null == portListHead) {
                        tempAdapter.m_PhysicalPortList = dest;
                      }
                      else{		// Slot all ports by PortNumber to their list.
                    	  // Same ascending port-number ordering as the old-provider port list,
                    	  // with equal numbers kept in enumeration order.
                    	  if (portListHead.m_iPortNumber > dest.m_iPortNumber)
                    	  {
                            dest.next = portListHead;
                      		  tempAdapter.m_PhysicalPortList = dest;
                    	  }
                    	  else {
                            PhysicalPortEntry tempPortList = portListHead;
                            while (null != tempPortList.next) {
                              if (tempPortList.next.m_iPortNumber > dest.m_iPortNumber)
                        		  { 
                                dest.next = tempPortList.next;
                                break;
                              }
                              tempPortList  = tempPortList.next;
                            }
                            tempPortList.next = dest;
                          }
                      }
                      bFound = true;
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.
            }     // Physical Port Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
    		    logger.log(Level.SEVERE, "RenneMexPhysical_Port instances exception..." + e.getMessage());
    	    }

    	    // For the new provider, with no physical ports there is nothing to hang FC, iSCSI,
    	    // Ethernet or NPAR data on. The call ends here with adapters only.
    	    if (false == bHasPort) {
            logger.log(Level.INFO,  "No RenneMex Port found!");
            client.close();
            return retval;
    	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	// Gather up DCBX parameters into a map to associate with FC Ports on retrieval
      	HashMap<String, DCBXParamsResponse> DCBXResponseMap = new HashMap<String, DCBXParamsResponse>();
        // The DCBX map must be filled before the RenneMexFC_Port enumeration below, because each FC
        // port looks up its own instance id here. A duplicate InstanceID keeps the last instance
        // read.
        try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_DCBParams", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
            String delims = new String("=");
            String sInstanceId = null;

            while (instances.hasNext()) {
            	CIMInstance rp = (CIMInstance) instances.next();
              	CIMProperty cimProperty = rp.getProperty("InstanceID");
                // The map key is the InstanceID read with the "=" delimiter. FC ports below look
                // it up with new String(m_acInstanceId), so both must come out in the same form
                // for the parameters to attach.
                sInstanceId = getStringFromCIMProperty(delims, cimProperty);
                DCBXResponseMap.put(sInstanceId, GetPortDCBXParamsInfo(rp));
            }
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMex_FCPort_DCBParams instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexFC_Port", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            FCPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new FCPortEntry();
                copyFCPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                  // Used only as the DCBX map key.
                  String sInstanceId = new String(dest.m_acInstanceId);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          // FC ports hang off the physical port whose number equals their
                          // m_iPhyPortNumber, on the adapter with the same serial. An FC port that
                          // matches no physical port is dropped and does not set bHasFCPort.
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Add the DCBX parameters to the Port Instance
                            if (DCBXResponseMap.containsKey(sInstanceId)) {
                            	dest.m_DCBXParamsResponse = DCBXResponseMap.get(sInstanceId);
                            }
                            // Have port match.
                          	bHasFCPort = true;
                            FCPortEntry fcPortListHead = tempPort.m_FCPortList;
                            if (null == fcPortListHead) {
                          	 tempPort.m_FCPortList = dest;
                            }
                            else {
                          	  // FC port lists are appended in enumeration order, not sorted by
                          	  // number.
                          	  FCPortEntry tempFCPortList = fcPortListHead;
                          	  while (null != tempFCPortList.next) {
                                             tempFCPortList  = tempFCPortList.next;
                          	  }
                          	  tempFCPortList.next = dest;
                            }
                            bFound = true;
                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.
            }     		  // Fibre Channel Port Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMexFC_Port instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            ISCSIPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new ISCSIPortEntry();
                copyISCSIPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                    	  // Have port match.
                          	bHasISCSIPort = true;
                            ISCSIPortEntry iscsiPortListHead = tempPort.m_ISCSIPortList;
                            if (null == iscsiPortListHead) {
                          	  tempPort.m_ISCSIPortList = dest;
                            }
                            else {
                          	ISCSIPortEntry tempISCSIPortList = iscsiPortListHead;
                          	while (null != tempISCSIPortList.next) {
                                             tempISCSIPortList  = tempISCSIPortList.next;
                          	}
                          	tempISCSIPortList.next = dest;
                            }
                            bFound = true;

                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

            }         // iSCSI Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "QLogiciSCSI_Port instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
   	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }

       	 try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "QLogiciSCSI_Port_Config", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            ISCSIPortConfigEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new ISCSIPortConfigEntry();
                copyISCSIPortConfigInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Have port match.
                          	bHasISCSIPort = true;
                            ISCSIPortConfigEntry iscsiPortConfigListHead = tempPort.m_ISCSIPortConfigList;
                            if (null == iscsiPortConfigListHead) {
                          	tempPort.m_ISCSIPortConfigList = dest;
                            }
                            else {
                          	  ISCSIPortConfigEntry tempISCSIPortConfigList = iscsiPortConfigListHead;
                          	  while (null != tempISCSIPortConfigList.next) {
                                             tempISCSIPortConfigList  = tempISCSIPortConfigList.next;
                          	  }
                          	  tempISCSIPortConfigList.next = dest;
                            }
                            bFound = true;

                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

            }         // iSCSI Instances enumeration.
          instances.close();
        }  catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "QLogiciSCSI_Port_Config instances exception..." + e.getMessage());
  	    }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
       	 
       	try {
            CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort", "rennemex/cimv2");          	
            CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            NICPortEntry dest = null;
            while (instances.hasNext()) {
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new NICPortEntry();
                copyEthernetPortInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  String portSerial = new String(dest.m_acSerialNumber);
                    if (adapterSerial.equalsIgnoreCase(portSerial)) {

                      // Port match.
                      PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPort) && (!bFound)) {
                          if (tempPort.m_iPortNumber == dest.m_iPhyPortNumber) {
                            // Have port match.
                          	bHasEthernetPort = true;
                            NICPortEntry nicPortListHead = tempPort.m_NICPortList;
                            if (null == nicPortListHead) {
                          	  tempPort.m_NICPortList = dest;
                            }
                            else {
                          	  NICPortEntry tempNICPortList = nicPortListHead;
                          	  while (null != tempNICPortList.next) {
                                tempNICPortList  = tempNICPortList.next;
                          	  }
                          	  tempNICPortList.next = dest;
                            }
                            bFound = true;
                          }
                        tempPort  = tempPort.next;
                      }     // Port list traversal
                    }
                  tempAdapter  = tempAdapter.next;
                }         // Adapter list traversal.

              }         // Ethernet Port enumeration.
            instances.close();
         }  
         catch(WBEMException e) {
  		    logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort instances exception..." + e.getMessage());
  	    }

        // Targets are read before LUNs because LUNs are found through the target lists built in
        // this stage.
        if (bHasFCPort) {
      	  // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	  client.close();
    	    	  client = getWBEMClient(host);
    	    	  if (null == client) {
    	    		  logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		  return (null);
    	    	  }	    		
            }
            try {
                CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_Target", "rennemex/cimv2");          	
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                FCPortTargetEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = (CIMInstance) instances.next();
                    dest = new FCPortTargetEntry();
                    copyFCPortTargetInstance(rp, dest);

                    // Now link them in.
                    boolean bFound = false;
                    // A target is matched only by its FC port instance id, searched across all
                    // adapters and physical ports. The first FC port with that id takes the target
                    // and the search stops.
                    String newFcPortInstanceId = new String(dest.m_acFcPortInstanceId);
                    AdapterEntry tempAdapter = listHead;
                    while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          FCPortEntry tempFCPort = tempPhyPort.m_FCPortList;
                          while ((null != tempFCPort) && (!bFound)) {
                        	  String FCPortInstanceId = new String(tempFCPort.m_acInstanceId);
                        	  if (FCPortInstanceId.equalsIgnoreCase(newFcPortInstanceId)) {
                        		  // Have match.
                        		  // Fan it into this port.
                        		  FCPortTargetEntry fcTargetListHead = tempFCPort.m_FCTargetList;
                        		  if (null == fcTargetListHead) {
                        			  tempFCPort.m_FCTargetList = dest;
                        		  }
                        		  else {
                        			  FCPortTargetEntry tempFcTargetList = fcTargetListHead;
                        			  while (null != tempFcTargetList.next) {
                        				  tempFcTargetList  = tempFcTargetList.next;
                        			  	}
                        			tempFcTargetList.next = dest;
                        		  }
                        		  bFound = true;
                        	  }
                        	  tempFCPort  = tempFCPort.next;
                          }	 // FCPort list traversal
                        tempPhyPort  = tempPhyPort.next;
                      }      // Physical Port list traversal
                      tempAdapter  = tempAdapter.next;
                    }        // Adapter list traversal.
                  }          // FCPort Target instance enumeration.
                instances.close();
            } catch(WBEMException e) {
        	    logger.log(Level.SEVERE, "RenneMex_FCPort_Target instances exception..." + e.getMessage());
            }

    	    // ESXi 6.5: get a fresh client before the next enumeration.
    	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }

            try {
                CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_FCPort_Target_LUN", "rennemex/cimv2");          	
                CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                FCPortLUNEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = (CIMInstance) instances.next();
                    dest = new FCPortLUNEntry();
                    copyFCPortLUNInstance(rp, dest);

                	// Now link them in.
                  String newFcPortInstanceId = new String(dest.m_acFcPortInstanceId);
                  // A LUN needs both its FC port instance id and its target instance id to match.
                  // A LUN whose target was not attached above is dropped.
                  String newFcPortTargetInstanceId = new String(dest.m_acFcPortTargetInstanceId);
                  AdapterEntry tempAdapter = listHead;
                  // These loops have no early exit, so the whole adapter, port and target tree is
                  // walked for every LUN.
                  while (null != tempAdapter) {
                     // Port match.
                    PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                    while (null != tempPhyPort) {
                       FCPortEntry tempFCPort = tempPhyPort.m_FCPortList;
                       while (null != tempFCPort) {
                    	  String FCPortInstanceId = new String(tempFCPort.m_acInstanceId);
                    	  if (FCPortInstanceId.equalsIgnoreCase(newFcPortInstanceId)) {
                    		  FCPortTargetEntry tempTarget = tempFCPort.m_FCTargetList;
                    		  while (null != tempTarget) {
                    			  String targetInstanceId = new String(tempTarget.m_acInstanceId);
                    			  if (targetInstanceId.equalsIgnoreCase(newFcPortTargetInstanceId)) {
                    				  // Have match.
                    				  // Fan it into this port.
                    				  FCPortLUNEntry targetLUNListHead = tempTarget.m_TargetLUNList;
                    				  if (null == targetLUNListHead) {
                    					  tempTarget.m_TargetLUNList = dest;
                    				  }
                    				  else {
                    					  FCPortLUNEntry tempTargetLUNList = targetLUNListHead;
                    					  while (null != tempTargetLUNList.next) {
                    						  tempTargetLUNList  = tempTargetLUNList.next;
                    					  }
                    					  tempTargetLUNList.next = dest;
                    				  }
                                }
                                   tempTarget  = tempTarget.next;
                    		  } // end target loop                    		 
                    	  }	 // FC Port match.
                    	  tempFCPort  = tempFCPort.next;
                       }      // FC Port list traversal.
                    tempPhyPort  = tempPhyPort.next;
                   }        // Physical Port list traversal
                 tempAdapter  = tempAdapter.next;
                 }       // Adapter list traversal
                }         // LUN instances enumeration.
                instances.close();
            } catch(WBEMException e) {
                logger.log(Level.SEVERE, "RenneMex_FCPort_Target_LUN instances exception..." + e.getMessage());
            }                    	
        }		// has a FC Port...                        	 

        if (bHasISCSIPort) {
      	  // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_iSCSI_Target", "rennemex/cimv2");        	
              CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
          
              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                ISCSIPortTargetEntry dest = null;
                while (instances.hasNext()) {
                    CIMInstance rp = (CIMInstance) instances.next();
                    dest = new ISCSIPortTargetEntry();
                    copyISCSIPortTargetInstance(rp, dest);

                    // Now link them in.
                    boolean bFound = false;
                    // An iSCSI target is matched only by its iSCSI port instance id. The first
                    // matching port takes it.
                    String newISCSIPortInstanceId = new String(dest.m_acISCSIPortInstanceId);
                    AdapterEntry tempAdapter = listHead;
                    while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          ISCSIPortEntry tempISCSIPort = tempPhyPort.m_ISCSIPortList;
                          while ((null != tempISCSIPort) && (!bFound)) {
                      	    String ISCSIPortInstanceId = new String(tempISCSIPort.m_acInstanceId);
                      	    if (ISCSIPortInstanceId.equalsIgnoreCase(newISCSIPortInstanceId)) {
                      		    // Have match.
                      		    // Fan it into this port.
                      		    ISCSIPortTargetEntry iscsiTargetListHead = tempISCSIPort.m_ISCSITargetList;
                      		    if (null == iscsiTargetListHead) {
                      			    tempISCSIPort.m_ISCSITargetList = dest;
                      		    }
                      		    else {
                      		        ISCSIPortTargetEntry tempISCSITargetList = iscsiTargetListHead;
                      		        while (null != tempISCSITargetList.next) {
                      				    tempISCSITargetList  = tempISCSITargetList.next;
                      		        }
                      		        tempISCSITargetList.next = dest;
                            }
                      		  bFound = true;
                          }
                      	  tempISCSIPort  = tempISCSIPort.next;
                        }	// ISCSI Port list traversal
                      tempPhyPort  = tempPhyPort.next;
                    }      // Physical Port list traversal
                  tempAdapter  = tempAdapter.next;
                  }        // Adapter list traversal.
                }            // Port Target instance enumeration.
              instances.close();
          } catch(WBEMException e) {
          	logger.log(Level.SEVERE, "RenneMex_iSCSI_Target instances exception..." + e.getMessage());
          }

    	  // ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
          try {
              CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMex_iSCSI_Target_LUN", "rennemex/cimv2");          	
              CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

              // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
              ISCSIPortLUNEntry dest = null;
              while (instances.hasNext()) {
                  CIMInstance rp = (CIMInstance) instances.next();
                  dest = new ISCSIPortLUNEntry();
                  copyISCSIPortLUNInstance(rp, dest);

                  // Now link them in.
                  boolean bFound = false;
                  String newISCSIPortInstanceId = new String(dest.m_acISCSIPortInstanceId);
                  // An iSCSI LUN needs both its port and its target instance id to match. The
                  // first match takes it and the search stops.
                  String newISCSIPortTargetInstanceId = new String(dest.m_acISCSIPortTargetInstanceId);
                  AdapterEntry tempAdapter = listHead;
                  while ((null != tempAdapter) && (!bFound)) {
                      // Port match.
                      PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                      while ((null != tempPhyPort) && (!bFound)) {
                          ISCSIPortEntry tempISCSIPort = tempPhyPort.m_ISCSIPortList;
                          while ((null != tempISCSIPort) && (!bFound)) {
                      	    String ISCSIPortInstanceId = new String(tempISCSIPort.m_acInstanceId);
                      	    if (ISCSIPortInstanceId.equalsIgnoreCase(newISCSIPortInstanceId)) {
                      		    ISCSIPortTargetEntry tempTarget = tempISCSIPort.m_ISCSITargetList;
                      		    while ((null != tempTarget) && (!bFound)) {
                      			    String targetInstanceId = new String(tempTarget.m_acInstanceId);
                      			    if (targetInstanceId.equalsIgnoreCase(newISCSIPortTargetInstanceId)) {
                      				    // Have match.
                      				    // Fan it into this target.
                      				    ISCSIPortLUNEntry targetLUNListHead = tempTarget.m_TargetLUNList;
                      				    if (null == targetLUNListHead) {
                      					    tempTarget.m_TargetLUNList = dest;
                      				    }
                      				    else {
                          						ISCSIPortLUNEntry tempTargetLUNList = targetLUNListHead;
                          						while (null != tempTargetLUNList.next) {
                          							tempTargetLUNList  = tempTargetLUNList.next;
                          						}
                          						tempTargetLUNList.next = dest;
                      				    }
                      				    bFound = true;
                                  }
                                  tempTarget  = tempTarget.next;
                      		  }     // iSCSI Port Target list traversal
                        	  }	 // ISCSI Port match.
                      	  tempISCSIPort  = tempISCSIPort.next;
                        }	// ISCSI Port list traversal
                      tempPhyPort  = tempPhyPort.next;
                    }      // Physical Port list traversal
                  tempAdapter  = tempAdapter.next;
                  }        // Adapter list traversal
                }            // LUN instances enumeration.
              instances.close();
          } catch(WBEMException e) {
          	logger.log(Level.SEVERE, "RenneMex_iSCSI_Target_LUN instances exception..." + e.getMessage());
          }                    	
        }		// has a ISCSI Port...                        	 

        if (bHasEthernetPort) {
       	 // ESXi 6.5: get a fresh client before the next enumeration.
      	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
           // Set for any PF instance returned, attached or not. It gates the VF and VP stages.
           boolean bHasSriovPF = false;
           try {
               CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_PhysicalFunction", "rennemex/cimv2");          	
               CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

               // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
               SriovNicPfEntry dest = null;
               while (instances.hasNext()) {
                   bHasSriovPF = true;
                   CIMInstance rp = (CIMInstance) instances.next();
                   dest = new SriovNicPfEntry();
                   copySriovNicPfInstance(rp, dest);

                   // Link the PF instance into the NIC_Port.
                   boolean bFound = false;
                   // A PF is matched to the NIC port whose instance id equals the PF's own
                   // instance id, not to a separate parent key.
                   String newPfInstanceId = new String(dest.m_acInstanceId);
                   AdapterEntry tempAdapter = listHead;
                   while ((null != tempAdapter) && (!bFound)) {
                       // NIC match.
                       PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                       while ((null != tempPort) && (!bFound)) {
                       	// Port match.
 		   		   		   NICPortEntry tempNicPort = tempPort.m_NICPortList;
 		   						 while ((null != tempNicPort) && (!bFound)) {
 		   		   		  String tempNicPortInstanceId = new String(tempNicPort.m_acInstanceId);
 		   		   		  if (tempNicPortInstanceId.equalsIgnoreCase(newPfInstanceId)) {
 		   		   			  // Have port match.
 		   		   			  tempNicPort.m_NICPortSriovPF = dest;
 		   		   			  bFound = true;
 		   		   		  }
 		   		   		// The cursor advances only when nothing was found, so it stays on the
 		   		   		// match and the enclosing loops exit on bFound.
 		   		   		if (!bFound)
 		   		   			tempNicPort  = tempNicPort.next;
 		   			  }	 // NIC port match.
                   	if (!bFound)
                   		tempPort  = tempPort.next;
                }      // Physical Port list traversal
                if (!bFound)
                	tempAdapter  = tempAdapter.next;
               }        // Adapter list traversal
              }            // SR-IOV NIC PF instances enumeration.
              instances.close();
           } catch(WBEMException e) {
           	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_PhysicalFunction..." + e.getMessage());
           }                    	
           if (bHasSriovPF) {
          	// ESXi 6.5: get a fresh client before the next enumeration.
         	    if (needToGetNewTokens) {
        	    	client.close();
        	    	client = getWBEMClient(host);
        	    	if (null == client) {
        	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
        	    		return (null);
        	    	}	    		
        	    }
               try {
                   CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualFunction", "rennemex/cimv2");          	
                   CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
                   // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                   SriovNicVfEntry dest = null;
                   while (instances.hasNext()) {
                       CIMInstance rp = (CIMInstance) instances.next();
                       dest = new SriovNicVfEntry();
                       copySriovNicVfInstance(rp, dest);

                       String delims = new  String ("=");
                       CIMProperty cimProperty = rp.getProperty("PFInstanceID");
                       // The VF's parent is named by its PFInstanceID property. It is compared
                       // with the m_acInstanceId of PFs attached in the stage above, so that stage
                       // must run first.
                       String vfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);                		

                       // Link the VF to its parent PF. Start searching by parent instance id.
                       boolean bFound = false;
                       AdapterEntry tempAdapter = listHead;
                       while ((null != tempAdapter) && (!bFound)) {
                         PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                         while ((null != tempPort) && (!bFound)) {
                       	   // Port match.
                       	   NICPortEntry tempNicPort = tempPort.m_NICPortList;
                       	   while ((null != tempNicPort) && (!bFound)) {
                       	       // NIC ports without a PF are skipped. A VF whose parent PF was not
                       	       // attached is dropped.
                       	       if (null != tempNicPort.m_NICPortSriovPF) {
                		  		     String tempPFInstanceId = new String(tempNicPort.m_NICPortSriovPF.m_acInstanceId);
                		   		if (tempPFInstanceId.equalsIgnoreCase(vfParentInstanceId)) {
                			  		   bFound = true;  // Have port match.
                			  		   SriovNicPfEntry pfEntry = tempNicPort.m_NICPortSriovPF;
                					  		   if (null == pfEntry.m_VFList) {
                					  				pfEntry.m_VFList = dest;
                					  		   }
                					  		   else {
                					  				SriovNicVfEntry tempVFList = pfEntry.m_VFList;
                					  				while (null != tempVFList.next) {
                					  					tempVFList  = tempVFList.next;
                					  				}
                					  				tempVFList.next = dest;
                					  		   }
                				  		  }
                			  	   }

                                if (!bFound)
                           		   tempNicPort  = tempNicPort.next;

                           				  }	 // NIC port match.
                           	if (!bFound)
                           		tempPort  = tempPort.next;
                        }      // Physical Port list traversal
                        if (!bFound)
                        	tempAdapter  = tempAdapter.next;
                       }        // Adapter list traversal
                     }            // RennemexSriovNic_VF instances enumeration.
                   instances.close();
               } catch(WBEMException e) {
               	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction..." + e.getMessage());
               }                    	

       	    	// ESXi 6.5: get a fresh client before the next enumeration.
     	    if (needToGetNewTokens) {
    	    	client.close();
    	    	client = getWBEMClient(host);
    	    	if (null == client) {
    	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    	    		return (null);
    	    	}	    		
    	    }
               try {
                   CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_EthernetPort_VirtualPort", "rennemex/cimv2");          	
                   CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

                   // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
                   SriovNicVpEntry dest = null;
                   while (instances.hasNext()) {
                       CIMInstance rp = (CIMInstance) instances.next();
                       dest = new SriovNicVpEntry();
                       copySriovNicVpInstance(rp, dest);

                       String delims = new  String ("=");
                       CIMProperty cimProperty = rp.getProperty("PFInstanceID");
                       // Both parent ids are read for each VP. The VF id decides whether the VP
                       // goes under the PF itself or under one of its VFs.
                       String pfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);

                       cimProperty = rp.getProperty("VFInstanceID");
                       String vfParentInstanceId = getStringFromCIMProperty(delims, cimProperty);                		

                       // Link the VP to its parent PF / VF. Start searching by parent instance id.
                       boolean bFound = false;
                       AdapterEntry tempAdapter = listHead;
                       while ((null != tempAdapter) && (!bFound)) {
                         PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                         while ((null != tempPort) && (!bFound)) {
                       	   // Port match.
                       	   NICPortEntry tempNicPort = tempPort.m_NICPortList;
                       	   while ((null != tempNicPort) && (!bFound)) {
                       	       if (null != tempNicPort.m_NICPortSriovPF) {
                       	    	    SriovNicPfEntry pfEntry = tempNicPort.m_NICPortSriovPF;
                		  		     String tempPFInstanceId = new String(pfEntry.m_acInstanceId);
                                   // A VP with an empty PFInstanceID is never attached.
                                   if (!pfParentInstanceId.isEmpty()) {
                		  		     if (tempPFInstanceId.equalsIgnoreCase(pfParentInstanceId)) {
                			  		   		// Have NIC PF match. If VF is not present...
                                       if (vfParentInstanceId.isEmpty()) {
                                    	   	   bFound = true;
                					  		   		if (null == pfEntry.m_VPortList) {
                					  				 pfEntry.m_VPortList = dest;
                					  		   		}
                					  		   		else {
                					  				 SriovNicVpEntry tempVPList = pfEntry.m_VPortList;
                					  				 while (null != tempVPList.next) {
                					  					tempVPList  = tempVPList.next;
                					  				 }
                					  				 tempVPList.next = dest;
                					  		   		}
                                       }
                            			   else {
                            		   		     SriovNicVfEntry tempVf = pfEntry.m_VFList;
                            		   		     // If no VF in this PF matches, bFound stays false
                            		   		     // and the search goes on to later NIC ports.
                            		   		     while ((null != tempVf) && (!bFound)) {
                				  				       String tempVfInstanceId = new String(tempVf.m_acInstanceId);
                				  				       if (tempVfInstanceId.equalsIgnoreCase(vfParentInstanceId)) {
                					  		   		          bFound = true;
                            					  		   	  if (null == tempVf.m_VPortList) {
                					  				 	             tempVf.m_VPortList = dest;
                					  		   		          }
                					  		   		          else {
                					  				        	 SriovNicVpEntry tempVPList = tempVf.m_VPortList;
                					  				        	 while (null != tempVPList.next) {
                					  				        		tempVPList  = tempVPList.next;
                					  				        	 }
                					  				             tempVPList.next = dest;
                					  		   		          }
                				  			   		     }
                				  			   		     if (!bFound)
                				  			   		    	 tempVf  = tempVf.next;
                                              }
                            			   }
                              	   }
                			  	   }
                				 }
                                  if (!bFound)
                           		     tempNicPort  = tempNicPort.next;
                              }	 // NIC port match.
                           	if (!bFound)
                           		tempPort  = tempPort.next;
                           }      // Physical Port list traversal
                           if (!bFound)
                        	    tempAdapter  = tempAdapter.next;
                       }        // Adapter list traversal
                     }            // RennemexSriovNic_VP instances enumeration.
                   instances.close();
               } catch(WBEMException e) {
               	logger.log(Level.SEVERE, "RenneMexNIC_EthernetPort_VirtualFunction..." + e.getMessage());
               }                    	
           }		// has an SR-IOV capable PF...                        	 
        }		// has an Ethernet Port...                        	 
      }		    // new providers
    
	    // Only the old-provider path can reach here without ports, since the new-provider path
	    // already returned on that. NPAR entries need ports to attach to.
	    if (!bHasPort) {
	    	client.close();
	    	return retval;
	    }

    	// ESXi 6.5: get a fresh client before the next enumeration.
  	    if (needToGetNewTokens) {
	    	client.close();
	    	client = getWBEMClient(host);
	    	if (null == client) {
	    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
	    		return (null);
	    	}	    		
        }
      boolean bHasNPAR = false;

	  try {
	    CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARConfiguration", "rennemex/cimv2");          	
	    CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

            // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
            NparAdapterEntry dest = null;
            while (instances.hasNext()) {
                // Set for any NPAR instance returned, attached or not. It gates the eSwitch stage.
                bHasNPAR = true;
                CIMInstance rp = (CIMInstance) instances.next();
                dest = new NparAdapterEntry();
                copyNPARInstance(rp, dest);

                // Now link them in.
                boolean bFound = false;
                AdapterEntry tempAdapter = listHead;
                while ((null != tempAdapter) && (!bFound)) {
                  String adapterSerial = new String(tempAdapter.m_acAdapterSerial);
                  // NPAR entries are matched by adapter serial and port number. The old provider
                  // attaches them to PortEntry lists and the new provider to PhysicalPortEntry
                  // lists.
                  String nparSerial = new String(dest.m_AdapterSerial);
                    if (adapterSerial.equalsIgnoreCase(nparSerial)) {

                      if (bOldProvider) {
                    	  PortEntry tempPort = tempAdapter.m_PortList;
                          while ((null != tempPort) && (!bFound)) {
                        	  if (tempPort.m_iPortNumber == dest.m_PortNumber) {
                        		  // Have port match.
                        		  NparAdapterEntry nparListHead = tempPort.m_NparPortList;
                        		  if (null == nparListHead) {
                        			  tempPort.m_NparPortList = dest;
                        		  }
                        		  else {
                        			  NparAdapterEntry tempNparList = nparListHead;
                        			  while (null != tempNparList.next) {
                        				  tempNparList  = tempNparList.next;
                        			  }
                        			  // NPAR lists are appended in enumeration order.
                        			  tempNparList.next = dest;
                        		  }
                                  bFound = true;
                        	  }
                             // This loop advances even after a match, but the bFound test in the
                             // loop condition stops it right after.
                             tempPort  = tempPort.next;
                          }         // Port list traversal
                      }
                      else {
                    	  PhysicalPortEntry tempPort = tempAdapter.m_PhysicalPortList;
                          while ((null != tempPort) && (!bFound)) {
          	        	 if (tempPort.m_iPortNumber == dest.m_PortNumber) {
          	        		 // Have port match.
          	        		 NparAdapterEntry nparListHead = tempPort.m_NparPortList;
          	        		 if (null == nparListHead) {
          	        			 tempPort.m_NparPortList = dest;
          	        		 }
          	        		 else {
          	        		     NparAdapterEntry tempNparList = nparListHead;
          	        		     while (null != tempNparList.next) {
          	        			   tempNparList  = tempNparList.next;
          	        		     }
          	        		     tempNparList.next = dest;
          	        		 }
          	        		 bFound = true;
          	        	 }
          	        	 // Move on to the next if we didn't find a match for the port/function...
          	        	 if (!bFound)
          	               tempPort  = tempPort.next;
                          }         // Physical Port list traversal
                      }		// new provider physical port dig out.
                  }           // Adapter match
                  
                  if (!bFound)
                    tempAdapter  = tempAdapter.next;
                }     // Adapter list traversal.
            }         // NPAR Instances enumeration.
            instances.close();
	  } catch(WBEMException e) {
        logger.log(Level.SEVERE, "RenneMexNIC_NPARConfiguration instances exception..." + e.getMessage());
      }

    // eSwitch configuration and statistics are copied into existing NPAR entries rather than
    // creating entries of their own. Without NPAR there is nothing to fill, so the call ends.
    if (!bHasNPAR) {
    	client.close();
    	return retval;  
    }

    // ESXi 6.5: get a fresh client before the next enumeration.
    if (needToGetNewTokens) {
    	client.close();
    	client = getWBEMClient(host);
    	if (null == client) {
    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    		return (null);
    	}	    		
    }
      
    boolean bHasESwitch = false;

    try {
      CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARESwitchConfiguration", "rennemex/cimv2");          	
      CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);
      while (instances.hasNext()) {
    	bHasESwitch = true;
        CIMInstance rp = (CIMInstance) instances.next();

        // Get the CIM Instance key values out for parent check and assignment.
        String delims = new  String ("=");
        // eSwitch instances create no entries. Each is copied into the NPAR entry with the same
        // adapter serial, port number and PCI function id. One with no such entry is dropped.
        CIMProperty cimProperty = rp.getProperty("AdapterSerialNumber");
        String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("PortNumber");
        int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("FunctionID");
        int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);
        
        // Now walk up the top of the list to find the parent and assign to it.
        boolean bFound = false;
        AdapterEntry tempAdapter = listHead;
        while ((null != tempAdapter) && (!bFound)) {
          String tempAdapterSerial = new String(tempAdapter.m_acAdapterSerial);
          if (AdapterSerialNumber.equalsIgnoreCase(tempAdapterSerial)) {
              if (bOldProvider) {
            	  PortEntry tempPort = tempAdapter.m_PortList;
                  while ((null != tempPort) && (!bFound)) {
                	  if (tempPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  // Fan it into this port's eSwitch list.
                		  NparAdapterEntry tempNpar = tempPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  // The NPAR entry's m_PCIFunctionId is compared with the instance's
                			  // FunctionID property.
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
                				  
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchInstance(rp, tempNpar);
        		                  bFound = true;
                			  }
                			  tempNpar  = tempNpar.next;
                		  }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPort  = tempPort.next;
                  }         // Port list traversal
              }
              else {
            	  PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                  while ((null != tempPhyPort) && (!bFound)) {
                	  if (tempPhyPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  // Fan it into this port's eSwitch list.
                		  NparAdapterEntry tempNpar = tempPhyPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
                				  
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchInstance(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                		  }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPhyPort  = tempPhyPort.next;
                  }         // Physical Port list traversal
              }		// Retrieve from old provider or new?
          }           // Adapter match
          
          if (!bFound)
            tempAdapter  = tempAdapter.next;
        }     // Adapter list traversal.
      }         // E-Switch Instances enumeration.
      instances.close();
    } catch(WBEMException e) {
        logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchConfiguration instances exception..." + e.getMessage());
    }

    // Statistics are read only when at least one eSwitch instance was returned, whether or not it
    // was attached.
    if (!bHasESwitch) {
    	client.close();
      return retval;  
    }

    // ESXi 6.5: get a fresh client before the next enumeration.
    if (needToGetNewTokens) {
    	client.close();
    	client = getWBEMClient(host);
    	if (null == client) {
    		logger.log(Level.SEVERE, "Severe Error: GetAdapterList cannot create Client from IpAddress/sessionId Id/urlStr: " + sessionId + " - " + morStr    				+ " - " + urlStr);
    		return (null);
    	}	    		
    }

    // Now, add the statistics for the NPAR eSwitch by enumerating all CIM Instances.
    try {
      // Statistics use the same three keys as the eSwitch configuration and land in the same NPAR
      // entry. A statistics instance with no matching NPAR function is dropped.
      CIMObjectPath ObjectPath = getMyCIMObjectPath(sessionId, morStr, urlStr, "RenneMexNIC_NPARESwitchPortStatistics", "rennemex/cimv2");          	
      CloseableIterator<CIMInstance> instances = client.enumerateInstances(ObjectPath, false, false, false, null);

      // Walk the list and add into Adapter Entries, linking the new ones into the AdapterList.
      while (instances.hasNext()) {
        CIMInstance rp = (CIMInstance) instances.next();

        // Get the CIM Instance key values out for parent check and assignment.
        String delims = new  String ("=");
        CIMProperty cimProperty = rp.getProperty("AdapterSerialNumber");
        String AdapterSerialNumber = getStringFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("PortNumber");
        int PortNumber = getIntegerFromCIMProperty(delims, cimProperty);
        
        cimProperty = rp.getProperty("FunctionID");
        int FunctionID = getIntegerFromCIMProperty(delims, cimProperty);
        
        // Now walk up the top of the list to find the parent and assign to it.
        boolean bFound = false;
        AdapterEntry tempAdapter = listHead;
        while ((null != tempAdapter) && (!bFound)) {
          String tempAdapterSerial = new String(tempAdapter.m_acAdapterSerial);
          if (AdapterSerialNumber.equalsIgnoreCase(tempAdapterSerial)) {

              if (bOldProvider) {
            	  PortEntry tempPort = tempAdapter.m_PortList;
                  while ((null != tempPort) && (!bFound)) {
                	  if (tempPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  NparAdapterEntry tempNpar = tempPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchStatistics(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                          }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPort  = tempPort.next;
                    }         // Port list traversal
              }
              else {
            	  PhysicalPortEntry tempPhyPort = tempAdapter.m_PhysicalPortList;
                  while ((null != tempPhyPort) && (!bFound)) {
                	  if (tempPhyPort.m_iPortNumber == PortNumber) {
                		  // Have port match.
                		  NparAdapterEntry tempNpar = tempPhyPort.m_NparPortList;
                		  while ((null != tempNpar) && (!bFound)) {
                			  if (tempNpar.m_PCIFunctionId == FunctionID) {
        	                      // Have function so now copy item into Adapter Entry.
        		                  copyESwitchStatistics(rp, tempNpar);
        		                  bFound = true;
                			  }
                          	  if (!bFound)
                                tempNpar  = tempNpar.next;
                          }         // NPAR Port list traversal
                      }
                      if (!bFound)
                        tempPhyPort  = tempPhyPort.next;
                    }         // Physical Port list traversal
              }
          }           // Adapter match
          
          if (!bFound)
            tempAdapter  = tempAdapter.next;
        }     // Adapter list traversal.

      }         // Statistics Instances enumeration.
      instances.close();
    } catch(WBEMException e) {
    	logger.log(Level.SEVERE, "RenneMexNIC_NPARESwitchPortStatistics exception..." + e.getMessage());
    }

    // Clean up, return retval...
    if (null != client) {
    		client.close();
    }
    
    // The result is adapters, then physical ports, then FC, iSCSI and NIC ports with their
    // targets, LUNs and SR-IOV functions, plus NPAR entries carrying eSwitch data. The old
    // provider gives adapters, ports and NPAR only.
    return retval;
}
}
