// The types that already stand in Scala under com.ralvaza.container.thrift.api; the build
// generates no code from this file.
namespace java com.ralvaza.container.thrift.api

enum SqlDbType {
  BigInt = 0, Binary = 1, Bit = 2, Char = 3, DateTime = 4, Decimal = 5, Float = 6, Image = 7,
  Int = 8, Money = 9, NChar = 10, NText = 11, NVarChar = 12, Real = 13, UniqueIdentifier = 14,
  SmallDateTime = 15, SmallInt = 16, SmallMoney = 17, Text = 18, Timestamp = 19, TinyInt = 20,
  VarBinary = 21, VarChar = 22, Variant = 23, Xml = 25, Udt = 29, Structured = 30, Date = 31,
  Time = 32, DateTime2 = 33, DateTimeOffset = 34
}

enum ComparisonOperator {
  EqualTo = 0, NotEqualTo = 1, GreaterThan = 2, GreaterThanOrEqualTo = 3, LessThan = 4,
  LessThanOrEqualTo = 5, NotAnOperator = 6
}

struct Timestamp {
  1: i64 milisecondsFromEpoche
  2: optional string zone
}

struct ColumnSchema {
  1: string columnName
  2: i32 columnOrder
  3: SqlDbType dbType
  4: optional i32 size
  5: optional i32 precision
  6: optional i32 scale
}

struct WhereColumn {
  1: string columnName
  2: ComparisonOperator operator
  3: optional string expectedValueString
  4: optional i64 expectedValueLong
  // scale as 4 little-endian bytes, then the unscaled value big-endian
  5: optional binary expectedValueDecimal
  6: optional i64 expectedValueTimeStamp
}

struct EtlQuery {
  1: string schema
  2: string table
  3: list<ColumnSchema> columns
  4: string sqlExpression
  5: bool isUserDefined
  6: optional WhereColumn whereColumn
}

// values: one Avro object container
struct DataResult {
  1: bool hasMore = true
  2: bool hasData = true
  3: binary values
}

struct EtlTableRelation {
  1: string fkName
  2: string parentSchema
  3: string parentTable
  4: list<string> parentColumns
  5: optional string childSchema
  6: string childTable
  7: list<string> childColumns
}

struct EtlTableSchema {
  1: string catalog
  2: string schemaName
  3: string tableName
  4: string tableType
  5: list<ColumnSchema> columns
  6: optional list<EtlTableRelation> relations
}

exception InvalidRequestException {
  1: required string why
  2: optional string trace
}
