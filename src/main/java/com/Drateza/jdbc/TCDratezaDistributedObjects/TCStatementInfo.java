/*
 * Keeps five statement settings, each with a flag that records whether it has been set, so a
 * sender can tell an explicit value from a default. Values live in an Object array and flags in a
 * boolean array; both are indexed by the INFO_* constants and sized by INFO_COUNT. The typed
 * setters store a boxed value and raise the flag. The typed getters return the value only when the
 * flag is up and a default otherwise. isSet, getType and getValue give index-based access for
 * callers that loop over the settings.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

public class TCStatementInfo 
  {
  public static final int INFO_TYP_UNKNOWN = 0;
  public static final int INFO_TYP_BOOLEAN = 1;
  public static final int INFO_TYP_INT = 2;
  public static final int INFO_TYP_STRING = 3;
  
  public static final int INFO_MAX_FIELD = 0;
  public static final int INFO_MAX_ROWS = 1;
  public static final int INFO_QUERY_TIMEOUT = 2;
  public static final int INFO_ESCAPE_PROCESS = 3;
  public static final int INFO_CURSOR_NAME = 4;
  public static final int INFO_COUNT = 5;
  
  /**
   * Indexed by the INFO_* setting constants, so INFO_TYPES[INFO_ESCAPE_PROCESS] is
   * INFO_TYP_BOOLEAN; its order must match those constants.
   */
  private static final int[] INFO_TYPES = {
    INFO_TYP_INT, INFO_TYP_INT, INFO_TYP_INT, INFO_TYP_BOOLEAN, INFO_TYP_STRING};
  
  private Object[] m_infoValues;
  private boolean[] m_infoIsSet;
  
  /* Constructor */
  public TCStatementInfo()
    {
    m_infoValues = new Object[INFO_COUNT];
    m_infoIsSet = new boolean[INFO_COUNT];
    reset();
    }
    
  //----------------------------------------------------------------------------
  public void setMaxField(int aMaxField)
    {
     m_infoValues[INFO_MAX_FIELD] = new Integer(aMaxField);
     m_infoIsSet[INFO_MAX_FIELD] = true;
    }
  
  /**
   * Returns 0 when the flag is down, so an unset max field can be told from an explicit 0 only
   * through isSet.
   */
  public int getMaxField()
    {
    int result = 0;  
    if (m_infoIsSet[INFO_MAX_FIELD])
      {
      result = ((Integer)m_infoValues[INFO_MAX_FIELD]).intValue();
      }
    return result;
    }
  
  //----------------------------------------------------------------------------  
  public void setMaxRows(int aMaxRows)
    {
    m_infoValues[INFO_MAX_ROWS] = new Integer(aMaxRows);
    m_infoIsSet[INFO_MAX_ROWS] = true;
    }
  
  //----------------------------------------------------------------------------
  public int getMaxRows()
    {
    int result = 0;  
    if (m_infoIsSet[INFO_MAX_ROWS])
      {
      result = ((Integer)m_infoValues[INFO_MAX_ROWS]).intValue();
      }
    return result;
    }
  
  //----------------------------------------------------------------------------
  public void setQueryTimeout(int aQueryTimeout)
    {
    m_infoValues[INFO_QUERY_TIMEOUT] = new Integer(aQueryTimeout);
    m_infoIsSet[INFO_QUERY_TIMEOUT] = true;
    }
  
  //----------------------------------------------------------------------------
  public int getQueryTimeout()
    {
    int result = 0;  
    if (m_infoIsSet[INFO_QUERY_TIMEOUT])
      {
      result = ((Integer)m_infoValues[INFO_QUERY_TIMEOUT]).intValue();
      }
    return result;
    }
    
  //----------------------------------------------------------------------------
  public void setEscapeProcessing(boolean aEscapeProcessing)
    {
    m_infoValues[INFO_ESCAPE_PROCESS] = new Boolean(aEscapeProcessing);
    m_infoIsSet[INFO_ESCAPE_PROCESS] = true;
    }
  
  //----------------------------------------------------------------------------  
  public boolean getEscapeProcessing()
    {
    boolean result = false;  
    if (m_infoIsSet[INFO_ESCAPE_PROCESS])
      {
      result = ((Boolean)m_infoValues[INFO_ESCAPE_PROCESS]).booleanValue();
      }
    return result;
    }
    
  //----------------------------------------------------------------------------  
  public  void setCursorName(String aCursorName)
    {
    // aCursorName must not be null, since the String copy constructor throws NullPointerException
    // for null.
    m_infoValues[INFO_CURSOR_NAME] = new String(aCursorName);
    m_infoIsSet[INFO_CURSOR_NAME] = true;
    }
  
  //----------------------------------------------------------------------------
  public  String getCursorName()
    {
    // An unset cursor name reads as an empty string rather than null.
    String result = "";  
    if (m_infoIsSet[INFO_CURSOR_NAME])
      {
      result = (String)m_infoValues[INFO_CURSOR_NAME];
      }
    return result;
    }
  
  //----------------------------------------------------------------------------
  public boolean isSet(int aInfoType)
    {
    boolean result = false;  
    // An index outside 0 to INFO_COUNT-1 gives false instead of throwing; for example, isSet(5)
    // returns false.
    if ((aInfoType>-1)&&(aInfoType<INFO_COUNT))
      {
      result = m_infoIsSet[aInfoType];
      }
    return result;
    }
  
  //----------------------------------------------------------------------------
  public int getType(int aInfoType)
    {
    // An index out of range returns 0, which equals INFO_TYP_UNKNOWN; getType(4) returns
    // INFO_TYP_STRING.
    int result = 0;
    if ((aInfoType>-1)&&(aInfoType<INFO_COUNT))
      {
      result = INFO_TYPES[aInfoType];
      }  
    return result;
    }
  
  //----------------------------------------------------------------------------
  public Object getValue(int aInfoType)
    {
    Object result = null;
    
    // Unlike the typed getters, this ignores the set flag, so after reset it still returns the
    // last value stored, or null if none was ever stored.
    if ((aInfoType>-1)&&(aInfoType<INFO_COUNT))
      {
      result = m_infoValues[aInfoType];
      }  
    return result;
    }
    
  //----------------------------------------------------------------------------
  
  public void reset()
    {
    // Mark every property as not set.
    for (int x=0;x<INFO_COUNT;x++)  
      {
      // Only the flags are cleared and the stored values stay in m_infoValues; the typed getters
      // still fall back to defaults because they check the flag first.
      m_infoIsSet[x] = false;
      }
    }
  }
