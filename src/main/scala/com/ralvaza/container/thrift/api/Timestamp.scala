/*
 * Defines a Thrift struct holding a 64-bit millisecond count (field id 1) and an optional zone
 * string (field id 2), with a companion codec that reads and writes it. decode takes the lazy path
 * for a LazyTProtocol, keeping buffer offsets and decoding the zone string only on first access,
 * and the eager path for any other protocol. Unknown field ids are kept as passthrough blobs and
 * written back after the known fields, so a round trip keeps them. Every instance is read-only:
 * setField, unsetField, copy and apply each build a new Immutable.
 */
package com.ralvaza.container.thrift.api

import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map


object Timestamp extends ThriftStructCodec3[Timestamp] {
  /**
   * One shared empty map, used when a decode meets no unknown field, so no builder result has to
   * be made.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("Timestamp")
  /**
   * Field ids 1 and 2 must agree with the match cases in both decoders, getFieldBlob, setField and
   * unsetField.
   */
  val MilisecondsFromEpocheField = new TField("milisecondsFromEpoche", TType.I64, 1)
  val MilisecondsFromEpocheFieldManifest = implicitly[Manifest[Long]]
  val ZoneField = new TField("zone", TType.STRING, 2)
  val ZoneFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MilisecondsFromEpocheField,
      false,
      false,
      MilisecondsFromEpocheFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
    ,
    new ThriftStructFieldInfo(
      ZoneField,
      true,
      false,
      ZoneFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Timestamp): Unit = {
  }

  /**
   * Copies the two known values into a new Immutable and drops every passthrough blob; the map
   * over zone returns each string unchanged.
   */
  def withoutPassthroughFields(original: Timestamp): Timestamp =
    new Immutable(
      milisecondsFromEpoche =
        {
          val field = original.milisecondsFromEpoche
          field
        },
      zone =
        {
          val field = original.zone
          field.map { field =>
            field
          }
        }
    )

