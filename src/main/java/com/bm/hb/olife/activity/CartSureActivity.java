/*
 * Runs the order confirmation screen for cart goods passed in under the "xuan" extra, then submits
 * the order. On start it asks the server for the user's addresses. With a default address, it
 * sends the shop list to the freight endpoint, and the reply (held in sureEntity) drives the
 * address adapter and subMitData. With no default address, the local list in selectCart drives the
 * plain adapter and nosubMitData. Every server reply arrives in Reponse and is routed by its
 * action string, and an empty addressId is what selects the no-address path in the coupon, pay and
 * result handlers.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.CartSureAdapter;
import com.bm.hb.olife.adapter.CartSureAddressAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CartSureEntity;
import com.bm.hb.olife.bean.CartSureSumbitEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.SelectCartEntity;
import com.bm.hb.olife.bean.ShopingCatSureEntity;
import com.bm.hb.olife.request.PriceForConponResult;
import com.bm.hb.olife.response.ClothsePayResponse;
import com.bm.hb.olife.response.CollectAddressListBean;
import com.bm.hb.olife.response.ConpouUseResponse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks and the price callbacks of both adapters. Both adapters are set on the same
 * RecyclerView, so the one set most recently is the one shown.
 */
public class CartSureActivity extends BaseActivity implements View.OnClickListener, CartSureAdapter.upDateInterface, CartSureAddressAdapter.upDateAddressInterface {
    private RecyclerView exListView;
    /**
     * Filled from the "xuan" intent extra; every method reads only element 0, so the list must
     * hold at least one entry.
     */
    private List<SelectCartEntity.DataBean> selectCart = new ArrayList<>();
    private TextView shop_cart_size, tv_total_price, tv_address_name, tv_address_phone, tv_address_message, tv_go_to_pay, wait;
    /**
     * Goods count shown in shop_cart_size. initDate and the freight handler rebuild it from
     * getNum, and updeteAddressChildPrice reuses the last value.
     */
    private int size = 0;
    private RelativeLayout no_address, rl_address, add_ress;
    private CartSureAdapter adapter;
    /**
     * Stays "" until a default or picked address supplies a resource id. While it is "", coupon
     * replies, pay clicks and coupon results take the selectCart path instead of sureEntity.
     */
    private String addressId = "";
    private ShopingCatSureEntity shopingCatSureEntity = new ShopingCatSureEntity();
    private boolean ischeck = true;
    /**
     * Order body for the address path, built by submitDate from sureEntity and sent when
     * tv_go_to_pay is clicked with an address set.
     */
    private CartSureSumbitEntity subMitData = new CartSureSumbitEntity();
    /**
     * Order body for the no-address path, built by NosubmitDate from selectCart. Every shop is
     * sent with delivery type "0" and freight "0".
     */
    private CartSureSumbitEntity nosubMitData = new CartSureSumbitEntity();
    /**
     * Cleared when submitDate starts and set again only after it finishes, so a thrown exception
     * leaves it false and the pay click stops before posting.
     */
    private boolean submitReady = true;
    /**
     * The action strings are passed to UtilsModel.doPost and come back in EventMsg.getAction(),
     * which is how Reponse knows which request answered.
     */
    private String ORDERCARADD = "orderCaradd";
    private String GET_ADDRESS_FOR_ORDERS = "get_address_for_order";
    private String GET_ADDRESS_FOR_MONEY = "get_address_for_money";
    List<String> d = new ArrayList<>();
    /**
     * Last coupon id taken from a coupon result. It is a single field for all shops, so the same
     * id returned twice in a row is ignored even for a different position.
     */
    private String conpouId = "";
    private String ACTION_FOR_REMOVE_PRICE = "action_for_remove_pricess";
    private Context context;
    /**
     * Freight reply from the server; null until the first GET_ADDRESS_FOR_MONEY reply is parsed,
     * so address-path code must not run before then.
     */
    private CartSureEntity sureEntity;
    /**
     * Created anew on each freight reply; the coupon result handler and coupon replies notify it
     * when addressId is set.
     */
    private CartSureAddressAdapter addressadapter;
    private LinearLayout no_wait;

    @Override
    public int getLayout() {
        return R.layout.act_cart_sure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Stored so adapters, toasts and the layout manager can use the activity as a Context.
        context = this;
        exListView = (RecyclerView) findViewById(R.id.exListView);
        shop_cart_size = (TextView) findViewById(R.id.shop_cart_size);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_address_phone = (TextView) findViewById(R.id.tv_address_phone);
        tv_address_message = (TextView) findViewById(R.id.tv_address_message);
        no_address = (RelativeLayout) findViewById(R.id.no_address);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        add_ress = (RelativeLayout) findViewById(R.id.add_ress);
        tv_go_to_pay = (TextView) findViewById(R.id.tv_go_to_pay);
        wait = (TextView) findViewById(R.id.wait);
        no_wait = (LinearLayout) findViewById(R.id.no_wait);
        setHeadName("确认订单");
        exListView.setLayoutManager(new LinearLayoutManager(context));
        // Unchecked cast of the serialized extra; a missing extra leaves selectCart null and later
        // reads of element 0 fail.
        selectCart = (List<SelectCartEntity.DataBean>) getIntent().getSerializableExtra("xuan");

        // Listeners go on first, and getAddress then starts the address request whose reply picks
        // which of the two display paths runs.
        initLis();
        getAddress();
        bindExit();
    }

