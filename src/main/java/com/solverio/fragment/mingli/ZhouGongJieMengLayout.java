/*
 * Fills itself with one cell per ZhouGongJieMeng entry as soon as inflation finishes.
 */
package com.solverio.fragment.mingli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.enums.ZhouGongJieMeng;
import com.solverio.R;
import com.valbevan.CellJieMeng;

public class ZhouGongJieMengLayout extends LinearLayout {

	public ZhouGongJieMengLayout(Context context) {
		super(context);
	}

	public ZhouGongJieMengLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZhouGongJieMengLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addJieMengCell();		
	}

	private void addJieMengCell(){
		final LayoutInflater inflater=LayoutInflater.from(getContext());
		// Each cell is inflated from cell_jiemeng with no parent, added to this layout, then told
		// which entry index to show. The count comes from ZhouGongJieMeng.getCount, so a count of
		// zero adds no cells.
		for(int i=0;i<ZhouGongJieMeng.getCount();i++){			
			final CellJieMeng cellJieMeng=(CellJieMeng) inflater.inflate(R.layout.cell_jiemeng, null);
			addView(cellJieMeng);
			cellJieMeng.showJieMengByIndex(i);
		}	
	}
}
