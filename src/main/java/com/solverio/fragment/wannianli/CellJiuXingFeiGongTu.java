/*
 * Shows a three-by-three grid of numbers picked from a fixed table by a key from "1" to "9", plus
 * a red or green background and text colour. render takes both values from a DayInfo, fills the
 * grid and installs a click listener that opens a JiuXingDialog with the same key and colour. The
 * nine cells and the background are looked up once in onFinishInflate, so every show or render
 * call needs the view to have been inflated from a layout first.
 */
package com.solverio.fragment.wannianli;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dialog.JiuXingDialog;
import com.solverio.R;
import com.solverio.fragment.laohuangli.OnDayInfo;
import com.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import solar_term.DayInfo;

public class CellJiuXingFeiGongTu extends RelativeLayout implements OnDayInfo {
    /**
     * Grid cells named by row then column, so tv12 is row 1, column 2 and shows datas[1][2].
     */
    private TextView tv00, tv01, tv02;
    private TextView tv10, tv11, tv12;
    private TextView tv20, tv21, tv22;
    /**
     * Background view whose drawable switches between the red and green variants in render.
     */
    private View bg;
    /**
     * Static table shared by all instances, keyed by the strings "1" to "9". Each entry is a 3x3
     * array whose centre cell equals its key.
     */
    private static final Map<String, int[][]>  MAP = new HashMap<>();
    static {
        // Every grid equals the "5" grid with each entry shifted by key minus 5 and wrapped into
        // 1..9. For key "1" the shift is -4, so the top row 4, 9, 2 becomes 9, 5, 7.
        MAP.put("1", new int[][] {                                       // 中宫
                new int[] {9, 5, 7},
                new int[] {8, 1, 3},
                new int[] {4, 6, 2},
        });
        MAP.put("2", new int[][] {                                       // 中宫
                new int[] {1, 6, 8},
                new int[] {9, 2, 4},
                new int[] {5, 7, 3},
        });
        MAP.put("3", new int[][] {                                       // 中宫
                new int[] {2, 7, 9},
                new int[] {1, 3, 5},
                new int[] {6, 8, 4},
        });
        MAP.put("4", new int[][] {                                       // 中宫
                new int[] {3, 8, 1},
                new int[] {2, 4, 6},
                new int[] {7, 9, 5},
        });
        MAP.put("5", new int[][] {                                       // 中宫
                new int[] {4, 9, 2},
                new int[] {3, 5, 7},
                new int[] {8, 1, 6},
        });
        MAP.put("6", new int[][] {                                       // 中宫
                new int[] {5, 1, 3},
                new int[] {4, 6, 8},
                new int[] {9, 2, 7},
        });
        MAP.put("7", new int[][] {                                       // 中宫
                new int[] {6, 2, 4},
                new int[] {5, 7, 9},
                new int[] {1, 3, 8},
        });
        MAP.put("8", new int[][] {                                       // 中宫
                new int[] {7, 3, 5},
                new int[] {6, 8, 1},
                new int[] {2, 4, 9},
        });
        MAP.put("9", new int[][] {                                       // 中宫
                new int[] {8, 4, 6},
                new int[] {7, 9, 2},
                new int[] {3, 5, 1},
        });
    }

    public CellJiuXingFeiGongTu(Context context) {
        super(context);
    }

    public CellJiuXingFeiGongTu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellJiuXingFeiGongTu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cells are children that exist only after inflation, so the lookups wait until here.
        // A view built from code alone keeps null cells and fails on its first show call.
        initViews();
    }

    private void initViews() {
          tv00 = findViewById(R.id.loc_0_0);
          tv01 = findViewById(R.id.loc_0_1);
          tv02 = findViewById(R.id.loc_0_2);
          tv10 = findViewById(R.id.loc_1_0);
          tv11 = findViewById(R.id.loc_1_1);
          tv12 = findViewById(R.id.loc_1_2);
          tv20 = findViewById(R.id.loc_2_0);
          tv21 = findViewById(R.id.loc_2_1);
          tv22 = findViewById(R.id.loc_2_2);
          bg = findViewById(R.id.iv_jiugongtu);
    }

    /**
     * An unknown key, such as "0" or an empty string, returns before touching any cell, so the
     * grid keeps whatever it showed before.
     */
    public void showJiuXing(String index) {
        int[][] datas = MAP.get(index);
        if (datas == null) {
            return;
        }
        tv00.setText(String.valueOf(datas[0][0]));
        tv01.setText(String.valueOf(datas[0][1]));
        tv02.setText(String.valueOf(datas[0][2]));
        tv10.setText(String.valueOf(datas[1][0]));
        tv11.setText(String.valueOf(datas[1][1]));
        tv12.setText(String.valueOf(datas[1][2]));
        tv20.setText(String.valueOf(datas[2][0]));
        tv21.setText(String.valueOf(datas[2][1]));
        tv22.setText(String.valueOf(datas[2][2]));
    }

    public void showJiuXing(String index,  boolean isRed) {
        // The colour is applied before the text. A null key still recolours the cells but leaves
        // their numbers unchanged.
        changeTextColor(isRed);
        showJiuXing(index);
    }

    @Override
    public void render(DayInfo di) {
        // Both values are copied into finals so the click listener opens the dialog with this
        // day's data. Each render call replaces the previous listener.
        final String index = String.valueOf(di.jiu_xing);
        final boolean isRed = di.isRed;
        // The background follows isRed together with the text colour, so the two always match.
        bg.setBackgroundResource(isRed?R.drawable.red_feixing:R.drawable.green_feixing);
        changeTextColor(isRed);
        showJiuXing(index);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the view sits in an Activity and climbs to the top-level parent, so the
                // dialog is shown through that activity's fragment manager.
                Activity context = (Activity) getContext();
                while (context.getParent() != null) {
                    context = context.getParent();
                }
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                // Showing a dialog on a finishing or destroyed activity is skipped.
                if (!context.isFinishing() && (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1 || !context.isDestroyed())) {
                    JiuXingDialog.newInstance(index, isRed).show(context.getFragmentManager(), "JiuXingDialog");
                }
            }
        });
    }

    /**
     * All nine cells get the same colour, resolved through AppUtil.getColor on each call.
     */
    private void changeTextColor(boolean isRed) {
        tv00.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv01.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv02.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv10.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv11.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv12.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv20.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv21.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
        tv22.setTextColor(AppUtil.getColor(isRed? R.color.main_red :R.color.main_green));
    }
}
