/*
 * Swaps the fragment shown in a container through one transaction, optionally recording it on the
 * back stack.
 */
package app.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentHelper {
    /**
     * @param needAddFragmentManager 是否需要加入FragmentManager的回退栈
     */
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerViewId: Int, tag: String?, needAddFragmentManager: Boolean) {

        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerViewId,fragment,tag)
        // The tag doubles as the back-stack entry name, so pressing Back reverses this replace.
        if(needAddFragmentManager) fragmentTransaction.addToBackStack(tag)

        fragmentTransaction.commit()
    }

}
