/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: the kinds of identity document a certificate names.
 */
package cn.org.bjca.signet.component.core.enums;

public enum IdCardType {
    SF, JG, SB, HZ, HK, SG, JL, JI, WZ, XJ, GA
}
