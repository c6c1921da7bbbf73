package com.ralvaza.container.thrift

import java.nio.ByteBuffer

import com.ralvaza.container.serialization.data.DataReader
import com.ralvaza.container.thrift.api.DataResult

/**
 * Wraps serialization data reader with DataResult thrift serialization
 */
class DataResultReader(reader: DataReader[Array[Byte]]) extends DataReader[DataResult] {

  private var firstRead: Boolean = true
  private var vHasNext: Boolean = false

  override def hasNext(): Boolean = {
    vHasNext = reader.hasNext()
    vHasNext
  }

  override def next(): Boolean = {
    // Only the first call advances the wrapped reader; after that getValues advances it, so next()
    // just returns the cached state.
    if (firstRead) {
      firstRead = false
      vHasNext = reader.next()
    }
    vHasNext
  }

  override def getValues(): DataResult = {
    val dataBlock = reader.getValues
    // The wrapped reader has read ahead, so it tells whether another block follows.
    vHasNext = reader.hasNext()
    DataResult(vHasNext, dataBlock.nonEmpty, ByteBuffer.wrap(dataBlock))
  }

  def emptyResult: DataResult = DataResult(false, false, ByteBuffer.wrap(Array[Byte]()))
}
