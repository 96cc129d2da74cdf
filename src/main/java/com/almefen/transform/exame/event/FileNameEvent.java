package com.almefen.transform.exame.event;

/**
 * Path of the share image that ScreenShoot saved.
 */
public class FileNameEvent {
    private String name;

    public FileNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
