/*
 * Declares an empty class that is not final, so it can be subclassed.
 */
package com.apps.boosts.cleans.junk.model;

public class ProcessKillerPingEvent {
}
