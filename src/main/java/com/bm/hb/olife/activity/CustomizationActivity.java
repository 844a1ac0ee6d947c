/*
 * Builds a garment customization screen. On start it reads order data and sale ids from the
 * launching intent and posts two requests: one for the option groups and one for the user's
 * default size. Reponse handles each reply by its action key: the group list becomes one row per
 * group, each with a grid of selectable tiles, and tile clicks keep one tick per group and show or
 * hide related rows, text boxes and grey masks. The submit button collects each group's ticked
 * tile into data by position, validates it, posts the selection, and on success opens
 * SureOrderActivity; the size picker reports back through onActivityResult.
 */
package com.bm.hb.olife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hb.olife.AppApplication;
import com.bm.hb.olife.R;
import com.bm.hb.olife.base.BaseActivity;
import com.bm.hb.olife.bean.AddCustomEntity;
import com.bm.hb.olife.bean.AddCustomRequest;
import com.bm.hb.olife.bean.CustomizationEntity;
import com.bm.hb.olife.bean.DefaultSizeEntity;
import com.bm.hb.olife.bean.EventMsg;
import com.bm.hb.olife.response.ClothseOrderResponse;
import com.bm.hb.olife.utils.ImageUtils;
import com.bm.hb.olife.utils.ToastUtil;
import com.bm.hb.olife.utils.UtilsModel;
import com.fir.mybase.http.Params;
import com.fynn.fluidlayout.FluidLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制
 */

