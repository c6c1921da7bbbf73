/*
 * Reads and writes a Thrift struct describing one table column: a name string, an i32 order, a
 * SqlDbType enum sent as an i32, and optional i32 size, precision and scale, with field ids 1 to
 * 6. The companion's decode picks one of two paths by protocol type. With a LazyTProtocol it
 * records byte offsets and builds a LazyImmutable that decodes the name and optional numbers only
 * when they are first read, and that can write its original bytes back unchanged. With any other
 * protocol it decodes every value up front into an Immutable. Field ids it does not recognise are
 * kept as TFieldBlob passthrough entries and written out again after the known fields. Instances
 * never change: setField, unsetField and copy each return a new Immutable.
 */
package com.ralvaza.container.thrift.api

import com.twitter.scrooge.{
  TFieldBlob, LazyTProtocol, ThriftStruct, ThriftStructFieldInfo, ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map

object ColumnSchema extends com.twitter.scrooge.ThriftStructCodec3[ColumnSchema] with Serializable {
  
    /**
     * Shared empty result that both decoders return when a struct has no unknown fields, so they
     * build no map in the common case.
     */
    private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  
  val Struct = new TStruct("ColumnSchema")
  /**
   * Each TField pairs a wire type with a field id; the decoders match incoming headers on the id
   * and then check the type.
   */
  val ColumnNameField = new TField("columnName", TType.STRING, 1)
  val ColumnNameFieldManifest = manifest[String]
  val ColumnOrderField = new TField("columnOrder", TType.I32, 2)
  val ColumnOrderFieldManifest = manifest[Int]
  /**
   * Carries the ENUM type code. It is used only as the field returned by getFieldBlob for id 3.
   */
  val DbTypeField = new TField("dbType", TType.ENUM, 3)
  /**
   * Writes of dbType use this I32 header, and both decoders accept either the I32 or the ENUM type
   * code for id 3.
   */
  val DbTypeFieldI32 = new TField("dbType", TType.I32, 3)
  val DbTypeFieldManifest = manifest[SqlDbType]
  val SizeField = new TField("size", TType.I32, 4)
  val SizeFieldManifest = manifest[Int]
  val PrecisionField = new TField("precision", TType.I32, 5)
  val PrecisionFieldManifest = manifest[Int]
  val ScaleField = new TField("scale", TType.I32, 6)
  val ScaleFieldManifest = manifest[Int]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List(
    new ThriftStructFieldInfo(
      ColumnNameField,
      false,
      false,
      ColumnNameFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ColumnOrderField,
      false,
      false,
      ColumnOrderFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      DbTypeField,
      false,
      false,
      DbTypeFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      SizeField,
      true,
      false,
      SizeFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      PrecisionField,
      true,
      false,
      PrecisionFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ScaleField,
      true,
      false,
      ScaleFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  /**
   * No annotations are attached to the struct itself.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Validates the struct before writing; there are no required fields to check.
   */
  def validate(_item: ColumnSchema): Unit = {
  }

  /**
   * Copies the six known values into the auxiliary Immutable constructor, which supplies an empty
   * passthrough map. Any unknown fields captured on decode are therefore not written by the
   * result. The Option maps are identity mappings, so size, precision and scale pass through
   * unchanged.
   */
  def withoutPassthroughFields(original: ColumnSchema): ColumnSchema =
    new Immutable(
      columnName =
        {
          val field = original.columnName
          field
        },
      columnOrder =
        {
          val field = original.columnOrder
          field
        },
      dbType =
        {
          val field = original.dbType
          field
        },
      size =
        {
          val field = original.size
          field.map { field =>
            field
          }
        },
      precision =
        {
          val field = original.precision
          field.map { field =>
            field
          }
        },
      scale =
        {
          val field = original.scale
          field.map { field =>
            field
          }
        }
    )

  /**
   * Delegates to the item's own write, so a LazyImmutable sent to a LazyTProtocol still takes its
   * raw-copy path.
   */
  override def encode(_item: ColumnSchema, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Single pass over the fields that decodes only columnOrder and dbType immediately. For the
   * string and the three optional ints it records where each value starts in the buffer and skips
   * over it, leaving decoding to LazyImmutable. If the same known id appears twice, the later
   * offset or value overwrites the earlier one.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): ColumnSchema = {

    // An offset of -1 means the field was absent; LazyImmutable turns it into null or None.
    var columnNameOffset: Int = -1
    // The order stays 0 when field 2 is missing, the same value unsetField gives it.
    var columnOrder: Int = 0
    // Stays null when field 3 is missing, and write then leaves the dbType field out.
    var dbType: SqlDbType = null
    var sizeOffset: Int = -1
    var precisionOffset: Int = -1
    var scaleOffset: Int = -1

    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Together with the offset taken after readStructEnd, this bounds the byte slice that
    // LazyImmutable.write replays.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP header ends the struct; no id is read with it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // columnName
            _field.`type` match {
              case TType.STRING => {
                // Stores the string's position and moves past it without building the String.
                columnNameOffset = _iprot.offsetSkipString
              }
              case _actualType => {
                // A known id with the wrong wire type aborts the whole decode instead of skipping
                // the field.
                throw new TProtocolException(
                  "Received wrong type for field 'columnName' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // columnOrder
            _field.`type` match {
              case TType.I32 => {
                // Fixed-width and needed by productElement and equals, so it is decoded right
                // away.
                columnOrder = readColumnOrderValue(_iprot)
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'columnOrder' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // dbType
            _field.`type` match {
              // Both numeric and enum type codes are read as an i32 and mapped through
              // SqlDbType.getOrUnknown.
              case TType.I32 => {
                dbType = readDbTypeValue(_iprot)
              }
              case TType.ENUM => {
                dbType = readDbTypeValue(_iprot)
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'dbType' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.ENUM),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // size
            _field.`type` match {
              case TType.I32 => {
                // Records the start of the i32 for later decodeI32. If the field is missing, size
                // remains None.
                sizeOffset = _iprot.offsetSkipI32
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'size' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // precision
            _field.`type` match {
              case TType.I32 => {
                precisionOffset = _iprot.offsetSkipI32
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'precision' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { // scale
            _field.`type` match {
              case TType.I32 => {
                scaleOffset = _iprot.offsetSkipI32
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'scale' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Unknown ids are captured whole, header and value, so write can re-emit them. The
          // builder is created only on the first unknown field, and a repeated unknown id keeps
          // its last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Each field's end marker is consumed before the next header is read.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      columnNameOffset,
      columnOrder,
      dbType,
      sizeOffset,
      precisionOffset,
      scaleOffset,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * The choice of path depends only on the runtime class of the protocol. The result always
   * behaves as a ColumnSchema either way.
   */
  override def decode(_iprot: TProtocol): ColumnSchema =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case _ => eagerDecode(_iprot)
    }

  /**
   * Decodes every present field into a local value. Absent fields stay null, 0 or None, and the
   * locals go straight into the primary Immutable constructor.
   */
  private[this] def eagerDecode(_iprot: TProtocol): ColumnSchema = {
    var columnName: String = null
    var columnOrder: Int = 0
    var dbType: SqlDbType = null
    // Becomes Some only when field 4 arrives with type I32, so a missing field and an unset field
    // look the same.
    var size: Option[Int] = None
    var precision: Option[Int] = None
    var scale: Option[Int] = None
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // columnName
            _field.`type` match {
              case TType.STRING => {
                columnName = readColumnNameValue(_iprot)
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'columnName' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.STRING),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // columnOrder
            _field.`type` match {
              case TType.I32 => {
                columnOrder = readColumnOrderValue(_iprot)
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'columnOrder' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // dbType
            _field.`type` match {
              case TType.I32 => {
                dbType = readDbTypeValue(_iprot)
              }
              case TType.ENUM => {
                dbType = readDbTypeValue(_iprot)
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'dbType' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.ENUM),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // size
            _field.`type` match {
              case TType.I32 => {
                size = Some(readSizeValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'size' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // precision
            _field.`type` match {
              case TType.I32 => {
                precision = Some(readPrecisionValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'precision' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { // scale
            _field.`type` match {
              case TType.I32 => {
                scale = Some(readScaleValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'scale' (expected=%s, actual=%s).".format(
                    ttypeToString(TType.I32),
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

    // Uses the seven-argument constructor so the captured unknown fields stay with the instance.
    new Immutable(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds the instance through the auxiliary constructor with no passthrough fields. Nothing
   * checks the arguments, so a null columnName or dbType is accepted and is simply left out by
   * write.
   */
  def apply(
    columnName: String,
    columnOrder: Int,
    dbType: SqlDbType,
    size: Option[Int] = None,
    precision: Option[Int] = None,
    scale: Option[Int] = None
  ): ColumnSchema =
    new Immutable(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale
    )

  /**
   * Every ColumnSchema is already a Product6 of its fields, so it is returned as its own extractor
   * tuple and the result is never None.
   */
  def unapply(_item: ColumnSchema): Option[Product6[String, Int, SqlDbType, Option[Int], Option[Int], Option[Int]]] = Some(_item)


  @inline private def readColumnNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeColumnNameField(columnName_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ColumnNameField)
    writeColumnNameValue(columnName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeColumnNameValue(columnName_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(columnName_item)
  }

  @inline private def readColumnOrderValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeColumnOrderField(columnOrder_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ColumnOrderField)
    writeColumnOrderValue(columnOrder_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeColumnOrderValue(columnOrder_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(columnOrder_item)
  }

  /**
   * Reads a raw i32 and leaves the mapping to a SqlDbType value to SqlDbType.getOrUnknown.
   */
  @inline private def readDbTypeValue(_iprot: TProtocol): SqlDbType = {
    SqlDbType.getOrUnknown(_iprot.readI32())
  }

  /**
   * The header is written with the I32 type code, not the ENUM code.
   */
  @inline private def writeDbTypeField(dbType_item: SqlDbType, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(DbTypeFieldI32)
    writeDbTypeValue(dbType_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeDbTypeValue(dbType_item: SqlDbType, _oprot: TProtocol): Unit = {
    // Only the enum's integer value goes on the wire.
    _oprot.writeI32(dbType_item.value)
  }

  @inline private def readSizeValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeSizeField(size_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(SizeField)
    writeSizeValue(size_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSizeValue(size_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(size_item)
  }

  @inline private def readPrecisionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writePrecisionField(precision_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(PrecisionField)
    writePrecisionValue(precision_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writePrecisionValue(precision_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(precision_item)
  }

  @inline private def readScaleValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeScaleField(scale_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ScaleField)
    writeScaleValue(scale_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeScaleValue(scale_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(scale_item)
  }


  /**
   * Codec named after the concrete class that forwards decoding and metadata to the ColumnSchema
   * companion, so both codecs read the same way.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[ColumnSchema] with Serializable {
    override def encode(_item: ColumnSchema, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ColumnSchema = ColumnSchema.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ColumnSchema] = ColumnSchema.metaData
  }

  /**
   * The default read-only implementation of ColumnSchema.  You typically should not need to
   * directly reference this class; instead, use the ColumnSchema.apply method to construct
   * new instances.
   */
  class Immutable(
      val columnName: String,
      val columnOrder: Int,
      val dbType: SqlDbType,
      val size: Option[Int],
      val precision: Option[Int],
      val scale: Option[Int],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ColumnSchema {
    /**
     * Auxiliary constructor used by apply and withoutPassthroughFields. It fills the passthrough
     * map with an empty map.
     */
    def this(
      columnName: String,
      columnOrder: Int,
      dbType: SqlDbType,
      size: Option[Int] = None,
      precision: Option[Int] = None,
      scale: Option[Int] = None
    ) = this(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      columnNameOffset: Int,
      val columnOrder: Int,
      val dbType: SqlDbType,
      sizeOffset: Int,
      precisionOffset: Int,
      scaleOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ColumnSchema {

    /**
     * Decoded from the retained buffer on first access and cached afterwards. An offset of -1
     * gives null, matching the eager decoder's result for a missing name.
     */
    lazy val columnName: String = if (columnNameOffset == -1) null else {
      _proto.decodeString(_buf, columnNameOffset)
    }

    /**
     * For example, when field 4 was present its offset points at the i32, so the first read yields
     * Some of that number; when the field was absent the offset is -1 and the result is None.
     */
    lazy val size: Option[Int] = if (sizeOffset == -1) None else {
      Some(_proto.decodeI32(_buf, sizeOffset))
    }

    lazy val precision: Option[Int] = if (precisionOffset == -1) None else {
      Some(_proto.decodeI32(_buf, precisionOffset))
    }

    lazy val scale: Option[Int] = if (scaleOffset == -1) None else {
      Some(_proto.decodeI32(_buf, scaleOffset))
    }

    /**
     * Computed once by the inherited product hash and then cached. That hash reads every field, so
     * it forces all of the lazy values.
     */
    override lazy val hashCode : Int = super.hashCode

    /**
     * On a LazyTProtocol the decoded byte range is copied verbatim, including passthrough fields
     * in their original order, with no per-field encoding. Other protocols fall back to the
     * field-by-field write in ColumnSchema.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }
  }

  /**
   * Proxy that forwards all fields to an underlying ColumnSchema.
   */
  trait Proxy extends ColumnSchema {
    /**
     * Implementations choose the instance that every accessor below reads from on each call.
     */
    protected def _underlying_ColumnSchema: ColumnSchema
    override def columnName: String = _underlying_ColumnSchema.columnName
    override def columnOrder: Int = _underlying_ColumnSchema.columnOrder
    override def dbType: SqlDbType = _underlying_ColumnSchema.dbType
    override def size: Option[Int] = _underlying_ColumnSchema.size
    override def precision: Option[Int] = _underlying_ColumnSchema.precision
    override def scale: Option[Int] = _underlying_ColumnSchema.scale
    /**
     * Unknown fields are forwarded as well, so write and equals on a proxy match its underlying
     * instance.
     */
    override def _passthroughFields = _underlying_ColumnSchema._passthroughFields
  }
}

trait ColumnSchema
  extends ThriftStruct
  with Product6[String, Int, SqlDbType, Option[Int], Option[Int], Option[Int]]
  with java.io.Serializable
{
  import ColumnSchema._

  def columnName: String
  def columnOrder: Int
  def dbType: SqlDbType
  def size: Option[Int]
  def precision: Option[Int]
  def scale: Option[Int]

  /**
   * Plain implementations carry no unknown fields unless they override this.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * The Product positions _1 to _6 follow field ids 1 to 6, and equals and hashCode rely on that
   * order.
   */
  def _1: String = columnName
  def _2: Int = columnOrder
  def _3: SqlDbType = dbType
  def _4: Option[Int] = size
  def _5: Option[Int] = precision
  def _6: Option[Int] = scale

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both values are lazy, so no buffer is allocated when the id is found in passthrough or names
    // an unset or unknown field.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry takes precedence over a known field with the same id; otherwise the
    // current value is encoded as a value only, with no field header.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
        case 1 =>
          if (columnName ne null) {
            writeColumnNameValue(columnName, _oprot)
            Some(ColumnSchema.ColumnNameField)
          } else {
            None
          }
        case 2 =>
          // The order is an Int with no unset state, so field 2 always produces a blob.
          if (true) {
            writeColumnOrderValue(columnOrder, _oprot)
            Some(ColumnSchema.ColumnOrderField)
          } else {
            None
          }
        case 3 =>
          if (dbType ne null) {
            writeDbTypeValue(dbType, _oprot)
            Some(ColumnSchema.DbTypeField)
          } else {
            None
          }
        case 4 =>
          if (size.isDefined) {
            writeSizeValue(size.get, _oprot)
            Some(ColumnSchema.SizeField)
          } else {
            None
          }
        case 5 =>
          if (precision.isDefined) {
            writePrecisionValue(precision.get, _oprot)
            Some(ColumnSchema.PrecisionField)
          } else {
            None
          }
        case 6 =>
          if (scale.isDefined) {
            writeScaleValue(scale.get, _oprot)
            Some(ColumnSchema.ScaleField)
          } else {
            None
          }
        case _ => None
      }
      _fieldOpt match {
        case Some(_field) =>
          // The memory buffer's backing array can be larger than the bytes written, so only the
          // written length is copied. For example, with columnOrder 5 the compact zigzag varint is
          // one byte, so the blob's data has length 1.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value replaces the current one.
   * If the field is not known, the blob is store in the passthrough field map, from which it
   * will be returned by a call to getFieldBlob(id).
   */
  def setField(_blob: TFieldBlob): ColumnSchema = {
    // Starts from the current values so that only the blob's field changes. The blob's read gives
    // a protocol over its data for the typed reader.
    var columnName: String = this.columnName
    var columnOrder: Int = this.columnOrder
    var dbType: SqlDbType = this.dbType
    var size: Option[Int] = this.size
    var precision: Option[Int] = this.precision
    var scale: Option[Int] = this.scale
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        columnName = readColumnNameValue(_blob.read)
      case 2 =>
        columnOrder = readColumnOrderValue(_blob.read)
      // The same enum mapping as in decoding is applied to the blob's i32.
      case 3 =>
        dbType = readDbTypeValue(_blob.read)
      case 4 =>
        size = Some(readSizeValue(_blob.read))
      case 5 =>
        precision = Some(readPrecisionValue(_blob.read))
      case 6 =>
        scale = Some(readScaleValue(_blob.read))
      // Unknown ids are added to, or replace an entry in, the passthrough map. The result is
      // always an Immutable, so a lazily decoded source loses its raw-copy write.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ColumnSchema = {
    // Known fields go back to the values a decoder gives when they are missing: null for the name
    // and dbType, 0 for the order, None for the optional numbers.
    var columnName: String = this.columnName
    var columnOrder: Int = this.columnOrder
    var dbType: SqlDbType = this.dbType
    var size: Option[Int] = this.size
    var precision: Option[Int] = this.precision
    var scale: Option[Int] = this.scale

    _fieldId match {
      case 1 =>
        columnName = null
      case 2 =>
        columnOrder = 0
      case 3 =>
        dbType = null
      case 4 =>
        size = None
      case 5 =>
        precision = None
      case 6 =>
        scale = None
      case _ => // unknown field
    }
    // The id is also removed from the passthrough map. For ids 1 to 6 this normally has no effect
    // because decoding never stores them there.
    new Immutable(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale,
      _passthroughFields - _fieldId
    )
  }

  def unsetColumnName: ColumnSchema = unsetField(1)

  def unsetColumnOrder: ColumnSchema = unsetField(2)

  def unsetDbType: ColumnSchema = unsetField(3)

  def unsetSize: ColumnSchema = unsetField(4)

  def unsetPrecision: ColumnSchema = unsetField(5)

  def unsetScale: ColumnSchema = unsetField(6)


  /**
   * Writes in id order, skipping null and None values. The passthrough blobs come next, then STOP
   * and the struct end; the passthrough order follows the map's iteration order, not their
   * original position.
   */
  override def write(_oprot: TProtocol): Unit = {
    ColumnSchema.validate(this)
    _oprot.writeStructBegin(Struct)
    if (columnName ne null) writeColumnNameField(columnName, _oprot)
    writeColumnOrderField(columnOrder, _oprot)
    if (dbType ne null) writeDbTypeField(dbType, _oprot)
    if (size.isDefined) writeSizeField(size.get, _oprot)
    if (precision.isDefined) writePrecisionField(precision.get, _oprot)
    if (scale.isDefined) writeScaleField(scale.get, _oprot)
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach(_.write(_oprot))
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Each field defaults to its current value, and unknown fields are kept unless a different map
   * is passed in. The result is a plain Immutable.
   */
  def copy(
    columnName: String = this.columnName,
    columnOrder: Int = this.columnOrder,
    dbType: SqlDbType = this.dbType,
    size: Option[Int] = this.size,
    precision: Option[Int] = this.precision,
    scale: Option[Int] = this.scale,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ColumnSchema =
    new Immutable(
      columnName,
      columnOrder,
      dbType,
      size,
      precision,
      scale,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ColumnSchema]

  /**
   * Compares the six values by position and then the passthrough maps, so a LazyImmutable and an
   * Immutable holding the same data are equal. The decoding strategy plays no part in equality.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      productArity == other.asInstanceOf[Product].productArity &&
      productIterator.sameElements(other.asInstanceOf[Product].productIterator) &&
      _passthroughFields == other.asInstanceOf[ColumnSchema]._passthroughFields

  /**
   * Hashes the prefix and the six values but not the passthrough map. Instances that equals treats
   * as the same therefore still share a hash.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)

  override def productArity: Int = 6

  /**
   * Positions are zero-based, one less than the field ids: index 0 is field 1.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => columnName
    case 1 => columnOrder
    case 2 => dbType
    case 3 => size
    case 4 => precision
    case 5 => scale
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used by toString, which produces ColumnSchema(...) followed by the six values in id order.
   */
  override def productPrefix: String = "ColumnSchema"
}
