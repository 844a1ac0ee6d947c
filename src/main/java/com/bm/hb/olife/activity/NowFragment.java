/*
 * Shows a list of items for one id passed in the fragment arguments. It loads the first page from
 * the server when the view is built and keeps the list in step with support and collection
 * toggles. onCreate reads the id from the arguments. initView wires a RecyclerView to an adapter
 * over the sayDetails list and posts the request tagged with ACTION. Reponse receives replies as
 * EventMsg objects matched by their action string, edits sayDetails in place, then tells the
 * adapter to redraw.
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
import com.bm.hb.olife.adapter.NowAdapter;
import com.bm.hb.olife.base.BaseFragment;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.response.NowResponse;
import com.bm.hb.olife.response.NowResponseBase;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class NowFragment extends BaseFragment {

    /**
     * Action tag sent with the list request; Reponse compares each incoming event's action with it
     * to pick out this fragment's list reply.
     */
    private String ACTION = "get_now_fragment";
    private NowAdapter adapter;
    private RecyclerView id_stickynavlayout_innerscrollview;
    /**
     * Backing list handed to the adapter in initView; Reponse appends to it and edits its items,
     * then calls notifyDataSetChanged.
     */
    private List<NowResponse> sayDetails = new ArrayList<NowResponse>();
    /**
     * Id read from the MALLID argument in onCreate and sent as the id parameter of the list
     * request.
     */
    private String maillId;
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ACTION)) {
            if (msg.isSucess()) {
                NowResponseBase base = gson.fromJson(msg.getMsg(), NowResponseBase.class);
                // Code "0" marks success; any other code shows the server's message as a toast,
                // and a failed request shows the event's own message.
                if (base.getCode().equals("0")) {
                    if (base.getData() != null){
                        // Items are appended, not swapped in, so each successful reply with
                        // non-null data grows the list.
                        sayDetails.addAll(base.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getActivity(), base.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // The support and collection checks are separate if chains, so every event is compared
        // with all four toggle actions as well as ACTION. The event's location is used as an index
        // into sayDetails and must point at an existing item.
        if (msg.getAction().equals("now_support_change_yes")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    // On code "0" the item is marked as supported and its count goes up by one,
                    // e.g. 4 becomes 5. The "no" branch below sets the state to 0 and lowers the
                    // count, 5 back to 4.
                    sayDetails.get(msg.getLocation()).setStateSupport(1);
                    int supportNum = sayDetails.get(msg.getLocation()).getSupportNum();
                    supportNum = supportNum + 1;
                    sayDetails.get(msg.getLocation()).setSupportNum(supportNum);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else  if  (msg.getAction().equals("now_support_change_no")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    sayDetails.get(msg.getLocation()).setStateSupport(0);
                    int supportNum = sayDetails.get(msg.getLocation()).getSupportNum();
                    supportNum = supportNum - 1;
                    sayDetails.get(msg.getLocation()).setSupportNum(supportNum);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }


        if (msg.getAction().equals("now_collection_change_yes")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    // Collection toggles mirror the support ones but write stateAttention and
                    // collectionNum. The local variable named supportNum here holds the collection
                    // count.
                    sayDetails.get(msg.getLocation()).setStateAttention(1);
                    int supportNum = sayDetails.get(msg.getLocation()).getCollectionNum();
                    supportNum = supportNum + 1;
                    sayDetails.get(msg.getLocation()).setCollectionNum(supportNum);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else  if  (msg.getAction().equals("now_collection_change_no")) {
            if (msg.isSucess()) {
                BaseRequest request = gson.fromJson(msg.getMsg(), BaseRequest.class);
                if (request.getCode().equals("0")) {
                    sayDetails.get(msg.getLocation()).setStateAttention(0);
                    int supportNum = sayDetails.get(msg.getLocation()).getCollectionNum();
                    supportNum = supportNum - 1;
                    sayDetails.get(msg.getLocation()).setCollectionNum(supportNum);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), request.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_say, null);
        id_stickynavlayout_innerscrollview = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        id_stickynavlayout_innerscrollview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given sayDetails, so edits made in Reponse show up once
        // notifyDataSetChanged is called.
        adapter = new NowAdapter(getActivity(),sayDetails);
        id_stickynavlayout_innerscrollview.setAdapter(adapter);
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("id", maillId);
        // Only the first page of ten is requested; no other page is asked for in this class.
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        // userId is added only when logged in, so a guest's request carries no user id.
        if (AppApplication.getInstance().isLogin()){
            params.put("userId", AppApplication.getInstance().getUserId_2());
        }
        utilsModel.doPost("http://www.apphost.example/hbsy/api/otopic/onLiving",params,ACTION,null,getActivity());
        return view;
    }

    /**
     * Only MALLID is read back in this class. "" + value turns a null value or id into the text
     * "null", e.g. newInstance(a, null, null) stores "null" under both VALUE and MALLID.
     */
    public static NowFragment newInstance(String string, String value, String maillId) {
        NowFragment myFragment = new NowFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ACTVITY_VALUE", string);
        bundle.putString("VALUE", "" + value);
        bundle.putString("MALLID", "" + maillId);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // maillId must be set here before initView sends the request. getArguments() returns null
        // for an instance given no arguments, as newInstance does.
        maillId = getArguments().getString("MALLID");
    }
}
