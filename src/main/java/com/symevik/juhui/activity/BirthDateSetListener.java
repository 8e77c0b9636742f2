/*
 * Copies the date chosen in the picker dialog into the birth fields of SetBirthActivity, then
 * clicks its send view programmatically, so picking a date goes straight to submitting it.
 */
package com.symevik.juhui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SetBirthActivity birthActivity;

    BirthDateSetListener(final SetBirthActivity birthActivity) {
        this.birthActivity = birthActivity;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        this.birthActivity.birthYear = year;
        // DatePickerDialog reports a zero-based month, so January is stored as 0.
        this.birthActivity.birthMonth = monthOfYear;
        this.birthActivity.birthDay = dayOfMonth;
        this.birthActivity.sendView.performClick();

    }
}
