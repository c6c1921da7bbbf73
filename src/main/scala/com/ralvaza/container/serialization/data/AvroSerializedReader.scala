package com.ralvaza.container.serialization.data

import java.nio.ByteBuffer

import com.ralvaza.connectors.{ColumnSchema, Query, SqlDbType}
import com.ralvaza.container.serialization.data.Converters.complexToPrimitive
import org.apache.avro.generic.GenericData.Record
import org.apache.logging.log4j.LogManager

import scala.collection.JavaConversions._
import scala.collection.mutable.ListBuffer

/**
  * Read row data from reader and parse it to Avro format
  */
class AvroSerializedReader(reader: DataReader[Array[AnyRef]], tableSchema: Query) extends DataReader[Array[Byte]] {

  private val serializer = new AvroSerializer(tableSchema)
  // Whether the underlying reader has more data
  private var vHasNext = true
  val logger = LogManager.getLogger()

  override def hasNext(): Boolean = reader.hasNext()

  override def next(): Boolean = {
    vHasNext = reader.next()
    return vHasNext
  }

  private val integerTypes = Set(SqlDbType.BigInt, SqlDbType.Int, SqlDbType.SmallInt, SqlDbType.TinyInt)
  private val floatingPointTypes = Set(SqlDbType.Float, SqlDbType.Real)
  private val numberTypes = integerTypes ++ floatingPointTypes

  override def getValues: Array[Byte] = {
    val values: Array[AnyRef] = reader.getValues
    val columns = tableSchema.getColumns.toList.toArray
    val records: ListBuffer[Record] = new ListBuffer[Record]

    val numObjectInRow = columns.length
    // Rows arrive flattened into one array; e.g. 3 columns and 9 values give 3 rows, and row r,
    // column i sits at r*3+i. Trailing values short of a full row are dropped by the integer
    // division.
    val numRows = values.length / numObjectInRow
    var currentRowIndex = 0
    while (currentRowIndex < numRows) {
      val record = serializer.genericRecord()
      var i = 0
      while (i < columns.length) {
        val currentColumn: ColumnSchema = columns(i)
        val normalizedName = "column" + currentColumn.getOrdinal
        val normalizedValue = complexToPrimitive(values(currentRowIndex * numObjectInRow + i))
        // Null or mismatched values are not put, so the field stays null in the record, which the
        // nullable schema union accepts. The type is normalized as AvroSchemaGenerator does, and a
        // number is widened or narrowed to the long, float or double of its field.
        val sqlType = SqlDbType.normalize(currentColumn.getSqlDbtype())
        if (normalizedValue != null && typesAreMatching(normalizedValue, sqlType)) {
          try {
            record.put(normalizedName, normalizedValue match {
              case bytes: Array[Byte] => ByteBuffer.wrap(bytes)
              case number: Integer if sqlType == SqlDbType.BigInt => Long.box(number.longValue)
              case number: java.lang.Double if sqlType == SqlDbType.Real => Float.box(number.floatValue)
              case number: java.lang.Float if sqlType == SqlDbType.Float => Double.box(number.doubleValue)
              case value => value
            })
          } catch {
            // A failed put is only logged; the row is still emitted with that field null.
            case e: Throwable => logger.error(s"Avro serialization error, generic record 'put' failed. Value: $normalizedValue of type ${normalizedValue.getClass}")
          }
        }
        i += 1
      }
      currentRowIndex += 1
      records += record
    }
    serializer.serialize(records)
  }

  /**
   * Zero records still give a container with header and schema.
   */
  def getEmptyResult: Array[Byte] = {
    serializer.serialize(ListBuffer.empty[Record])
  }

  /**
   * Values are expected after complexToPrimitive: booleans arrive as "true"/"false" strings, dates
   * as Long millis, decimals as bytes. Any other class, e.g. a UUID, matches no type.
   */
  def typesAreMatching(value: AnyRef, sqlType: SqlDbType): Boolean = {
    value match {
      case _: Integer => integerTypes.contains(sqlType)
      case _: java.lang.Double => floatingPointTypes.contains(sqlType)
      case _: java.lang.Float => floatingPointTypes.contains(sqlType)
      case _: java.lang.Long => sqlType == SqlDbType.Timestamp || sqlType == SqlDbType.BigInt
      case _: String => sqlType == SqlDbType.Text || sqlType == SqlDbType.Bit
      case _: java.lang.Boolean => sqlType == SqlDbType.Bit
      case _: Array[Byte] => sqlType == SqlDbType.Decimal
      case _ => false
    }
  }

}
