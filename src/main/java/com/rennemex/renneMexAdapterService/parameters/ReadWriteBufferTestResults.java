/*
 * Holds only an array of ReadWriteBufferTestTargetResult entries, in the order the caller stores
 * them.
 */
package com.rennemex.renneMexAdapterService.parameters;

/**
 * One entry per target tested; a new instance has a null array.
 */
public class ReadWriteBufferTestResults {
    public ReadWriteBufferTestTargetResult[] value;

    public ReadWriteBufferTestResults() {}
}
