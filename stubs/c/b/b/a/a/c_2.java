package c.b.b.a.a;

/**
 * Stand-in for the ads SDK's ad listener, under the name that the screens' listeners use.
 */
public abstract class c_2 {
    /** Called when the ad has loaded. */
    public void f() {
    }
}
