/*
 * Builds a birth chart from a date, an hour and a sex, keeps every derived value in static fields,
 * and emits EVENT_OK to listeners registered through On. InitBaZi parses the input into a
 * Calendar, gets a DayInfo for it, and then runs the __set helpers in an order that matters. The
 * pillar strings come first, then their split stem and branch characters, then the values worked
 * out from the day stem. Because all state is static, each successful InitBaZi replaces the
 * previous chart for every reader. Getters called before the first success see null fields.
 */
package com.solverio.model;

import android.text.TextUtils;

import com.enums.BaZiShenSha;
import com.enums.BenMingFo;
import com.enums.ShiShenJianXie;
import com.telmeren.event.EventReceiver;
import com.telmeren.model.BasicModel;
import com.telmeren.util.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import solar_term.DayInfo;
import solar_term.GanZhi;

public class BaZiPaiPan extends BasicModel {

    public static final String EVENT_OK = "EVENT_OK";
    /**
     * The single instance only carries the event listeners; all chart data lives in the static
     * fields.
     */
    private static final BaZiPaiPan me = new BaZiPaiPan();

    private static boolean isMan;
    private static String shengxiao;
    private static String benmingfo;
    private static String niangan;
    private static String nianzhi;
    private static String yuegan;
    private static String yuezhi;
    private static String rigan;
    private static String rizhi;
    private static String shigan;
    private static String shizhi;
    private static String sizhuYear;//四柱
    private static String sizhuMonth;//四柱
    private static String sizhuDay;//四柱
    private static String sizhuHour;//四柱
    private static String shensha;
    private static String soundYear;//纳音
    private static String soundMonth;//纳音
    private static String soundDay;//纳音
    private static String soundHour;//纳音
    private static String dishiYear;//四柱地势
    private static String dishiMonth;//四柱地势
    private static String dishiDay;//四柱地势
    private static String dishiHour;//四柱地势
    private static String shishenYear;
    private static String shishenMonth;
    private static String shishenHour;
    private static String gongli;

    private static String[] cangganYear;
    private static String[] cangganMonth;
    private static String[] cangganDay;
    private static String[] cangganHour;

    private static String[] DayunArray;
    /**
     * Set by DaYunShun or DaYunNi as a day count from DayInfo divided by 3; it is the base of
     * every GetDaYunAgeByIndex result.
     */
    private static long dayunStartAge;

    private static DayInfo dayInfo;
    private static Calendar calendar;

    private static long birthYear;

    public static void On(String event, EventReceiver when) {
        me.on(event, when);
    }

    public static void Off(String event, EventReceiver when) {
        me.off(event, when);
    }

    public static void Init() {

    }

