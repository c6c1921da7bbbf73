/*
 * Defines a closed set of SQL column type codes as a Scrooge Thrift enum, where each case object
 * carries an integer wire value and a matching name. The companion offers two integer lookups that
 * differ only in how they treat an unmatched number: `apply` throws, while `get` returns `None`.
 * `getOrUnknown` builds on `get` and wraps any unmatched number in `EnumUnknownSqlDbType`, so
 * decoding never fails. `valueOf` looks a type up by its name, ignoring case. The lookups return
 * prebuilt `Some` instances, and `list` enumerates the known cases in value order.
 */
package com.ralvaza.container.thrift.api

import com.twitter.scrooge.ThriftEnum

/**
 * Sealed, so every subtype is declared in this file and pattern matches on it can be checked for
 * exhaustiveness; because `EnumUnknownSqlDbType` also extends it, such matches must handle the
 * unknown case as well as the named ones.
 */
sealed trait SqlDbType extends ThriftEnum with Serializable
case object SqlDbType {
  /**
   * For every case object, `name` and `originalName` are the same string, and `value` is the
   * integer that `apply`, `get` and `getOrUnknown` match on.
   */
  case object BigInt extends SqlDbType { val value: Int = 0; val name: String = "BigInt"; val originalName: String = "BigInt" }
  case object Binary extends SqlDbType { val value: Int = 1; val name: String = "Binary"; val originalName: String = "Binary" }
  case object Bit extends SqlDbType { val value: Int = 2; val name: String = "Bit"; val originalName: String = "Bit" }
  case object Char extends SqlDbType { val value: Int = 3; val name: String = "Char"; val originalName: String = "Char" }
  case object DateTime extends SqlDbType { val value: Int = 4; val name: String = "DateTime"; val originalName: String = "DateTime" }
  case object Decimal extends SqlDbType { val value: Int = 5; val name: String = "Decimal"; val originalName: String = "Decimal" }
  case object Float extends SqlDbType { val value: Int = 6; val name: String = "Float"; val originalName: String = "Float" }
  case object Image extends SqlDbType { val value: Int = 7; val name: String = "Image"; val originalName: String = "Image" }
  case object Int extends SqlDbType { val value: Int = 8; val name: String = "Int"; val originalName: String = "Int" }
  case object Money extends SqlDbType { val value: Int = 9; val name: String = "Money"; val originalName: String = "Money" }
  case object NChar extends SqlDbType { val value: Int = 10; val name: String = "NChar"; val originalName: String = "NChar" }
  case object NText extends SqlDbType { val value: Int = 11; val name: String = "NText"; val originalName: String = "NText" }
  case object NVarChar extends SqlDbType { val value: Int = 12; val name: String = "NVarChar"; val originalName: String = "NVarChar" }
  case object Real extends SqlDbType { val value: Int = 13; val name: String = "Real"; val originalName: String = "Real" }
  case object UniqueIdentifier extends SqlDbType { val value: Int = 14; val name: String = "UniqueIdentifier"; val originalName: String = "UniqueIdentifier" }
  case object SmallDateTime extends SqlDbType { val value: Int = 15; val name: String = "SmallDateTime"; val originalName: String = "SmallDateTime" }
  case object SmallInt extends SqlDbType { val value: Int = 16; val name: String = "SmallInt"; val originalName: String = "SmallInt" }
  case object SmallMoney extends SqlDbType { val value: Int = 17; val name: String = "SmallMoney"; val originalName: String = "SmallMoney" }
  case object Text extends SqlDbType { val value: Int = 18; val name: String = "Text"; val originalName: String = "Text" }
  case object Timestamp extends SqlDbType { val value: Int = 19; val name: String = "Timestamp"; val originalName: String = "Timestamp" }
  case object TinyInt extends SqlDbType { val value: Int = 20; val name: String = "TinyInt"; val originalName: String = "TinyInt" }
  case object VarBinary extends SqlDbType { val value: Int = 21; val name: String = "VarBinary"; val originalName: String = "VarBinary" }
  case object VarChar extends SqlDbType { val value: Int = 22; val name: String = "VarChar"; val originalName: String = "VarChar" }
  case object Variant extends SqlDbType { val value: Int = 23; val name: String = "Variant"; val originalName: String = "Variant" }
  /**
   * The numbering jumps here, skipping 24 and 26 to 28, so those integers have no case object:
   * `apply(24)` throws, `get(24)` is `None`, and `getOrUnknown(24)` gives
   * `EnumUnknownSqlDbType(24)`.
   */
  case object Xml extends SqlDbType { val value: Int = 25; val name: String = "Xml"; val originalName: String = "Xml" }
  case object Udt extends SqlDbType { val value: Int = 29; val name: String = "Udt"; val originalName: String = "Udt" }
  case object Structured extends SqlDbType { val value: Int = 30; val name: String = "Structured"; val originalName: String = "Structured" }
  case object Date extends SqlDbType { val value: Int = 31; val name: String = "Date"; val originalName: String = "Date" }
  case object Time extends SqlDbType { val value: Int = 32; val name: String = "Time"; val originalName: String = "Time" }
  case object DateTime2 extends SqlDbType { val value: Int = 33; val name: String = "DateTime2"; val originalName: String = "DateTime2" }
  case object DateTimeOffset extends SqlDbType { val value: Int = 34; val name: String = "DateTimeOffset"; val originalName: String = "DateTimeOffset" }

  /**
   * Returned by getOrUnknown for a value which does not have
   * a corresponding type-safe enum field.
   */
  case class EnumUnknownSqlDbType(value: Int) extends SqlDbType {
    /**
     * The name is built from the raw number, e.g. value 40 gives "EnumUnknownSqlDbType40";
     * `valueOf` never produces this wrapper, so such a name is not matched by `valueOf`.
     */
    val name: String = s"EnumUnknownSqlDbType$value"
    /**
     * No declared name exists for an unmatched number, so `originalName` reuses the generated one.
     */
    val originalName: String = name
  }

  /**
   * Strict lookup for callers that expect a known code: any integer outside the 31 listed values,
   * such as 24 or -1, throws `NoSuchElementException` with the number as its message. Adding a
   * case object means adding it here, in `get`, in `valueOf`, among the `Some` fields and in
   * `list`, or the lookups will disagree.
   */
  def apply(value: Int): SqlDbType = value match {
    case 0 => SqlDbType.BigInt
    case 1 => SqlDbType.Binary
    case 2 => SqlDbType.Bit
    case 3 => SqlDbType.Char
    case 4 => SqlDbType.DateTime
    case 5 => SqlDbType.Decimal
    case 6 => SqlDbType.Float
    case 7 => SqlDbType.Image
    case 8 => SqlDbType.Int
    case 9 => SqlDbType.Money
    case 10 => SqlDbType.NChar
    case 11 => SqlDbType.NText
    case 12 => SqlDbType.NVarChar
    case 13 => SqlDbType.Real
    case 14 => SqlDbType.UniqueIdentifier
    case 15 => SqlDbType.SmallDateTime
    case 16 => SqlDbType.SmallInt
    case 17 => SqlDbType.SmallMoney
    case 18 => SqlDbType.Text
    case 19 => SqlDbType.Timestamp
    case 20 => SqlDbType.TinyInt
    case 21 => SqlDbType.VarBinary
    case 22 => SqlDbType.VarChar
    case 23 => SqlDbType.Variant
    case 25 => SqlDbType.Xml
    case 29 => SqlDbType.Udt
    case 30 => SqlDbType.Structured
    case 31 => SqlDbType.Date
    case 32 => SqlDbType.Time
    case 33 => SqlDbType.DateTime2
    case 34 => SqlDbType.DateTimeOffset
    case _ => throw new NoSuchElementException(value.toString)
  }

  /**
   * Never throws: a known code returns its case object, and otherwise a fresh wrapper is built.
   * Because the wrapper is a case class, two wrappers of the same number compare equal even though
   * each call allocates a new one, e.g. `getOrUnknown(40) == getOrUnknown(40)`.
   */
  def getOrUnknown(value: Int): SqlDbType =
    get(value).getOrElse(EnumUnknownSqlDbType(value))

  /**
   * Mirrors `apply` case for case but returns `None` instead of throwing. Each hit reuses a
   * prebuilt `Some` field rather than allocating a new `Option`, so repeated decoding of the same
   * code creates no garbage.
   */
  def get(value: Int): Option[SqlDbType] = value match {
    case 0 => _SomeBigInt
    case 1 => _SomeBinary
    case 2 => _SomeBit
    case 3 => _SomeChar
    case 4 => _SomeDateTime
    case 5 => _SomeDecimal
    case 6 => _SomeFloat
    case 7 => _SomeImage
    case 8 => _SomeInt
    case 9 => _SomeMoney
    case 10 => _SomeNChar
    case 11 => _SomeNText
    case 12 => _SomeNVarChar
    case 13 => _SomeReal
    case 14 => _SomeUniqueIdentifier
    case 15 => _SomeSmallDateTime
    case 16 => _SomeSmallInt
    case 17 => _SomeSmallMoney
    case 18 => _SomeText
    case 19 => _SomeTimestamp
    case 20 => _SomeTinyInt
    case 21 => _SomeVarBinary
    case 22 => _SomeVarChar
    case 23 => _SomeVariant
    case 25 => _SomeXml
    case 29 => _SomeUdt
    case 30 => _SomeStructured
    case 31 => _SomeDate
    case 32 => _SomeTime
    case 33 => _SomeDateTime2
    case 34 => _SomeDateTimeOffset
    // Covers the gaps in the numbering as well as negative and out-of-range numbers.
    case _ => None
  }

  /**
   * The input is lowercased before matching, so "NVarChar", "NVARCHAR" and "nvarchar" all give
   * `NVarChar`, and every pattern below must be written in lowercase to be reachable. Unlike
   * `getOrUnknown`, an unmatched name yields `None` rather than a wrapper.
   */
  def valueOf(name: String): Option[SqlDbType] = name.toLowerCase match {
    case "bigint" => _SomeBigInt
    case "binary" => _SomeBinary
    case "bit" => _SomeBit
    case "char" => _SomeChar
    case "datetime" => _SomeDateTime
    case "decimal" => _SomeDecimal
    case "float" => _SomeFloat
    case "image" => _SomeImage
    case "int" => _SomeInt
    case "money" => _SomeMoney
    case "nchar" => _SomeNChar
    case "ntext" => _SomeNText
    case "nvarchar" => _SomeNVarChar
    case "real" => _SomeReal
    case "uniqueidentifier" => _SomeUniqueIdentifier
    case "smalldatetime" => _SomeSmallDateTime
    case "smallint" => _SomeSmallInt
    case "smallmoney" => _SomeSmallMoney
    case "text" => _SomeText
    case "timestamp" => _SomeTimestamp
    case "tinyint" => _SomeTinyInt
    case "varbinary" => _SomeVarBinary
    case "varchar" => _SomeVarChar
    case "variant" => _SomeVariant
    case "xml" => _SomeXml
    case "udt" => _SomeUdt
    case "structured" => _SomeStructured
    case "date" => _SomeDate
    case "time" => _SomeTime
    // "datetime2" and "datetimeoffset" are separate exact patterns, so they never match the
    // shorter "datetime" case above them.
    case "datetime2" => _SomeDateTime2
    case "datetimeoffset" => _SomeDateTimeOffset
    // Any unmatched string, including the empty one, ends here.
    case _ => None
  }
  /**
   * These cached `Some` values are built when the object is first initialized, and `get` and
   * `valueOf` hand them out instead of allocating. `private[this]` keeps them reachable only from
   * this object's own code, so callers receive them only through those lookups.
   */
  private[this] val _SomeBigInt = Some(SqlDbType.BigInt)
  private[this] val _SomeBinary = Some(SqlDbType.Binary)
  private[this] val _SomeBit = Some(SqlDbType.Bit)
  private[this] val _SomeChar = Some(SqlDbType.Char)
  private[this] val _SomeDateTime = Some(SqlDbType.DateTime)
  private[this] val _SomeDecimal = Some(SqlDbType.Decimal)
  private[this] val _SomeFloat = Some(SqlDbType.Float)
  private[this] val _SomeImage = Some(SqlDbType.Image)
  private[this] val _SomeInt = Some(SqlDbType.Int)
  private[this] val _SomeMoney = Some(SqlDbType.Money)
  private[this] val _SomeNChar = Some(SqlDbType.NChar)
  private[this] val _SomeNText = Some(SqlDbType.NText)
  private[this] val _SomeNVarChar = Some(SqlDbType.NVarChar)
  private[this] val _SomeReal = Some(SqlDbType.Real)
  private[this] val _SomeUniqueIdentifier = Some(SqlDbType.UniqueIdentifier)
  private[this] val _SomeSmallDateTime = Some(SqlDbType.SmallDateTime)
  private[this] val _SomeSmallInt = Some(SqlDbType.SmallInt)
  private[this] val _SomeSmallMoney = Some(SqlDbType.SmallMoney)
  private[this] val _SomeText = Some(SqlDbType.Text)
  private[this] val _SomeTimestamp = Some(SqlDbType.Timestamp)
  private[this] val _SomeTinyInt = Some(SqlDbType.TinyInt)
  private[this] val _SomeVarBinary = Some(SqlDbType.VarBinary)
  private[this] val _SomeVarChar = Some(SqlDbType.VarChar)
  private[this] val _SomeVariant = Some(SqlDbType.Variant)
  private[this] val _SomeXml = Some(SqlDbType.Xml)
  private[this] val _SomeUdt = Some(SqlDbType.Udt)
  private[this] val _SomeStructured = Some(SqlDbType.Structured)
  private[this] val _SomeDate = Some(SqlDbType.Date)
  private[this] val _SomeTime = Some(SqlDbType.Time)
  private[this] val _SomeDateTime2 = Some(SqlDbType.DateTime2)
  /**
   * The last cached value. Each case object in the enum has exactly one such field, and `list`
   * below must name the same 31 cases for it to stay complete.
   */
  private[this] val _SomeDateTimeOffset = Some(SqlDbType.DateTimeOffset)

  /**
   * Returns all the values apart from EnumUnknownSqlDbType
   */
  lazy val list: List[SqlDbType] = scala.List[SqlDbType](
    SqlDbType.BigInt,
    SqlDbType.Binary,
    SqlDbType.Bit,
    SqlDbType.Char,
    SqlDbType.DateTime,
    SqlDbType.Decimal,
    SqlDbType.Float,
    SqlDbType.Image,
    SqlDbType.Int,
    SqlDbType.Money,
    SqlDbType.NChar,
    SqlDbType.NText,
    SqlDbType.NVarChar,
    SqlDbType.Real,
    SqlDbType.UniqueIdentifier,
    SqlDbType.SmallDateTime,
    SqlDbType.SmallInt,
    SqlDbType.SmallMoney,
    SqlDbType.Text,
    SqlDbType.Timestamp,
    SqlDbType.TinyInt,
    SqlDbType.VarBinary,
    SqlDbType.VarChar,
    SqlDbType.Variant,
    SqlDbType.Xml,
    SqlDbType.Udt,
    SqlDbType.Structured,
    SqlDbType.Date,
    SqlDbType.Time,
    SqlDbType.DateTime2,
    SqlDbType.DateTimeOffset
  )
}
