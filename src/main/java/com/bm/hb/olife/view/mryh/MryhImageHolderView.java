/*
 * Fills one page of a goods banner. createView inflates the layout and keeps its child views in
 * fields, which UpdateUI later writes into. UpdateUI takes either of two bean types and treats
 * them the same way: it shows a position counter, image, name, price and struck-through old price,
 * and wires the button to open ActivityShow with the entry's web URL. Data of any other type
 * changes nothing.
 */
package com.bm.hb.olife.view.mryh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.EverySalEactiveEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.RoundedImagesView;
import com.bm.hb.olife.webview.ActivityShow;

public class MryhImageHolderView implements Holder<Object> {

    private TextView text3;
    private RoundedImagesView img;
    private TextView name;
    private TextView text2;
    private TextView go;
    private TextView postion;


    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.mryh_img_holder, null);
        postion = view.findViewById(R.id.postion);
        img = view.findViewById(R.id.img);
        name = view.findViewById(R.id.name);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        go = view.findViewById(R.id.go);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, final int position, Object data) {
        if (data instanceof EverySalEactiveEntity.DataBeanX){
            final EverySalEactiveEntity.DataBeanX entity= (EverySalEactiveEntity.DataBeanX) data;
            // position is zero-based, so the counter adds one: position 0 with a number of 5 shows
            // "1/5".
            postion.setText((position+1)+"/"+entity.getNumber());
            ImageUtils.initImg(context, entity.getMainUrl(), img);
            name.setText(entity.getGoodsName());
            text2.setText(entity.getGoodPrice());
            text3.setText(entity.getOldPrice());
            // setFlags adds strike-through to the paint flags already set on this text.
            text3.getPaint().setFlags(text3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A new listener replaces the previous one on every bind, so the button always opens
            // the URL of the entry bound last.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context, ActivityShow.class);
                    // The web URL is passed under the key "URL" to the started activity.
                    intent.putExtra("URL",entity.getWebUrl());
                    context.startActivity(intent);
                }
            });
        }else if (data instanceof EverySalEactiveEntity.DatacBean.DataBean){
            // The second bean type goes through the same steps as the first, reading the same
            // fields from its own getters.
            final EverySalEactiveEntity.DatacBean.DataBean bean= (EverySalEactiveEntity.DatacBean.DataBean) data;
            postion.setText((position+1)+"/"+bean.getNumber());
            ImageUtils.initImg(context, bean.getMainUrl(), img);
            name.setText(bean.getGoodsName());
            text2.setText(bean.getGoodPrice());
            text3.setText(bean.getOldPrice());
            text3.getPaint().setFlags(text3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(context, ActivityShow.class);
                    intent.putExtra("URL",bean.getWebUrl());
                    context.startActivity(intent);
                }
            });
        }

    }

}
