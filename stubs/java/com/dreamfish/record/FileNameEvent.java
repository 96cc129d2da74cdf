// Stand-in for the dreamfish record module's event: posted on EventBus once a recording is saved as <name>.wav.
package com.dreamfish.record;

public class FileNameEvent {
    private final String name;

    public FileNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
