package com.ralvaza.connectors;

import com.ralvaza.connectors.exceptions.ConnectorException;

import java.util.List;
import java.util.Map;

/**
 * Contract every connector implements. Callers are expected to pass only DatabaseConnection
 * objects returned by openConnection on the same connector, and to call closeConnection once they
 * are done so the network and system resources are released. Every method, including connectorId
 * and getDescription, may throw ConnectorException, so callers must handle failure even for calls
 * that look like plain metadata lookups.
 */
public interface Connector
{
    /**
     * Gets the identifier of this connector
     */
    String connectorId() throws ConnectorException;

    /**
     * Gets the connector description (i.e. supported capabilities)
     */
    ConnectorDescription getDescription() throws ConnectorException;

    /**
     * Initiates communication with the external source.
     * @param ConnectionProperties a map of the connection options
     * @return a valid database connection, if the method succeeds
     * @throws ConnectorException if this connection cannot be established
     */
    DatabaseConnection openConnection(Map<String,String> ConnectionProperties) throws ConnectorException;

    /**
     * Closes the connection, and releases all network/system resources
     * @param Conn  the connection to be closed
     */
    void closeConnection(DatabaseConnection Conn) throws ConnectorException;

    /**
     * Return a list of catalogs(i.e. databases), for an already created connection with the connector source
     * @param Conn  the connection issued by the connector
     */
    List<String> getDbList(DatabaseConnection Conn) throws ConnectorException;

    /**
     * Returns the table schema for a specific table (and a database)
     * @param Conn  the connection issued by the connector
     * @param databaseName  the parent database name for the table being described
     * @param schemaName the owner of this schema (NULL if the underlying driver does not support it)
     * @param tableName the name of this specific table
     * @param includeDetails if set to true, details information will be added to the connectors schema (compressions, ranges, etc...)
     * @return the schema for this table
     */
    TableSchema getTableSchema(DatabaseConnection Conn, String databaseName, String schemaName, String tableName, Boolean includeDetails) throws ConnectorException;

    /**
     * Gets a list of table schemas, one entry for each table under the requested database
     * @param Conn  the connection issued by the connector
     * @param sDb the parent database name for the table being described
     * @return a list table schema, one for each table in the specified database
     */
    List<TableSchema> getAllTableSchema(DatabaseConnection Conn, String sDb) throws ConnectorException;

    /**
     * Creates a data-reader, i.e. an iterator that streams data from an external data source
     * @param connection  the connection issued by the connector
     * @param query the query object that describes what data should be extracted from the data source
     * @return a data-reader
     * @throws ConnectorException in case there was a general purpose error executing the query
     */
    ConnectorDataReader createDataReader(DatabaseConnection connection, Query query) throws ConnectorException;
}
