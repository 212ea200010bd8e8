/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the certificate types a user's certificates are looked up by.
 */
package cn.org.bjca.signet.component.core.enums;

public enum CertType {
    RSA_SIGN_CERT, SM2_SIGN_CERT, ALL_CERT
}
