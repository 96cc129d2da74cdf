/*
 * Created through newInstance, which stores the four texts as fragment arguments; the
 * negative-button flag, the listener and the progress are plain fields the caller sets.
 * onCreateView reads the arguments, wires both buttons and draws the stored progress. setContent
 * updates the bar and text only while the views exist, and onDestroyView drops those references so
 * later calls only store the value.
 */
package com.almefen.transform.exame.translate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.almefen.transform.exame.R;

/**
 * Progress dialog of the FFmpeg tasks: a title, a 0-100 bar, its message with the percentage, and
 * one or two buttons. A button reports which one was pressed, then closes the dialog. Back does not
 * close it.
 */
public class PromptDialog extends DialogFragment {
    /**
     * Read only in onCreateView, so it must be set before the dialog is shown to take effect.
     */
    private boolean hasNegativeButton = true;
    /**
     * Last value given to setContent; 0 until the caller sets one.
     */
    private int progress;
    /**
     * Filled from the arguments in onCreateView, so it is null until the view exists.
     */
    private String content;
    private OnPromptListener onPromptListener;
    private ProgressBar progressBar;
    private TextView tvContent;

    public interface OnPromptListener {
        void onPrompt(boolean isPositive);
    }

    public static PromptDialog newInstance(String title, String content, String negative, String positive) {
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("negative", negative);
        args.putString("positive", positive);
        dialog.setArguments(args);
        return dialog;
    }

    public void setHasNegativeButton(boolean hasNegativeButton) {
        this.hasNegativeButton = hasNegativeButton;
    }

    public void setOnPromptListener(OnPromptListener onPromptListener) {
        this.onPromptListener = onPromptListener;
    }

    /** Safe before the dialog is shown: the value is kept and drawn when the view appears. */
    public void setContent(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // Example: content "Converting" and progress 42 give "Converting  42%", with two
            // spaces before the number.
            tvContent.setText(content + "  " + progress + "%");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        // requireArguments throws IllegalStateException when the dialog was made without
        // newInstance.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        content = args.getString("content");
        tvContent = view.findViewById(R.id.tv_content);
        progressBar = view.findViewById(R.id.progress_bar);
        TextView positive = view.findViewById(R.id.btn_positive);
        TextView negative = view.findViewById(R.id.btn_negative);
        positive.setText(args.getString("positive"));
        negative.setText(args.getString("negative"));
        negative.setVisibility(hasNegativeButton ? View.VISIBLE : View.GONE);
        // The divider between the buttons hides together with the negative button.
        view.findViewById(R.id.vi_line).setVisibility(hasNegativeButton ? View.VISIBLE : View.GONE);
        positive.setOnClickListener(v -> prompt(true));
        negative.setOnClickListener(v -> prompt(false));
        // Runs after content is read at the line above; in the other order the text would begin
        // with "null".
        setContent(progress);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so setContent after the view is gone only records the value instead of touching
        // views no longer shown.
        progressBar = null;
        tvContent = null;
    }

    private void prompt(boolean isPositive) {
        if (onPromptListener != null) {
            // The listener runs before the dialog is dismissed, while it is still attached.
            onPromptListener.onPrompt(isPositive);
        }
        // The state-loss variant lets a button close the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
