/*
 * Backs a ListView of business circles. Each row shows a picture, name, introduction and member
 * count, plus a follow button whose look depends on the circle's attention flag. Tapping the
 * button on a followed circle asks for confirmation and then posts a cancel-attention request.
 * Otherwise, if the user is logged in, it posts an add-attention request. In both cases
 * MoreCricleActivity.show() is called straight after the request is issued. Row views are recycled
 * through the tag of convertView.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.MoreCricleActivity;
import com.bm.hb.olife.bean.HotCircleEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.dialog.ColorDialog;
import com.fir.mybase.http.Params;

import java.util.List;

public class MoreCricleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows in display order; getCount, getItem and getView all read this list directly, without
     * copying it.
     */
    private List<HotCircleEntity.DataBean.CircleBean> cricleListResponses;
    private LayoutInflater inflater;


    public MoreCricleAdapter(Context context, List<HotCircleEntity.DataBean.CircleBean> cricleListResponses) {
        inflater = LayoutInflater.from(context);
        this.cricleListResponses = cricleListResponses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cricleListResponses.size();
    }

    @Override
    public HotCircleEntity.DataBean.CircleBean getItem(int position) {
        return cricleListResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the button listener set below acts on this circle even after the row is
        // recycled.
        final HotCircleEntity.DataBean.CircleBean cricleListResponse = getItem(position);
        // The holder type comes from AddCricleAdapter; it is stored as the view tag so a recycled
        // convertView hands the same holder back.
        AddCricleAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the ListView supplies layout params when it adds the
            // row.
            convertView = inflater.inflate(R.layout.cricle_add_item, null);
            holder = new AddCricleAdapter.ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (AddCricleAdapter.ViewHolder) convertView.getTag();
        }
        // Views are looked up again on every call, overwriting the holder fields, whether the row
        // is new or recycled.
        holder.cricleImg = (ImageView) convertView.findViewById(R.id.add_cricle_img);
        // The picture is loaded at 350 by 350.
        ImageUtils.initImg(this.context,cricleListResponse.getBusinessImage(),holder.cricleImg,350,350);

        holder.cricleName = (TextView) convertView.findViewById(R.id.add_cricle_name);
        holder.cricleContent = (TextView) convertView.findViewById(R.id.add_cricle_content);
        holder.cricleNum = (TextView) convertView.findViewById(R.id.add_cricle_num);
        holder.addCrcle = (Button) convertView.findViewById(R.id.add_cricle_btn);
        holder.cricleName.setText(cricleListResponse.getPartyName());
        holder.cricleContent.setText(cricleListResponse.getBPIntroduction());
        // Appending "" makes the count into text, so setText never takes it for a string resource
        // id.
        holder.cricleNum.setText(cricleListResponse.getMembersCount() + "");

        // "0" means not followed and shows the "关注" (follow) style; any other value shows the
        // "已关注" (followed) style.
        if (cricleListResponse.getIsAttention().equals("0")) {
            holder.addCrcle.setBackgroundResource(R.drawable.add_cricle_btn);
            holder.addCrcle.setText("关注");
        } else {
            holder.addCrcle.setBackgroundResource(R.drawable.no_cricle_btn);
            holder.addCrcle.setText("已关注");
        }
        holder.addCrcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollowing first asks "是否取消关注" (cancel following?) in a dialog; the negative
                // button only dismisses it.
                if (cricleListResponse.getIsAttention().equals("1")) {
                    final ColorDialog dialog = new ColorDialog(context);
                    dialog.setColor("#8ECB54");
                    dialog.setAnimationEnable(true);
                    dialog.setTitle("提示");
                    dialog.setContentText("是否取消关注");
                    dialog.setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            // The dialog closes before the request is sent.
                            dialog.dismiss();
                            UtilsModel model = new UtilsModel();
                            Params params = new Params();
                            // typeId "0", the current user id and the circle id as keyId form the
                            // request; the follow branch sends the same three keys.
                            params.put("typeId", "0");
                            params.put("userId", AppApplication.getInstance().getUserId_2());
                            params.put("keyId", cricleListResponse.getId());
                            model.doPost("http://www.circle-app.example/hbsy/api/businessParty/cancelAttention", params, "reduceAttentions", null, context);
                            // Called right after doPost returns, not from a result callback.
                            MoreCricleActivity.show();
                        }
                    }).show();
                } else {
                    // Following needs a logged-in user; otherwise the tap does nothing.
                    if (AppApplication.getInstance().isLogin()) {

                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("typeId", "0");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", cricleListResponse.getId());
                        model.doPost("http://www.circle-app.example/hbsy/api/businessParty/addAttention", params, "addAttentions", null, context);
                        MoreCricleActivity.show();
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView cricleImg;
        TextView cricleName;
        TextView cricleContent;
        TextView cricleNum;
        Button addCrcle;
    }
}
