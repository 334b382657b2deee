/*
 * Carries a completed flag set through setCompleted; subscribers receive the posted instance
 * itself.
 */
package unnamed;

/**
 * Posted on the default EventBus when a download is completed.
 */
public class DownloadCompleteEvent {

    private boolean completed;

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
