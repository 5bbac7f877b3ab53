/*
 * LongKey subclass forwarding its long, with a message text fetched once at class initialization.
 */
package app.graphics.ext;

import app.messages.MessageBundle;

public class LongKeyB extends LongKey {
    public final static String ERROR_MESSAGE = MessageBundle.getMessage("awt.15E"); //$NON-NLS-1$

    public LongKeyB(long k) {
        super(k);
    }


}
