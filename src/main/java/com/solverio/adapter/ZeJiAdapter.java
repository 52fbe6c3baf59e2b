/*
 * Lists the dates ZeJi holds for one kind. Count and items are read from ZeJi on every call, and
 * each row is a CellZeJi view that renders its DayInfo.
 */
package com.solverio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solverio.R;
import com.solverio.cell.zeji.CellZeJi;
import com.solverio.model.ZeJi;

import solar_term.DayInfo;

public class ZeJiAdapter extends BaseAdapter {
	private final int kind;
	private final Context context;

	public ZeJiAdapter(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public int getCount() {
		return ZeJi.getDateCountByIndex(kind);
	}

	@Override
	public DayInfo getItem(int position) {
		return ZeJi.getDate(kind, position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, and the layout's root must be a CellZeJi for
			// the cast below to work. Recycled rows are reused as they are given.
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_zeji, null);
		}
		((CellZeJi) convertView).render(getItem(position));
		return convertView;
	}
}
