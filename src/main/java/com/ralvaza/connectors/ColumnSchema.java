/*
 * Holds the description of one column as values fixed by the constructor and read back through
 * getters. Size, precision and scale are Optionals, so a type that has none of them can leave them
 * empty.
 */
package com.ralvaza.connectors;

import java.util.Optional;

/**
 * Describes one column of a table or query
 */
public class ColumnSchema
{
    private final String m_name;
    private final int m_ordinal;
    private final SqlDbType m_sqlDbtype;
    private final Optional<Integer> m_size;
    private final Optional<Integer> m_precision;
    private final Optional<Integer> m_scale;

    /**
     * Each argument is stored as given, without checks, so a null or an empty Optional passed here
     * comes back unchanged from its getter.
     */
    public ColumnSchema(String name, int ordinal, SqlDbType sqlDbtype, Optional<Integer> size, Optional<Integer> precision, Optional<Integer> scale)
    {
        m_name = name;
        m_ordinal = ordinal;
        m_sqlDbtype = sqlDbtype;
        m_size = size;
        m_precision = precision;
        m_scale = scale;
    }

    public String getName()
    {
        return m_name;
    }

    public int getOrdinal()
    {
        return m_ordinal;
    }

    public SqlDbType getSqlDbtype()
    {
        return m_sqlDbtype;
    }

    public Optional<Integer> getSize()
    {
        return m_size;
    }

    public Optional<Integer> getPrecision()
    {
        return m_precision;
    }

    public Optional<Integer> getScale()
    {
        return m_scale;
    }
}
