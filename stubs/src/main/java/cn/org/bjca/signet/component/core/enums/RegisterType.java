/*
 * Stand-in for the signing engine under the e-signature SDK (cn.org.bjca.signet), which can't be
 * had here: how a user registers (coordinate signing: the key stays on the device).
 */
package cn.org.bjca.signet.component.core.enums;

public enum RegisterType {
    COORDINATE
}