    /**
     * Long.valueOf and Integer.valueOf sit outside the try, so a non-numeric year, or a
     * non-numeric day with hour 23, throws NumberFormatException instead of being logged.
     */
    public static void InitBaZi(String year, String month, String day, String time, boolean isMan) {
        long birthYear =  Long.valueOf(year);
        // Built from the raw input before the hour-23 shift, so GetGongLi shows the day the user
        // entered.
        String gongli = year + "-" + month + "-" + day;
        // Hour 23 is treated as hour 0 of the next day. Day "15" with time "23" becomes "…-16 0".
        // SimpleDateFormat is lenient by default, so day "31" becomes "32" and rolls into the next
        // month.
        if("23".equals(time)){
            day = String.valueOf(Integer.valueOf(day) + 1);
            time = "0";
        }
        String inputTime = year + "-" + month + "-" + day + " " + time;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(inputTime));
            // The static calendar is replaced only after parse succeeds. __setSiZhu later reads
            // the hour from it.
            BaZiPaiPan.calendar = calendar;
        } catch (ParseException e) {
            L.e("[BaZi::toDoGetBaZi]: " + "输入不正确" + e.getMessage());
            // A bad date returns before anything is emitted, so listeners hear no EVENT_OK for
            // this call.
            return;
        }

        // The chart's fields change only once the date has parsed.
        BaZiPaiPan.birthYear = birthYear;
        BaZiPaiPan.gongli = gongli;
        BaZiPaiPan.isMan = isMan;
        dayInfo = DayInfo.GetDayInfo(calendar.getTime());

        __setShengXiao();
        __setSiZhu();
        __setSiZhuSound();
        __setGanZhi();
        __setTianGanShiShen();
        __setCangGan();
        __setDayun();
        __setSiZhuDiShi();
        __setSiZhuShenSha();


        // Emitted only after all helpers have run, so listeners read a complete chart.
        me.emit(EVENT_OK);
    }

    private static void __setShengXiao() {
        shengxiao = dayInfo.lunar_year_animal;
        benmingfo = BenMingFo.bmf.get(shengxiao);
    }

    private static void __setSiZhu() {
        sizhuYear = dayInfo.ganzhi_year_desc;
        sizhuMonth = dayInfo.ganzhi_month_desc;
        sizhuDay = dayInfo.ganzhi_day_desc;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Maps the 24 hours to 12 two-hour slots starting at odd hours: 23 and 0 give 0, 1 and 2
        // give 1, 22 gives 11. Hour 23 has already been shifted to 0 above.
        int hourGanZiIndex = ((hour + 1) % 24 )/ 2;
        sizhuHour = dayInfo.get_ganzhi_hour_desc(hourGanZiIndex);
    }

    private static void __setSiZhuSound() {
        soundYear = GanZhi.getNaYin(sizhuYear);
        soundMonth = GanZhi.getNaYin(sizhuMonth);
        soundDay = GanZhi.getNaYin(sizhuDay);
        soundHour = GanZhi.getNaYin(sizhuHour);
    }


    private static void __setGanZhi() {
        // Each pillar string is taken as stem at index 0 and branch at index 1; a string shorter
        // than two characters would make substring throw.
        niangan = sizhuYear.substring(0, 1);
        nianzhi = sizhuYear.substring(1, 2);
        yuegan = sizhuMonth.substring(0, 1);
        yuezhi = sizhuMonth.substring(1, 2);
        rigan = sizhuDay.substring(0, 1);
        rizhi = sizhuDay.substring(1, 2);
        shigan = sizhuHour.substring(0, 1);
        shizhi = sizhuHour.substring(1, 2);
    }

    private static void __setDayun() {
        // A yang year stem with a male chart, or a yin stem with a female chart, goes forward with
        // DaYunShun; the other two cases go backward with DaYunNi.
        if (GanZhi.ganYinYang(niangan).equals("阳")) {
            if (isMan) {
                DaYunShun();
            } else {
                DaYunNi();
            }
        } else {
            if (isMan) {
                DaYunNi();
            } else {
                DaYunShun();
            }
        }
    }

    private static void DaYunShun() {
        dayunStartAge = dayInfo.getDayBeforeJieQi() / 3;
        // Eight consecutive cycle positions start one after the month's index. For month index 10,
        // ToGanZhi receives 11 through 18, so values above 59 can reach it.
        int dayunIndex = dayInfo.ganzhi_month_index + 1;
        String[] dayun = new String[8];
        for (int i = 0; i < 8; i++) {
            dayun[i] = GanZhi.ToGanZhi(dayunIndex + i);
        }
        BaZiPaiPan.DayunArray = dayun;
    }

    private static void DaYunNi() {
        dayunStartAge = dayInfo.getDayAfterJieQi() / 3;
        // Adding 60 keeps the backward sequence non-negative. Month index 0 gives 59, 58, …, 52.
        int dayunIndex = dayInfo.ganzhi_month_index + 60 - 1;
        String[] dayun = new String[8];
        for (int i = 0; i < 8; i++) {
            dayun[i] = GanZhi.ToGanZhi(dayunIndex - i);
        }
        BaZiPaiPan.DayunArray = dayun;
    }

    private static void __setTianGanShiShen() {
        // Each ten-god value is taken relative to the day stem. There is no day entry because the
        // day stem is the reference.
        shishenYear = GanZhi.getShiShen(rigan, niangan);
        shishenMonth = GanZhi.getShiShen(rigan, yuegan);
        shishenHour = GanZhi.getShiShen(rigan, shigan);
    }

    private static void __setCangGan(){
        cangganYear = GanZhi.getCanGan(nianzhi);
        cangganMonth = GanZhi.getCanGan(yuezhi);
        cangganDay = GanZhi.getCanGan(rizhi);
        cangganHour = GanZhi.getCanGan(shizhi);
    }


    private static void __setSiZhuDiShi() {
        dishiYear =GanZhi.getShengWang( rigan, nianzhi);
        dishiMonth = GanZhi.getShengWang( rigan, yuezhi);
        dishiDay = GanZhi.getShengWang( rigan, rizhi);
        dishiHour = GanZhi.getShengWang( rigan, shizhi);
    }

    private static void __setSiZhuShenSha(){
        // Slot 0 is padding, so the eight stems and branches sit at indexes 1 to 8 in year, month,
        // day, hour order for BaZiShenSha.shengsha.
        String sizhuString[] = new String[9];
        sizhuString[0] = "";
        sizhuString[1] = niangan;
        sizhuString[2] = nianzhi;
        sizhuString[3] = yuegan;
        sizhuString[4] = yuezhi;
        sizhuString[5] = rigan;
        sizhuString[6] = rizhi;
        sizhuString[7] = shigan;
        sizhuString[8] = shizhi;
        shensha = BaZiShenSha.shengsha(sizhuString, isMan);
    }

    public static String GetShengxiao(){
        return shengxiao;
    }

    public static String GetBenmingfo(){
        return benmingfo;
    }

    public static String GetNiangan(){
        return niangan;
    }

    public static String GetNianzhi(){
        return nianzhi;
    }

    public static String GetYuegan(){
        return yuegan;
    }

    public static String GetYuezhi(){
        return yuezhi;
    }

    public static String GetRigan(){
        return rigan;
    }

    public static String GetRizhi(){
        return rizhi;
    }

    public static  String GetShigan(){
        return shigan;
    }

    public static String GetShizhi(){
        return shizhi;
    }

    public static String GetSizhuYear(){
        return sizhuYear;
    }

    public static String GetSizhuMonth(){
        return sizhuMonth;
    }

    public static String GetSizhuDay(){
        return sizhuDay;
    }

    public static String GetSizhuHour(){
        return sizhuHour;
    }

    public static String GetShensha(){ return shensha; }

    public static String GetSoundYear() {
        return soundYear;
    }

    public static String GetSoundMonth() {
        return soundMonth;
    }

    public static String GetSoundDay() {
        return soundDay;
    }

    public static String GetSoundHour(){return soundHour;}

    public static String GetDishiYear(){
        return dishiYear;
    }

    public static String GetDishiMonth(){
        return dishiMonth;
    }

    public static String GetDishiDay(){
        return dishiDay;
    }

    public static String GetDishiHour(){
        return dishiHour;
    }

    /**
     * Returns the ShiShenJianXie.jianxie abbreviation of the stored name, not the stored name
     * itself.
     */
    public static String GetShishenYear(){
        return ShiShenJianXie.jianxie.get(shishenYear);
    }

    public static String GetShishenMonth(){
        return ShiShenJianXie.jianxie.get(shishenMonth);
    }

    public static String GetShishenHour(){
        return ShiShenJianXie.jianxie.get(shishenHour);
    }

    /**
     * The hidden-stem array can end in empty or null slots. The loop stops at the first one and
     * joins the rest, so {"A","B",null} gives "AB".
     */
    public static String GetCangganYear(){
        String r = "";
        for (int i = 0; i < cangganYear.length; i++) {
            if(TextUtils.isEmpty(cangganYear[i])){
                break;
            }
            r += cangganYear[i];
        }
        return r;
    }

    /**
     * Walks the same entries as GetCangganYear. Each hidden stem becomes its abbreviated ten-god
     * against the day stem, so character i here lines up with stem i there.
     */
    public static String GetCYSS() {
        String r = "";
        for (int i = 0; i < cangganYear.length; i++) {
            if(TextUtils.isEmpty(cangganYear[i])){
                break;
            }
            String shishen = GanZhi.getShiShen(BaZiPaiPan.rigan, cangganYear[i]);
            r += ShiShenJianXie.jianxie.get(shishen);
        }
        return r;
    }



    public static String GetCangganMonth(){
        String r = "";
        for (int i = 0; i < cangganMonth.length; i++) {
            if(TextUtils.isEmpty(cangganMonth[i])){
                break;
            }
            r += cangganMonth[i];
        }
        return r;
    }

    /**
     * The month version of GetCYSS; the day and hour versions below follow the same pattern with
     * their own arrays.
     */
    public static String GetCMSS() {
        String r = "";
        for (int i = 0; i < cangganMonth.length; i++) {
            if(TextUtils.isEmpty(cangganMonth[i])){
                break;
            }
            String shishen = GanZhi.getShiShen(BaZiPaiPan.rigan, cangganMonth[i]);
            r += ShiShenJianXie.jianxie.get(shishen);
        }
        return r;
    }

    public static String GetCangganDay(){
        String r = "";
        for (int i = 0; i < cangganDay.length; i++) {
            if(TextUtils.isEmpty(cangganDay[i])){
                break;
            }
            r += cangganDay[i];
        }
        return r;
    }
    public static String GetCDSS() {
        String r = "";
        for (int i = 0; i < cangganDay.length; i++) {
            if(TextUtils.isEmpty(cangganDay[i])){
                break;
            }
            String shishen = GanZhi.getShiShen(BaZiPaiPan.rigan, cangganDay[i]);
            r += ShiShenJianXie.jianxie.get(shishen);
        }
        return r;
    }


    /**
     * Like the other hidden-stem getters, this needs a finished InitBaZi, since the array is null
     * before that.
     */
    public static String GetCangganHour(){
        String r = "";
        for (int i = 0; i < cangganHour.length; i++) {
            if(TextUtils.isEmpty(cangganHour[i])){
                break;
            }
            r += cangganHour[i];
        }
        return r;

    }

    public static String GetCHSS() {
        String r = "";
        for (int i = 0; i < cangganHour.length; i++) {
            if(TextUtils.isEmpty(cangganHour[i])){
                break;
            }
            String shishen = GanZhi.getShiShen(BaZiPaiPan.rigan, cangganHour[i]);
            r += ShiShenJianXie.jianxie.get(shishen);
        }
        return r;
    }

    public static String[] GetDayunArray(){
        return DayunArray;
    }

    public static long GetDayunStartAge(){
        return dayunStartAge;
    }

    public static String GetSex(){
        return isMan? "男": "女";
    }

    public static String GetPaipanSex(){
        // A chart label chosen by sex, unlike GetSex, which returns the plain sex word.
        return isMan? "乾造:":"坤造:";
    }

    public static String GetGongLi(){
        return gongli;
    }

    public static String GetNongLi(){
        // Assembled at call time from the DayInfo of the last successful InitBaZi, using its cycle
        // year and lunar month and day strings.
        return dayInfo.ganzhi_year_desc + "年" + dayInfo.lunar_yue_index_str + "月" + dayInfo.lunar_day_index_str + "日";
    }

    public static String GetDaYunByIndex(int index){
        // The bound of 8 matches the fixed length of DayunArray. Out-of-range indexes log and
        // return "--" instead of throwing.
        if(index < 0 || index >= 8){
            L.e("invalid index = " + index);
            return "--";
        }
        return DayunArray[index];
    }

    public static String GetDaYunShiShenByIndex(int index){
        if(index < 0 || index >= 8){
            L.e("invalid index = " + index);
            return "--";
        }
        // GetDaYunByIndex cannot return "--" here because the index was already checked, so
        // character 0 is the stem of a real pillar.
        String gan = GetDaYunByIndex(index).substring(0, 1);

        String shishen = GanZhi.getShiShen(rigan, gan);
        return ShiShenJianXie.jianxie.get(shishen);
    }

    public static String GetDaYunShengWangByIndex(int index){
        if(index < 0 || index >= 8){
            L.e(" invalid index = " + index);
            return "--";
        }
        // Character 1 of the pillar is its branch, rated against the day stem.
        String zhi = GetDaYunByIndex(index).substring(1, 2);

        return GanZhi.getShengWang(rigan, zhi);
    }

    public static long GetDaYunAgeByIndex(int index){
        // Each period spans ten years from the start age, with no bounds check. Start age 3 and
        // index 2 give 23.
        return index * 10 + dayunStartAge;
    }

    public static long GetDaYunYearByIndex(int index){
        // Birth year plus period age, so start age 3, index 1 and birth year Y give Y + 13.
        return GetDaYunAgeByIndex(index) + birthYear;
    }
}
