/*
 * Defines a Thrift struct with four string fields (ids 1 to 4), a list of ColumnSchema (id 5) and
 * an optional list of EtlTableRelation (id 6), together with its codec. Reading goes through
 * decode, which picks lazyDecode for a LazyTProtocol, keeping strings as buffer offsets that
 * LazyImmutable decodes on first access, or eagerDecode for any other protocol, which builds an
 * Immutable. Both decoders keep unrecognised field ids as TFieldBlob entries in
 * _passthroughFields. Writing goes through the trait's write, which emits set fields in id order
 * and then the passthrough blobs, except that LazyImmutable copies its original bytes to a
 * LazyTProtocol. The per-field read and write helpers in the companion are shared by the decoders,
 * write, getFieldBlob and setField, and each modifying method returns a new Immutable.
 */
package com.ralvaza.container.thrift.api

import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.Map
import scala.collection.mutable.{ArrayBuffer, Builder}
import scala.collection.immutable.{Map => ImmutableMap}


/**
 * Companion codec holding the wire descriptors for all six fields and the helpers that read and
 * write each field's value.
 */
object EtlTableSchema extends ThriftStructCodec3[EtlTableSchema] {
  /**
   * One shared empty map, handed to decoded instances that met no unknown fields, so no builder is
   * created for them.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("EtlTableSchema")
  /**
   * Field ids 1 to 4 are all STRING; the id and type in these descriptors are what write emits and
   * what the decoders check on read.
   */
  val CatalogField = new TField("catalog", TType.STRING, 1)
  val CatalogFieldManifest = implicitly[Manifest[String]]
  val SchemaNameField = new TField("schemaName", TType.STRING, 2)
  val SchemaNameFieldManifest = implicitly[Manifest[String]]
  val TableNameField = new TField("tableName", TType.STRING, 3)
  val TableNameFieldManifest = implicitly[Manifest[String]]
  val TableTypeField = new TField("tableType", TType.STRING, 4)
  val TableTypeFieldManifest = implicitly[Manifest[String]]
  /**
   * Id 5 is a LIST whose elements are written as STRUCT by writeColumnsValue.
   */
  val ColumnsField = new TField("columns", TType.LIST, 5)
  val ColumnsFieldManifest = implicitly[Manifest[Seq[ColumnSchema]]]
  /**
   * Id 6 is also a LIST of STRUCT; it is the only field whose second ThriftStructFieldInfo flag
   * below is true, which matches its Option type.
   */
  val RelationsField = new TField("relations", TType.LIST, 6)
  val RelationsFieldManifest = implicitly[Manifest[Seq[EtlTableRelation]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      CatalogField,
      false,
      false,
      CatalogFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      SchemaNameField,
      false,
      false,
      SchemaNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TableNameField,
      false,
      false,
      TableNameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TableTypeField,
      false,
      false,
      TableTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ColumnsField,
      false,
      false,
      ColumnsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[ColumnSchema]]),
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      RelationsField,
      true,
      false,
      RelationsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[EtlTableRelation]]),
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    )
  )

  /**
   * No struct-level annotations exist, so this is always the empty map.
   */
  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: EtlTableSchema) {
  }

  /**
   * Rebuilds the struct with an empty passthrough map, and strips the nested ColumnSchema and
   * EtlTableRelation values too, so unknown fields are dropped at every depth.
   */
  def withoutPassthroughFields(original: EtlTableSchema): EtlTableSchema =
    new Immutable(
      catalog =
        original.catalog,
      schemaName =
        original.schemaName,
      tableName =
        original.tableName,
      tableType =
        original.tableType,
      columns =
        original.columns.map { field =>
          // Each column is cleaned through its own codec.
          ColumnSchema.withoutPassthroughFields(field)
        },
      relations =
        original.relations.map { field =>
          // The outer map keeps None as None; the inner map cleans each relation when the list is
          // present.
          field.map { field =>
            EtlTableRelation.withoutPassthroughFields(field)
          }
        }
    )

  /**
   * Encoding is delegated to the instance, so LazyImmutable's raw-copy write applies here too.
   */
  override def encode(_item: EtlTableSchema, _oproto: TProtocol) {
    _item.write(_oproto)
  }

  /**
   * Reads the struct without decoding its strings: it records where each string starts in the
   * buffer, while the list fields are decoded fully.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): EtlTableSchema = {

    // An offset of -1 means the field never appeared; LazyImmutable turns it into a null string.
    var catalogOffset: Int = -1
    var schemaNameOffset: Int = -1
    var tableNameOffset: Int = -1
    var tableTypeOffset: Int = -1
    // Columns default to an empty sequence when id 5 is absent, unlike the strings, which default
    // to null.
    var columns: Seq[ColumnSchema] = Seq[ColumnSchema]()
    var relations: _root_.scala.Option[Seq[EtlTableRelation]] = _root_.scala.None
    // Stays null until the first unknown field, so structs with none allocate no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    // Taken before readStructBegin so that the start and end offsets cover the whole encoded
    // struct, which LazyImmutable.write copies byte for byte.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // catalog
            _field.`type` match {
              case TType.STRING => {
                // Records the offset of the catalog string and moves past it; the text is decoded
                // only when catalog is first read.
                catalogOffset = _iprot.offsetSkipString()
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'catalog' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // schemaName
            _field.`type` match {
              case TType.STRING => {
                schemaNameOffset = _iprot.offsetSkipString()
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'schemaName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // tableName
            _field.`type` match {
              case TType.STRING => {
                tableNameOffset = _iprot.offsetSkipString()
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'tableName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // tableType
            _field.`type` match {
              case TType.STRING => {
                tableTypeOffset = _iprot.offsetSkipString()
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'tableType' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // columns
            _field.`type` match {
              case TType.LIST => {
                // Lists are decoded eagerly even on the lazy path, because only string offsets are
                // deferred.
                columns = readColumnsValue(_iprot)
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
          case 6 => { // relations
            _field.`type` match {
              case TType.LIST => {
                relations = {
                    _root_.scala.Some(readRelationsValue(_iprot))
                }
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'relations' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Any id other than 1 to 6 is read into a raw blob instead of being skipped, so a later
          // write can emit it again.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            // A repeated unknown id replaces the earlier entry in the map builder, so the last
            // value read wins.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Called once per non-stop field after its value has been consumed, keeping the protocol
        // aligned for the next readFieldBegin.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The protocol offset after readStructEnd becomes the end offset, so the retained span
    // includes the stop marker.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      catalogOffset,
      schemaNameOffset,
      tableNameOffset,
      tableTypeOffset,
      columns,
      relations,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Chooses the decoding path from the protocol's runtime type; both paths return an
   * EtlTableSchema, so callers never see the difference.
   */
  override def decode(_iprot: TProtocol): EtlTableSchema =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case _ => eagerDecode(_iprot)
    }

  /**
   * Same field loop as lazyDecode, but strings are read into values at once and the result is an
   * Immutable.
   */
  private[this] def eagerDecode(_iprot: TProtocol): EtlTableSchema = {
    // Absent string fields stay null, and write then omits them.
    var catalog: String = null
    var schemaName: String = null
    var tableName: String = null
    var tableType: String = null
    var columns: Seq[ColumnSchema] = Seq[ColumnSchema]()
    var relations: _root_.scala.Option[Seq[EtlTableRelation]] = _root_.scala.None
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // catalog
            _field.`type` match {
              case TType.STRING => {
                catalog = readCatalogValue(_iprot)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'catalog' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // schemaName
            _field.`type` match {
              case TType.STRING => {
                schemaName = readSchemaNameValue(_iprot)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'schemaName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // tableName
            _field.`type` match {
              case TType.STRING => {
                tableName = readTableNameValue(_iprot)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'tableName' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // tableType
            _field.`type` match {
              case TType.STRING => {
                tableType = readTableTypeValue(_iprot)
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'tableType' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // columns
            _field.`type` match {
              case TType.LIST => {
                columns = readColumnsValue(_iprot)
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
          case 6 => { // relations
            _field.`type` match {
              case TType.LIST => {
                relations = {
                    _root_.scala.Some(readRelationsValue(_iprot))
                }
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'relations' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Passes the passthrough map in as well, so unknown fields survive a decode and a later write.
    new Immutable(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds a struct with no passthrough fields; columns default to an empty sequence and relations
   * to None.
   */
  def apply(
    catalog: String,
    schemaName: String,
    tableName: String,
    tableType: String,
    columns: Seq[ColumnSchema] = Seq[ColumnSchema](),
    relations: Option[Seq[EtlTableRelation]] = None
  ): EtlTableSchema =
    new Immutable(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations
    )

  /**
   * Returns the instance itself, since the trait is already a Product6 of the six field values.
   */
  def unapply(_item: EtlTableSchema): _root_.scala.Option[scala.Product6[String, String, String, String, Seq[ColumnSchema], Option[Seq[EtlTableRelation]]]] = _root_.scala.Some(_item)


  /**
   * Reads a bare string value with no field header; the decoders and setField call this after the
   * header has been handled.
   */
  @inline private def readCatalogValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Writes a full field: the header from CatalogField, the value, then the field end marker.
   */
  @inline private def writeCatalogField(catalog_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(CatalogField)
    writeCatalogValue(catalog_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Writes only the value, which getFieldBlob uses to build blobs without a field header.
   */
  @inline private def writeCatalogValue(catalog_item: String, _oprot: TProtocol) {
    _oprot.writeString(catalog_item)
  }

  @inline private def readSchemaNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeSchemaNameField(schemaName_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(SchemaNameField)
    writeSchemaNameValue(schemaName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSchemaNameValue(schemaName_item: String, _oprot: TProtocol) {
    _oprot.writeString(schemaName_item)
  }

  @inline private def readTableNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeTableNameField(tableName_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TableNameField)
    writeTableNameValue(tableName_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTableNameValue(tableName_item: String, _oprot: TProtocol) {
    _oprot.writeString(tableName_item)
  }

  @inline private def readTableTypeValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeTableTypeField(tableType_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TableTypeField)
    writeTableTypeValue(tableType_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTableTypeValue(tableType_item: String, _oprot: TProtocol) {
    _oprot.writeString(tableType_item)
  }

  /**
   * Reads a list header and then decodes that many ColumnSchema structs. For example, a size of 0
   * returns Nil at once, while a size of 3 fills an ArrayBuffer pre-sized to 3 with three decoded
   * structs.
   */
  @inline private def readColumnsValue(_iprot: TProtocol): Seq[ColumnSchema] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      // The list end is still read on the empty path, so the protocol stays in step with the
      // writer.
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new ArrayBuffer[ColumnSchema](_list.size)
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

  /**
   * Wraps writeColumnsValue with the id-5 field header and end marker.
   */
  @inline private def writeColumnsField(columns_item: Seq[ColumnSchema], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ColumnsField)
    writeColumnsValue(columns_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The list header declares STRUCT elements and the sequence size, then each column writes itself
   * as a nested struct.
   */
  @inline private def writeColumnsValue(columns_item: Seq[ColumnSchema], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, columns_item.size))
    columns_item match {
      // Indexed sequences are walked by position in a while loop; any other sequence falls back to
      // foreach, and both write the same bytes.
      case _: IndexedSeq[ColumnSchema] =>
        var _i = 0
        val _size = columns_item.size
        while (_i < _size) {
          val columns_item_element = columns_item(_i)
          columns_item_element.write(_oprot)
          _i += 1
        }
      case _ =>
        columns_item.foreach { columns_item_element =>
          columns_item_element.write(_oprot)
        }
    }
    _oprot.writeListEnd()
  }

  /**
   * Same shape as readColumnsValue, but it decodes EtlTableRelation elements; setField and both
   * decoders wrap the result in Some.
   */
  @inline private def readRelationsValue(_iprot: TProtocol): Seq[EtlTableRelation] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new ArrayBuffer[EtlTableRelation](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          EtlTableRelation.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  /**
   * Only called when relations is defined, so None never produces a field header.
   */
  @inline private def writeRelationsField(relations_item: Seq[EtlTableRelation], _oprot: TProtocol) {
    _oprot.writeFieldBegin(RelationsField)
    writeRelationsValue(relations_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Writes the list header and each relation struct in sequence order, choosing indexed access or
   * foreach as writeColumnsValue does.
   */
  @inline private def writeRelationsValue(relations_item: Seq[EtlTableRelation], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, relations_item.size))
    relations_item match {
      case _: IndexedSeq[EtlTableRelation] =>
        var _i = 0
        val _size = relations_item.size
        while (_i < _size) {
          val relations_item_element = relations_item(_i)
          relations_item_element.write(_oprot)
          _i += 1
        }
      case _ =>
        relations_item.foreach { relations_item_element =>
          relations_item_element.write(_oprot)
        }
    }
    _oprot.writeListEnd()
  }


  /**
   * A codec with the same behaviour as the companion, since encode, decode and metaData all
   * delegate to the companion.
   */
  object Immutable extends ThriftStructCodec3[EtlTableSchema] {
    override def encode(_item: EtlTableSchema, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): EtlTableSchema = EtlTableSchema.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[EtlTableSchema] = EtlTableSchema.metaData
  }

  /**
   * The default read-only implementation of EtlTableSchema.  You typically should not need to
   * directly reference this class; instead, use the EtlTableSchema.apply method to construct
   * new instances.
   */
  class Immutable(
      val catalog: String,
      val schemaName: String,
      val tableName: String,
      val tableType: String,
      val columns: Seq[ColumnSchema],
      val relations: _root_.scala.Option[Seq[EtlTableRelation]],
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends EtlTableSchema {
    /**
     * Auxiliary constructor that supplies an empty passthrough map; apply uses it.
     */
    def this(
      catalog: String,
      schemaName: String,
      tableName: String,
      tableType: String,
      columns: Seq[ColumnSchema] = Seq[ColumnSchema](),
      relations: _root_.scala.Option[Seq[EtlTableRelation]] = _root_.scala.None
    ) = this(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations,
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
    catalogOffset: Int,
    schemaNameOffset: Int,
    tableNameOffset: Int,
    tableTypeOffset: Int,
    val columns: Seq[ColumnSchema],
    val relations: _root_.scala.Option[Seq[EtlTableRelation]],
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob]
  ) extends EtlTableSchema {

    /**
     * For a LazyTProtocol it copies the original encoded bytes unchanged, including any
     * passthrough fields, without re-encoding; any other protocol gets the normal field-by-field
     * write.
     */
    override def write(_oprot: TProtocol) {
      _oprot match {
        // The copied length is end minus start; for example, offsets 10 and 58 copy 48 bytes
        // starting at offset 10 of _buf.
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and then cached; an offset of -1 yields null, the
     * same value eagerDecode gives an absent field.
     */
    lazy val catalog: String = if (catalogOffset == -1) null else {
      _proto.decodeString(_buf, catalogOffset)
    }
    lazy val schemaName: String = if (schemaNameOffset == -1) null else {
      _proto.decodeString(_buf, schemaNameOffset)
    }
    lazy val tableName: String = if (tableNameOffset == -1) null else {
      _proto.decodeString(_buf, tableNameOffset)
    }
    lazy val tableType: String = if (tableTypeOffset == -1) null else {
      _proto.decodeString(_buf, tableTypeOffset)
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
    override lazy val hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * This Proxy trait allows you to extend the EtlTableSchema trait with additional state or
   * behavior and implement the read-only methods from EtlTableSchema using an underlying
   * instance.
   */
  trait Proxy extends EtlTableSchema {
    /**
     * The instance every accessor below forwards to; an implementing class must supply it.
     */
    protected def _underlying_EtlTableSchema: EtlTableSchema
    override def catalog: String = _underlying_EtlTableSchema.catalog
    override def schemaName: String = _underlying_EtlTableSchema.schemaName
    override def tableName: String = _underlying_EtlTableSchema.tableName
    override def tableType: String = _underlying_EtlTableSchema.tableType
    override def columns: Seq[ColumnSchema] = _underlying_EtlTableSchema.columns
    override def relations: _root_.scala.Option[Seq[EtlTableRelation]] = _underlying_EtlTableSchema.relations
    /**
     * Unknown fields are forwarded too, so the trait's write and getFieldBlob see the same
     * passthrough data as the underlying instance.
     */
    override def _passthroughFields: ImmutableMap[Short, TFieldBlob] = _underlying_EtlTableSchema._passthroughFields
  }
}

/**
 * Read-only view of the struct; every change (setField, unsetField, copy) produces a new Immutable
 * rather than altering this one.
 */
trait EtlTableSchema
  extends ThriftStruct
  with scala.Product6[String, String, String, String, Seq[ColumnSchema], Option[Seq[EtlTableRelation]]]
  with java.io.Serializable
{
  import EtlTableSchema._

  def catalog: String
  def schemaName: String
  def tableName: String
  def tableType: String
  def columns: Seq[ColumnSchema]
  def relations: _root_.scala.Option[Seq[EtlTableRelation]]

  /**
   * Defaults to empty; Immutable, LazyImmutable and Proxy override it.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  /**
   * The tuple positions follow field ids 1 to 6, and these back Product6 and unapply.
   */
  def _1: String = catalog
  def _2: String = schemaName
  def _3: String = tableName
  def _4: String = tableType
  def _5: Seq[ColumnSchema] = columns
  def _6: _root_.scala.Option[Seq[EtlTableRelation]] = relations

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both are lazy so a buffer is created only when a known field actually has to be serialized.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry takes priority over the known-field serialization below.
    _passthroughFields.get(_fieldId) match {
      case blob: _root_.scala.Some[TFieldBlob] => blob
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[TField] =
          _fieldId match {
            case 1 =>
              // Null marks an unset string, so that case returns None and writes nothing.
              if (catalog ne null) {
                writeCatalogValue(catalog, _oprot)
                _root_.scala.Some(EtlTableSchema.CatalogField)
              } else {
                _root_.scala.None
              }
            case 2 =>
              if (schemaName ne null) {
                writeSchemaNameValue(schemaName, _oprot)
                _root_.scala.Some(EtlTableSchema.SchemaNameField)
              } else {
                _root_.scala.None
              }
            case 3 =>
              if (tableName ne null) {
                writeTableNameValue(tableName, _oprot)
                _root_.scala.Some(EtlTableSchema.TableNameField)
              } else {
                _root_.scala.None
              }
            case 4 =>
              if (tableType ne null) {
                writeTableTypeValue(tableType, _oprot)
                _root_.scala.Some(EtlTableSchema.TableTypeField)
              } else {
                _root_.scala.None
              }
            case 5 =>
              if (columns ne null) {
                writeColumnsValue(columns, _oprot)
                _root_.scala.Some(EtlTableSchema.ColumnsField)
              } else {
                _root_.scala.None
              }
            case 6 =>
              // For relations, None rather than null marks the unset case.
              if (relations.isDefined) {
                writeRelationsValue(relations.get, _oprot)
                _root_.scala.Some(EtlTableSchema.RelationsField)
              } else {
                _root_.scala.None
              }
            // An unknown id with no passthrough entry gives None.
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            // Copies only the bytes written so far, since the buffer's backing array can be longer
            // than its content.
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
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting value is set to the field.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): EtlTableSchema = {
    // Starts from the current values so that exactly one field differs in the returned struct.
    var catalog: String = this.catalog
    var schemaName: String = this.schemaName
    var tableName: String = this.tableName
    var tableType: String = this.tableType
    var columns: Seq[ColumnSchema] = this.columns
    var relations: _root_.scala.Option[Seq[EtlTableRelation]] = this.relations
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // The blob's read gives a protocol over the blob's bytes, positioned at the bare value
        // that the read helpers expect.
        catalog = readCatalogValue(_blob.read)
      }
      case 2 => {
        schemaName = readSchemaNameValue(_blob.read)
      }
      case 3 => {
        tableName = readTableNameValue(_blob.read)
      }
      case 4 => {
        tableType = readTableTypeValue(_blob.read)
      }
      case 5 => {
        columns = readColumnsValue(_blob.read)
      }
      case 6 => {
        relations = _root_.scala.Some(readRelationsValue(_blob.read))
      }
      // Unknown ids go into the passthrough map; an id already present is replaced by the new
      // blob.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // Always returns an Immutable, even when this is a LazyImmutable, so the result re-encodes
    // field by field.
    new Immutable(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from `_passthroughFields`.
   */
  def unsetField(_fieldId: Short): EtlTableSchema = {
    // Puts one known field back to its unset value; passthrough data is handled at the end.
    var catalog: String = this.catalog
    var schemaName: String = this.schemaName
    var tableName: String = this.tableName
    var tableType: String = this.tableType
    var columns: Seq[ColumnSchema] = this.columns
    var relations: _root_.scala.Option[Seq[EtlTableRelation]] = this.relations

    _fieldId match {
      // Unset strings are null, and write and getFieldBlob then skip them.
      case 1 => catalog = null
      case 2 => schemaName = null
      case 3 => tableName = null
      case 4 => tableType = null
      // Columns reset to an empty sequence rather than null, so write still emits an empty id-5
      // list.
      case 5 => columns = Seq[ColumnSchema]()
      case 6 => relations = _root_.scala.None
      // An unknown id leaves all six known fields untouched.
      case _ =>
    }
    // Removing the id is a no-op when the passthrough map has no entry for it, which is the case
    // for ids 1 to 6 on decoded data.
    new Immutable(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Per-field shortcuts for unsetField with the matching id.
   */
  def unsetCatalog: EtlTableSchema = unsetField(1)

  def unsetSchemaName: EtlTableSchema = unsetField(2)

  def unsetTableName: EtlTableSchema = unsetField(3)

  def unsetTableType: EtlTableSchema = unsetField(4)

  def unsetColumns: EtlTableSchema = unsetField(5)

  def unsetRelations: EtlTableSchema = unsetField(6)


  /**
   * Emits the set fields in id order 1 to 6, then any passthrough blobs, then a stop marker and
   * the struct end.
   */
  override def write(_oprot: TProtocol) {
    // The validate body in the companion is empty, so this call adds no checks.
    EtlTableSchema.validate(this)
    _oprot.writeStructBegin(Struct)
    if (catalog ne null) writeCatalogField(catalog, _oprot)
    if (schemaName ne null) writeSchemaNameField(schemaName, _oprot)
    if (tableName ne null) writeTableNameField(tableName, _oprot)
    if (tableType ne null) writeTableTypeField(tableType, _oprot)
    if (columns ne null) writeColumnsField(columns, _oprot)
    if (relations.isDefined) writeRelationsField(relations.get, _oprot)
    // Passthrough blobs come after the known fields, in the map's iteration order, which need not
    // match the order they were read in.
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Each parameter defaults to the current value, so only the named fields change, and the
   * passthrough map is carried over unless replaced.
   */
  def copy(
    catalog: String = this.catalog,
    schemaName: String = this.schemaName,
    tableName: String = this.tableName,
    tableType: String = this.tableType,
    columns: Seq[ColumnSchema] = this.columns,
    relations: _root_.scala.Option[Seq[EtlTableRelation]] = this.relations,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): EtlTableSchema =
    new Immutable(
      catalog,
      schemaName,
      tableName,
      tableType,
      columns,
      relations,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[EtlTableSchema]

  /**
   * ScalaRunTime._equals compares the six product elements; passthrough maps are compared
   * separately because they are not product elements.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[EtlTableSchema]._passthroughFields

  /**
   * Hashes only the six product elements, leaving out passthrough fields; structs that are equal
   * still hash the same, because equality checks strictly more.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Arity 6 matches productElement, which excludes the passthrough map.
   */
  override def productArity: Int = 6

  /**
   * Indices start at 0 while field ids start at 1; for example n = 4 returns columns, whose field
   * id is 5.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.catalog
    case 1 => this.schemaName
    case 2 => this.tableName
    case 3 => this.tableType
    case 4 => this.columns
    case 5 => this.relations
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used as the name in toString, giving output like EtlTableSchema(cat,sch,tbl,type,List(),None).
   */
  override def productPrefix: String = "EtlTableSchema"
}
