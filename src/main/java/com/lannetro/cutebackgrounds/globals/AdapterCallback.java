/*
 * Callback through which a list adapter reports the clicked view and its position.
 */
package com.lannetro.cutebackgrounds.globals;

import android.view.View;

public interface AdapterCallback {
    void onClickCallback(View v, int postion);
}
