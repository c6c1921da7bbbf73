package com.ralvaza.connectors;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Optional;

/**
 * Represents the connection to an external database, must be disposed when no longer needed
 */
public class DatabaseConnection
{
    /**
     * Empty means the connection is not connected; it is either not opened or already closed.
     * IsConnected and close both rely on this field alone, so any other code that closes the
     * underlying Connection must also reset it to empty.
     */
    private Optional<Connection> m_sqlConnection;

    public DatabaseConnection()
    {
        m_sqlConnection = Optional.empty();
    }

    public DatabaseConnection(Connection sqlConnection)
    {
        // Optional.of throws NullPointerException on null, so a null Connection is rejected here;
        // use the no-arg constructor for a connection that is not connected.
        m_sqlConnection = Optional.of(sqlConnection);
    }

    /**
     * Disconnects from the external database
     */
    public void close() throws SQLException {
        // Safe to call again: a second close finds the Optional empty and does nothing.
        if (m_sqlConnection.isPresent())
        {
            m_sqlConnection.get().close();
            // This is reached only if the close above did not throw. If close throws, the field
            // stays present, so IsConnected still reports true.
            m_sqlConnection = Optional.empty();
        }
    }

    /**
     * @return true if the connection is open, false otherwise
     */
    public boolean IsConnected()
    {
        return m_sqlConnection.isPresent();
    }

    public Optional<Connection> getSqlConnection()
    {
        return m_sqlConnection;
    }
}
