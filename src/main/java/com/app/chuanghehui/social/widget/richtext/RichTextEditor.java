package com.app.chuanghehui.social.widget.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：文字段落（DeletableEditText，每段一个 int 标签）和图片按顺序排列。
 * 插入图片时在光标处把当前段落拆开；在段首按删除键时删掉前面的图片，或与上一段合并。
 */
public class RichTextEditor extends LinearLayout {

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    public interface OnMergeListener {
        /** next 被并入 now（两个都是段落标签） */
        void onMerge(int next, int now);
    }

    public interface OnTextListener {
        void onTextChanged(Editable editable);
    }

    public interface OnCursorChangeListener {
        /** index 光标（选区开始）位置，fluctuant 选区结束位置 */
        void onCursorChange(int index, int fluctuant);
    }

    /** 编辑结果中的一项：文字段落（inputStr + tag）或图片（imagePath） */
    public static class EditData {
        public String inputStr;
        public String imagePath;
        public int tag;
    }

    private int nextTag = 0;
    private DeletableEditText lastFocusEdit;
    private OnRtImageDeleteListener onRtImageDeleteListener;
    private OnRtImageClickListener onRtImageClickListener;
    private OnRemoveListener onRemoveListener;
    private OnMergeListener mergeListener;
    private OnTextListener textListener;
    private OnCursorChangeListener cursorChange;
    private OnFocusChangeListener richFocusListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lastFocusEdit = createEditText("请输入正文");
        addView(lastFocusEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        this.onRtImageDeleteListener = listener;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.onRtImageClickListener = listener;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.onRemoveListener = listener;
    }

    public void setMergeListener(OnMergeListener listener) {
        this.mergeListener = listener;
    }

    public void setTextListener(OnTextListener listener) {
        this.textListener = listener;
    }

    public void setCursorChange(OnCursorChangeListener listener) {
        this.cursorChange = listener;
    }

    public void setRichFocusListener(OnFocusChangeListener listener) {
        this.richFocusListener = listener;
    }

    /** 最后获得焦点的段落 */
    public DeletableEditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    /** 全部段落的文字长度 */
    public int getStringLength() {
        int length = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DeletableEditText) {
                length += ((DeletableEditText) child).getText().length();
            }
        }
        return length;
    }

    /** 图片数量 */
    public int getImageSize() {
        int size = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof DeletableEditText)) {
                size++;
            }
        }
        return size;
    }

    /** 有图片或有非空白的文字 */
    public boolean isContentNotEmpty() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof DeletableEditText)) {
                return true;
            }
            if (((DeletableEditText) child).getText().toString().trim().length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** 按顺序取出全部段落和图片 */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            EditData data = new EditData();
            if (child instanceof DeletableEditText) {
                data.inputStr = ((DeletableEditText) child).getText().toString();
                data.tag = (Integer) child.getTag();
            } else {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }

    /** 在最后获得焦点的段落的光标处插入图片，光标后的文字移到图片下面的新段落 */
    public void insertImage(String imagePath) {
        DeletableEditText edit = lastFocusEdit;
        int index = indexOfChild(edit);
        if (edit == null || index < 0) {
            edit = (DeletableEditText) getChildAt(getChildCount() - 1);
            index = getChildCount() - 1;
        }
        Editable text = edit.getText();
        int cursor = edit.getSelectionStart();
        if (cursor < 0) {
            cursor = text.length();
        }
        CharSequence after = text.subSequence(cursor, text.length());
        text.delete(cursor, text.length());
        addView(createImageView(imagePath), index + 1);
        DeletableEditText next = createEditText("");
        next.setText(after);
        addView(next, index + 2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        next.requestFocus();
        next.setSelection(0);
    }

    /** 在末尾加一段文字（恢复草稿时用），返回放这段文字的段落 */
    public DeletableEditText addText(CharSequence text) {
        DeletableEditText last = (DeletableEditText) getChildAt(getChildCount() - 1);
        if (last.getText().length() == 0) {
            last.setText(text);
            return last;
        }
        DeletableEditText edit = createEditText("");
        edit.setText(text);
        addView(edit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** 在末尾加一张图片和其后的空段落（恢复草稿时用） */
    public void addImage(String imagePath) {
        addView(createImageView(imagePath));
        addView(createEditText(""), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private DeletableEditText createEditText(String hint) {
        final DeletableEditText editText = new DeletableEditText(getContext());
        editText.setTag(nextTag++);
        editText.setHint(hint);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setLineSpacing(dp(6), 1f);
        editText.setPadding(0, dp(6), 0, dp(6));
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
                if (richFocusListener != null) {
                    richFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null && editText == lastFocusEdit) {
                    textListener.onTextChanged(s);
                }
            }
        });
        editText.setOnDeleteAtStartListener(new DeletableEditText.OnDeleteAtStartListener() {
            @Override
            public void onDeleteAtStart(DeletableEditText edit) {
                deleteBefore(edit);
            }
        });
        editText.setOnSelectionListener(new DeletableEditText.OnSelectionListener() {
            @Override
            public void onSelectionChanged(DeletableEditText edit, int selStart, int selEnd) {
                if (cursorChange != null && edit == lastFocusEdit) {
                    cursorChange.onCursorChange(selStart, selEnd);
                }
            }
        });
        return editText;
    }

    private View createImageView(final String imagePath) {
        FrameLayout layout = new FrameLayout(getContext());
        layout.setTag(imagePath);
        layout.setPadding(0, dp(6), 0, dp(6));
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    onRtImageClickListener.onRtImageClick(v, imagePath);
                }
            }
        });
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#66000000"));
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage((View) v.getParent());
            }
        });
        layout.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.END));
        XRichText.getInstance().loadImage(imagePath, imageView, 0);
        return layout;
    }

    /** 段首按删除键：前面是图片就删图片，前面是段落就把这段并进去 */
    private void deleteBefore(DeletableEditText edit) {
        int index = indexOfChild(edit);
        if (index <= 0) {
            return;
        }
        View previous = getChildAt(index - 1);
        if (previous instanceof DeletableEditText) {
            mergeInto((DeletableEditText) previous, edit);
        } else {
            removeImage(previous);
        }
    }

    private void removeImage(View imageLayout) {
        int index = indexOfChild(imageLayout);
        if (index < 0) {
            return;
        }
        String imagePath = (String) imageLayout.getTag();
        removeView(imageLayout);
        // 图片前后的两段文字合成一段
        View before = getChildAt(index - 1);
        View after = getChildAt(index);
        if (before instanceof DeletableEditText && after instanceof DeletableEditText) {
            mergeInto((DeletableEditText) before, (DeletableEditText) after);
        }
        if (onRtImageDeleteListener != null) {
            onRtImageDeleteListener.onRtImageDelete(imagePath);
        }
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }

    private void mergeInto(DeletableEditText now, DeletableEditText next) {
        int cursor = now.getText().length();
        now.getText().append(next.getText());
        removeView(next);
        lastFocusEdit = now;
        now.requestFocus();
        now.setSelection(cursor);
        if (mergeListener != null) {
            mergeListener.onMerge((Integer) next.getTag(), (Integer) now.getTag());
        }
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }
}
