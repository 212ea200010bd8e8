// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): wheel columns for the
// year / month / day / hour / minute / second fields that setType turns on, starting at setDate;
// submit calls back with the chosen date (fields not shown keep the start date's values).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            columns[i] = addWheel(builder.labels[i], builder.style.cyclic);
            columns[i].setMinValue(RANGES[i][0]);
            columns[i].setMaxValue(RANGES[i][1]);
            if (i < 2) {
                columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        limitDays();
                    }
                });
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis((calendar != null ? calendar : Calendar.getInstance()).getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null) columns[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        limitDays();
    }

    /** The day column offers only the days of the chosen month. */
    private void limitDays() {
        if (columns[2] == null) return;
        Calendar c = chosen();
        c.set(Calendar.DAY_OF_MONTH, 1);
        columns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null && i != 2) c.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = columns[2] != null ? columns[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    protected void returnData() {
        // In this stub the view argument is always null, where the library passes the view that
        // was clicked.
        if (listener != null) listener.onTimeSelect(chosen().getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final Style style = new Style();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setCancelText(String text) {
            style.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            style.submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            style.titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            style.bgColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            style.titleSize = size;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            style.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
