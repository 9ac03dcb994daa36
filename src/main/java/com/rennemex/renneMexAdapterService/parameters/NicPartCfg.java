/*
 * Groups NIC partition settings: flags, arrays of port and function settings, and integer feature
 * switches.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class NicPartCfg {
  public int flags;
  public PartPortCfg[] portCfg;
  public PartFuncCfg[] funcCfg;
  public PartPortCfg[] portCfg2;
  public int preventFCoE;
  public int sriov;
  public int sriovSupported;
  public int preventiSCSI;
}
