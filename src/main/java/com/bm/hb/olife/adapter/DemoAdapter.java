/*
 * Backs an expandable list shown inside a dialog, where each group is a text label and each child
 * a named entry with a radio button. Choosing an entry, by its radio button or anywhere on its
 * row, stores the string "true" on that entry, writes its name into the TextView passed in, hides
 * the passed LinearLayout and dismisses the dialog. The group and child lists are held as given,
 * and each group's index in the first list must match its child list in the second.
 */
package com.bm.hb.olife.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.ApplyReFunChildEntity;

import java.util.ArrayList;
import java.util.List;

public class DemoAdapter extends BaseExpandableListAdapter{

    TextView mview;
    Dialog mdialog;
    LinearLayout mshuru;
    List<String> mGroupList;
    List<List<ApplyReFunChildEntity>> mChildList;
    List<View> list = new ArrayList<>();

    public DemoAdapter(List<String> groupList, List<List<ApplyReFunChildEntity>> childList, TextView view, Dialog dialog,LinearLayout shuru) {
        mGroupList = groupList;
        mChildList = childList;
        mview=view;
        mdialog=dialog;
        mshuru=shuru;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return mChildList.get(groupPosition).get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are the sum of the two positions; for example group 1, child 2 gives 3.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each group view
        // starts from the layout's defaults.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply,parent,false);

        TextView labelTv = (TextView) convertView.findViewById(R.id.text1);

        labelTv.setText(mGroupList.get(groupPosition));
        ImageView imageView = (ImageView) convertView.findViewById(R.id.mGroupimage);
        // The up arrow is set first and replaced by the down arrow while the group is collapsed.
        imageView.setBackgroundResource(R.mipmap.shangjiantou);

        if (!isExpanded){
            imageView.setBackgroundResource(R.mipmap.xiajiantou);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Inflated fresh on each call like the group rows, so no checked state carries over from
        // another child.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_apply,parent,false);

        TextView labelTv = (TextView) convertView.findViewById(R.id.text1);
        RadioButton radioButton= (RadioButton) convertView.findViewById(R.id.radio);

        // The selection flag is a string, and only an exact "true" checks the button; nothing here
        // unchecks it.
        if (mChildList.get(groupPosition).get(childPosition).getIs().equals("true")){

            radioButton.setChecked(true);
        }

        // Clears the flag on every child of all groups except the last two, marks this child, then
        // refreshes so the radio buttons redraw before the dialog closes. For example, with four
        // groups only groups 0 and 1 are cleared, so a flag set earlier in group 2 or 3 stays
        // "true".
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mGroupList.size()-2; i++) {
                    for (int j = 0; j < mChildList.get(i).size() ; j++) {
                        mChildList.get(i).get(j).setIs("false");
                    }
                }

                mChildList.get(groupPosition).get(childPosition).setIs("true");

                notifyDataSetChanged();

                mview.setText(mChildList.get(groupPosition).get(childPosition).getName());
                mshuru.setVisibility(View.GONE);

                mdialog.dismiss();
            }
        });
        labelTv.setText(mChildList.get(groupPosition).get(childPosition).getName());

        // Tapping the row itself does the same as tapping its radio button: the same flags change,
        // the same text is written and the dialog is dismissed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mGroupList.size()-2; i++) {
                    for (int j = 0; j < mChildList.get(i).size() ; j++) {
                        mChildList.get(i).get(j).setIs("false");
                    }
                }

                mChildList.get(groupPosition).get(childPosition).setIs("true");

                notifyDataSetChanged();

                mview.setText(mChildList.get(groupPosition).get(childPosition).getName());
                mshuru.setVisibility(View.GONE);

                mdialog.dismiss();

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
