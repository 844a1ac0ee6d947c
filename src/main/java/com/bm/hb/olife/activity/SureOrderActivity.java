/*
 * Runs the order confirmation screen: it parses the cart passed in as JSON, lists its goods, loads
 * the user's default shipping address and the freight for it, and lets the user pick delivery, a
 * coupon and a note before posting the finished order. Every server call goes through
 * UtilsModel.doPost with an action string, and each reply comes back to Reponse, which dispatches
 * on that string. The field response holds the order model throughout: the freight reply replaces
 * it with the server's copy, and the submit handler fills in its prices, counts and per-cart
 * choices before serializing it. Address and coupon picking run in other activities, whose results
 * return through onActivityResult and start a new request.
 */
package com.bm.hb.olife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.adapter.SureOrderGoodsAdapter;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.bean.Good;
import com.bm.hb.olife.bean.QueryUserCustomInfoEntity;
import com.bm.hb.olife.bean.ShoppingCart;
import com.bm.hb.olife.request.PriceForConponResult;
import com.bm.hb.olife.response.ClothseOrderResponse;
import com.bm.hb.olife.response.ClothsePayResponse;
import com.bm.hb.olife.response.CollectAddressListBean;
import com.bm.hb.olife.response.ConpouUseResponse;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.Utils;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.MyListview;
import com.bm.hb.olife.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SureOrderActivity extends BaseActivity {
	private MyListview myList;// 购物车
	private RelativeLayout rl_address;// 地址布局
	private RelativeLayout fl_coupon;// 优惠券
	private TextView head_title_tv;// 标题
	private Button bt_leftButton;// 返回
	private TextView tv_address_name;// 收件人姓名
	private TextView tv_address_phone;// 收件人电话
	private TextView tv_express_text;
	private TextView tv_address_message;// 收货地址
	private TextView tv_coupon_value;// 优惠券
	private Spinner spn_goods_go_way;// 配送方式(数据)
	private EditText userSay;// 用户留言
	private RelativeLayout rl_goods_go_ding;// 商品定制
	private LinearLayout lin_goods_go_ding;// 商品定制内容
	private ImageView rl_goods_go_ding_img;// 图标
	private TextView sure_order_text1;// 衣服类型
	private TextView sure_order_text2;// 衣服类型
	private TextView sure_order_text3;// 衣服类型
	private TextView sure_order_text4;// 衣服类型
	private TextView sure_order_text5;// 衣服类型
	private TextView sure_order_text6;// 衣服类型
	private TextView sure_order_text7;// 衣服类型
	private Button bt_finish;// 完成
	/**
	 * Read from the "saleType" extra. "3" hides the coupon row, "5" makes initView read the
	 * group-buy ids, and the value is copied into the order data on submit.
	 */
	private String saleType;// 订单类型
	private String saleId;
	private String userCustomId;// 定制衣服ID
	private ProgressDialog mProgressDialog;// 进度条
	private String addressId = "";// 收货地址ID
	/**
	 * Delivery code written onto every cart: "0" for self-pickup, "1" for mail. It starts as mail
	 * and is changed by the spinner or by a delivery type fixed in the order data.
	 */
	private String type = "1";// 1 邮寄 0 自提
	/**
	 * Empty means no coupon is chosen; the submit handler then pays the raw goods total instead of
	 * the coupon price.
	 */
	private String conpouId = "";// 优惠券ID
	private String conpouDetail = "";// 优惠券内容

	/**
	 * Action tags passed to doPost. Reponse compares msg.getAction() against them to tell the
	 * replies apart, so each must stay distinct.
	 */
	private String GET_ADDRESS_FOR_ORDER = "get_address_for_order";
	private String GET_ADDRESS_FOR_MONEY = "get_address_for_money";
	private String SEND_MESSAGE_FOR_ORDER = "send_message_for_order";
	private String USE_CONPOU_DFOR_GET_DATA = "use_conpou_dfor_get_data";
	/**
	 * Price returned by the coupon service for the chosen coupon, or the raw goods sum when the
	 * coupon is refused; the submit handler adds freight to it. It stays 0 until a coupon reply
	 * arrives.
	 */
	private double usePrice = 0;// 最后价格
	private String QUERYUSERCUSTOMINFO = "queryUserCustomInfo";// 获取衣服详细信息
	/**
	 * Both stay empty unless saleType is "5"; on submit they are written onto the first cart and
	 * its first good.
	 */
	private String teamId = "";// 拼团ID
	private String groupId = "";// 拼单ID
	/**
	 * The order model: parsed from the "dataStr" extra, replaced by the freight reply, and filled
	 * in and serialized on submit.
	 */
	private ClothseOrderResponse response;// 订单结果集
	private String ACTION_FOR_REMOVE_PRICE = "action_for_remove_price";// 优惠券抵扣价格
	private String expressCostModel;// 配送费1
	/**
	 * Freight summed over all carts from the freight reply. It is null until that reply arrives,
	 * so the spinner shows a freight amount only once it is known.
	 */
	private String expressMoney;// 配送费2

	@Override
	public int getLayout() {
		return R.layout.act_sure_order_door;
	}


	@Override
	public void initView(Bundle savedInstanceState) {
		AppApplication.getInstance().addActivity(this);
		saleType = getIntent().getStringExtra("saleType");
		saleId = getIntent().getStringExtra("saleId");
		userCustomId = getIntent().getStringExtra("userCustomId");
		// ---------------------初始化布局
		myList = (MyListview) findViewById(R.id.lv_item_shop);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		head_title_tv = (TextView) findViewById(R.id.head_title_tv);
		bt_leftButton = (Button) findViewById(R.id.bt_leftButton);
		fl_coupon = (RelativeLayout) findViewById(R.id.fl_coupon);
		// Coupons are not offered for saleType "3".
		if (saleType.equals("3")) {
			fl_coupon.setVisibility(View.GONE);
		} else {
			fl_coupon.setVisibility(View.VISIBLE);
		}
		bt_finish = (Button) findViewById(R.id.bt_finish);
		head_title_tv.setText("确认订单");

		bt_leftButton.setVisibility(View.VISIBLE);
		bt_leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		spn_goods_go_way = (Spinner) findViewById(R.id.spn_goods_go_way);
		tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);
		tv_express_text = (TextView) findViewById(R.id.tv_express_text);
		tv_address_name = (TextView) findViewById(R.id.tv_address_name);
		tv_address_phone = (TextView) findViewById(R.id.tv_address_phone);
		tv_address_message = (TextView) findViewById(R.id.tv_address_message);
		userSay = (EditText)findViewById(R.id.userSay);
		rl_goods_go_ding = (RelativeLayout) findViewById(R.id.rl_goods_go_ding);
		// 衣服类别
		sure_order_text1 = (TextView)findViewById(R.id.sure_order_text1);
		sure_order_text2 = (TextView)findViewById(R.id.sure_order_text2);
		sure_order_text3 = (TextView)findViewById(R.id.sure_order_text3);
		sure_order_text4 = (TextView)findViewById(R.id.sure_order_text4);
		sure_order_text5 = (TextView)findViewById(R.id.sure_order_text5);
		sure_order_text6 = (TextView)findViewById(R.id.sure_order_text6);
		sure_order_text7 = (TextView)findViewById(R.id.sure_order_text7);

		rl_goods_go_ding_img = (ImageView) findViewById(R.id.rl_goods_go_ding_img);
		lin_goods_go_ding = (LinearLayout) findViewById(R.id.lin_goods_go_ding);
		// ---------------------初始化数据
		String dataStr = getIntent().getStringExtra("dataStr");
		try {
			// A parse failure is only logged, and response then stays null.
			response = gson.fromJson(dataStr, ClothseOrderResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For a group-buy order the team id comes from the first cart and the group id from that
		// cart's first good; both are written back onto the same items at submit.
		if (saleType.equals("5")) {
			teamId = response.getData().getShoppingCart().get(0).getTeamId();
			groupId = response.getData().getShoppingCart().get(0).getGoods()
					.get(0).getGroupId();
		}

		// -----------------拉取默认派送地址
		mProgressDialog = new ProgressDialog(SureOrderActivity.this);
		// The dialog stays up through the address reply and, when a default address exists,
		// through the freight reply, which dismisses it.
		mProgressDialog.show();
		getAddress();

		rl_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SureOrderActivity.this,
						AddressListActivity.class);
				intent.putExtra("where", "order");
				startActivityForResult(intent, 10010);
			}
		});
		List<Good> list = new ArrayList<>();
		// Goods from every cart are flattened into one list so a single adapter shows them all.
		for (int i = 0; i < response.getData().getShoppingCart().size(); i++) {
			list.addAll(response.getData().getShoppingCart().get(i).getGoods());
		}
		myList.setAdapter(new SureOrderGoodsAdapter(SureOrderActivity.this,
				list));

		// Index 0 is a placeholder that blocks submission; index 1 maps to type "0" and index 2 to
		// type "1".
		String[] shipping = new String[] { "请选择", "自提", "邮寄" };// 定义数组内容
		ArrayAdapter<String> spinnerAdapter;// 定义spinnerAdapter对象
		spinnerAdapter = new ArrayAdapter<String>(SureOrderActivity.this,
				android.R.layout.simple_spinner_item, shipping);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_goods_go_way.setAdapter(spinnerAdapter);
		// A custom-clothing order shows the customization panel and requests its details; the
		// reply fills the seven labels in Reponse.
		if (userCustomId != null) {
			rl_goods_go_ding.setVisibility(View.VISIBLE);
			lin_goods_go_ding.setVisibility(View.VISIBLE);
			// 查询衣服定制信息
			UtilsModel queryUserCustomInfo = new UtilsModel();
			Params user = new Params();
			user.put("userId", AppApplication.getUserId_2());
			user.put("customId", userCustomId);
			queryUserCustomInfo.doPost(
					"http://www.shop.example/hbsy/api/custom/queryUserCustomInfo",
					user, QUERYUSERCUSTOMINFO, null, this);
		} else {
			rl_goods_go_ding.setVisibility(View.GONE);
			lin_goods_go_ding.setVisibility(View.GONE);
		}
		// With no delivery type in the order data, the user chooses through the spinner. Otherwise
		// the spinner is disabled and preset to match the fixed type.
		if (response.getData().getDeliveryType() == null
				|| "".equals(response.getData().getDeliveryType())) {
			spn_goods_go_way.setEnabled(true);
			spn_goods_go_way
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Self-pickup costs nothing and needs no address, so the freight label
							// reads zero and the address row is hidden.
							if (position == 1) {
								type = "0";// 自提
								tv_express_text.setText("0元");
								rl_address.setVisibility(View.GONE);
							} else if (position == 2) {
								// 邮寄
								if(expressMoney!=null&&!expressMoney.equals("")&&!expressMoney.equals("null")){
									// Reached only once the freight reply has set expressMoney;
									// before that the label keeps its previous text.
									tv_express_text.setText(expressMoney+"元");
								}
								type = "1";// 邮寄
								rl_address.setVisibility(View.VISIBLE);
							} else {

							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		} else {
			spn_goods_go_way.setEnabled(false);
			if (response.getData().getDeliveryType().equals("0")) {
				type = "0";// 自提
				tv_express_text.setText("0元");
				rl_address.setVisibility(View.GONE);
				spn_goods_go_way.setSelection(1, true);
			} else if (response.getData().getDeliveryType().equals("1")) {
				spn_goods_go_way.setSelection(2, true);
				// The freight label is set here only if expressMoney is already known; otherwise
				// the freight reply sets it for a fixed type "1".
				if(expressMoney!=null&&!expressMoney.equals("")&&!expressMoney.equals("null")){
					tv_express_text.setText(expressMoney+"元");
				}
				type = "1";// 邮寄
				rl_address.setVisibility(View.VISIBLE);
			}
		}

		rl_goods_go_ding_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the customization details open or closed.
				if (lin_goods_go_ding.getVisibility() == View.VISIBLE) {
					lin_goods_go_ding.setVisibility(View.GONE);
				} else {
					lin_goods_go_ding.setVisibility(View.VISIBLE);
				}
			}
		});
		// -----------------点击提交进行订单创建
		bt_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 创建订单
				// The placeholder entry means no delivery method has been chosen yet.
				if (spn_goods_go_way.getSelectedItem().toString()
						.equals("请选择")) {
					ToastUtil.show(SureOrderActivity.this, "请选择配送方式" ,1	);
				} else {
					// A confirmation sheet opens first; the order is built and sent only from its
					// yes button.
					final Dialog dialog = new Dialog(SureOrderActivity.this,
							R.style.dialog);
					View view = LayoutInflater.from(SureOrderActivity.this).inflate(R.layout.sure_order, null);
					dialog.setContentView(view);
					TextView textView = (TextView)view.findViewById(R.id.sure_order_yes);
					TextView textView1 = (TextView)view.findViewById(R.id.sure_order_no);
					textView1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							UtilsModel sendOrder = new UtilsModel();
							Params orderData = new Params();
							// Both totals get the freight added in this loop. total is the raw
							// goods sum, price times num over every good. couponTotal starts as the
							// coupon price from returnPrice. Example: goods "12.5"×"2" and
							// "10"×"1" give 35.0; with freight "8" and mail chosen, total becomes
							// 43.0.
							double total = 0;
							double couponTotal = usePrice;
							int nums = 0;
							// The chosen address id goes into the order. It may be empty, which is
							// checked just before sending.
							response.getData().setShoppingAddress(addressId);
							// Each cart gets its own goods subtotal plus the shared delivery,
							// coupon, customization and note choices, while the pay totals and the
							// piece count accumulate over all carts.
							for (int i = 0; i < response.getData().getShoppingCart().size(); i++) {
								double pri = 0;
								for (int j = 0; j < response.getData().getShoppingCart().get(i).getGoods().size(); j++) {
									// 计算总费用
									total = total
											+ Double.valueOf(response.getData().getShoppingCart()
											.get(i).getGoods().get(j).getPrice())
											* Double.valueOf(response.getData()
											.getShoppingCart().get(i).getGoods()
											.get(j).getNum());
									// 计算总数量
									nums = nums
											+ Integer.valueOf(response.getData().getShoppingCart()
											.get(i).getGoods().get(j).getNum());
									// 计算单订单费用
									pri = pri
											+ Double.valueOf(response.getData()
											.getShoppingCart().get(i).getGoods()
											.get(j).getPrice())
											* Double.valueOf(response.getData()
											.getShoppingCart().get(i).getGoods()
											.get(j).getNum());
								}
								// Example: a cart with one good "12.5"×"2" gives pri 25.0, which
								// is passed through Utils.doubleDf with "0.00" as that cart's
								// total price.
								response.getData().getShoppingCart().get(i)
										.setTotalPrice(Utils.doubleDf(String.valueOf(pri),"0.00"));

								response.getData().getShoppingCart().get(i)
										.setDeliveryType(type);
								response.getData().getShoppingCart().get(i)
										.setCouponId(conpouId);
								response.getData().getShoppingCart().get(i)
										.setCouponInfo(conpouDetail);
								response.getData().getShoppingCart().get(i)
										.setShopReduction("");
								response.getData().getShoppingCart().get(i)
										.setUserCustomId(userCustomId);
								response.getData().getShoppingCart().get(i)
										.setRemark(userSay.getText().toString());
										
								// The group-buy ids go onto the first cart and its first good on
								// every pass; for orders other than saleType "5" they are empty
								// strings.
								response.getData().getShoppingCart().get(0)
										.setTeamId(teamId);
								response.getData().getShoppingCart().get(0)
										.getGoods().get(0).setGroupId(groupId);

								// 有运费并且用户选择的是邮寄
								if (!response.getData().getShoppingCart()
										.get(i).getExpressCostModel().equals("")) {
									// Freight is added only for non-empty values, which
									// Double.valueOf could not parse, and only when delivery is
									// not self-pickup.
									if (!type.equals("0")) {
										total = total
												+ Double.valueOf(response
												.getData()
												.getShoppingCart().get(i)
												.getExpressCostModel());
										couponTotal = couponTotal
												+ Double.valueOf(response
												.getData()
												.getShoppingCart().get(i)
												.getExpressCostModel());
									}
								}
								// The cart id is cleared before the order is sent.
								response.getData().setCartId("");

							}
							// With no coupon the pay price is total. With a coupon it is couponTotal,
							// the server's discounted goods price plus freight. Both are rounded
							// through Utils.doubleDf with "0.00".
							if (conpouId.equals("")) {
								response.getData().setPayPrice(Utils.doubleDf(String.valueOf(total),"0.00"));
							} else {
								response.getData().setPayPrice(Utils.doubleDf(String.valueOf(couponTotal), "0.00"));
							}
							// nums is the sum of every num field; for example, quantities 2 and 1
							// give "3".
							response.getData().setPayNumber(nums + "");
							response.getData().setSaleId(saleId);
							response.getData().setSaleType(saleType);
							// The whole data object, with all the edits above, is sent as JSON in
							// the "param" field along with the user id.
							orderData.put("param", gson.toJson(response.getData()));
							orderData.put("userId", AppApplication.getUserId_2());
							mProgressDialog = new ProgressDialog(SureOrderActivity.this);
							mProgressDialog.show();
							// Mail orders need an address, but self-pickup ("0") may be sent
							// without one. Otherwise the new progress dialog is closed and the
							// user is asked to fill in shipping details.
							if(response.getData().getShoppingAddress()!=null&&!response.getData().getShoppingAddress().equals("")){
								sendOrder.doPost(
										"http://www.shop.example/hbsy/api/oLife/my/order/add",
										orderData, SEND_MESSAGE_FOR_ORDER, null, SureOrderActivity.this);
							}else{
								if(type.equals("0")){
									sendOrder.doPost(
											"http://www.shop.example/hbsy/api/oLife/my/order/add",
											orderData, SEND_MESSAGE_FOR_ORDER, null, SureOrderActivity.this);
								}else{
									mProgressDialog.dismiss();
									Toast.makeText(SureOrderActivity.this,"请填写收货信息",Toast.LENGTH_SHORT).show();
								}
							}

						}
					});

					//设置底部弹出
					Window window = dialog.getWindow();
					// Shows the sheet at the bottom of the screen at full width.
					window.setGravity(Gravity.BOTTOM);
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
					dialog.show();



				}
			}

		});
		// --------------------------优惠券
		tv_coupon_value.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The coupon screen receives the raw goods sum (price times num over every good,
				// with no freight), plus the shop id of the first cart and the goods id of its
				// first good.
				double total = 0;
				for (int i = 0; i < response.getData().getShoppingCart().size(); i++) {
					for (int j = 0; j < response.getData().getShoppingCart()
							.get(i).getGoods().size(); j++) {
						total = total
								+ Double.valueOf(response.getData()
								.getShoppingCart().get(i).getGoods()
								.get(j).getPrice())
								* Double.valueOf(response.getData()
								.getShoppingCart().get(i).getGoods()
								.get(j).getNum());
					}
				}
				Intent intent = new Intent();
				intent.setClass(SureOrderActivity.this, CanUseConpou.class);
				intent.putExtra("shopId", response.getData().getShoppingCart()
						.get(0).getShopId());
				intent.putExtra("goodId", response.getData().getShoppingCart()
						.get(0).getGoods().get(0).getGoodsId());
				intent.putExtra("price", total + "");
				intent.putExtra("position", -1);
				// The result arrives in onActivityResult as request 10001.
				startActivityForResult(intent, 10001);
			}
		});
	}
	/**
	 * Receives the reply for every doPost started in this class and routes it by action string.
	 * Branches that end a wait shown by a progress dialog close it; the address branch keeps it
	 * open while it goes on to request freight.
	 */
	@Override
	public void Reponse(EventMsg msg) {
		if (msg.getAction().equals(GET_ADDRESS_FOR_ORDER)) {
			if (msg.isSucess()) {
				CollectAddressListBean bean = gson.fromJson(msg.getMsg(),
						CollectAddressListBean.class);
				// Address state is reset before the scan, so a list with no default leaves no
				// address selected and the prompt text shown.
				addressId = "";
				tv_address_name.setText("");
				tv_address_message.setText("");
				tv_address_phone.setText("请选择或添加收货地址");

				if (bean.getCode().equals("0")) {
					boolean flag = false;
					List<CollectAddressListBean.MyData> listData = bean
							.getData();
					// The first entry with defaultAddress "1" is used and any later defaults are
					// ignored.
					for (int i = 0; i < listData.size(); i++) {
						if ("1".equals(listData.get(i).getDefaultAddress())) {
							setGoodsAddress(listData.get(i));
							addressId = listData.get(i).getResourceId();
							flag = true;
							break;
						}
					}
					// 查询运费
					if (flag) {
						// Freight depends on the address, so it is requested only once an address
						// is set; the dialog stays open until that reply.
						getExpressInfo();
					} else {
						if (mProgressDialog != null)
							mProgressDialog.dismiss();
						tv_address_phone.setText("请选择或添加收货地址");
					}
				} else {
					if (mProgressDialog != null)
						mProgressDialog.dismiss();
					tv_address_phone.setText("请选择或添加收货地址");

				}
			} else {
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				tv_address_phone.setText("请选择或添加收货地址");

			}
		}
		if (msg.getAction().equals(GET_ADDRESS_FOR_MONEY)) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			if (msg.isSucess()) {
				// The server's copy replaces the whole order model, so later totals and the
				// submitted order use it.
				response = gson.fromJson(msg.getMsg(),
						ClothseOrderResponse.class);
				if (response.getCode().equals("0")) {
					double totalPrice = 0;
					for (int i = 0; i < response.getData().getShoppingCart()
							.size(); i++) {
						// Example: carts with freight "6" and "4.5" sum to 10.5; an empty value
						// counts as no freight.
						if (!response.getData().getShoppingCart().get(i)
								.getExpressCostModel().equals("")) {
							totalPrice = totalPrice
									+ Double.valueOf(response.getData()
									.getShoppingCart().get(i)
									.getExpressCostModel());
						}
					}
					expressMoney = Utils.doubleDf(String.valueOf(totalPrice), "0.00");
					if (response.getData().getDeliveryType() == null
							|| "".equals(response.getData().getDeliveryType())) {
						tv_express_text.setText("0元");
					}
					// Freight is shown only when the server fixed delivery to "1" (mail).
					// Otherwise the label shows freight only while mail is picked in the spinner.
					if (response.getData().getDeliveryType() != null
							&& response.getData().getDeliveryType().equals("1")) {
						tv_express_text.setText(Utils.doubleDf(String.valueOf(totalPrice), "0.00") + "元");
					} else if (spn_goods_go_way.getSelectedItemPosition() == 2) {
						tv_express_text.setText(expressMoney + "元");
					} else {
						tv_express_text.setText("0元");
					}
				}
			}
		}

		if (msg.getAction().equals(
				USE_CONPOU_DFOR_GET_DATA)) {
		}
		if (msg.getAction().equals(SEND_MESSAGE_FOR_ORDER)) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			if (msg.isSucess()) {
				ClothsePayResponse response = gson.fromJson(msg.getMsg(),ClothsePayResponse.class);
				if (response.getCode().equals("0")) {
				Intent intent = new Intent();
				intent.setClass(SureOrderActivity.this,
						OrderOkForClothse.class);
				intent.putExtra("orderData", msg.getMsg());
				intent.putExtra("where", "order");
				intent.putExtra("response", gson.toJson(this.response));
				startActivity(intent);
				}else{
					Toast.makeText(SureOrderActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();

				}

			} else {
				Toast.makeText(SureOrderActivity.this, "网络不好稍后在试",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (msg.getAction().equals(
				ACTION_FOR_REMOVE_PRICE)) {
			if (mProgressDialog != null)
				mProgressDialog.dismiss();
			if (msg.isSucess()) {
				ConpouUseResponse response = gson.fromJson(msg.getMsg(),
						ConpouUseResponse.class);
				if (response.getCode().equals("0")) {
					// On success the server's price replaces usePrice, and the submit handler
					// later adds freight to it.
					usePrice = Double.valueOf(response.getData());
				} else {
					Toast.makeText(SureOrderActivity.this, "优惠券不可用",
							Toast.LENGTH_SHORT).show();
					// A refused coupon is dropped. Clearing the id makes submission pay the raw
					// total, and usePrice falls back to the raw goods sum computed below.
					conpouId = "";
					tv_coupon_value.setText("请选择优惠券");

					double test = 0;
					// this.response is needed here because the local response declared above
					// shadows the field.
					for (int i = 0; i < this.response.getData()
							.getShoppingCart().size(); i++) {
						for (int j = 0; j < this.response.getData()
								.getShoppingCart().get(i).getGoods().size(); j++) {
							test = test
									+ Double.valueOf(this.response.getData()
									.getShoppingCart().get(i)
									.getGoods().get(j).getPrice())
									* Double.valueOf(this.response.getData()
									.getShoppingCart().get(i)
									.getGoods().get(j).getNum());
						}
					}
					usePrice = test;
				}
			}
		}
		if (msg.getAction().equals(QUERYUSERCUSTOMINFO)) {
			// Each label shows one customization attribute; the embroidery color and content
			// labels are hidden when their value is an empty string.
			QueryUserCustomInfoEntity queryUserCustomInfoEntity = gson.fromJson(msg.getMsg(), QueryUserCustomInfoEntity.class);
			sure_order_text1.setText("领型:"+queryUserCustomInfoEntity.getData().getCollarType());
			sure_order_text2.setText("绣型:"+queryUserCustomInfoEntity.getData().getSleeveType());
			sure_order_text3.setText("口袋:"+queryUserCustomInfoEntity.getData().getPocket());
			sure_order_text4.setText("绣字位置:"+queryUserCustomInfoEntity.getData().getEmbroideredPosition());
			sure_order_text5.setText("版型:"+queryUserCustomInfoEntity.getData().getFormat());
			if(!"".equals(queryUserCustomInfoEntity.getData().getEmbroideredColor())){
				sure_order_text6.setText("绣字颜色:"+queryUserCustomInfoEntity.getData().getEmbroideredColor());
			}else{
				sure_order_text6.setVisibility(View.GONE);
			}
			if(!"".equals(queryUserCustomInfoEntity.getData().getEmbroideredContent())){

				sure_order_text7.setText("绣字内容:"+queryUserCustomInfoEntity.getData().getEmbroideredContent());
			}else{
				sure_order_text7.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Requests the user's saved addresses; the reply is handled under GET_ADDRESS_FOR_ORDER, which
	 * picks the default and then loads freight.
	 */
	public void getAddress() {
		UtilsModel utils = new UtilsModel();
		Params params = new Params();
		params.put("userId", AppApplication.getInstance().getUserId_2());
		utils.doPost(
				"http://www.shop.example/hbsy/api/oLife/my/shoppingAddress/list", params,
				GET_ADDRESS_FOR_ORDER, null, this);
	}

	/**
	 * Puts the selected address id into the order model and sets channel "0", then sends the whole
	 * model to the freight service. The reply under GET_ADDRESS_FOR_MONEY replaces the model and
	 * fills expressMoney. Each caller shows a progress dialog first, and that reply dismisses it.
	 */
	public void getExpressInfo() {
		UtilsModel utils = new UtilsModel();
		Params params = new Params();
		response.getData().setShoppingAddress(addressId);
		response.setChannel("0");
		params.put("param", gson.toJson(response));
		utils.doPost(
				"http://www.shop.example/hbsy/api/oLife/my/freight", params, GET_ADDRESS_FOR_MONEY, null, this);

	}

	/**
	 * Sends the chosen coupon id with the raw goods sum (price times num over every good) to the
	 * coupon price service, and the reply under ACTION_FOR_REMOVE_PRICE sets usePrice. Example:
	 * goods "20"×"2" send price "40.0".
	 */
	public void getPayMoney(String conpouId) {
		double total = 0;
		for (int i = 0; i < response.getData().getShoppingCart().size(); i++) {
			for (int j = 0; j < response.getData().getShoppingCart().get(i)
					.getGoods().size(); j++) {
				total = total
						+ Double.valueOf(response.getData().getShoppingCart()
						.get(i).getGoods().get(j).getPrice())
						* Double.valueOf(response.getData().getShoppingCart()
						.get(i).getGoods().get(j).getNum());
			}
		}

		UtilsModel utils = new UtilsModel();
		Params param = new Params();
		PriceForConponResult priceForConponResult = new PriceForConponResult();
		priceForConponResult.setCouponId(conpouId);
		priceForConponResult.setPrice(total + "");
		param.put("param", gson.toJson(priceForConponResult));
		utils.doPost("http://www.shop.example/hbsy/api/couponNew/returnPrice",
				param, ACTION_FOR_REMOVE_PRICE, null, this);
	}

	/**
	 * Handles the address picker (request 10010) and the coupon picker (request 10001); a result
	 * without data is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (requestCode == 10010) {
				// Result code 10011 carries the picked address as JSON. It is shown, its id is
				// stored, and freight is reloaded for it.
				if (resultCode == 10011) {
					String addressList = data.getStringExtra("addressList");
					if (addressList != null && !addressList.equals("")) {
						CollectAddressListBean.MyData bean = gson.fromJson(
								addressList,
								CollectAddressListBean.MyData.class);
						if (bean.getConsigneeName() != null) {
							setGoodsAddress(bean);
							addressId = bean.getResourceId();// 查询邮费
							mProgressDialog = new ProgressDialog(
									SureOrderActivity.this);
							mProgressDialog.show();
							getExpressInfo();
						}
					}
				} else {
					// Any other result from the address picker reloads the address list and
					// applies the default address again.
					mProgressDialog = new ProgressDialog(SureOrderActivity.this);
					mProgressDialog.show();
					getAddress();
				}
			}
			if (requestCode == 10001) {
				// The dialog stays up until the coupon price reply. The coupon name is shown and
				// also kept as the order's coupon info.
				mProgressDialog = new ProgressDialog(SureOrderActivity.this);
				mProgressDialog.show();
				conpouId = data.getStringExtra("conpouId");
				tv_coupon_value.setText(data.getStringExtra("conpouName"));
				conpouDetail = data.getStringExtra("conpouName");
				getPayMoney(conpouId);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fills the name, phone and address labels. Empty province, city, area or street parts become
	 * "" both locally and on the bean, and the parts are joined with no separator; for example
	 * "A", null, "C", "D" give "ACD".
	 */
	private void setGoodsAddress(CollectAddressListBean.MyData myData) {
		String addresseeInfo = "收件人：" + myData.getConsigneeName() + "\n电话:"+myData.getBak1();

		String provincename = myData.getProvince();
		String cityname = myData.getCity();
		String areaname = myData.getArea();
		String address = myData.getAddress();
		String fullAddr = "";
		if (StringUtils.isEmpty(provincename)) {
			provincename = "";
			myData.setProvince("");
		}

		if (StringUtils.isEmpty(cityname)) {
			cityname = "";
			myData.setCity("");
		}


		if (StringUtils.isEmpty(areaname)) {
			areaname = "";
			myData.setArea("");
		}

		if (StringUtils.isEmpty(address)) {
			address = "";
			myData.setAddress("");
		}

		fullAddr = provincename + cityname
				+ areaname + address;

		tv_address_name.setText("收件人："+myData.getConsigneeName());
		tv_address_phone.setText("电话号："+myData.getBak1());

		tv_address_message.setText("地址：" + fullAddr);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
