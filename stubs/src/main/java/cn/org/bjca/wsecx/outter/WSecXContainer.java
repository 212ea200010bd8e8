/*
 * Stand-in for the security engine under the e-signature SDK (cn.org.bjca.wsecx), which can't be
 * had here: the container that hands out the engine's application interface.
 */
package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.interfaces.WSecXAppInterface;

public class WSecXContainer {
    private final WSecXAppInterface appInterface = new WSecXAppInterface();

    public WSecXAppInterface loadWSecXAppInterface() {
        return appInterface;
    }
}
