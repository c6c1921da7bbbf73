/*
 * Turns JDBC-style values into simpler forms for serialization. Dates become boxed epoch
 * milliseconds, booleans become "true"/"false" strings, and a BigDecimal becomes scale bytes
 * followed by unscaled bytes.
 */
package com.ralvaza.container.serialization.data

import java.math.BigDecimal
import java.nio.{ByteBuffer, ByteOrder}
import java.sql.{Date, Timestamp}

/**
  * Convert data types
  */
class Converters{

}

object Converters {

  def bigDecimalToBytes(num: BigDecimal): Array[Byte] = {
    val sig = num.unscaledValue()
    val scale = num.scale()
    // The scale takes four little-endian bytes, and the big-endian unscaled value follows, so
    // 12.34 gives 02 00 00 00 04 D2.
    val bscale = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(scale).array()
    val bsig: Array[Byte] = sig.toByteArray
    val buffer: Array[Byte] =  Array.ofDim[Byte](bscale.length + bsig.length)
    System.arraycopy(bscale, 0, buffer, 0, bscale.length)
    System.arraycopy(bsig, 0, buffer, bscale.length, bsig.length)
    return buffer
  }

  def complexToPrimitive(obj: AnyRef): AnyRef = obj match {
    case t: Timestamp => Long.box(t.getTime)
    case d: Date => Long.box(d.getTime)
    case d: java.util.Date => Long.box(d.getTime)
    case b: BigDecimal => bigDecimalToBytes(b)
    case b: java.lang.Boolean => {
      if (b) {
        "true"
      } else {
        "false"
      }
    }
    case _ => obj
  }
}
