// Stand-in for the obfuscated string decoder c.b.a.b.a_2 behind com.apps.boosts.cleans.StringDecoder.
// It decodes nothing: every string comes back as it was given.
package c.b.a.b;

public class a_2 {
    public String a(String encoded, String key) {
        return encoded;
    }
}
