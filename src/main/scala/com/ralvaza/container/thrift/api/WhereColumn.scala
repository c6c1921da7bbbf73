/*
 * Encodes and decodes a WhereColumn Thrift struct with six fields: a column name (id 1), a
 * ComparisonOperator (id 2), and up to four optional expected values (ids 3 to 6: string, i64,
 * binary and i64). The companion object is the codec. encode hands off to the struct's own write.
 * decode reads field by field: given a LazyTProtocol it keeps byte offsets and builds a
 * LazyImmutable, and given any other protocol it builds an Immutable with every value decoded.
 * Field ids the codec does not know are kept as TFieldBlob passthrough entries and written again
 * after the known fields, so they survive a round trip. In the trait, copy, setField and
 * unsetField each build a new Immutable instead of changing the receiver, and Proxy forwards every
 * accessor to a wrapped instance.
 */
package com.ralvaza.container.thrift.api

import java.nio.ByteBuffer
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.mutable.Builder
import scala.collection.immutable.Map


/**
 * The TField constants below carry the names, wire types and ids that write emits, while both
 * decoders match on the numeric ids 1 to 6 directly.
 */
object WhereColumn extends ThriftStructCodec3[WhereColumn] with Serializable {
  /**
   * Shared empty map, used when a decode meets no unknown field id, so no builder is created or
   * read in that case.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  /**
   * Struct descriptor passed to writeStructBegin.
   */
  val Struct = new TStruct("WhereColumn")
  val ColumnNameField = new TField("columnName", TType.STRING, 1)
  val ColumnNameFieldManifest = implicitly[Manifest[String]]
  /**
   * Field 2 has two descriptors: this ENUM-typed one is listed in fieldInfos and tags the blob
   * from getFieldBlob, while OperatorFieldI32 is the header that writeOperatorField puts on the
   * wire.
   */
  val OperatorField = new TField("operator", TType.ENUM, 2)
  /**
   * Both decoders accept an I32 or ENUM header for id 2, so data written under this I32 header
   * reads back.
   */
  val OperatorFieldI32 = new TField("operator", TType.I32, 2)
  val OperatorFieldManifest = implicitly[Manifest[ComparisonOperator]]
  val ExpectedValueStringField = new TField("expectedValueString", TType.STRING, 3)
  val ExpectedValueStringFieldManifest = implicitly[Manifest[String]]
  val ExpectedValueLongField = new TField("expectedValueLong", TType.I64, 4)
  val ExpectedValueLongFieldManifest = implicitly[Manifest[Long]]
  /**
   * The value travels as a STRING-typed binary and comes back as a ByteBuffer, per its manifest;
   * nothing here interprets its bytes.
   */
  val ExpectedValueDecimalField = new TField("expectedValueDecimal", TType.STRING, 5)
  val ExpectedValueDecimalFieldManifest = implicitly[Manifest[ByteBuffer]]

