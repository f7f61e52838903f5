/*
 * Serializable reply of result, message and optional error; missing fields take defaults.
 */
package model2

import kotlinx.serialization.Serializable

@Serializable
data class MJoinCreateVO(
  val result: String = "",
  val message: String = "",
  val error: String? = null
)
