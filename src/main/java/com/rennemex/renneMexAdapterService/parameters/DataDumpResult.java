/*
 * Plain holder: a new instance has status 0 and a null size string, name and data, all for the
 * caller to fill in.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * A capture or dump file read back from the host. The buffer size is held as a String.
 */
public class DataDumpResult {
    public int status;
    public String totalImageBufferSize;
    public String fileName;
    public byte[] dumpData;

    public DataDumpResult() {}
}
