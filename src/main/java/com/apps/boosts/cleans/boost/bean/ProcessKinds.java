/*
 * Integer constants naming a single and a batch kind.
 */
package com.apps.boosts.cleans.boost.bean;

import java.io.Serializable;

public class ProcessKinds implements Serializable {
    public static final int KIND_SINGLE = 1;
    public static final int KIND_BATCH  = 2;
}
