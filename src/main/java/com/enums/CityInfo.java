/*
 * Loads a province, city and area hierarchy with numeric codes from city.json and answers lookups
 * by name or by index. init fills the nested code map and, from its key sets, builds the provinces
 * array, the cities arrays per province and the areas arrays keyed by province and city joined
 * with an underscore. The index overloads bound-check each level against these arrays and then
 * hand off to the name overloads. Before init, provinces is null and every index method throws.
 */
package com.enums;

import com.solverio.Application;
import com.util.AppUtil;
import com.telmeren.util.GsonUtil;
import com.telmeren.util.O;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CityInfo {

    private static String[] provinces;
    private static Map<String, String[]> cities = new HashMap<String, String[]>();
    private static Map<String, String[]> areas = new HashMap<String, String[]>();

    public static String[] getProvinces() {
        return provinces;
    }

    /**
     * An out-of-range index yields a one-element array holding an empty string, not null.
     */
    public static String[] getCities(int pI) {
        if (pI < 0 || pI >= provinces.length) return new String[]{""};
        String province = provinces[pI];
        return getCities(province);
    }

    public static String[] getCities(String province) {
        String[] a = cities.get(province);
        if (a == null) return new String[]{""};
        else return a;
    }

    public static String[] getAreas(int pI, int cI) {
        if (pI < 0 || pI >= provinces.length) return new String[]{""};
        String province = provinces[pI];
        String[] c = getCities(province);
        if (cI < 0 || cI >= c.length) return new String[]{""};
        String city = c[cI];
        return getAreas(province, city);
    }

    public static String[] getAreas(String province, String city) {
        String[] a = areas.get(province+"_"+city);
        if (a == null) return new String[]{""};
        else return a;
    }

    /**
     * Any out-of-range index or unmatched name gives 0. For example, a province whose data array
     * was empty has a zero-length cities array, so every cI fails the check.
     */
    public static long getCode(int pI, int cI, int aI) {
        if (pI < 0 || pI >= provinces.length) return 0L;
        String province = provinces[pI];
        String[] c = getCities(province);
        if (cI < 0 || cI >= c.length) return 0L;
        String city = c[cI];
        String[] d = getAreas(province, city);
        if (aI < 0 || aI >= d.length) return 0L;
        String area = d[aI];
        return getCode(province, city, area);
    }
    public static long getCode(String province, String city, String area) {
        Map<String, Map<String, Long>> citymap = map.get(province);
        if (citymap == null) return 0L;
        Map<String, Long> areamap = citymap.get(city);
        if (areamap == null) return 0L;
        Long code = areamap.get(area);
        if (code == null) return 0L;
        return code;
    }

    private static Map<String, Map<String, Map<String, Long>>> map =
            new HashMap<String, Map<String, Map<String, Long>>>();

    public static void init() {
        String json = AppUtil.getStringFromAssets(Application.getInstance(), "city.json");
        // Expects a JSON array of province objects with province and data fields, city objects
        // with city and data, and area objects with area and code; a code that does not parse as a
        // long makes Long.valueOf throw.
        List<String> provinceList = GsonUtil.exchangeStringList(json);
        for (String province : provinceList) {
            Map<String, String> provinceMap = GsonUtil.exchange(province);
            Map<String, Map<String, Long>> city = new HashMap<String, Map<String, Long>>();
            String provinceName = provinceMap.get("province");
            map.put(provinceName, city);
            List<String> cityList = GsonUtil.exchangeStringList(provinceMap.get("data"));
            for (String cityStr : cityList) {
                Map<String, String> cityMap = GsonUtil.exchange(cityStr);
                Map<String, Long> a = new HashMap<String, Long>();
                String cityName = cityMap.get("city");
                city.put(cityName, a);
                List<String> areaList = GsonUtil.exchangeStringList(cityMap.get("data"));
                for (String areaStr : areaList) {
                    Map<String, String> areaMap = GsonUtil.exchange(areaStr);
                    // A repeated area name within one city keeps only its last code.
                    a.put(areaMap.get("area"), Long.valueOf(areaMap.get("code")));
                }
                Set<String> aset = a.keySet();
                // Key-set order is HashMap order, not file order; the index getters and getCode
                // read these same arrays, so their indices agree.
                String[] aa = aset.toArray(new String[aset.size()]);
                areas.put(provinceName+"_"+cityName, aa);
            }
            Set<String> cset = city.keySet();
            String[] c = cset.toArray(new String[cset.size()]);
            cities.put(provinceName, c);
        }
        Set<String> set = map.keySet();
        provinces = set.toArray(new String[set.size()]);
    }

    public static String getCityArea(int pI, int cI, int aI) {
        String returns = "--";
        if(pI<0||pI>=provinces.length)return returns;
        String province=provinces[pI];
        String[] c=getCities(province);
        if(cI<0||cI>=c.length)return returns;
        String city=c[cI];
        String[] d=getAreas(province, city);
        if(aI<0||aI>=d.length)return returns;
        String area=d[aI];
        // Any bad index returns "--". If either O check on area passes, the text is province-city;
        // otherwise it is city-area.
        returns=(O.iE(area)||O.equals(area, city))?province+"-"
                +city:city+"-"+area;
        return returns;
    }
}
