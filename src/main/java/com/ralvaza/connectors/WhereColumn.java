/*
 * Holds one column filter: the column name, a ComparisonOperator, and the value to compare
 * against. The value is kept in four Optionals, one for each kind of value: text, whole number,
 * decimal bytes and timestamp. The class does not check how many of them are present, so a reader
 * has to pick the one that is set.
 */
package com.ralvaza.connectors;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * A filter on one column: the column compared with one expected value
 */
public class WhereColumn
{
    private final String m_columnName;
    private final ComparisonOperator m_operator;
    private final Optional<String> m_expectedValueString;
    private final Optional<Long> m_expectedValueLong;
    /**
     * Worked example: 12.34 has scale 2 and unscaled value 1234. It is held as the bytes 02 00 00
     * 00 for the scale, then 04 D2 for 1234.
     */
    private final Optional<ByteBuffer> m_expectedValueDecimal;
    private final Optional<Long> m_expectedValueTimeStamp;

    public WhereColumn(String columnName, ComparisonOperator operator, Optional<String> expectedValueString, Optional<Long> expectedValueLong,
                       Optional<ByteBuffer> expectedValueDecimal, Optional<Long> expectedValueTimeStamp)
    {
        m_columnName = columnName;
        m_operator = operator;
        m_expectedValueString = expectedValueString;
        m_expectedValueLong = expectedValueLong;
        m_expectedValueDecimal = expectedValueDecimal;
        m_expectedValueTimeStamp = expectedValueTimeStamp;
    }

    public String getColumnName()
    {
        return m_columnName;
    }

    public ComparisonOperator getOperator()
    {
        return m_operator;
    }

    public Optional<String> getExpectedValueString()
    {
        return m_expectedValueString;
    }

    public Optional<Long> getExpectedValueLong()
    {
        return m_expectedValueLong;
    }

    /**
     * @return the scale as 4 little-endian bytes, then the unscaled value big-endian
     */
    public Optional<ByteBuffer> getExpectedValueDecimal()
    {
        return m_expectedValueDecimal;
    }

    /**
     * @return milliseconds since the epoch
     */
    public Optional<Long> getExpectedValueTimeStamp()
    {
        return m_expectedValueTimeStamp;
    }
}
