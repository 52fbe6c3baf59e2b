/*
 * Keeps four text assets in static strings that Init fills from AssetUtil, with one static getter
 * per text. The getters only read the fields, so each returns its declaration value until Init
 * runs.
 */
package com.solverio.model;

import com.util.AssetUtil;
import com.telmeren.model.BasicModel;

public class Article extends BasicModel {

    /**
     * These fields are shared by all callers, and no getter reloads them, so changed assets show
     * up only after another Init call.
     */
    private static String Instructions = "";
    private static String ListOfCollected = "";
    private static String ListSharedWith3Parties = "";
    private static String ServiceContract = "";

    /**
     * Reloads all four texts from AssetUtil on every call. Each field is replaced independently
     * of the others.
     */
    public static void Init() {
        Instructions = AssetUtil.LoadYinSiShenMing();
        ServiceContract = AssetUtil.LoadFuWuXieYi();
        ListOfCollected = AssetUtil.LoadYiShouJi();
        ListSharedWith3Parties = AssetUtil.LoadYuDiSanFang();
    }

    public static String GetInstructions() {
        return Instructions;
    }

    public static String GetServiceContract() {
        return ServiceContract;
    }

    public static String GetListOfCollected() {
        return ListOfCollected;
    }

    public static String GetListSharedWith3Parties() {
        return ListSharedWith3Parties;
    }
}
