// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (old package, not served): the served
// com.scwang.smart.refresh.layout.api.RefreshLayout under its old name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
