package com.zenvitec.buzzresource.extensions

/**
 * Add ZeroWidthJoiner for each of Korean characters
 *
 * ZeroWidthJoiner is inserted between consecutive Korean syllables
 *
 * Example:
 * - "가나다라" -> "가‍나‍다‍라"
 * - "자동계산" -> "자‍동‍계‍산"
 */
internal fun String.insertZeroWidthJoiner(): String {
    // Each syllable followed by another gets U+200D, and the last one gets none.
    return this.replace(ZeroWidthJoiner.regexKorean, "$1\u200D")
}
