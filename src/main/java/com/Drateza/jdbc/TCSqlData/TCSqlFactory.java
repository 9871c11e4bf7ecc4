/*
 * Translates between one-character type codes and java.sql.Types constants, and creates an empty
 * value holder for a given code. createSqlObjWithOutData picks the holder class by code using its
 * no-argument constructor. convertCharToJdbc and convertJdbcToChar translate in each direction
 * over the same eighteen codes. The two directions are not exact inverses: FLOAT folds into the
 * double code, and unknown JDBC types fall back to the varbinary code, while unknown characters
 * throw.
 */
package com.Drateza.jdbc.TCSqlData;

import java.sql.SQLException;
import java.sql.Types;

public class TCSqlFactory {

	/**
	 * Codes are case sensitive: 'C' and 'c', 'D' and 'd', and 'T' and 't' each name different
	 * types.
	 */
	public static final char TC_VARBINARY = 'M';
    public static final char TC_LONGVARBINARY = 'P';
    public static final char TC_VARCHAR = 'C';
	public static final char TC_CHAR    = 'c'; 
	public static final char TC_BINARY  = 'e'; 
    public static final char TC_LONGVARCHAR = 'v';
	public static final char TC_NUMERIC = 'N'; 
	public static final char TC_DECIMAL = 'D'; 
	public static final char TC_BYTE    = 'b'; 
	public static final char TC_SMALLINT= 'S'; 
	public static final char TC_INTEGER = 'I'; 
	public static final char TC_LONG    = 'L'; 
	public static final char TC_REAL    = 'R'; 
	public static final char TC_DOUBLE  = 'X'; 
	public static final char TC_TIMESTAMP = 'T'; 
	public static final char TC_DATE    = 'd'; 
	public static final char TC_TIME    = 't'; 
	public static final char TC_BIT     = 'B'; 

    /**
     * The byte argument is compared against the char constants; every code is an ASCII letter, so
     * each fits in a byte.
     */
    public TCSqlObj createSqlObjWithOutData(byte objType) throws SQLException { 

        TCSqlObj pSqlObj=null;

        switch (objType) {

            case TC_VARBINARY: 
            pSqlObj = new TCSqlVarBinary();
            break; 

            case TC_LONGVARBINARY: 
            pSqlObj = new TCSqlLongVarBinary();
            break; 

            case TC_VARCHAR: 
            pSqlObj = new TCSqlVarChar();
            break; 

            case TC_CHAR: 
            pSqlObj = new TCSqlChar();
            break; 

            case TC_BINARY: 
            pSqlObj = new TCSqlBinary();
            break; 

            case TC_LONGVARCHAR: 
            pSqlObj = new TCSqlLongVarChar();
            break; 
            
            case TC_NUMERIC: 
            pSqlObj = new TCSqlNumeric();
            break; 

            case TC_DECIMAL: 
            pSqlObj = new TCSqlDecimal();
            break; 

            case TC_BYTE: 
            pSqlObj = new TCSqlByte();
            break; 

            case TC_SMALLINT: 
            pSqlObj = new TCSqlSmallInt();
            break; 

            case TC_INTEGER: 
            pSqlObj = new TCSqlInteger();
            break; 

            case TC_LONG: 
            pSqlObj = new TCSqlLong();
            break; 

            case TC_REAL: 
            pSqlObj = new TCSqlReal();
            break; 

            case TC_DOUBLE: 
            pSqlObj = new TCSqlDouble();
            break; 

            // Timestamp, date and time codes all produce the same holder class.
            case TC_TIMESTAMP: 
            case TC_DATE: 
            case TC_TIME: 
            pSqlObj = new TCSqlTimeStamp();
            break; 

            case TC_BIT: 
            pSqlObj = new TCSqlBit();
            break; 

            // Any code outside the eighteen listed, e.g. 'Z', raises SQLException with state
            // A0003, so the initial null in pSqlObj is never returned.
            default: throw new  SQLException("Invalid Descriptor identifier.","A0003");
        }
    return pSqlObj;

    }

    /**
     * Maps a code to its JDBC type, e.g. 'L' gives Types.BIGINT and 'b' gives Types.TINYINT.
     */
    public static int convertCharToJdbc(char sigChar) throws SQLException  { 
    switch (sigChar) {
        case TC_BIT: return Types.BIT;
        case TC_BINARY: return Types.BINARY;
        case TC_BYTE: return Types.TINYINT;
        case TC_CHAR: return Types.CHAR;
        case TC_DATE: return Types.DATE;
        case TC_DECIMAL: return Types.DECIMAL;
        case TC_DOUBLE: return Types.DOUBLE;
        case TC_INTEGER: return Types.INTEGER;
        case TC_LONG: return Types.BIGINT;
        case TC_LONGVARBINARY: return Types.LONGVARBINARY;
        case TC_LONGVARCHAR: return Types.LONGVARCHAR;
        case TC_NUMERIC: return Types.NUMERIC;
        case TC_REAL: return Types.REAL;
        case TC_SMALLINT: return Types.SMALLINT;
        case TC_TIME: return Types.TIME;
        case TC_TIMESTAMP: return Types.TIMESTAMP;
        case TC_VARBINARY: return Types.VARBINARY;
        case TC_VARCHAR: return Types.VARCHAR;
        // Unknown codes throw the same SQLException as createSqlObjWithOutData.
        default:  throw new  SQLException("Invalid Descriptor identifier.","A0003");
    }
    }

     /**
      * Unlike the reverse direction, this never throws.
      */
     public static char convertJdbcToChar(int sqlType) { 
    	 // This starting value is the fallback, so any JDBC type not listed, e.g. Types.CLOB, maps
    	 // to 'M'.
    	 char type = TC_VARBINARY;
        switch (sqlType) {
            case Types.BIT: type = TC_BIT;break;
            case  Types.BINARY: type = TC_BINARY;break;
            case  Types.TINYINT: type = TC_BYTE;break;
            case  Types.CHAR: type = TC_CHAR;break;
            case  Types.DATE: type = TC_DATE;break;
            case  Types.DECIMAL: type = TC_DECIMAL;break;
            // FLOAT shares the double code, so convertCharToJdbc(convertJdbcToChar(Types.FLOAT))
            // returns Types.DOUBLE rather than FLOAT.
            case  Types.FLOAT:
            case  Types.DOUBLE: type = TC_DOUBLE;break;
            case  Types.INTEGER: type = TC_INTEGER;break;
            case  Types.BIGINT: type = TC_LONG;break;
            case  Types.LONGVARBINARY: type = TC_LONGVARBINARY;break;
            case  Types.LONGVARCHAR: type = TC_LONGVARCHAR;break;
            case  Types.NUMERIC: type = TC_NUMERIC;break;
            case  Types.REAL: type = TC_REAL;break;
            case  Types.SMALLINT: type = TC_SMALLINT;break;
            case  Types.TIME: type = TC_TIME;break;
            case  Types.TIMESTAMP: type = TC_TIMESTAMP;break;
            case  Types.VARBINARY: type = TC_VARBINARY;break;
            case  Types.VARCHAR: type = TC_VARCHAR;break;
        }
        return type;
     }
  }