    /**
     * add_ress and rl_address both open the address list, and tv_go_to_pay submits; all three are
     * handled in onClick.
     */
    private void initLis() {
        add_ress.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        tv_go_to_pay.setOnClickListener(this);

    }


    /**
     * Shows the cart without freight, used when no default address exists. It sums price times
     * count per shop into xiaoji and merges each shop's goods delivery types, then binds
     * CartSureAdapter to selectCart.
     */
    private void initDate() {
        size = 0;
        double totalMoney = 0;
        no_wait.setVisibility(View.VISIBLE);
        wait.setVisibility(View.GONE);
        // Hides the waiting text and shows the content before the list is built.
        for (int i = 0; i < selectCart.get(0).getShoppingCart().size(); i++) {
            String isTong = "";
            double shopMoney = 0;
            for (int j = 0; j < selectCart.get(0).getShoppingCart().get(i).getGoods().size(); j++) {
                // The count label uses getNum while the money sums below use getCount, so the two
                // can come from different fields.
                size = size + selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getNum();
                // Running total over all shops, shown in tv_total_price at the end.
                totalMoney = totalMoney + selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getPrice() * selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getCount();
                shopMoney = shopMoney + selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getPrice() * selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getCount();
                // Written after every good, so once the inner loop ends xiaoji holds the shop's
                // full price times count sum.
                selectCart.get(0).getShoppingCart().get(i).setXiaoji(shopMoney);
                // Builds one string of every good's delivery type in this shop. For goods "1", "1"
                // and "0" it is "110", which Utils.removeRepeatChar then collapses.
                isTong = isTong + selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getDeliveryType();
            }
            // An empty result leaves the shop type as "". Otherwise the collapsed string becomes
            // the shop's delivery type.
            if (Utils.removeRepeatChar(isTong).length() == 0) {
                selectCart.get(0).getShoppingCart().get(i).setDeliveryType("");
            } else {
                selectCart.get(0).getShoppingCart().get(i).setDeliveryType(Utils.removeRepeatChar(isTong));
            }
            // Stores the running total across shops so far, not this shop's own sum. NosubmitDate,
            // called right after on this path, overwrites allprice with the shop's price times
            // num.
            selectCart.get(0).getShoppingCart().get(i).setAllprice(totalMoney);
        }
        // A fresh adapter is created on each call, and the activity registers for its
        // updeteChildPrice callback.
        adapter = new CartSureAdapter(selectCart.get(0).getShoppingCart(), context);
        exListView.setAdapter(adapter);
        adapter.setUpdate(CartSureActivity.this);
        shop_cart_size.setText("共计" + size + "件，");
        // Written without the "¥" prefix that the freight path adds.
        tv_total_price.setText(VerifyUtil.doubleTwo(totalMoney));


    }

