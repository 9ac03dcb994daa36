/*
 * Public fields only. A new instance has instanceId and the three arrays null and every int at 0;
 * acHost is a char array, while the other two arrays hold ints.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * Diagnostic test settings sent by the UI. The arrays may be null or short; the provider pads them.
 */
public class FCDiagnosticsParameters {
    public String instanceId;

    public int iAdapterNumber;
    public int iPortNumber;
    public int iNumberOfTest;
    public int iTestContinuous;
    public int iStopOnError;
    public int iStart;
    public int iSeconds;
    public int iReserved;
    public int[] acTestPattern;
    public char[] acHost;
    public int[] acReserved;

    public FCDiagnosticsParameters() {}
}
