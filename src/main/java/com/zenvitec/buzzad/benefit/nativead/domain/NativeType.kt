/*
 * The native ad kinds, each with the key string it is known by.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

enum class NativeType(val key: String) {
    STANDARD("native"),
    NATIVE2("native2"),
}
