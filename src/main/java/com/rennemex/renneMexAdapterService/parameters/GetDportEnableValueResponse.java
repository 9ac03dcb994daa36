/*
 * Carries an int status and a long value; both are 0 in a new instance.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class GetDportEnableValueResponse {
    public int iStatus;
    public long m_uNVRAMVarEnableDPort;

    public GetDportEnableValueResponse() {}
}
