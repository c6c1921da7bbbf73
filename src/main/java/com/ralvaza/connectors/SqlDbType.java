package com.ralvaza.connectors;

//Note that this closely follows the SqlDbType located in System.Data. All Ralvaza enums must follow, largely, the ADO.NET enum
//HOWEVER, in order to simplify the logic on the Connector side, this enum includes more types than is officially specified.
//Connectors coded in Java normalize this enum (using the normalize() function below) and only use a subset of these fields.
//This ensures that all connectors behave in predictable ways.
public enum SqlDbType {

    /**
     * The numeric codes are not contiguous; 24, 26 to 28 are unused. Lookups must go through
     * getSqlDbType and never through ordinal(). Inserting a constant changes the ordinals but not
     * these codes.
     */
    BigInt(0),
    Binary(1),
    Bit(2),
    Char(3),
    DateTime(4),
    Decimal(5),
    Float(6),
    Image(7),
    Int(8),
    Money(9),
    NChar(10),
    NText(11),
    NVarChar(12),
    Real(13),
    UniqueIdentifier(14),
    SmallDateTime(15),
    SmallInt(16),
    SmallMoney(17),
    Text(18),
    Timestamp(19),
    TinyInt(20),
    VarBinary(21),
    VarChar(22),
    Variant(23),
    Xml(25),
    Udt(29),
    Structured(30),
    Date(31),
    Time(32),
    DateTime2(33),
    DateTimeOffset(34);

    private final int m_type;

    SqlDbType(int type)
    {
        m_type = type;
    }

    public int getSqlDbType()
    {
        return m_type;
    }

    /**
     * In order to simplify Java connectors, we normalize the API to only support:
     * - Float, Real
     * - Decimal (Money and SmallMoney are lumped in here)
     * - BigInt, SmallInt, TinyInt, Int
     * - Text
     * - Timestamp
     * - Variant for everything else
     *
     * Below is the mapping we use to achieve this
     */
    public static SqlDbType normalize(SqlDbType dbType) {

        // A null dbType throws NullPointerException here, because a switch on an enum dereferences
        // its value. Any constant not listed below falls to the default and becomes Variant.
        switch(dbType) {

            // floating point
            case Float:
                return Float;
            case Decimal:
            case Money:
            case SmallMoney:
                // Money and SmallMoney are normalized to Decimal, so their values are treated as
                // exact numbers rather than as floating point.
                return Decimal;
            case Real:
                return Real;

            // integers
            case BigInt:
                return BigInt;
            case SmallInt:
                return SmallInt;
            case TinyInt:
                return TinyInt;
            case Int:
                return Int;

            // Time
            case Date:
            case DateTime:
            case DateTime2:
            case DateTimeOffset:
            case SmallDateTime:
            case Timestamp:
                // Every date or date-time type collapses to Timestamp. Time is not in this group;
                // it has no date part, so it falls to Variant further down.
                return Timestamp;

            // Textual
            case Variant:
            // These cases fall through, with no break, to the return Text below. A return or break
            // added to any of them changes the mapping of every case above it.
            case Xml:
                // All of these types default to string as they do not represent tablular data
            case Text:
            case NText:
            case VarChar:
            case NVarChar:
            case Char:
            case NChar:
                // Strings map to Text

            case Bit:
                // Booleans represented as strings
            case UniqueIdentifier:
                // This is a guid. Guids should be treated as strings so they are not incorrectly analyzed.
                return Text;

            // Binary
            case Binary:
            // These cases fall through, together with Udt, Time and Structured, to the default, so
            // every one of them returns Variant.
            case Image:
            case VarBinary:
                // For BLOB data, return a generic variant
            case Udt:
                //User defined type that epaxys can't represent

            // Everything else just gives a generic variant
            case Time:
                // This is not TIMESTAMP; it contains time with no information about the date,
                // so we currently treat it as a variant and let the DB deal with this.
            case Structured:
                // Too complex to define
            default:
                return Variant;
        }
    }


}
