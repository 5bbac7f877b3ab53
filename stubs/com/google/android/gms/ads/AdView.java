// Stand-in for the banner ad view: there is no ad service here, so a load reports its failure to
// the listener on the main thread and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.c.b.a.a.c_2;
import b.c.b.a.a.e;
import b.c.b.a.a.l;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner for the request. */
    public void a(e request) {
        l.reportFailure(listener);
    }
}
