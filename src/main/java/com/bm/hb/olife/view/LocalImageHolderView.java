package com.bm.hb.olife.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.hb.olife.response.MyData;
import com.bm.hb.olife.utils.ImageUtils;

/**
 * Banner page showing one picture: the data is its URL, or a home-page layout block whose picture
 * gets the block's rounded corners (angle, in dp).
 */
public class LocalImageHolderView implements Holder<Object> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        if (data instanceof String) {
            ImageUtils.initImg(context, (String) data, imageView);
        } else if (data instanceof MyData.LayoutsBean) {
            MyData.LayoutsBean block = (MyData.LayoutsBean) data;
            ImageUtils.initImgi(context, block.getImgUrl(), imageView, block.getAngle());
        }
    }
}
