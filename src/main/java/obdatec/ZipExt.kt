/*
 * zipWith passes other and one shared PairZipper, cast to the caller's types, to H; PairZipper
 * wraps each two values in a KeyValuePair.
 */
package obdatec

import functions.BiMapper
import io.reactivex.a0_2
import io.reactivex.e0_2
import tuples.KeyValuePair

@Suppress("UNCHECKED_CAST")
fun <T, U> a0_2<T>.zipWith(other: e0_2<U>): a0_2<KeyValuePair<T, U>> {
    return this.H(other, PairZipper as BiMapper<T, U, KeyValuePair<T, U>>)
}

private object PairZipper : BiMapper<Any, Any, KeyValuePair<Any, Any>> {
    override fun apply(t: Any, u: Any): KeyValuePair<Any, Any> {
        return KeyValuePair(t, u)
    }
}
