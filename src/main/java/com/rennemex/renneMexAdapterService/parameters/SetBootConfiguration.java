/*
 * Public fields only: one String id, ten ints and four more Strings. In a new instance the ints
 * are 0 and the Strings null.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * FC boot settings sent by the UI. Every string is read, so none may be left null.
 */
public class SetBootConfiguration {
    public int iProtocolType;
    public String acInstanceId;
    public int iPortNumber;
    public int iEnableBios;
    public int iEnableSelectableBoot;
    public int iEnableFabricAssignBootLun;
    public int iPrimaryBootLun;
    public int iAlternate1BootLun;
    public int iAlternate2BootLun;
    public int iAlternate3BootLun;
    public String acPrimaryBoot;
    public String acAlternateBoot1;
    public String acAlternateBoot2;
    public String acAlternateBoot3;

    public SetBootConfiguration() {}
}
