/*
 * Loads a connector class by name and serves a ReaderService wrapping it over Finagle Thrift; main
 * blocks until that server stops.
 */
package com.ralvaza.container.thrift

import com.ralvaza.connectors.Connector
import com.twitter.finagle.{ListeningServer, Thrift}
import com.twitter.util.Await

/**
 * Starts the service: ReaderServer PORT CONNECTOR_CLASS
 */
object ReaderServer {
  def serve(port: Int, connectorClass: String): ListeningServer = {
    // The named class needs a public no-argument constructor and must implement Connector.
    val connector = Class.forName(connectorClass).newInstance().asInstanceOf[Connector]
    Thrift.server.serveIface(s":$port", new ReaderService(connector))
  }

  def main(args: Array[String]): Unit = Await.ready(serve(args(0).toInt, args(1)))
}
