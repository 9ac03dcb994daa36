package com.rennemex.RenneMexAdapterVIPlugIn.server;
import com.rennemex.RenneMexAdapterVIPlugIn.client.RenneMexAdapterService;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.FCPortEntry;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicMiniDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.NicPhantomCoreDumpResponse;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpRequest;
import com.rennemex.RenneMexAdapterVIPlugIn.client.rpc.iSCSIMiniDumpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;

public class RenneMexAdapterServiceImpl extends AdapterServiceImplBase implements RenneMexAdapterService
{
	/**
	 * Resolves a dump file name under the web application's "minidump" directory.
	 */
	private File getMiniDumpFile(String fileName) throws IOException
	{
		File baseDir = new File(getServletContext().getRealPath("/") + "minidump");
		File file = new File(baseDir.getPath() + System.getProperty("file.separator") + fileName);
		// The trailing separator keeps a sibling directory such as "minidump2" from passing the
		// prefix test.
		String basePath = baseDir.getCanonicalPath() + File.separator;
		// Rejects any name whose resolved path leaves the minidump directory, so a name such as
		// "../x" or an absolute path fails with IOException and nothing is created.
		if (!file.getCanonicalPath().startsWith(basePath))
		{
			throw new IOException("Invalid minidump file name: " + fileName);
		}
		return file;
	}

