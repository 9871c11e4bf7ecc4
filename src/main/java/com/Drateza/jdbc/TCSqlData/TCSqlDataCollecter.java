/*
 * Holds a grid of TCSqlObj cells in one flat Vector in row-major order, with a description string
 * that carries one type-code character per column. unpack reads the description, row count and
 * column count, then builds each cell through the factory from its column's code and lets it
 * unpack itself. pack writes the description, the row count and a column count cut by null or
 * absent slots in the first row, then every non-null cell. setNetwork must come before pack or
 * unpack, since both use m_usesNet.
 */
package com.Drateza.jdbc.TCSqlData;

import com.Drateza.jdbc.TCNet.TCNetwork;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

public class TCSqlDataCollecter
{
    private TCNetwork m_usesNet;        

    private TCSqlFactory m_sqlFactory = new TCSqlFactory();
     
    private Vector m_oSqlObjs= new Vector();
    
    private String m_descripString; // one character per col
    
    public void setDescripString(String descripString)
    {
        m_descripString=descripString;
    }
    
    public TCSqlObj getSqlObj(int row,int col)
    {
    
        // Row here is zero-based, while setSqlObj treats row as one-based: with 3 columns,
        // setSqlObj(1,2,x) stores at index 2, which getSqlObj(0,2) reads.
        return (TCSqlObj)m_oSqlObjs.get(row * m_amtCols + col);
    }
    
    public void setSqlObj(int row, int col, TCSqlObj aSqlObj)
    {
        int index=(row-1)* m_amtCols + col;
        int lastElem= m_oSqlObjs.size()-1;
        // Pads with nulls from lastElem through index: size 2 and index 4 add four nulls, giving
        // size 6.
        if (index > lastElem)
            for (int x = lastElem;x <= index; x++)
                m_oSqlObjs.add(null);
        m_oSqlObjs.set(index,aSqlObj);
            
    }
    
    public int getAmtCols()
    {
        return m_amtCols;
    }
    
    public void setAmtCols(int aCol)
    {
        m_amtCols=aCol;
    }
    
    public int getAmtRows()
    {
        return m_amtRows;
    }
    
    public void setAmtRows(int aRow)
    {
        m_amtRows=aRow;
    }
    
    
    public void unpack() throws IOException, SQLException
    {
      m_descripString=m_usesNet.unpackJSTRING();
      m_amtRows=m_usesNet.unpackJINT();

      m_amtCols=m_usesNet.unpackJINT();

      TCSqlObj  pSqlObj;

      // Previous cells are dropped so that the new ones start at index 0.
      m_oSqlObjs.removeAllElements();

      for (int r=0; r<m_amtRows;r++)
      {
          for (int c=0; c<m_amtCols; c++ )
          {

              // Column c's type comes from character c of the description; a description shorter
              // than the column count raises StringIndexOutOfBoundsException.
              pSqlObj = m_sqlFactory.createSqlObjWithOutData((byte)m_descripString.charAt( c));
              pSqlObj.setNetwork(m_usesNet);
              pSqlObj.unpack();
              m_oSqlObjs.add(pSqlObj);
          }
      }
    }

    /* packs the rows of data held here onto the network */
    public void pack() throws IOException, SQLException
    {
        
        //find out how many columns there really are
        int index =0;
        int cols=m_amtCols;
        TCSqlObj pSqlObj;
        // Only the first m_amtCols slots are checked: for 4 columns and slots [a, null, b], cols
        // becomes 2.
        for (int c=0; c<m_amtCols; c++)
            // if we have an elem here, see if it is null
            if ( c < m_oSqlObjs.size() )
            {
               pSqlObj = (TCSqlObj)m_oSqlObjs.get(c);
               if ( null ==  pSqlObj)
                  cols--; // if null take one off counter
            } else
              // we dont have anymore elems one off another one
              cols--;
            
        m_usesNet.packJSTRING(m_descripString);
        m_usesNet.packJINT(m_amtRows);
        m_usesNet.packJINT(cols);


        for (int r=0; r<m_amtRows; r++)
        {
          for (int c=0; c<m_amtCols; c++ )
          {
             // Null slots still advance index but are not packed.
             if (index < m_oSqlObjs.size())
             {
                pSqlObj =(TCSqlObj)m_oSqlObjs.get(index);
                if ( null != pSqlObj)
                {
							   pSqlObj.setNetwork(m_usesNet);
                   pSqlObj.pack();
                }
                  index++;
             }
          }
        }
    }

    private int m_amtCols=0;
    private int m_amtRows=0;

    /**
     * Keeps the description string and the network.
     */
    public void resetSqlObjs()
    {
        m_amtCols=0;
        m_amtRows=0;
        m_oSqlObjs.removeAllElements();
    }

    public String getDescripString()
    {
        return m_descripString;
    }
    
    public char odbcToChar(int odbcType)
    {
        return ' '; 
    }
    
    
    public void setNetwork(TCNetwork aNetObj)
    {
        m_usesNet=aNetObj;
    }
    
    
    
}
