/*
 * Shows a user's saved body-size profiles in RecyclerView rows and offers per-row actions.
 * onBindViewHolder turns the numeric chest, shoulder, abdomen, back and leg codes into labelled
 * Chinese text, and marks the default profile with a label and a checked radio button. It then
 * wires four actions: a row click forwarded to the registered OnItemClickListener, a radio click
 * that posts a set-default request, a delete button that posts a delete request after a
 * confirmation dialog, and an edit button that opens AddCustmizationSizeActivity with the size id.
 * Both posts go through UtilsModel.doPost with the Activity, and none of these actions modifies
 * dataBeans, so a row reflects a change only after the list is rebound.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.AddCustmizationSizeActivity;
import com.bm.hb.olife.bean.CustmizationSizeEntity;
import com.bm.hb.olife.utils.AlertDialog;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.List;

public class CustmizationSizeAdapter extends RecyclerView.Adapter<CustmizationSizeAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<CustmizationSizeEntity.DataBean> dataBeans;
    /**
     * Held as an Activity because it shows the confirmation dialog, starts the edit screen and is
     * handed to doPost.
     */
    private Activity mContext;

    public CustmizationSizeAdapter(Activity mContext, List<CustmizationSizeEntity.DataBean> dataBeans) {
        this.inflater = LayoutInflater.from(mContext);
        this.dataBeans = dataBeans;
        this.mContext = mContext;
    }

    @Override
    public CustmizationSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its RecyclerView layout params, while false leaves
        // attaching the view to the RecyclerView itself.
        return new CustmizationSizeAdapter.ViewHolder(inflater.inflate(R.layout.item_custmization_size, parent, false));
    }

    @Override
    public void onBindViewHolder(final CustmizationSizeAdapter.ViewHolder holder, final int position) {
        // Height, weight and waist are shown as a Chinese label followed by the raw value, with no
        // unit added.
        holder.custmization_size_name.setText(dataBeans.get(position).getUserName());
        holder.custmization_size_shen.setText("身高" + dataBeans.get(position).getUserHeight());
        holder.custmization_size_ti.setText("体重" + dataBeans.get(position).getUserWeight());
        holder.custmization_size_yao.setText("腰围" + dataBeans.get(position).getUserWaist());
        // Each of the five body-shape fields is a string that must parse as an integer, since
        // Integer.valueOf throws NumberFormatException on null or non-numeric text; a code outside
        // its listed cases sets no text. Chest codes: 0 muscular, 1 flat, 2 large.
        switch (Integer.valueOf(dataBeans.get(position).getUserChest())) {
            case 0:
                holder.custmization_size_xiong.setText("胸部：肌肉");
                break;
            case 1:
                holder.custmization_size_xiong.setText("胸部：平坦");
                break;
            case 2:
                holder.custmization_size_xiong.setText("胸部：肥大");
                break;
        }
        // Shoulder codes: 0 flat, 1 regular, 2 sloping.
        switch (Integer.valueOf(dataBeans.get(position).getUserShoulder())) {
            case 0:
                holder.custmization_size_jian.setText("肩型：平坦");
                break;
            case 1:
                holder.custmization_size_jian.setText("肩型：常规");
                break;
            case 2:
                holder.custmization_size_jian.setText("肩型：溜肩");
                break;
        }

        switch (Integer.valueOf(dataBeans.get(position).getUserAbdominal())) {
            //腹部：0：凹陷 1：平坦 2：微凸 3：中凸 4：重凸
            case 0:
                holder.custmization_size_fu.setText("腹部：凹陷");
                break;
            case 1:
                holder.custmization_size_fu.setText("腹部：平坦");
                break;
            case 2:
                holder.custmization_size_fu.setText("腹部：微凸");
                break;
            case 3:
                holder.custmization_size_fu.setText("腹部：中凸");
                break;
            case 4:
                holder.custmization_size_fu.setText("腹部：重凸  ");
                break;
        }
        switch (Integer.valueOf(dataBeans.get(position).getUserBack())) {
            //背部：0：挺背 1：直背 2：驼背
            case 0:
                holder.custmization_size_bei.setText("背部：挺背");
                break;
            case 1:
                holder.custmization_size_bei.setText("背部：直背");
                break;
            case 2:
                holder.custmization_size_bei.setText("背部：驼背");

                break;
        }
        switch (Integer.valueOf(dataBeans.get(position).getUserLeg())) {
            //大腿：0：粗壮 1：正常 2：纤细
            case 0:
                holder.custmization_size_tui.setText("大腿：粗壮");
                break;
            case 1:
                holder.custmization_size_tui.setText("大腿：正常");
                break;
            case 2:
                holder.custmization_size_tui.setText("大腿：纤细");
                break;
        }
        // Only the exact string "0" means not default; any other value, for example "1", shows the
        // default label and checks the radio button. Both branches set both views so a recycled
        // holder never keeps the previous row's state, and getIsDefault must not be null.
        if (dataBeans.get(position).getIsDefault().equals("0")) {
            holder.custmization_size_is.setVisibility(View.GONE);
            holder.custmization_size_rad.setChecked(false);
        } else {
            holder.custmization_size_is.setVisibility(View.VISIBLE);
            holder.custmization_size_rad.setChecked(true);

        }

        // The callback field is read at click time, so it must be set through setOnClickListener
        // before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, not a lookup at click
                // time.
                OnItemClickListener.onItemClick(position);
            }
        });

        // Only sends the set-default request with the current user id and this row's size id.
        // Other rows' radio buttons keep their checked state until the list is rebound.
        holder.custmization_size_rad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("userId", AppApplication.getInstance().getUserId_2());
                params.put("sizeId", dataBeans.get(position).getSizeId());
                utilsModel.doPost("http://www.shop.example/hbsy/api/custom/setDefalutSize", params, "setDefalutSize", null, mContext);
            }
        });

        holder.custmization_size_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the dialog's positive button; the negative
                // button's listener does nothing itself.
                new AlertDialog(mContext).builder().setTitle("删除").setMsg("您确定删除该尺寸吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilsModel utilsModel = new UtilsModel();
                                Params params = new Params();
                                params.put("userId", AppApplication.getInstance().getUserId_2());
                                // Uses the position captured at bind time, so if the list changes
                                // while the dialog is open, this reads whatever entry is now at
                                // that index.
                                params.put("sizeId", dataBeans.get(position).getSizeId());
                                utilsModel.doPost("http://www.shop.example/hbsy/api/custom/deleteSize", params, "deleteSize", null, mContext);

                            }
                        }).setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        holder.custmization_size_compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives only sizeId and is started with startActivity, so no
                // result comes back to this adapter.
                Intent intent = new Intent(mContext, AddCustmizationSizeActivity.class);
                intent.putExtra("sizeId", dataBeans.get(position).getSizeId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Single row-click callback, a package-visible field named after its own type.
     */
    OnItemClickListener OnItemClickListener;

    /**
     * Despite its name, this registers the row-item callback rather than a View listener; calling
     * it again replaces the previous callback.
     */
    public void setOnClickListener(OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter; every child view
     * is looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView custmization_size_name;
        TextView custmization_size_is;
        TextView custmization_size_shen;
        TextView custmization_size_ti;
        TextView custmization_size_yao;
        TextView custmization_size_xiong;
        TextView custmization_size_jian;
        TextView custmization_size_fu;
        TextView custmization_size_bei;
        TextView custmization_size_tui;
        RadioButton custmization_size_rad;
        TextView custmization_size_delete;
        TextView custmization_size_compile;

        public ViewHolder(View itemView) {
            super(itemView);
            custmization_size_name = (TextView) itemView.findViewById(R.id.custmization_size_name);
            custmization_size_is = (TextView) itemView.findViewById(R.id.custmization_size_is);
            custmization_size_shen = (TextView) itemView.findViewById(R.id.custmization_size_shen);
            custmization_size_ti = (TextView) itemView.findViewById(R.id.custmization_size_ti);
            custmization_size_yao = (TextView) itemView.findViewById(R.id.custmization_size_yao);
            custmization_size_xiong = (TextView) itemView.findViewById(R.id.custmization_size_xiong);
            custmization_size_jian = (TextView) itemView.findViewById(R.id.custmization_size_jian);
            custmization_size_fu = (TextView) itemView.findViewById(R.id.custmization_size_fu);
            custmization_size_bei = (TextView) itemView.findViewById(R.id.custmization_size_bei);
            custmization_size_tui = (TextView) itemView.findViewById(R.id.custmization_size_tui);
            custmization_size_rad = (RadioButton) itemView.findViewById(R.id.custmization_size_rad);
            custmization_size_delete = (TextView) itemView.findViewById(R.id.custmization_size_delete);
            custmization_size_compile = (TextView) itemView.findViewById(R.id.custmization_size_compile);

        }
    }


    /**
     * Receives the position captured when the tapped row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
