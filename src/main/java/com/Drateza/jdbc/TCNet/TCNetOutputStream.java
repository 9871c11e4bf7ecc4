/*
 * Serializes Java primitives and strings in big-endian order onto a wrapped OutputStream, keeping
 * a running count of bytes written that size() reports. Each typed write method sends its bytes
 * straight to the wrapped stream and then adds their number through incCount, which holds the
 * count at Integer.MAX_VALUE instead of letting it wrap negative. Strings are encoded by the
 * static writeUTF helper into one byte array with a 2-byte or 4-byte length prefix. That array
 * goes back through this stream's own write, which keeps the count right.
 */
package com.Drateza.jdbc.TCNet;

import java.io.DataOutput;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public class TCNetOutputStream extends FilterOutputStream implements DataOutput {

    /**
     * Bytes written since construction; no method here resets it, so it keeps counting across
     * everything sent through the stream.
     */
    protected int m_nWritten;
	
    public TCNetOutputStream(OutputStream out) {
        super(out);
		m_nWritten = 0;
    }

	/**
	 * If the sum overflows past Integer.MAX_VALUE it turns negative, and the count is then held at
	 * Integer.MAX_VALUE.
	 */
	private void incCount(int value) {
		int temp = m_nWritten + value;
		if (temp < 0) temp = Integer.MAX_VALUE;
		m_nWritten = temp;
	}

    /**
     * Only the two plain write methods are synchronized; the typed write methods below write to
     * the wrapped stream without taking this lock.
     */
    public synchronized void write(int b) throws IOException {
		out.write(b);
		incCount(1);
    }

    public synchronized void write(byte b[], int off, int len) throws IOException {
		out.write(b, off, len);   
		incCount(len);
    }

    public void flush() throws IOException {
		out.flush();
    }

    public final void writeBoolean( boolean v ) throws IOException {
        out.write( v ? 1 : 0 );
		incCount(1);
    }

    public final void writeByte( int v ) throws IOException {
        out.write(v);
		incCount(1);
    }

    /**
     * Writes the low 16 bits high byte first, so 0x1234 goes out as 0x12 then 0x34; higher bits of
     * v are dropped.
     */
    public final void writeShort( int v ) throws IOException {
        out.write( (v >>> 8) & 0xFF );
        out.write( (v >>> 0) & 0xFF );
		incCount(2);
    }

    public final void writeChar( int v ) throws IOException {
        out.write( (v >>> 8) & 0xFF );
        out.write( (v >>> 0) & 0xFF );
		incCount(2);
    }

    /**
     * Big-endian: 0x01020304 goes out as 01 02 03 04.
     */
    public final void writeInt( int v ) throws IOException {
        out.write( (v >>> 24) & 0xFF );
        out.write( (v >>> 16) & 0xFF );
        out.write( (v >>>  8) & 0xFF );
        out.write( (v >>>  0) & 0xFF );
		incCount(4);
    }

    public final void writeLong( long v ) throws IOException {
        out.write( (byte)((v >>> 56) & 0xFF) );
        out.write( (byte)((v >>> 48) & 0xFF) );
        out.write( (byte)((v >>> 40) & 0xFF) );
        out.write( (byte)((v >>> 32) & 0xFF) );
        out.write( (byte)((v >>> 24) & 0xFF) );
        out.write( (byte)((v >>> 16) & 0xFF) );
        out.write( (byte)((v >>>  8) & 0xFF) );
        out.write( (byte)((v >>>  0) & 0xFF) );
		incCount(8);
    }

    /**
     * Sends the IEEE 754 bit pattern as an int, so writeInt adds 4 to the count.
     */
    public final void writeFloat( float v ) throws IOException {
        writeInt( Float.floatToIntBits(v) );
    }

    public final void writeDouble( double v ) throws IOException
	{
        writeLong( Double.doubleToLongBits(v) );
    }

    /**
     * Keeps only the low byte of each char, so characters above 0xFF lose their high byte; one
     * byte per char is counted.
     */
    public final void writeBytes( String s ) throws IOException {
        OutputStream out = this.out;
		int len = s.length();
		
		for( int i=0; i<len; i++ )
            out.write( (byte) s.charAt(i) );
        incCount(len);
    }

    /**
     * Two bytes per char, high byte first, so "AB" becomes 00 41 00 42 and the count grows by 4.
     */
    public final void writeChars( String s ) throws IOException {
        OutputStream out = this.out;
		int len = s.length();
		
        for( int i=0; i<len; i++ ) {
            int v = s.charAt(i);
            out.write( (v >>> 8) & 0xFF );
            out.write( (v >>> 0) & 0xFF );
        }
        incCount(len << 1);
    }

    /**
     * The helper writes through this stream's own write(byte[]), which already counts the bytes.
     */
    public final void writeUTF( String s ) throws IOException {
        writeUTF( s, this, false );
    }

	/**
	 * Same encoding as writeUTF but with a 4-byte length prefix, so encodings longer than 65535
	 * bytes are accepted.
	 */
	public final void writeUTFLong( String s ) throws IOException {
		writeUTF (s, this, true);
	}

	/**
	 * A first pass sizes the output and a second fills it, so the string and its prefix go out in
	 * one write call. Chars 0x0001-0x007F take one byte, the char 0 and 0x0080-0x07FF take two,
	 * and higher chars take three. Returns the total bytes written including the prefix; for
	 * example "é" (0xE9) becomes C3 A9 after the prefix 00 02, returning 4.
	 */
	static int writeUTF (String s, DataOutput out, boolean bLong) throws IOException {
	    int i,ch;
		int utflen = 0;
		int slen = s.length();

		char dst[] = new char[slen];
		s.getChars(0, slen, dst, 0);

		// Calculate the length of the UTF-8 representation of the given
		// string. Using total length of the Unicode string allocate the 
		// UTF-8 byte array 
		for (i=0; i< slen; i++) {  
		    ch = dst[i];
		  	if ((ch >= 0x0001) && (ch <=0x007F)) {
			    utflen++;
		   	} else if (ch > 0x07FF) {
			    utflen += 3;
		   	} else {
			    utflen += 2;
		   		}
	  	}

		// The sum wraps negative only when the encoding would need more than Integer.MAX_VALUE
		// bytes.
		if (utflen < 0) throw new UTFDataFormatException("Maximum UTF-8 output exceeded.");

		int count = 0;
		byte bArray[] = null;
		if (bLong) { // Prefix with 4 byte length value
			bArray = new byte[utflen+4];
			bArray[count++] = (byte)((utflen >>> 24) & 0xFF);
			bArray[count++] = (byte)((utflen >>> 16) & 0xFF);
			bArray[count++] = (byte)((utflen >>> 8) & 0xFF);
			bArray[count++] = (byte)((utflen >>> 0) & 0xFF);
		} else {  // Prefix with 2 byte length value
			// The 2-byte prefix cannot hold a longer encoding.
			if (utflen > 65535) throw new UTFDataFormatException("Encoded string too long: " + utflen + " bytes.");
			// Casting to short and masking each byte with 0xFF still yields the right two bytes
			// for lengths from 32768 to 65535; for example 40000 gives 9C 40.
			short utf2len = (short)utflen;  // Ensure value is only 2 bytes long.
			bArray = new byte[utflen+2];
			bArray[count++] = (byte)((utf2len >>> 8) & 0xFF);
			bArray[count++] = (byte)((utf2len >>> 0) & 0xFF);
		}

		// Create the UTF-8 byte array into the buffer
		for (i=0; i < slen; i++) {
		   	ch = dst[i];
		  	if ((ch >= 0x0001) && (ch <=0x007F)) {
				bArray[count++] = (byte)ch;
		   		} 
				else if (ch > 0x07FF) {
				bArray[count++] = (byte)(0xE0 | ((ch >> 12) & 0x0F));
				bArray[count++] = (byte)(0x80 | ((ch >> 6) & 0x3F));
				bArray[count++] = (byte)(0x80 | ((ch >> 0) & 0x3F));
		   	} else {
				bArray[count++] = (byte)(0xC0 | ((ch >> 6) & 0x1F));
				bArray[count++] = (byte)(0x80 | ((ch >> 0) & 0x3F));
		   		}
	  	} 

		out.write(bArray);

		return (count);
	}

	/**
	 * Returns the number of bytes written to this data output stream so far.
	 *
	 * @return     the size of this output stream.
	 */
	public final int size()
	{
		return( m_nWritten );
	}

}
