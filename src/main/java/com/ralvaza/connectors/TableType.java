/*
 * Marks whether a TableSchema stands for a base table or a view.
 */
package com.ralvaza.connectors;

public enum TableType
{
    Table,
    View
}
