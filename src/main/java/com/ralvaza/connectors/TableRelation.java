/*
 * Records one foreign key: its name, the parent table it points to, and the child table that holds
 * it, each side with its own list of column names. All fields are set once in the constructor. The
 * column lists are the very List objects passed in, not copies, so anyone holding such a list can
 * still add to it and the change shows through the getters.
 */
package com.ralvaza.connectors;

import java.util.List;
import java.util.Optional;

/**
 * A foreign key: the child table's columns referencing the parent table's columns
 */
public class TableRelation
{
    private final String m_fkName;
    private final String m_parentSchema;
    private final String m_parentTable;
    private final List<String> m_parentColumns;
    /**
     * Only the child side's schema is optional; the parent schema is a plain String.
     */
    private final Optional<String> m_childSchema;
    private final String m_childTable;
    private final List<String> m_childColumns;

    public TableRelation(String fkName, String parentSchema, String parentTable, List<String> parentColumns, Optional<String> childSchema,
                         String childTable, List<String> childColumns)
    {
        m_fkName = fkName;
        m_parentSchema = parentSchema;
        m_parentTable = parentTable;
        m_parentColumns = parentColumns;
        m_childSchema = childSchema;
        m_childTable = childTable;
        m_childColumns = childColumns;
    }

    public String getFkName()
    {
        return m_fkName;
    }

    public String getParentSchema()
    {
        return m_parentSchema;
    }

    public String getParentTable()
    {
        return m_parentTable;
    }

    public List<String> getParentColumns()
    {
        return m_parentColumns;
    }

    public Optional<String> getChildSchema()
    {
        return m_childSchema;
    }

    public String getChildTable()
    {
        return m_childTable;
    }

    public List<String> getChildColumns()
    {
        return m_childColumns;
    }
}
