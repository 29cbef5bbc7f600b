package c.e.c.c1;

/** Stand-in for the IronSource SDK's error (not served here), under the name the app calls. */
public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
