/*
 * Holds one table or view as values fixed by the constructor: its catalog, schema and name,
 * whether it is a table or a view, its column list, and an Optional list of its relations.
 */
package com.ralvaza.connectors;

import java.util.List;
import java.util.Optional;

/**
 * Describes a table or view: its columns and, when details were asked for, its relations
 */
public class TableSchema
{
    private final String m_catalog;
    private final String m_schemaName;
    private final String m_tableName;
    private final TableType m_tableType;
    private final List<ColumnSchema> m_columns;
    /**
     * An empty Optional means relations were not gathered, while a present but empty list means
     * none were found. A caller must check isPresent before reading the list.
     */
    private final Optional<List<TableRelation>> m_relations;

    public TableSchema(String catalog, String schemaName, String tableName, TableType tableType, List<ColumnSchema> columns,
                       Optional<List<TableRelation>> relations)
    {
        m_catalog = catalog;
        m_schemaName = schemaName;
        m_tableName = tableName;
        m_tableType = tableType;
        m_columns = columns;
        m_relations = relations;
    }

    public String getCatalog()
    {
        return m_catalog;
    }

    public String getSchemaName()
    {
        return m_schemaName;
    }

    public String getTableName()
    {
        return m_tableName;
    }

    public TableType getTableType()
    {
        return m_tableType;
    }

    public List<ColumnSchema> getColumns()
    {
        return m_columns;
    }

    public Optional<List<TableRelation>> getRelations()
    {
        return m_relations;
    }
}
