/*
 * Stand-in for the Fabric crash-reporting SDK, which no registry serves: a reporting kit that
 * Fabric.with accepts. It reports nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
