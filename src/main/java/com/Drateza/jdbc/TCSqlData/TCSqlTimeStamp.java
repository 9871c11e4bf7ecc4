/*
 * Holds one SQL TIMESTAMP value as a java.sql.Timestamp, moves it over the connection inherited
 * from TCSqlObj, and converts it to and from other JDBC types. pack and unpack use the same field
 * order (year, month, day, hour, minute, second, nanoseconds), so what one side writes the other
 * reads. unpack can mark the value as time-only, and getString then returns the "HH:MM:SS" text
 * built there instead of the full timestamp. The numeric, decimal and binary getters call
 * throwException, and most setters rebuild sqlValue from milliseconds or parsed text.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

public class TCSqlTimeStamp
	extends TCSqlObj
{
	private Timestamp 	sqlValue;
	/**
	 * Set to true when unpack reads a zero year, which makes getString return m_timeString.
	 */
	private boolean		m_bFormatStringAsTimeField = false;
	/**
	 * Filled only by unpack while the time-only flag is on, and read only by getString.
	 */
	private String		m_timeString;

	public void pack()
		throws IOException
	{
		// The fields below are written only when packNull returns false.
		if(!packNull()) {
			// Calendar.getInstance uses the default time zone, so the fields sent are the local
			// wall-clock parts of sqlValue.
			Calendar calObj = Calendar.getInstance();
			calObj.setTime(sqlValue);

			m_usesNet.packJINT(calObj.get(Calendar.YEAR));
			// Calendar months run from 0, so one is added to send a month from 1 to 12.
			m_usesNet.packJINT(calObj.get(Calendar.MONTH) + 1);
			m_usesNet.packJINT(calObj.get(Calendar.DAY_OF_MONTH));
			m_usesNet.packJINT(calObj.get(Calendar.HOUR_OF_DAY));
			m_usesNet.packJINT(calObj.get(Calendar.MINUTE));
			m_usesNet.packJINT(calObj.get(Calendar.SECOND));

			// Nanoseconds come from the Timestamp itself, because Calendar keeps only
			// milliseconds.
			m_usesNet.packJINT(sqlValue.getNanos());
		}
	}

	public void unpack()
		throws IOException
	{
		if(!unpackNull()) {
			// The deprecated Timestamp constructor takes years since 1900 and a month counted from
			// 0, so both are shifted as they are read; a sent year of 0 becomes -1900.
			int year = m_usesNet.unpackJINT() - 1900;
			int month = m_usesNet.unpackJINT() - 1;
			int day = m_usesNet.unpackJINT();
			// A zero year marks a time-only value
			if(year == -1900) {
				// After the offset, year 0 means 1900, so a time-only value is pinned to the first
				// day of 1900.
				year = 0;
				month = 0;
				day = 1;
				m_bFormatStringAsTimeField = true;
			}
			int hour = m_usesNet.unpackJINT();
			int minute = m_usesNet.unpackJINT();
			int second = m_usesNet.unpackJINT();
			int nano = m_usesNet.unpackJINT();
				
			sqlValue = new Timestamp(year, month, day, hour, minute, second, nano);

			if(m_bFormatStringAsTimeField) {
				// Each part is zero-padded to two digits, so hour 7, minute 5 and second 30 give
				// "07:05:30".
				String aString = Integer.toString(hour);
				if(aString.length() == 1)
					aString = '0' + aString;
				m_timeString = aString + ":";
				aString = Integer.toString(minute);
				if(aString.length() == 1)
					aString = '0' + aString;
				m_timeString = m_timeString + aString + ":";
				aString = Integer.toString(second);
				if(aString.length() == 1)
					aString = '0' + aString;
				m_timeString = m_timeString + aString;
			}
		}
	}

	public int getObjectType()
	{
		return(Types.TIMESTAMP);
	}

	/**
	 * Keeps the caller's Timestamp reference and passes the null flag to the base class.
	 */
	public TCSqlTimeStamp(Timestamp aTimeStamp, boolean nullFlag)
	{
		sqlValue = aTimeStamp;
		setNullValue(nullFlag);
	}

	public String getString()
	{
		if(m_bFormatStringAsTimeField)
			return(m_timeString);
		else
			return(sqlValue.toString());
	}

	public TCSqlTimeStamp()
	{
	}

	public float getFloat()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public Object getObject()
		throws SQLException
	{
		if( null == sqlValue )
		{
			return( null );
		}

        return(sqlValue);
	}

	public long getLong()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public double getDouble()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public byte getByte()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public int getInt()
		throws SQLException
	{
		throwException();
		return(0);
	}

	public BigDecimal getBigDecimal()
		throws SQLException
	{
		throwException();
		return(null);
	}

	
	public byte[] getBytes()
		throws SQLException
	{
		throwException();
		return(null);
	}

	public Date getDate()
		throws SQLException
	{
		// Reads fixed positions of Timestamp.toString, which has the form yyyy-mm-dd hh:mm:ss.f,
		// so a four-digit year is assumed: characters 0-3, 5-6 and 8-9 hold the year, month and
		// day.
		String extString = sqlValue.toString();
		int year = Integer.parseInt(extString.substring(0, 4));
		int month = Integer.parseInt(extString.substring(5, 7));
		int day = Integer.parseInt(extString.substring(8, 10));

		// The parsed values are shifted back to the 1900-based year and 0-based month that the
		// deprecated Date constructor expects.
		return(new Date(year - 1900, month - 1, day));
	}

	public Time getTime()
		throws SQLException
	{
		// Characters 11-12, 14-15 and 17-18 of the same text hold the hour, minute and second, and
		// the fraction is dropped.
		String extString = sqlValue.toString();
		int hour = Integer.parseInt(extString.substring(11, 13));
		int minute = Integer.parseInt(extString.substring(14, 16));
		int second = Integer.parseInt(extString.substring(17, 19));

		return(new Time(hour, minute, second));
	}

	public Timestamp getTimeStamp()
		throws SQLException
	{
		return(sqlValue);
	}

	public short getShort()
		throws SQLException
	{
		throwException();
		return(0);
	}

	
	public void setInt(int aInt)
		throws SQLException
	{
		// The number is taken as milliseconds since the epoch, as in setLong, setByte and
		// setShort.
		sqlValue = new Timestamp(aInt);
	}

	public void setLong(long aLong)
		throws SQLException
	{
		sqlValue = new Timestamp(aLong);
	}

	public void setByte(byte aByte)
		throws SQLException
	{
		sqlValue = new Timestamp(aByte);
	}

	public void setBytes(byte[] aBytes)
		throws SQLException
	{
		throwException();
	}

	public void setDate(Date aDate)
		throws SQLException
	{
		sqlValue = new Timestamp(aDate.getTime());
	}

	public void setDouble(double aDouble)
		throws SQLException
	{
		throwException();
	}

	public void setFloat(float aFloat)
		throws SQLException
	{
		throwException();
	}

	public void setObject(Object aObject)
		throws SQLException
	{
		long millis;
		// A Date or a Long gives milliseconds directly, a String must be a decimal millisecond
		// count or Long.parseLong throws NumberFormatException, and any other object yields 0, the
		// epoch.
		if(aObject instanceof Date)
			millis = ((Date)aObject).getTime();
		else if(aObject instanceof Long)
			millis = ((Long)aObject).longValue();
		else if(aObject instanceof String)
			millis = Long.parseLong(aObject.toString());
		else
			millis = 0;

		sqlValue = new Timestamp(millis);
	}

	public void setShort(short aShort)
		throws SQLException
	{
		sqlValue = new Timestamp(aShort);
	}

	public void setTime(Time aTime)
		throws SQLException
	{
		sqlValue = new Timestamp(aTime.getTime());
	}

	public void setTimeStamp(Timestamp aTimeStamp)
		throws SQLException
	{
		sqlValue = aTimeStamp;
	}

	public void setBigDecimal(BigDecimal aBigDecimal)
		throws SQLException
	{
		throwException();
	}

	public void setString(String aString)
		throws SQLException
	{
		int colonIndex = -1;
		int dashIndex = -1;
		boolean dateFirst = false;
		
		// Only the first colon and the first dash are checked; a dash before any colon selects the
		// date-first layout, while "12:30:45" has no dash and goes to the time branch.
		colonIndex = aString.indexOf(":");
		dashIndex = aString.indexOf("-");

		if(dashIndex != -1 && (colonIndex == -1 || dashIndex < colonIndex))
			dateFirst = true;

		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int nano = 0;
		
		if(dateFirst) {
			// Fields are read at the fixed offsets of yyyy-mm-dd hh:mm:ss, so shorter or
			// differently padded text makes substring or parseInt throw.
			year = Integer.parseInt(aString.substring(0, 4));
			month = Integer.parseInt(aString.substring(5, 7));
			day = Integer.parseInt(aString.substring(8, 10));
			if(colonIndex != -1) {
				hour = Integer.parseInt(aString.substring(11, 13));
				minute = Integer.parseInt(aString.substring(14, 16));
				second = Integer.parseInt(aString.substring(17, 19));
				// The digits after the dot are a fraction of a second, so ".5" becomes 500000000 ns.
				if(aString.length() > 19)
					nano = Integer.parseInt((aString.substring(20) + "00000000").substring(0, 9));
			}
		} else {
			// Time-only text is read as hh:mm:ss with any fraction after the dot at position 8, so
			// "12:30:45.25" gives 250000000 ns, and the year, month and day stay 0.
			hour = Integer.parseInt(aString.substring(0, 2));
			minute = Integer.parseInt(aString.substring(3, 5));
			second = Integer.parseInt(aString.substring(6, 8));
			if(aString.length() > 8)
				nano = Integer.parseInt((aString.substring(9) + "00000000").substring(0, 9));
		}

		// The year and month are shifted for the deprecated constructor; in the time-only branch
		// it receives -1900, -1 and day 0.
		sqlValue = new Timestamp(year - 1900, month - 1, day, hour, minute, second, nano);
	}

	public long getLOBLength()
		throws SQLException
	{
		throwException();
		return(0);
	}
}
