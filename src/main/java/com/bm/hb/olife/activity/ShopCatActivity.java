/*
 * Shows the user's shopping cart as an expandable list grouped by shop and handles selection,
 * quantity changes, deletion and checkout through server posts. Each reply comes back to Reponse,
 * which routes it by its action string. The CARTLIST reply is parsed into cartListEntity, turned
 * by virtualData into groups (one GroupInfo per shop) and children (product lists keyed by group
 * id), and wrapped in a new adapter by initEvents. The adapter's checkbox and count callbacks
 * change the choosed flags or send cart posts. calculate then rebuilds xuan, the totals and the
 * select checkout payload from those flags. Quantity taps store the tapped row in fields so the
 * "cartadds" reply can update that row later.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.ShopcartExpandableListViewAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.CarParameterEntity;
import com.bm.hb.olife.bean.CartDeleteEntity;
import com.bm.hb.olife.bean.CartListEntity;
import com.bm.hb.olife.bean.CartParameterEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.GroupInfo;
import com.bm.hb.olife.bean.ProductInfo;
import com.bm.hb.olife.bean.SelectCartEntity;
import com.bm.hb.olife.bean.UpdateCartEntity;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.utils.VerifyUtil;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter reports checkbox changes through CheckInterface and quantity taps through
 * ModifyCountInterface, and this activity handles the bottom-bar buttons as their click listener.
 */
