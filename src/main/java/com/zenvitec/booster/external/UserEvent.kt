/*
 * Public event view: a name and optional values, taken from an internal Event's type and values.
 */
package com.zenvitec.booster.external

import com.zenvitec.booster.internal.feature.event.domain.Event

data class UserEvent(val name: String, val values: Map<String, Any>? = null) {
    constructor(event: Event) : this(event.type, event.values)
}
