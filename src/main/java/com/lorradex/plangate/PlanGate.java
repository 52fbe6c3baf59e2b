/*
 * Decides whether a configured plan should run for a trigger type and, if so, applies it, with
 * subclasses supplying the config and state checks. getPlan reads the plan number from getConfig.
 * canTrigger and tryApply then check in order that a plan is set, isRunning and isExpired are
 * false and the trigger is listed in valid_type. After that, canTrigger asks isPlanAllowed, while
 * tryApply calls applyPlan. Static helpers test trigger types against the day and temp configs
 * from ConfigProvider and clamp values to a configured range.
 */
package com.lorradex.plangate;

import com.lorradex.config.ConfigProvider;

import org.json.JSONArray;
import org.json.JSONObject;

@com.lorradex.meta.Descriptor(values = {0, 1, 1221, 39})
public abstract class PlanGate {
    /**
     * 获取当前应执行方案。
     *
     * @return 方案编号；0 表示不触发。
     */
    public int getPlan() {
        JSONObject obj = getConfig();
        if (obj != null) {
            double value = obj.optDouble("value", 0.0);
            // A missing plan key yields 0; a missing value yields 0.0, which turns plan 1 off
            // below.
            int plan = obj.optInt("plan");
            // 方案 1 且 value 为 0 时视为不触发
            if (plan == 1 && value == 0.0) {
                return 0;
            }
            return plan;
        }
        return 0;
    }

    /**
     * 判定是否可以触发。
     *
     * @param trigger 触发方式
     * @return true 表示允许继续后续处理；false 跳过
     */
    public boolean canTrigger(int trigger) {
        // Stops at the first failing check, so later abstract methods are called only while the
        // earlier checks pass.
        int plan = getPlan();
        if (plan == 0) {
            return false;
        }
        boolean isWorkRunning = isRunning();
        if (isWorkRunning) {
            return false;
        }
        boolean isExpired = isExpired();
        if (isExpired) {
            return false;
        }
        boolean unlistedType = isUnlisted(trigger);
        if (unlistedType) {
            return false;
        }
        return isPlanAllowed(plan);
    }

    // A type is blocked if either config fails to list it; a null config or empty list in either
    // one blocks every type.
    public static boolean isTypeBlockedByConfig(int trigger) {
        JSONObject dayConfig = ConfigProvider.getInstance().getDayConfig();
        JSONObject tempConfig = ConfigProvider.getInstance().getTempConfig();

        boolean isUnlistedDay  = isUnlistedType(dayConfig, trigger);
        boolean isUnlistedTemp = isUnlistedType(tempConfig, trigger);
        return isUnlistedDay  || isUnlistedTemp;
    }

    /** 触发类型是否不在 valid_type 列表中；配置为空、列表为空或不包含当前类型时返回 true。 */
    private static boolean isUnlistedType(JSONObject config, int trigger) {
        if (config != null) {
            JSONArray validType = config.optJSONArray("valid_type");
            if (validType != null && validType.length() != 0) {
                for (int i = 0; i < validType.length(); i++) {
                    if (trigger == validType.optInt(i)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isUnlisted(int trigger) {
        JSONObject cfg = getConfig();
        return isUnlistedType(cfg, trigger);
    }

    public void tryApply(int trigger) {
        int plan = getPlan();
        if (plan == 0) {
            return;
        }
        boolean isWorkRunning = isRunning();
        if (isWorkRunning) {
            return;
        }
        boolean isExpired = isExpired();
        if (isExpired) {
            return;
        }
        boolean unlistedType = isUnlisted(trigger);
        if (unlistedType) {
            return;
        }

        applyPlan(plan);
    }

    /** 按配置的 min_value / max_value（缺省 -1.0 / 1.0）截断输入值。 */
    public static double clampToRange(double input, JSONObject cfg) {
        // cfg must not be null, as its keys are read directly; with the defaults, 1.5 becomes 1.0,
        // -3 becomes -1.0 and 0.4 stays unchanged.
        double min = cfg.optDouble("min_value", -1.0);
        double max = cfg.optDouble("max_value", 1.0);
        if (input > max) {
            return max;
        }
        return input < min ? min : input;
    }

    public abstract boolean isPlanAllowed(int plan);

    public abstract void applyPlan(int plan);

    public abstract boolean isRunning();

    public abstract boolean isExpired();

    public abstract JSONObject getConfig();
}
