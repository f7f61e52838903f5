/*
 * Serializable reply with result and message strings; absent fields decode to defaults.
 */
package model2

import kotlinx.serialization.Serializable

@Serializable
data class LogiiQaVO(
  val result: String = "",
  val msg: String = "",
  val error: String? = null
)
