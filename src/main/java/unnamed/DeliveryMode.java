/*
 * Enumerates the two delivery modes, INTENT and LIST, with no behaviour of their own.
 */
package unnamed;

public enum DeliveryMode {
    INTENT,
    LIST
}
