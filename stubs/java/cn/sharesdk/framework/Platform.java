// Stand-in for ShareSDK (cn.sharesdk.framework, Mob's own repository, not served): the members this app calls.
package cn.sharesdk.framework;

/** A share target; the app only passes it through its own share callback. */
public abstract class Platform {
    public abstract String getName();
}
