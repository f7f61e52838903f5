/*
 * Event is an immutable analytics record that can only be created through its nested Builder,
 * because the constructor is private. Each setter stores one field and returns the same Builder,
 * so calls chain before build(). Fields left unset stay null, except createdAt, which has its own
 * default.
 */
package com.zenvitec.bi.entity

class Event private constructor(
    val unitId: Long?,
    val type: String?,
    val name: String?,
    val attributes: Map<String, Any>?,
    val createdAt: Long
) {

    class Builder {
        private var unitId: Long? = null
        private var type: String? = null
        private var name: String? = null
        private var attributes: Map<String, Any>? = null
        /**
         * The default time is taken when the Builder is created, not when build() runs. A Builder
         * kept around or reused stamps every event with that earlier time unless createdAt() is
         * called.
         */
        private var createdAt: Long = System.currentTimeMillis()
        fun build(): Event {
            return Event(
                unitId,
                type,
                name,
                attributes,
                createdAt
            )
        }

        fun unitId(unitId: Long?) = apply {
            this.unitId = unitId
        }

        fun type(type: String) = apply {
            this.type = type
        }

        fun name(name: String) = apply {
            this.name = name
        }

        fun attributes(attributes: Map<String, Any>?) = apply {
            this.attributes = attributes
        }

        fun createdAt(createdAt: Long) = apply {
            this.createdAt = createdAt
        }

    }
}
