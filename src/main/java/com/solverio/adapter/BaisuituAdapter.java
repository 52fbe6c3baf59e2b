/*
 * Lists 100 rows counting back from a given year, one year per row, each drawn by an ItemBaisuitu
 * cell.
 */
package com.solverio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solverio.R;
import com.solverio.cell.baisuitu.ItemBaisuitu;

public class BaisuituAdapter extends BaseAdapter {
	private final int year;
	private final Context context;

	public BaisuituAdapter(Context context, int year) {
		this.year = year;
		this.context = context;
	}

	@Override
	public int getCount() {
		return 100;
	}

	@Override
	public Object getItem(int position) {
		// Gives a step in a 60-long cycle: for year 64 and position 0 it is 60 % 60 = 0. Java
		// keeps the sign of %, so the result is negative once year - position < 4.
		return (year - position - 4) % 60;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_baisuitu, null);
		}
		((ItemBaisuitu) convertView).render(position, year - position);
		return convertView;
	}
}
