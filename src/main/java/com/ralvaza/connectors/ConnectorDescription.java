package com.ralvaza.connectors;

/**
 * Describes a connector (i.e. its supported capabilities)
 */
public class ConnectorDescription
{
}
