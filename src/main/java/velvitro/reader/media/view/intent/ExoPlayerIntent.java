/*
 * Empty subclass of android's Intent that adds nothing to it.
 */
package velvitro.reader.media.view.intent;

import android.content.Intent;

public class ExoPlayerIntent extends Intent {
}
