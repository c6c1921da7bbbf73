package com.ralvaza.connectors;

/**
 * Listed in the order of the Thrift enum, whose values index these constants
 */
public enum ComparisonOperator
{
    EqualTo,
    NotEqualTo,
    GreaterThan,
    GreaterThanOrEqualTo,
    LessThan,
    LessThanOrEqualTo,
    NotAnOperator
}
