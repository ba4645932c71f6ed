// Stand-in for the Baidu map SDK, used because the real one (not on Maven Central, native renderer,
// Baidu's servers) can't be had or run here. Only the members the app calls.
package com.baidu.mapapi.map;

/** What the map shows for one OverlayOptions added to it. */
public abstract class Overlay {
}
