package com.ralvaza.connectors.exceptions;

/**
 * Thrown by a connector when a call to the external source fails
 */
public class ConnectorException extends Exception
{
    public ConnectorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
