/*
 * Shows a two-pane shop catalogue: a left list of first-level categories and a right, paged list
 * of goods for the selected category, with add-to-cart actions and a cart-count badge. Each
 * network call goes through UtilsModel.doPost tagged with an action string, and Reponse receives
 * the replies, matches them by that string and updates the fragment's lists, which the two
 * adapters hold by reference, so a notify call redraws them. The goods query is built from
 * pageIndex, firstClassify and classifyType; picking a category, logging in, deleting from the
 * cart or adding through the dialog resets it to page 1. Goods reach the cart either through a
 * row's plus stepper, with a fly-to-cart animation, or through a size-selection dialog.
 */
package com.bm.hb.olife.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.activity.LoginActivity;
import com.bm.hb.olife.activity.SearchActivity;
import com.bm.hb.olife.activity.ShopCatActivity;
import com.bm.hb.olife.base.BaserFragment;
import com.bm.hb.olife.bean.CartCountEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.AddCartEntity;
import com.bm.hb.olife.response.SecondClassifyEntity;
import com.bm.hb.olife.response.getFirstClassifyEntity;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.bm.hb.olife.view.FixGridLayout;
import com.bm.hb.olife.view.MyPop;
import com.bm.hb.olife.view.RoundedImagesView;
import com.bm.hb.olife.webview.ActivityShow;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaserFragment implements View.OnClickListener {


    /**
     * Left column of first-level categories, driven by cateAdapter over date.
     */
    private RecyclerView cate;
    /**
     * Right column of goods, driven by myAdapter over goodsDate.
     */
    private RecyclerView goods;
    private CateAdapter cateAdapter;
    private MyAdapter myAdapter;
    /**
     * Category list shared with CateAdapter; exactly one entry is flagged with setIs(true) as the
     * current selection.
     */
    private ArrayList<getFirstClassifyEntity.DataBean> date = new ArrayList<>();
    /**
     * Action tags handed to doPost and compared in Reponse to route each reply; a tag must stay
     * identical in both places.
     */
    private String GETFIRSTCLASSIFY = "getFirstClassify";
    private String GETSECONDCLASSIFY = "getSecondClassify";
    private String CARTADD = "catecartAdd";
    /**
     * Query keys for the goods request; firstClassify and classifyType are copied from the
     * selected category entry.
     */
    private String firstClassify = "";
    private String secondClassify = "";
    private String classifyType = "";
    /**
     * Goods rows shared with MyAdapter; page 1 replaces its contents, later pages append to it.
     */
    private ArrayList<SecondClassifyEntity.DataBean> goodsDate = new ArrayList<>();
    /**
     * 1-based page number sent with each goods request; incremented by load-more and reset to 1 by
     * every reload.
     */
    private int pageIndex = 1;
    private String CARCOUNT = "CarCount";
    private TextView tv_title;
    private FrameLayout fl_action_more;
    private ImageView cart;
    /**
     * Target view of the fly-to-cart animation; its window position sets the curve's end point.
     */
    private RelativeLayout cart_rel;
    private TextView count;
    /**
     * Root container the animated copy of the tapped image is added to; all animation coordinates
     * are relative to it.
     */
    private RelativeLayout rl;
    /**
     * Measures the current Bezier path so the animator can turn a distance along it into an x,y
     * point.
     */
    private PathMeasure mPathMeasure;


    //小球运动时候的坐标
    private float[] mCurrentPosition = new float[2];
    private SmartRefreshLayout smartRefreshLayout;
    private TextView cart_num;

    /**
     * Holds the instance most recently built by getInstance.
     */
    private static CateFragment PURCHASING;

    /**
     * Builds a new fragment on every call, stores it in PURCHASING and returns it.
     */
    public static synchronized CateFragment getInstance() {
        PURCHASING = new CateFragment();
        return PURCHASING;
    }

    /**
     * Routes each reply by its action string; each branch parses the JSON with gson inside its own
     * try, so a malformed reply is dropped without affecting the other branches.
     */
    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(GETFIRSTCLASSIFY)) {
            try {
                // Appends the categories, marks the first as selected and loads page 1 of its
                // goods; if the list comes back empty, date.get(0) throws and the catch shows the
                // load-failure toast.
                getFirstClassifyEntity getFirstClassifyEntity = gson.fromJson(msg.getMsg(), com.bm.hb.olife.response.getFirstClassifyEntity.class);
                date.addAll(getFirstClassifyEntity.getData());
                date.get(0).setIs(true);
                cateAdapter.notifyDataSetChanged();
                firstClassify = date.get(0).getFirstClassifyId();
                classifyType = date.get(0).getTypeClass();
                initSecondClassify();
            } catch (Exception e) {
                ToastUtil.show(getActivity(), "加载失败", 0);
            }

        }
        if (msg.getAction().equals(GETSECONDCLASSIFY)) {
            try {
                // Closes the load-more indicator here, when the page has arrived, because the
                // load-more listener only finishes the refresh state.
                smartRefreshLayout.finishLoadMore();

                SecondClassifyEntity secondClassifyEntity = gson.fromJson(msg.getMsg(), SecondClassifyEntity.class);
                // Page 1 replaces the list and later pages append, e.g. a second load-more with
                // ten items per page leaves twenty rows.
                if (pageIndex == 1) {
                    goodsDate.clear();
                }
                goodsDate.addAll(secondClassifyEntity.getData());
                myAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        }
        if (msg.getAction().equals(CARTADD)) {
            try {
                AddCartEntity addCartEntity = gson.fromJson(msg.getMsg(), AddCartEntity.class);
                // A code of "0" is treated as success: the badge is refreshed through CarCount and
                // the row's count is bumped locally.
                if (addCartEntity.getCode().equals("0")) {
                    CarCount();
                    // A non-negative location is a row position: the row's plus button passes its
                    // position to CartAdd, while the minus button and the dialog pass -1 and skip
                    // this step.
                    if (msg.getLocation() >= 0) {
                        // cartNum is kept as a string, so it is parsed, incremented and written
                        // back, e.g. "2" becomes "3".
                        goodsDate.get(msg.getLocation()).setCartNum(""+(Integer.valueOf(goodsDate.get(msg.getLocation()).getCartNum())+1));
                        myAdapter.notifyDataSetChanged();
                    }

                    ToastUtil.show(getActivity(), addCartEntity.getMsg(), 0);
                } else {
                    ToastUtil.show(getActivity(), addCartEntity.getMsg(), 0);
                }
                // A visible dialog means the request came from the size dialog; it is closed and
                // page 1 reloaded so every row shows counts from the server.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    pageIndex = 1;
                    initSecondClassify();
                }

            } catch (Exception e) {

            }

        }
        if (msg.getAction().equals(CARCOUNT)) {
            try {
                CartCountEntity cartCountEntity = gson.fromJson(msg.getMsg(), CartCountEntity.class);

                // Shows the badge only for a non-null count other than "0", otherwise hides it.
                if (cartCountEntity.getData().getCount() != null && !"0".equals(cartCountEntity.getData().getCount())) {
                    cart_num.setVisibility(View.VISIBLE);
                    cart_num.setText(cartCountEntity.getData().getCount());
                } else {
                    cart_num.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

        }
        // After login or a cart deletion the per-row cart counts may be stale, so the list is
        // emptied and page 1 requested again.
        if (msg.getAction().equals("LOGIN")) {
            goodsDate.clear();
            pageIndex = 1;
            initSecondClassify();
        }
        if (msg.getAction().equals("cartdelete")) {
            goodsDate.clear();
            pageIndex = 1;
            initSecondClassify();
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the screen, binds its views and wires the two lists before starting any
        // request.
        View inflate = View.inflate(getActivity(), R.layout.fragment_cate, null);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        fl_action_more = (FrameLayout) inflate.findViewById(R.id.fl_action_more);
        cart_rel = (RelativeLayout) inflate.findViewById(R.id.cart_rel);

        cate = (RecyclerView) inflate.findViewById(R.id.cate);
        goods = (RecyclerView) inflate.findViewById(R.id.goods);
        cart = (ImageView) inflate.findViewById(R.id.cart);
        rl = (RelativeLayout) inflate.findViewById(R.id.rl);
        cate.setLayoutManager(new LinearLayoutManager(getActivity()));
        goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.week_swipeLayout);
        cart_num = (TextView) inflate.findViewById(R.id.cart_num);
        initLis();
        // Both adapters receive the fragment's own list objects, so later changes made by Reponse
        // show up after a notify call without passing data again.
        myAdapter = new MyAdapter(goodsDate);
        goods.setAdapter(myAdapter);
        cateAdapter = new CateAdapter(date);
        cate.setAdapter(cateAdapter);
        // Requested after the adapters exist because the reply notifies cateAdapter and then loads
        // goods.
        initCate();
        // The cart count is only fetched for a logged-in user, since the request is keyed by the
        // user id.
        if (AppApplication.isLogin()) {
            CarCount();
        }
        return inflate;
    }

    /**
     * Hooks the title, menu and cart icons to onClick and sets up pull-to-refresh and load-more on
     * the goods list.
     */
    private void initLis() {
        tv_title.setOnClickListener(this);
        fl_action_more.setOnClickListener(this);
        cart.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of the current category.
                refreshLayout.finishRefresh(2000);
                pageIndex = 1;
                initSecondClassify();
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more asks for the next page; Reponse appends it to goodsDate.
                pageIndex++;
                initSecondClassify();
                smartRefreshLayout.finishRefresh();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_action_more:
                new MyPop(getActivity()).showPopupWindow(v);
                break;
            case R.id.tv_title://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            // Opens the cart for a logged-in user and the login screen otherwise.
            case R.id.cart: //购物车
                Intent intent = new Intent();
                if (AppApplication.getInstance().isLogin()) {
                    intent.setClass(getActivity(), ShopCatActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Holds one goods row; baihuo is the single add button with a count badge, nobaihuo the
     * minus/count/plus stepper, and go_xia the alternative shown when the item has no shop id.
     */
    class MyVH extends RecyclerView.ViewHolder {

        private RoundedImagesView goods_img;
        private TextView add;
        private TextView name;
        public TextView week_fashion_price;
        public TextView week_fashion_red_price;
        public LinearLayout cate_goods;
        private TextView cart_num;
        RelativeLayout baihuo;
        LinearLayout nobaihuo;
        ImageView tv_reduce;
        TextView tv_num;
        ImageView tv_add;
        TextView go_xia;

        public MyVH(View view) {
            super(view);
            goods_img = view.findViewById(R.id.goods_img);
            add = view.findViewById(R.id.add);
            name = view.findViewById(R.id.name);
            week_fashion_price = view.findViewById(R.id.week_fashion_price);
            week_fashion_red_price = view.findViewById(R.id.week_fashion_red_price);
            cate_goods = view.findViewById(R.id.cate_goods);
            cart_num = view.findViewById(R.id.cart_num);
            baihuo = view.findViewById(R.id.baihuo);
            nobaihuo = view.findViewById(R.id.nobaihuo);
            tv_reduce = view.findViewById(R.id.tv_reduce);
            tv_num = view.findViewById(R.id.tv_num);
            tv_add = view.findViewById(R.id.tv_add);
            go_xia = view.findViewById(R.id.go_xia);
        }
    }

    /**
     * Binds goodsDate rows; dataBeans is replaced in the constructor by the list passed in, so it
     * is the same object the fragment mutates.
     */
    class MyAdapter extends RecyclerView.Adapter<MyVH> {
        private ArrayList<SecondClassifyEntity.DataBean> dataBeans = new ArrayList<>();

        public MyAdapter(ArrayList<SecondClassifyEntity.DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @NonNull
        @Override
        public MyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_cate_fragment_goods, parent, false);
            return new MyVH(inflate);
        }

        /**
         * Picks one of three layouts per row and attaches click handlers that capture the bound
         * position.
         */
        @Override
        public void onBindViewHolder(@NonNull MyVH holder, int position) {
            ImageUtils.initImg(getActivity(), dataBeans.get(position).getPicurl(), holder.goods_img);
            holder.name.setText(dataBeans.get(position).getName());
            holder.week_fashion_red_price.setText("¥" + dataBeans.get(position).getSalesPrice());
            holder.week_fashion_price.setText("¥" + dataBeans.get(position).getGoodsPrice());
            // ORs in the strike-through flag so the original price is crossed out while the sale
            // price is shown in red.
            holder.week_fashion_price.getPaint().setFlags(holder.week_fashion_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
            // A null or empty shopId shows only go_xia; with a shop id, goodsType "0" uses the
            // badge layout and any other type uses the stepper.
            if (dataBeans.get(position).getShopId() == null || "".equals(dataBeans.get(position).getShopId())) {
                holder.go_xia.setVisibility(View.VISIBLE);
                holder.nobaihuo.setVisibility(View.GONE);
                holder.baihuo.setVisibility(View.GONE);
            } else {
                holder.go_xia.setVisibility(View.GONE);
                if (dataBeans.get(position).getGoodsType().equals("0")) {
                    holder.baihuo.setVisibility(View.VISIBLE);
                    holder.nobaihuo.setVisibility(View.GONE);
                    // A count of "0" hides the badge; otherwise the badge shows the count.
                    if (dataBeans.get(position).getCartNum().equals("0")) {
                        holder.cart_num.setVisibility(View.GONE);
                    } else {
                        holder.cart_num.setText(dataBeans.get(position).getCartNum());
                        holder.cart_num.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.baihuo.setVisibility(View.GONE);
                    holder.nobaihuo.setVisibility(View.VISIBLE);
                    // For the stepper, a count of "0" hides the number and removes the minus
                    // button so only plus remains.
                    if (dataBeans.get(position).getCartNum().equals("0")) {
                        holder.tv_num.setVisibility(View.INVISIBLE);
                        holder.tv_reduce.setVisibility(View.GONE);
                    } else {
                        holder.tv_num.setVisibility(View.VISIBLE);
                        holder.tv_reduce.setVisibility(View.VISIBLE);
                    }
                    holder.tv_num.setText(dataBeans.get(position).getCartNum());
                }
            }

            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppApplication.isLogin()) {
                        // The add button opens the size dialog for the tapped item; guests are
                        // sent to login.
                        GoodsSpecificationDialog(dataBeans, position);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
            });
            holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a count of "-1" with location -1, together with the fragment's current
                    // goodsPropertyId as last set by the size dialog, then updates the row locally
                    // without waiting for the reply.
                    CartAdd(dataBeans.get(position).getShopId(), dataBeans.get(position).getId(), goodsPropertyId, dataBeans.get(position).getGoodsType(), "-1", -1);
                    // Example: a shown count of "3" becomes "2"; a count of "1" drops to "0",
                    // hiding the number and the minus button.
                    if (Integer.valueOf(holder.tv_num.getText().toString()) - 1 > 0) {
                        holder.tv_num.setText("" + (Integer.valueOf(holder.tv_num.getText().toString()) - 1));
                        dataBeans.get(position).setCartNum(holder.tv_num.getText().toString());

                    } else {
                        holder.tv_num.setVisibility(View.INVISIBLE);
                        holder.tv_reduce.setVisibility(View.GONE);
                        holder.tv_num.setText("0");
                        dataBeans.get(position).setCartNum("0");
                    }
                }
            });
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppApplication.isLogin()) {
                        // Starts the fly animation from the plus button and sends "+1" with the
                        // row position, so Reponse raises this row's count once the server reports
                        // success.
                        addCart(holder.tv_add);
                        CartAdd(dataBeans.get(position).getShopId(), dataBeans.get(position).getId(), goodsPropertyId, dataBeans.get(position).getGoodsType(), "1", position);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                }
            });
            holder.go_xia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row body and go_xia both open the item's detail page in ActivityShow
                    // under the "URL" extra.
                    Intent intent = new Intent(getActivity(), ActivityShow.class);
                    intent.putExtra("URL", dataBeans.get(position).getDeatilUrl());
                    startActivity(intent);
                }
            });
            holder.cate_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityShow.class);
                    intent.putExtra("URL", dataBeans.get(position).getDeatilUrl());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();
        }
    }

    /**
     * Holds one category row: its name, a selection marker view and a background container.
     */
    class CateView extends RecyclerView.ViewHolder {

        private TextView name;
        private View view;
        private LinearLayout cate_bg;

        public CateView(View view) {
            super(view);
            this.view = view.findViewById(R.id.view);
            name = view.findViewById(R.id.name);
            cate_bg = view.findViewById(R.id.cate_bg);
        }
    }

    /**
     * Binds the category list; date here is the fragment's list passed in the constructor.
     */
    class CateAdapter extends RecyclerView.Adapter<CateView> {
        private ArrayList<getFirstClassifyEntity.DataBean> date = new ArrayList<>();

        public CateAdapter(ArrayList<getFirstClassifyEntity.DataBean> date) {
            this.date = date;
        }

        @NonNull
        @Override
        public CateView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_cate_fragment, parent, false);
            return new CateView(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull CateView holder, int position) {
            holder.name.setText(date.get(position).getFirstClassifyName());
            // The selected category shows its marker on a white background; the rest hide the
            // marker and use the cate_fragment colour.
            if (date.get(position).isIs()) {
                holder.view.setVisibility(View.VISIBLE);
                holder.cate_bg.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.view.setVisibility(View.INVISIBLE);
                holder.cate_bg.setBackgroundColor(getResources().getColor(R.color.cate_fragment));
            }

            // Selecting a category switches the query keys, empties the goods list at once, moves
            // the selection flag and loads page 1 of the new category.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firstClassify = date.get(position).getFirstClassifyId();
                    classifyType = date.get(position).getTypeClass();
                    goodsDate.clear();
                    myAdapter.notifyDataSetChanged();
                    for (int i = 0; i < date.size(); i++) {
                        date.get(i).setIs(false);
                    }
                    pageIndex = 1;
                    date.get(position).setIs(true);
                    notifyDataSetChanged();
                    initSecondClassify();
                }
            });
        }

        @Override
        public int getItemCount() {
            return date.size();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Size dialog currently open, if any; Reponse checks it to tell a dialog add-to-cart from a
     * row one.
     */
    private Dialog dialog;

    /**
     * Dialog selection state: proprety indexes the item's property list, sizeid indexes that
     * property's size list, and together they choose the stock limit, price and goodsPropertyId.
     */
    private int proprety;
    private int sizeid;
    private double salesPrice = 0.00;
    private String goodsPropertyId = "";
    /**
     * Quantity chosen in the dialog, reset to 1 each time it opens.
     */
    private int num;
    /**
     * Incremented each time a fly-to-cart animation ends.
     */
    private  int i = 0;

    /**
     * Flies a 100x100 copy of the tapped image from its centre to the cart along a quadratic
     * Bezier curve in 500 ms, then removes the copy.
     */
    private void addCart(ImageView imageView) {
        final ImageView goodImg = new ImageView(getActivity());
        goodImg.setImageDrawable(imageView.getDrawable());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        // The copy is added at the top-left of rl, so the translations applied below place it
        // directly at the path's coordinates.
        rl.addView(goodImg, params);

        //贝塞尔曲线动画
        // 根节点布局绝对地址
        int[] parLocation = new int[2];
        rl.getLocationInWindow(parLocation);

        //起始点的布局位置绝对地址
        int[] startLoc = new int[2];
        imageView.getLocationInWindow(startLoc);

        //终点布局位置绝对地址
        int[] endLoc = new int[2];
        cart_rel.getLocationInWindow(endLoc);

        //开始的坐标点x,y
        float startX = startLoc[0] - parLocation[0] + imageView.getWidth() / 2;
        float startY = startLoc[1] - parLocation[1] + imageView.getHeight() / 2;
        //终点坐标x，y
        float endX = endLoc[0] - parLocation[0] + cart_rel.getWidth() / 5;
        float endY = endLoc[1] - parLocation[1];

        //二阶贝塞尔曲线
        Path mPath = new Path();
        mPath.moveTo(startX, startY);
        //第一个参数和第二个参数为控制点x,y  第三个参数和第四个为终点
        mPath.quadTo((startX + endX) / 2, startY, endX, endY);
        // Bezier Value Animator
        mPathMeasure = new PathMeasure(mPath, false);//forceClosed  false：不自动闭合路径
        // Animates a distance from 0 to the full path length; with the linear interpolator the
        // copy moves at constant speed along the curve.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //设定所有动画播放完毕的时间
        valueAnimator.setDuration(500);
        //动画的插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        //动画值更新的回调
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Converts the current distance into an x,y point on the path and moves the copy
                // there.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goodImg.setTranslationX(mCurrentPosition[0]);
                goodImg.setTranslationY(mCurrentPosition[1]);

            }
        });
        //开始动画
        valueAnimator.start();

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                i++;
                // Removes the copy from rl once it has reached the cart.
                rl.removeView(goodImg);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }

    /**
     * Builds and shows the size dialog for the item at pos: a row of property chips, a row of size
     * chips for the selected property, a quantity stepper bounded by that size's stock, and an
     * add-to-cart button.
     */
    private void GoodsSpecificationDialog(List<SecondClassifyEntity.DataBean> data, int pos) {
        // Resets the selection to the first property and first size with quantity 1, so a new
        // dialog never inherits the previous one's choice.
        salesPrice = 0.00;
        proprety = 0;
        sizeid = 0;
        num = 1;
        dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog_goods_specification, null);
        dialog.setContentView(view);
        FixGridLayout guige_name_lin = view.findViewById(R.id.guige_name_lin);
        FixGridLayout guige_lin = view.findViewById(R.id.guige_lin);
        TextView price = view.findViewById(R.id.price);
        TextView add_cart = view.findViewById(R.id.add_cart);
        TextView name = view.findViewById(R.id.name);
        ImageView guanbi = view.findViewById(R.id.guanbi);
        // tv_reduce holds the view with id tv_add and tv_add the view with id tv_reduce; the
        // listeners below are attached to them as named here.
        ImageView tv_reduce = view.findViewById(R.id.tv_add);
        TextView tv_num = view.findViewById(R.id.tv_num);
        ImageView tv_add = view.findViewById(R.id.tv_reduce);
        name.setText(data.get(pos).getName());

        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the quantity only while it stays within the stock of the selected
                // property and size, e.g. with a stock of 3 a shown 3 stays 3.
                if (Integer.valueOf(tv_num.getText().toString()) + 1 <= data.get(pos).getPropertyInfo().get(proprety).getSizeList().get(sizeid).getStock()) {
                    tv_num.setText("" + (Integer.valueOf(tv_num.getText().toString()) + 1));
                    num = Integer.valueOf(tv_num.getText().toString());
                }

            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the quantity but never below 1.
                if (Integer.valueOf(tv_num.getText().toString()) > 1) {
                    tv_num.setText("" + (Integer.valueOf(tv_num.getText().toString()) - 1));
                    num = Integer.valueOf(tv_num.getText().toString());
                }

            }
        });

        // Adds one chip per property, highlighting the first to match proprety = 0.
        for (int i = 0; i < data.get(pos).getPropertyInfo().size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.goods_spceification_name, null);
            TextView geige_name = inflate.findViewById(R.id.geige_name);
            geige_name.setText(data.get(pos).getPropertyInfo().get(i).getProperty());
            if (i == 0) {
                geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                geige_name.setTextColor(getResources().getColor(R.color.red));
            } else {
                geige_name.setBackgroundResource(R.drawable.goods_spceification_shape2);
                geige_name.setTextColor(getResources().getColor(R.color.darkgray));
            }
            int finalI = i;
            geige_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a property resets the size to the first one, takes its price and
                    // property id, and rebuilds the size chips for that property.
                    proprety = finalI;
                    sizeid = 0;
                    // Clears the highlight on every property chip by index in guige_name_lin
                    // before highlighting the tapped one.
                    for (int j = 0; j < data.get(pos).getPropertyInfo().size(); j++) {
                        TextView view1 = guige_name_lin.getChildAt(j).findViewById(R.id.geige_name);
                        view1.setBackgroundResource(R.drawable.goods_spceification_shape2);
                        view1.setTextColor(getResources().getColor(R.color.darkgray));
                    }
                    geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                    geige_name.setTextColor(getResources().getColor(R.color.red));
                    salesPrice = data.get(pos).getPropertyInfo().get(finalI).getSizeList().get(0).getSalesPrice();
                    price.setText("¥" + salesPrice);
                    goodsPropertyId = data.get(pos).getPropertyInfo().get(finalI).getSizeList().get(0).getPropertyId();
                    guige_lin.removeAllViews();
                    for (int j = 0; j < data.get(pos).getPropertyInfo().get(finalI).getSizeList().size(); j++) {
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.goods_spceification_name, null);
                        TextView geige_name = inflate.findViewById(R.id.geige_name);
                        geige_name.setText(data.get(pos).getPropertyInfo().get(finalI).getSizeList().get(j).getGoodsSize());
                        if (j == 0) {
                            geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                            geige_name.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            geige_name.setBackgroundResource(R.drawable.goods_spceification_shape2);
                            geige_name.setTextColor(getResources().getColor(R.color.darkgray));
                        }

                        int finalJ = j;
                        geige_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Un-highlights every size chip, then highlights the tapped one
                                // and takes its price and property id.
                                for (int k = 0; k < data.get(pos).getPropertyInfo().get(finalI).getSizeList().size(); k++) {
                                    TextView view1 = guige_lin.getChildAt(k).findViewById(R.id.geige_name);
                                    view1.setBackgroundResource(R.drawable.goods_spceification_shape2);
                                    view1.setTextColor(getResources().getColor(R.color.darkgray));
                                }
                                sizeid = finalJ;
                                geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                                geige_name.setTextColor(getResources().getColor(R.color.red));
                                salesPrice = data.get(pos).getPropertyInfo().get(finalI).getSizeList().get(finalJ).getSalesPrice();
                                price.setText("¥" + salesPrice);
                                goodsPropertyId = data.get(pos).getPropertyInfo().get(finalI).getSizeList().get(finalJ).getPropertyId();
                            }
                        });
                        guige_lin.addView(inflate);
                    }
                }
            });
            guige_name_lin.addView(inflate);
        }
        add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request only once a property id is set, with the shown quantity as the
                // count and location -1; Reponse then closes the dialog and reloads page 1.
                if (goodsPropertyId.equals("")) {

                } else {
                    CartAdd(data.get(pos).getShopId(), data.get(pos).getId(), goodsPropertyId, data.get(pos).getGoodsType(), tv_num.getText().toString(), -1);
                }
            }
        });

        // Builds the initial size chips for the first property; each pass re-sets the price and
        // property id from its first size, so they start on that size.
        for (int j = 0; j < data.get(pos).getPropertyInfo().get(0).getSizeList().size(); j++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.goods_spceification_name, null);
            TextView geige_name = inflate.findViewById(R.id.geige_name);
            geige_name.setText(data.get(pos).getPropertyInfo().get(0).getSizeList().get(j).getGoodsSize());
            goodsPropertyId = data.get(pos).getPropertyInfo().get(0).getSizeList().get(0).getPropertyId();
            salesPrice = data.get(pos).getPropertyInfo().get(0).getSizeList().get(0).getSalesPrice();
            price.setText("¥" + salesPrice);
            if (j == 0) {
                geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                geige_name.setTextColor(getResources().getColor(R.color.red));
            } else {
                geige_name.setBackgroundResource(R.drawable.goods_spceification_shape2);
                geige_name.setTextColor(getResources().getColor(R.color.darkgray));
            }

            int finalJ = j;
            geige_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same selection logic as in the property handler, but fixed to the first
                    // property.
                    for (int k = 0; k < data.get(pos).getPropertyInfo().get(0).getSizeList().size(); k++) {
                        TextView view1 = guige_lin.getChildAt(k).findViewById(R.id.geige_name);
                        view1.setBackgroundResource(R.drawable.goods_spceification_shape2);
                        view1.setTextColor(getResources().getColor(R.color.darkgray));
                    }
                    geige_name.setBackgroundResource(R.drawable.goods_spceification_shape);
                    geige_name.setTextColor(getResources().getColor(R.color.red));
                    goodsPropertyId = data.get(pos).getPropertyInfo().get(0).getSizeList().get(finalJ).getPropertyId();
                    salesPrice = data.get(pos).getPropertyInfo().get(0).getSizeList().get(finalJ).getSalesPrice();
                    price.setText("¥" + salesPrice);
                    sizeid = finalJ;

                }
            });

            guige_lin.addView(inflate);
        }


        // The close icon dismisses the dialog without touching the cart.
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // Centres the dialog and keeps 50 pixels of padding on its left and right.
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
    }

    /**
     * Requests the first-level categories with no parameters; the reply is handled under
     * GETFIRSTCLASSIFY.
     */
    private void initCate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        utilsModel.doPost("http://shop.example/hbsy/api/goodsClassify/getFirstClassify", params, GETFIRSTCLASSIFY, null, getActivity());
    }

    /**
     * Requests one page of ten goods for the current category and user; the reply is handled under
     * GETSECONDCLASSIFY.
     */
    private void initSecondClassify() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("firstClassify", firstClassify);
        params.put("secondClassify", secondClassify);
        params.put("classifyType", classifyType);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        utilsModel.doPost("http://shop.example/hbsy/api/goodsClassify/getSecondClassify", params, GETSECONDCLASSIFY, null, getActivity());
    }

    /**
     * Changes the cart by counts, which is a signed step ("1", "-1") from the rows or the chosen
     * quantity from the dialog; pos travels with the request and comes back as the reply's
     * location.
     */
    private void CartAdd(String shopId, String goodsId, String goodsPropertyId, String goodType, String counts, int pos) {
        // A missing shop id is sent as an empty string.
        if (shopId == null) {
            shopId = "";
        }
        // Goods type "0" is sent as "3"; other types are passed through unchanged.
        if(goodType.equals("0")){
            goodType="3";
        }

        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("counts", counts);
        params.put("goodsPropertyId", goodsPropertyId);
        params.put("goodsType", goodType);
        utilsModel.doPost("https://shop.example/hbsy/api/goodsClassify/editShopingCart", params, CARTADD, null, getActivity(), pos);
    }

    /**
     * Requests the user's cart total; the CARCOUNT branch of Reponse updates the badge.
     */
    private void CarCount() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("userId", AppApplication.getUserId_2());
        utilsModel.doPost("https://shop.example/hbsy/api/oLife/my/CarCount", params, CARCOUNT, null, getActivity());
    }
}
