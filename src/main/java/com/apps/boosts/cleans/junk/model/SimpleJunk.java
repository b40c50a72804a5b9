/*
 * A BaseJunk subclass that adds no fields or methods of its own.
 */
package com.apps.boosts.cleans.junk.model;

import java.io.Serializable;

public final class SimpleJunk extends BaseJunk implements Serializable {
}
