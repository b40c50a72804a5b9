/*
 * Declares a notifyPackage method whose body does nothing with its argument.
 */
package com.apps.boosts.cleans.junk.model;

public final class PackageNotifier {
    public final void notifyPackage(String packageName) {
    }
}
