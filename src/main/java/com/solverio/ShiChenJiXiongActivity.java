/*
 * Shows twelve period groups in shiChenZhi order for the RiZhu string from the starting intent.
 * onCreate looks up a mark string for that RiZhu, and initViews puts its i-th character in the
 * i-th text view, red for '吉' and green otherwise. The groups, the text views, shiChenZhi and the
 * mark string are all indexed by the same position 0..11. initViews ends by selecting the period
 * for the current hour through onClick, which highlights one group and fills the detail texts from
 * ShiChenYiJi and PengZuBaiJi.
 */
package com.solverio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andorid.base.BaseActivity;
import com.enums.PengZuBaiJi;
import com.enums.ShiChenYiJi;
import com.enums.ShiChengJiXiong;
import com.util.AppUtil;

import java.util.Calendar;

public class ShiChenJiXiongActivity extends BaseActivity implements View.OnClickListener {

    public final static String RiZhu = "RiZhu";
    private static final String[] shiChenZhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * groups and tvs are parallel to shiChenZhi: index 0 is 子 and index 11 is 亥.
     */
    private View[] groups = new View[12];
    private TextView[] tvs = new TextView[12];
    private String rizhu;
    private TextView shiji;
    private TextView shiyi;
    private TextView tip;
    private TextView jishen;
    private TextView xiongshen;
    private TextView pengzu;
    private String jixiong;
    /**
     * Starts at 0, so the first onClick clears group 0, which is not yet selected, before
     * selecting the real one.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shichenjixiong);

        Intent intent = getIntent();
        rizhu = intent.getStringExtra(RiZhu);
        // jixiong must have at least 12 characters, one per period in shiChenZhi order.
        jixiong = ShiChengJiXiong.getJiXiongByRiZhu(rizhu);

        initViews();
    }

    private void initViews() {
        groups[0] = findViewById(R.id.group_zi);
        groups[1] = findViewById(R.id.group_chou);
        groups[2] = findViewById(R.id.group_yin);
        groups[3] = findViewById(R.id.group_mao);
        groups[4] = findViewById(R.id.group_chen);
        groups[5] = findViewById(R.id.group_si);
        groups[6] = findViewById(R.id.group_wu);
        groups[7] = findViewById(R.id.group_wei);
        groups[8] = findViewById(R.id.group_shen);
        groups[9] = findViewById(R.id.group_you);
        groups[10] = findViewById(R.id.group_xu);
        groups[11] = findViewById(R.id.group_hai);

        for (int i = 0; i < 12; i++) {
            groups[i].setOnClickListener(this);
        }

        tvs[0] = (TextView) findViewById(R.id.zi);
        tvs[1] = (TextView) findViewById(R.id.chou);
        tvs[2] = (TextView) findViewById(R.id.yin);
        tvs[3] = (TextView) findViewById(R.id.mao);
        tvs[4] = (TextView) findViewById(R.id.chen);
        tvs[5] = (TextView) findViewById(R.id.si);
        tvs[6] = (TextView) findViewById(R.id.wu);
        tvs[7] = (TextView) findViewById(R.id.wei);
        tvs[8] = (TextView) findViewById(R.id.shen);
        tvs[9] = (TextView) findViewById(R.id.you);
        tvs[10] = (TextView) findViewById(R.id.xu);
        tvs[11] = (TextView) findViewById(R.id.hai);

        for (int i = 0; i < 12; i++) {
            char x = jixiong.charAt(i);
            tvs[i].setText(String.valueOf(x));
            tvs[i].setTextColor(AppUtil.getColor(x == '吉' ? R.color.main_red : R.color.main_green));
        }

        tip = (TextView) findViewById(R.id.shichen);
        shiyi = (TextView) findViewById(R.id.shiyi);
        shiji = (TextView) findViewById(R.id.shiji);
        jishen = (TextView) findViewById(R.id.jiShen);
        xiongshen = (TextView) findViewById(R.id.xiongshen);
        pengzu = (TextView) findViewById(R.id.pengzhu);

        // each two-hour period starts at an odd hour (23:00 for the first)
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Examples: hour 23 gives (24 % 24) / 2 = 0, hour 0 gives 1 / 2 = 0, hour 1 gives 2 / 2 =
        // 1, and hour 13 gives 14 / 2 = 7 (未).
        int index = ((hour + 1) % 24) / 2;
        // Calls onClick directly so the opening selection takes the same path as a tap.
        onClick(groups[index]);
    }

    @Override
    public void onClick(View v) {
        // Scans for the tapped group; a view that is not one of the twelve groups changes nothing.
        for (int i = 0; i < 12; i++) {
            if (groups[i] == v) {
                // The previous group is cleared before the new one is set, so when i equals
                // selectedIndex it still ends up selected.
                groups[selectedIndex].setSelected(false);
                groups[i].setSelected(true);
                selectedIndex = i;
                // Uses the first character of rizhu and the period character; the first two
                // characters of the result are used below as keys into TianGan and DiZhi, so it
                // must hold at least two characters.
                final String time = ShiChenYiJi.getHour(rizhu.substring(0, 1), shiChenZhi[i]);
                tip.setText(time + "时 " + jixiong.charAt(i));
                // The header uses red for '吉' and full_black otherwise, unlike the grid, which
                // uses main_green for the other case.
                tip.setTextColor(AppUtil.getColor(
                        "吉".equals(String.valueOf(jixiong.charAt(i))) ? R.color.main_red : R.color.full_black));
                // The four lookups share rizhu and the period character and differ only in the
                // field constant.
                shiyi.setText("时宜：" + ShiChenYiJi.getField(rizhu, shiChenZhi[i], ShiChenYiJi.yi));
                shiji.setText("时忌：" + ShiChenYiJi.getField(rizhu, shiChenZhi[i], ShiChenYiJi.ji));
                jishen.setText("吉神：" + ShiChenYiJi.getField(rizhu, shiChenZhi[i], ShiChenYiJi.jiShen));
                xiongshen.setText("凶神：" + ShiChenYiJi.getField(rizhu, shiChenZhi[i], ShiChenYiJi.xiongShen));
                pengzu.setText("彭祖百忌：\n" +
                        "\t\t" + PengZuBaiJi.TianGan.get(time.substring(0, 1)) + "\n" +
                        "\t\t" + PengZuBaiJi.DiZhi.get(time.substring(1, 2)));
            }
        }
    }
}
