package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding.ViewDataBinding, the base of every generated binding. It maps
 * the views of an inflated binding layout into slots and runs the subclass's executeBindings when
 * a rebind is requested.
 */
public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    /** The binding whose layout includes this one; it rebinds for it. */
    private ViewDataBinding containingBinding;
    /** This binding's local field number in its containing binding. */
    private int containedFieldId;
    private int containedCount;
    private boolean pendingRebind;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Writes the bound values into the views. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Returns true when the change of the local field makes this binding dirty. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return root;
    }

    /**
     * Schedules executePendingBindings on the main thread, once until it runs. An included binding
     * asks the binding that contains it instead.
     */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(rebindRunnable);
    }

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Tells the containing binding that property fieldId of this binding changed; it rebinds when
     * its onFieldChange reports a change.
     */
    public void notifyPropertyChanged(int fieldId) {
        if (containingBinding != null && containingBinding.onFieldChange(containedFieldId, this, fieldId)) {
            containingBinding.requestRebind();
        }
    }

    /**
     * Links an included binding to this one; included bindings get local fields 0, 1, ... in the
     * order they are linked.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
            included.containedFieldId = containedCount++;
        }
    }

    /**
     * Walks the layout under root and returns its views by slot: the root (tag "layout/..._0") in
     * slot 0, views tagged "binding_N" in slot N, views whose id is in viewsWithIds in that slot,
     * and the bindings of included layouts in the slots their IncludedLayouts entry names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : "";
        int slot;
        if (isRoot && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            slot = 0;
        } else if (tagString.startsWith(BINDING_TAG_PREFIX)) {
            slot = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        } else {
            slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes == null || slot < 0 ? null : includes.layouts[slot];
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = layouts == null ? -1 : findInclude(layouts, includes.indexes[slot], bindings, child.getTag());
            if (include >= 0) {
                // An included layout is bound as a whole by its own binding, not walked here.
                bindings[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The first include entry whose layout root tag is childTag and whose slot is still empty. */
    private static int findInclude(String[] layouts, int[] indexes, Object[] bindings, Object childTag) {
        for (int i = 0; i < layouts.length; i++) {
            if ((LAYOUT_TAG_PREFIX + layouts[i] + "_0").equals(childTag) && bindings[indexes[i]] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The layouts included in a binding layout, filed under the slot of the view that holds each
     * include: their names, the slots of their bindings and their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
