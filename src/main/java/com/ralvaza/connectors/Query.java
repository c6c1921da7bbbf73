package com.ralvaza.connectors;

import java.util.List;
import java.util.Optional;

/**
 * Describes the data to extract: the columns of a table, or an SQL expression run as given
 */
public class Query
{
    private final String m_schema;
    private final String m_table;
    private final List<ColumnSchema> m_columns;
    private final Optional<Integer> m_numRows;
    private final Optional<String> m_sqlExpression;
    private final Optional<WhereColumn> m_whereColumn;

    public Query(String schema, String table, List<ColumnSchema> columns, Optional<Integer> numRows, Optional<String> sqlExpression,
                 Optional<WhereColumn> whereColumn)
    {
        m_schema = schema;
        m_table = table;
        m_columns = columns;
        m_numRows = numRows;
        m_sqlExpression = sqlExpression;
        m_whereColumn = whereColumn;
    }

    public String getSchema()
    {
        return m_schema;
    }

    public String getTable()
    {
        return m_table;
    }

    public List<ColumnSchema> getColumns()
    {
        return m_columns;
    }

    /**
     * @return the most rows to read; empty for no limit
     */
    public Optional<Integer> getNumRows()
    {
        return m_numRows;
    }

    public Optional<String> getSqlExpression()
    {
        return m_sqlExpression;
    }

    public Optional<WhereColumn> getWhereColumn()
    {
        return m_whereColumn;
    }
}
