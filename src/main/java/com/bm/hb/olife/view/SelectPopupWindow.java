/*
 * A focusable popup whose content is a row of two equal-width lists. The left list shows the
 * parent names. Choosing a parent stores its position, refills the right list with that parent's
 * children and calls the parent callback. Choosing a child closes the popup and reports the stored
 * parent position together with the child position.
 */
package com.bm.hb.olife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Two-level category filter: categories on the left, the chosen category's sub-categories on the
 * right. Tapping a category reports it and lists its sub-categories (it closes when there are
 * none); tapping a sub-category reports it and closes.
 */
public class SelectPopupWindow extends PopupWindow {
    /**
     * children[i] holds the sub-categories of parents[i], and a null or empty row means that
     * parent has none. Indexing by parent position needs at least as many rows as there are
     * parents.
     */
    private final String[][] children;
    private final ArrayAdapter<String> childAdapter;
    /**
     * The last parent tapped, read by child clicks; the right list starts empty, so a child click
     * can only follow a parent click.
     */
    private int parentPosition;

    public SelectPopupWindow(String[] parents, String[][] children, Context context,
                             final SelectCategory selectCategory, final SelectParentCategory selectParentCategory) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.children = children;
        LinearLayout root = (LinearLayout) getContentView();
        root.setBackgroundColor(Color.WHITE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView parentList = new ListView(context);
        final ListView childList = new ListView(context);
        parentList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, parents));
        childAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        childList.setAdapter(childAdapter);
        // Zero width with weight 1 splits the row evenly between the two lists.
        root.addView(parentList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(childList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                parentPosition = position;
                String[] subs = SelectPopupWindow.this.children[position];
                // Cleared before the check, so a parent without children does not leave the
                // previous parent's sub-categories showing.
                childAdapter.clear();
                if (subs == null || subs.length == 0) {
                    dismiss();
                } else {
                    childAdapter.addAll(subs);
                }
                // Runs after dismiss as well, so for a childless parent the caller hears the
                // parent as the final choice.
                selectParentCategory.SelectParentCategory(position);
            }
        });
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                selectCategory.selectCategory(parentPosition, position);
            }
        });
    }

    public interface SelectCategory {
        void selectCategory(int parentPosition, int childPosition);
    }

    public interface SelectParentCategory {
        void SelectParentCategory(int parentPosition);
    }
}
