// scalafmt: { maxColumn = 250 }
// @formatter:off

package com.ralvaza.container.thrift.api

import java.nio.ByteBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer

object DataResult extends ThriftStructCodec3[DataResult] {
  /**
   * One shared empty map, used whenever decoding finds no unrecognized field ids.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]

  /**
   * Struct descriptor that write passes to writeStructBegin.
   */
  val Struct = new TStruct("DataResult")

  /**
   * A codec whose encode, decode and metaData all hand off to the companion.
   */
  object Immutable extends ThriftStructCodec3[DataResult] {
    override def encode(_item: DataResult, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): DataResult = DataResult.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[DataResult] = DataResult.metaData
  }

  /** Field information in declaration order. */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      HasMoreField,
      false,
      false,
      HasMoreFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      HasDataField,
      false,
      false,
      HasDataFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ValuesField,
      false,
      false,
      ValuesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Field ids 1, 2 and 3 are the keys that decoding, getFieldBlob, setField and unsetField match
   * on.
   */
  val HasMoreField = new TField("hasMore", TType.BOOL, 1)
  val HasMoreFieldManifest = implicitly[Manifest[Boolean]]

  val HasDataField = new TField("hasData", TType.BOOL, 2)
  val HasDataFieldManifest = implicitly[Manifest[Boolean]]

  val ValuesField = new TField("values", TType.STRING, 3)
  val ValuesFieldManifest = implicitly[Manifest[ByteBuffer]]

  def validate(_item: DataResult): Unit = {
  }

  /**
   * Builds an Immutable through the three-argument constructor, so the passthrough map is dropped.
   * The same ByteBuffer reference is passed along.
   */
  def withoutPassthroughFields(original: DataResult): DataResult =
    new Immutable(
      hasMore =
        {
          val field = original.hasMore
          field
        },
      hasData =
        {
          val field = original.hasData
          field
        },
      values =
        {
          val field = original.values
          field
        }
    )

