/*
 * Gives typed access to a career plan lesson list screen: an included toolbar binding, title and
 * subtitle texts and a recycler view of lessons. The static inflate methods build the binding from
 * the fragment_career_plan_lesson_list layout, and the constructor stores the views a subclass
 * hands it.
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
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

public abstract class CareerPlanLessonListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ToolbarAppBarBinding includedView;
    @NonNull
    public final RecyclerView lessonList;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The included toolbar arrives as its own binding object, not as a view, so its views are
     * reached through includedView.
     */
    protected CareerPlanLessonListBinding(Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull ToolbarAppBarBinding includedView
            , @NonNull TextView titleText
            , @NonNull TextView subtitleText
            , @NonNull RecyclerView lessonList
            ) {
        super(bindingComponent, root, localFieldCount);
        this.includedView = includedView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.lessonList = lessonList;
    }

    @NonNull
    public static CareerPlanLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CareerPlanLessonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding that inflateInternal creates for
        // fragment_career_plan_lesson_list is an instance of this type.
        return (CareerPlanLessonListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_career_plan_lesson_list, root, attachToRoot, bindingComponent);
    }



}
