/*
 * Passes each input, with a fixed second argument, to the method a of one shared a_2 instance and
 * returns its result.
 */
package com.apps.boosts.cleans;

import c.b.a.b.a_2;

public final class StringDecoder {

    private static final a_2 decoder = new a_2();

    public static String decode(String encoded) {
        return decoder.a(encoded, "allscleans");
    }
}
