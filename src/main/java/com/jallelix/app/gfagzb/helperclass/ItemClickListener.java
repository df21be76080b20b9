/*
 * Callback that reports a clicked view, its position and whether the click was a long press.
 */
package com.jallelix.app.gfagzb.helperclass;

import android.view.View;

public interface ItemClickListener {
    public abstract void onClick(View v, int position, boolean isLongClick);
}
