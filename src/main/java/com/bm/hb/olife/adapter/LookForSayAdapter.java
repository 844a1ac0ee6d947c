/*
 * Backs a ListView of posted comments; each row shows the commenter's name, time, avatar and
 * content, with a coloured reply target in front when the entry is a reply. getView inflates a
 * fresh row on every call and does not reuse convertView. Tapping a row's comment area passes the
 * member name and comment id to the SubClickListener registered through setsubClickListener. A tap
 * does nothing when the entry has no creator, and shows a toast when the current user wrote it.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.LookForSayEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;

import java.util.List;

/**
 * @ClassName：LookForSayAdapter
 * @Description：查看发表Adapter
 */

public class LookForSayAdapter extends BaseAdapter {

	//列表视图显示
    private LayoutInflater mInflater; 
    //显示的数据
    private List<LookForSayEntity.DataBean> myData;
	//列表上下文
	private Context context;
	 //接口回调监听
    private SubClickListener subClickListener; 
	
    /**
     * 
     * @param context 上下文. 
     * @param myData  数据.
     */
    public LookForSayAdapter(Context context,List<LookForSayEntity.DataBean> myData) {
        mInflater= LayoutInflater.from(context);
        this.myData = myData;
        this.context =context;
    }
    @Override
    public int getCount() {
    	return myData.size();
    }
    
    /**
     * Returns the position itself, boxed, rather than a data entry; getItemId reports 0 for every
     * row.
     */
    @Override
    public Object getItem(int position) {
    	
    	return position;
    }	

    @Override
    public long getItemId(int postion) {
    	return 0;
    }
	
    @Override
    public int getItemViewType(int position) {
		//返回position，区分不同的Type
    	return position; 
    }
	
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
     // Inflating with a null parent builds a new row on each call and ignores the root's layout
     // params from a parent, so every view lookup below runs again for every row shown.
     View item = mInflater.inflate(R.layout.item_look_say, null);
	 //声明viewHolder对象
     final ViewHolder holder=new ViewHolder();;
     //子view
     holder.commentImg = (ImageView) item.findViewById(R.id.comment_item_photo); 
     holder.commentReName = (TextView) item.findViewById(R.id.comment_item_name);
     holder.commentReTime = (TextView) item.findViewById(R.id.comment_item_time);
     holder.item_look_say_contents = (TextView) item.findViewById(R.id.item_look_say_contents); 
	 holder.comment_item_lin = (LinearLayout) item.findViewById(R.id.comment_item_lin);
	 holder.comment_items = (LinearLayout) item.findViewById(R.id.comment_items);
     
	 
     holder.commentReName.setText(myData.get(position).getMember_name()); 
     holder.commentReTime.setText(myData.get(position).getCreate_date());

    ImageUtils.initImgTrans(context,myData.get(position).getPicpath(),holder.commentImg);
     
     // Rows after the first make comment_items visible; row 0 keeps whatever visibility the layout
     // declares.
     if( position  != 0){
    	 holder.comment_items.setVisibility(View.VISIBLE);
     }
     
     // Null or empty content sets no text, which leaves the layout's default in the content view.
     if((myData.get(position).getContent() == null || "".equals(myData.get(position).getContent()))){
     }
     else{
    	 //回复某人
    	 if(myData.get(position).getAction().equals("1") && myData.get(position).getRepliesName() != null && !"".equals(myData.get(position).getRepliesName()) ){
    		 // The replied-to name is coloured and placed before the content. This happens only
    		 // when action is "1" and repliesName is neither null nor empty.
    		 holder.item_look_say_contents.setText(Html.fromHtml("回复<font color=\"#0565d6\">" + myData.get(position).getRepliesName().replace(" ", " ") + "</font>:" + myData.get(position).getContent()));
    	 }
    	 else {
        	 // Plain content is used when action is not "1" or no reply target name is present.
        	 holder.item_look_say_contents.setText(myData.get(position).getContent());
    	 }
     }
    
    //回复事件
    
     holder.comment_item_lin.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Taps on entries without a creator id are ignored.
			if((myData.get(position).getCreator() == null) || "".equals(myData.get(position).getCreator())){
				return;
			}
			//如果是自己
			if(AppApplication.getInstance().getUserId_2().equals(myData.get(position).getCreator())){
				// The current user's id matched the creator, so a toast is shown instead of
				// starting a reply to one's own comment.
				ToastUtil.show(context, "不能自己回复自己哦", 1);
				return;
			}
			else{
				// subClickListener must be set before any tap reaches this line; it receives the
				// tapped entry's member name and comment id.
				subClickListener.OntopicClickListener(myData.get(position).getMember_name(), myData.get(position).getComment_id()); 
			}
		}
	});
		return item;
	}
    
    
    
	 /*
     * 添加监听
     */
    public void setsubClickListener(SubClickListener listener){
        // Holds a single listener, so a later call replaces the earlier one.
        this.subClickListener = listener;
    }
    
    /**
     * 子控件引用
     *
     */
    static class ViewHolder{
    	ImageView commentImg;
    	TextView commentReName;
    	TextView commentReTime; 
    	TextView item_look_say_contents;
    	LinearLayout comment_item_lin,comment_items;
    }
    
	/**
	 * interface 子类布局点击事件
	 *
	 */
	public interface  SubClickListener{
		/**
		 * Receives the tapped entry's member name first and its comment id second.
		 */
		void OntopicClickListener(String str,String comment);
	}

}
