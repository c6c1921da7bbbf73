package com.ralvaza.container.serialization.data

import java.io.ByteArrayOutputStream

import com.ralvaza.connectors.Query
import org.apache.avro.file.{DataFileReader, DataFileWriter, SeekableByteArrayInput}
import org.apache.avro.generic.GenericData.Record
import org.apache.avro.generic.{GenericDatumReader, GenericDatumWriter, GenericRecord}
import org.apache.avro.Schema
import scala.collection.mutable.ListBuffer

/**
  * Abstraction on Avro serialization tools, Can provide Avro record for row, serialize rows to byte[]
  * and parse byte[] to file reader.
  * @param tableSchema  - schema of table to be parsed
  */
class AvroSerializer(tableSchema: Query) {

  /**
   * Built once per serializer and shared by every record, serialize and deserialize.
   */
  val avroSchemaJson: String = AvroSchemaGenerator(tableSchema)
  val avroSchema = new Schema.Parser().parse(avroSchemaJson)

  def genericRecord(): Record = {
    new Record(avroSchema)
  }

  def serialize(records: ListBuffer[Record]): Array[Byte] = {
    val byteArrayStream = new ByteArrayOutputStream()
    val datumWriter = new GenericDatumWriter[GenericRecord](avroSchema)
    val dataFileWriter = new DataFileWriter[GenericRecord](datumWriter)
    // Writes the Avro object container format, with the schema embedded in the header.
    dataFileWriter.create(avroSchema, byteArrayStream)
    records.foreach(x => dataFileWriter.append(x))
    // Closing flushes the last block; the byte array is complete only after this.
    dataFileWriter.close()
    byteArrayStream.toByteArray
  }

  /**
   * Reads the given bytes using this serializer's schema as the reader schema.
   */
  def deserialize(bytes: Array[Byte]): DataFileReader[GenericRecord] = {
    val byteArrayInput = new SeekableByteArrayInput(bytes)
    val datumReader = new GenericDatumReader[GenericRecord](avroSchema)
    new DataFileReader[GenericRecord](byteArrayInput, datumReader)
  }

}
