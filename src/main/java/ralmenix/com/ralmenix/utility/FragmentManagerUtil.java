/*
 * Swaps whatever fragment is in a container for the given one in a single transaction. It can
 * record the swap on the back stack under the same tag, so Back restores the fragment shown
 * before.
 */
package ralmenix.com.ralmenix.utility;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts a fragment into a container in place of the one shown there.
 */
public class FragmentManagerUtil {

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment,
                                       boolean addToBackStack, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit runs asynchronously and throws if the host has already saved its state.
        transaction.commit();
    }
}
