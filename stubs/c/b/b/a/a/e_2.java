package c.b.b.a.a;

/**
 * Stand-in for the ads SDK's ad request and its builder a_2, under the names that the screens use.
 */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
