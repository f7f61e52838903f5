/*
 * Gson shapes for Sentry's store endpoint: the event, its level names and the response id.
 * SentryEvent fills its envelope fields itself when it is constructed. It turns a throwable and
 * its cause chain into exception values, each with its stack frames.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.UUID

/** Where the store endpoint is, read from a DSN: https://<accessKey>@<apiHost>/<projectId>. */
data class SentryConfig(val accessKey: String, val apiHost: String, val projectId: String)

/**
 * Serialized as lowercase names, e.g. WARNING becomes "warning".
 */
enum class SentryEventLevel {
    @SerializedName("fatal") FATAL,
    @SerializedName("error") ERROR,
    @SerializedName("warning") WARNING,
    @SerializedName("info") INFO,
    @SerializedName("debug") DEBUG,
}

data class SentryStoreResponse(@SerializedName("id") val id: String)

/** An event in the form of Sentry's store endpoint, made from a throwable and its causes. */
class SentryEvent(
    debug: Boolean,
    @SerializedName("message") val message: String?,
    userId: String?,
    @SerializedName("level") val level: SentryEventLevel,
    @SerializedName("tags") val tags: JsonObject,
    exception: Throwable,
) {
    /**
     * 32 hex characters: a random UUID with its four dashes removed.
     */
    @SerializedName("event_id") val eventId: String = UUID.randomUUID().toString().replace("-", "")
    /**
     * Whole seconds, e.g. 12345 ms becomes 12.
     */
    @SerializedName("timestamp") val timestamp: Long = System.currentTimeMillis() / 1000
    @SerializedName("platform") val platform = "java"
    @SerializedName("environment") val environment = if (debug) "debug" else "release"
    /**
     * Gson leaves null fields out by default, so there is no user field when userId is null.
     */
    @SerializedName("user") val user = userId?.let { mapOf("id" to it) }
    /**
     * generateSequence follows the cause links until one is null. Reversing the list puts the root
     * cause first, e.g. a wrapper W caused by C gives [C, W]. Each stack is reversed too, so the
     * outermost call comes first and the throwing frame comes last.
     */
    @SerializedName("exception") val exception = Exceptions(
        generateSequence(exception) { it.cause }.toList().reversed().map { throwable ->
            ExceptionValue(
                type = throwable.javaClass.name,
                value = throwable.message,
                stacktrace = Stacktrace(
                    throwable.stackTrace.reversed().map { Frame(it.className, it.methodName, it.fileName, it.lineNumber) },
                ),
            )
        },
    )

    class Exceptions(@SerializedName("values") val values: List<ExceptionValue>)

    class ExceptionValue(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String?,
        @SerializedName("stacktrace") val stacktrace: Stacktrace,
    )

    class Stacktrace(@SerializedName("frames") val frames: List<Frame>)

    /**
     * The file name can be null when the class has no source information, and the line number is
     * negative when unknown, e.g. -2 for a native method.
     */
    class Frame(
        @SerializedName("module") val module: String,
        @SerializedName("function") val function: String,
        @SerializedName("filename") val filename: String?,
        @SerializedName("lineno") val lineno: Int,
    )
}
