/*
 * Validates the feedback form and submits it. It reads the phone and content fields through the
 * activity's static accessors and stops with a toast if either is empty. Otherwise it encrypts the
 * phone number and sends both values through a suggestion repository. The outcome goes to a
 * SubmitResultListener, which holds this listener to reach the activity.
 */
package com.tordevik.maketable.adActivity;

import android.view.View;
import android.widget.Toast;

import com.my.cloudbasefunction.bean.SubmitSuggestionReqBean;
import com.my.cloudbasefunction.repository.SuggestionRepository;

import app.crypto.AesCrypto;

public class SubmitClickListener implements View.OnClickListener{
    final SuggestionActivity activity;

    public SubmitClickListener(SuggestionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String strPhone = SuggestionActivity.getEtPhone(activity).getText().toString();
        String strContent = SuggestionActivity.getEtContent(activity).getText().toString();
        // Only an exactly empty string is rejected, so whitespace-only input passes this check.
        if (strPhone.equals("")){
            Toast.makeText(activity, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (strContent.equals("")){
            Toast.makeText(activity, "请输入您的意见反馈！", Toast.LENGTH_SHORT).show();
            return;
        }
        //对手机号加密
        String encryPhoneNum = AesCrypto.encryptWithFixedKey(strPhone);

        SubmitSuggestionReqBean submitSuggestionReqBean =
                new SubmitSuggestionReqBean(encryPhoneNum, strContent);

        new SuggestionRepository().submitSuggestion(submitSuggestionReqBean, new SubmitResultListener(this));
    }


}
