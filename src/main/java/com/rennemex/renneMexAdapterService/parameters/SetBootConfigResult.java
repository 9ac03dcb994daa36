/*
 * Pairs an int result code with an FCPortData object, as plain public fields with no constructor
 * logic.
 */
package com.rennemex.renneMexAdapterService.parameters;

import com.rennemex.renneMexAdapterService.model.port.FCPortData;

/**
 * A new instance has a zero result and null port data.
 */
public class SetBootConfigResult {
    public int m_iResult;
    public FCPortData m_FCPortData;
}
