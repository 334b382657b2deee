package unnamed;

/**
 * Posted on the default EventBus when the user has bought pro, so screens can hide their ads.
 */
public class PurchaseEvent {
}
