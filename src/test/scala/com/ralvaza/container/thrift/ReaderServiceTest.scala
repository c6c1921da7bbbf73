/*
 * Runs the reader service end to end. An H2 in-memory database is filled once, and a server is
 * started through ReaderServer with the JDBC connector on a free port. The tests call it through a
 * Thrift client. The server keeps the session between calls, so most tests first call openMetadata
 * and then open a query or ask for metadata. Data comes back as Avro blocks, decoded with the
 * schema derived from the same EtlQuery.
 */
package com.ralvaza.container.thrift

import java.math.BigDecimal
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.sql.{DriverManager, Timestamp}

import com.ralvaza.container.serialization.data.{AvroSerializer, Converters}
import com.ralvaza.container.thrift.api._
import com.twitter.finagle.{ListeningServer, Thrift}
import com.twitter.util.{Await, Future}
import org.apache.avro.generic.GenericRecord
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}

import scala.collection.JavaConversions._

/**
 * The service jobs, through a Thrift client against the server as ReaderServer serves it, with the
 * stand-in JDBC connector over an H2 in-memory database.
 */
object ReaderServiceTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs, so the server's
   * own connections see the tables created here.
   */
  val Url = "jdbc:h2:mem:readertest;DB_CLOSE_DELAY=-1"
  val Rows = 600
  val Created = 1700000000000L
  /**
   * Opened when the object loads; used to build the data and later to count sessions.
   */
  val keepAlive = DriverManager.getConnection(Url)
  var server: ListeningServer = _

  @BeforeClass def setUp(): Unit = {
    val statement = keepAlive.createStatement()
    statement.execute("CREATE TABLE CUSTOMERS (ID INT PRIMARY KEY, NAME VARCHAR(50))")
    statement.execute("INSERT INTO CUSTOMERS VALUES (1, 'Ann'), (2, 'Bob')")
    statement.execute("CREATE TABLE ORDERS (ID BIGINT PRIMARY KEY, CUSTOMER_ID INT, AMOUNT DECIMAL(10, 2), NOTE VARCHAR(50), " +
      "CREATED TIMESTAMP, DATA VARBINARY(8), CONSTRAINT FK_CUSTOMER FOREIGN KEY (CUSTOMER_ID) REFERENCES CUSTOMERS (ID))")
    val insert = keepAlive.prepareStatement("INSERT INTO ORDERS VALUES (?, ?, ?, ?, ?, ?)")
    for (id <- 1 to Rows) {
      // IDs run from 10000000001 to 10000000600, above the Int range, so the column must travel as
      // BIGINT; customer IDs alternate 2, 1, 2 through 1 + id % 2.
      insert.setLong(1, 10000000000L + id)
      insert.setInt(2, 1 + id % 2)
      insert.setBigDecimal(3, new BigDecimal(s"$id.25"))
      insert.setString(4, s"order $id")
      insert.setTimestamp(5, new Timestamp(Created + id))
      insert.setBytes(6, Array[Byte](1, 2))
      insert.executeUpdate()
    }
    // Port 0 lets the operating system choose a free port; clients read it back from boundAddress.
    server = ReaderServer.serve(0, "jdbc.JdbcConnector")
  }

  @AfterClass def tearDown(): Unit = {
    server.close()
    keepAlive.close()
  }
}

class ReaderServiceTest {
  import ReaderServiceTest._

  /**
   * Defaults to the shared server; errorsAnswerInvalidRequest passes a separate one to reach a
   * service with no connection.
   */
  private def client(listening: ListeningServer = server) = Thrift.client.newIface[DataReaderService.FutureIface](
    "localhost:" + listening.boundAddress.asInstanceOf[InetSocketAddress].getPort)

  private val service = client()
  private val parameters = ConnectionParameters(Map("url" -> Url))

  private def result[T](future: Future[T]): T = Await.result(future)

  /**
   * Returns the message only if the call fails with InvalidRequestException; a success raises an
   * AssertionError, and other exceptions propagate.
   */
  private def failure(future: Future[_]): String =
    try {
      Await.result(future)
      throw new AssertionError("expected InvalidRequestException")
    } catch {
      case e: InvalidRequestException => e.why
    }

  private def ordersQuery(where: Option[WhereColumn] = None, sql: String = "") = {
    val schema = result(service.getTableSchema("", "PUBLIC", "ORDERS", "", false))
    // The SQL flag is set exactly when SQL text is given, so the empty default means a plain table
    // read.
    EtlQuery("PUBLIC", "ORDERS", schema.columns, sql, sql.nonEmpty, where)
  }

  private def records(query: EtlQuery, block: ByteBuffer): List[GenericRecord] = {
    // Copies the readable bytes, between position and limit, into an array for the deserializer.
    val bytes = new Array[Byte](block.remaining)
    block.get(bytes)
    new AvroSerializer(ConvertParameters(query)).deserialize(bytes).iterator.toList
  }

  private def readAll(query: EtlQuery): List[GenericRecord] = {
    result(service.open(parameters, query))
    // Reads blocks until one reports no data, and drops that empty block.
    val blocks = Iterator.continually(result(service.readNextDataBlock(""))).takeWhile(_.hasData).toList
    // Every kept block except the last must report hasMore, and the last one must not.
    assertEquals(blocks.map(_ => true).init :+ false, blocks.map(_.hasMore))
    // After draining, another read still returns an empty final result instead of failing.
    assertEquals(DataResult(false, false, ByteBuffer.wrap(Array[Byte]())), result(service.readNextDataBlock("")))
    blocks.flatMap(block => records(query, block.values))
  }

