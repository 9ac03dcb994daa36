/*
 * GWT-serializable result pairing an integer result code with the NIC port data sent back with it.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.renneMexAdapterService.model.port.NICPortData;

public class SetNicPortParametersResult implements IsSerializable {
  public int m_iResult;
  public NICPortData m_NICPortData;
}
