/*
 * Unchecked exception; VastDocument turns it into an IOException failure.
 */
package kr.co.dorlaro.coviad

class CoviException(message: String) : RuntimeException(message)
