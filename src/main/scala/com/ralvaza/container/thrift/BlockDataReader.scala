/*
 * Reads rows from a ConnectorDataReader and packs their values into one flat array per block. Call
 * next() before asking for a block: vHasNext starts false, and both block methods stop once it is
 * false.
 */
package com.ralvaza.container.thrift

import com.ralvaza.connectors.ConnectorDataReader
import com.ralvaza.container.serialization.data.DataReader
import org.apache.logging.log4j.LogManager

import scala.collection.mutable.ListBuffer

class BlockDataReader(reader: ConnectorDataReader) extends DataReader[Array[Object]] {

  val BlockSize: Int = 1024
  var vHasNext: Boolean = false
  var objectsBuffer: Array[Object] = new Array[Object](BlockSize)

  val logger = LogManager.getLogger

  override def hasNext(): Boolean = {
    vHasNext
  }

  override def next(): Boolean = {
    vHasNext = reader.next()
    vHasNext
  }

  override def getValues: Array[Object] = {
    val objectsBuffer = ListBuffer[Object]()
    // A block can go past 512 values because the check runs before each row; rows of 200 values
    // give 600.
    while (objectsBuffer.length < BlockSize / 2 && vHasNext) {
      objectsBuffer ++= reader.getValues
      vHasNext = reader.next()
    }
    objectsBuffer.toArray
  }

  def getValuesImproved: Array[Object] = {
    var currentObjectIndex: Int = 0

    // objectsBuffer is reused across calls; with rows of 300 values, the fourth row needs 1200
    // slots, so it grows to 1200 and keeps that size.
    while (currentObjectIndex < BlockSize && vHasNext) {
      val values = reader.getValues
      // A row that runs past the buffer's end grows it; only the filled part is returned.
      if (currentObjectIndex + values.length > objectsBuffer.length)
        objectsBuffer = java.util.Arrays.copyOf(objectsBuffer, currentObjectIndex + values.length)
      for (currentValueIndex <- 0 until values.length) {
        objectsBuffer(currentObjectIndex + currentValueIndex) = values(currentValueIndex)
      }
      currentObjectIndex += values.length
      vHasNext = reader.next()
    }
    objectsBuffer.take(currentObjectIndex)
  }
}
