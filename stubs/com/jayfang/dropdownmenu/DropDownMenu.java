// Stand-in for com.jayfang.dropdownmenu DropDownMenu (not served): a row of menu headers; tapping one opens its
// list below the row, choosing an item shows it in the header and tells the listener.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout titles;
    private final ListView list;
    private final int rowHeight;
    private List<String[]> items;
    private String[] defaultTitles;
    private int[] selected;
    private int open = -1;
    private OnMenuSelectedListener listener;
    private int menuCount;
    private int showCount = 5;
    private boolean showCheck;
    private boolean showDivider = true;
    private int dividerColor = Color.LTGRAY;
    private int titleTextSize = 14;
    private int titleTextColor = Color.BLACK;
    private int listTextSize = 14;
    private int listTextColor = Color.BLACK;
    private int menuBackColor = Color.WHITE;
    private int pressedBackColor = Color.WHITE;
    private int pressedTitleTextColor = Color.BLACK;
    private int checkIcon;
    private int upArrow;
    private int downArrow;
    private int arrowMarginTitle;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        list = new ListView(context);
        list.setVisibility(GONE);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                int column = open;
                selected[column] = row;
                ((TextView) titles.findViewWithTag(column)).setText(items.get(column)[row]);
                close();
                if (listener != null) {
                    listener.onSelected(view, row, column);
                }
            }
        });
    }

    /** The lists, one per menu; builds the headers, which show the default titles or else each list's first item. */
    public void setmMenuItems(List<String[]> items) {
        this.items = items;
        int count = Math.min(menuCount, items.size());
        selected = new int[count];
        open = -1;
        list.setVisibility(GONE);
        titles.removeAllViews();
        titles.setBackgroundColor(menuBackColor);
        for (int i = 0; i < count; i++) {
            if (i > 0 && showDivider) {
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                titles.addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            TextView title = new TextView(getContext());
            title.setTag(i);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(titleTextSize);
            title.setText(defaultTitles != null && i < defaultTitles.length ? defaultTitles[i]
                    : items.get(i).length > 0 ? items.get(i)[0] : "");
            title.setCompoundDrawablePadding(arrowMarginTitle);
            final int column = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open == column) {
                        close();
                    } else {
                        open(column);
                    }
                }
            });
            titles.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showTitles();
    }

    private void open(final int column) {
        open = column;
        final String[] rows = items.get(column);
        list.setAdapter(new ArrayAdapter<String>(getContext(), 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(rowHeight / 2, 0, rowHeight / 2, 0);
                row.setTextSize(listTextSize);
                row.setTextColor(listTextColor);
                row.setText(rows[position]);
                int check = showCheck && selected[column] == position ? checkIcon : 0;
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, check, 0);
                return row;
            }
        });
        list.getLayoutParams().height = Math.min(rows.length, showCount) * rowHeight;
        list.setVisibility(VISIBLE);
        showTitles();
    }

    private void close() {
        open = -1;
        list.setVisibility(GONE);
        showTitles();
    }

    /** Colours and arrows of the headers: the open one pressed with its arrow up. */
    private void showTitles() {
        for (int i = 0; i < selected.length; i++) {
            TextView title = titles.findViewWithTag(i);
            title.setBackgroundColor(i == open ? pressedBackColor : menuBackColor);
            title.setTextColor(i == open ? pressedTitleTextColor : titleTextColor);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, i == open ? upArrow : downArrow, 0);
        }
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setDefaultMenuTitle(String[] defaultTitles) {
        this.defaultTitles = defaultTitles;
    }

    public void setmMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    /** The most rows an open list shows without scrolling. */
    public void setmShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setdDivider(int color) {
        dividerColor = color;
    }

    public void setmMenuTitleTextSize(int size) {
        titleTextSize = size;
    }

    public void setmMenuTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setmMenuListTextSize(int size) {
        listTextSize = size;
    }

    public void setmMenuListTextColor(int color) {
        listTextColor = color;
    }

    public void setmMenuBackColor(int color) {
        menuBackColor = color;
    }

    public void setmMenuPressedBackColor(int color) {
        pressedBackColor = color;
    }

    public void setmMenuPressedTitleTextColor(int color) {
        pressedTitleTextColor = color;
    }

    public void setmCheckIcon(int resId) {
        checkIcon = resId;
    }

    public void setmUpArrow(int resId) {
        upArrow = resId;
    }

    public void setmDownArrow(int resId) {
        downArrow = resId;
    }

    public void setmMenuListBackColor(int color) {
        list.setBackgroundColor(color);
    }

    public void setmMenuListSelectorRes(int resId) {
        list.setSelector(resId);
    }

    public void setmArrowMarginTitle(int margin) {
        arrowMarginTitle = margin;
    }

    /** Only switches the library's logging; this stand-in logs nothing. */
    public void setIsDebug(boolean debug) {
    }
}
