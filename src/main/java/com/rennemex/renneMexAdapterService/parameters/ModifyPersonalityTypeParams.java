/*
 * Request holder for an instance id, a port number and a personality type; all are null or 0 in a
 * new instance.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class ModifyPersonalityTypeParams {
    public String instanceId;

    public int iPortNumber;
    public int iPersonalityType;

    public ModifyPersonalityTypeParams() {}
}
