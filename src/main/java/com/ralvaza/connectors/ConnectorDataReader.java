package com.ralvaza.connectors;

import com.ralvaza.connectors.exceptions.ConnectorException;

/**
 * Streams the rows of a query from the external source
 */
public interface ConnectorDataReader
{
    /**
     * Advances to the next row
     * @return true if there is one
     */
    boolean next() throws ConnectorException;

    /**
     * @return the values of the current row, one for each column of the query
     */
    Object[] getValues() throws ConnectorException;
}
