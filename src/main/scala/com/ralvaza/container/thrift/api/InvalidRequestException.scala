/*
 * Defines a Thrift exception struct with a required "why" message (field 1), an optional "trace"
 * (field 2), and any unknown fields kept as raw blobs. The companion's decode reads fields until
 * STOP, stores ids 1 and 2, and buffers every other id as a passthrough blob. write emits the
 * known fields, then the passthrough blobs, then the stop marker. Instances are immutable:
 * setField, unsetField and copy each build a new object. validate runs first in write, so a null
 * why aborts serialization.
 */
package com.ralvaza.container.thrift.api

import com.twitter.finagle.SourcedException
import com.twitter.scrooge.{
  TFieldBlob, ThriftException, ThriftStruct, ThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import scala.runtime.ScalaRunTime

/**
 * As both an Exception and a ThriftStruct, one value can be thrown locally or serialized;
 * _passthroughFields maps field id to the undecoded blob of a field this struct does not know.
 */
class InvalidRequestException(
  val why: String,
  val trace: _root_.scala.Option[String],
  val _passthroughFields: ImmutableMap[Short, TFieldBlob])
extends Exception with ThriftException with SourcedException with ThriftStruct
with Product2[String, Option[String]] with java.io.Serializable
{
  /**
   * Used by apply and withoutPassthroughFields; the new instance starts with no passthrough
   * fields.
   */
  def this(why: String, trace: _root_.scala.Option[String] = None) = this(why, trace, ImmutableMap.empty)

  def _1 = why
  def _2 = trace

  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known field must be encoded; a
    // passthrough hit returns the stored blob without allocating.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // Passthrough entries win over known fields. For example, id 7 kept by decode comes back as
    // stored, while id 3 that was never seen yields None.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // A null why or an absent trace gives no blob, so getFieldBlobs skips that id.
            if (why ne null) {
              InvalidRequestException.writeWhyValue(why, _oprot)
              _root_.scala.Some(InvalidRequestException.WhyField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (trace.isDefined) {
              InvalidRequestException.writeTraceValue(trace.get, _oprot)
              _root_.scala.Some(InvalidRequestException.TraceField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Copies only the bytes actually written, because the backing array may be longer than
          // _buff.length; the blob holds the value alone, with no field header.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Ids with no blob are dropped, and duplicate ids collapse into one map entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * For ids 1 and 2, decodes the blob's payload and replaces the current value; any other id is
   * added to the passthrough map or overwrites its entry there. This instance is left unchanged.
   */
  def setField(_blob: TFieldBlob): InvalidRequestException = {
    var why: String = this.why
    var trace: _root_.scala.Option[String] = this.trace
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        why = InvalidRequestException.readWhyValue(_blob.read)
      case 2 =>
        trace = _root_.scala.Some(InvalidRequestException.readTraceValue(_blob.read))
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new InvalidRequestException(why, trace, _passthroughFields)
  }

  /**
   * Clearing id 1 sets why to null, so a later write fails validation. The id is also removed from
   * the passthrough map, which does nothing if it is absent.
   */
  def unsetField(_fieldId: Short): InvalidRequestException = {
    var why: String = this.why
    var trace: _root_.scala.Option[String] = this.trace

    _fieldId match {
      case 1 =>
        why = null
      case 2 =>
        trace = _root_.scala.None
      case _ =>
    }
    new InvalidRequestException(why, trace, _passthroughFields - _fieldId)
  }

  def unsetWhy: InvalidRequestException = unsetField(1)
  def unsetTrace: InvalidRequestException = unsetField(2)

  override def write(_oprot: TProtocol) {
    // Throws TProtocolException before anything is written when why is null, so no partial struct
    // reaches the protocol.
    InvalidRequestException.validate(this)
    _oprot.writeStructBegin(InvalidRequestException.Struct)
    if (why ne null) {
      InvalidRequestException.writeWhyField(why, _oprot)
    }
    if (trace.isDefined) {
      InvalidRequestException.writeTraceField(trace.get, _oprot)
    }
    // Blobs go out after the known fields, in the map's iteration order, so unknown fields read by
    // decode survive a re-encode.
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values foreach { _.write(_oprot) }
    }
    // The STOP marker is what ends decode's read loop.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    why: String = this.why,
    trace: _root_.scala.Option[String] = this.trace,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): InvalidRequestException =
    new InvalidRequestException(
      why,
      trace,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[InvalidRequestException]

  /**
   * why and trace are compared through the Product view; passthrough maps are compared separately
   * because productElement does not expose them.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[InvalidRequestException]._passthroughFields

  /**
   * The hash covers only why and trace, so objects that are equal still get equal hashes.
   */
  override def hashCode(): Int = ScalaRunTime._hashCode(this)

  override def toString(): String = ScalaRunTime._toString(this)

  /** generated message based on 'why' field */
  override def getMessage(): String = String.valueOf(why)

  override def productArity: Int = 2

  /**
   * Index 0 is why and 1 is trace, matching productArity and the _1/_2 accessors.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.why
    case 1 => this.trace
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "InvalidRequestException"
}

object InvalidRequestException extends ThriftStructCodec3[InvalidRequestException] with Serializable {
  /**
   * Shared empty map, used when decode meets no unknown fields, so no builder result is needed.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("InvalidRequestException")
  val WhyField = new TField("why", TType.STRING, 1)
  val WhyFieldManifest = implicitly[Manifest[String]]
  val TraceField = new TField("trace", TType.STRING, 2)
  val TraceFieldManifest = implicitly[Manifest[String]]

  lazy val fieldInfos: List[com.twitter.scrooge.ThriftStructFieldInfo] = List(
  new com.twitter.scrooge.ThriftStructFieldInfo(
    WhyField,
    false,
    true,
    WhyFieldManifest,
    _root_.scala.None,
    _root_.scala.None,
    ImmutableMap.empty,
    ImmutableMap.empty
  ),
  new com.twitter.scrooge.ThriftStructFieldInfo(
    TraceField,
    true,
    false,
    TraceFieldManifest,
    _root_.scala.None,
    _root_.scala.None,
    ImmutableMap.empty,
    ImmutableMap.empty
  )
  )

  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Only why is checked; trace may be None.
   */
  def validate(_item: InvalidRequestException) {
    if (_item.why eq null) throw new TProtocolException("Required field why cannot be null")
  }

  /**
   * Rebuilds through the secondary constructor, so unknown fields are dropped.
   */
  def withoutPassthroughFields(original: InvalidRequestException): InvalidRequestException =
    new InvalidRequestException(
      why = original.why,
      trace = original.trace.map { f => f }
    )

  override def encode(_item: InvalidRequestException, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): InvalidRequestException =
  {
    var why: String = null
    var _got_why = false
    var trace: _root_.scala.Option[String] = _root_.scala.None
    // The builder stays null until the first unknown field, so a message with only known fields
    // allocates none.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP has no readFieldEnd, so the loop ends before that call.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.STRING =>
                why = readWhyValue(_iprot)
                _got_why = true
              // A known id with the wrong type throws instead of being skipped. For example, field
              // 1 sent as I32 fails, and the message names both the expected and the actual type.
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'why' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                trace = _root_.scala.Some(readTraceValue(_iprot))
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'trace' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case _ =>
            // Unknown ids are read whole as blobs, so the stream stays aligned and write can
            // re-emit the field.
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    // Checked only after the whole struct is read; if field 1 appears twice, the last value is
    // kept.
    if (!_got_why) throw new TProtocolException("Required field 'why' was not found in serialized data for struct InvalidRequestException")
    new InvalidRequestException(
      why,
      trace,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  def apply(
    why: String,
    trace: _root_.scala.Option[String] = None
  ): InvalidRequestException =
    new InvalidRequestException(
      why,
      trace
    )

  /**
   * Returns the instance itself as a Product2, so patterns extract (why, trace) and ignore
   * passthrough fields.
   */
  def unapply(_item: InvalidRequestException): _root_.scala.Option[Product2[String, _root_.scala.Option[String]]] = _root_.scala.Some(_item)


  /**
   * These private read and write helpers are shared by decode, setField, getFieldBlob and write,
   * so each field has a single encoding.
   */
  @inline private def readWhyValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeWhyField(why_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(WhyField)
    writeWhyValue(why_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeWhyValue(why_item: String, _oprot: TProtocol) {
    _oprot.writeString(why_item)
  }

  @inline private def readTraceValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeTraceField(trace_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TraceField)
    writeTraceValue(trace_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTraceValue(trace_item: String, _oprot: TProtocol) {
    _oprot.writeString(trace_item)
  }
}
