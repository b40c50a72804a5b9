/*
 * Declares an empty final type with no fields or methods.
 */
package com.apps.boosts.cleans.junk.model;

public final class ProcessKillerReadyEvent {
}
