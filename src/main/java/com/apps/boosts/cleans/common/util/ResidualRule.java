/*
 * A plain record naming the package and app that own one rule.
 */
package com.apps.boosts.cleans.common.util;

/**
 * Names the package and app that own a residual folder rule.
 */
public class ResidualRule {
    public String packageName;
    public String appName;
}
