/*
 * Frame view that shows a short tip and a longer description for a given hour of the day. Both
 * strings come from two parallel 24-entry tables indexed by hour and are written into the child
 * views tip and desc through a ViewOperator.
 */
package com.solverio.cell.liuzhuzhong;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solverio.R;
import com.telmeren.ViewOperator;
import com.telmeren.util.L;

public class HourTipView extends FrameLayout{

    /**
     * Indexed by clock hour 0–23. Each two-hour period appears twice, and hours 23 and 0 share the
     * first period's text.
     */
    private static final String[] HourTips = {
            "子时心脏最脆弱",
            "丑时熟睡保肝脏",
            "丑时熟睡保肝脏",
            "寅时梦里深呼吸",
            "寅时梦里深呼吸",
            "卯时记得上厕所",
            "卯时记得上厕所",
            "辰时勿忘吃早餐",
            "辰时勿忘吃早餐",
            "巳时喝水一大杯",
            "巳时喝水一大杯",
            "午时小憩助精力",
            "午时小憩助精力",
            "未时吸收营养物",
            "未时吸收营养物",
            "申时有尿别憋着",
            "申时有尿别憋着",
            "酉时肾精最旺",
            "酉时肾精最旺",
            "戌时散步保心包",
            "戌时散步保心包",
            "亥时怄气没好处",
            "亥时怄气没好处",
            "子时心脏最脆弱"
    };

    /**
     * Must keep the same length and order as HourTips, since setHour reads both tables with one
     * index.
     */
    private static final String[] HourDescribes = {
            "子时对应经络胆经\n子时睡得足，黑眼圈不露",
            "丑时对应经络肝经\n此时不晚睡，脸不易长斑",
            "丑时对应经络肝经\n此时不晚睡，脸不易长斑",
            "寅时肺经最旺\n寅时睡得足，面红精气足",
            "寅时肺经最旺\n寅时睡得足，面红精气足",
            "卯时大肠经最旺\n卯时大肠蠕，排毒渣滓出",
            "卯时大肠经最旺\n卯时大肠蠕，排毒渣滓出",
            "辰时胃经最旺\n早餐容易消化吸收",
            "辰时胃经最旺\n早餐容易消化吸收",
            "此时脾经最旺\n脾主运化，脾统血",
            "此时脾经最旺\n脾主运化，脾统血",
            "此时心经最旺\n应该安神养精气",
            "此时心经最旺\n应该安神养精气",
            "此时小肠经最旺\n未时分清浊饮水能降火",
            "此时小肠经最旺\n未时分清浊饮水能降火",
            "膀胱经最旺\n申时津液足，养阴身体舒",
            "膀胱经最旺\n申时津液足，养阴身体舒",
            "肾藏生殖之精和五脏六腑之精",
            "肾藏生殖之精和五脏六腑之精",
            "戌时心包经最旺\n戌时护心脏，减压心舒畅",
            "戌时心包经最旺\n戌时护心脏，减压心舒畅",
            "亥时对应三焦经\n亥时百脉通，养身养娇容",
            "亥时对应三焦经\n亥时百脉通，养身养娇容",
            "子时对应经络胆经\n子时睡得足，黑眼圈不露"
    };

    /**
     * Wraps this view. setHour chains two setText calls on it, one per child id, so the layout
     * must contain both R.id.tip and R.id.desc.
     */
    protected final ViewOperator helper = new ViewOperator(this);

    private int hour = -1;

    public HourTipView(Context context) {
        super(context);
    }

    public HourTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHour(int hour) {

        if(hour == this.hour)
            return;

        // Both range checks only pass a message to L.e. Neither returns, so the array reads below
        // use the hour as given.
        if(hour < 0 || hour >= HourTips.length)
            L.e( "invalid hour = " + hour);

        if(hour < 0 || hour >= HourDescribes.length)
            L.e( "invalid hour = " + hour);

        helper.setText(R.id.tip, HourTips[hour])
                .setText(R.id.desc, HourDescribes[hour]);
    }
}
