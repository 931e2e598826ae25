/*
 * Provides a text box for feedback. sendContent shows a success toast only when the box is not
 * empty, and clears the box in either case.
 */
package com.drarebex.cocktail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarebex.cocktail.R;
import com.drarebex.cocktail.base.BaseFragment;

public class FeedbackFragment extends BaseFragment {

    private View view;
    private Activity activity;

    @Bind(R.id.et_feedback)
    EditText et_feedback;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        return view;
    }

    public void sendContent(){
        // Compares against exactly "", so text made only of spaces still counts as content and
        // triggers the toast.
        if(!et_feedback.getText().toString().equals("")){
            Toast.makeText(activity, getString(R.string.send_success),Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the toast was shown, so the field is always empty afterward.
        et_feedback.setText("");
    }
}
