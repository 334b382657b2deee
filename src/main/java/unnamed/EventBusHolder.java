package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The one bus the screens post and subscribe on.
 */
public final class EventBusHolder {

    private EventBusHolder() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
