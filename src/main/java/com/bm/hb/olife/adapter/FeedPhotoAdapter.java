/*
 * Supplies square photo cells to an AdapterView from the FeedPhotoModel list held by
 * BaseWeiBoAdapter. Each cell shows the model's local drawable resource at a side length fixed
 * when the adapter is built.
 */
package com.bm.hb.olife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.FeedPhotoModel;
import com.bm.hb.olife.viewholder.ViewHolder;

import java.util.List;

public class FeedPhotoAdapter extends BaseWeiBoAdapter<FeedPhotoModel> {

	/**
	 * Used for both width and height of every photo, so each cell is square; 200 gives a 200×200
	 * image.
	 */
	private int mColumnWidth;
	private LayoutInflater mInflater;

	public FeedPhotoAdapter(Activity activity, List<FeedPhotoModel> data,
							int colum_width) {
		super(activity, data);
		mColumnWidth = colum_width;
		mInflater = activity.getLayoutInflater();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedPhotoModel mModel = getDatas().get(position);


		// A row is inflated only when no recycled view is offered. With a null parent, the root's
		// XML layout params are not applied.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_feed_photo, null);
		}


		ImageView imagePhoto = ViewHolder.get(convertView, R.id.iv_photo);
		ViewGroup.LayoutParams params = imagePhoto.getLayoutParams();
		params.width = params.height = mColumnWidth;
		imagePhoto.setLayoutParams(params);
		// Shows a bundled drawable by resource id, so no loading happens here.
		imagePhoto.setImageResource(mModel.getLocalRes());

		return convertView;
	}


}
