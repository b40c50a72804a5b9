/*
 * Empty final class; only its type can carry any meaning.
 */
package com.apps.boosts.cleans.junk.model;

public final class JunkScannerReadyEvent {
}
