/*
 * Adds one String to NicMiniDumpResult's fields; it is null in a new instance.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * A minidump result that also carries the file data Base64-encoded.
 */
public class FCoEMiniDumpResult extends NicMiniDumpResult {
    public String miniDumpFileDataAsString;

    public FCoEMiniDumpResult() {}
}