	/**
	 * Writes the firmware dump to the file named in res, chunk by chunk; the caller must have set
	 * m_uTotalImageBufferSize and m_sMiniDumpFileName first.
	 */
	private void RetrieveNicMiniDumpInfo(WBEMClient client, CIMInstance rp, NicMiniDumpResponse res)
	{
		// Minidump buff from the WBEM starts from 0 to m_uTotalImageBufferSize
		int			trip = 0;		// Trip count
		int			uPendingBufferSize = 0;

		// A zero or negative total means there is nothing to fetch, so no file is created and
		// status is left unchanged.
		if (res.m_uTotalImageBufferSize <= 0)
		{
			logger.log(Level.SEVERE, "RetrieveFCoEMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}

		FileOutputStream fos = null;
		try
		{
			File file = getMiniDumpFile(res.m_sMiniDumpFileName);
			file.getParentFile().mkdirs();
			file.createNewFile();
			fos = new FileOutputStream(file);

			// Keeps fetching chunks until the bytes written reach the total size; any failure
			// stops the loop and leaves a partial file.
			while (res.m_uTotalImageBufferSize > uPendingBufferSize)
			{
				CIMArgument[] outArgs = new CIMArgument[4];
				CIMArgument[] inArgs = new CIMArgument[1];
				try
				{
					// The chunk index goes in DumpFlags, so chunk 0 is asked for first, then 1, 2
					// and so on, in order.
					inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
										"GetFirmwareDumpBuffer", inArgs, outArgs);
					if (stat.intValue() != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());
						res.status = stat.intValue();
						break;
					}
				}
				catch (WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + ex.getMessage());
					res.status = 1;
					break;
				}
				try
				{
					if (res.status == 0)
					{
						UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
						UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])(UnsignedInteger8[])outArgs[1].getValue();

						byte BigByteArray[] = new byte[ImageBufferSize.intValue()];

						for (int i=0; i<ImageBufferSize.intValue(); i++)
						{
							// The cast keeps only the low 8 bits, so an unsigned value such as 200
							// becomes the signed byte -56 with the same bit pattern on disk.
							BigByteArray[i] = (byte)(ImageBuffer[i].shortValue());
						}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());

						// Example: with a total of 3000 and chunks of 1024, three calls write 1024
						// + 1024 + 952 bytes.
						uPendingBufferSize += ImageBufferSize.longValue();
						trip++;
					}
					else
					{
						logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer() failed.");
						break;
					}
				}
				catch(Exception e)
				{
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer exception " + e.getMessage());
					res.status = 1;
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			res.status = 1;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					// Closing in finally releases the file handle after a partial write as well; a
					// close failure also sets status to 1.
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.log(Level.SEVERE, "InvokeMethod GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
					res.status = 1;
				}
			}
		}
	}

	/**
	 * Returns null if no WBEM client can be made; otherwise status is 0 on success, 101 if no port
	 * matches, 102 on an enumeration error, or the device or transfer error code.
	 */
	public iSCSIMiniDumpResponse GetiSCSIMiniDump( String sessionId,
										   String morStr,
										   String urlStr,
										   iSCSIMiniDumpRequest req )
	{
		iSCSIMiniDumpResponse res = null;

		WBEMClient client = getWBEMClient( sessionId,
										   morStr,
										   urlStr );
		if ( client == null )
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetiSCSIMiniDump!");
			return null;
		}

		res = new iSCSIMiniDumpResponse();
		String delims = new String( "=" );
		boolean bFound = false;
		String instanceIdIn = new String( req.acInstanceId );

		try
		{
			CloseableIterator<CIMInstance> instances = 
				client.enumerateInstances( getMyCIMObjectPath( sessionId,
															   morStr,
															   urlStr,
															   "QLogiciSCSI_Port",
															   "rennemex/cimv2" ),
											false,
											false,
											false,
											null );

			FCPortEntry dest = null;
			while ( instances.hasNext() ) 
			{
				CIMInstance rp = (CIMInstance) instances.next();
				CIMProperty cimProperty = rp.getProperty( "InstanceID" );
				String instanceId = getStringFromCIMProperty( delims,
															  cimProperty );

				// Instance IDs are matched case-insensitively.
				if ( !instanceId.equalsIgnoreCase( instanceIdIn ) )
				{
					continue;
				}

				PerformGetiSCSIMiniDump(client, rp, res);

				// The file name must be set before retrieval, because the retrieval step builds
				// the output path from it.
				if (res.status == 0)
				{
					// SUCCESS
					res.m_sMiniDumpFileName = req.minidumpFileName;

					RetrieveiSCSIMiniDumpInfo(client, rp, res);

					if (res.status != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo for port " + instanceId + " returns ERROR");
					}
				}
				else
				{
					// Log error
					logger.log(Level.SEVERE, "PerformGetiSCSIMiniDump for port " + instanceId + " returns ERROR");
				}

				// Only the first matching port is processed.
				bFound = true;
				break;
			}
			if ( bFound == false )
			{
				res.status = 101; // iSCSI HBA not found
			}
			instances.close();
		} 
		catch ( WBEMException e )
		{
			res.status = 102; // WBEM exception
			logger.log(Level.SEVERE, "GetiSCSIMiniDump instances exception..." + e.getMessage());
		}

		client.close();
		return res;
	}


	/**
	 * Asks the device to take a firmware dump and stores its total size; on failure status is
	 * nonzero and the size is left untouched.
	 */
	private void PerformGetiSCSIMiniDump(WBEMClient client, CIMInstance rp, iSCSIMiniDumpResponse res)
	{
		CIMArgument[] outArgs = new CIMArgument[3];

		try
		{
			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
											"GetFirmwareDump", null, outArgs);
			if (stat.intValue() != 0)
			{
				// Log error
				logger.log(Level.SEVERE, "iSCSI invokeMethod GetFirmwareDump RETURNED ERROR= " + stat.intValue());
				res.status = stat.intValue();
			}
		}
		catch (WBEMException ex)
		{
			logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDump exception " + ex.getMessage());
			res.status = 1;
		}

		// The size is read only on success, since the out arguments are not filled after an error.
		if (res.status == 0)
		{
			UnsignedInteger64 uTotalImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
			res.m_uTotalImageBufferSize = uTotalImageBufferSize.longValue();
		}
	}

	/**
	 * Same chunked transfer as the NIC version; needs the total size set by
	 * PerformGetiSCSIMiniDump.
	 */
	private void RetrieveiSCSIMiniDumpInfo(WBEMClient client, CIMInstance rp, iSCSIMiniDumpResponse res)
	{
		// Minidump buff from the WBEM starts from 0 to m_uTotalImageBufferSize
		int			trip = 0;		// Trip count
		int			uPendingBufferSize = 0;

		if (res.m_uTotalImageBufferSize <= 0)
		{
			logger.log(Level.SEVERE, "RetrieveiSCSIMiniDumpInfo aborts as total image buffer size is less than or equal to zero.");
			return;
		}

		FileOutputStream fos = null;
		try
		{
			File file = getMiniDumpFile(res.m_sMiniDumpFileName);
			file.getParentFile().mkdirs();
			file.createNewFile();
			fos = new FileOutputStream(file);

			while (res.m_uTotalImageBufferSize > uPendingBufferSize)
			{
				CIMArgument[] outArgs = new CIMArgument[4];
				CIMArgument[] inArgs = new CIMArgument[1];
				try
				{
					inArgs[0] = new CIMArgument("DumpFlags", CIMDataType.UINT32_T, trip);
					UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
										"GetFirmwareDumpBuffer", inArgs, outArgs);
					if (stat.intValue() != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "iSCSI GetFirmwareDumpBuffer RETURNED ERROR= " + stat.intValue());
						res.status = stat.intValue();
						break;
					}
				}
				catch (WBEMException ex)
				{
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + ex.getMessage());
					res.status = 1;
					break;
				}
				try
				{
					if (res.status == 0)
					{
						UnsignedInteger64 ImageBufferSize = (UnsignedInteger64)outArgs[0].getValue();
						UnsignedInteger8[] ImageBuffer = (UnsignedInteger8[])(UnsignedInteger8[])outArgs[1].getValue();

						byte BigByteArray[] = new byte[ImageBufferSize.intValue()];

						for (int i=0; i<ImageBufferSize.intValue(); i++)
						{
							BigByteArray[i] = (byte)(ImageBuffer[i].shortValue());
						}

						fos.write(BigByteArray, 0, ImageBufferSize.intValue());

						uPendingBufferSize += ImageBufferSize.longValue();
						trip++;
					}
					else
					{
						logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer() failed.");
						break;
					}
				}
				catch(Exception e)
				{
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer exception " + e.getMessage());
					res.status = 1;
					break;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
			res.status = 1;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					logger.log(Level.SEVERE, "InvokeMethod iSCSI GetFirmwareDumpBuffer FileIO exception " + e.getMessage());
					res.status = 1;
				}
			}
		}
	}

	/**
	 * Same contract as GetiSCSIMiniDump, but for NIC Ethernet ports and a phantom core dump.
	 */
	public NicPhantomCoreDumpResponse GetNicPhantomCoreDump( String sessionId,
										   String morStr,
										   String urlStr,
										   NicPhantomCoreDumpRequest req )
	{
		NicPhantomCoreDumpResponse res = null;

		WBEMClient client = getWBEMClient( sessionId,
										   morStr,
										   urlStr );
		if ( client == null )
		{
			logger.log(Level.SEVERE, "Error: Cannot create Client for GetNicPhantomCoreDump!");
			return null;
		}

		res = new NicPhantomCoreDumpResponse();
		String delims = new String( "=" );
		boolean bFound = false;
		String instanceIdIn = new String( req.acInstanceId );

		try
		{
			CloseableIterator<CIMInstance> instances = 
				client.enumerateInstances( getMyCIMObjectPath( sessionId,
															   morStr,
															   urlStr,
															   "RenneMexNIC_EthernetPort",
															   "rennemex/cimv2" ),
											false,
											false,
											false,
											null );

			FCPortEntry dest = null;
			while ( instances.hasNext() ) 
			{
				CIMInstance rp = (CIMInstance) instances.next();
				CIMProperty cimProperty = rp.getProperty( "InstanceID" );
				String instanceId = getStringFromCIMProperty( delims,
															  cimProperty );

				if ( !instanceId.equalsIgnoreCase( instanceIdIn ) )
				{
					continue;
				}

				PerformGetNicPhantomCoreDump(client, rp, res, req);

				if (res.status == 0)
				{
					// SUCCESS
					res.m_sMiniDumpFileName = req.minidumpFileName;

					RetrieveNicPhantomCoreDumpInfo(client, rp, res);

					if (res.status != 0)
					{
						// Log error
						logger.log(Level.SEVERE, "GetNicPhantomCoreDump for port " + instanceId + " returns ERROR");
					}
				}
				else
				{
					// Log error
					logger.log(Level.SEVERE, "GetNicPhantomCoreDump for port " + instanceId + " returns ERROR");
				}

				bFound = true;
				break;
			}
			if ( bFound == false )
			{
				res.status = 101; // NIC HBA not found
			}
			instances.close();
		} 
		catch ( WBEMException e )
		{
			res.status = 102; // WBEM exception
			logger.log(Level.SEVERE, "GetNicPhantomCoreDump instances exception..." + e.getMessage());
		}

		client.close();
		return res;
	}

	/**
	 * Starts a phantom core dump in the mode given by the request; status stays 0 on success.
	 */
	private void PerformGetNicPhantomCoreDump(WBEMClient client, CIMInstance rp, NicPhantomCoreDumpResponse res,
										  NicPhantomCoreDumpRequest req)
	{
		CIMArgument[] outArgs = new CIMArgument[3];
		CIMArgument[] inArgs = new CIMArgument[1];

		try
		{
			inArgs[0] = new CIMArgument("DumpMode", CIMDataType.UINT32_T, req.m_uDumpMode);

			UnsignedInteger32 stat = (UnsignedInteger32) client.invokeMethod(rp.getObjectPath(),
											"GetPhantomCoreDump", inArgs, outArgs);
			if (stat.intValue() != 0)
			{
				// Log error
				logger.log(Level.SEVERE, "GetNICPhantomCoreDump RETURNED ERROR= " + stat.intValue());
				res.status = stat.intValue();
			}
		}
		catch (WBEMException ex)
		{
			logger.log(Level.SEVERE, "InvokeMethod GetNICPhantomCoreDump exception " + ex.getMessage());
			res.status = 1;
		}
	}

}
