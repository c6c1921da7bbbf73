/*
 * Stand-in connector. Connectors are plug-ins that the container loads; none is in this repository
 * and the real ones can't be had. This one reads any JDBC database whose driver is on the class
 * path (H2 for the README's start and the tests).
 */
package jdbc;

import com.ralvaza.connectors.ColumnSchema;
import com.ralvaza.connectors.ComparisonOperator;
import com.ralvaza.connectors.Connector;
import com.ralvaza.connectors.ConnectorDataReader;
import com.ralvaza.connectors.ConnectorDescription;
import com.ralvaza.connectors.DatabaseConnection;
import com.ralvaza.connectors.Query;
import com.ralvaza.connectors.SqlDbType;
import com.ralvaza.connectors.TableRelation;
import com.ralvaza.connectors.TableSchema;
import com.ralvaza.connectors.TableType;
import com.ralvaza.connectors.WhereColumn;
import com.ralvaza.connectors.exceptions.ConnectorException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

public class JdbcConnector implements Connector
{
    private static final String[] OPERATORS = {"=", "<>", ">", ">=", "<", "<="};

    private interface SqlCall<T>
    {
        T run(Connection sql) throws SQLException;
    }

    private static <T> T call(DatabaseConnection conn, SqlCall<T> body) throws ConnectorException
    {
        try
        {
            return body.run(conn.getSqlConnection().orElseThrow(() -> new SQLException("The connection is closed")));
        }
        catch (SQLException e)
        {
            throw new ConnectorException(e.getMessage(), e);
        }
    }

    @Override
    public String connectorId()
    {
        return "jdbc";
    }

    @Override
    public ConnectorDescription getDescription()
    {
        return new ConnectorDescription();
    }

    /**
     * Options: url, and user and password when given
     */
    @Override
    public DatabaseConnection openConnection(Map<String, String> options) throws ConnectorException
    {
        Properties properties = new Properties();
        for (String key : new String[]{"user", "password"})
        {
            if (options.containsKey(key))
                properties.setProperty(key, options.get(key));
        }
        try
        {
            return new DatabaseConnection(DriverManager.getConnection(options.get("url"), properties));
        }
        catch (SQLException e)
        {
            throw new ConnectorException(e.getMessage(), e);
        }
    }

    @Override
    public void closeConnection(DatabaseConnection conn) throws ConnectorException
    {
        try
        {
            conn.close();
        }
        catch (SQLException e)
        {
            throw new ConnectorException(e.getMessage(), e);
        }
    }

    @Override
    public List<String> getDbList(DatabaseConnection conn) throws ConnectorException
    {
        return call(conn, sql -> {
            List<String> names = new ArrayList<>();
            try (ResultSet catalogs = sql.getMetaData().getCatalogs())
            {
                while (catalogs.next())
                    names.add(catalogs.getString("TABLE_CAT"));
            }
            return names;
        });
    }

    @Override
    public TableSchema getTableSchema(DatabaseConnection conn, String databaseName, String schemaName, String tableName, Boolean includeDetails)
            throws ConnectorException
    {
        return call(conn, sql -> {
            List<TableSchema> found = tableSchemas(sql.getMetaData(), databaseName, schemaName, tableName, includeDetails);
            if (found.isEmpty())
                throw new SQLException("Table not found: " + tableName);
            return found.get(0);
        });
    }

    @Override
    public List<TableSchema> getAllTableSchema(DatabaseConnection conn, String sDb) throws ConnectorException
    {
        return call(conn, sql -> tableSchemas(sql.getMetaData(), sDb, null, null, false));
    }

    private static List<TableSchema> tableSchemas(DatabaseMetaData metaData, String catalog, String schemaName, String tableName, boolean includeDetails)
            throws SQLException
    {
        List<TableSchema> schemas = new ArrayList<>();
        try (ResultSet tables = metaData.getTables(catalog, schemaName, tableName, new String[]{"TABLE", "BASE TABLE", "VIEW"}))
        {
            while (tables.next())
            {
                String type = tables.getString("TABLE_TYPE");
                String cat = tables.getString("TABLE_CAT");
                String schema = tables.getString("TABLE_SCHEM");
                if ("INFORMATION_SCHEMA".equals(schema))
                    continue;
                String table = tables.getString("TABLE_NAME");
                schemas.add(new TableSchema(cat, schema, table, type.equals("VIEW") ? TableType.View : TableType.Table,
                        columns(metaData, cat, schema, table),
                        includeDetails ? Optional.of(relations(metaData, cat, schema, table)) : Optional.empty()));
            }
        }
        return schemas;
    }

    private static List<ColumnSchema> columns(DatabaseMetaData metaData, String catalog, String schemaName, String tableName) throws SQLException
    {
        List<ColumnSchema> columns = new ArrayList<>();
        try (ResultSet rs = metaData.getColumns(catalog, schemaName, tableName, null))
        {
            while (rs.next())
            {
                SqlDbType type = SqlDbType.normalize(sqlDbType(rs.getInt("DATA_TYPE")));
                Optional<Integer> size = Optional.of(rs.getInt("COLUMN_SIZE"));
                int scale = rs.getInt("DECIMAL_DIGITS");
                boolean isDecimal = type == SqlDbType.Decimal;
                columns.add(new ColumnSchema(rs.getString("COLUMN_NAME"), columns.size() + 1, type, size,
                        isDecimal ? size : Optional.empty(), isDecimal ? Optional.of(scale) : Optional.empty()));
            }
        }
        return columns;
    }

