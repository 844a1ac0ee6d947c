/*
 * Shows a shopping cart as an expandable list in which each GroupInfo is a shop row, and that
 * shop's products are looked up in children by the group's id. Tapping a check box writes the
 * choosed flag to the bound GroupInfo or ProductInfo and then reports it through CheckInterface.
 * The plus and minus controls pass the count view and product ids to ModifyCountInterface, which
 * performs the actual quantity change. Both interfaces must be set before the user taps a check
 * box or a count control. Tapping a shop row or a product image opens ActivityShow.
 */
package com.bm.hb.olife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.bm.hb.olife.R;
import com.bm.hb.olife.bean.GroupInfo;
import com.bm.hb.olife.bean.ProductInfo;
import com.bm.hb.olife.util.AntiShakeUtils;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.webview.ActivityShow;

import java.util.List;
import java.util.Map;

public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<GroupInfo> groups;
    /**
     * Keyed by GroupInfo id. Every group shown needs an entry here, because getChildrenCount and
     * getChild call methods on the mapped list directly.
     */
    private Map<String, List<ProductInfo>> children;
    private ModifyCountInterface modifyCountInterface;
    private CheckInterface checkInterface;

    public ShopcartExpandableListViewAdapter(List<GroupInfo> groups, Map<String, List<ProductInfo>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the list stored under the group's id. An id with no entry makes
        // children.get return null.
        String groupId = groups.get(groupPosition).getId();
        return children.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String groupId = groups.get(groupPosition).getId();
        return children.get(groupId).get(childPosition);
    }

    /**
     * Ids are 0 for every group and child, which goes with hasStableIds returning false: the list
     * does not use ids to track rows.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder;

        // The group row is inflated once and its views are kept in a GroupHolder tag. Recycled
        // rows read the tag back instead of looking the views up again.
        if (convertView == null) {
            gHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_shopcart_group, null);
            gHolder.cb_check = (CheckBox) convertView.findViewById(R.id.determine_chekbox);
            gHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_source_name);
            gHolder.cart_shop = (RelativeLayout) convertView.findViewById(R.id.cart_shop);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }
        final GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null) {
            gHolder.tv_group_name.setText(group.getName());
            // The listener is attached on every bind so it refers to the current group and
            // position. The setChecked call after it only updates the display and does not fire
            // the click listener.
            gHolder.cb_check.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The flag is written to the GroupInfo before the callback, so checkGroup
                    // already sees the new state on the group.
                    group.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口

                }
            });
            gHolder.cb_check.setChecked(group.isChoosed());
        }


        // Only a group whose shopUrl isn't null opens ActivityShow; otherwise the tap does
        // nothing.
        gHolder.cart_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group.getShopUrl() != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, ActivityShow.class);
                    intent1.putExtra("URL", group.getShopUrl());
                    context.startActivity(intent1);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder cHolder;
        if (convertView == null) {
            cHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_shopcart_product, null);
            cHolder.cb_check = (CheckBox) convertView.findViewById(R.id.check_box);
            cHolder.name = (TextView) convertView.findViewById(R.id.tv_intro);
            cHolder.cat_message = (TextView) convertView.findViewById(R.id.cat_message);
            cHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            cHolder.iv_increase = (TextView) convertView.findViewById(R.id.tv_add);
            cHolder.iv_decrease = (TextView) convertView.findViewById(R.id.tv_reduce);
            cHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_num);
            cHolder.iv_adapter_list_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            cHolder.item_down_cart = (LinearLayout) convertView.findViewById(R.id.item_down_cart);
            cHolder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildHolder) convertView.getTag();
        }

        final ProductInfo product = (ProductInfo) getChild(groupPosition, childPosition);
        // The last product of a shop gets a different background drawable from the others. It is
        // set on every bind because rows are recycled across positions.
        if (isLastChild) {
            cHolder.item_down_cart.setBackgroundResource(R.drawable.shape_item_down_cart);
        } else {
            cHolder.item_down_cart.setBackgroundResource(R.drawable.shape_item_down2_cart);
        }

        if (product != null) {


            // Delivery label: for goodsType "3", a null or empty deliveryType shows both options,
            // "0" shows pick-up only and any other value shows mail only. Every other goods type
            // shows pick-up only.
            if (product.getGoodsType().equals("3")) {
                if ("".equals(product.getDeliveryType()) || product.getDeliveryType() == null) {
                    cHolder.type.setText("自提/邮寄");
                } else if (product.getDeliveryType().equals("0")) {//0 自提  1 邮寄
                    cHolder.type.setText("仅自提");
                } else {
                    cHolder.type.setText("仅邮寄");
                }
            } else {
                cHolder.type.setText("仅自提");
            }

            cHolder.name.setText(product.getName());
            cHolder.tv_price.setText("￥" + product.getPrice());
            cHolder.tv_count.setText("" + product.getCount());
            cHolder.cb_check.setChecked(product.isChoosed());
            cHolder.cat_message.setText(product.getProperty() + "  " + product.getGoodsSize());
            ImageUtils.initImg(context, product.getImageUrl(), cHolder.iv_adapter_list_pic);
            // A product whose stock and isdetaile are both "1" cannot be checked: a toast appears,
            // the box is unchecked again, and neither the product flag nor checkChild is touched.
            // Otherwise the new state goes to the product first and then to checkChild.
            cHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getStock().equals("1") && product.getIsdetaile().equals("1")) {
                        ToastUtil.showToast(context, "库存不足");
                        cHolder.cb_check.setChecked(false);
                    } else {
                        cHolder.cb_check.setChecked(((CheckBox) v).isChecked());
                        product.setChoosed(((CheckBox) v).isChecked());
                        checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                    }
                }
            });

            cHolder.iv_adapter_list_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product page from goodsUrl, tagged with WHERE "cart".
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityShow.class);
                    intent.putExtra("URL", product.getGoodsUrl());
                    intent.putExtra("WHERE", "cart");

                    context.startActivity(intent);
                }
            });

            cHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that AntiShakeUtils.isInvalidClick reports as invalid, given this view
                    // and 800, return without reaching the listener.
                    if (AntiShakeUtils.isInvalidClick(v,800)){
                        return;
                    }
                    // Passes tv_count so the listener can update the shown number itself, together
                    // with the current check state, the product id, the goods type and
                    // goodsPropertyId. goodsPropertyId arrives in the parameter named id.
                    modifyCountInterface.doIncrease(groupPosition, childPosition, cHolder.tv_count, cHolder.cb_check.isChecked(), product.getId(), product.getGoodsType(), product.getGoodsPropertyId());// 暴露增加接口
                }
            });
            cHolder.iv_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v,800)){
                        return;
                    }
                    // Mirrors the increase handler with the same arguments and the same repeat-tap
                    // filter, but calls doDecrease.
                    modifyCountInterface.doDecrease(groupPosition, childPosition, cHolder.tv_count, cHolder.cb_check.isChecked(), product.getId(), product.getGoodsType(), product.getGoodsPropertyId());// 暴露删减接口
                }
            });


        }
        return convertView;
    }


    /**
     * Returning false means child rows aren't selected through the list itself. All interaction
     * goes through the listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the group row's views, stored as the row's tag.
     */
    private class GroupHolder {
        CheckBox cb_check;
        TextView tv_group_name;
        RelativeLayout cart_shop;
    }

    /**
     * Holds a product row's views, stored as the row's tag and filled in getChildView.
     */
    private class ChildHolder {
        TextView cat_message;
        CheckBox cb_check;
        TextView name;
        TextView tv_price;
        TextView iv_increase;
        TextView iv_decrease;
        TextView tv_count;
        TextView tv_product_name;
        TextView type;
        ImageView iv_adapter_list_pic;
        LinearLayout item_down_cart;
    }

    // 复选框接口
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变购物车商品数量——增加或删减 接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked, String productId, String goodsType, String id);

        /**
         * 删减操作
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked, String productId, String goodsType, String id);

    }

}
