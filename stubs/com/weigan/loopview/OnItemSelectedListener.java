// Stand-in for com.weigan.loopview (not served): the item a LoopView wheel stops on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
