package com.rennemex.RenneMexAdapterVIPlugIn.client;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.rennemex.RenneMexAdapterVIPlugIn.client.util.GeneralUtils;

import java.util.Vector;

/**
 * This class represents a physical Port on the Adapter.
 *
 * The Port can be subdivided into an NPAR function (PCI Function).
 */
public class Port implements IsSerializable
{
	/** Used to identify a port No. */
	public int m_iPortNumber = 0;
	
	/** Serial Number of the physical port */
	public String m_SerialNumber = null;

	/** Port Address */
	public String m_Address = null;

	/** Port Status */
	public int m_iPortStatus = 0;

	/** Indicates whether Npar Is enabled on this port. */
	public boolean m_bNparEnabled = false;
		
	/** NPar list */
	public Vector m_nparList = null;
		
	/**
	 * Only the serial number and address pass through stripChars; the list starts empty so addNpar
	 * can append right away.
	 */
	public Port( int iPortNumber, String SerialNumber, String MACAddress, int iStatus )
	{
		m_iPortNumber = iPortNumber;
		m_iPortStatus = iStatus;		
		m_SerialNumber = GeneralUtils.stripChars( SerialNumber );
		m_Address = GeneralUtils.stripChars( MACAddress );
		m_nparList = new Vector();		
	}
	
	
	/**
	 *  This method attaches the NPar information related to the attached PhysicalPort
 	 *	
 	 *	@params nparport
	 */
	public void addNpar( NparPort nparport )
	{
		m_nparList.add( nparport );		
	}
	
	
	/**
	 *  Sets the Npar enabled mode for this Port, and sets it for each of the NParPorts listed.
 	 */
	public void setNparEnabled( boolean bNparEnabled )
	{
		NparPort nparPort = null;
		
		// Every NPAR takes the port's mode first, so the port and its functions agree after this
		// call.
		for ( int iNpar = 0; iNpar < m_nparList.size(); iNpar++ )
		{
			nparPort = ( NparPort )m_nparList.elementAt( iNpar );
	
			// we need to set NPAR Mode for every PCI Function on this port
			nparPort.m_bNparEnabled = bNparEnabled;
		}
		
		m_bNparEnabled = bNparEnabled;
		
		// Turning NPAR mode off leaves any m_bIgnoreNparState flag that was already set unchanged.
		if ( m_bNparEnabled )
		{
			// need to disable nparfunctions on other ports if we found
			// the case where port1 is npar enabled and port2 is legacy
			// or port2 is npar enabled and port1 is legacy
			disableNparOnOtherPorts();
		}
		
	}
	
	/**
	 *  This method makes sure that if a port is docked in npar mode,
	 * no legacy npar functions can be docked to the other npar.
	 *	
	 */
	private void disableNparOnOtherPorts()
	{
		boolean bPort2Disabled = false;
		boolean bPort3Disabled = false;
		NparPort nparPort = null;
		
		// Two passes are needed because functions 2 and 3 can follow functions 4 to 7 in the list.
		for ( int iNpar = 0; iNpar < m_nparList.size(); iNpar++ )
		{
			nparPort = ( NparPort )m_nparList.elementAt( iNpar );
	
			// check whether PCI Functions 2 and 3 have function type 0
			if (( nparPort.m_PCIFunctionNumber == 2 ) && ( 
					nparPort.m_PCIFunctionType == AdapterConstants.NPAR_NONE_FUNCTION ))
			{
				bPort2Disabled = true;
			}
			
			if(( nparPort.m_PCIFunctionNumber == 3 ) && ( 
					nparPort.m_PCIFunctionType == AdapterConstants.NPAR_NONE_FUNCTION ))
			{
				bPort3Disabled = true;
			}
		}
		
		for ( int iNpar = 0; iNpar < m_nparList.size(); iNpar++ )
		{
			nparPort = ( NparPort )m_nparList.elementAt( iNpar );
			
			// PCI Functions 4 and 6 follow function 2, 5 and 7 follow function 3
			if( (nparPort.m_PCIFunctionNumber == 4) || (nparPort.m_PCIFunctionNumber == 6) )
			{
				if ( bPort2Disabled )
				{
					nparPort.m_bIgnoreNparState = true;
				}
			}
			
			if(( nparPort.m_PCIFunctionNumber == 5 ) || (nparPort.m_PCIFunctionNumber == 7))
			{
				if( bPort3Disabled )
				{
					nparPort.m_bIgnoreNparState = true;
				}
			}			
		}
	}
	
	protected void finalize( ) throws Throwable
	{
		// The list is emptied in place, so callers still holding this Vector see it empty.
		m_nparList.removeAllElements();
		m_SerialNumber = null;
		m_Address = null;
		m_nparList = null;
		
		super.finalize();
	}
}
