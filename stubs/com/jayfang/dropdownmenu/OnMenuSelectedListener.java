// Stand-in for com.jayfang.dropdownmenu (not served): the choice of an item in a DropDownMenu.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    /** row: the item chosen in the list; column: the menu (header) it belongs to. */
    void onSelected(View view, int row, int column);
}
