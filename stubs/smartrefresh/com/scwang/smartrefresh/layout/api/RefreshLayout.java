// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry here
// serves: the layout type handed to the listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * A refresh layout, as the listeners see it.
 */
public interface RefreshLayout {
}
