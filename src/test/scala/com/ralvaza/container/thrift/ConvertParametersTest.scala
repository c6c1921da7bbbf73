/*
 * Checks ConvertParameters, which maps between the Thrift API types and the connector types.
 * Queries, where clauses and column schemas go to the connector side, and table schemas with their
 * relations come back. SQL types and table types convert in both directions.
 */
package com.ralvaza.container.thrift

import java.nio.ByteBuffer
import java.util.Optional

import com.ralvaza.connectors
import com.ralvaza.connectors.{TableRelation, TableSchema, TableType}
import com.ralvaza.container.thrift.api._
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConversions._

class ConvertParametersTest {

  @Test def etlQueryBecomesAConnectorQuery(): Unit = {
    // Same layout as Converters uses: scale 1 then unscaled 15, so 1.5; the buffer itself is
    // passed through to the connector where column.
    val decimal = ByteBuffer.wrap(Array[Byte](1, 0, 0, 0, 15))
    val where = WhereColumn("price", ComparisonOperator.GreaterThanOrEqualTo, expectedValueDecimal = Some(decimal))
    // The second argument becomes the row limit, and an empty SQL string with the flag false
    // yields no SQL expression.
    val query = ConvertParameters(EtlQuery("dbo", "orders", Seq(ColumnSchema("price", 3, SqlDbType.Money, Some(10), Some(10), Some(2))),
      "", false, Some(where)), 5)

    assertEquals(("dbo", "orders"), (query.getSchema, query.getTable))
    assertEquals(Optional.of(5), query.getNumRows)
    assertEquals(Optional.empty(), query.getSqlExpression)
    val column = query.getColumns.head
    assertEquals(("price", 3, connectors.SqlDbType.Money), (column.getName, column.getOrdinal, column.getSqlDbtype))
    assertEquals((Optional.of(10), Optional.of(10), Optional.of(2)), (column.getSize, column.getPrecision, column.getScale))
    val connectorWhere = query.getWhereColumn.get
    assertEquals(connectors.ComparisonOperator.GreaterThanOrEqualTo, connectorWhere.getOperator)
    assertEquals((Optional.empty(), Optional.empty(), Optional.of(decimal)),
      (connectorWhere.getExpectedValueString, connectorWhere.getExpectedValueLong, connectorWhere.getExpectedValueDecimal))

    // Without the limit argument numRows stays empty; with the flag true the SQL text is carried,
    // and a missing where column becomes Optional.empty.
    val unlimited = ConvertParameters(EtlQuery("dbo", "orders", Seq(), "SELECT 1", true, None))
    assertEquals((Optional.empty(), Optional.of("SELECT 1"), Optional.empty()),
      (unlimited.getNumRows, unlimited.getSqlExpression, unlimited.getWhereColumn))
  }

  @Test def tableSchemaBecomesAnEtlTableSchema(): Unit = {
    val column = new connectors.ColumnSchema("id", 1, connectors.SqlDbType.BigInt, Optional.of(19), Optional.empty(), Optional.empty())
    val relation = new TableRelation("fk", "dbo", "customers", List("id"), Optional.empty(), "orders", List("customer_id"))
    val withRelations = new TableSchema("db", "dbo", "orders", TableType.View, List(column), Optional.of(List(relation)))

    assertEquals(EtlTableSchema("db", "dbo", "orders", "VIEW", Seq(ColumnSchema("id", 1, SqlDbType.BigInt, Some(19), None, None)),
      Some(Seq(EtlTableRelation("fk", "dbo", "customers", Seq("id"), None, "orders", Seq("customer_id"))))), ConvertParameters(withRelations))
    val withoutRelations = new TableSchema("db", "dbo", "orders", TableType.Table, List(), Optional.empty())
    // An empty relations Optional becomes None, and Table becomes "TABLE".
    assertEquals(("TABLE", None), (ConvertParameters(withoutRelations).tableType, ConvertParameters(withoutRelations).relations))
  }

  @Test def everySqlDbTypeGoesBothWays(): Unit = {
    for (dbType <- SqlDbType.list)
      assertEquals(dbType, ConvertParameters(ConvertParameters(dbType)))
    // The size check makes the round trip cover every connector type, not only the ones the Thrift
    // list happens to hold.
    assertEquals(connectors.SqlDbType.values.length, SqlDbType.list.size)
  }

  @Test def tableTypesGoBothWaysAndUnknownOnesBecomeViews(): Unit = {
    for (tableType <- TableType.values)
      assertEquals(tableType, ConvertParameters(ConvertParameters(tableType)))
    // Since "TABLE" round-trips to Table, matching is by exact string: lower-case "table" is
    // unknown and falls back to View.
    assertEquals(TableType.View, ConvertParameters("table"))
  }
}
