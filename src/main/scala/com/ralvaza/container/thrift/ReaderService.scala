/*
 * Serves data-reader requests over one database connection and one block reader, held as mutable
 * state that every call shares; each sessionId argument is ignored. open or openMetadata must come
 * first, and each closes the earlier connection after the new one is open, while the other calls
 * go through checkConnected. Every body runs inside a Future and Exec, so a failure is logged and
 * rethrown as InvalidRequestException. Rows pass from the connector's reader through
 * BlockDataReader and AvroSerializedReader and leave as serialized blocks.
 */
package com.ralvaza.container.thrift

import java.nio.ByteBuffer

import com.ralvaza.connectors.{Connector, DatabaseConnection}
import com.ralvaza.container.logging.CustomLogLevels
import com.ralvaza.container.serialization.data.AvroSerializedReader
import com.ralvaza.container.thrift.api._
import com.twitter.util.Future

import scala.collection.JavaConversions._
import scala.util._

class ReaderService(connector: Connector) extends DataReaderService[Future] {
  val logger = CustomLogLevels.create()
  /**
   * Null means nothing is open; closeConnection resets both fields to null.
   */
  private var connection: DatabaseConnection = null
  private var dataResultReader: DataResultReader = null

  override def open(parameters: ConnectionParameters, query: EtlQuery): Future[String] = Future {
    // Both fields are assigned only after openConnection returns, so a failed open leaves the
    // earlier state untouched; a successful one closes the earlier connection.
    val (aConnection, aDataResultReader) = openConnection(parameters, query)
    if (connection != null) connector.closeConnection(connection)
    connection = aConnection
    dataResultReader = aDataResultReader
    ""
  }

  /**
   * Opens the connection and then builds the reader chain on it; if building the reader throws,
   * the new connection is closed before the error is rethrown, so it does not stay open.
   */
  private def openConnection(parameters: ConnectionParameters, query: EtlQuery): (DatabaseConnection, DataResultReader) = Exec {
    logger.info("[ReaderService] OpenConnection")

    val conn = connector.openConnection(parameters.parameters)
    try {
      val dataReader = connector.createDataReader(conn, ConvertParameters(query))
      (conn, new DataResultReader(new AvroSerializedReader(new BlockDataReader(dataReader), ConvertParameters(query))))
    } catch {
      case e: Throwable => connector.closeConnection(conn)
        throw e
    }
  }

  override def closeConnection(sessionId: String): Future[Unit] = Future {
    Exec {
      logger.info("[ReaderService] Close connection")

      // If the connector's close throws, Exec rethrows before the fields are cleared, so the old
      // connection and reader stay set.
      checkConnected()
      connector.closeConnection(connection)

      connection = null
      dataResultReader = null
    }
  }

  override def readNextDataBlock(sessionId: String): Future[DataResult] = Future {
    Exec {
      logger.info("[ReaderService] ReadNextDataBlock")

      checkConnected()

      // Each call hands out the next block; once the reader is exhausted it returns the reader's
      // empty result instead of failing, so callers read until they get an empty block.
      if (dataResultReader.next())
        dataResultReader.getValues()
      else
        dataResultReader.emptyResult
    }
  }

  override def openMetadata(parameters: ConnectionParameters): Future[String] = Future {
    Exec {

      // Only the connection is set, so checkConnected passes here while dataResultReader may still
      // be null. The earlier connection is closed once the new one is open.
      val aConnection = connector.openConnection(parameters.parameters)
      if (connection != null) connector.closeConnection(connection)
      connection = aConnection
      ""
    }
  }

  override def getDatabaseNames(sessionId: String): Future[Seq[String]] = Future {
    Exec {
      checkConnected()
      connector.getDbList(connection)
    }
  }

  /**
   * Try catches only non-fatal exceptions. An InvalidRequestException raised inside, such as from
   * checkConnected, is wrapped again, with the original's toString as its message.
   */
  private def Exec[T](expr: => T): T =
    Try(expr) match {
      case Success(v) => v
      case Failure(e) => logger.error(e)
        throw InvalidRequestException(e.toString)
    }

  private def checkConnected():Unit = {
    if (connection == null) {
      val msg = "No established connection, should call openMetadata first?"
      logger.error(msg)
      throw InvalidRequestException(msg)
    }
  }

  override def getTableSchema(sessionId: String, schemaName: String, tableName: String, sql: String, fetchRelations: Boolean): Future[EtlTableSchema] = Future {
    Exec {

      logger.monitoring(s"[GetTableSchema] table:$tableName, schema:$schemaName, sql:$sql")
      logger.info("[ReaderService] Get table schema start")
      checkConnected()

      // The sql argument is only logged; the schema is fetched by schemaName and tableName alone.
      val schema = connector.getTableSchema(connection, null, schemaName, tableName, fetchRelations)
      logger.info("[ReaderService] Get table schema end")
      ConvertParameters(schema)
    }
  }

  override def getAllTablesSchema(sessionId: String, schemaName: String): Future[Seq[EtlTableSchema]] = Future {
    Exec {
      checkConnected()
      connector.getAllTableSchema(connection, schemaName).map(schema => ConvertParameters(schema))
    }
  }

  override def getPreviewData(sessionId: String, query: EtlQuery, numberOfRows: Int): Future[ByteBuffer] =
    Future {
      Exec {

        logger.info("[ReaderService] GetPreviewData start")
        logger.monitoring(s"[GetPreviewData] table:${query.table}, schema:${query.schema}, sqlExpression:${query.sqlExpression}")

        checkConnected()
        // Preview builds its own reader on the current connection with a row limit from
        // numberOfRows and leaves dataResultReader untouched. Only the first block is returned, or
        // the serialized empty result when there are no rows.
        val dataReader = connector.createDataReader(connection, ConvertParameters(query, numberOfRows))
        val serializedReader = new AvroSerializedReader(new BlockDataReader(dataReader), ConvertParameters(query, numberOfRows))
        if (serializedReader.next())
          ByteBuffer.wrap(serializedReader.getValues)
        else
          ByteBuffer.wrap(serializedReader.getEmptyResult)
      }
    }

  override def getConnectorDetails(sessionId: String): Future[scala.collection.Map[String, String]] = Future {
    Exec {
      checkConnected()
      // Always an empty map, but it still fails if no connection is open.
      scala.collection.Map[String, String]()
    }
  }
}
