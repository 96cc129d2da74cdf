/*
 * Carries one boolean flag that is set when the event is built and can be changed later.
 */
package com.almefen.transform.exame.event;

public class FramEvent {
    private boolean isLand;

    public FramEvent(boolean isLand) {
        this.isLand = isLand;

    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }
}
