/*
 * Defines the EtlQuery Thrift struct and its companion codec. The struct has six numbered fields:
 * schema, table, a list of ColumnSchema, sqlExpression, an isUserDefined flag and an optional
 * WhereColumn. decode picks one of two readers by protocol type. With a LazyTProtocol, string
 * fields are kept as buffer offsets and decoded on first access, and the struct can later be
 * re-emitted as raw bytes. With any other protocol, every field is read at once into an Immutable.
 * Field ids that the reader does not know are kept as passthrough blobs and written back after the
 * known fields, so unknown data survives a read/write round trip. Instances never change;
 * setField, unsetField and copy each build a new Immutable.
 */
package com.ralvaza.container.thrift.api

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData, LazyTProtocol}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.mutable.{ArrayBuffer => mutable$ArrayBuffer}
import scala.collection.Map


/**
 * The companion is the codec for EtlQuery. The TField ids declared here must match the ids used on
 * the wire, or data already encoded would decode into the wrong fields.
 */
object EtlQuery extends ThriftStructCodec3[EtlQuery] {
  /**
   * A single shared empty map is returned whenever decoding meets no unknown field ids, so that
   * case needs no builder.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("EtlQuery")
  val SchemaField = new TField("schema", TType.STRING, 1)
  /**
   * The Manifests are referenced only by fieldInfos, which exposes each field's runtime type as
   * metadata.
   */
  val SchemaFieldManifest = implicitly[Manifest[String]]
  val TableField = new TField("table", TType.STRING, 2)
  val TableFieldManifest = implicitly[Manifest[String]]
  /**
   * The list header written for this field declares STRUCT elements, one per ColumnSchema.
   */
  val ColumnsField = new TField("columns", TType.LIST, 3)
  val ColumnsFieldManifest = implicitly[Manifest[Seq[ColumnSchema]]]
  val SqlExpressionField = new TField("sqlExpression", TType.STRING, 4)
  val SqlExpressionFieldManifest = implicitly[Manifest[String]]
  val IsUserDefinedField = new TField("isUserDefined", TType.BOOL, 5)
  val IsUserDefinedFieldManifest = implicitly[Manifest[Boolean]]
  /**
   * whereColumn is the only field listed as optional in fieldInfos, and it is the only one held as
   * an Option.
   */
  val WhereColumnField = new TField("whereColumn", TType.STRUCT, 6)
  val WhereColumnFieldManifest = implicitly[Manifest[WhereColumn]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      SchemaField,
      false,
      false,
      SchemaFieldManifest,
      _root_.scala.None,
        _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      TableField,
      false,
      false,
      TableFieldManifest,
      _root_.scala.None,
        _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ColumnsField,
      false,
      false,
      ColumnsFieldManifest,
      _root_.scala.None,
        _root_.scala.Some(implicitly[Manifest[ColumnSchema]]),
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      SqlExpressionField,
      false,
      false,
      SqlExpressionFieldManifest,
      _root_.scala.None,
        _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      IsUserDefinedField,
      false,
      false,
      IsUserDefinedFieldManifest,
      _root_.scala.None,
        _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      WhereColumnField,
      true,
      false,
      WhereColumnFieldManifest,
      _root_.scala.None,
        _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  /**
   * The struct carries no annotations, so this map is empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Performs no checks. write calls it first, so any combination of values is accepted, and null
   * strings are simply left out of the output.
   */
  def validate(_item: EtlQuery) {
  }

  /**
   * Returns a copy of the struct, including nested structs, with all passthrough fields removed.
   */
  def withoutPassthroughFields(original: EtlQuery): EtlQuery =
    // Builds through the six-argument constructor, so the copy gets an empty passthrough map.
    // Strings and the boolean are reused as they are; only nested structs are rebuilt recursively.
    new Immutable(
      schema =
        {
          val field = original.schema
          field
        },
      table =
        {
          val field = original.table
          field
        },
      columns =
        {
          val field = original.columns
          // Each ColumnSchema is stripped of its own passthrough fields; an empty list stays
          // empty.
          field.map { field => ColumnSchema.withoutPassthroughFields(field) }
        },
      sqlExpression =
        {
          val field = original.sqlExpression
          field
        },
      isUserDefined =
        {
          val field = original.isUserDefined
          field
        },
      whereColumn =
        {
          val field = original.whereColumn
          // None stays None; only a present WhereColumn is rebuilt.
          field.map { field => WhereColumn.withoutPassthroughFields(field) }
        }
    )

  /**
   * Delegates to the struct's write. For a LazyImmutable written to a LazyTProtocol, that means a
   * raw byte copy.
   */
  override def encode(_item: EtlQuery, _oproto: TProtocol) {
    _item.write(_oproto)
  }

  /**
   * Reads one struct without decoding its strings. Only their start offsets are recorded, while
   * the list and nested struct are decoded eagerly because LazyImmutable takes them as finished
   * values.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): EtlQuery = {

    // String fields are only skipped here; their offsets are kept for lazy decoding
    var schemaOffset: Int = -1
    // -1 marks a string field that never appeared; LazyImmutable turns -1 into null, matching what
    // eagerDecode leaves for an absent field.
    var tableOffset: Int = -1
    // An absent columns field yields an empty Seq rather than null, and an absent isUserDefined
    // yields false.
    var columns: Seq[ColumnSchema] = Seq[ColumnSchema]()
    var sqlExpressionOffset: Int = -1
    var isUserDefined: Boolean = false
    var whereColumn: Option[WhereColumn] = None
    // Stays null until the first unknown field id, so structs without unknown fields allocate no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin, so the span later copied by LazyImmutable.write
    // covers the struct's whole encoding up to its stop marker.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    // Fields may arrive in any order; the loop ends only at a STOP field, and a repeated id
    // overwrites the value read earlier.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // schema
            _field.`type` match {
              case TType.STRING => {
                // Advances past the string without decoding it and returns where the string starts
                // in the buffer.
                schemaOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                val _expectedType = TType.STRING
                // A known id with the wrong wire type aborts decoding with an exception instead of
                // skipping the field.
                throw new TProtocolException(
                  "Received wrong type for field 'schema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // table
            _field.`type` match {
              case TType.STRING => {
                tableOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'table' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // columns
            _field.`type` match {
              case TType.LIST => {
                columns = {
                  // The list is fully decoded here, each element through ColumnSchema.decode on
                  // the same protocol.
                  readColumnsValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'columns' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // sqlExpression
            _field.`type` match {
              case TType.STRING => {
                sqlExpressionOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'sqlExpression' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // isUserDefined
            _field.`type` match {
              case TType.BOOL => {
                isUserDefined = {
                  // A boolean has no unset state; if field 5 is missing, the value stays false.
                  readIsUserDefinedValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.BOOL
                throw new TProtocolException(
                  "Received wrong type for field 'isUserDefined' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { // whereColumn
            _field.`type` match {
              case TType.STRUCT => {
                whereColumn = {
                  // Wrapped in Some only when the field is present; otherwise it stays None.
                  Some(readWhereColumnValue(_iprot))
                }
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'whereColumn' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Any id other than 1 to 6 is captured with its type and raw value so write can emit it
          // unchanged. If an unknown id repeats, the later blob replaces the earlier one in the
          // map.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Called after every non-STOP field, including passthrough ones, to keep the protocol's
        // field framing balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // After readStructEnd, the protocol offset marks the end of the struct. Together with
    // _start_offset it bounds the bytes that LazyImmutable.write copies.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      schemaOffset,
      tableOffset,
      columns,
      sqlExpressionOffset,
      isUserDefined,
      whereColumn,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Only a LazyTProtocol gets the offset-based path; every other protocol gets a fully decoded
   * Immutable.
   */
  override def decode(_iprot: TProtocol): EtlQuery =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Reads every field into memory immediately. Strings absent from the input remain null, columns
   * stays empty, isUserDefined stays false and whereColumn stays None.
   */
  private[this] def eagerDecode(_iprot: TProtocol): EtlQuery = {
    var schema: String = null
    var table: String = null
    var columns: Seq[ColumnSchema] = Seq[ColumnSchema]()
    var sqlExpression: String = null
    var isUserDefined: Boolean = false
    var whereColumn: Option[WhereColumn] = None
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // schema
            _field.`type` match {
              case TType.STRING => {
                schema = {
                  readSchemaValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'schema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // table
            _field.`type` match {
              case TType.STRING => {
                table = {
                  readTableValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'table' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // columns
            _field.`type` match {
              case TType.LIST => {
                columns = {
                  readColumnsValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'columns' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // sqlExpression
            _field.`type` match {
              case TType.STRING => {
                sqlExpression = {
                  readSqlExpressionValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'sqlExpression' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // isUserDefined
            _field.`type` match {
              case TType.BOOL => {
                isUserDefined = {
                  readIsUserDefinedValue(_iprot)
                }
              }
              case _actualType => {
                val _expectedType = TType.BOOL
                throw new TProtocolException(
                  "Received wrong type for field 'isUserDefined' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { // whereColumn
            _field.`type` match {
              case TType.STRUCT => {
                whereColumn = {
                  Some(readWhereColumnValue(_iprot))
                }
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'whereColumn' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The seven-argument constructor is used so unknown fields read from the wire are kept.
    new Immutable(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * columns and whereColumn have defaults, but sqlExpression and isUserDefined do not. A caller
   * that skips columns must therefore name the later arguments. The result has no passthrough
   * fields.
   */
  def apply(
    schema: String,
    table: String,
    columns: Seq[ColumnSchema] = Seq[ColumnSchema](),
    sqlExpression: String,
    isUserDefined: Boolean,
    whereColumn: Option[WhereColumn] = None
  ): EtlQuery =
    new Immutable(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn
    )

  /**
   * The struct is itself a Product6, so the instance is returned as its own extractor result, with
   * fields in id order.
   */
  def unapply(_item: EtlQuery): Option[scala.Product6[String, String, Seq[ColumnSchema], String, Boolean, Option[WhereColumn]]] = Some(_item)


  /**
   * The read helpers consume only a value. The field header has already been read by the decode
   * loops, or is absent when reading from a blob.
   */
  @inline private def readSchemaValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Field writers emit the header and then the value. The Value writers alone are used by
   * getFieldBlob, whose blob keeps the TField separately.
   */
  @inline private def writeSchemaField(schema_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(SchemaField)
    writeSchemaValue(schema_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSchemaValue(schema_item: String, _oprot: TProtocol) {
    _oprot.writeString(schema_item)
  }


  @inline private def readTableValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeTableField(table_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TableField)
    writeTableValue(table_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTableValue(table_item: String, _oprot: TProtocol) {
    _oprot.writeString(table_item)
  }


  /**
   * Reads the list header, then decodes exactly the count it declares as ColumnSchema structs; the
   * element type in the header is not checked. For example, size 3 leads to three
   * ColumnSchema.decode calls into a buffer presized to 3. Size 0 returns Nil after closing the
   * list.
   */
  @inline private def readColumnsValue(_iprot: TProtocol): Seq[ColumnSchema] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[ColumnSchema](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          ColumnSchema.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeColumnsField(columns_item: Seq[ColumnSchema], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ColumnsField)
    writeColumnsValue(columns_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The element count goes into the list header before any element, so the reader knows how many
   * structs follow.
   */
  @inline private def writeColumnsValue(columns_item: Seq[ColumnSchema], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, columns_item.size))
    columns_item match {
      // Indexed sequences are walked by position in a while loop. Other sequences use foreach, so
      // a linked list is not indexed element by element.
      case _: IndexedSeq[ColumnSchema] => {
        var _i = 0
        val _size = columns_item.size
        while (_i < _size) {
          val columns_item_element = columns_item(_i)
          columns_item_element.write(_oprot)
          _i += 1
        }
      }
      case _ => columns_item.foreach { columns_item_element =>
        columns_item_element.write(_oprot)
      }
    }
    _oprot.writeListEnd()
  }


  @inline private def readSqlExpressionValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeSqlExpressionField(sqlExpression_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(SqlExpressionField)
    writeSqlExpressionValue(sqlExpression_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSqlExpressionValue(sqlExpression_item: String, _oprot: TProtocol) {
    _oprot.writeString(sqlExpression_item)
  }


  @inline private def readIsUserDefinedValue(_iprot: TProtocol): Boolean = {
    _iprot.readBool()
  }

  @inline private def writeIsUserDefinedField(isUserDefined_item: Boolean, _oprot: TProtocol) {
    _oprot.writeFieldBegin(IsUserDefinedField)
    writeIsUserDefinedValue(isUserDefined_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeIsUserDefinedValue(isUserDefined_item: Boolean, _oprot: TProtocol) {
    _oprot.writeBool(isUserDefined_item)
  }


  /**
   * The nested struct is decoded through WhereColumn's own codec, which also picks eager or lazy
   * by protocol.
   */
  @inline private def readWhereColumnValue(_iprot: TProtocol): WhereColumn = {
    WhereColumn.decode(_iprot)
  }

  @inline private def writeWhereColumnField(whereColumn_item: WhereColumn, _oprot: TProtocol) {
    _oprot.writeFieldBegin(WhereColumnField)
    writeWhereColumnValue(whereColumn_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeWhereColumnValue(whereColumn_item: WhereColumn, _oprot: TProtocol) {
    whereColumn_item.write(_oprot)
  }


  /**
   * Makes Immutable usable where a codec is expected; every operation forwards to the EtlQuery
   * companion.
   */
  object Immutable extends ThriftStructCodec3[EtlQuery] {
    override def encode(_item: EtlQuery, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): EtlQuery = EtlQuery.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[EtlQuery] = EtlQuery.metaData
  }

  /**
   * The default read-only implementation of EtlQuery.  You typically should not need to
   * directly reference this class; instead, use the EtlQuery.apply method to construct
   * new instances.
   */
  class Immutable(
      val schema: String,
      val table: String,
      val columns: Seq[ColumnSchema],
      val sqlExpression: String,
      val isUserDefined: Boolean,
      val whereColumn: Option[WhereColumn],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends EtlQuery {
    /**
     * Convenience constructor that starts with no passthrough fields; it is used by apply and by
     * withoutPassthroughFields.
     */
    def this(
      schema: String,
      table: String,
      columns: Seq[ColumnSchema] = Seq[ColumnSchema](),
      sqlExpression: String,
      isUserDefined: Boolean,
      whereColumn: Option[WhereColumn] = None
    ) = this(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn,
      Map.empty
    )
  }

  /**
   * An Immutable that keeps its string fields as offsets into the backing buffer
   * and decodes them lazily on first access.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      schemaOffset: Int,
      tableOffset: Int,
      val columns: Seq[ColumnSchema],
      sqlExpressionOffset: Int,
      val isUserDefined: Boolean,
      val whereColumn: Option[WhereColumn],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends EtlQuery {

    /**
     * Decoded from the shared buffer on first access and cached by the lazy val; an offset of -1
     * gives null, as in the eager path.
     */
    override lazy val schema: String = if (schemaOffset == -1) null else {
      _proto.decodeString(_buf, schemaOffset)
    }

    override lazy val table: String = if (tableOffset == -1) null else {
      _proto.decodeString(_buf, tableOffset)
    }

    /**
     * Like schema and table, this value is read from _buf only when first needed. The buffer
     * contents at sqlExpressionOffset are what get decoded at that time.
     */
    override lazy val sqlExpression: String = if (sqlExpressionOffset == -1) null else {
      _proto.decodeString(_buf, sqlExpressionOffset)
    }

    /**
     * Caches the hash code, computed once on first use.
     */
    override lazy val hashCode: Int = super.hashCode

    /**
     * Produces a binary encoded EtlQuery object.
     *
     * If the underlying oprot is a LazyTProtocol, the raw bytes between the cached
     * start and end offsets are copied into it directly. Otherwise the normal write
     * path is used.
     */
    override def write(_oprot: TProtocol) {
      // When the target is also a LazyTProtocol, the original bytes are copied with no
      // field-by-field encoding and without calling validate. For example, offsets 10 and 58 copy
      // 48 bytes. For any other protocol, the trait's write runs and forces all lazy strings.
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }
  }

  /**
   * Delegates every field to an underlying EtlQuery.
   */
  trait Proxy extends EtlQuery {
    /**
     * Each accessor reads from the underlying struct on every call, so a subclass may return a
     * different underlying instance over time.
     */
    protected def _underlying_EtlQuery: EtlQuery
    override def schema: String = _underlying_EtlQuery.schema
    override def table: String = _underlying_EtlQuery.table
    override def columns: Seq[ColumnSchema] = _underlying_EtlQuery.columns
    override def sqlExpression: String = _underlying_EtlQuery.sqlExpression
    override def isUserDefined: Boolean = _underlying_EtlQuery.isUserDefined
    override def whereColumn: Option[WhereColumn] = _underlying_EtlQuery.whereColumn
    /**
     * Passthrough fields are forwarded too, so writing a proxy also emits the underlying struct's
     * unknown fields.
     */
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_EtlQuery._passthroughFields
  }
}

/**
 * Abstract view of the struct, implemented by Immutable, LazyImmutable and Proxy. As a Product6,
 * it exposes the six fields in id order, and equality, hashing and toString are built on that
 * order.
 */
trait EtlQuery
  extends ThriftStruct
  with scala.Product6[String, String, Seq[ColumnSchema], String, Boolean, Option[WhereColumn]]
  with java.io.Serializable
{
  import EtlQuery._

  def schema: String
  def table: String
  def columns: Seq[ColumnSchema]
  def sqlExpression: String
  def isUserDefined: Boolean
  def whereColumn: Option[WhereColumn]

  /**
   * Implementations without stored passthrough data report none.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * Product element k holds the field with id k, so _4 is sqlExpression, field 4.
   */
  def _1: String = schema
  def _2: String = table
  def _3: Seq[ColumnSchema] = columns
  def _4: String = sqlExpression
  def _5: Boolean = isUserDefined
  def _6: Option[WhereColumn] = whereColumn

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both are lazy, so nothing is allocated when the id is found in the passthrough map, is
    // unknown, or names an unset field. The 32-byte buffer grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id takes precedence over any known field with that id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            // A null string counts as unset, so no blob is produced for it.
            if (schema ne null) {
              writeSchemaValue(schema, _oprot)
              Some(EtlQuery.SchemaField)
            } else {
              None
            }
          }
          case 2 => {
            if (table ne null) {
              writeTableValue(table, _oprot)
              Some(EtlQuery.TableField)
            } else {
              None
            }
          }
          case 3 => {
            // columns is a Seq, so this check passes unless the value was explicitly set to null;
            // an empty list still produces a blob.
            if (columns ne null) {
              writeColumnsValue(columns, _oprot)
              Some(EtlQuery.ColumnsField)
            } else {
              None
            }
          }
          case 4 => {
            if (sqlExpression ne null) {
              writeSqlExpressionValue(sqlExpression, _oprot)
              Some(EtlQuery.SqlExpressionField)
            } else {
              None
            }
          }
          case 5 => {
            // Field 5 always yields a blob, since a boolean has no unset state.
            writeIsUserDefinedValue(isUserDefined, _oprot)
            Some(EtlQuery.IsUserDefinedField)
          }
          case 6 => {
            if (whereColumn.isDefined) {
              writeWhereColumnValue(whereColumn.get, _oprot)
              Some(EtlQuery.WhereColumnField)
            } else {
              None
            }
          }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) => {
          // The memory buffer's backing array can be longer than the bytes written, so only the
          // first _buff.length bytes are copied into the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        }
        case None => {
          None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set.  If the field is
   * unknown, the blob is placed in the passthroughFields map, which is returned by
   * the _passthroughFields method.
   */
  def setField(_blob: TFieldBlob): EtlQuery = {
    // Starts from the current values, which forces any lazy strings, and replaces only the field
    // named by the blob.
    var schema: String = this.schema
    var table: String = this.table
    var columns: Seq[ColumnSchema] = this.columns
    var sqlExpression: String = this.sqlExpression
    var isUserDefined: Boolean = this.isUserDefined
    var whereColumn: Option[WhereColumn] = this.whereColumn
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // _blob.read gives a protocol over the blob's bytes, and readSchemaValue reads just the
        // value, with no field header.
        schema = readSchemaValue(_blob.read)
      }
      case 2 => {
        table = readTableValue(_blob.read)
      }
      case 3 => {
        columns = readColumnsValue(_blob.read)
      }
      case 4 => {
        sqlExpression = readSqlExpressionValue(_blob.read)
      }
      case 5 => {
        isUserDefined = readIsUserDefinedValue(_blob.read)
      }
      case 6 => {
        whereColumn = Some(readWhereColumnValue(_blob.read))
      }
      // An unknown id is added to the passthrough map, replacing any earlier blob with the same
      // id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always a plain Immutable, even when the receiver was lazy or a proxy.
    new Immutable(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): EtlQuery = {
    // Resets a known field to the value decoding uses when that field is absent. The id is also
    // removed from the passthrough map, which changes nothing for known ids that are not stored
    // there.
    var schema: String = this.schema
    var table: String = this.table
    var columns: Seq[ColumnSchema] = this.columns
    var sqlExpression: String = this.sqlExpression
    var isUserDefined: Boolean = this.isUserDefined
    var whereColumn: Option[WhereColumn] = this.whereColumn

    _fieldId match {
      case 1 => {
        // null means absent, so write will omit field 1.
        schema = null
      }
      case 2 => {
        table = null
      }
      case 3 => {
        // Reset to an empty list, not null, so write still emits field 3 as a list of size 0.
        columns = Seq[ColumnSchema]()
      }
      case 4 => {
        sqlExpression = null
      }
      case 5 => {
        // Unsetting cannot remove field 5 from the output; write will still emit false.
        isUserDefined = false
      }
      case 6 => {
        whereColumn = None
      }
      // For unknown ids, only the passthrough removal below has an effect.
      case _ =>
    }
    new Immutable(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the schema field
   */
  def unsetSchema: EtlQuery = unsetField(1)

  /**
   * Unsets the table field
   */
  def unsetTable: EtlQuery = unsetField(2)

  /**
   * Unsets the columns field
   */
  def unsetColumns: EtlQuery = unsetField(3)

  /**
   * Unsets the sqlExpression field
   */
  def unsetSqlExpression: EtlQuery = unsetField(4)

  /**
   * Unsets the isUserDefined field
   */
  def unsetIsUserDefined: EtlQuery = unsetField(5)

  /**
   * Unsets the whereColumn field
   */
  def unsetWhereColumn: EtlQuery = unsetField(6)

  /**
   * Known fields go out in id order 1 to 6, and null strings, a null list and a None whereColumn
   * are skipped. Passthrough fields follow in the map's iteration order, then the stop marker ends
   * the struct.
   */
  override def write(_oprot: TProtocol) {
    EtlQuery.validate(this)
    _oprot.writeStructBegin(Struct)
    if (schema ne null) writeSchemaField(schema, _oprot)
    if (table ne null) writeTableField(table, _oprot)
    if (columns ne null) writeColumnsField(columns, _oprot)
    if (sqlExpression ne null) writeSqlExpressionField(sqlExpression, _oprot)
    writeIsUserDefinedField(isUserDefined, _oprot)
    if (whereColumn.isDefined) writeWhereColumnField(whereColumn.get, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Each blob writes its own field header and raw value, so unknown fields come back exactly
      // as they were read.
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Unlike apply, copy keeps the receiver's passthrough fields unless new ones are passed. It
   * always builds an Immutable.
   */
  def copy(
    schema: String = this.schema,
    table: String = this.table,
    columns: Seq[ColumnSchema] = this.columns,
    sqlExpression: String = this.sqlExpression,
    isUserDefined: Boolean = this.isUserDefined,
    whereColumn: Option[WhereColumn] = this.whereColumn,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): EtlQuery =
    new Immutable(
      schema,
      table,
      columns,
      sqlExpression,
      isUserDefined,
      whereColumn,
      _passthroughFields
    )

  /**
   * Any EtlQuery can match, so an Immutable and a LazyImmutable with the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[EtlQuery]

  /**
   * Compares the six product elements and then the passthrough maps. Two structs that differ only
   * in unknown fields are therefore not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[EtlQuery]._passthroughFields

  /**
   * Hashes only the six fields, not the passthrough map. Equal structs still get equal hashes, and
   * LazyImmutable caches the value.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints the productPrefix followed by the six field values in id order.
   */
  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 6

  /**
   * Indexes are 0-based while field ids start at 1. For example, productElement(3) returns
   * sqlExpression, which is field id 4, and any index outside 0 to 5 throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.schema
    case 1 => this.table
    case 2 => this.columns
    case 3 => this.sqlExpression
    case 4 => this.isUserDefined
    case 5 => this.whereColumn
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used by toString as the name printed before the field values.
   */
  override def productPrefix: String = "EtlQuery"
}
