package unnamed;

/**
 * Posted on EventBusHolder when the user has bought pro, so screens can hide their ads.
 */
public class PurchaseEvent {
}
