/*
 * Intent that brings MainActivity to the front with a given menu item id, clearing activities
 * above it without animation, and starts itself from its stored context.
 */
package velvitro.reader.main.view.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class OpenMainActivityByView extends Intent {
    final Context context;

    public OpenMainActivityByView(Context context, int menuItemId) {
        super(context, MainActivity.class);
        this.context = context;
        addFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION);
        setAction("action_load_view_by_menu_id");
        putExtra("bundle_menu_item_id", menuItemId);
    }

    public void launch() {
        context.startActivity(this);
    }
}
