/*
 * Pads an activity's layout by the system bar insets and, for full-screen layouts, colors the
 * status bar to match the light or dark theme. Both public setup functions register an insets
 * listener on the chosen view, and that listener pads the view on every insets dispatch. A null
 * top padding means the view takes the status bar inset itself and the status bar is styled. A
 * fixed top padding, which bottom sheets pass as 0, skips the styling.
 */
package com.zenvitec.buzzresource.extensions

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zenvitec.buzzresource.BuzzBenefitColorTheme

internal object WindowInsetsUtil {

    private fun setStatusBarAppearance(view: View, window: Window, @ColorInt color: Int, isAppearanceLightStatusBars: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 35 이상에서는 뷰의 배경으로 상태바 컬러를 변경합니다.
            view.setBackgroundColor(color)
            // A light appearance gives dark status bar icons, which stay readable on the white bar
            // chosen in light mode.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                isAppearanceLightStatusBars
        } else {
            // 35 미만에서는 window의 상태바 컬러를 변경합니다.
            window.setStatusBarColor(color)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                isAppearanceLightStatusBars
        }
    }

    private fun applyWindowInsets(
        activity: Activity,
        layoutId: Int,
        topPadding: Int?
    ) {
        // This replaces any listener already set on the view, so calling a setup function again
        // re-registers it with the new top padding.
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(layoutId)) { view, windowInsets ->
            applyInsetsListener(topPadding, activity, view, windowInsets)
        }
    }

    private fun applyInsetsListener(
        topPadding: Int?,
        activity: Activity,
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Example: insets with top 63 and bottom 42, plus a topPadding of 0, give the padding (0,
        // 0, 0, 42). The sheet then sits flush at the top but clears the navigation bar.
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // topPadding이 null이 아니면 그 값을 사용하고, null이면 시스템 바 인셋의 top 값을 사용한다.
        view.setPadding(inset.left, topPadding ?: inset.top, inset.right, inset.bottom)

        if (topPadding == null) {
            // top이 null일 때만 상태바 색 변경을 수행한다.
            val isLightMode = BuzzBenefitColorTheme.isLightMode(activity.applicationContext)
            val statusBarColor: Int
            val isAppearanceLightStatusBars: Boolean

            // Light mode pairs a white bar with dark icons; dark mode pairs a black bar with light
            // icons.
            if (isLightMode) {
                statusBarColor = Color.WHITE
                isAppearanceLightStatusBars = true
            } else {
                statusBarColor = Color.BLACK
                isAppearanceLightStatusBars = false
            }

            setStatusBarAppearance(
                view,
                activity.window,
                statusBarColor,
                isAppearanceLightStatusBars
            )
        }

        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets
    }

    /**
     * A top padding of 0 keeps the sheet's content at the top edge instead of offsetting it by the
     * status bar inset.
     */
    @JvmStatic
    fun Activity.setupBottomSheetWindowInsets(
        layoutId: Int,
    ) {
        // bottomSheet이면 BuzzBenefit Style로 상태바를 변경하지 않는다.
        applyWindowInsets(this, layoutId, 0)
    }

    /**
     * Defaults to the content root, and JvmOverloads gives Java callers a no-argument overload.
     */
    @JvmStatic
    @JvmOverloads
    fun Activity.setupWindowInsets(
        @IdRes layoutId: Int = android.R.id.content
    ) {
        applyWindowInsets(this, layoutId, null)
    }
}
