/*
 * Loads one shop's products. onCreate reads the shop id from the SHOPID argument and posts it as
 * id under the COMMODITY action, and initView inflates a layout holding a GridView. Reponse
 * receives replies for that action but takes no action on them.
 */
package com.bm.hb.olife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

public class CommodityFragment extends BaseFragment {
    private GridView commodity_grid_view;
    private String COMMODITY = "commodity_fragment";
    private String shopId;

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(COMMODITY)){

        }
    }
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.collection_activity_fragment, null);
        commodity_grid_view = (GridView) view.findViewById(R.id.commodity_grid_view);
        return view;
    }

    /**
     * id and shopId are stored with a "" + prefix, so a null shopId arrives in onCreate as the
     * string "null" rather than null.
     */
    public static CommodityFragment newInstance(String value, String id,String shopId) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putString("ACTVITY_VALUE", value);
        args.putString("VALUE", "" + id);
        args.putString("SHOPID", "" + shopId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the arguments first, so the fragment must be created through newInstance; the
        // request is sent before super.onCreate runs.
        shopId = getArguments().getString("SHOPID");
        getMessage();
        super.onCreate(savedInstanceState);

    }

    public void getMessage(){
        UtilsModel um = new UtilsModel();
        Params param = new Params();
        param.put("id",shopId);
        um.doPost("http://www.app-server.example/hbsy/api/oshopFind/products",param,COMMODITY,null,getActivity());

    }
}
