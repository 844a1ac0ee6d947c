/*
 * RecyclerView version of the search-term grid, showing SearchBean values from a list and FinalDb
 * that the caller supplies. Tapping a term saves it to that database if no row with the same value
 * exists. It then opens the search results page and finishes the search activity. Unlike
 * SearchGridAdapter, it does not ask the activity to refresh after saving.
 */
package com.bm.hb.olife.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.bean.SearchBean;
import com.bm.hb.olife.webview.SearchShow;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class SearchGridsAdpter extends RecyclerView.Adapter<SearchGridsAdpter.ViewHolder> {
    private LayoutInflater inflater;
    private SearchActivity context;
    private List<SearchBean> beanList;
    private FinalDb db;

    public SearchGridsAdpter(SearchActivity context, List<SearchBean> data,FinalDb db) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        beanList = data;
        this.db = db;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the parent's layout params apply and
        // the RecyclerView adds the cell itself.
        return new ViewHolder(inflater.inflate(R.layout.search_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.search_grid_item_tv.setText(beanList.get(position).getValue());
        holder.search_grid_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyStr = beanList.get(position).getValue();
                // double embedded quotes so the stored term stays a single SQL string literal
                String escapedKey = keyStr == null ? null : keyStr.replace("\"", "\"\"");
                // The escaped key is used only in this query, and the bean saved below keeps the
                // original value. So a term a"b is looked up as "a""b" but stored as a"b.
                List<SearchBean> data = db.findAllByWhere(SearchBean.class, "value = \""+escapedKey+"\"");
                if(data.size() == 0){
                    SearchBean bean = new SearchBean();
                    bean.setValue(beanList.get(position).getValue());
                    db.save(bean);
                }
                startActivity(beanList.get(position).getValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView search_grid_item_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_grid_item_tv = (TextView) itemView.findViewById(R.id.search_grid_item_tv);
        }
    }

    /**
     * As in SearchGridAdapter, the term goes into the key query parameter and into searchName. The
     * search activity finishes once the results page starts.
     */
    public void startActivity(String url) {
        Intent intent = new Intent();
        intent.setClass(context, SearchShow.class);
        intent.putExtra("NAME", "搜索");
        intent.putExtra("URL", "http://www.shop-portal.example/hbsy/view/search/?key=" + url + "&userId="+AppApplication.getInstance().getUserId_2()+ "&#");
        intent.putExtra("searchName", url);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
