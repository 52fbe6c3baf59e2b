/*
 * A string-keyed HashMap used as a loose option and response container, tagged with a kind fixed
 * at construction: a plain map, or a wrapper that holds a single list, string or error under a
 * reserved key. Typed readers such as num, double_num and is convert stored values and fall back
 * to defaults; data and iE read the reserved key that matches the kind. Static helpers copy
 * entries into bean fields by reflection and build indexed parameter maps.
 */
package com.telmeren.event;

import com.telmeren.util.L;
import com.telmeren.util.O;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapOption extends HashMap<String, Object> {

	public static final String KEY_IS_ONLY_LIST = "KEY_IS_ONLY_LIST";
	public static final String KEY_IS_ONLY_STRING = "KEY_IS_ONLY_STRING";
	public static final String KEY_IS_ONLY_ERROR = "KEY_IS_ONLY_ERROR";

	/**
	 * Chooses which reserved key data and iE read; -1 is what kind() reports for a null MapOption.
	 */
	private final int kind;
	public static final int kindNull = -1;
	public static final int kindMap = 0;
	public static final int kindList = 1;
	public static final int kindString = 3;
	public static final int kindError = 4;

	private Object data;

	@SuppressWarnings("unchecked")
	public <T> T getData() {
		return (T) data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public static final int kind(MapOption op) {
		return op != null ? op.kind : kindNull;
	}

	public static MapOption Create() {
		return new MapOption();
	}

	public static MapOption By(List list) {
		return new MapOption(list);
	}

	public static MapOption By(String string) {
		return new MapOption(string);
	}

	public static MapOption By(String key, Object value) {
		return new MapOption().set(key, value);
	}

	public MapOption(int kind_) {
		kind = kind_;
	}

	public MapOption() {
		this(kindMap);
	}

	public MapOption(List list) {
		this(kindList);
		super.put(KEY_IS_ONLY_LIST, list);
	}

	public MapOption(String _string) {
		this(kindString);
		super.put(KEY_IS_ONLY_STRING, _string);
	}

	/**
	 * setter
	 * @param key
	 * @param value
	 * @return
	 */
	public final MapOption set(String key, Object value) {
		put(key, value);
		return this;
	}

	/**
	 * 获取一个对象
	 * @param key
	 * @return
	 */
	public <T> T got(String key) {
		@SuppressWarnings("unchecked")
		T t = (T) get(key);
		return t;
	}

	public String str(String key){
		return String.valueOf(get(key));
	}

	/**
	 * 取整数值，取不到时返回-1
	 * @param key
	 * @return
	 */
	public int num(String key) {
		return num(key, -1);
	}

	/**
	 * Only Integer values and Strings accepted by O.iaN are converted; any other type, for example
	 * a Long 5L, gives defValue, so num(key) then gives -1.
	 */
	public int num(String key, int defValue) {
		Object obj = get(key);
		if (O.iE(obj)) {
			return defValue;
		}
		if (obj instanceof Integer) {
			return ((Integer) got(key)).intValue();
		}
		if (obj instanceof String) {
			String string = "" + obj;
			if (O.iaN(string)) {
 				return Integer.valueOf(string);
			}
			return defValue;
		}
		return defValue;
	}

	public String numStr(String key) {
		return String.valueOf(num(key));
	}

	public String numStr(String key, int defnum) {
		return String.valueOf(num(key, defnum));
	}

	public double double_num(String key) {
		return double_num(key, 0);
	}

	/**
	 * Handles only Double and String values, so an Integer 3 stored under the key yields defnum,
	 * which is 0 for the one-argument form.
	 */
	public double double_num(String key, double defnum) {
		Object obj = get(key);
		if (O.iE(obj)) {
			return defnum;
		}
		if (obj instanceof Double) {
			return ((Double) got(key)).doubleValue();
		}
		if (obj instanceof String) {
			String string = "" + obj;
			if (O.iaN(string)) {
 				return Double.valueOf(string);
			}
			return defnum;
		}
		return defnum;
	}

	/**
	 * Returns true only for a Boolean true or a String exactly equal to "true"; "True" or "1" give
	 * false.
	 */
	public boolean is(String key) {
		Object obj = get(key);
		if (obj instanceof Boolean) {
			return ((Boolean) got(key)).booleanValue();
		} else {
			if (O.iNE(obj)) {
				if (obj instanceof CharSequence) {
					if ("true".equals(obj)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public boolean isnt(String key) {
		return !is(key);
	}

	/**
	 * 合并Map
	 * @param items
	 * @return
	 */
	public MapOption addAll(Map<String, ? extends Object> items) {
		putAll(items);
		return this;
	}

	public MapOption clean() {
		clear();
		return this;
	}

	/**
	 * The empty MapOption made for a missing key is not stored, so writes to it do not reach this
	 * map; list does the same with its fallback list.
	 */
	public MapOption option(String key) {
		MapOption op = got(key);
		if (op == null) {
			op = Create();
		}
		return op;
	}

	/**
	 * getter
	 * @param <T>
	 * @return
	 */
	public <T> List<T> list() {
		List<T> t = got(KEY_IS_ONLY_LIST);
		if (t == null) {
			t = new ArrayList<T>();
		}
		return t;
	}

	public <T> List<T> list(String key) {
		List<T> t = got(key);
		if (t == null) {
			t = new ArrayList<T>();
		}
		return t;
	}

	public List<MapOption> listMap(String key) {
		return list(key);
	}

	public MapOption addList(List list) {
		super.put(KEY_IS_ONLY_LIST, list);
		return this;
	}

	public String string() {
		return got(KEY_IS_ONLY_STRING);
	}

	public String error() {
		return got(KEY_IS_ONLY_ERROR);
	}

	/**
	 * For a list kind this returns the stored list, for string or error the stored value, and
	 * otherwise the map itself.
	 */
	public <T> T data() {
		switch (kind) {
		case kindNull:
		case kindMap:
			return (T) this;
		case kindList:
			return got(KEY_IS_ONLY_LIST);
		case kindString:
			return got(KEY_IS_ONLY_STRING);
		case kindError:
			return got(KEY_IS_ONLY_ERROR);
		default:
			break;
		}
		return (T) this;
	}

	/**
	 * Each value goes through String.valueOf, so a null value becomes the text "null".
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		Set<String> keySet = keySet();
		for (String key : keySet) {
			map.put(key, String.valueOf(get(key)));
		}
		return map;
	}

	/**
	 * A null reference or a kind of kindNull counts as empty; the other kinds test their own
	 * content.
	 */
	public static boolean iE(MapOption op) {
		if (op == null) {
			return true;
		}
		switch (op.kind) {
		case kindMap:
			return O.iE(op);
		case kindList:
			List<?> list = (List<?>) op.get(KEY_IS_ONLY_LIST);
			return O.iE(list);
		case kindString:
			return O.iN(op.string());
		case kindError:
			return O.iN(op.error());
		case kindNull:
		default:
			return true;
		}
	}

	public static boolean iNE(MapOption op) {
		return !iE(op);
	}

	public static <T> T map2Bean(MapOption map, T bean) {
		try {
			// getDeclaredFields covers only fields declared on the bean's own class, not inherited
			// ones.
			Field[] declaredFields = bean.getClass().getDeclaredFields();
			for (Field f : declaredFields) {
				if (map.containsKey(f.getName())) {
					f.setAccessible(true);
					f.set(bean, map.get(f.getName()));
				}
			}
		} catch (Throwable e) {
			// A failure, such as a value of the wrong type for a field, stops the copy; the bean
			// is returned with the fields set so far.
			e.printStackTrace();
			L.e("exchange2Bean Throwable=", e);
		}
		return bean;
	}

	/**
	 * 非常不建议使用这个函数，可以、务必实践这个函数
	 * @param map
	 * @param classOfT
	 * @return
	 */
	public static <T> T map2Bean(MapOption map, Class<T> classOfT) {
		T t = null;
		try {
			t = classOfT.newInstance();
			return map2Bean(map, t);
		} catch (Throwable e) {
			e.printStackTrace();
			L.e("exchange2Bean Throwable=", e);
		}
		// Null when newInstance fails, for example for a class without an accessible no-argument
		// constructor.
		return t;
	}

	/**
	 * For list_name "ids" and list [7, 9] the result holds "ids[0]" = 7 and "ids[1]" = 9.
	 */
	public static <T> MapOption CreateHttpParam(String list_name, List<T> list) {
		MapOption map = new MapOption();
		for (int i = 0; i < list.size(); i++) {
			map.put(list_name + "[" + i + "]", list.get(i));
		}
		return map;
	}

	public boolean isSuccessful() {
		return is("K_RESPONSE_SUCCESSFUL");
	}

	public int code() {
		return num("K_RESPONSE_CODE");
	}

	/**
	 * Stores a Boolean under the key that isSuccessful reads, so the value round-trips.
	 */
	public MapOption setSucceed(boolean succeed) {
		return set("K_RESPONSE_SUCCESSFUL", succeed);
	}

	/**
	 * Always stores a new MapOption under prefixKey, even when sourceOp is O.iE and it stays
	 * empty; each listed key missing from sourceOp is copied as null.
	 */
	public final MapOption fetch(MapOption sourceOp, String prefixKey, String... keys) {
		MapOption destOp = Create();
		put(prefixKey, destOp);
		if(O.iE(sourceOp)){
			return this;
		}
		for (String key : keys) {
			destOp.put(key, sourceOp.get(key));
		}
		return this;
	}

}