    @Override
    public void Reponse(EventMsg msg) {
        // Address list reply. It resets the address views first, so a reply with no default leaves
        // the placeholder text and an empty addressId.
        if (msg.getAction().equals(GET_ADDRESS_FOR_ORDERS)) {
            if (msg.isSucess() == true) {
                // Parsed only when the request succeeded; a null code in the parsed bean would
                // throw at the equals call below.
                CollectAddressListBean bean = gson.fromJson(msg.getMsg(), CollectAddressListBean.class);
                addressId = "";
                tv_address_name.setText("");
                tv_address_message.setText("");
                tv_address_phone.setText("请选择或添加收货地址");
                // Only code "0" counts as a good reply. Any other code only shows the placeholder,
                // and no list is built.
                if (bean.getCode().equals("0")) {
                    List<CollectAddressListBean.MyData> data = bean.getData();
                    boolean isMoren = false;
                    for (int i = 0; i < data.size(); i++) {
                        CollectAddressListBean.MyData data1 = data.get(i);
                        // Takes the first address whose default flag is "1" and stops, so later
                        // defaults are ignored.
                        if ("1".equals(data1.getDefaultAddress())) {
                            setGoodsAddress(data.get(i));
                            addressId = data.get(i).getResourceId();
                            isMoren = true;
                            break;
                        }
                    }
                    // A default address triggers the freight request, and the list is built when
                    // that reply arrives. Without one, the local list and nosubMitData are built
                    // at once.
                    if (isMoren == true) {
                        no_address.setVisibility(View.GONE);
                        rl_address.setVisibility(View.VISIBLE);
                        getExpressInfo();
                    } else {
                        no_address.setVisibility(View.VISIBLE);
                        rl_address.setVisibility(View.GONE);
                        // initDate must run before NosubmitDate, which reads the xiaoji values
                        // initDate sets.
                        initDate();
                        NosubmitDate();
                    }
                } else {
                    tv_address_phone.setText("请选择或添加收货地址");
                }
            } else {
                tv_address_phone.setText("请选择或添加收货地址");
            }

        }
        // Freight reply. It replaces the shown list with CartSureAddressAdapter over sureEntity,
        // recomputes per-shop totals with freight, and builds subMitData.
        if (msg.getAction().equals(GET_ADDRESS_FOR_MONEY)) {
            try {
                // Any exception from parsing or from null fields in the reply is caught below and
                // shown as a long toast.
                sureEntity = gson.fromJson(msg.getMsg(), CartSureEntity.class);
                no_wait.setVisibility(View.VISIBLE);
                wait.setVisibility(View.GONE);
                addressadapter = new CartSureAddressAdapter(sureEntity.getData().getShoppingCart(), context);
                exListView.setAdapter(addressadapter);
                addressadapter.setUpdate(CartSureActivity.this);
                // Count and total are rebuilt from scratch so a repeat freight reply after an
                // address change does not add to the old values.
                size = 0;
                double totalMoney = 0;
                for (int i = 0; i < sureEntity.getData().getShoppingCart().size(); i++) {
                    double totalXiaoji = 0;
                    for (int j = 0; j < sureEntity.getData().getShoppingCart().get(i).getGoods().size(); j++) {
                        size = size + sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum();

                        // Shop goods total is price times num. For example, two goods at 12.5 with
                        // num 2 and 1 give 37.5.
                        totalXiaoji += sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPrice() * sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum();
                    }
                    sureEntity.getData().getShoppingCart().get(i).setAllprice(totalXiaoji);
                    // Keeps a copy of the server freight in the "1" field, which submitDate reads.
                    sureEntity.getData().getShoppingCart().get(i).setExpressCostModel1(sureEntity.getData().getShoppingCart().get(i).getExpressCostModel());
                    // Type "0" adds only the goods total. Types "1", "" and null add freight on
                    // top, so with allprice 37.5 and freight 8, xiaoji is 45.5. Any other type
                    // leaves xiaoji unchanged and adds nothing to the total.
                    if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() != null && sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("0")) {
                        // delivery type "0": no express cost
                        totalMoney = totalMoney + sureEntity.getData().getShoppingCart().get(i).getAllprice();
                        sureEntity.getData().getShoppingCart().get(i).setXiaoji(sureEntity.getData().getShoppingCart().get(i).getAllprice());
                    } else if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() != null && sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("1")) {
                        totalMoney = totalMoney + sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel();
                        sureEntity.getData().getShoppingCart().get(i).setXiaoji(sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel());
                    } else if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() != null && sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("")) {
                        totalMoney = totalMoney + sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel();
                        sureEntity.getData().getShoppingCart().get(i).setXiaoji(sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel());
                    } else if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() == null) {
                        totalMoney = totalMoney + sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel();
                        sureEntity.getData().getShoppingCart().get(i).setXiaoji(sureEntity.getData().getShoppingCart().get(i).getAllprice() + sureEntity.getData().getShoppingCart().get(i).getExpressCostModel());
                    }
                }
                shop_cart_size.setText("共计" + size + "件，");
                tv_total_price.setText("¥" + VerifyUtil.doubleTwo(totalMoney));
                // subMitData is built right away from the new totals so a pay click can send it;
                // onClick rebuilds it again before posting.
                submitDate();


            } catch (Exception e) {
                ToastUtil.show(CartSureActivity.this, "数据异常请稍后再试", Toast.LENGTH_LONG);
            }
        }
        // Coupon price reply. msg.getLocation() carries the shop position passed to getPayMoney,
        // and response.getData() is read as the shop price after the coupon.
        if (msg.getAction().equals(ACTION_FOR_REMOVE_PRICE)) {
            if (msg.isSucess() == true) {
                ConpouUseResponse response = gson.fromJson(msg.getMsg(), ConpouUseResponse.class);
                // Any code other than "0" only shows a short toast saying the coupon cannot be
                // used; prices stay as they were.
                if (response.getCode().equals("0")) {
                    // Without an address, the returned price replaces the shop's xiaoji directly
                    // and the total is re-summed from all xiaoji values.
                    if (addressId.equals("")) {
                        selectCart.get(0).getShoppingCart().get(msg.getLocation()).setXiaoji(Double.valueOf(response.getData()));
                        adapter.notifyDataSetChanged();
                        double noSum = 0;
                        for (int i = 0; i < selectCart.get(0).getShoppingCart().size(); i++) {
                            noSum = noSum + selectCart.get(0).getShoppingCart().get(i).getXiaoji();
                        }
                        // Shown without the "¥" prefix, matching initDate.
                        tv_total_price.setText(VerifyUtil.doubleTwo(noSum));
                    } else {
                    // Discount equals the goods total minus the returned price; for allprice 100
                    // and a returned 80 it is 20.
                    double xiaoj = sureEntity.getData().getShoppingCart().get(msg.getLocation()).getAllprice() - Double.valueOf(response.getData());
                    sureEntity.getData().getShoppingCart().get(msg.getLocation()).setCouponPrice(xiaoj);
                    String couponType = sureEntity.getData().getShoppingCart().get(msg.getLocation()).getDeliveryType();
                    double couponBase = sureEntity.getData().getShoppingCart().get(msg.getLocation()).getAllprice();
                    // Freight is added back for types null, "" and "1", as in the freight handler.
                    // With freight 10, xiaoji becomes 110 minus 20, which is 90.
                    if (couponType == null || "".equals(couponType) || "1".equals(couponType)) {
                        couponBase = couponBase + sureEntity.getData().getShoppingCart().get(msg.getLocation()).getExpressCostModel();
                    }
                    sureEntity.getData().getShoppingCart().get(msg.getLocation()).setXiaoji(couponBase - xiaoj);
                    addressadapter.notifyDataSetChanged();
                    // Re-sums every shop's xiaoji into the total label after the change.
                    updeteAddressChildPrice();
                    }
                } else {
                    Toast.makeText(this, "优惠券不可用", Toast.LENGTH_SHORT).show();

                }
            }
        }

        // Order submit reply. It is parsed without checking isSucess, and the screen finishes
        // whether or not the order succeeded.
        if (msg.getAction().equals(ORDERCARADD)) {

            ClothsePayResponse response = gson.fromJson(msg.getMsg(), ClothsePayResponse.class);
            // On code "0", the raw reply goes to OrderOkForClothse as "orderData" with "where" set
            // to "cart". Other codes show the server message.
            if (response.getCode().equals("0")) {
                Intent intent = new Intent();
                intent.setClass(this, OrderOkForClothse.class);
                intent.putExtra("orderData", msg.getMsg());
                intent.putExtra("where", "cart");
                startActivity(intent);
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            finish();

        }
    }

    /**
     * Turns sureEntity into subMitData for the address path. The pay price is the sum of every
     * shop's xiaoji, and each shop carries its coupon, delivery type, freight and goods.
     */
    private void submitDate() {
        // Reset first so onClick can tell whether this build reached the end.
        submitReady = false;
        try {
            double sumMoney = 0;
            // addressId is copied at build time, so an address change later needs a rebuild, which
            // onClick does before posting.
            subMitData.setShoppingAddress(addressId);// 地址
            for (int i = 0; i < sureEntity.getData().getShoppingCart().size(); i++) {
                for (int j = 0; j < sureEntity.getData().getShoppingCart().get(i).getGoods().size(); j++) {
                    double dou = sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPrice();
                    int jianshu = sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum();
                }
                if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() != null && !"".equals(sureEntity.getData().getShoppingCart().get(i).getDeliveryType())) {
                    if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("0")) {
                        sureEntity.getData().getShoppingCart().get(i).getAllprice();
                    } else if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("1")) {
                        double s = sureEntity.getData().getShoppingCart().get(i).getAllprice();
                        double g = sureEntity.getData().getShoppingCart().get(i).getExpressCostModel1();
                    }
                } else {
                    double s = sureEntity.getData().getShoppingCart().get(i).getAllprice();
                    double g = sureEntity.getData().getShoppingCart().get(i).getExpressCostModel1();
                }

                // Payable amount sums xiaoji, which already includes freight and any coupon
                // discount; for shops at 45.5 and 90 it is 135.5.
                sumMoney = sumMoney + Double.valueOf(sureEntity.getData().getShoppingCart().get(i).getXiaoji());
            }

            // Formatted with VerifyUtil.doubleTwo before it is turned into a string.
            subMitData.setPayPrice(VerifyUtil.doubleTwo(sumMoney) + "");//应付金额

            List<CartSureSumbitEntity.ShoppingCartBean> shopLists = new ArrayList<CartSureSumbitEntity.ShoppingCartBean>();
            for (int i = 0; i < sureEntity.getData().getShoppingCart().size(); i++) {
                CartSureSumbitEntity.ShoppingCartBean shopListData = new CartSureSumbitEntity.ShoppingCartBean();
                // Null coupon id and name are sent as "" so every shop entry has both fields set.
                if (sureEntity.getData().getShoppingCart().get(i).getCouponId() != null) {
                    shopListData.setCouponId(sureEntity.getData().getShoppingCart().get(i).getCouponId());// 优惠券id
                } else {
                    shopListData.setCouponId("");// 优惠券id
                }
                if (sureEntity.getData().getShoppingCart().get(i).getCoupon_name() != null) {
                    shopListData.setCouponInfo(sureEntity.getData().getShoppingCart().get(i).getCoupon_name());// 优惠券
                } else {
                    shopListData.setCouponInfo("");// 优惠券
                }
                // Null or empty delivery type is sent as "1", the same type that has its freight
                // counted in the totals above.
                if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() != null && !"".equals(sureEntity.getData().getShoppingCart().get(i).getDeliveryType())) {
                    shopListData.setDeliveryType(sureEntity.getData().getShoppingCart().get(i).getDeliveryType());
                } else {
                    shopListData.setDeliveryType("1");
                }
                shopListData.setShopId(sureEntity.getData().getShoppingCart().get(i).getShopId());// shopid
                shopListData.setShopName(sureEntity.getData().getShoppingCart().get(i).getShopName());// 店铺名称
                // Per-shop total sent to the server is xiaoji, the figure after freight and
                // coupon.
                shopListData.setTotalPrice(VerifyUtil.doubleTwo(sureEntity.getData().getShoppingCart().get(i).getXiaoji()) + "");// 商品总价优惠券减去的值
                // Freight is sent for type null, empty and "1", and as "0" for type "0". Any other
                // value leaves it unset.
                if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType() == null || "".equals(sureEntity.getData().getShoppingCart().get(i).getDeliveryType())) {
                    shopListData.setExpressCostModel(VerifyUtil.doubleTwo(sureEntity.getData().getShoppingCart().get(i).getExpressCostModel()) + "");
                } else {
                    if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("1")) {
                        shopListData.setExpressCostModel(VerifyUtil.doubleTwo(sureEntity.getData().getShoppingCart().get(i).getExpressCostModel()) + "");
                    } else if (sureEntity.getData().getShoppingCart().get(i).getDeliveryType().equals("0")) {
                        shopListData.setExpressCostModel("0");
                    }
                }
                shopLists.add(shopListData);
                // Each shop gets its own goods list, built from the freight reply goods in the
                // same order.
                List<CartSureSumbitEntity.ShoppingCartBean.GoodsBean> goodsLists = new ArrayList<CartSureSumbitEntity.ShoppingCartBean.GoodsBean>();
                for (int j = 0; j < sureEntity.getData().getShoppingCart().get(i).getGoods().size(); j++) {
                    CartSureSumbitEntity.ShoppingCartBean.GoodsBean goodsBean = new CartSureSumbitEntity.ShoppingCartBean.GoodsBean();
                    goodsBean.setGoodsId(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsId());// 商品id
                    goodsBean.setGoodColor(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodColor());// 颜色
                    goodsBean.setGoodsName(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsName());// 商品名称
                    goodsBean.setGoodsPropertyId(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsPropertyId());// 属性id
                    goodsBean.setGoodsSize(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsSize());// 尺寸
                    goodsBean.setNum(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum() + "");// 购买数量
                    goodsBean.setPicUrl(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPicUrl());// 图片
                    goodsBean.setPrice(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPrice() + "");// 销售价
                    goodsBean.setGoodsType(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsType() + "");// 类型
                    goodsBean.setCartId(sureEntity.getData().getShoppingCart().get(i).getGoods().get(j).getCartId());//cartId
                    goodsLists.add(goodsBean);
                }
                // The goods list is attached after shopListData has already been added to
                // shopLists, so shopLists holds the same object and receives the goods too.
                shopListData.setGoods(goodsLists);

            }
            subMitData.setShoppingCart(shopLists);
            // Reached only if no exception was thrown; the catch below leaves submitReady false.
            submitReady = true;
        } catch (Exception e) {
            ToastUtil.show(this, "数据异常请稍后再试", Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds nosubMitData from selectCart. It recomputes each shop's allprice as price times num
     * and sums the existing xiaoji values into the pay price.
     */
    private void NosubmitDate() {
        try {
            double sumMoney = 0;
            nosubMitData.setShoppingAddress(addressId);// 地址

            for (int i = 0; i < selectCart.get(0).getShoppingCart().size(); i++) {
                double totalXiaoji = 0;
                for (int j = 0; j < selectCart.get(0).getShoppingCart().get(i).getGoods().size(); j++) {
                    double dou = selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getPrice();
                    int jianshu = selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getNum();
                    totalXiaoji += dou * jianshu;
                }
                // Overwrites the running total initDate stored in allprice with this shop's own
                // sum, which coupon requests later send as the price.
                selectCart.get(0).getShoppingCart().get(i).setAllprice(totalXiaoji);
                double g = selectCart.get(0).getShoppingCart().get(i).getAllprice();
                // Sums xiaoji, which initDate set from price times count, or the coupon reply
                // replaced.
                sumMoney = sumMoney + Double.valueOf(selectCart.get(0).getShoppingCart().get(i).getXiaoji());
            }

            nosubMitData.setPayPrice(VerifyUtil.doubleTwo(sumMoney) + "");//应付金额

            List<CartSureSumbitEntity.ShoppingCartBean> shopLists = new ArrayList<CartSureSumbitEntity.ShoppingCartBean>();
            for (int i = 0; i < selectCart.get(0).getShoppingCart().size(); i++) {
                CartSureSumbitEntity.ShoppingCartBean shopListData = new CartSureSumbitEntity.ShoppingCartBean();
                if (selectCart.get(0).getShoppingCart().get(i).getCouponId() != null) {
                    shopListData.setCouponId(selectCart.get(0).getShoppingCart().get(i).getCouponId());// 优惠券id
                } else {
                    shopListData.setCouponId("");// 优惠券id
                }
                if (selectCart.get(0).getShoppingCart().get(i).getCoupon_name() != null) {
                    shopListData.setCouponInfo(selectCart.get(0).getShoppingCart().get(i).getCoupon_name());// 优惠券
                } else {
                    shopListData.setCouponInfo("");// 优惠券
                }
                // Without an address every shop goes as delivery type "0" with freight "0", so no
                // freight is charged.
                shopListData.setDeliveryType("0");
                shopListData.setShopId(selectCart.get(0).getShoppingCart().get(i).getShopId());// shopid
                shopListData.setShopName(selectCart.get(0).getShoppingCart().get(i).getShopName());// 店铺名称
                shopListData.setTotalPrice(VerifyUtil.doubleTwo(selectCart.get(0).getShoppingCart().get(i).getXiaoji()) + "");// 商品总价
                shopListData.setExpressCostModel("0");
                shopLists.add(shopListData);

                List<CartSureSumbitEntity.ShoppingCartBean.GoodsBean> goodsLists = new ArrayList<CartSureSumbitEntity.ShoppingCartBean.GoodsBean>();
                for (int j = 0; j < selectCart.get(0).getShoppingCart().get(i).getGoods().size(); j++) {
                    CartSureSumbitEntity.ShoppingCartBean.GoodsBean goodsBean = new CartSureSumbitEntity.ShoppingCartBean.GoodsBean();
                    goodsBean.setGoodsId(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodsId());// 商品id
                    goodsBean.setGoodColor(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodColor());// 颜色
                    goodsBean.setGoodsName(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodsName());// 商品名称
                    goodsBean.setGoodsPropertyId(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodsPropertyId());// 属性id
                    goodsBean.setGoodsSize(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodsSize());// 尺寸
                    goodsBean.setNum(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getNum() + "");// 购买数量
                    goodsBean.setPicUrl(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getPicUrl());// 图片
                    goodsBean.setPrice(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getPrice() + "");// 销售价
                    goodsBean.setGoodsType(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getGoodsType() + "");// 类型
                    goodsBean.setCartId(selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getCartId());
                    goodsLists.add(goodsBean);
                }
                shopListData.setGoods(goodsLists);

            }
            nosubMitData.setShoppingCart(shopLists);
        } catch (Exception e) {
            ToastUtil.show(this, "数据异常请稍后再试", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        // One intent serves both address views. The 10010 request code routes the result to the
        // address branch of onActivityResult.
        Intent intent = new Intent(this, AddressListActivity.class);
        switch (v.getId()) {
            case R.id.add_ress:
                intent.putExtra("where", "order");
                startActivityForResult(intent, 10010);
                break;
            case R.id.rl_address:
                intent.putExtra("where", "order");
                startActivityForResult(intent, 10010);
                break;
            // Submits the order. It first rebuilds the body that matches the current path, then
            // posts it with the user id.
            case R.id.tv_go_to_pay:
                // Without an address, any good whose delivery type is "1" stops the submit with a
                // prompt to choose an address.
                if (addressId.equals("")) {
                    for (int i = 0; i < selectCart.get(0).getShoppingCart().size(); i++) {
                        for (int j = 0; j < selectCart.get(0).getShoppingCart().get(i).getGoods().size(); j++) {
                            if (selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getDeliveryType() != null && selectCart.get(0).getShoppingCart().get(i).getGoods().get(j).getDeliveryType().equals("1")) {
                                ischeck = false;
                                ToastUtil.show(context, "请选择送货地址", Toast.LENGTH_LONG);
                                return;
                            }
                        }
                    }
                    // Rebuilt here so coupon changes made after the first build are included.
                    NosubmitDate();
                } else {
                    submitDate();
                    // A failed build leaves submitReady false and nothing is posted.
                    if (!submitReady) {
                        return;
                    }
                }
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                AppApplication.getInstance();
                // The user id comes from the application, and the order body goes as JSON under
                // "param".
                params.put("userId", AppApplication.getUserId_2());
                if (addressId.equals("")) {
                    params.put("param", gson.toJson(nosubMitData));
                } else {
                    params.put("param", gson.toJson(subMitData));
                }
                // The reply comes back to Reponse under ORDERCARADD.
                model.doPost("http://www.shop.example/hbsy/api/oLife/my/orderCar/add", params, ORDERCARADD, null, this);
                break;
        }
    }


    /**
     * Posts the user id to the address list endpoint. Reponse handles the reply under
     * GET_ADDRESS_FOR_ORDERS, and onActivityResult also calls this to reload addresses.
     */
    public void getAddress() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        AppApplication.getInstance();
        params.put("userId", AppApplication.getUserId_2());
        model.doPost("http://www.shop.example/hbsy/api/oLife/my/shoppingAddress/list", params, GET_ADDRESS_FOR_ORDERS, null, this);

    }

    /**
     * Builds a freight request from selectCart and the current addressId, and posts it under
     * GET_ADDRESS_FOR_MONEY. Any exception while building shows a long toast and sends nothing.
     */
    public void getExpressInfo() {
        try {
            List<ShopingCatSureEntity.DataBean.ShoppingCartBean> shopList = new ArrayList<ShopingCatSureEntity.DataBean.ShoppingCartBean>();
            ShopingCatSureEntity.DataBean dataSaveBeanList = new ShopingCatSureEntity.DataBean();
            for (int j = 0; j < selectCart.get(0).getShoppingCart().size(); j++) {
                List<ShopingCatSureEntity.DataBean.ShoppingCartBean.GoodsBean> saveBeanList = new ArrayList<>();
                ShopingCatSureEntity.DataBean.ShoppingCartBean shopBean = new ShopingCatSureEntity.DataBean.ShoppingCartBean();
                // Shop id and name come from getId and getName here, while the later order body
                // reads getShopId and getShopName from the freight reply.
                shopBean.setShopId(selectCart.get(0).getShoppingCart().get(j).getId());
                shopBean.setShopName(selectCart.get(0).getShoppingCart().get(j).getName());
                for (int i = 0; i < selectCart.get(0).getShoppingCart().get(j).getGoods().size(); i++) {
                    // Scans the shop's goods and stops at the first match. The "" branch applies
                    // only while the new shop bean's own type equals "", and the "1" and "0"
                    // branches only while it does not.
                    if (selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType() != null && "".equals(shopBean.getDeliveryType()) && "".equals(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType())) {
                        shopBean.setDeliveryType("");
                        break;
                    } else if (selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType() != null && !"".equals(shopBean.getDeliveryType()) && selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType().equals("1")) {
                        shopBean.setDeliveryType("1");
                        break;
                    } else if (selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType() != null && !"".equals(shopBean.getDeliveryType()) && selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getDeliveryType().equals("0")) {
                        shopBean.setDeliveryType("0");
                        break;
                    }

                }
                shopList.add(shopBean);

                for (int i = 0; i < selectCart.get(0).getShoppingCart().get(j).getGoods().size(); i++) {
                    ShopingCatSureEntity.DataBean.ShoppingCartBean.GoodsBean saveBean = new ShopingCatSureEntity.DataBean.ShoppingCartBean.GoodsBean();
                    // goodsId is first set to the cart id and then overwritten with the real goods
                    // id further down, so the goods id is what is sent.
                    saveBean.setGoodsId(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getCartId());
                    saveBean.setGoodColor(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getGoodColor()); // 颜色
                    saveBean.setGoodsName(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getName());// 商品名称
                    saveBean.setGoodsPropertyId(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getGoodsPropertyId());// 属性id
                    saveBean.setGoodsSize(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getGoodsSize()); // 尺寸
                    saveBean.setGoodsType(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getGoodsType());
                    // Quantity sent for freight is getCount, the same field initDate uses for
                    // money.
                    saveBean.setNum(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getCount() + "");// 数量
                    saveBean.setPicUrl(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getImageUrl()); // 图片
                    saveBean.setPrice(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getPrice() + "");//  销售价
                    saveBean.setGoodsId(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getGoodsId());
                    saveBean.setCartId(selectCart.get(0).getShoppingCart().get(j).getGoods().get(i).getCartId());
                    saveBeanList.add(saveBean);


                    // Repeated for every good with the same list objects, so the end state is the
                    // same. A shop with no goods never gets a goods list set.
                    shopList.get(j).setGoods(saveBeanList);
                    dataSaveBeanList.setShoppingCart(shopList);
                }


            }
            shopingCatSureEntity.setData(dataSaveBeanList);
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            // Address and channel "1" are set on the shared shopingCatSureEntity field before it
            // is serialized.
            shopingCatSureEntity.getData().setShoppingAddress(addressId);// 地址
            shopingCatSureEntity.setChannel("1");
            params.put("param", gson.toJson(shopingCatSureEntity));
            model.doPost("http://www.shop.example/hbsy/api/oLife/my/freight", params, GET_ADDRESS_FOR_MONEY, null, this);
        } catch (Exception e) {
            ToastUtil.show(this, "数据异常请稍后再试", Toast.LENGTH_LONG);
        }

    }

    // 添加地址信息
    private void setGoodsAddress(CollectAddressListBean.MyData myData) {

        // Fills the three address labels and shows the address block. Null or empty province,
        // city, area and street become "" both in the text and in myData itself.
        String pPhones = myData.getBak1();
        String pBuyerName = myData.getConsigneeName();

        String yBuyerName = "收件人：" + pBuyerName + "\n电话:" + pPhones;
        String home = myData.getProvince();
        String cName = myData.getCity();
        String qu = myData.getArea();
        String extra = myData.getAddress();
        String detailAddress = "";
        if (StringUtils.isEmpty(home)) {
            myData.setProvince("");
            home = "";
        }
        if (StringUtils.isEmpty(cName)) {
            myData.setCity("");
            cName = "";
        }
        if (StringUtils.isEmpty(qu)) {
            myData.setArea("");
            qu = "";
        }
        if (StringUtils.isEmpty(extra)) {
            myData.setAddress("");
            extra = "";
        }
        // Parts are joined with no separator; province "A", city "B", area "" and street "C" give
        // "ABC".
        detailAddress = home + cName + qu + extra;

        tv_address_name.setText("收件人：" + pBuyerName);
        tv_address_phone.setText("电话号：" + pPhones);
        tv_address_message.setText("地址：" + detailAddress);

        no_address.setVisibility(View.GONE);
        rl_address.setVisibility(View.VISIBLE);


    }


    /**
     * 回调函数响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent, such as when the picker is closed without a result, changes nothing.
        if (intent != null) {
            // Coupon result. The chosen id, name and the 0-based shop position default to position
            // 0 when absent.
            if (requestCode == 10001) {
                int position = intent.getIntExtra("position", 0);
                // A coupon equal to the last one chosen is skipped. A different one is stored and
                // its price is requested for this shop.
                if (!conpouId.equals(intent.getStringExtra("conpouId"))) {
                    String conponId = intent.getStringExtra("conpouId");
                    String conponName = intent.getStringExtra("conpouName");
                    conpouId = conponId;
                    if (addressId.equals("")) {
                        // The name is set before the request so the list can show it at once, and
                        // set again with the id after the request is sent.
                        selectCart.get(0).getShoppingCart().get(position).setCoupon_name(conponName);
                        // Sends the shop's allprice as the price. On this path NosubmitDate has
                        // already replaced that with the shop's price times num sum.
                        getPayMoney(conponId, selectCart.get(0).getShoppingCart().get(position).getAllprice() + "", position);
                        selectCart.get(0).getShoppingCart().get(position).setCouponId(conponId);// 优惠券id
                        selectCart.get(0).getShoppingCart().get(position).setCoupon_name(conponName);// 优惠券
                    } else {
                        sureEntity.getData().getShoppingCart().get(position).setCoupon_name(conponName);
                        // Uses the freight path's allprice, the goods total without freight;
                        // freight is added back when the reply arrives.
                        getPayMoney(conponId, sureEntity.getData().getShoppingCart().get(position).getAllprice() + "", position);
                        addressadapter.notifyDataSetChanged();
                        sureEntity.getData().getShoppingCart().get(position).setCouponId(conponId);// 优惠券id
                        sureEntity.getData().getShoppingCart().get(position).setCoupon_name(conponName);// 优惠券
                    }
                }

            } else if (requestCode == 10010) {
                // Result code 10011 with address JSON that has a consignee name sets that address
                // and asks for freight again.
                if (resultCode == 10011) {
                    String newAddress = intent.getStringExtra("addressList");
                    if (newAddress != null) {
                        if (!newAddress.equals("")) {
                            CollectAddressListBean.MyData myData = gson.fromJson(newAddress, CollectAddressListBean.MyData.class);
                            if (myData.getConsigneeName() != null) {
                                setGoodsAddress(myData);
                                addressId = myData.getResourceId();
                                getExpressInfo();
                            }
                        }
                    }
                } else {
                    // Any other result code reloads the address list, which may switch the screen
                    // back to the no-address path.
                    getAddress();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Posts the coupon id and price. The location is passed through doPost and returns as
     * msg.getLocation() in the ACTION_FOR_REMOVE_PRICE handler.
     */
    public void getPayMoney(String conponId, String money, int location) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();

        PriceForConponResult priceForConponResult = new PriceForConponResult();
        priceForConponResult.setCouponId(conponId);
        priceForConponResult.setPrice(money + "");

        params.put("param", gson.toJson(priceForConponResult));
        model.doPost("http://www.shop.example/hbsy/api/couponNew/returnPrice", params, ACTION_FOR_REMOVE_PRICE, null, this, location);
    }



    @Override
    public void updeteChildPrice(View v, String prices, double moneyr) {
        // Callback from CartSureAdapter. The result is written without two-decimal formatting;
        // "100" minus 20.5 shows as "¥79.5", and a non-numeric prices string throws
        // NumberFormatException.
        double result = Double.valueOf(prices) - moneyr;
        ((TextView) v).setText("¥" + result);
    }

    @Override
    public void updeteAddressChildPrice() {
        // Callback from CartSureAddressAdapter, also used after coupon replies. It re-sums every
        // shop's xiaoji from sureEntity into the total and redraws the count from the last freight
        // reply.
        double sumMoney = 0;
        for (int i = 0; i < sureEntity.getData().getShoppingCart().size(); i++) {
            sumMoney = sumMoney + Double.valueOf(sureEntity.getData().getShoppingCart().get(i).getXiaoji());
        }
        shop_cart_size.setText("共计" + size + "件，");
        tv_total_price.setText("¥" + VerifyUtil.doubleTwo(sumMoney));
    }

}
