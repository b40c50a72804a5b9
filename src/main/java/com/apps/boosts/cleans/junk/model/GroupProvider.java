/*
 * Declares one final accessor whose return type is ItemGroup.
 */
package com.apps.boosts.cleans.junk.model;

public final class GroupProvider {

    public final ItemGroup getGroup() {
        throw null;
    }
}
