/*
 * A full-width popup with one text field, used to type a code. The title text fills both the
 * header and the hint, and the listener is handed in through setOnClick rather than the
 * constructor.
 */
package com.example.millennium_rider.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.millennium_rider.R;
import com.example.millennium_rider.databinding.PopTakecodeBinding;

/**
 * Asks for a pickup or delivery code. Confirm hands the typed code to the listener and closes
 * the popup, whatever the server answers later.
 */
public class TakecodePop extends PopupWindow {
    public interface OnClick {
        void onClick(String code);
    }

    PopTakecodeBinding binding;
    OnClick onClick;

    public TakecodePop(Context context, String title) {
        super(context);
        binding = PopTakecodeBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setText(title);
        // The hint is "请输入" followed by the title, so the caller's title labels the field too.
        binding.etCode.setHint("请输入" + title);
        // The listener is looked up at tap time, so setOnClick may come after construction; with
        // none set, the tap only closes the popup. Trimming means a field of spaces yields an
        // empty code.
        binding.tvConfirm.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick(binding.etCode.getText().toString().trim());
            }
            dismiss();
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the text field take keyboard input; with a background drawable set and
        // outside touch on, a tap outside the popup dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.DetailAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
