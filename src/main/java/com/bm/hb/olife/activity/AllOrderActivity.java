/*
 * Order screen where an IosSpinner chooses one of four order lists shown in one container. Spinner
 * positions 0 to 3 map to fragment slots 3, 0, 1 and 2 in showFragment. Each fragment is created
 * on first use and after that only hidden or shown, so switching keeps its state. The screen opens
 * on the all-orders slot.
 */
package com.bm.hb.olife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.fragment.AllOrderFrament;
import com.bm.hb.olife.fragment.ClothingFrag;
import com.bm.hb.olife.fragment.MyOrderFrag;
import com.bm.hb.olife.util.IosSpinner;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseActivity
{
	public FragmentManager fragmentManager;
	// 我的订单
	private MyOrderFrag fragFood;
	private MyOrderFrag fragPlay;
	private ClothingFrag fragGoods;
	private AllOrderFrament fragAllOrder;
	private List<String> items;
	/**
	 * position records the last slot passed to showFragment, which is not the spinner index.
	 */
	private int position,type = 1,currentSlectedItem;
	private TextView head_title_tv;
	private Button bt_leftButton;

	private IosSpinner mIosSpinner;
	@Override
	public int getLayout() {
		return R.layout.all_order_activity;
	}
	@Override
	public void initView(Bundle savedInstanceState) {
		mIosSpinner=(IosSpinner) findViewById(R.id.iosspinner);
		mIosSpinner.setVisibility(View.VISIBLE);
		items=new ArrayList<String>();
		items.add("我的订单");
		items.add("美食");
		items.add("玩乐");
		items.add("百货");
		mIosSpinner.init(this,items);
		// Spinner positions and the labels added above share one order: 0 my orders, 1 food, 2
		// play, 3 goods.
		currentSlectedItem= mIosSpinner.getSelectedItemPosition();
		fragmentManager = getSupportFragmentManager();
		mIosSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIosSpinner.showWindow();
			}
		});
		// Shows the all-orders fragment before any spinner choice, so slot 3 is the first fragment
		// created.
		showFragment(3);
		mIosSpinner.setOnSpinnerItemClickListener(new IosSpinner.OnSpinnerItemClickListener() {
			@Override
			public void OnSpinnerItemClick(int position) {
				currentSlectedItem= mIosSpinner.getSelectedItemPosition();
				Log.e("当前选中item",currentSlectedItem+"");
				// Maps spinner index to slot: choosing "百货" (3) calls showFragment(2), which shows
				// ClothingFrag, and choosing "我的订单" (0) calls showFragment(3).
				if(position==1){
					showFragment(0);

				}else if(position==2){
					showFragment(1);
				}else if(position==3){
					showFragment(2);
				}else if(position==0){
					showFragment(3);
				}
			}
		});
		head_title_tv=(TextView) findViewById(R.id.head_title_tv);
		bt_leftButton=(Button) findViewById(R.id.bt_leftButton);
		bt_leftButton.setVisibility(View.VISIBLE);
		bt_leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void Reponse(EventMsg msg) {
		
	}
	public void showFragment(int position) {
		// Hides every fragment created so far, then adds or shows one, all in a single transaction
		// committed at the end.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏所有fragment
		hideFragment(transaction);
		this.position = position;
		switch (position) {
			case 0:
				if (fragFood == null) {
					fragFood = new MyOrderFrag();
					Bundle bundle = new Bundle();
					// Food and play reuse MyOrderFrag, and the "where" argument tells each
					// instance which list it is.
					bundle.putString("where", "food");
					fragFood.setArguments(bundle);
					transaction.add(R.id.container, fragFood, "food");
				} else {
					transaction.show(fragFood);
				}

				break;
			case 1:
				if (fragPlay == null) {
					fragPlay = new MyOrderFrag();
					Bundle bundle = new Bundle();
					bundle.putString("where", "play");
					fragPlay.setArguments(bundle);
					transaction.add(R.id.container, fragPlay, "play");
				} else {
					transaction.show(fragPlay);
				}
				break;
			case 2:
				if (fragGoods == null) {
					fragGoods = new ClothingFrag();
					// Added without a tag, unlike the food and play fragments.
					transaction.add(R.id.container, fragGoods);
				} else {
					transaction.show(fragGoods);
				}
				break;
			case 3:
				if (fragAllOrder == null) {
					fragAllOrder = new AllOrderFrament();
					// Uses replace instead of add; because slot 3 is shown first in initView, the
					// container holds none of the other fragments at that point.
					transaction.replace(R.id.container, fragAllOrder);
				} else {
					transaction.show(fragAllOrder);
				}

				break;

		}
		transaction.commit();
	}
	// 隐藏所有fragment
	public void hideFragment(FragmentTransaction transaction) {
		if (fragFood != null) {
			transaction.hide(fragFood);
		}
		if (fragPlay != null) {
			transaction.hide(fragPlay);
		}
		if (fragGoods != null) {
			transaction.hide(fragGoods);
		}
		if (fragAllOrder != null) {
			transaction.hide(fragAllOrder);
		}
	}
}
