/*
 * Declares an empty final type that carries no data or methods.
 */
package com.apps.boosts.cleans.junk.model;

public final class JunkResultShownEvent {
}