  val ExpectedValueTimeStampField = new TField("expectedValueTimeStamp", TType.I64, 6)
  val ExpectedValueTimeStampFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ColumnNameField,
      false,
      false,
      ColumnNameFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      OperatorField,
      false,
      false,
      OperatorFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      ExpectedValueStringField,
      true,
      false,
      ExpectedValueStringFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      ExpectedValueLongField,
      true,
      false,
      ExpectedValueLongFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      ExpectedValueDecimalField,
      true,
      false,
      ExpectedValueDecimalFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      ExpectedValueTimeStampField,
      true,
      false,
      ExpectedValueTimeStampFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    )
  )

  /**
   * No annotations are attached to the struct itself.
   */
  lazy val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * Performs no checks: an item with a null columnName or operator passes, and write then just
   * leaves those fields out.
   */
  def validate(_item: WhereColumn) {
  }

  /**
   * Copies the six values into an Immutable through the auxiliary constructor, which sets the
   * passthrough map to Map.empty, so unknown fields read earlier are dropped from the result.
   */
  def withoutPassthroughFields(original: WhereColumn): WhereColumn =
    new Immutable(
      columnName =
        original.columnName,
      operator =
        original.operator,
      expectedValueString =
        {
          // Maps each element to itself, so the option carries the same value it had.
          val field = original.expectedValueString
          field.map { field =>
            field
          }
        },
      expectedValueLong =
        {
          val field = original.expectedValueLong
          field.map { field =>
            field
          }
        },
      expectedValueDecimal =
        {
          val field = original.expectedValueDecimal
          field.map { field =>
            field
          }

        },

      expectedValueTimeStamp =
        {
          val field = original.expectedValueTimeStamp
          field.map { field =>
            field
          }
        }
    )

  /**
   * Delegates to the struct, so a LazyImmutable written to a LazyTProtocol can copy its original
   * bytes instead of encoding again.
   */
  override def encode(_item: WhereColumn, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Records where the string and i64 fields start in the protocol's buffer instead of building
   * them; LazyImmutable decodes each one the first time it is accessed.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): WhereColumn = {

    // The value -1 marks a field that never arrived; the lazy accessors turn it into null for
    // columnName and into None for the optional fields.
    var _columnNameOffset: Int = -1
    // The operator and the decimal binary are decoded here at once rather than kept as offsets.
    var _operator: ComparisonOperator = null
    var _expectedValueStringOffset: Int = -1
    var _expectedValueLongOffset: Int = -1
    var _expectedValueDecimal: Option[ByteBuffer] = None
    var _expectedValueTimeStampOffset: Int = -1
    // Created only when the first unknown field id appears.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin and paired with the offset read after readStructEnd, so the raw
    // range spans the whole struct, including its STOP marker.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    // Reads fields until STOP; fields may come in any order, and a repeated id overwrites the
    // earlier value or offset.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* columnName */
            _field.`type` match {
              case TType.STRING => {
                // Notes where the string starts and skips past it without building a String.
                _columnNameOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                val _expectedType = TType.STRING
                // A known id with the wrong wire type aborts the whole decode; for example, field
                // 1 sent as I32 raises TProtocolException reporting expected STRING and actual
                // I32.
                throw new TProtocolException(
                  "Received wrong type for field 'columnName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { /* operator */
            _field.`type` match {
              // Both headers are accepted because writeOperatorField writes this field under the
              // I32 descriptor.
              case TType.I32 | TType.ENUM => {
                _operator = readOperatorValue(_iprot)
              }
              case _actualType => {
                // The message names ENUM as the expected type even though I32 is accepted as well.
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'operator' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { /* expectedValueString */
            _field.`type` match {
              case TType.STRING => {
                _expectedValueStringOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueString' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { /* expectedValueLong */
            _field.`type` match {
              case TType.I64 => {
                // Notes where the i64 sits and moves past it; the value is decoded only when
                // expectedValueLong is read.
                _expectedValueLongOffset = _iprot.offsetSkipI64
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueLong' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { /* expectedValueDecimal */
            _field.`type` match {
              case TType.STRING => {
                // Read through readBinary here, so LazyImmutable receives the ByteBuffer itself
                // rather than an offset.
                _expectedValueDecimal = Some(readExpectedValueDecimalValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueDecimal' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { /* expectedValueTimeStamp */
            _field.`type` match {
              case TType.I64 => {
                _expectedValueTimeStampOffset = _iprot.offsetSkipI64
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueTimeStamp' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Any other id, say 7, is read whole into a TFieldBlob keyed by that id so that write
          // can emit it again; a repeated unknown id keeps the later blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Closes each field, known or unknown, before the next readFieldBegin.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The lazy accessors read from this array later, so the bytes at the recorded offsets must
    // stay as they were while the instance is in use.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      _columnNameOffset,
      _operator,
      _expectedValueStringOffset,
      _expectedValueLongOffset,
      _expectedValueDecimal,
      _expectedValueTimeStampOffset,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Only a LazyTProtocol gets offset-based decoding; any other protocol has every field built up
   * front.
   */
  override def decode(_iprot: TProtocol): WhereColumn =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case _ => eagerDecode(_iprot)
    }

  /**
   * Reads every field into local variables and builds an Immutable; a field missing from the input
   * keeps its starting null or None.
   */
  private[this] def eagerDecode(_iprot: TProtocol): WhereColumn = {
    // Stays null if field 1 never arrives; validate does not reject that later.
    var _columnName: String = null
    var _operator: ComparisonOperator = null
    var _expectedValueString: Option[String] = None
    var _expectedValueLong: Option[Long] = None
    var _expectedValueDecimal: Option[ByteBuffer] = None
    var _expectedValueTimeStamp: Option[Long] = None
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* columnName */
            _field.`type` match {
              case TType.STRING => {
                val _columnName_item = readColumnNameValue(_iprot)
                _columnName = _columnName_item
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'columnName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { /* operator */
            _field.`type` match {
              case TType.I32 | TType.ENUM => {
                val _operator_item = readOperatorValue(_iprot)
                _operator = _operator_item
              }
              case _actualType => {
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'operator' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { /* expectedValueString */
            _field.`type` match {
              case TType.STRING => {
                val _expectedValueString_item = readExpectedValueStringValue(_iprot)
                _expectedValueString = Some(_expectedValueString_item)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueString' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { /* expectedValueLong */
            _field.`type` match {
              case TType.I64 => {
                val _expectedValueLong_item = readExpectedValueLongValue(_iprot)
                _expectedValueLong = Some(_expectedValueLong_item)
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueLong' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { /* expectedValueDecimal */
            _field.`type` match {
              case TType.STRING => {
                val _expectedValueDecimal_item = readExpectedValueDecimalValue(_iprot)
                _expectedValueDecimal = Some(_expectedValueDecimal_item)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueDecimal' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { /* expectedValueTimeStamp */
            _field.`type` match {
              case TType.I64 => {
                val _expectedValueTimeStamp_item = readExpectedValueTimeStampValue(_iprot)
                _expectedValueTimeStamp = Some(_expectedValueTimeStamp_item)
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'expectedValueTimeStamp' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Unknown ids are kept here in the same way as in lazyDecode.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Uses the builder's map only if some unknown field was seen, and the shared empty map
    // otherwise.
    new Immutable(
      _columnName,
      _operator,
      _expectedValueString,
      _expectedValueLong,
      _expectedValueDecimal,
      _expectedValueTimeStamp,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with an empty passthrough map, and the four expected values default to
   * None; for example, WhereColumn("age", op, expectedValueLong = Some(30L)) writes only fields 1,
   * 2 and 4.
   */
  def apply(
    columnName: String,
    operator: ComparisonOperator,
    expectedValueString: Option[String] = None,
    expectedValueLong: Option[Long] = None,
    expectedValueDecimal: Option[ByteBuffer] = None,
    expectedValueTimeStamp: Option[Long] = None
  ): WhereColumn =
    new Immutable(
      columnName,
      operator,
      expectedValueString,
      expectedValueLong,
      expectedValueDecimal,
      expectedValueTimeStamp
    )

  /**
   * Returns the item itself, since WhereColumn is already a Product6 whose _1 to _6 are the six
   * fields in id order.
   */
  def unapply(_item: WhereColumn): Option[scala.Product6[String, ComparisonOperator, Option[String], Option[Long], Option[ByteBuffer], Option[Long]]] =
    Some(_item)

  /**
   * In the helpers that follow, each read*Value reads one bare value, and each write*Field wraps
   * the matching write*Value in a field header. getFieldBlob and setField use only the bare value
   * forms.
   */
  @inline private def readColumnNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeColumnNameField(columnName_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ColumnNameField)
    writeColumnNameValue(columnName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeColumnNameValue(columnName_item: String, _oprot: TProtocol) {
    _oprot.writeString(columnName_item)
  }


  /**
   * Passes the raw i32 to ComparisonOperator.getOrUnknown, whether the header said I32 or ENUM.
   */
  @inline private def readOperatorValue(_iprot: TProtocol): ComparisonOperator = {
    ComparisonOperator.getOrUnknown(_iprot.readI32())
  }

  @inline private def writeOperatorField(operator_item: ComparisonOperator, _oprot: TProtocol) {
    _oprot.writeFieldBegin(OperatorFieldI32)
    writeOperatorValue(operator_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeOperatorValue(operator_item: ComparisonOperator, _oprot: TProtocol) {
    // Dereferences the operator to write its numeric value, so callers must skip a null operator,
    // as write and getFieldBlob do.
    _oprot.writeI32(operator_item.value)
  }


  @inline private def readExpectedValueStringValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeExpectedValueStringField(expectedValueString_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ExpectedValueStringField)
    writeExpectedValueStringValue(expectedValueString_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeExpectedValueStringValue(expectedValueString_item: String, _oprot: TProtocol) {
    _oprot.writeString(expectedValueString_item)
  }


  @inline private def readExpectedValueLongValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeExpectedValueLongField(expectedValueLong_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ExpectedValueLongField)
    writeExpectedValueLongValue(expectedValueLong_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeExpectedValueLongValue(expectedValueLong_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(expectedValueLong_item)
  }


  @inline private def readExpectedValueDecimalValue(_iprot: TProtocol): ByteBuffer = {
    _iprot.readBinary()
  }

  @inline private def writeExpectedValueDecimalField(expectedValueDecimal_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ExpectedValueDecimalField)
    writeExpectedValueDecimalValue(expectedValueDecimal_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeExpectedValueDecimalValue(expectedValueDecimal_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeBinary(expectedValueDecimal_item)
  }

  @inline private def readExpectedValueTimeStampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeExpectedValueTimeStampField(expectedValueTimeStamp_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ExpectedValueTimeStampField)
    writeExpectedValueTimeStampValue(expectedValueTimeStamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeExpectedValueTimeStampValue(expectedValueTimeStamp_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(expectedValueTimeStamp_item)
  }


  /**
   * Codec reached as WhereColumn.Immutable; each member forwards to the WhereColumn codec, so both
   * decode and describe the struct the same way.
   */
  object Immutable extends ThriftStructCodec3[WhereColumn] with Serializable {
    override def encode(_item: WhereColumn, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): WhereColumn = WhereColumn.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[WhereColumn] = WhereColumn.metaData
  }

  /**
   * The default read-only implementation of WhereColumn.  You typically should not need to
   * directly reference this class; instead, use the WhereColumn.apply method to construct
   * new instances.
   */
  class Immutable(
    val columnName: String,
    val operator: ComparisonOperator,
    val expectedValueString: Option[String],
    val expectedValueLong: Option[Long],
    val expectedValueDecimal: Option[ByteBuffer],
    val expectedValueTimeStamp: Option[Long],
    override val _passthroughFields: Map[Short, TFieldBlob])
    extends WhereColumn {
    /**
     * Used by apply and withoutPassthroughFields; it sets the passthrough map to empty.
     */
    def this(
      columnName: String,
      operator: ComparisonOperator,
      expectedValueString: Option[String] = None,
      expectedValueLong: Option[Long] = None,
      expectedValueDecimal: Option[ByteBuffer] = None,
      expectedValueTimeStamp: Option[Long] = None
    ) = this(
      columnName,
      operator,
      expectedValueString,
      expectedValueLong,
      expectedValueDecimal,
      expectedValueTimeStamp,
      Map.empty
    )
  }

  /**
   * This Immutable implementation is specialized to allow lazy field decoding.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    columnNameOffset: Int,
    val operator: ComparisonOperator,
    expectedValueStringOffset: Int,
    expectedValueLongOffset: Int,
    val expectedValueDecimal: Option[ByteBuffer],
    expectedValueTimeStampOffset: Int,
    override val _passthroughFields: Map[Short, TFieldBlob])
    extends WhereColumn {

    /**
     * Against a LazyTProtocol, the bytes from _start_offset to _end_offset are copied exactly as
     * they were read, unknown fields included; any other protocol gets a field-by-field encoding
     * through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and cached; an offset of -1 gives null, the same
     * value the eager path leaves for a missing field 1.
     */
    lazy val columnName: String =
      if (columnNameOffset == -1)
        null
      else {
        _proto.decodeString(_buf, columnNameOffset)
      }
    /**
     * An offset of -1 gives None without touching the buffer; otherwise the string is decoded once
     * and cached.
     */
    lazy val expectedValueString: Option[String] =
      if (expectedValueStringOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, expectedValueStringOffset))
      }
    /**
     * Uses the same offset rule for the i64 fields; decodeI64 runs at most once for each lazy val.
     */
    lazy val expectedValueLong: Option[Long] =
      if (expectedValueLongOffset == -1)
        None
      else {
        Some(_proto.decodeI64(_buf, expectedValueLongOffset))
      }
    lazy val expectedValueTimeStamp: Option[Long] =
      if (expectedValueTimeStampOffset == -1)
        None
      else {
        Some(_proto.decodeI64(_buf, expectedValueTimeStampOffset))
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     *
     * Calculating the hash code can be expensive, caching it where possible
     * can provide significant performance wins. (Key in a hash map for instance)
     * Usually not safe since the normal constructor will accept a mutable map or
     * set as an arg
     * Here however we control how the class is generated from serialized data.
     * With the class private and the contract that we throw away our mutable references
     * having the hash code lazy here is safe.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * This Proxy trait allows you to extend the WhereColumn trait with additional state or
   * behavior and implement the read-only methods from WhereColumn using an underlying
   * instance.
   */
  trait Proxy extends WhereColumn {
    /**
     * Implementers supply the wrapped instance. Every accessor below, the passthrough map
     * included, forwards to it, so write, equals and getFieldBlob see the wrapped values.
     */
    protected def _underlying_WhereColumn: WhereColumn
    override def columnName: String = _underlying_WhereColumn.columnName
    override def operator: ComparisonOperator = _underlying_WhereColumn.operator
    override def expectedValueString: Option[String] = _underlying_WhereColumn.expectedValueString
    override def expectedValueLong: Option[Long] = _underlying_WhereColumn.expectedValueLong
    override def expectedValueDecimal: Option[ByteBuffer] = _underlying_WhereColumn.expectedValueDecimal
    override def expectedValueTimeStamp: Option[Long] = _underlying_WhereColumn.expectedValueTimeStamp
    override def _passthroughFields: Map[Short, TFieldBlob] = _underlying_WhereColumn._passthroughFields
  }
}

/**
 * Read-only view shared by Immutable, LazyImmutable and Proxy. Concrete classes supply the six
 * accessors, and the trait builds write, copying, field-blob access and equality on top of them.
 */
trait WhereColumn
  extends ThriftStruct
  with scala.Product6[String, ComparisonOperator, Option[String], Option[Long], Option[ByteBuffer], Option[Long]]
  with java.io.Serializable
{
  import WhereColumn._

  /**
   * Fields 1 and 2 are plain references that can be null, for example after decoding input that
   * lacked them or after unsetField; write then leaves them out.
   */
  def columnName: String
  def operator: ComparisonOperator
  def expectedValueString: Option[String]
  def expectedValueLong: Option[Long]
  def expectedValueDecimal: Option[ByteBuffer]
  def expectedValueTimeStamp: Option[Long]
  /**
   * Unknown field ids carried along for writing again; empty unless a subclass overrides it.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * Tuple-style accessors in field-id order; productElement below serves the same order with
   * zero-based indexes.
   */
  def _1: String = columnName
  def _2: ComparisonOperator = operator
  def _3: Option[String] = expectedValueString
  def _4: Option[Long] = expectedValueLong
  def _5: Option[ByteBuffer] = expectedValueDecimal
  def _6: Option[Long] = expectedValueTimeStamp

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so no buffer or protocol is created when the blob comes from passthrough or the
    // requested field is unset.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id is returned ahead of any known field with that id.
    _passthroughFields.get(_fieldId) match {
      case blob: Some[TFieldBlob] => blob
      case None => {
        val _fieldOpt: Option[TField] =
          _fieldId match {
            case 1 =>
              // Only a set value is serialized; the bare value is written without a field header,
              // and TFieldBlob pairs those bytes with the TField returned beside them.
              if (columnName ne null) {
                writeColumnNameValue(columnName, _oprot)
                Some(WhereColumn.ColumnNameField)
              } else {
                None
              }
            case 2 =>
              if (operator ne null) {
                writeOperatorValue(operator, _oprot)
                // The blob is tagged with the ENUM-typed descriptor, while its bytes are the i32
                // written by writeOperatorValue.
                Some(WhereColumn.OperatorField)
              } else {
                None
              }
            case 3 =>
              if (expectedValueString.isDefined) {
                writeExpectedValueStringValue(expectedValueString.get, _oprot)
                Some(WhereColumn.ExpectedValueStringField)
              } else {
                None
              }
            case 4 =>
              if (expectedValueLong.isDefined) {
                writeExpectedValueLongValue(expectedValueLong.get, _oprot)
                Some(WhereColumn.ExpectedValueLongField)
              } else {
                None
              }
            case 5 =>
              if (expectedValueDecimal.isDefined) {
                writeExpectedValueDecimalValue(expectedValueDecimal.get, _oprot)
                Some(WhereColumn.ExpectedValueDecimalField)
              } else {
                None
              }
            case 6 =>
              if (expectedValueTimeStamp.isDefined) {
                writeExpectedValueTimeStampValue(expectedValueTimeStamp.get, _oprot)
                Some(WhereColumn.ExpectedValueTimeStampField)
              } else {
                None
              }


            // An id outside 1 to 6 that is not in passthrough gives None.
            case _ => None
          }
        _fieldOpt match {
          case Some(_field) =>
            // The backing array of the TMemoryBuffer can be longer than what was written, so only
            // the first length bytes are copied; a short column name, for example, fills just a
            // few bytes of the initial 32-byte buffer.
            val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
            Some(TFieldBlob(_field, _data))
          case None =>
            None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set.  If the field is
   * unknown, the blob is retained in the passthroughFields map, which is carried with the
   * object, and may be written out later.
   */
  def setField(_blob: TFieldBlob): WhereColumn = {
    // Starts from the current values, so only the field named by the blob changes; the receiver
    // stays as it was.
    var columnName: String = this.columnName
    var operator: ComparisonOperator = this.operator
    var expectedValueString: Option[String] = this.expectedValueString
    var expectedValueLong: Option[Long] = this.expectedValueLong
    var expectedValueDecimal: Option[ByteBuffer] = this.expectedValueDecimal
    var expectedValueTimeStamp: Option[Long] = this.expectedValueTimeStamp
    var _passthroughFields = this._passthroughFields
    // Known ids decode the blob's bytes with the codec's read helpers, and ids 3 to 6 wrap the
    // decoded value in Some.
    _blob.id match {
      case 1 =>
        columnName = readColumnNameValue(_blob.read)
      case 2 =>
        operator = readOperatorValue(_blob.read)
      case 3 =>
        expectedValueString = Some(readExpectedValueStringValue(_blob.read))
      case 4 =>
        expectedValueLong = Some(readExpectedValueLongValue(_blob.read))
      case 5 =>
        expectedValueDecimal = Some(readExpectedValueDecimalValue(_blob.read))
      case 6 =>
        expectedValueTimeStamp = Some(readExpectedValueTimeStampValue(_blob.read))
      // Adds the blob to the local passthrough map, replacing any entry with the same id; a known
      // id leaves this map untouched.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      columnName,
      operator,
      expectedValueString,
      expectedValueLong,
      expectedValueDecimal,
      expectedValueTimeStamp,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): WhereColumn = {
    // Copies the current values and then clears one of them: ids 1 and 2 become null, and ids 3 to
    // 6 become None.
    var columnName: String = this.columnName
    var operator: ComparisonOperator = this.operator
    var expectedValueString: Option[String] = this.expectedValueString
    var expectedValueLong: Option[Long] = this.expectedValueLong
    var expectedValueDecimal: Option[ByteBuffer] = this.expectedValueDecimal
    var expectedValueTimeStamp: Option[Long] = this.expectedValueTimeStamp

    _fieldId match {
      case 1 =>
        columnName = null
      case 2 =>
        operator = null
      case 3 =>
        expectedValueString = None
      case 4 =>
        expectedValueLong = None
      case 5 =>
        expectedValueDecimal = None
      case 6 =>
        expectedValueTimeStamp = None

      // Any other id leaves the typed fields unchanged.
      case _ =>
    }
    // The id is removed from the passthrough map in every case; removing a key that is absent
    // leaves the map as it was.
    new Immutable(
      columnName,
      operator,
      expectedValueString,
      expectedValueLong,
      expectedValueDecimal,
      expectedValueTimeStamp,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shorthand for unsetField with each known id, from 1 here to 6 below.
   */
  def unsetColumnName: WhereColumn = unsetField(1)

  def unsetOperator: WhereColumn = unsetField(2)

  def unsetExpectedValueString: WhereColumn = unsetField(3)

  def unsetExpectedValueLong: WhereColumn = unsetField(4)

  def unsetExpectedValueDecimal: WhereColumn = unsetField(5)

  def unsetExpectedValueTimeStamp: WhereColumn = unsetField(6)


  /**
   * Writes the set fields in id order 1 to 6, then the passthrough fields, then STOP; a null or
   * None field is left out entirely, with no placeholder.
   */
  override def write(_oprot: TProtocol) {
    WhereColumn.validate(this)
    _oprot.writeStructBegin(Struct)
    if (columnName ne null) writeColumnNameField(columnName, _oprot)
    if (operator ne null) writeOperatorField(operator, _oprot)
    if (expectedValueString.isDefined) writeExpectedValueStringField(expectedValueString.get, _oprot)
    if (expectedValueLong.isDefined) writeExpectedValueLongField(expectedValueLong.get, _oprot)
    if (expectedValueDecimal.isDefined) writeExpectedValueDecimalField(expectedValueDecimal.get, _oprot)
    if (expectedValueTimeStamp.isDefined) writeExpectedValueTimeStampField(expectedValueTimeStamp.get, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Passthrough blobs follow the map's iteration order, always after the known fields.
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    // STOP is what ends the field loop in both decoders.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Defaults keep every current value, so copy(expectedValueLong = None) drops only field 4; the
   * passthrough map carries over unless replaced.
   */
  def copy(
    columnName: String = this.columnName,
    operator: ComparisonOperator = this.operator,
    expectedValueString: Option[String] = this.expectedValueString,
    expectedValueLong: Option[Long] = this.expectedValueLong,
    expectedValueDecimal: Option[ByteBuffer] = this.expectedValueDecimal,
    expectedValueTimeStamp: Option[Long] = this.expectedValueTimeStamp,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): WhereColumn =
    new Immutable(
      columnName,
      operator,
      expectedValueString,
      expectedValueLong,
      expectedValueDecimal,
      expectedValueTimeStamp,
      _passthroughFields
    )

  /**
   * Any WhereColumn qualifies, so Immutable, LazyImmutable and Proxy instances compare by content.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[WhereColumn]

  /**
   * Equal only when the six product elements match and the passthrough maps match; a ByteBuffer in
   * field 5 compares through its own equals.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[WhereColumn]._passthroughFields

  /**
   * Hashes only the six product elements and not the passthrough map; since equals is stricter,
   * equal objects still hash alike.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Renders as WhereColumn(...) with the six values, taking its prefix from productPrefix.
   */
  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 6

  /**
   * Zero-based: index 0 is field id 1 and index 5 is field id 6; any other index throws
   * IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.columnName
    case 1 => this.operator
    case 2 => this.expectedValueString
    case 3 => this.expectedValueLong
    case 4 => this.expectedValueDecimal
    case 5 => this.expectedValueTimeStamp
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "WhereColumn"
}
