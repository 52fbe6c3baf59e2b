/*
 * Year picker built on OneWheelDialog, with its labels generated from a fixed year range.
 */
package com.solverio.fragment.mingli;

import android.content.Context;

import com.valbevan.OneWheelDialog;

public class YearWheelDialog extends OneWheelDialog {
	
	private static final int beginYear=1900;
	private static final int endYear=2049;
	/**
	 * 149 entries; initData labels them beginYear+1 through endYear, so the list runs from 1901 to
	 * 2049.
	 */
	private static final int yearCount=endYear-beginYear;

	public YearWheelDialog(Context context, OnWheelConfirmListener listener) {
		super(context, listener);
		title.setText("选择出生的年");
		// Index 90 in datas holds "1991".
		setVMIndex(90);
	}

	@Override
	protected void initData() {
		datas=new String[yearCount];
		for(int i=1;i<=yearCount;i++){
			datas[i-1]=String.valueOf(i+beginYear);
		}
	}

}
