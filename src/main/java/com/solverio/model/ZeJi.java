/*
 * Builds, for each of ten activity kinds, the list of days in the next 90 days (today first) whose
 * almanac "yi" text contains that kind's name. initZeji must run before the count and date
 * getters, since they read the lists it stores in map. The position in kinds is the index every
 * getter takes.
 */
package com.solverio.model;

import com.enums.JiXiongYiJi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import solar_term.DayInfo;

public class ZeJi {

    private static final String[] kinds = new String[]{
            "订婚", "嫁娶", "祈福", "祭祀", "求嗣", "移徙", "会友", "修造", "破土", "安葬"
    };

    private static HashMap<String, List<DayInfo>> map = new HashMap<>();

    public static int getKindsCount(){   return kinds.length;  }

    // 收集未来90天内各事项宜做的日子
    public static void initZeji(){
        for (int i = 0; i < kinds.length; i++) {
            List<DayInfo> dayInfoList = new ArrayList<>();
            // Each call replaces the lists, so calling again rebuilds them from the current date.
            map.put(kinds[i],dayInfoList);
            for (int j = 0; j < 90; j++) {
                // A fresh Calendar per step counts from now: j = 0 is today and j = 89 is the last
                // day checked, so each list is in date order.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, j);
                DayInfo dayInfo = DayInfo.GetDayInfo(cal.getTime());
                // The lookup is keyed by the second character of the month description and the
                // whole day description.
                String yueJian = dayInfo.ganzhi_month_desc.substring(1,2);
                String riJian = dayInfo.ganzhi_day_desc;
                String yi = JiXiongYiJi.getStrByYueAndRiZhuWithField(yueJian,riJian,"yi");
                if(yi.contains(kinds[i])){
                    dayInfoList.add(dayInfo);
                }
            }
        }
    }

    /**
     * Out-of-range indexes give "--" instead of throwing.
     */
    public static String getKindByIndex(int index){
        if(index >= 0 && index < kinds.length){
           return kinds[index];
        }else {
            return "--";
        }
    }

    public static int getDateCountByIndex(int index){
        if(index >= 0 && index < kinds.length){
            return map.get(kinds[index]).size();
        }else {
            return 0;
        }
    }

    /**
     * j counts within one kind's list, so j = 0 is that kind's earliest matching day; either index
     * out of range gives null.
     */
    public static DayInfo getDate(int index, int j){
        if(index >= 0 && index < kinds.length){
            List<DayInfo> list = map.get(kinds[index]);
            if(j >= 0 && j < list.size()){
                return map.get(kinds[index]).get(j);
            }else {
                return null;
            }
        }else {
            return null;
        }
    }
}
