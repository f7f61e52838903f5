/*
 * Wraps the category and XML in a pair for the callback, turning a null category into an empty
 * string.
 */
package parcel

fun invokeCallback(category: String?, xmlString: String, callback: (Pair<String, String>) -> Unit) {
  callback(Pair(first = category ?: "", second = xmlString))
}
