/*
 * Shows a community's posts in a RecyclerView and keeps each post's like and collection counts in
 * step with server replies. newInstance packs the community id into the arguments, onCreate reads
 * it into millId, and initView builds the list and posts the first page request (page 1, 10 rows).
 * Replies come back through Reponse, keyed by action string. The list action appends rows, and the
 * four support/collection actions flip one row's state and count at the index carried by the
 * message. The adapter and this fragment share one list instance, so every change is made in place
 * and followed by notifyDataSetChanged.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.SayAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.SayDetail;
import com.bm.hb.olife.response.SayResponse;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class SayFragment extends BaseFragment{
    private RecyclerView lvTest;
    /**
     * Action tag passed to doPost and matched in Reponse to pick out the list reply.
     */
    private String SAY_MESSAGE = "get_say_message";
    private String millId;//社区Id
    /**
     * The same instance is handed to SayAdapter, so rows are only added or edited in place, never
     * swapped by reassigning the field.
     */
    private List<SayDetail> list = new ArrayList<>();
    private SayAdapter say;
    @Override
    public void Reponse(EventMsg msg) {
        // Rows are appended, not replaced; a reply with null data or a null list leaves the view
        // unchanged.
        if (msg.getAction().equals(SAY_MESSAGE)) {
            if (msg.isSucess()) {
                SayResponse response = gson.fromJson(msg.getMsg(), SayResponse.class);
                if (response.getCode().equals("0")) {
                    if(response.getData()!=null && response.getData().getList()!=null) {
                        list.addAll(response.getData().getList());
                        say.notifyDataSetChanged();

                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(),msg.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
        // Support replies change the row at msg.getLocation(), which must be a valid index into
        // list. On code "0" a _yes sets stateSupport to 1 and raises supportNum by one (5 becomes
        // 6), and a _no sets it to 0 and lowers the count by one.
        if (msg.getAction().equals("say_support_change_yes")) {
            if (msg.isSucess()) {
                BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (response.getCode().equals("0")) {
                    list.get(msg.getLocation()).setStateSupport(1);
                    list.get(msg.getLocation()).setSupportNum(list.get(msg.getLocation()).getSupportNum()+1);
                    say.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.getAction().equals("say_support_change_no")) {
            if (msg.isSucess()) {
                BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (response.getCode().equals("0")) {
                    list.get(msg.getLocation()).setStateSupport(0);
                    list.get(msg.getLocation()).setSupportNum(list.get(msg.getLocation()).getSupportNum()-1);
                    say.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(),msg.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
        // Collections follow the same pattern: stateAttention and collectionNum move together, up
        // by one on _yes and down by one on _no.
        if (msg.getAction().equals("say_collection_change_yes")) {
            if (msg.isSucess()) {
                BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (response.getCode().equals("0")) {
                    list.get(msg.getLocation()).setStateAttention(1);
                    list.get(msg.getLocation()).setCollectionNum(list.get(msg.getLocation()).getCollectionNum()+1);
                    say.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.getAction().equals("say_collection_change_no")) {
            if (msg.isSucess()) {
                BaseRequest response = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (response.getCode().equals("0")) {
                    list.get(msg.getLocation()).setStateAttention(0);
                    list.get(msg.getLocation()).setCollectionNum(list.get(msg.getLocation()).getCollectionNum()-1);
                    say.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(),msg.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static SayFragment newInstance(String activityValue, String value,String mallId) {
        SayFragment fragment = new SayFragment();
        Bundle args = new Bundle();
        args.putString("ACTVITY_VALUE", activityValue);
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // storing null.
        args.putString("VALUE", value + "");
        args.putString("MALLID", mallId + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // millId has to be set before initView, which sends it as the id parameter of the list
        // request.
        millId = getArguments().getString("MALLID");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null root, so the layout's root layout params are not resolved against
        // container.
        View view= inflater.inflate(R.layout.activity_say,null);
        lvTest = (RecyclerView)view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        //设置线性效果方式
        lvTest.setLayoutManager(new LinearLayoutManager(getActivity()));
        say=new SayAdapter(getActivity(),list);
        lvTest.setAdapter(say);
        UtilsModel model = new UtilsModel();
        Params para = new Params();
        para.put("id", millId);
        para.put("pageIndex","1");
        para.put("pageSize","10");
        // userId is only added for a logged-in user; otherwise the request carries just the id and
        // paging fields.
        if (AppApplication.getInstance().isLogin()) {
            para.put("userId", AppApplication.getInstance().getUserId_2());
        }
        String url = "http://www.app-server.example/hbsy/api/otopic/topicTest";
        model.doPost(url, para, SAY_MESSAGE, null,getActivity());
        return view;
    }
}