  /**
   * Delegates to the item's own write, so a LazyImmutable can copy its raw bytes instead of
   * re-encoding.
   */
  override def encode(_item: Timestamp, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Reads each field id once through the protocol but stores only the zone's position, not its
   * text; the result keeps the buffer and offsets for later decoding and raw rewriting.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): Timestamp = {

    // An absent field 1 leaves this at 0L; nothing rejects its absence.
    var milisecondsFromEpoche: Long = 0L
    // -1 means zone was not on the wire; LazyImmutable turns it into None.
    var zoneOffset: Int = -1
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so the recorded span covers the whole struct, up to and
    // including the stop field.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP field ends the loop; fields may arrive in any order before it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I64 =>
                milisecondsFromEpoche = readMilisecondsFromEpocheValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I64
                // A known id with the wrong wire type fails the whole decode instead of being
                // skipped or kept as passthrough.
                throw new TProtocolException(
                  "Received wrong type for field 'milisecondsFromEpoche' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                // Moves past the string and returns where it starts, deferring the cost of
                // building the String.
                zoneOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'zone' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          // The builder is created only on the first unknown id; for a repeated id the later blob
          // replaces the earlier one in the map.
          case _ => // unknown field
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The end offset is read after readStructEnd, so end minus start is the struct's full byte
    // length.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      milisecondsFromEpoche,
      zoneOffset,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * The protocol's runtime class alone picks the path; both give a Timestamp with the same field
   * values.
   */
  override def decode(_iprot: TProtocol): Timestamp =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case _ => eagerDecode(_iprot)
    }

  private[this] def eagerDecode(_iprot: TProtocol): Timestamp = {
    var milisecondsFromEpoche: Long = 0L
    // Stays None unless field 2 appears, so an absent zone and a skipped one look alike.
    var zone: Option[String] = None
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I64 =>
                milisecondsFromEpoche = readMilisecondsFromEpocheValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'milisecondsFromEpoche' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                // Decodes the string at once, unlike the lazy path.
                zone = Some(readZoneValue(_iprot))
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'zone' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case _ => // unknown field
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new Immutable(
      milisecondsFromEpoche,
      zone,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an Immutable with an empty passthrough map; zone defaults to None.
   */
  def apply(
    milisecondsFromEpoche: Long,
    zone: Option[String] = None
  ): Timestamp =
    new Immutable(
      milisecondsFromEpoche,
      zone
    )

  /**
   * Returns the item itself as the Product2, so Timestamp(ms, zone) patterns read _1 and _2
   * without copying.
   */
  def unapply(_item: Timestamp): _root_.scala.Option[Product2[Long, Option[String]]] = _root_.scala.Some(_item)


  @inline private def readMilisecondsFromEpocheValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeMilisecondsFromEpocheField(milisecondsFromEpoche_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(MilisecondsFromEpocheField)
    writeMilisecondsFromEpocheValue(milisecondsFromEpoche_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeMilisecondsFromEpocheValue(milisecondsFromEpoche_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(milisecondsFromEpoche_item)
  }

  @inline private def readZoneValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeZoneField(zone_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ZoneField)
    writeZoneValue(zone_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeZoneValue(zone_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(zone_item)
  }


  /**
   * Lets Immutable serve as a codec; every call forwards to the Timestamp companion.
   */
  object Immutable extends ThriftStructCodec3[Timestamp] {
    override def encode(_item: Timestamp, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Timestamp = Timestamp.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Timestamp] = Timestamp.metaData
  }

  /**
   * The default read-only implementation of Timestamp.  You typically should not need to
   * directly reference this class; instead, use the Timestamp.apply method to construct
   * new instances.
   */
  class Immutable(
      val milisecondsFromEpoche: Long,
      val zone: Option[String],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends Timestamp {
    /**
     * Auxiliary constructor for callers with no unknown fields; it supplies an empty passthrough
     * map.
     */
    def this(
      milisecondsFromEpoche: Long,
      zone: Option[String] = None
    ) = this(
      milisecondsFromEpoche,
      zone,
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
      val milisecondsFromEpoche: Long,
      zoneOffset: Int,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends Timestamp {

    /**
     * Writing to another LazyTProtocol copies the original bytes, including passthrough fields as
     * first read; any other protocol re-encodes field by field.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded once on first access and cached, so later reads cost nothing and a never-read zone
     * is never decoded.
     */
    lazy val zone: Option[String] =
      if (zoneOffset == -1) {
        None
      } else {
        Some {
        _proto.decodeString(_buf, zoneOffset)
      }
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * This Proxy trait allows you to extend the Timestamp trait with additional state or
   * behavior and implement the read-only methods from Timestamp using an underlying
   * instance.
   */
  trait Proxy extends Timestamp {
    /**
     * Subclasses supply this instance; each getter below forwards to it.
     */
    protected def _underlying_Timestamp: Timestamp
    override def milisecondsFromEpoche: Long = _underlying_Timestamp.milisecondsFromEpoche
    override def zone: Option[String] = _underlying_Timestamp.zone
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_Timestamp._passthroughFields
  }
}

/**
 * Base trait for all variants; equality, hashing and printing go through the Product2 view of the
 * two fields.
 */
trait Timestamp
  extends ThriftStruct
  with _root_.scala.Product2[Long, Option[String]]
  with java.io.Serializable
{
  import Timestamp._

  def milisecondsFromEpoche: Long
  def zone: Option[String]

  /**
   * Defaults to none; only the constructor-taking variants and Proxy override it.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1: Long = milisecondsFromEpoche
  def _2: Option[String] = zone

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not an unset optional field, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy so the buffer and protocol are made only when a known field must be serialized.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough blob with the same id wins over the typed field.
    _passthroughFields.get(_fieldId) match {
      case blob: _root_.scala.Some[TFieldBlob] => blob
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[TField] =
          _fieldId match {
            case 1 =>
              // Field 1 is always present, so it always yields a blob, even when its value is 0L.
              writeMilisecondsFromEpocheValue(milisecondsFromEpoche, _oprot)
              _root_.scala.Some(Timestamp.MilisecondsFromEpocheField)
            case 2 =>
              // An unset zone yields None instead of an encoded empty value.
              if (zone.isDefined) {
                writeZoneValue(zone.get, _oprot)
                _root_.scala.Some(Timestamp.ZoneField)
              } else {
                _root_.scala.None
              }
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            // Copies only the bytes written; the backing array can be longer than its length. For
            // example, 1000 ms in compact protocol zigzags to 2000, which takes a two-byte varint.
            val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
            _root_.scala.Some(TFieldBlob(_field, _data))
          case _root_.scala.None =>
            _root_.scala.None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting typed value is set.
   * If the field is unknown, the blob is stored in the passthrough fields map, keyed
   * by the field id.
   */
  def setField(_blob: TFieldBlob): Timestamp = {
    // Starts from the current values so only the field named by the blob changes.
    var milisecondsFromEpoche: Long = this.milisecondsFromEpoche
    var zone: Option[String] = this.zone
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // The blob's read gives a protocol over its own bytes, from which the value is decoded.
        milisecondsFromEpoche = readMilisecondsFromEpocheValue(_blob.read)
      case 2 =>
        zone = Some(readZoneValue(_blob.read))
      case _ =>
        // Unknown ids go into passthrough, replacing any blob already held under that id.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      milisecondsFromEpoche,
      zone,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Timestamp = {
    // Field 1 resets to its default 0L and zone to None; for every id, including 1 and 2, any
    // passthrough blob under that id is also removed.
    var milisecondsFromEpoche: Long = this.milisecondsFromEpoche
    var zone: Option[String] = this.zone

    _fieldId match {
      case 1 =>
        milisecondsFromEpoche = 0L
      case 2 =>
        zone = None
      case _ =>
    }
    new Immutable(
      milisecondsFromEpoche,
      zone,
      _passthroughFields - _fieldId
    )
  }

  def unsetMilisecondsFromEpoche: Timestamp = unsetField(1)

  def unsetZone: Timestamp = unsetField(2)


  override def write(_oprot: TProtocol): Unit = {
    // Called on every write; it checks nothing at present, since no field is required.
    Timestamp.validate(this)
    _oprot.writeStructBegin(Struct)
    writeMilisecondsFromEpocheField(milisecondsFromEpoche, _oprot)
    // A None zone is left out of the output, so decoding it again gives None.
    if (zone.isDefined) writeZoneField(zone.get, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Passthrough blobs follow the known fields, in the map's iteration order, each with its
      // original id and type.
      _passthroughFields.values foreach { _.write(_oprot) }
    }
    // The stop field marks the end of the struct for readers such as the decode loops above.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every argument defaults to the current value; the result is always a plain Immutable, even
   * when called on a lazy instance.
   */
  def copy(
    milisecondsFromEpoche: Long = this.milisecondsFromEpoche,
    zone: Option[String] = this.zone,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): Timestamp =
    new Immutable(
      milisecondsFromEpoche,
      zone,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Timestamp]

  /**
   * Two instances are equal only if both fields and the passthrough maps match; the variant class
   * plays no part.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[Timestamp]._passthroughFields

  /**
   * Hashes only the two product elements, so instances that differ only in passthrough can collide
   * but equal instances always hash alike.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Index 0 is the millisecond count and 1 the zone; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.milisecondsFromEpoche
    case 1 => this.zone
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "Timestamp"
}
