/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or choose a
 * default address, then hands one address back to the caller as JSON. Every server call goes
 * through UtilsModel.doPost with an action tag, and Reponse routes each result by that tag into
 * the shared data list, which the inner adapter renders directly. Changing the default or
 * returning from the add or edit screen reloads the whole list from the server, while a delete
 * removes the row locally. Leaving through the left button or the back key returns the default
 * address under result 10012; tapping a row when opened with where="order" returns that row under
 * 10011.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AddressBean;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.login.LoginBackBean;
import com.bm.hb.olife.response.AddressResponse;
import com.bm.hb.olife.response.BaseRequest;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.ProgressDialog;
import com.bm.hb.olife.viewholder.ViewHolder;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * The activity is the click listener only for the right header button; the list rows and the left
 * button get their own anonymous listeners.
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These three strings are the action tags passed to doPost and compared in Reponse to tell the
     * load, delete and set-default results apart.
     */
    private String DEFAULTADDRESS = "DEFAULTADDRESS";
    private String DELETEADDRESS = "DELETEADDRESS";
    private String LOADADDRESS = "LOADADDRESS";

    /**
     * Used as the request code for both the add and the edit screen, so onActivityResult reloads
     * after either one finishes with RESULT_OK.
     */
    private static final int ACTION_MODIFY_ADDRESS = 5;
    /**
     * These row views are activity fields that getView overwrites for every row it binds, so
     * between calls they only refer to the most recently bound row.
     */
    private TextView txt_name, txt_phone, txt_address, txt_bianji, txt_del;
    private TextView mRight_button;
    private Button bt_leftButton;
    private ListView mAddress_listview;
    private ProgressDialog mProgressDialog;
    private RelativeLayout address_none;
    private TextView mTv_text;
    private FinalDb db;
    private List<com.bm.hb.olife.bean.login.LoginBackBean> mBeans;
    private LoginBackBean bean;
    private AddressResponse loadadd;
    private AddressAdapter mAddressAdapter;
    private CheckBox Cheakbox;

    /**
     * The adapter is given this same list instance, so the clear, addAll and remove calls in
     * Reponse must be followed by notifyDataSetChanged to refresh the ListView.
     */
    private List<AddressBean> data = new ArrayList<>();
    /**
     * adapter中的某个item是否处于选中状态
     */
    int selectedIndex = -1;

    @Override
    public void initView(Bundle savedInstanceState) {

        // The first stored login record is taken, so at least one LoginBackBean must already be
        // saved in FinalDb or get(0) throws.
        db = FinalDb.create(this);
        mBeans = db.findAll(LoginBackBean.class);
        bean = mBeans.get(0);
        mRight_button = (TextView) findViewById(R.id.bt_rightButton);
        bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
        mTv_text = (TextView) findViewById(R.id.head_title_tv);
        mAddress_listview = (ListView) findViewById(R.id.address_listview);
        mAddressAdapter = new AddressAdapter(this, data);
        mAddress_listview.setAdapter(mAddressAdapter);
        mTv_text.setText("收货地址");
        mRight_button.setVisibility(View.VISIBLE);
        mRight_button.setOnClickListener(this);
        bt_leftButton.setVisibility(View.VISIBLE);
        address_none = (RelativeLayout) findViewById(R.id.address_none);

        // The first load starts here; the list and the empty-state view are filled in later, in
        // the LOADADDRESS branch of Reponse.
        upDateloadadd();

        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop keeps the last entry whose default flag is "1", and an empty
                // AddressBean is serialized if none matches; every entry's default flag must be
                // non-null for equals to work.
                AddressBean addressBean = new AddressBean();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDefaultAddress().equals("1")) {
                        addressBean = data.get(i);
                    }
                }

                Intent intent = new Intent();

                intent.putExtra("addressList", gson.toJson(addressBean));

                // 10012 marks a return through the left button or back key, unlike 10011, which a
                // row tap sends in order mode.
                setResult(10012, intent);
                finish();
            }
        });

    }

    /**
     * The back key repeats the left button's behaviour: it returns the default address as JSON and
     * finishes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回键
            AddressBean addressBean = new AddressBean();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getDefaultAddress().equals("1")) {
                    addressBean = data.get(i);
                }
            }

            Intent intent = new Intent();

            intent.putExtra("addressList", gson.toJson(addressBean));

            setResult(10012, intent);
            finish();


        }
        // The super call still runs after finish, for back and for every other key.
        return super.onKeyDown(keyCode, event);
    }

    public void setSelectedIndex(int selectedIndex) {

        this.selectedIndex = selectedIndex;

    }

    /**
     * Only the user id is sent; the reply arrives in Reponse under LOADADDRESS and replaces the
     * whole list.
     */
    public void upDateloadadd() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        model.doPost("https://www.shop.example/hbsy/api/oLife/my/shoppingAddress/list", params, LOADADDRESS,null, this);

    }

    //删除收货地址
    public void DeleteAddress(List<AddressBean> data, int location) {

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("addressId", data.get(location).getResourceId());

        // The row index is passed as an extra argument so the response event carries it back
        // through getLocation for removing that row.
        model.doPost("https://www.shop.example/hbsy/api/oLife/my/shoppingAddress/delete", params, DELETEADDRESS,null, this, location);

    }

    //设置默认地址
    public void MoRenAddress(List<AddressBean> data, int location) {

        // The dialog shown here is dismissed at the top of the DEFAULTADDRESS branch in Reponse,
        // before success is checked, so it closes on both success and failure.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("addressId", data.get(location).getResourceId());

        model.doPost("https://www.shop.example/hbsy/api/oLife/my/shoppingAddress/setDefault", params, DEFAULTADDRESS,null, this);

    }


    @Override
    public void Reponse(EventMsg event) {
        if (event.getAction().equals(LOADADDRESS)) {
            if (event.isSucess()) {
                loadadd = gson.fromJson(event.getMsg(), AddressResponse.class);
                if (loadadd.getCode().equals("0")) {

                    data.clear();
                    data.addAll(loadadd.getData());
                    mAddressAdapter.notifyDataSetChanged();

                    // This switches between the empty-state layout and the list, based on the size
                    // of the fresh server data.
                    if (loadadd.getData().size() == 0) {
                        address_none.setVisibility(View.VISIBLE);
                        mAddress_listview.setVisibility(View.GONE);
                    } else {
                        address_none.setVisibility(View.GONE);
                        mAddress_listview.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.show(this, loadadd.getMessage(), 2000);
                }
            } else {
                ToastUtil.show(this, event.getMsg(), 2000);
            }
        }
        if (event.getAction().equals(DELETEADDRESS)) {
            if (event.isSucess()) {
                BaseRequest deleth = gson.fromJson(event.getMsg(), BaseRequest.class);
                if (deleth.getCode().equals("0")) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    // The index was captured when delete was tapped and refers to the list as it
                    // was at that moment.
                    data.remove(event.getLocation());

                    mAddressAdapter.notifyDataSetChanged();

                    mAddressAdapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        address_none.setVisibility(View.VISIBLE);
                        mAddress_listview.setVisibility(View.GONE);
                    } else {
                        address_none.setVisibility(View.GONE);
                        mAddress_listview.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(this, deleth.getMessage(), 2000);
                }


            } else {
                ToastUtil.show(this, event.getMsg(), 2000);

            }


        }
        if (event.getAction().equals(DEFAULTADDRESS)) {
            mProgressDialog.dismiss();
            if (event.isSucess()) {
                BaseRequest deleth = gson.fromJson(event.getMsg(), BaseRequest.class);
                if (deleth.getCode().equals("0")) {
                    // Nothing is changed locally; a full reload brings in the new default flag for
                    // every row from the server.
                    upDateloadadd();

                } else {
                    ToastUtil.show(this, deleth.getMessage(), 2000);
                }


            } else {
                ToastUtil.show(this, event.getMsg(), 2000);

            }


        }

    }

    /**
     * The adapter reads the activity's list directly and keeps no copy, so changes made in Reponse
     * show up after notifyDataSetChanged.
     */
    private class AddressAdapter extends BaseAdapter {
        List<AddressBean> data;

        private Context mContext;

        public AddressAdapter(Context context, List<AddressBean> data) {
            this.mContext = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Only when a row is first inflated is the checkbox's layout text saved as a tag,
                // so a recycled row that showed the default label can get its original text back
                // later.
                convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.item_list_address, parent, false);
                CheckBox box = ViewHolder.get(convertView, R.id.cb_is_defualt);
                box.setTag(R.id.cb_is_defualt, box.getText());
            }
            txt_name = ViewHolder.get(convertView, R.id.txt_name);
            txt_name.setText(data.get(position).getConsigneeName());
            txt_address = ViewHolder.get(convertView, R.id.txt_address);
            // The full address is built by joining province, city, area, street and detail with no
            // separator.
            txt_address.setText(data.get(position).getProvince() + data.get(position).getCity() + data.get(position).getArea() + data.get(position).getStreet() + data.get(position).getAddress());
            txt_bianji = ViewHolder.get(convertView, R.id.txt_bianji);
            txt_del = ViewHolder.get(convertView, R.id.txt_del);
            txt_phone = ViewHolder.get(convertView, R.id.txt_phone);
            // The phone number shown comes from the bak1 field.
            txt_phone.setText(data.get(position).getBak1());
            Cheakbox = ViewHolder.get(convertView, R.id.cb_is_defualt);
            final String key = data.get(position).getDefaultAddress();
            // With a single address in the list, the delete action is made invisible.
            if (data.size() == 1) {
                txt_del.setVisibility(View.INVISIBLE);
            } else {
                txt_del.setVisibility(View.VISIBLE);
            }
            // parseBoolean is true only for "true", ignoring case, so for "1" the branch below
            // sets the final checked state.
            Cheakbox.setChecked(Boolean.parseBoolean(key));
            if (key.equals("1")) {
                Cheakbox.setChecked(true);
                Cheakbox.setText("默认地址");
                Cheakbox.setTextColor(Color.RED);
                // The listener is cleared so that tapping the current default sends no request,
                // and a recycled view does not keep a listener from an earlier row.
                Cheakbox.setOnClickListener(null);

            } else {
                Cheakbox.setText((CharSequence) Cheakbox.getTag(R.id.cb_is_defualt));
                Cheakbox.setTextColor(getResources().getColor(R.color.gray));
                Cheakbox.setChecked(false);
                Cheakbox.setClickable(true);
                // Tapping a non-default checkbox asks the server to make this row the default; the
                // list changes only after the reload that follows.
                Cheakbox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        MoRenAddress(data, position);

                    }
                });
            }
            // The editor gets the row as JSON in "update" mode under the same request code, so
            // saving it reloads this list.
            txt_bianji.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(AddressListActivity.this, AddressActivity.class);
                    intent.putExtra("data", gson.toJson(data.get(position)));
                    intent.putExtra("where", "update");
                    startActivityForResult(intent, ACTION_MODIFY_ADDRESS);
                }
            });
            txt_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DeleteAddress(data, position);
                }
            });

            // A row tap does something only when this screen was started with where="order"; it
            // then returns the tapped address under 10011.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String where = getIntent().getStringExtra("where");
                    if (where != null && where.equals("order")) {

                        Intent intent = new Intent();
                        intent.putExtra("addressList", gson.toJson(data.get(position)));
                        setResult(10011, intent);
                        finish();

                    }
                }
            });

            return convertView;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The right header button opens the editor in "add" mode.
            case R.id.bt_rightButton:
                Intent intent = new Intent();
                intent.putExtra("where", "add");
                intent.setClass(AddressListActivity.this, AddressActivity.class);
                startActivityForResult(intent, ACTION_MODIFY_ADDRESS);

                break;
        }
    }


    /**
     * The parameter named data hides the list field; only an edit or add that ends with RESULT_OK
     * triggers a reload.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case ACTION_MODIFY_ADDRESS:

                if (resultCode == RESULT_OK) {
                    upDateloadadd();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayout() {
        return R.layout.act_addresslist;
    }
}
