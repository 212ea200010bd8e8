// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): one to three linked
// columns of choices (the second column lists options2Items.get(first choice), the third likewise);
// submit calls back with the chosen index of each column.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        this.listener = builder.listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            columns[i] = i < count ? addWheel(null, false) : null;
            if (i < count - 1) {
                final int column = i;
                columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        refreshColumns(column + 1);
                    }
                });
            }
        }
        fill(columns[0], options1Items);
        refreshColumns(1);
    }

    /** Refills the columns from `from` on, after the column before them changed. */
    private void refreshColumns(int from) {
        int o1 = selected(0);
        if (from <= 1 && columns[1] != null) fill(columns[1], pick(options2Items, o1));
        if (columns[2] != null) fill(columns[2], pick(pick(options3Items, o1), selected(1)));
    }

    private static <E> List<E> pick(List<List<E>> lists, int index) {
        if (lists == null || lists.isEmpty()) return new ArrayList<>();
        return lists.get(Math.min(index, lists.size() - 1));
    }

    private static void fill(NumberPicker picker, List<?> items) {
        if (picker == null) return;
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(picker.getValue(), texts.length - 1));
    }

    private int selected(int column) {
        return columns[column] == null ? 0 : columns[column].getValue();
    }

    public void setSelectOptions(int option1) {
        if (columns[0] == null) return;
        columns[0].setValue(Math.max(0, Math.min(option1, columns[0].getMaxValue())));
        refreshColumns(1);
    }

    @Override
    protected void returnData() {
        // In this stub the view argument is always null, where the library passes the view that
        // was clicked.
        if (listener != null) listener.onOptionsSelect(selected(0), selected(1), selected(2), null);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Style style = new Style();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            style.titleText = text;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
