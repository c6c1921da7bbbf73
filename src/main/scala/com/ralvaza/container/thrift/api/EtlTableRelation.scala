/*
 * Models a foreign-key link between a parent table and a child table as a Thrift struct, with an
 * immutable value type, its codec and field-level blob access. The EtlTableRelation trait holds
 * seven fields plus a map of unknown fields kept by id, so those fields survive a decode and
 * encode round trip. write emits the known fields in id order and then the kept blobs. The
 * companion decodes into Immutable, or into LazyImmutable when handed a LazyTProtocol;
 * LazyImmutable keeps its string fields as buffer offsets and decodes each one on first access.
 * setField, unsetField and copy never change the receiver; each one builds a new Immutable from
 * the current values.
 */
package com.ralvaza.container.thrift.api

import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.mutable.{ArrayBuffer => mutable$ArrayBuffer}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct,
  ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData}

/**
 * Implementations supply the seven accessors. The Product7 members below map _1 to _7 onto them,
 * and unapply, equals, hashCode and toString rely on that mapping.
 */
trait EtlTableRelation
  extends ThriftStruct
  with scala.Product7[String, String, String, Seq[String], scala.Option[String], String, Seq[String]]
  with java.io.Serializable
{
  import EtlTableRelation._

  /**
   * The four plain string fields use null for "absent", while childSchema uses None; the two lists
   * fall back to an empty Seq in apply and in eagerDecode.
   */
  def fkName: String
  def parentSchema: String
  def parentTable: String
  def parentColumns: Seq[String]
  def childSchema: scala.Option[String]
  def childTable: String
  def childColumns: Seq[String]

  /**
   * Empty by default; Immutable and LazyImmutable override it with the unknown fields read while
   * decoding, keyed by field id.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1 = fkName
  def _2 = parentSchema
  def _3 = parentTable
  def _4 = parentColumns
  def _5 = childSchema
  def _6 = childTable
  def _7 = childColumns

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): scala.Option[TFieldBlob] = {
    // Both the buffer and the protocol are lazy, so nothing is allocated when the id is found in
    // the passthrough map or names no set field.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is consulted first, so a blob kept there for an id is returned as
    // stored, without re-encoding.
    _passthroughFields.get(_fieldId) orElse {
      // For a known id only the bare value is written, with no field header, and its TField
      // descriptor is returned. A null string, an empty childSchema or an unknown id gives None.
      // Example: getFieldBlob(5) when childSchema is None writes no bytes and returns None.
      val _fieldOpt: scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (fkName ne null) {
              writeFkNameValue(fkName, _oprot)
              scala.Some(EtlTableRelation.FkNameField)
            } else {
              scala.None
            }
          case 2 =>
            if (parentSchema ne null) {
              writeParentSchemaValue(parentSchema, _oprot)
              scala.Some(EtlTableRelation.ParentSchemaField)
            } else {
              scala.None
            }
          case 3 =>
            if (parentTable ne null) {
              writeParentTableValue(parentTable, _oprot)
              scala.Some(EtlTableRelation.ParentTableField)
            } else {
              scala.None
            }
          case 4 =>
            if (parentColumns ne null) {
              writeParentColumnsValue(parentColumns, _oprot)
              scala.Some(EtlTableRelation.ParentColumnsField)
            } else {
              scala.None
            }
          case 5 =>
            if (childSchema.isDefined) {
              writeChildSchemaValue(childSchema.get, _oprot)
              scala.Some(EtlTableRelation.ChildSchemaField)
            } else {
              scala.None
            }
          case 6 =>
            if (childTable ne null) {
              writeChildTableValue(childTable, _oprot)
              scala.Some(EtlTableRelation.ChildTableField)
            } else {
              scala.None
            }
          case 7 =>
            if (childColumns ne null) {
              writeChildColumnsValue(childColumns, _oprot)
              scala.Some(EtlTableRelation.ChildColumnsField)
            } else {
              scala.None
            }
          case _ => scala.None
        }
      _fieldOpt match {
        case scala.Some(_field) =>
          // getArray exposes the backing array, which can be longer than what was written; copying
          // up to length keeps only the encoded value.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          scala.Some(TFieldBlob(_field, _data))
        case scala.None =>
          scala.None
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
   * field, the blob is decoded and the resulting typed value is set as usual.  If the field
   * is unknown to this version of the struct, a copy of the blob is added to the passthroughFields
   * map, which may be accessed using `getFieldBlob()`.
   */
  def setField(_blob: TFieldBlob): EtlTableRelation = {
    // Starts from the current values so that only the field named by the blob changes. The result
    // is a fresh Immutable even when this is a LazyImmutable, and the receiver is left as it was.
    var _fkName = fkName
    var _parentSchema = parentSchema
    var _parentTable = parentTable
    var _parentColumns = parentColumns
    var _childSchema = childSchema
    var _childTable = childTable
    var _childColumns = childColumns
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        _fkName = readFkNameValue(_blob.read)
      case 2 =>
        _parentSchema = readParentSchemaValue(_blob.read)
      case 3 =>
        _parentTable = readParentTableValue(_blob.read)
      case 4 =>
        _parentColumns = readParentColumnsValue(_blob.read)
      case 5 =>
        // childSchema is held as an Option, so the decoded string is wrapped in Some; clearing the
        // field again takes unsetField(5).
        _childSchema = scala.Some(readChildSchemaValue(_blob.read))
      case 6 =>
        _childTable = readChildTableValue(_blob.read)
      case 7 =>
        _childColumns = readChildColumnsValue(_blob.read)
      case _ =>
        // An unknown id is kept as the whole blob; a second blob with the same id replaces the
        // first in the map.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      _fkName,
      _parentSchema,
      _parentTable,
      _parentColumns,
      _childSchema,
      _childTable,
      _childColumns,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the `passthroughFields` map.
   */
  def unsetField(_fieldId: Short): EtlTableRelation = {
    // Strings go back to null and both lists go back to an empty Seq, the same values eagerDecode
    // assigns to an absent field; childSchema becomes None.
    var _fkName = fkName
    var _parentSchema = parentSchema
    var _parentTable = parentTable
    var _parentColumns = parentColumns
    var _childSchema = childSchema
    var _childTable = childTable
    var _childColumns = childColumns

    _fieldId match {
      case 1 =>
        _fkName = null
      case 2 =>
        _parentSchema = null
      case 3 =>
        _parentTable = null
      case 4 =>
        _parentColumns = Seq[String]()
      case 5 =>
        _childSchema = scala.None
      case 6 =>
        _childTable = null
      case 7 =>
        _childColumns = Seq[String]()
      case _ =>
    }
    // The entry for this id is removed from the passthrough map whatever the id is; if the map has
    // no such entry, the subtraction leaves it unchanged.
    new Immutable(
      _fkName,
      _parentSchema,
      _parentTable,
      _parentColumns,
      _childSchema,
      _childTable,
      _childColumns,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each unset shorthand passes the TField id of its field; for example, unsetChildSchema passes
   * 5, matching ChildSchemaField.
   */
  def unsetFkName: EtlTableRelation = unsetField(1)

  def unsetParentSchema: EtlTableRelation = unsetField(2)

  def unsetParentTable: EtlTableRelation = unsetField(3)

  def unsetParentColumns: EtlTableRelation = unsetField(4)

  def unsetChildSchema: EtlTableRelation = unsetField(5)

  def unsetChildTable: EtlTableRelation = unsetField(6)

  def unsetChildColumns: EtlTableRelation = unsetField(7)

  override def write(_oprot: TProtocol): Unit = {
    // validate has an empty body, so this call never throws, and fields left null are simply
    // skipped below.
    EtlTableRelation.validate(this)
    _oprot.writeStructBegin(Struct)
    // Fields go out in id order from 1 to 7. Null strings and lists and an empty childSchema are
    // skipped, so a field unset to null leaves nothing on the wire. An empty list, by contrast, is
    // still written with size 0.
    if (fkName ne null) writeFkNameField(fkName, _oprot)
    if (parentSchema ne null) writeParentSchemaField(parentSchema, _oprot)
    if (parentTable ne null) writeParentTableField(parentTable, _oprot)
    if (parentColumns ne null) writeParentColumnsField(parentColumns, _oprot)
    if (childSchema.isDefined) writeChildSchemaField(childSchema.get, _oprot)
    if (childTable ne null) writeChildTableField(childTable, _oprot)
    if (childColumns ne null) writeChildColumnsField(childColumns, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Unknown fields are emitted after the known ones, and each blob writes itself to the same
      // protocol. This lets fields that were read but not understood be sent on again.
      _passthroughFields.values foreach { _.write(_oprot) }
    }
    // The stop marker ends the field sequence; both decoders loop until they meet TType.STOP.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, so copy(childTable = "c") keeps the other six
   * fields and the passthrough map.
   */
  def copy(
    fkName: String = this.fkName,
    parentSchema: String = this.parentSchema,
    parentTable: String = this.parentTable,
    parentColumns: Seq[String] = this.parentColumns,
    childSchema: scala.Option[String] = this.childSchema,
    childTable: String = this.childTable,
    childColumns: Seq[String] = this.childColumns,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): EtlTableRelation =
    new Immutable(
      fkName,
      parentSchema,
      parentTable,
      parentColumns,
      childSchema,
      childTable,
      childColumns,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[EtlTableRelation]

  /**
   * Compares the seven product elements through ScalaRunTime and then the passthrough maps. Two
   * relations that differ only in an unknown field are therefore not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[EtlTableRelation]._passthroughFields

  /**
   * Ignores the passthrough map. Equal instances always share their product elements, so they
   * still get the same hash.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 7

  /**
   * The index is zero-based while field ids start at 1. productElement(0) is fkName (id 1) and
   * productElement(6) is childColumns (id 7); any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.fkName
    case 1 => this.parentSchema
    case 2 => this.parentTable
    case 3 => this.parentColumns
    case 4 => this.childSchema
    case 5 => this.childTable
    case 6 => this.childColumns
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * Used by toString, which renders the seven elements after this prefix.
   */
  override def productPrefix: String = "EtlTableRelation"
}

/**
 * Holds the wire descriptors, the metadata, the eager and lazy decode paths, the per-field read
 * and write helpers, and the concrete implementations.
 */
object EtlTableRelation extends ThriftStructCodec3[EtlTableRelation] with Serializable {
  /**
   * A single empty map is reused whenever decoding meets no unknown field, so no builder is
   * created in that case.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("EtlTableRelation")
  /**
   * Each TField pairs a wire name with a type and an id. Ids 1 to 7 must agree with the match
   * cases in getFieldBlob, setField, unsetField and both decoders.
   */
  val FkNameField = new TField("fkName", TType.STRING, 1)
  val FkNameFieldManifest = implicitly[Manifest[String]]
  val ParentSchemaField = new TField("parentSchema", TType.STRING, 2)
  val ParentSchemaFieldManifest = implicitly[Manifest[String]]
  val ParentTableField = new TField("parentTable", TType.STRING, 3)
  val ParentTableFieldManifest = implicitly[Manifest[String]]
  /**
   * The two column fields are LIST on the wire; their elements are written as STRING by
   * writeParentColumnsValue and writeChildColumnsValue.
   */
  val ParentColumnsField = new TField("parentColumns", TType.LIST, 4)
  val ParentColumnsFieldManifest = implicitly[Manifest[Seq[String]]]
  val ChildSchemaField = new TField("childSchema", TType.STRING, 5)
  val ChildSchemaFieldManifest = implicitly[Manifest[String]]
  val ChildTableField = new TField("childTable", TType.STRING, 6)
  val ChildTableFieldManifest = implicitly[Manifest[String]]
  val ChildColumnsField = new TField("childColumns", TType.LIST, 7)
  val ChildColumnsFieldManifest = implicitly[Manifest[Seq[String]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      FkNameField,
      false,
      false,
      FkNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ParentSchemaField,
      false,
      false,
      ParentSchemaFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ParentTableField,
      false,
      false,
      ParentTableFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ParentColumnsField,
      false,
      false,
      ParentColumnsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[String]]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ChildSchemaField,
      true,
      false,
      ChildSchemaFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ChildTableField,
      false,
      false,
      ChildTableFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ChildColumnsField,
      false,
      false,
      ChildColumnsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[String]]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  /**
   * No struct-level annotations are carried.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Performs no checks; write calls it before emitting anything.
   */
  def validate(_item: EtlTableRelation): Unit = {
  }

  /**
   * Returns a copy of the struct without its passthrough fields.
   */
  def withoutPassthroughFields(original: EtlTableRelation): EtlTableRelation =
    // Rebuilds the value through the seven-argument auxiliary constructor of Immutable, which
    // supplies Map.empty, so only the passthrough fields are dropped. The Seq and Option values
    // are passed through identity maps, and the strings are passed as they are.
    new Immutable(
      fkName =
        {
          val field = original.fkName
          field
        },
      parentSchema =
        {
          val field = original.parentSchema
          field
        },
      parentTable =
        {
          val field = original.parentTable
          field
        },
      parentColumns =
        {
          val field = original.parentColumns
          field match {
            case _ =>
              field.map { field =>
                field
              }
          }
        },
      childSchema =
        {
          val field = original.childSchema
          field.map { field =>
            field
          }
        },
      childTable =
        {
          val field = original.childTable
          field
        },
      childColumns =
        {
          val field = original.childColumns
          field match {
            case _ =>
              field.map { field =>
                field
              }
          }
        }
    )

  override def encode(_item: EtlTableRelation, _oproto: TProtocol): Unit = {
    // Delegates to the instance's own write, so a LazyImmutable written to a LazyTProtocol takes
    // the raw-copy path.
    _item.write(_oproto)
  }

  /**
   * Reads the struct in one pass. String fields are skipped and only their start offsets are
   * recorded, while lists and unknown fields are decoded immediately.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): EtlTableRelation = {

    // -1 marks an absent field; LazyImmutable turns it into null, or into None for childSchema.
    var fkNameOffset: Int = -1
    var parentSchemaOffset: Int = -1
    var parentTableOffset: Int = -1
    var parentColumns: Seq[String] = Seq[String]()
    var childSchemaOffset: Int = -1
    var childTableOffset: Int = -1
    var childColumns: Seq[String] = Seq[String]()
    // Stays null until the first unknown field appears, so structs without unknown fields end up
    // sharing NoPassthroughFields.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so that, together with the offset after readStructEnd, the
    // whole encoded struct can later be copied out raw.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.STRING =>
                // offsetSkipString records where the string starts and moves past it without
                // decoding; a repeated id simply overwrites the earlier offset.
                fkNameOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                // A known id that arrives with a different wire type aborts decoding instead of
                // being kept as a passthrough field.
                throw new TProtocolException(
                  "Received wrong type for field 'fkName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                parentSchemaOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'parentSchema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.STRING =>
                parentTableOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'parentTable' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 4 =>
            _field.`type` match {
              case TType.LIST =>
                // Lists are decoded here because only string fields are kept as offsets.
                parentColumns = readParentColumnsValue(_iprot)
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'parentColumns' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 5 =>
            _field.`type` match {
              case TType.STRING =>
                childSchemaOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'childSchema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 6 =>
            _field.`type` match {
              case TType.STRING =>
                childTableOffset = _iprot.offsetSkipString
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'childTable' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 7 =>
            _field.`type` match {
              case TType.LIST =>
                childColumns = readChildColumnsValue(_iprot)
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'childColumns' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // TFieldBlob.read consumes the field's value, so the loop stays aligned on the next
            // field header.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The buffer and the start and end offsets let LazyImmutable write itself back out without
    // re-encoding; the protocol is kept so strings can be decoded later.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      fkNameOffset,
      parentSchemaOffset,
      parentTableOffset,
      parentColumns,
      childSchemaOffset,
      childTableOffset,
      childColumns,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Dispatches on the protocol's runtime class, because only LazyTProtocol supports the
   * offset-based path.
   */
  override def decode(_iprot: TProtocol): EtlTableRelation =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * A missing field keeps its initial value: null for strings, an empty Seq for lists, None for
   * childSchema. Example: a message carrying only ids 1 and 6 sets fkName and childTable, leaves
   * parentSchema and parentTable null, both column lists empty and childSchema None.
   */
  private[this] def eagerDecode(_iprot: TProtocol): EtlTableRelation = {
    var fkName: String = null
    var _done = false
    var parentSchema: String = null
    var parentTable: String = null
    var parentColumns: Seq[String] = Seq[String]()
    var childSchema: scala.Option[String] = scala.None
    var childTable: String = null
    var childColumns: Seq[String] = Seq[String]()
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.STRING =>
                fkName = readFkNameValue(_iprot)
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'fkName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                parentSchema = readParentSchemaValue(_iprot)
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'parentSchema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.STRING =>
                parentTable = readParentTableValue(_iprot)
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'parentTable' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 4 =>
            _field.`type` match {
              case TType.LIST =>
                parentColumns = readParentColumnsValue(_iprot)
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'parentColumns' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 5 =>
            _field.`type` match {
              case TType.STRING =>
                // Wrapping the value in Some is what tells a present childSchema apart from the
                // initial None.
                childSchema = scala.Some(readChildSchemaValue(_iprot))
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'childSchema' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 6 =>
            _field.`type` match {
              case TType.STRING =>
                childTable = readChildTableValue(_iprot)
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'childTable' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          case 7 =>
            _field.`type` match {
              case TType.LIST =>
                childColumns = readChildColumnsValue(_iprot)
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'childColumns' (expected=%s, actual=%s).".format(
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
    }
    _iprot.readStructEnd()

    new Immutable(
      fkName,
      parentSchema,
      parentTable,
      parentColumns,
      childSchema,
      childTable,
      childColumns,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * childTable follows parameters that have defaults, so keeping parentColumns or childSchema at
   * their defaults means passing childTable by name, as in EtlTableRelation("fk", "s", "p",
   * childTable = "c").
   */
  def apply(
    fkName: String,
    parentSchema: String,
    parentTable: String,
    parentColumns: Seq[String] = Seq[String](),
    childSchema: scala.Option[String] = scala.None,
    childTable: String,
    childColumns: Seq[String] = Seq[String]()
  ): EtlTableRelation =
    new Immutable(
      fkName,
      parentSchema,
      parentTable,
      parentColumns,
      childSchema,
      childTable,
      childColumns
    )

  /**
   * The instance already is a Product7, so it is returned as it is rather than copied into a
   * tuple; a pattern match receives the fields in _1 to _7 order.
   */
  def unapply(_item: EtlTableRelation): scala.Option[scala.Product7[String, String, String, Seq[String], scala.Option[String], String, Seq[String]]] =
    scala.Some(_item)


  /**
   * The Value helpers read or write only the bare value. The Field helpers add the field header
   * and end that write needs, while getFieldBlob and setField use only the Value forms.
   */
  @inline private def readFkNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeFkNameField(fkName_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(FkNameField)
    writeFkNameValue(fkName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeFkNameValue(fkName_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(fkName_item)
  }

  @inline private def readParentSchemaValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeParentSchemaField(parentSchema_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ParentSchemaField)
    writeParentSchemaValue(parentSchema_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeParentSchemaValue(parentSchema_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(parentSchema_item)
  }

  @inline private def readParentTableValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeParentTableField(parentTable_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ParentTableField)
    writeParentTableValue(parentTable_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeParentTableValue(parentTable_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(parentTable_item)
  }

  /**
   * An empty list returns Nil after the list end is read. Otherwise an ArrayBuffer presized to the
   * declared count is filled by that many readString calls; for example, a header with size 3
   * leads to three reads.
   */
  @inline private def readParentColumnsValue(_iprot: TProtocol): Seq[String] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[String](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          _iprot.readString()
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeParentColumnsField(parentColumns_item: Seq[String], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ParentColumnsField)
    writeParentColumnsValue(parentColumns_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The size goes into the list header before any element. IndexedSeq inputs use an index loop,
   * while other Seqs, such as List, use foreach, so no element is looked up by position in them.
   */
  @inline private def writeParentColumnsValue(parentColumns_item: Seq[String], _oprot: TProtocol): Unit = {
    _oprot.writeListBegin(new TList(TType.STRING, parentColumns_item.size))
    parentColumns_item match {
      case _: IndexedSeq[_] =>
        var _i = 0
        val _size = parentColumns_item.size
        while (_i < _size) {
          _oprot.writeString(parentColumns_item(_i))
          _i += 1
        }
      case _ =>
        parentColumns_item.foreach(_oprot.writeString(_))
    }
    _oprot.writeListEnd()
  }

  @inline private def readChildSchemaValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeChildSchemaField(childSchema_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChildSchemaField)
    writeChildSchemaValue(childSchema_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeChildSchemaValue(childSchema_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(childSchema_item)
  }

  @inline private def readChildTableValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeChildTableField(childTable_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChildTableField)
    writeChildTableValue(childTable_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeChildTableValue(childTable_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(childTable_item)
  }

  /**
   * Follows the same scheme as readParentColumnsValue: Nil for size 0, otherwise a presized
   * ArrayBuffer of exactly the declared count.
   */
  @inline private def readChildColumnsValue(_iprot: TProtocol): Seq[String] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[String](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          _iprot.readString()
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeChildColumnsField(childColumns_item: Seq[String], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChildColumnsField)
    writeChildColumnsValue(childColumns_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Like writeParentColumnsValue, the header carries the count first, then an index loop or
   * foreach writes the elements.
   */
  @inline private def writeChildColumnsValue(childColumns_item: Seq[String], _oprot: TProtocol): Unit = {
    _oprot.writeListBegin(new TList(TType.STRING, childColumns_item.size))
    childColumns_item match {
      case _: IndexedSeq[_] =>
        var _i = 0
        val _size = childColumns_item.size
        while (_i < _size) {
          _oprot.writeString(childColumns_item(_i))
          _i += 1
        }
      case _ =>
        childColumns_item.foreach(_oprot.writeString(_))
    }
    _oprot.writeListEnd()
  }

  /**
   * Delegates encoding, decoding and metadata to the companion, so either object can serve as the
   * ThriftStructCodec3.
   */
  object Immutable extends ThriftStructCodec3[EtlTableRelation] with Serializable {
    override def encode(_item: EtlTableRelation, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): EtlTableRelation = EtlTableRelation.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[EtlTableRelation] = EtlTableRelation.metaData
  }

  /**
   * The default read-only implementation of EtlTableRelation.  You typically should not need to
   * directly reference this class; consider using the [[EtlTableRelation]] object.
   */
  class Immutable(
      val fkName: String,
      val parentSchema: String,
      val parentTable: String,
      val parentColumns: Seq[String],
      val childSchema: scala.Option[String],
      val childTable: String,
      val childColumns: Seq[String],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends EtlTableRelation {
    /**
     * Uses the same defaults as apply and supplies Map.empty for the passthrough map; apply and
     * withoutPassthroughFields both build through it.
     */
    def this(
      fkName: String,
      parentSchema: String,
      parentTable: String,
      parentColumns: Seq[String] = Seq[String](),
      childSchema: scala.Option[String] = scala.None,
      childTable: String,
      childColumns: Seq[String] = Seq[String]()
    ) = this(
      fkName,
      parentSchema,
      parentTable,
      parentColumns,
      childSchema,
      childTable,
      childColumns,
      Map.empty
    )
  }

  /**
   * This Immutable keeps a pointer into its input buffer and lazily decodes the string
   * fields from that buffer as needed; the list fields are decoded eagerly.
   *
   * @param _proto the input protocol to lazily read from.
   * @param _buf the input buffer, written back raw to a [[com.twitter.scrooge.LazyTProtocol]]
   * @param _start_offset the initial offset into the input buffer
   * @param _end_offset the final offset into the input buffer
   *
   * @param fkNameOffset the offset into the buffer at which to read `fkName` (-1 if absent)
   * @param parentSchemaOffset the offset into the buffer at which to read `parentSchema` (-1 if absent)
   * @param parentTableOffset the offset into the buffer at which to read `parentTable` (-1 if absent)
   * @param parentColumns the already decoded `parentColumns`
   * @param childSchemaOffset the offset into the buffer at which to read `childSchema` (-1 if absent)
   * @param childTableOffset the offset into the buffer at which to read `childTable` (-1 if absent)
   * @param childColumns the already decoded `childColumns`
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,

      fkNameOffset: Int,
      parentSchemaOffset: Int,
      parentTableOffset: Int,
      val parentColumns: Seq[String],
      childSchemaOffset: Int,
      childTableOffset: Int,
      val childColumns: Seq[String],

      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends EtlTableRelation
  {
    /**
     * Writing to a LazyTProtocol copies the original bytes from the start offset to the end
     * offset, unknown fields included. Any other protocol falls back to field-by-field encoding,
     * which forces every lazy string.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Each lazy string is decoded from its recorded offset on first access and then cached; an
     * offset of -1 yields null.
     */
    lazy val fkName: String =
      if (fkNameOffset == -1)
        null
      else
        _proto.decodeString(_buf, fkNameOffset)
    lazy val parentSchema: String =
      if (parentSchemaOffset == -1)
        null
      else
        _proto.decodeString(_buf, parentSchemaOffset)
    lazy val parentTable: String =
      if (parentTableOffset == -1)
        null
      else
        _proto.decodeString(_buf, parentTableOffset)
    /**
     * An absent childSchema becomes None rather than null, as the Option type requires.
     */
    lazy val childSchema: scala.Option[String] =
      if (childSchemaOffset == -1)
        None
      else {
        scala.Some(_proto.decodeString(_buf, childSchemaOffset))
      }
    lazy val childTable: String =
      if (childTableOffset == -1)
        null
      else
        _proto.decodeString(_buf, childTableOffset)

    /**
     * Cached because computing it reads every field, which forces all the lazy decodes; the values
     * cannot change after construction.
     */
    override lazy val hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * This Proxy trait allows you to extend the [[EtlTableRelation]] trait with additional state or
   * behavior and implement the read-only methods from [[EtlTableRelation]] using an underlying
   * instance.
   */
  trait Proxy extends EtlTableRelation {
    /**
     * Subclasses supply the wrapped instance, and every field accessor and the passthrough map
     * forward to it. setField, unsetField and copy, inherited from the trait, read those forwarded
     * values and return a plain Immutable, not a Proxy.
     */
    protected def _underlying_EtlTableRelation: EtlTableRelation
    override def fkName: String = _underlying_EtlTableRelation.fkName
    override def parentSchema: String = _underlying_EtlTableRelation.parentSchema
    override def parentTable: String = _underlying_EtlTableRelation.parentTable
    override def parentColumns: Seq[String] = _underlying_EtlTableRelation.parentColumns
    override def childSchema: scala.Option[String] = _underlying_EtlTableRelation.childSchema
    override def childTable: String = _underlying_EtlTableRelation.childTable
    override def childColumns: Seq[String] = _underlying_EtlTableRelation.childColumns
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_EtlTableRelation._passthroughFields
  }
}
