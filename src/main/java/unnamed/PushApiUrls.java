/*
 * Holds the message-opened endpoint URL in a public, non-final static field.
 */
package unnamed;

public class PushApiUrls {
    public static String messageOpenedUrl = "https://pushapi.brarotro.com/2/mobile/message/opened";
}
