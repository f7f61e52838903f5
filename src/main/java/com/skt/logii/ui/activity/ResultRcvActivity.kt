package com.skt.logii.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.skt.logii.MyLogiiApplication
import app.local.Logger

/**
 * 결제 결과 수신용 Activity
 *
 * KCP 결제 결과 URI를 받아 Application에 전달한 뒤 즉시 finish()한다.
 */
class ResultRcvActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug("[KCP][ResultRcvActivity] called__onCreate")
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        Logger.logDebug("[KCP][ResultRcvActivity] launch_uri=[${intent.getData()}]")

        val myApp = getApplication() as MyLogiiApplication

        if (intent.getData()!!.scheme == "paylogii") {
            // 결제 결과 콜백 URI 수신
            myApp.ready = true
            myApp.launchUri = intent.getData()
        }else{
            // LaunchUri 값 지워줌
            myApp.launchUri = null
        }
        finish()
    }

}
