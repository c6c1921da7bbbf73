/*
 * Checks that AvroSerializedReader packs the rows of a connector reader into an Avro block on
 * next(). It also checks that AvroSerializer, built from the same Query, reads them back as
 * records whose fields are named column1, column2 and so on by position. On the way, each value is
 * coerced to its column's Avro type, and the byte layout Converters gives decimals is pinned down.
 */
package com.ralvaza.container.serialization.data

import java.math.BigDecimal
import java.sql.Timestamp
import java.util.Optional

import com.ralvaza.connectors.{ColumnSchema, ConnectorDataReader, Query, SqlDbType}
import com.ralvaza.container.thrift.BlockDataReader
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConversions._

class AvroSerializedReaderTest {

  /**
   * Size, precision and scale are left empty, so only the name, ordinal and type shape the schema.
   */
  private def column(name: String, ordinal: Int, dbType: SqlDbType) =
    new ColumnSchema(name, ordinal, dbType, Optional.empty(), Optional.empty(), Optional.empty())

  /**
   * In-memory reader over fixed rows: next() takes the following row and reports whether there was
   * one, and getValues returns the row last taken, or null before the first next().
   */
  private def rowsReader(rows: Seq[Array[AnyRef]]): ConnectorDataReader = new ConnectorDataReader {
    private val remaining = rows.iterator
    private var current: Array[AnyRef] = _

    override def next(): Boolean = remaining.hasNext && { current = remaining.next(); true }

    override def getValues: Array[AnyRef] = current
  }

  @Test def rowsOfSeveralTypesGoToAvroAndBack(): Unit = {
    val query = new Query("s", "t", List(column("id", 1, SqlDbType.Int), column("name", 2, SqlDbType.Text),
      column("price", 3, SqlDbType.Float), column("created", 4, SqlDbType.Timestamp), column("active", 5, SqlDbType.Bit),
      column("data", 6, SqlDbType.VarBinary)), Optional.empty(), Optional.empty(), Optional.empty())
    val reader = new AvroSerializedReader(new BlockDataReader(rowsReader(Seq(
      Array[AnyRef](Int.box(1), "one", Double.box(1.5), new Timestamp(1000L), java.lang.Boolean.TRUE, Array[Byte](1)),
      Array[AnyRef](Int.box(2), null, Double.box(2.5), new Timestamp(2000L), java.lang.Boolean.FALSE, null)))), query)

    // A single next() yields a block holding both rows, which is why hasNext is false afterwards.
    assertTrue(reader.next())
    val records = new AvroSerializer(query).deserialize(reader.getValues).iterator.toList
    assertEquals(List(1, 2), records.map(_.get("column1")))
    // Text values come back as an Avro string type, hence toString; the null name in the second
    // row stays null.
    assertEquals(List("one", null), records.map(r => Option(r.get("column2")).map(_.toString).orNull))
    assertEquals(List(1.5, 2.5), records.map(_.get("column3")))
    assertEquals(List(1000L, 2000L), records.map(_.get("column4")))
    assertEquals(List("true", "false"), records.map(_.get("column5").toString))
    // VarBinary values come back null in both rows, including the row that was given a byte array.
    assertEquals(List(null, null), records.map(_.get("column6")))
    assertFalse(reader.hasNext())
  }

  @Test def columnsGivenUnnormalizedKeepTheirValues(): Unit = {
    val query = new Query("s", "t", List(column("price", 1, SqlDbType.Money), column("label", 2, SqlDbType.NVarChar),
      column("sold", 3, SqlDbType.DateTime)), Optional.empty(), Optional.empty(), Optional.empty())
    val reader = new AvroSerializedReader(new BlockDataReader(rowsReader(Seq(
      Array[AnyRef](new BigDecimal("1.5"), "sale-8", new Timestamp(3000L))))), query)

    assertTrue(reader.next())
    val record = new AvroSerializer(query).deserialize(reader.getValues).iterator.next()
    // Money keeps its BigDecimal in the Converters byte form wrapped in a ByteBuffer, and DateTime
    // gives epoch milliseconds.
    assertEquals(java.nio.ByteBuffer.wrap(Converters.bigDecimalToBytes(new BigDecimal("1.5"))), record.get("column1"))
    assertEquals("sale-8", record.get("column2").toString)
    assertEquals(3000L, record.get("column3"))
  }

  @Test def numbersTakeTheirFieldsWidthAndUnknownValuesStayNull(): Unit = {
    val query = new Query("s", "t", List(column("id", 1, SqlDbType.BigInt), column("ratio", 2, SqlDbType.Real),
      column("weight", 3, SqlDbType.Float), column("tag", 4, SqlDbType.Binary)), Optional.empty(), Optional.empty(), Optional.empty())
    val reader = new AvroSerializedReader(new BlockDataReader(rowsReader(Seq(
      Array[AnyRef](Int.box(5), Double.box(1.5), Float.box(2.5f), java.util.UUID.randomUUID())))), query)

    assertTrue(reader.next())
    val record = new AvroSerializer(query).deserialize(reader.getValues).iterator.next()
    // Int 5 under BigInt widens to 5L, Double 1.5 under Real narrows to 1.5f, Float 2.5f under
    // Float widens to 2.5, and a UUID under Binary becomes null.
    assertEquals(List(5L, 1.5f, 2.5, null), (1 to 4).map(i => record.get("column" + i)).toList)
  }

  @Test def bigDecimalBytesAreLittleEndianScaleThenUnscaledValue(): Unit = {
    // Four little-endian bytes of scale, then the unscaled value: 1.5 is scale 1 and unscaled 15
    // (0x0F); -1.23 is scale 2 and unscaled -123, the two's-complement byte 0x85.
    assertArrayEquals(Array[Byte](1, 0, 0, 0, 0x0F), Converters.bigDecimalToBytes(new BigDecimal("1.5")))
    assertArrayEquals(Array[Byte](2, 0, 0, 0, 0x85.toByte), Converters.bigDecimalToBytes(new BigDecimal("-1.23")))
  }
}
