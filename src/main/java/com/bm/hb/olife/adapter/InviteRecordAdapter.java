/*
 * Lists invited users, showing each one's mobile number and avatar in an invite_reocrd_item row.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.response.InviteRecordResopnse;
import com.bm.hb.olife.utils.ImageUtils;

import java.util.List;

/**
 * Binds entries from the list passed to the constructor, which is kept as given; note the argument
 * order is data first, then context.
 */
public class InviteRecordAdapter extends RecyclerView.Adapter<InviteRecordAdapter.ViewHolderForConpou> {
    private List<InviteRecordResopnse.DataBean.OPUserListBean> data;
    private Context context;
    private LayoutInflater inflater;

    public InviteRecordAdapter(List<InviteRecordResopnse.DataBean.OPUserListBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public ViewHolderForConpou onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderForConpou(inflater.inflate(R.layout.invite_reocrd_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolderForConpou conpou, int position) {
        InviteRecordResopnse.DataBean.OPUserListBean opUserListBean = data.get(position);
        conpou.invite_record_tel.setText(opUserListBean.getMobel());
        // The text and the image are both set on every bind, so a recycled row fully replaces the
        // previous user's number and avatar.
        ImageUtils.initImg(context,opUserListBean.getHeadimgurl(),conpou.invite_record_iv);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the constructor looks up the phone text
     * view and the avatar image view in the inflated row.
     */
    static class ViewHolderForConpou extends RecyclerView.ViewHolder {
        private TextView invite_record_tel;
        private TextView invite_record_money;
        private ImageView invite_record_iv;

        public ViewHolderForConpou(View view) {
            super(view);
            invite_record_tel=view.findViewById(R.id.invite_record_tel);
            invite_record_iv=view.findViewById(R.id.invite_record_iv);
        }
    }
}
