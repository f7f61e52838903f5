package com.zenrovel.cashblock.domain.support.utility

internal object StringUtility {

    /**
     * - 문자열에 한글에 따라 조사를 붙임
     * - 종성 O 일경우 "은", "이" 등
     * - 종성 X 일경우 "는", "가" 등
     * - "은/는", "이/가" 식으로 삽입
     */
    fun convertFinalConsonant(input: String, existCase: String, notExistCase: String): String {
        var convertedText: String = ""
        try {
            val c = input[input.length - 1] // 종성 여부를 검사할 제시어의 마지막 글자
            // Hangul syllables span this range in groups of 28 finals; index 0 means no final,
            // e.g. 가 gives 0.
            if (c.code in 0xAC00..0xD7A3) {
                // 종성 유무에 따라 문자열 끝에 조사를 붙임
                convertedText =
                    if ((c.code - 0xAC00) % 28 > 0) "${input}${existCase}" else "${input}${notExistCase}"
            }
        } catch (e: Exception) {
            /* ignore error */
        }
        // Empty input or a non-Hangul last character returns an empty string.
        return convertedText
    }

}
