// Stand-in for the minified ads placeholder callback: a() runs once the ad that was to fill the
// placeholder has failed, the only end that a load has here.
package b.c.b.a.a.r;

import b.c.b.a.a.c_2;
import b.c.b.a.a.l;

public abstract class a_2 extends c_2 {
    public abstract void a();

    @Override
    public void d(l error) {
        a();
    }
}
