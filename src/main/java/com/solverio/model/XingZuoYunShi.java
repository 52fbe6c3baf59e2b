/*
 * Keeps horoscope text for twelve signs (today, tomorrow, this week, this month) in a static
 * cache, fills it from HTTP replies, and serves it as display-ready strings. Init registers three
 * receivers on HTTP events. Each Load call sets a receiver's options, runs it once, then asks
 * XingZuoApi for the data. When a receiver runs with successful options, it parses the reply into
 * the sign's slot in datas. It then emits an EVENT_* on the single instance, which callers
 * subscribe to through On and Off, and they read results back through the Get methods, which
 * return a placeholder text when nothing is stored.
 */
package com.solverio.model;

import com.api.XingZuoApi;
import com.sellebex.XingZuoYunShiConstant;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.http.HTTP;
import com.telmeren.model.BasicModel;
import com.telmeren.util.L;
import com.telmeren.util.O;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class XingZuoYunShi extends BasicModel
{
    public final static String EVENT_TODAY = "EVENT_TODAY";
    public final static String EVENT_TOMORROW = "EVENT_TOMORROW";

    public final static String EVENT_MONTH = "EVENT_MONTH";
    public final static String EVENT_WEEK = "EVENT_WEEK";

    /**
     * The one instance only holds event listeners; every data member and method is static, and
     * On/Off forward to it so callers can subscribe without holding an object.
     */
    private final static XingZuoYunShi instance = new XingZuoYunShi();
    public static void On(String name, EventReceiver receiver) {   instance.on(name, receiver);  }
    public static void Off(String name, EventReceiver receiver) {   instance.off(name, receiver);  }

    //各星座今明两天、本周、本月数据
    private static List<MapOption> datas = new ArrayList<>();
    /**
     * Position matters: entry i here pairs with datas.get(i) and with the index every Load and Get
     * method takes; the receivers map a reply back to its slot with indexOf on this list.
     */
    private static List<String> names = new ArrayList<>();
    private static SimpleDateFormat formatter;


    static {

        // One empty MapOption per sign is created up front, twelve to match names, so receivers
        // and getters can call datas.get(index) without a null check.
        for (int i = 0; i < 12; i++) {
            datas.add(new MapOption());
        }

        names.add("白羊座");
        names.add("金牛座");
        names.add("双子座");

        names.add("巨蟹座");
        names.add("狮子座");
        names.add("处女座");

        names.add("天秤座");
        names.add("天蝎座");
        names.add("射手座");

        names.add("摩羯座");
        names.add("水瓶座");
        names.add("双鱼座");

        // Request dates are sent as a four-digit year, two-digit month and two-digit day joined by
        // hyphens.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Must be called before replies arrive; without these registrations HTTP replies never reach
     * the receivers and datas stays empty.
     */
    public static void Init() {
        HTTP.On(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_DAY, whenDay);
        HTTP.On(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_WEEK, whenWeek);
        HTTP.On(XingZuoYunShiConstant.ApiEvent.EVENT_XING_ZUO_MONTH, whenMonth);
    }

    public static void LoadToday(int index) {
        // Runs whenDay at once with this sign and day flag, then sends the request, so the reply
        // is never overwritten. whenDay emits EVENT_TODAY or EVENT_TOMORROW either way, but stores
        // data only when the options report success.
        whenDay.setOptions(MapOption.By("xing_zuo", names.get(index)).set("is_today", true));
        whenDay.run();
        XingZuoApi.GetXingZuoDay(formatter.format(new Date()), names.get(index), true);
    }

    /**
     * Same flow as LoadToday, but the request carries the date one day ahead and the result is
     * stored under "tomorrow".
     */
    public static void LoadTomorrow(int index) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
        whenDay.setOptions(MapOption.By("xing_zuo", names.get(index)).set("is_today", false));
        whenDay.run();
        XingZuoApi.GetXingZuoDay(formatter.format(calendar.getTime()), names.get(index), false);
    }

    /**
     * Week and month requests carry only the sign name, no date.
     */
    public static void LoadWeek(int index) {
        whenWeek.setOptions(MapOption.By("xing_zuo", names.get(index)));
        whenWeek.run();
        XingZuoApi.GetXingZuoWeek(names.get(index));
    }

    public static void LoadMonth(int index) {
        whenMonth.setOptions(MapOption.By("xing_zuo", names.get(index)));
        whenMonth.run();
        XingZuoApi.GetXingZuoMonth(names.get(index));
    }

    /**
     * Precondition: a stored day value has at least eight characters; characters 0-4, 4-6 and 6-8
     * are joined with hyphens.
     */
    private static String GetDayTime(int index, boolean IsToday) {
        String day = GetStringRecordByPathDefaultEmpty(datas, index, IsToday ? "today" : "tomorrow", "day");
        if (O.iN(day))  { return "暂无数据"; }
        else  {   return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6, 8); }
    }

    /**
     * Reads one score field for the day; when O.isNaN reports the trimmed text, it returns either
     * the placeholder or that raw text, depending on O.iNE.
     */
    private static String GetDayKindNumber(int index, boolean IsToday, String name) {
        String str = GetStringRecordByPathDefaultEmpty(datas, index, IsToday ? "today" : "tomorrow", name).trim();

        L.w(str);
        L.i(O.iaN(str));

        if (O.isNaN(str)) {
            return (!O.iNE(str))?"暂无数据":str;
        }

        Float f = GetFloatRecordByPath(datas, index, IsToday ? "today" : "tomorrow", name);

        L.i(name, "=", f , "(isToday:", IsToday);
        L.w(f > 0);

        // Values above 1 are taken as already a percentage, so 85.0 gives "85%"; values up to 1
        // are taken as a fraction, so 0.85 gives "85%" and exactly 1.0 gives "100%".
        if (f > 1)  {  return  f.intValue() + "%";  }
        else  {    return  ((int)(f * 100)) + "%";     }
    }

    /**
     * A stored 0 is shown as the placeholder, so a lucky number of 0 cannot be displayed.
     */
    private static String GetDayLuckyNumber(int index, boolean IsToday) {
        int luckyNumber = GetIntRecordByPath(datas, index, IsToday ? "today" : "tomorrow", "number");
        if (luckyNumber == 0)  {   return "暂无数据";   }
        else {   return String.valueOf(luckyNumber);   }
    }

    private static String GetDayColor(int index, boolean IsToday) {
        String str = GetStringRecordByPathDefaultEmpty(datas, index, IsToday ? "today" : "tomorrow", "color");
        if (O.iN(str))   {   return "暂无数据"; }
        else  {  return str;  }
    }

    private static String GetDayMatch(int index, boolean IsToday) {
        String str = GetStringRecordByPathDefaultEmpty(datas, index, IsToday ? "today" : "tomorrow", "match");
        if (O.iN(str))   {   return "暂无数据"; }
        else  {  return str;  }
    }

    private static String GetDayDesc(int index, boolean IsToday) {

        String str = GetStringRecordByPathDefaultEmpty(datas, index, IsToday ? "today" : "tomorrow", "desc");

        // Keeps only the text before the first "作者" and then before "编辑：", and indents it with
        // three tabs to match the month descriptions.
        if (O.iN(str))   {   return "\t\t\t暂无数据" + "\n"; }
        else  {  return "\t\t\t" + str.split("作者")[0].split("编辑：")[0] + "\n";  }
    }

    public static String GetTodayTime(int index) {   return GetDayTime(index, true);    }

    public static String GetTodayLoveNumber(int index) { return GetDayKindNumber(index, true, "love"); }

    public static String GetTodayMoneyNumber(int index) {  return GetDayKindNumber(index, true, "money"); }

    public static String GetTodayHealthNumber(int index) {  return GetDayKindNumber(index, true, "health"); }

    public static String GetTodayWorkNumber(int index) {   return GetDayKindNumber(index, true, "work"); }

    public static String GetTodayAllNumber(int index) {    return GetDayKindNumber(index, true, "synthetical");     }

    public static String GetTodayLuckyNumber(int index) {   return GetDayLuckyNumber(index, true);    }

    public static String GetTodayColor(int index) {   return GetDayColor(index, true);    }

    public static String GetTodayMatch(int index) {  return  GetDayMatch(index,true);  }

    public static String GetTodayDesc(int index) {  return  GetDayDesc(index,true);  }

    public static String GetTomorrowTime(int index) {  return GetDayTime(index, false); }

    public static String GetTomorrowLoveNumber(int index) { return GetDayKindNumber(index, false, "love");
    }

    public static String GetTomorrowMoneyNumber(int index) {  return GetDayKindNumber(index, false, "money");
    }

    public static String GetTomorrowHealthNumber(int index) { return GetDayKindNumber(index, false, "health");  }

    public static String GetTomorrowWorkNumber(int index) { return GetDayKindNumber(index, false, "work");
    }

    public static String GetTomorrowAllNumber(int index) { return GetDayKindNumber(index, false, "synthetical");
    }

    public static String GetTomorrowLuckyNumber(int index) {
        return GetDayLuckyNumber(index, false);
    }

    public static String GetTomorrowColor(int index) {   return GetDayColor(index, false);    }

    public static String GetTomorrowMatch(int index) {  return  GetDayMatch(index,false);  }

    public static String GetTomorrowDesc(int index) {  return  GetDayDesc(index,false);  }

    /**
     * Only element 0 of data.astrology_day is kept, with an empty MapOption as the fallback; the
     * options must carry an xing_zuo value found in names, since its position picks the slot in
     * datas.
     */
    private static final EventReceiver whenDay = new EventReceiver(true) {
        @Override protected void runWithOptions(MapOption opts) {
            boolean IsToday = opts.is("is_today");
            int index = names.indexOf(opts.str("xing_zuo"));

            if (opts.isSuccessful()) {
                MapOption mo = (MapOption) GetRecordWithDefaultByPath(opts, MapOption.Create(), "data", "astrology_day", 0);
                datas.get(index).set(IsToday?"today":"tomorrow", mo);
            }

            // The event carries is_today, the sign and its index, so one listener can tell today
            // from tomorrow and fetch the matching strings.
            instance.emit(IsToday?EVENT_TODAY:EVENT_TOMORROW, MapOption.By("is_today", IsToday).set("xing_zuo", opts.str("xing_zuo")).set("index", index));
        }
    };

    /**
     * Week values hold the whole matched line, label included, unlike month values, which hold
     * only the text after the label.
     */
    private static String GetWeekDescByKind(int index, String kind) {
        String str = GetStringRecordByPathDefaultEmpty(datas, index, "week", kind);
        return O.iN(str)?"暂无数据":str;
    }

    public static String GetWeekWorkDesc(int index) {  return GetWeekDescByKind(index, "work"); }
    public static String GetWeekLoveDesc(int index) {  return GetWeekDescByKind(index, "love"); }
    public static String GetWeekMoneyDesc(int index) {  return GetWeekDescByKind(index, "money"); }
    public static String GetWeekStudyDesc(int index) {  return GetWeekDescByKind(index, "study"); }

    private static final EventReceiver whenWeek = new EventReceiver(){
        @Override protected void runWithOptions(MapOption opts) {
            int index = names.indexOf(opts.str("xing_zuo"));
            if (opts.isSuccessful()) {
                String desc = GetStringRecordByPathDefaultEmpty(opts, "data", "astrology_week", 0, "desc");
                // Text from "作者" or "编辑" onward is dropped before the lines are scanned.
                desc = desc.split("作者")[0].split("编辑")[0];
                MapOption detail = new MapOption();

                // Lines without a full-width colon are skipped. The label before the first colon
                // picks the kind, and because "工作" is tested first, a label containing both work
                // and love words counts as work; a later line of the same kind replaces an earlier
                // one.
                for (String block : desc.split("\\n")) {
                    if (!block.contains("：")) continue;
                    String[] arr = block.split("：");

                    if (arr[0].contains("工作")) {  detail.put("work", block);  }
                    else if (arr[0].contains("情") || arr[0].contains("恋")) {  detail.put("love", block);  }
                    else if (arr[0].contains("财")) {  detail.put("money", block);  }
                    else if (arr[0].contains("学业")) {  detail.put("study", block); }
                }
                // The whole week map is replaced on each successful reply, so kinds absent from
                // the new text fall back to the placeholder.
                datas.get(index).put("week", detail);
            }
            instance.emit(EVENT_WEEK, MapOption.By("xing_zuo", opts.str("xing_zuo")).set("index", index));
        }
    };

    /**
     * Adds the same three-tab indent as the day description, on the value and on the placeholder.
     */
    private static String GetMonthDescByKind(int index, String kind) {
        String str = GetStringRecordByPathDefaultEmpty(datas, index, "month", kind);
        L.e(str);
        if (O.iN(str)) {
            return "\t\t\t暂无数据";
        }
        return "\t\t\t" + str;
    }

    public static String GetMonthLoveDesc(int index) {  return GetMonthDescByKind(index, "love"); }
    public static String GetMonthMoneyDesc(int index) {   return GetMonthDescByKind(index, "money"); }
    public static String GetMonthHealthDesc(int index) {  return GetMonthDescByKind(index, "health"); }
    public static String GetMonthWorkDesc(int index) { return GetMonthDescByKind(index, "work");  }
    public static String GetMonthAllDesc(int index) { return GetMonthDescByKind(index, "all");  }


    private static final EventReceiver whenMonth = new EventReceiver(){
        @Override protected void runWithOptions(MapOption opts) {
            int index = names.indexOf(opts.str("xing_zuo"));

            if (opts.isSuccessful()) {

                String desc = GetStringRecordByPathDefaultEmpty(opts, "data", "astrology_month", 0, "desc");

                desc = desc.split("作者")[0].split("编辑")[0];

                MapOption detail = new MapOption();

                for (String block : desc.split("\\n")) {
                    if (!block.contains("：")) continue;
                    // Only the text between the first and second "：" is kept as the value, which may
                    // be empty.
                    String[] arr = block.split("：", -1);

                    // "总" and "综合" are tested before the other labels, so a label such as one
                    // containing both "综合" and "工作" is stored as "all".
                    if (arr[0].contains("总") || arr[0].contains("综合")) {   detail.put("all", arr[1]);  }
                    else if (arr[0].contains("工作")) {  detail.put("work", arr[1]);   }
                    else if (arr[0].contains("情")) {  detail.put("love", arr[1]);  }
                    else if (arr[0].contains("财")) { detail.put("money", arr[1]);  }
                    else if (arr[0].contains("健康")) { detail.put("health", arr[1]);  }
                }

                datas.get(index).put("month", detail);
            }
            // The event is emitted even when the reply failed; listeners then read whatever datas
            // already holds, or the placeholder.
            instance.emit(EVENT_MONTH, MapOption.By("xing_zuo", opts.str("xing_zuo")).set("index", index));
        }
    };
}
