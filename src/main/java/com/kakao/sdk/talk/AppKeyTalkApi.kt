/*
 * Internal interface with no members, visible only inside this module.
 */
package com.kakao.sdk.talk

internal interface AppKeyTalkApi
