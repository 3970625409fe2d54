/*
 * Declares the title and steps views of item_career_plan_level and the Level variable bound into
 * them. ItemCareerPlanLevelBinding extends it and supplies the binding logic.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bj.Level;
import es.velvitro.eleo.R;

/**
 * Binding of a level row of a skill (item_career_plan_level): its title and the steps done.
 */
public abstract class LevelItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView stepsText;

    @Nullable
    protected Level mViewModel;

    protected LevelItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView stepsText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.stepsText = stepsText;
    }

    public abstract void setViewModel(@Nullable Level viewModel);

    @Nullable
    public Level getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component. With attachToRoot false,
        // root only gives layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.item_career_plan_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
