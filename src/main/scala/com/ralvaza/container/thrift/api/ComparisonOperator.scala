/*
 * Defines a Thrift enumeration of seven comparison operators as case objects under one sealed
 * trait, each carrying its integer wire code and name. Integer codes decode three ways: apply
 * throws on an unrecognized code, get returns None, and getOrUnknown wraps the code in
 * EnumUnknownComparisonOperator. Names decode case-insensitively through valueOf. Both get and
 * valueOf hand back shared, preallocated Some instances, so repeated lookups allocate no new
 * Option.
 */
package com.ralvaza.container.thrift.api

/**
 * Sealed, so every subtype lives in this file, and a match over this type is exhaustive only if it
 * also covers EnumUnknownComparisonOperator.
 */
sealed trait ComparisonOperator extends _root_.com.twitter.scrooge.ThriftEnum with Serializable

case object ComparisonOperator {
  case object EqualTo extends ComparisonOperator {
    val value: scala.Int = 0
    val name: scala.Predef.String = "EqualTo"
    val originalName: scala.Predef.String = "EqualTo"
  }

  /**
   * This cached Some is returned by both get and valueOf, and each member below has one like it.
   */
  private[this] val _SomeEqualTo = scala.Some(ComparisonOperator.EqualTo)

  case object NotEqualTo extends ComparisonOperator {
    val value: scala.Int = 1
    val name: scala.Predef.String = "NotEqualTo"
    val originalName: scala.Predef.String = "NotEqualTo"
  }

  private[this] val _SomeNotEqualTo = scala.Some(ComparisonOperator.NotEqualTo)

  case object GreaterThan extends ComparisonOperator {
    val value: scala.Int = 2
    val name: scala.Predef.String = "GreaterThan"
    val originalName: scala.Predef.String = "GreaterThan"
  }

  private[this] val _SomeGreaterThan = scala.Some(ComparisonOperator.GreaterThan)

  case object GreaterThanOrEqualTo extends ComparisonOperator {
    val value: scala.Int = 3
    val name: scala.Predef.String = "GreaterThanOrEqualTo"
    val originalName: scala.Predef.String = "GreaterThanOrEqualTo"
  }

  private[this] val _SomeGreaterThanOrEqualTo = scala.Some(ComparisonOperator.GreaterThanOrEqualTo)

  case object LessThan extends ComparisonOperator {
    val value: scala.Int = 4
    val name: scala.Predef.String = "LessThan"
    val originalName: scala.Predef.String = "LessThan"
  }

  private[this] val _SomeLessThan = scala.Some(ComparisonOperator.LessThan)

  case object LessThanOrEqualTo extends ComparisonOperator {
    val value: scala.Int = 5
    val name: scala.Predef.String = "LessThanOrEqualTo"
    val originalName: scala.Predef.String = "LessThanOrEqualTo"
  }

  private[this] val _SomeLessThanOrEqualTo = scala.Some(ComparisonOperator.LessThanOrEqualTo)

  case object NotAnOperator extends ComparisonOperator {
    val value: scala.Int = 6
    val name: scala.Predef.String = "NotAnOperator"
    val originalName: scala.Predef.String = "NotAnOperator"
  }

  private[this] val _SomeNotAnOperator = scala.Some(ComparisonOperator.NotAnOperator)

  /**
   * Holds codes outside 0 to 6, and only getOrUnknown creates it; for example, code 9 gives the
   * name "EnumUnknownComparisonOperator9". It never appears in list.
   */
  case class EnumUnknownComparisonOperator(value: scala.Int) extends ComparisonOperator {
    val name: java.lang.String = "EnumUnknownComparisonOperator" + value
    val originalName: java.lang.String = name
  }

  /**
   * Strict decoding: apply(7) throws NoSuchElementException with the message "7".
   */
  def apply(value: scala.Int): ComparisonOperator = value match {
      case 0 => ComparisonOperator.EqualTo
      case 1 => ComparisonOperator.NotEqualTo
      case 2 => ComparisonOperator.GreaterThan
      case 3 => ComparisonOperator.GreaterThanOrEqualTo
      case 4 => ComparisonOperator.LessThan
      case 5 => ComparisonOperator.LessThanOrEqualTo
      case 6 => ComparisonOperator.NotAnOperator
      case _ => throw new java.util.NoSuchElementException(value.toString)
    }

  /**
   * Never fails: getOrUnknown(3) yields GreaterThanOrEqualTo, while getOrUnknown(-1) yields
   * EnumUnknownComparisonOperator(-1).
   */
  def getOrUnknown(value: scala.Int): ComparisonOperator =
    get(value).getOrElse(EnumUnknownComparisonOperator(value))

  def get(value: scala.Int): scala.Option[ComparisonOperator] = value match {
      case 0 => _SomeEqualTo
      case 1 => _SomeNotEqualTo
      case 2 => _SomeGreaterThan
      case 3 => _SomeGreaterThanOrEqualTo
      case 4 => _SomeLessThan
      case 5 => _SomeLessThanOrEqualTo
      case 6 => _SomeNotAnOperator
      case _ => scala.None
    }

  /**
   * The input is lowercased before matching, so "lessThan" and "LESSTHAN" both give
   * Some(LessThan). Surrounding spaces are not trimmed, so " lessthan" gives None.
   */
  def valueOf(name: scala.Predef.String): scala.Option[ComparisonOperator] = name.toLowerCase match {
      case "equalto" => _SomeEqualTo
      case "notequalto" => _SomeNotEqualTo
      case "greaterthan" => _SomeGreaterThan
      case "greaterthanorequalto" => _SomeGreaterThanOrEqualTo
      case "lessthan" => _SomeLessThan
      case "lessthanorequalto" => _SomeLessThanOrEqualTo
      case "notanoperator" => _SomeNotAnOperator
    case _ => scala.None
  }

  /**
   * Built lazily in ascending code order. A new member must be added here and in apply, get and
   * valueOf together, or the lookups will disagree.
   */
  lazy val list: scala.List[ComparisonOperator] =
    scala.List[ComparisonOperator](
      ComparisonOperator.EqualTo,
      ComparisonOperator.NotEqualTo,
      ComparisonOperator.GreaterThan,
      ComparisonOperator.GreaterThanOrEqualTo,
      ComparisonOperator.LessThan,
      ComparisonOperator.LessThanOrEqualTo,
      ComparisonOperator.NotAnOperator)
}
