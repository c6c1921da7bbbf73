/*
 * Checks that a DatabaseConnection over an in-memory H2 connection reports connected until it is
 * closed, and that closing it closes the wrapped JDBC connection. Also checks that a second close
 * is accepted and that a DatabaseConnection built without arguments reports not connected.
 */
package com.ralvaza.connectors;

import org.junit.Test;

import java.sql.Connection;
import java.sql.DriverManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DatabaseConnectionTest
{
    @Test
    public void closeDisconnectsOnce() throws Exception
    {
        Connection sql = DriverManager.getConnection("jdbc:h2:mem:connection");
        DatabaseConnection connection = new DatabaseConnection(sql);
        assertTrue(connection.IsConnected());

        connection.close();
        assertFalse(connection.IsConnected());
        assertTrue(sql.isClosed());
        connection.close();
        assertFalse(new DatabaseConnection().IsConnected());
    }
}