  /**
   * Hands off to the item's own write, so a LazyImmutable can take its raw-bytes path.
   */
  override def encode(_item: DataResult, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Decodes from a LazyTProtocol and keeps a reference to its buffer. The offset is taken before
   * readStructBegin and again after readStructEnd, so the two offsets enclose exactly the bytes of
   * this struct. LazyImmutable can then write those bytes back unchanged.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): DataResult = {

    // Absent fields keep these starting values: true for both flags and null for values. These
    // match the defaults of apply, so a message that omits a field decodes the same as a value
    // built without it.
    var hasMore: _root_.scala.Boolean = true
    var hasData: _root_.scala.Boolean = true
    var values: ByteBuffer = null
    // The builder stays null until the first unrecognized field arrives, so ordinary messages
    // share NoPassthroughFields and allocate no map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null

    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (true) {
      val _field = _iprot.readFieldBegin()
      // STOP marks the end of the struct. This is the only normal way out of the loop.
      if (_field.`type` == TType.STOP) {
        _iprot.readStructEnd()
        return new LazyImmutable(
          _iprot,
          _iprot.buffer,
          _start_offset,
          _iprot.offset,
          hasMore,
          hasData,
          values,
          if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
        )
      }
      // A field id that appears twice is simply read again, so the last occurrence wins.
      _field.id match {
        case 1 =>
          _field.`type` match {
            case TType.BOOL =>

              hasMore = readHasMoreValue(_iprot)

            // A known id that arrives with the wrong wire type raises TProtocolException instead
            // of being skipped. For example, id 1 sent as I32 fails with expected BOOL and actual
            // I32.
            case _actualType =>
              val _expectedType = TType.BOOL
              throw new TProtocolException(
                "Received wrong type for field 'hasMore' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        case 2 =>
          _field.`type` match {
            case TType.BOOL =>

              hasData = readHasDataValue(_iprot)

            case _actualType =>
              val _expectedType = TType.BOOL
              throw new TProtocolException(
                "Received wrong type for field 'hasData' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        case 3 =>
          _field.`type` match {
            case TType.STRING =>

              values = readValuesValue(_iprot)

            case _actualType =>
              val _expectedType = TType.STRING
              throw new TProtocolException(
                "Received wrong type for field 'values' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        // An unknown id is read whole into a TFieldBlob keyed by its id. It is kept, not dropped,
        // and write emits it again. If the same unknown id is repeated, the later blob replaces
        // the earlier one in the map.
        case _ =>
          if (_passthroughFields == null)
            _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
          _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
      }
      _iprot.readFieldEnd()
    }
    // The loop only exits through the return or a throw, so this line is never reached.
    throw new IllegalStateException()
  }

  /**
   * LazyTProtocol input takes the path that keeps the raw bytes for cheap re-encoding. Any other
   * protocol builds a plain Immutable.
   */
  override def decode(_iprot: TProtocol): DataResult =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Follows the same field rules as lazyDecode, but keeps no buffer or offsets.
   */
  private[this] def eagerDecode(_iprot: TProtocol): DataResult = {
    var hasMore: _root_.scala.Boolean = true
    var hasData: _root_.scala.Boolean = true
    var values: ByteBuffer = null
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    _iprot.readStructBegin()
    while (true) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _iprot.readStructEnd()
        return new Immutable(
          hasMore,
          hasData,
          values,
          if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
        )
      }
      _field.id match {
        case 1 =>
          _field.`type` match {
            case TType.BOOL =>
              hasMore = readHasMoreValue(_iprot)
            case _actualType =>
              val _expectedType = TType.BOOL
              throw new TProtocolException(
                "Received wrong type for field 'hasMore' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        case 2 =>
          _field.`type` match {
            case TType.BOOL =>
              hasData = readHasDataValue(_iprot)
            case _actualType =>
              val _expectedType = TType.BOOL
              throw new TProtocolException(
                "Received wrong type for field 'hasData' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        case 3 =>
          _field.`type` match {
            case TType.STRING =>
              values = readValuesValue(_iprot)
            case _actualType =>
              val _expectedType = TType.STRING
              throw new TProtocolException(
                "Received wrong type for field 'values' (expected=%s, actual=%s).".format(
                  ttypeToString(_expectedType),
                  ttypeToString(_actualType)
                )
              )
          }
        case _ =>
          if (_passthroughFields == null)
            _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
          _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
      }
      _iprot.readFieldEnd()
    }
    throw new IllegalStateException()
  }

  /**
   * values has no default, so callers must always supply it. Instances built here carry no
   * passthrough fields.
   */
  def apply(
    hasMore: _root_.scala.Boolean = true,
    hasData: _root_.scala.Boolean = true,
    values: ByteBuffer
  ): DataResult =
    new Immutable(
      hasMore,
      hasData,
      values
    )

  /**
   * Never returns None for an instance: the item itself is returned, because it is already a
   * Product3 whose _1 to _3 give the three fields.
   */
  def unapply(_item: DataResult): _root_.scala.Option[Product3[Boolean, Boolean, ByteBuffer]] =
    _root_.scala.Some(_item)

  /**
   * These read and write helpers are shared by both decoders, write, getFieldBlob and setField.
   * Each field is therefore encoded one way everywhere.
   */
  @inline private def readHasMoreValue(_iprot: TProtocol): _root_.scala.Boolean = {
    _iprot.readBool()
  }

  /**
   * Wraps the bare value in a field header and footer. getFieldBlob uses the Value variant
   * instead, because a TFieldBlob stores its TField separately.
   */
  @inline private def writeHasMoreField(hasMore_item: _root_.scala.Boolean, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(HasMoreField)
    writeHasMoreValue(hasMore_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeHasMoreValue(
    hasMore_item: _root_.scala.Boolean,
    _oprot: TProtocol
  ): Unit = {
    _oprot.writeBool(hasMore_item)
  }

  @inline private def readHasDataValue(_iprot: TProtocol): _root_.scala.Boolean = {
    _iprot.readBool()
  }

  @inline private def writeHasDataField(hasData_item: _root_.scala.Boolean, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(HasDataField)
    writeHasDataValue(hasData_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeHasDataValue(
    hasData_item: _root_.scala.Boolean,
    _oprot: TProtocol
  ): Unit = {
    _oprot.writeBool(hasData_item)
  }

  /**
   * values is declared as TType.STRING on the wire but is read and written as binary, so it
   * arrives as a ByteBuffer.
   */
  @inline private def readValuesValue(_iprot: TProtocol): ByteBuffer = {
    _iprot.readBinary()
  }

  @inline private def writeValuesField(values_item: ByteBuffer, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ValuesField)
    writeValuesValue(values_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeValuesValue(values_item: ByteBuffer, _oprot: TProtocol): Unit = {
    _oprot.writeBinary(values_item)
  }

  /**
   * The default read-only implementation of DataResult.  You typically should not need to
   * directly reference this class; instead, use the DataResult.apply method to construct
   * new instances.
   */
  class Immutable(
      val hasMore: _root_.scala.Boolean,
      val hasData: _root_.scala.Boolean,
      val values: ByteBuffer,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends DataResult {
    /**
     * Builds an instance with an empty passthrough map. apply and withoutPassthroughFields go
     * through this constructor.
     */
    def this(
      hasMore: _root_.scala.Boolean = true,
      hasData: _root_.scala.Boolean = true,
      values: ByteBuffer
    ) = this(
      hasMore,
      hasData,
      values,
      Map.empty
    )
  }

  /**
   * Immutable that keeps the raw encoded bytes it was decoded from, so that it can be
   * written back to a LazyTProtocol without encoding it again.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val hasMore: _root_.scala.Boolean,
      val hasData: _root_.scala.Boolean,
      val values: ByteBuffer,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends DataResult {

    /**
     * Against a LazyTProtocol the original bytes are copied through as they are. For example,
     * start 10 and end 25 give a 15-byte raw write, which also includes any passthrough fields as
     * first read. Any other protocol falls back to field-by-field encoding.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Every field is a val, so the hash is worked out once and then reused.
     */
    override lazy val hashCode: Int = super.hashCode()

  }

  /**
   * This Proxy trait allows you to extend the [[DataResult]] trait by delegating
   * all fields to an underlying instance.
   */
  trait Proxy extends DataResult {
    /**
     * Subclasses supply only this instance. write, copy, equals and the other trait methods then
     * work on the forwarded values.
     */
    protected def _underlying_DataResult: DataResult
    override def hasMore: _root_.scala.Boolean = _underlying_DataResult.hasMore
    override def hasData: _root_.scala.Boolean = _underlying_DataResult.hasData
    override def values: ByteBuffer = _underlying_DataResult.values
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_DataResult._passthroughFields
  }
}

/**
 * Prefer [[DataResult.Immutable]] if you don't need
 * to specify passthrough fields.
 */
trait DataResult
  extends ThriftStruct
  with Product3[Boolean, Boolean, ByteBuffer]
  with java.io.Serializable
{
  import DataResult._

  def hasMore: _root_.scala.Boolean
  def hasData: _root_.scala.Boolean
  def values: ByteBuffer

  /**
   * An empty default; implementations that keep unknown fields override it.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = Map.empty

  /**
   * These accessors back the Product3 view that unapply and tuple-style matching rely on.
   */
  def _1: Boolean = hasMore
  def _2: Boolean = hasData
  def _3: ByteBuffer = values

  /**
   * Gets a field's value encoded in a binary format.
   *
   * If obj is a container, it will be encoded fully and
   * recursively with no size limit.
   *
   * If obj is a string/binary, it will be fully copied.
   *
   * @param _fieldId +`field`.`id` from the desired field
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both are lazy, so nothing is allocated when the id is found in the passthrough map. The
    // buffer starts at 32 bytes and grows as it is written.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A blob stored under the id takes precedence over the typed field of the same id.
    _passthroughFields.get(_fieldId) match {
      case blob: _root_.scala.Some[TFieldBlob] => blob
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[TField] =
          _fieldId match {
            case 1 =>
              writeHasMoreValue(hasMore, _oprot)
              _root_.scala.Some(HasMoreField)
            case 2 =>
              writeHasDataValue(hasData, _oprot)
              _root_.scala.Some(HasDataField)
            case 3 =>
              // A null values writes nothing and yields None, just as write leaves field 3 out.
              if (values ne null) writeValuesValue(values, _oprot)
              if (values ne null) _root_.scala.Some(ValuesField) else _root_.scala.None
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            // The backing array can be longer than what was written, so only the first length
            // bytes are copied. Known fields always come back in compact encoding.
            val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
            _root_.scala.Some(TFieldBlob(_field, _data))
          case _root_.scala.None => _root_.scala.None
        }
      }
    }
  }

  /**
   * Collects TFieldBlobs in the order given
   *
   * @param ids iterable of +`field`.`id`s from the desired fields
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    // Ids that have no value are dropped, and repeated ids collapse into a single map entry.
    ids.flatMap { id => getFieldBlob(id).map { blob => id -> blob } }.toMap

  /**
   * Sets a field using a TFieldBlob.
   * Any unrecognized field will be added to passthrough fields.
   */
  def setField(_blob: TFieldBlob): DataResult = {
    var hasMore: _root_.scala.Boolean = this.hasMore
    var hasData: _root_.scala.Boolean = this.hasData
    var values: ByteBuffer = this.values
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        hasMore = readHasMoreValue(_blob.read)
      case 2 =>
        hasData = readHasDataValue(_blob.read)
      case 3 =>
        values = readValuesValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      hasMore,
      hasData,
      values,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value;
   * if the field is unknown, it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): DataResult = {
    var hasMore: _root_.scala.Boolean = this.hasMore
    var hasData: _root_.scala.Boolean = this.hasData
    var values: ByteBuffer = this.values

    _fieldId match {
      case 1 =>
        hasMore = true
      case 2 =>
        hasData = true
      case 3 =>
        values = null
      case _ =>
    }
    new Immutable(
      hasMore,
      hasData,
      values,
      _passthroughFields - _fieldId
    )
  }

  def unsetHasMore: DataResult = unsetField(1)

  def unsetHasData: DataResult = unsetField(2)

  def unsetValues: DataResult = unsetField(3)

  /**
   * Fields 1 and 2 are always written. Field 3 is written only when non-null. Passthrough blobs
   * follow the known fields, in the map's iteration order, and the field stop comes before the
   * struct end.
   */
  override def write(_oprot: TProtocol): Unit = {
    DataResult.validate(this)
    _oprot.writeStructBegin(Struct)
    writeHasMoreField(hasMore, _oprot)
    writeHasDataField(hasData, _oprot)
    if ((values ne null)) writeValuesField(values, _oprot)
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Unless replaced, the passthrough map carries over, so unknown fields survive the copy.
   */
  def copy(
    hasMore: _root_.scala.Boolean = this.hasMore,
    hasData: _root_.scala.Boolean = this.hasData,
    values: ByteBuffer = this.values,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): DataResult =
    new Immutable(
      hasMore,
      hasData,
      values,
      _passthroughFields
    )

  override def canEqual(other: Any): _root_.scala.Boolean = other.isInstanceOf[DataResult]

  /**
   * _equals compares the three product elements in order. For values this uses ByteBuffer.equals,
   * which compares the remaining bytes. Passthrough maps must also match.
   */
  override def equals(other: Any): _root_.scala.Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[DataResult]._passthroughFields

  /**
   * The hash covers only the three product elements and not the passthrough map. Because equals
   * also checks that map, equal instances still get equal hashes.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 3

  /**
   * Indexes start at 0 here, while _1 to _3 start at 1. Any index outside 0 to 2 throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.hasMore
    case 1 => this.hasData
    case 2 => this.values
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "DataResult"
}
