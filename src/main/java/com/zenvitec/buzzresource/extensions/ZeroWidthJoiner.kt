/*
 * Holds the pattern that finds a Hangul syllable followed by another syllable.
 */
package com.zenvitec.buzzresource.extensions

internal object ZeroWidthJoiner {
    /**
     * The lookahead matches without consuming the next syllable, so every adjacent pair is found
     * and the last syllable gets no joiner.
     */
    internal val regexKorean: Regex = Regex("([\\uAC00-\\uD7A3])(?=[\\uAC00-\\uD7A3])")
}
