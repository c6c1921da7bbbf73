package com.ralvaza.container.serialization.data

/**
  * Abstraction for data reader
  */
trait DataReader[T]{
  def hasNext(): Boolean

  /**
   * Advances to the next batch; false when no data remains.
   */
  def next(): Boolean

  /**
   * Values of the current batch.
   */
  def getValues: T
}
