package com.rennemex.renneMexAdapterService.parameters;

/**
 * Element type of the NicPartCfg arrays; no member is used.
 */
public class PartPortCfg {
}
