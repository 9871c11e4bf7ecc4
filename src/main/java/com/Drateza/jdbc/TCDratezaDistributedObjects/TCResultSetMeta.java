/*
 * Holds the metadata for one result set column as plain values, with a setter and a getter for
 * each, and converts the stored type code to a JDBC type only when it is read.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCSqlData.TCSqlFactory;

import java.sql.SQLException;

public class TCResultSetMeta {
/**
 * Display size, precision and scale read as 0 until they are set.
 */
private int colDisplaySize;
/**
 * Kept as the raw char type code; getColJDBCType maps it to a JDBC type int on every call.
 */
private char colType;
private int colPrec;
private int colScale;
/**
 * The boolean flags default to false, so a column whose setters are never called reports itself as
 * not nullable, not searchable, not signed and so on.
 */
private boolean colAuto;
private boolean colCase;
private boolean colCurrency;
private boolean colWrite;
private boolean colNullable;
private boolean colDerived;
private boolean colReadOnly;
private boolean colSearchable;
private boolean colSigned;
private boolean colWritable;

/**
 * The string fields default to null, and their getters return null rather than an empty string
 * when nothing was set.
 */
private String colLabel;
private String colName;
private String colTypeName;
private String colSchema;
private String colTable;
private String colCatalog;

/**
 * The setters do no checking; negative numbers and null strings are stored as given.
 */
public void setColDisplaySize(int aColDisplaySize) {
    colDisplaySize = aColDisplaySize;
}

public void setColLabel(String aLabelName) {
    colLabel = aLabelName;
}

public void setColName(String lpColName) {
    colName = lpColName;
}

public void setColType(char sqlType) {
    colType = sqlType;
}

public void setColTypeName(String lpColTypeName) {
    colTypeName = lpColTypeName;
}

public void setColPrec(int precision) {
    colPrec = precision;
}

public void setColScale(int scale) {
    colScale = scale;
}

public void setColSchemaName(String lpSchemaName) {
    colSchema = lpSchemaName;
}

public void setColTableName(String lpTableName) {
    colTable = lpTableName;
}

public void setColAuto(boolean aBool) {
    colAuto = aBool;
}

public void setColCase(boolean aCase) {
    colCase = aCase;
}

public void setColCurrency(boolean aCurrency) {
    colCurrency = aCurrency;
}

public void setColWrite(boolean aWrite) {
    colWrite = aWrite;
}

public void setColNullable(boolean aNullable) {
    colNullable = aNullable;
}

public void setColDerived(boolean isDerived) {
    colDerived = isDerived;
}

public void setColReadOnly(boolean aReadOnly) {
    colReadOnly = aReadOnly;
}

public void setColSearchable(boolean aSearchable) {
    colSearchable = aSearchable;
}

public void setColSigned(boolean aSigned) {
    colSigned = aSigned;
}

public int getColDisplaySize() {
    return colDisplaySize;
}

public String getColLabel() {
    return colLabel;
}

public String getColName() {
    return colName;
}

/**
 * Can throw SQLException from the conversion, so a type char the factory cannot map shows up here
 * and not when setColType stored it.
 */
public int getColJDBCType() throws SQLException {
    return TCSqlFactory.convertCharToJdbc(colType);
}

public String getColTypeName() {
    return colTypeName;
}

public int getColPrec() {
    return colPrec;
}

public int getColScale() {
    return colScale;
}

public String getColSchemaName() {
    return colSchema;
}

public String getColTableName() {
    return colTable;
}

public boolean getColAuto() {
    return colAuto;
}

public boolean getColCase() {
    return colCase;
}

public boolean getColCurrency() {
    return colCurrency;
}

public boolean getColWrite() {
    return colWrite;
}

public boolean getColNullable() {
    return colNullable;
}

public boolean getColDerived() {
    return colDerived;
}

public boolean getColReadOnly() {
    return colReadOnly;
}

public boolean getColSearchable() {
    return colSearchable;
}

public boolean getColSigned() {
    return colSigned;
}

public String getCatalogName() {
    return colCatalog;
}

public void setCatalogName(String aCatalog) {
    colCatalog = aCatalog;
}

}
