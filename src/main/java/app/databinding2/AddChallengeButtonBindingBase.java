/*
 * Abstract data binding base for create_challenge_card_view that holds the card's add button and
 * root layout. The static methods inflate or bind the layout through ViewDataBinding and cast the
 * result to this type. They use the default binding component unless one is passed, and the
 * overloads that take a component are deprecated.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.eleo.R;

/**
 * Base binding of create_challenge_card_view: the card with the "add challenge" button. It has
 * no variables.
 */
public abstract class AddChallengeButtonBindingBase extends ViewDataBinding {

    public final AppCompatButton addButton;

    public final LinearLayout rootLayout;

    protected AddChallengeButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton addButton,
            LinearLayout rootLayout) {
        // _localFieldCount is handed on unchanged; it is the number of observed fields the
        // concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
    }

    public static AddChallengeButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddChallengeButtonBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.<AddChallengeButtonBindingBase>inflateInternal(inflater, R.layout.create_challenge_card_view, root, attachToRoot,
                component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the root view itself.
     */
    public static AddChallengeButtonBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddChallengeButtonBindingBase inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<AddChallengeButtonBindingBase>inflateInternal(inflater, R.layout.create_challenge_card_view, null, false,
                component);
    }

    /**
     * Binds a view that was already inflated from create_challenge_card_view.
     */
    public static AddChallengeButtonBindingBase bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddChallengeButtonBindingBase bind(View view, Object component) {
        return (AddChallengeButtonBindingBase) ViewDataBinding.bind(component, view, R.layout.create_challenge_card_view);
    }
}
