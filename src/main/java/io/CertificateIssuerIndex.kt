/*
 * Indexes CA certificates by subject name so that an issuer can be found for a given certificate.
 * The constructor groups each certificate under its subject principal. findIssuerCertificate takes
 * the group whose name matches the certificate's issuer and returns the candidate whose public key
 * verifies the certificate's signature. Equality and hash code depend only on that grouped map.
 */
package io

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

@Suppress("KDocMissingDocumentation")
class CertificateIssuerIndex(vararg caCerts: X509Certificate) : CertificateIssuerLookup {

    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
        caCerts.forEach { certificate ->
            this.getOrPut(certificate.subjectX500Principal) { mutableSetOf() }.add(certificate)
        }
    }

    override fun findIssuerCertificate(cert: X509Certificate): X509Certificate? {
        val candidates = certificatesByIssuer[cert.issuerX500Principal]
        // find returns the first verifying candidate in insertion order. Any exception from
        // verify, including a signature mismatch, counts as no match. An issuer name with no group
        // yields null.
        return candidates?.find { issuerCandidate ->
            try {
                cert.verify(issuerCandidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CertificateIssuerIndex && other.certificatesByIssuer == this.certificatesByIssuer
    }

    override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
