package com.kakao.sdk.talk

import androidx.appcompat.app.AppCompatActivity

/**
 * Adds no members of its own; all behaviour comes from AppCompatActivity.
 */
class FollowChannelHandlerActivity : AppCompatActivity()
