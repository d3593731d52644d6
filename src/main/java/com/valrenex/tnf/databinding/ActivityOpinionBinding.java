/*
 * Abstract binding for a feedback form. It holds a commit button, a content edit field and a title
 * bar, each set once in the constructor.
 */
package com.valrenex.tnf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

public abstract class ActivityOpinionBinding extends BaseBinding {
    /**
     * This is the only Button-typed field among these bindings, while other clickable fields here
     * are TextViews.
     */
    @NonNull public final Button btCommit;
    @NonNull public final EditText etContent;
    @NonNull public final LinearLayout titleBar;

    protected ActivityOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btCommit, EditText etContent, LinearLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCommit = btCommit;
        this.etContent = etContent;
        this.titleBar = titleBar;
    }
}
