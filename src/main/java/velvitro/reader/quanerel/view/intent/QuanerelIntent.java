/*
 * Subclasses Intent without adding members, so it behaves as a plain Intent.
 */
package velvitro.reader.quanerel.view.intent;

import android.content.Intent;

public class QuanerelIntent extends Intent {
}