  @Test def readsEveryRowOnceAcrossBlocks(): Unit = {
    result(service.openMetadata(parameters))
    val rows = readAll(ordersQuery())
    assertEquals((1 to Rows).map(10000000000L + _).toList, rows.map(_.get("column1")))
    // Index 6 holds id 7: customer 1 + 7 % 2 = 2, amount 7.25, created Created + 7.
    val row = rows(6)
    assertEquals(2, row.get("column2"))
    assertEquals(ByteBuffer.wrap(Converters.bigDecimalToBytes(new BigDecimal("7.25"))), row.get("column3"))
    assertEquals("order 7", row.get("column4").toString)
    assertEquals(Created + 7, row.get("column5"))
    // DATA, typed Variant in the fetched schema, reads back as null.
    assertNull(row.get("column6"))
  }

  @Test def openFiltersByWhereColumnOrRunsTheGivenSql(): Unit = {
    result(service.openMetadata(parameters))
    // ID <= 10000000003 keeps only ids 1 to 3 of the generated range.
    val where = WhereColumn("ID", ComparisonOperator.LessThanOrEqualTo, expectedValueLong = Some(10000000003L))
    assertEquals(List(10000000001L, 10000000002L, 10000000003L), readAll(ordersQuery(Some(where))).map(_.get("column1")))
    // The given SQL replaces the table read and selects the same six columns, so the Avro schema
    // built from the query's columns still matches.
    val sql = "SELECT ID, CUSTOMER_ID, AMOUNT, NOTE, CREATED, DATA FROM ORDERS WHERE NOTE = 'order 9'"
    assertEquals(List(10000000009L), readAll(ordersQuery(sql = sql)).map(_.get("column1")))
  }

  @Test def closeConnectionEndsTheSession(): Unit = {
    result(service.openMetadata(parameters))
    result(service.open(parameters, ordersQuery()))
    result(service.closeConnection(""))
    assertTrue(failure(service.readNextDataBlock("")).contains("No established connection"))
  }

  @Test def openAgainClosesTheEarlierConnection(): Unit = {
    def sessions = {
      // Counts open H2 sessions, including the keepAlive connection itself.
      val count = keepAlive.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")
      count.next()
      count.getInt(1)
    }
    result(service.openMetadata(parameters))
    val held = sessions
    result(service.open(parameters, ordersQuery()))
    result(service.open(parameters, ordersQuery()))
    // The count after two opens equals the count after openMetadata, so neither open leaves an
    // extra session behind.
    assertEquals(held, sessions)
  }

  @Test def openMetadataListsTheDatabases(): Unit = {
    result(service.openMetadata(parameters))
    // H2 reports the database name from the URL in upper case.
    assertTrue(result(service.getDatabaseNames("")).contains("READERTEST"))
  }

  @Test def getTableSchemaDescribesColumnsAndRelations(): Unit = {
    result(service.openMetadata(parameters))
    val schema = result(service.getTableSchema("", "PUBLIC", "ORDERS", "", true))
    assertEquals(("PUBLIC", "ORDERS", "TABLE"), (schema.schemaName, schema.tableName, schema.tableType))
    // H2 VARCHAR maps to Text, and VARBINARY maps to Variant.
    assertEquals(List("ID" -> SqlDbType.BigInt, "CUSTOMER_ID" -> SqlDbType.Int, "AMOUNT" -> SqlDbType.Decimal, "NOTE" -> SqlDbType.Text,
      "CREATED" -> SqlDbType.Timestamp, "DATA" -> SqlDbType.Variant), schema.columns.map(c => c.columnName -> c.dbType).toList)
    // Column order is 1-based and follows the order of the table definition.
    assertEquals(1 to 6, schema.columns.map(_.columnOrder))
    // Passing true as the last argument asks for relations, and the foreign key comes back with
    // PUBLIC for both schemas.
    assertEquals(Some(List(EtlTableRelation("FK_CUSTOMER", "PUBLIC", "CUSTOMERS", List("ID"), Some("PUBLIC"), "ORDERS", List("CUSTOMER_ID")))),
      schema.relations)
  }

  @Test def getAllTablesSchemaDescribesEveryTable(): Unit = {
    result(service.openMetadata(parameters))
    val schemas = result(service.getAllTablesSchema("", "READERTEST"))
    assertEquals(Set("CUSTOMERS" -> 2, "ORDERS" -> 6), schemas.map(s => s.tableName -> s.columns.size).toSet)
  }

  @Test def getPreviewDataGivesAtMostTheAskedRows(): Unit = {
    result(service.openMetadata(parameters))
    val query = ordersQuery()
    // Preview returns a single Avro block directly, capped at the 3 rows asked for.
    assertEquals(3, records(query, result(service.getPreviewData("", query, 3))).size)
  }

  @Test def getConnectorDetailsIsEmptyOnceConnected(): Unit = {
    result(service.openMetadata(parameters))
    assertEquals(Map(), result(service.getConnectorDetails("")))
  }

  @Test def errorsAnswerInvalidRequest(): Unit = {
    // A separate server whose service has never been connected.
    val fresh = ReaderServer.serve(0, "jdbc.JdbcConnector")
    try {
      assertTrue(failure(client(fresh).getConnectorDetails("")).contains("No established connection"))
      // The bad URL goes through the shared service, and DriverManager's "No suitable driver"
      // message reaches the client inside InvalidRequestException.
      assertTrue(failure(service.openMetadata(ConnectionParameters(Map("url" -> "jdbc:nothing:here")))).contains("No suitable driver"))
    } finally fresh.close()
  }
}
