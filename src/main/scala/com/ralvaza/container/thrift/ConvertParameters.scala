/*
 * Converts values between the Thrift api types and the connector types, in both directions,
 * through overloads of apply that the compiler picks by argument type. Composite converters such
 * as the query, column and schema ones call the smaller overloads for their fields. The two
 * implicit defs bridge java.util.Optional and Scala Option, so fields of one kind can be passed
 * where the other is expected.
 */
package com.ralvaza.container.thrift

import java.util.Optional

import com.ralvaza.connectors.{ColumnSchema, ComparisonOperator, Query, TableRelation, TableSchema, TableType, WhereColumn}
import com.ralvaza.container.thrift.api._
import org.apache.logging.log4j.LogManager

import scala.collection.JavaConversions._

object ConvertParameters {
  val logger = LogManager.getLogger
  implicit def toOption[T](opt: Optional[T]): Option[T] = if (opt.isPresent) Some(opt.get()) else None
  /**
   * None becomes Optional.empty, because getOrElse(null) hands a null to ofNullable.
   */
  implicit def toOptional[T](opt: Option[T]): Optional[T] = Optional.ofNullable(opt.getOrElse(null).asInstanceOf[T])

  /**
   * A numRows of zero or less means no row limit. A null or empty sqlExpression becomes an empty
   * Optional, so both count as no expression.
   */
  def apply(query: EtlQuery, numRows: Int = 0): Query = {
    new Query(query.schema, query.table,
      query.columns.map(c => apply(c)),
      if (numRows > 0) Optional.of(numRows) else Optional.empty[Integer](),
      if (query.sqlExpression == null || query.sqlExpression.isEmpty) Optional.empty[String]() else Optional.of(query.sqlExpression),
      query.whereColumn.map(c => apply(c)))
  }

  def apply(whereColumn: api.WhereColumn): WhereColumn =
    new WhereColumn(whereColumn.columnName,
      ConvertParameters.apply(whereColumn.operator),
      whereColumn.expectedValueString,
      whereColumn.expectedValueLong.map(Long.box),
      whereColumn.expectedValueDecimal,
      whereColumn.expectedValueTimeStamp.map(Long.box))

  def apply(comparisonOp: api.ComparisonOperator): ComparisonOperator = {
    // This maps by position, not by name: the Thrift value is used as an index into the connector
    // enum's constants. Both enums must list the same operators in the same order. A value past
    // the end throws ArrayIndexOutOfBoundsException.
    ComparisonOperator.values.apply(comparisonOp.value)
  }

  def apply(opt: Option[Int]): Optional[Integer] = opt match {
    // Boxes the Int to Integer; for example, Some(10) becomes Optional.of(10).
    case Some(x) => Optional.of(x)
    case None => Optional.empty()
  }

  def apply(dbType: api.SqlDbType): com.ralvaza.connectors.SqlDbType = {
    // Each listed Thrift type maps to the connector constant of the same name.
    dbType match {
      case SqlDbType.BigInt => com.ralvaza.connectors.SqlDbType.BigInt
      case SqlDbType.Binary => com.ralvaza.connectors.SqlDbType.Binary
      case SqlDbType.Bit => com.ralvaza.connectors.SqlDbType.Bit
      case SqlDbType.Char => com.ralvaza.connectors.SqlDbType.Char
      case SqlDbType.DateTime => com.ralvaza.connectors.SqlDbType.DateTime
      case SqlDbType.Decimal => com.ralvaza.connectors.SqlDbType.Decimal
      case SqlDbType.Float => com.ralvaza.connectors.SqlDbType.Float
      case SqlDbType.Image => com.ralvaza.connectors.SqlDbType.Image
      case SqlDbType.Int => com.ralvaza.connectors.SqlDbType.Int
      case SqlDbType.Money => com.ralvaza.connectors.SqlDbType.Money
      case SqlDbType.NChar => com.ralvaza.connectors.SqlDbType.NChar
      case SqlDbType.NText => com.ralvaza.connectors.SqlDbType.NText
      case SqlDbType.NVarChar => com.ralvaza.connectors.SqlDbType.NVarChar
      case SqlDbType.Real => com.ralvaza.connectors.SqlDbType.Real
      case SqlDbType.UniqueIdentifier => com.ralvaza.connectors.SqlDbType.UniqueIdentifier
      case SqlDbType.SmallDateTime => com.ralvaza.connectors.SqlDbType.SmallDateTime
      case SqlDbType.SmallInt => com.ralvaza.connectors.SqlDbType.SmallInt
      case SqlDbType.SmallMoney => com.ralvaza.connectors.SqlDbType.SmallMoney
      case SqlDbType.Text => com.ralvaza.connectors.SqlDbType.Text
      case SqlDbType.Timestamp => com.ralvaza.connectors.SqlDbType.Timestamp
      case SqlDbType.TinyInt => com.ralvaza.connectors.SqlDbType.TinyInt
      case SqlDbType.VarBinary => com.ralvaza.connectors.SqlDbType.VarBinary
      case SqlDbType.VarChar => com.ralvaza.connectors.SqlDbType.VarChar
      case SqlDbType.Variant => com.ralvaza.connectors.SqlDbType.Variant
      case SqlDbType.Xml => com.ralvaza.connectors.SqlDbType.Xml
      case SqlDbType.Udt => com.ralvaza.connectors.SqlDbType.Udt
      case SqlDbType.Structured => com.ralvaza.connectors.SqlDbType.Structured
      case SqlDbType.Date => com.ralvaza.connectors.SqlDbType.Date
      case SqlDbType.Time => com.ralvaza.connectors.SqlDbType.Time
      case SqlDbType.DateTime2 => com.ralvaza.connectors.SqlDbType.DateTime2
      case SqlDbType.DateTimeOffset => com.ralvaza.connectors.SqlDbType.DateTimeOffset
      // Any other Thrift value falls back to Text instead of failing.
      case _ => com.ralvaza.connectors.SqlDbType.Text
    }
  }

