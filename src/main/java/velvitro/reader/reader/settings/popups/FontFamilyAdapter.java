/*
 * Supplies the rows of the font-family chooser list: each row shows one FontFamily name, drawn in
 * that family's typeface loaded from the app assets. The constructor builds the list from every
 * FontFamily constant and drops OPEN_DYSLEXIC when the app configuration turns the dyslexic font
 * off. getView tags the row's TextView with its FontFamily, and bindTextView picks the typeface
 * and label from that tag. Once setTheme has been given a theme, each getView also recolours the
 * row with the theme's text, background and divider colours.
 */
package velvitro.reader.reader.settings.popups;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.eleo.R;

import config.AppConfiguration;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import readeroptions.FontFamily;
import theme.ReaderTheme;

import app.library.repository.SessionStore;


public class FontFamilyAdapter extends BaseAdapter {

  private ReaderTheme theme;
  /**
   * Static, so every adapter shares one inflater; each constructor call replaces it with one from
   * its own context.
   */
  private static LayoutInflater inflater = null;

  /**
   * Copied into a LinkedList because the list returned by Arrays.asList is fixed-size and would
   * throw on the remove below.
   */
  private final List<FontFamily> fontFamilies = new LinkedList<>(Arrays.asList(FontFamily.values()));
  /**
   * These three hold the views of the row most recently bound in getView; applyThemeColors
   * recolours only that row.
   */
  private TextView textView;
  private ConstraintLayout mainLayout;
  private View dividerView;

  FontFamilyAdapter(Context context) {
    Lazy<SessionStore> sessionStoreLazy = KoinJavaComponent.inject(SessionStore.class);
    AppConfiguration appConfiguration = sessionStoreLazy.getValue().getAppConfiguration();

    // Throws NullPointerException if the session has no app configuration yet.
    if (!Objects.requireNonNull(appConfiguration).isDyslexicFontEnabled())
      fontFamilies.remove(FontFamily.OPEN_DYSLEXIC);

    //noinspection ConstantConditions
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Expects the tag to be a FontFamily already set by getView, otherwise the cast at the end
   * fails. Tags are compared by identity, which works because they are enum constants; a family
   * with no branch keeps the view's current typeface.
   */
  private void bindTextView(TextView tv, Context context) {

    if (tv.getTag() == FontFamily.LATO) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/Lato/Lato-Regular.ttf"));
    } else if (tv.getTag() == FontFamily.NOTO_SANS_MONO) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/NotoSansMono/NotoSansMono-Regular.ttf"));
    } else if (tv.getTag() == FontFamily.NOTO_SANS) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/NotoSans/NotoSans-Regular.ttf"));
    } else if (tv.getTag() == FontFamily.OPEN_DYSLEXIC) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/OpenDyslexic/OpenDyslexic-Regular.otf"));
    } else if (tv.getTag() == FontFamily.ROBOTO) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/Roboto/Roboto-Regular.ttf"));
    } else if (tv.getTag() == FontFamily.TINOS) {
      tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "cloud-reader-lite/css/font-faces/Tinos/Tinos-Regular.ttf"));
    }

    // The colour is reset to the dark default on every bind, so a recycled row does not keep an
    // earlier theme colour; applyThemeColors overrides it afterwards when a theme is set.
    int defaultTextColor = ContextCompat.getColor(context, android.R.color.background_dark);
    tv.setTextColor(defaultTextColor);
    tv.setText(((FontFamily) tv.getTag()).getDisplayName(context));
  }

  /**
   * Needs getView to have run at least once and setTheme to have been given a theme, otherwise the
   * fields it reads are null.
   */
  public void applyThemeColors(Context context) {
    textView.setTextColor(Color.parseColor(theme.getTextColor()));
    mainLayout.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
    dividerView.setBackgroundColor(Color.parseColor(theme.getDividerColor(context)));
  }

  @Override
  public FontFamily getItem(int position) {
    return fontFamilies.get(position);
  }

  public void setTheme(ReaderTheme theme) {
    this.theme = theme;
  }

  @Override
  public int getCount() {
    return fontFamilies.size();
  }

  @Override
  public long getItemId(int position) {
    // Positions double as ids, so an id stays tied to a family only while the list is unchanged.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View vi = convertView;

    // A recycled row is reused as it is; only a missing row is inflated.
    if (convertView == null)
      vi = inflater.inflate(R.layout.list_item_font_family, null);

    textView = vi.findViewById(R.id.text_font_family);
    mainLayout = vi.findViewById(R.id.maincl);
    dividerView = vi.findViewById(R.id.lineDivider);

    textView.setTag(fontFamilies.get(position));
    bindTextView(textView, vi.getContext());

    // The theme is null until setTheme, and then the row keeps the default colour set in
    // bindTextView.
    if (theme != null) {
      applyThemeColors(vi.getContext());
    }

    return vi;
  }
}