    private static SqlDbType sqlDbType(int jdbcType)
    {
        switch (jdbcType)
        {
            case Types.BIGINT: return SqlDbType.BigInt;
            case Types.INTEGER: return SqlDbType.Int;
            case Types.SMALLINT: return SqlDbType.SmallInt;
            case Types.TINYINT: return SqlDbType.TinyInt;
            case Types.DECIMAL:
            case Types.NUMERIC: return SqlDbType.Decimal;
            case Types.DOUBLE:
            case Types.FLOAT: return SqlDbType.Float;
            case Types.REAL: return SqlDbType.Real;
            case Types.BIT:
            case Types.BOOLEAN: return SqlDbType.Bit;
            case Types.CHAR: return SqlDbType.Char;
            case Types.NCHAR: return SqlDbType.NChar;
            case Types.VARCHAR: return SqlDbType.VarChar;
            case Types.NVARCHAR: return SqlDbType.NVarChar;
            case Types.LONGVARCHAR: return SqlDbType.Text;
            case Types.LONGNVARCHAR: return SqlDbType.NText;
            case Types.DATE: return SqlDbType.Date;
            case Types.TIMESTAMP: return SqlDbType.DateTime2;
            case Types.TIMESTAMP_WITH_TIMEZONE: return SqlDbType.DateTimeOffset;
            case Types.TIME: return SqlDbType.Time;
            case Types.BINARY: return SqlDbType.Binary;
            case Types.VARBINARY: return SqlDbType.VarBinary;
            case Types.LONGVARBINARY: return SqlDbType.Image;
            case Types.SQLXML: return SqlDbType.Xml;
            default: return SqlDbType.Variant;
        }
    }

    /**
     * The foreign keys of the table, this table being the child
     */
    private static List<TableRelation> relations(DatabaseMetaData metaData, String catalog, String schemaName, String tableName) throws SQLException
    {
        Map<String, TableRelation> relations = new LinkedHashMap<>();
        try (ResultSet keys = metaData.getImportedKeys(catalog, schemaName, tableName))
        {
            while (keys.next())
            {
                String name = keys.getString("FK_NAME");
                if (!relations.containsKey(name))
                    relations.put(name, new TableRelation(name, keys.getString("PKTABLE_SCHEM"), keys.getString("PKTABLE_NAME"), new ArrayList<>(),
                            Optional.ofNullable(keys.getString("FKTABLE_SCHEM")), keys.getString("FKTABLE_NAME"), new ArrayList<>()));
                TableRelation relation = relations.get(name);
                relation.getParentColumns().add(keys.getString("PKCOLUMN_NAME"));
                relation.getChildColumns().add(keys.getString("FKCOLUMN_NAME"));
            }
        }
        return new ArrayList<>(relations.values());
    }

    @Override
    public ConnectorDataReader createDataReader(DatabaseConnection connection, Query query) throws ConnectorException
    {
        return call(connection, sql -> {
            String quote = sql.getMetaData().getIdentifierQuoteString();
            Optional<WhereColumn> where = query.getWhereColumn().filter(w -> w.getOperator() != ComparisonOperator.NotAnOperator);
            String text = query.getSqlExpression().orElseGet(() -> "SELECT "
                    + query.getColumns().stream().map(c -> quote + c.getName() + quote).collect(Collectors.joining(", "))
                    + " FROM " + (query.getSchema() == null || query.getSchema().isEmpty() ? "" : quote + query.getSchema() + quote + ".")
                    + quote + query.getTable() + quote
                    + where.map(w -> " WHERE " + quote + w.getColumnName() + quote + " " + OPERATORS[w.getOperator().ordinal()] + " ?").orElse(""));
            PreparedStatement statement = sql.prepareStatement(text);
            if (where.isPresent() && !query.getSqlExpression().isPresent())
                statement.setObject(1, expectedValue(where.get()));
            if (query.getNumRows().isPresent())
                statement.setMaxRows(query.getNumRows().get());
            ResultSet rows = statement.executeQuery();
            int count = rows.getMetaData().getColumnCount();
            return new ConnectorDataReader()
            {
                @Override
                public boolean next() throws ConnectorException
                {
                    return call(connection, s -> rows.next());
                }

                @Override
                public Object[] getValues() throws ConnectorException
                {
                    return call(connection, s -> {
                        Object[] values = new Object[count];
                        for (int i = 0; i < count; i++)
                            values[i] = rows.getObject(i + 1);
                        return values;
                    });
                }
            };
        });
    }

    /**
     * A decimal comes as a 4-byte little-endian scale, then the unscaled value big-endian
     */
    private static Object expectedValue(WhereColumn where)
    {
        if (where.getExpectedValueString().isPresent())
            return where.getExpectedValueString().get();
        if (where.getExpectedValueLong().isPresent())
            return where.getExpectedValueLong().get();
        if (where.getExpectedValueTimeStamp().isPresent())
            return new Timestamp(where.getExpectedValueTimeStamp().get());
        ByteBuffer bytes = where.getExpectedValueDecimal().get().duplicate();
        int scale = bytes.order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] unscaled = new byte[bytes.remaining()];
        bytes.get(unscaled);
        return new BigDecimal(new BigInteger(unscaled), scale);
    }
}
