package com.kakao.sdk.talk

import base.BaseActivity

/**
 * Adds no members of its own; all behaviour comes from BaseActivity.
 */
class FollowChannelHandlerActivity : BaseActivity()
