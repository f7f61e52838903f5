package com.zenvitec.entrypoint.presentation

/**
 * 오늘 하루 동안 보이지 않아야 하는 엔트리 포인트 데이터를 저장하는 내부 데이터 클래스
 */
internal data class DoNotShowData(
    var today: String,
    val ids: MutableSet<Int> = mutableSetOf()
)