public class ShopCatActivity extends BaseActivity implements ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface, View.OnClickListener {
    private Context context;
    private ExpandableListView exListView;
    private CheckBox cb_check_all;
    private TextView delete_cart;
    private TextView tv_go_to_pay;
    private TextView tv_total_price;
    private RelativeLayout delete_lin;
    private TextView tv_edit;
    private RelativeLayout sub_lin;
    private LinearLayout empty_cart;
    /**
     * Rebuilt from scratch on every calculate call as the sum of price times count over the chosen
     * products.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    /**
     * Sum of counts of the chosen products; onClick reads it as the gate for delete and pay, so a
     * value of 0 blocks both.
     */
    private int totalCount = 0;// 购买的商品总数量
    private ShopcartExpandableListViewAdapter selva;
    /**
     * groups and children are handed by reference to each new adapter, so in-place changes
     * followed by notifyDataSetChanged update the list without a rebuild.
     */
    private List<GroupInfo> groups = new ArrayList<GroupInfo>();// 组元素数据列表
    /**
     * Every group id must have an entry here, because doDelete, calculate and the check handlers
     * call children.get(group.getId()) and iterate the result without a null check.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<String, List<ProductInfo>>();// 子元素数据列表
    private CartListEntity cartListEntity = new CartListEntity();

    private ProgressDialog progressDialog;
    private RelativeLayout cart_head;
    /**
     * Total of the num field across all cart items, shown in text_number. virtualData recomputes
     * it and the "cartadds" reply moves it by one.
     */
    private int number = 0;
    /**
     * Action keys passed to doPost and matched in Reponse to tell which request a reply belongs
     * to.
     */
    private String CARTPARAMETER = "cartparameter";
    /**
     * 选中的商品
     */
    private List<ProductInfo> xuan = new ArrayList<>();
    /**
     * 选中的商家
     */
    private List<GroupInfo> xuangroups = new ArrayList<>();
    /**
     * 转实体
     */
    private List<SelectCartEntity.DataBean> select = new ArrayList<>();
    /**
     * Shop-level beans for the single DataBean that calculate puts into select; cleared and
     * refilled on each calculate.
     */
    private List<SelectCartEntity.DataBean.ShoppingCartBean> selectCart = new ArrayList<>();
    private TextView text_number;
    private String CARTLIST = "cartlist";
    private String CARTDELETE = "cartdelete";
    /**
     * Comma-separated cart ids that Deletecart builds for the delete request.
     */
    private String deleteID = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        context = this;
        exListView = (ExpandableListView) findViewById(R.id.exListView);
        cb_check_all = (CheckBox) findViewById(R.id.all_chekbox);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        delete_cart = (TextView) findViewById(R.id.delete_cart);
        tv_go_to_pay = (TextView) findViewById(R.id.tv_go_to_pay);
        delete_lin = (RelativeLayout) findViewById(R.id.delete_lin);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        text_number = (TextView) findViewById(R.id.text_number);
        empty_cart = (LinearLayout) findViewById(R.id.empty_cart);
        cart_head = (RelativeLayout) findViewById(R.id.cart_head);
        sub_lin = (RelativeLayout) findViewById(R.id.sub_lin);
        // The dialog stays up until the first CARTLIST reply is handled, whether parsing succeeds
        // or fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        bindExit();
        setHeadName("购物车");
        // Starts the first load; the list is filled only when its reply reaches Reponse.
        Mycart();
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_cat;
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Any exception while parsing the reply or reading getData() lands in the catch, which
        // dismisses the dialog and shows a toast instead of the list.
        if (eventMsg.getAction().equals(CARTLIST)) {
            try {
                cartListEntity = gson.fromJson(eventMsg.getMsg(), CartListEntity.class);
                // virtualData must run before initEvents so the new adapter sees the rebuilt
                // groups and children.
                virtualData();
                initEvents();
                progressDialog.dismiss();
                // With no shops, the list and header are hidden, the total shows "0", and the maps
                // are cleared so later calculate and check calls iterate nothing.
                if (cartListEntity.getData().getShoppingCart().size() == 0) {
                    empty_cart.setVisibility(View.VISIBLE);
                    exListView.setVisibility(View.GONE);
                    tv_total_price.setText("0");
                    tv_go_to_pay.setText("结算");
                    children.clear();
                    groups.clear();
                    cart_head.setVisibility(View.GONE);
                } else {
                    empty_cart.setVisibility(View.GONE);
                    exListView.setVisibility(View.VISIBLE);
                    cart_head.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
                progressDialog.dismiss();
                ToastUtil.show(this, "数据异常请稍后再试", 1);
            }
        }

        // Only a reply with code "0" is acted on; any other code leaves the list and the selection
        // as they were, with no message.
        if (eventMsg.getAction().equals(CARTDELETE)) {
            CartDeleteEntity cartDeleteEntity = gson.fromJson(eventMsg.getMsg(), CartDeleteEntity.class);
            if ("0".equals(cartDeleteEntity.getCode())) {
                ToastUtil.show(this, cartDeleteEntity.getMsg(), 1);
                // The local copy is first trimmed by doDelete, which removes the chosen rows, and
                // the list is then reloaded with Mycart so it matches the server.
                cartListEntity.getData().getShoppingCart().clear();
                doDelete();
                deleteID = "";
                Mycart();
            }
        }

        // On code "0", select (the list holding the one DataBean built by calculate) is passed as
        // a Serializable extra to CartSureActivity; otherwise the server's message is shown.
        if (eventMsg.getAction().equals(CARTPARAMETER)) {
            CartParameterEntity entity = gson.fromJson(eventMsg.getMsg(), CartParameterEntity.class);
            if (entity.getCode().equals("0")) {
                Intent intent = new Intent(context, CartSureActivity.class);
                intent.putExtra("xuan", (Serializable) select);
                startActivity(intent);
            } else {
                ToastUtil.show(context, entity.getMessage(), 1);
            }
        }

        // Clears the selection state, totals and check-all box, then reloads the cart so the list
        // reflects the change.
        if (eventMsg.getAction().equals("updateCart")) {
            try {
                deleteID = "";
                select.clear();
                tv_total_price.setText("￥0.00");
                tv_go_to_pay.setText("结算( " + 0 + " )");
                totalCount = 0;
                cb_check_all.setChecked(false);
                Mycart();
            } catch (Exception ignored) {
            }
        }

        // Handled the same way as "updateCart": the selection is reset and the cart list is
        // fetched again.
        if (eventMsg.getAction().equals("orderCaradd")) {
            try {
                select.clear();
                deleteID = "";
                tv_total_price.setText("￥0.00");
                tv_go_to_pay.setText("结算( " + 0 + " )");
                totalCount = 0;
                cb_check_all.setChecked(false);
                Mycart();
            } catch (Exception ignored) {
            }
        }
        // The local count changes only after the server accepts the change with status "0", so the
        // displayed quantity never runs ahead of the server.
        if (eventMsg.getAction().equals("cartadds")) {
            try {
                UpdateCartEntity updateCartEntity = gson.fromJson(eventMsg.getMsg(), UpdateCartEntity.class);
                if (updateCartEntity.getStatus().equals("0")) {
                    // A positive getLocation() selects the row saved by doIncrease; otherwise the
                    // row saved by doDecrease is used. cartAdd sends +1 or -1 as its last doPost
                    // argument.
                    if (eventMsg.getLocation() > 0) {
                        // Uses the positions and count view saved at tap time. If the user taps
                        // again before this reply arrives, the fields already hold the newer tap.
                        ProductInfo product = (ProductInfo) selva.getChild(jiagroupPosition, jiachildPosition);
                        int countNum = product.getCount();
                        countNum = countNum + 1;
                        product.setCount(countNum);
                        ((TextView) jiashowCountView).setText(countNum + "");
                        selva.notifyDataSetChanged();
                        number++;
                        text_number.setText(number + "");
                    } else {
                        ProductInfo product = (ProductInfo) selva.getChild(jiangroupPosition, jianchildPosition);
                        int countNum = product.getCount();
                        // Mirrors the guard in doDecrease, so a count of 1 is never lowered to 0
                        // here.
                        if (countNum == 1) {
                            return;
                        }
                        countNum = countNum - 1;
                        product.setCount(countNum);
                        ((TextView) jianshowCountView).setText(countNum + "");
                        selva.notifyDataSetChanged();
                        number--;
                        text_number.setText(number + "");
                    }
                    // Chosen rows contribute price times count, so totals are recomputed after any
                    // count change.
                    calculate();
                } else {
                    ToastUtil.show(this, updateCartEntity.getMessage(), 1);
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initEvents() {
        // A fresh adapter is built on every list reply over the same shared collections, and the
        // listeners are attached again each time.
        selva = new ShopcartExpandableListViewAdapter(groups, children, this);
        selva.setCheckInterface(this);// 关键步骤1,设置复选框接口
        selva.setModifyCountInterface(this);// 关键步骤2,设置数量增减接口
        exListView.setAdapter(selva);
        // Expands every shop group so all products are visible right away.
        for (int i = 0; i < selva.getGroupCount(); i++) {
            exListView.expandGroup(i);// 关键步骤3,初始化时，将ExpandableListView以展开的方式呈现
        }
        cb_check_all.setOnClickListener(this);
        delete_cart.setOnClickListener(this);
        tv_go_to_pay.setOnClickListener(this);
        tv_edit.setOnClickListener(this);

    }

    // 将购物车列表转换为分组数据
    private void virtualData() {
        // Starts from empty collections so a reload does not add shops twice, and resets number
        // before summing it again.
        groups.clear();
        children.clear();
        number = 0;

        for (int i = 0; i < cartListEntity.getData().getShoppingCart().size(); i++) {
            // calculate and the checkout path later match a product's shopId against the group's
            // getId(), so the id given here must agree with the shopId set on each product.
            groups.add(new GroupInfo(cartListEntity.getData().getShoppingCart().get(i).getShopId(),
                    cartListEntity.getData().getShoppingCart().get(i).getShopName(),
                    cartListEntity.getData().getShoppingCart().get(i).getDeliveryType(),
                    cartListEntity.getData().getShoppingCart().get(i).getShopId(),
                    cartListEntity.getData().getShoppingCart().get(i).getShopName(),
                    cartListEntity.getData().getShoppingCart().get(i).getShopUrl()));
            List<ProductInfo> products = new ArrayList<>();
            if (cartListEntity.getData().getShoppingCart().get(i).getGoods().size() > 0) {
                for (int j = 0; j < cartListEntity.getData().getShoppingCart().get(i).getGoods().size(); j++) {
                    ProductInfo productInfo0 = new ProductInfo();
                    productInfo0.setName(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsName());
                    productInfo0.setName(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsName());
                    productInfo0.setImageUrl(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPicUrl());
                    productInfo0.setDesc(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getMessage());
                    productInfo0.setPrice(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPrice());
                    productInfo0.setCount(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum());
                    productInfo0.setCartId(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getCartId());
                    productInfo0.setGoodsSize(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsSize());
                    productInfo0.setShopName(cartListEntity.getData().getShoppingCart().get(i).getShopName());
                    productInfo0.setShopId(cartListEntity.getData().getShoppingCart().get(i).getShopId());
                    productInfo0.setGoodsType(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsType());
                    productInfo0.setGoodsPropertyId(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsPropertyId());
                    productInfo0.setId(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsId());
                    productInfo0.setCartId(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getCartId());
                    productInfo0.setGoodsId(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsId());
                    productInfo0.setProperty(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getProperty());
                    productInfo0.setGoodsName(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsName());
                    productInfo0.setNum(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum());
                    productInfo0.setPicUrl(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getPicUrl());
                    productInfo0.setGoodsUrl(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsUrl());
                    // Only goodsType "3" keeps the item's own delivery type; every other type gets
                    // "0". The pay check compares these values within a shop.
                    if (cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getGoodsType().equals("3")) {
                        productInfo0.setDeliveryType(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getDeliveryType());
                    } else {
                        productInfo0.setDeliveryType("0");
                    }
                    productInfo0.setStock(cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getStock());
                    // "1" marks normal mode and "2" marks edit mode. checkGroup and doCheckAll
                    // read this flag to decide whether stock-"1" products may be selected.
                    productInfo0.setIsdetaile("1");
                    products.add(productInfo0);
                    // Example: a shop with items of num 2 and 1 plus a shop with one item of num 3
                    // gives number 6.
                    number = number + cartListEntity.getData().getShoppingCart().get(i).getGoods().get(j).getNum();
                }
                // Shops with no goods still get an empty list below, so every group id has a
                // non-null entry.
                children.put(groups.get(i).getId(), products);// 将组元素的一个唯一值，这里取Id，作为子元素List的Key
            } else {
                List<ProductInfo> products1 = new ArrayList<ProductInfo>();
                children.put(groups.get(i).getId(), products1);// 将组元素的一个唯一值，这里取Id，作为子元素List的Key
            }
        }
        text_number.setText(number + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_chekbox:
                // The checkbox has already toggled when onClick runs, so doCheckAll copies its new
                // state to every group, and calculate then refreshes the totals.
                doCheckAll();
                calculate();
                break;
            case R.id.delete_cart:
                // Nothing chosen (or only items with count 0) means nothing to remove; otherwise a
                // confirmation dialog decides whether the delete request is sent.
                if (totalCount == 0) {
                    Toast.makeText(context, "请选择要移除的商品", Toast.LENGTH_LONG).show();
                    return;
                }
                DeleteDialog();

                break;
            case R.id.tv_edit:
                // The button's own text is the mode state: the first text switches to edit mode,
                // which shows the delete bar, hides the pay bar and marks every product "2". The
                // other text switches back and marks every product "1".
                String edit = tv_edit.getText().toString();
                if (edit.equals("编辑商品")) {
                    tv_edit.setText("已完成");
                    delete_lin.setVisibility(View.VISIBLE);
                    sub_lin.setVisibility(View.GONE);
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).setChoosed(false);
                        GroupInfo group = groups.get(i);
                        List<ProductInfo> products = children.get(group.getId());
                        for (int j = 0; j < products.size(); j++) {
                            products.get(j).setIsdetaile("2");
                        }
                    }
                } else {
                    tv_edit.setText("编辑商品");
                    delete_lin.setVisibility(View.GONE);
                    sub_lin.setVisibility(View.VISIBLE);
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).setChoosed(cb_check_all.isChecked());
                        GroupInfo group = groups.get(i);
                        List<ProductInfo> products = children.get(group.getId());
                        for (int j = 0; j < products.size(); j++) {
                            products.get(j).setIsdetaile("1");
                        }
                    }
                }
                // After either switch every group and product is unchosen and check-all is
                // cleared, so no selection carries from one mode into the other.
                for (int i = 0; i < groups.size(); i++) {
                    groups.get(i).setChoosed(false);
                    GroupInfo group = groups.get(i);
                    List<ProductInfo> products = children.get(group.getId());
                    for (int j = 0; j < products.size(); j++) {
                        products.get(j).setChoosed(false);
                    }
                }
                cb_check_all.setChecked(false);
                selva.notifyDataSetChanged();
                calculate();
                break;
            case R.id.tv_go_to_pay:
                // At least one chosen unit is required before checkout.
                if (totalCount == 0) {
                    Toast.makeText(context, "请选择要支付的商品", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each pair of chosen goods in each shop is compared, using the single DataBean
                // that calculate placed in select. Example: delivery types "0" and "1" in one shop
                // block the order with a toast. "0" and "" pass, because null or empty values are
                // skipped.
                for (int i = 0; i < select.get(0).getShoppingCart().size(); i++) {

                    for (int m = 0; m < select.get(0).getShoppingCart().get(i).getGoods().size(); m++) {
                        for (int n = m + 1; n < select.get(0).getShoppingCart().get(i).getGoods().size(); n++) {
                            if (select.get(0).getShoppingCart().get(i).getGoods().get(m).getDeliveryType() != null && !"".equals(select.get(0).getShoppingCart().get(i).getGoods().get(m).getDeliveryType()) && select.get(0).getShoppingCart().get(i).getGoods().get(n).getDeliveryType() != null && !"".equals(select.get(0).getShoppingCart().get(i).getGoods().get(n).getDeliveryType()) && !select.get(0).getShoppingCart().get(i).getGoods().get(m).getDeliveryType().equals(select.get(0).getShoppingCart().get(i).getGoods().get(n).getDeliveryType())) {
                                ToastUtil.show(this,"同一商家内商品下单配送方式必须统一", 1);
                                return;
                            }
                        }
                    }
                }

                try {
                    // One oCart is built per chosen product, carrying its current count and cart
                    // id. A date parse failure only leaves joinTime unset; the request is still
                    // sent.
                    CarParameterEntity entity = new CarParameterEntity();
                    List<CarParameterEntity.oCart> carts = new ArrayList<>();
                    for (int j = 0; j < xuan.size(); j++) {
                        CarParameterEntity.oCart cart = new CarParameterEntity.oCart();
                        cart.setCounts(xuan.get(j).getCount() + "");
                        cart.setGoodsId(xuan.get(j).getId());
                        cart.setGoodsPropertyId(xuan.get(j).getGoodsPropertyId());
                        cart.setGoodsType(xuan.get(j).getGoodsType());
                        cart.setId(xuan.get(j).getCartId());
                        try {
                            cart.setJoinTime(VerifyUtil.dateToStamp(VerifyUtil.SystemData()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        cart.setMemberId(AppApplication.getUserId_2());
                        cart.setShopId(xuan.get(j).getShopId());
                        carts.add(cart);
                    }
                    entity.setoCart(carts);
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("param", gson.toJson(entity));
                    // The reply is routed back to the CARTPARAMETER branch of Reponse, and only
                    // that branch opens the confirm screen.
                    utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/cart/parameter", params, CARTPARAMETER, null, this);
                } catch (Exception ignored) {
                    ToastUtil.show(this, "数据异常请稍后再试", 1);
                }
                break;

            default:
                break;
        }
    }

    private void DeleteDialog() {
        // The confirm button only posts the delete request; the rows are removed locally later,
        // when the CARTDELETE reply has code "0".
        final Dialog timeDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shopcart_delete, null);
        timeDialog.setContentView(view);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView sure = (TextView) view.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
                                  public void onClick(View v) {
                                          timeDialog.dismiss();
                                      }
        }
        );
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                                          Deletecart();
                    timeDialog.dismiss();
            }
        }
        );
        Window window = timeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Adds 50 px of padding on the left and right so the centered dialog does not touch the
        // screen edges.
        window.getDecorView().setPadding(50, 0, 50, 0);
        timeDialog.show();
    }

    // 删除操作

    // 1.不要边遍历边删除，容易出现数组脚表越界的情况
    // 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll的方式进行删除
    protected void doDelete() {
        // A group is removed only when its own choosed flag is set. Chosen products are removed
        // from every group's list in place, whether or not their group is removed.
        List<GroupInfo> toBeDeleteGroups = new ArrayList<GroupInfo>();// 待删除的组元素列表
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<ProductInfo> toBeDeleteProducts = new ArrayList<ProductInfo>();// 待删除的子元素列表
            List<ProductInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    toBeDeleteProducts.add(childs.get(j));
                }
            }
            childs.removeAll(toBeDeleteProducts);
        }

        groups.removeAll(toBeDeleteGroups);

        // Refreshes the list and totals so the bottom bar no longer counts the removed rows.
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * Views and positions saved on the last increase or decrease tap, so the "cartadds" reply
     * knows which row and count label to update.
     */
    private View jiashowCountView;
    private View jianshowCountView;
    /**
     * 增加数量
     */
    private int jiagroupPosition;
    private int jiachildPosition;
    private int jianchildPosition;
    private int jiangroupPosition;

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked, String millTime, String nowTime2, String totalTime) {
        jiashowCountView = showCountView;
        jiagroupPosition = groupPosition;
        jiachildPosition = childPosition;
        // Sends a +1 change for this product; the displayed count is updated only when the reply
        // arrives.
        ProductInfo product = (ProductInfo) selva.getChild(jiagroupPosition, jiachildPosition);
        int countNum = product.getCount();

        cartAdd(product.getShopId(), product.getGoodsId(), 1, product.getGoodsPropertyId(), product.getGoodsType());
    }

    /**
     * 减少数量
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked, String millTime, String nowTime2, String totalTime) {
        jianshowCountView = showCountView;
        jiangroupPosition = groupPosition;
        jianchildPosition = childPosition;
        ProductInfo product = (ProductInfo) selva.getChild(jiangroupPosition, jianchildPosition);
        int countNum = product.getCount();
        // A count of 1 cannot go lower, so no request is sent.
        if (countNum == 1) {
            return;
        }

        cartAdd(product.getShopId(), product.getGoodsId(), -1, product.getGoodsPropertyId(), product.getGoodsType());
    }

    // 复选框接口
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Applies the group checkbox to its products, except that a product with stock "1" keeps
        // its flag while its isdetaile is "1" (normal mode). In edit mode such products follow the
        // group like the rest.
        GroupInfo group = groups.get(groupPosition);

        List<ProductInfo> products = children.get(group.getId());
        for (int j = 0; j < products.size(); j++) {
            if (!products.get(j).getStock().equals("1")) {
                products.get(j).setChoosed(isChecked);
            } else {
                if (!products.get(j).getIsdetaile().equals("1")) {
                    products.get(j).setChoosed(isChecked);
                }
            }

        }
        // Keeps the check-all box in step after a group changes.
        if (isAllCheck()) {
            cb_check_all.setChecked(true);
        } else {
            cb_check_all.setChecked(false);
        }
        selva.notifyDataSetChanged();
        calculate();
    }

    // 复选框接口
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        GroupInfo group = groups.get(groupPosition);
        List<ProductInfo> childs = children.get(group.getId());
        // Compares each child's flag with the new state. Example: with three children all now
        // matching isChecked the group takes that state; with one differing, the group is set
        // unchosen.
        boolean allChildChecked = true;// 判断同一组下所有条目是否全部勾选
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildChecked = false;
                break;
            }
        }
        if (allChildChecked) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        if (isAllCheck()) {
            cb_check_all.setChecked(true);
        } else {
            cb_check_all.setChecked(false);
        }
        selva.notifyDataSetChanged();
        calculate();
    }

    // 判断全选
    private boolean isAllCheck() {
        // Returns true when there are no groups, since the loop finds nothing unchosen.
        for (GroupInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    private void doCheckAll() {
        // Every group takes the check-all state. Products follow the same stock "1" and
        // normal-mode exception as in checkGroup.
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(cb_check_all.isChecked());
            GroupInfo group = groups.get(i);
            List<ProductInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                if (!childs.get(j).getStock().equals("1")) {
                    childs.get(j).setChoosed(cb_check_all.isChecked());
                } else {
                    if (!childs.get(j).getIsdetaile().equals("1")) {
                        childs.get(j).setChoosed(cb_check_all.isChecked());
                    }
                }
            }
        }
        selva.notifyDataSetChanged();
    }

    // 统计操作
    // 1.先清空全局计数器<br>
    // 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作
    // 3.给底部的textView进行数据填充
    private void calculate() {
        // The selection lists and totals are reset first, so each call recomputes everything from
        // the current flags.
        xuan.clear();
        totalCount = 0;
        totalPrice = 0.00;
        selectCart.clear();
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            List<ProductInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                ProductInfo product = childs.get(j);
                if (product.isChoosed()) {
                    xuan.add(product);
                    // Example: a chosen item priced 12.5 with count 2 and one priced 3 with count
                    // 1 give totalCount 3 and totalPrice 28.0, which VerifyUtil.doubleTwo formats
                    // for display.
                    totalCount += product.getCount();
                    totalPrice += product.getPrice() * product.getCount();
                }
            }
        }

        try {
            // zhushops removes duplicate shop ids, so each shop with a chosen product appears once
            // in xuangroups, in the order its first chosen product was met.
            List<String> zhushops = new ArrayList<>();
            xuangroups.clear();
            select.clear();
            for (int k = 0; k < xuan.size(); k++) {
                String zhuid = xuan.get(k).getShopId();
                for (int n = 0; n < groups.size(); n++) {
                    String grpid = groups.get(n).getId();
                    if (grpid.equals(zhuid)) {
                        if (!zhushops.contains(grpid)) {
                            zhushops.add(grpid);
                            xuangroups.add(groups.get(n));
                        }
                    }
                }
            }
            // Builds one ShoppingCartBean per chosen shop, holding only that shop's chosen
            // products.
            for (int i = 0; i < xuangroups.size(); i++) {
                SelectCartEntity.DataBean.ShoppingCartBean shopss = new SelectCartEntity.DataBean.ShoppingCartBean();
                shopss.setName(xuangroups.get(i).getName());
                shopss.setId(xuangroups.get(i).getId());
                shopss.setDeliveryType(xuangroups.get(i).getDeliveryType());
                shopss.setShopId(xuangroups.get(i).getShopId());
                shopss.setShopName(xuangroups.get(i).getShopName());
                List<SelectCartEntity.DataBean.ShoppingCartBean.goods> goodses = new ArrayList<>();
                for (int j = 0; j < xuan.size(); j++) {
                    if (xuangroups.get(i).getId().equals(xuan.get(j).getShopId())) {
                        SelectCartEntity.DataBean.ShoppingCartBean.goods good = new SelectCartEntity.DataBean.ShoppingCartBean.goods();
                        good.setCartId(xuan.get(j).getShopId());
                        good.setShopName(xuan.get(j).getName());
                        good.setCount(xuan.get(j).getCount());
                        good.setDesc(xuan.get(j).getDesc());
                        good.setImageUrl(xuan.get(j).getImageUrl());
                        good.setPosition(xuan.get(j).getPosition());
                        good.setGoodsSize(xuan.get(j).getGoodsSize());
                        good.setPrice(xuan.get(j).getPrice());
                        good.setName(xuan.get(j).getName());
                        good.setGoodsType(xuan.get(j).getGoodsType());
                        good.setGoodsPropertyId(xuan.get(j).getGoodsPropertyId());
                        good.setGoodsId(xuan.get(j).getGoodsId());
                        good.setGoodColor(xuan.get(j).getGoodColor());
                        good.setGoodsName(xuan.get(j).getGoodsName());
                        good.setNum(xuan.get(j).getNum());
                        good.setPicUrl(xuan.get(j).getImageUrl());
                        good.setCartId(xuan.get(j).getCartId());
                        good.setDeliveryType(xuan.get(j).getDeliveryType());
                        goodses.add(good);
                    }
                    shopss.setGoods(goodses);
                }
                selectCart.add(shopss);
            }
            // After a successful run, select holds exactly one DataBean. The pay check and the
            // CARTPARAMETER branch read it through select.get(0).
            SelectCartEntity.DataBean databean = new SelectCartEntity.DataBean();
            databean.setShoppingCart(selectCart);
            select.add(databean);

            tv_total_price.setText("￥" + VerifyUtil.doubleTwo(totalPrice));
            tv_go_to_pay.setText("结算" + "(" + totalCount + ")");
        } catch (Exception ignored) {
            // If building the payload fails, totals and selections are zeroed so the bottom bar
            // never shows a partial result.
            totalCount = 0;
            xuan.clear();
            select.clear();
            tv_total_price.setText("￥0.00");
            tv_go_to_pay.setText("结算( " + 0 + " )");
        }
    }

    //获取购物车列表
    public void Mycart() {
        // Posts the current user id; the reply comes back to the CARTLIST branch of Reponse, which
        // rebuilds the list.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/cart/list", params, CARTLIST, null, this);
    }

    //删除购物车
    public void Deletecart() {
        // The id string is rebuilt from the current choosed flags on every call.
        deleteID = "";
        List<GroupInfo> toBeDeleteGroups = new ArrayList<GroupInfo>();// 待删除的组元素列表
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<ProductInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    // Each chosen cart id is added with a trailing comma. The substring below
                    // drops the last comma, so ids a and b become "a,b".
                    deleteID = deleteID + childs.get(j).getCartId() + ",";
                }
            }
        }
        // When nothing is chosen, no request is sent and the dialog simply closes.
        if (!deleteID.equals("")) {
            UtilsModel utilsModel = new UtilsModel();
            Params params = new Params();
            params.put("userId", AppApplication.getInstance().getUserId_2());
            params.put("cartIdList", deleteID.substring(0, deleteID.length() - 1));
            utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/cart/delete", params, CARTDELETE, null, this);

        }
    }

    /**
     * @param shopId          商户Id
     * @param goodsId         商品id
     * @param counts          数量
     * @param goodsPropertyId 商品属性id
     * @param goodsType       商品类型
     */
    public void cartAdd(String shopId, String goodsId, int counts, String goodsPropertyId, String goodsType) {
        // counts is a change in quantity, +1 or -1, not a new total. The same value is passed as
        // the last doPost argument, and the "cartadds" branch reads its sign through getLocation()
        // to choose the increase or decrease row.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getInstance().getUserId_2());
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("counts", counts + "");
        params.put("goodsPropertyId", goodsPropertyId);
        params.put("goodsType", goodsType);
        utilsModel.doPost("https://www.shop.example/hbsy/api/oLife/my/cart/add", params, "cartadds", null, this,counts);
    }
}
