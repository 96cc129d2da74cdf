/*
 * Carries whether the user is a VIP, fixed when constructed.
 */
package com.almefen.transform.exame.event;

public class VipEvent {
    private final boolean vip;

    public VipEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
