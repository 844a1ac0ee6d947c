/*
 * Shows a province, city and district choice as three NumberPicker wheels side by side in an
 * AlertDialog, all built from the AREAS table. The constructor fills the province wheel once and
 * then calls fillCities. Value-change listeners chain the refills: a province change refills
 * cities, which refills districts, and a city change refills districts. Every refill parses AREAS
 * again by splitting strings, and nothing is cached. On the positive button, the displayed names
 * at the three current values go to the listener, if one is set at click time.
 */
package com.bm.hb.olife.utils.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Province, city and district wheels in a dialog; OK hands the three names on. The table is short:
 * Heilongjiang (the app's home province), Beijing and Shanghai.
 */
public class CityPicker {
    /**
     * Provinces are separated by "|", and each starts with its name and ':'. After that come
     * cities separated by ';', each being a name, '=' and then districts separated by ','. Every
     * province segment needs a ':' and every city entry an '='. If one is missing, indexOf returns
     * -1 and substring(0, -1) throws.
     */
    private static final String AREAS = "黑龙江省:"
            + "哈尔滨市=道里区,南岗区,道外区,平房区,松北区,香坊区,呼兰区,阿城区,双城区,依兰县,方正县,宾县,巴彦县,木兰县,通河县,延寿县,尚志市,五常市;"
            + "齐齐哈尔市=龙沙区,建华区,铁锋区,昂昂溪区,富拉尔基区,碾子山区,梅里斯达斡尔族区,龙江县,依安县,泰来县,甘南县,富裕县,克山县,克东县,拜泉县,讷河市;"
            + "牡丹江市=东安区,阳明区,爱民区,西安区,林口县,绥芬河市,海林市,宁安市,穆棱市,东宁市;"
            + "佳木斯市=向阳区,前进区,东风区,郊区,桦南县,桦川县,汤原县,同江市,富锦市,抚远市;"
            + "大庆市=萨尔图区,龙凤区,让胡路区,红岗区,大同区,肇州县,肇源县,林甸县,杜尔伯特蒙古族自治县;"
            + "鸡西市=鸡冠区,恒山区,滴道区,梨树区,城子河区,麻山区,鸡东县,虎林市,密山市;"
            + "鹤岗市=向阳区,工农区,南山区,兴安区,东山区,兴山区,萝北县,绥滨县;"
            + "双鸭山市=尖山区,岭东区,四方台区,宝山区,集贤县,友谊县,宝清县,饶河县;"
            + "伊春市=伊美区,乌翠区,友好区,金林区,嘉荫县,汤旺县,丰林县,大箐山县,南岔县,铁力市;"
            + "七台河市=新兴区,桃山区,茄子河区,勃利县;"
            + "黑河市=爱辉区,逊克县,孙吴县,北安市,五大连池市,嫩江市;"
            + "绥化市=北林区,望奎县,兰西县,青冈县,庆安县,明水县,绥棱县,安达市,肇东市,海伦市;"
            + "大兴安岭地区=漠河市,呼玛县,塔河县"
            + "|北京市:北京市=东城区,西城区,朝阳区,丰台区,石景山区,海淀区,门头沟区,房山区,通州区,顺义区,昌平区,大兴区,怀柔区,平谷区,密云区,延庆区"
            + "|上海市:上海市=黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,闵行区,宝山区,嘉定区,浦东新区,金山区,松江区,青浦区,奉贤区,崇明区";

    /**
     * Kept so wheel() and show() can read the context, padding and text style.
     */
    private final Builder builder;
    private final NumberPicker province;
    private final NumberPicker city;
    private final NumberPicker district;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        // wheel() reads this.builder, so the assignment above must come first.
        province = wheel(builder.provinceCyclic);
        city = wheel(builder.cityCyclic);
        district = wheel(builder.districtCyclic);
        // Splitting in the same order as cityEntries() makes a province wheel value equal to its
        // segment index.
        String[] provinces = AREAS.split("\\|");
        for (int i = 0; i < provinces.length; i++) {
            // Keeps only the text before ':', the province name.
            provinces[i] = provinces[i].substring(0, provinces[i].indexOf(':'));
        }
        fill(province, provinces);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        // Fills city and district for province 0, since fill has just set the province value to 0.
        fillCities();
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(builder.context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values are scrolled, not typed.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setPadding(builder.itemPadding, 0, builder.itemPadding, 0);
        // setTextSize and setTextColor exist only from API 29, so on older devices the builder's
        // size and colour have no effect. The sp value is turned into pixels, for example 18 sp at
        // scaledDensity 3 gives 54 px.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(builder.textSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            wheel.setTextColor(builder.textColor);
        }
        return wheel;
    }

    private static void fill(NumberPicker wheel, String[] names) {
        // Old displayed values are cleared before the range changes. Otherwise, growing the range
        // (say from 4 to 18 districts) would index past the shorter old array while the wheel
        // redraws.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // Each refill resets the selection to the first name.
        wheel.setValue(0);
    }

    /** "city=districts" entries of the chosen province. */
    private String[] cityEntries() {
        // The province wheel's value picks the "|" segment.
        String entry = AREAS.split("\\|")[province.getValue()];
        // The text after ':' is split into "city=districts" entries.
        return entry.substring(entry.indexOf(':') + 1).split(";");
    }

    private void fillCities() {
        String[] entries = cityEntries();
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // A city's name is the text before '='.
            names[i] = entries[i].substring(0, entries[i].indexOf('='));
        }
        fill(city, names);
        // The city value was just reset to 0, so districts must be refilled to match.
        fillDistricts();
    }

    private void fillDistricts() {
        // The city value indexes this province's entries, which is valid because fillCities reset
        // the city range first.
        String entry = cityEntries()[city.getValue()];
        fill(district, entry.substring(entry.indexOf('=') + 1).split(","));
    }

    public void show() {
        // The same wheels are reused on every call. A view can have only one parent, so they are
        // taken out of the previous dialog's row before being added again.
        if (province.getParent() != null) {
            ((ViewGroup) province.getParent()).removeAllViews();
        }
        LinearLayout row = new LinearLayout(builder.context);
        // Width 0 with weight 1 gives each wheel a third of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(province, params);
        row.addView(city, params);
        row.addView(district, params);
        new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Passes the three names as varargs in the order province, city,
                            // district.
                            listener.onSelected(province.getDisplayedValues()[province.getValue()],
                                    city.getDisplayedValues()[city.getValue()],
                                    district.getDisplayedValues()[district.getValue()]);
                        }
                    }
                })
                .show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityItemClickListener {
        /** Province, city and district. */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are 18 sp black text, all three wheels wrapping, and no side padding.
         */
        private int textSize = 18;
        private int textColor = 0xFF000000;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size in sp (shown from Android 10 on). */
        public Builder textSize(int size) {
            textSize = size;
            return this;
        }

        /** Text colour (shown from Android 10 on). */
        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /** The wheels always show three rows; the count asked for is not used. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Space in pixels on both sides of each wheel. */
        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        /**
         * Each build creates new wheels and parses AREAS again.
         */
        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
