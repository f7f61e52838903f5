/*
 * Pairs a media view with the presenter that binds its content and handles its clicks.
 */
package com.zenvitec.buzzad.benefit.presentation.media

interface MediaContract {
    interface View {
        fun setPresenter(presenter: Presenter?)
    }

    interface Presenter {
        fun onBind()

        fun onClicked()
    }
}
