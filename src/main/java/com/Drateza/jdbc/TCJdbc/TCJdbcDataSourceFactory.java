/*
 * Rebuilds a data source from a JNDI Reference. getObjectInstance reads the class name and, when
 * it matches one of the two constants, creates a TCJdbcDataSource or
 * TCJdbcConnectionPoolDataSource by reflection. It then copies back the DSN, user, password,
 * gateway and port entries that TCJdbcDataSource.getReference stores. For any other class name, or
 * none, it returns null.
 */
package com.Drateza.jdbc.TCJdbc;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class TCJdbcDataSourceFactory implements ObjectFactory 
{

	/**
	 * The two class names this factory will build; any other name in the Reference yields null.
	 */
	private static final String POOL_DATA_SOURCE  =
		"com.Drateza.jdbc.TCJdbc.TCJdbcConnectionPoolDataSource";
	private static final String DATA_SOURCE  =
		"com.Drateza.jdbc.TCJdbc.TCJdbcDataSource";

	public Object getObjectInstance(Object obj,
									Name name,
									Context context,
									Hashtable env) throws Exception 
	{ 

		TCJdbcDataSource ds = null; 
		// obj must be a Reference; anything else fails this cast with a ClassCastException.
		Reference ref = (Reference)obj;
		String className = ref.getClassName(); 

		if (className != null) 
		{
  			System.out.println("**** Factory for classname: " + className);
   
			if (className.equals(POOL_DATA_SOURCE) ||
				className.equals(DATA_SOURCE)) 
			{
				try
				{
         			// Needs a public no-argument constructor; any reflection failure is replaced
         			// by a plain Exception naming the class.
         			ds = (TCJdbcDataSource)Class.forName(className).newInstance();
				}
				catch(Exception exp)
				{
					exp.printStackTrace();
					throw(
						new Exception("Unable to create DataSource instance: " + className)
						);
				}
			}

			// Each entry below is looked up by its property name and applied only when present
			// with non-null content, so absent entries keep the values the constructor set.
			if (ds != null) 
			{
				RefAddr rA;
				
				//	DSN
				rA = ref.get(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_DSN]);
  				
				if (rA != null) 
				{
   					String value = (String)rA.getContent();
   
					if (value != null) 
						ds.setDSN(value);
				}
				
				//	user id
				rA = ref.get(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_USER]);
  				
				if (rA != null) 
				{
   					String value = (String)rA.getContent();
   
					if (value != null) 
						ds.setUser(value);
				}

				//	password
				rA = ref.get(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_PASSWORD]);
  				
				if (rA != null) 
				{
   					String value = (String)rA.getContent();
   
					if (value != null) 
						ds.setPassword(value);
				}

				//	gateway
				rA = ref.get(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_GATEWAY]);
  				
				if (rA != null) 
				{
   					String value = (String)rA.getContent();
   
					if (value != null) 
						ds.setGateway(value);
				}


				//	port
				rA = ref.get(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_PORT]);
  				
				// The port arrives as text; a value that does not parse as a short is ignored, and
				// the port stays as constructed.
				if (rA != null) 
				{
   					String value = (String)rA.getContent();
   
					if (value != null) 
					{
						try
						{
							ds.setPort(Short.parseShort(value));
						}
						catch(Exception ignore)
						{
						}
					}
				}

				
			} 
		} 
		else 
		{
  			System.out.println("**** Factory for classname: null");
		}
		// Null when the class name was null or not one of the two supported names.
		return ds;
	}
}
