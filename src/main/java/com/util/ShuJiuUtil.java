package com.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jieqi.SolarTerm;

import luozhuangChineseEra.Lunar;

public class ShuJiuUtil {
        private static SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        private static final String[] Counter={"一","二","三","四","五","六","七","八","九"};
        // Winter solstice (solar term 23) of the given year, truncated to midnight
        private static Date GetDongZhiDate(int nian){
            Calendar ca =Calendar.getInstance();
            Date dongzhi=new SolarTerm().jq(nian, 23);
            ca.setTime(dongzhi);
            ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            return ca.getTime();
            }
        // Returns the "nine" period and day within it counted from the last winter solstice, or "" after 81 days
        public static String GetShu(Lunar lunar){
            String his="";
            Date date=lunar.getLunarDate();
            Date dongzhi=ShuJiuUtil.GetDongZhiDate(lunar.getLunarYear());
            // Dates before this year's solstice fall in the count begun by the previous year's
            // solstice.
            if(date.getTime()<dongzhi.getTime())
                dongzhi=ShuJiuUtil.GetDongZhiDate(lunar.getLunarYear()-1);
            // Whole days since the solstice, so the solstice day is 0. For n=10 this gives 二九天(2).
            int n=(int) ((date.getTime()-dongzhi.getTime())/1000/3600/24);
            if(n<81){
                int n1=n/9;
                n=(n+1)%9;
                // On day 9 of a period, (8+1)%9 is 0, which is mapped back to 9.
                n=(n==0)?9:n;
                his=Counter[n1]+"九天("+n+")";
                }
            return his;
        }
        
    }
