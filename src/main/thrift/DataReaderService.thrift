namespace java com.ralvaza.container.thrift.api

include "Types.thrift"

struct ConnectionParameters {
  // the connector's connection options
  1: map<string, string> parameters
}

service DataReaderService {
  string open(1: ConnectionParameters parameters, 2: Types.EtlQuery query) throws (1: Types.InvalidRequestException ire)
  Types.DataResult readNextDataBlock(1: string sessionId) throws (1: Types.InvalidRequestException ire)
  void closeConnection(1: string sessionId) throws (1: Types.InvalidRequestException ire)
  string openMetadata(1: ConnectionParameters parameters) throws (1: Types.InvalidRequestException ire)
  list<string> getDatabaseNames(1: string sessionId) throws (1: Types.InvalidRequestException ire)
  Types.EtlTableSchema getTableSchema(1: string sessionId, 2: string schemaName, 3: string tableName, 4: string sql, 5: bool fetchRelations) throws (1: Types.InvalidRequestException ire)
  list<Types.EtlTableSchema> getAllTablesSchema(1: string sessionId, 2: string schemaName) throws (1: Types.InvalidRequestException ire)
  binary getPreviewData(1: string sessionId, 2: Types.EtlQuery query, 3: i32 numberOfRows) throws (1: Types.InvalidRequestException ire)
  map<string, string> getConnectorDetails(1: string sessionId) throws (1: Types.InvalidRequestException ire)
}
