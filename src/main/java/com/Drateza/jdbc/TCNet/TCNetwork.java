/*
 * Declares the operations a client transport offers: pack methods append typed values to an
 * outgoing request, unpack methods read typed values from the latest reply, and sendReceive
 * exchanges the two. In TCNetworkTCPIP a request is started with resetIOStream, filled with pack
 * calls and sent by sendReceive. The reply is then read with unpack calls in the order its values
 * were written.
 */
package com.Drateza.jdbc.TCNet;

import java.io.IOException;

 /*
  * TCNet interface class.
  *
  */
public interface TCNetwork
{
	public int	openNet();
	public int	closeNet() throws IOException;
	public int 	getNetStatus();
	public void packJBYTE(byte aJbyte)throws IOException;
	public byte unpackJBYTE()throws IOException;
	public void packJINT(int aJINT)throws IOException;
	public void packJFLOAT(float aJfloat)throws IOException;
	public int	unpackJINT()throws IOException;
	public void	packJLONG(long aLong)throws IOException;
	public long	unpackJLONG()throws IOException;
	public float unpackJFLOAT()throws IOException;
	public void packJDOUBLE(double aDouble)throws IOException;
	public double unpackJDOUBLE()throws IOException;
	/**
	 * In TCNetworkTCPIP each string carries a one-byte null marker before its encoded text, and
	 * unpackJSTRING returns an empty string for a null.
	 */
	public void packJSTRING(String aString)throws IOException;
	public short unpackJSHORT()throws IOException;
	public void packJSHORT(short aJShort)throws IOException;
	public String unpackJSTRING()throws IOException;
	public void packJLONGSTRING(String aJstring)throws IOException;
	public void packJLONGBINARY(byte[] aJLongBinary, int aLength)throws IOException;
	public String unpackJLONGSTRING()throws IOException;
	public void packJBINARY(byte[] aBinaryObject,int aLength)throws IOException;
	public byte[] unpackJBINARY()throws IOException;
	public byte[] unpackJLONGBINARY()throws IOException;
	public byte getCdoType();	
	public void flushBuffer();
	public int sendReceive()throws IOException;  
	public void cleanup()throws IOException;    		
	public void packJBOOL(boolean aBool)throws IOException;
	public boolean unpackJBOOL()throws IOException;
	public void resetIOStream()throws IOException;
}
