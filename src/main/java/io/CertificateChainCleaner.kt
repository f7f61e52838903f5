package io

import platform.Platform
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Cleans the certificate chains reported by an [X509TrustManager].
 */
abstract class CertificateChainCleaner {
    /**
     * Returns the cleaned chain for [hostname].
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        // The current platform chooses which cleaner wraps this trust manager.
        fun create(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }
    }
}
