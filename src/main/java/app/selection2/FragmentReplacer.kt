package app.selection2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ml.androidexcelviewall.R

object FragmentReplacer {


    /**
     * Puts [fragment] into [target] if it is not added yet, then shows or hides it,
     * optionally animated and added to the back stack.
     *
     * @return the fragment, or null when [fragment] is null
     */
    fun replace2(
        fragmentManager: FragmentManager,
        target: Int,
        fragment: Fragment?,
        show: Boolean,
        animationEnabled: Boolean = false,
        animationShowRes: Int = R.anim.anim_fragment_show_bottom_to_top,
        animationHideRes: Int = R.anim.anim_fragment_hide_top_to_bottom,
        addToBackStack: Boolean = false
    ): Fragment? {

        // The transaction is begun before the null check. On null it is dropped without being
        // committed.
        val transaction = fragmentManager.beginTransaction()
        if (fragment == null) return null

        if (!fragment.isAdded) {
            try {
                // The fragment must implement FragmentLifecycleHook. A failed cast or replace is
                // rethrown as RuntimeException, and the original cause is lost.
                transaction.replace(target, fragment, (fragment as FragmentLifecycleHook).fragmentTag())
            } catch (e: Exception) {
                throw RuntimeException("FragmentUtils.replace: fragment is not added")
            }
        }

        if (show) {
            if (animationEnabled) {
                // Custom animations only apply to operations added after this call, so replace
                // runs unanimated. A resource of 0 means no animation for that slot.
                transaction.setCustomAnimations(animationShowRes, 0)
            }
            transaction.show(fragment)
        } else {
            if (animationEnabled) {
                transaction.setCustomAnimations(0, animationHideRes)
            }
            transaction.hide(fragment)
        }

        if (addToBackStack) {
            // The back stack entry uses the same tag as the fragment.
            transaction.addToBackStack((fragment as FragmentLifecycleHook).fragmentTag())
        }
        // commit runs asynchronously, so the fragment may not be shown or hidden yet when it is
        // returned.
        transaction.commit()

        return fragment
    }
}
