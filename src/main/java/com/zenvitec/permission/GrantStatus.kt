/*
 * Outcome of a permission request: either granted or denied.
 */
package com.zenvitec.permission

enum class GrantStatus {
    GRANTED,
    DENIED,
}
