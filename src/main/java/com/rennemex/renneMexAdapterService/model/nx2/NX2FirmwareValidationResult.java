package com.rennemex.renneMexAdapterService.model.nx2;

/**
 * Named only by NX2AdapterService, which nothing implements; no member is used.
 */
public class NX2FirmwareValidationResult {
}
