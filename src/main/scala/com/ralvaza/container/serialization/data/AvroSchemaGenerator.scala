/*
 * Builds an Avro record schema, as a JSON string, from a query's columns. Each column becomes a
 * field named from its ordinal, and its normalized SQL type maps to a nullable Avro union. The
 * JSON is assembled from a text template and then re-parsed to compact it.
 */
package com.ralvaza.container.serialization.data

import com.ralvaza.connectors.{ColumnSchema, Query, SqlDbType}
import com.ralvaza.connectors.SqlDbType._
import scala.collection.JavaConversions._

/**
  * Generates AVRO schema from a Query schema using JSON
  */
class AvroSchemaGenerator {
}

object AvroSchemaGenerator {
  def apply(tableSchema: Query): String = {
    val columns: List[ColumnSchema] = tableSchema.getColumns.toList
    val fields = columns.map(col => {
      // Field names come only from the ordinal, so ordinal 3 gives "column3", and the field order
      // follows getColumns.
      val name = "column" + col.getOrdinal
      val typeString = sqlDbTypeToString(col.getSqlDbtype)
      s"""{"name": "$name", $typeString}"""
    }).mkString(",")
    val schemaJson = s"""
         |{"namespace": "com.ralvaza.avro",
         | "type": "record",
         | "name": "tablename",
         | "fields": [
         |    $fields
         | ]
         |}
    """.stripMargin
    // Parsing and re-rendering strips the template's whitespace, and malformed assembled JSON
    // fails here.
    minifyJson(schemaJson)
  }

  private def minifyJson(schemaJson: String): String = {
    val json = org.json4s.jackson.JsonMethods.parse(schemaJson)
    org.json4s.jackson.JsonMethods.compact(org.json4s.jackson.JsonMethods.render(json))
  }

  private def sqlDbTypeToString(sqlType: SqlDbType): String = SqlDbType.normalize(sqlType) match {
    case Float
      => " \"type\": [\"double\", \"null\"] "
    case Decimal
      => " \"type\": [\"bytes\", \"null\"] "
    case Real
      => " \"type\": [\"float\", \"null\"] "
    case BigInt
      => " \"type\": [\"long\", \"null\"] "
    case Int | SmallInt | TinyInt
      => " \"type\": [\"int\", \"null\"] "
    case Timestamp
      => " \"type\": [\"long\", \"null\"] "
    case Text
      => " \"type\": [\"string\", \"null\"] "
    // Any other normalized type gets the plain "null" type, so that field can hold only null.
    case _ => " \"type\": \"null\" "
  }

}
