/*
 * Updates SearchActivty as the query is typed. The trimmed text is stored in productTitle, and the
 * search button label and isSearchActive follow whether that text is empty.
 */
package com.symevik.juhui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivty searchActivity;

    SearchTextWatcher(final SearchActivty searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        // The text is read from searchInput rather than from s and is trimmed, so input of only
        // spaces counts as empty.
        this.searchActivity.productTitle = this.searchActivity.searchInput.getText().toString().trim();
        // Empty text turns the button into cancel and clears isSearchActive. The clear view is
        // only made visible on the other branch and is not hidden here.
        if (this.searchActivity.productTitle.length() == 0 || this.searchActivity.productTitle == null) {
            this.searchActivity.searchButton.setText("取消");
            this.searchActivity.isSearchActive = false;
        } else {
            this.searchActivity.searchButton.setText("搜索");
            this.searchActivity.clearView.setVisibility(View.VISIBLE);
            this.searchActivity.isSearchActive = true;
        }

    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
