/*
 * Carries a stopped flag set through setStopped; subscribers receive the posted instance itself.
 */
package unnamed;

/**
 * Posted on the default EventBus when a download is stopped.
 */
public class DownloadStopEvent {

    private boolean stopped;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }
}