public class CustomizationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callback type taking a single index; setOnClickListener stores an instance in
     * onItemPlayClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
    OnItemClickListener onItemPlayClick;
    private LinearLayout customzation_llin;
    private Context context;
    private Button sure;//提交
    /**
     * Option groups from the latest group-list reply; group i matches child i of
     * customzation_llin, and item j matches child j of that row's FluidLayout, an alignment every
     * click handler and the submit scan depend on.
     */
    private List<CustomizationEntity.DataBean> dataBean;//数据内容
    /**
     * Action keys passed to doPost and compared in Reponse to tell replies apart; DEFAULTSIZE is
     * reused by the re-request after a size deletion.
     */
    private String CUSTOMLIST = "customList";
    private String DEFAULTSIZE = "defaultSize";
    /**
     * Chosen spec type id per group position, recreated as all nulls with length dataBean.size()
     * on each group-list reply; before that reply it is empty, so submit stops at the first
     * missing-selection check.
     */
    private String[] data = new String[]{};
    private TextView size;
    /**
     * Order parsed from the "dataStr" extra and forwarded to SureOrderActivity after a successful
     * submit; stays null if parsing throws.
     */
    private ClothseOrderResponse response;//数据请求内容
    private String saleType;
    private String saleId;
    /**
     * xiuzi holds the last text reported by the embroidery box's watchers and is sent as the
     * embroidered content in both submit paths.
     */
    private String iswuxiuzi="";
    private String xiuzi="";
    /**
     * Empty until the default-size reply or the size picker supplies an id; submit refuses to send
     * while it is empty.
     */
    private String userSizeId="";//用户尺码ID
    private String ADDCUSTOM = "addCustom";
    /**
     * When true, submit requires embroidery text, a length of at most 8 and a colour at position
     * 4; a type "4" tile with isMatch "1" clears it and one with isMatch "0" sets it.
     */
    private boolean isxiuzi=true;
    private boolean xiuziColor=true;

    @Override
    public int getLayout() {
        return R.layout.act_customzation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customzation_llin = (LinearLayout) findViewById(R.id.customzation_llin);
        sure= (Button) findViewById(R.id.sure);
        size= (TextView) findViewById(R.id.size);
        // Views are looked up before initData so the reply handlers have customzation_llin and
        // size to fill.
        initData();
        sure.setOnClickListener(this);
        size.setOnClickListener(this);

        bindExit();
    }

    /**
     * Reads the intent extras, resets dataBean and fires both start-up requests with empty
     * parameters.
     */
    private void initData() {//一进入页面就进行网络请求
        saleType=getIntent().getStringExtra("saleType");
        saleId=getIntent().getStringExtra("saleId");
        String data=getIntent().getStringExtra("dataStr");
        // A parse failure is printed and swallowed, leaving response null rather than aborting the
        // screen.
        try {
            response = gson.fromJson(data,ClothseOrderResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        dataBean=new ArrayList<>();
        // Kept for image loading, the window service and the size-picker intent used later.
        context=this;

        UtilsModel um=new UtilsModel();
        Params params=new Params();
        // Both requests go out together; Reponse matches each reply by its action key, not by the
        // order in which they arrive.
        um.doPost("http://www.shop.example/api/custom/customList",params,CUSTOMLIST,null,this);
        UtilsModel um2=new UtilsModel();
        Params params2=new Params();
        um2.doPost("http://www.shop.example/api/custom/defaultSize",params2,DEFAULTSIZE,null,this);

    }

    /**
     * Each if compares the message action with one key, so a message runs only the block for its
     * own key.
     */
    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(CUSTOMLIST)) {//定制数据显示
            CustomizationEntity customizationEntity = gson.fromJson(msg.getMsg(), CustomizationEntity.class);
            // Clearing dataBean, resetting data and removing all rows together keeps group
            // indices, row indices and selection slots aligned when the list is delivered again.
            dataBean.clear();
            dataBean.addAll(customizationEntity.getData());
            data=new String[dataBean.size()];
            customzation_llin.removeAllViews();
            for (int i=0;i<dataBean.size();i++){
                // One row per group, appended to customzation_llin in the same order as dataBean.
                final View view=getLayoutInflater().inflate(R.layout.item_custonzation,null);
                TextView name= (TextView) view.findViewById(R.id.item_custonzation_name);
                final FluidLayout fluidLayout= (FluidLayout) view.findViewById(R.id.item_custonzation_lin);
                name.setText(dataBean.get(i).getName());
                customzation_llin.addView(view);

                // One tile per item in group i, each holding an image, name, description, a tick
                // (cust_child_xuan) and a grey mask (cust_child_hei).
                for (int j=0;j<dataBean.get(i).getItems().size();j++){
                    View view1=getLayoutInflater().inflate(R.layout.item_customzation_child,null);
                    ImageView img=view1.findViewById(R.id.cust_child_img);
                    final ImageView img_xuan=view1.findViewById(R.id.cust_child_xuan);
                    final ImageView cust_child_hei=view1.findViewById(R.id.cust_child_hei);
                    TextView name1=view1.findViewById(R.id.item_cust_child_name);
                    TextView desc=view1.findViewById(R.id.item_cust_child_desc);
                    ImageUtils.initImg(context,dataBean.get(i).getItems().get(j).getSpecTypePic(),img);
                    name1.setText(dataBean.get(i).getItems().get(j).getSpecTypeName());
                    desc.setText(dataBean.get(i).getItems().get(j).getSpecTypeDesc());
                    // Tile size is derived from the display width: for a 1080-pixel-wide display,
                    // (1080 - 180) / 3 = 300, so the image becomes 300 by 300 and the name and
                    // description 300 wide.
                    WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Point point = new Point();
                    wm1.getDefaultDisplay().getSize(point);

                    int width = (point.x-180)/3;
                    ViewGroup.LayoutParams params1=img.getLayoutParams();
                    ViewGroup.LayoutParams params2=name1.getLayoutParams();
                    ViewGroup.LayoutParams params3=desc.getLayoutParams();

                    params1.height=width;
                    params2.width=width;
                    params3.width=width;
                    params1.width=width;

                    //定制内容点击进行
                    final int finalI = i;
                    final int finalJ = j;
                    final ImageView finalImg = img;
                    // getChildAt(j) assumes the FluidLayout holds only the tiles added here, in
                    // order, so child j is the tile just added.
                    fluidLayout.addView(view1);
                    // The branch is chosen from the group's type and the tile's isMatch flag;
                    // every branch that changes the tick clears all ticks and highlights in the
                    // group first, so at most one tile per group stays ticked.
                    fluidLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type "4" tile with isMatch "1": embroidery becomes optional, the
                            // group's text box is hidden, the tile is ticked, and every type "5"
                            // row is hidden.
                            if (dataBean.get(finalI).getType().equals("4")&&dataBean.get(finalI).getItems().get(finalJ).getIsMatch().equals("1")){//是否要配口袋内容判断
                                iswuxiuzi="";
                                isxiuzi=false;//是否要绣字

                                View view1 =fluidLayout.getChildAt(finalJ);

                                LinearLayout lianear= (LinearLayout) customzation_llin.getChildAt(finalI).findViewById(R.id.custonzation_content_lin);
                                lianear.setVisibility(View.GONE);
                                ImageView imageView=view1.findViewById(R.id.cust_child_xuan);

                                // Clears the tick and highlight of every tile in this group before
                                // this tile is marked below.
                                for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                    View view2 =fluidLayout.getChildAt(k);
                                    ImageView view3 = view2.findViewById(R.id.cust_child_xuan);
                                    view3.setVisibility(View.GONE);
                                    final ImageView img = view2.findViewById(R.id.cust_child_img);
                                    img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                }
                                imageView.setVisibility(View.VISIBLE);
                                finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                                // Hides the item_custonzation_all container of each type "5" row.
                                for (int i3=0;i3<dataBean.size();i3++){
                                    if (dataBean.get(i3).getType().equals("5")){
                                        for (int i2=0;i2<dataBean.get(i3).getItems().size();i2++){
                                            LinearLayout fluidLayout2= (LinearLayout) customzation_llin.getChildAt(i3).findViewById(R.id.item_custonzation_all);
                                            fluidLayout2.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }else if (dataBean.get(finalI).getType().equals("4")&&dataBean.get(finalI).getItems().get(finalJ).getIsMatch().equals("0")){//是否要配口袋内容判断
                                // Type "4" tile with isMatch "0": embroidery is required again and
                                // the group's text box is shown.
                                isxiuzi=true;//是否要绣字
                                View view1 =customzation_llin.getChildAt(finalI);
                                LinearLayout linearLayout = (LinearLayout)  view1.findViewById(R.id.custonzation_content_lin);
                                linearLayout.setVisibility(View.VISIBLE);
                                EditText editText= (EditText) view1.findViewById(R.id.custonzation_content_edit);
                                // The tag under the edit-text id marks that this plain watcher was
                                // already added, so repeated clicks do not stack more watchers on
                                // the same box.
                                if (editText.getTag(R.id.custonzation_content_edit) == null) editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        xiuzi = charSequence.toString();
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {

                                    }
                                });
                                editText.setTag(R.id.custonzation_content_edit, Boolean.TRUE);

                                // When the tile also has shadingEffect "1", a visible grey mask,
                                // set by the type "3" isMatch "1" branch, blocks the choice with a
                                // toast and leaves the current ticks as they are; otherwise the
                                // tile is ticked.
                                if (dataBean.get(finalI).getType().equals("4")&&dataBean.get(finalI).getItems().get(finalJ).getShadingEffect().equals("1")){//是否要配口袋内容判断
                                    View view2 = fluidLayout.getChildAt(finalJ);
                                    ImageView img_xuan= (ImageView) view2.findViewById(R.id.cust_child_xuan);
                                    ImageView img_hei=view2.findViewById(R.id.cust_child_hei);
                                    if (img_hei.getVisibility()==View.VISIBLE){//黑色遮罩是否显示判断
                                        ToastUtil.show(context,"口袋为无口袋时，不可以选择绣字位置为袋口",1);
                                    }else {//未显示，可添加
                                        for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                            View view3 = fluidLayout.getChildAt(k);
                                            ImageView img_xuan2= (ImageView) view3.findViewById(R.id.cust_child_xuan);
                                            img_xuan2.setVisibility(View.GONE);
                                            ImageView img= (ImageView) view3.findViewById(R.id.cust_child_img);
                                            img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                        }
                                        img_xuan.setVisibility(View.VISIBLE);
                                        finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                                    }
                                }else {//不带口袋显示内容
                                    View view2 =customzation_llin.getChildAt(finalI);
                                    LinearLayout linearLayout1 = (LinearLayout)  view2.findViewById(R.id.custonzation_content_lin);
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    EditText editText1= (EditText) view2.findViewById(R.id.custonzation_content_edit);
                                    // The tag key differs from the one above, so a box can carry
                                    // both the plain watcher and this limiting one, each added at
                                    // most once.
                                    if (editText1.getTag(R.id.custonzation_content_lin) == null) editText1.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int ii, int i1, int i2) {
                                            // editText and editText1 are looked up by the same id
                                            // in the same row, so this reads the box being edited.
                                            Editable editable = editText.getText();
                                            String newStr = editable.toString().trim();
                                            int selEndIndex = Selection.getSelectionEnd(editable);
                                            //几个汉字算几个长度,两个英文算一个长度
                                            int len = 0;
                                            for (int i = 0; i < newStr.length(); i++) {
                                                char temp = newStr.charAt(i);
                                                if (temp >= ' ' && temp <= 'z') {
                                                    len++;//英文或者阿拉伯数字+1
                                                } else {
                                                    len += 2;//非英文+2,算两个长度
                                                }
                                                // Once the total exceeds 8, the text is cut before
                                                // the current character; for "ABCDEFG中", A to G give
                                                // 7 and 中 brings it to 9 at index 7, leaving
                                                // "ABCDEFG".
                                                if (len > 8) {
                                                    //截取索引长度范围之内的字符串
                                                    String newStr1 = newStr.substring(0, i);
                                                    editText.setText(newStr1);
                                                    Editable newable = editText.getText();
                                                    // The cursor is clamped because the shortened text
                                                    // can be shorter than the old selection end, and
                                                    // Selection.setSelection needs an index within the
                                                    // text.
                                                    if (selEndIndex > newable.length()) {
                                                        selEndIndex = newable.length();
                                                    }
                                                    Selection.setSelection(newable, selEndIndex);
                                                    Toast.makeText(CustomizationActivity.this, "最大长度为8个字符或4个汉字！", Toast.LENGTH_SHORT).show();
                                                }
                                                xiuzi = charSequence.toString();
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {

                                        }
                                    });
                                    // Marks the box so the length-limiting watcher is not added
                                    // again on later clicks.
                                    editText1.setTag(R.id.custonzation_content_lin, Boolean.TRUE);
                                    ImageView img_xuan2= (ImageView) fluidLayout.getChildAt(finalJ).findViewById(R.id.cust_child_xuan);
                                    for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                        View view3 = fluidLayout.getChildAt(k);
                                        ImageView img_xuan3= (ImageView) view3.findViewById(R.id.cust_child_xuan);
                                        img_xuan3.setVisibility(View.GONE);
                                        ImageView img= (ImageView) view3.findViewById(R.id.cust_child_img);
                                        img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                    }
                                    img_xuan2.setVisibility(View.VISIBLE);
                                    finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                                    // Shows the item_custonzation_all container of each type "5"
                                    // row, reversing what the isMatch "1" branch hid.
                                    for (int i3=0;i3<dataBean.size();i3++){
                                        if (dataBean.get(i3).getType().equals("5")){
                                            for (int i2=0;i2<dataBean.get(i3).getItems().size();i2++){
                                                LinearLayout fluidLayout2= (LinearLayout) customzation_llin.getChildAt(i3).findViewById(R.id.item_custonzation_all);
                                                fluidLayout2.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }else if (dataBean.get(finalI).getType().equals("3")&&dataBean.get(finalI).getItems().get(finalJ).getIsMatch().equals("1")){//口袋数据内容
                                View view2 = fluidLayout.getChildAt(finalJ);
                                ImageView img_xuan2= (ImageView) view2.findViewById(R.id.cust_child_xuan);

                                for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                    View view3 = fluidLayout.getChildAt(k);
                                    ImageView img_xuan3= (ImageView) view3.findViewById(R.id.cust_child_xuan);
                                    img_xuan3.setVisibility(View.GONE);
                                    ImageView img= (ImageView) view3.findViewById(R.id.cust_child_img);
                                    img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                }
                                img_xuan2.setVisibility(View.VISIBLE);
                                finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                                for (int i3=0;i3<dataBean.size();i3++){
                                    if (dataBean.get(i3).getType().equals("4")){
                                        for (int i2=0;i2<dataBean.get(i3).getItems().size();i2++){
                                            if (dataBean.get(i3).getItems().get(i2).getShadingEffect().equals("1")){//是否要配口袋
                                                // Reaches the type "4" row's tile grid by the group
                                                // index i3 and the tile by the item index i2.
                                                FluidLayout fluidLayout2= (FluidLayout) ((LinearLayout) customzation_llin.getChildAt(i3)).findViewById(R.id.item_custonzation_lin);
                                                View view3 = fluidLayout2.getChildAt(i2);
                                                ImageView view4=view3.findViewById(R.id.cust_child_img);
                                                ImageView img_hei1=view3.findViewById(R.id.cust_child_hei);
                                                ImageView img_xuan4=view3.findViewById(R.id.cust_child_xuan);
                                                img_hei1.setVisibility(View.VISIBLE);
                                                img_xuan4.setVisibility(View.GONE);
                                                // The grey mask made visible here is what the type
                                                // "4" branch checks before allowing a shadingEffect
                                                // "1" tile.
                                                ImageUtils.initImg(CustomizationActivity.this,R.mipmap.grey_daikou,view4);
                                                view4.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                            }
                                        }
                                    }
                                }
                            }else if (dataBean.get(finalI).getType().equals("3")&&dataBean.get(finalI).getItems().get(finalJ).getIsMatch().equals("0")){//口袋数据内容去除黑色遮罩显示口袋
                                View view2 = fluidLayout.getChildAt(finalJ);
                                ImageView img_xuan2= (ImageView) view2.findViewById(R.id.cust_child_xuan);
                                for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                    View view3 = fluidLayout.getChildAt(k);
                                    ImageView img_xuan3= (ImageView) view3.findViewById(R.id.cust_child_xuan);
                                    img_xuan3.setVisibility(View.GONE);
                                    ImageView img= (ImageView) view3.findViewById(R.id.cust_child_img);
                                    img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                }
                                img_xuan2.setVisibility(View.VISIBLE);
                                finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                                for (int i3=0;i3<dataBean.size();i3++){
                                    if (dataBean.get(i3).getType().equals("4")){
                                        for (int i2=0;i2<dataBean.get(i3).getItems().size();i2++){
                                            if (dataBean.get(i3).getItems().get(i2).getShadingEffect().equals("1")){//是否要配口袋
                                                FluidLayout fluidLayout2= (FluidLayout) ((LinearLayout) customzation_llin.getChildAt(i3)).findViewById(R.id.item_custonzation_lin);
                                                View view3 = fluidLayout2.getChildAt(i2);
                                                ImageView img_hei=view3.findViewById(R.id.cust_child_hei);
                                                img_hei.setVisibility(View.GONE);
                                                ImageView view4=view3.findViewById(R.id.cust_child_img);
                                                view4.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                                ImageUtils.initImg(context,dataBean.get(i3).getItems().get(i2).getSpecTypePic(),view4);

                                            }
                                        }
                                    }
                                }
                            }else {
                                View view2 = fluidLayout.getChildAt(finalJ);
                                ImageView img_xuan2= (ImageView) view2.findViewById(R.id.cust_child_xuan);

                                for (int k=0;k<dataBean.get(finalI).getItems().size();k++){
                                    View view3 = fluidLayout.getChildAt(k);
                                    ImageView img_xuan3= (ImageView) view3.findViewById(R.id.cust_child_xuan);
                                    img_xuan3.setVisibility(View.GONE);
                                    ImageView img= (ImageView) view3.findViewById(R.id.cust_child_img);
                                    img.setBackgroundResource(R.drawable.add_custmazaiton_no_img_shape);
                                }
                                img_xuan2.setVisibility(View.VISIBLE);
                                finalImg.setBackgroundResource(R.drawable.add_custmazaiton_img_shape);
                            }
                        }
                    });
                }
            }
        }

        // An empty userId in the reply means there is no default size: a prompt is shown and
        // userSizeId keeps its value; otherwise the size name is shown and its id is stored.
        if (msg.getAction().equals(DEFAULTSIZE)){
            DefaultSizeEntity entity=gson.fromJson(msg.getMsg(),DefaultSizeEntity.class);
            if (entity.getData().getUserId().equals("")){
                size.setText("请选择。。");
            }else {
                size.setText(entity.getData().getUserName());
                userSizeId=entity.getData().getSizeId();
            }
        }

        // On a deleteSize message the default size is requested again under the DEFAULTSIZE key,
        // so its reply refreshes the label through the block above.
        if (msg.getAction().equals("deleteSize")){//删除后重新请求数据
            context=this;

            UtilsModel um2=new UtilsModel();
            Params params2=new Params();
            um2.doPost("http://www.shop.example/api/custom/defaultSize",params2,DEFAULTSIZE,null,this);
        }

        // Only code "0" counts as success; any other code leaves the screen unchanged.
        if (msg.getAction().equals(ADDCUSTOM)) {//提交
            AddCustomRequest request1 = gson.fromJson(msg.getMsg(), AddCustomRequest.class);
            if (request1.getCode().equals("0")) {
                ToastUtil.show(this, request1.getMsg(), 1);
                Intent intent = new Intent();
                intent.setClass(this, SureOrderActivity.class);
                // The order, sale type and sale id received at start are passed on, together with
                // the id returned by the server.
                intent.putExtra("dataStr", "" + gson.toJson(response));
                intent.putExtra("saleType", "" + saleType);
                intent.putExtra("saleId", "" + saleId);
                intent.putExtra("userCustomId", request1.getData());
                startActivity(intent);
                // Finishing here means going back from the confirmation screen does not return to
                // this one.
                finish();
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure:
                // For each group, the last tile with a visible tick writes its spec type id into
                // data[i]; groups with no visible tick keep whatever the slot already held.
                for (int i=0;i<dataBean.size();i++){
                    for (int j=0;j<dataBean.get(i).getItems().size();j++){
                        LinearLayout view1 = (LinearLayout) customzation_llin.getChildAt(i);
                        FluidLayout fluidLayout1= (FluidLayout) view1.findViewById(R.id.item_custonzation_lin);
                        View view4 = fluidLayout1.getChildAt(j);
                        ImageView view5 = view4.findViewById(R.id.cust_child_xuan);
                        if (view5.getVisibility()==View.VISIBLE){
                            data[i]=dataBean.get(i).getItems().get(j).getSpecTypeId();
                        }
                    }
                }

                // Checks run in a fixed order: size id first, then positions 0, 1, 2, 3 and 5 of
                // data, with one message per missing slot; position 4 is checked only when
                // embroidery is required.
                if (userSizeId.equals("")){
                    ToastUtil.show(this,"请选择地址",1);
                }else if (data.length==0||data[0]==null){
                    ToastUtil.show(this,"请选择领型",1);
                }else if (data[1]==null){
                    ToastUtil.show(this,"请选择袖型",1);
                }else if (data[2]==null){
                    ToastUtil.show(this,"请选择口袋",1);
                }else if (data[3]==null){
                    ToastUtil.show(this,"请选择绣字位置",1);
                }else if (data[5]==null){
                    ToastUtil.show(this,"请选择版型",1);
                }
                else {
                    // With embroidery required, the text must be non-empty and at most 8 by
                    // xiuziLength (for example "中文字体" is 8 and passes, "中文字体A" is 9 and fails),
                    // and a colour must be chosen at position 4.
                    if (isxiuzi==true){
                        if (xiuzi.equals("")){
                            ToastUtil.show(this,"请输入绣字内容",1);
                        }else if(xiuziLength(xiuzi)>8){
                            ToastUtil.show(this,"绣字内容多于4个汉字",1);
                        }else if (data[4]==null){
                            ToastUtil.show(this,"请选择绣字颜色",1);
                        }
                        else {
                            // The selection is serialized to JSON and sent as the single "param"
                            // value; the reply comes back to Reponse under ADDCUSTOM.
                            AddCustomEntity addCustomEntity=new AddCustomEntity();
                            addCustomEntity.setUserId(AppApplication.getInstance().getUserId_2());
                            addCustomEntity.setCollarType(data[0]);
                            addCustomEntity.setSleeveType(data[1]);
                            addCustomEntity.setPocket(data[2]);
                            addCustomEntity.setEmbroideredPosition(data[3]);
                            addCustomEntity.setEmbroideredColor(data[4]);
                            addCustomEntity.setFormat(data[5]);
                            addCustomEntity.setEmbroideredContent(xiuzi);
                            addCustomEntity.setUserSizeId(userSizeId);
                            UtilsModel um3=new UtilsModel();
                            Params params=new Params();
                            params.put("param",gson.toJson(addCustomEntity));
                            um3.doPost("http://www.shop.example/api/custom/addCustom",params,ADDCUSTOM,null,this);
                        }
                    }else {
                        // Without embroidery the same fields are sent, including whatever data[4]
                        // and xiuzi currently hold.
                        AddCustomEntity addCustomEntity=new AddCustomEntity();
                        addCustomEntity.setUserId(AppApplication.getInstance().getUserId_2());
                        addCustomEntity.setCollarType(data[0]);
                        addCustomEntity.setSleeveType(data[1]);
                        addCustomEntity.setPocket(data[2]);
                        addCustomEntity.setEmbroideredPosition(data[3]);
                        addCustomEntity.setEmbroideredColor(data[4]);
                        addCustomEntity.setFormat(data[5]);
                        addCustomEntity.setEmbroideredContent(xiuzi);
                        addCustomEntity.setUserSizeId(userSizeId);
                        UtilsModel um5=new UtilsModel();
                        Params params=new Params();
                        params.put("param",gson.toJson(addCustomEntity));
                        um5.doPost("http://www.shop.example/api/custom/addCustom",params,ADDCUSTOM,null,this);
                    }

                }
                break;
            case R.id.size:
                // Opens the size picker with request code 101, which onActivityResult matches.
                Intent intent=new Intent(context,CustmizationSizeActivity.class);
                startActivityForResult(intent,101);

                break;
        }
    }

    /**
     * Stores the callback in onItemPlayClick; this is a setter on the activity and does not
     * register anything on a view.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemPlayClick = onItemClickListener;
    }

    //几个汉字算几个长度,两个英文算一个长度
    private int xiuziLength(String s) {
        // Same counting rule as the limiting watcher, but over the untrimmed text and with no
        // cut-off: "AB中" gives 1 + 1 + 2 = 4.
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            char temp = s.charAt(i);
            len += (temp >= ' ' && temp <= 'z') ? 1 : 2;
        }
        return len;
    }

    /**
     * Accepts any result for request code 101 that carries an Intent, regardless of result code,
     * and overwrites both userSizeId and the label, including a value set by the default-size
     * reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==101&&data!=null){
            userSizeId=data.getStringExtra("userSizeId");
            size.setText(data.getStringExtra("name"));
        }
    }
}