  def apply(columnSchema: api.ColumnSchema): ColumnSchema = {
    new ColumnSchema(
      columnSchema.columnName,
      columnSchema.columnOrder,
      ConvertParameters.apply(columnSchema.dbType),
      ConvertParameters.apply(columnSchema.size),
      ConvertParameters.apply(columnSchema.precision),
      ConvertParameters.apply(columnSchema.scale))
  }

  def apply(tableType: String): TableType = {
    // The match is exact and case-sensitive, so "table" falls through to View and logs an error.
    tableType match {
      case "TABLE" => TableType.Table
      case "VIEW" => TableType.View
      case _ => {
        logger.error(s"Couldn't convert table type: $tableType. Fallback to VIEW")
        TableType.View
      }
    }
  }

  /**
   * This reverses the string-to-type conversion, so TABLE and VIEW survive a round trip.
   */
  def apply(tableType: TableType): String = {
    tableType match {
      case TableType.Table => "TABLE"
      case TableType.View => "VIEW"
      case _ => {
        logger.error(s"Non exhaustive match while converting table types. Unknown type: $tableType. Fallback to VIEW")
        "VIEW"
      }
    }
  }

  def apply(relation: EtlTableRelation): TableRelation = {
    new TableRelation(
      relation.fkName,
      relation.parentSchema,
      relation.parentTable,
      relation.parentColumns,
      if (relation.childSchema.isDefined) Optional.of(relation.childSchema.get) else Optional.empty(),
      relation.childTable,
      relation.childColumns)
  }

  def apply(relation: TableRelation): EtlTableRelation = {
    EtlTableRelation(
      relation.getFkName,
      relation.getParentSchema,
      relation.getParentTable,
      relation.getParentColumns,
      relation.getChildSchema,
      relation.getChildTable,
      relation.getChildColumns)
  }

  def apply(schema: TableSchema): EtlTableSchema = {
    // The columns are converted through the connector-to-api ColumnSchema overload. Relations
    // become None when the connector schema has none.
    EtlTableSchema(
      schema.getCatalog,
      schema.getSchemaName,
      schema.getTableName,
      ConvertParameters.apply(schema.getTableType),
      schema.getColumns.map(c => ConvertParameters.apply(c)),
      if (schema.getRelations.isPresent) Some(schema.getRelations.get().map(r => ConvertParameters.apply(r))) else None)
  }

  def apply(columnSchema: ColumnSchema): api.ColumnSchema = {
    api.ColumnSchema(columnSchema.getName, columnSchema.getOrdinal,
      ConvertParameters.apply(columnSchema.getSqlDbtype), ConvertParameters.apply(columnSchema.getSize),
      ConvertParameters.apply(columnSchema.getPrecision), ConvertParameters.apply(columnSchema.getScale))
  }

  def apply(sqlDbType: com.ralvaza.connectors.SqlDbType): api.SqlDbType = {
    // This passes the connector's numeric code straight through. The other direction matches by
    // name, so the two codes must agree.
    api.SqlDbType(sqlDbType.getSqlDbType)
  }

  /**
   * This reverses apply(Option[Int]) and unboxes the Integer to Int.
   */
  def apply(opt: Optional[Integer]): Option[Int] = if (opt.isPresent) Some(opt.get()) else None
}
