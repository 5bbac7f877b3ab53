// Stand-in for the minified ads request (AdRequest) and its builder, with the test-device list.
package b.c.b.a.a;

import java.util.HashSet;

public class e {
    /** Test devices of the request. */
    public final HashSet<String> d = new HashSet<>();

    public static class a_2 {
        /** The request being built. */
        public final e a = new e();

        public e b() {
            return a;
        }
    }
}
