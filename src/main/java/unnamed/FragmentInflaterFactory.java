/*
 * Inflater hook that intercepts two element names and returns null for every other name, which
 * leaves those to the default inflater. A FragmentContainer element is built directly with the
 * shared AudioHost. A fragment element has its class name, id and tag read from its attributes and
 * is checked to name a BaseFragment subclass. It is then resolved against the host's lookup, its
 * FragmentStore lists and its FragmentLoader.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class FragmentInflaterFactory implements LayoutInflater.Factory2 {
    public final AudioHost fragmentManager;

    public FragmentInflaterFactory(AudioHost fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final View onCreateView(String name, Context inflaterContext, AttributeSet attrs) {
        // The parentless variant delegates with a null parent, which makes containerId 0 below.
        return onCreateView(null, name, inflaterContext, attrs);
    }

    @Override
    public final View onCreateView(View parent, String name, Context inflaterContext, AttributeSet attrs) {
        if (FragmentContainer.class.getName().equals(name)) {
            return new FragmentContainer(inflaterContext, attrs, fragmentManager);
        }
        if (!"fragment".equals(name)) {
            return null;
        }
        // A plain class attribute wins; the styled attribute at index 0 is read only when it is
        // absent.
        String fname = attrs.getAttributeValue(null, "class");
        TypedArray a = inflaterContext.obtainStyledAttributes(attrs, Styleables.FRAGMENT);
        if (fname == null) {
            fname = a.getString(0);
        }
        int id = a.getResourceId(1, -1);
        String tag = a.getString(2);
        // The TypedArray is recycled once all three values are copied out, before any early
        // return.
        a.recycle();
        if (fname == null) {
            return null;
        }
        ClassLoader classLoader = inflaterContext.getClassLoader();
        boolean isFragment = false;
        try {
            isFragment = BaseFragment.class.isAssignableFrom(FragmentLoader.loadClass(classLoader, fname));
        } catch (ClassNotFoundException e) {
            // an unloadable class is treated as no fragment
        }
        // Returning null for a class that is not a fragment hands the element back to the
        // inflater's default handling.
        if (!isFragment) {
            return null;
        }
        // Without a parent containerId is 0, not -1, so the missing-identifier check below cannot
        // fire for a root element.
        int containerId = parent != null ? parent.getId() : 0;
        if (containerId == -1 && id == -1 && tag == null) {
            throw new IllegalArgumentException(attrs.getPositionDescription()
                    + ": Must specify unique android:id, android:tag, or have a parent with"
                    + " an id for " + fname);
        }
        if (id != -1) {
            fragmentManager.lookupFragment();
        }
        if (tag != null) {
            FragmentStore store = fragmentManager.store;
            ArrayList added = store.added;
            for (int i = added.size() - 1; i >= 0; i--) {
                if (added.get(i) != null) {
                    PaddingInsetsListener.throwClassCast();
                    return null;
                }
            }
            for (Object fragment : store.active.values()) {
                if (fragment == null) {
                    continue;
                }
                PaddingInsetsListener.throwClassCast();
                return null;
            }
        }
        if (containerId != -1) {
            fragmentManager.lookupFragment();
        }
        FragmentLoader loader = fragmentManager.loader;
        inflaterContext.getClassLoader();
        loader.instantiate(fname);
        throw null;
    }
}
