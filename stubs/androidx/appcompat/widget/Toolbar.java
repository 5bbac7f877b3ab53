// Stand-in for appcompat's Toolbar: the platform Toolbar under appcompat's name (appcompat's own
// widget needs its merged resources, which Debian's aapt does not compile).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
