/*
 * Stand-in for the security engine under the e-signature SDK (cn.org.bjca.wsecx), which can't be
 * had here: the engine's checked error.
 */
package cn.org.bjca.wsecx.interfaces;

public class WSecurityEngineException extends Exception {
    public WSecurityEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
