/*
 * Fills an adapter-backed list with circles, showing each circle's image, name, introduction and
 * member count with a follow button. Rows are recycled through a ViewHolder kept in the view's
 * tag. When the user is logged in, tapping the button posts a follow request for that circle and
 * then calls AddCricleActivity.show(); when the user is not logged in, the tap does nothing.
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
import com.bm.hb.olife.activity.AddCricleActivity;
import com.bm.hb.olife.bean.HotCircleEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

/**
 * 添加圈子adapter
 */
public class AddCricleAdapter extends BaseAdapter {
    private List<HotCircleEntity.DataBean.NoattentioncircleBean> cricleListResponses;

    private Context context;
    private LayoutInflater inflater;

    public AddCricleAdapter(Context context, List<HotCircleEntity.DataBean.NoattentioncircleBean> cricleListResponses) {
        inflater = LayoutInflater.from(context);
        this.cricleListResponses = cricleListResponses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cricleListResponses.size();
    }

    @Override
    public HotCircleEntity.DataBean.NoattentioncircleBean getItem(int position) {
        return cricleListResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HotCircleEntity.DataBean.NoattentioncircleBean cricleListResponse = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout params on the XML root are not
            // applied; the holder is stored in the tag for reuse.
            convertView = inflater.inflate(R.layout.cricle_add_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are looked up and filled only when the flag is "0"; for any other value the row
        // view is returned as inflated or as it was last filled.
        if (cricleListResponse.getIsAttention().equals("0")) {
            holder.cricleImg = (ImageView) convertView.findViewById(R.id.add_cricle_img);
            ImageUtils.initImg(context, cricleListResponse.getBusinessImage(), holder.cricleImg, 350, 350);
            holder.cricleName = (TextView) convertView.findViewById(R.id.add_cricle_name);
            holder.cricleContent = (TextView) convertView.findViewById(R.id.add_cricle_content);
            holder.cricleNum = (TextView) convertView.findViewById(R.id.add_cricle_num);
            holder.addCrcle = (Button) convertView.findViewById(R.id.add_cricle_btn);

            holder.cricleName.setText(cricleListResponse.getPartyName());
            holder.cricleContent.setText(cricleListResponse.getBPIntroduction());
            holder.cricleNum.setText(cricleListResponse.getMembersCount() + "");
            holder.addCrcle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Follow requests are sent only for a logged-in user.
                    if (AppApplication.getInstance().isLogin()) {
                        UtilsModel utilsModel = new UtilsModel();

                        Params params = new Params();

                        // The request fields are typeId "0", the current user id, and the circle
                        // id as keyId.
                        params.put("typeId", "0");
                        params.put("userId", AppApplication.getInstance().getUserId_2());
                        params.put("keyId", cricleListResponse.getId());

                        // The request is tagged "addAttention", and show() is called as soon as
                        // doPost returns.
                        utilsModel.doPost("http://www.shop-service.example/hbsy/api/businessParty/addAttention", params, "addAttention", null, context);

                        AddCricleActivity.show();

                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Cached row views, filled in by getView rather than by a constructor.
     */
    static class ViewHolder {
        ImageView cricleImg;
        TextView cricleName;
        TextView cricleContent;
        TextView cricleNum;
        Button addCrcle;
    }

}
