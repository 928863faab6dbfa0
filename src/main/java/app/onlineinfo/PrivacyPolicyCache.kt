/*
 * Keeps a local copy of the privacy policy. Its version number is stored in PreferenceStore and
 * its HTML in a cache file under online_info_module_cache. The version calls require
 * PreferenceStore.init to have run first.
 */
package app.onlineinfo

import java.io.IOException

internal object PrivacyPolicyCache {

    private const val CACHE_FILE_ROOT_NAME = "online_info_module_cache"
    private const val LOCAL_CACHE_PAY_AGREEMENT_VERSION = "LocalCachePayAgreementVersion"
    private const val LOCAL_CACHE_PRIVACY_POLICY_VERSION = "LocalCachePrivacyPolicyVersion"

    /**
     * The path is relative, and CacheFileStore resolves it against the cache directory.
     */
    private val CACHE_PRIVACY_POLICY_PATH = "$CACHE_FILE_ROOT_NAME/PrivacyPolicy.html"
    private val CACHE_PAY_AGREEMENT_PATH = "$CACHE_FILE_ROOT_NAME/PayAgreement.html"

    /**
     * 获取保存在本地的隐私政策的版本
     */
    fun getPrivacyPolicyVersion(): Int {
        // Returns 0 when no version was saved; the Int default selects getInt, so the cast holds.
        return PreferenceStore.get(LOCAL_CACHE_PRIVACY_POLICY_VERSION, 0) as Int
    }

    fun setPrivacyPolicyVersion(version: Int) {
        PreferenceStore.put(LOCAL_CACHE_PRIVACY_POLICY_VERSION, version)
    }


    /**
     * 读取保存在本地的隐私政策的内容
     */
    fun readPrivacyPolicy(): String? {
        return CacheFileStore.read(CACHE_PRIVACY_POLICY_PATH)
    }

    /**
     * 保存隐私政策的内容到本地
     */
    @Throws(IOException::class)
    fun writePrivacyPolicy(content: String) {
        CacheFileStore.write(CACHE_PRIVACY_POLICY_PATH, content)
    }
}
