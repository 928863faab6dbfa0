/*
 * Persists whether the user agreed to the VIP agreement as one boolean in a private
 * SharedPreferences file, reached through the application held by UserPayManager.INSTANCE. Each
 * read and write looks the file up again through getPreferences, and this class caches nothing.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevik.userpay.UserPayManager;

import org.jetbrains.annotations.NotNull;

/**
 * 存储协议相关数据
 *
 */
public final class AgreementStore {
    /**是否同意VIP协议*/
    @NotNull
    private static final String KEY_AGREE_VIP_AGREEMENT = "agree_vip_agreement";

    @NotNull
    public static final AgreementStore INSTANCE = new AgreementStore();

    public final SharedPreferences getPreferences() {
        return UserPayManager.INSTANCE.getApplication()
                .getSharedPreferences("user_module_agreement", Context.MODE_PRIVATE);
    }

    /**是否同意VIP协议*/
    public boolean isAgreeVipAgreement() {
        // Returns false until setAgreeVipAgreement has stored a value.
        return getPreferences().getBoolean(KEY_AGREE_VIP_AGREEMENT, false);
    }

    /**设置是否同意VIP协议*/
    public void setAgreeVipAgreement(boolean agree) {
        getPreferences().edit()
                .putBoolean(KEY_AGREE_VIP_AGREEMENT, agree)
                .apply();
    }
}
