package com.telmeren;

import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmeren.util.A;

/**
 * Holds a view and sets up its children by id. Children are looked up at each call, so the holder
 * can be made before they exist. Setters return this for chaining.
 */
public class ViewOperator {
    private final View itemView;

    public static ViewOperator Create(View view) {
        return new ViewOperator(view);
    }

    public static ViewOperator Create(int layoutId) {
        return new ViewOperator(layoutId);
    }

    public ViewOperator(View view) {
        this.itemView = view;
    }

    /**
     * Inflates with the application context, so it also works before an Activity is attached.
     */
    public ViewOperator(int layoutId) {
        this(LayoutInflater.from(A.getApp()).inflate(layoutId, null));
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public ViewOperator setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewOperator setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewOperator setMovementMethod(int id, MovementMethod method) {
        ((TextView) getView(id)).setMovementMethod(method);
        return this;
    }

    /**
     * Shows the held view when show is true and makes it GONE otherwise.
     */
    public ViewOperator setVisible(boolean show) {
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
