package c.e.c.f1;

import c.e.c.c1.c_2;

/** Stand-in for the IronSource SDK's interstitial listener (not served here), under the name the app calls. */
public interface o {
    /** Ready to show. */
    void a();

    /** Load failed. */
    void a(c_2 error);

    /** Closed. */
    void b();

    /** Show failed. */
    void b(c_2 error);

    /** Clicked. */
    void c();

    /** Opened. */
    void d();

    /** Shown. */
    void e();
}
