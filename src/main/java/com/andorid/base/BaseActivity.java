package com.andorid.base;

import android.app.Activity;
import android.view.View;

/**
 * Base of the app's inner screens. The lifecycle methods are left to the subclasses, which
 * override them as public or protected.
 */
public class BaseActivity extends Activity {

    /**
     * For the back button of a screen's title bar.
     */
    protected View.OnClickListener onBack = v -> finish();
}
