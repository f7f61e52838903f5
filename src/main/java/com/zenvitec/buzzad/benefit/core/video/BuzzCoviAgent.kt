/*
 * Guards access to the optional BuzzCovi library: callers must get true from isIntegrated, which
 * tries to load the class by name, before calling get, which builds a new BuzzCovi on each call.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi

class BuzzCoviAgent {
    /**
     * Fails with NoClassDefFoundError if BuzzCovi is not integrated; check [isIntegrated] first.
     */
    fun get(): BuzzCovi {
        return BuzzCovi()
    }

    fun isIntegrated(): Boolean {
        return try {
            // Either error can be thrown depending on how the class is missing, so both are caught
            // and mapped to false.
            Class.forName(
                BuzzCovi::class.java.name,
            )
            true
        } catch (e: NoClassDefFoundError) {
            BuzzLog.d(TAG, "BuzzCovi is not integrated")
            false
        } catch (e: ClassNotFoundException) {
            BuzzLog.d(TAG, "BuzzCovi is not integrated")
            false
        }
    }

    companion object {
        private const val TAG = "BuzzCoviAgent"
    }
}
