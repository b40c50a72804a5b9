/*
 * Carries no data; its type alone is the request.
 */
package com.apps.boosts.cleans.common.event;

public class CleanRequestEvent {
}
