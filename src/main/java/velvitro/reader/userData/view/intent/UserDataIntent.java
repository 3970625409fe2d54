/*
 * An Intent subclass that adds nothing, so it behaves as a plain Intent.
 */
package velvitro.reader.userData.view.intent;

import android.content.Intent;

public class UserDataIntent extends Intent {
}
