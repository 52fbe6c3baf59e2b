/*
 * Shows the user-note text with two bracketed titles turned into red, clickable links, plus agree
 * and reject buttons. Agreeing stores a flag through SpHelper, closes the dialog and then runs the
 * optional callback given to Create. Rejecting ends the process. Each link opens ArticleActivity
 * with the link title and an article body from Article. initView needs helper, so it runs only
 * after onCreateView has inflated the layout and created helper.
 */
package com.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solverio.ArticleActivity;
import com.solverio.R;
import com.solverio.model.Article;
import com.util.DisplayUtil;
import com.util.JumpUtil;
import com.util.SpHelper;
import com.telmeren.ViewOperator;
import com.telmeren.util.A;

public class UserNoteDialog extends DialogFragment {

	private ViewOperator helper;
	private Runnable agreeListener;
	
	/**
	 * text and both index fields are instance initializers that run in declaration order, so text
	 * must stay above the indexOf calls or they would run on null.
	 */
	private final String text = A.getStringById(R.string.user_note_tip);
	
	private final String service_contract = "《服务协议》"; 
	/**
	 * This is the position of the first occurrence only; initView covers the span from here for
	 * the title's length.
	 */
	private final int service_contract_index = text.indexOf(service_contract);
	
	private final String privacy_agreement = "《隐私申明》";
	private final int privacy_agreement_index = text.indexOf(privacy_agreement);

	public static UserNoteDialog Create(){
		return new UserNoteDialog();
	}
	
	public static UserNoteDialog Create(Runnable agreeListener){
		UserNoteDialog dialog = new UserNoteDialog();
		// The callback is kept on this instance, not in the arguments, so an instance the
		// framework rebuilds has none and onAgree skips it.
		dialog.agreeListener = agreeListener;
		return dialog;
	}
	
	private View.OnClickListener onAgree = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			SpHelper.setSp("UserNote", "Agree", true);
			dismissAllowingStateLoss();
			
			// The callback runs after the flag is stored and the dismiss is requested, so it sees
			// the agreement already saved.
			if(agreeListener != null) agreeListener.run();
		}
	};
	
	private View.OnClickListener onReject = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// This ends the whole process with status 0 rather than only closing the dialog.
			System.exit(0);
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);

		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		ViewGroup containerview = (ViewGroup) window.findViewById(android.R.id.content);
		View view = inflater.inflate(R.layout.dialog_user_note,containerview, false);

		helper = ViewOperator.Create(view);
		
		// The height wraps the content, unlike the sibling dialogs that use a fixed or
		// screen-derived height.
		window.setLayout(DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(50),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		initView();
		
		return view;
	}
	
	//协议设置
	private ClickableSpan onServiceContract = new ClickableSpan() {
		@Override
		public void onClick(View widget) {
			// The bracketed title shown in the text is reused as the article's title under
			// "title".
			Bundle b = new Bundle();
			b.putString("title", service_contract);
			b.putString("data", Article.GetServiceContract());
			JumpUtil.toActivity(getActivity(), ArticleActivity.class, b);
		}
	};
	
	private ClickableSpan onPrivacyAgreement = new ClickableSpan() {
		@Override
		public void onClick(View widget) {
			Bundle b = new Bundle();
			b.putString("title", privacy_agreement);
			b.putString("data", Article.GetInstructions());
			JumpUtil.toActivity(getActivity(), ArticleActivity.class, b);
 		}
	};
	
	private void initView(){
		SpannableStringBuilder style = new SpannableStringBuilder(text); 
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		// Each title gets two spans over the same range, a red foreground colour and its click
		// handler; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
		style.setSpan(span, service_contract_index, service_contract_index + service_contract.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(onServiceContract, service_contract_index, service_contract_index + service_contract.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
		style.setSpan(span1, privacy_agreement_index, privacy_agreement_index + privacy_agreement.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(onPrivacyAgreement, privacy_agreement_index, privacy_agreement_index + privacy_agreement.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
		// titles would be coloured but not clickable.
		helper.setMovementMethod(R.id.tv, LinkMovementMethod.getInstance())
		.setText(R.id.tv, style)
		.setOnClickListener(R.id.tv_agree, onAgree)
		.setOnClickListener(R.id.tv_reject, onReject);
	}
}
