/*
 * Supplies each label's text for LabelsView by trimming surrounding whitespace from the String
 * item, ignoring the TextView and position.
 */
package com.app.chuanghehui.ui.view;

import android.widget.TextView;

class LabelTextTrimmer implements LabelsView.LabelTextProvider<String> {
    final LabelsView labelsView;

    LabelTextTrimmer(LabelsView labelsView) {
        this.labelsView = labelsView;
    }

    @Override
    public CharSequence getLabelText(TextView textView, int pos, String item) {
        return item.trim();
    }
}
