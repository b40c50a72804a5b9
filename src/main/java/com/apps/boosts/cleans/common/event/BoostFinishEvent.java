package com.apps.boosts.cleans.common.event;

/**
 * The boost or junk screen is closing: a running scan stops.
 */
public class BoostFinishEvent {
}
