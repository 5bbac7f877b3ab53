package app.messages;

import java.util.ResourceBundle;

/**
 * The graphics classes' messages, read from messages.properties beside this class.
 */
public class MessageBundle {

    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("app.messages.messages");

    public static String getMessage(String key) {
        return MESSAGES.getString(key);
    }
}
