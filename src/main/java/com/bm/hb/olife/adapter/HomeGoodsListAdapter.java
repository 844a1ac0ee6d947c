/*
 * Binds home-page goods entries to item_week_fashion cards in a RecyclerView. Each bind fills in
 * the present price, the name and a struck-through original price. It sets the cover height from
 * the constructor's width times the entry's image ratio, then loads the cover through ImageUtils.
 * Tapping a card opens ActivityShow with a detail URL chosen by goodsType when the user is logged
 * in, and LoginActivity when not. When a holder is recycled, its Glide request is cleared before
 * the holder is reused for another entry.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.bean.HomeGoodsListEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.view.RoundedImagesView;
import com.bm.hb.olife.webview.ActivityShow;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The list is stored as given, not copied, so getItemCount and every bind read whatever the
 * caller's list holds at that moment; width is the cover width that every image height is derived
 * from.
 */
public class HomeGoodsListAdapter  extends RecyclerView.Adapter<HomeGoodsListAdapter.BaseViewHolder> {
	  private int width;
	  //用来标识RecyclerView是否处于滑动状态 true为正在滑动 false为停止滑动
	  protected boolean isScrolling=false;
	  //列表上下文
	  private Context context;
	  //列表视图显示
	  private LayoutInflater mInflater;
	  //显示的数据
	  private List<HomeGoodsListEntity.DataBean> myData;
	 /**
	  * 
	  * @param context 上下文
	  * @param myData  数据
	  * @param width   宽度
	  */
	  public HomeGoodsListAdapter(Context context,List<HomeGoodsListEntity.DataBean> myData, int width) {
	      mInflater= LayoutInflater.from(context);
	      this.myData = myData;
	      this.context =context;
	      this.width = width;
	  }
	
	 @NonNull
	 @Override
	 public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	     View view=mInflater.inflate(R.layout.item_week_fashion, parent, false);
	     return new BaseViewHolder(view);
	 }
	
	 @Override
	 public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
		     holder.week_fashion_red_price.setText("¥"+myData.get(position).getPresentPrice());
		     holder.week_fashion_name.setText(""+myData.get(position).getGoodsName());
		     holder.week_fashion_price.setText("¥"+myData.get(position).getOriginalPrice());
		     // OR-ing in the strike-through flag keeps the view's other paint flags, and it
		     // changes nothing when a recycled view already has the flag.
		     holder.week_fashion_price.setPaintFlags(holder.week_fashion_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		     // The label text is still set, but the view is hidden on every bind, so labelName is
		     // never visible on this card.
		     holder.week_fashion_red_type.setVisibility(View.GONE);
		     holder.week_fashion_red_type.setText(myData.get(position).getLabelName());
		     ViewGroup.LayoutParams layoutParams = holder.week_fashion_img.getLayoutParams();
		     // Height is width scaled by imageRatio: with width 300 and ratio 1.5 the image is 450
		     // tall, and the int cast truncates, so ratio 1.333 gives 399; a ratio of exactly 1
		     // takes the else branch and gives a 300 square.
		     if (myData.get(position).getImageRatio()!= 1) {
		    	 double doublevalue = width * myData.get(position).getImageRatio();
		    	 layoutParams.height = (int) doublevalue;//设置当前控件布局的高度
			}else{
				 layoutParams.height = width;//设置当前控件布局的高度
			}
		     // Assigning the params back is what applies the new height to this possibly recycled
		     // view.
		     holder.week_fashion_img .setLayoutParams(layoutParams);
		     
		     ImageUtils.initSkImg(context, myData.get(position).getGoodsCover(), holder.week_fashion_img);
		     
		    //商品详情
		     holder.item_week_fashion.setOnClickListener(new View.OnClickListener() {
		    	 @Override
		    	 public void onClick(View v) {
		    		  // position is final and captured here, so the click uses the index from the
		    		  // bind that installed this listener.
		    		  Intent intent = new Intent();
		    	      intent.setClass(context, ActivityShow.class);
		    	      // Logged-in users get a detail page: goodsType "0", "1" and "2" each select
		    	      // a different endpoint with goodsId and the user id appended as query
		    	      // parameters, and any other type starts nothing.
		    	      if(AppApplication.isLogin()){
		    	    	  //商品详情，服务详情，幸福详情 
		    	    	  if(myData.get(position).getGoodsType().equals("0")){
		    	    		  String newUrl ="http://www.shop.example/hbsy/api/oLife/oAppointment/newGoGoodsDetail?id="+ myData.get(position).getGoodsId() +"&userId="+AppApplication.getInstance().getUserId_2();
		    	    		  intent.putExtra("URL", newUrl);
		    	    		  context.startActivity(intent);
		    	    	  }else if(myData.get(position).getGoodsType().equals("1")){
		    	    		  String newUrl ="http://www.shop.example/hbsy/api/foods/newShowFoodsDetail?foodsId="+myData.get(position).getGoodsId() +"&userId="+ AppApplication.getInstance().getUserId_2();
		    	    		  intent.putExtra("URL", newUrl);
		    	    		  context.startActivity(intent);
		    	    	  }else if(myData.get(position).getGoodsType().equals("2")){
		    	    		  String newUrl ="http://www.shop.example/hbsy/api/phappy/newShowPhappyDetail?p_happy_id="+myData.get(position).getGoodsId() +"&userId="+ AppApplication.getInstance().getUserId_2();
		    	    		  intent.putExtra("URL", newUrl);
		    	    		  context.startActivity(intent);
		    	    	  }
		    	      }else{
		    	    	  // Without a login, only the login screen is started; this code does not
		    	    	  // open the detail afterwards.
		    	    	  context.startActivity(new Intent(context, LoginActivity.class));
		    	      }
		    	 }
		    	 });
	 }
	
	 @Override
	 public int getItemCount() {
	     return myData.size();
	 }
	 
	 @Override
	 public void onViewRecycled(@NonNull BaseViewHolder holder) {
	     super.onViewRecycled(holder);
	     final RoundedImagesView iv = holder.week_fashion_img;
	     if (iv != null) {
	    	// 在这里进行防护，如果View被回收了，你取消加载，防止bitmap的显示混乱
	         Glide.with(context).clear(iv);
	     }
	 }
	 
	 
	 /**
	  * Finds the card's child views once per inflated item, so binds avoid repeated lookups; any
	  * id missing from item_week_fashion leaves its field null.
	  */
	 public class BaseViewHolder extends RecyclerView.ViewHolder
	 { 
		 public TextView          week_fashion_price;
		 public TextView          week_fashion_red_price;
		 public TextView          week_fashion_name;
		 public RoundedImagesView week_fashion_img;
		 public TextView          week_fashion_red_type;
		 LinearLayout item_week_fashion;
		 public BaseViewHolder(View itemView)
		 {
			 super(itemView);
			 week_fashion_price=(TextView) itemView.findViewById(R.id.week_fashion_price);
			 week_fashion_red_price=(TextView) itemView.findViewById(R.id.week_fashion_red_price);
			 week_fashion_name=(TextView) itemView.findViewById(R.id.week_fashion_name);
			 week_fashion_img=(RoundedImagesView) itemView.findViewById(R.id.week_fashion_img);
			 week_fashion_red_type=(TextView) itemView.findViewById(R.id.week_fashion_red_type);
			 item_week_fashion=(LinearLayout) itemView.findViewById(R.id.item_week_fashion);
		 }
	 }
	
	/**
	* 设置滑动状态
	* @param scrolling
	*/
	public void setScrolling(boolean scrolling) {
	     isScrolling=scrolling;
	}
}
