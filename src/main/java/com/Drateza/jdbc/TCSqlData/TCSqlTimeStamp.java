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
	private boolean		m_bFormatStringAsTimeField = false;
	private String		m_timeString;

	public void pack()
		throws IOException
	{
		if(!packNull()) {
			// Calendar.getInstance uses the default time zone, so the fields sent are local
			// wall-clock values; unpack rebuilds them through the deprecated local-time Timestamp
			// constructor, keeping the round trip consistent.
			Calendar calObj = Calendar.getInstance();
			calObj.setTime(sqlValue);

			m_usesNet.packJINT(calObj.get(Calendar.YEAR));
			// Calendar months run 0 to 11 while the wire carries 1 to 12, so January goes out as
			// 1.
			m_usesNet.packJINT(calObj.get(Calendar.MONTH) + 1);
			m_usesNet.packJINT(calObj.get(Calendar.DAY_OF_MONTH));
			m_usesNet.packJINT(calObj.get(Calendar.HOUR_OF_DAY));
			m_usesNet.packJINT(calObj.get(Calendar.MINUTE));
			m_usesNet.packJINT(calObj.get(Calendar.SECOND));

			// Nanos come from the Timestamp, not the Calendar, which only holds milliseconds; 500
			// ms goes out as 500000000.
			m_usesNet.packJINT(sqlValue.getNanos());
		}
	}

	public void unpack()
		throws IOException
	{
		if(!unpackNull()) {
			// Timestamp wants years since 1900 and zero-based months, so a wire value of 2024, 3
			// becomes 124, 2.
			int year = m_usesNet.unpackJINT() - 1900;
			int month = m_usesNet.unpackJINT() - 1;
			int day = m_usesNet.unpackJINT();
			// A zero year marks a time-only value
			if(year == -1900) {
				// Year 0 here means 1900, and month 0 with day 1 gives January 1, 1900 as a fixed
				// date under a time-only value.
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

			// The flag is set only on this path and never cleared, so once a time-only value is
			// read, getString keeps returning the time text.
			if(m_bFormatStringAsTimeField) {
				String aString = new String();
				aString = "a";
				// Each field is zero-padded to two digits, so hour 7, minute 5, second 9 gives
				// "07:05:09" and nanos are left out.
				aString = Integer.toString(hour);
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

	public TCSqlTimeStamp(Timestamp aTimeStamp, boolean nullFlag)
	{
		sqlValue = aTimeStamp;
		setNullValue(nullFlag);
	}

	/**
	 * Throws NullPointerException when no value was set and the value is not time-only.
	 */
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

	/**
	 * Reads fixed positions from Timestamp.toString's "yyyy-mm-dd hh:mm:ss.f" form, so years past
	 * 9999 would shift the offsets.
	 */
	public Date getDate()
		throws SQLException
	{
		String extString = sqlValue.toString();
		Integer yearObj = new Integer(extString.substring(0, 4));
		Integer monthObj = new Integer(extString.substring(5, 7));
		Integer dayObj = new Integer(extString.substring(8, 10));

		return(new Date(yearObj.intValue() - 1900, monthObj.intValue() - 1, dayObj.intValue()));
	}

	/**
	 * Characters 11 to 18 of the toString form hold hh:mm:ss; fractional seconds are dropped.
	 */
	public Time getTime()
		throws SQLException
	{
		String extString = sqlValue.toString();
		Integer hourObj = new Integer(extString.substring(11, 13));
		Integer minuteObj = new Integer(extString.substring(14, 16));
		Integer secondObj = new Integer(extString.substring(17, 19));

		return(new Time(hourObj.intValue(), minuteObj.intValue(), secondObj.intValue()));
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

	
	/**
	 * The int is taken as milliseconds since the epoch, as in setLong, setByte and setShort.
	 */
	public void setInt(int aInt)
		throws SQLException
	{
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
		sqlValue = new Timestamp((long)aByte);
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

	/**
	 * A String must hold a millisecond count, not a date text; anything but Date, Long or String
	 * becomes epoch 0.
	 */
	public void setObject(Object aObject)
		throws SQLException
	{
		Long l;
		if(aObject instanceof Date)
			l = new Long(((Date)aObject).getTime());
		else if(aObject instanceof Long)
			l = new Long(((Long)aObject).longValue());
		else if(aObject instanceof String)
			l = new Long(aObject.toString());
		else
			l = new Long(0);

		sqlValue = new Timestamp(l.longValue());
	}

	public void setShort(short aShort)
		throws SQLException
	{
		sqlValue = new Timestamp((long)aShort);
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
		int index1 = -1;
		int index2 = -1;
		boolean dateFirst = false;
		
		// A colon ahead of any dash, or no dash at all, means the text starts with a time;
		// "2024-03-05 07:05:09" is date first.
		index1 = aString.indexOf(":");
		index2 = aString.indexOf("-");

		if(index2 != -1 && (index1 == -1 || index2 < index1))
			dateFirst = true;

		// Fields left at zero give year 1900, month -1 and day 0, which Timestamp rolls back into
		// late 1899 for time-only text.
		Integer yearObj = new Integer(0);
		Integer monthObj = new Integer(0);
		Integer dayObj = new Integer(0);
		Integer hourObj = new Integer(0);
		Integer minuteObj = new Integer(0);
		Integer secondObj = new Integer(0);
		Integer nanoObj = new Integer(0);
		
		if(dateFirst) {
			yearObj = new Integer(aString.substring(0, 4));
			monthObj = new Integer(aString.substring(5, 7));
			dayObj = new Integer(aString.substring(8, 10));
			if(index1 != -1) {
				hourObj = new Integer(aString.substring(11, 13));
				minuteObj = new Integer(aString.substring(14, 16));
				secondObj = new Integer(aString.substring(17, 19));
				// The digits after the dot are a fraction of a second, so ".5" becomes 500000000 ns.
				if(aString.length() > 19)
					nanoObj = new Integer((aString.substring(20) + "00000000").substring(0, 9));
			}
		} else {
			hourObj = new Integer(aString.substring(0, 2));
			minuteObj = new Integer(aString.substring(3, 5));
			secondObj = new Integer(aString.substring(6, 8));
			if(aString.length() > 8)
				nanoObj = new Integer((aString.substring(9) + "00000000").substring(0, 9));
		}

		sqlValue = new Timestamp(yearObj.intValue() - 1900, monthObj.intValue() - 1, dayObj.intValue(), hourObj.intValue(),
			minuteObj.intValue(), secondObj.intValue(), nanoObj.intValue());	
	}

	public long getLOBLength()
		throws SQLException
	{
		throwException();
		return(0);
	}
}
