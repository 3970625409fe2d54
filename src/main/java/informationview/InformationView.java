package informationview;

/**
 * A screen that lists the app's information sections (about, terms, privacy, accessibility) and
 * opens them through InformationNavigator.
 */
public interface InformationView {
}
