/*
 * Runs a search when the enter key reaches the search input of SearchActivty. The soft keyboard is
 * hidden if active, an empty trimmed query shows a prompt toast, and otherwise initList loads the
 * results.
 */
package com.symevik.juhui.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.symevik.juhui.utils.MyToastUtils;

class SearchKeyListener implements View.OnKeyListener {

    final SearchActivty keySearchActivity;

    SearchKeyListener(final SearchActivty keySearchActivity) {
        this.keySearchActivity = keySearchActivity;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Any key other than enter returns false and is left to the view's normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            final InputMethodManager imm = (InputMethodManager) this.keySearchActivity.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the query check, so it closes even when the query is
            // empty.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            if (this.keySearchActivity.searchInput.getText().toString().trim() == null
                    || this.keySearchActivity.searchInput.getText().toString().trim().length() == 0) {
                MyToastUtils.toastShow(this.keySearchActivity.context, "请输入搜索内容...", 20, Toast.LENGTH_SHORT);
            } else {
                this.keySearchActivity.initList();

            }
            // Returning true consumes enter, so the input gets no newline or default action from
            // it.
            return true;
        } else {
            return false;
        }
    }
}
