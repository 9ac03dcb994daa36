/*
 * Carries a status, a buffer size held as a string, a file name and the dump's raw bytes.
 */
package com.rennemex.renneMexAdapterService.parameters;

public class NicMiniDumpResult {
  public int status;
  public String m_uTotalImageBufferSize;
  public String m_sMiniDumpFileName;
  public byte[] miniDumpFileData;

  public NicMiniDumpResult() {}
}
