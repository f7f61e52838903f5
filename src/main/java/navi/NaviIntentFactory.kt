/*
 * Turns a destination, an optional route option and a via list into a view intent for the Kakao
 * Navi app. buildUri encodes the query, createNaviIntent replaces its scheme and host, and
 * isNaviAppInstalled separately checks two navigation packages.
 */
package navi

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.model.ApplicationInfo
import com.kakao.sdk.common.model.ContextInfo
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.navi.model.KakaoNaviParams
import com.kakao.sdk.navi.model.Location
import com.kakao.sdk.navi.model.NaviOption
import codec.NaviParamCodec
import sdk.SdkDefaults

class NaviIntentFactory(
	private val applicationInfo: ApplicationInfo = SdkDefaults.applicationContextInfo(),
	private val contextInfo: ContextInfo = SdkDefaults.applicationContextInfo(),
	private val hosts: ServerHosts = SdkDefaults.hosts(),
) {

	private fun buildUri(params: KakaoNaviParams): Uri.Builder {
		return Uri.Builder()
			.scheme("https")
			.authority(hosts.c())
			.appendQueryParameter("param", NaviParamCodec.encode(params))
			.appendQueryParameter("apiver", "1.0")
			.appendQueryParameter("appkey", applicationInfo.e())
			.appendQueryParameter("extras", contextInfo.extras.toString())
	}

	// 내비 앱 설치 여부
	fun isNaviAppInstalled(context: Context): Boolean {
		// getLaunchIntentForPackage gives null when a package is absent or has no launcher
		// activity, so the result is true if either app can be launched.
		val kimgisaInstalled = context.packageManager.getLaunchIntentForPackage("com.locnall.KimGiSa") != null
		val lgupNaviInstalled = context.packageManager.getLaunchIntentForPackage("com.lguplus.navi") != null
		return kimgisaInstalled || lgupNaviInstalled
	}

	fun createNaviIntent(
		destination: Location, option: NaviOption? = null, viaList: List<Location>? = null,
	): Intent {
		val uri = buildUri(KakaoNaviParams(destination, option, viaList))
			.scheme("kakaonavi-sdk") // Custom scheme 설정
			.authority("navigate") // Host 설정
			.build()
		// NEW_TASK lets the intent start from a non-Activity context; no installation check
		// happens here.
		return Intent(Intent.ACTION_VIEW, uri)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
	}

	companion object {
		// SDK 기본값으로 만든 공용 인스턴스
		val instance: NaviIntentFactory by lazy { NaviIntentFactory() }
	}
}
