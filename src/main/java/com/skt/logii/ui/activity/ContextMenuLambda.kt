/*
 * Works out a display name for the room key and stores it in the shared resultHolder, then sets
 * the context menu header and adds one item with id 5. The group id tells the room kinds apart: 2
 * for ad rooms, 1 for "sfinder_goods", 0 for "logiitekbe" or "logii", and 3 for any other room.
 * Both Ref holders are shared with the caller, so changes made here are visible after the call
 * returns.
 */
package com.skt.logii.ui.activity

import android.view.ContextMenu
import android.view.MenuItem
import com.igaworks.ssp.R
import com.skt.logii.data.database.dao.DAOException
import kotlin.jvm.internal.Ref

class ContextMenuLambda (private val resultHolder: Ref.ObjectRef<String>, private val roomKey: Ref.ObjectRef<String>, private val activity: ParcelTalkActivity, private val menu: ContextMenu) {

    suspend operator fun invoke(): MenuItem {
        try {
            // An empty key skips the view-model lookup and uses a fixed name. A DAOException is
            // only printed, so resultHolder keeps its earlier value and the header is built from
            // that.
            if (roomKey.element.isNotEmpty()) {
                val viewModel = activity.getViewModelOf()
                resultHolder.element = viewModel.requestGetName(roomKey.element)
            } else {
                resultHolder.element = "로지아이"
            }
        } catch (e: DAOException) {
            e.printStackTrace()
        }
        // Any key that contains "ad_alimbang", such as "ad_alimbang_7", is replaced in the shared
        // Ref with the bare "ad_alimbang", so the caller also sees the shortened key.
        if (roomKey.element.contains("ad_alimbang")) roomKey.element = "ad_alimbang"
        when (roomKey.element) {
            "ad_alimbang" -> {
                // Throws if selectedRoom is null, so this branch needs a selected room before the
                // menu is built.
                val room = activity.selectedRoom!!
                menu.setHeaderTitle(room.title)
                return menu.add(
                    2,
                    5,
                    0,
                    "광고를 하루동안 보지않기"
                )
            }
            "sfinder_goods" -> {
                menu.setHeaderTitle(activity.getString(R.string.app_name))
                return menu.add(
                    1,
                    5,
                    0,
                    "광고를 하루동안 보지않기"
                )
            }
            "logiitekbe", "logii" -> {
                menu.setHeaderTitle("${resultHolder.element} 알림방")
                return menu.add(
                    0,
                    5,
                    0,
                    "삭제하기"
                )
            }
            else -> {
                menu.setHeaderTitle("${resultHolder.element} 알림방")
                return menu.add(
                    3,
                    5,
                    0,
                    "삭제하기"
                )
            }
        }
    }

}
