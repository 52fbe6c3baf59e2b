/*
 * Shows the about screen: it builds the f_about layout through ViewOperator's chained calls, fills
 * in the version label and wires four document rows. Each row's listener puts a "title" and a
 * "data" string from an Article getter into a Bundle and opens ArticleActivity with it through
 * JumpUtil, so ArticleActivity must read those two keys.
 */
package com.solverio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solverio.ArticleActivity;
import com.solverio.R;
import com.solverio.model.Article;
import com.util.JumpUtil;
import com.telmeren.ViewOperator;
import com.telmeren.util.A;

public class AboutFragment extends Fragment {
    /**
     * The body text comes from Article.GetServiceContract at click time, not when the fragment is
     * created, so each click opens the article with a freshly built Bundle.
     */
    private final View.OnClickListener onServiceContract = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "《服务协议》");
            bundle.putString("data", Article.GetServiceContract());
            JumpUtil.toActivity(getActivity(), ArticleActivity.class, bundle);
        }
    };
    /**
     * This row takes its body from Article.GetInstructions, not from a getter named after privacy.
     */
    private final View.OnClickListener onPrivacyAgreement = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "《隐私申明》");
            bundle.putString("data", Article.GetInstructions());
            JumpUtil.toActivity(getActivity(), ArticleActivity.class, bundle);
        }
    };
    private final View.OnClickListener onListOfCollected = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "《已收集个人信息清单》");
            bundle.putString("data", Article.GetListOfCollected());
            JumpUtil.toActivity(getActivity(), ArticleActivity.class, bundle);
        }
    };
    private final View.OnClickListener onListSharedWith3Parties = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "《SDK共享信息清单》");
            bundle.putString("data", Article.GetListSharedWith3Parties());
            JumpUtil.toActivity(getActivity(), ArticleActivity.class, bundle);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each setter returns the same ViewOperator, so the calls chain and getItemView hands the
        // inflated root back as this fragment's view; the version label is the fixed prefix, the
        // tabs, "v " and the value of A.getAppVersionName for A.getPackageName().
        return ViewOperator.Create(R.layout.f_about)
                .setText(R.id.app_version, "版本号：\t\t\t\tv " + A.getAppVersionName(A.getPackageName()))
                .setOnClickListener(R.id.service_contract, onServiceContract)
                .setOnClickListener(R.id.privacy_agreement, onPrivacyAgreement)
                .setOnClickListener(R.id.list_of_collected, onListOfCollected)
                .setOnClickListener(R.id.list_shared_with3parties, onListSharedWith3Parties)
                .getItemView();
    }
}
