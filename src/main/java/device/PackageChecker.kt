package device

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether an app (a payment or security app a page hands over to) is installed. */
class PackageChecker(private val context: Context) {
    fun isInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
