/*
 * Pins how SqlDbType.normalize folds types into a few kinds. Money becomes Decimal; Float, Real
 * and TinyInt stay as they are; DateTimeOffset becomes Timestamp; NVarChar and Bit become Text;
 * VarBinary and Time become Variant.
 */
package com.ralvaza.connectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SqlDbTypeTest
{
    @Test
    public void normalizeKeepsFewTypes()
    {
        assertEquals(SqlDbType.Decimal, SqlDbType.normalize(SqlDbType.Money));
        assertEquals(SqlDbType.Float, SqlDbType.normalize(SqlDbType.Float));
        assertEquals(SqlDbType.Real, SqlDbType.normalize(SqlDbType.Real));
        assertEquals(SqlDbType.TinyInt, SqlDbType.normalize(SqlDbType.TinyInt));
        assertEquals(SqlDbType.Timestamp, SqlDbType.normalize(SqlDbType.DateTimeOffset));
        assertEquals(SqlDbType.Text, SqlDbType.normalize(SqlDbType.NVarChar));
        assertEquals(SqlDbType.Text, SqlDbType.normalize(SqlDbType.Bit));
        // Variant itself becomes Text, so normalizing twice differs from normalizing once. For
        // example, VarBinary goes to Variant, then to Text.
        assertEquals(SqlDbType.Text, SqlDbType.normalize(SqlDbType.Variant));
        assertEquals(SqlDbType.Variant, SqlDbType.normalize(SqlDbType.VarBinary));
        assertEquals(SqlDbType.Variant, SqlDbType.normalize(SqlDbType.Time));
    }
}
